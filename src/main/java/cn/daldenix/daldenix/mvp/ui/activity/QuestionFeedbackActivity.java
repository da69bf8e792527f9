/*
 * A feedback menu that localizes its toolbar title and five option labels, then opens
 * QuestionSubmitActivity with an int extra "type" that tells which option was tapped. The
 * email-code option is hidden when the stored language contains "ko".
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

public class QuestionFeedbackActivity extends SuperActivity {

    @BindView(R.id.tv_question_email_code)
    AppCompatTextView mTvQuestionEmailCode;
    @BindView(R.id.tv_question_bluetooth)
    AppCompatTextView mTvQuestionBluetooth;
    @BindView(R.id.tv_question_usage)
    AppCompatTextView mTvQuestionUsage;
    @BindView(R.id.tv_user_suggestion)
    AppCompatTextView mTvUserSuggestion;
    @BindView(R.id.tv_question_other)
    AppCompatTextView mTvQuestionOther;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Created on the first tap and reused afterward. putExtra replaces the earlier "type" value
     * each time, so each launch carries only the type of the latest tap.
     */
    private Intent mIntent;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_question_feedback;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));
        mTvQuestionEmailCode.setText(ViewUtil.getTransText("question_can_not_get_email_code", this, R.string.question_can_not_get_email_code));
        mTvQuestionBluetooth.setText(ViewUtil.getTransText("question_bluetooth", this, R.string.question_bluetooth));
        mTvQuestionUsage.setText(ViewUtil.getTransText("question_usage", this, R.string.question_usage));
        mTvUserSuggestion.setText(ViewUtil.getTransText("user_suggestion", this, R.string.user_suggestion));
        mTvQuestionOther.setText(ViewUtil.getTransText("other", this, R.string.other));

        //韩语时 不显示收不到邮件验证码的选项
        if (SpHelper.getLanguage().contains("ko")) {
            mTvQuestionEmailCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_question_email_code, R.id.tv_question_bluetooth, R.id.tv_question_usage, R.id.tv_user_suggestion, R.id.tv_question_other})
    public void onViewClicked(View view) {
        if (mIntent == null) {
            mIntent = new Intent(this, QuestionSubmitActivity.class);
        }
        // Option to type mapping: email code 1, bluetooth 2, usage 3, suggestion 4, other 0. For
        // example, tapping "other" after "bluetooth" changes the extra on the same Intent from 2
        // to 0 before the launch.
        switch (view.getId()) {
            case R.id.tv_question_email_code:
                mIntent.putExtra("type", 1);
                break;

            case R.id.tv_question_bluetooth:
                mIntent.putExtra("type", 2);
                break;

            case R.id.tv_question_usage:
                mIntent.putExtra("type", 3);
                break;

            case R.id.tv_user_suggestion:
                mIntent.putExtra("type", 4);
                break;

            case R.id.tv_question_other:
                mIntent.putExtra("type", 0);
                break;

            default:
                break;
        }
        ActivityUtils.startActivity(mIntent);
    }


}
