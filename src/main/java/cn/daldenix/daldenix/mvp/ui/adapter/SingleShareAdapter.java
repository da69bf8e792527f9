/*
 * Binds a shareable report for a single measurement into a list with several item types: a header,
 * one row per body metric, a segmental limb panel in one of two layouts, a left/right balance
 * panel and a footer. The constructor stores the user, measurement, account, electrode and balance
 * objects. It also derives the unit, theme color, standard type, language and Korean scale flags
 * once. convert then reads only these fields, so each ViewTypeInfo supplies just its item type
 * and, for metric rows, a metric type code. A metric row shows a label, a formatted value and a
 * status word; the status comes from NewHealthRange cut-offs, or from ReportRangeUtil text when
 * isReport is set.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcBfrGrade;
import cn.daldenix.daldenix.calc.CalcBmiGrade;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.calc.Igirl1V2Util;
import cn.daldenix.daldenix.calc.Igrip2Util;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.T9CalcUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.ViewTypeInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The base adapter picks each item's layout from its ViewTypeInfo item type, so every list element
 * must carry one of the six keys registered in the constructor; convert's default branch binds
 * nothing for any other key.
 */
public class SingleShareAdapter extends BaseMultiItemQuickAdapter<ViewTypeInfo, BaseViewHolder> {

    /**
     * Weight unit code stored at construction and passed to every mass formatter in both segmental
     * panels; several metric rows read accountInfo.getWeight_unit() again at bind time, so a unit
     * change on accountInfo after construction reaches those rows but not the panels.
     */
    private int unit;
    private Context context;
    /**
     * Theme color read once from SpHelper and used for the header and footer backgrounds and the
     * value text of metric rows; the balance bar reads SpHelper.getThemeColor() again at bind time
     * instead.
     */
    private int themeColor;
    /**
     * Left/right weight split, dereferenced without a null check in the 106 branch, so it must be
     * non-null whenever a balance item is in the list.
     */
    private Balance balance;
    private User user;
    /**
     * Standard-type code taken from SpHelper.calStanType() at construction; many metric rows call
     * SpHelper.calStanType() again while binding, so the two can differ if the preference changes
     * while this adapter is alive.
     */
    private int calType;
    /**
     * The one measurement every row and panel reads; the WeightInfo inside each list item is
     * consulted only for its type code.
     */
    private WeightInfo weightInfo;
    private List<ViewTypeInfo> data;
    private AccountInfo accountInfo;
    /**
     * Result of KoreaUtil.addBean for the language and measurement; it selects the KoreaUtil paths
     * in the protein, water and skeletal muscle rows and is passed into several range lookups.
     */
    private boolean isKoEleScale;
    /**
     * Segmental readings. The v2 panel substitutes zeros when this is null, but the 63 panel calls
     * its getters directly, so a 63 item needs electrode data.
     */
    private ElectrodeInfo electrodeInfo;
    /**
     * Result of T8V2Util.getAnswer for the user, computed once and handed unchanged to each
     * KoreaUtil calculator called here: getKoPpContain, getKoWaterContain, get8eleBsrContain,
     * getMinerals, getWhr and getKoRomKg.
     */
    private int[] answer;
    private boolean isT9Scale;
    private boolean isT8Scale;
    private boolean isIgrip2;
    private boolean isIgrip1V2;

    /**
     * Starts as UNKNOW and is overwritten in the constructor; several rows test for UNKNOW to
     * decide whether to keep or blank a status, and the value is passed into most NewHealthRange
     * lookups.
     */
    private KoScaleType koScaleType = KoScaleType.UNKNOW;

    /**
     * When true, metric rows replace their NewHealthRange status with ReportRangeUtil text built
     * from standerRange. Where a row also blanks its status, the order of the two writes decides
     * the result: body age writes the report text last, basal metabolism writes the blank last.
     */
    boolean isReport = false;

    /**
     * Language code read from SPUtils under the key "language". Rows test it with contains("zh")
     * and contains("ko") but also with equals("pt") and equals("ko"), so a value that merely
     * includes "ko" passes the contains tests and fails the equals tests.
     */
    private String language;

    /**
     * Registers the six layouts before anything else, then stores the inputs and derives every
     * flag once. Later preference changes do not reach these values until a new adapter is built.
     * accountInfo must be non-null because getWeight_unit is called on it here.
     */
    public SingleShareAdapter(Context context, List<ViewTypeInfo> data, User user, WeightInfo weightInfo, AccountInfo accountInfo, ElectrodeInfo electrodeInfo, Balance balance, boolean isReport) {
        // The list goes to the base adapter, which uses it for the item count and the per-position
        // type lookup.
        super(data);
        addItemType(59, R.layout.share_head_view);
        addItemType(60, R.layout.share_footer_view);
        addItemType(61, R.layout.item_share_data_detail);
        addItemType(63, R.layout.footer_fat_part);
        addItemType(64, R.layout.footer_fat_part_v2);
        addItemType(106, R.layout.banlance_mode_pro);
        // Read first because isKoEleScale, the scale checks and koScaleType below all take the
        // language as input.
        language = SPUtils.getInstance().getString("language");
        this.context = context;
        this.data = data;
        this.weightInfo = weightInfo;
        this.accountInfo = accountInfo;
        this.user = user;
        this.balance = balance;
        unit = accountInfo.getWeight_unit();
        themeColor = SpHelper.getThemeColor();
        calType = SpHelper.calStanType();
        this.electrodeInfo = electrodeInfo;
        // Depends on language and weightInfo, so it must stay after both are assigned above;
        // koScaleType is derived from the same pair.
        isKoEleScale = KoreaUtil.addBean(language, weightInfo);
        answer = T8V2Util.getAnswer(user);
        isT9Scale = T9CalcUtil.isT9Scale(this.weightInfo, language);
        isT8Scale = T8V2Util.isT8Scale(this.weightInfo, language);
        isIgrip2 = Igrip2Util.isIgrip2(this.weightInfo, language);
        isIgrip1V2 = Igirl1V2Util.isIgirp1V2Scale(this.weightInfo, language);
        koScaleType = KoreaUtil.getKoScaleType(this.weightInfo, language);
        this.isReport = isReport;
    }

    /**
     * Dispatches on the holder's view type, which the base adapter resolved from the item's type
     * key; only the metric branch looks at the item itself.
     */
    @Override
    protected void convert(BaseViewHolder helper, ViewTypeInfo item) {
        // The view type equals the key passed to addItemType, so the case labels must match the
        // constructor's registrations.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            // Header: the root takes the stored theme color, the avatar loader receives the user's
            // sex together with the photo, and the measured time is formatted by
            // TimeFormatUtil.getTime.
            case 59: {
            //头部
                AppCompatImageView iv_avatar = helper.itemView.findViewById(R.id.iv_avatar);
                LinearLayoutCompat single_share_top_root = helper.itemView.findViewById(R.id.single_share_top_root);
                single_share_top_root.setBackgroundColor(themeColor);

                helper.setText(R.id.user_name, user.getNickname());

                ImageLoaderUtil.loadUserAvatar(context, user.getPhoto(), iv_avatar, user.getSex());

                String tiemStr = TimeFormatUtil.getTime(weightInfo.getMeasured_time());
                helper.setText(R.id.tv_time, tiemStr);
                break;
            }

            // Second segmental panel layout. It accepts a null electrodeInfo by reading zeros,
            // shows both percentage and mass for fat and for muscle in every segment, and adds a
            // range evaluation word for each segment.
            case 64: {

                AppCompatImageView bf_body_loading = helper.itemView.findViewById(R.id.bf_body_loading);
                AppCompatImageView mu_body_loading = helper.itemView.findViewById(R.id.mu_body_loading);
                AppCompatTextView fat_part_title = helper.itemView.findViewById(R.id.fat_part_title);
                fat_part_title.setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));

