/*
 * Provides a single PIN-entry screen with three modes taken from the "type" extra. Mode 1 unlocks
 * the app; mode 2 takes the first entry of a new PIN and passes it to PinNum2Activity for
 * confirmation; mode 3 verifies the current PIN and clears it. Each entry is hashed by applying
 * MD5 twice, the same form in which the PIN is stored. In mode 2, a RESULT_OK for request 990
 * means the second entry did not match, so input restarts with a warning. On a match,
 * PinNum2Activity saves the hash and finishes this screen.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;
import cn.daldenix.daldenix.widget.SecurityView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;

public class PinNum1Activity extends SuperActivity implements SecurityView.InputCompleteListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.input_tips)
    AppCompatTextView input_tips;
    @BindView(R.id.secureView)
    SecurityView secureView;
    @BindView(R.id.warn_tips)
    AppCompatTextView warn_tips;
    @BindView(R.id.forget)
    AppCompatTextView forget;
    //从哪里传过来的，1：从欢迎界面跳转，2：设置界面设置,3:设置界面取消
    private int fromWhich;
    /**
     * One Intent is reused for every launch of PinNum2Activity, so each retry carries the latest
     * "PIN" extra.
     */
    private Intent intent;//跳转用

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_pin_num_1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(PinNum1Activity.this, Color.parseColor("#f4f4f4"));
        intent = new Intent();
        fromWhich = getIntent().getIntExtra("type", 0);
        toolbar.setBackgroundColor(Color.parseColor("#f4f4f4"));
        toolbarTitle.setText(ViewUtil.getTransText("pin", PinNum1Activity.this, R.string.pin));
        // The forget link is offered only at launch, because it logs the user out entirely.
        if (fromWhich == 1){
            forget.setVisibility(View.VISIBLE);
        }else {
            forget.setVisibility(View.GONE);
        }
        forget.setText(ViewUtil.getTransText("forget_psw",PinNum1Activity.this,R.string.forget_psw));
        // Stays hidden until a mismatch is reported back from PinNum2Activity.
        warn_tips.setVisibility(View.GONE);
        secureView.setInputCompleteListener(this);
        // Korean uses literal prompt strings; every other language takes translated resources.
        if (SpHelper.getLanguage().equals("ko")){
            input_tips.setText("사용하실 잠금화면용 비밀번호를 입력하세요");
            warn_tips.setText("비밀번호 틀림");
        }else {
            input_tips.setText(ViewUtil.getTransText("login_psw", PinNum1Activity.this, R.string.login_psw));
            warn_tips.setText(ViewUtil.getTransText("warn_twice_psw_not_match", PinNum1Activity.this, R.string.warn_twice_psw_not_match));
        }
        // Opens the keyboard after the first layout pass, when the field can take focus; the
        // listener removes itself so this happens only once.
        secureView.getEditText().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        secureView.getEditText().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        KeyboardUtils.showSoftInput(secureView.getEditText());//弹出键盘
                    }
                });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void deleteContent(boolean isDelete) {

    }

    @Override
    public void inputComplete() {
        // The raw digits are hashed, and that hex string is hashed again; comparisons and the
        // stored value always use this double hash.
        String pin = MD5Util.getMD5String(MD5Util.getMD5String(secureView.getEditContent()));
        if (fromWhich == 1){
            // On a match in mode 1, MainActivity starts and this screen finishes so Back cannot
            // return to it; a wrong PIN shows a toast and clears the field for another try.
            if (SpHelper.getMd5PinNum().equals(pin)){
                KeyboardUtils.hideSoftInput(PinNum1Activity.this);
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            }else {
                ToastUtils.showShort(ViewUtil.getTransText("wrong_password",PinNum1Activity.this,R.string.wrong_password));
                secureView.clearEditText();
            }
        }else if (fromWhich == 2){
            intent.setClass(PinNum1Activity.this, PinNum2Activity.class);
            intent.putExtra("PIN",pin);
            KeyboardUtils.hideSoftInput(secureView);
            // Request code 990 is what onActivityResult checks to detect a mismatch from the
            // confirmation screen.
            startActivityForResult(intent,990);
        }else {
            //校验密码
            if (SpHelper.getMd5PinNum().equals(pin)){
                //去掉设置
                SpHelper.putMd5PinNum("");
                // Finishing returns to PinActivity, whose onResume turns the switch off now that
                // the stored hash is empty.
                finish();
            }else {
                ToastUtils.showShort(ViewUtil.getTransText("wrong_password",PinNum1Activity.this,R.string.wrong_password));

            }
            // Runs for both outcomes of the verify branch, so a wrong entry starts again from an
            // empty field.
            secureView.clearEditText();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PinNum2Activity sets RESULT_OK only on a mismatch, so this clears the entry and shows
        // the warning that the two entries differ.
        if (requestCode == 990 && resultCode == RESULT_OK){
            secureView.clearEditText();
            warn_tips.setVisibility(View.VISIBLE);
            // The 200 ms delay lets this screen regain focus before the keyboard is shown again.
            new Handler().postDelayed(() -> KeyboardUtils.showSoftInput(secureView.getEditText()), 200L);
        }
    }

    @OnClick(R.id.forget)
    public void onViewClicked() {
        //忘记密码，需要重新登录 清空所有数据
        SpHelper.putMd5PinNum("");
        // Clears the tokens, uid, login flag and user order map, then the password hash, then the
        // bound-user and device rows in the database, and restarts at RSLaunchActivity with no PIN
        // set.
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("uid", 0L);
        SPUtils.getInstance().put("refresh_token", "");
        SPUtils.getInstance().put("isLogin", false);
        SPUtils.getInstance().put("sortUserMap", "");
        SpHelper.logoutClearSettings();
        SpHelper.putMd5Psw("");
        GreenDaoManager.delBindAll();//删除用户列表
        GreenDaoManager.delAllDevices();//删除设备列表
        ActivityUtils.startActivity(RSLaunchActivity.class);
        finish();
    }
}
