/*
 * Shows the notice screen for binding a color-screen scale. ButterKnife binds the views in
 * onCreate. initData then themes the status bar, toolbar, confirm button and device logo with the
 * saved theme color, and fills each text view with a translated string. Tapping confirm calls show
 * on this activity and posts a MessageEvent on the default EventBus, so any subscriber listening
 * for that event reacts to the confirmation.
 */
package cn.daldenix.daldenix.mvp.ui.activity.bind;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * 彩屏秤绑定
 */
public class BindColorSSNoticeActivity extends SuperActivity {

    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_device_logo)
    ImageView ivDeviceLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Theme color read once from SpHelper in initTheme and reused for the status bar, the toolbar,
     * the confirm button background and the logo tint.
     */
    private int nThemeColor;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_bind_color_screen_scale_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, because the bound fields below are only found once
        // the layout from initView is in place.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTheme();
        setTranslateTextViews();
    }

    /**
     * 设置主题
     */
    private void initTheme(){
        nThemeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this,nThemeColor);

        toolbarTitle.setTextColor(Color.WHITE);
        ThemeHelper.setImageColore(Color.WHITE,this,ivBack);
        toolbar.setBackgroundColor(nThemeColor);
        // Builds the button background from the theme color and 21 dp converted to pixels for the
        // current screen density.
        tvConfirm.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(21f)));
        ThemeHelper.setImageColore(nThemeColor,this,ivDeviceLogo);
    }

    /**
     * 设置翻译
     */
    private void setTranslateTextViews(){
        toolbarTitle.setText(ViewUtil.getTransText(this,R.string.title_blind_device));
        tvTitle.setText(ViewUtil.getTransText(this,R.string.color_screen_become_device_owner));
        tvDescription.setText(ViewUtil.getTransText(this,R.string.color_screen_bind_device_remark));
        tvConfirm.setText(ViewUtil.getTransText(this, R.string.confirm));
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        // Guard against other ids, although only tv_confirm is wired to this handler.
        if (view.getId() == R.id.tv_confirm){
            show(this);
            // Broadcasts event code 1004 with -1L as its value. This activity does not finish
            // itself here.
            EventBus.getDefault().post(new MessageEvent(1004, -1L));
        }
    }
}
