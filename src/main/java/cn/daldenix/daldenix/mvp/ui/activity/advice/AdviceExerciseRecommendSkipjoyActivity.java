/*
 * Shows one screen styled with the saved theme colour and handles two taps: back closes it, and
 * the download button opens an app-store search. The activity is injected through the Dagger user
 * component with a UserModule built on itself, acting as the UserContract.View of a UserPresenter.
 * initView supplies the layout id and initData sets colours and texts. Apart from getActivity, the
 * contract callbacks are empty, so presenter results have no effect here.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

/**
 * Opened from the skipping row of the common exercises: recommends the Skipjoy skipping app and
 * opens the app store on it.
 */
public class AdviceExerciseRecommendSkipjoyActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    /**
     * Each id must exist in the layout returned by initView, or binding these fields fails.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_skipjoy_recommend)
    AppCompatTextView tvSkipjoyRecommend;
    @BindView(R.id.btn_skipjoy_download)
    AppCompatButton btnSkipjoyDownload;

    /**
     * Builds the user component with this activity passed into UserModule as the contract view,
     * then injects this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource id rather than inflating a view here.
        return R.layout.act_advice_exercise_recommend_skipjoy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // One theme colour read drives the status bar, the toolbar background and the button's
        // drawable, so they stay consistent.
        int themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, themeColor);
        toolbar.setBackgroundColor(themeColor);
        // The title is set to white so it stands out on the themed toolbar.
        toolbarTitle.setTextColor(Color.WHITE);
        // Visible texts come through ViewUtil.getTransText with string resources instead of plain
        // getString.
        toolbarTitle.setText(ViewUtil.getTransText(this, R.string.exercise_jump_rope_quick));
        tvSkipjoyRecommend.setText(ViewUtil.getTransText(this, R.string.advice_exercise_recommend_download_skipjoy));
        btnSkipjoyDownload.setText(ViewUtil.getTransText(this, R.string.advice_exercise_skipjoy_download));
        // The button background is a ThemeHelper shape in the theme colour, given 25 dp converted
        // to pixels by SizeUtils.
        btnSkipjoyDownload.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
    }

    @OnClick({R.id.back, R.id.btn_skipjoy_download})
    public void onViewClicked(View view) {
        // Only two ids are wired, so any id other than back goes on to the store launch.
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // Any installed store may answer; without one nothing happens.
        try {
            // Builds a market: URI that searches for the app by name; the system chooses which
            // installed app handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Skipjoy")));
        } catch (Exception e) {
            // Catches any exception from startActivity, not only a missing handler, and only logs
            // it, so the user gets no on-screen notice.
            Log.i(TAG, "no app store: " + e.getMessage());
        }
    }

    /**
     * Returns itself, as required by the contract's getActivity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * This and the callbacks below are empty UserContract.View methods: whatever the presenter
     * reports, this screen ignores.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse resp, int operation) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp calResp) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int operation) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int operation) {

    }
}