                // TextUtils.isEmpty also covers a null language, so contains is only reached with
                // a non-empty value; a language containing "zh" selects the china drawables.
                boolean isCh = !TextUtils.isEmpty(language) && language.contains("zh");
                // Sex code 0 selects the man drawable and any other code the woman drawable; the
                // fat figure and the muscle figure always get the same image.
                if (user.getSex() == 0) {
                    bf_body_loading.setImageResource(isCh ? R.drawable.ele_rs_man_v2_china : R.drawable.ele_rs_man_v2);
                    mu_body_loading.setImageResource(isCh ? R.drawable.ele_rs_man_v2_china : R.drawable.ele_rs_man_v2);
                } else {
                    bf_body_loading.setImageResource(isCh ? R.drawable.ele_rs_woman_v2_china : R.drawable.ele_rs_woman_v2);
                    mu_body_loading.setImageResource(isCh ? R.drawable.ele_rs_woman_v2_china : R.drawable.ele_rs_woman_v2);
                }
                // This local shadows the context field for the rest of the branch, so the range
                // and description calls below receive the item view's context.
                Context context = helper.itemView.getContext();
                AppCompatTextView tv_right_arm_bfp = helper.itemView.findViewById(R.id.tv_right_arm_bfp);
                AppCompatTextView tv_right_arm_bfm = helper.itemView.findViewById(R.id.tv_right_arm_bfm);
                AppCompatTextView tv_left_arm_bfp = helper.itemView.findViewById(R.id.tv_left_arm_bfp);
                AppCompatTextView tv_left_arm_bfm = helper.itemView.findViewById(R.id.tv_left_arm_bfm);
                AppCompatTextView tv_trunk_bfp = helper.itemView.findViewById(R.id.tv_trunk_bfp);
                AppCompatTextView tv_trunk_bfm = helper.itemView.findViewById(R.id.tv_trunk_bfm);
                AppCompatTextView tv_right_leg_bfp = helper.itemView.findViewById(R.id.tv_right_leg_bfp);
                AppCompatTextView tv_right_leg_bfm = helper.itemView.findViewById(R.id.tv_right_leg_bfm);
                AppCompatTextView tv_left_leg_bfp = helper.itemView.findViewById(R.id.tv_left_leg_bfp);
                AppCompatTextView tv_left_leg_bfm = helper.itemView.findViewById(R.id.tv_left_leg_bfm);

                AppCompatTextView tv_right_arm_mup = helper.itemView.findViewById(R.id.tv_right_arm_mup);
                AppCompatTextView tv_right_arm_mum = helper.itemView.findViewById(R.id.tv_right_arm_mum);
                AppCompatTextView tv_left_arm_mup = helper.itemView.findViewById(R.id.tv_left_arm_mup);
                AppCompatTextView tv_left_arm_mum = helper.itemView.findViewById(R.id.tv_left_arm_mum);
                AppCompatTextView tv_trunk_mup = helper.itemView.findViewById(R.id.tv_trunk_mup);
                AppCompatTextView tv_trunk_mum = helper.itemView.findViewById(R.id.tv_trunk_mum);
                AppCompatTextView tv_right_leg_mup = helper.itemView.findViewById(R.id.tv_right_leg_mup);
                AppCompatTextView tv_right_leg_mum = helper.itemView.findViewById(R.id.tv_right_leg_mum);
                AppCompatTextView tv_left_leg_mup = helper.itemView.findViewById(R.id.tv_left_leg_mup);
                AppCompatTextView tv_left_leg_mum = helper.itemView.findViewById(R.id.tv_left_leg_mum);

                AppCompatTextView tv_right_arm_bfrn = helper.itemView.findViewById(R.id.tv_right_arm_bfrn);
                AppCompatTextView tv_left_arm_bfrn = helper.itemView.findViewById(R.id.tv_left_arm_bfrn);
                AppCompatTextView tv_trunk_bfrn = helper.itemView.findViewById(R.id.tv_trunk_bfrn);
                AppCompatTextView tv_right_leg_bfrn = helper.itemView.findViewById(R.id.tv_right_leg_bfrn);
                AppCompatTextView tv_left_leg_bfrn = helper.itemView.findViewById(R.id.tv_left_leg_bfrn);

                AppCompatTextView tv_right_arm_murn = helper.itemView.findViewById(R.id.tv_right_arm_murn);
                AppCompatTextView tv_left_arm_murn = helper.itemView.findViewById(R.id.tv_left_arm_murn);
                AppCompatTextView tv_trunk_murn = helper.itemView.findViewById(R.id.tv_trunk_murn);
                AppCompatTextView tv_right_leg_murn = helper.itemView.findViewById(R.id.tv_right_leg_murn);
                AppCompatTextView tv_left_leg_murn = helper.itemView.findViewById(R.id.tv_left_leg_murn);

                // Every reading falls back to 0 when electrodeInfo is null, so the panel then
                // shows zero values and whatever evaluation ReportRangeUtil returns for 0.
                double leftArmBfp = electrodeInfo == null ? 0 : electrodeInfo.getLh_bfr();
                double leftArmBfm = electrodeInfo == null ? 0 : electrodeInfo.getLeft_arm_kg();
                double rightArmBfp = electrodeInfo == null ? 0 : electrodeInfo.getRh_bfr();
                double rightArmBfm = electrodeInfo == null ? 0 : electrodeInfo.getRight_arm_kg();
                double trunkBfp = electrodeInfo == null ? 0 : electrodeInfo.getTorso_bfr();
                double trunkBfm = electrodeInfo == null ? 0 : electrodeInfo.getAll_body_kg();
                double rightLegBfp = electrodeInfo == null ? 0 : electrodeInfo.getLf_bfr();
                double rightLegBfm = electrodeInfo == null ? 0 : electrodeInfo.getLeft_leg_kg();
                double leftLegBfp = electrodeInfo == null ? 0 : electrodeInfo.getRf_bfr();
                double leftLegBfm = electrodeInfo == null ? 0 : electrodeInfo.getRight_leg_kg();

                double leftArmMup = electrodeInfo == null ? 0 : electrodeInfo.getLh_rom();
                double leftArmMum = electrodeInfo == null ? 0 : electrodeInfo.getLeft_arm_muscle_kg();
                double rightArmMup = electrodeInfo == null ? 0 : electrodeInfo.getRh_rom();
                double rightArmMum = electrodeInfo == null ? 0 : electrodeInfo.getRight_arm_muscle_kg();
                double trunkMup = electrodeInfo == null ? 0 : electrodeInfo.getTorso_rom();
                double trunkMum = electrodeInfo == null ? 0 : electrodeInfo.getAll_body_muscle_kg();
                double rightLegMup = electrodeInfo == null ? 0 : electrodeInfo.getLf_rom();
                double rightLegMum = electrodeInfo == null ? 0 : electrodeInfo.getLeft_leg_muscle_kg();
                double leftLegMup = electrodeInfo == null ? 0 : electrodeInfo.getRf_rom();
                double leftLegMum = electrodeInfo == null ? 0 : electrodeInfo.getRight_leg_muscle_kg();

                // Percentage readings go through getOnePointPercentValue; the kilogram readings
                // further down go through getWeightValueDisplay instead.
                String bfpStr = CalcUtil.getOnePointPercentValue(leftArmBfp);
                tv_right_arm_bfp.setText(bfpStr);

                bfpStr = CalcUtil.getOnePointPercentValue(rightArmBfp);
                tv_left_arm_bfp.setText(bfpStr);

                bfpStr = CalcUtil.getOnePointPercentValue(trunkBfp);
                tv_trunk_bfp.setText(bfpStr);

                bfpStr = CalcUtil.getOnePointPercentValue(rightLegBfp);
                tv_right_leg_bfp.setText(bfpStr);

                bfpStr = CalcUtil.getOnePointPercentValue(leftLegBfp);
                tv_left_leg_bfp.setText(bfpStr);

                bfpStr = CalcUtil.getOnePointPercentValue(leftArmMup);
                tv_right_arm_mup.setText(bfpStr);

                bfpStr = CalcUtil.getOnePointPercentValue(rightArmMup);
                tv_left_arm_mup.setText(bfpStr);

                bfpStr = CalcUtil.getOnePointPercentValue(trunkMup);
                tv_trunk_mup.setText(bfpStr);

                bfpStr = CalcUtil.getOnePointPercentValue(rightLegMup);
                tv_right_leg_mup.setText(bfpStr);

