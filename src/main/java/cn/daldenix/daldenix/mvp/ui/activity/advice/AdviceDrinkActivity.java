/*
 * Shows a daily drinking-water screen: a glass picture whose wave rises with today's intake, the
 * target, the amount still to drink, the next reminder time, and buttons that add a cup, glass or
 * bottle volume or open a dialog that sets those three volumes. initData loads the account and the
 * per-user DrinkInfo through SpHelper, then applies the theme and translated text. It sizes the
 * three stacked layouts and the glass bitmaps on the first global layout, because that sizing
 * needs measured heights. refreshViews pushes the DrinkInfo values into the views and animates the
 * wave, and the add buttons and dialog confirm write the data back through saveDrinkInfoData. An
 * EventBus event with code 78 reloads the data and refreshes, and leaving the screen posts an
 * event with code 77.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.advice.DrinkInfo;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.util.BitmapUtil;
import cn.daldenix.daldenix.util.CommonUtil;
import cn.daldenix.daldenix.util.DrinkManager;
import cn.daldenix.daldenix.util.guide.GuideManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     @Desc:提醒喝水页面
 * </pre>
 */
public class AdviceDrinkActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    /**
     * Animation length in milliseconds, used when setGlassWaterProgress receives -1 as its
     * duration.
     */
    private static final int ANIMATOR_DURATION = 1000;
    /**
     * Lowest progress the wave is drawn at: smaller values are raised to it, so with nothing drunk
     * the wave still sits at 10% of nWaveHeight, and the middle label offset is measured from this
     * point.
     */
    public static final float fWaveStartProgress = (float) 0.1;//水波渐变起始进度

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.tv_advice_drink_target)
    public TextView tvDrinkTarget;
    @BindView(R.id.tv_advice_drink_today_to_need)
    public TextView tvDrinkTodayNeedToDrink;
    @BindView(R.id.tv_advice_drink_next)
    public TextView tvDrinkNext;
    @BindView(R.id.tv_advice_drink_target_unit)
    TextView tvDrinkTargetUnit;
    @BindView(R.id.tv_advice_drink_today_to_need_unit)
    TextView tvDrinkTodayNeedToDrinkUnit;
    @BindView(R.id.rl_exercise_main_top)
    RelativeLayout rlMainTop;
    @BindView(R.id.rl_exercise_main_middle)
    RelativeLayout rlMainMiddle;
    @BindView(R.id.rl_exercise_main_bottom)
    RelativeLayout rlMainBottom;
    @BindView(R.id.cl_drink_target)
    ConstraintLayout clDrinkTarget;
    @BindView(R.id.cl_drink_today_to_need)
    ConstraintLayout clDrinkTodayToNeed;
    @BindView(R.id.cl_drink_next)
    ConstraintLayout clDrinkNext;
    @BindView(R.id.tv_advice_drink_target_title)
    TextView tvDrinkTargetTitle;
    @BindView(R.id.tv_advice_drink_today_to_need_title)
    TextView tvDrinkTodayNeedToDrinkTitle;
    @BindView(R.id.tv_advice_drink_next_title)
    TextView tvDrinkNextTitle;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_advice_drink_water_cup)
    ImageView ivDrinkWaterCup;
    @BindView(R.id.iv_advice_drink_water_glass)
    ImageView ivDrinkWaterGlass;
    @BindView(R.id.iv_advice_drink_water_bottle)
    ImageView ivDrinkWaterBottle;
    @BindView(R.id.iv_advice_drink_water_set_myself)
    ImageView ivDrinkWaterSetMySelf;
    @BindView(R.id.tv_advice_drink_set_myself)
    TextView tvDrinkWaterSetMySelf;
    @BindView(R.id.iv_glass_top)
    ImageView ivGlassTop;
    @BindView(R.id.tv_advice_drink_bottle)
    TextView tvDrinkWaterBottle;
    @BindView(R.id.tv_advice_drink_cup)
    TextView tvDrinkWaterCup;
    @BindView(R.id.tv_advice_drink_glass)
    TextView tvDrinkWaterGlass;
    @BindView(R.id.tv_advice_drink_water_top_unit)
    TextView tvDrinkWaterTopUnit;
    @BindView(R.id.tv_advice_drink_water_top)
    public TextView tvDrinkWaterTop;
    @BindView(R.id.tv_advice_drink_water_middle_unit)
    public TextView tvDrinkWaterMiddleUnit;
    @BindView(R.id.tv_advice_drink_water_middle)
    public TextView tvDrinkWaterMiddle;
    @BindView(R.id.iv_glass_shadow)
    ImageView ivGlassShadow;
    @BindView(R.id.iv_wave)
    ImageView ivWave;
    @BindView(R.id.tv_advice_drink_water_bottom_unit)
    TextView tvDrinkWaterBottomUnit;
    @BindView(R.id.tv_advice_drink_water_bottom)
    public TextView tvDrinkWaterBottom;
    @BindView(R.id.v_ware)
    View vWare;
    @BindView(R.id.rl_wave)
    RelativeLayout rlWave;
    @BindView(R.id.ll_advice_drink_add_water)
    public LinearLayoutCompat llAdviceDrinkAddWater;
    @BindView(R.id.v_advice_drink_water_middle)
    public View vAdviceDrinkWaterMiddle;
    @BindView(R.id.rl_advice_drink_water_middle_inside)
    public RelativeLayout rlAdviceDrinkWaterMiddleInside;
    @BindView(R.id.tool_bar_img)
    public ImageView ivToolBarImg;

    /**
     * Translated millilitre unit set in setTranslateTextViews; refreshViews and the dialog append
     * it to numbers, so setTranslateTextViews must run before either.
     */
    private String strUnitMl;
    private int nThemeColor;
    /**
     * Stays 0 until initGlassImages runs on first layout; while it is 0, setGlassWaterProgress
     * does nothing.
     */
    public int nWaveGap = 0;//水波布局的底部间隔

    /**
     * Computed as top layout height minus twice nWaveGap; progress 1 moves the wave up by this
     * whole distance.
     */
    public int nWaveHeight = 0;//水波上下总移动范围，由玻璃杯高度决定
    /**
     * Top layout height minus three times the middle label height; caps how far the middle label
     * is shifted up, and 0 disables the shift.
     */
    private int nGlassMiddleTvHeight = 0;//中间数据view可上移的最大距离

    private AccountInfo accountInfo;
    /**
     * When the active id equals the main id this is the very same object as drinkInfoMainUser, so
     * changes through either field affect both.
     */
    private DrinkInfo drinkInfoCurrentUser;//当前身份的DrinkInfo(可能是主账户的，也可能子账户的)
    /**
     * Reminder state (open flag and next drink time) is always read from this object, even when a
     * sub-account is active.
     */
    private DrinkInfo drinkInfoMainUser;//主账户的DrinkInfo
    /**
     * Only one dialog is kept; showing a new one dismisses any that is still showing.
     */
    private MaterialDialog dialogSetMyselfWaterVolume;


    /**
     * Builds the Dagger component with a UserModule bound to this view and injects the presenter.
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

    /**
     * Status bar color and input theme are set before the layout id is returned for the base class
     * to inflate.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        //设置状态栏颜色
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_advice_drink;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        accountInfo = AccountHelper.loadAccount();
        // Without a stored account there is no user id to load data for, so the screen closes at
        // once; the save in onBackPressedSupport is skipped because accountInfo is null.
        if (accountInfo == null) {
            onBackPressedSupport();
            return;
        }
        // Data, theme and text are set up before the layout listener, so strUnitMl and
        // drinkInfoCurrentUser exist when refreshViews first runs.
        initDrinkData();
        initTheme();
        setTranslateTextViews();
        // Measured heights are still zero before the first layout pass, so glass sizing waits for
        // it; the listener removes itself so sizing and the guide run only once.
        ivBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.logV(TAG, "onGlobalLayout");
                initGlassImages();//初始化喝水动画玻璃杯图片
                refreshViews();
                // The guide is shown until the GUIDE_ADVICE_DRINK flag is stored as true;
                // refreshViews also skips the wave animation until then.
                if (!SpHelper.getBoolean("GUIDE_ADVICE_DRINK")) {
                    GuideManager.guideAdviceDrinkOne(AdviceDrinkActivity.this);
                }
                ivBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 设置主题
     */
    private void initTheme() {
        // Cached so the wave, its fill view and the dialog confirm button use the same theme color
        // later.
        nThemeColor = SpHelper.getThemeColor();
        rlRoot.setBackground(BitmapUtil.getGradientBg(this));
        tvDrinkTarget.setTextColor(nThemeColor);
        clDrinkTarget.setBackground(BitmapUtil.getOvalGradientBg(this));
        clDrinkTodayToNeed.setBackground(BitmapUtil.getOvalGradientBg(this));
        clDrinkNext.setBackground(BitmapUtil.getOvalGradientBg(this));

        ThemeHelper.setImageColore(nThemeColor, this, ivDrinkWaterCup, ivDrinkWaterGlass, ivDrinkWaterBottle, ivDrinkWaterSetMySelf);
        ThemeHelper.setTextColo(nThemeColor, this, tvDrinkTarget, tvDrinkTodayNeedToDrink, tvDrinkNext, tvDrinkTargetUnit, tvDrinkTodayNeedToDrinkUnit, tvDrinkWaterCup, tvDrinkWaterGlass, tvDrinkWaterBottle, tvDrinkWaterSetMySelf);
    }

    /**
     * 翻译文字
     */
    private void setTranslateTextViews() {
        // Each getTransText call takes a translation key and a string resource used as its
        // fallback.
        strUnitMl = ViewUtil.getTransText("advice_unit_ml", this, R.string.advice_unit_ml);
        tvToolbarTitle.setText(ViewUtil.getTransText("measure_advice_drink", this, R.string.measure_advice_drink));
        tvDrinkTargetTitle.setText(ViewUtil.getTransText("advice_drink_target", this, R.string.advice_drink_target));
        tvDrinkTodayNeedToDrinkTitle.setText(ViewUtil.getTransText("advice_drink_today_need_drink", this, R.string.advice_drink_today_need_drink));
        tvDrinkNextTitle.setText(ViewUtil.getTransText("advice_drink_next_drink", this, R.string.advice_drink_next_drink));
        tvDrinkTargetUnit.setText(strUnitMl);
        tvDrinkTodayNeedToDrinkUnit.setText(strUnitMl);
        tvDrinkWaterSetMySelf.setText(ViewUtil.getTransText("advice_drink_set_myself", this, R.string.advice_drink_set_myself));
        tvDrinkWaterTopUnit.setText(strUnitMl);
        tvDrinkWaterMiddleUnit.setText(strUnitMl);
        tvDrinkWaterBottomUnit.setText(strUnitMl);
    }

    /**
     * 初始化drink相关数据信息
     */
    private void initDrinkData() {
        // Main account data is loaded by msuid and the active identity's by active_suid; when both
        // ids match, the one loaded object is shared instead of loading a second copy.
        drinkInfoMainUser = SpHelper.getAdviceDrinkInfo(String.valueOf(accountInfo.getMsuid()));
        if (accountInfo.getMsuid().equals(accountInfo.getActive_suid())) {
            drinkInfoCurrentUser = drinkInfoMainUser;
        } else {
            drinkInfoCurrentUser = SpHelper.getAdviceDrinkInfo(String.valueOf(accountInfo.getActive_suid()));
        }
        // DrinkManager gets the active identity's data, while the reminder list is built from the
        // main account's data.
        DrinkManager.initDrinkInfo(this, drinkInfoCurrentUser);
        DrinkManager.setRemindList(drinkInfoMainUser);
    }

    /**
     * 初始化玻璃杯等图片
     */
    private void initGlassImages() {
        // Only the pixel sizes of the two resources are read here; the shadow gives the aspect
        // ratio and the cut image gives the wave gap.
        Size sizeBg = BitmapUtil.getBitmapSize(this, R.mipmap.icon_glass_shadow_2);//用来计算背景长宽比例
        Size sizeWave = BitmapUtil.getBitmapSize(this, R.mipmap.icon_glass_cut);//用来计算水波间隔
        int nTopBarHeight = rlTopBar.getMeasuredHeight();
        // The height below the top bar is split: top and middle each get a third by integer
        // division, and the bottom gets the rest, e.g. 1000 px gives 333, 333 and 334.
        int nAllLayoutHeight = rlRoot.getMeasuredHeight() - nTopBarHeight;//三个layout高度加一起的总和
        int nTopLayoutHeight = nAllLayoutHeight / 3;
        int nBottomLayoutHeight = nAllLayoutHeight - nTopLayoutHeight * 2;
        LogUtil.logV("BitmapUnit", "layouts height nAllLayoutHeight:" + nAllLayoutHeight + "  nTopLayoutHeight:" + nTopLayoutHeight + "  nBottomLayoutHeight:" + nBottomLayoutHeight);

        // Fixed heights replace layout weights so the three sections keep exactly the computed
        // sizes.
        setLayoutsHeight(rlMainTop, nTopLayoutHeight);
        setLayoutsHeight(rlMainMiddle, nTopLayoutHeight);
        setLayoutsHeight(rlMainBottom, nBottomLayoutHeight);

        // fScaleBg makes the shadow image exactly as tall as one section; fWidth is the shadow
        // width at that scale and later becomes the wave width.
        float fScaleBg = ((float) nTopLayoutHeight) / sizeBg.getHeight();
        float fWidth = sizeBg.getWidth() * fScaleBg;
        ivBg.setImageBitmap(BitmapUtil.getAdviceDrinkBg(this, nTopBarHeight + nTopLayoutHeight, nTopLayoutHeight, ivBg.getMeasuredWidth(), ivBg.getMeasuredHeight()));

        // Decoded resources are copied into mutable ARGB_8888 bitmaps before scaling; the top
        // image is scaled to section height.
        Bitmap bitmapTop = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_glass_top_2).copy(Bitmap.Config.ARGB_8888, true);
        bitmapTop = BitmapUtil.scaleBitmap(bitmapTop, ((float) nTopLayoutHeight) / bitmapTop.getHeight());
        ivGlassTop.setImageBitmap(bitmapTop);

        Bitmap bitmapShadow = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_glass_shadow_2).copy(Bitmap.Config.ARGB_8888, true);
        bitmapShadow = BitmapUtil.scaleBitmap(bitmapShadow, fScaleBg);
        ivGlassShadow.setImageBitmap(bitmapShadow);

        nGlassMiddleTvHeight = nTopLayoutHeight - tvDrinkWaterMiddle.getMeasuredHeight() * 3;
        // Half the height gap between shadow and cut image at section scale, plus the extra pixels
        // the bottom section got from rounding; e.g. section 333, bottom 334, shadow 400 px, cut
        // 360 px: (int)(0.8325*40/2)=16, plus 1 gives 17, and nWaveHeight becomes 333-34=299.
        nWaveGap = (int) (fScaleBg * (sizeBg.getHeight() - sizeWave.getHeight()) / 2.0F) + (nBottomLayoutHeight - nTopLayoutHeight);
        nWaveHeight = nTopLayoutHeight - nWaveGap * 2;

        initWaveViews(fWidth, nTopLayoutHeight);
    }

    /**
     * 重新设置每个布局的高，去掉权重，全部用定值
     *
     * @param rl      顶部、中部或底部布局
     * @param nHeight 高度
     */
    private void setLayoutsHeight(RelativeLayout rl, int nHeight) {
        // The cast assumes the parent is a LinearLayoutCompat; weight 0 makes the parent honour
        // the fixed height rather than share space by weight.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) rl.getLayoutParams();
        params.height = nHeight;
        params.weight = 0;
        rl.setLayoutParams(params);
    }

    /**
     * 初始化水波相关图标及View
     */
    private void initWaveViews(float fWidth, int nHeight) {
        // The wave bitmap is scaled to fWidth; its container takes that width, a full section
        // height and nWaveGap as bottom margin, and is then tinted, with vWare filled in the theme
        // color.
        Bitmap bitmapWave = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wave).copy(Bitmap.Config.ARGB_8888, true);
        bitmapWave = BitmapUtil.scaleBitmap(bitmapWave, fWidth / bitmapWave.getWidth());
        ivWave.setImageBitmap(bitmapWave);

        rlWave.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlWave.getLayoutParams();
        layoutParams.bottomMargin = nWaveGap;
        layoutParams.width = bitmapWave.getWidth();
        layoutParams.height = nHeight;
        rlWave.setLayoutParams(layoutParams);

        ThemeHelper.setImageColore(nThemeColor, this, ivWave);
        vWare.setBackgroundColor(nThemeColor);
    }

    /**
     * 设置水波高度进度
     */
    public void setGlassWaterProgress(float fProgress) {
        // -1 tells the two-argument version to use ANIMATOR_DURATION.
        setGlassWaterProgress(fProgress, -1);
    }

    public void setGlassWaterProgress(float fProgress, int nDuration) {
        // Before initGlassImages has run both values are 0, so early calls leave the wave where it
        // is.
        if (nWaveGap == 0 || nWaveHeight == 0) {
            return;
        }
        nDuration = nDuration == -1 ? ANIMATOR_DURATION : nDuration;
        // Progress is clamped to 0.1..1; e.g. 1500 of 2000 ml gives 0.75 and the wave moves up
        // 0.75*299=224 px with the example sizes.
        fProgress = fProgress < fWaveStartProgress ? fWaveStartProgress : fProgress;
        fProgress = fProgress > 1 ? (float) 1 : fProgress;

        ObjectAnimator.ofFloat(rlWave, "translationY", -(nWaveHeight * fProgress)).setDuration(
                nDuration
        ).start();

        // Middle label offset is the wave rise above the 0.1 start minus the gap; with 0.75, 299
        // and 17 this is 299*0.65-17=177.35, clamped in the callee.
        setGlassMiddleTvMargin(nWaveHeight * (fProgress - fWaveStartProgress) - nWaveGap, nDuration);
    }

    /**
     * 根据水波位置，设置中间数据位置
     */
    private void setGlassMiddleTvMargin(float fMarginBottom, int nDuration) {
        // 0 means sizing has not run or left no room, so the label stays put.
        if (nGlassMiddleTvHeight == 0) {
            return;
        }
        // Offset is clamped to 0..nGlassMiddleTvHeight, so the label never drops below its layout
        // position or rises past the room above it.
        fMarginBottom = fMarginBottom > nGlassMiddleTvHeight ? nGlassMiddleTvHeight : fMarginBottom;
        fMarginBottom = fMarginBottom < 0 ? 0 : fMarginBottom;

        // Negative translationY moves the middle data block up to follow the water level.
        ObjectAnimator.ofFloat(rlAdviceDrinkWaterMiddleInside, "translationY", -fMarginBottom).setDuration(
                nDuration
        ).start();
    }

    /**
     * 设置自定义喝水量
     */
    public void showSetMyselfWaterVolumeDialog() {
        // The content view is built first, then any showing dialog is dismissed, so at most one
        // volume dialog is on screen.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_advice_drink_water_volume, null);
        initSetMyselfWaterVolumeDialogViews(view);
        if (dialogSetMyselfWaterVolume != null && dialogSetMyselfWaterVolume.isShowing()) {
            dialogSetMyselfWaterVolume.dismiss();
        }
        dialogSetMyselfWaterVolume = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogSetMyselfWaterVolume.setContentView(view);
        dialogSetMyselfWaterVolume.show();

        // Width is applied after show to 72% of the screen, e.g. 1080 px gives 777 px.
        int screenWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams layoutParams = dialogSetMyselfWaterVolume.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.72);
        dialogSetMyselfWaterVolume.getWindow().setAttributes(layoutParams);
    }

    /**
     * Prefills the three fields from the active identity; confirm stores the parsed values, saves,
     * refreshes and dismisses, cancel only dismisses. The listeners read the dialog field when
     * clicked, by which time it holds the new dialog.
     */
    private void initSetMyselfWaterVolumeDialogViews(View view) {
        EditText etWaterCup = (EditText) view.findViewById(R.id.et_water_volume_cup);
        EditText etWaterGlass = (EditText) view.findViewById(R.id.et_water_volume_glass);
        EditText etWaterBottle = (EditText) view.findViewById(R.id.et_water_volume_bottle);
        // The range text uses strUnitMl, so setTranslateTextViews must have run.
        String strVolumeRange = "0-1000" + strUnitMl;
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(ViewUtil.getTransText("advice_drink_please_input_water_volume", this, R.string.advice_drink_please_input_water_volume));
        ((TextView) view.findViewById(R.id.tv_water_volume_range_cup)).setText(strVolumeRange);
        ((TextView) view.findViewById(R.id.tv_water_volume_range_glass)).setText(strVolumeRange);
        ((TextView) view.findViewById(R.id.tv_water_volume_range_bottle)).setText(strVolumeRange);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_water_volume_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_water_volume_confirm);

        etWaterCup.setText(String.valueOf(drinkInfoCurrentUser.getVolume_cup()));
        etWaterGlass.setText(String.valueOf(drinkInfoCurrentUser.getVolume_glass()));
        etWaterBottle.setText(String.valueOf(drinkInfoCurrentUser.getVolume_bottle()));

        tvConfirm.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        tvCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));

        tvConfirm.setTextColor(nThemeColor);
        tvConfirm.setOnClickListener((v) -> {
            drinkInfoCurrentUser.setVolume_cup(CommonUtil.getNumberByEditText(etWaterCup));
            drinkInfoCurrentUser.setVolume_glass(CommonUtil.getNumberByEditText(etWaterGlass));
            drinkInfoCurrentUser.setVolume_bottle(CommonUtil.getNumberByEditText(etWaterBottle));
            saveDrinkInfoData();
            refreshViews();
            if (dialogSetMyselfWaterVolume != null) {
                dialogSetMyselfWaterVolume.dismiss();
            }
        });
        tvCancel.setOnClickListener((v) -> {
            if (dialogSetMyselfWaterVolume != null) {
                dialogSetMyselfWaterVolume.dismiss();
            }
        });

        CommonUtil.setTextChangeListenerForRange(etWaterCup);
        CommonUtil.setTextChangeListenerForRange(etWaterGlass);
        CommonUtil.setTextChangeListenerForRange(etWaterBottle);
    }


    /**
     * 刷新界面所有数据
     */
    public void refreshViews() {
        // The wave only moves once the guide flag is set; the ratio is current over target as
        // floats, e.g. 500/2000 gives 0.25.
        if (SpHelper.getBoolean("GUIDE_ADVICE_DRINK")) {
            setGlassWaterProgress((float) drinkInfoCurrentUser.getWater_volume_current() / (float) drinkInfoCurrentUser.getWater_volume_target());
        }
        int nWaterVolumeTarget = drinkInfoCurrentUser.getWater_volume_target();
        int nWaterVolumeCurrent = drinkInfoCurrentUser.getWater_volume_current();
        // Top label shows the larger of target and current, e.g. target 2000 and current 2500
        // shows 2500.
        tvDrinkWaterTop.setText("" + (nWaterVolumeTarget > nWaterVolumeCurrent ? String.valueOf(nWaterVolumeTarget) : nWaterVolumeCurrent));
        tvDrinkWaterMiddle.setText(String.valueOf(nWaterVolumeCurrent));
        // Middle label, its unit and its view are hidden when nothing is drunk or the target is
        // reached, so they appear only for a partly filled glass.
        tvDrinkWaterMiddle.setVisibility(nWaterVolumeCurrent == 0 || nWaterVolumeCurrent >= nWaterVolumeTarget ? View.GONE : View.VISIBLE);
        tvDrinkWaterMiddleUnit.setVisibility(tvDrinkWaterMiddle.getVisibility());
        vAdviceDrinkWaterMiddle.setVisibility(tvDrinkWaterMiddle.getVisibility());
        tvDrinkWaterCup.setText(drinkInfoCurrentUser.getVolume_cup() + strUnitMl);
        tvDrinkWaterGlass.setText(drinkInfoCurrentUser.getVolume_glass() + strUnitMl);
        tvDrinkWaterBottle.setText(drinkInfoCurrentUser.getVolume_bottle() + strUnitMl);
        tvDrinkTarget.setText(String.valueOf(nWaterVolumeTarget));
        // Remaining amount is floored at 0 once the target is exceeded.
        int nDrinkToday = nWaterVolumeTarget - nWaterVolumeCurrent;
        nDrinkToday = nDrinkToday >= 0 ? nDrinkToday : 0;
        tvDrinkTodayNeedToDrink.setText(String.valueOf(nDrinkToday));
        // -1 is passed instead of the next drink time when reminders are off, i.e. is_open_remind
        // is 0.
        tvDrinkNext.setText(DrinkManager.getTimeHHmm(drinkInfoMainUser.getIs_open_remind() == 0 ? -1 : drinkInfoMainUser.getTime_drink_next()));
    }

    /**
     * Each add case lets DrinkManager add that container's volume to the active identity, saves,
     * then refreshes so the screen and stored data agree; the settings case saves first so the
     * next screen reads the latest data.
     */
    @OnClick({R.id.ll_advice_drink_cup, R.id.ll_advice_drink_glass, R.id.ll_advice_drink_bottle, R.id.ll_advice_drink_set_myself, R.id.back, R.id.rl_tool_bar_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tool_bar_img:
                saveDrinkInfoData();
                ActivityUtils.startActivity(AdviceDrinkSettingActivity.class);
                break;
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.ll_advice_drink_cup:
                DrinkManager.addWaterVolume(drinkInfoCurrentUser.getVolume_cup(), drinkInfoCurrentUser);
                saveDrinkInfoData();
                refreshViews();
                break;
            case R.id.ll_advice_drink_glass:
                DrinkManager.addWaterVolume(drinkInfoCurrentUser.getVolume_glass(), drinkInfoCurrentUser);
                saveDrinkInfoData();
                refreshViews();
                break;
            case R.id.ll_advice_drink_bottle:
                DrinkManager.addWaterVolume(drinkInfoCurrentUser.getVolume_bottle(), drinkInfoCurrentUser);
                saveDrinkInfoData();
                refreshViews();
                break;
            case R.id.ll_advice_drink_set_myself:
                showSetMyselfWaterVolumeDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Code 78 reloads both DrinkInfo objects from storage, applies the event value as the main
     * account's next drink time unless it is -1, then refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventCode() == 78) {
            initDrinkData();//重新获取drink数据
            int nNextDrinkInfoTimestamp = (int) messageEvent.getValue();
            if (nNextDrinkInfoTimestamp != -1) {
                drinkInfoMainUser.setTime_drink_next(nNextDrinkInfoTimestamp);
            }
            refreshViews();
        }
    }

    /**
     * Writes the active identity's data under active_suid; skipped when the account or main data
     * has not been loaded.
     */
    private void saveDrinkInfoData() {
        if (accountInfo != null && drinkInfoMainUser != null) {
            SpHelper.putAdviceDrinkInfo(String.valueOf(accountInfo.getActive_suid()), drinkInfoCurrentUser);
        }
    }

    /**
     * Saves and posts code 77 with -1 after the base back handling, so listeners see the saved
     * data.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        saveDrinkInfoData();
        EventBus.getDefault().post(new MessageEvent(77, -1L));
        LogUtil.logV(TAG, "onBackPressedSupport()");
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if registered, matching the guarded register in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Returns null rather than this activity.
     */
    @Override
    public Activity getActivity() {
        return null;
    }

    /**
     * The loading, message, navigation and presenter result callbacks below are empty, so any
     * UserContract.View result delivered here has no effect on this screen.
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
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int type) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data,int type) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }
}
