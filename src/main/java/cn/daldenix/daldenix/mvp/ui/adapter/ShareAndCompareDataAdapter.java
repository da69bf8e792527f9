/*
 * Fills one row per body metric in a side-by-side comparison of two weight records. The list items
 * only choose the metric through their type; every value comes from the left and right records
 * given to the constructor. The constructor caches the theme color, the user's answer arrays and
 * whether both records take the Korean electrode formulas. `convert` then rebinds the view fields
 * to the row and, for each type, sets the label, both values, a status image from the signed
 * right-minus-left difference, and the absolute difference as text.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each row compares the same two records; the `WeightInfo` in the list supplies only `getType()`.
 * So a metric appears in the list once per item of that type, and in the list's order.
 */
public class ShareAndCompareDataAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {

    /**
     * Earlier or reference record. Every difference in `convert` is right minus left, so this is
     * the baseline.
     */
    private WeightInfo leftWeight;
    /**
     * Record compared against `leftWeight`. A positive right-minus-left difference is what the
     * status image receives for an increase.
     */
    private WeightInfo rightWeight;
    /**
     * Unit code passed unchanged to the `UnitUtil` and `CalcUtil` formatters, so one adapter shows
     * all rows in a single unit. Some branches ignore it and print kg or unit 0 directly.
     */
    private int weightUnit;
    /**
     * Theme color read once in the constructor and applied to the difference text of every row.
     */
    private int color;
    /**
     * Electrode data for the left record. Used only by the `KoreaUtil` formulas, together with
     * `leftAnswer`.
     */
    private ElectrodeInfo leftEle;
    private ElectrodeInfo rightEle;
    private User mUser;
    /**
     * Read from preferences once, when the adapter is created. A language change while the adapter
     * exists does not affect its rows, and the `contains("ko")` checks in `convert` all see this
     * one value.
     */
    private String language = SPUtils.getInstance().getString("language");
    /**
     * These view fields belong to whichever row was bound last. `ButterKnife.bind` in `convert`
     * reassigns them before each use, so they must not be read outside `convert`.
     */
    @BindView(R.id.share_compare_name)
    AppCompatTextView shareCompareName;
    @BindView(R.id.share_compare_left_value)
    AppCompatTextView shareCompareLeftValue;
    @BindView(R.id.share_compare_right_value)
    AppCompatTextView shareCompareRightValue;
    @BindView(R.id.share_compare_result_status)
    AppCompatImageView shareCompareResultStatus;
    @BindView(R.id.share_compare_result)
    AppCompatTextView shareCompareResult;
    /**
     * Per-record answer arrays for the `KoreaUtil` calls. Both are built from the same user, so
     * they differ only if `getAnswer` returns different arrays on each call.
     */
    private int[] leftAnswer;
    private int[] rightAnswer;
    private boolean isLeftEle;
    /**
     * True only when `KoreaUtil.addBean` accepted both records. If just one record qualifies,
     * every branch falls back to the plain formulas, so the two sides always use the same method.
     */
    private boolean isKoEleScale;
    private boolean isRightEle;

