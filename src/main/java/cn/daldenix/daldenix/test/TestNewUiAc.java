/*
 * Shows a small test menu whose only bound click, setting_bfa_change, opens BfaActivity.
 */
package cn.daldenix.daldenix.test;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class TestNewUiAc extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this,Color.WHITE);
        toolbarTitle.setText("功能辅助");
    }

    @OnClick({R.id.setting_bfa_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_bfa_change:
                ActivityUtils.startActivity(BfaActivity.class);
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return  R.layout.test;
    }

    /**
     * Left empty, so no Dagger injection runs and this activity has no presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
