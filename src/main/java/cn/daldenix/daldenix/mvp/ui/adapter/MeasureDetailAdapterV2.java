/*
 * Binds a multi-type RecyclerView list that shows one body measurement in detail: a header
 * comparing it with another record, metric rows that expand into a coloured range bar, a footer
 * with an optional report-print button, a segmental fat and muscle card, and a left/right balance
 * bar. The constructor caches the unit, theme colours and scale flags, and convert switches on
 * each row's view type and reads them. Bar rows fill the shared DetaiViewTypeInfo holder, colour a
 * ball view and animate it through a viewScrollToWith helper. preExpanPos keeps at most one metric
 * row open across clicks.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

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
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.DetaiViewTypeInfo;
import cn.daldenix.daldenix.calc.Igrip2Util;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.calc.T9CalcUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureSebitem;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.ReportShowActivity;
import cn.daldenix.daldenix.util.DetailColorUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on the BaseRecyclerViewAdapterHelper multi-item adapter, so each MultiItemEntity's item
 * type selects the layout registered in the constructor. expand and collapse on MeasureInfo rows
 * insert or remove their sub items in the same data list, which shifts the adapter positions of
 * every row below them.
 */
public class MeasureDetailAdapterV2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Decimal count. It starts at 2 and the constructor replaces it with UnitUtil.getPoint for the
     * current record and the account's weight unit.
     */
    private int ponit = 2;
    /**
     * Account weight unit code. Every weight label branches on it: code 3 formats through the
     * kgToSt or kgToSt1 helpers, and any other code converts through the 1- or 2-decimal weight
     * helpers.
     */
    private final int unit;
    /**
     * Unit suffix from WeightFormatUtil.getUnitStr. Bar-row binding sets it to an empty string
     * whenever a weight range is formatted under unit 3. Nothing in this class restores it, and
     * unit is final, so it stays empty for every later bind.
     */
    private String unitStr;
    /**
     * Profile that supplies sex, height and birthday to the range helpers. It is also passed to
     * the report screen and to the segmental muscle ranges.
     */
    private final User user;
    /**
     * Record shown by every row. It is dereferenced throughout convert, so it must be non-null for
     * every row type except the balance row.
     */
    private final WeightInfo weightInfo;
    /**
     * Record the header compares against. Its measured time is appended to the last-time label,
     * and its weight, BMI and body fat are subtracted from the current record's values.
     */
    private final WeightInfo sendWt;
    /**
     * Icon view of the metric row bound most recently. It is overwritten on each type-100 bind and
     * used within that bind to tint the icon.
     */
    private AppCompatImageView iv;
    /**
     * Read once from SpHelper at construction, so views that use this field keep the colour from
     * that time. The header and balance rows call SpHelper.getThemeColor() again at bind time
     * instead.
     */
    private final int color;//主题颜色
    /**
     * Light variant of the theme colour resource, resolved once through ColorUtils. It becomes the
     * background of every expanded bar row.
     */
    private final int nThemeColorLight;
    /**
     * Single holder that every bar-row bind reuses. Each bind replaces the holder's view lists,
     * display labels and value strings before ViewUtil.showWtDetailExpView reads them. Those
     * setters must therefore run earlier in the same bind, or the bar would show values left over
     * from another row.
     */
    private final DetaiViewTypeInfo detaiViewTypeInfo;
    /**
     * Ball background built by ThemeHelper.getShapeStype3 from white, the theme colour and two dp
     * sizes. convert recreates it on every call and assigns it to the ball of the bar row being
     * bound.
     */
    private GradientDrawable drawableBgBall;
    /**
     * Ball size in px: 10dp while a bar row with a colour array is bound, 15dp otherwise.
     */
    private int ballWith;
    /**
     * Adapter position of the metric row that is currently expanded, or -1 when none is. The click
     * handler reads it to collapse the open row before expanding another, and stores the adjusted
     * position afterwards.
     */
    private int preExpanPos = -1;
    /**
     * Supplies the weight unit. The header comparison and the balance labels call getWeight_unit()
     * on it again at bind time rather than using the cached unit.
     */
    private final AccountInfo accountInfo;
    /**
     * Result of KoreaUtil.addBean for the stored language and the record. When true, metric rows
     * show coloured status text, bar rows show min/max labels, and several bar sub-types switch to
     * the min/max ball helper with uncoloured bands.
     */
    private boolean i8sele = false;
    /**
     * Segmental data, which may be null. With null, the segment card shows 0.0 for every value and
     * the footer never offers the report button.
     */
    private final ElectrodeInfo electrodeInfo;
    /**
     * Result of Igrip2Util.isIgrip2 for the record and language. Together with isT9Scale, it
     * forces the five-band body-fat bars in the non-report branch.
     */
    private boolean isIgrip2 ;
    /**
     * Result of T9CalcUtil.isT9Scale for the record and language. In the non-report branch it
     * selects the min/max ball helper for several mass sub-types and the five-band body-fat bars.
     */
    private final boolean isT9Scale ;
    /**
     * Value stored for callers through the accessor pair below.
     */
    private int bfaType;
    /**
     * Left/right weight split drawn by type-106 rows. Those rows dereference it without a check,
     * so it must be non-null whenever such a row is in the data.
     */
    private Balance balance;
    public int getBfaType() {
        return bfaType;
    }

    public void setBfaType(int bfaType) {
        this.bfaType = bfaType;
    }

    /**
     * Scale variant passed to the NewHealthRange and KoreaUtil range helpers. It starts as UNKNOW,
     * and the weight and bone-mass cases test for exactly that value before picking their band
     * layouts.
     */
    private KoScaleType koScaleType= KoScaleType.UNKNOW;

    /**
     * Read once from SPUtils when the adapter is created. The bar helpers test it for "ar" to
     * mirror the ball, some report rows test it for "pt", and the segment card tests it for "zh".
     * The footer reads SpHelper.getLanguage() at bind time instead.
     */
    private final String language = SPUtils.getInstance().getString("language");//当前语言

    /**
     * Takes effect only for rows bound after the call, since the bar width and the segment-card
     * margins read the gap inside convert. Rows already on screen keep their layout until the list
     * rebinds them.
     */
    public void setdLeftRightGap(double dLeftRightGap) {
        this.dLeftRightGap = dLeftRightGap;
    }

    /**
     * Side gap in px, subtracted twice from the screen width to size the bars. A value of 0 or
     * below also makes the segment card add 5dp margins to its mass labels.
     */
    private double dLeftRightGap = 0;

    /**
     * Registers the item types against their layouts, then caches the unit, decimals, theme
     * colours and scale flags. accountInfo and wt are dereferenced here, so neither may be null.
     * sendWeightInfo, electrodeInfo and balance are only stored here and are used later by the
     * rows that need them.
     */
    public MeasureDetailAdapterV2(List<MultiItemEntity> data, User user, WeightInfo wt, AccountInfo accountInfo, WeightInfo sendWeightInfo, ElectrodeInfo electrodeInfo, Balance balance) {
        super(data);
        // Each item type code maps to one layout, and convert switches on the same codes. A new
        // row type therefore needs both an addItemType entry and a matching case, or its rows
        // inflate but bind nothing.
        addItemType(106, R.layout.banlance_mode_pro);
        addItemType(100, R.layout.item_meadure_detail_parent);
        addItemType(101, R.layout.item_wt_detail_exp_bar);
        addItemType(102, R.layout.header_measure_detail);
        addItemType(103, R.layout.footer_measure_detail);
        addItemType(104, R.layout.footer_fat_part_v2_measure);
        this.user = user;
        this.weightInfo = wt;
        this.sendWt = sendWeightInfo;
        this.unit = accountInfo.getWeight_unit();
        // Default size before any bar row has bound. Each bar-row bind sets it again once that
        // row's colour array is known.
        ballWith = SizeUtils.dp2px(15);
        this.accountInfo = accountInfo;
        this.unitStr = WeightFormatUtil.getUnitStr(unit);
        // Uses the account unit passed in rather than the cached field. Both hold the same value
        // at this point.
        ponit = UnitUtil.getPoint(wt, accountInfo.getWeight_unit());
        // Theme colour and light theme colour are resolved here once. A theme change needs a new
        // adapter for rows that use these cached values.
        this.color = SpHelper.getThemeColor();
        this.nThemeColorLight = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor()));
        this.detaiViewTypeInfo = new DetaiViewTypeInfo();
        this.electrodeInfo = electrodeInfo;
        this.balance = balance;
        // The three scale flags are computed from the language read at field initialisation and
        // from this record. They are not changed afterwards, so showing a different record needs a
        // new adapter.
        i8sele = KoreaUtil.addBean(language, wt);
        isT9Scale = T9CalcUtil.isT9Scale(wt, language);
        isIgrip2 = Igrip2Util.isIgrip2(wt, language);
        LogUtil.logV("isT9Scale", isT9Scale + " ");
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Created anew on each call, so the ball bound in this call gets its own drawable object
        // rather than one from an earlier bind.
        this.drawableBgBall = ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(2), color, SizeUtils.dp2px(10));
        switch (helper.getItemViewType()) {
            // Metric row backed by a MeasureInfo. It shows the name, value, icon and expand arrow,
            // and its click handler expands or collapses its sub items.
            case 100:
                if (getData() != null && getData().size() > 0) {
                    // Hides the divider on the row whose adapter position equals the last index of
                    // the data list and shows it on all others, so a recycled row does not keep a
                    // stale divider visibility.
                    helper.itemView.findViewById(R.id.v_line).setVisibility(helper.getPosition() == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
                }
                MeasureInfo lv0 = (MeasureInfo) item;
                iv = helper.itemView.findViewById(R.id.measure_detail_item_icon);
                AppCompatTextView valueStatus = (AppCompatTextView) helper.itemView.findViewById(R.id.measure_detail_item_value_status);
                AppCompatTextView valueOg = (AppCompatTextView) helper.itemView.findViewById(R.id.measure_detail_item_value);
                // With i8sele set and a non-zero entry colour, the status text and its colour come
                // from the entry. If the first sub item has type 17, the status is blanked and the
                // value takes the colour instead. A zero colour gives no status and a black value.
                // Without i8sele, only the status is cleared.
                if (i8sele) {
                    if (lv0.getColor() != 0) {
                        valueStatus.setText(lv0.getStatus());
                        valueStatus.setTextColor(lv0.getColor());
                        // Reads the first sub item, so under i8sele with a non-zero colour the
                        // entry must have at least one sub item.
                        if (lv0.getSubItems().get(0).getSubItemType() == 17){
                            valueStatus.setText("");
                            valueOg.setTextColor(lv0.getColor());
                        }else{
                            valueOg.setTextColor(Color.BLACK);
                        }
                    } else {
                        valueOg.setTextColor(Color.BLACK);
                        valueStatus.setText("");
                    }
                    } else {
                        valueStatus.setText("");
                    }
                // Applies the theme colour to the row icon through ThemeHelper, using the icon
                // view cached in the field.
                ThemeHelper.setImageColore(color, helper.itemView.getContext(), iv);
                // The arrow shows up when the entry is expanded and down when it is collapsed, so
                // it follows the entry's own expanded flag at bind time.
                helper.setText(R.id.measure_detail_item_name, lv0.getName())
                        .setText(R.id.measure_detail_item_value, lv0.getValue())
                        .setImageResource(R.id.measure_detail_item_icon, lv0.getIconId())
                        .setImageResource(R.id.measure_detail_arrow_status, lv0.isExpanded() ? R.mipmap.icon_measure_up : R.mipmap.icon_measure_down);
                // In this library setGone(id, false) hides a view and setVisible(id, true) shows
                // it. The arrow therefore appears only on rows whose isExpandable() is false,
                // which are the same rows the click handler reacts to.
                if (lv0.isExpandable()) {
                    helper.setGone(R.id.measure_detail_arrow_status, false);
                } else {
                    helper.setVisible(R.id.measure_detail_arrow_status, true);
                }
                // The try covers only registering the listener. Exceptions thrown later inside the
                // lambda, when a click runs, are not caught here.
                try {
                    helper.itemView.setOnClickListener(v -> {

                        // A row reacts only when isExpandable() is false and its displayed value
                        // contains no '-'. Rows that show a dash, such as a "- -" placeholder,
                        // never open.
                        if (!lv0.isExpandable() && !lv0.getValue().contains("-")) {
                            // Layout position is read at click time, not bind time, so it reflects
                            // rows inserted or removed since this row was bound.
                            int pos = helper.getLayoutPosition();
                            // Collapsing the open row also clears preExpanPos, so the next click
                            // on another row does not try to collapse it a second time.
                            if (lv0.isExpanded()) {
                                collapse(pos);
                                preExpanPos = -1;
                            } else {
                                // Keeps at most one row open: the previously open row is collapsed
                                // first. Its removed sub items move later rows up, so a clicked
                                // row below it drops by one, which presumes one child per row.
                                // Example: row 2 is open with its child at 3, and row 5 is
                                // clicked. collapse(2) removes row 3, the clicked row is now at 4,
                                // and expand(4) runs.
                                if (preExpanPos != -1) {
                                    collapse(preExpanPos);
                                    if (pos > preExpanPos) {
                                        pos--;
                                    }
                                }
                                expand(pos);
                                // Stores the position after adjustment, which is where the
                                // expanded row now sits.
                                preExpanPos = pos;
                            }
                        }
                    });
                } catch (Exception e) {
                    // Logs through xlog with the adapter's TAG and continues binding the row
                    // without a click handler.
                    Log.e(TAG, "--" + e.getMessage());
                }
                break;
            // Header comparing weightInfo with sendWt. Weight, BMI and body-fat differences are
            // shown as absolute values, and ViewUtil.setCompareIvStatus picks each up/down icon
            // from the signed difference.
            case 102:
                AppCompatImageView iv_compared_weight = helper.itemView.findViewById(R.id.iv_compared_weight);
                AppCompatImageView iv_compared_bmi = helper.itemView.findViewById(R.id.iv_compared_bmi);
                AppCompatImageView iv_compared_bfr = helper.itemView.findViewById(R.id.iv_compared_bfr);
                AppCompatTextView tv_compared_weight_name = helper.itemView.findViewById(R.id.tv_compared_weight_name);
                AppCompatTextView tv_compared_bmi_name = helper.itemView.findViewById(R.id.tv_compared_bmi_name);
                AppCompatTextView tv_compared_bfr_name = helper.itemView.findViewById(R.id.tv_compared_bfr_name);
                AppCompatTextView measure_current_time = helper.itemView.findViewById(R.id.measure_current_time);
                AppCompatTextView tv_compared_weight_value = helper.itemView.findViewById(R.id.tv_compared_weight_value);
                AppCompatTextView tv_compared_bmi_value = helper.itemView.findViewById(R.id.tv_compared_bmi_value);
                AppCompatTextView tv_compared_bfr_value = helper.itemView.findViewById(R.id.tv_compared_bfr_value);
                AppCompatTextView last_time_left_value = helper.itemView.findViewById(R.id.last_time_left_value);

                // Colours the three difference values with the current theme colour, read at bind
                // time.
                ThemeHelper.setTextColo(SpHelper.getThemeColor(), helper.itemView.getContext(), tv_compared_weight_value, tv_compared_bmi_value, tv_compared_bfr_value);
                // Only the time label is guarded. The lines after read weightInfo and sendWt
                // unconditionally, so header rows require both to be non-null.
                if (weightInfo !=null){
                    measure_current_time.setText(TimeFormatUtil.getTime(weightInfo.getMeasured_time()));
                }

                // Signed kg difference, current minus previous. The label comes from
                // WeightFormatUtil in the account unit with one decimal, while the icon needs only
                // the sign. Example: 71.2 kg now and 72.0 kg before give -0.8, and the icon takes
                // that negative value.
                double cha = weightInfo.getWeight_kg() - sendWt.getWeight_kg();
                tv_compared_weight_value.setText(WeightFormatUtil.getCompareResultStr(weightInfo, sendWt, accountInfo.getWeight_unit(), 1, false));
                ViewUtil.setCompareIvStatus(cha, iv_compared_weight);
                String lastTime = TimeFormatUtil.getTime(sendWt.getMeasured_time());
                // Each label comes from ViewUtil.getTransText with a string key and a resource
                // fallback. The last-time label appends a space and the previous record's
                // formatted time.
                tv_compared_weight_name.setText(ViewUtil.getTransText("weight", helper.itemView.getContext(),R.string.weight));
                tv_compared_bmi_name.setText(ViewUtil.getTransText("bmi", helper.itemView.getContext(),R.string.bmi));
                tv_compared_bfr_name.setText(ViewUtil.getTransText("bfr", helper.itemView.getContext(),R.string.bfr));
                last_time_left_value.setText(ViewUtil.getTransText("compare_last_time", helper.itemView.getContext(),R.string.compare_last_time).concat(" ").concat(lastTime));
                // A BMI of zero or less on either record shows "- -" and leaves the icon
                // untouched. Otherwise the absolute difference is shown with one decimal: 23.4 now
                // and 24.1 before show 0.7, and -0.7 goes to the icon.
                if (weightInfo.getBmi() <= 0 || sendWt.getBmi() <= 0) {
                    tv_compared_bmi_value.setText("- -");
                } else {
                    double bmi_cha = weightInfo.getBmi() - sendWt.getBmi();
                    tv_compared_bmi_value.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(bmi_cha))));
                    ViewUtil.setCompareIvStatus(bmi_cha, iv_compared_bmi);
                }
                // Same rule for body fat. If the current record has no body fat and
                // GreenDaoManager.isHadWeightDevice() is true, the value and the
                // ll_weight_name_right group are made invisible. Neither branch sets them visible
                // again.
                if (weightInfo.getBfr() <= 0 || sendWt.getBfr() <= 0) {
                    tv_compared_bfr_value.setText("- -");
                    if (weightInfo.getBfr() <= 0 && GreenDaoManager.isHadWeightDevice()){
                        tv_compared_bfr_value.setVisibility(View.INVISIBLE);
                        helper.itemView.findViewById(R.id.ll_weight_name_right).setVisibility(View.INVISIBLE);
                    }
                } else {
                    double bfr_cha = weightInfo.getBfr() - sendWt.getBfr();
                    // The absolute body-fat difference is shown through
                    // CalcUtil.getOnePointPercentValue, the same formatter the segment card uses.
                    tv_compared_bfr_value.setText(CalcUtil.getOnePointPercentValue(Math.abs(bfr_cha)));
                    ViewUtil.setCompareIvStatus(bfr_cha, iv_compared_bfr);
                }
                break;
            // Footer with the measurement tip text and, when the record qualifies, a button that
            // opens the report screen.
            case 103:
                helper.setText(R.id.detail_normal_footer, ViewUtil.getTransText("tips_measure_result", helper.itemView.getContext(),R.string.tips_measure_result));
                // The button is considered only when SpHelper's current language contains no "ko".
                // It then requires exactly 10 ADC values with hasAllImp true, a non-null
                // electrodeInfo and non-empty ext_data. If any check fails, the container keeps
                // the visibility it was inflated or last bound with.
                if (!SpHelper.getLanguage().contains("ko")) {
                    List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
                    if (adcList.size() == 10 && DataUtil.hasAllImp(adcList)&&electrodeInfo != null &&!StringUtils.isEmpty(weightInfo.getExt_data()) ) {
                        // In this library setGone(id, true) makes the container visible.
                        helper.setGone(R.id.body_report_print_container,true);
                        helper.setText(R.id.body_report_print, ViewUtil.getTransText("report_print", helper.itemView.getContext(),R.string.report_print));
                        helper.itemView.findViewById(R.id.body_report_print).setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
                        // The click passes the record, the electrode data and the user as extras.
                        // putExtra accepts them only as Parcelable or Serializable values, and the
                        // report screen reads them under the keys "weight", "ele" and "user".
                        helper.setOnClickListener(R.id.body_report_print, v1 -> {
                            Intent intent = new Intent(helper.itemView.getContext(), ReportShowActivity.class);
                            intent.putExtra("weight", weightInfo);
                            intent.putExtra("ele", electrodeInfo);
                            intent.putExtra("user", user);
                            helper.itemView.getContext().startActivity(intent);
                        });
                    }
                }
                break;
            // Expanded bar for one MeasureSebitem. The range labels, status labels and bar
            // segments are collected, boundaries are computed for the item's sub-type, and a ball
            // is coloured and moved to the measured value.
            case 101 :
                Context context = helper.itemView.getContext();
                MeasureSebitem sebitem = (MeasureSebitem) item;
                String[] displayStr = null;
                String[] valueStrs = null;

                View root = helper.itemView.findViewById(R.id.detail_child_root);
                // Paints the row with the light theme colour cached at construction.
                ThemeHelper.setBgColor(nThemeColorLight,root);
                TextView tv_tips = helper.itemView.findViewById(R.id.tv_standard_tips);
                AppCompatTextView ele_min = helper.itemView.findViewById(R.id.ele_min);
                AppCompatTextView ele_max = helper.itemView.findViewById(R.id.ele_max);
                // Min/max labels appear only under i8sele. Both values at zero count as having no
                // bounds and hide the labels. Otherwise the raw doubles are shown through string
                // concatenation, for example 20.0 and 60.0.
                if (i8sele){
                    if (sebitem.getMin() == 0 && sebitem.getMax() == 0){
                        ele_min.setVisibility(View.GONE);
                        ele_max.setVisibility(View.GONE);
                    }else{
                        ele_min.setVisibility(View.VISIBLE);
                        ele_max.setVisibility(View.VISIBLE);

                        ele_min.setText(sebitem.getMin()+"");
                        ele_max.setText(sebitem.getMax()+"");
                    }
                }else{
                    ele_min.setVisibility(View.GONE);
                    ele_max.setVisibility(View.GONE);
                }

                // If setting the tip throws, the message is logged and binding continues, so one
                // bad tip does not leave the bar unbound.
                try {
                    tv_tips.setText(sebitem.getTipId());
                } catch (Exception e) {
                    LogUtil.logV(TAG,  e.getMessage() + "  "+  e.getLocalizedMessage());
                }
                View v_ball = helper.itemView.findViewById(R.id.v_ball);
                AppCompatTextView range_1 = helper.itemView.findViewById(R.id.tv_range_1);
                AppCompatTextView range_2 = helper.itemView.findViewById(R.id.tv_range_2);
                AppCompatTextView range_3 = helper.itemView.findViewById(R.id.tv_range_3);
                AppCompatTextView range_4 = helper.itemView.findViewById(R.id.weight_max);
                AppCompatTextView range_5 = helper.itemView.findViewById(R.id.weight_max_max);

                AppCompatTextView status_1 = helper.itemView.findViewById(R.id.tv_status_1);
                AppCompatTextView status_2 = helper.itemView.findViewById(R.id.tv_status_2);
                AppCompatTextView status_3 = helper.itemView.findViewById(R.id.tv_status_3);
                AppCompatTextView status_4 = helper.itemView.findViewById(R.id.tv_status_4);
                AppCompatTextView status_5 = helper.itemView.findViewById(R.id.tv_status_5);
                AppCompatTextView status_6 = helper.itemView.findViewById(R.id.tv_status_6);

                View bar_1 = helper.itemView.findViewById(R.id.v_bar_1);
                View bar_2 = helper.itemView.findViewById(R.id.v_bar_2);
                View bar_3 = helper.itemView.findViewById(R.id.v_bar_3);
                View bar_4 = helper.itemView.findViewById(R.id.v_bar_4);
                View bar_5 =  helper.itemView.findViewById(R.id.bar_5);
                View bar_6 =  helper.itemView.findViewById(R.id.bar_6);
                ConstraintLayout topRoot =  helper.itemView.findViewById(R.id.topRoot);
                // List order defines band order: index 0 is the leftmost band or label. The holder
                // and showWtDetailExpView receive these same lists.
                ArrayList<AppCompatTextView> statusViews = new ArrayList<>();
                ArrayList<AppCompatTextView> rangeViews = new ArrayList<>();
                ArrayList<View> views = new ArrayList<>();
                {
                    rangeViews.add(range_1);
                    rangeViews.add(range_2);
                    rangeViews.add(range_3);
                    rangeViews.add(range_4);
                    rangeViews.add(range_5);
                }
                {
                    statusViews.add(status_1);
                    statusViews.add(status_2);
                    statusViews.add(status_3);
                    statusViews.add(status_4);
                    statusViews.add(status_5);
                    statusViews.add(status_6);
                }
                {
                    views.add(bar_1);
                    views.add(bar_2);
                    views.add(bar_3);
                    views.add(bar_4);
                    views.add(bar_5);
                    views.add(bar_6);
                }
                // The view lists go into the holder first. The String[] overload of
                // setStatusValuesViews, called later in each case, supplies the text for those
                // views.
                detaiViewTypeInfo.setStatusValuesViews(statusViews);
                detaiViewTypeInfo.setStatusDislayView(rangeViews);
                detaiViewTypeInfo.setBars(views);
                // Gives this row's ball the drawable built at the start of this convert call.
                v_ball.setBackground(drawableBgBall);
                // Bar span in px: the screen width minus both side gaps, times 0.9. Example: a
                // 1080 px screen with no gap gives 972. This value is the first width passed to
                // every viewScrollToWith helper.
                double barWith =  (ScreenUtils.getScreenWidth() - dLeftRightGap*2);
                barWith = barWith*0.90;
                // Rows flagged isHideRange lose the whole top section with the labels and bars.
                setRootVis(topRoot, !sebitem.isHideRange());
                // Default labels. Cases that need other labels replace them, and those that don't
                // keep these.
                displayStr = ReportRangeUtil.getDisplayStr(context);
                // Report boundaries for this sub-type. valueStrs gets one slot per boundary. The
                // report cases use both as they are, while the non-report cases replace them with
                // their own ranges.
                double[] range = ReportRangeUtil.getStanderRange(language, user, sebitem.getSubItemType(), weightInfo);
                valueStrs = new String[range.length];
                // records with extended data use the report ranges and colours
                if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
                    // A row with a colour array uses a 10dp ball width, and any other row is set
                    // back to 15dp, so each row uses its own width whatever the bind order.
                    int[] reportColor = DetailColorUtil.getReportColor(context, language, sebitem.getSubItemType());
                    if (reportColor != null){
                        ballWith = SizeUtils.dp2px(10);
                    } else {
                        ballWith = SizeUtils.dp2px(15);
                    }
                    // Each case formats the boundaries, fills the holder, colours the ball from
                    // reportColor and the measured value, draws the bands and moves the ball. The
                    // band count given to showWtDetailExpView matches the helper used, which reads
                    // one boundary fewer than that count.
                    switch (sebitem.getSubItemType()) {
                        case 1:
                            // Weight boundaries: under unit 3, kgToSt1 formats each one and the
                            // unit suffix is cleared. Otherwise get1pointWeightValue converts each
                            // to the account unit with one decimal.
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt1(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get1pointWeightValue(range[i], unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getWeight_kg(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            // The ball is placed by the record's kg against the kg boundaries,
                            // whatever unit the labels use.
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getWeight_kg(),range[0],range[1]);
                            break;
                        case 2:
                            // Portuguese ("pt") gets its own BMI labels. Every other language
                            // reuses the weight label list with four bands over three boundaries.
                            displayStr = "pt".equals(language) ? ReportRangeUtil.getPtBmiDisplayStrList(context) : ReportRangeUtil.getWeightDisplayStrList(context);
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = String.valueOf(DecimalUtil.formatDouble1(range[i]));
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getBmi(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith4Part(v_ball,barWith, weightInfo.getBmi(),range[0],range[1],range[2]);
                            break;
                        case 3:
                            displayStr = ReportRangeUtil.getWeightDisplayStrList(context);
                            for (int i = 0; i < range.length; i++) {
                                // Percent boundaries are formatted with one decimal and a '%'
                                // suffix. The ball uses the record's body-fat percent against
                                // them.
                                valueStrs[i] = DecimalUtil.formatDouble1(range[i]) + "%";
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getBfr(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith4Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1],range[2]);
                            break;
                        case 5:
                            // Two bands split at range[0], with the record's uvi value as the ball
                            // position.
                            displayStr = ReportRangeUtil.getVFDisplayStrList(context);
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = "" + DecimalUtil.formatDouble1(range[i]);
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getUvi(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 2, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith2Part(v_ball,barWith, weightInfo.getUvi(),range[0]);
                            break;
                        case 6:
                            // Only "pt" gets dedicated labels. Any other language keeps the
                            // default labels from getDisplayStr.
                            if ("pt".equals(language)) {
                                displayStr = ReportRangeUtil.getPtContainWaterDisplayStrList(context);
                            }
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = DecimalUtil.formatDouble1(range[i]) + "%";
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getVwc(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getVwc(),range[0],range[1]);
                            break;
                        case 7:
                            if ("pt".equals(language)) {
                                displayStr = ReportRangeUtil.getPtMCDisplayStrList(context);
                            }
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = "" + DecimalUtil.formatDouble1(range[i]);
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getRosm(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getRosm(),range[0],range[1]);
                            // The first two range labels are hidden after showWtDetailExpView has
                            // filled them, so this bar shows only its remaining labels.
                            rangeViews.get(0).setVisibility(View.GONE);
                            rangeViews.get(1).setVisibility(View.GONE);
                            break;
                        case 9:
                            displayStr = ReportRangeUtil.getDisplayStr2(context);
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt1(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get1pointWeightValue(range[i], unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getBm(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getBm(),range[0],range[1]);
                            break;
                        case 10:
                            if ("pt".equals(language)) {
                                displayStr = ReportRangeUtil.getPtPPDisplayStrList(context);
                            }
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = DecimalUtil.formatDouble1(range[i]) + "%";
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getPp(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getPp(),range[0],range[1]);
                            break;
                        case 11:
                            // One slot only: the two-band bar uses just range[0], so any further
                            // report boundaries are skipped by the i == 0 test.
                            valueStrs = new String[1];
                            for (int i = 0; i < range.length; i++) {
                                if (i == 0) {
                                    valueStrs[i] = "" + DecimalUtil.formatDouble1(range[i]);
                                }
                            }
                            displayStr = ReportRangeUtil.getBmrDisplayStr(context);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getBmr(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 2, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith2Part(v_ball,barWith, weightInfo.getBmr(),range[0]);
                            break;
                        case 12:
                            valueStrs = new String[1];
                            // Body age uses a single boundary as well. Its slot array is set
                            // before the labels, unlike the previous case, but with the same
                            // one-element result.
                            displayStr = ReportRangeUtil.getAgeDisplayStr(context);
                            for (int i = 0; i < range.length; i++) {
                                if (i == 0) {
                                    valueStrs[i] = "" + DecimalUtil.formatDouble1(range[i]);
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getBodyage(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 2, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith2Part(v_ball,barWith, weightInfo.getBodyage(),range[0]);
                            break;
                        case 13:
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt1(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get1pointWeightValue(range[i], unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // Fat mass in kg is body-fat percent × weight / 100. For example, 25%
                            // of 80 kg is 20 kg, placed against kg boundaries. The first two range
                            // labels are hidden afterwards, as in case 7.
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getBfr() * weightInfo.getWeight_kg() / 100, range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            double fatKg = weightInfo.getBfr() * weightInfo.getWeight_kg() / 100;
                            viewScrollToWith3Part(v_ball,barWith, fatKg,range[0],range[1]);
                            rangeViews.get(0).setVisibility(View.GONE);
                            rangeViews.get(1).setVisibility(View.GONE);
                            break;
                        case 14:
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt1(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get1pointWeightValue(range[i], unit));
                                }
                            }
                            // Water mass in kg is water percent × weight / 100. For example, 55%
                            // of 80 kg is 44 kg. The same value colours the ball and positions it.
                            double waterKg = weightInfo.getVwc() * weightInfo.getWeight_kg() / 100;
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, waterKg, range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, waterKg,range[0],range[1]);
                            break;
                        case 15:
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = DecimalUtil.formatDouble1(range[i]) + "%";
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getSfr(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getSfr(),range[0],range[1]);
                            break;
                        case 16:
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt1(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get1pointWeightValue(range[i], unit));
                                }
                            }
                            // Protein mass in kg is protein percent × weight / 100. For example,
                            // 18% of 80 kg is 14.4 kg.
                            double proteinKg = weightInfo.getPp() * weightInfo.getWeight_kg() / 100;
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,reportColor, proteinKg, range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, proteinKg,range[0],range[1]);
                            break;
                        case 19:
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt1(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get1pointWeightValue(range[i], unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // Muscle mass in kg is the record's rom percent × weight / 100. For
                            // example, 40% of 80 kg is 32 kg.
                            double muscleKg = weightInfo.getRom() * weightInfo.getWeight_kg() / 100;
                            ViewUtil.setBallColorsBg(v_ball,reportColor, muscleKg, range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, muscleKg,range[0],range[1]);
                            break;
                        case 20:
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt1(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get1pointWeightValue(range[i], unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            // Lean mass is weight minus fat mass: 80 kg at 25% fat gives 80 - 20 =
                            // 60 kg. Here the bands are drawn before the ball colour is set, the
                            // reverse of the other cases.
                            double leanKg = weightInfo.getWeight_kg() - weightInfo.getBfr() * weightInfo.getWeight_kg() / 100;
                            ViewUtil.setBallColorsBg(v_ball,reportColor, leanKg, range);
                            viewScrollToWith3Part(v_ball,barWith, leanKg,range[0],range[1]);
                            break;
                        case 32:
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = DecimalUtil.formatDouble1(range[i]) + "%";
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // The muscle percent is placed directly against the percent
                            // boundaries, with no conversion to kg.
                            ViewUtil.setBallColorsBg(v_ball,reportColor, weightInfo.getRom(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, reportColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getRom(),range[0],range[1]);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Same rule as the report branch: a non-null colour array sets the ball field
                    // to 10dp for this row, and none sets it to 15dp. Several cases replace
                    // commonColor with an overload that takes a band count. That count matches the
                    // count passed to showWtDetailExpView and the NPart helper used.
                    int[] commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType());
                    if (commonColor != null){
                        ballWith = SizeUtils.dp2px(10);
                    } else {
                        ballWith = SizeUtils.dp2px(15);
                    }

                    // Ranges come from NewHealthRange or KoreaUtil and use SpHelper.calStanType(),
                    // the user's sex, height or age, and koScaleType. Each case replaces the range
                    // and valueStrs from the report lookup with its own.
                    switch (sebitem.getSubItemType()) {
                        case 18:
                            // Body type uses five fixed bands from NewHealthRange and places the
                            // item's own suValue, not a record field.
                            displayStr = NewHealthRange.getBodyTypeDisp();
                            range = NewHealthRange.getBodTypeStdValue();
                            valueStrs = new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = String.valueOf(range[i]);
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,commonColor,sebitem.getSuValue(),range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, commonColor, views, rangeViews, statusViews);
                            viewScrollToWith5Part(v_ball, barWith,sebitem.getSuValue(),range[0],range[1],range[2], range[3]);
                            break;
                        case 32:
                            // Standard muscle values arrive in kg and are converted in place to a
                            // percent of body weight. For example, 28 kg at 80 kg becomes 35.0,
                            // and the labels then show 35.0%.
                            displayStr = NewHealthRange.getRomDisplayStr(context, i8sele, koScaleType);
                            range = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), i8sele, koScaleType);
                            for (int i = 0; i < range.length; i++) {
                                range[i] = (range[i] * 100) / weightInfo.getWeight_kg();
                            }
                            valueStrs = new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = DecimalUtil.formatDouble1(range[i]) + "%";
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // For T9 or i8sele, the bands carry no colour array and the ball uses
                            // the item's suValue with its min/max as the outer limits. Otherwise
                            // the record's rom percent is placed against the percent bounds.
                            if (isT9Scale || i8sele){
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3,  views, rangeViews, statusViews);
                                viewScrollToWith3PartMax(v_ball, barWith,sebitem.getSuValue(),range[0],range[1],sebitem.getMin(),sebitem.getMax());
                            }else{
                                ViewUtil.setBallColorsBg(v_ball,commonColor,weightInfo.getRom(),range);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor, views, rangeViews, statusViews);
                                viewScrollToWith3Part(v_ball, barWith,weightInfo.getRom(),range[0],range[1]);
                            }
                            break;
                        case 23:
                            // Skeletal-muscle-style row keyed on rosm ranges. Its labels are drawn
                            // uncoloured with three bands in both paths.
                            displayStr = NewHealthRange.getRosmDisplayStr(context, i8sele, koScaleType);
                            range = NewHealthRange.getRosmStandardValue(SpHelper.calStanType(), user.getSex(), i8sele, weightInfo.getWeight_kg(), koScaleType);
                            valueStrs = NewHealthRange.getStandardStrValue(range);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, views, rangeViews, statusViews);
                            // The range labels show the percent bounds as kg with two decimals,
                            // overwriting what showWtDetailExpView wrote. For example, bounds of
                            // 40 and 50 at 80 kg show 32.0 and 40.0.
                            double valMin =  weightInfo.getWeight_kg()*range[0]/100;
                            valMin = DecimalUtil.formatDouble2(valMin);
                            double valMax = weightInfo.getWeight_kg()*range[1]/100;
                            valMax = DecimalUtil.formatDouble2(valMax);
                            range_1.setText(String.valueOf(valMin));
                            range_2.setText(String.valueOf(valMax));
                            // The T9/i8sele path rereads the bounds with standard type 1 instead
                            // of the stored type and places suValue in kg between min and max. The
                            // other path turns suValue into a percent of weight and places it
                            // against the percent bounds.
                            if (isT9Scale || i8sele){
                                range = NewHealthRange.getRosmStandardValue(1, user.getSex(), i8sele, weightInfo.getWeight_kg(), koScaleType);
                                viewScrollToWith3PartMax(v_ball, barWith,sebitem.getSuValue(),weightInfo.getWeight_kg()*range[0]/100,weightInfo.getWeight_kg()*range[1]/100,sebitem.getMin(),sebitem.getMax());
                            }else{
                                viewScrollToWith3Part(v_ball, barWith, sebitem.getSuValue() / weightInfo.getWeight_kg() * 100, range[0], range[1]);
                            }
                            break;
                        case 25:
                            // Three fixed Korean status labels, shown unchanged whatever the
                            // stored language is.
                            displayStr = new String[]{"낮음", "표준", "높음"};

                            // Bounds from KoreaUtil.getMtRang for this weight, sex and scale type,
                            // shown as plain String.valueOf text. The ball uses suValue with the
                            // item's min/max.
                            range = KoreaUtil.getMtRang(weightInfo.getWeight_kg(),  user.getSex(),koScaleType);
                            valueStrs =new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] =String.valueOf(range[i]);
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, views, rangeViews, statusViews);
                            viewScrollToWith3PartMax(v_ball, barWith, sebitem.getSuValue(),range[0],range[1],sebitem.getMin(),sebitem.getMax());
                            break;
                        case 26:
                            // Three fixed Korean labels again. Bounds depend only on sex, and
                            // suValue is placed on an ordinary three-band bar.
                            displayStr = new String[]{"낮은위험", "중간위험", "높은위험"};
                            range = KoreaUtil.getWHRRang(user.getSex());
                            valueStrs =new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] =String.valueOf(range[i]);
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball, barWith, sebitem.getSuValue(),range[0],range[1]);
                            break;
                        case 1:
                            // Weight ranges. Under unit 3 each bound is formatted by kgToSt, and
                            // otherwise by get2pointWeightValue with two decimals in the account
                            // unit.
                            displayStr = NewHealthRange.getWtDisplayStr(SpHelper.calStanType(), context, koScaleType);
                            range = NewHealthRange.getWtStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), koScaleType);
                            valueStrs = new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get2pointWeightValue(range[i], unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // With an unknown scale type and standard type 3, the bar has five
                            // bands and uses the colour overload that takes a boolean. Every other
                            // combination draws four bands with the default colour array.
                            if (KoScaleType.UNKNOW.equals(koScaleType)) {
                                if (SpHelper.calStanType() == 3){
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), true);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getWeight_kg(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo,5, commonColor,views, rangeViews, statusViews);
                                    viewScrollToWith5Part(v_ball,barWith, weightInfo.getWeight_kg(),range[0],range[1],range[2],range[3]);
                                }else{
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getWeight_kg(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4,commonColor, views, rangeViews, statusViews);
                                    viewScrollToWith4Part(v_ball,barWith, weightInfo.getWeight_kg(),range[0],range[1],range[2]);
                                }
                            } else {
                                ViewUtil.setBallColorsBg(v_ball,commonColor,weightInfo.getWeight_kg(),range);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, commonColor, views, rangeViews, statusViews);
                                viewScrollToWith4Part(v_ball,barWith, weightInfo.getWeight_kg(),range[0],range[1],range[2]);
                            }
                            break;
                        case 2:
                            // The BMI range depends on the language, i8sele and the scale type.
                            // Under i8sele, six uncoloured bands are drawn and the helper reads
                            // range[0] to range[4]. Otherwise four coloured bands use three
                            // boundaries.
                            range = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), i8sele,koScaleType);
                            if(i8sele){
                                displayStr = NewHealthRange.getBmiDisplayStr(SpHelper.calStanType(), context, true);
                                valueStrs = NewHealthRange.getStandardStrValue(range);
                                detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                                detaiViewTypeInfo.setStatusDisplay(displayStr);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 6,  views, rangeViews, statusViews);
                                viewScrollToWith6Part(v_ball,barWith, weightInfo.getBmi(),range);
                            } else {
                                displayStr = NewHealthRange.getBmiDisplayStr(SpHelper.calStanType(), context, false);
                                valueStrs = NewHealthRange.getStandardStrValue(range);
                                detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                                detaiViewTypeInfo.setStatusDisplay(displayStr);
                                ViewUtil.setBallColorsBg(v_ball,commonColor,weightInfo.getBmi(),range);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, commonColor, views, rangeViews, statusViews);
                                viewScrollToWith4Part(v_ball,barWith, weightInfo.getBmi(),range[0],range[1],range[2]);
                            }
                            break;
                        case 4:
                            // Heart rate uses five bands whose boundaries depend only on the
                            // standard type, shown as plain String.valueOf text.
                            displayStr = NewHealthRange.getHearDisplayStr(SpHelper.calStanType(), context);
                            range = NewHealthRange.getHearStandardValue(SpHelper.calStanType());
                            valueStrs = new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = String.valueOf(range[i]);
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getHr(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, commonColor,views, rangeViews, statusViews);
                            viewScrollToWith5Part(v_ball,barWith, weightInfo.getHr(),range[0],range[1],range[2],range[3]);
                            break;
                        case 5:
                            // The standard type for this row is 1 when KoreaUtil.goNewCal accepts
                            // the record and electrode data, and otherwise the stored type. It
                            // selects both the labels and the boundaries.
                            int calType = 0;
                            if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
                                calType = 1;
                            } else {
                                calType = SpHelper.calStanType();
                            }
                            displayStr = NewHealthRange.getUviDisplayStr(calType, context);
                            range = NewHealthRange.getUviStandardValue(calType);
                            valueStrs = NewHealthRange.getStandardStrValue(range);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // Type 2 gives four bands and any other type gives three. Each path
                            // requests a colour array with that many entries so colours, bands and
                            // helper agree.
                            if (calType == 2) {
                                commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 4);
                                ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getUvi(), range);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4,commonColor, views, rangeViews, statusViews);
                                viewScrollToWith4Part(v_ball,barWith, weightInfo.getUvi(),range[0],range[1],range[2]);

                            } else {
                                commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 3);
                                ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getUvi(), range);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3,commonColor, views, rangeViews, statusViews);
                                viewScrollToWith3Part(v_ball,barWith, weightInfo.getUvi(),range[0],range[1]);
                            }
                            break;
                        case 3:
                            // Body-fat ranges depend on the standard type, sex, age from the
                            // birthday, and scale type. The labels use the percent formatting flag
                            // of getStandardStrValue.
                            displayStr = NewHealthRange.getBfrDisplayStr(SpHelper.calStanType(), context, koScaleType);
                            range = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()), koScaleType);
                            valueStrs = NewHealthRange.getStandardStrValue(range, true);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // The band count follows the scale and standard type. T9 or isIgrip2
                            // gives 5. Otherwise type 3 gives 4, type 2 gives 5, type 0 gives 3,
                            // and any other type gives 4. Each path fetches a colour array of the
                            // same size.
                            if (isT9Scale || isIgrip2){
                                commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 5);
                                ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBfr(), range);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5,commonColor, views, rangeViews, statusViews);
                                viewScrollToWith5Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1],range[2], range[3]);
                            }else {
                                if (SpHelper.calStanType() == 3){
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 4);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBfr(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4,commonColor, views, rangeViews, statusViews);
                                    viewScrollToWith4Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1],range[2]);
                                }else if (SpHelper.calStanType() == 2){
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 5);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBfr(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5,commonColor, views, rangeViews, statusViews);
                                    viewScrollToWith5Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1],range[2],range[3]);
                                }else if (SpHelper.calStanType() == 0){
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 3);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBfr(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                                    viewScrollToWith3Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1]);
                                }else {
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 4);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBfr(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, commonColor,views, rangeViews, statusViews);
                                    viewScrollToWith4Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1],range[2]);
                                }
                            }
                            break;
                        case 15:
                            // Subcutaneous fat ranges by standard type and sex, shown as percent
                            // labels over three bands.
                            displayStr = NewHealthRange.getSfrDisplayStr(context);
                            range = NewHealthRange.getSfrStandardValue(SpHelper.calStanType(), user.getSex());
                            valueStrs = NewHealthRange.getStandardStrValue(range, true);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getSfr(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getSfr(),range[0],range[1]);
                            break;
                        case 6:
                            // Water ranges take weight, standard type, sex, i8sele and scale type.
                            // The ball uses the record's water percent.
                            displayStr = NewHealthRange.getWaterDisplayStr(context, i8sele,koScaleType);
                            range = NewHealthRange.getWaterStandardValue(weightInfo.getWeight_kg(), SpHelper.calStanType(), user.getSex(), i8sele, koScaleType);
                            valueStrs = NewHealthRange.getStandardStrValue(range, true);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getVwc(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getVwc(),range[0],range[1]);
                            break;
                        case 7:
                            // Same rosm range lookup as case 23, but the labels keep their percent
                            // form and the ball uses the record's rosm value directly.
                            displayStr = NewHealthRange.getRosmDisplayStr(context, i8sele,koScaleType);
                            range = NewHealthRange.getRosmStandardValue(SpHelper.calStanType(), user.getSex(), i8sele, weightInfo.getWeight_kg(), koScaleType);
                            valueStrs = NewHealthRange.getStandardStrValue(range);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getRosm(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getRosm(),range[0],range[1]);
                            break;
                        case 9:
                            // Bone mass ranges in kg by standard type, sex, weight and scale type.
                            displayStr = NewHealthRange.getBmDisplayStr(SpHelper.calStanType(), context, koScaleType);
                            range = NewHealthRange.getBmStandardValue(SpHelper.calStanType(), user.getSex(), weightInfo.getWeight_kg(), koScaleType);

                            // When KoreaUtil.goNewCal holds and the scale type is unknown,
                            // KoreaUtil's bounds and labels replace these. The bounds are keyed on
                            // sex and on the weight formatted to two decimals as a string.
                            if(KoreaUtil.goNewCal(language, weightInfo,electrodeInfo)  && KoScaleType.UNKNOW.equals(koScaleType)){
                                range = KoreaUtil.getBmRang(WeightFormatUtil.formatStrByDouble(weightInfo.getWeight_kg(),2), user.getSex());
                                displayStr = KoreaUtil.getBmKoUnKnowStatusString();
                            }

                            valueStrs = new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get2pointWeightValue(range[i], unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // For T9 or i8sele, three uncoloured bands are drawn and the record's
                            // bone mass is placed with the item's min/max as outer limits.
                            if (isT9Scale || i8sele){
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3,  views, rangeViews, statusViews);
                                viewScrollToWith3PartMax(v_ball, barWith, weightInfo.getBm(),range[0],range[1],sebitem.getMin(),sebitem.getMax());
                            }else{
                                // Type 3 gives three bands. Type 0 gives two bands split at
                                // range[0] only. Any other type gives three bands. The colour
                                // array size is matched to each count.
                                if (SpHelper.calStanType() == 3){
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 3);

                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBm(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3,commonColor, views, rangeViews, statusViews);
                                    viewScrollToWith3Part(v_ball,barWith, weightInfo.getBm(),range[0],range[1]);
                                }else  if (SpHelper.calStanType() == 0){
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 2);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBm(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 2,commonColor, views, rangeViews, statusViews);
                                    viewScrollToWith2Part(v_ball,barWith, weightInfo.getBm(),range[0]);
                                }else {
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 3);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBm(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                                    viewScrollToWith3Part(v_ball,barWith, weightInfo.getBm(),range[0],range[1]);
                                }
                            }
                            break;
                        case 10:
                            // Protein ranges take weight, standard type, sex, i8sele and scale
                            // type, with labels in percent form.
                            displayStr = NewHealthRange.getPPDisplayStr(SpHelper.calStanType(), context,i8sele, koScaleType);
                            range = NewHealthRange.getPpStandardValue(weightInfo.getWeight_kg(), SpHelper.calStanType(), user.getSex(), i8sele, koScaleType);
                            valueStrs = NewHealthRange.getStandardStrValue(range, true);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getPp(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, weightInfo.getPp(),range[0],range[1]);
                            break;
                        case 11:
                            // BMR uses a two-band bar around one boundary computed from sex,
                            // weight, age and height.
                            displayStr = NewHealthRange.getBmrDisplayStr(SpHelper.calStanType(), context);
                            range = NewHealthRange.getBmrStandardValue(SpHelper.calStanType(), user.getSex(), weightInfo.getWeight_kg(), CalcAge.getAge(user.getBirthday()), user.getHeight());
                            valueStrs = NewHealthRange.getStandardStrValue(range);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBmr(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 2, commonColor,views, rangeViews, statusViews);
                            viewScrollToWith2Part(v_ball,barWith, weightInfo.getBmr(),range[0]);
                            break;
                        case 12:
                            displayStr = NewHealthRange.getAgeDisplayStr(context);
                            // The single boundary is the user's age from the birthday. Body age is
                            // placed against it, and range_1 is then overwritten with the age as a
                            // whole number. Example: at age 35, a body age of 38 sits at 0.5 × 972
                            // + 3/70 × 486, about 506.8 px before clamping.
                            int age = CalcAge.getAge(user.getBirthday());
                            double[] va = new double[]{age};

                            valueStrs = NewHealthRange.getStandardStrValue(va);
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBodyage(), va);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 2, views, rangeViews, statusViews);
                            viewScrollToWith2Part(v_ball,barWith, weightInfo.getBodyage(),va[0]);
                            range_1.setText(String.valueOf(age));
                            break;
                        case 13:
                            displayStr = NewHealthRange.getBfrDisplayStr(SpHelper.calStanType(), context, koScaleType);
                            range = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()), koScaleType);
                            valueStrs = new String[range.length];
                            // The labels turn each percent bound into kg of this weight: 20% of 80
                            // kg is 16 kg, shown with two decimals in the account unit or through
                            // kgToSt for unit 3. The ball is still placed by body-fat percent
                            // against the percent bounds.
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt(weightInfo.getWeight_kg() * range[i] / 100);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg() * range[i] / 100, unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // For T9 or isIgrip2, five uncoloured bands are drawn. Otherwise the
                            // band choice matches case 3, with a colour array sized to each count.
                            if (isT9Scale || isIgrip2){
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, views, rangeViews, statusViews);
                                viewScrollToWith5Part(v_ball, barWith, weightInfo.getBfr(),range[0],range[1],range[2],range[3]);
                            }else {
                                if (SpHelper.calStanType() == 3){
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 4);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBfr(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, commonColor,views, rangeViews, statusViews);
                                    viewScrollToWith4Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1],range[2]);
                                }else if (SpHelper.calStanType() == 2){
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 5);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBfr(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5,commonColor, views, rangeViews, statusViews);
                                    viewScrollToWith5Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1],range[2],range[3]);
                                }else if (SpHelper.calStanType() == 0){
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 3);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBfr(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                                    viewScrollToWith3Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1]);
                                }else {
                                    commonColor = DetailColorUtil.getCommonColor(context, language, sebitem.getSubItemType(), 4);
                                    ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getBfr(), range);
                                    ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4,commonColor, views, rangeViews, statusViews);
                                    viewScrollToWith4Part(v_ball,barWith, weightInfo.getBfr(),range[0],range[1],range[2]);
                                }
                            }
                            break;
                        case 14:
                            // Water ranges as in case 6, but the labels show kg of this weight,
                            // for example 55% of 80 kg as 44.0.
                            displayStr = NewHealthRange.getWaterDisplayStr(context, i8sele,koScaleType);
                            range = NewHealthRange.getWaterStandardValue(weightInfo.getWeight_kg(), SpHelper.calStanType(), user.getSex(), i8sele,koScaleType);
                            valueStrs = new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt(weightInfo.getWeight_kg() * range[i] / 100);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg() * range[i] / 100, unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // For i8sele or T9, the ball uses suValue in kg against the bounds
                            // converted to kg, limited by the item's min/max. Otherwise the
                            // record's water percent is placed against the percent bounds.
                            if (i8sele || isT9Scale){
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, views, rangeViews, statusViews);
                                viewScrollToWith3PartMax(v_ball,barWith, sebitem.getSuValue(), range[0]*weightInfo.getWeight_kg()/100,range[1]*weightInfo.getWeight_kg()/100,sebitem.getMin(),sebitem.getMax());
                            }else{
                                ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getVwc(), range);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                                viewScrollToWith3Part(v_ball,barWith, weightInfo.getVwc(),range[0],range[1]);
                            }
                            break;
                        case 16:
                            // Protein ranges as in case 10, with kg labels computed from the
                            // percent bounds and the weight.
                            displayStr = NewHealthRange.getPPDisplayStr(SpHelper.calStanType(), context,i8sele,koScaleType);
                            range = NewHealthRange.getPpStandardValue(weightInfo.getWeight_kg(), SpHelper.calStanType(), user.getSex(), i8sele,koScaleType);
                            valueStrs = new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt(weightInfo.getWeight_kg() * range[i] / 100);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg() * range[i] / 100, unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            // Colour and bands are applied before the range array is changed. Only
                            // the i8sele/T9 path then converts the first two bounds to kg in
                            // place, so the labels formatted in the loop keep their own kg values.
                            ViewUtil.setBallColorsBg(v_ball,commonColor, weightInfo.getPp(), range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                            if (i8sele || isT9Scale){
                                range[0] = range[0]*weightInfo.getWeight_kg()/100;
                                range[1] = range[1]*weightInfo.getWeight_kg()/100;
                                viewScrollToWith3PartMax(v_ball,barWith, sebitem.getSuValue(), range[0],range[1],sebitem.getMin(),sebitem.getMax());
                            }else{
                                viewScrollToWith3Part(v_ball,barWith, weightInfo.getPp(),range[0],range[1]);
                            }

                            break;
                        case 19:
                            // Muscle ranges arrive in kg and are formatted directly with two
                            // decimals, or through kgToSt for unit 3.
                            displayStr = NewHealthRange.getRomDisplayStr(context, i8sele, koScaleType);
                            range = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), i8sele,koScaleType);
                            valueStrs = new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                if (unit == 3) {
                                    unitStr = "";
                                    valueStrs[i] = CalcUtil.kgToSt(range[i]);
                                } else {
                                    valueStrs[i] = String.valueOf(CalcUtil.get2pointWeightValue(range[i], unit));
                                }
                            }
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            if (isT9Scale || i8sele){
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3,  views, rangeViews, statusViews);
                                viewScrollToWith3PartMax(v_ball, barWith,sebitem.getSuValue(),range[0],range[1],sebitem.getMin(),sebitem.getMax());
                            }else{
                                // The record's rom is a percent, so it is converted to kg before
                                // placement: 40% of 80 kg is 32 kg.
                                double vvv = weightInfo.getRom() * weightInfo.getWeight_kg() / 100;
                                ViewUtil.setBallColorsBg(v_ball,commonColor, vvv, range);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                                viewScrollToWith3Part(v_ball,barWith, vvv,range[0],range[1]);
                            }

                            break;
                        case 20:
                            // Lean mass reuses the report boundaries and default labels even in
                            // this branch. The bands are drawn before the ball colour, and the
                            // ball uses weight minus fat mass.
                            displayStr = ReportRangeUtil.getDisplayStr(context);

                            double[] ranges = ReportRangeUtil.getStanderRange(language, user, 20, weightInfo);
                            valueStrs = NewHealthRange.getStandardStrValue(ranges, false);

                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                            double leanKg = weightInfo.getWeight_kg() - weightInfo.getBfr() * weightInfo.getWeight_kg() / 100;
                            ViewUtil.setBallColorsBg(v_ball,commonColor, leanKg, ranges);
                            viewScrollToWith3Part(v_ball,barWith, leanKg,ranges[0],ranges[1]);
                            break;
                        case 21:
                            // Heart status bar with three bands from fixed values, shown as plain
                            // String.valueOf text.
                            displayStr = NewHealthRange.getHearStatusDisplayStr(context);
                            range = NewHealthRange.getHearStatusValue();
                            valueStrs = new String[range.length];
                            for (int i = 0; i < range.length; i++) {
                                valueStrs[i] = String.valueOf(range[i]);
                            }

                            // The ball position is a single value from NewHealthRange combining
                            // heart rate, height and weight, placed against those fixed bands.
                            double value = NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg());
                            detaiViewTypeInfo.setStatusDisplay(displayStr);
                            detaiViewTypeInfo.setStatusValuesViews(valueStrs);
                            ViewUtil.setBallColorsBg(v_ball,commonColor, value, range);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, commonColor,views, rangeViews, statusViews);
                            viewScrollToWith3Part(v_ball,barWith, value,range[0],range[1]);
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Segmental card: body images, per-limb fat and muscle percent and mass, an evaluation
            // label for each, and a header that folds the details in or out.
            case 104:
                AppCompatTextView fatPartTitle = (AppCompatTextView) helper.itemView.findViewById(R.id.fat_part_title);
                fatPartTitle.setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(),R.string.key_limb_data));
                AppCompatImageView bf_body_loading = (AppCompatImageView) helper.itemView.findViewById(R.id.bf_body_loading);
                AppCompatImageView mu_body_loading = (AppCompatImageView) helper.itemView.findViewById(R.id.mu_body_loading);
                int bodyResId = 0;
                // The body image is chosen by sex code 0 versus any other value and by whether the
                // stored language contains "zh". The fat and muscle images use the same drawable.
                boolean isZH = !TextUtils.isEmpty(language) && language.contains("zh");
                if (user.getSex() == 0) {
                    bodyResId = isZH ? R.drawable.ele_rs_man_v2_china : R.drawable.ele_rs_man_v2;
                } else {
                    bodyResId = isZH ? R.drawable.ele_rs_woman_v2_china : R.drawable.ele_rs_woman_v2;
                }
                bf_body_loading.setImageResource(bodyResId);
                mu_body_loading.setImageResource(bodyResId);
                // Reuses the context variable declared in the case-101 branch, since all switch
                // cases share one scope. It must be assigned here before any use in this case.
                context = helper.itemView.getContext();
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
                // With no side gap, the views in the first array get a 5dp left margin and those
                // in the second a 5dp right margin. With a gap, the inflated margins are left
                // unchanged.
                if (dLeftRightGap <= 0){
                    TextView[] leftTv = {tv_right_arm_bfm, tv_trunk_bfm, tv_right_leg_bfm, tv_right_arm_mum, tv_trunk_mum, tv_right_leg_mum};
                    setTVMargin(true, leftTv);
                    TextView[] rightTv = {tv_left_arm_bfm, tv_left_leg_bfm, tv_left_arm_mum, tv_left_leg_mum};
                    setTVMargin(false, rightTv);
                }

                // A null electrodeInfo turns every segment value into 0.0, so the card still binds
                // and shows zeros instead of failing.
                double lh_bfr = electrodeInfo == null ? 0.0 : electrodeInfo.getLh_bfr();
                double left_arm_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_arm_kg();
                double rh_bfr = electrodeInfo == null ? 0.0 : electrodeInfo.getRh_bfr();
                double right_arm_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getRight_arm_kg();
                double torso_bfr = electrodeInfo == null ? 0.0 : electrodeInfo.getTorso_bfr();
                double all_body_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getAll_body_kg();
                double lf_bfr = electrodeInfo == null ? 0.0 : electrodeInfo.getLf_bfr();
                double left_leg_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_leg_kg();
                double rf_bfr = electrodeInfo == null ? 0.0 : electrodeInfo.getRf_bfr();
                double right_leg_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getRight_leg_kg();

                double lh_rom = electrodeInfo == null ? 0.0 : electrodeInfo.getLh_rom();
                double left_arm_muscle_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_arm_muscle_kg();
                double rh_rom = electrodeInfo == null ? 0.0 : electrodeInfo.getRh_rom();
                double right_arm_muscle_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getRight_arm_muscle_kg();
                double torso_rom = electrodeInfo == null ? 0.0 : electrodeInfo.getTorso_rom();
                double all_body_muscle_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getAll_body_muscle_kg();
                double lf_rom = electrodeInfo == null ? 0.0 : electrodeInfo.getLf_rom();
                double left_leg_muscle_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getLeft_leg_muscle_kg();
                double rf_rom = electrodeInfo == null ? 0.0 : electrodeInfo.getRf_rom();
                double right_leg_muscle_kg = electrodeInfo == null ? 0.0 : electrodeInfo.getRight_leg_muscle_kg();

                // Views named right show the lh/lf values and views named left show the rh/rf
                // values. The same pairing holds for the percent, mass and evaluation labels
                // below.
                tv_right_arm_bfp.setText(CalcUtil.getOnePointPercentValue(lh_bfr));
                tv_left_arm_bfp.setText(CalcUtil.getOnePointPercentValue(rh_bfr));
                tv_trunk_bfp.setText(CalcUtil.getOnePointPercentValue(torso_bfr));
                tv_right_leg_bfp.setText(CalcUtil.getOnePointPercentValue(lf_bfr));
                tv_left_leg_bfp.setText(CalcUtil.getOnePointPercentValue(rf_bfr));

                tv_right_arm_mup.setText(CalcUtil.getOnePointPercentValue(lh_rom));
                tv_left_arm_mup.setText(CalcUtil.getOnePointPercentValue(rh_rom));
                tv_trunk_mup.setText(CalcUtil.getOnePointPercentValue(torso_rom));
                tv_right_leg_mup.setText(CalcUtil.getOnePointPercentValue(lf_rom));
                tv_left_leg_mup.setText(CalcUtil.getOnePointPercentValue(rf_rom));

                // Segment masses go through CalcUtil.getWeightValueDisplay with the account unit
                // and the arguments 1 and 0, the same for every limb.
                tv_right_arm_bfm.setText(CalcUtil.getWeightValueDisplay(left_arm_kg, unit, 1, 0));
                tv_left_arm_bfm.setText(CalcUtil.getWeightValueDisplay(right_arm_kg, unit, 1, 0));
                tv_trunk_bfm.setText(CalcUtil.getWeightValueDisplay(all_body_kg, unit, 1, 0));
                tv_right_leg_bfm.setText(CalcUtil.getWeightValueDisplay(left_leg_kg, unit, 1, 0));
                tv_left_leg_bfm.setText(CalcUtil.getWeightValueDisplay(right_leg_kg, unit, 1, 0));

                tv_right_arm_mum.setText(CalcUtil.getWeightValueDisplay(left_arm_muscle_kg, unit, 1, 0));
                tv_left_arm_mum.setText(CalcUtil.getWeightValueDisplay(right_arm_muscle_kg, unit, 1, 0));
                tv_trunk_mum.setText(CalcUtil.getWeightValueDisplay(all_body_muscle_kg, unit, 1, 0));
                tv_right_leg_mum.setText(CalcUtil.getWeightValueDisplay(left_leg_muscle_kg, unit, 1, 0));
                tv_left_leg_mum.setText(CalcUtil.getWeightValueDisplay(right_leg_muscle_kg, unit, 1, 0));

                // Fat evaluations compare each percent with one shared fat range. Muscle
                // evaluations use a user-specific range for the arms and a common range for the
                // trunk and legs.
                double[] fatRange = ReportRangeUtil.getSegmentalFatRange();
                tv_right_arm_bfrn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, lh_bfr, fatRange));
                tv_left_arm_bfrn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, rh_bfr, ReportRangeUtil.getSegmentalFatRange()));
                tv_trunk_bfrn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, torso_bfr, ReportRangeUtil.getSegmentalFatRange()));
                tv_right_leg_bfrn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, lf_bfr, ReportRangeUtil.getSegmentalFatRange()));
                tv_left_leg_bfrn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, rf_bfr, ReportRangeUtil.getSegmentalFatRange()));

                tv_right_arm_murn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, lh_rom, ReportRangeUtil.getSegmentalMuscleArmRange(user)));
                tv_left_arm_murn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, rh_rom, ReportRangeUtil.getSegmentalMuscleArmRange(user)));
                tv_trunk_murn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, torso_rom, ReportRangeUtil.getSegmentalMuscleTrunkLegRange()));
                tv_right_leg_murn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, lf_rom, ReportRangeUtil.getSegmentalMuscleTrunkLegRange()));
                tv_left_leg_murn.setText(ReportRangeUtil.getSegmentEvaluateStr(context, rf_rom, ReportRangeUtil.getSegmentalMuscleTrunkLegRange()));

                ViewGroup headerLl = helper.itemView.findViewById(R.id.header);
                ViewGroup containerLl = helper.itemView.findViewById(R.id.container);
                AppCompatImageView headerStatus = helper.itemView.findViewById(R.id.header_status);
                AppCompatTextView keyAnalysisValue = helper.itemView.findViewById(R.id.key_analysis_value);

                // Label texts use the library's mContext field, while the evaluation and
                // description helpers use the row's own context.
                keyAnalysisValue.setText(ViewUtil.getTransText("key_analysis_value", mContext,R.string.key_analysis_value));
                helper.setText(R.id.bf_analysis, ViewUtil.getTransText("key_body_fat_rate_analysis",mContext,R.string.key_body_fat_rate_analysis));
                helper.setText(R.id.bf_standard, ReportRangeUtil.getSegmentalFatDescription(context,ReportRangeUtil.getSegmentalFatRange()));
                helper.setText(R.id.mu_analysis,ViewUtil.getTransText("key_muscle_mass_analysis",mContext,R.string.key_muscle_mass_analysis));
                helper.setText(R.id.mu_standard,ReportRangeUtil.getSegmentalMuscleDescription(context,ReportRangeUtil.getSegmentalMuscleArmRange(user), ReportRangeUtil.getSegmentalMuscleTrunkLegRange()));

                // A tap on the header toggles the container between VISIBLE and GONE and flips the
                // arrow, and an INVISIBLE container is left alone. The toggle is not stored
                // anywhere, so a recycled row keeps whatever state its view last had.
                headerLl.setOnClickListener(v -> {

                    switch (containerLl.getVisibility()) {
                        case View.GONE:
                            containerLl.setVisibility(View.VISIBLE);
                            headerStatus.setImageResource(R.drawable.arrow_up);
                            break;
                        case View.VISIBLE:
                            containerLl.setVisibility(View.GONE);
                            headerStatus.setImageResource(R.drawable.arrow_down);
                            break;
                        case View.INVISIBLE:
                            break;
                        default:
                            break;
                    }
                });

                break;
            // Balance row: two adjacent bars sized by the left and right percentages, plus each
            // side's weight in the account unit.
            case 106:
                AppCompatTextView leftTv = helper.itemView.findViewById(R.id.left_weight_percent);
                AppCompatTextView rightTv = helper.itemView.findViewById(R.id.right_weight_percent);
                AppCompatTextView leftWeight = helper.itemView.findViewById(R.id.left_weight);
                AppCompatTextView rightWeight = helper.itemView.findViewById(R.id.right_weight);
                LinearLayoutCompat.LayoutParams leftParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayoutCompat.LayoutParams rightParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The left bar is (screen width - 30dp) × left percent / 100, truncated to int,
                // and the right bar gets the rest, so the two always fill the span. Example: 1080
                // px at density 3 gives 990 px, and 48.5% gives 480 and 510.
                int screenWithRight = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
                leftTv.setBackgroundColor(SpHelper.getThemeColor());
                leftParams.width = (int) (screenWithRight *  balance.getLeft_percent()/100);
                rightParams.width = screenWithRight - leftParams.width;
                leftTv.setLayoutParams(leftParams);
                rightTv.setLayoutParams(rightParams);
                leftTv.setText(String.valueOf(DecimalUtil.formatDouble1(balance.getLeft_percent())).concat("%"));
                rightTv.setText(String.valueOf(DecimalUtil.formatDouble1( balance.getRight_percent())).concat("%"));
                rightTv.setTextColor(SpHelper.getThemeColor());
                // Temporary WeightInfo objects carry each side's kg, lb and scale divisions, so
                // UnitUtil.getDisplayStr formats them like a full record with one decimal.
                WeightInfo wLeft = new WeightInfo();
                wLeft.setWeight_kg(balance.getLeft_weight_kg());
                wLeft.setWeight_lb(balance.getLeft_weight_lb());
                wLeft.setLb_scale_division(balance.getLb_scale_division());
                wLeft.setKg_scale_division(balance.getKg_scale_division());
                WeightInfo wRight = new WeightInfo();
                wRight.setWeight_kg(balance.getRight_weight_kg());
                wRight.setWeight_lb(balance.getRight_weight_lb());
                wRight.setLb_scale_division(balance.getLb_scale_division());
                wRight.setKg_scale_division(balance.getKg_scale_division());
                leftWeight.setText("L: ".concat(UnitUtil.getDisplayStr(wLeft,accountInfo.getWeight_unit(),1,false)));
                rightWeight.setText("R: ".concat(UnitUtil.getDisplayStr(wRight,accountInfo.getWeight_unit(),1,false)));
                break;
            default:
                break;
        }


    }

    /**
     * Places the ball on a three-band bar whose outer bands are bounded by the item's min and max.
     * The parameter ballWith is the bar span passed as barWith, while this.ballWith is the ball
     * size field, so the two widths must be kept apart.
     */
    private void viewScrollToWith3PartMax(View v_ball, double ballWith, double cur, double range_1, double range_2, double range_max_1, double range_max_2) {
        double scroll = 0;
        // At or above the item max, the ball goes to the full span. Between range_2 and the max,
        // it moves across the last third. Example: span 972, bounds 32 and 40, max 60, value 50
        // gives 648 + 10/20 × 324 = 810.
        if ( cur >= range_2){
            if (cur >= range_max_2){
                scroll = ballWith;
            }else {
                scroll = ballWith*0.66666666 + (cur - range_2)/(range_max_2 - range_2)*ballWith*0.333333333;
            }
        }else  if (cur >= range_1){
            // In the middle band the ball moves from 0.33 to 0.66 of the span in proportion to the
            // value's distance from range_1.
            scroll = ballWith*0.33 + (cur - range_1)/(range_2 - range_1)*ballWith*0.33;
        } else {
            // At or below the item min the position is 0 before clamping. Between the min and
            // range_1 it grows across the first third.
            if ( cur <= range_max_1){
                scroll = 0;
            }else{
                scroll = ballWith*0.333*(cur - range_max_1)/(range_1 - range_max_1);
            }
        }

        // Clamping: a position beyond one ball size is pulled back by half a ball, anything less
        // than one ball is raised to one ball, and the result is capped at the span minus two
        // balls. Example: span 972 with a 30 px ball turns 810 into 795, under the cap of 912.
        if (scroll  > this.ballWith) {
            scroll = scroll - this.ballWith/2;
        }
        if (scroll  < this.ballWith) {
            scroll = this.ballWith;
        }

        if (scroll  > ballWith - 2*this.ballWith) {
            scroll = ballWith - 2*this.ballWith;
        }

        // Animates translationX for 500 ms from the view's current translation to the computed
        // offset. The offset is negated when the language contains "ar", so the ball moves the
        // opposite way.
        ObjectAnimator animator;
        //判断是否为阿拉伯语
        if (language.contains("ar")) {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", -(float) scroll);
        } else {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", (float)scroll);
        }

        animator.setDuration(500);
        animator.start();
        return;
    }


    /**
     * Five equal bands of 20% each. Above range_4 the last band is scaled by the width of the band
     * before it, and the ball reaches the full span once the value exceeds range_4 by that width.
     * Below range_1 the position is proportional to cur/range_1.
     */
    private void viewScrollToWith5Part(View v_ball, double ballWith, double cur, double range_1, double range_2, double range_3, double range_4) {
        double scroll = 0;
        if ( cur >= range_4){
            if (cur - range_4 >= range_4 - range_3){
                scroll = ballWith;
            }else {
                scroll =  ballWith*0.8 +(cur - range_4)/(range_4 - range_3)*ballWith*0.2;
            }
        }else  if (cur >= range_3){
            scroll = ballWith*0.6 + (cur - range_3)/(range_4 - range_3)*ballWith*0.2;
        } else  if (cur >= range_2){
            // Example: bounds 10, 20, 30 and 40 with value 25 on a 972 px span give 0.4 × 972 +
            // 5/10 × 194.4 = 486.
            scroll = ballWith*0.4 + (cur - range_2)/(range_3 - range_2)*ballWith*0.2;
        }else {
            if (cur >= range_1){
                scroll = ballWith*0.2 + (cur - range_1)/(range_2 - range_1)*ballWith*0.2;
            }else{
                scroll = ballWith*0.2*cur/range_1;
            }

        }

        // Unlike the min/max helper, this subtracts a whole ball size. With a 30 px ball, 486
        // becomes 456, which stays under the cap of 912.
        if (scroll  > this.ballWith) {
            scroll = scroll - this.ballWith;
        }
        if (scroll  < this.ballWith) {
            scroll = this.ballWith;
        }

        if (scroll  > ballWith - 2*this.ballWith) {
            scroll = ballWith - 2*this.ballWith;
        }

        ObjectAnimator animator;
        //判断是否为阿拉伯语
        if (language.contains("ar")) {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", -(float) scroll);
        } else {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", (float)scroll);
        }

        animator.setDuration(500);
        animator.start();
        return;
    }


    /**
     * Four equal quarters. Above range_3 the last quarter is scaled by the previous band width
     * (range_3 - range_2). Below range_1 the position is proportional to cur/range_1.
     */
    private void viewScrollToWith4Part(View v_ball, double ballWith, double cur, double range_1, double range_2, double range_3) {
        double scroll = 0;
        if (cur >= range_3){
            if (cur - range_3 >= range_3 - range_2){
                scroll = ballWith;
            }else {
                scroll = ballWith*0.75 + (cur - range_3)/(range_3 - range_2)*ballWith*0.25;
            }
        } else  if (cur >= range_2){
            // Example: bounds 18.5, 25 and 30 with value 27 on a 972 px span give 486 + 2/5 × 243
            // = 583.2. After subtracting a 30 px ball that is 553.2.
            scroll = ballWith*0.5 + (cur - range_2)/(range_3 - range_2)*ballWith*0.25;
        }else {
            if (cur >= range_1){
                scroll = ballWith*0.25 + (cur - range_1)/(range_2 - range_1)*ballWith*0.25;
            }else{
                scroll = ballWith*0.25*cur/range_1;
            }
        }

        // Same clamp as the other helpers: subtract one ball, raise to at least one ball, then cap
        // at the span minus two balls.
        if (scroll  > this.ballWith) {
            scroll = scroll - this.ballWith;
        }

        if (scroll  < this.ballWith) {
            scroll = this.ballWith;
        }
        if (scroll  > ballWith - 2*this.ballWith) {
            scroll = ballWith - 2*this.ballWith;
        }

        ObjectAnimator animator;
        //判断是否为阿拉伯语
        if (language.contains("ar")) {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", -(float) scroll);
        } else {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", (float)scroll);
        }

        animator.setDuration(500);
        animator.start();
        return;
    }

    /**
     * Three bands near thirds. Between range_1 and range_2 the ball moves from 0.33 to 0.66 of the
     * span. Above range_2 the last third is scaled by the middle band width and saturates once the
     * value exceeds range_2 by that width.
     */
    private void viewScrollToWith3Part(View v_ball,double ballWith, double cur, double range_1, double range_2) {

        double scroll = 0;

        if (cur >= range_2){
            if (cur - range_2 >= (range_2 - range_1)){
                scroll = ballWith;
            }else {
                scroll =  ballWith*0.66666666 + (cur - range_2)/(range_2 - range_1)*ballWith*0.333333333;
            }

        } else  if (cur >= range_1){
            // Example: bounds 18.5 and 24 with value 22 on a 972 px span give 320.76 + 3.5/5.5 ×
            // 320.76, about 524.9. With a 30 px ball that becomes about 494.9.
            scroll = ballWith*0.33 + (cur - range_1)/(range_2 - range_1)*ballWith*0.33;
        }else {
            // Below range_1 the position scales with cur/range_1, so a value of 0 gives 0, which
            // the clamp raises to one ball size.
            scroll = ballWith*0.333*cur/range_1;
        }

        if (scroll  > this.ballWith) {
            scroll = scroll - this.ballWith;
        }

        if (scroll  < this.ballWith) {
            scroll = this.ballWith;
        }
        if (scroll  > ballWith - 2*this.ballWith) {
            scroll = ballWith - 2*this.ballWith;
        }
        ObjectAnimator animator;
        //判断是否为阿拉伯语
        if (language.contains("ar")) {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", -(float) scroll);
        } else {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", (float)scroll);
        }

        animator.setDuration(500);
        animator.start();
        return;
    }


    /**
     * Six equal bands of about one sixth each. The array needs at least five boundaries, since
     * ranges[0] to ranges[4] are read. The outermost band is scaled by the width of the band
     * before it.
     */
    private void viewScrollToWith6Part(View v_ball,double ballWith, double cur, double[] ranges) {

        double scroll = 0;

        if (cur >= ranges[4]){
            if (cur - ranges[4] >= (ranges[4] - ranges[3])){
                scroll = ballWith;
            }else {
                scroll =  ballWith*0.8333333+ (cur - ranges[4])/(ranges[4] - ranges[3])*ballWith*0.166666;
            }
        }else  if (cur >= ranges[3]){
            scroll =  ballWith*0.6666666 + (cur - ranges[3])/(ranges[4] - ranges[3])*ballWith*0.166666;
        } else if (cur >= ranges[2]){
            scroll =  ballWith*0.499999 + (cur - ranges[2])/(ranges[3] - ranges[2])*ballWith*0.166666;
        } else if (cur >= ranges[1]){
            scroll =  ballWith*0.333333 + (cur - ranges[1])/(ranges[2] - ranges[1])*ballWith*0.166666;
        }else if (cur >= ranges[0]){
            scroll =  ballWith*0.166666 + (cur - ranges[0])/(ranges[1] - ranges[0])*ballWith*0.166666;
        }else {
            // Below ranges[0] the position is proportional to cur/ranges[0] across the first
            // sixth.
            scroll =  ballWith*0.166666*cur/ranges[0];
        }

        if (scroll  > this.ballWith) {
            scroll = scroll - this.ballWith;
        }

        if (scroll  < this.ballWith) {
            scroll = this.ballWith;
        }
        if (scroll  > ballWith - 2*this.ballWith) {
            scroll = ballWith - 2*this.ballWith;
        }
        ObjectAnimator animator;
        //判断是否为阿拉伯语
        if (language.contains("ar")) {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", -(float) scroll);
        } else {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", (float)scroll);
        }

        animator.setDuration(500);
        animator.start();
        return;
    }

    /**
     * Two halves split at one standard value. Below it the position scales with cur/standardV.
     * Above it the right half spans twice the standard value, so the ball saturates at three times
     * the standard: 4500 for a standard of 1500.
     */
    private void viewScrollToWith2Part(View v_ball,double ballWith, double cur, double standardV) {

        double scroll = 0;

        if (cur >= standardV){
            if (cur - standardV >= standardV*2){
                scroll = ballWith;
            }else {
                // Example: standard 1500 and value 1800 on a 972 px span give 486 + 300/3000 × 486
                // = 534.6. After subtracting a 30 px ball that is 504.6.
                scroll =  ballWith*0.5 + (cur - standardV)/(standardV*2)*ballWith*0.5;
            }
        }else {
            scroll =  ballWith*0.5*cur/standardV;
        }

        if (scroll  > this.ballWith) {
            scroll = scroll - this.ballWith;
        }

        if (scroll  < this.ballWith) {
            scroll = this.ballWith;
        }
        if (scroll  > ballWith - 2*this.ballWith) {
            scroll = ballWith - 2*this.ballWith;
        }
        ObjectAnimator animator;
        //判断是否为阿拉伯语
        if (language.contains("ar")) {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", -(float) scroll);
        } else {
            animator = ObjectAnimator.ofFloat(v_ball, "translationX", (float)scroll);
        }

        animator.setDuration(500);
        animator.start();
        return;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden range section takes no space in the row.
     */
    private void setRootVis(ConstraintLayout root_detail_child, boolean isShow) {
        root_detail_child.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Each view's layout params must be ConstraintLayout.LayoutParams or the cast throws. The
     * params are assigned back so the new 5dp margin takes effect on the next layout pass.
     */
    private void setTVMargin(boolean isLeft, TextView... tv) {
        for (TextView textView : tv) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            if (isLeft) {
                lp.leftMargin = SizeUtils.dp2px(5);
            } else {
                lp.rightMargin = SizeUtils.dp2px(5);
            }
            textView.setLayoutParams(lp);
        }
    }

}
