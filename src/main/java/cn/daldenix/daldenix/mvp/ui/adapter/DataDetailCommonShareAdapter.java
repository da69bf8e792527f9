/*
 * Fills the rows of a shareable body-composition report, with one layout per item type: a header
 * with the user's avatar, name and measurement time, a footer of translated share text, two
 * different segmental fat and muscle panels, a left/right balance bar, and one row per measured
 * index. The constructor copies the account, weight, user, electrode data and language out of the
 * request params, and takes the balance out of the computed result. convert then picks a branch by
 * view type and reads that shared state. The display unit and theme color are fixed when the
 * adapter is built, but the context field can be replaced while rows are bound.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The base multi-item adapter finds each item's layout from the type it reports and the
 * addItemType table. convert has a branch for every type registered in the constructor. An item
 * whose type was not registered gets no layout here.
 */
public class DataDetailCommonShareAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Starts as the constructor's context. Binding a type-104 row replaces it with that item
     * view's context, so type-100 rows bound afterwards resolve their resources through the
     * replaced context.
     */
    private Context context;
    /**
     * Read from SpHelper once in the constructor. A later change to the stored theme color does
     * not reach the header, footer or value colors, but the balance bar reads SpHelper again each
     * time it is bound.
     */
    private int themeColor;

    /**
     * Also passed to the base adapter through super, which holds the list it binds. Nothing in
     * this class reads the field after the constructor.
     */
    private List<MultiItemEntity> data;
    private AccountInfo accountInfo;
    private WeightInfo weightInfo;
    private User user;
    private ElectrodeInfo electrodeInfo;
    private String language;
    /**
     * Taken from the result, not from the request params. Only the balance branch reads it, and
     * there a local int named balance hides it, which is why that branch writes this.balance.
     */
    private Balance balance;

    /**
     * Kept for the per-index support-range lookup in the type-100 branch.
     */
    private IcCustomBfaResult result;

    /**
     * Account weight unit, read once. The segmental branches pass it to
     * CalcUtil.getWeightValueDisplay. The balance branch reads the unit from accountInfo again
     * rather than using this field.
     */
    private int unit;



    /**
     * Every reference the branches dereference is set here: the account, weight, user and language
     * from the params, and the balance from the result. Most branches call methods on them without
     * a null check, so the params and result must supply them. The one exception is electrodeInfo
     * in the type-127 branch.
     */
    public DataDetailCommonShareAdapter(Context context, List<MultiItemEntity> data, IcCustomBfaReqParams icCustomBfaReqParams, IcCustomBfaResult result) {
        super(data);
        // Each type number pairs with one layout, and convert matches on the same numbers. To add
        // a row kind, register its layout here and add a matching case below.
        addItemType(59, R.layout.share_head_view);
        addItemType(60, R.layout.share_footer_view);
        addItemType(104, R.layout.footer_fat_part);
        addItemType(127, R.layout.footer_fat_part_v2);
        addItemType(106, R.layout.banlance_mode_pro);
        addItemType(100, R.layout.item_share_data_detail);
        language = icCustomBfaReqParams.getLang();
        this.context = context;
        this.data = data;
        this.accountInfo = icCustomBfaReqParams.getAccountInfo();
        this.weightInfo = icCustomBfaReqParams.getWeight();
        this.user = icCustomBfaReqParams.getUser();
        this.electrodeInfo = icCustomBfaReqParams.getElectrodeInfo();
        this.balance = result.getBalance();
        // Fixes the unit every segmental mass is shown in for the life of this adapter.
        unit = accountInfo.getWeight_unit();
        themeColor = SpHelper.getThemeColor();
        this.result = result;
    }

    /**
     * Called by the base adapter for each visible row. It fills only the views of the layout that
     * matches the row's view type. The item object itself is read only by the type-100 branch,
     * while the other branches draw on the state the constructor copied.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        LogUtil.logV(TAG, "helper.getItemViewType() "+helper.getItemViewType());
        switch (helper.getItemViewType()) {
            // share header
            case 59:
                AppCompatImageView iv = helper.itemView.findViewById(R.id.iv_avatar);
                LinearLayoutCompat rootView = helper.itemView.findViewById(R.id.single_share_top_root);
                // Paints the header background with the theme color captured at construction.
                rootView.setBackgroundColor(themeColor);
                helper.setText(R.id.user_name, user.getNickname());
                // The sex value is passed along with the photo, so the loader can pick its own
                // placeholder when there is no photo.
                ImageLoaderUtil.loadUserAvatar(context,user.getPhoto(), iv,user.getSex());
                helper.setText(R.id.tv_time, TimeFormatUtil.getTime(weightInfo.getMeasured_time()));
                break;

            // share footer
            case 60:
                LinearLayoutCompat rootViewBottom = helper.itemView.findViewById(R.id.single_bt_share_root);
                rootViewBottom.setBackgroundColor(themeColor);

                helper.setText(R.id.share_text1, ViewUtil.getTransText("share_text1", context,R.string.share_text1));
                helper.setText(R.id.share_text2, ViewUtil.getTransText("share_text2", context,R.string.share_text2));
                helper.setText(R.id.share_text3, ViewUtil.getTransText("share_text3", context,R.string.share_text3));
                break;
            // segmental data
            case 104:
                AppCompatImageView iv4 = helper.itemView.findViewById(R.id.body_loading);
                AppCompatTextView fatPartTitle = helper.itemView.findViewById(R.id.fat_part_title);
                fatPartTitle.setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(),
                        R.string.key_limb_data));

                // Four images are possible: sex 0 uses the man drawings and any other sex value
                // uses the woman drawings. A positive heart rate selects the variant with a heart,
                // and zero or a negative value selects the one without. For example, sex 1 with hr
                // 72 gives ele_rs_woman.
                if (user.getSex() == 0) {
                    if (weightInfo.getHr() > 0) {
                        iv4.setImageResource(R.drawable.ele_rs_man);
                    } else {
                        iv4.setImageResource(R.drawable.ele_rs_man_no_heart);
                    }
                } else if (weightInfo.getHr() > 0) {
                    iv4.setImageResource(R.drawable.ele_rs_woman);
                } else {
                    iv4.setImageResource(R.drawable.ele_rs_woman_no_heart);
                }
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
                String bfr2 = ":";
                // Replaces the shared context field, so the type-100 branch and later calls here
                // use this item view's context.
                context = helper.itemView.getContext();
                // The label becomes the translated fat-rate title followed by a colon. Each fat
                // value below is appended straight after it.
                bfr2 = ViewUtil.getTransText("bfr",context,R.string.bfr) + bfr2;
                String rom;
                // contains matches any language tag holding "ko", not just the exact code. Those
                // tags get the fixed label text, and every other tag gets the translated muscle
                // label plus a colon.
                if (language.contains("ko")) {
                    rom= "골격근량:";
                }else {
                    rom = ViewUtil.getTransText("rom_mass",context,R.string.rom_mass) + ":";
                }
                // Each text view gets the getter on its own line. The view names and the getter
                // prefixes do not line up one-for-one (leftHand is filled from getRh_bfr), so when
                // changing a mapping, go by the getter.
                centerBody.setText(bfr2+CalcUtil.getOnePointPercentValue(electrodeInfo.getTorso_bfr()));

                leftHand.setText(bfr2+CalcUtil.getOnePointPercentValue(electrodeInfo.getRh_bfr()));

                rightHand.setText(bfr2+CalcUtil.getOnePointPercentValue(electrodeInfo.getLh_bfr()));

                leftLeg.setText(bfr2+CalcUtil.getOnePointPercentValue(electrodeInfo.getRf_bfr()));

                rightLeg.setText(bfr2+CalcUtil.getOnePointPercentValue(electrodeInfo.getLf_bfr()));

                // Masses go through getWeightValueDisplay with the adapter's unit and the same
                // trailing arguments (2, 0.0) as the type-127 branch, so both layouts format
                // alike.
                centerBodyMuscle.setText(rom+ CalcUtil.getWeightValueDisplay(electrodeInfo.getAll_body_muscle_kg(),unit,2,0.0));

                leftHandMuscle.setText(rom +CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_arm_muscle_kg(),unit,2,0.0));

                leftLegMuscle.setText(rom+ CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_leg_muscle_kg(),unit,2,0.0));

                rightHandMuscle.setText(rom+ CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_arm_muscle_kg(),unit,2,0.0));

                rightLegMuscle.setText(rom+ CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_leg_muscle_kg(),unit,2,0.0));

                // Heart rate and heart index appear only when the rate is positive. Otherwise both
                // views are set to GONE, so a recycled view does not keep text from an earlier
                // binding.
                if (weightInfo.getHr() > 0) {
                    heart.setVisibility(View.VISIBLE);
                    heartIndex.setVisibility(View.VISIBLE);
                    String bpm = ViewUtil.getTransText("bpm", mContext,R.string.bpm);
                    int heartValue = weightInfo.getHr();
                    // Shows the whole-number rate directly followed by the translated bpm suffix,
                    // for example 72 and the suffix.
                    heart.setText(heartValue+bpm);
                    // L/分钟/米
                    heartIndex.setText(
                            NewHealthRange.getHeartHealthValue(weightInfo.getHr()
                            ,user.getHeight(),weightInfo.getWeight_kg())+"L/Min/M"+(char)178);
                } else {
                    heart.setVisibility(View.GONE);
                    heartIndex.setVisibility(View.GONE);
                }
                // With setGone and false the header_status view is set to GONE.
                helper.setGone(R.id.header_status, false);
                break;

            // segmental data, second layout
            case 127:
                AppCompatTextView fatPartTitle2 = helper.itemView.findViewById(R.id.fat_part_title);
                fatPartTitle2.setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(),
                        R.string.key_limb_data));
                AppCompatImageView bfLoading = helper.itemView.findViewById(R.id.bf_body_loading);
                AppCompatImageView muLoading = helper.itemView.findViewById(R.id.mu_body_loading);
                // A null or empty language counts as not Chinese. Otherwise any tag containing
                // "zh" selects the Chinese body drawings.
                boolean isChina = !TextUtils.isEmpty(language) && (language.contains("zh"));
                int resId;
                LogUtil.logV("isChina =",isChina +" ");
                if (user.getSex() == 0) {
                    if (isChina) {
                        resId =  R.drawable.ele_rs_man_v2_china;
                    }else {
                        resId =   R.drawable.ele_rs_man_v2;
                    }

                } else {
                    if (isChina) {
                        resId =   R.drawable.ele_rs_woman_v2_china;
                    }else {
                        resId =   R.drawable.ele_rs_woman_v2;
                    }
                }
                // The fat panel and the muscle panel show the same drawing.
                bfLoading.setImageResource(resId);
                muLoading.setImageResource(resId);
                Context itemContext = helper.itemView.getContext();
                AppCompatTextView  rightArmBfpAtv = helper.itemView.findViewById(R.id.tv_right_arm_bfp);
                    AppCompatTextView  rightArmBfmAtv = helper.itemView.findViewById(R.id.tv_right_arm_bfm);
                    AppCompatTextView  leftArmBfpAtv = helper.itemView.findViewById(R.id.tv_left_arm_bfp);
                    AppCompatTextView  leftArmBfmAtv = helper.itemView.findViewById(R.id.tv_left_arm_bfm);
                    AppCompatTextView  lhBfpATv = helper.itemView.findViewById(R.id.tv_trunk_bfp);
                    AppCompatTextView  lhBfmATv = helper.itemView.findViewById(R.id.tv_trunk_bfm);
                    AppCompatTextView  rfBfpATv = helper.itemView.findViewById(R.id.tv_right_leg_bfp);
                    AppCompatTextView  rfBfmATv = helper.itemView.findViewById(R.id.tv_right_leg_bfm);

                    AppCompatTextView  lfBfpATv = helper.itemView.findViewById(R.id.tv_left_leg_bfp );
                    AppCompatTextView  lfBfmATv = helper.itemView.findViewById(R.id.tv_left_leg_bfm);

                    AppCompatTextView  rightArmMupAtv = helper.itemView.findViewById(R.id.tv_right_arm_mup);
                    AppCompatTextView  rightArmMumATv = helper.itemView.findViewById(R.id.tv_right_arm_mum);
                    AppCompatTextView  leftArmMupATv = helper.itemView.findViewById(R.id.tv_left_arm_mup);
                    AppCompatTextView  leftArmMumATv = helper.itemView.findViewById(R.id.tv_left_arm_mum);
                    AppCompatTextView  lhMupATv = helper.itemView.findViewById(R.id.tv_trunk_mup);
                    AppCompatTextView  lhMumATv = helper.itemView.findViewById(R.id.tv_trunk_mum);
                    AppCompatTextView  rfMupATv = helper.itemView.findViewById(R.id.tv_right_leg_mup);
                    AppCompatTextView  rfMumATv = helper.itemView.findViewById(R.id.tv_right_leg_mum);

                    AppCompatTextView  lfMupATv = helper.itemView.findViewById(R.id.tv_left_leg_mup );
                    AppCompatTextView  lfMumATv = helper.itemView.findViewById(R.id.tv_left_leg_mum);

                    AppCompatTextView  rightArmBfrnATv = helper.itemView.findViewById(R.id.tv_right_arm_bfrn);
                    AppCompatTextView  leftArmBfrnATv = helper.itemView.findViewById(R.id.tv_left_arm_bfrn);
                    AppCompatTextView  trunkBfrnATv = helper.itemView.findViewById(R.id.tv_trunk_bfrn);
                    AppCompatTextView  rightLegBfrnATv = helper.itemView.findViewById(R.id.tv_right_leg_bfrn);
                    AppCompatTextView  leftLegBfrnATv = helper.itemView.findViewById(R.id.tv_left_leg_bfrn);

                    AppCompatTextView  rightArmMurnATv = helper.itemView.findViewById(R.id.tv_right_arm_murn);
                    AppCompatTextView  leftArmMurnATv = helper.itemView.findViewById(R.id.tv_left_arm_murn);
                    AppCompatTextView  trunkMurnATv = helper.itemView.findViewById(R.id.tv_trunk_murn);
                    AppCompatTextView  rightLegMurnATv = helper.itemView.findViewById(R.id.tv_right_leg_murn);
                    AppCompatTextView  leftLegMurnATv = helper.itemView.findViewById(R.id.tv_left_leg_murn);

                // When electrodeInfo is null every segment value becomes 0, so the panel shows
                // zero readings instead of failing. The local names do not always match the
                // getters they read (left_arm_bfr holds getLeft_arm_kg), so go by the getter when
                // tracing a displayed value.
                double right_arm_bfr= electrodeInfo==null?0: electrodeInfo.getLh_bfr();
                double left_arm_bfr= electrodeInfo==null?0: electrodeInfo.getLeft_arm_kg();
                double left_arm_kg= electrodeInfo==null?0: electrodeInfo.getRh_bfr();
                double right_arm_kg= electrodeInfo==null?0: electrodeInfo.getRight_arm_kg();
                double torso_bfr= electrodeInfo==null?0: electrodeInfo.getTorso_bfr();
                double torso_kg= electrodeInfo==null?0: electrodeInfo.getAll_body_kg();
                double left_leg_bfr= electrodeInfo==null?0: electrodeInfo.getLf_bfr();
                double left_leg_kg= electrodeInfo==null?0: electrodeInfo.getLeft_leg_kg();
                double right_leg_bfr= electrodeInfo==null?0: electrodeInfo.getRf_bfr();
                double right_leg_kg= electrodeInfo==null?0: electrodeInfo.getRight_leg_kg();


                double left_arm_muscle_percent= electrodeInfo==null?0: electrodeInfo.getLh_rom();
                double left_arm_muscle_kg= electrodeInfo==null?0: electrodeInfo.getLeft_arm_muscle_kg();
                double right_arm_muscle_percent= electrodeInfo==null?0: electrodeInfo.getRh_rom();
                double right_arm_muscle_kg= electrodeInfo==null?0: electrodeInfo.getRight_arm_muscle_kg();
                double torso_muscle_percent= electrodeInfo==null?0: electrodeInfo.getTorso_rom();
                double torso_muscle_KG= electrodeInfo==null?0: electrodeInfo.getAll_body_muscle_kg();
                double left_leg_muscle_percent= electrodeInfo==null?0: electrodeInfo.getLf_rom();
                double left_leg_muscle_kg= electrodeInfo==null?0: electrodeInfo.getLeft_leg_muscle_kg();
                double right_leg_muscle_percent= electrodeInfo==null?0: electrodeInfo.getRf_rom();
                double right_leg_muscle_kg= electrodeInfo==null?0: electrodeInfo.getRight_leg_muscle_kg();
                // Percent views use getOnePointPercentValue. Mass views use getWeightValueDisplay
                // in the adapter's unit. Level views pass the same percent value to getRateLevel,
                // so a segment's percent and level text always come from the same number.
                rightArmBfpAtv.setText(CalcUtil.getOnePointPercentValue(right_arm_bfr));


                leftArmBfpAtv.setText(CalcUtil.getOnePointPercentValue(left_arm_kg));

                lhBfpATv.setText(CalcUtil.getOnePointPercentValue(torso_bfr));


                rfBfpATv.setText(CalcUtil.getOnePointPercentValue(left_leg_bfr));
                lfBfpATv.setText(CalcUtil.getOnePointPercentValue(right_leg_bfr));

                //肌肉占比单位固定的
                rightArmMupAtv.setText(CalcUtil.getOnePointPercentValue(left_arm_muscle_percent));

                leftArmMupATv.setText(CalcUtil.getOnePointPercentValue(right_arm_muscle_percent));


                lhMupATv.setText(CalcUtil.getOnePointPercentValue(torso_muscle_percent));

                rfMupATv.setText(CalcUtil.getOnePointPercentValue(left_leg_muscle_percent));


                lfMupATv.setText(CalcUtil.getOnePointPercentValue(right_leg_muscle_percent));

                // The fat-mass views take their values from the kg-named locals above.
                rightArmBfmAtv.setText(CalcUtil.getWeightValueDisplay(left_arm_bfr,unit,2,0.0));

                leftArmBfmAtv.setText(CalcUtil.getWeightValueDisplay(right_arm_kg,unit,2,0.0));
                lhBfmATv.setText(CalcUtil.getWeightValueDisplay(torso_kg,unit,2,0.0));

                rfBfmATv.setText(CalcUtil.getWeightValueDisplay(left_leg_kg,unit,2,0.0));
                lfBfmATv.setText(CalcUtil.getWeightValueDisplay(right_leg_kg,unit,2,0.0));

                rightArmMumATv.setText(CalcUtil.getWeightValueDisplay(left_arm_muscle_kg,unit,2,0.0));
                leftArmMumATv.setText(CalcUtil.getWeightValueDisplay(right_arm_muscle_kg,unit,2,0.0));

                lhMumATv.setText(CalcUtil.getWeightValueDisplay(torso_muscle_KG,unit,2,0.0));
                rfMumATv.setText(CalcUtil.getWeightValueDisplay(left_leg_muscle_kg,unit,2,0.0));
                lfMumATv.setText(CalcUtil.getWeightValueDisplay(right_leg_muscle_kg,unit,2,0.0));

                // getRateLevel needs a Context, and this uses the item view's context, for example
                // to resolve the level label for the given percent.
                rightArmBfrnATv.setText(CalcUtil.getRateLevel(itemContext,right_arm_bfr));

                leftArmBfrnATv.setText(CalcUtil.getRateLevel(itemContext,left_arm_kg));
                trunkBfrnATv.setText(CalcUtil.getRateLevel(itemContext,torso_bfr));
                rightLegBfrnATv.setText(CalcUtil.getRateLevel(itemContext,left_leg_bfr));
                leftLegBfrnATv.setText(CalcUtil.getRateLevel(itemContext,right_leg_bfr));

                rightArmMurnATv.setText(CalcUtil.getRateLevel(itemContext,left_arm_muscle_percent));
                leftArmMurnATv.setText(CalcUtil.getRateLevel(itemContext,right_arm_muscle_percent));
                trunkMurnATv.setText(CalcUtil.getRateLevel(itemContext,torso_muscle_percent));
                rightLegMurnATv.setText(CalcUtil.getRateLevel(itemContext,left_leg_muscle_percent));
                leftLegMurnATv.setText(CalcUtil.getRateLevel(itemContext,right_leg_muscle_percent));

                // The bf_standard and mu_standard texts set here are overwritten by the range
                // descriptions on the last lines of this branch, so what finally shows is the
                // range text built by ReportRangeUtil.
                helper.setText(R.id.bf_analysis,ViewUtil.getTransText("key_body_fat_rate_analysis", mContext,R.string.key_body_fat_rate_analysis));
                helper.setText(R.id.bf_standard,ViewUtil.getTransText("key_analysis_standard_range", mContext,R.string.key_analysis_standard_range));
                helper.setText(R.id.mu_analysis,ViewUtil.getTransText("key_muscle_mass_analysis", mContext,R.string.key_muscle_mass_analysis));
                helper.setText(R.id.mu_standard,ViewUtil.getTransText("key_analysis_standard_range", mContext,R.string.key_analysis_standard_range));
                helper.setText(R.id.mu_analysis,ViewUtil.getTransText("key_muscle_mass_analysis", mContext,R.string.key_muscle_mass_analysis));
                // The arm range depends on the user, while the trunk and leg range and the fat
                // range take no arguments.
                helper.setText(R.id.mu_standard,ReportRangeUtil.getSegmentalMuscleDescription(itemContext, ReportRangeUtil.getSegmentalMuscleArmRange(user), ReportRangeUtil.getSegmentalMuscleTrunkLegRange()));
                helper.setText(R.id.bf_standard,ReportRangeUtil.getSegmentalFatDescription(itemContext,ReportRangeUtil.getSegmentalFatRange()));
                helper.setGone(R.id.header_status, false);
                break;

            // left/right balance
            case 106:
                AppCompatTextView leftWeightPercent = helper.itemView.findViewById(R.id.left_weight_percent);
                AppCompatTextView rightWeightPercent = helper.itemView.findViewById(R.id.right_weight_percent);
                AppCompatTextView leftWeight = helper.itemView.findViewById(R.id.left_weight);
                AppCompatTextView rightWeight = helper.itemView.findViewById(R.id.right_weight);
                AppCompatTextView balanceTitleATv = helper.itemView.findViewById(R.id.balance_title);
                balanceTitleATv.setText(ViewUtil.getTransText("key_balance_data", mContext,R.string.key_balance_data));
                LinearLayoutCompat.LayoutParams leftParam = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                LinearLayoutCompat.LayoutParams rightParam = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                // A local int that hides the balance field: the usable bar width in pixels. For
                // example, a 1080px screen at density 3 gives 1080 - 90 = 990.
                int balance = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
                leftWeightPercent.setBackgroundColor(SpHelper.getThemeColor());
                // The left width is truncated toward zero, and the right side takes the remainder,
                // so the two parts always add up to exactly the bar width. For example, a
                // left_percent of 48.5 on 990 gives a left width of 480 and a right width of 510.
                leftParam.width = (int) (balance * this.balance.getLeft_percent() / 100.0);
                rightParam.width = balance - leftParam.width;
                leftWeightPercent.setLayoutParams(leftParam);
                rightWeightPercent.setLayoutParams(rightParam);
                // The percent texts take each side's own percent from the balance. The bar split
                // above uses only the left percent.
                leftWeightPercent.setText(String.valueOf(DecimalUtil.formatDouble1(this.balance.getLeft_percent())).concat("%"));
                rightWeightPercent.setText(String.valueOf(DecimalUtil.formatDouble1(this.balance.getRight_percent())).concat("%"));
                // Wraps each side's kg and lb weights and the scale divisions in a throwaway
                // WeightInfo, so UnitUtil.getDisplayStr can format them the way it formats a full
                // measurement.
                WeightInfo wLeftInfo = new WeightInfo();
                wLeftInfo.setWeight_kg(this.balance.getLeft_weight_kg());
                wLeftInfo.setWeight_lb(this.balance.getLeft_weight_lb());
                wLeftInfo.setLb_scale_division(this.balance.getLb_scale_division());
                wLeftInfo.setKg_scale_division(this.balance.getKg_scale_division());
                WeightInfo wRightInfo = new WeightInfo();
                wRightInfo.setWeight_kg(this.balance.getRight_weight_kg());
                wRightInfo.setWeight_lb(this.balance.getRight_weight_lb());
                wRightInfo.setLb_scale_division(this.balance.getLb_scale_division());
                wRightInfo.setKg_scale_division(this.balance.getKg_scale_division());
                // Each weight gets an "L: " or "R: " prefix and is shown in the account's current
                // weight unit.
                leftWeight.setText("L: ".concat(UnitUtil.getDisplayStr(wLeftInfo, accountInfo.getWeight_unit(),1, true)));
                rightWeight.setText("R: ".concat(UnitUtil.getDisplayStr(wRightInfo, accountInfo.getWeight_unit(),1, true)));
                break;

            // single measure row
            case 100:
                MeasureInfo measureInfo = (MeasureInfo) item;
                helper.setTextColor(R.id.item_tv_mid, themeColor);
                Resources resources = context.getResources();
                // An explicit non-empty name wins. Otherwise the title is looked up through
                // getTransText, with the string resource's entry name as the key and the resource
                // itself as fallback, which requires nameId to be a valid resource id.
                String lTitle = !TextUtils.isEmpty(measureInfo.getName()) ? measureInfo.getName() : ViewUtil.getTransText(resources.getResourceEntryName(measureInfo.getNameId()), context,measureInfo.getNameId());
                helper.setText(R.id.item_tv_left, lTitle);
                helper.setText(R.id.item_tv_mid, measureInfo.getValue());
                // Index 18 shows its status text in the middle column, replacing the value set
                // just above, and leaves the right column blank.
                if (measureInfo.getBodyIndex() == 18) {
                    helper.setText(R.id.item_tv_right, "");
                    helper.setText(R.id.item_tv_mid, measureInfo.getStatus());
                } else {
                    // For the other indices, status text appears only when the result has a range
                    // for that index. Without one the right column is cleared, so a recycled row
                    // does not keep stale status text.
                    double[] ranges = result.getBodyIndexSupportRange().get(measureInfo.getBodyIndex());
                    if (ranges != null) {
                        helper.setText(R.id.item_tv_right, measureInfo.getStatus());
                    } else {
                        helper.setText(R.id.item_tv_right, "");
                    }
                }
                break;
        }
    }
}
