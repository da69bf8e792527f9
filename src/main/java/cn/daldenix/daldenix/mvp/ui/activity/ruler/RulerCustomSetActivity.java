/*
 * Lets the signed-in user choose and order the ruler parts shown, using three lists. listShow
 * holds visible parts in display order, listHide holds parts that can be added back, and
 * listCustomDelete keeps removed items whose type_id is 100. initData loads the lists from
 * SpHelper for the account's uid. Each tap on a row's option icon then moves an entry between
 * lists and calls refreshViews to rebind both adapters, and drags reorder the show adapter's data.
 * The add dialog appends a new part to listShow. Nothing is stored until back is pressed, when
 * saveRulerTypeSetting writes the lists and two MessageEvents are posted.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.util.JudgeNormalDialogManger;
import cn.daldenix.daldenix.util.guide.GuideDialogManager;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RulerCustomSetActivity extends SuperActivity<UserPresenter>
        implements UserContract.View, BaseActivityInitStepImpl {


    /**
     * Both adapters are created on the first refreshViews call and reused afterwards. The boolean
     * given to each one selects the styling for the hidden list or the shown list.
     */
    private RulerCustomSetAdapter adapterShow;
    private RulerCustomSetAdapter adapterHide;
    /**
     * The order of listShow, as left by taps and drags, is the order that saveRulerTypeSetting
     * stores.
     */
    private List<RulerPartInfo> listShow = new ArrayList<>();
    /**
     * Hidden parts are inserted at index 0, so the most recently hidden part is listed first.
     */
    private List<RulerPartInfo> listHide = new ArrayList<>();
    /**
     * Holds removed type_id 100 items, each stamped with its removal time. The list is passed to
     * RulerManager.getCreateCustomPart when a part is added, and it is filtered through
     * getCustomPartDeleteListIn100 before saving.
     */
    private List<RulerPartInfo> listCustomDelete = new ArrayList<>();
    private MaterialDialog dialogGuide;
    private MaterialDialog dialogJudge;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rcy_show)
    RecyclerView rcyShow;
    @BindView(R.id.rcy_hide)
    RecyclerView rcyHide;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.rl_tool_bar_img)
    RelativeLayout rlToolBarImg;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Set by initTheme and used as the text colour of the add dialog's confirm button, so
     * initTheme must run before that dialog is built.
     */
    private int themeColor;
    private MaterialDialog dialogAddCustomPathText;
    private GuideDialogManager guideDialogManager;
    private AccountInfo accountInfo;
    private JudgeNormalDialogManger judgeNormalDialogManger;

    /**
     * Builds the user component with this activity as its view and injects the UserPresenter into
     * it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this))
                .build().inject(this);
    }

    /**
     * Applies a white status bar and the input style for the stored theme, then returns the layout
     * resource for this screen.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));

        return R.layout.activity_ruler_custom_set;
    }

    /**
     * The account must be loaded before initTwoList, because the settings are read by uid. The
     * lists must be filled before refreshViews creates adapters over them. The guide opens
     * automatically only until SP_GUIDE_RULER_CUSTOM_SET has been stored as true.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        judgeNormalDialogManger = new JudgeNormalDialogManger(this);
        accountInfo = AccountHelper.loadAccount();

        initTwoList();
        initTheme();
        setTranslateTextViews();
        refreshViews();

        if (!SpHelper.getBoolean("SP_GUIDE_RULER_CUSTOM_SET")) {
            showGuideDialog();
        }

    }

    /**
     * Caches the theme colour in themeColor and paints the confirm button as a shape in that
     * colour with 21dp rounded corners.
     */
    public void initTheme() {
        int curColor = themeColor = SpHelper.getThemeColor();
        tvConfirm.setBackground(ThemeHelper.getShapeCornerAll(curColor, SizeUtils.dp2px(21)));
        toolBarImg.setImageResource(R.mipmap.icon_app_guide_new);
    }


    public void setTranslateTextViews() {
        toolbarTitle.setText(ViewUtil.getTransText(R.string.ruler_custom_manager));
        tvConfirm.setText(ViewUtil.getTransText(R.string.ruler_guide_custom_add_part));
    }


    /**
     * Every move between the lists calls this, so both adapters show the change together.
     */
    public void refreshViews() {
        refreshShowAdapter();
        refreshHideAdapter();
    }


    /**
     * With no account, all three lists stay empty and both RecyclerViews show nothing. Otherwise
     * the per-uid setting supplies the deleted parts and the shown parts, and RulerManager derives
     * the hidden list from the shown one.
     */
    private void initTwoList() {
        if (accountInfo == null) return;
        List<RulerPartInfo> parts_delete = SpHelper.getRulerPartSetting(String.valueOf(accountInfo.getUid()))
                .getList_parts_delete();
        listCustomDelete.addAll(parts_delete);
        List<RulerPartInfo> parts_set = SpHelper.getRulerPartSetting(String.valueOf(accountInfo.getUid()))
                .getList_parts_set();
        listShow.addAll(parts_set);

        listHide.addAll(RulerManager.getSetHideList(listShow));
    }


    /**
     * The first call creates the adapter with a vertical linear layout and attaches an
     * ItemTouchHelper with RulerCustomSetItemDragCallback so rows can be dragged to reorder. Later
     * calls only hand listShow to the adapter again.
     */
    private void refreshShowAdapter() {
        if (adapterShow == null) {
            adapterShow = new RulerCustomSetAdapter(false, listShow);
            rcyShow.setLayoutManager(new LinearLayoutManager(this));
            rcyShow.setAdapter(adapterShow);

            RulerCustomSetItemDragCallback callback = new RulerCustomSetItemDragCallback(adapterShow);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(rcyShow);
            adapterShow.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_ruler_set_option:
                        // With one entry left, the tap only shows a warning, so this handler never
                        // empties the shown list.
                        if (listShow.size() <= 1) {
                            ToastUtils.showShort(ViewUtil.getTransText(R.string.ruler_custom_warn_at_least_one_part));
                            return;
                        }
                        RulerPartInfo rulerPartInfo = listShow.get(position);
                        // An entry whose type_id is not 100 moves to the top of listHide at once.
                        // An entry whose type_id is 100 is removed only in the dialog's confirm
                        // callback; it is then timestamped and kept in listCustomDelete instead of
                        // listHide.
                        if (rulerPartInfo.getType_id() != 100) {
                            listHide.add(0, rulerPartInfo);
                            listShow.remove(rulerPartInfo);
                            refreshViews();
                        } else {
                            judgeNormalDialogManger.showRulerPartCustomAddDialog(dialogJudge, () -> {
                                listShow.remove(rulerPartInfo);
                                rulerPartInfo.setUpdate_time(TimeFormatUtil.getCurrentTime());
                                listCustomDelete.add(rulerPartInfo);
                                refreshViews();
                            });
                        }


                        break;
                }
            });
        } else {
            adapterShow.setNewData(listShow);
        }
    }

    /**
     * No drag helper is attached here, so hidden entries keep their order. Tapping an entry's
     * option icon appends it to the end of listShow and takes it out of listHide.
     */
    private void refreshHideAdapter() {
        if (adapterHide == null) {
            adapterHide = new RulerCustomSetAdapter(true, listHide);
            rcyHide.setLayoutManager(new LinearLayoutManager(this));
            rcyHide.setAdapter(adapterHide);
            adapterHide.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_ruler_set_option:
                        RulerPartInfo rulerPartInfo = listHide.get(position);

                        listShow.add(rulerPartInfo);
                        listHide.remove(rulerPartInfo);
                        refreshViews();

                        break;
                }
            });
        } else {
            adapterHide.setNewData(listHide);
        }
    }

    /**
     * The toolbar image reopens the guide at any time, and the confirm button opens the dialog for
     * adding a part by name.
     */
    @OnClick({R.id.rl_tool_bar_img, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tool_bar_img:
                showGuideDialog();
                break;
            case R.id.tv_confirm:
                showAddCustomPathTextDialog();
                break;


        }
    }

    /**
     * The callback stores SP_GUIDE_RULER_CUSTOM_SET as true whatever isCheck is. Once it has run,
     * initData no longer opens the guide automatically.
     */
    private void showGuideDialog() {
        getGuideDialogManager().showRulerCustomGuideDialog(dialogGuide, isCheck ->
                SpHelper.putBoolean("SP_GUIDE_RULER_CUSTOM_SET", true));
    }

    /**
     * Creates the manager on first use and returns the same instance after that.
     */
    private GuideDialogManager getGuideDialogManager() {
        if (guideDialogManager != null) return guideDialogManager;
        return guideDialogManager = new GuideDialogManager(getActivity());
    }

    /**
     * Inflates a fresh content view on each call. Any dialog still showing is closed before the
     * field is replaced, so only one add dialog is tracked at a time.
     */
    public void showAddCustomPathTextDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ruler_add_part_text, null);
        initTextDialogViews(view);

        if (dialogAddCustomPathText != null && dialogAddCustomPathText.isShowing()) {
            dialogAddCustomPathText.dismiss();
        }

        dialogAddCustomPathText = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogAddCustomPathText.setContentView(view);
        dialogAddCustomPathText.show();
        // Outside-touch cancel is off. Instead, an ACTION_UP that reaches the decor view first
        // hides the soft keyboard if it is visible, and only a tap made while the keyboard is
        // hidden dismisses the dialog.
        dialogAddCustomPathText.cancelOnTouchOutside(false);
        dialogAddCustomPathText.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (KeyboardUtils.isSoftInputVisible(RulerCustomSetActivity.this)) {
                        KeyboardUtils.hideSoftInput(dialogAddCustomPathText.getWindow());
                    } else {
                        dialogAddCustomPathText.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        int screenWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams params = dialogAddCustomPathText.getWindow().getAttributes();
        // The window is sized to 72% of the screen width, truncated to an int; a 1080px screen
        // gives 777px.
        params.width = (int) (screenWidth * 0.72);
        dialogAddCustomPathText.getWindow().setAttributes(params);
    }

    private void initTextDialogViews(View view) {
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(ViewUtil.getTransText(R.string.ruler_guide_custom_add_part));
        // A click listener on the root makes it clickable, so taps inside the content are consumed
        // there and do not reach the decor view's dismiss handler.
        view.findViewById(R.id.ll_root).setOnClickListener(view1 -> {

        });
        TextView tv_ruler_input_notice = view.findViewById(R.id.tv_ruler_input_notice);
        tv_ruler_input_notice.setText(ViewUtil.getTransText(R.string.ruler_custom_input_notice));
        TextView tvNumberRemind = view.findViewById(R.id.tv_drink_water_remind_text_range);

        // The counter starts at 0/20 and, on each change, shows the trimmed length; for example "
        // ab " shows 2/20.
        tvNumberRemind.setText("0/20");
        EditText etRemindText = view.findViewById(R.id.et_drink_water_remind_text);
        etRemindText.setText("");
        etRemindText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = etRemindText.getText().toString().trim().length();
                tvNumberRemind.setText(length + "/20");
                // The notice is visible while RulerManager matches the trimmed text against
                // listShow, and hidden otherwise.
                tv_ruler_input_notice.setVisibility(RulerManager.isMatchShowPart(etRemindText.getText().toString().trim(), listShow) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        TextView tvDrinkWaterVolumeCancel = view.findViewById(R.id.tv_water_volume_cancel);
        TextView tvDrinkWaterVolumeConfirm = view.findViewById(R.id.tv_water_volume_confirm);

        tvDrinkWaterVolumeConfirm.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        tvDrinkWaterVolumeCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));

        tvDrinkWaterVolumeConfirm.setTextColor(themeColor);
        tvDrinkWaterVolumeConfirm.setOnClickListener(view1 -> {
            // Empty trimmed text, or a name that isMatchShowPart matches, leaves the dialog open
            // and adds nothing.
            String s = etRemindText.getText().toString().trim();
            if (s.length() < 1) return;

            boolean matchShowPart = RulerManager.isMatchShowPart(s, listShow);
            if (matchShowPart) {
                return;
            }
            // The new part comes from getCreateCustomPart, which is given listCustomDelete. It is
            // appended to listShow, and only the show adapter is rebound.
            RulerPartInfo customPartCreate = RulerManager.getCreateCustomPart(s, listCustomDelete);
            listShow.add(customPartCreate);
            if (dialogAddCustomPathText != null)
                dialogAddCustomPathText.dismiss();
            refreshShowAdapter();
        });
        tvDrinkWaterVolumeCancel.setOnClickListener(view1 -> {
            if (dialogAddCustomPathText != null)
                dialogAddCustomPathText.dismiss();
        });
    }

    /**
     * Copies each shown part into a new RulerPartInfo with its type_id, custom id, name and 0,
     * keeping listShow's order. Without an account, nothing is stored.
     */
    private void saveRulerTypeSetting() {
        List<RulerPartInfo> list = new ArrayList<>();
        for (RulerPartInfo partInfo : listShow) {

            list.add(new RulerPartInfo(partInfo.getType_id(), partInfo.getType_custom_id(), partInfo.getType_name(), 0));
        }

        if (accountInfo != null) {
            SpHelper.putRulerPartDelete(String.valueOf(accountInfo.getUid()), RulerManager.getCustomPartDeleteListIn100(listCustomDelete));
            SpHelper.putRulerPartSet(String.valueOf(accountInfo.getUid()), list);
        }
    }

    /**
     * Dismisses any dialog still held before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (dialogAddCustomPathText != null) dialogAddCustomPathText.dismiss();
        if (dialogGuide != null) dialogGuide.dismiss();
        if (dialogJudge != null) dialogJudge.dismiss();
        super.onDestroy();
    }

    /**
     * Back is the only place this class saves. It saves first, then posts MessageEvents 779 and
     * 775, each with -1L, through EventBus, and then defers to the superclass.
     */
    @Override
    public void onBackPressedSupport() {
        saveRulerTypeSetting();
        EventBus.getDefault().post(new MessageEvent(779, -1L));
        EventBus.getDefault().post(new MessageEvent(775, -1L));

        super.onBackPressedSupport();
    }

    /**
     * Loading state from the presenter is mapped to the base activity's setLoading and
     * setLoadingComplete.
     */
    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    /**
     * This and the later UserContract.View callbacks have empty bodies, so presenter results of
     * these kinds change nothing on this screen.
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }


    /**
     * Binds the annotated views and the click handler to this activity after the superclass
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Returns this activity; getGuideDialogManager uses it to build the guide manager.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int requestType) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {

    }
}
