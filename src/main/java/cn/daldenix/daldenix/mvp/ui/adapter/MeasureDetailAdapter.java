/*
 * Binds every row of a measurement detail list, choosing a layout by each item's view type. The
 * row types are a left/right balance bar (106), expandable metric rows (100) with a range-bar
 * child (101), a header that compares this measurement with an earlier one (102), a tips footer
 * (103) and two limb-analysis footers (104, 127). A range-bar child works out a metric's
 * thresholds and labels from NewHealthRange or KoreaUtil and stores them in the shared
 * detaiViewTypeInfo. ViewUtil then colours the ball and fills the bars, and one of the
 * viewScrollToWith*Part methods animates the ball to the metric's position. Several fields are
 * rewritten on each bind: ballWith, ballDrab, detaiViewTypeInfo and preExpanPos.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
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
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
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
import cn.daldenix.daldenix.util.DetailColorUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor fixes the user, account, current and earlier measurement, electrode and balance
 * data. The non-final fields hold view and layout state that convert and the click handlers
 * rewrite while binding.
 */
public class MeasureDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Sex, height and birthday are read from this user to compute thresholds in many rows. None of
     * these reads checks for null, so a user must always be supplied.
     */
    private final User user;
    /**
     * The weight unit is captured once from the account. In the mass rows the value 3 switches the
     * labels to CalcUtil.kgToSt. Every other value goes through get2pointWeightValue.
     */
    private final int unit;
    private final AccountInfo accountInfo;
    /**
     * The current measurement. The header, the footers and every range-bar row read their values
     * from it.
     */
    private final WeightInfo weightInfo;
    /**
     * The earlier measurement that the header row (type 102) compares against. It is dereferenced
     * without a null check there.
     */
    private final WeightInfo sendWt;
    /**
     * The theme colour, captured at construction. It tints row icons, forms the ball's stroke and
     * fills the report-print button.
     */
    private final int color;
    /**
     * A single holder reused by every range-bar bind. Each bind first overwrites its view lists
     * and then its label strings before ViewUtil reads them, so no row depends on what an earlier
     * row left there.
     */
    private final DetaiViewTypeInfo detaiViewTypeInfo;
    /**
     * May be null. The limb footers then show 0 for every part instead of reading it.
     */
    private final ElectrodeInfo electrodeInfo;
    private ViewGroup container;
    private AppCompatImageView header_status;
    private AppCompatTextView key_analysis_value;
    private ConstraintLayout header;
    private AppCompatTextView partTitle;
    /**
     * Read by the balance row (type 106) without a null check, so it must be non-null whenever
     * such a row is in the data.
     */
    private Balance balance;
    private String unitStr;
    /**
     * Overwritten in the constructor by UnitUtil.getPoint for the current measurement and account
     * unit, so the initial 2 never survives construction.
     */
    private int ponit = 2;
    private AppCompatImageView iv;
    /**
     * The layout position of the single expanded parent row, or -1 when none is expanded. The
     * parent click handler keeps at most one parent expanded by collapsing this one first.
     */
    private int preExpanPos = -1;
    /**
     * The ball's margin in pixels, read by every viewScrollToWith*Part method. Each range-bar bind
     * resets it to 10 dp or 15 dp before any of those methods runs. At a density of 3, 15 dp is 45
     * px.
     */
    private int ballWith;
    private boolean isIgrip2;
    private boolean isT8Scale;
    private boolean isIgrip1V2;
    private GradientDrawable ballDrab;
    private int bfaType;
    private boolean isT9Scale;
    /**
     * Set once from KoreaUtil.addBean. When true, parent rows show a coloured status, child rows
     * show the min/max end labels, and BMI and some other rows switch to other display strings or
     * bar overloads.
     */
    private boolean i8sele = false;
    /**
     * UNKNOW is the value the code tests against. Any other value sends the bone, fat, muscle,
     * water and protein rows into their Korean-scale branches, which mostly use the
     * min/max-bounded bar.
     */
    private KoScaleType koScaleType = KoScaleType.UNKNOW;
    /**
     * Read once when the adapter is built, so later language changes never reach this field. Its
     * contains("ar"), ("ko") and ("zh") checks decide the ball direction, some labels and the limb
     * arrows. Some branches read SpHelper.getLanguage() fresh at bind time instead.
     */
    private final String language = SPUtils.getInstance().getString("language");
    /**
     * The side margin in pixels, subtracted twice from the screen width when computing the bar
     * length. With the default 0 the bar uses 90% of the full screen width.
     */
    private double dLeftRightGap = 0.0d;
    /**
     * When true, the limb footer (type 104) drops its outer padding and gives its header a 15 dp
     * inset.
     */
    private boolean isFromMain = false;
    /**
     * The light variant of the theme colour, used as the background of every range-bar child row.
     */
    private int nThemeColorLight = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor()));//浅色

    public int getBfaType() {
        return bfaType;
    }

    public void setBfaType(int bfaType) {
        this.bfaType = bfaType;
    }

    /**
     * This is only read when a type-104 row binds, so it must be set before that row is bound or
     * refreshed.
     */
    public void setFromMain(boolean fromMain) {
        isFromMain = fromMain;
    }

    /**
     * This is read on every range-bar bind to compute the bar length. Set it before the rows are
     * bound, or notify the adapter afterwards, so the balls are placed against the right width.
     */
    public void setdLeftRightGap(double dLeftRightGap) {
        this.dLeftRightGap = dLeftRightGap;
    }

    /**
     * Registers a layout for view types 106 and 100 to 104, then derives the unit, label unit
     * string, decimal places, theme colour and Korean-scale flags. accountInfo and wt are
     * dereferenced here, so both must be non-null.
     */
    public MeasureDetailAdapter(List<MultiItemEntity> data,
                                User user, WeightInfo wt, AccountInfo accountInfo,
                                WeightInfo sendWt, ElectrodeInfo electrodeInfo, Balance balance) {
        super(data);
        addItemType(106, R.layout.banlance_mode_pro);
        addItemType(100, R.layout.item_meadure_detail_parent);
        addItemType(101, R.layout.item_wt_detail_exp_bar);
        addItemType(102, R.layout.header_measure_detail);
        addItemType(103, R.layout.footer_measure_detail);
        addItemType(104, R.layout.footer_fat_part);
        this.user = user;
        weightInfo = wt;
        this.sendWt = sendWt;
        // The unit comes from the account, not from the measurement, so every row formats masses
        // in the account's chosen unit.
        unit = accountInfo.getWeight_unit();
        ballWith = SizeUtils.dp2px(15);
        this.accountInfo = accountInfo;
        unitStr = WeightFormatUtil.getUnitStr(unit);
        ponit = UnitUtil.getPoint(wt, accountInfo.getWeight_unit());
        this.color = SpHelper.getThemeColor();
        detaiViewTypeInfo = new DetaiViewTypeInfo();
        this.electrodeInfo = electrodeInfo;
        this.balance = balance;
        // Both flags are derived from the stored language and the current measurement. They stay
        // fixed for the adapter's lifetime, so a language change needs a new adapter to take
        // effect in these rows.
        i8sele = KoreaUtil.addBean(language, wt);
        koScaleType = KoreaUtil.getKoScaleType(wt, language);
        LogUtil.logV("isT9Scale", isT9Scale + " ");
    }

    /**
     * Called for each row as it binds or rebinds, on the UI thread. Each case finds its views by
     * id and fills them from the fields. Only types 100 and 101 read the item itself, and they
     * cast it to their entity class.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Rebuilt on every bind from white, the theme colour and two dp sizes, before the switch,
        // so each range-bar row sets its ball background from a freshly built drawable.
        ballDrab = ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(2), color, SizeUtils.dp2px(10));
        switch (helper.getItemViewType()) {
            case 106: {

                // Balance row: two percentage strips share one width, and the L/R weights are
                // shown beneath them.
                AppCompatTextView left_percent = helper.itemView.findViewById(R.id.left_weight_percent);
                AppCompatTextView right_percent = helper.itemView.findViewById(R.id.right_weight_percent);
                AppCompatTextView left_weight = helper.itemView.findViewById(R.id.left_weight);
                AppCompatTextView right_weight = helper.itemView.findViewById(R.id.right_weight);
                AppCompatTextView hearder_name = helper.itemView.findViewById(R.id.balance_title);
                hearder_name.setText(ViewUtil.getTransText("key_balance_data", mContext, R.string.key_balance_data));
                LinearLayoutCompat.LayoutParams left_layout = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayoutCompat.LayoutParams right_layout = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // The strips share the screen width less 30 dp. The left strip takes left_percent
                // of it and the right strip takes the remainder, so the two always add up to
                // limitW. For example, with limitW 1000 and a left percent of 48.6 the widths are
                // 486 and 514.
                int limitW = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
                left_percent.setBackgroundColor(SpHelper.getThemeColor());
                left_layout.width = (int) (limitW * balance.getLeft_percent() / 100);
                right_layout.width = limitW - left_layout.width;

                left_percent.setLayoutParams(left_layout);
                right_percent.setLayoutParams(right_layout);

                // The labels are formatted to one decimal from each side's own percent,
                // independently of the strip widths computed above.
                left_percent.setText(String.valueOf(DecimalUtil.formatDouble1(balance.getLeft_percent())).concat("%"));
                right_percent.setText(String.valueOf(DecimalUtil.formatDouble1(balance.getRight_percent())).concat("%"));
                right_percent.setTextColor(SpHelper.getThemeColor());

                // Temporary WeightInfo objects carry each side's kg and lb weights with the
                // balance's scale divisions. This lets UnitUtil.getDisplayStr format them in the
                // account unit to one decimal, like any other weight.
                WeightInfo wtinfo_leftweight = new WeightInfo();
                wtinfo_leftweight.setWeight_kg(balance.getLeft_weight_kg());
                wtinfo_leftweight.setWeight_lb(balance.getLeft_weight_lb());
                wtinfo_leftweight.setLb_scale_division(balance.getLb_scale_division());
                wtinfo_leftweight.setKg_scale_division(balance.getKg_scale_division());

                WeightInfo wtinfo_rightweight = new WeightInfo();
                wtinfo_rightweight.setWeight_kg(balance.getRight_weight_kg());
                wtinfo_rightweight.setWeight_lb(balance.getRight_weight_lb());
                wtinfo_rightweight.setLb_scale_division(balance.getLb_scale_division());
                wtinfo_rightweight.setKg_scale_division(balance.getKg_scale_division());

                left_weight.setText("L: ".concat(UnitUtil.getDisplayStr(wtinfo_leftweight, accountInfo.getWeight_unit(), 1, false)));
                right_weight.setText("R: ".concat(UnitUtil.getDisplayStr(wtinfo_rightweight, accountInfo.getWeight_unit(), 1, false)));

                break;
            }
            case 100: {
                // Rows of type 100 must hold a MeasureInfo, or this cast throws.
                MeasureInfo info = (MeasureInfo) item;

                iv = helper.itemView.findViewById(R.id.measure_detail_item_icon);

                AppCompatTextView stattusTv = helper.itemView.findViewById(R.id.measure_detail_item_value_status);
                AppCompatTextView valueTv = helper.itemView.findViewById(R.id.measure_detail_item_value);

                // A coloured status is shown only under i8sele with a non-zero item colour.
                // Otherwise the status text is cleared, and the value turns black in the i8sele
                // branches.
                if (i8sele) {
                    if (info.getColor() != 0) {
                        stattusTv.setText(info.getStatus());
                        stattusTv.setTextColor(info.getColor());
                        // Reads the first child item, so a coloured item must have at least one
                        // sub item. For child type 17 the colour moves from the status text to the
                        // value, and the status is blanked.
                        if (info.getSubItems().get(0).getSubItemType() == 17) {
                            stattusTv.setText("");
                            valueTv.setTextColor(info.getColor());
                        } else {
                            valueTv.setTextColor(0xff000000);
                        }
                    } else {
                        valueTv.setTextColor(0xff000000);
                        stattusTv.setText("");
                    }
                } else {
                    stattusTv.setText("");
                }
                ThemeHelper.setImageColore(color, helper.itemView.getContext(), iv);
                // The arrow image follows the current expanded state, so it is right again after
                // every expand or collapse rebind.
                helper
                        .setText(R.id.measure_detail_item_name, info.getName())
                        .setText(R.id.measure_detail_item_value, info.getValue())
                        .setImageResource(R.id.measure_detail_item_icon, info.getIconId())
                        .setImageResource(R.id.measure_detail_arrow_status, info.isExpanded() ? R.mipmap.icon_measure_up : R.mipmap.icon_measure_down);
                // Rows reporting isExpandable() as true hide the arrow (setGone with false hides
                // it in this helper library). All other rows show it.
                if (info.isExpandable()) {
                    helper.setGone(R.id.measure_detail_arrow_status, false);
                } else {
                    helper.setVisible(R.id.measure_detail_arrow_status, true);
                }
                try {
                    // A new listener replaces the old one on every bind, so the lambda always
                    // captures the MeasureInfo currently bound to this holder.
                    helper.itemView.setOnClickListener(v -> {
                        // Taps do nothing when the item reports isExpandable() as true or its
                        // value contains a hyphen.
                        if (info.isExpandable()
                                || info.getValue().contains("-")) {
                            return;
                        }
                        // The position is read when the tap happens, not at bind time, so it
                        // reflects any rows inserted or removed since binding.
                        int adapterPosition = helper.getLayoutPosition();
                        if (info.isExpanded()) {
                            collapse(adapterPosition);
                            preExpanPos = -1;
                        } else {
                            // Collapsing the earlier parent removes its child rows. If that parent
                            // sat above the tapped one, the tapped index shifts up, and the single
                            // decrement matches a parent with one child. For example: parent A at
                            // 2 is expanded with its child at 3, and parent B at 5 is tapped.
                            // Collapsing A removes row 3, so B is expanded at 4 and preExpanPos
                            // becomes 4.
                            if (preExpanPos != -1) {
                                collapse(preExpanPos);
                                //保证位置处理正常
                                if (adapterPosition > preExpanPos) {
                                    adapterPosition--;
                                }
                            }
                            expand(adapterPosition);
                            preExpanPos = adapterPosition;
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "--" + e.getMessage());
                }
                break;
            }
            case 101: {
                // Rows of type 101 must hold a MeasureSebitem, or this cast throws.
                MeasureSebitem subItem = (MeasureSebitem) item;
                View root = helper.itemView.findViewById(R.id.detail_child_root);
                ThemeHelper.setBgColor(nThemeColorLight, root);
                TextView standTxt = helper.itemView.findViewById(R.id.tv_standard_tips);
                AppCompatTextView ele_min = helper.itemView.findViewById(R.id.ele_min);
                AppCompatTextView ele_max = helper.itemView.findViewById(R.id.ele_max);
                if (i8sele) {
                    // Under i8sele the bar's end labels show the item's min and max, unless both
                    // are exactly 0, which hides them as it does outside i8sele.
                    if (subItem.getMin() == 0 && subItem.getMax() == 0) {
                        ele_min.setVisibility(View.GONE);
                        ele_max.setVisibility(View.GONE);
                    } else {
                        ele_min.setVisibility(View.VISIBLE);
                        ele_max.setVisibility(View.VISIBLE);
                        ele_min.setText(subItem.getMin() + "");
                        ele_max.setText(subItem.getMax() + "");
                    }
                } else {
                    ele_min.setVisibility(View.GONE);
                    ele_max.setVisibility(View.GONE);
                }
                // getTipId is passed to setText. Any exception from it, such as an unknown
                // resource id, is logged so the rest of the row still binds.
                try {
                    standTxt.setText(subItem.getTipId());
                } catch (Exception exception) {
                    LogUtil.logV(TAG, exception.getMessage() + "  " + exception.getLocalizedMessage());
                }
                View ballView = helper.itemView.findViewById(R.id.v_ball);

                AppCompatTextView range1 = helper.itemView.findViewById(R.id.tv_range_1);
                AppCompatTextView range2 = helper.itemView.findViewById(R.id.tv_range_2);
                AppCompatTextView range3 = helper.itemView.findViewById(R.id.tv_range_3);
                AppCompatTextView range4 = helper.itemView.findViewById(R.id.weight_max);
                AppCompatTextView range5 = helper.itemView.findViewById(R.id.weight_max_max);

                AppCompatTextView status1 = helper.itemView.findViewById(R.id.tv_status_1);
                AppCompatTextView status2 = helper.itemView.findViewById(R.id.tv_status_2);
                AppCompatTextView status3 = helper.itemView.findViewById(R.id.tv_status_3);
                AppCompatTextView status4 = helper.itemView.findViewById(R.id.tv_status_4);
                AppCompatTextView status5 = helper.itemView.findViewById(R.id.tv_status_5);
                AppCompatTextView status6 = helper.itemView.findViewById(R.id.tv_status_6);

                View bar1 = helper.itemView.findViewById(R.id.v_bar_1);
                View bar2 = helper.itemView.findViewById(R.id.v_bar_2);
                View bar3 = helper.itemView.findViewById(R.id.v_bar_3);
                View bar4 = helper.itemView.findViewById(R.id.v_bar_4);
                View bar5 = helper.itemView.findViewById(R.id.bar_5);
                View bar6 = helper.itemView.findViewById(R.id.bar_6);

                ConstraintLayout rootView = helper.itemView.findViewById(R.id.topRoot);

                // statux holds six status labels, statux2 five threshold labels and bars six
                // segments. Every ViewUtil.showWtDetailExpView call gets them in the order bars,
                // statux2, statux, and uses as many as its segment count needs.
                ArrayList<AppCompatTextView> statux = new ArrayList<>();
                ArrayList<AppCompatTextView> statux2 = new ArrayList<>();
                ArrayList<View> bars = new ArrayList<>();

                statux2.add(range1);
                statux2.add(range2);
                statux2.add(range3);
                statux2.add(range4);
                statux2.add(range5);
                statux.add(status1);
                statux.add(status2);
                statux.add(status3);
                statux.add(status4);
                statux.add(status5);
                statux.add(status6);
                bars.add(bar1);
                bars.add(bar2);
                bars.add(bar3);
                bars.add(bar4);
                bars.add(bar5);
                bars.add(bar6);
                // The view lists are set first. Each case below then overwrites the holder's
                // strings through the overloaded array setters before calling ViewUtil.
                detaiViewTypeInfo.setStatusValuesViews(statux);
                detaiViewTypeInfo.setStatusDislayView(statux2);
                detaiViewTypeInfo.setBars(bars);//重置
                ballView.setBackground(ballDrab);

                Context context = helper.itemView.getContext();
                //去掉首页两边的间距
                double wide = (ScreenUtils.getScreenWidth() - 2 * dLeftRightGap) * 0.9;

                boolean isShowStandard = !subItem.isHideRange();
                // Rows flagged hideRange collapse their standard area to GONE. The bar is still
                // computed and animated below.
                setRootVis(rootView, isShowStandard);
                // A non-null common colour set shrinks the ball to 10 dp. Otherwise ballWith is set
                // back to 15 dp, so each row uses its own width whatever the bind order.
                int[] bgColorArray = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType());
                if (bgColorArray != null) {
                    ballWith = SizeUtils.dp2px(10);
                } else {
                    ballWith = SizeUtils.dp2px(15);
                }
                // Each case computes the metric's status strings and thresholds, stores them,
                // colours the ball, fills the bars and animates the ball. The number of segments
                // chosen must match how many thresholds the scroll method reads. Unlisted types
                // draw nothing.
                switch (subItem.getSubItemType()) {
                    case 1:
                        //体重的状况根据标准类型来
                        String[] wtValue = NewHealthRange.getWtDisplayStr(SpHelper.calStanType(), context, koScaleType);
                        // The weight thresholds depend on the standard type, sex, height and
                        // current weight. wtArray[0..2] are used by the four-part bars and
                        // wtArray[0..3] by the five-part bar.
                        double[] wtArray = NewHealthRange.getWtStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), koScaleType);
                        String[] wtArrayStr = new String[wtArray.length];
                        String[] wtArrayStrShow = new String[wtArray.length];
                        // Labels use stones when the unit is 3, or values rounded by
                        // get2pointWeightValue in the account unit otherwise. The ball is always
                        // positioned from kilograms.
                        for (int i = 0; i < wtArray.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                wtArrayStrShow[i] = CalcUtil.kgToSt(wtArray[i]);//显示在图中wt的范围用st才是正确的
                            } else {
                                wtArrayStrShow[i] = String.valueOf(CalcUtil.get2pointWeightValue(wtArray[i], unit));
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(wtValue);
                        detaiViewTypeInfo.setStatusValuesViews(wtArrayStrShow);
                        // The new-calculation check is tested first and wins. Otherwise standard
                        // type 3 gets a five-part bar with the boolean colour overload, and every
                        // other type a four-part bar.
                        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
                            ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getWeight_kg(), wtArray);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, bgColorArray, bars, statux2, statux);
                            viewScrollToWith4Part(ballView, wide, weightInfo.getWeight_kg(), wtArray[0], wtArray[1], wtArray[2]);

                        } else if (SpHelper.calStanType() == 3) {
                            //5部分
                            int[] newRang = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), true);
                            ViewUtil.setBallColorsBg(ballView, newRang, weightInfo.getWeight_kg(), wtArray);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, newRang, bars, statux2, statux);
                            viewScrollToWith5Part(ballView, wide, weightInfo.getWeight_kg(), wtArray[0], wtArray[1], wtArray[2], wtArray[3]);
                        } else {
                            ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getWeight_kg(), wtArray);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, bgColorArray, bars, statux2, statux);
                            viewScrollToWith4Part(ballView, wide, weightInfo.getWeight_kg(), wtArray[0], wtArray[1], wtArray[2]);
                        }
                        break;
                    case 2:
                        // The BMI thresholds depend on the language, i8sele and Korean scale type
                        // rather than on the user's body.
                        double[] bmi = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), i8sele, koScaleType);
                        // Under i8sele the six-part overload draws no colours and the whole array
                        // goes to the six-part bar, which reads five thresholds r[0..4]. Otherwise
                        // only bmi[0..2] and a coloured four-part bar are used.
                        if (i8sele) {
                            String[] bmiStatus = NewHealthRange.getBmiDisplayStr(SpHelper.calStanType(), context, true);
                            String[] bmiStrArray = NewHealthRange.getStandardStrValue(bmi);
                            detaiViewTypeInfo.setStatusValuesViews(bmiStrArray);
                            detaiViewTypeInfo.setStatusDisplay(bmiStatus);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 6, bars, statux2, statux);
                            //bmi状态没有颜色
                            viewScrollToWith6Part(ballView, wide, weightInfo.getBmi(), bmi);
                        } else {
                            String[] bmiStatus = NewHealthRange.getBmiDisplayStr(SpHelper.calStanType(), context, false);
                            String[] bmiStrArray = NewHealthRange.getStandardStrValue(bmi);
                            detaiViewTypeInfo.setStatusValuesViews(bmiStrArray);
                            detaiViewTypeInfo.setStatusDisplay(bmiStatus);
                            ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getBmi(), bmi);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, bgColorArray, bars, statux2, statux);
                            viewScrollToWith4Part(ballView, wide, weightInfo.getBmi(), bmi[0], bmi[1], bmi[2]);
                        }

                        break;
                    case 3:
                        // The standard type is read fresh from preferences. The new-calculation
                        // path forces type 1 so the body-fat ranges follow the common standard.
                        int staType = SpHelper.calStanType();
                        //新算法使用通用类型
                        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
                            staType = 1;
                        }
                        String[] ffaType = NewHealthRange.getBfrDisplayStr(staType, context, koScaleType);
                        double[] bfrValue = NewHealthRange.getBfrStandardValue(staType, user.getSex(), CalcAge.getAge(user.getBirthday()), koScaleType);
                        String[] bfrValueStr = NewHealthRange.getStandardStrValue(bfrValue, true);
                        detaiViewTypeInfo.setStatusDisplay(ffaType);
                        detaiViewTypeInfo.setStatusValuesViews(bfrValueStr);
                        // A known Korean scale type always gets five parts, using bfrValue[0..3].
                        // Otherwise standard type 3 uses four parts, 2 five parts, 0 three parts
                        // and any other type four parts. Each bar reads one threshold fewer than
                        // it has segments.
                        if (!koScaleType.equals(KoScaleType.UNKNOW)) {
                            int[] koBfrBgColor = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 5);
                            ViewUtil.setBallColorsBg(ballView, koBfrBgColor, weightInfo.getBfr(), bfrValue);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, koBfrBgColor, bars, statux2, statux);
                            viewScrollToWith5Part(ballView, wide, weightInfo.getBfr(), bfrValue[0], bfrValue[1], bfrValue[2], bfrValue[3]);
                        } else {
                            if (staType == 3) {
                                int[] alanBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 4);
                                ViewUtil.setBallColorsBg(ballView, alanBar, weightInfo.getBfr(), bfrValue);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, alanBar, bars, statux2, statux);
                                viewScrollToWith4Part(ballView, wide, weightInfo.getBfr(), bfrValue[0], bfrValue[1], bfrValue[2]);

                            } else if (staType == 2) {
                                int[] bfr13Bar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 5);
                                ViewUtil.setBallColorsBg(ballView, bfr13Bar, weightInfo.getBfr(), bfrValue);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, bfr13Bar, bars, statux2, statux);
                                viewScrollToWith5Part(ballView, wide, weightInfo.getBfr(), bfrValue[0], bfrValue[1], bfrValue[2], bfrValue[3]);
                            } else if (staType == 0) {
                                int[] alanBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 3);
                                ViewUtil.setBallColorsBg(ballView, alanBar, weightInfo.getBfr(), bfrValue);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, alanBar, bars, statux2, statux);
                                viewScrollToWith3Part(ballView, wide, weightInfo.getBfr(), bfrValue[0], bfrValue[1]);
                            } else {
                                int[] alanBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 4);
                                ViewUtil.setBallColorsBg(ballView, alanBar, weightInfo.getBfr(), bfrValue);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, alanBar, bars, statux2, statux);
                                viewScrollToWith4Part(ballView, wide, weightInfo.getBfr(), bfrValue[0], bfrValue[1], bfrValue[2]);
                            }
                        }
                        break;
                    case 5:
                        //内脏脂肪
                        int viStaType = SpHelper.calStanType();
                        //新算法使用通用类型
                        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
                            viStaType = 1;
                        }
                        String[] ffaViType = NewHealthRange.getUviDisplayStr(viStaType, context);
                        double[] uviRangeArray = NewHealthRange.getUviStandardValue(viStaType);
                        String[] uviStrArray = NewHealthRange.getStandardStrValue(uviRangeArray);
                        detaiViewTypeInfo.setStatusDisplay(ffaViType);
                        detaiViewTypeInfo.setStatusValuesViews(uviStrArray);
                        // Standard type 2 splits visceral fat into four parts with thresholds
                        // [0..2]. Every other type splits it into three parts with thresholds
                        // [0..1].
                        if (viStaType == 2) {
                            int[] alanBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 4);
                            ViewUtil.setBallColorsBg(ballView, alanBar, weightInfo.getUvi(), uviRangeArray);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, alanBar, bars, statux2, statux);
                            viewScrollToWith4Part(ballView, wide, weightInfo.getUvi(), uviRangeArray[0], uviRangeArray[1], uviRangeArray[2]);

                        } else {
                            int[] alanBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 3);
                            ViewUtil.setBallColorsBg(ballView, alanBar, weightInfo.getUvi(), uviRangeArray);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, alanBar, bars, statux2, statux);
                            viewScrollToWith3Part(ballView, wide, weightInfo.getUvi(), uviRangeArray[0], uviRangeArray[1]);
                        }

                        break;
                    case 4:
                        // Heart-rate thresholds depend only on the standard type. The bar has five
                        // parts, so heartV needs at least four entries.
                        String[] heartValue = NewHealthRange.getHearDisplayStr(SpHelper.calStanType(), context);
                        double[] heartV = NewHealthRange.getHearStandardValue(SpHelper.calStanType());
                        String[] heartValueStr = new String[heartV.length];
                        // The labels are plain String.valueOf values, so 60 shows as "60.0".
                        for (int i = 0; i < heartV.length; i++) {
                            heartValueStr[i] = String.valueOf(heartV[i]);
                        }
                        detaiViewTypeInfo.setStatusDisplay(heartValue);
                        detaiViewTypeInfo.setStatusValuesViews(heartValueStr);
                        ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getHr(), heartV);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, bgColorArray, bars, statux2, statux);
                        viewScrollToWith5Part(ballView, wide, weightInfo.getHr(), heartV[0], heartV[1], heartV[2], heartV[3]);
                        break;
                    case 11:
                        // Basal metabolism uses a two-part bar. Only the first threshold, from
                        // sex, weight, age and height, positions the ball.
                        String[] bmiValue = NewHealthRange.getBmrDisplayStr(SpHelper.calStanType(), context);
                        double[] bmiV = NewHealthRange.getBmrStandardValue(SpHelper.calStanType(), user.getSex(), weightInfo.getWeight_kg(), CalcAge.getAge(user.getBirthday()), user.getHeight());
                        String[] bmiValueStr = NewHealthRange.getStandardStrValue(bmiV);
                        detaiViewTypeInfo.setStatusDisplay(bmiValue);
                        detaiViewTypeInfo.setStatusValuesViews(bmiValueStr);
                        //基础代谢
                        ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getBmr(), bmiV);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 2, bgColorArray, bars, statux2, statux);
                        viewScrollToWith2Part(ballView, wide, weightInfo.getBmr(), bmiV[0]);
                        break;
                    case 12:
                        String[] boyValue = NewHealthRange.getAgeDisplayStr(context);
                        // The threshold is the user's calendar age. For example, age 35 with a
                        // body age of 40 places the ball at 0.5 * 891 + 5 / 35 * 891 ≈ 573 px
                        // before the margin is applied.
                        int age = CalcAge.getAge(user.getBirthday());
                        double[] bodyAgeList = new double[1];
                        bodyAgeList[0] = age;
                        String[] boyValueStr = NewHealthRange.getStandardStrValue(bodyAgeList);
                        detaiViewTypeInfo.setStatusDisplay(boyValue);
                        detaiViewTypeInfo.setStatusValuesViews(boyValueStr);
                        ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getBodyage(), bodyAgeList);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 2, bgColorArray, bars, statux2, statux);
                        viewScrollToWith2Part(ballView, wide, weightInfo.getBodyage(), bodyAgeList[0]);
                        // Runs after ViewUtil has filled the labels and replaces the first one
                        // with the bare integer age.
                        range1.setText(String.valueOf(age));
                        break;
                    case 13:
                        //和体脂率一块的
                        String[] rfmStatus = NewHealthRange.getBfrDisplayStr(SpHelper.calStanType(), context, koScaleType);
                        double[] rfmValue = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()), koScaleType);
                        String[] rfmValueStr = new String[rfmValue.length];
                        for (int i = 0; i < rfmValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                rfmValueStr[i] = CalcUtil.kgToSt(rfmValue[i]);//显示在图中wt的范围用st才是正确的
                            } else {
                                // Label mass is weight × percent / 100 in the account unit. For
                                // example, 70 kg at 20% gives 14 kg.
                                rfmValueStr[i] = String.valueOf(CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg() * rfmValue[i] / 100, unit));
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(rfmStatus);
                        detaiViewTypeInfo.setStatusValuesViews(rfmValueStr);
                        // A known Korean scale type draws five uncoloured parts. The other
                        // branches mirror body fat: standard type 3 uses four parts, 2 five, 0
                        // three and any other type four.
                        if (!koScaleType.equals(KoScaleType.UNKNOW)) {
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, bars, statux2, statux);
                            viewScrollToWith5Part(ballView, wide, weightInfo.getBfr(), rfmValue[0], rfmValue[1], rfmValue[2], rfmValue[3]);
                        } else {
                            if (SpHelper.calStanType() == 3) {
                                int[] alanBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 4);
                                ViewUtil.setBallColorsBg(ballView, alanBar, weightInfo.getBfr(), rfmValue);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, alanBar, bars, statux2, statux);
                                viewScrollToWith4Part(ballView, wide, weightInfo.getBfr(), rfmValue[0], rfmValue[1], rfmValue[2]);
                            } else if (SpHelper.calStanType() == 2) {
                                int[] alanBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 5);
                                ViewUtil.setBallColorsBg(ballView, alanBar, weightInfo.getBfr(), rfmValue);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, alanBar, bars, statux2, statux);
                                viewScrollToWith5Part(ballView, wide, weightInfo.getBfr(), rfmValue[0], rfmValue[1], rfmValue[2], rfmValue[3]);
                            } else if (SpHelper.calStanType() == 0) {
                                int[] alanBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 3);
                                ViewUtil.setBallColorsBg(ballView, alanBar, weightInfo.getBfr(), rfmValue);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, alanBar, bars, statux2, statux);
                                viewScrollToWith3Part(ballView, wide, weightInfo.getBfr(), rfmValue[0], rfmValue[1]);
                            } else {
                                int[] alanBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 4);
                                ViewUtil.setBallColorsBg(ballView, alanBar, weightInfo.getBfr(), rfmValue);
                                ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 4, alanBar, bars, statux2, statux);
                                viewScrollToWith4Part(ballView, wide, weightInfo.getBfr(), rfmValue[0], rfmValue[1], rfmValue[2]);
                            }
                        }
                        break;
                    case 6:
                        //身体水分率
                        String[] waterValue = NewHealthRange.getWaterDisplayStr(context, i8sele, koScaleType);
                        double[] waterStandardValue = NewHealthRange.getWaterStandardValue(weightInfo.getWeight_kg(), SpHelper.calStanType(), user.getSex(), i8sele, koScaleType);
                        String[] waterValueStr = NewHealthRange.getStandardStrValue(waterStandardValue, true);
                        detaiViewTypeInfo.setStatusDisplay(waterValue);
                        detaiViewTypeInfo.setStatusValuesViews(waterValueStr);
                        ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getVwc(), waterStandardValue);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bgColorArray, bars, statux2, statux);
                        viewScrollToWith3Part(ballView, wide, weightInfo.getVwc(), waterStandardValue[0], waterStandardValue[1]);
                        break;
                    case 9:
                        //骨量
                        String[] bmValue = NewHealthRange.getBmDisplayStr(SpHelper.calStanType(), context, koScaleType);
                        double[] bmStandardValue = NewHealthRange.getBmStandardValue(SpHelper.calStanType(), user.getSex(), weightInfo.getWeight_kg(), koScaleType);
                        // Only on the new-calculation path with no Korean scale type are the
                        // thresholds and statuses replaced by KoreaUtil's. The weight is passed as
                        // a string formatted to two decimals.
                        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo) && KoScaleType.UNKNOW.equals(koScaleType)) {
                            bmStandardValue = KoreaUtil.getBmRang(WeightFormatUtil.formatStrByDouble(weightInfo.getWeight_kg(), 2), user.getSex());
                            bmValue = KoreaUtil.getBmKoUnKnowStatusString();
                        }
                        // Labels are stones for unit 3, or otherwise the thresholds converted to
                        // the account unit. The ball is positioned in kilograms.
                        String[] bmValueStr = new String[bmStandardValue.length];
                        for (int i = 0; i < bmStandardValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                bmValueStr[i] = CalcUtil.kgToSt(bmStandardValue[i]);
                            } else {
                                bmValueStr[i] = String.valueOf(CalcUtil.get2pointWeightValue(bmStandardValue[i], unit));
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(bmValue);
                        detaiViewTypeInfo.setStatusValuesViews(bmValueStr);
                        // A known Korean scale type uses the min/max-bounded bar without colours.
                        // Otherwise standard type 0 gets two parts and every other type three.
                        if (!koScaleType.equals(KoScaleType.UNKNOW)) {
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bars, statux2, statux);
                            viewScrollToWith3PartMax(ballView, wide, weightInfo.getBm(), bmStandardValue[0], bmStandardValue[1], subItem.getMin(), subItem.getMax());
                        } else if (SpHelper.calStanType() == 3) {
                            int[] bmBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 3);
                            ViewUtil.setBallColorsBg(ballView, bmBar, weightInfo.getBm(), bmStandardValue);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bmBar, bars, statux2, statux);
                            viewScrollToWith3Part(ballView, wide, weightInfo.getBm(), bmStandardValue[0], bmStandardValue[1]);
                        } else if (SpHelper.calStanType() == 0) {
                            int[] bmBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 2);
                            ViewUtil.setBallColorsBg(ballView, bmBar, weightInfo.getBm(), bmStandardValue);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 2, bmBar, bars, statux2, statux);
                            viewScrollToWith2Part(ballView, wide, weightInfo.getBm(), bmStandardValue[0]);
                        } else {
                            int[] bmBar = DetailColorUtil.getCommonColor(context, language, subItem.getSubItemType(), 3);
                            ViewUtil.setBallColorsBg(ballView, bmBar, weightInfo.getBm(), bmStandardValue);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bmBar, bars, statux2, statux);
                            viewScrollToWith3Part(ballView, wide, weightInfo.getBm(), bmStandardValue[0], bmStandardValue[1]);
                        }
                        break;
                    case 32:
                        //身体肌肉率，范围换算为百分比
                        String[] bmuscleValue = NewHealthRange.getRomDisplayStr(context, i8sele, koScaleType);
                        double[] bmuscleV = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), i8sele, koScaleType);
                        for (int i = 0; i < bmuscleV.length; i++) {
                            bmuscleV[i] = bmuscleV[i] * 100 / weightInfo.getWeight_kg();
                        }
                        String[] bmuscleValueStr = new String[bmuscleV.length];
                        for (int i = 0; i < bmuscleV.length; i++) {
                            bmuscleValueStr[i] = DecimalUtil.formatDouble1(bmuscleV[i]) + "%";
                        }
                        detaiViewTypeInfo.setStatusDisplay(bmuscleValue);
                        detaiViewTypeInfo.setStatusValuesViews(bmuscleValueStr);
                        // Outside i8sele the coloured three-part bar compares the rom percentage.
                        // Under i8sele the min/max-bounded bar is used instead, with the item's
                        // own value and bounds.
                        if (!isT9Scale && !i8sele) {
                            ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getRom(), bmuscleV);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bgColorArray, bars, statux2, statux);
                            viewScrollToWith3Part(ballView, wide, weightInfo.getRom(), bmuscleV[0], bmuscleV[1]);
                        } else {
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bars, statux2, statux);
                            viewScrollToWith3PartMax(ballView, wide, subItem.getSuValue(), bmuscleV[0], bmuscleV[1], subItem.getMin(), subItem.getMax());
                        }
                        break;
                    case 14:
                        //身体水分含量
                        String[] bwcValue = NewHealthRange.getWaterDisplayStr(context, i8sele, koScaleType);
                        double[] bwcStandardValue = NewHealthRange.getWaterStandardValue(weightInfo.getWeight_kg(), SpHelper.calStanType(), user.getSex(), i8sele, koScaleType);
                        String[] bwcValueStr = new String[bwcStandardValue.length];
                        for (int i = 0; i < bwcStandardValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                bwcValueStr[i] = CalcUtil.kgToSt(bwcStandardValue[i]);//显示在图中wt的范围用st才是正确的
                            } else {
                                // For example, 70 kg at 55% gives a label of 38.5 kg in the
                                // account unit.
                                bwcValueStr[i] = String.valueOf(CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg() * bwcStandardValue[i] / 100, unit));
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(bwcValue);
                        detaiViewTypeInfo.setStatusValuesViews(bwcValueStr);
                        // On Korean scales the thresholds are turned into kilograms so they match
                        // the item's mass value on the bounded bar. Otherwise the ball compares
                        // the vwc percentage with the raw percentage thresholds.
                        if (!koScaleType.equals(KoScaleType.UNKNOW) || KoreaUtil.isKoEleSclae(weightInfo, language)) {
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bars, statux2, statux);
                            viewScrollToWith3PartMax(ballView, wide, subItem.getSuValue(), bwcStandardValue[0] * weightInfo.getWeight_kg() / 100, bwcStandardValue[1] * weightInfo.getWeight_kg() / 100, subItem.getMin(), subItem.getMax());
                        } else {
                            ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getVwc(), bwcStandardValue);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bgColorArray, bars, statux2, statux);
                            viewScrollToWith3Part(ballView, wide, weightInfo.getVwc(), bwcStandardValue[0], bwcStandardValue[1]);
                        }
                        break;
                    case 10:
                        //蛋白质
                        String[] ppValue = NewHealthRange.getPPDisplayStr(SpHelper.calStanType(), context, i8sele, koScaleType);
                        double[] ppStandardValue = NewHealthRange.getPpStandardValue(weightInfo.getWeight_kg(), SpHelper.calStanType(), user.getSex(), i8sele, koScaleType);
                        String[] ppValueStr = NewHealthRange.getStandardStrValue(ppStandardValue, true);
                        detaiViewTypeInfo.setStatusDisplay(ppValue);
                        detaiViewTypeInfo.setStatusValuesViews(ppValueStr);
                        ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getPp(), ppStandardValue);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bgColorArray, bars, statux2, statux);
                        viewScrollToWith3Part(ballView, wide, weightInfo.getPp(), ppStandardValue[0], ppStandardValue[1]);
                        break;
                    case 7:
                        // Muscle rate: the thresholds come from the standard type, sex, i8sele,
                        // weight and Korean scale type, on a coloured three-part bar.
                        String[] rosmValue = NewHealthRange.getRosmDisplayStr(context, i8sele, koScaleType);
                        double[] rosmStandardValue = NewHealthRange.getRosmStandardValue(SpHelper.calStanType(), user.getSex(), i8sele, weightInfo.getWeight_kg(), koScaleType);
                        String[] rosmValueStr = NewHealthRange.getStandardStrValue(rosmStandardValue);
                        detaiViewTypeInfo.setStatusDisplay(rosmValue);
                        detaiViewTypeInfo.setStatusValuesViews(rosmValueStr);
                        ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getRosm(), rosmStandardValue);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bgColorArray, bars, statux2, statux);
                        viewScrollToWith3Part(ballView, wide, weightInfo.getRosm(), rosmStandardValue[0], rosmStandardValue[1]);
                        break;
                    case 18:
                        // The body-type thresholds are fixed and do not depend on the user. The
                        // ball uses the sub item's value, and the five-part bar reads four
                        // thresholds.
                        String[] bodyTypeStr = NewHealthRange.getBodyTypeDisp();
                        double[] bodyTypeStdValue = NewHealthRange.getBodTypeStdValue();
                        String[] stdValueStr = new String[bodyTypeStdValue.length];
                        for (int i = 0; i < bodyTypeStdValue.length; i++) {
                            stdValueStr[i] = String.valueOf(bodyTypeStdValue[i]);
                        }
                        detaiViewTypeInfo.setStatusDisplay(bodyTypeStr);
                        detaiViewTypeInfo.setStatusValuesViews(stdValueStr);

                        ViewUtil.setBallColorsBg(ballView, bgColorArray, subItem.getSuValue(), bodyTypeStdValue);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 5, bgColorArray, bars, statux2, statux);
                        viewScrollToWith5Part(ballView, wide, subItem.getSuValue(), bodyTypeStdValue[0], bodyTypeStdValue[1], bodyTypeStdValue[2], bodyTypeStdValue[3]);
                        break;
                    case 15:
                        // The thresholds depend on the standard type and sex. The labels keep the
                        // percent form, and the ball uses sfr.
                        String[] sbyrThopyValue = NewHealthRange.getSfrDisplayStr(context);
                        double[] sbyrThopyStandardValue = NewHealthRange.getSfrStandardValue(SpHelper.calStanType(), user.getSex());
                        String[] sbyrThopyValueStr = NewHealthRange.getStandardStrValue(sbyrThopyStandardValue, true);
                        detaiViewTypeInfo.setStatusDisplay(sbyrThopyValue);
                        detaiViewTypeInfo.setStatusValuesViews(sbyrThopyValueStr);
                        ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getSfr(), sbyrThopyStandardValue);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bgColorArray, bars, statux2, statux);
                        viewScrollToWith3Part(ballView, wide, weightInfo.getSfr(), sbyrThopyStandardValue[0], sbyrThopyStandardValue[1]);
                        break;
                    case 16:
                        //蛋白质值
                        String[] proteinmassValue = NewHealthRange.getPPDisplayStr(SpHelper.calStanType(), context, i8sele, koScaleType);
                        double[] proteinmassStandardValue = NewHealthRange.getPpStandardValue(weightInfo.getWeight_kg(), SpHelper.calStanType(), user.getSex(), i8sele, koScaleType);
                        String[] proteinmassValueStr = new String[proteinmassStandardValue.length];
                        for (int i = 0; i < proteinmassStandardValue.length; i++) {
                            //按体脂率处理
                            if (unit == 3) {
                                unitStr = "";
                                proteinmassValueStr[i] = CalcUtil.kgToSt(proteinmassStandardValue[i]);//显示在图中wt的范围用st才是正确的
                            } else {
                                proteinmassValueStr[i] = String.valueOf(CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg() * proteinmassStandardValue[i] / 100, unit));
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(proteinmassValue);
                        detaiViewTypeInfo.setStatusValuesViews(proteinmassValueStr);
                        // The colouring and the bars run while the thresholds are still
                        // percentages, matching pp. The in-place conversion below must stay after
                        // these calls or the colour tests would compare against masses.
                        ViewUtil.setBallColorsBg(ballView, bgColorArray, weightInfo.getPp(), proteinmassStandardValue);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bgColorArray, bars, statux2, statux);
                        if (!koScaleType.equals(KoScaleType.UNKNOW) || KoreaUtil.isKoEleSclae(weightInfo, language)) {
                            // For example, a threshold of 16% on a 70 kg weight becomes 11.2 kg,
                            // which is comparable with the item's mass value on the bounded bar.
                            proteinmassStandardValue[0] = proteinmassStandardValue[0] * weightInfo.getWeight_kg() / 100;
                            proteinmassStandardValue[1] = proteinmassStandardValue[1] * weightInfo.getWeight_kg() / 100;
                            viewScrollToWith3PartMax(ballView, wide, subItem.getSuValue(), proteinmassStandardValue[0], proteinmassStandardValue[1], subItem.getMin(), subItem.getMax());
                        } else {
                            viewScrollToWith3Part(ballView, wide, weightInfo.getPp(), proteinmassStandardValue[0], proteinmassStandardValue[1]);
                        }
                        break;
                    case 19:
                        // Muscle-mass thresholds are masses. They are labelled in stones for unit
                        // 3 or in the account unit otherwise.
                        String[] romValue = NewHealthRange.getRomDisplayStr(context, i8sele, koScaleType);
                        double[] romStandardValue = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), i8sele, koScaleType);
                        String[] romValueStr = new String[romStandardValue.length];
                        for (int i = 0; i < romStandardValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                romValueStr[i] = CalcUtil.kgToSt(romStandardValue[i]);//显示在图中wt的范围用st才是正确的
                            } else {
                                romValueStr[i] = String.valueOf(CalcUtil.get2pointWeightValue(romStandardValue[i], unit));
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(romValue);
                        detaiViewTypeInfo.setStatusValuesViews(romValueStr);
                        if (!koScaleType.equals(KoScaleType.UNKNOW)) {
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bars, statux2, statux);
                            viewScrollToWith3PartMax(ballView, wide, subItem.getSuValue(), romStandardValue[0], romStandardValue[1], subItem.getMin(), subItem.getMax());
                        } else {
                            // The rom percentage is turned into kilograms to match the mass
                            // thresholds. For example, 40% of 70 kg gives 28 kg.
                            double wtRh = weightInfo.getRom() * weightInfo.getWeight_kg() / 100;
                            ViewUtil.setBallColorsBg(ballView, bgColorArray, wtRh, romStandardValue);
                            ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bgColorArray, bars, statux2, statux);
                            viewScrollToWith3Part(ballView, wide, wtRh, romStandardValue[0], romStandardValue[1]);
                        }
                        break;
                    case 21:
                        // The ball's value is a heart index computed from heart rate, height and
                        // weight, compared with fixed thresholds on a three-part bar.
                        String[] hIndexStatus = NewHealthRange.getHearStatusDisplayStr(context);
                        double[] hIndexValue = NewHealthRange.getHearStatusValue();
                        String[] hIndexValueStr = new String[hIndexValue.length];
                        for (int i = 0; i < hIndexValue.length; i++) {
                            hIndexValueStr[i] = String.valueOf(hIndexValue[i]);
                        }
                        double heartHealth = NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg());
                        detaiViewTypeInfo.setStatusDisplay(hIndexStatus);
                        detaiViewTypeInfo.setStatusValuesViews(hIndexValueStr);
                        ViewUtil.setBallColorsBg(ballView, bgColorArray, heartHealth, hIndexValue);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bgColorArray, bars, statux2, statux);
                        viewScrollToWith3Part(ballView, wide, heartHealth, hIndexValue[0], hIndexValue[1]);
                        break;
                    case 23:
                        // Skeletal muscle: the thresholds are percentages of body weight, and the
                        // labels written below replace the ones ViewUtil filled in.
                        String[] muscleMassStatus = NewHealthRange.getRosmDisplayStr(context, i8sele, koScaleType);
                        double[] muscleMassValue = NewHealthRange.getRosmStandardValue(SpHelper.calStanType(), user.getSex(), i8sele, weightInfo.getWeight_kg(), koScaleType);
                        String[] muscleMassValueStr = NewHealthRange.getStandardStrValue(muscleMassValue);
                        detaiViewTypeInfo.setStatusDisplay(muscleMassStatus);
                        detaiViewTypeInfo.setStatusValuesViews(muscleMassValueStr);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bars, statux2, statux);
                        // Labels become masses rounded to two decimals. For example, 70 kg with
                        // thresholds of 30 and 40 gives 21.0 and 28.0.
                        double muscleMassMin = DecimalUtil.formatDouble2(weightInfo.getWeight_kg() * muscleMassValue[0] / 100);
                        double muscleMassMax = DecimalUtil.formatDouble2(weightInfo.getWeight_kg() * muscleMassValue[1] / 100);
                        range1.setText(String.valueOf(muscleMassMin));
                        range2.setText(String.valueOf(muscleMassMax));
                        if (!koScaleType.equals(KoScaleType.UNKNOW)) {
                            // Korean scales recompute the thresholds with standard type 1 and pass
                            // them as kilograms, because the bounded bar compares the item's mass
                            // value.
                            double[] rosmStandardValuest = NewHealthRange.getRosmStandardValue(1, user.getSex(), i8sele, weightInfo.getWeight_kg(), koScaleType);
                            viewScrollToWith3PartMax(ballView, wide, subItem.getSuValue(),
                                    weightInfo.getWeight_kg() * rosmStandardValuest[0] / 100,
                                    weightInfo.getWeight_kg() * rosmStandardValuest[1] / 100,
                                    subItem.getMin(), subItem.getMax());
                        } else {
                            // Otherwise the item's mass becomes a percentage of weight. For
                            // example, 24.5 kg of 70 kg gives 35, compared with the percentage
                            // thresholds.
                            double itemysm = 100 * (subItem.getSuValue() / weightInfo.getWeight_kg());
                            viewScrollToWith3Part(ballView, wide, itemysm, muscleMassValue[0], muscleMassValue[1]);
                        }
                        break;
                    case 25:
                        // Three fixed literal status labels are used for this row. The thresholds
                        // come from KoreaUtil.getMtRang for weight, sex and scale type, on the
                        // min/max-bounded bar.
                        String[] proteinStatue = new String[]{"\ub0ae\uc74c", "\ud45c\uc900", "\ub192\uc74c"};
                        double[] proteinStatueRang = KoreaUtil.getMtRang(weightInfo.getWeight_kg(), user.getSex(), koScaleType);
                        String[] proteinStatueRangStr = new String[proteinStatueRang.length];
                        for (int i = 0; i < proteinStatueRang.length; i++) {
                            proteinStatueRangStr[i] = String.valueOf(proteinStatueRang[i]);
                        }
                        detaiViewTypeInfo.setStatusDisplay(proteinStatue);
                        detaiViewTypeInfo.setStatusValuesViews(proteinStatueRangStr);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bars, statux2, statux);
                        viewScrollToWith3PartMax(ballView, wide, subItem.getSuValue(), proteinStatueRang[0], proteinStatueRang[1], subItem.getMin(), subItem.getMax());
                        break;
                    case 26:
                        // Three fixed literal status labels are used for this row. The sex-based
                        // thresholds come from KoreaUtil.getWHRRang, and the ball uses the sub
                        // item's value on a plain three-part bar.
                        String[] whrStatus = new String[]{"\ub0ae\uc740\uc704\ud5d8", "\uc911\uac04\uc704\ud5d8", "\ub192\uc740\uc704\ud5d8"};
                        double[] whrRang = KoreaUtil.getWHRRang(user.getSex());
                        String[] whrRangStr = new String[whrRang.length];
                        for (int i = 0; i < whrRang.length; i++) {
                            whrRangStr[i] = String.valueOf(whrRang[i]);
                        }
                        detaiViewTypeInfo.setStatusDisplay(whrStatus);
                        detaiViewTypeInfo.setStatusValuesViews(whrRangStr);
                        ViewUtil.showWtDetailExpView(detaiViewTypeInfo, 3, bars, statux2, statux);
                        viewScrollToWith3Part(ballView, wide, subItem.getSuValue(), whrRang[0], whrRang[1]);
                        break;
                    default:
                        break;
                }
                break;
            }
            case 102: {
                // Comparison header: shows the current and last measurement times and the change
                // in weight, BMI and body-fat rate, each with a direction icon.
                AppCompatImageView iv_compared_weight = helper.itemView.findViewById(R.id.iv_compared_weight);
                AppCompatImageView iv_compared_bmi = helper.itemView.findViewById(R.id.iv_compared_bmi);
                AppCompatImageView iv_compared_bfr = helper.itemView.findViewById(R.id.iv_compared_bfr);
                AppCompatTextView tv_compared_weight_name = helper.itemView.findViewById(R.id.tv_compared_weight_name);
                AppCompatTextView tv_compared_bmi_name = helper.itemView.findViewById(R.id.tv_compared_bmi_name);
                AppCompatTextView tv_compared_bfr_name = helper.itemView.findViewById(R.id.tv_compared_bfr_name);

                AppCompatTextView tv_compared_current_time = helper.itemView.findViewById(R.id.measure_current_time);
                AppCompatTextView tv_compared_weight_value = helper.itemView.findViewById(R.id.tv_compared_weight_value);
                AppCompatTextView tv_compared_bmi_value = helper.itemView.findViewById(R.id.tv_compared_bmi_value);
                AppCompatTextView tv_compared_bfr_value = helper.itemView.findViewById(R.id.tv_compared_bfr_value);
                AppCompatTextView tv_compared_last_time = helper.itemView.findViewById(R.id.last_time_left_value);

                ThemeHelper.setTextColo(SpHelper.getThemeColor(), helper.itemView.getContext(),
                        tv_compared_weight_value, tv_compared_bmi_value, tv_compared_bfr_value);

                //当前测量的时刻
                if (null != weightInfo) {
                    // Only the time display is guarded by this null check. The comparisons below
                    // read weightInfo unconditionally.
                    String strTime = TimeFormatUtil.getTime(weightInfo.getMeasured_time());
                    tv_compared_current_time.setText(strTime);
                }

                //体重的对比
                //约定 对比项无数据时展示“- -”
                double weightDiff = weightInfo.getWeight_kg() - sendWt.getWeight_kg();

                // The weight text comes from WeightFormatUtil in the account unit, while the
                // icon's direction comes from the raw kilogram difference.
                tv_compared_weight_value.setText(WeightFormatUtil.getCompareResultStr(weightInfo, sendWt, accountInfo.getWeight_unit(), 1, false));//对比值
                ViewUtil.setCompareIvStatus(weightDiff, iv_compared_weight);

                String lastTime = TimeFormatUtil.getTime(sendWt.getMeasured_time());
                tv_compared_weight_name.setText(ViewUtil.getTransText("weight", helper.itemView.getContext(), R.string.weight));
                tv_compared_bmi_name.setText(ViewUtil.getTransText("bmi", helper.itemView.getContext(), R.string.bmi));
                tv_compared_bfr_name.setText(ViewUtil.getTransText("bfr", helper.itemView.getContext(), R.string.bfr));
                tv_compared_last_time.setText(ViewUtil.getTransText("compare_last_time", helper.itemView.getContext(), R.string.compare_last_time).concat(" ").concat(lastTime));//上次测量的时间
                //bmi的对比
                if (weightInfo.getBmi() <= 0 || sendWt.getBmi() <= 0) {
                    //如果本次测量无，则均为- -
                    //如果本次测量有，上次无，也为- -
                    tv_compared_bmi_value.setText("- -");
                } else {
                    double bmiDiff = weightInfo.getBmi() - sendWt.getBmi();
                    String dataREsult = String.valueOf(DecimalUtil.formatDouble1(Math.abs(bmiDiff)));
                    tv_compared_bmi_value.setText(dataREsult);
                    ViewUtil.setCompareIvStatus(bmiDiff, iv_compared_bmi);
                }
                //bfr的对比
                if (weightInfo.getBfr() <= 0 || sendWt.getBfr() <= 0) {
                    tv_compared_bfr_value.setText("- -");
                    if (weightInfo.getBfr() <= 0) {
                        if (GreenDaoManager.isHadWeightDevice()) {
                            tv_compared_bfr_value.setVisibility(View.INVISIBLE);
                            helper.itemView.findViewById(R.id.ll_weight_name_right).setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // The absolute difference is formatted by CalcUtil.getOnePointPercentValue,
                    // and the icon takes its direction from the sign. For example, 22.5 against
                    // 24.0 uses 1.5 and a negative sign.
                    double bfrDiff = weightInfo.getBfr() - sendWt.getBfr();
                    tv_compared_bfr_value.setText(CalcUtil.getOnePointPercentValue(Math.abs(bfrDiff)));
                    ViewUtil.setCompareIvStatus(bfrDiff, iv_compared_bfr);
                }
                break;
            }
            case 103: {
                // The print button is labelled only outside Korean, reading the language fresh
                // from SpHelper, and only when the adc list parses to exactly ten entries that
                // DataUtil.hasAllImp accepts. In every other case the button's text and background
                // are left as the layout defines them.
                helper.setText(R.id.detail_normal_footer, ViewUtil.getTransText("tips_measure_result", helper.itemView.getContext(), R.string.tips_measure_result));

                if (!SpHelper.getLanguage().contains("ko")) {
                    List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
                    if (adcList.size() == 10) {
                        if (DataUtil.hasAllImp(adcList)) {
                            //阻抗齐全时显示报告打印
                            helper.setText(R.id.body_report_print, ViewUtil.getTransText("report_print", helper.itemView.getContext(), R.string.report_print));
                            helper.itemView.findViewById(R.id.body_report_print).setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
                        }
                    }
                }
                break;
            }
            case 104: {
                //这个是footer
                if (isFromMain) {
                    ConstraintLayout cl_root = helper.itemView.findViewById(R.id.cl_root_footer_fat_part);
                    cl_root.setPadding(0, 0, 0, 0);
                    ViewGroup header = helper.itemView.findViewById(R.id.header);
                    int padding = SizeUtils.dp2px(15);
                    header.setPadding(padding, padding, padding, 0);
                }
                AppCompatImageView iv_header = helper.itemView.findViewById(R.id.body_loading);
                AppCompatTextView partTitle = helper.itemView.findViewById(R.id.fat_part_title);
                partTitle.setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));
                // Sex value 0 selects the male figure and any other value the female one. A heart
                // rate above 0 picks the variant with a heart drawn.
                if (user.getSex() == 0) {
                    if (weightInfo.getHr() > 0) {
                        iv_header.setImageResource(R.drawable.ele_rs_man);
                    } else {
                        iv_header.setImageResource(R.drawable.ele_rs_man_no_heart);
                    }
                } else {
                    if (weightInfo.getHr() > 0) {
                        iv_header.setImageResource(R.drawable.ele_rs_woman);
                    } else {
                        iv_header.setImageResource(R.drawable.ele_rs_woman_no_heart);
                    }
                }

                AppCompatTextView centerBody = helper.itemView.findViewById(R.id.centerBody);
                AppCompatTextView centerMuscle = helper.itemView.findViewById(R.id.centerBodyMuscle);

                AppCompatTextView leftHandItem = helper.itemView.findViewById(R.id.leftHand);
                AppCompatTextView leftHandMuscle = helper.itemView.findViewById(R.id.leftHandMuscle);

                AppCompatTextView leftLegItem = helper.itemView.findViewById(R.id.leftLeg);
                AppCompatTextView leftLegMuscle = helper.itemView.findViewById(R.id.leftLegMuscle);

                AppCompatTextView rightHandItem = helper.itemView.findViewById(R.id.rightHand);
                AppCompatTextView rightHandMuscle = helper.itemView.findViewById(R.id.rightHandMuscle);

                AppCompatTextView rightLegItem = helper.itemView.findViewById(R.id.rightLeg);
                AppCompatTextView rightLegMuscle = helper.itemView.findViewById(R.id.rightLegMuscle);


                AppCompatTextView heart = helper.itemView.findViewById(R.id.heart);
                AppCompatTextView heartIndex = helper.itemView.findViewById(R.id.heartIndex);

                // For Chinese, the right-hand image views get the left drawable and the left-hand
                // views the right drawable.
                if (!TextUtils.isEmpty(language)) {
                    if (language.contains("zh")) {
                        AppCompatImageView rightIv1 = helper.itemView.findViewById(R.id.rightIv1);
                        AppCompatImageView rightIv2 = helper.itemView.findViewById(R.id.rightIv2);
                        AppCompatImageView leftIv1 = helper.itemView.findViewById(R.id.leftIv1);
                        AppCompatImageView leftIv2 = helper.itemView.findViewById(R.id.leftIv2);
                        rightIv1.setImageResource(R.drawable.ele_left_china);
                        rightIv2.setImageResource(R.drawable.ele_left_china);
                        leftIv1.setImageResource(R.drawable.ele_right_china);
                        leftIv2.setImageResource(R.drawable.ele_right_china);
                    }
                }

                Context context = helper.itemView.getContext();
                String strFatRate = ViewUtil.getTransText("bfr", context, R.string.bfr) + ":";
                String uuu;
                // Korean gets a fixed literal muscle label. Other languages get the translated
                // rom_mass text followed by a colon.
                if (language.contains("ko")) {
                    uuu = "골격근량:";
                } else {
                    uuu = ViewUtil.getTransText("rom_mass", context, R.string.rom_mass) + ":";
                }
                // A null electrodeInfo makes every part show a rate of 0 rather than failing.
                centerBody.setText(strFatRate + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0 : electrodeInfo.getTorso_bfr()));
                leftHandItem.setText(strFatRate + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0 : electrodeInfo.getLh_bfr()));
                leftLegItem.setText(strFatRate + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0 : electrodeInfo.getLf_bfr()));

                rightHandItem.setText(strFatRate + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0 : electrodeInfo.getRh_bfr()));
                rightLegItem.setText(strFatRate + CalcUtil.getOnePointPercentValue(electrodeInfo == null ? 0 : electrodeInfo.getRf_bfr()));

                // Muscle masses are shown in the account unit through
                // CalcUtil.getWeightValueDisplay, with 0 used when electrodeInfo is null.
                centerMuscle.setText(uuu + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0d : electrodeInfo.getAll_body_muscle_kg(), unit, 1, 0));
                leftHandMuscle.setText(uuu + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0d : electrodeInfo.getLeft_arm_muscle_kg(), unit, 1, 0));
                leftLegMuscle.setText(uuu + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0d : electrodeInfo.getLeft_leg_muscle_kg(), unit, 1, 0));
                rightHandMuscle.setText(uuu + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0d : electrodeInfo.getRight_arm_muscle_kg(), unit, 1, 0));
                rightLegMuscle.setText(uuu + CalcUtil.getWeightValueDisplay(electrodeInfo == null ? 0d : electrodeInfo.getRight_leg_muscle_kg(), unit, 1, 0));

                // The heart rate and heart index appear only for a positive rate. The index is the
                // same value the heart-index range row uses, followed by a fixed unit suffix.
                if (weightInfo.getHr() > 0) {
                    heart.setVisibility(View.VISIBLE);
                    heartIndex.setVisibility(View.VISIBLE);

                    String bpmText = ViewUtil.getTransText("bpm", mContext, R.string.bpm);
                    heart.setText(weightInfo.getHr() + bpmText);
                    heartIndex.setText(NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg()) + "L/Min/M²");
                } else {
                    heart.setVisibility(View.GONE);
                    heartIndex.setVisibility(View.GONE);
                }

                // These locals hide the fields of the same names. The click lambda captures the
                // locals, so each bound footer toggles its own container.
                ViewGroup header = helper.itemView.findViewById(R.id.header);
                ViewGroup container = helper.itemView.findViewById(R.id.container);

                AppCompatImageView header_status = helper.itemView.findViewById(R.id.header_status);
                AppCompatTextView key_analysis_value = helper.itemView.findViewById(R.id.key_analysis_value);
                key_analysis_value.setText(ViewUtil.getTransText("key_analysis_value", mContext, R.string.key_analysis_value));

                // The Korean language hides the analysis title and the arrow, and no click
                // listener is set on the header in this branch.
                if (SpHelper.getLanguage().contains("ko")) {
                    key_analysis_value.setVisibility(View.GONE);
                    header_status.setVisibility(View.GONE);
                } else {
                    header.setOnClickListener(v -> {

                        // Tapping switches between VISIBLE and GONE and flips the arrow to match.
                        // A container that is INVISIBLE is left unchanged.
                        switch (container.getVisibility()) {
                            case View.VISIBLE:
                                container.setVisibility(View.GONE);
                                header_status.setImageResource(R.drawable.arrow_down);
                                break;
                            case View.GONE:
                                container.setVisibility(View.VISIBLE);
                                header_status.setImageResource(R.drawable.arrow_up);
                                break;
                        }
                    });
                }
                break;
            }
            // Two-panel limb analysis: body-fat and muscle figures for both arms, both legs and
            // the trunk, each shown as a percent, a mass and a rating.
            case 127: {
                AppCompatTextView partTitle1 = helper.itemView.findViewById(R.id.fat_part_title);
                partTitle1.setText(ViewUtil.getTransText("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));

                AppCompatImageView iv_header1 = helper.itemView.findViewById(R.id.bf_body_loading);
                AppCompatImageView iv_header2 = helper.itemView.findViewById(R.id.mu_body_loading);

                // Sex value 0 selects the male figure for both panels and any other value the
                // female one. Heart rate is not consulted here.
                if (user.getSex() == 0) {
                    iv_header1.setImageResource(R.drawable.ele_rs_man_v2);
                    iv_header2.setImageResource(R.drawable.ele_rs_man_v2);

                } else {
                    iv_header1.setImageResource(R.drawable.ele_rs_woman_v2);
                    iv_header2.setImageResource(R.drawable.ele_rs_woman_v2);

                }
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

                // Each of the twenty values falls back to 0 when electrodeInfo is null, so the
                // panel renders 0 figures rather than failing.
                double rhFat = electrodeInfo == null ? 0 : electrodeInfo.getRh_bfr(); // 右手体脂率
                double rhFatKg = electrodeInfo == null ? 0 : electrodeInfo.getRight_arm_kg(); // 右手体脂量

                double lhFat = electrodeInfo == null ? 0 : electrodeInfo.getLh_bfr(); // 左手体脂率
                double lhFatKg = electrodeInfo == null ? 0 : electrodeInfo.getLeft_arm_kg(); // 左手体脂量

                double trunkFat = electrodeInfo == null ? 0 : electrodeInfo.getTorso_bfr(); // 躯干体脂率
                double trunkFatKg = electrodeInfo == null ? 0 : electrodeInfo.getAll_body_kg(); // 躯干体脂量

                double rightLegFat = electrodeInfo == null ? 0 : electrodeInfo.getRf_bfr();// 右腿体脂率
                double rightLegFatKg = electrodeInfo == null ? 0 : electrodeInfo.getRight_leg_kg(); // 右腿体脂量

                double leftLegFat = electrodeInfo == null ? 0 : electrodeInfo.getLf_bfr();// 左腿体脂率
                double leftLegFatKg = electrodeInfo == null ? 0 : electrodeInfo.getLeft_leg_kg(); // 左腿体脂量


                double rhFatRate = electrodeInfo == null ? 0 : electrodeInfo.getRh_rom(); // 右手肌肉率
                double rhFatRateKg = electrodeInfo == null ? 0 : electrodeInfo.getRight_arm_muscle_kg(); // 右手肌肉量


                double lhfatRate = electrodeInfo == null ? 0 : electrodeInfo.getLh_rom(); // 左手肌肉率
                double lhfatRateKg = electrodeInfo == null ? 0 : electrodeInfo.getLeft_arm_muscle_kg(); // 左手肌肉量

                double trunkFatRate = electrodeInfo == null ? 0 : electrodeInfo.getTorso_rom(); // 躯干肌肉率
                double trunkFatRateKg = electrodeInfo == null ? 0 : electrodeInfo.getAll_body_muscle_kg(); // 躯干肌肉量


                double rightLegFatRate = electrodeInfo == null ? 0 : electrodeInfo.getRf_rom(); // 右腿肌肉率
                double rightLegFatRateKg = electrodeInfo == null ? 0 : electrodeInfo.getRight_leg_muscle_kg(); // 右腿肌肉量

                double leftLegFatRate = electrodeInfo == null ? 0 : electrodeInfo.getLf_rom(); // 左腿肌肉率
                double leftLegFatRateKg = electrodeInfo == null ? 0 : electrodeInfo.getLeft_leg_muscle_kg(); // 左腿肌肉量


                // The percentages are formatted by CalcUtil.getOnePointPercentValue. The same raw
                // values feed the rating texts further down.
                tv_right_arm_bfp.setText(CalcUtil.getOnePointPercentValue(rhFat));
                tv_left_arm_bfp.setText(CalcUtil.getOnePointPercentValue(lhFat));
                tv_trunk_bfp.setText(CalcUtil.getOnePointPercentValue(trunkFat));
                tv_right_leg_bfp.setText(CalcUtil.getOnePointPercentValue(rightLegFat));
                tv_left_leg_bfp.setText(CalcUtil.getOnePointPercentValue(leftLegFat));

                tv_right_arm_mup.setText(CalcUtil.getOnePointPercentValue(rhFatRate));
                tv_left_arm_mup.setText(CalcUtil.getOnePointPercentValue(lhfatRate));
                tv_trunk_mup.setText(CalcUtil.getOnePointPercentValue(trunkFatRate));
                tv_right_leg_mup.setText(CalcUtil.getOnePointPercentValue(rightLegFatRate));
                tv_left_leg_mup.setText(CalcUtil.getOnePointPercentValue(leftLegFatRate));


                // The fat and muscle masses are shown in the account unit through
                // CalcUtil.getWeightValueDisplay.
                tv_right_arm_bfm.setText(CalcUtil.getWeightValueDisplay(rhFatKg, unit, 2, 0));
                tv_left_arm_bfm.setText(CalcUtil.getWeightValueDisplay(lhFatKg, unit, 2, 0));
                tv_trunk_bfm.setText(CalcUtil.getWeightValueDisplay(trunkFatKg, unit, 2, 0));
                tv_right_leg_bfm.setText(CalcUtil.getWeightValueDisplay(rightLegFatKg, unit, 2, 0));
                tv_left_leg_bfm.setText(CalcUtil.getWeightValueDisplay(leftLegFatKg, unit, 2, 0));


                tv_right_arm_mum.setText(CalcUtil.getWeightValueDisplay(rhFatRateKg, unit, 2, 0));
                tv_left_arm_mum.setText(CalcUtil.getWeightValueDisplay(lhfatRateKg, unit, 2, 0));
                tv_trunk_mum.setText(CalcUtil.getWeightValueDisplay(trunkFatRateKg, unit, 2, 0));
                tv_right_leg_mum.setText(CalcUtil.getWeightValueDisplay(rightLegFatRateKg, unit, 2, 0));
                tv_left_leg_mum.setText(CalcUtil.getWeightValueDisplay(leftLegFatRateKg, unit, 2, 0));


                // Each rating comes from CalcUtil.getRateLevel applied to the same percentage
                // shown beside it, for fat and for muscle alike.
                tv_right_arm_bfrn.setText(CalcUtil.getRateLevel(context, rhFat));
                tv_left_arm_bfrn.setText(CalcUtil.getRateLevel(context, lhFat));
                tv_trunk_bfrn.setText(CalcUtil.getRateLevel(context, trunkFat));
                tv_right_leg_bfrn.setText(CalcUtil.getRateLevel(context, rightLegFat));
                tv_left_leg_bfrn.setText(CalcUtil.getRateLevel(context, leftLegFat));


                tv_right_arm_murn.setText(CalcUtil.getRateLevel(context, rhFatRate));
                tv_left_arm_murn.setText(CalcUtil.getRateLevel(context, lhfatRate));
                tv_trunk_murn.setText(CalcUtil.getRateLevel(context, trunkFatRate));
                tv_right_leg_murn.setText(CalcUtil.getRateLevel(context, rightLegFatRate));
                tv_left_leg_murn.setText(CalcUtil.getRateLevel(context, leftLegFatRate));


                ViewGroup header0 = helper.itemView.findViewById(R.id.header);
                ViewGroup container = helper.itemView.findViewById(R.id.container);
                AppCompatImageView header_status = helper.itemView.findViewById(R.id.header_status);

                ((AppCompatTextView) helper.itemView.findViewById(R.id.key_analysis_value)).setText(ViewUtil.getTransText("key_analysis_value", mContext, R.string.key_analysis_value));

                helper.setText(R.id.bf_analysis, ViewUtil.getTransText("key_body_fat_rate_analysis", mContext, R.string.key_body_fat_rate_analysis));
                helper.setText(R.id.bf_standard, ViewUtil.getTransText("key_analysis_standard_range", mContext, R.string.key_analysis_standard_range));
                helper.setText(R.id.mu_analysis, ViewUtil.getTransText("key_muscle_mass_analysis", mContext, R.string.key_muscle_mass_analysis));
                helper.setText(R.id.mu_standard, ViewUtil.getTransText("key_analysis_standard_range", mContext, R.string.key_analysis_standard_range));
                // The same VISIBLE/GONE toggle as in type 104, but registered for every language.
                header0.setOnClickListener(v -> {

                    switch (container.getVisibility()) {
                        case View.VISIBLE:
                            container.setVisibility(View.GONE);
                            header_status.setImageResource(R.drawable.arrow_down);
                            break;
                        case View.GONE:
                            container.setVisibility(View.VISIBLE);
                            header_status.setImageResource(R.drawable.arrow_up);
                            break;
                    }
                });
                break;
            }
        }
    }

    /**
     * 四个部分范围条
     */
    private void viewScrollToWith4Part(View ball, double totalLen, double curValue, double r1, double r2, double r3) {
        // Maps the value onto four equal quarters of the bar. Reaching r1, r2 and r3 puts the ball
        // at 25%, 50% and 75% of the bar, with linear steps in between. Below r1 the value scales
        // from 0, which needs a positive r1.
        double curScroll = 0;
        // Above r3 the last quarter is as wide in value as the r2–r3 span. For example, with r2 =
        // 24, r3 = 28 and totalLen = 891, a value of 30 gives 668.25 + 2 / 4 * 222.75 ≈ 779.6. Any
        // value of 32 or more pins the ball to the full length.
        if (curValue >= r3) {
            if ((curValue - r3) >= (r3 - r2)) {
                curScroll = totalLen;
            } else {
                curScroll = totalLen * 0.75 + (curValue - r3) / (r3 - r2) * totalLen * 0.25;
            }
        } else if (curValue >= r2) {
            curScroll = totalLen * 0.5 + (curValue - r2) / (r3 - r2) * totalLen * 0.25;
        } else if (curValue >= r1) {
            curScroll = totalLen * 0.25 + (curValue - r1) / (r2 - r1) * totalLen * 0.25;
        } else {
            curScroll = totalLen * 0.25 * curValue / r1;
        }
        // Pulls the ball back by its margin so that its position lands on the value rather than
        // past it. Values at or under one margin are left as they are, and the floor below catches
        // them.
        if (curScroll > ballWith) {
            curScroll = curScroll - ballWith;
        }
        // Clamps the ball between one margin and the full length less two margins. With totalLen
        // 891 and a 45 px margin the allowed range is 45 to 801.
        double min = (double) ballWith;
        double max = totalLen - (double) ballWith * 2;
        if (curScroll < min) {
            curScroll = min;
        }
        if (curScroll > max) {
            curScroll = max;
        }
        // Arabic layouts move the ball leftwards, so the offset is negated. Every scroll method
        // animates translationX over 500 ms from wherever the ball currently stands.
        ObjectAnimator animator;
        if (language.contains("ar")) { //阿拉伯动画适配
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) (-curScroll));
        } else {
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) curScroll);
        }
        animator.setDuration(500);
        animator.start();
    }


    /**
     * 六个部分范围条
     */
    private void viewScrollToWith6Part(View ball, double totalLen, double curValue, double[] r) {
        // The same scheme as the four-part bar, over six sixths and five thresholds r[0..4]. r[0]
        // through r[4] sit at about 1/6, 2/6, 3/6, 4/6 and 5/6 of the length.
        double curScroll = 0;
        // For example, with r[3] = 28, r[4] = 32 and totalLen 891, a value of 30 gives 594 + 2 / 4
        // * 148.5 ≈ 668.2. A value of 36 or more reaches the full length and is then clamped.
        if (curValue >= r[4]) {
            if ((curValue - r[4]) >= (r[4] - r[3])) {
                curScroll = totalLen;
            } else {
                curScroll = totalLen * 0.8333333 + (curValue - r[4]) / (r[4] - r[3]) * totalLen * 0.166666;
            }
        } else if (curValue >= r[3]) {
            curScroll = totalLen * 0.6666666 + (curValue - r[3]) / (r[4] - r[3]) * totalLen * 0.166666;
        } else if (curValue >= r[2]) {
            curScroll = totalLen * 0.499999 + (curValue - r[2]) / (r[3] - r[2]) * totalLen * 0.166666;
        } else if (curValue >= r[1]) {
            curScroll = totalLen * 0.333333 + (curValue - r[1]) / (r[2] - r[1]) * totalLen * 0.166666;
        } else if (curValue >= r[0]) {
            curScroll = totalLen * 0.166666 + (curValue - r[0]) / (r[1] - r[0]) * totalLen * 0.166666;
        } else {
            curScroll = totalLen * 0.166666 * curValue / r[0];
        }
        // The same margin subtraction and clamping as the four-part bar, so the ball stays between
        // ballWith and totalLen - 2 * ballWith.
        if (curScroll > ballWith) {
            curScroll = curScroll - ballWith;
        }
        double min = (double) ballWith;
        double max = totalLen - (double) ballWith * 2;
        if (curScroll < min) {
            curScroll = min;
        }
        if (curScroll > max) {
            curScroll = max;
        }
        ObjectAnimator animator;
        if (language.contains("ar")) {//阿拉伯动画适配
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) (-curScroll));
        } else {
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) curScroll);
        }
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 5个部分
     */
    private void viewScrollToWith5Part(View ballV, double totalLen, double curValue, double r1, double r2, double r3, double r4) {
        // Five fifths with thresholds r1 to r4 at 20%, 40%, 60% and 80%. For example, with r1 =
        // 60, r2 = 70 and totalLen 891, a heart rate of 65 gives 178.2 + 5 / 10 * 178.2 = 267.3.
        double curScroll = 0;
        // Above r4 the last fifth spans a value range as wide as r3–r4. Anything that far or
        // further past r4 pins the ball to the full length before clamping.
        if (curValue >= r4) {
            if ((curValue - r4) >= (r4 - r3)) {
                curScroll = totalLen;
            } else {
                curScroll = totalLen * 0.8 + (curValue - r4) / (r4 - r3) * totalLen * 0.2;
            }
        } else if (curValue >= r3) {
            curScroll = totalLen * 0.6 + (curValue - r3) / (r4 - r3) * totalLen * 0.2;
        } else if (curValue >= r2) {
            curScroll = totalLen * 0.4 + (curValue - r2) / (r3 - r2) * totalLen * 0.2;
        } else if (curValue >= r1) {
            curScroll = totalLen * 0.2 + (curValue - r1) / (r2 - r1) * totalLen * 0.2;
        } else {
            curScroll = totalLen * 0.2 * curValue / r1;
        }
        // Subtracts the margin and clamps in the same way as the other bars.
        if (curScroll > ballWith) {
            curScroll = curScroll - ballWith;
        }
        double min = (double) ballWith;
        double max = totalLen - (double) ballWith * 2;
        if (curScroll < min) {
            curScroll = min;
        }
        if (curScroll > max) {
            curScroll = max;
        }
        ObjectAnimator animator;
        if (language.contains("ar")) { //阿拉伯动画适配
            animator = ObjectAnimator.ofFloat(ballV, "translationX", (float) (-curScroll));

        } else {
            animator = ObjectAnimator.ofFloat(ballV, "translationX", (float) curScroll);
        }
        animator.setDuration(500);
        animator.start();
    }


    /**
     * A three-part bar whose outer segments are bounded by the given min and max instead of
     * mirroring the middle segment. A value at or below min sits at 0, and one at or above max at
     * the full length, before clamping.
     */
    private void viewScrollToWith3PartMax(View ball, double totalLen, double curValue, double r1, double r2, double min, double max) {
        double curScroll = 0;
        if (curValue >= r2) {
            if (curValue >= max) {
                curScroll = totalLen;
            } else {
                // For example, with r2 = 40, max = 60 and totalLen 900, a value of 50 gives 600 +
                // 10 / 20 * 300 = 750.
                curScroll = totalLen * 0.66666666 + (curValue - r2) / (max - r2) * totalLen * 0.333333333;//mass 范围需要最大值
            }
        } else if (curValue >= r1) {
            // The middle third runs linearly from 0.33 to 0.66 of the length between r1 and r2.
            curScroll = totalLen * 0.33 + (curValue - r1) / (r2 - r1) * totalLen * 0.33;
        } else if (curValue <= min) {
            curScroll = 0;
        } else {
            // Below r1 the position scales from min rather than from 0. For example, with min 20,
            // r1 30 and totalLen 900, a value of 25 gives 299.7 * 5 / 10 = 149.85. This needs r1
            // greater than min.
            curScroll = totalLen * 0.333 * (curValue - min) / (r1 - min);
        }

        // Only half the margin is subtracted here, and ballWith / 2 is integer division, so a 45
        // px margin takes off 22.
        if (curScroll > ballWith) {
            curScroll = curScroll - ballWith / 2;
        }
        double minM = (double) ballWith;
        double maxM = totalLen - (double) ballWith * 2;
        if (curScroll < minM) {
            curScroll = minM;
        }
        if (curScroll > maxM) {
            curScroll = maxM;
        }
        ObjectAnimator animator;
        if (language.contains("ar")) { //阿拉伯动画适配
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) (-curScroll));
        } else {
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) curScroll);
        }
        animator.setDuration(500);
        animator.start();
    }


    /**
     * Three thirds with thresholds at about 33% and 66%. The value scales from 0 below r1, and the
     * top third mirrors the width of the r1–r2 span.
     */
    private void viewScrollToWith3Part(View ball, double totalLen, double curValue, double r1, double r2) {
        double curScroll = 0;
        // For example, with r1 = 18, r2 = 24 and totalLen 900, a value of 27 gives 600 + 3 / 6 *
        // 300 = 750. Any value of 30 or more pins the ball to the full length.
        if (curValue >= r2) {
            if ((curValue - r2) >= (r2 - r1)) {
                curScroll = totalLen;
            } else {
                curScroll = totalLen * 0.66666666 + (curValue - r2) / (r2 - r1) * totalLen * 0.333333333;
            }
        } else if (curValue >= r1) {
            curScroll = totalLen * 0.33 + (curValue - r1) / (r2 - r1) * totalLen * 0.33;
        } else {
            // Below r1 the ball moves from 0 in proportion to the value. A value of 9 against r1 =
            // 18 gives 0.333 * 900 / 2 ≈ 149.9 before the margin is applied.
            curScroll = totalLen * 0.333 * curValue / r1;
        }
        if (curScroll > ballWith) {
            curScroll = curScroll - ballWith;
        }
        double min = (double) ballWith;
        double max = totalLen - (double) ballWith * 2;
        if (curScroll < min) {
            curScroll = min;
        }
        if (curScroll > max) {
            curScroll = max;
        }
        ObjectAnimator animator;
        if (language.contains("ar")) { //阿拉伯动画适配,注意正负号增加逻辑
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) (-curScroll));
        } else {
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) curScroll);
        }
        animator.setDuration(500);
        animator.start();
    }

    //两个部分范围条
    private void viewScrollToWith2Part(View ball, double totalLen, double curValue, double r1) {
        // Two halves split at r1. Below r1 the ball moves linearly from 0 to the middle.
        double curScroll = 0;
        // Above r1 the position is half the length plus (value - r1) / r1 of the full length. For
        // example, with r1 = 1500 and totalLen 900, a value of 1800 gives 450 + 0.2 * 900 = 630.
        // From 1.5 × r1 upward the result exceeds the length and is clamped.
        if (curValue >= r1) {
            if ((curValue - r1) >= (r1 * 2)) {
                curScroll = totalLen;
            } else {
                curScroll = totalLen * 0.5 + (curValue - r1) / r1 * 2 * totalLen * 0.5;
            }
        } else {
            curScroll = totalLen * 0.5 * curValue / r1;
        }
        if (curScroll > ballWith) {
            curScroll = curScroll - ballWith;
        }
        double min = (double) ballWith;
        double max = totalLen - (double) ballWith * 2;
        if (curScroll < min) {
            curScroll = min;
        }
        if (curScroll > max) {
            curScroll = max;
        }
        ObjectAnimator animator;
        if (language.contains("ar")) { //阿拉伯动画适配,注意正负号增加逻辑
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) (-curScroll));
        } else {
            animator = ObjectAnimator.ofFloat(ball, "translationX", (float) curScroll);
        }
        animator.setDuration(500);
        animator.start();

    }


    /**
     * Shows the row's standard-range area, or removes it from layout with GONE, according to the
     * flag.
     */
    private void setRootVis(ConstraintLayout con, boolean isShowStandard) {
        con.setVisibility(isShowStandard ? View.VISIBLE : View.GONE);
    }
}