    /**
     * `user` must be non-null: it feeds `getAnswer` here and `getHeight`/`getSex` in cases 21 and
     * 18. The two `ElectrodeInfo` values are only read inside the Korean formulas.
     */
    public ShareAndCompareDataAdapter(List<WeightInfo> data, WeightInfo leftWeight, WeightInfo rightWeight, int weightUnit, ElectrodeInfo leftEle, ElectrodeInfo rightEle, User user) {
        super(R.layout.item_share_data_list, data);
        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
        this.weightUnit = weightUnit;
        this.leftEle = leftEle;
        this.rightEle = rightEle;
        mUser = user;
        // Resolved once here rather than per row, because every row uses the same theme color.
        color = SpHelper.getThemeColor();
        leftAnswer = T8V2Util.getAnswer(mUser);
        rightAnswer = T8V2Util.getAnswer(mUser);
        // `addBean` is called once per record with the cached language. Its two results combine
        // into `isKoEleScale`, which stays false unless both are true.
        isLeftEle = KoreaUtil.addBean(language, leftWeight);
        isRightEle = KoreaUtil.addBean(language, rightWeight);
        if (isLeftEle && isRightEle) {
            isKoEleScale = true;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightInfo item) {
        // Rebinding on every call points the annotated fields at this row's views. Without it the
        // texts would land on a previously bound or recycled row.
        ButterKnife.bind(this, helper.itemView);
        shareCompareResult.setTextColor(color);
        Context context = helper.itemView.getContext();
        // `getType()` is cast to int, so any fractional part is dropped before matching. Types
        // with no case fall to `default` and change nothing, so the row keeps what its views
        // already hold.
        switch ((int) item.getType()) {
            case 1:
                shareCompareLeftValue.setText(UnitUtil.getDisplayStr(leftWeight, weightUnit, 1, true));
                shareCompareRightValue.setText(UnitUtil.getDisplayStr(rightWeight, weightUnit, 1, true));
                shareCompareName.setText(ViewUtil.getTransText("weight", helper.itemView.getContext(), R.string.weight));
                // Both weights pass through the same `formatDouble2` before subtracting, so the
                // status sign follows the rounded kg values. The difference text itself comes from
                // `UnitUtil` in the chosen unit.
                ViewUtil.setViewSatusByCompareResut(DecimalUtil.formatDouble2(rightWeight.getWeight_kg()) - DecimalUtil.formatDouble2(leftWeight.getWeight_kg()), shareCompareResultStatus);
                shareCompareResult.setText(UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 1, false));
                break;
            case 2:
                shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble1(leftWeight.getBmi())));
                shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble1(rightWeight.getBmi())));
                shareCompareName.setText(ViewUtil.getTransText("bmi", helper.itemView.getContext(), R.string.bmi));
                // `compareReult` is declared in this case but is in scope for the whole switch
                // block. Later cases reuse it by assignment, and each assigns it before reading.
                double compareReult = rightWeight.getBmi() - leftWeight.getBmi();
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                // The BMI difference is taken from the raw values and only the absolute result is
                // rounded. The shown difference can therefore differ from subtracting the two
                // shown values by the rounding step.
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareReult))));
                break;

            case 3:
                // Body fat is shown only when both records have a positive value. A zero or
                // negative on either side prints "--" for both values and the difference, and the
                // status image is not updated in that path.
                if (leftWeight.getBfr() > 0 && rightWeight.getBfr() > 0) {
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getBfr()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getBfr()));
                    double result = DecimalUtil.formatDouble1(rightWeight.getBfr()) - DecimalUtil.formatDouble1(leftWeight.getBfr());
                    ViewUtil.setViewSatusByCompareResut(result, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                } else {
                    shareCompareLeftValue.setText("--");
                    shareCompareRightValue.setText("--");
                    shareCompareResult.setText("--");
                }
                shareCompareName.setText(ViewUtil.getTransText("bfr", helper.itemView.getContext(), R.string.bfr));
                break;
            case 4:
                // This case takes the unit text from the adapter's `mContext`, while the others
                // use the row's context. The unit is appended directly after the number, with no
                // space.
                String bmpUnit = ViewUtil.getTransText("bpm", mContext, R.string.bpm);
                shareCompareLeftValue.setText(leftWeight.getHr() + bmpUnit);
                shareCompareRightValue.setText(rightWeight.getHr() + bmpUnit);
                shareCompareName.setText(ViewUtil.getTransText("heart_rate", helper.itemView.getContext(), R.string.heart_rate));
                compareReult = rightWeight.getHr() - leftWeight.getHr();
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(Math.abs(compareReult)));
                break;
            case 5:
                shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble1(leftWeight.getUvi())));
                shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble1(rightWeight.getUvi())));
                shareCompareName.setText(ViewUtil.getTransText("uvi", helper.itemView.getContext(), R.string.uvi));
                compareReult = rightWeight.getUvi() - leftWeight.getUvi();
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareReult))));
                break;
            case 6:
                // The Korean electrode path shows water as a mass in the chosen unit. Otherwise
                // the row shows the stored water percentage, under a different label key.
                if (isKoEleScale) {
                    shareCompareName.setText(ViewUtil.getTransText("water_content_key", context, R.string.water_content_key));
                    double leftKoVwcValue = KoreaUtil.getKoWaterContain(mUser, leftWeight, leftEle, leftAnswer);
                    double rightKoVwcValue = KoreaUtil.getKoWaterContain(mUser, rightWeight, rightEle, rightAnswer);
                    // Both masses are rounded with `get2pointWeightValue` in the display unit
                    // before subtracting. The difference therefore matches the two strings shown,
                    // not the unrounded values.
                    leftKoVwcValue = CalcUtil.get2pointWeightValue(leftKoVwcValue, weightUnit);
                    rightKoVwcValue = CalcUtil.get2pointWeightValue(rightKoVwcValue, weightUnit);
                    shareCompareLeftValue.setText(CalcUtil.get2pointWeightStrValue(leftKoVwcValue, weightUnit));
                    shareCompareRightValue.setText(CalcUtil.get2pointWeightStrValue(rightKoVwcValue, weightUnit));
                    double koVwcCompareReult = rightKoVwcValue - leftKoVwcValue;
                    ViewUtil.setViewSatusByCompareResut(koVwcCompareReult, shareCompareResultStatus);
                    shareCompareResult.setText(CalcUtil.get2pointWeightStrValue(Math.abs(koVwcCompareReult), weightUnit));
                } else {
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getVwc()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getVwc()));
                    shareCompareName.setText(ViewUtil.getTransText("vwc", helper.itemView.getContext(), R.string.vwc));
                    compareReult = rightWeight.getVwc() - leftWeight.getVwc();
                    ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareReult))));
                }
                break;
            case 7:
                //韩语--肌肉量(水分包含),其他--肌肉率
                if (language.contains("ko")) {
                    // These calls get fresh two-element arrays instead of
                    // `leftAnswer`/`rightAnswer`. The mass is printed unformatted with a "kg"
                    // suffix and a fixed Korean label, whatever `weightUnit` is.
                    double leftKoMuscColor = KoreaUtil.get8eleBsrContain(mUser, leftWeight, leftEle, new int[2]);
                    double rightKoMuscColor = KoreaUtil.get8eleBsrContain(mUser, rightWeight, rightEle, new int[2]);
                    shareCompareLeftValue.setText(String.valueOf(leftKoMuscColor).concat("kg"));
                    shareCompareRightValue.setText(String.valueOf(rightKoMuscColor).concat("kg"));
                    shareCompareName.setText("근육량 (수분포함)");
                    compareReult = rightKoMuscColor - leftKoMuscColor;
                    ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble2(Math.abs(compareReult))).concat("kg"));
                } else {
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getRosm()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getRosm()));
                    shareCompareName.setText(ViewUtil.getTransText("bsr", helper.itemView.getContext(), R.string.bsr));
                    // Both muscle-rate percentages are rounded with `formatDouble1` before
                    // subtracting, so the status matches the shown values.
                    compareReult = DecimalUtil.formatDouble1(rightWeight.getRosm()) - DecimalUtil.formatDouble1(leftWeight.getRosm());
                    ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareReult))));
                }
                break;
            case 11:
                float leftBmr = leftWeight.getBmr();
                float rightBmr = rightWeight.getBmr();
                // BMR is truncated to int for display and for the difference. For example, 1500.9
                // and 1502.2 show as 1500 kcal and 1502 kcal, with a difference of 2.
                shareCompareLeftValue.setText(((int) leftBmr) + "kcal");
                shareCompareRightValue.setText(((int) rightBmr) + "kcal");
                shareCompareName.setText(ViewUtil.getTransText("bmr", helper.itemView.getContext(), R.string.bmr));
                compareReult = (int) rightBmr - (int) leftBmr;
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf((int) Math.abs(compareReult)));
                break;
            case 12:
                float leftBodyage = leftWeight.getBodyage();
                float rightBodyage = rightWeight.getBodyage();
                shareCompareLeftValue.setText(String.valueOf((int) leftBodyage));
                shareCompareRightValue.setText(String.valueOf((int) rightBodyage));
                shareCompareName.setText(ViewUtil.getTransText("bodyAge", helper.itemView.getContext(), R.string.bodyAge));
                // Unlike BMR, the difference uses the untruncated ages and only the absolute
                // result is truncated. For example, 30.8 and 32.1 show as 30 and 32, but the
                // difference 1.3 prints as 1.
                compareReult = rightBodyage - leftBodyage;
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf((int) Math.abs(compareReult)));
                break;
            case 13:
                // Fat mass is weight times body-fat percent over 100. For example, 80 kg at 25%
                // gives 20.0 kg. It is always labelled kg, whatever `weightUnit` is.
                double leftValue = leftWeight.getWeight_kg() * leftWeight.getBfr() / 100;
                double rightValue = rightWeight.getWeight_kg() * rightWeight.getBfr() / 100;
                shareCompareLeftValue.setText(DecimalUtil.formatDouble2(leftValue) + "kg");
                shareCompareRightValue.setText(DecimalUtil.formatDouble2(rightValue) + "kg");
                shareCompareName.setText(ViewUtil.getTransText("fat_mass_key", context, R.string.fat_mass_key));
                // Subtracting the `formatDouble2` values keeps the status and difference
                // consistent with the two kg strings shown.
                compareReult = DecimalUtil.formatDouble2(rightValue) - DecimalUtil.formatDouble2(leftValue);
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                shareCompareResult.setText(DecimalUtil.formatDouble2(Math.abs(compareReult)) + "kg");
                break;
            case 14:
                double leftWatervalue;
                double rightWatervalue;
                // Water mass comes from the Korean formula only when both records qualify.
                // Otherwise it is weight times water percent. For example, 70 kg at 55% gives 38.5
                // kg.
                if (isKoEleScale) {
                    leftWatervalue = KoreaUtil.getKoWaterContain(mUser, leftWeight, leftEle, leftAnswer);
                    rightWatervalue = KoreaUtil.getKoWaterContain(mUser, rightWeight, rightEle, rightAnswer);
                } else {
                    leftWatervalue = leftWeight.getWeight_kg() * leftWeight.getVwc() / 100;
                    rightWatervalue = rightWeight.getWeight_kg() * rightWeight.getVwc() / 100;
                }
                // Both masses are rounded in the display unit before the difference is taken. The
                // three strings below therefore all use the same rounding and unit.
                leftWatervalue = CalcUtil.get2pointWeightValue(leftWatervalue, weightUnit);
                rightWatervalue = CalcUtil.get2pointWeightValue(rightWatervalue, weightUnit);
                double crWaterCompareReult = rightWatervalue - leftWatervalue;
                ViewUtil.setViewSatusByCompareResut(crWaterCompareReult, shareCompareResultStatus);
                shareCompareLeftValue.setText(CalcUtil.get2pointWeightStrValue(leftWatervalue, weightUnit));
                shareCompareRightValue.setText(CalcUtil.get2pointWeightStrValue(rightWatervalue, weightUnit));
                shareCompareName.setText(ViewUtil.getTransText("water_content_key", context, R.string.water_content_key));
                shareCompareResult.setText(CalcUtil.get2pointWeightStrValue(Math.abs(crWaterCompareReult), weightUnit));

                break;
            case 9:
                // Bone mass is formatted by `UnitUtil` with type code 9, the same code used for
                // the difference text. The status sign comes from the raw `getBm` values.
                shareCompareLeftValue.setText(UnitUtil.getDisplayStr(leftWeight, weightUnit, 9, true));
                shareCompareRightValue.setText(UnitUtil.getDisplayStr(rightWeight, weightUnit, 9, true));
                shareCompareName.setText(ViewUtil.getTransText("bm", helper.itemView.getContext(), R.string.bm));
                compareReult = rightWeight.getBm() - leftWeight.getBm();
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                shareCompareResult.setText(UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 9, false));
                break;
            case 32:
                // Same guard as body fat: both records need a positive value, otherwise all three
                // texts are "--" and the status image is left as it was.
                if (leftWeight.getRom() > 0 && rightWeight.getRom() > 0) {
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getRom()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getRom()));
                    double result = DecimalUtil.formatDouble1(rightWeight.getRom()) - DecimalUtil.formatDouble1(leftWeight.getRom());
                    ViewUtil.setViewSatusByCompareResut(result, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                } else {
                    shareCompareLeftValue.setText("--");
                    shareCompareRightValue.setText("--");
                    shareCompareResult.setText("--");
                }
                shareCompareName.setText(ViewUtil.getTransText("rom_rate", helper.itemView.getContext(), R.string.rom_rate));

                break;
            case 19:
                // Computed before the language check because both branches read it. The Korean
                // branch uses it for the texts, the other branch only for the status sign.
                double leftKoRom = KoreaUtil.getKoRomKg(mUser, leftWeight, leftEle, leftAnswer);
                double rightKoRom = KoreaUtil.getKoRomKg(mUser, rightWeight, rightEle, rightAnswer);
                if (language.contains("ko")) {
                    // Unit code 0 is passed here, not `weightUnit`, so the Korean branch uses that
                    // unit's formatting whatever the user chose.
                    shareCompareLeftValue.setText(CalcUtil.get2pointWeightStrValue(leftKoRom, 0));
                    shareCompareRightValue.setText(CalcUtil.get2pointWeightStrValue(rightKoRom, 0));
                    shareCompareName.setText(ViewUtil.getTransText("rom_mass", context, R.string.rom_mass));
                    compareReult = DecimalUtil.formatDouble1(rightKoRom) - DecimalUtil.formatDouble1(leftKoRom);
                    ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                    shareCompareResult.setText(CalcUtil.get2pointWeightStrValue(Math.abs(compareReult), 0));
                } else {
                    // The texts come from `UnitUtil` with type code 19, but the status below uses
                    // the `KoreaUtil` masses. The image and the text therefore come from different
                    // calculations.
                    String leftRomStr = UnitUtil.getDisplayStr(leftWeight, weightUnit, 19, false);
                    String rightRomStr = UnitUtil.getDisplayStr(rightWeight, weightUnit, 19, false);
                    String compareResultStr = UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 19, false);

                    shareCompareLeftValue.setText(leftRomStr);
                    shareCompareRightValue.setText(rightRomStr);
                    shareCompareName.setText(ViewUtil.getTransText("rom_mass", helper.itemView.getContext(), R.string.rom_mass));
                    ViewUtil.setViewSatusByCompareResut(rightKoRom - leftKoRom, shareCompareResultStatus);
                    shareCompareResult.setText(compareResultStr);
                }
                break;
            case 20:
                // Lean mass is weight minus fat mass. For example, 80 kg at 25% body fat gives 80
                // − 20 = 60 kg before unit conversion.
                double leftLBM = leftWeight.getWeight_kg() - leftWeight.getWeight_kg() * leftWeight.getBfr() / 100;
                double rightLBM = rightWeight.getWeight_kg() - rightWeight.getWeight_kg() * rightWeight.getBfr() / 100;
                shareCompareLeftValue.setText(CalcUtil.getWeightValueDisplay(leftLBM, weightUnit, 2, 0.0));
                shareCompareRightValue.setText(CalcUtil.getWeightValueDisplay(rightLBM, weightUnit, 2, 0.0));
                shareCompareName.setText(ViewUtil.getTransText("key_fat_free_bfr", context, R.string.key_fat_free_bfr));
                // The difference is taken from `formatDouble2` kg values and then converted by
                // `getWeightValueDisplay`, the same formatter used for the two side values.
                compareReult = DecimalUtil.formatDouble2(rightLBM) - DecimalUtil.formatDouble2(leftLBM);
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                shareCompareResult.setText(CalcUtil.getWeightValueDisplay(Math.abs(compareReult), weightUnit, 2, 0.0));
                break;
            case 15:
                // Subcutaneous fat is shown as a one-decimal percentage. The difference uses raw
                // values and is rounded only after `Math.abs`.
                shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getSfr()));
                shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getSfr()));
                shareCompareName.setText(ViewUtil.getTransText("subcutaneous_fat", helper.itemView.getContext(), R.string.subcutaneous_fat));
                compareReult = rightWeight.getSfr() - leftWeight.getSfr();
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareReult))));
                break;
            case 16:
                // Protein mass: Korean formula when both records qualify, otherwise weight times
                // protein percent. For example, 70 kg at 17% gives 11.9 kg.
                double prMaleNormal = 0;
                double prMaleNormal1 = 0;
                if (isKoEleScale) {
                    prMaleNormal = KoreaUtil.getKoPpContain(mUser, leftWeight, leftEle, leftAnswer);
                    prMaleNormal1 = KoreaUtil.getKoPpContain(mUser, rightWeight, rightEle, rightAnswer);
                } else {
                    prMaleNormal = leftWeight.getWeight_kg() * leftWeight.getPp() / 100;
                    prMaleNormal1 = rightWeight.getWeight_kg() * rightWeight.getPp() / 100;
                }
                // One-decimal rounding in the display unit happens before the subtraction, so the
                // difference matches the two shown values.
                prMaleNormal = CalcUtil.get1pointWeightValue(prMaleNormal, weightUnit);
                prMaleNormal1 = CalcUtil.get1pointWeightValue(prMaleNormal1, weightUnit);

                double ppMassCompareReult = prMaleNormal1 - prMaleNormal;
                ViewUtil.setViewSatusByCompareResut(ppMassCompareReult, shareCompareResultStatus);
                shareCompareLeftValue.setText(CalcUtil.get1pointWeightStrValue(prMaleNormal, weightUnit));
                shareCompareRightValue.setText(CalcUtil.get1pointWeightStrValue(prMaleNormal1, weightUnit));
                shareCompareName.setText(ViewUtil.getTransText("protein_content", context, R.string.protein_content));
                shareCompareResult.setText(CalcUtil.get1pointWeightStrValue(Math.abs(ppMassCompareReult), weightUnit));
                break;
            case 10:
                // Same split as water: mass for paired Korean electrode records, percentage
                // otherwise. Only the mass branch writes its difference text inside the branch.
                if (isKoEleScale) {
                    double leftProtein = KoreaUtil.getKoPpContain(mUser, leftWeight, leftEle, leftAnswer);
                    double rightProtein = KoreaUtil.getKoPpContain(mUser, rightWeight, rightEle, rightAnswer);
                    leftProtein = CalcUtil.get1pointWeightValue(leftProtein, weightUnit);
                    rightProtein = CalcUtil.get1pointWeightValue(rightProtein, weightUnit);
                    compareReult = rightProtein - leftProtein;
                    ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                    shareCompareLeftValue.setText(CalcUtil.get1pointWeightStrValue(leftProtein, weightUnit));
                    shareCompareRightValue.setText(CalcUtil.get1pointWeightStrValue(rightProtein, weightUnit));
                    shareCompareName.setText(ViewUtil.getTransText("protein_content", context, R.string.protein_content));
                    shareCompareResult.setText(CalcUtil.get1pointWeightStrValue(Math.abs(compareReult), weightUnit));
                } else {
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getPp()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getPp()));
                    shareCompareName.setText(ViewUtil.getTransText("pp_mass", context, R.string.pp_mass));
                    compareReult = rightWeight.getPp() - leftWeight.getPp();
                    ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                }
                // This runs only after the percentage branch, so its result text is this
                // formatDouble1 of the absolute difference.
                if (!isKoEleScale) {
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareReult))));
                }
                break;
            case 21:
                // The heart index is computed from each record's heart rate and weight, with the
                // user's single stored height. The value is printed unrounded with its unit
                // suffix.
                double leftHeart_index_value = NewHealthRange.getHeartHealthValue(leftWeight.getHr(), mUser.getHeight(), leftWeight.getWeight_kg());
                double rightHeart_index_value = NewHealthRange.getHeartHealthValue(rightWeight.getHr(), mUser.getHeight(), rightWeight.getWeight_kg());
                shareCompareLeftValue.setText(leftHeart_index_value + "L/Min/M²");
                shareCompareRightValue.setText(rightHeart_index_value + "L/Min/M²");
                shareCompareName.setText(ViewUtil.getTransText("heart_index", helper.itemView.getContext(), R.string.heart_index));
                compareReult = rightHeart_index_value - leftHeart_index_value;
                ViewUtil.setViewSatusByCompareResut(compareReult, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareReult))));
                break;
            case 18:
                // The body-type standard uses the user's height and sex plus the cached language,
                // so both sides use the same user profile.
                double leftShapeStandardValue = CalcWeight.getBodyTypeStandard(leftWeight, mUser.getHeight(), mUser.getSex(), language);
                double rightShapeStandardValue = CalcWeight.getBodyTypeStandard(rightWeight, mUser.getHeight(), mUser.getSex(), language);
                shareCompareLeftValue.setText(DecimalUtil.formatDouble1(leftShapeStandardValue) + "%");
                shareCompareRightValue.setText(DecimalUtil.formatDouble1(rightShapeStandardValue) + "%");
                shareCompareName.setText(ViewUtil.getTransText("shape_key", context, R.string.shape_key));
                // The difference is built from `formatDouble1` values but printed with
                // `formatDouble2`, so it shows at most the precision of the rounded inputs.
                double shapeStandardCompareReult = DecimalUtil.formatDouble1(rightShapeStandardValue) - DecimalUtil.formatDouble1(leftShapeStandardValue);
                ViewUtil.setViewSatusByCompareResut(shapeStandardCompareReult, shareCompareResultStatus);
                shareCompareResult.setText(DecimalUtil.formatDouble2(Math.abs(shapeStandardCompareReult)) + "%");
                break;
            case 25:
                // Initialized to 0 and then overwritten below. The mineral masses are printed with
                // a fixed "kg" suffix and are not converted to `weightUnit`.
                double result666 = 0;
                double leftMinerals = KoreaUtil.getMinerals(mUser, leftWeight, leftEle, leftAnswer);
                double rightMinerals = KoreaUtil.getMinerals(mUser, rightWeight, rightEle, rightAnswer);

                shareCompareLeftValue.setText(DecimalUtil.formatDouble1(leftMinerals) + "kg");
                shareCompareRightValue.setText(DecimalUtil.formatDouble1(rightMinerals) + "kg");
                shareCompareName.setText(ViewUtil.getTransText("key_ele_mt_name", context, R.string.key_ele_mt_name));
                result666 = DecimalUtil.formatDouble1(rightMinerals) - DecimalUtil.formatDouble1(leftMinerals);
                ViewUtil.setViewSatusByCompareResut(result666, shareCompareResultStatus);
                shareCompareResult.setText(DecimalUtil.formatDouble1(Math.abs(result666)) + "kg");
                break;
            case 26:
                // The ratio is displayed via `formatDouble2`, but the difference is computed from
                // `formatDouble1` values. For example, 0.86 and 0.91 round to 0.9 and 0.9, so the
                // difference shows as 0 even though the two shown values differ.
                double leftWhr = KoreaUtil.getWhr(mUser, leftWeight, leftEle, leftAnswer);
                double rightWhr = KoreaUtil.getWhr(mUser, rightWeight, rightEle, rightAnswer);

                shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble2(leftWhr)));
                shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble2(rightWhr)));
                shareCompareName.setText(ViewUtil.getTransText("key_ele_whr_name", context, R.string.key_ele_whr_name));
                double result6666 = DecimalUtil.formatDouble1(rightWhr) - DecimalUtil.formatDouble1(leftWhr);
                ViewUtil.setViewSatusByCompareResut(result6666, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble2(Math.abs(result6666))));
                break;
            // Unlisted types fall here and set nothing. Only the theme color applied above changes
            // on such a row.
            default:
                break;
        }
    }
}
