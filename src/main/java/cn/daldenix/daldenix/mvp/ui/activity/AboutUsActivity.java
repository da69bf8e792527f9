/*
 * Shows the about page. The toolbar and status bar take the saved theme colour, and the title and
 * version label come from translated strings via ViewUtil. The app name and version name are read
 * from the installed package. Nothing is injected, so the component setup is empty, and Back only
 * finishes.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.di.component.AppComponent;

/**
 * About page: the app's icon, name and installed version.
 */
public class AboutUsActivity extends SuperActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_about_app_name)
    TextView tvAboutAppName;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    /**
     * The act_about_us layout must contain every id bound above, or binding throws.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_about_us;
    }

    /**
     * Left empty because this screen has no presenter to inject.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, themeColor);
        toolbar.setBackgroundColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText(this, R.string.setting_about_us));
        tvAboutAppName.setText(AppUtils.getAppName());
        // Builds the translated version label, a space, then the installed versionName.
        tvAboutVersion.setText(ViewUtil.getTransText(this, R.string.about_version) + " " + AppUtils.getAppVersionName());
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
