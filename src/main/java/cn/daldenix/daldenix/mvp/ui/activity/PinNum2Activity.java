/*
 * Confirms a new PIN by hashing the second entry the same way and comparing it with the hash
 * passed in the "PIN" extra. On a match, it stores the hash and closes both PIN screens, returning
 * to PinActivity, whose onResume turns the switch on. On a mismatch, it returns RESULT_OK to
 * PinNum1Activity, which clears its field and shows a warning so the user can enter the first PIN
 * again.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.widget.SecurityView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.di.component.AppComponent;

public class PinNum2Activity extends SuperActivity implements SecurityView.InputCompleteListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.input_tips)
    AppCompatTextView input_tips;
    @BindView(R.id.secureView)
    SecurityView secureView;

    /**
     * This holds the double MD5 hash from the first screen, not the digits, so it can be stored
     * as-is.
     */
    private String pin;//上一个传过来的密码

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_pin_num_2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(PinNum2Activity.this, Color.parseColor("#f4f4f4"));
        toolbar.setBackgroundColor(Color.parseColor("#f4f4f4"));
        toolbarTitle.setText(ViewUtil.getTransText("pin", PinNum2Activity.this, R.string.pin));
        secureView.setInputCompleteListener(this);
        // If the extra is missing this is null, equals returns false, and every entry takes the
        // mismatch path.
        pin = getIntent().getStringExtra("PIN");
        if (SpHelper.getLanguage().equals("ko")){
            input_tips.setText("동일한 비밀번호를 한번 더 입력하세요");
        }else {
            input_tips.setText(ViewUtil.getTransText("login_psw", PinNum2Activity.this, R.string.login_psw));
        }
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
        // Uses the same double MD5 as PinNum1Activity, so equal digits give equal strings.
        String pinNum = MD5Util.getMD5String(MD5Util.getMD5String(secureView.getEditContent()));
        if (pinNum.equals(pin)){
            //保存到本地上
            SpHelper.putMd5PinNum(pin);
            //关闭之前的一个页面
            ActivityUtils.finishActivity(PinNum1Activity.class);
        }else {
            // Here RESULT_OK signals a mismatch, not success; PinNum1Activity reads it under
            // request 990.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes both PIN screens without saving, so PinActivity's onResume sets the switch
        // back to off.
        ActivityUtils.finishActivity(PinNum1Activity.class);
        finish();
    }
}
