/*
 * Binds the rows of a body-measurement detail list. Each row's view type selects one of seven
 * layouts registered in the constructor and one branch of convert. The inputs arrive once through
 * the constructor and are read on every bind: the user, the weight record, account settings,
 * per-segment electrode values, and a result object that carries ranges, colors, decimals and a
 * left/right balance. Parent rows expand into child rows, which draw a colored range bar with a
 * ball animated to the measured value; preExpanPos keeps at most one parent open. Setters such as
 * setdLeftRightGap and setFromMain only affect rows bound after they are called.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.List;

/**
 * Extends a multi-item quick adapter whose addItemType maps each item's reported type to a layout.
 * convert then fills the recycled holder for that type.
 */
public class DataDetailCommonAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These item type ids must equal the type that each list entity reports. Otherwise that entity
     * gets neither the layout registered below nor the matching convert branch.
     */
    private static final int VAL_ITEM_TYPE_PAR = 100;
    private static final int VAL_ITEM_TYPE_CHILD = 101;
    private static final int VAL_ITEM_TYPE_FOOTER = 103;
    private static final int VAL_ITEM_TYPE_FOOTER_FAT_PART = 104;
    private static final int VAL_ITEM_TYPE_BALANCE = 106;
    private static final int VAL_ITEM_TYPE_HEAD_BAR_RULER = 114;
    private static final int VAL_ITEM_TYPE_FOOTER_FAT_PART_MEASURE = 127;

    /**
     * Theme color, read once at construction. It tints icons, fills the print button and colors
     * the default ball.
     */
    private final int color;
    /**
     * Account weight unit, captured once and passed to every weight formatter in the limb footers.
     */
    private final int unit;
    private final WeightInfo weightInfo;
    private final User user;
    private final AccountInfo accountInfo;
    private final ElectrodeInfo electrodeInfo;
    /**
     * Ball drawable and ball width are rebuilt on every bind. ballWith must equal the ball's
     * laid-out size because the scroll calculation that places the ball receives it.
     */
    private GradientDrawable ballDrab;
    private int ballWith;
    /**
     * Left/right weight split, taken from the result object in the constructor. Only the balance
     * row reads it.
     */
    private Balance balance;
    /**
     * 前一个展开项的position(仅支持一次展开一项, -1表示不存在展开项)
     */
    private int preExpanPos = -1;
    /**
     * Used for resource entry-name lookups in parent and child rows. setContext can replace it.
     */
    private Context context;
    /**
     * For each sub-item type, this object supplies the scale ranges, status words, bar colors,
     * decimal counts, unit types and current display color that child rows use.
     */
    private IcCustomBfaResult bfaResult;
    /**
     * Stored and returned through its accessors; no branch of convert reads it.
     */
    private int bfaType;
    /**
     * Horizontal inset on each side. It shrinks the track the ball travels. When it is zero or
     * below, the measured limb footer also pulls its mass labels in by 5dp.
     */
    private double dLeftRightGap = 0;
    /**
     * When true, the older limb footer drops its outer padding and gives its header 15dp on three
     * sides.
     */
    private boolean isFromMain = false;
    /**
     * Light variant of the theme color, resolved when the adapter is created. Child rows use it as
     * their background.
     */
    private int nThemeColorLight = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor()));
    /**
     * Holds the icon view of the most recently bound parent row and is overwritten on each parent
     * bind.
     */
    private AppCompatImageView iv;
    /**
     * Language read once from preferences when the adapter is created, so later changes to the
     * stored value are not seen here. The Korean checks that use SpHelper.getLanguage() read their
     * value at bind time instead.
     */
    private final String language = SPUtils.getInstance().getString("language");

    /**
     * Registers one layout per item type before any row binds, then caches the inputs. accountInfo
     * and bfaResult are dereferenced here, so both must be non-null. electrodeInfo may be null;
     * the limb footers then show zeros.
     */
    public DataDetailCommonAdapter(List<MultiItemEntity> data, User user, WeightInfo
            weightInfoParam, AccountInfo accountInfo, ElectrodeInfo electrodeInfo, Context context, IcCustomBfaResult bfaResult) {
        super(data);
        // 平衡数据
        addItemType(VAL_ITEM_TYPE_BALANCE, R.layout.banlance_mode_pro);
        // 父布局
        addItemType(VAL_ITEM_TYPE_PAR, R.layout.item_meadure_detail_parent);
        // 子项
        addItemType(VAL_ITEM_TYPE_CHILD, R.layout.item_wt_detail_new_exp_bar);
        // 标尺的配置
        addItemType(VAL_ITEM_TYPE_HEAD_BAR_RULER, R.layout.item_ruler_detail_head);
        // 底部的值分析
        addItemType(VAL_ITEM_TYPE_FOOTER, R.layout.footer_measure_detail);
        // 底部的部位数据
        addItemType(VAL_ITEM_TYPE_FOOTER_FAT_PART, R.layout.footer_fat_part);
        // 部位数据
        addItemType(VAL_ITEM_TYPE_FOOTER_FAT_PART_MEASURE, R.layout.footer_fat_part_v2_measure);
        this.user = user;
        this.weightInfo = weightInfoParam;
        this.unit = accountInfo.getWeight_unit();
        // Default 15dp width. Each child row replaces it with the size of the ball it actually
        // draws.
        ballWith = SizeUtils.dp2px(15);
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

    /**
     * Only stores the value; see the field note.
     */
    public void setBfaType(int bfaType) {
        this.bfaType = bfaType;
    }

    /**
     * Read on each bind of the older limb footer, so rows that are already bound keep their
     * padding until they are rebound.
     */
    public void setFromMain(boolean fromMain) {
        isFromMain = fromMain;
    }

    public double getdLeftRightGap() {
        return dLeftRightGap;
    }

    /**
     * Read at bind time by child rows and by the measured limb footer, so it must be set before
     * those rows bind.
     */
    public void setdLeftRightGap(double dLeftRightGap) {
        this.dLeftRightGap = dLeftRightGap;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Replaces the context used for resource lookups. Text that is already bound stays as it is
     * until the row is rebound.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Dispatches on the holder's view type and fills that layout. After the switch, a font pass
     * runs on every row, whatever its type.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity mult) {
        // Resets the ball drawable to the default 2dp-stroke theme style on every bind. Child rows
        // build their own version afterwards.
        ballDrab = ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(2), color, SizeUtils.dp2px(10));
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case VAL_ITEM_TYPE_PAR:
                // The cast holds only if every item of the parent type is a MeasureInfo.
                MeasureInfo measureInfo = (MeasureInfo) mult;
                // Status text and its color appear only when color display is supported and a
                // nonzero color is set. In every other case the text is cleared, so a recycled
                // holder shows no old status.
                if (measureInfo.isSupportColorDisplay()) {
                    if (measureInfo.getColor() != 0) {
                        helper.setTextColor(R.id.measure_detail_item_value_status, measureInfo
                                .getColor());
                        helper.setText(R.id.measure_detail_item_value_status, measureInfo
                                .getStatus
                                ());
                    } else {
                        helper.setText(R.id.measure_detail_item_value_status, "");
                    }
                } else {
                    helper.setText(R.id.measure_detail_item_value_status, "");
                }
                iv = helper.itemView.findViewById(R.id.measure_detail_item_icon);
                AppCompatImageView ivTop = helper.itemView.findViewById(R.id
                        .iv_measure_detail_item_icon_top);
                // A top icon id of -1 means there is no top icon: the top view is hidden and the
                // main icon is tinted instead. Otherwise the top icon is shown and tinted, and the
                // main icon is left untinted.
                if (measureInfo.getIconTopId() != -1) {
                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setImageResource(measureInfo.getIconTopId());
                    ThemeHelper.setImageColore(color, ivTop);
                } else {
                    ivTop.setVisibility(View.GONE);
                    ThemeHelper.setImageColore(color, helper.itemView.getContext(), iv);
                }
                // When the item has no literal name, the name is a translated string looked up by
                // the resource entry name of nameId. The arrow is visible only for expandable
                // items and points up while the item is expanded.
                Resources resources = context.getResources();
                helper.setText(R.id.measure_detail_item_name, !TextUtils.isEmpty(measureInfo
                        .getName()) ? measureInfo.getName() : ViewUtil.getTransText(resources
                        .getResourceEntryName(measureInfo.getNameId()), context, measureInfo
                        .getNameId()))
                        .setText(R.id.measure_detail_item_value, measureInfo.getValue())
                        .setImageResource(R.id.measure_detail_item_icon, measureInfo.getIconId())
                        .setGone(R.id.measure_detail_arrow_status, measureInfo.isExpandable())
                        .setImageResource(R.id.measure_detail_arrow_status, measureInfo
                                .isExpanded() ? R.mipmap.icon_measure_up : R.mipmap
                                .icon_measure_down);
                // The arrow is always tinted gray, independent of the theme color.
                ThemeHelper.setImageColore(ColorUtils.getColor(R.color
                                .color_data_detail_gray),
                        (ImageView) helper.itemView.findViewById(R.id.measure_detail_arrow_status)
                );
                // The try covers only registering the listener. An exception thrown later inside
                // the click handler is not caught here.
                try {
                    helper.itemView.setOnClickListener(v -> {
                        // 存在子项
                        if (measureInfo.isExpandable() && !(measureInfo.getOrgValue() <= 0)) {
                            // Position is read at click time, not bind time, so it reflects rows
                            // that were inserted or removed by earlier expands and collapses.
                            int pos = helper.getLayoutPosition();
                            if (measureInfo.isExpanded()) {
                                // Closing the open item clears the tracker, so the next expand
                                // does not try to collapse it again.
                                collapse(pos);
                                preExpanPos = -1;
                            } else {
                                // 其他项展开时, 收起展开项与切换点(支持多项展开时, 删除整个 if)
                                if (preExpanPos != -1) {
                                    collapse(preExpanPos);
                                    if (pos > preExpanPos) {
                                        pos--;
                                    }
                                }
                                expand(pos);
                                // Stores the shifted position, so the next expand of another item
                                // closes this one.
                                preExpanPos = pos;
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "--" + e.getMessage());
                }
                break;
            // Footer with the result tip. Outside Korean, it also shows a print button, but only
            // when the ADC list parses to exactly 10 values and hasAllImp accepts them.
            case VAL_ITEM_TYPE_FOOTER:
                helper.setText(R.id.detail_normal_footer, ViewUtil.getTransText("tips_measure_result",
                        helper.itemView.getContext()
                        , R.string
                                .tips_measure_result));
                if (!SpHelper.getLanguage().contains("ko")) { // 韩文不参与打印
                    List<Double> adc8 = DataUtil.adcListStrToList(weightInfo.getAdc_list());
                    if (adc8.size() == 10 && DataUtil.hasAllImp(adc8)) {
                        // In this holder API a true flag makes the view visible; the parent arrow
                        // above uses the same call.
                        helper.setGone(R.id.body_report_print_container, true);
                        helper.setText(R.id.body_report_print, ViewUtil.getTransText("report_print"
                                , helper
                                        .itemView
                                        .getContext
                                                (), R.string
                                        .report_print));
                        View btnReportPrint = helper.itemView.findViewById(R.id.body_report_print);
                        // The button background is a shape built from the theme color and a 25dp
                        // size.
                        btnReportPrint.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px
                                (25)));
                        // Opens the report screen with the weight record, the electrode values and
                        // the user as extras under the keys weight, ele and user.
                        helper.setOnClickListener(R.id.body_report_print, v -> {
                            Intent toReportPrint = new Intent(helper.itemView.getContext(),
                                    ReportShowActivity.class);
                            toReportPrint.putExtra("weight", weightInfo);
                            toReportPrint.putExtra("ele", electrodeInfo);
                            toReportPrint.putExtra("user", user);
                            helper.itemView.getContext().startActivity(toReportPrint);
                        });
                    }
                }
                break;
            // Older limb footer: a body picture, fat percentage and muscle mass for five segments,
            // heart rate, and a collapsible analysis section.
            case VAL_ITEM_TYPE_FOOTER_FAT_PART:
                // 从主页进入时去掉内边距
                if (isFromMain) {
                    ConstraintLayout cl_root_footer_fat_part = helper
                            .itemView.findViewById(R.id.cl_root_footer_fat_part);
                    cl_root_footer_fat_part.setPadding(0, 0, 0, 0);

                    // The header keeps 15dp on the left, top and right, with no bottom padding.
                    ViewGroup header = helper.itemView.findViewById(R.id.header);
                    int padding = SizeUtils.dp2px(15);
                    header.setPadding(padding, padding, padding, 0);
                }

                // 设置手脚背景
                AppCompatImageView body_loading = helper.itemView.findViewById(R.id.body_loading);
                ((AppCompatTextView) helper.itemView.findViewById(R.id.fat_part_title)).setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));
                // Sex 0 selects the male figure and any other value the female one. A heart rate
                // above zero selects the variant that includes a heart.
                if (user.getSex() == 0) {// 男性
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

                // 设置部位脂肪率、肌肉值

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

                // 如果支持中文时,翻转图片
                if (!TextUtils.isEmpty(language) && language.contains("zh")) {
                    AppCompatImageView rightIv1 = helper.itemView.findViewById(R.id.rightIv1);
                    AppCompatImageView rightIv2 = helper.itemView.findViewById(R.id.rightIv2);
                    AppCompatImageView leftIv1 = helper.itemView.findViewById(R.id.leftIv1);
                    AppCompatImageView leftIv2 = helper.itemView.findViewById(R.id.leftIv2);
                    rightIv1.setImageResource(R.drawable.ele_left_china);
                    rightIv2.setImageResource(R.drawable.ele_left_china);
                    leftIv1.setImageResource(R.drawable.ele_right_china);
                    leftIv2.setImageResource(R.drawable.ele_right_china);
                }
                // The fat prefix and the muscle prefix are each built once per bind and end with a
                // colon.
                Context c = helper.itemView.getContext();
                String prefix = ViewUtil.getTransText("bfr", c, R.string.bfr) + ":";
                String muscle;
                // Korean uses a fixed label instead of the translated one. This check reads the
                // cached language field.
                if (language.contains("ko")) {
                    muscle = "골격근량:";
                } else {
                    muscle = ViewUtil.getTransText("rom_mass", c, R.string.rom_mass) + ":";
                }

                // A null electrodeInfo shows every segment as 0 instead of leaving old text in a
                // recycled row. Percentages go through the one-decimal formatter.
                centerBody.setText(prefix + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getTorso_bfr()));
                leftHand.setText(prefix + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getLh_bfr()));
                leftLeg.setText(prefix + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getLf_bfr()));
                rightHand.setText(prefix + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getRh_bfr()));
                rightLeg.setText(prefix + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0.0 : electrodeInfo.getRf_bfr()));

                // 显示骨骼肌量
                centerBodyMuscle.setText(muscle + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : (electrodeInfo.getAll_body_muscle_kg()), unit, 1, 0.0));
                // Muscle masses are formatted with the cached account unit; each segment is
                // formatted independently of the others.
                leftHandMuscle.setText(muscle + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : (electrodeInfo.getLeft_arm_muscle_kg()), unit, 1, 0.0));
                leftLegMuscle.setText(muscle + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : (electrodeInfo.getLeft_leg_muscle_kg()), unit, 1, 0.0));
                rightHandMuscle.setText(muscle + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : (electrodeInfo.getRight_arm_muscle_kg()), unit, 1, 0.0));
                rightLegMuscle.setText(muscle + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0.0 : (electrodeInfo.getRight_leg_muscle_kg()), unit, 1, 0.0));

                // Heart rate and heart index appear only for a heart rate above zero. The index is
                // computed from heart rate, user height and weight in kg, and the fixed L/Min/M²
                // suffix is appended to it.
                if (weightInfo.getHr() > 0) {
                    heart.setVisibility(View.VISIBLE);
                    heartIndex.setVisibility(View.VISIBLE);
                    String suffix = ViewUtil.getTransText("bpm", mContext, R.string.bpm);
                    // 显示心率
                    heart.setText(weightInfo.getHr() + suffix);
                    // 显示心脏指数
                    heartIndex.setText(NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg()) + "L/Min/M²");
                } else {
                    heart.setVisibility(View.GONE);
                    heartIndex.setVisibility(View.GONE);
                }

                // 设置两个view点击的事件
                ViewGroup header = helper.itemView.findViewById(R.id.header);
                // The header is the same view that was padded above when the row comes from the
                // main screen.
                ViewGroup container = helper.itemView.findViewById(R.id.container);
                AppCompatImageView headerStatus = helper.itemView.findViewById(R.id.header_status);
                AppCompatTextView keyAnalysisValue = helper.itemView.findViewById(R.id.key_analysis_value);
                keyAnalysisValue.setText(ViewUtil.getTransText("key_analysis_value", mContext, R.string.key_analysis_value));

                // For Korean, the analysis title and arrow are hidden and no click listener is
                // attached. For other languages, each tap on the header toggles the container.
                if (SpHelper.getLanguage().contains("ko")) {
                    keyAnalysisValue.setVisibility(View.GONE);
                    headerStatus.setVisibility(View.GONE);
                } else {
                    header.setOnClickListener(v -> {
                        // Only VISIBLE and GONE are toggled; an INVISIBLE container stays as it
                        // is. setOnClickListener replaces any earlier listener, so rebinding does
                        // not stack handlers.
                        int status = container.getVisibility();
                        switch (status) {
                            case View.VISIBLE:
                                container.setVisibility(View.GONE);
                                headerStatus.setImageResource(R.drawable.arrow_down);
                                break;
                            case View.GONE:
                                container.setVisibility(View.VISIBLE);
                                headerStatus.setImageResource(R.drawable.arrow_up);
                                break;
                            default:
                                break;
                        }
                    });
                }

                break;
            // Newer limb footer with two figures, one for fat and one for muscle. Each segment
            // shows a percentage, a mass and a level text, followed by a collapsible analysis and
            // reference-range text.
            case VAL_ITEM_TYPE_FOOTER_FAT_PART_MEASURE:

                ((AppCompatTextView) helper.itemView.findViewById(R.id.fat_part_title)).setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));
                AppCompatImageView body_loading_1 = helper.itemView.findViewById(R.id.bf_body_loading);
                AppCompatImageView body_loading_2 = helper.itemView.findViewById(R.id.mu_body_loading);
                // A cached language containing zh selects the Chinese figure artwork. Sex 0
                // selects the male figure and any other value the female one.
                boolean isChina = false;
                if (!TextUtils.isEmpty(language) && language.contains("zh")) {
                    isChina = true;
                }
                // Every sex and language branch below overwrites this default.
                int imageId = R.drawable.ele_rs_man_v2;
                if (user.getSex() == 0) {// 男性
                    if (isChina) {
                        imageId = R.drawable.ele_rs_man_v2_china;
                    } else {
                        imageId = R.drawable.ele_rs_man_v2;
                    }
                } else {
                    if (isChina) {
                        imageId = R.drawable.ele_rs_woman_v2_china;
                    } else {
                        imageId = R.drawable.ele_rs_woman_v2;
                    }
                }

                // The fat figure and the muscle figure show the same picture.
                body_loading_1.setImageResource(imageId);
                body_loading_2.setImageResource(imageId);

                // 设置体脂肪和肌肉的部位百分比和数字值
                Context mct = helper.itemView.getContext();
                // From the assignments below: views ending in p receive percentages, views ending
                // in m receive weights, and views ending in rn receive level texts.
                AppCompatTextView tvRightArmBfp = helper.itemView.findViewById(R.id.tv_right_arm_bfp);
                AppCompatTextView tvRightArmBfm = helper.itemView.findViewById(R.id.tv_right_arm_bfm);
                AppCompatTextView tvLeftArmBfp = helper.itemView.findViewById(R.id.tv_left_arm_bfp);
                AppCompatTextView tvLeftArmBfm = helper.itemView.findViewById(R.id.tv_left_arm_bfm);
                AppCompatTextView tvTrunkBfp = helper.itemView.findViewById(R.id.tv_trunk_bfp);
                AppCompatTextView tvTrunkBfm = helper.itemView.findViewById(R.id.tv_trunk_bfm);
                AppCompatTextView tvRightLegBfp = helper.itemView.findViewById(R.id.tv_right_leg_bfp);
                AppCompatTextView tvRightLegBfm = helper.itemView.findViewById(R.id.tv_right_leg_bfm);
                AppCompatTextView tvLeftLegBfp = helper.itemView.findViewById(R.id.tv_left_leg_bfp);
                AppCompatTextView tvLeftLegBfm = helper.itemView.findViewById(R.id.tv_left_leg_bfm);

                AppCompatTextView tvRightArmMup = helper.itemView.findViewById(R.id.tv_right_arm_mup);
                AppCompatTextView tvRightArmMum = helper.itemView.findViewById(R.id.tv_right_arm_mum);
                AppCompatTextView tvLeftArmMup = helper.itemView.findViewById(R.id.tv_left_arm_mup);
                AppCompatTextView tvLeftArmMum = helper.itemView.findViewById(R.id.tv_left_arm_mum);
                AppCompatTextView tvTrunkMup = helper.itemView.findViewById(R.id.tv_trunk_mup);
                AppCompatTextView tvTrunkMum = helper.itemView.findViewById(R.id.tv_trunk_mum);
                AppCompatTextView tvRightLegMup = helper.itemView.findViewById(R.id.tv_right_leg_mup);
                AppCompatTextView tvRightLegMum = helper.itemView.findViewById(R.id.tv_right_leg_mum);
                AppCompatTextView tvLeftLegMup = helper.itemView.findViewById(R.id.tv_left_leg_mup);
                AppCompatTextView tvLeftLegMum = helper.itemView.findViewById(R.id.tv_left_leg_mum);


                AppCompatTextView tvRightArmBfrn = helper.itemView.findViewById(R.id.tv_right_arm_bfrn);
                AppCompatTextView tvLeftArmBfrn = helper.itemView.findViewById(R.id.tv_left_arm_bfrn);
                AppCompatTextView tvTrunkBfrn = helper.itemView.findViewById(R.id.tv_trunk_bfrn);
                AppCompatTextView tvRightLegBfrn = helper.itemView.findViewById(R.id.tv_right_leg_bfrn);
                AppCompatTextView tvLeftLegBfrn = helper.itemView.findViewById(R.id.tv_left_leg_bfrn);

                AppCompatTextView tvRightArmMurn = helper.itemView.findViewById(R.id.tv_right_arm_murn);
                AppCompatTextView tvLeftArmMurn = helper.itemView.findViewById(R.id.tv_left_arm_murn);
                AppCompatTextView tvTrunkMurn = helper.itemView.findViewById(R.id.tv_trunk_murn);
                AppCompatTextView tvRightLegMurn = helper.itemView.findViewById(R.id.tv_right_leg_murn);
                AppCompatTextView tvLeftLegMurn = helper.itemView.findViewById(R.id.tv_left_leg_murn);

                // 将所有向中间移动5dp
                if (dLeftRightGap <= 0) {
                    // 右边居右
                    setTVMargin(true, tvRightArmBfm, tvTrunkBfm, tvRightLegBfm, tvRightArmMum, tvTrunkMum, tvRightLegMum);
                    // 左边居左边
                    setTVMargin(false, tvLeftArmBfm, tvLeftLegBfm, tvLeftArmMum, tvLeftLegMum);
                }

                // Each value falls back to 0 when electrodeInfo is null, so the figure shows zeros
                // and the level lookups receive 0.
                double lh_bfr = electrodeInfo == null ? 0 : electrodeInfo.getLh_bfr();
                double left_arm_kg = electrodeInfo == null ? 0 : electrodeInfo.getLeft_arm_kg();
                double rh_bfr = electrodeInfo == null ? 0 : electrodeInfo.getRh_bfr();
                double right_arm_kg = electrodeInfo == null ? 0 : electrodeInfo.getRight_arm_kg();

                double torso_bfr = electrodeInfo == null ? 0 : electrodeInfo.getTorso_bfr();
                double all_body_kg = electrodeInfo == null ? 0 : electrodeInfo.getAll_body_kg();

                double lf_bfr = electrodeInfo == null ? 0 : electrodeInfo.getLf_bfr();
                double left_leg_kg = electrodeInfo == null ? 0 : electrodeInfo.getLeft_leg_kg();
                double rf_bfr = electrodeInfo == null ? 0 : electrodeInfo.getRf_bfr();
                double right_leg_kg = electrodeInfo == null ? 0 : electrodeInfo.getRight_leg_kg();

                double lh_rom = electrodeInfo == null ? 0 : electrodeInfo.getLh_rom();
                double left_arm_muscle_kg = electrodeInfo == null ? 0 : electrodeInfo.getLeft_arm_muscle_kg();
                double rh_rom = electrodeInfo == null ? 0 : electrodeInfo.getRh_rom();
                double right_arm_muscle_kg = electrodeInfo == null ? 0 : electrodeInfo.getRight_arm_muscle_kg();

                double torso_rom = electrodeInfo == null ? 0 : electrodeInfo.getTorso_rom();
                double all_body_muscle_kg = electrodeInfo == null ? 0 : electrodeInfo.getAll_body_muscle_kg();

                double lf_rom = electrodeInfo == null ? 0 : electrodeInfo.getLf_rom();
                double left_leg_muscle_kg = electrodeInfo == null ? 0 : electrodeInfo.getLeft_leg_muscle_kg();
                double rf_rom = electrodeInfo == null ? 0 : electrodeInfo.getRf_rom();
                double right_leg_muscle_kg = electrodeInfo == null ? 0 : electrodeInfo.getRight_leg_muscle_kg();

                // Views named right are filled from the lh and lf fields, and views named left
                // from rh and rf. The mass and level rows below follow the same crossing.
                tvRightArmBfp.setText(CalcUtil.getOnePointPercentValue(lh_bfr));
                tvLeftArmBfp.setText(CalcUtil.getOnePointPercentValue(rh_bfr));
                tvTrunkBfp.setText(CalcUtil.getOnePointPercentValue(torso_bfr));
                tvRightLegBfp.setText(CalcUtil.getOnePointPercentValue(lf_bfr));
                tvLeftLegBfp.setText(CalcUtil.getOnePointPercentValue(rf_bfr));

                tvRightArmMup.setText(CalcUtil.getOnePointPercentValue(lh_rom));
                tvLeftArmMup.setText(CalcUtil.getOnePointPercentValue(rh_rom));
                tvTrunkMup.setText(CalcUtil.getOnePointPercentValue(torso_rom));
                tvRightLegMup.setText(CalcUtil.getOnePointPercentValue(lf_rom));
                tvLeftLegMup.setText(CalcUtil.getOnePointPercentValue(rf_rom));


                // 设置脂肪量、肌肉量数据
                tvRightArmBfm.setText(CalcUtil.getWeightValueDisplay(left_arm_kg, unit, 1, 0d));
                tvLeftArmBfm.setText(CalcUtil.getWeightValueDisplay(right_arm_kg, unit, 1, 0d));
                tvTrunkBfm.setText(CalcUtil.getWeightValueDisplay(all_body_kg, unit, 1, 0d));
                tvRightLegBfm.setText(CalcUtil.getWeightValueDisplay(left_leg_kg, unit, 1, 0d));
                tvLeftLegBfm.setText(CalcUtil.getWeightValueDisplay(right_leg_kg, unit, 1, 0d));
                tvRightArmMum.setText(CalcUtil.getWeightValueDisplay(left_arm_muscle_kg, unit, 1, 0d));
                tvLeftArmMum.setText(CalcUtil.getWeightValueDisplay(right_arm_muscle_kg, unit, 1, 0d));
                tvTrunkMum.setText(CalcUtil.getWeightValueDisplay(all_body_muscle_kg, unit, 1, 0d));
                tvRightLegMum.setText(CalcUtil.getWeightValueDisplay(left_leg_muscle_kg, unit, 1, 0d));
                tvLeftLegMum.setText(CalcUtil.getWeightValueDisplay(right_leg_muscle_kg, unit, 1, 0d));

                //这里显示部位的状态
                tvRightArmBfrn.setText(CalcUtil.getRateLevel(mct, lh_bfr));
                // The level text for each segment is getRateLevel applied to the same percentage
                // shown beside it. Fat and muscle percentages go through the same lookup.
                tvLeftArmBfrn.setText(CalcUtil.getRateLevel(mct, rh_bfr));
                tvTrunkBfrn.setText(CalcUtil.getRateLevel(mct, torso_bfr));
                tvRightLegBfrn.setText(CalcUtil.getRateLevel(mct, lf_bfr));
                tvLeftLegBfrn.setText(CalcUtil.getRateLevel(mct, rf_bfr));

                tvRightArmMurn.setText(CalcUtil.getRateLevel(mct, lh_rom));
                tvLeftArmMurn.setText(CalcUtil.getRateLevel(mct, rh_rom));
                tvTrunkMurn.setText(CalcUtil.getRateLevel(mct, torso_rom));
                tvRightLegMurn.setText(CalcUtil.getRateLevel(mct, lf_rom));
                tvLeftLegMurn.setText(CalcUtil.getRateLevel(mct, rf_rom));

                // 设置两个view点击的事件
                ViewGroup header_v2 = helper.itemView.findViewById(R.id.header);
                // Same toggle as in the older footer, but here it is attached for every language.
                ViewGroup container_v2 = helper.itemView.findViewById(R.id.container);
                AppCompatImageView headerStatus_v2 = helper.itemView.findViewById(R.id.header_status);
                AppCompatTextView keyAnalysisValue_v2 = helper.itemView.findViewById(R.id.key_analysis_value);
                keyAnalysisValue_v2.setText(ViewUtil.getTransText("key_analysis_value", mContext, R.string.key_analysis_value));

                // VISIBLE and GONE swap, and an INVISIBLE container is ignored. Each bind replaces
                // the previous listener.
                header_v2.setOnClickListener(v -> {
                    int status = container_v2.getVisibility();
                    switch (status) {
                        case View.VISIBLE:
                            container_v2.setVisibility(View.GONE);
                            headerStatus_v2.setImageResource(R.drawable.arrow_down);
                            break;
                        case View.GONE:
                            container_v2.setVisibility(View.VISIBLE);
                            headerStatus_v2.setImageResource(R.drawable.arrow_up);
                            break;
                        default:
                            break;
                    }
                });

                // Titles come from translations. The fat reference text is built from the segment
                // fat range. The muscle text combines an arm range that depends on the user with a
                // trunk/leg range.
                helper.setText(R.id.bf_analysis, ViewUtil.getTransText("key_body_fat_rate_analysis", mContext, R.string.key_body_fat_rate_analysis));
                helper.setText(R.id.bf_standard, ReportRangeUtil.getSegmentalFatDescription(mct, ReportRangeUtil.getSegmentalFatRange()));

                helper.setText(R.id.mu_analysis, ViewUtil.getTransText("key_muscle_mass_analysis", mContext, R.string.key_muscle_mass_analysis));
                helper.setText(R.id.mu_standard, ReportRangeUtil.getSegmentalMuscleDescription(mct, ReportRangeUtil.getSegmentalMuscleArmRange(user), ReportRangeUtil.getSegmentalMuscleTrunkLegRange()));

                break;
            // Balance row: a two-part bar sized by the left percentage, with the left and right
            // weights shown in the account unit.
            case VAL_ITEM_TYPE_BALANCE:
                AppCompatTextView left_weight_percent = helper.itemView.findViewById(R.id.left_weight_percent);
                AppCompatTextView right_weight_percent = helper.itemView.findViewById(R.id.right_weight_percent);

                AppCompatTextView left_weight = helper.itemView.findViewById(R.id.left_weight);
                AppCompatTextView right_weight = helper.itemView.findViewById(R.id.right_weight);
                ((AppCompatTextView) helper.itemView.findViewById(R.id.balance_title)).setText(ViewUtil.getTransText("key_balance_data", mContext,
                        R.string.key_balance_data));
                // Each half gets its own params object because each view needs its own width.
                LinearLayoutCompat.LayoutParams ll = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayoutCompat.LayoutParams rll = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The bar spans the screen width minus 30dp. Example: a 1080px screen at 3x
                // density gives 1080 − 90 = 990px. A 48.6% left share gives (int) 481.14 = 481px,
                // and the right half gets the remaining 509px. Because the right half takes the
                // remainder, the two halves always fill the bar exactly.
                int progressBarWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
                left_weight_percent.setBackgroundColor(SpHelper.getThemeColor());
                ll.width = (int) (progressBarWidth * balance.getLeft_percent() / 100.0);
                rll.width = progressBarWidth - ll.width;
                left_weight_percent.setLayoutParams(ll);
                right_weight_percent.setLayoutParams(rll);
                // The right label uses right_percent as supplied, not 100 minus the left value, so
                // the labels show exactly what the result object holds.
                left_weight_percent.setText(DecimalUtil.formatDouble1(balance.getLeft_percent()) + "%");
                right_weight_percent.setText(DecimalUtil.formatDouble1(balance.getRight_percent()) + "%");
                right_weight_percent.setTextColor(SpHelper.getThemeColor());

                // These temporary records carry only the weights and the scale divisions, so
                // UnitUtil can format each side as it would a full weight record.
                WeightInfo weightL = new WeightInfo();
                weightL.setWeight_kg(balance.getLeft_weight_kg());
                weightL.setWeight_lb(balance.getLeft_weight_lb());
                weightL.setLb_scale_division(balance.getLb_scale_division());
                weightL.setKg_scale_division(balance.getKg_scale_division());


                WeightInfo weightR = new WeightInfo();
                weightR.setWeight_kg(balance.getRight_weight_kg());
                weightR.setWeight_lb(balance.getRight_weight_lb());
                weightR.setLb_scale_division(balance.getLb_scale_division());
                weightR.setKg_scale_division(balance.getKg_scale_division());

                // The unit is read from accountInfo at bind time rather than from the cached unit
                // field; both come from the same getter.
                left_weight.setText("L: " + UnitUtil.getDisplayStr(weightL, accountInfo.getWeight_unit(), 1, false));
                right_weight.setText("R: " + UnitUtil.getDisplayStr(weightR, accountInfo.getWeight_unit(), 1, false));

                break;
            // Ruler header: the measurement time, plus the ruler unit in parentheses. When
            // accountInfo is null, the unit text is left unchanged.
            case VAL_ITEM_TYPE_HEAD_BAR_RULER:

                TextView tvRulerDetailTime = helper.itemView.findViewById(R.id.tv_ruler_detail_time);
                TextView tvRulerDetailUnit = helper.itemView.findViewById(R.id.tv_ruler_detail_unit);

                tvRulerDetailTime.setText(TimeFormatUtil.getTime(weightInfo.getMeasured_time()));
                if (accountInfo != null) {
                    tvRulerDetailUnit.setText(
                            RulerManager.getShowRulerUnitWithParentheses(accountInfo.getRuler_unit()));
                }

                break;

            // Child row under an expanded parent: reference text, a colored bar with scale labels
            // and status words, and a ball that slides to the measured value.
            case VAL_ITEM_TYPE_CHILD:
                // The cast holds only if every item of the child type is a MeasureSebitem.
                MeasureSebitem measureSebitem = (MeasureSebitem) mult;
                int subItemType = measureSebitem.getSubItemType();
                View viewRoot = helper.itemView.findViewById(R.id.detail_child_root);
                AppCompatTextView min = helper.itemView.findViewById(R.id.ele_min);
                AppCompatTextView max = helper.itemView.findViewById(R.id.ele_max);
                // The background uses the light theme color that was resolved when the adapter was
                // created.
                ThemeHelper.setBgColor(nThemeColorLight, viewRoot);
                // An explanation id of 0 means there is no tip, and the text is cleared so a
                // recycled row shows no old tip. Otherwise the string is resolved through the id's
                // resource entry name.
                if (measureSebitem.getExplainResourceId() != 0) {
                    helper.setText(R.id.tv_standard_tips,
                            ViewUtil.getTransText(context.getResources()
                                        .getResourceEntryName(measureSebitem.getExplainResourceId()),
                                    context, measureSebitem.getExplainResourceId()));
                } else {
                    helper.setText(R.id.tv_standard_tips, "");
                }
                View ball = helper.itemView.findViewById(R.id.v_ball);
                ConstraintLayout top = helper.itemView.findViewById(R.id.topRoot);

                // isHideRange hides the whole top block, including the scale labels.
                top.setVisibility(measureSebitem.isHideRange() ? View.GONE : View.VISIBLE);

                // 优先使用当前项的显示颜色
                int countColor = color;

                // A display color registered for this sub-item type replaces the theme color, but
                // only the bar-color branch below uses countColor.
                Integer colorTemp = bfaResult.getCurrentDisplayColor().get(subItemType);
                if (null != colorTemp) {
                    countColor = colorTemp;
                }

                // Bar-color items get a 10dp ball with a 2.5dp white stroke in the item color; all
                // other items get the 15dp ball in the theme color. ballWith is set to the same
                // size in both branches, so the scroll calculation receives the real ball width.
                if (measureSebitem.isSupportBarColor()) {
                    ViewGroup.LayoutParams lt = ball.getLayoutParams();
                    lt.width = SizeUtils.dp2px(10);
                    lt.height = SizeUtils.dp2px(10);

                    ballWith = SizeUtils.dp2px(10);

                    ball.setLayoutParams(lt);

                    ballDrab = ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(2.5f),
                                    countColor,
                                    SizeUtils.dp2px(5f));
                } else {
                    ViewGroup.LayoutParams lt = ball.getLayoutParams();
                    lt.width = SizeUtils.dp2px(15);
                    lt.height = SizeUtils.dp2px(15);
                    ball.setLayoutParams(lt);
                    ballDrab = ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(2),
                                    color,
                                    SizeUtils.dp2px(10));
                    ballWith = SizeUtils.dp2px(15);
                }

                // The background is set after the branch, so each ball size gets the drawable
                // built for it.
                ball.setBackground(ballDrab);

                // The track width is the screen width minus the gap on both sides, and the ball
                // moves within 90% of that. Example: a 1080px screen with a 45px gap gives a 990px
                // track and an 891px zone.
                double effect = ScreenUtils.getScreenWidth() - dLeftRightGap * 2;
                double effectZone = effect * 0.9;

                // 快捷获取描述性信息
                HashMap bodyIndexSupportRange = bfaResult.getBodyIndexSupportRange();
                HashMap<Integer, Integer> decimalMap = bfaResult.getDecimalMap();
                HashMap<Integer, Integer> unitTypeMap = bfaResult.getUnitType();

                // The bar, labels and ball are handled only when the range map holds a non-empty
                // array for this sub-item type. The min/max labels below are set either way.
                double[] itemRange = (double[]) bodyIndexSupportRange.get(measureSebitem.getSubItemType());
                if (itemRange != null && itemRange.length > 0) {

                    // A missing decimal count defaults to 1, and a missing unit type defaults to
                    // −1.
                    Integer decimal = decimalMap.get(measureSebitem.getSubItemType());
                    if (decimal == null) {
                        decimal = 1;
                    }

                    Integer unitAk = unitTypeMap.get(measureSebitem.getSubItemType());
                    if (unitAk == null) {
                        unitAk = -1;
                    }

                    // 这里的是显示刻度值
                    DynamicConstraintLayout rangeLl = helper.itemView.findViewById(R.id.range_ll);

                    // 这里主要是显示块区域归属
                    DynamicLinearLayout barLl = helper.itemView.findViewById(R.id.bar_ll);

                    // 这里显示的是状态描述信息
                    DynamicLinearLayout displayLl = helper.itemView.findViewById(R.id.display_ll);

                    // 这里是针对定制算法刻度的添加
                    double[] range = bfaResult.getBodyIndexSupportRange().get(subItemType);
                    // 如果数据存在的话
                    if (null != range) {
                        // Whether this is report data is decided from the weight record and the
                        // current language. In that mode, sub-item types 11 and 22 get no scale
                        // labels.
                        boolean isReportData = ReportRangeUtil.isReportData(weightInfo,
                                SpHelper.getLanguage());
                        if (isReportData) {
                            if (measureSebitem.getSubItemType() == 11 || measureSebitem.getSubItemType() == 22) {
                                // 这种情况下不显示刻度信息
                                rangeLl.removeAllViews();
                            } else {
                                rangeLl.addRangeTv(range, decimal, unitAk, measureSebitem.getSubItemType());
                            }
                        } else {
                            // Outside report mode, the labels are cleared first and added back
                            // only when the item does not hide its range values.
                            rangeLl.removeAllViews();

                            if (!measureSebitem.isHideRangeValue()) {
                                rangeLl.addRangeTv(range, decimal, unitAk, measureSebitem.getSubItemType());
                            }
                        }
                    }

                    // 获取数据，设置状态值
                    String[] state = bfaResult.getBodyIndexSupportDisplay().get(subItemType);
                    // Status words are cleared before new ones are added, so a recycled row shows
                    // only this item's states.
                    displayLl.removeAllViews();
                    if (null != state) {
                        displayLl.addDisplayTextView(state);
                    }

                    // 设置块区域归属
                    int[] colors = bfaResult.getBodyIndexSupportColor().get(subItemType);
                    // Bar segments are built from the per-type colors. isSupportBarColor is passed
                    // on to the bar builder unchanged.
                    if (null != colors) {
                        barLl.addBar(colors, measureSebitem.isSupportBarColor());
                    }


                    // 做好设置后,移动小球
                    moveTheBall((float) ViewUtil.adapterBallScrollX(measureSebitem.getSuValue(),
                            decimal, range, effectZone, ballWith), ball);
                }

                // The min and max labels are hidden only when both are exactly 0. A single nonzero
                // bound shows both labels.
                if (measureSebitem.getMax() == 0d && measureSebitem.getMin() == 0d) {
                    min.setVisibility(View.GONE);
                    max.setVisibility(View.GONE);
                } else {
                    min.setVisibility(View.VISIBLE);
                    max.setVisibility(View.VISIBLE);
                    min.setText(measureSebitem.getMinDisplay());
                    max.setText(measureSebitem.getMaxDisplay());
                }

                break;
            default:
                break;
        }
        // Applies the app typeface to every text view in the row after its content has been set.
        ThemeHelper.setAllTextViewTypeface(helper.itemView);
    }


    /**
     * Animates the ball's horizontal translation over 500ms, from its current translation to the
     * target offset. For Arabic the offset is negated, so the ball moves toward the left. Because
     * the animation starts from the current value, a recycled ball slides from wherever the
     * previous row left it.
     */
    private void moveTheBall(float scollX, View ball) {
        ObjectAnimator oba;
        if (language.contains("ar")) { // 阿拉伯语情况
            oba = ObjectAnimator.ofFloat(ball, "translationX", -scollX);
        } else {
            oba = ObjectAnimator.ofFloat(ball, "translationX", scollX);
        }
        oba.setDuration(500);
        oba.start();
    }

    /**
     * Sets a 5dp left margin on each view when isLeft is true, and a 5dp right margin otherwise.
     * The value is assigned rather than added, so repeated binds do not grow it. Each view must
     * carry ConstraintLayout params, or the cast fails. The measured footer calls this only when
     * dLeftRightGap is zero or below, and its first call passes true for the views named right.
     */
    private void setTVMargin(boolean isLeft, TextView... tvs) {
        for (TextView foo : tvs) {
            ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) foo.getLayoutParams();
            if (isLeft) {
                llp.leftMargin = SizeUtils.dp2px(5);
            } else {
                llp.rightMargin = SizeUtils.dp2px(5);
            }
            foo.setLayoutParams(llp);
        }
    }
}
