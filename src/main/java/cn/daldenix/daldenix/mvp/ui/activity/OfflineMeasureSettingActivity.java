/*
 * Splits the logged-in account's users into two lists and shows each in its own RecyclerView with
 * its own notice. Users whose suid, as a string, is in the stored offline-measure id list go to
 * listShow; the rest go to listHide. initData loads the account, applies the theme and texts,
 * splits the lists, then draws them. Checkbox callbacks call handleUsers, which moves one user
 * between the lists, edits listSupportUser and redraws. The chosen ids are written back to
 * preferences only in onBackPressedSupport, which then posts two EventBus events.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.ui.adapter.OfflineMeasureSetAdapter;
import cn.daldenix.daldenix.util.JudgeNormalDialogManger;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfflineMeasureSettingActivity extends SuperActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    //总提示语句
    @BindView(R.id.tv_offline_measure_notice)
    TextView tvOfflineMeasureNotice;
    //支持离线测量的提示语句
    @BindView(R.id.tv_offline_measure_support_notice)
    TextView tvOfflineMeasureSupportNotice;
    //支持离线测量的布局
    @BindView(R.id.ll_offline_measure_support)
    LinearLayoutCompat llOfflineMeasureSupport;
    //支持离线测量的用户列表
    @BindView(R.id.rcy_show)
    RecyclerView rcyShow;
    //不支持离线测量的用户列表
    @BindView(R.id.rcy_hides)
    RecyclerView rcyHide;
    //不支持离线测量的提示语句
    @BindView(R.id.tv_offline_measure_no_support_notice)
    TextView tvOfflineMeasureNoSupportNotice;
    //不支持离线测量的布局
    @BindView(R.id.ll_offline_measure_no_support)
    LinearLayoutCompat llOfflineMeasureNoSupport;
    /**
     * Shows the confirm dialog and the eight-user limit dialog; it is created in initData before
     * any list is drawn, so the checkbox callbacks can use it.
     */
    private JudgeNormalDialogManger judgeNormalDialogManger;

    //对话框
    private MaterialDialog dialogOfflineMeasureJudge;
    /**
     * Both dialog fields are passed to judgeNormalDialogManger, and onDestroy dismisses and nulls
     * them if they are set.
     */
    private MaterialDialog dialogOfflineMeasureSupportMostEightUser;
    //支持的人的id
    private List<String> listSupportUser;

    /**
     * Filled by initListData and changed only by handleUsers; a user is never in both lists at the
     * same time.
     */
    private List<User> listShow;
    private OfflineMeasureSetAdapter adapterShow;

    private List<User> listHide;
    private OfflineMeasureSetAdapter adapterHide;
    private AccountInfo accountInfo;
    private int nThemeColor;

    @Override
    public int initView(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_offline_measure_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null account makes initListData, refreshViews and refreshAdapter return at once, so
        // the lists stay null and the layout keeps its default visibility.
        accountInfo = AccountHelper.loadAccount();
        judgeNormalDialogManger = new JudgeNormalDialogManger(OfflineMeasureSettingActivity.this);
        initTheme();
        setTranslateTextViews();
        // Must run before refreshViews, which reads listShow.size() and listHide.size().
        initListData();
        refreshViews();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields through the generated
        // OfflineMeasureSettingActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void initTheme() {
        nThemeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(OfflineMeasureSettingActivity.this, Color.WHITE);
        ThemeHelper.setTextColo(nThemeColor, OfflineMeasureSettingActivity.this, tvOfflineMeasureNotice);//顶部文字
        //顶部背景
        tvOfflineMeasureNotice.setBackgroundColor(ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor())));
    }

    private void setTranslateTextViews() {
        toolbarTitle.setText(ViewUtil.getTransText(OfflineMeasureSettingActivity.this, R.string.offline_measure_setting));
        tvOfflineMeasureNotice.setText(ViewUtil.getTransText(OfflineMeasureSettingActivity.this, R.string.offline_measure_setting_notice));

        tvOfflineMeasureSupportNotice.setText(ViewUtil.getTransText(OfflineMeasureSettingActivity.this, R.string.app_un_open_able_measure));
        tvOfflineMeasureNoSupportNotice.setText(ViewUtil.getTransText(OfflineMeasureSettingActivity.this, R.string.app_un_open_unable_measure));
    }

    private void initListData() {
        if (accountInfo == null) {
            return;
        }
        listShow = new ArrayList<>();
        listHide = new ArrayList<>();
        listSupportUser = SpHelper.getListUserSupportOfflineMeasure();
        List<User> dataList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());//账号下的用户列表
        // Membership is tested on String.valueOf(suid), so suid 42 matches the stored id "42". If
        // the stored list is null, both lists stay empty and no rows are shown.
        if (dataList != null && dataList.size() > 0 && listSupportUser != null) {
            for (User user : dataList) {
                if (listSupportUser.contains(String.valueOf(user.getSuid()))) {
                    listShow.add(user);
                } else {
                    listHide.add(user);
                }
            }
        }
    }

    private void refreshViews() {
        if (accountInfo == null) {
            return;
        }
        // Each section and its list are hidden when the list is empty, so a header never shows
        // without rows beneath it.
        llOfflineMeasureSupport.setVisibility(listShow.size() > 0 ? View.VISIBLE : View.GONE);
        llOfflineMeasureNoSupport.setVisibility(listHide.size() > 0 ? View.VISIBLE : View.GONE);
        rcyShow.setVisibility(listShow.size() > 0 ? View.VISIBLE : View.GONE);
        rcyHide.setVisibility(listHide.size() > 0 ? View.VISIBLE : View.GONE);
        refreshShowAdapter();
        refreshHideAdapter();
    }

    /**
     * 刷新离线测试列表
     */
    private void refreshShowAdapter() {
        refreshAdapter(adapterShow, rcyShow, listShow, true, (cb, user, isCheck) -> {
            // Only unchecking does anything here. Confirming the dialog moves the user to the
            // hidden list; cancelling ticks the box again so it matches the data.
            if (!isCheck) {
                judgeNormalDialogManger.showOfflineMeasureJudgeDialog(dialogOfflineMeasureJudge, () -> {
                    handleUsers(isCheck, user);
                }, () -> {
                    cb.setChecked(true);
                });
            }
        });
    }

    private void refreshHideAdapter() {
        refreshAdapter(adapterHide, rcyHide, listHide, false, (cb, user, isCheck) -> {
            if (isCheck) {
                // The limit is eight ids. With eight already stored, ticking a ninth user shows
                // the limit dialog, and both of its buttons untick the box, so the user stays in
                // the hidden list.
                if (listSupportUser.size() >= 8) {
                    judgeNormalDialogManger.showOfflineMeasureSupportMostEightUser(dialogOfflineMeasureSupportMostEightUser, true, () -> {
                        cb.setChecked(false);
                    }, () -> {
                        cb.setChecked(false);
                    });
                } else {
                    handleUsers(isCheck, user);
                }
            }
        });
    }

    private void handleUsers(boolean isCheck, User user) {
        // An unchecked user is inserted at index 0 of the hidden list so it appears first. A
        // checked user is appended to the end of the shown list. Both lists are then redrawn.
        if (!isCheck) {
            listSupportUser.remove(String.valueOf(user.getSuid()));
            listShow.remove(user);
            listHide.add(0, user);
        } else {
            listSupportUser.add(String.valueOf(user.getSuid()));
            listHide.remove(user);
            listShow.add(user);
        }
        refreshViews();
    }

    /**
     * 刷新adapter
     */
    private void refreshAdapter(OfflineMeasureSetAdapter adapter, RecyclerView rcy,
                                List<User> list, boolean isShow, OfflineMeasureSetAdapter.OnCheckChangeListener onCheckChangeListener) {
        if (accountInfo == null) {
            return;
        }
        // A null adapter gets a new adapter, built with isShow and the account's msuid, plus a
        // vertical LinearLayoutManager; otherwise the existing adapter receives the list through
        // setNewData.
        if (adapter == null) {
            OfflineMeasureSetAdapter adapter1 = new OfflineMeasureSetAdapter(isShow,
                    accountInfo.getMsuid(), list, onCheckChangeListener);
            rcy.setLayoutManager(new LinearLayoutManager(OfflineMeasureSettingActivity.this));
            rcy.setAdapter(adapter1);
        } else {
            adapter.setNewData(list);
        }
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The selection is saved only in this method, as JSON under this key, which is the form
        // initListData reads back through SpHelper.
        SpHelper.putString("SETTING_USER_SUPPORT_OFFLINE_MEASURE", GsonUtil.beanToJson(listSupportUser));
        // Broadcasts MessageEvent codes 7856 and then 789, each with -1L, to EventBus subscribers.
        EventBus.getDefault().post((new MessageEvent(7856, -1L)));
        EventBus.getDefault().post((new MessageEvent(789, -1L)));
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy, so neither stays attached to a window
        // that is going away.
        if (dialogOfflineMeasureJudge != null) {
            dialogOfflineMeasureJudge.dismiss();
        }
        dialogOfflineMeasureJudge = null;
        if (dialogOfflineMeasureSupportMostEightUser != null) {
            dialogOfflineMeasureSupportMostEightUser.dismiss();
        }
        dialogOfflineMeasureSupportMostEightUser = null;
        super.onDestroy();
    }
}