                bfpStr = CalcUtil.getOnePointPercentValue(leftLegMup);
                tv_left_leg_mup.setText(bfpStr);

                // Kilogram getters are converted by getWeightValueDisplay using the stored unit
                // code, with the same trailing arguments 1 and 0 for every segment.
                bfpStr = CalcUtil.getWeightValueDisplay(leftArmBfm, unit, 1, 0);
                tv_right_arm_bfm.setText(bfpStr);

                bfpStr = CalcUtil.getWeightValueDisplay(rightArmBfm, unit, 1, 0);
                tv_left_arm_bfm.setText(bfpStr);

                bfpStr = CalcUtil.getWeightValueDisplay(trunkBfm, unit, 1, 0);
                tv_trunk_bfm.setText(bfpStr);

                bfpStr = CalcUtil.getWeightValueDisplay(rightLegBfm, unit, 1, 0);
                tv_right_leg_bfm.setText(bfpStr);

                bfpStr = CalcUtil.getWeightValueDisplay(leftLegBfm, unit, 1, 0);
                tv_left_leg_bfm.setText(bfpStr);

                bfpStr = CalcUtil.getWeightValueDisplay(leftArmMum, unit, 1, 0);
                tv_right_arm_mum.setText(bfpStr);

                bfpStr = CalcUtil.getWeightValueDisplay(rightArmMum, unit, 1, 0);
                tv_left_arm_mum.setText(bfpStr);

                bfpStr = CalcUtil.getWeightValueDisplay(trunkMum, unit, 1, 0);
                tv_trunk_mum.setText(bfpStr);

                bfpStr = CalcUtil.getWeightValueDisplay(rightLegMum, unit, 1, 0);
                tv_right_leg_mum.setText(bfpStr);

                bfpStr = CalcUtil.getWeightValueDisplay(leftLegMum, unit, 1, 0);
                tv_left_leg_mum.setText(bfpStr);

