/*
 * Shows a switch that mirrors whether a PIN hash is stored. Turning it on with no PIN opens
 * PinNum1Activity in type 2 to set one. Turning it off with a PIN opens type 3, which verifies the
 * PIN and then clears it. The switch is re-read from storage in onResume, so after either flow it
 * shows the stored state, whether the flow was completed or abandoned.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.widget.SwitchPlus;

import com.blankj.utilcode.util.ActivityUtils;
import com.jess.arms.di.component.AppComponent;

public class PinActivity extends SuperActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.pin_tips)
    AppCompatTextView pin_tips;
    @BindView(R.id.pin_turn)
    AppCompatTextView pin_turn;
    @BindView(R.id.switch_btn)
    SwitchPlus switchBtn;

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logV(TAG,"onResume()");
        // Re-syncs after returning from the PIN screens, so a cancelled setup turns the switch
        // back off.
        refreshSwitchButton();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_pin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(PinActivity.this, Color.parseColor("#f4f4f4"));
        toolbar.setBackgroundColor(Color.parseColor("#f4f4f4"));
        switchBtn.setActColor(SpHelper.getThemeColor());
        toolbarTitle.setText(ViewUtil.getTransText("pin", PinActivity.this, R.string.pin));
        refreshSwitchButton();
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked in refreshSwitchButton also fires this listener; the isPressed check
            // ignores those programmatic changes, so only a user's touch can start a PIN flow.
            if (!buttonView.isPressed()){
                return;
            }
            Intent intent = new Intent(PinActivity.this, PinNum1Activity.class);
            if (isChecked){
                // When the switch state already matches the stored state, no screen is opened.
                if (!isHadPin()){
                    //还没有PIN，去设置
                    intent.putExtra("type",2);
                    ActivityUtils.startActivity(intent);
                }
            }else {
                if (isHadPin()){
                    intent.putExtra("type",3);
                    ActivityUtils.startActivity(intent);
                }
            }


        });
        pin_turn.setText(ViewUtil.getTransText("open_pin",this,R.string.open_pin));
        pin_tips.setText(ViewUtil.getTransText("open_pin_tips",this,R.string.open_pin_tips));
    }

    private void refreshSwitchButton() {
        switchBtn.setChecked(isHadPin());
    }
    /**
     * A PIN counts as set when the stored hash is non-empty; clearing it means storing "".
     */
    private boolean isHadPin(){
        return !TextUtils.isEmpty(SpHelper.getMd5PinNum());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
