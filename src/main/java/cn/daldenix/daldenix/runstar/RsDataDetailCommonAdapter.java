/*
 * Fills a measurement-detail RecyclerView with seven row types: a left/right balance bar, a ruler
 * header, two per-limb body-composition panels, a footer with an optional report-print button,
 * rows of up to three indicator tiles, and a detail bar opened under a tile. The constructor
 * snapshots the user, measurement, account settings and analysis, and convert switches on the view
 * type to fill each row from them. Tapping a tile runs setOnClickExpand, which expands the row's
 * sub-items and records the open row and column, so detail rows draw their triangle and only one
 * row stays open. isFromMain and dLeftRightGap are read while binding.
 */
package cn.daldenix.daldenix.runstar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureSebitem;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.ReportShowActivity;
import cn.daldenix.daldenix.runstar.entiy.RsMultiMeasureInfo;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.widget.DynamicConstraintLayout;
import cn.daldenix.daldenix.widget.DynamicLinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Each data item reports its view type through MultiItemEntity, and the types registered in the
 * constructor pick the row layout. Tile rows rely on the base adapter's expand and collapse, which
 * insert or remove an item's sub-items directly after it in the data list.
 */
public class RsDataDetailCommonAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Background drawable for the range ball. The 101 branch builds a size- and colour-specific
     * shape into it before setting it on the ball.
     */
    private GradientDrawable ballDrab;

    private int bfaType;
    /**
     * Horizontal gap in px on each side of the list. It is subtracted twice from the screen width
     * when sizing the range bar, and a value of zero or less makes the 127 panel add its own 5dp
     * margins to the mass values.
     */
    private double dLeftRightGap = 0;

    /**
     * Layout position of the row whose sub-items are currently inserted, or -1 when none is.
     * setOnClickExpand collapses this row before opening another, so at most one row is open.
     */
    private int preExpandPos = -1;
    // 当前展开的位置，默认是第一个
    private int preExpandGridPos = 0;
    /**
     * When true the list is embedded on the main screen: the limb panel drops its outer padding,
     * the last tile row hides its divider, and the last detail row shows its bottom line.
     */
    private boolean isFromMain = false;

    private AppCompatImageView iv;

    /**
     * Current ball diameter in px, 15dp by default and 10dp for bar-coloured items. The 101 branch
     * sets it before passing it to the offset calculation, so the ball's offset matches its size.
     */
    private int ballWith;

    /**
     * Theme colour captured once at construction; used for the plain ball border and the print
     * button background.
     */
    private final int color;
    /**
     * Language code read once from preferences. Substring checks for zh, ko and ar switch images,
     * labels and the ball's animation direction.
     */
    private final String language;
    /**
     * Used in the 101 branch to turn an explain resource id into its entry name for the
     * translation lookup; the other branches use the item view's context or the base adapter's
     * mContext.
     */
    private Context context;
    private final User user;
    private final ElectrodeInfo electrodeInfo;
    /**
     * Left/right weight split taken from bfaResult; read only by the 106 balance row.
     */
    private Balance balance;
    /**
     * Weight unit code from the account, captured at construction and passed to every per-limb
     * mass display.
     */
    private final int unit;
    private final AccountInfo accountInfo;
    /**
     * Source of the per-indicator range tables, colours, display labels, decimals and unit types,
     * all keyed by the detail item's sub-item type.
     */
    private IcCustomBfaResult bfaResult;

    private int nThemeColorLight;

    /**
     * The measurement being shown; it supplies the heart rate, measured time, weight in kg and the
     * impedance list that gates report printing.
     */
    private final WeightInfo weightInfo;

    /**
     * accountInfo and bfaResult must be non-null because both are dereferenced here. The unit,
     * theme colour and language are snapshotted, so later preference changes only take effect in a
     * new adapter.
     */
    public RsDataDetailCommonAdapter(List<MultiItemEntity> data, User userStart, WeightInfo weightInfoStart, AccountInfo accountInfo, ElectrodeInfo electrodeInfo, Context context, IcCustomBfaResult bfaResult) {
        super(data);
        this.nThemeColorLight = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor()));
        this.language = SPUtils.getInstance().getString("language");

        // Each addItemType pairs a view-type number with a layout, and convert switches on the
        // same numbers, so a new row type needs both a registration here and a case there.
        addItemType(106, R.layout.banlance_mode_pro); //平衡
        addItemType(100, R.layout.rs_item_data_detail_1); //指标
        addItemType(101, R.layout.rs_item_wt_detail_new_exp_bar); //展开数据
        addItemType(114, R.layout.item_ruler_detail_head); //尺子
        addItemType(103, R.layout.footer_measure_detail); //底部
        addItemType(104, R.layout.footer_fat_part); //肢体数据
        addItemType(127, R.layout.footer_fat_part_v2_measure); //肢体数据
        this.user = userStart;
        this.weightInfo = weightInfoStart;
        this.unit = accountInfo.getWeight_unit();
        this.ballWith = SizeUtils.dp2px(15);
        this.accountInfo = accountInfo;
        this.color = SpHelper.getThemeColor();
        this.electrodeInfo = electrodeInfo;
        this.balance = bfaResult.getBalance();
        this.context = context;
        this.bfaResult = bfaResult;
    }

    public int getBfaType() {
        return bfaType;
    }

    public void setBfaType(int bfaType) {
        this.bfaType = bfaType;
    }

    /**
     * Read during binding, so set it before the data is displayed, or call notifyDataSetChanged
     * afterwards for it to take effect.
     */
    public void setFromMain(boolean fromMain) {
        isFromMain = fromMain;
    }

    public double getdLeftRightGap() {
        return dLeftRightGap;
    }

    /**
     * Pass the same per-side gap that the host layout uses. The bar width becomes (screen − 2 ×
     * gap − 24dp) × 0.9, so a wrong value shifts the ball against its scale.
     */
    public void setdLeftRightGap(double dLeftRightGap) {
        this.dLeftRightGap = dLeftRightGap;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Replacing the context changes where the 101 branch resolves explain resource names.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Binds one row by its view type. Every branch looks up its views again because holders are
     * recycled, and the final typeface pass runs after all text has been set.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        ballDrab = ThemeHelper.getShapeStype3(Color.parseColor("#ffffff"), SizeUtils.dp2px(2), color, SizeUtils.dp2px(10));

        switch (helper.getItemViewType()) {
            case 106: //平衡
                AppCompatTextView leftWeightPercent = helper.itemView.findViewById(R.id.left_weight_percent);
                AppCompatTextView rightWeightPercent = helper.itemView.findViewById(R.id.right_weight_percent);
                AppCompatTextView leftWeight = helper.itemView.findViewById(R.id.left_weight);
                AppCompatTextView rightWeight = helper.itemView.findViewById(R.id.right_weight);

                AppCompatTextView mFatPartTitle = helper.itemView.findViewById(R.id.balance_title);
                // The balance title is translated through the base adapter's mContext.
                mFatPartTitle.setText(ViewUtil.getTransText("key_balance_data", mContext, R.string.key_balance_data));

                LinearLayoutCompat.LayoutParams layoutParams1 = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                LinearLayoutCompat.LayoutParams layoutParams2 = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);

                // Bar width available in px is the full screen minus 30dp. With a 1080px screen at
                // density 3 that is 990px; a left share of 48.5% gives 480px, and the right bar
                // takes the remaining 510px.
                int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);

                leftWeightPercent.setBackgroundColor(SpHelper.getThemeColor());
                layoutParams1.width = (int) (width * balance.getLeft_percent() / 100.0);
                // The right width is the remainder, not its own percentage, so the two bars always
                // fill the width exactly. The right percent text is still read independently from
                // the balance.
                layoutParams2.width = width - layoutParams1.width;
                leftWeightPercent.setLayoutParams(layoutParams1);
                rightWeightPercent.setLayoutParams(layoutParams2);
                leftWeightPercent.setText(DecimalUtil.formatDouble1(balance.getLeft_percent()) + "%");
                rightWeightPercent.setText(DecimalUtil.formatDouble1(balance.getRight_percent()) + "%");
                rightWeightPercent.setTextColor(SpHelper.getThemeColor());

                // Temporary WeightInfo objects carry each side's kg, lb and scale divisions so the
                // shared UnitUtil formatter can render them in the account's weight unit.
                WeightInfo info1 = new WeightInfo();
                info1.setWeight_kg(balance.getLeft_weight_kg());
                info1.setWeight_lb(balance.getLeft_weight_lb());
                info1.setLb_scale_division(balance.getLb_scale_division());
                info1.setKg_scale_division(balance.getKg_scale_division());
                WeightInfo info2 = new WeightInfo();
                info2.setWeight_kg(balance.getRight_weight_kg());
                info2.setWeight_lb(balance.getRight_weight_lb());
                info2.setLb_scale_division(balance.getLb_scale_division());
                info2.setKg_scale_division(balance.getKg_scale_division());
                // Each side's text is prefixed with L: or R: and formatted with the same unit and
                // arguments.
                leftWeight.setText("L: ".concat(UnitUtil.getDisplayStr(info1, accountInfo.getWeight_unit(), 1, false)));
                rightWeight.setText("R: ".concat(UnitUtil.getDisplayStr(info2, accountInfo.getWeight_unit(), 1, false)));
                break;
            case 114: //尺子头部
                TextView tvTime = helper.itemView.findViewById(R.id.tv_ruler_detail_time);
                TextView rulerUnit = helper.itemView.findViewById(R.id.tv_ruler_detail_unit);

                // The header shows when the measurement was taken; the ruler unit label is set
                // only when account info exists.
                tvTime.setText(TimeFormatUtil.getTime(weightInfo.getMeasured_time()));
                if (accountInfo != null) {
                    rulerUnit.setText(RulerManager.getShowRulerUnitWithParentheses(accountInfo.getRuler_unit()));
                }
                break;
            case 127: //多频肢体数据
                // The container holds the analysis texts that a tap on the header toggles, and
                // header_status is the arrow showing its state.
                ViewGroup mHeader = helper.itemView.findViewById(R.id.header);
                ViewGroup mContainer = helper.itemView.findViewById(R.id.container);
                AppCompatImageView mHeaderStatus = helper.itemView.findViewById(R.id.header_status);
                AppCompatTextView mFatPartTitle1 = helper.itemView.findViewById(R.id.fat_part_title);
                mFatPartTitle1.setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));

                AppCompatImageView mBodyLoading = helper.itemView.findViewById(R.id.bf_body_loading);
                AppCompatImageView muBodyLoading = helper.itemView.findViewById(R.id.mu_body_loading);

                // Any language code containing zh selects body images with the _china suffix; a
                // null or empty language keeps the default images.
                boolean bLanguageIsZh = false;
                if (!TextUtils.isEmpty(language)) {
                    if (language.contains("zh")) {
                        bLanguageIsZh = true;
                    }
                }


                // Sex code 0 selects the male figures and any other value the female ones; the fat
                // and muscle diagrams always get the same image.
                if (user.getSex() == 0) {
                    if (bLanguageIsZh) {
                        mBodyLoading.setImageResource(R.drawable.ele_rs_man_v2_china);
                        muBodyLoading.setImageResource(R.drawable.ele_rs_man_v2_china);
                    } else {
                        mBodyLoading.setImageResource(R.drawable.ele_rs_man_v2);
                        muBodyLoading.setImageResource(R.drawable.ele_rs_man_v2);
                    }
                } else {
                    if (bLanguageIsZh) {
                        mBodyLoading.setImageResource(R.drawable.ele_rs_woman_v2_china);
                        muBodyLoading.setImageResource(R.drawable.ele_rs_woman_v2_china);
                    } else {
                        mBodyLoading.setImageResource(R.drawable.ele_rs_woman_v2);
                        muBodyLoading.setImageResource(R.drawable.ele_rs_woman_v2);
                    }
                }
                // This local context shadows the field and is used for the rating level and range
                // description lookups below.
                Context context = helper.itemView.getContext();

                //region 组件初始化
                AppCompatTextView right_arm_bfp = helper.itemView.findViewById(R.id.tv_right_arm_bfp);
                AppCompatTextView right_arm_bfm = helper.itemView.findViewById(R.id.tv_right_arm_bfm);
                AppCompatTextView left_arm_bfp = helper.itemView.findViewById(R.id.tv_left_arm_bfp);
                AppCompatTextView left_arm_bfm = helper.itemView.findViewById(R.id.tv_left_arm_bfm);
                AppCompatTextView trunk_bfp = helper.itemView.findViewById(R.id.tv_trunk_bfp);
                AppCompatTextView trunk_bfm = helper.itemView.findViewById(R.id.tv_trunk_bfm);
                AppCompatTextView right_leg_bfp = helper.itemView.findViewById(R.id.tv_right_leg_bfp);
                AppCompatTextView right_leg_bfm = helper.itemView.findViewById(R.id.tv_right_leg_bfm);
                AppCompatTextView left_leg_bfp = helper.itemView.findViewById(R.id.tv_left_leg_bfp);
                AppCompatTextView left_leg_bfm = helper.itemView.findViewById(R.id.tv_left_leg_bfm);

                AppCompatTextView right_arm_mup = helper.itemView.findViewById(R.id.tv_right_arm_mup);
                AppCompatTextView right_arm_mum = helper.itemView.findViewById(R.id.tv_right_arm_mum);
                AppCompatTextView left_arm_mup = helper.itemView.findViewById(R.id.tv_left_arm_mup);
                AppCompatTextView left_arm_mum = helper.itemView.findViewById(R.id.tv_left_arm_mum);
                AppCompatTextView trunk_mup = helper.itemView.findViewById(R.id.tv_trunk_mup);
                AppCompatTextView trunk_mum = helper.itemView.findViewById(R.id.tv_trunk_mum);
                AppCompatTextView right_leg_mup = helper.itemView.findViewById(R.id.tv_right_leg_mup);
                AppCompatTextView right_leg_mum = helper.itemView.findViewById(R.id.tv_right_leg_mum);
                AppCompatTextView left_leg_mup = helper.itemView.findViewById(R.id.tv_left_leg_mup);
                AppCompatTextView left_leg_mum = helper.itemView.findViewById(R.id.tv_left_leg_mum);

                AppCompatTextView right_arm_bfrn = helper.itemView.findViewById(R.id.tv_right_arm_bfrn);
                AppCompatTextView left_arm_bfrn = helper.itemView.findViewById(R.id.tv_left_arm_bfrn);
                AppCompatTextView trunk_bfrn = helper.itemView.findViewById(R.id.tv_trunk_bfrn);
                AppCompatTextView right_leg_bfrn = helper.itemView.findViewById(R.id.tv_right_leg_bfrn);
                AppCompatTextView left_leg_bfrn = helper.itemView.findViewById(R.id.tv_left_leg_bfrn);

                AppCompatTextView right_arm_murn = helper.itemView.findViewById(R.id.tv_right_arm_murn);
                AppCompatTextView left_arm_murn = helper.itemView.findViewById(R.id.tv_left_arm_murn);
                AppCompatTextView trunk_murn = helper.itemView.findViewById(R.id.tv_trunk_murn);
                AppCompatTextView right_leg_murn = helper.itemView.findViewById(R.id.tv_right_leg_murn);
                AppCompatTextView left_leg_murn = helper.itemView.findViewById(R.id.tv_left_leg_murn);

                //没有左右间距时，给数值加边距
                if (dLeftRightGap <= 0) {
                    // Only without an outer gap: the right-column and trunk values get a 5dp left
                    // margin, and the left-column values a 5dp right margin.
                    setTVMargin(true, right_arm_bfm, trunk_bfm, right_leg_bfm, right_arm_mum, trunk_mum, right_leg_mum);
                    setTVMargin(false, left_arm_bfm, left_leg_bfm, left_arm_mum, left_leg_mum);
                }

                // Every value falls back to 0.0 when there is no electrode data. The right-side
                // views read the lh, lf and left fields, the left-side views the rh, rf and right
                // fields, and the trunk the torso and all_body fields.
                double dRightBFR = electrodeInfo == null ? 0.0 : electrodeInfo.getLh_bfr();
                double dRightLeanMass = electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_arm_kg();

                double dLeftBFR = electrodeInfo == null ? 0.0 : electrodeInfo.getRh_bfr();
                double dLeftLeanMass = electrodeInfo == null ? 0.0 : electrodeInfo.getRight_arm_kg();

                double dTrunkBFR = electrodeInfo == null ? 0.0 : electrodeInfo.getTorso_bfr();
                double dTrunkLeanMass = electrodeInfo == null ? 0.0 : electrodeInfo.getAll_body_kg();

                double dRightLegBFR = electrodeInfo == null ? 0.0 : electrodeInfo.getLf_bfr();
                double dRightLegLeanMass = electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_leg_kg();

                double dLeftLegBFR = electrodeInfo == null ? 0.0 : electrodeInfo.getRf_bfr();
                double dLeftLegLeanMass = electrodeInfo == null ? 0.0 : electrodeInfo.getRight_leg_kg();

                double dRightROM = electrodeInfo == null ? 0.0 : electrodeInfo.getLh_rom();
                double dRightMuscleMass = electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_arm_muscle_kg();

                double dLeftROM = electrodeInfo == null ? 0.0 : electrodeInfo.getRh_rom();
                double dLeftMuscleMass = electrodeInfo == null ? 0.0 : electrodeInfo.getRight_arm_muscle_kg();

                double dTrunkROM = electrodeInfo == null ? 0.0 : electrodeInfo.getTorso_rom();
                double dTrunkMuscleMass = electrodeInfo == null ? 0.0 : electrodeInfo.getAll_body_muscle_kg();

                double dRightLegROM = electrodeInfo == null ? 0.0 : electrodeInfo.getLf_rom();
                double dRightLegMuscleMass = electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_leg_muscle_kg();

                double dLeftLegROM = electrodeInfo == null ? 0.0 : electrodeInfo.getRf_rom();
                double dLeftLegMuscleMass = electrodeInfo == null ? 0.0 : electrodeInfo.getRight_leg_muscle_kg();

                //endregion

                //region 数值处理
                right_arm_bfp.setText(CalcUtil.getOnePointPercentValue(dRightBFR));

                left_arm_bfp.setText(CalcUtil.getOnePointPercentValue(dLeftBFR));

                trunk_bfp.setText(CalcUtil.getOnePointPercentValue(dTrunkBFR));

                right_leg_bfp.setText(CalcUtil.getOnePointPercentValue(dRightLegBFR));

                left_leg_bfp.setText(CalcUtil.getOnePointPercentValue(dLeftLegBFR));

                // The mup views show the ROM percentages through the same percent formatter as the
                // fat rates above.
                right_arm_mup.setText(CalcUtil.getOnePointPercentValue(dRightROM));

                left_arm_mup.setText(CalcUtil.getOnePointPercentValue(dLeftROM));

                trunk_mup.setText(CalcUtil.getOnePointPercentValue(dTrunkROM));

                right_leg_mup.setText(CalcUtil.getOnePointPercentValue(dRightLegROM));

                left_leg_mup.setText(CalcUtil.getOnePointPercentValue(dLeftLegROM));

                //注意：单位和小数点位数
                right_arm_bfm.setText(CalcUtil.getWeightValueDisplay(dRightLeanMass, unit, 1, 0));
                // Every mass uses the account unit and the same extra arguments, so all ten
                // figures in the panel share one unit and format.
                left_arm_bfm.setText(CalcUtil.getWeightValueDisplay(dLeftLeanMass, unit, 1, 0));
                trunk_bfm.setText(CalcUtil.getWeightValueDisplay(dTrunkLeanMass, unit, 1, 0));

                right_leg_bfm.setText(CalcUtil.getWeightValueDisplay(dRightLegLeanMass, unit, 1, 0));
                left_leg_bfm.setText(CalcUtil.getWeightValueDisplay(dLeftLegLeanMass, unit, 1, 0));

                right_arm_mum.setText(CalcUtil.getWeightValueDisplay(dRightMuscleMass, unit, 1, 0));
                left_arm_mum.setText(CalcUtil.getWeightValueDisplay(dLeftMuscleMass, unit, 1, 0));

                trunk_mum.setText(CalcUtil.getWeightValueDisplay(dTrunkMuscleMass, unit, 1, 0));

                right_leg_mum.setText(CalcUtil.getWeightValueDisplay(dRightLegMuscleMass, unit, 1, 0));
                left_leg_mum.setText(CalcUtil.getWeightValueDisplay(dLeftLegMuscleMass, unit, 1, 0));

                //endregion

                //region 等级
                right_arm_bfrn.setText(CalcUtil.getRateLevel(context, dRightBFR));
                // Each part's rating text comes from the same percentage shown above it, so a 0.0
                // fallback also yields the rating for zero.
                left_arm_bfrn.setText(CalcUtil.getRateLevel(context, dLeftBFR));
                trunk_bfrn.setText(CalcUtil.getRateLevel(context, dTrunkBFR));
                right_leg_bfrn.setText(CalcUtil.getRateLevel(context, dRightLegBFR));
                left_leg_bfrn.setText(CalcUtil.getRateLevel(context, dLeftLegBFR));

                right_arm_murn.setText(CalcUtil.getRateLevel(context, dRightROM));
                left_arm_murn.setText(CalcUtil.getRateLevel(context, dLeftROM));
                trunk_murn.setText(CalcUtil.getRateLevel(context, dTrunkROM));
                right_leg_murn.setText(CalcUtil.getRateLevel(context, dRightLegROM));
                left_leg_murn.setText(CalcUtil.getRateLevel(context, dLeftLegROM));
                //endregion

                //点击标题展开或收起分析文字
                mHeader.setOnClickListener(mView -> {
                    // Only GONE and VISIBLE are toggled, so a container left INVISIBLE would
                    // ignore taps. The arrow follows the container: up when open, down when
                    // closed.
                    switch (mContainer.getVisibility()) {
                        case View.GONE: {
                            mContainer.setVisibility(View.VISIBLE);
                            mHeaderStatus.setImageResource(R.drawable.arrow_up);
                            break;
                        }
                        case View.VISIBLE: {
                            mContainer.setVisibility(View.GONE);
                            mHeaderStatus.setImageResource(R.drawable.arrow_down);
                            break;
                        }
                    }
                });


                //分析
                AppCompatTextView mKeyAnalysisValue = helper.itemView.findViewById(R.id.key_analysis_value);
                // The fat range description comes from a fixed segmental range, while the muscle
                // description combines an arm range that depends on the user with a trunk/leg
                // range.
                mKeyAnalysisValue.setText(ViewUtil.getTransText("key_analysis_value", mContext, R.string.key_analysis_value));
                helper.setText(R.id.bf_analysis, ViewUtil.getTransText("key_body_fat_rate_analysis", mContext, R.string.key_body_fat_rate_analysis));
                helper.setText(R.id.bf_standard, ReportRangeUtil.getSegmentalFatDescription(context, ReportRangeUtil.getSegmentalFatRange()));
                helper.setText(R.id.mu_analysis, ViewUtil.getTransText("key_muscle_mass_analysis", mContext, R.string.key_muscle_mass_analysis));
                helper.setText(R.id.mu_standard, ReportRangeUtil.getSegmentalMuscleDescription(context, ReportRangeUtil.getSegmentalMuscleArmRange(user), ReportRangeUtil.getSegmentalMuscleTrunkLegRange()));
                break;
            case 104: //肢体数据

                // On the main screen, the panel's outer padding is removed and the header gets
                // 15dp on its left, top and right instead.
                if (isFromMain) {
                    ConstraintLayout rootFooterFatPart = helper.itemView.findViewById(R.id.cl_root_footer_fat_part);
                    rootFooterFatPart.setPadding(0, 0, 0, 0);
                    ViewGroup mainHeader = helper.itemView.findViewById(R.id.header);
                    int headerPadding = SizeUtils.dp2px(15);
                    mainHeader.setPadding(headerPadding, headerPadding, headerPadding, 0);
                }

                AppCompatImageView list_body_fat_rate_analysis_image = helper.itemView.findViewById(R.id.body_loading);

                helper.setText(R.id.fat_part_title, ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));

                //region 人体图
                if (user.getSex() == 0) {
                    // A positive heart rate selects the figure that includes the heart; zero or
                    // below uses the figure without it, matching the heart labels that are hidden
                    // further down.
                    if (weightInfo.getHr() > 0) {
                        list_body_fat_rate_analysis_image.setImageResource(R.drawable.ele_rs_man);
                    } else {
                        list_body_fat_rate_analysis_image.setImageResource(R.drawable.ele_rs_man_no_heart);
                    }
                } else {
                    if (weightInfo.getHr() > 0) {
                        list_body_fat_rate_analysis_image.setImageResource(R.drawable.ele_rs_woman);
                    } else {
                        list_body_fat_rate_analysis_image.setImageResource(R.drawable.ele_rs_woman_no_heart);
                    }
                }
                //endregion
                //region 初始化组件
                AppCompatTextView centerBody = helper.itemView.findViewById(R.id.centerBody);
                AppCompatTextView centerBodyMuscle = helper.itemView.findViewById(R.id.centerBodyMuscle);
                AppCompatTextView leftHand = helper.itemView.findViewById(R.id.leftHand);
                AppCompatTextView leftHandMuscle = helper.itemView.findViewById(R.id.leftHandMuscle);
                AppCompatTextView leftLeg = helper.itemView.findViewById(R.id.leftLeg);
                AppCompatTextView leftLegMuscle = helper.itemView.findViewById(R.id.leftLegMuscle);

                AppCompatTextView rightHand = helper.itemView.findViewById(R.id.rightHand);
                AppCompatTextView rightHandMuscle = helper.itemView.findViewById(R.id.rightHandMuscle);
                AppCompatTextView rightLeg = helper.itemView.findViewById(R.id.rightLeg);
                AppCompatTextView rightLegMuscle = helper.itemView.findViewById(R.id.rightLegMuscle);

                AppCompatTextView heart = helper.itemView.findViewById(R.id.heart);
                AppCompatTextView heartIndex = helper.itemView.findViewById(R.id.heartIndex);

                //环境语言为zh时，使用中文的左右标识
                boolean bLanguageIsZh21 = false;
                if (!TextUtils.isEmpty(language)) {
                    if (language.contains("zh")) {
                        bLanguageIsZh21 = true;
                    }
                }
                // For zh, the right-slot images get the ele_left_china drawable and the left-slot
                // images ele_right_china; other languages keep the layout's images.
                if (bLanguageIsZh21) {
                    AppCompatImageView rightIv1 = helper.itemView.findViewById(R.id.rightIv1);
                    AppCompatImageView rightIv2 = helper.itemView.findViewById(R.id.rightIv2);
                    AppCompatImageView leftIv1 = helper.itemView.findViewById(R.id.leftIv1);
                    AppCompatImageView leftIv2 = helper.itemView.findViewById(R.id.leftIv2);

                    rightIv1.setImageResource(R.drawable.ele_left_china);
                    rightIv2.setImageResource(R.drawable.ele_left_china);
                    leftIv1.setImageResource(R.drawable.ele_right_china);
                    leftIv2.setImageResource(R.drawable.ele_right_china);
                }
                //endregion


                Context currentContext = helper.itemView.getContext();
                String bfr = ViewUtil.getTransText("bfr", currentContext, R.string.bfr);
                String muscleRom = "";
                // A language containing ko uses a fixed Korean label for muscle mass instead of
                // the translated rom_mass text.
                if (language.contains("ko")) {
                    muscleRom = "골격근량";
                } else {
                    muscleRom = ViewUtil.getTransText("rom_mass", currentContext, R.string.rom_mass);
                }
                //添加头符号
                bfr = bfr + ":";
                // Both labels get a trailing colon so that each view reads label:value.
                muscleRom = muscleRom + ":";
                // Here the left views use the lh, lf and left fields and the right views the rh,
                // rf and right fields, with 0.0 when there is no electrode data.
                centerBody.setText(bfr + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getTorso_bfr()));
                leftHand.setText(bfr + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getLh_bfr()));
                leftLeg.setText(bfr + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getLf_bfr()));
                rightHand.setText(bfr + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getRh_bfr()));
                rightLeg.setText(bfr + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getRf_bfr()));

                centerBodyMuscle.setText(muscleRom + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : electrodeInfo.getAll_body_muscle_kg(), unit, 1, 0));
                leftHandMuscle.setText(muscleRom + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_arm_muscle_kg(), unit, 1, 0));
                leftLegMuscle.setText(muscleRom + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_leg_muscle_kg(), unit, 1, 0));
                rightHandMuscle.setText(muscleRom + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : electrodeInfo.getRight_arm_muscle_kg(), unit, 1, 0));
                rightLegMuscle.setText(muscleRom + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : electrodeInfo.getRight_leg_muscle_kg(), unit, 1, 0));


                //region 心率
                if (weightInfo.getHr() > 0) {
                    heart.setVisibility(View.VISIBLE);
                    heartIndex.setVisibility(View.VISIBLE);

                    String bpm = ViewUtil.getTransText("bpm", mContext, R.string.bpm);
                    // The heart rate shows as its value followed by the translated bpm unit. The
                    // cardiac index is computed from heart rate, the user's height and the weight
                    // in kg, with an L/Min/M² suffix.
                    heart.setText(weightInfo.getHr() + bpm);
                    heartIndex.setText(NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg()) + "L/Min/M\u00B2");
                } else {
                    // Without a heart rate, both heart labels are GONE so they take no space.
                    heart.setVisibility(View.GONE);
                    heartIndex.setVisibility(View.GONE);
                }
                //endregion

                //点击标题展开或收起分析文字
                ViewGroup mHeader1 = helper.itemView.findViewById(R.id.header);
                ViewGroup mContainer1 = helper.itemView.findViewById(R.id.container);
                AppCompatImageView mHeaderStatus1 = helper.itemView.findViewById(R.id.header_status);

                AppCompatTextView mKeyAnalysisValue1 = helper.itemView.findViewById(R.id.key_analysis_value);
                mKeyAnalysisValue1.setText(ViewUtil.getTransText("key_analysis_value", mContext, R.string.key_analysis_value));

                // Korean hides the analysis label and the arrow and sets no header listener in
                // this bind, so the panel offers no toggle there.
                if (SpHelper.getLanguage().contains("ko")) {
                    //韩语
                    mKeyAnalysisValue1.setVisibility(View.GONE);
                    mHeaderStatus1.setVisibility(View.GONE);
                } else {
                    mHeader1.setOnClickListener(mView -> {
                        switch (mContainer1.getVisibility()) {
                            case View.GONE: {
                                mContainer1.setVisibility(View.VISIBLE);
                                mHeaderStatus1.setImageResource(R.drawable.arrow_up);
                                break;
                            }
                            case View.VISIBLE: {
                                mContainer1.setVisibility(View.GONE);
                                mHeaderStatus1.setImageResource(R.drawable.arrow_down);
                                break;
                            }
                        }
                    });
                }

                break;
            case 103: //底部
                // The footer text is always set; the print button depends on the checks below.
                helper.setText(R.id.detail_normal_footer, ViewUtil.getTransText("tips_measure_result", helper.itemView.getContext(), R.string.tips_measure_result));

                //韩语不显示报告
                if (!SpHelper.getLanguage().contains("ko")) {
                    // The ADC list string is parsed into numbers. The print container and button
                    // are set up only when the list holds exactly 10 values and DataUtil.hasAllImp
                    // accepts them, so 9 or 11 entries leave them untouched.
                    List<Double> adcArray = DataUtil.adcListStrToList(weightInfo.getAdc_list());

                    //10个阻抗值都有时才显示报告打印按钮
                    if (adcArray.size() == 10 && DataUtil.hasAllImp(adcArray)) {
                        helper.setGone(R.id.body_report_print_container, true);
                        helper.setText(R.id.body_report_print, ViewUtil.getTransText("report_print", helper.itemView.getContext(), R.string.report_print));
                        helper.itemView.findViewById(R.id.body_report_print).setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));

                        helper.setOnClickListener(R.id.body_report_print, v -> {
                            // A tap starts the report screen with the measurement, electrode data
                            // and user under the keys weight, ele and user.
                            Intent intent = new Intent(helper.itemView.getContext(), ReportShowActivity.class);
                            //传参
                            intent.putExtra("weight", weightInfo);
                            intent.putExtra("ele", electrodeInfo);
                            intent.putExtra("user", user);
                            helper.itemView.getContext().startActivity(intent);
                        });
                    }
                }
                break;
            case 100: //指标，每行三个
                // Tile row: each of the three slots is optional, and an empty slot is INVISIBLE
                // rather than GONE so that the remaining tiles keep their column positions.
                RsMultiMeasureInfo multiInfo = (RsMultiMeasureInfo) item;
                helper.itemView.findViewById(R.id.ll_one).setVisibility(multiInfo.getMeasureInfoOne() == null ? View.INVISIBLE : View.VISIBLE);
                helper.itemView.findViewById(R.id.ll_two).setVisibility(multiInfo.getMeasureInfoTwo() == null ? View.INVISIBLE : View.VISIBLE);
                helper.itemView.findViewById(R.id.v_line_two).setVisibility(multiInfo.getMeasureInfoTwo() == null ? View.INVISIBLE : View.VISIBLE);
                helper.itemView.findViewById(R.id.ll_three).setVisibility(multiInfo.getMeasureInfoThree() == null ? View.INVISIBLE : View.VISIBLE);
                helper.itemView.findViewById(R.id.v_line_three).setVisibility(multiInfo.getMeasureInfoThree() != null ? View.VISIBLE : View.INVISIBLE);
                // The divider shows only while the row is collapsed, and on the main screen it is
                // also hidden for the last row. Example: from main with 5 items, the collapsed row
                // at position 4 has no divider; off main it keeps one.
                helper.itemView.findViewById(R.id.v_line).setVisibility(!multiInfo.isExpanded()
                        && (helper.getLayoutPosition() != getData().size() - 1 || !isFromMain) ? View.VISIBLE : View.GONE);

                if (multiInfo.getMeasureInfoOne() != null) {
                    MeasureInfo itemOne = (MeasureInfo) multiInfo.getMeasureInfoOne();
                    helper.setImageResource(R.id.iv_one, itemOne.getIconId())
                            .setText(R.id.tv_one_value, itemOne.getValue())
                            .setText(R.id.tv_one_name, ViewUtil.getTransText(itemOne.getNameId()));
                    // Each tap passes its column index 0, 1 or 2 so that the opened detail row can
                    // point its triangle at the tapped tile.
                    helper.itemView.findViewById(R.id.ll_one).setOnClickListener(v -> setOnClickExpand(helper, multiInfo, itemOne, 0));
                } else {
                    // The listener is cleared because holders are recycled; otherwise an empty
                    // slot could keep a tap handler from an earlier row.
                    helper.itemView.findViewById(R.id.ll_one).setOnClickListener(null);
                }
                if (multiInfo.getMeasureInfoTwo() != null) {
                    MeasureInfo itemTwo = (MeasureInfo) multiInfo.getMeasureInfoTwo();
                    helper.setImageResource(R.id.iv_two, itemTwo.getIconId())
                            .setText(R.id.tv_two_value, itemTwo.getValue())
                            .setText(R.id.tv_two_name, ViewUtil.getTransText(itemTwo.getNameId()));
                    helper.itemView.findViewById(R.id.ll_two).setOnClickListener(v -> setOnClickExpand(helper, multiInfo, itemTwo, 1));
                } else {
                    helper.itemView.findViewById(R.id.ll_two).setOnClickListener(null);
                }
                if (multiInfo.getMeasureInfoThree() != null) {
                    MeasureInfo itemThree = (MeasureInfo) multiInfo.getMeasureInfoThree();
                    helper.setImageResource(R.id.iv_three, itemThree.getIconId())
                            .setText(R.id.tv_three_value, itemThree.getValue())
                            .setText(R.id.tv_three_name, ViewUtil.getTransText(itemThree.getNameId()));
                    helper.itemView.findViewById(R.id.ll_three).setOnClickListener(v -> setOnClickExpand(helper, multiInfo, itemThree, 2));
                } else {
                    helper.itemView.findViewById(R.id.ll_three).setOnClickListener(null);
                }
                break;
            case 101: //展开的数据条
                // Detail row inserted under a tile row; its sub-item type keys every lookup into
                // bfaResult's tables below.
                MeasureSebitem sebitem = (MeasureSebitem) item;
                int subItemType = sebitem.getSubItemType();
                View childRoot = helper.itemView.findViewById(R.id.detail_child_root);
                AppCompatTextView eleMin = helper.itemView.findViewById(R.id.ele_min);
                AppCompatTextView eleMax = helper.itemView.findViewById(R.id.ele_max);
                // The detail card gets a light grey background with an 8dp corner radius.
                childRoot.setBackground(ThemeHelper.getShape(ColorUtils.getColor(R.color.gray_f4f4f4), SizeUtils.dp2px(8)));

                int layoutPosition = helper.getLayoutPosition();
                // The bottom line is transparent on the main screen and white elsewhere. It shows
                // on the second-to-last row when the last row is the footer (type 103), or on the
                // last row when from main. Example: 8 items ending in a footer → shown at position
                // 6.
                helper.itemView.findViewById(R.id.v_line_bottom).setBackgroundColor(isFromMain ? Color.TRANSPARENT : Color.WHITE);
                //最后一条数据（后面是底部或来自首页）显示底线
                helper.itemView.findViewById(R.id.v_line_bottom).setVisibility(
                        (layoutPosition == getData().size() - 2 && getData().get(getData().size() - 1).getItemType() == 103)
                                || (isFromMain && layoutPosition == getData().size() - 1) ? View.VISIBLE : View.GONE);

                //三角指向展开的格子
                helper.itemView.findViewById(R.id.iv_one_triangle).setVisibility(preExpandGridPos == 0 ? View.VISIBLE : View.INVISIBLE);
                // Every detail row reads the shared column index, and only one row is open at a
                // time, so the visible triangle sits under the tapped tile.
                helper.itemView.findViewById(R.id.iv_two_triangle).setVisibility(preExpandGridPos == 1 ? View.VISIBLE : View.INVISIBLE);
                helper.itemView.findViewById(R.id.iv_three_triangle).setVisibility(preExpandGridPos == 2 ? View.VISIBLE : View.INVISIBLE);

                // An explain id of 0 means no tip. Otherwise the resource's entry name is used as
                // the translation key, with the resource id also passed.
                if (sebitem.getExplainResourceId() != 0) {
                    helper.setText(R.id.tv_standard_tips, ViewUtil.getTransText(
                            this.context.getResources().getResourceEntryName(sebitem.getExplainResourceId()),
                            this.context, sebitem.getExplainResourceId()));
                } else {
                    helper.setText(R.id.tv_standard_tips, "");
                }

                View ball = helper.itemView.findViewById(R.id.v_ball);
                // hideRange hides the whole top section above the bar.
                helper.itemView.findViewById(R.id.topRoot).setVisibility(sebitem.isHideRange() ? View.GONE : View.VISIBLE);

                // Ball colour is the current display colour for this sub-item type, falling back
                // to the theme colour; only the bar-coloured style uses it, while the plain style
                // uses the theme colour.
                int ballColor = color;
                Integer displayColor = bfaResult.getCurrentDisplayColor().get(subItemType);
                if (displayColor != null) {
                    ballColor = displayColor;
                }
                // Bar-coloured items get a 10dp ball, others 15dp. ballWith must be updated here,
                // before the offset is computed below, or the offset would use the previous row's
                // size.
                if (sebitem.isSupportBarColor()) {
                    ViewGroup.LayoutParams ballLayoutParams = ball.getLayoutParams();
                    ballLayoutParams.width = SizeUtils.dp2px(10);
                    ballLayoutParams.height = SizeUtils.dp2px(10);
                    ballWith = SizeUtils.dp2px(10);
                    ball.setLayoutParams(ballLayoutParams);
                    ballDrab = ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(2.5F), ballColor, SizeUtils.dp2px(5));
                } else {
                    ViewGroup.LayoutParams ballLayoutParams = ball.getLayoutParams();
                    ballLayoutParams.width = SizeUtils.dp2px(15);
                    ballLayoutParams.height = SizeUtils.dp2px(15);
                    ball.setLayoutParams(ballLayoutParams);
                    ballDrab = ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(2), color, SizeUtils.dp2px(10));
                    ballWith = SizeUtils.dp2px(15);
                }
                ball.setBackground(ballDrab);

                // Usable bar width in px is (screen − 2 × gap − 24dp) × 0.9. Example: a 1080px
                // screen, gap 0 and density 3 give (1080 − 72) × 0.9 = 907.2px.
                double barWidth = (ScreenUtils.getScreenWidth() - dLeftRightGap * 2 - SizeUtils.dp2px(24)) * 0.9;
                HashMap<Integer, Integer> decimalMap = bfaResult.getDecimalMap();
                HashMap<Integer, Integer> unitTypeMap = bfaResult.getUnitType();
                double[] range = bfaResult.getBodyIndexSupportRange().get(sebitem.getSubItemType());
                // Without a range table for this type, the bar, labels and ball are not updated;
                // only the min/max texts below are still set.
                if (range != null && range.length > 0) {
                    Integer decimalValue = decimalMap.get(sebitem.getSubItemType());
                    // Missing decimals default to 1 and a missing unit type to -1 before the range
                    // labels are built.
                    int decimal = decimalValue != null ? decimalValue : 1;
                    Integer rangeUnitType = unitTypeMap.get(sebitem.getSubItemType());
                    if (rangeUnitType == null) {
                        rangeUnitType = -1;
                    }
                    DynamicConstraintLayout rangeLayout = helper.itemView.findViewById(R.id.range_ll);
                    DynamicLinearLayout barLayout = helper.itemView.findViewById(R.id.bar_ll);
                    DynamicLinearLayout displayLayout = helper.itemView.findViewById(R.id.display_ll);

                    // For report data, range labels are drawn except for types 11 and 22, which
                    // are cleared. Otherwise the labels are cleared and redrawn unless the item
                    // hides range values.
                    if (ReportRangeUtil.isReportData(weightInfo, SpHelper.getLanguage())) {
                        if (sebitem.getSubItemType() != 11 && sebitem.getSubItemType() != 22) {
                            rangeLayout.addRangeTv(range, decimal, rangeUnitType, sebitem.getSubItemType());
                        } else {
                            rangeLayout.removeAllViews();
                        }
                    } else {
                        rangeLayout.removeAllViews();
                        if (!sebitem.isHideRangeValue()) {
                            rangeLayout.addRangeTv(range, decimal, rangeUnitType, sebitem.getSubItemType());
                        }
                    }

                    String[] displays = bfaResult.getBodyIndexSupportDisplay().get(subItemType);
                    // Display labels are cleared first so that a recycled row never shows the
                    // previous item's labels; they are rebuilt only when this type has any.
                    displayLayout.removeAllViews();
                    if (displays != null) {
                        displayLayout.addDisplayTextView(displays);
                    }
                    int[] barColors = bfaResult.getBodyIndexSupportColor().get(subItemType);
                    if (barColors != null) {
                        barLayout.addBar(barColors, sebitem.isSupportBarColor());
                    }
                    // The ball's offset is computed from the item's value, its decimals, the
                    // range, the bar width and the ball width, then animated into place.
                    moveTheBall((float) ViewUtil.adapterBallScrollX(sebitem.getSuValue(), decimal, range, barWidth, ballWith), ball);
                }

                // Min and max labels are hidden only when both bounds are exactly 0.0; a single
                // non-zero bound shows both labels.
                if (sebitem.getMax() == 0.0 && sebitem.getMin() == 0.0) {
                    eleMin.setVisibility(View.GONE);
                    eleMax.setVisibility(View.GONE);
                } else {
                    eleMin.setVisibility(View.VISIBLE);
                    eleMax.setVisibility(View.VISIBLE);
                    eleMin.setText(sebitem.getMinDisplay());
                    eleMax.setText(sebitem.getMaxDisplay());
                }
                break;
        }
        // Runs after every branch so that all texts set above also get the app typeface.
        ThemeHelper.setAllTextViewTypeface(helper.itemView);
    }

    /**
     * 控制展开哪个ui
     */
    private void setOnClickExpand(BaseViewHolder helper, RsMultiMeasureInfo multiItem, MeasureInfo gridValue, int nGridPosition) {
        // Tiles that are not expandable or hold a value of 0 or less do nothing. Tapping the same
        // tile in the open row closes it; another tile in that row collapses the row and reopens
        // it with the new sub-items; a tile in another row closes the open row first.
        if (!gridValue.isExpandable() || gridValue.getOrgValue() <= 0.0) {
            //不可以展开的
            return;
        }
        // The layout position is read at tap time rather than captured at bind time, because
        // expanding or collapsing other rows shifts positions.
        int position = helper.getLayoutPosition();
        if (multiItem.isExpanded()) {
            collapse(position);
            preExpandPos = -1;
            // Sub-item lists are compared by reference: tapping the tile that is already open
            // yields the same list, so the row just stays closed.
            if (multiItem.getSubItems() == gridValue.getSubItems()) {
                return;
            } else {
                preExpandGridPos = nGridPosition;
                multiItem.setSubItems(gridValue.getSubItems());
                if (preExpandPos != -1) {
                    collapse(preExpandPos);
                    if (position > preExpandPos) {
                        position = position - 1;
                    }
                }
                expand(position);
                preExpandPos = position;
            }
        } else {
            preExpandGridPos = nGridPosition;

            multiItem.setSubItems(gridValue.getSubItems());
            // Collapsing an earlier open row removes its detail row above this one, so the
            // position drops by one. Example: row 2 is open with its detail at 3; a tap on row 4
            // collapses row 2, the tapped row moves to 3, and 3 is expanded and stored.
            if (preExpandPos != -1) {
                collapse(preExpandPos);
                if (position > preExpandPos) {
                    position = position - 1;
                }
            }
            expand(position);
            // Stores the new open row so that the next tap can collapse it.
            preExpandPos = position;
        }
    }

    /**
     * 移动小球
     *
     * @param translateX 位移量
     * @param ball       小球的view
     */
    private void moveTheBall(float translateX, View ball) {
        // For a language containing ar, the offset is negated so the ball moves the opposite way,
        // as in right-to-left layouts. The move animates over 500ms from the ball's current
        // translation.
        ObjectAnimator animator;
        if (language.contains("ar")) {
            animator = ObjectAnimator.ofFloat(ball, "translationX", -translateX);
        } else {
            animator = ObjectAnimator.ofFloat(ball, "translationX", translateX);
        }
        animator.setDuration(500);
        animator.start();
    }

    /**
     * @param isLeft 是否添加左边距
     * @param views  TextView
     */
    private void setTVMargin(boolean isLeft, TextView... views) {
        // Each view's layout params are cast to ConstraintLayout params, so every view passed must
        // sit directly in a ConstraintLayout. The 5dp margin goes on the left when isLeft is true
        // and on the right otherwise; the other margins are left unchanged.
        for (TextView view : views) {
            int margin = SizeUtils.dp2px(5);
            ConstraintLayout.LayoutParams LP = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            if (isLeft) {
                LP.leftMargin = margin;
            } else {
                LP.rightMargin = margin;
            }
            view.setLayoutParams(LP);
        }
    }
}