                // Each percentage is classified against a range. Fat uses one range for all five
                // segments; muscle uses a user-dependent arm range for both arms and a separate
                // range for the trunk and both legs. The range is requested again on every call.
                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, leftArmBfp, ReportRangeUtil.getSegmentalFatRange());
                tv_right_arm_bfrn.setText(bfpStr);

                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, rightArmBfp, ReportRangeUtil.getSegmentalFatRange());
                tv_left_arm_bfrn.setText(bfpStr);

                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, trunkBfp, ReportRangeUtil.getSegmentalFatRange());
                tv_trunk_bfrn.setText(bfpStr);

                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, rightLegBfp, ReportRangeUtil.getSegmentalFatRange());
                tv_right_leg_bfrn.setText(bfpStr);

                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, leftLegBfp, ReportRangeUtil.getSegmentalFatRange());
                tv_left_leg_bfrn.setText(bfpStr);

                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, leftArmMup, ReportRangeUtil.getSegmentalMuscleArmRange(user));
                tv_right_arm_murn.setText(bfpStr);

                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, rightArmMup, ReportRangeUtil.getSegmentalMuscleArmRange(user));
                tv_left_arm_murn.setText(bfpStr);

                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, trunkMup, ReportRangeUtil.getSegmentalMuscleTrunkLegRange());
                tv_trunk_murn.setText(bfpStr);

                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, rightLegMup, ReportRangeUtil.getSegmentalMuscleTrunkLegRange());
                tv_right_leg_murn.setText(bfpStr);

                bfpStr = ReportRangeUtil.getSegmentEvaluateStr(context, leftLegMup, ReportRangeUtil.getSegmentalMuscleTrunkLegRange());
                tv_left_leg_murn.setText(bfpStr);

                AppCompatTextView key_analysis_value = helper.itemView.findViewById(R.id.key_analysis_value);
                // The titles use the base adapter's mContext, while the values above use the local
                // context; both go through ViewUtil.getTransText with a key and a string resource
                // id.
                key_analysis_value.setText(ViewUtil.getTransText("key_analysis_value", mContext, R.string.key_analysis_value));

                helper.setText(R.id.bf_analysis, ViewUtil.getTransText("key_body_fat_rate_analysis", mContext, R.string.key_body_fat_rate_analysis));
                // The legend text is built from the same range calls that produced the per-segment
                // words, so the explanation matches the classifications.
                helper.setText(R.id.bf_standard, ReportRangeUtil.getSegmentalFatDescription(context, ReportRangeUtil.getSegmentalFatRange()));

                helper.setText(R.id.mu_analysis, ViewUtil.getTransText("key_muscle_mass_analysis", mContext, R.string.key_muscle_mass_analysis));
                helper.setText(R.id.mu_standard, ReportRangeUtil.getSegmentalMuscleDescription(context, ReportRangeUtil.getSegmentalMuscleArmRange(user), ReportRangeUtil.getSegmentalMuscleTrunkLegRange()));
                // header_status is switched off through setGone with false, the same way the 63
                // layout does.
                helper.setGone(R.id.header_status, false);
                break;
            }
            // Footer: the stored theme color for the background and three share texts from
            // translation keys.
            case 60: {
            //footer
                LinearLayoutCompat front_root = helper.itemView.findViewById(R.id.single_bt_share_root);
                front_root.setBackgroundColor(themeColor);

                helper.setText(R.id.share_text1, ViewUtil.getTransText("share_text1", context, R.string.share_text1));
                helper.setText(R.id.share_text2, ViewUtil.getTransText("share_text2", context, R.string.share_text2));
                helper.setText(R.id.share_text3, ViewUtil.getTransText("share_text3", context, R.string.share_text3));
                break;
            }

            // Balance panel: two bars split the usable width in proportion to the left and right
            // percentages. The two side weights go through temporary WeightInfo objects so the
            // usual unit display applies.
            case 106: {
                AppCompatTextView leftWeightPercent = helper.itemView.findViewById(R.id.left_weight_percent);
                AppCompatTextView rightWeightPercent = helper.itemView.findViewById(R.id.right_weight_percent);
                AppCompatTextView leftWeight = helper.itemView.findViewById(R.id.left_weight);
                AppCompatTextView rightWeight = helper.itemView.findViewById(R.id.right_weight);

                AppCompatTextView balance_title = helper.itemView.findViewById(R.id.balance_title);
                balance_title.setText(ViewUtil.getTransText("key_balance_data", mContext, R.string.key_balance_data));

                // -2 is WRAP_CONTENT; only the width is changed below, so each bar's height still
                // wraps its text.
                LinearLayoutCompat.LayoutParams leftParam = new LinearLayoutCompat.LayoutParams(-2, -2);
                LinearLayoutCompat.LayoutParams rightParam = new LinearLayoutCompat.LayoutParams(-2, -2);
                // Usable width in pixels is the screen width minus 30dp. On a 1080px screen at
                // density 3 that is 1080 - 90 = 990px.
                int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30F);

                // Only the left bar is tinted, with the theme color read fresh from SpHelper
                // rather than the stored themeColor.
                leftWeightPercent.setBackgroundColor(SpHelper.getThemeColor());

                double leftPercent = balance.getLeft_percent();
                double rightPercent = balance.getRight_percent();
                // The left bar's share is truncated to an int: with 990px and 48.5% that is (int)
                // 480.15 = 480px.
                leftParam.width = (int) (screenWidth * leftPercent / 100);

                // The right bar takes the remainder instead of its own percentage, so the two
                // widths always add up to the usable width, even when truncation drops a fraction
                // or the percentages do not sum to 100. In the example it gets 510px.
                rightParam.width = screenWidth - leftParam.width;

                leftWeightPercent.setLayoutParams(leftParam);
                rightWeightPercent.setLayoutParams(rightParam);

                // Both percentages are formatted by DecimalUtil.formatDouble1 and then suffixed
                // with "%".
                leftWeightPercent.setText(String.valueOf(DecimalUtil.formatDouble1(leftPercent)).concat("%"));
                rightWeightPercent.setText(String.valueOf(DecimalUtil.formatDouble1(rightPercent)).concat("%"));

                // UnitUtil.getDisplayStr formats a WeightInfo rather than a bare number, so a
                // temporary WeightInfo carries this side's kg and lb weights plus both scale
                // divisions. The right side repeats this with the same divisions.
                WeightInfo leftInfo = new WeightInfo();
                leftInfo.setWeight_kg(balance.getLeft_weight_kg());
                leftInfo.setWeight_lb(balance.getLeft_weight_lb());
                leftInfo.setLb_scale_division(balance.getLb_scale_division());
                leftInfo.setKg_scale_division(balance.getKg_scale_division());

                WeightInfo rightInfo = new WeightInfo();
                rightInfo.setWeight_kg(balance.getRight_weight_kg());
                rightInfo.setWeight_lb(balance.getRight_weight_lb());
                rightInfo.setLb_scale_division(balance.getLb_scale_division());
                rightInfo.setKg_scale_division(balance.getKg_scale_division());

                // Each side is prefixed with "L: " or "R: " and formatted with the account's
                // current unit, type code 1 and false.
                String leftW = "L: ".concat(UnitUtil.getDisplayStr(leftInfo, accountInfo.getWeight_unit(),1,false));
                String rightW = "R: ".concat(UnitUtil.getDisplayStr(rightInfo, accountInfo.getWeight_unit(),1,false));

                leftWeight.setText(leftW);
                rightWeight.setText(rightW);
                break;
            }

            // First segmental panel layout: fat percentage and muscle mass per segment with inline
            // labels, plus heart rate and heart index when a rate was measured. electrodeInfo is
            // read here without a null check.
            case 63: {
                AppCompatImageView body_loading = helper.itemView.findViewById(R.id.body_loading);
                AppCompatTextView tv_left_hand = helper.itemView.findViewById(R.id.leftHand);
                AppCompatTextView tv_left_hand_muscle = helper.itemView.findViewById(R.id.leftHandMuscle);
                AppCompatTextView tv_left_leg = helper.itemView.findViewById(R.id.leftLeg);
                AppCompatTextView tv_left_leg_muscle = helper.itemView.findViewById(R.id.leftLegMuscle);
                AppCompatTextView tv_right_hand = helper.itemView.findViewById(R.id.rightHand);
                AppCompatTextView tv_right_hand_muscle = helper.itemView.findViewById(R.id.rightHandMuscle);
                AppCompatTextView tv_right_leg = helper.itemView.findViewById(R.id.rightLeg);
                AppCompatTextView tv_right_leg_muscle = helper.itemView.findViewById(R.id.rightLegMuscle);
                AppCompatTextView tv_center_body = helper.itemView.findViewById(R.id.centerBody);
                AppCompatTextView tv_center_body_muscle = helper.itemView.findViewById(R.id.centerBodyMuscle);
                AppCompatTextView tv_heart = helper.itemView.findViewById(R.id.heart);//bpm
                AppCompatTextView tvHeartIndex = helper.itemView.findViewById(R.id.heartIndex);//heartIndex

                AppCompatTextView fat_part_title1 = helper.itemView.findViewById(R.id.fat_part_title);
                fat_part_title1.setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));

                // The figure depends on the sex code (0 picks the man drawables) and on whether hr
                // is above 0. When no rate was recorded, the no_heart variant is used.
                if (user.getSex() == 0) {
                    if (weightInfo.getHr() > 0) {
                        body_loading.setImageResource(R.drawable.ele_rs_man);
                    } else {
                        body_loading.setImageResource(R.drawable.ele_rs_man_no_heart);
                    }
                } else {
                    if (weightInfo.getHr() > 0) {
                        body_loading.setImageResource(R.drawable.ele_rs_woman);
                    } else {
                        body_loading.setImageResource(R.drawable.ele_rs_woman_no_heart);
                    }
                }

                // The item view's context builds the inline labels, each ending in a colon, so
                // every value reads as label:value.
                Context mContext1 = helper.itemView.getContext();
                //脂肪率
                String bfr = ViewUtil.getTransText("bfr", mContext1, R.string.bfr) + ":";
                //肌肉量
                String muStr;
                // When the language contains "ko", the muscle label is a fixed literal instead of
                // the rom_mass translation.
                if (language.contains("ko")) {
                    muStr = "골격근량:";
                } else {
                    muStr = ViewUtil.getTransText("rom_mass", mContext1, R.string.rom_mass) + ":";
                }
                // Fat is shown as a percentage for each of the five segments and muscle as a mass
                // converted with the stored unit. The trunk uses getTorso_bfr for fat and
                // getAll_body_muscle_kg for muscle.
                String bfvStr = CalcUtil.getOnePointPercentValue(electrodeInfo.getTorso_bfr());
                tv_center_body.setText(bfr + bfvStr);

                bfvStr = CalcUtil.getOnePointPercentValue(electrodeInfo.getLh_bfr());
                tv_left_hand.setText(bfr + bfvStr);

                bfvStr = CalcUtil.getOnePointPercentValue(electrodeInfo.getLf_bfr());
                tv_left_leg.setText(bfr + bfvStr);

                bfvStr = CalcUtil.getOnePointPercentValue(electrodeInfo.getRh_bfr());
                tv_right_hand.setText(bfr + bfvStr);

                bfvStr = CalcUtil.getOnePointPercentValue(electrodeInfo.getRf_bfr());
                tv_right_leg.setText(bfr + bfvStr);

                bfvStr = CalcUtil.getWeightValueDisplay(electrodeInfo.getAll_body_muscle_kg(), unit, 1, 0);
                tv_center_body_muscle.setText(muStr + bfvStr);//躯干肌肉

                bfvStr = CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_arm_muscle_kg(), unit, 1, 0);
                tv_left_hand_muscle.setText(muStr + bfvStr);

                bfvStr = CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_leg_muscle_kg(), unit, 1, 0);
                tv_left_leg_muscle.setText(muStr + bfvStr);

                bfvStr = CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_arm_muscle_kg(), unit, 1, 0);
                tv_right_hand_muscle.setText(muStr + bfvStr);

                bfvStr = CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_leg_muscle_kg(), unit, 1, 0);
                tv_right_leg_muscle.setText(muStr + bfvStr);

                // A language containing "zh" swaps the four side marker images for their china
                // variants.
                boolean isChinese = !TextUtils.isEmpty(language) && language.contains("zh");
                if (isChinese) {
                    AppCompatImageView rightIv1 = helper.itemView.findViewById(R.id.rightIv1);
                    AppCompatImageView rightIv2 = helper.itemView.findViewById(R.id.rightIv2);
                    AppCompatImageView leftIv1 = helper.itemView.findViewById(R.id.leftIv1);
                    AppCompatImageView leftIv2 = helper.itemView.findViewById(R.id.leftIv2);
                    rightIv1.setImageResource(R.drawable.ele_left_china);
                    rightIv2.setImageResource(R.drawable.ele_left_china);
                    leftIv1.setImageResource(R.drawable.ele_right_china);
                    leftIv2.setImageResource(R.drawable.ele_right_china);
                }

                // Heart rate and heart index appear only for hr > 0 and are set to GONE otherwise,
                // so they take no space. The index is NewHealthRange.getHeartHealthValue of rate,
                // height and kilogram weight, followed by a fixed unit suffix.
                if (weightInfo.getHr() > 0) {
                    tv_heart.setVisibility(View.VISIBLE);
                    tvHeartIndex.setVisibility(View.VISIBLE);
                    String bpm = ViewUtil.getTransText("bpm", mContext, R.string.bpm);
                    tv_heart.setText(weightInfo.getHr() + bpm);
                    String heartIndex = NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg()) + "L/Min/M²";
                    tvHeartIndex.setText(heartIndex);
                } else {
                    tv_heart.setVisibility(View.GONE);
                    tvHeartIndex.setVisibility(View.GONE);
                }

                helper.setGone(R.id.header_status, false);
                break;
            }
            // One metric row. The item supplies only the metric type code; every value comes from
            // the stored weightInfo, user, electrodeInfo and accountInfo. The value column is
            // always tinted with the theme color. standerRange is fetched once for this type so
            // that any report branch below can use it.
            case 61: {
                // The item's type value is cast to int before it is matched against the codes
                // below.
                int type = (int) item.getWeightInfo().getType();

                helper.setTextColor(R.id.item_tv_mid, themeColor);
                double[] standerRange = ReportRangeUtil.getStanderRange(language, user, type, weightInfo);
                // Codes not listed reach default and leave all three texts as the layout or an
                // earlier binding of this holder left them.
                switch (type) {
                    case 2: {
                        // bmi
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bmi", context, R.string.bmi));
                        // A BMI of 0 or less counts as not measured and shows "- -" in both the
                        // value and the status column.
                        if (weightInfo.getBmi() > 0) {
                            helper.setText(R.id.item_tv_mid, String.valueOf(DecimalUtil.formatDouble1(weightInfo.getBmi())));
                            // The BMI cut-offs use the language read fresh through
                            // SpHelper.getLanguage plus the Korean flags, while the status call
                            // uses the stored calType.
                            double[] bmc = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), isKoEleScale, koScaleType);

                            String s = NewHealthRange.getBmiStatusRsId(calType, bmc, weightInfo.getBmi(), context, isKoEleScale,
                                    koScaleType);

                            // Report mode uses the pt formatter only when the language is exactly
                            // "pt" and getWeightDisplayStr otherwise; normal mode shows the
                            // NewHealthRange status s.
                            helper.setText(R.id.item_tv_right, isReport ? ("pt".equals(language) ?
                                    ReportRangeUtil.getPtBmiDisplayStr(standerRange, weightInfo.getBmi(), context) :
                                    ReportRangeUtil.getWeightDisplayStr(standerRange, weightInfo.getBmi(), context)) : s);
                        } else {
                            helper.setText(R.id.item_tv_mid, "- -");
                            helper.setText(R.id.item_tv_right, "- -");
                        }

                        break;
                    }
                    case 1: {
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("weight", context, R.string.weight));
                        // The value uses getDisplayStrWithBean with type code 1 and true. The
                        // ranges come from sex, height and kilogram weight.
                        helper.setText(R.id.item_tv_mid, WeightFormatUtil.getDisplayStrWithBean(weightInfo, unit, 1, true));

                        double[] wsc = NewHealthRange.getWtStandardValue(calType, user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), koScaleType);
                        String wtRsStr = NewHealthRange.getWtStatusRsId(calType, wsc, weightInfo.getWeight_kg(), context, koScaleType);

                        // Report mode grades the kilogram weight against standerRange, whatever
                        // unit the value column shows.
                        helper.setText(R.id.item_tv_right, isReport ? ReportRangeUtil.getStatusDisplayStr(standerRange, weightInfo.getWeight_kg(), context) : wtRsStr);
                        break;
                    }
                    case 3: {
                        //脂肪率
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bfr", context, R.string.bfr));
                        // As with BMI, a body fat rate of 0 or less shows "- -" twice.
                        if (weightInfo.getBfr() > 0) {

                            helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(weightInfo.getBfr()));

                            // The fat ranges take the age computed from the birthday at bind time,
                            // so the same measurement can grade differently after a birthday.
                            double[] bfc = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()), koScaleType);
                            String bfrStr = NewHealthRange.getBfrStatusRsId(SpHelper.calStanType(), bfc, weightInfo.getBfr(), context, koScaleType);
                            helper.setText(R.id.item_tv_right, isReport ? ReportRangeUtil.getWeightDisplayStr(standerRange, weightInfo.getBfr(), context) : bfrStr);
                        } else {
                            helper.setText(R.id.item_tv_mid, "- -");
                            helper.setText(R.id.item_tv_right, "- -");
                        }

                        break;
                    }
                    case 13: {
                        //脂肪量
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("fat_mass_key", context, R.string.fat_mass_key));
                        // Fat mass is derived, not stored: rate times weight over 100. For 25% at
                        // 70 kg that is 25 * 70 / 100 = 17.5 kg, formatted by
                        // get2pointWeightStrValue in the account unit.
                        double bfm = (weightInfo.getBfr() * weightInfo.getWeight_kg()) / 100;
                        String bfmStr = CalcUtil.get2pointWeightStrValue(bfm, accountInfo.getWeight_unit());
                        helper.setText(R.id.item_tv_mid, bfmStr);


                        // Normal mode grades the fat rate against the rate ranges; report mode
                        // grades the derived mass against standerRange and recomputes it inline.
                        double[] bfrc = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()), koScaleType);
                        String rs = NewHealthRange.getBfrStatusRsId(SpHelper.calStanType(), bfrc, weightInfo.getBfr(), context, koScaleType);
                        helper.setText(R.id.item_tv_right, isReport ? ReportRangeUtil.getStatusDisplayStr(standerRange, (weightInfo.getBfr() * weightInfo.getWeight_kg()) / 100, context) : rs);
                        break;
                    }

                    case 15: {
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("subcutaneous_fat", context, R.string.subcutaneous_fat));
                        // The status is tested top down: above sfrc[1] reads over_high, above
                        // sfrc[0] standard, anything else low. Both tests are strict, so a value
                        // equal to a cut-off falls into the lower band.
                        double[] sfrc = NewHealthRange.getSfrStandardValue(SpHelper.calStanType(), user.getSex());

                        helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(weightInfo.getSfr()));
                        if (weightInfo.getSfr() > sfrc[1]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("over_high", context, R.string.over_high));
                        } else if (weightInfo.getSfr() > sfrc[0]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("standard", context, R.string.standard));
                        } else {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("low", context, R.string.low));
                        }

                        // Later writes win: first the threshold word, then the report text, then
                        // an empty status for scales that KoreaUtil.isEleScale accepts, which
                        // blanks the row even in report mode.
                        if (isReport) {
                            helper.setText(R.id.item_tv_right, ReportRangeUtil.getStatusDisplayStr(standerRange, weightInfo.getSfr(), context));
                        }

                        if (KoreaUtil.isEleScale(weightInfo.getElectrode(), language)) {
                            helper.setText(R.id.item_tv_right, "");
                        }
                        break;
                    }

                    case 10: {
                        //蛋白质
                        String ppTitle;
                        String ppDisplay;
                        double pp;
                        // On Korean electrode scales the row shows protein content as a KoreaUtil
                        // mass and grades it as a share of body weight: 11 kg at 70 kg gives 11 /
                        // 70 * 100, about 15.7. On other scales the stored percentage is both
                        // shown and graded.
                        if (isKoEleScale) {
                            ppTitle = ViewUtil.getTransText("protein_content", context, R.string.protein_content);
                            double koPpContain = KoreaUtil.getKoPpContain(user, weightInfo, electrodeInfo, answer);
                            ppDisplay = CalcUtil.get1pointWeightStrValue(koPpContain, accountInfo.getWeight_unit());
                            pp = (koPpContain / weightInfo.getWeight_kg()) * 100;
                        } else {
                            ppTitle = ViewUtil.getTransText("pp_mass", context, R.string.pp_mass);
                            ppDisplay = CalcUtil.getOnePointPercentValue(weightInfo.getPp());
                            pp = weightInfo.getPp();
                        }
                        helper.setText(R.id.item_tv_left, ppTitle);
                        helper.setText(R.id.item_tv_mid, ppDisplay);

                        double[] ppsc = NewHealthRange.getPpStandardValue(weightInfo.getWeight_kg(), SpHelper.calStanType(), user.getSex(), isKoEleScale, koScaleType);
                        String ppRs = NewHealthRange.getPpStatusRsId(calType, ppsc, pp, context, isKoEleScale, koScaleType);

                        // Report mode always grades the stored getPp percentage, even on the
                        // Korean path where pp was computed separately.
                        helper.setText(R.id.item_tv_right, isReport ? ("pt".equals(language) ?
                                ReportRangeUtil.getPtPPDisplayStr(standerRange, weightInfo.getPp(), context) : ReportRangeUtil.getStatusDisplayStr(standerRange, weightInfo.getPp(), context)) : ppRs);
                        break;
                    }
                    case 32: {
                        //肌肉率
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("rom_rate", context, R.string.rom_rate));
                        // The row shows the muscle rate, but normal mode grades the muscle mass
                        // rom * weight / 100 (40% at 70 kg gives 28 kg); report mode grades the
                        // rate itself against standerRange.
                        helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(weightInfo.getRom()));

                        double[] romv = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(),
                                weightInfo.getWeight_kg(), isKoEleScale, koScaleType);
                        String romStatus = NewHealthRange.getRomStatusRsId(romv, (weightInfo.getRom() * weightInfo.getWeight_kg()) / 100, context,
                                koScaleType, isKoEleScale);
                        helper.setText(R.id.item_tv_right, isReport ? ReportRangeUtil.getStatusDisplayStr(standerRange, weightInfo.getRom(), context) : romStatus);
                        break;
                    }
                    case 9: {
                        //肌肉量
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bm", context, R.string.bm));
                        // Type code 9 lets getDisplayStrWithBean take the muscle mass from
                        // weightInfo and apply the account unit.
                        helper.setText(R.id.item_tv_mid, WeightFormatUtil.getDisplayStrWithBean(weightInfo, accountInfo.getWeight_unit(), 9, false));
                        String bmrs;

                        // The ranges depend on sex and kilogram weight; the mass passes through
                        // formatStrByDouble before it is graded.
                        double[] bmStandardValue = NewHealthRange.getBmStandardValue(SpHelper.calStanType(), user.getSex(),
                                weightInfo.getWeight_kg(), koScaleType);
                        //保留两位小数
                        bmrs = NewHealthRange.getBmStatusRsId(calType, bmStandardValue,
                                WeightFormatUtil.formatStrByDouble(weightInfo.getBm(), 2), context, koScaleType);

                        // When goNewCal applies and no Korean scale type was detected, the status
                        // is replaced by one built from KoreaUtil's own range and status strings.
                        // That range takes the weight passed through formatStrByDouble with 2.
                        boolean b = KoreaUtil.goNewCal(language, weightInfo, electrodeInfo);
                        if (b && KoScaleType.UNKNOW.equals(koScaleType)) {
                            double[] floats = KoreaUtil.getBmRang(WeightFormatUtil.formatStrByDouble(weightInfo.getWeight_kg(), 2),
                                    user.getSex());
                            String[] bmKoUnKnowStatusString = KoreaUtil.getBmKoUnKnowStatusString();
                            bmrs = NewHealthRange.getBmKoUnKnowStatusRsId(weightInfo.getBm(), floats, bmKoUnKnowStatusString);
                        }
                        // Report mode uses getStatusDisplayStr2 with the raw getBm value, not the
                        // formatted one used for the normal status.
                        helper.setText(R.id.item_tv_right, isReport ? ReportRangeUtil.getStatusDisplayStr2(standerRange, weightInfo.getBm(), context) : bmrs);
                        break;
                    }
                    case 4: {
                        String bpm = ViewUtil.getTransText("bpm", context, R.string.bpm);
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("heart_rate", context, R.string.heart_rate));
                        // hv is tested top down: above hv[3] high, above hv[2] over_high, above
                        // hv[1] standard, above hv[0] low, otherwise insufficient. Every test is
                        // strict, so a rate equal to a cut-off lands in the band below. This row
                        // ignores isReport.
                        double[] hv = NewHealthRange.getHearStandardValue(SpHelper.calStanType());

                        helper.setText(R.id.item_tv_mid, weightInfo.getHr() + bpm);
                        if (weightInfo.getHr() > hv[3]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("high", context, R.string.high));
                        } else if (weightInfo.getHr() > hv[2]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("over_high", context, R.string.over_high));
                        } else if (weightInfo.getHr() > hv[1]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("standard", context, R.string.standard));
                        } else if (weightInfo.getHr() > hv[0]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("low", context, R.string.low));
                        } else {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("insufficient", context, R.string.insufficient));
                        }
                        break;
                    }

                    case 6: {
                        double water;

                        String waterDisplayCom;
                        // Korean electrode scales show water as a KoreaUtil mass and grade its
                        // share of body weight: 38.5 kg at 70 kg gives 55. Other scales show and
                        // grade the stored vwc percentage.
                        if (isKoEleScale) {
                            String key_ele_mt_name = ViewUtil.getTransText("water_content_key", context, R.string.water_content_key);
                            double koWaterContain = KoreaUtil.getKoWaterContain(user, weightInfo, electrodeInfo, answer);
                            waterDisplayCom = CalcUtil.get2pointWeightStrValue(koWaterContain, accountInfo.getWeight_unit());
                            helper.setText(R.id.item_tv_left, key_ele_mt_name);
                            helper.setText(R.id.item_tv_mid, waterDisplayCom);
                            water = (koWaterContain / weightInfo.getWeight_kg()) * 100;
                        } else {
                            water = weightInfo.getVwc();
                            waterDisplayCom = ViewUtil.getTransText("vwc", context, R.string.vwc);
                            helper.setText(R.id.item_tv_left, waterDisplayCom);
                            helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(weightInfo.getVwc()));
                        }
                        //身体水分
                        double[] vwcStandard = NewHealthRange.getWaterStandardValue(weightInfo.getWeight_kg(),
                                SpHelper.calStanType(), user.getSex(), isKoEleScale, koScaleType);
                        String vwcStatusRsId = NewHealthRange.getVwcStatusRsId(vwcStandard, water, context, isKoEleScale);
                        // The report text grades the stored vwc in both branches; the pt formatter
                        // is used only when the language is exactly "pt".
                        helper.setText(R.id.item_tv_right, isReport ? ("pt".equals(language) ? ReportRangeUtil.getPtContainWaterDisplayStr(standerRange, weightInfo.getVwc(), context) :
                                ReportRangeUtil.getStatusDisplayStr(standerRange, weightInfo.getVwc(), context)) : vwcStatusRsId);
                        break;
                    }
                    case 7: {
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bsr", context, R.string.bsr));
                        double bsr;
                        // This row tests for a language containing "ko" rather than isKoEleScale,
                        // so any Korean-language measurement takes the KoreaUtil path and grades
                        // the resulting mass as a share of body weight.
                        if (language.contains("ko")) {
                            double koBsrContain = KoreaUtil.get8eleBsrContain(user, weightInfo, electrodeInfo, answer);
                            helper.setText(R.id.item_tv_mid, WeightFormatUtil.getDisplayStrWithValue(koBsrContain, 2, 0, false));
                            bsr = (koBsrContain / weightInfo.getWeight_kg()) * 100;
                        } else {
                            bsr = weightInfo.getRosm();
                            helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(weightInfo.getRosm()));
                        }
                        double[] rosmStandardValue = NewHealthRange.getRosmStandardValue(SpHelper.calStanType(), user.getSex(),
                                isKoEleScale, weightInfo.getWeight_kg(), koScaleType);
                        String rosmRs = NewHealthRange.getRosmStatusRsId(rosmStandardValue, bsr, context, koScaleType);
                        // The status is always computed and then kept unless all three hold:
                        // koScaleType is UNKNOW, the language is exactly "ko" and the electrode
                        // count is not 8. In that case the status column is empty.
                        String bsrStatus = isReport ? ("pt".equals(language) ?
                                ReportRangeUtil.getPtMCDisplayStr(standerRange, weightInfo.getRosm(), context) :
                                ReportRangeUtil.getStatusDisplayStr(standerRange, weightInfo.getRosm(), context)) : rosmRs;
                        // 韩语普通秤非八电极时不显示状态
                        helper.setText(R.id.item_tv_right, !KoScaleType.UNKNOW.equals(koScaleType) || !"ko".equals(language)
                                || weightInfo.getElectrode() == 8 ? bsrStatus : "");
                        break;
                    }
                    case 14: {
                        // wv starts as the water mass implied by the stored percentage: 70 kg at
                        // 55% gives 38.5 kg. The value text itself comes from UnitUtil with type
                        // code 14.
                        double wv = (weightInfo.getWeight_kg() * weightInfo.getVwc()) / 100;
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("water_content_key", context, R.string.water_content_key));
                        helper.setText(R.id.item_tv_mid, UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 14, false));

                        // goNewCal replaces both the graded mass and the value text with
                        // KoreaUtil's water content.
                        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
                            wv = KoreaUtil.getKoWaterContain(user, weightInfo, electrodeInfo, answer);
                            helper.setText(R.id.item_tv_mid, CalcUtil.get2pointWeightStrValue(wv, accountInfo.getWeight_unit()));
                        }

                        //水分含量
                        String[] wa = NewHealthRange.getWaterDisplayStr(context, false, koScaleType);
                        // The ranges use standard type 1 and Korean flag false whatever the
                        // settings are. wsv holds percentages, so each one is scaled by weight
                        // into kilograms first: a lower bound of 50 at 70 kg becomes 35 kg.
                        // Strictly below the lower bound gives wa[0], below the upper bound wa[1],
                        // otherwise wa[2].
                        double[] wsv = NewHealthRange.getWaterStandardValue(weightInfo.getWeight_kg(), 1, user.getSex(), false
                                , koScaleType);
                        if (wv < (wsv[0] * weightInfo.getWeight_kg()) / 100) {
                            helper.setText(R.id.item_tv_right, wa[0]);
                        } else if (wv < (wsv[1] * weightInfo.getWeight_kg()) / 100) {
                            helper.setText(R.id.item_tv_right, wa[1]);
                        } else {
                            helper.setText(R.id.item_tv_right, wa[2]);
                        }
                        // The report text is written last and grades the same wv mass.
                        if (isReport) {
                            helper.setText(R.id.item_tv_right, ReportRangeUtil.getStatusDisplayStr(standerRange, wv, context));
                        }
                        break;
                    }

                    case 5: {
                        //内脏脂肪等级
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("uvi", context, R.string.uvi));
                        // The visceral fat level is formatted by formatDouble1, and its ranges and
                        // status use calStanType read at bind time.
                        helper.setText(R.id.item_tv_mid, String.valueOf(DecimalUtil.formatDouble1(weightInfo.getUvi())));
                        double[] uvi = NewHealthRange.getUviStandardValue(SpHelper.calStanType());

                        String vs = NewHealthRange.getUviStatusRsId(SpHelper.calStanType(), uvi, weightInfo.getUvi(), context, koScaleType);
                        helper.setText(R.id.item_tv_right, isReport ? ReportRangeUtil.getVFDisplayStr(standerRange, weightInfo.getUvi(), context) : vs);
                        break;
                    }
                    case 12: {
                        //身体年龄
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bodyAge", context, R.string.bodyAge));
                        // The shown age comes from the birthday and the measured body age through
                        // getDisplayAge. A shown age above the real age reads over_high; an equal
                        // or lower age reads excellent.
                        int displayAge = CalcAge.getDisplayAge(user.getBirthday(), weightInfo.getBodyage());
                        helper.setText(R.id.item_tv_mid, String.valueOf(displayAge));

                        if (displayAge > CalcAge.getAge(user.getBirthday())) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("over_high", context, R.string.over_high));
                        } else {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("excellent", context, R.string.excellent));
                        }
                        // Electrode scales and detected Korean scale types blank this status, but
                        // the report block runs afterwards and writes its text anyway, so in
                        // report mode the status is never blank.
                        if (KoreaUtil.isEleScale(weightInfo.getElectrode(), language) || !koScaleType.equals(KoScaleType.UNKNOW)) {
                            helper.setText(R.id.item_tv_right, "");
                        }
                        if (isReport) {
                            if (displayAge > CalcAge.getAge(user.getBirthday())) {
                                helper.setText(R.id.item_tv_right, ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high));
                            } else {
                                helper.setText(R.id.item_tv_right, ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent));
                            }
                        }
                        break;
                    }
                    case 25: {
                        //无机盐
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("key_ele_mt_name", context, R.string.key_ele_mt_name));

                        // Minerals come only from KoreaUtil, and the value is formatted with unit
                        // code 0 rather than the account unit. The grading uses weight, sex and
                        // koScaleType ranges and shows literal status labels in three bands.
                        double mt = KoreaUtil.getMinerals(user, weightInfo, electrodeInfo, answer);
                        helper.setText(R.id.item_tv_mid, CalcUtil.get2pointWeightStrValue(mt, 0));

                        double[] mtRang = KoreaUtil.getMtRang(weightInfo.getWeight_kg(), user.getSex(), koScaleType);
                        if (mt > mtRang[1]) {
                            helper.setText(R.id.item_tv_right, "높음");
                        } else if (mt > mtRang[0]) {
                            helper.setText(R.id.item_tv_right, "표준");
                        } else {
                            helper.setText(R.id.item_tv_right, "낮음");
                        }
                        break;
                    }
                    case 26: {
                        //腰臀比
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("key_ele_whr_name", context, R.string.key_ele_whr_name));

                        // The ratio is rounded to two decimals before both display and grading, so
                        // the band always matches the shown number; the cut-offs depend only on
                        // sex.
                        double whr = DecimalUtil.formatDouble2(KoreaUtil.getWhr(user, weightInfo, electrodeInfo, answer));
                        helper.setText(R.id.item_tv_mid, String.valueOf(whr));

                        double[] whrRang = KoreaUtil.getWHRRang(user.getSex());
                        if (whr > whrRang[1]) {
                            helper.setText(R.id.item_tv_right, "높은위험");
                        } else if (whr > whrRang[0]) {
                            helper.setText(R.id.item_tv_right, "중간위험");
                        } else {
                            helper.setText(R.id.item_tv_right, "낮은위험");
                        }
                        break;
                    }
                    case 11: {
                        //基础代谢
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bmr", context, R.string.bmr));

                        // BMR is shown as the absolute value truncated to an int, so 1534.8 shows
                        // as 1534kcal, and so does -1534.8.
                        int bmr = (int) Math.abs(weightInfo.getBmr());
                        helper.setText(R.id.item_tv_mid, String.valueOf(bmr)
                                .concat("kcal")
                        );
                        //判断基础代谢
                        double[] bmrc = NewHealthRange.getBmrStandardValue(SpHelper.calStanType(),
                                user.getSex(), weightInfo.getWeight_kg(), CalcAge.getAge(user.getBirthday()),
                                user.getHeight());

                        String bmrRs = NewHealthRange.getBmrStatusRsId(calType, bmrc, weightInfo.getBmr(), context);

                        // Report mode compares the truncated bmr with standerRange[0]: above it
                        // reads excellent, otherwise low. Normal mode grades the raw getBmr value.
                        helper.setText(R.id.item_tv_right, isReport ? ((bmr > standerRange[0]) ? ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent)
                                : ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low)) : bmrRs);
                        // Unlike the body age row, the blanking for electrode or detected Korean
                        // scales comes after the report text, so here the blank wins in both
                        // modes.
                        if (KoreaUtil.isEleScale(weightInfo.getElectrode(), language) || !koScaleType.equals(KoScaleType.UNKNOW)) {
                            helper.setText(R.id.item_tv_right, "");
                        }
                        break;
                    }
                    // The Korean electrode path has no report variant: its status is always the
                    // NewHealthRange grade of KoreaUtil.getKoRomKg, and the value is shown with
                    // unit code 0.
                    case 19: {
                        //骨骼肌质量
                        if (isKoEleScale) {
                            helper.setText(R.id.item_tv_left, ViewUtil.getTransText("rom_mass", context, R.string.rom_mass));
                            double koRomKg = KoreaUtil.getKoRomKg(user, weightInfo, electrodeInfo, answer);
                            helper.setText(R.id.item_tv_mid, CalcUtil.get2pointWeightStrValue(koRomKg, 0));
                            double[] romv2 = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(),
                                    weightInfo.getWeight_kg(), isKoEleScale, koScaleType);
                            String romStatus2 = NewHealthRange.getRomStatusRsId(romv2, koRomKg, context, koScaleType, isKoEleScale);
                            helper.setText(R.id.item_tv_right, romStatus2);
                        } else {
                            helper.setText(R.id.item_tv_left, ViewUtil.getTransText("rom_mass", context, R.string.rom_mass));
                            helper.setText(R.id.item_tv_mid, WeightFormatUtil.getDisplayStrWithBean(weightInfo, accountInfo.getWeight_unit(), 19, false));
                            // Other scales derive the graded mass as rom * weight / 100, the same
                            // formula the muscle-rate row uses, and report mode grades that
                            // derived mass.
                            double[] romv3 = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(),
                                    weightInfo.getWeight_kg(), isKoEleScale, koScaleType);
                            String romStatus3 = NewHealthRange.getRomStatusRsId(romv3, (weightInfo.getRom() * weightInfo.getWeight_kg()) / 100, context, koScaleType, isKoEleScale);
                            helper.setText(R.id.item_tv_right, isReport ? ReportRangeUtil.getStatusDisplayStr(standerRange, (weightInfo.getRom() * weightInfo.getWeight_kg()) / 100, context) : romStatus3);
                        }
                        break;
                    }
                    // Protein mass starts as weight * pp / 100, so 70 kg at 16% gives 11.2 kg;
                    // goNewCal swaps in KoreaUtil's protein content together with its own value
                    // text.
                    case 16: {
                        //蛋白质含量
                        double ppValue = (weightInfo.getWeight_kg() * weightInfo.getPp()) / 100;
                        helper.setText(R.id.item_tv_left,
                                ViewUtil.getTransText("protein_content", context, R.string.protein_content)
                        );
                        helper.setText(R.id.item_tv_mid,
                                UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 16, false));

                        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
                            ppValue = KoreaUtil.getKoPpContain(user, weightInfo, electrodeInfo, answer);
                            helper.setText(R.id.item_tv_mid, CalcUtil.get1pointWeightStrValue(ppValue, accountInfo.getWeight_unit()));
                        }

                        // As in the water content row, standard type 1 and Korean flag false are
                        // fixed, and the percentage bounds are scaled by weight before being
                        // compared with the mass. The report text, written afterwards, grades the
                        // same ppValue.
                        String[] pps = NewHealthRange.getPPDisplayStr(1, context, false, koScaleType);
                        double[] ppsv = NewHealthRange.getPpStandardValue(weightInfo.getWeight_kg(), 1, user.getSex()
                                , false, koScaleType);
                        if (ppValue < (ppsv[0] * weightInfo.getWeight_kg()) / 100) {
                            helper.setText(R.id.item_tv_right, pps[0]);
                        } else if (ppValue < (ppsv[1] * weightInfo.getWeight_kg()) / 100) {
                            helper.setText(R.id.item_tv_right, pps[1]);
                        } else {
                            helper.setText(R.id.item_tv_right, pps[2]);
                        }

                        if (isReport) {
                            helper.setText(R.id.item_tv_right, ReportRangeUtil.getStatusDisplayStr(standerRange, ppValue, context));
                        }
                        break;
                    }
                    case 17: {
                        //肥胖等级
                        //body fat grade
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("obesity_Grade", context, R.string.obesity_Grade));
                        // The status is blank; the value column carries the grade text that
                        // CalcBmiGrade derives from BMI alone.
                        helper.setText(R.id.item_tv_right, "");
                        helper.setText(R.id.item_tv_mid, CalcBmiGrade.getFatGradeString(
                                weightInfo.getBmi(), context));
                        break;
                    }
                    case 18: {
                        //身材类型
                        double bt = CalcWeight.getBodyTypeStandard(weightInfo, user.getHeight(), user.getSex(), language);
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("shape_key", context, R.string.shape_key));
                        helper.setText(R.id.item_tv_right, "");
                        double[] bodTypeStdValue = NewHealthRange.getBodTypeStdValue();
                        String[] bodyTypeDisp = NewHealthRange.getBodyTypeDisp();
                        // The grade-based type string passes KoScaleType.UNKNOW explicitly instead
                        // of the detected type, and report mode replaces it with
                        // ReportRangeUtil.getBodyLvType.
                        int bfaGrade = CalcBfrGrade.getBfrGrade(accountInfo.getBfa_type(), user.getSex(),
                                CalcAge.getAge(user.getBirthday()), weightInfo.getBfr(), KoScaleType.UNKNOW);
                        int romGrade = CalcBfrGrade.getRomGrade(user.getSex(), weightInfo.getRom());
                        String bodyTypeString = CalcBfrGrade.getBodyTypeString(bfaGrade, romGrade, context);
                        if (isReport) {
                            bodyTypeString = ReportRangeUtil.getBodyLvType(weightInfo, context);
                        }
                        // Korean shows bt as a percentage and picks one of five labels: strictly
                        // below bodTypeStdValue[0] is label 0; up to and including [1], [2] and
                        // [3] are labels 1 to 3; anything above is label 4. Other languages show
                        // the type string as the value and leave the status blank.
                        if (language.contains("ko")) {
                            helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(bt));
                            if (bt < bodTypeStdValue[0]) {
                                helper.setText(R.id.item_tv_right, bodyTypeDisp[0]);
                            } else if (bt <= bodTypeStdValue[1]) {
                                helper.setText(R.id.item_tv_right, bodyTypeDisp[1]);
                            } else if (bt <= bodTypeStdValue[2]) {
                                helper.setText(R.id.item_tv_right, bodyTypeDisp[2]);
                            } else if (bt <= bodTypeStdValue[3]) {
                                helper.setText(R.id.item_tv_right, bodyTypeDisp[3]);
                            } else {
                                helper.setText(R.id.item_tv_right, bodyTypeDisp[4]);
                            }

                        } else {
                            helper.setText(R.id.item_tv_mid, bodyTypeString);
                        }
                        break;
                    }
                    case 20: {
                        //去脂体重
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("key_fat_free_bfr", context, R.string.key_fat_free_bfr));
                        helper.setText(R.id.item_tv_right, "");
                        // Fat-free mass is weight minus fat mass: 70 kg at 25% gives 70 - 17.5 =
                        // 52.5 kg, converted to the account unit.
                        double fatFree = weightInfo.getWeight_kg() - (weightInfo.getBfr() * weightInfo.getWeight_kg()) / 100;
                        helper.setText(R.id.item_tv_mid, CalcUtil.getWeightValueDisplay(fatFree, accountInfo.getWeight_unit(), 2, 0));
                        // A status is added only for 8-electrode measurements whose language lacks
                        // "ko" and whose adc_list parses to exactly 10 entries. It grades the
                        // fat-free mass against a range fetched again for type 20; all other cases
                        // keep the blank status set above.
                        if (weightInfo.getElectrode() == 8 && !language.contains("ko")
                                && DataUtil.adcListStrToList(weightInfo.getAdc_list()).size() == 10) {
                            helper.setText(R.id.item_tv_right, "");
                            helper.setText(R.id.item_tv_right, ReportRangeUtil.getStatusDisplayStr(
                                    ReportRangeUtil.getStanderRange(language, user, 20, weightInfo), fatFree, context));
                        }
                        break;
                    }
                    case 21: {
                        //心脏指数
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("heart_index", context, R.string.heart_index));
                        // The index comes from hr, height and kilogram weight. Above hsv[1] reads
                        // over_high, above hsv[0] standard, anything else low, using strict
                        // comparisons.
                        double[] hsv = NewHealthRange.getHearStatusValue();
                        double heartIndex = NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg());
                        helper.setText(R.id.item_tv_mid, heartIndex + "L/Min/M²");
                        if (heartIndex > hsv[1]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("over_high", context, R.string.over_high));
                        } else if (heartIndex > hsv[0]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("standard", context, R.string.standard));
                        } else {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("low", context, R.string.low));
                        }
                        break;
                    }
                    case 22: {
                        //标准体重
                        // standard weight
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("standard_weight", context, R.string.standard_weight));
                        helper.setText(R.id.item_tv_right, "");
                        // The standard weight depends on sex, height and addBean, which is
                        // recomputed here from the same language and measurement as isKoEleScale;
                        // the status stays blank.
                        boolean addBean = KoreaUtil.addBean(language, weightInfo);
                        helper.setText(R.id.item_tv_mid, CalcUtil.getWeightValueDisplay(
                                CalcWeight.getNormWeight(user.getSex(), user.getHeight(), addBean)
                                , accountInfo.getWeight_unit(), 2, 0));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }

    }
}
