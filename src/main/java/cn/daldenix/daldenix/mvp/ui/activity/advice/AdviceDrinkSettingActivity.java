/*
 * Edits the water-drinking advice settings: the active user's daily water target, and the reminder
 * settings held in the main user's DrinkInfo. These cover on/off, a common mode with start, end
 * and interval or a custom list of times, and the reminder text. initData loads both
 * configurations from SpHelper and then wires views and listeners. Each picker, dialog, switch or
 * click changes the in-memory DrinkInfo and calls refreshViews, which redraws every section from
 * that state. Nothing is stored until the back action, which registers reminders through
 * DrinkManager only for the main user, saves the current user's config and posts three EventBus
 * messages. When the active user is the main user, both DrinkInfo fields point at one object, so
 * edits to either reach the same stored config.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.advice.DrinkInfo;
import cn.daldenix.daldenix.mvp.model.advice.DrinkItemInfo;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.adapter.advice.DrinkCustomerAdapter;
import cn.daldenix.daldenix.util.CommonPickerViewUnit;
import cn.daldenix.daldenix.util.DrinkManager;
import cn.daldenix.daldenix.util.guide.GuideManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Des : 饮水建议-- 饮水个性化设置
 */
public class AdviceDrinkSettingActivity extends SuperActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_drink_every_day_target_title)
    TextView tvDrinkEveryDayTargetTitle;
    @BindView(R.id.tv_drink_every_day_target_value)
    public TextView tvDrinkEveryDayTargetValue;
    @BindView(R.id.tv_drink_every_day_target_unit)
    TextView tvDrinkEveryDayTargetUnit;
    @BindView(R.id.rl_drink_every_day_target)
    public RelativeLayout rlDrinkEveryDayTarget;
    @BindView(R.id.tv_drink_timing_remind_title)
    TextView tvDrinkTimingRemindTitle;
    @BindView(R.id.sb_timing_remind)
    public SwitchButton sbTimingRemind;
    @BindView(R.id.tv_drink_remind_time_title)
    TextView tvDrinkRemindTimeTitle;
    @BindView(R.id.tv_drink_remind_time_content)
    public TextView tvDrinkRemindTimeContent;
    @BindView(R.id.iv_drink_remind_time)
    ImageView ivDrinkRemindTime;
    @BindView(R.id.v_drink_remind_time)
    View vDrinkRemindTime;
    @BindView(R.id.tv_drink_remind_mode_common_title)
    TextView tvDrinkRemindModeCommonTitle;
    @BindView(R.id.sb_drink_remind_mode_common)
    public SwitchButton sbDrinkRemindModeCommon;
    @BindView(R.id.tv_drink_remind_mode_common_start_title)
    TextView tvDrinkRemindModeCommonStartTitle;
    @BindView(R.id.tv_drink_remind_mode_common_start_value)
    public TextView tvDrinkRemindModeCommonStartValue;
    @BindView(R.id.tv_drink_remind_mode_common_gap_title)
    TextView tvDrinkRemindModeCommonGapTitle;
    @BindView(R.id.tv_drink_remind_mode_common_gap_value)
    public TextView tvDrinkRemindModeCommonGapValue;
    @BindView(R.id.tv_drink_remind_mode_common_end_title)
    TextView tvDrinkRemindModeCommonEndTitle;
    @BindView(R.id.tv_drink_remind_mode_common_end_value)
    public TextView tvDrinkRemindModeCommonEndValue;
    /**
     * Shown only in common mode; refreshViews hides it whenever custom mode is selected.
     */
    @BindView(R.id.ll_drink_remind_mode_common)
    public LinearLayoutCompat llDrinkRemindModeCommon;
    @BindView(R.id.rl_drink_remind_mode_common)
    public RelativeLayout rlDrinkRemindModeCommon;
    @BindView(R.id.tv_drink_remind_mode_customer_title)
    TextView tvDrinkRemindModeCustomerTitle;
    @BindView(R.id.sb_drink_remind_mode_customer)
    public SwitchButton sbDrinkRemindModeCustomer;
    @BindView(R.id.tv_drink_remind_mode_customer_edit)
    public TextView tvDrinkRemindModeCustomerEdit;
    @BindView(R.id.tv_drink_remind_mode_customer_add)
    public TextView tvDrinkRemindModeCustomerAdd;
    /**
     * Toolbar with edit and add actions; setCustomerViewsEditMode swaps it with the edit toolbar
     * below, so only one of the two is visible.
     */
    @BindView(R.id.rl_drink_remind_mode_customer_operate_normal)
    public RelativeLayout rlDrinkRemindModeCustomerOperateNormal;
    @BindView(R.id.tv_drink_remind_mode_customer_cancel)
    public TextView tvDrinkRemindModeCustomerCancel;
    @BindView(R.id.tv_drink_remind_mode_customer_delete)
    public TextView tvDrinkRemindModeCustomerDelete;
    @BindView(R.id.rl_drink_remind_mode_customer_operate_edit)
    public RelativeLayout rlDrinkRemindModeCustomerOperateEdit;
    @BindView(R.id.rcy_drink_remind_mode_customer)
    public RecyclerView rcyDrinkRemindModeCustomer;
    /**
     * Shown only in custom mode, the opposite of llDrinkRemindModeCommon.
     */
    @BindView(R.id.ll_drink_remind_mode_customer)
    public LinearLayoutCompat llDrinkRemindModeCustomer;
    @BindView(R.id.rl_drink_remind_mode_customer)
    public RelativeLayout rlDrinkRemindModeCustomer;
    /**
     * Panel holding both reminder modes, expanded and collapsed by the remind-time row. Its
     * visibility is also the state refreshRemindTimeViews reads to choose the arrow and the
     * summary text.
     */
    @BindView(R.id.ll_drink_remind_mode)
    public LinearLayoutCompat llDrinkRemindMode;
    @BindView(R.id.tv_drink_remind_text_title)
    TextView tvDrinkRemindTextTitle;
    @BindView(R.id.tv_drink_remind_text_edit)
    TextView tvDrinkRemindTextEdit;
    @BindView(R.id.rl_drink_remind_text)
    RelativeLayout rlDrinkRemindText;
    @BindView(R.id.tv_drink_remind_text_content)
    public TextView tvDrinkRemindTextContent;
    @BindView(R.id.tv_drink_remind_mode_customer_select_all)
    public TextView tvDrinkRemindModeCustomerSelectAll;
    @BindView(R.id.iv_drink_remind_mode_bg)
    ImageView ivDrinkRemindModeBg;//模式背景色
    /**
     * Container for the reminder details; refreshViews shows it only while the timing-reminder
     * switch is checked.
     */
    @BindView(R.id.ll_remind)
    public LinearLayoutCompat llRemind;

    @BindView(R.id.ll_main_user_can_setting)
    public LinearLayoutCompat llMainUserCanSetting;//仅主用户可见的设置项

    /**
     * Loaded once in initData. Its main and active sub-user ids decide which configs are read,
     * which sections are shown and under which id the result is saved.
     */
    private AccountInfo accountInfo;//用户信息
    private int nThemeColor;//选中主题色
    /**
     * Same object as drinkInfoMainUser when the active user is the main user. It holds the daily
     * target and its auto flag, and it is the object saved on back.
     */
    private DrinkInfo drinkInfoCurrentUser;//当前用户的配置
    /**
     * Source of every reminder setting on this screen, whichever user is active.
     */
    private DrinkInfo drinkInfoMainUser;//主用户的配置
    /**
     * Latest weight record of the active user, or null when none was loaded. It being non-null is
     * what enables the automatic target option.
     */
    private WeightInfo weightInfoLast;

    private MaterialDialog dialogDrinkRemindText;//提醒文字输入弹框
    /**
     * Built by refreshCustomerAdapter the first time custom mode is shown, so it stays null while
     * only common mode has been displayed.
     */
    public DrinkCustomerAdapter adapterDrinkCustomer;
    /**
     * True means the next select-all tap checks every custom item; false means it unchecks them.
     * It is reset to true each time edit mode is entered or left.
     */
    private boolean isEditModeSelectAll = true;//编辑自定义模式--全选

    /**
     * Builds the Dagger user component with a UserModule created from this activity and injects
     * this activity's dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Sets a white status bar and the input theme for the stored theme before the layout is
     * inflated, since a theme set after inflation does not restyle views already built. Returns
     * the layout id for the superclass to use.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_advice_drink_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // accountInfo must be loaded first, because initDrinkData, isMainUser and
        // initLastWeightInfo all read it.
        accountInfo = AccountHelper.loadAccount();
        initDrinkData();
        // The theme colour is read before initTheme and refreshViews, which paint texts, switches
        // and the custom adapter with it.
        nThemeColor = SpHelper.getThemeColor();
        setTranslateTextViews();
        initTheme();
        // The layout manager is set before refreshViews, which may attach the custom-time adapter.
        rcyDrinkRemindModeCustomer.setLayoutManager(new LinearLayoutManager(this));
        refreshViews();
        // Listeners are attached after the first refresh; they also ignore checks made without a
        // press, so refreshViews never writes back into the data.
        initListeners();
        // The weight is only needed when the target picker opens, so loading it after the first
        // draw is enough.
        initLastWeightInfo();


        // The guide runs while the stored boolean under this key is false.
        if (!SpHelper.getBoolean("GUIDE_ADVICE_DRINK_SETTING")) {
            GuideManager.guideAdviceDrinkSettingOne(this);
        }
    }

    //是否是主用户自己
    private boolean isMainUser() {
        // With no account loaded the user counts as not main. Otherwise the main sub-user id is
        // compared with the active sub-user id using equals.
        if (accountInfo == null) {
            return false;
        }
        return (accountInfo.getMsuid().equals(accountInfo.getActive_suid()));
    }

    /**
     * Reads the main user's config by the main id. It reads the active user's config by the active
     * id only when the two differ; otherwise both fields share one object. Both are then passed to
     * DrinkManager.initDrinkInfo, so when the users match the same object is passed twice.
     */
    private void initDrinkData() {
        //注意 关于饮水的提醒 只处理 主用户的 目标用户不处理提醒 关于饮水的其他配置需要处理
        drinkInfoMainUser = SpHelper.getAdviceDrinkInfo(String.valueOf(accountInfo.getMsuid()));
        if (isMainUser()) {
            drinkInfoCurrentUser = drinkInfoMainUser;
        } else {
            drinkInfoCurrentUser = SpHelper.getAdviceDrinkInfo(String.valueOf(accountInfo.getActive_suid()));
        }
        DrinkManager.initDrinkInfo(this, drinkInfoCurrentUser);
        DrinkManager.initDrinkInfo(this, drinkInfoMainUser);
    }

    /**
     * Asks GreenDao for the active user's weight records with a last argument of 1. The record is
     * kept only when exactly one comes back; on null or any other size weightInfoLast stays null
     * and the automatic target row is left out of the picker.
     */
    private void initLastWeightInfo() {
        //自动饮水目标需要最近一次的体重
        List<WeightInfo> listTemp = GreenDaoManager.loadCompareWeightData(accountInfo.getUid(), accountInfo.getActive_suid(), 1);
        if (listTemp != null && listTemp.size() == 1) {
            weightInfoLast = listTemp.get(0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fills the mode background with the light variant of the stored theme. Value texts, action
     * labels, the three switches and the custom list shadow get the selected theme colour.
     */
    private void initTheme() {
        ivDrinkRemindModeBg.setBackgroundColor(ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor())));
        ThemeHelper.setTextColo(nThemeColor, this, tvDrinkEveryDayTargetValue, tvDrinkRemindModeCommonStartValue, tvDrinkRemindModeCommonGapValue, tvDrinkRemindModeCommonEndValue, tvDrinkRemindModeCustomerEdit, tvDrinkRemindModeCustomerAdd, tvDrinkRemindModeCustomerCancel, tvDrinkRemindTextEdit, tvDrinkRemindModeCustomerSelectAll);
        ThemeHelper.setSwitchButtonsColor(nThemeColor, this, sbTimingRemind, sbDrinkRemindModeCommon, sbDrinkRemindModeCustomer);
        ThemeHelper.setRcyShadowColor(rcyDrinkRemindModeCustomer, nThemeColor);
    }

    /**
     * Every label comes from ViewUtil.getTransText with a translation key and a string resource.
     * The reminder-text edit button reuses the custom-mode edit key.
     */
    private void setTranslateTextViews() {
        toolbarTitle.setText(ViewUtil.getTransText("advice_drink_setting", this, R.string.advice_drink_setting));
        tvDrinkEveryDayTargetTitle.setText(ViewUtil.getTransText("advice_drink_every_day_target", this, R.string.advice_drink_every_day_target));
        tvDrinkEveryDayTargetUnit.setText(ViewUtil.getTransText("advice_unit_ml", this, R.string.advice_unit_ml));
        tvDrinkTimingRemindTitle.setText(ViewUtil.getTransText("advice_drink_timing_remind", this, R.string.advice_drink_timing_remind));
        tvDrinkRemindTimeTitle.setText(ViewUtil.getTransText("advice_drink_remind_time", this, R.string.advice_drink_remind_time));
        tvDrinkRemindModeCommonTitle.setText(ViewUtil.getTransText("advice_drink_remind_mode_common", this, R.string.advice_drink_remind_mode_common));
        tvDrinkRemindModeCommonStartTitle.setText(ViewUtil.getTransText("advice_drink_remind_mode_common_start", this, R.string.advice_drink_remind_mode_common_start));
        tvDrinkRemindModeCommonGapTitle.setText(ViewUtil.getTransText("advice_drink_remind_mode_common_gap", this, R.string.advice_drink_remind_mode_common_gap));
        tvDrinkRemindModeCommonEndTitle.setText(ViewUtil.getTransText("advice_drink_remind_mode_common_end", this, R.string.advice_drink_remind_mode_common_end));
        tvDrinkRemindModeCustomerTitle.setText(ViewUtil.getTransText("advice_drink_remind_mode_customer", this, R.string.advice_drink_remind_mode_customer));
        tvDrinkRemindModeCustomerSelectAll.setText(ViewUtil.getTransText("advice_drink_remind_mode_select_all", this, R.string.advice_drink_remind_mode_select_all));
        tvDrinkRemindModeCustomerEdit.setText(ViewUtil.getTransText("advice_drink_remind_mode_edit", this, R.string.advice_drink_remind_mode_edit));
        tvDrinkRemindModeCustomerAdd.setText(ViewUtil.getTransText("advice_drink_remind_mode_add", this, R.string.advice_drink_remind_mode_add));
        tvDrinkRemindModeCustomerCancel.setText(ViewUtil.getTransText("advice_drink_remind_mode_cancel", this, R.string.advice_drink_remind_mode_cancel));
        tvDrinkRemindModeCustomerDelete.setText(ViewUtil.getTransText("advice_drink_remind_mode_delete", this, R.string.advice_drink_remind_mode_delete));
        tvDrinkRemindTextTitle.setText(ViewUtil.getTransText("advice_drink_remind_text", this, R.string.advice_drink_remind_text));
        tvDrinkRemindTextEdit.setText(ViewUtil.getTransText("advice_drink_remind_mode_edit", this, R.string.advice_drink_remind_mode_edit));

    }

    /**
     * Refresh that keeps an existing custom adapter and only hands it the current list.
     */
    private void refreshViews() {
        refreshViews(false);
    }

    /**
     * Redraws the whole screen from the two DrinkInfo objects. Passing true builds a new custom
     * adapter instead of reusing the current one.
     */
    public void refreshViews(boolean isResetAdapter) {
        llMainUserCanSetting.setVisibility(isMainUser() ? View.VISIBLE : View.GONE);

        tvDrinkEveryDayTargetValue.setText(String.valueOf(drinkInfoCurrentUser.getWater_volume_target()));
        // Only an is_open_remind of 1 counts as on; any other value shows the switch off. This
        // setChecked does not write back, because every listener returns unless its switch is
        // pressed.
        sbTimingRemind.setChecked((drinkInfoMainUser.getIs_open_remind() == 1));
        // The reminder details follow the switch state just set.
        llRemind.setVisibility(sbTimingRemind.isChecked() ? View.VISIBLE : View.GONE);
        // The literal's equals is used, so a null mode is safe. Any value other than
        // "drink_remind_mode_common", null included, is treated as custom mode, and the two mode
        // switches always end up opposite.
        boolean isCommonShow = ("drink_remind_mode_common".equals(drinkInfoMainUser.getMode_remind()));
        sbDrinkRemindModeCommon.setChecked(isCommonShow);
        sbDrinkRemindModeCustomer.setChecked(!isCommonShow);

        llDrinkRemindModeCommon.setVisibility(isCommonShow ? View.VISIBLE : View.GONE);
        llDrinkRemindModeCustomer.setVisibility(isCommonShow ? View.GONE : View.VISIBLE);
        refreshRemindTimeViews();

        // Start, end and gap are stored in seconds. DrinkManager formats them for display, and the
        // gap gets a translated minute unit appended.
        tvDrinkRemindModeCommonStartValue.setText(DrinkManager.getTimeHHmm(drinkInfoMainUser.getRemind_common_start()));
        tvDrinkRemindModeCommonEndValue.setText(DrinkManager.getTimeHHmm(drinkInfoMainUser.getRemind_common_end()));
        tvDrinkRemindModeCommonGapValue.setText(DrinkManager.getTimeMm(drinkInfoMainUser.getRemind_common_gap()) + ViewUtil.getTransText("advice_unit_minute", this, R.string.advice_unit_minute));

        tvDrinkRemindTextContent.setText(drinkInfoMainUser.getRemind_text());

        // The custom list is only refreshed while custom mode is visible, so in common mode the
        // adapter may never be built.
        if (!isCommonShow) {
            refreshCustomerAdapter(isResetAdapter);
        }
    }

    /**
     * The open state of the mode panel is read from its visibility, so callers must change that
     * visibility before calling here. Open gives an up arrow with the summary and divider hidden.
     * Closed gives a down arrow and the divider, and the summary shows only if its trimmed text is
     * not empty.
     */
    public void refreshRemindTimeViews() {
        boolean isOpenRemindModeMain = (llDrinkRemindMode.getVisibility() == View.VISIBLE);
        tvDrinkRemindTimeContent.setText(DrinkManager.getDrinkRemindTimeContent(this, drinkInfoMainUser));
        //提醒模式收起且内容不为空时才显示
        tvDrinkRemindTimeContent.setVisibility(isOpenRemindModeMain ? View.GONE : (TextUtils.isEmpty(tvDrinkRemindTimeContent.getText().toString().trim()) ? View.GONE : View.VISIBLE));
        ivDrinkRemindTime.setImageResource(isOpenRemindModeMain ? R.mipmap.icon_drink_setting_up : R.mipmap.icon_drink_setting_down);
        vDrinkRemindTime.setVisibility(isOpenRemindModeMain ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds an adapter over the main user's custom list on first use or when a reset is asked.
     * Later calls give it the current list and redraw it. The item-click listener is attached only
     * when an adapter is built.
     */
    private void refreshCustomerAdapter(boolean isResetAdapter) {
        if (adapterDrinkCustomer == null || isResetAdapter) {
            adapterDrinkCustomer = new DrinkCustomerAdapter(drinkInfoMainUser.getList_customer_remind_time(), nThemeColor, () -> {
            });
            rcyDrinkRemindModeCustomer.setAdapter(adapterDrinkCustomer);
            adapterDrinkCustomer.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.rl_root:
                        if (adapterDrinkCustomer.isEditMode()) {
                            // Positions are checked against the current list size, so a position
                            // beyond the list does nothing.
                            if (position < drinkInfoMainUser.getList_customer_remind_time().size()) {
                                DrinkItemInfo tempInfo = drinkInfoMainUser.getList_customer_remind_time().get(position);
                                // In edit mode a row tap flips that item's check flag and redraws;
                                // outside edit mode a row tap does nothing.
                                tempInfo.setIs_edit_mode_check(!tempInfo.isIs_edit_mode_check());
                                refreshViews();
                            }
                        }
                        break;
                    case R.id.bt_item_drink_remind_mode_customer_delete:
                        if (position < drinkInfoMainUser.getList_customer_remind_time().size()) {
                            // The per-row delete button removes the item at once, whether or not
                            // edit mode is on.
                            drinkInfoMainUser.getList_customer_remind_time().remove(position);
                            refreshViews();
                        }
                        break;
                    case R.id.tv_item_drink_remind_mode_customer_time:
                        // A tap on the time opens the shared picker in edit mode for that item,
                        // but only while the adapter reports load-more as disabled.
                        if (!adapterDrinkCustomer.isLoadMoreEnable() && position < drinkInfoMainUser.getList_customer_remind_time().size()) {
                            showPvSelectDayTime(SELECT_TIME_MODE_CUSTOMER_EDIT, drinkInfoMainUser.getList_customer_remind_time().get(position));
                        }
                        break;
                }
            });
        } else {
            adapterDrinkCustomer.setNewData(drinkInfoMainUser.getList_customer_remind_time());
            adapterDrinkCustomer.notifyDataSetChanged();
        }
    }

    /**
     * Each listener returns unless its switch was pressed, so the setChecked calls inside
     * refreshViews cannot loop back into the data. The two mode switches write opposite values
     * into the same mode field. Turning common on selects common, turning custom on selects
     * custom, and turning either off selects the other; refreshViews then sets both switches to
     * match.
     */
    private void initListeners() {
        sbTimingRemind.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            drinkInfoMainUser.setIs_open_remind(b ? 1 : 0);
            refreshViews();
        });
        sbDrinkRemindModeCommon.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            drinkInfoMainUser.setMode_remind(b ? "drink_remind_mode_common" : "drink_remind_mode_customer");
            refreshViews();
        });
        sbDrinkRemindModeCustomer.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            drinkInfoMainUser.setMode_remind(b ? "drink_remind_mode_customer" : "drink_remind_mode_common");
            refreshViews();
        });
    }

    @OnClick({R.id.back, R.id.rl_drink_every_day_target, R.id.rl_drink_remind_time, R.id.rl_drink_remind_mode_common_start, R.id.rl_drink_remind_mode_common_end, R.id.tv_drink_remind_mode_customer_cancel, R.id.tv_drink_remind_mode_customer_add, R.id.tv_drink_remind_mode_customer_delete, R.id.tv_drink_remind_mode_customer_edit, R.id.tv_drink_remind_text_edit, R.id.tv_drink_remind_mode_customer_select_all, R.id.rl_drink_remind_mode_common_gap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.tv_drink_remind_mode_customer_select_all:
                // Every custom item gets the current flag, then the flag flips and the button is
                // relabelled. The first tap checks all and shows the cancel label; the second
                // unchecks all and shows select all again.
                for (DrinkItemInfo info : drinkInfoMainUser.getList_customer_remind_time()) {
                    info.setIs_edit_mode_check(isEditModeSelectAll);
                }
                // The adapter is only created in custom mode, so it may still be null here.
                if (adapterDrinkCustomer != null) {
                    adapterDrinkCustomer.notifyDataSetChanged();
                }
                isEditModeSelectAll = !isEditModeSelectAll;
                setSelectAllTextView();
                break;
            case R.id.tv_drink_remind_mode_customer_delete:
                // Checked items are gathered first and removed in a second loop. Removing from the
                // list while the enhanced for loop walks it can throw
                // ConcurrentModificationException.
                List<DrinkItemInfo> listDelete = new ArrayList<>();
                for (DrinkItemInfo drinkItemInfo : drinkInfoMainUser.getList_customer_remind_time()) {
                    if (drinkItemInfo.isIs_edit_mode_check()) {
                        listDelete.add(drinkItemInfo);
                    }
                }
                for (DrinkItemInfo drinkItemInfo : listDelete) {
                    drinkInfoMainUser.getList_customer_remind_time().remove(drinkItemInfo);
                }
                // Deleting leaves edit mode before the redraw, so the list comes back in its
                // normal state.
                setCustomerViewsEditMode(false);
                refreshViews();
                break;
            case R.id.tv_drink_remind_mode_customer_cancel:
                setCustomerViewsEditMode(false);
                break;
            case R.id.tv_drink_remind_mode_customer_edit:
                setCustomerViewsEditMode(true);
                break;
            case R.id.tv_drink_remind_text_edit:
                showDrinkRemindTextDialog();
                break;
            case R.id.rl_drink_remind_time:
                // Toggles the mode panel first; refreshRemindTimeViews reads the new visibility,
                // so the order of these two lines matters.
                llDrinkRemindMode.setVisibility(llDrinkRemindMode.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                refreshRemindTimeViews();
                break;
            case R.id.tv_drink_remind_mode_customer_add:
                showPvSelectDayTime(SELECT_TIME_MODE_CUSTOMER_ADD);
                break;
            case R.id.rl_drink_remind_mode_common_start:
                showPvSelectDayTime(SELECT_TIME_MODE_COMMON_START);
                break;
            case R.id.rl_drink_remind_mode_common_end:
                showPvSelectDayTime(SELECT_TIME_MODE_COMMON_END);
                break;
            case R.id.rl_drink_remind_mode_common_gap:
                showPvSelectGapTime();
                break;
            case R.id.rl_drink_every_day_target:
                showPvWaterVolumeTarget();
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        //只有主用户才设置提醒
        if (isMainUser()) {
            // The main user's config is handed to DrinkManager.setRemindList before the save
            // below.
            DrinkManager.setRemindList(drinkInfoMainUser);
        }
        // Saves the current user's config under the active id. For the main user this is the same
        // object as drinkInfoMainUser, so reminder edits are saved along with the target.
        SpHelper.putAdviceDrinkInfo(String.valueOf(accountInfo.getActive_suid()), drinkInfoCurrentUser);
        // Three EventBus messages with codes 77, 78 and 79, each with -1L, are posted before the
        // superclass handles the back action.
        EventBus.getDefault().post(new MessageEvent(77, -1L));
        EventBus.getDefault().post(new MessageEvent(78, -1L));
        EventBus.getDefault().post(new MessageEvent(79, -1L));
        super.onBackPressedSupport();
    }

    /**
     * The label follows isEditModeSelectAll: select all while the next tap will check items,
     * cancel select all while it will uncheck them.
     */
    private void setSelectAllTextView() {
        String strTemp;
        if (isEditModeSelectAll) {
            strTemp = ViewUtil.getTransText("advice_drink_remind_mode_select_all", this, R.string.advice_drink_remind_mode_select_all);
        } else {
            strTemp = ViewUtil.getTransText("advice_drink_remind_mode_cancel_select_all", this, R.string.advice_drink_remind_mode_cancel_select_all);
        }
        tvDrinkRemindModeCustomerSelectAll.setText(strTemp);
    }

    /**
     * Resets the select-all state, then swaps the normal and edit toolbars. While editing it shows
     * the select-all button and hides the custom switch. These view changes happen even without an
     * adapter; the adapter's edit flag is set only when it exists.
     */
    public void setCustomerViewsEditMode(boolean isEditMode) {
        isEditModeSelectAll = true;
        setSelectAllTextView();
        tvDrinkRemindModeCustomerSelectAll.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        sbDrinkRemindModeCustomer.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        rlDrinkRemindModeCustomerOperateNormal.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        rlDrinkRemindModeCustomerOperateEdit.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        if (adapterDrinkCustomer == null) {
            return;
        }
        adapterDrinkCustomer.setEditMode(isEditMode);
        adapterDrinkCustomer.notifyDataSetChanged();
    }

    /**
     * Kept so that a picker still showing can be dismissed before a new one is built.
     */
    private OptionsPickerView<String> pvWaterVolumeTarget;//目标输入

    private void showPvWaterVolumeTarget() {
        boolean isAutoShow = weightInfoLast != null;//自动显示 无体重信息 则不能选择自动
        PickerOptions optionsPickerOptions = CommonPickerViewUnit.getDrinkPickerOptions(this, nThemeColor);
        optionsPickerOptions.textContentTitle = ViewUtil.getTransText("advice_drink_please_select_drink_target", this, R.string.advice_drink_please_select_drink_target);
        optionsPickerOptions.optionsSelectListener = (options1, options2, options3, options4, v) -> {
            int drinkTarget;
            // With the auto row shown, index 0 means auto: the flag becomes 1 and the target is
            // computed from the last weight in kg.
            if (isAutoShow && options1 == 0) {
                //选中 自动
                drinkInfoCurrentUser.setIs_water_volume_target_auto(1);
                drinkTarget = DrinkManager.getDrinkTargetAutoWaterVolume((float) weightInfoLast.getWeight_kg());
            } else {
                drinkInfoCurrentUser.setIs_water_volume_target_auto(0);
                // Otherwise the auto row is taken out of the index, and index i maps to (12 + i) *
                // 100 mL. For example, index 0 is 1200 and index 13 is 2500.
                if (isAutoShow) {
                    options1 = options1 - 1;
                }
                drinkTarget = (12 + options1) * 100;
            }
            drinkInfoCurrentUser.setWater_volume_target(drinkTarget);
            refreshViews();
        };
        // A picker from an earlier tap that is still showing is closed, so only one stays on
        // screen.
        if (pvWaterVolumeTarget != null && pvWaterVolumeTarget.isShowing()) {
            pvWaterVolumeTarget.dismiss();
        }
        pvWaterVolumeTarget = new OptionsPickerView<>(optionsPickerOptions);
        ArrayList<String> list = CommonPickerViewUnit.getDrinkWaterTargetList(this);
        // The auto label is inserted at index 0, which shifts every target row down by one.
        if (isAutoShow) {
            list.add(0, ViewUtil.getTransText("advice_drink_every_day_target_auto", this, R.string.advice_drink_every_day_target_auto));
        }
        pvWaterVolumeTarget.setNPicker(list, null, null);
        //选中位置 通过目标判断 如果目标是自动选择  则显示自动
        int nOne = isAutoShow ? 7 : 6;
        if (isAutoShow && drinkInfoCurrentUser.getIs_water_volume_target_auto() == 1) {
            nOne = 0;
        } else if (drinkInfoCurrentUser.getWater_volume_target() >= 1200) {
            nOne = (drinkInfoCurrentUser.getWater_volume_target() / 100) - 12;
            nOne = isAutoShow ? nOne + 1 : nOne;
        }
        nOne = nOne < 0 ? 0 : nOne;
        nOne = nOne >= list.size() ? list.size() - 1 : nOne;
        pvWaterVolumeTarget.setSelectOptions(nOne);
        pvWaterVolumeTarget.show();
    }


    /**
     * Kept so that a gap picker still showing can be dismissed first.
     */
    private OptionsPickerView<String> pvSelectGapTime;//间隔时间选择弹框

    /**
     * Index i of the gap list maps to (i + 1) * 15 minutes, stored in seconds: index 0 is 900 s
     * and index 3 is 3600 s.
     */
    private void showPvSelectGapTime() {
        PickerOptions optionsPickerOptions = CommonPickerViewUnit.getDrinkPickerOptions(this, nThemeColor);
        optionsPickerOptions.textContentTitle = ViewUtil.getTransText("advice_drink_please_select_time_gap", this, R.string.advice_drink_please_select_time_gap);
        optionsPickerOptions.optionsSelectListener = (options1, options2, options3, options4, v) -> {
            // 返回的分别是三个级别的选中位置
            drinkInfoMainUser.setRemind_common_gap((options1 + 1) * 15 * 60);
            refreshViews();
        };
        if (pvSelectGapTime != null && pvSelectGapTime.isShowing()) {
            pvSelectGapTime.dismiss();
        }
        pvSelectGapTime = new OptionsPickerView<>(optionsPickerOptions);
        ArrayList<String> list = CommonPickerViewUnit.getGapTimeMinute();
        pvSelectGapTime.setNPicker(list, null, null);
        // Reverse mapping: 3600 s gives 3600 / 60 / 15 - 1 = 3. Integer division rounds down, so
        // 1000 s gives 16 / 15 - 1 = 0. Anything under 900 s goes negative and is clamped to row
        // 0, and values past the list end pick the last row.
        int nOne = drinkInfoMainUser.getRemind_common_gap() / 60 / 15 - 1;
        nOne = nOne < 0 ? 0 : nOne;
        nOne = nOne >= list.size() ? list.size() - 1 : nOne;
        pvSelectGapTime.setSelectOptions(nOne);
        pvSelectGapTime.show();
    }

    /**
     * Distinct codes telling the shared time picker which stored time it starts from and which
     * field its choice is written to.
     */
    private static final int SELECT_TIME_MODE_COMMON_START = 123;//日常提醒模式 开始时间选择
    private static final int SELECT_TIME_MODE_COMMON_END = 321;//日常提醒模式 结束时间选择
    private static final int SELECT_TIME_MODE_CUSTOMER_ADD = 951;//自定义提醒模式 时间选择
    private static final int SELECT_TIME_MODE_CUSTOMER_EDIT = 856;//自定义提醒模式 编辑时间选择


    /**
     * Kept so that a time picker still showing can be dismissed first.
     */
    private OptionsPickerView<String> pvSelectDayTime;//时间选择弹框

    /**
     * Overload for the modes that have no list item to edit.
     */
    private void showPvSelectDayTime(final int nSelectMode) {
        showPvSelectDayTime(nSelectMode, null);
    }

    /**
     * Shared hour and minute picker for the two common-mode bounds and for adding or editing a
     * custom time. drinkItemInfoSelect is used only in edit mode, where it is the item whose time
     * changes.
     */
    private void showPvSelectDayTime(final int nSelectMode, DrinkItemInfo drinkItemInfoSelect) {
        PickerOptions optionsPickerOptions = CommonPickerViewUnit.getDrinkPickerOptions(this, nThemeColor);
        optionsPickerOptions.textContentTitle = ViewUtil.getTransText("advice_drink_please_select_time", this, R.string.advice_drink_please_select_time);
        optionsPickerOptions.optionsSelectListener = (options1, option2, options3, option4, v) -> {
            // 返回的分别是三个级别的选中位置
            int nSecond = (options1 * 60 * 60) + (option2 * 60);
            switch (nSelectMode) {
                case SELECT_TIME_MODE_COMMON_START:
                    drinkInfoMainUser.setRemind_common_start(nSecond);
                    break;
                case SELECT_TIME_MODE_COMMON_END:
                    drinkInfoMainUser.setRemind_common_end(nSecond);
                    break;
                case SELECT_TIME_MODE_CUSTOMER_ADD:
                    DrinkManager.addCustomerDrinkItemInfo(drinkInfoMainUser, nSecond);
                    break;
                case SELECT_TIME_MODE_CUSTOMER_EDIT:
                    if (drinkItemInfoSelect != null) {
                        drinkItemInfoSelect.setTime_drink(nSecond);
                        // After one item's time changes, the list is re-sorted through
                        // DrinkManager.sortList because the item may now belong elsewhere.
                        // refreshViews then redraws the list.
                        DrinkManager.sortList(drinkInfoMainUser.getList_customer_remind_time());
                    }
                    break;
                default:
                    break;
            }
            refreshViews();
        };
        if (pvSelectDayTime != null && pvSelectDayTime.isShowing()) {
            pvSelectDayTime.dismiss();
        }
        pvSelectDayTime = new OptionsPickerView<>(optionsPickerOptions);
        ArrayList<String> listHour = CommonPickerViewUnit.getDayTimeHour();
        ArrayList<String> listMinute = CommonPickerViewUnit.getDayTimeMinute();
        pvSelectDayTime.setNPicker(listHour, listMinute, null);
        int nSecond = 0;
        switch (nSelectMode) {
            case SELECT_TIME_MODE_COMMON_START:
                nSecond = drinkInfoMainUser.getRemind_common_start();
                break;
            case SELECT_TIME_MODE_COMMON_END:
                nSecond = drinkInfoMainUser.getRemind_common_end();
                break;
            case SELECT_TIME_MODE_CUSTOMER_ADD:
                // A new custom time starts at 30600 s, which the split below turns into hour 8,
                // minute 30.
                nSecond = 30600;
                break;
            case SELECT_TIME_MODE_CUSTOMER_EDIT:
                if (drinkItemInfoSelect != null) {
                    nSecond = drinkItemInfoSelect.getTime_drink();
                }
                break;
            default:
                break;
        }
        // Seconds are split into hour and minute indexes, then clamped to 0..23 and 0..59, so a
        // stored value out of range still opens the picker on a valid row. For example, 90000 s
        // gives hour 25, which shows as 23 with minute 0.
        int nHour = nSecond / 3600;
        int nMinute = (nSecond % 3600) / 60;
        nHour = nHour >= 24 ? 23 : nHour;
        nMinute = nMinute >= 60 ? 59 : nMinute;
        nHour = nHour < 0 ? 0 : nHour;
        nMinute = nMinute >= 0 ? nMinute : 0;
        pvSelectDayTime.setSelectOptions(nHour, nMinute);
        pvSelectDayTime.show();
    }


    /**
     * Builds a new dialog on each call and closes a previous one that is still showing.
     */
    public void showDrinkRemindTextDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_advice_drink_remind_text, null);
        initDrinkRemindTextDialogViews(view);
        if (dialogDrinkRemindText != null && dialogDrinkRemindText.isShowing()) {
            dialogDrinkRemindText.dismiss();
        }
        dialogDrinkRemindText = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogDrinkRemindText.setContentView(view);
        dialogDrinkRemindText.show();
        // The width is set to 72% of the screen width after show. For example, 1080 px gives 777
        // px, since the int cast drops the .6.
        int screenWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams p = dialogDrinkRemindText.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (screenWidth * 0.72);
        dialogDrinkRemindText.getWindow().setAttributes(p);     //设置生效
    }

    private void initDrinkRemindTextDialogViews(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(ViewUtil.getTransText("advice_drink_please_input_remind_text", this, R.string.advice_drink_please_input_remind_text));
        TextView tvCharNotice = (TextView) view.findViewById(R.id.tv_drink_water_remind_text_range);
        // The counter starts at 0/30 and is corrected as soon as the stored text is filled in
        // below.
        tvCharNotice.setText("0/30");
        EditText etRemindText = (EditText) view.findViewById(R.id.et_drink_water_remind_text);
        // The watcher is added before setText below, so filling in the stored text also updates
        // the counter.
        etRemindText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is counted, so leading and trailing spaces are not included in
                // the count.
                String strTemp = etRemindText.getText().toString().trim();
                tvCharNotice.setText((strTemp.length()) + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etRemindText.setText(drinkInfoMainUser.getRemind_text());
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_water_volume_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_water_volume_confirm);
        tvConfirm.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        tvCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
        tvConfirm.setTextColor(nThemeColor);
        tvConfirm.setOnClickListener(v -> {
            String strTemp = etRemindText.getText().toString().trim();
            // Text shorter than three characters after trimming shows a toast and keeps the dialog
            // open. Otherwise the trimmed text is stored in the main config, the screen is redrawn
            // and the dialog closes.
            if (strTemp.length() < 3) {
                ToastUtils.showShort(ViewUtil.getTransText("advice_drink_error_last_input_three_characters", AdviceDrinkSettingActivity.this, R.string.advice_drink_error_last_input_three_characters));
            } else {
                drinkInfoMainUser.setRemind_text(strTemp);
                refreshViews();
                if (dialogDrinkRemindText != null) {
                    dialogDrinkRemindText.dismiss();
                }
            }
        });
        // Cancel closes the dialog without changing the stored text.
        tvCancel.setOnClickListener(v -> {
            if (dialogDrinkRemindText != null) {
                dialogDrinkRemindText.dismiss();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    /**
     * From here on the UserContract.View callbacks have empty bodies; this class makes no
     * presenter request, so none of them is reached from its own code.
     */
    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }
}
