/*
 * Renders a body-composition report for one weight record as a 2481x3508 bitmap, then lets the
 * user save, print or share it. initData reads the weight record, segmental electrode data and
 * user from the intent extras, loads the language and header labels, and only then calls
 * renderReport, whose font helpers read lang. renderReport fills the standard fields from stored
 * extended data or from the body-fat algorithm manager, then paints every section onto one Canvas.
 * The result is kept in bmp, written as a PNG on a background thread and as a cached JPEG whose
 * uri feeds share(). The toolbar button opens a bottom sheet; its print entry goes through a
 * one-page PDF in the cache.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.ImageSaveUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.PermissionUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightExtInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.PdfDocumentAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.PrintJobMonitorService;
import cn.icomon.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is injected by setupActivityComponent. The DeviceContract.View callbacks at the
 * end of the class have empty bodies, so any result delivered to them changes nothing on this
 * screen.
 */
public class BodyDetailReportActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.iv_mini)
    AppCompatImageView ivMiNI;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.hsv_sec)
    HorizontalScrollView hsvSec;
    @BindView(R.id.sv_main)
    ScrollView svMain;

    /**
     * Container that receives the ImageView showing the rendered report, added as the last step of
     * initData.
     */
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    /**
     * The rendered report, assigned once in initData from renderReport. The background PNG writer,
     * the cached JPEG, the on-screen ImageView, save, print and share all read this same bitmap.
     */
    private Bitmap bmp;
    /**
     * Rebuilt each time showBottomSheetDialog runs. Every menu handler dismisses it before doing
     * its work.
     */
    private BottomSheetDialog btsDialog;
    /**
     * Taken from the "isShare" intent extra, false by default. When true, initData opens the share
     * chooser right after the image is written.
     */
    private boolean isShare;
    /**
     * Set by saveImageToGallery through getFileUri. It stays null when the JPEG file does not
     * exist, and share() passes it as EXTRA_STREAM unchanged.
     */
    private Uri uri;
    /**
     * Weight record from the "weight" extra. renderReport writes target weight, body type and body
     * score into it before it reads them back.
     */
    private WeightInfo mWt;
    private User mUser;
    private ElectrodeInfo electrodeInfo;
    /**
     * Base context captured in attachBaseContext. PrintHelper and PrintManager are obtained from
     * it rather than from the activity.
     */
    private Context primaryBaseActivity;
    /**
     * Last JPEG written into the cache images/ folder by saveImageToGallery.
     */
    private File file;
    private int themeColor;
    /**
     * Language code from SpHelper.getLanguage in initData. TITLE3_FONTSIZE and LINE2_FONTSIZE call
     * contains on it, so it must be set before renderReport runs.
     */
    private String lang;
    /**
     * Localized labels for the header row of the report. initData loads them before renderReport
     * concatenates them into the ID/gender/age/height/weight/time line.
     */
    private String GenderStr;
    private String ageStr;
    private String HeightStr;
    private String WeightStr;
    private String timeStr;
    private String maleStr;
    private String femaleStr;
    private String analysisKey;
    /**
     * Filled by renderReport before any drawing. weightStandard, smmStandard and bfmStandard are
     * the divisors of the muscle-fat bar charts and the bases of the ±percent ranges in the
     * composition table.
     */
    private double weightStandard, smmStandard, bfmStandard, bmiStandard, ffmStandard;
    private String report_print;

    /**
     * FONTSIZE doubles its argument, so this line size is 42 px on the report bitmap.
     */
    public int LINE1_FONTSIZE() {
        return FONTSIZE(21);
    }

    /**
     * Converts width and height into right and bottom edges. For example, RECT(113, 253, 2247, 38)
     * gives Rect(113, 253, 2360, 291).
     */
    public Rect RECT(int left, int top, int width, int height) {
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Titles use FONTSIZE(50) = 100 px, and the brand text uses TITLE2 = 52 px.
     */
    public int TITLE_FONTSIZE() {
        return FONTSIZE(50);
    }

    public int TITLE2_FONTSIZE() {
        return FONTSIZE(26);
    }

    /**
     * Uses a substring test for "zh_hans" on lang, not SpHelper.isChinese as most of renderReport
     * does. The result is 64 px for a match and 56 px otherwise.
     */
    public int TITLE3_FONTSIZE() {
        if (lang.contains("zh_hans"))
            return FONTSIZE(32);
        return FONTSIZE(28);
    }

    /**
     * The result is 48 px when lang contains "zh_hans" and 36 px otherwise. renderReport often
     * overrides it with FONTSIZE(16) for non-Chinese text.
     */
    public int LINE2_FONTSIZE() {
        if (lang.contains("zh_hans"))
            return FONTSIZE(24);
        return FONTSIZE(18);
    }

    /**
     * LINE3 is 44 px, used for the right-column indicator rows. renderReport also adds it to fixed
     * baselines of the footnotes.
     */
    public int LINE3_FONTSIZE() {
        return FONTSIZE(22);
    }

    public int LINE4_FONTSIZE() {
        return FONTSIZE(18);
    }

    /**
     * LINE5 is 28 px, used for chart tick labels and the wrapped suggestion text.
     */
    public int LINE5_FONTSIZE() {
        return FONTSIZE(14);
    }

    /**
     * 32 px, used for the bracketed standard ranges drawn under each value in the composition
     * table.
     */
    public int LINE2_TIPS_FONTSIZE() {
        return FONTSIZE(16);
    }

    public Point POINT(int x, int y) {
        return new Point(x, y);
    }

    /**
     * Reads the themeColor field, which initData sets from SpHelper before rendering. Every header
     * strip and highlighted bar segment uses this colour.
     */
    public int THEME_COLOR() {
        return themeColor;
    }

    /**
     * Opaque light grey 0xffdddddd. It fills table bodies, label cells and the BMI/BFR bar tracks.
     */
    public int THEME_COLOR2() {
        return RGB(0xdd, 0xdd, 0xdd);
    }

    /**
     * Shifts x left by half the text width measured with the paint's current size, so the text
     * size must be set before the call. p.y stays a baseline, not a vertical centre.
     */
    public void drawTextCenter(Canvas canvas, String text, Point p, Paint paint) {
        float wid = paint.measureText(text);
        canvas.drawText(text, p.x - wid / 2, p.y, paint);
    }

    /**
     * Ends the text at p.x. For example, text 80 px wide at p.x 2277 starts at x 2197; the
     * right-column values all align on 2277 this way.
     */
    public void drawTextRight(Canvas canvas, String text, Point p, Paint paint) {
        float wid = paint.measureText(text);
        canvas.drawText(text, p.x - wid, p.y, paint);
    }

    /**
     * Paints the whole report at fixed pixel coordinates. The left side holds the composition
     * table, two bar-chart blocks, segmental fat and muscle, and the impedance table; the right
     * side holds weight control, obesity assessment, body type, other indicators and suggestion.
     * It first fills mWt's target weight, body type and score and the standard fields, since later
     * sections read them. mWt, mUser and electrodeInfo must be non-null.
     */
    public Bitmap renderReport(Context context) {
        // Weight is rounded with formatDouble2, and this rounded value feeds the water, protein
        // and fat values below. rom and lbm use the unrounded getWeight_kg instead.
        final double weight = DecimalUtil.formatDouble2(mWt.getWeight_kg());//"体重"
        // 0 selects the male variants in the header text, the BMI and BFR tick arrays and the arm
        // range footnote.
        final int sex = mUser.getSex();//性别 0男 1女
        final double bm = DecimalUtil.formatDouble1(mWt.getBm());// 骨量
        final double bfr = DecimalUtil.formatDouble1(mWt.getBfr());//脂肪率
        final double pp = DecimalUtil.formatDouble1(mWt.getPp());//蛋白质
        final double vwc = DecimalUtil.formatDouble1(mWt.getVwc());//水分
        // getRom is a percentage of body weight. For example, rom 40 at 70 kg gives 28.0 kg of
        // muscle.
        final double rom = DecimalUtil.formatDouble1((mWt.getRom() * mWt.getWeight_kg()) / 100);//肌肉重
        // Fat-free weight is weight minus fat mass. For example, 70 kg at 20 % body fat gives 70 -
        // 14 = 56.0 kg.
        final double lbm = DecimalUtil.formatDouble1(mWt.getWeight_kg() - (mWt.getBfr() * mWt.getWeight_kg() / 100));
        final String ext = mWt.getExt_data();
        final int height = mUser.getHeight();//身高
        // Age comes from the stored birthday. It drives the BFR age bands further down and is
        // recomputed for the algorithm input below.
        final int age = CalcAge.getAge(mUser.getBirthday());// 年龄

        // When extended JSON is stored, target weight, body type and body score are taken from it.
        // Its standards are used as well, unless bfmStandard is zero or negative.
        if (!StringUtils.isTrimEmpty(ext)) {
            WeightExtInfo weightExtInfo = GsonUtil.jsonToWeightExtInfo(ext);
            mWt.setTargetWeight(weightExtInfo.getTargetWeight());
            mWt.setBodyType(weightExtInfo.getBodyType());
            mWt.setBodyScore(weightExtInfo.getBodyScore());
            // Standards missing in the stored data: recalculate them
            if (weightExtInfo.getBfmStandard() <= 0) {
                // Rebuilds the algorithm input from the stored impedance list, weight and analyser
                // type plus the user's target weight, height, age and sex. Only the four standards
                // are copied back from the result in this branch.
                ICBodyFatAlgorithmsManager bfman = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
                ICWeightData wd = new ICWeightData();
                wd.setWeight_kg(mWt.getWeight_kg());
                wd.setImpendences(DataUtil.adcListStrToList(mWt.getAdc_list()));
                wd.setBfa_type(ICConstant.ICBFAType.valueOf(mWt.getBfa_type()));
                ICUserInfo ui = new ICUserInfo();
                ui.setTargetWeight(mUser.getTarget_weight());
                ui.setHeight(mUser.getHeight());
                ui.setAge(CalcAge.getAge(mUser.getBirthday()));
                ui.setSex(mUser.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal);
                // A stored Rev analyser type is replaced by WLA02 here, while the branch without
                // extended data below uses WLA24.
                if (wd.bfa_type.equals(ICConstant.ICBFAType.ICBFATypeRev))
                    wd.bfa_type = ICConstant.ICBFAType.ICBFATypeWLA02;
                ICWeightData wd_res = bfman.reCalcBodyFatWithWeightData(wd, ui);
                weightExtInfo.setWeightStandard(wd_res.getWeightStandard());
                weightExtInfo.setBfmStandard(wd_res.getBfmStandard());
                weightExtInfo.setSmmStandard(wd_res.getSmmStandard());
                weightExtInfo.setFfmStandard(wd_res.getFfmStandard());
            }
            this.weightStandard = weightExtInfo.getWeightStandard();
            this.smmStandard = weightExtInfo.getSmmStandard();
            this.bfmStandard = weightExtInfo.getBfmStandard();
            this.bmiStandard = weightExtInfo.getBmiStandard();
            this.ffmStandard = weightExtInfo.getFfmStandard();
        } else {
            ICBodyFatAlgorithmsManager bfman = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
            ICWeightData wd = new ICWeightData();
            wd.setWeight_kg(mWt.getWeight_kg());
            wd.setImpendences(DataUtil.adcListStrToList(mWt.getAdc_list()));
            wd.setBfa_type(ICConstant.ICBFAType.valueOf(mWt.getBfa_type()));
            ICUserInfo ui = new ICUserInfo();
            ui.setTargetWeight(mUser.getTarget_weight());
            ui.setHeight(mUser.getHeight());
            ui.setAge(CalcAge.getAge(mUser.getBirthday()));
            ui.setSex(mUser.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal);
            if (wd.bfa_type.equals(ICConstant.ICBFAType.ICBFATypeRev))
                wd.bfa_type = ICConstant.ICBFAType.ICBFATypeWLA24;

            WeightExtInfo weightExtInfo = new WeightExtInfo();
            ICWeightData wd_res = bfman.reCalcBodyFatWithWeightData(wd, ui);
            weightExtInfo.setWeightStandard(wd_res.getWeightStandard());
            weightExtInfo.setBfmStandard(wd_res.getBfmStandard());
            weightExtInfo.setSmmStandard(wd_res.getSmmStandard());
            weightExtInfo.setFfmStandard(wd_res.getFfmStandard());
            mWt.setTargetWeight(wd_res.getTargetWeight());
            mWt.setBodyType(wd_res.getBodyType());
            mWt.setBodyScore(wd_res.getBodyScore());
            this.weightStandard = weightExtInfo.getWeightStandard();
            this.smmStandard = weightExtInfo.getSmmStandard();
            this.bfmStandard = weightExtInfo.getBfmStandard();
            this.bmiStandard = weightExtInfo.getBmiStandard();
            this.ffmStandard = weightExtInfo.getFfmStandard();
        }


        // weight_diff is target minus current weight, so it is negative when the user is above
        // target. For example, target 65 and weight 70 give -5.0.
        final double trget_weight = DecimalUtil.formatDouble1(mWt.getTargetWeight());
        final double weight_diff = DecimalUtil.formatDouble1(mWt.getTargetWeight() - weight);
        // Target fat mass minus current fat mass. For example, a target of 12 kg at 70 kg and 20 %
        // fat gives 12 - 14 = -2.0 kg, printed without a plus sign.
        final double bfm_kg = DecimalUtil.formatDouble1(mWt.getTargetBodyfatMass() - weight * mWt.getBfr() / 100);//体脂肪替换
        // Same rule for skeletal muscle, using getRosm as a percentage of weight.
        final double smm_kg = DecimalUtil.formatDouble1(mWt.getTargetSMMMass() - weight * mWt.getRosm() / 100);//肌肉替换
        // Body score and body age are truncated to int, so 87.9 is shown as 87.
        final int bodyscore = (int) mWt.getBodyScore();//身体评分
        final int ba = (int) mWt.getBodyage();//身体年龄
        final double bmi = DecimalUtil.formatDouble1(mWt.getBmi());// bmi
        final double smmR = DecimalUtil.formatDouble1(mWt.getRosm());//肌肉指标
        final int bt = mWt.getBodyType();//身体类型
        final double uvi = DecimalUtil.formatDouble1(mWt.getUvi());//脏器脂肪等级
        final int bmr1 = (int) mWt.getBmr();//"基础代谢"
        final double sfr = DecimalUtil.formatDouble1(mWt.getSfr());//"皮下脂肪率"

        // The impedance list is parsed only near the end of the method for the impedance table.
        final String adc_list = mWt.getAdc_list();
        // These locals are mirrored against the getters: the leftArm/leftLeg names read the
        // right-side values. They are later drawn beside labels taken from the repot_right_* keys,
        // so each value and its label agree.
        final double leftArmFat = electrodeInfo.getRh_bfr();
        final double leftArmM = electrodeInfo.getRight_arm_kg();
        final double rightArmFat = electrodeInfo.getLh_bfr();
        final double rightArmM = electrodeInfo.getLeft_arm_kg();
        final double bodyFat = electrodeInfo.getTorso_bfr();
        final double bodyM = electrodeInfo.getAll_body_kg();
        final double leftLegFat = electrodeInfo.getRf_bfr();
        final double leftLegM = electrodeInfo.getRight_leg_kg();
        final double rightLegFat = electrodeInfo.getLf_bfr();
        final double rightLegM = electrodeInfo.getLeft_leg_kg();

        // Muscle values follow the same mirroring: the leftArm/leftLeg muscle locals come from the
        // right-side getters.
        final double leftArmRom = electrodeInfo.getRh_rom();
        final double leftArmRomKg = electrodeInfo.getRight_arm_muscle_kg();
        final double rightArmRom = electrodeInfo.getLh_rom();
        final double rightArmRomKg = electrodeInfo.getLeft_arm_muscle_kg();

        final double bodyRom = electrodeInfo.getTorso_rom();
        final double bodyRomKg = electrodeInfo.getAll_body_muscle_kg();
        final double leftLegRom = electrodeInfo.getRf_rom();
        final double leftLegRomKg = electrodeInfo.getRight_leg_muscle_kg();
        final double rightLegRom = electrodeInfo.getLf_rom();
        final double rightLegRomKg = electrodeInfo.getLeft_leg_muscle_kg();

        // This local bmp shadows the field; initData stores the returned bitmap in the field. The
        // canvas is bound to it and cleared to white, so every later draw lands on a white page.
        Bitmap bmp = Bitmap.createBitmap(2481, 3508, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas();
        canvas.setBitmap(bmp);
        canvas.drawColor(Color.WHITE);

        // Title block: grey bold title at the top left, the app icon scaled from its full size
        // into 72x72 at (2072, 148), and brand text beside it.
        paint.setTextSize(TITLE_FONTSIZE());
        paint.setFakeBoldText(true);
        paint.setColor(RGB(0x67, 0x67, 0x67));
        analysisKey = ViewUtil.getTransText("body_report_analysis_key", this, R.string.body_report_analysis_key);
        canvas.drawText(analysisKey, 118, 210, paint);
        Bitmap bitmapIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
        Rect rect_bitmap_icon = RECT(0, 0, bitmapIcon.getWidth(), bitmapIcon.getHeight());
        canvas.drawBitmap(bitmapIcon, rect_bitmap_icon, RECT(2072, 148, 72, 72), paint);
        paint.setTextSize(TITLE2_FONTSIZE());
        paint.setFakeBoldText(true);
        paint.setColor(RGB(0x79, 0xcc, 0xca));
        canvas.drawText("Daldenix", 2150, 205, paint);

        // A 38 px theme strip over a 104 px grey band across 2247 px. The header line's baseline
        // 356 sits inside the band (291 to 395).
        paint.setColor(THEME_COLOR());
        canvas.drawRect(RECT(113, 253, 2247, 38), paint);
        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(113, 291, 2247, 104), paint);

        paint.setTextSize(LINE1_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // Header fields are placed at fixed offsets from the 113 px margin. Only the age position
        // moves with language (670 or 700) to make room for longer labels.
        canvas.drawText("ID:" + mUser.getNickname(), 132, 356, paint);
        canvas.drawText(GenderStr + ": " + (sex == 0 ? maleStr : femaleStr), 113 + 380, 356, paint);
        canvas.drawText(ageStr + ": " + age, 113 + (SpHelper.isChinese() ? 670 : 700), 356, paint);
        canvas.drawText(HeightStr + ": " + height + "cm", 113 + 945, 356, paint);
        canvas.drawText(WeightStr + ": " + weight + "kg", 113 + 1319, 356, paint);

        // The measured time uses one of two date formats chosen by SpHelper.isChinese.
        canvas.drawText(timeStr + ": " + (SpHelper.isChinese() ?
                        TimeFormatUtil.getYearMonthDayHourMinute(mWt.getMeasured_time()) :
                        TimeFormatUtil.getYearMonthDayHourMinute2(mWt.getMeasured_time()))
                , 113 + 1770, 356, paint);

        // Section heading for the composition table, drawn before the table rectangles beneath it.
        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setFakeBoldText(true);
        paint.setColor(RGB(0x67, 0x67, 0x67));
        canvas.drawText(ViewUtil.getTransText("body_analysis_key", this, R.string.body_analysis_key) + "(kg)", 116, 499, paint);

        // The table is built from layers: a white base 1302x472 at (120, 522), a 71 px theme
        // header, then a 400 px grey body. The white strips drawn afterwards become the grid
        // lines.
        paint.setColor(RGB(0xff, 0xff, 0xff));
        canvas.drawRect(RECT(7 + 113, 22 + 500, 1302, 197 + 275), paint);

        paint.setColor(THEME_COLOR());
        canvas.drawRect(RECT(9 + 113, 24 + 500, 1296, 71 + 0), paint);

        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(9 + 113, 100 + 500, 1296, 100 * 4), paint);

        // Vertical separators 7 px wide. Their heights (472, 472, 182, 275, 381) stop at different
        // depths, so the cells below where a line ends merge across columns.
        paint.setColor(Color.WHITE);
        canvas.drawRect(RECT(113 + 215, 500 + 22, 7, 197 + 275), paint);
        canvas.drawRect(RECT(113 + 439, 500 + 22, 7, 197 + 275), paint);
        canvas.drawRect(RECT(113 + 654, 500 + 22, 7, 81 + 101), paint);
        canvas.drawRect(RECT(113 + 870, 500 + 22, 7, 175 + 100), paint);
        canvas.drawRect(RECT(113 + 1089, 500 + 22, 7, 203 + 178), paint);

        // Horizontal separators at y 697, 797 and 900. Their widths (653, 870, 1086) end where a
        // merged column starts, giving the stepped layout.
        paint.setColor(Color.WHITE);
        canvas.drawRect(RECT(7 + 113, 197 + 500, 653, 7), paint);
        canvas.drawRect(RECT(7 + 113, 197 + 100 + 500, 870, 7), paint);
        canvas.drawRect(RECT(7 + 113, 900, 1086, 7), paint);

        // Row labels in the first column. Non-Chinese text drops to 32 px so longer words fit.
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        if (!SpHelper.isChinese())
            paint.setTextSize(FONTSIZE(16));
        canvas.drawText(ViewUtil.getTransText("report_body_water_key", this, R.string.report_body_water_key), 100 + 57, 671, paint);
        canvas.drawText(ViewUtil.getTransText("report_protein_key", this, R.string.report_protein_key), 100 + 57, 773, paint);
        canvas.drawText(ViewUtil.getTransText("report_bone_mass_key", this, R.string.report_bone_mass_key), 100 + 57, 874, paint);
        // For non-Chinese text the English abbreviation goes first at baseline 954, then the font
        // shrinks to 22 px so the localized name fits under it at 984. Chinese draws only the
        // name, at 974. The size change must follow the abbreviation draw.
        if (!SpHelper.isChinese()) {
            canvas.drawText("BFM", 100 + 57, 954, paint);
            paint.setTextSize(FONTSIZE(11));
        }
        canvas.drawText(ViewUtil.getTransText("report_fat_mass_key", this, R.string.report_fat_mass_key), 100 + 57, 929 + (SpHelper.isChinese() ? 45 : 55), paint);

        // Both strings are reused: ffbw in the other-indicators panel, and weightStr as a row
        // label in the muscle-fat chart.
        final String ffbw = ViewUtil.getTransText("report_ffbw_key", this, R.string.report_ffbw_key);
        final String weightStr = ViewUtil.getTransText("body_report_weight", this, R.string.body_report_weight);
        // White header text on the theme strip at baseline 577, with the same 32 px fallback for
        // non-Chinese.
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0xff, 0xff, 0xff));
        if (!SpHelper.isChinese()) {
            paint.setTextSize(FONTSIZE(16));
        }
        canvas.drawText(ViewUtil.getTransText("report_values_key", this, R.string.report_values_key), 375, 577, paint);
        canvas.drawText(ViewUtil.getTransText("report_body_water_key", this, R.string.report_body_water_key), 592, 577, paint);
        canvas.drawText(ViewUtil.getTransText("report_muscle_mass_key", this, R.string.report_muscle_mass_key), (SpHelper.isChinese() ? 689 : 660) + 120, 577, paint);
        canvas.drawText(weightStr, 1203 + 58, 577, paint);
        // FFBW follows the same two-line pattern as BFM: abbreviation at 562, then the localized
        // name at 20 px, at 592 instead of 577.
        if (!SpHelper.isChinese()) {
            canvas.drawText("FFBW", 1002 + 50, 562, paint);
            paint.setTextSize(FONTSIZE(10));
        }
        canvas.drawText(ffbw, 1002, 537 + (SpHelper.isChinese() ? 40 : 55), paint);

        // The first value column is centred at x 443, with its standard range below in the tips
        // size. Water becomes kg from its percentage; for example, 55 % of 70 kg gives 38.5.
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        final double vwc_data = vwc / 100 * weight;
        drawTextCenter(canvas, String.format("%.1f", vwc_data), POINT(443, 651), paint);
        paint.setTextSize(LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // Water range from getStanderRange type 6, a linear function of height and sex.
        double[] water_range = this.getStanderRange(6);
        drawTextCenter(canvas, "(" + water_range[0] + "~" + water_range[1] + ")", POINT(443, 34 + 652), paint);
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        final double pp_data = pp / 100 * weight;
        drawTextCenter(canvas, String.format("%.1f", pp_data), POINT(443, 753), paint);
        paint.setTextSize(LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // Protein range comes from type 10.
        double[] prote_range = this.getStanderRange(10);
        drawTextCenter(canvas, "(" + prote_range[0] + "~" + prote_range[1] + ")", POINT(445, 785), paint);
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextCenter(canvas, String.format("%.1f", bm), POINT(443, 857), paint);
        // Bone mass range comes from type 9.
        double[] ba_range = this.getStanderRange(9);
        String ba_data = "(" + ba_range[0] + "~" + ba_range[1] + ")";
        paint.setTextSize(LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextCenter(canvas, ba_data, POINT(445, 889), paint);
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // Fat mass in kg from the percentage. Its range is 0.8 to 1.6 times bfmStandard; for
        // example, a standard of 12 gives (9.6~19.2).
        final double bfr_data = bfr / 100 * weight;
        drawTextCenter(canvas, String.format("%.1f", bfr_data), POINT(443, 954), paint);
        double[] bfm_range = new double[]{DecimalUtil.formatDouble1(this.bfmStandard * 0.8), DecimalUtil.formatDouble1(this.bfmStandard * 1.6)};
        String bfm_data = "(" + bfm_range[0] + "~" + bfm_range[1] + ")";
        paint.setTextSize(LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextCenter(canvas, bfm_data, POINT(445, 988), paint);

        // The second column repeats the water value and its range at x 661.
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextCenter(canvas, String.format("%.1f", vwc_data), POINT(661, 651), paint);
        paint.setTextSize(LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        double[] water_range1 = this.getStanderRange(6);
        drawTextCenter(canvas, "(" + water_range1[0] + "~" + water_range1[1] + ")", POINT(661, 686), paint);

        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // Muscle mass sits in the merged cell at x 878, with its range from type 19.
        drawTextCenter(canvas, String.format("%.1f", rom), POINT(878, 683), paint);
        paint.setTextSize(LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        double[] stander_range = getStanderRange(19);
        String drom_date = "(" + stander_range[0] + "~" + stander_range[1] + ")";
        drawTextCenter(canvas, drom_date, POINT(878, 726), paint);

        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // Fat-free weight range is target weight minus the fat-range bounds. For example, target
        // 65 and bfmStandard 12 give (45.8~55.4), with the 1.6 factor giving the lower bound.
        drawTextCenter(canvas, String.format("%.1f", lbm), POINT(878 + 218, 731), paint);
        paint.setTextSize(LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        double[] ffmrs = new double[]{DecimalUtil.formatDouble1(trget_weight - bfmStandard * 1.6), DecimalUtil.formatDouble1(trget_weight - bfmStandard * 0.8)};
        String rffm2 = "(" + ffmrs[0] + "~" + ffmrs[1] + ")";
        drawTextCenter(canvas, rffm2, POINT(878 + 218, 731 + 45), paint);

        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // Weight range is ±15 % of weightStandard. For example, a standard of 70 gives
        // (59.5~80.5).
        drawTextCenter(canvas, String.format("%.1f", weight), POINT(878 + 5 + 430, 731 + 50), paint);
        paint.setTextSize(LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        double[] weight_range = new double[]{DecimalUtil.formatDouble1(weightStandard * 0.85), DecimalUtil.formatDouble1(weightStandard * 1.15)};
        drawTextCenter(canvas, "(" + weight_range[0] + "~" + weight_range[1] + ")", POINT(878 + 5 + 430, 731 + 96), paint);

        // Clears an 800x600 white area for the right column before the weight control heading is
        // drawn onto it.
        paint.setColor(Color.WHITE);
        canvas.drawRect(RECT(116 + 1434, 499, 848 - 48, 70 + 530), paint);
        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        canvas.drawText(ViewUtil.getTransText("repot_weight_control_title", this, R.string.repot_weight_control_title), 1550, 499, paint);

        paint.setColor(RGB(0x68, 0x68, 0x68));
        // A full-width rule under the heading, and a shorter indented rule at y 869 that separates
        // the weight rows from body score and body age.
        canvas.drawRect(RECT(1550, 20 + 499, 687 + 123, 3), paint);
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawRect(RECT(1550 + 40, 370 + 499, 687, 3), paint);

        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ViewUtil.getTransText("repot_target_Weight_control_tip", this, R.string.repot_target_Weight_control_tip), 1590, 1 + 600, paint);

        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // Every right-column value is right-aligned at x 2277 with drawTextRight.
        drawTextRight(canvas, String.format("%.1fkg", trget_weight), POINT(2277, 600 + 1), paint);

        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ViewUtil.getTransText("repot_weight_control_tip", this, R.string.repot_weight_control_tip), 1590, 1 + 600 + 75, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        String weight_diff_s = String.format("%.1fkg", weight_diff);
        // Positive differences get an explicit plus sign. Negative ones already carry '-' from
        // %.1f, so -5.0 prints as "-5.0kg".
        drawTextRight(canvas, weight_diff > 0 ? String.format("+%.1fkg", weight_diff) : weight_diff_s, POINT(2277, 600 + 1 + 75), paint);

        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ViewUtil.getTransText("repot_bfm_control_tip", this, R.string.repot_bfm_control_tip), 1590, 749, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        String bfm_kg_s = String.format("%.1fkg", bfm_kg);
        // Fat control uses the same sign rule as the weight difference.
        drawTextRight(canvas, bfm_kg > 0 ? String.format("+%.1fkg", bfm_kg) : bfm_kg_s, POINT(2277, 749), paint);

        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ViewUtil.getTransText("repot_mm_control_tip", this, R.string.repot_mm_control_tip), 1590, 827, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        String smm_kg_s = String.format("%.1fkg", smm_kg);
        // Muscle control shows "+x.xkg" only when positive. Zero or negative values print as the
        // plain string "0".
        drawTextRight(canvas, smm_kg > 0 ? String.format("+%.1fkg", smm_kg) : "0", POINT(2277, 827), paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ViewUtil.getTransText("repot_bs_control_tip", this, R.string.repot_bs_control_tip), 1590, 944, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextRight(canvas, String.format("%d", bodyscore), POINT(2277, 944), paint);

        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ViewUtil.getTransText("repot_ba_control_tip", this, R.string.repot_ba_control_tip), 1590, 1020, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextRight(canvas, "" + ba, POINT(2277, 1020), paint);

        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        // Obesity assessment has two three-segment bars, BMI and BFR, that share one geometry: a
        // 638 px track from x 1720 split into thirds of about 212.67 px.
        canvas.drawText(ViewUtil.getTransText("repot_obesity_assessment", this, R.string.repot_obesity_assessment), 1550, 1140, paint);

        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawRect(RECT(1550, 1184, 687 + 123, 3), paint);

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText("BMI", 1590, 45 + 1242, paint);

        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(1720, 1260, 638, 30), paint);


        // BMI 18.5 or below is low (0), strictly between 18.5 and 23.9 is standard (1), and 23.9
        // or above is high (2). For example, BMI 22.0 gives 1.
        int bmiPos = 0;
        if (bmi <= 18.5) {
            bmiPos = 0;
        } else if (bmi > 18.5 && bmi < 23.9) {
            bmiPos = 1;
        } else {
            bmiPos = 2;
        }

        paint.setColor(THEME_COLOR());
        // The highlighted third starts at 1720 + 212.67 * pos. For example, pos 1 gives x 1932,
        // 212 px wide.
        canvas.drawRect(RECT((int) (1720 + (638.0 / 3) * bmiPos), 1260, 212, 30), paint);
        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextCenter(canvas, ViewUtil.getTransText("report_low", this, R.string.report_low), POINT((int) (1720 + (638.0 / 3 / 2)), 1330), paint);
        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        String normal_s = ViewUtil.getTransText("report_standard", this, R.string.report_standard);
        drawTextCenter(canvas, normal_s, POINT((int) (1720 + (638.0 / 2)), 1330), paint);
        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        String hight_s = ViewUtil.getTransText("report_high", this, R.string.report_high);
        drawTextCenter(canvas, hight_s, POINT((int) (1720 + (638.0 / 3 / 2 + 2 * 638.0 / 3)), 1330), paint);

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // The value is centred over the chosen third, at 1720 + 212.67 * (pos + 0.5), e.g. 2039
        // for pos 1. Its baseline 1255 sits just above the bar top at 1260.
        drawTextCenter(canvas, String.format("%.1f", bmi), POINT((int) (1720 + (638.0 / 3) * (bmiPos + 0.5)), 1255), paint);


        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // The BFR label uses the same abbreviation-then-smaller-name pattern for non-Chinese text.
        if (!SpHelper.isChinese()) {
            canvas.drawText("BFR", 1590, 1427, paint);
            paint.setTextSize(FONTSIZE(11));
        }
        canvas.drawText(ViewUtil.getTransText("repot_bfr_key", this, R.string.repot_bfr_key), 1590, 1140 + (SpHelper.isChinese() ? 287 : 310), paint);

        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(1720, 1395, 638, 30), paint);

        // BFR position uses sex and age bands (up to 39, 40 to 59, 60 and over). The low/standard
        // cut points are 18/28, 20/32, 22/34 for women and 10/20, 12/22, 14/24 for men. For
        // example, a 45-year-old man at 20 % falls below 22, so the result is 1.
        int standPos = 0;
        if (sex == 1) {//女
            if (age <= 39) {
                if (bfr < 18) {
                    standPos = 0;
                } else if (bfr < 28) {
                    standPos = 1;
                } else {
                    standPos = 2;
                }
            } else if (age <= 59) {
                if (bfr < 20) {
                    standPos = 0;
                } else if (bfr < 32) {
                    standPos = 1;
                } else {
                    standPos = 2;
                }
            } else {
                if (bfr < 22) {
                    standPos = 0;
                } else if (bfr < 34) {
                    standPos = 1;
                } else {
                    standPos = 2;
                }
            }
        } else {//男
            if (age <= 39) {
                if (bfr < 10) {
                    standPos = 0;
                } else if (bfr < 20) {
                    standPos = 1;
                } else {
                    standPos = 2;
                }
            } else if (age <= 59) {
                if (bfr < 12) {
                    standPos = 0;
                } else if (bfr < 22) {
                    standPos = 1;
                } else {
                    standPos = 2;
                }
            } else {
                if (bfr < 14) {
                    standPos = 0;
                } else if (bfr < 24) {
                    standPos = 1;
                } else {
                    standPos = 2;
                }
            }
        }
        paint.setColor(THEME_COLOR());
        // The BFR highlight uses the same third-width placement as the BMI bar, one row lower at y
        // 1395.
        canvas.drawRect(RECT((int) (1720 + (638.0 / 3) * standPos), 1395, 212, 30), paint);

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextCenter(canvas, ViewUtil.getTransText("report_low", this, R.string.report_low), POINT((int) (1720 + (638.0 / 3 / 2)), 1465), paint);
        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextCenter(canvas, normal_s, POINT((int) (1720 + (638.0 / 2)), 1465), paint);
        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextCenter(canvas, hight_s, POINT((int) (1720 + (638.0 / 3 / 2 + 2 * 638.0 / 3)), 1465), paint);

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // The BFR value is centred over its highlighted third at baseline 1388.
        drawTextCenter(canvas, String.format("%.1f", bfr), POINT((int) (1720 + (638.0 / 3) * (standPos + 0.5)), 1388), paint);

        // Header cells for the muscle-fat chart. The low (463 to 792), standard (796 to 1080) and
        // high (1084 to 1413) columns line up with the bar tick layout below.
        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        canvas.drawText(ViewUtil.getTransText("muscle_fat_analysis_key", this, R.string.muscle_fat_analysis_key), 116, 1132, paint);
        paint.setColor(THEME_COLOR());
        canvas.drawRect(RECT(118, 1154, 341, 71), paint);
        paint.setColor(RGB(206, 206, 206));
        canvas.drawRect(RECT(463, 1154, 329, 71), paint);
        paint.setTextSize(SpHelper.isChinese() ? LINE2_FONTSIZE() : FONTSIZE(16));
        paint.setColor(RGB(0xff, 0xff, 0xff));
        drawTextCenter(canvas, ViewUtil.getTransText("report_low", this, R.string.report_low), POINT(627, 66 + 1143), paint);
        paint.setColor(THEME_COLOR());
        canvas.drawRect(RECT(796, 1154, 284, 71), paint);
        paint.setTextSize(SpHelper.isChinese() ? LINE2_FONTSIZE() : FONTSIZE(16));
        paint.setColor(RGB(0xff, 0xff, 0xff));
        drawTextCenter(canvas, ViewUtil.getTransText("report_standard", this, R.string.report_standard), POINT(938, 66 + 1143), paint);
        paint.setColor(RGB(170, 170, 170));
        canvas.drawRect(RECT(1084, 1154, 329, 71), paint);
        paint.setTextSize(SpHelper.isChinese() ? LINE2_FONTSIZE() : FONTSIZE(16));
        paint.setColor(RGB(0xff, 0xff, 0xff));
        drawTextCenter(canvas, ViewUtil.getTransText("report_high", this, R.string.report_high), POINT(1248, 66 + 1143), paint);

        // Three grey label cells, 103 px high and 4 px apart, hold weight, SMM and BFM, each with
        // a right-aligned unit.
        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(118, 1229, 341, 103), paint);
        paint.setTextSize(LINE1_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(weightStr, 118 + 40, 1229 + 68, paint);
        paint.setTextSize(SpHelper.isChinese() ? LINE3_FONTSIZE() : FONTSIZE(16));
        drawTextRight(canvas, "(kg)", POINT(118 + 310, 1229 + 68), paint);

        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(118, 1229 + 107, 341, 103), paint);
        paint.setTextSize(SpHelper.isChinese() ? LINE1_FONTSIZE() : FONTSIZE(16));
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // SMM uses the abbreviation-then-smaller-name pattern for non-Chinese text.
        if (!SpHelper.isChinese()) {
            canvas.drawText("SMM", 118 + 40, 1382, paint);
            paint.setTextSize(FONTSIZE(11));
        }
        canvas.drawText(ViewUtil.getTransText("report_smm_key", this, R.string.report_smm_key), 118 + 40, 1406, paint);
        paint.setTextSize(SpHelper.isChinese() ? LINE3_FONTSIZE() : FONTSIZE(16));
        drawTextRight(canvas, "(kg)", POINT(118 + 310, 1406), paint);

        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(118, 1442, 341, 103), paint);
        paint.setTextSize(SpHelper.isChinese() ? LINE1_FONTSIZE() : FONTSIZE(16));
        paint.setColor(RGB(0x68, 0x68, 0x68));
        if (!SpHelper.isChinese()) {
            canvas.drawText("BFM", 118 + 40, 1492, paint);
            paint.setTextSize(FONTSIZE(11));
        }
        canvas.drawText(ViewUtil.getTransText("report_fat_mass_key", this, R.string.report_fat_mass_key), 118 + 40, 1512, paint);
        paint.setTextSize(SpHelper.isChinese() ? LINE3_FONTSIZE() : FONTSIZE(16));
        drawTextRight(canvas, "(kg)", POINT(118 + 310, 1512), paint);

        // Weight ticks are percentages of weightStandard, and the bar position uses weight /
        // weightStandard * 100. For example, 70 kg against a standard of 70 gives 100.
        double[] wdata = new double[]{55, 70, 85, 100, 115, 130, 145};
        double wkg = weight;
        double wdata2 = wkg / weightStandard * 100;
        // Only the last two ticks move, by the last interval (15). The while loop below pushes
        // them up until the value no longer exceeds the final tick.
        double wplus = wdata[6] - wdata[5];

        // For example, a ratio of 170 shifts ticks 5 and 6 from 130/145 to 145/160, then to
        // 160/175, and stops because 170 is not above 175.
        while (wdata2 > wdata[6]) {
            wdata[5] += wplus;
            wdata[6] += wplus;
        }

        paint.setColor(RGB(170, 170, 170));
        paint.setTextSize(LINE5_FONTSIZE());
        // A 950 px axis with ticks 4 px wide at 463 + 41 + 144i. Labels are centred 2 px further,
        // so tick centres sit at offsets 43 + 144i from x 463, which is why the bar length starts
        // at 43.
        canvas.drawRect(RECT(463, 1229, 950, 3), paint);

        for (int i = 0; i < wdata.length; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1229 + 3, 4, 10), paint);
            drawTextCenter(canvas, String.format("%.0f", wdata[i]), POINT(463 + 41 + 144 * i + 2, 1229 + 3 + 40), paint);
        }
        drawTextCenter(canvas, "%", POINT(463 + 950, 1229 + 3 + 40), paint);

        // Bar length from x 463. It is 21 when the value is below the first tick; otherwise 43
        // plus 144 for each full interval plus the fraction of the current one. Ratio 100 passes
        // ticks 70, 85 and 100, reaching 475 = tick 3.
        int plus_42 = 43;//起始画笔点

        if (wdata2 < wdata[0]) {
            plus_42 = 21;
        } else {
            for (int i = 1; i < wdata.length; i++) {
                if (wdata2 < wdata[i]) {
                    plus_42 = (int) (plus_42 + 144 * (wdata2 - wdata[i - 1]) / (wdata[i] - wdata[i - 1]));
                    break;
                }
                plus_42 += 144;
            }
        }

        paint.setColor(RGB(206, 206, 206));
        // The grey bar runs the full length. The theme overlay starts at x 794 (offset 331, tick
        // 2) and is capped at 288 px (tick 4), so only the standard-column span is coloured.
        canvas.drawRect(RECT(463, 1286, plus_42, 27), paint);

        if (plus_42 > 331) {
            paint.setColor(THEME_COLOR());
            canvas.drawRect(RECT(794, 1286, Math.min(plus_42 - 331, 288), 27), paint);
        }

        paint.setColor(RGB(0xff, 0xff, 0xff));
        // White 4 px cuts at the first six tick positions split the bar into segments. They are
        // drawn after both colours so they show over each.
        for (int i = 0; i < wdata.length - 1; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1286, 4, 27), paint);
        }

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // The kg value is printed 10 px past the end of the bar, so it moves with the bar length.
        canvas.drawText(String.format("%.1f", weight), 463 + plus_42 + 10, 1286 + 27, paint);

        // The SMM bar compares muscle kg to smmStandard. For example, 45 % of 70 kg is 31.5 kg;
        // against a standard of 30 that gives 105, which lands between ticks 100 and 110.
        double[] sdata = new double[]{70, 80, 90, 100, 110, 120, 130};
        double rosm_kg = smmR / 100 * weight;
        double smm_std = rosm_kg / smmStandard * 100;
        double splus = sdata[6] - sdata[5];

        while (smm_std > sdata[6]) {
            sdata[5] += splus;
            sdata[6] += splus;
        }

        paint.setColor(RGB(170, 170, 170));
        paint.setTextSize(LINE5_FONTSIZE());
        canvas.drawRect(RECT(463, 1336, 950, 3), paint);

        for (int i = 0; i < sdata.length; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1336 + 3, 4, 10), paint);
            drawTextCenter(canvas, String.format("%.0f", sdata[i]), POINT(463 + 41 + 144 * i + 2, 1336 + 3 + 40), paint);
        }

        drawTextCenter(canvas, "%", POINT(463 + 950, 1336 + 3 + 40), paint);

        plus_42 = 43;//起始画笔点

        if (smm_std < sdata[0]) {
            plus_42 = 21;
        } else {
            for (int i = 1; i < sdata.length; i++) {
                if (smm_std < sdata[i]) {
                    plus_42 = (int) (plus_42 + 144 * (smm_std - sdata[i - 1]) / (sdata[i] - sdata[i - 1]));
                    break;
                }
                plus_42 += 144;
            }
        }

        paint.setColor(RGB(206, 206, 206));
        canvas.drawRect(RECT(463, 1392, plus_42, 27), paint);

        if (plus_42 > 331) {
            paint.setColor(THEME_COLOR());
            canvas.drawRect(RECT(794, 1392, Math.min(plus_42 - 331, 288), 27), paint);
        }

        paint.setColor(RGB(0xff, 0xff, 0xff));
        for (int i = 0; i < sdata.length - 1; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1392, 4, 27), paint);
        }

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(String.format("%.1f", rosm_kg), 463 + plus_42 + 10, 1392 + 26, paint);

        // BFM ticks are uneven (steps of 20 up to 100, then 60), yet each interval is 144 px wide.
        // For example, 14 kg of fat against a standard of 12 gives 116.67, so the bar length is
        // 475 + 144 * 16.67 / 60 = 515.
        double[] bdata = new double[]{40, 60, 80, 100, 160, 220, 280};
        double bfmstdard = bfmStandard;
        double rbfm_kg = weight * bfr / 100;
        double rbfm1_std = rbfm_kg / bfmstdard * 100;
        double bplus = bdata[6] - bdata[5];

        while (rbfm1_std > bdata[6]) {
            bdata[5] += bplus;
            bdata[6] += bplus;
        }

        paint.setColor(RGB(170, 170, 170));
        paint.setTextSize(LINE5_FONTSIZE());
        canvas.drawRect(RECT(463, 1442, 950, 3), paint);

        for (int i = 0; i < bdata.length; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1442 + 3, 4, 10), paint);
            drawTextCenter(canvas, String.format("%.0f", bdata[i]), POINT(463 + 41 + 144 * i + 2, 1442 + 3 + 40), paint);
        }

        drawTextCenter(canvas, "%", POINT(463 + 950, 1442 + 43), paint);

        plus_42 = 43;//起始画笔点

        if (rbfm1_std < bdata[0]) {
            plus_42 = 21;
        } else {
            for (int i = 1; i < bdata.length; i++) {
                if (rbfm1_std < bdata[i]) {
                    plus_42 = (int) (plus_42 + 144 * (rbfm1_std - bdata[i - 1]) / (bdata[i] - bdata[i - 1]));
                    break;
                }
                plus_42 += 144;
            }
        }

        paint.setColor(RGB(206, 206, 206));
        canvas.drawRect(RECT(463, 1502, plus_42, 27), paint);
        if (plus_42 > 331) {
            paint.setColor(THEME_COLOR());
            canvas.drawRect(RECT(794, 1502, Math.min(plus_42 - 331, 288), 27), paint);
        }

        paint.setColor(RGB(0xff, 0xff, 0xff));
        for (int i = 0; i < bdata.length - 1; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1502, 4, 27), paint);
        }

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(String.format("%.1f", rbfm_kg), 463 + plus_42 + 10, 1502 + 26, paint);

        // The obesity analysis block repeats the header-cell layout of the muscle-fat block 523 px
        // lower.
        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        canvas.drawText(ViewUtil.getTransText("obesity_analysis", this, R.string.obesity_analysis), 116, 1655, paint);
        paint.setColor(THEME_COLOR());
        canvas.drawRect(RECT(118, 1677, 341, 71), paint);
        paint.setColor(RGB(206, 206, 206));
        canvas.drawRect(RECT(463, 1677, 329, 71), paint);
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0xff, 0xff, 0xff));
        drawTextCenter(canvas, ViewUtil.getTransText("report_low", this, R.string.report_low), POINT(627, 66 + 1666), paint);
        paint.setColor(THEME_COLOR());
        canvas.drawRect(RECT(796, 1677, 284, 71), paint);
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0xff, 0xff, 0xff));
        drawTextCenter(canvas, ViewUtil.getTransText("report_standard", this, R.string.report_standard), POINT(938, 66 + 1666), paint);
        paint.setColor(RGB(170, 170, 170));
        canvas.drawRect(RECT(1084, 1677, 329, 71), paint);
        paint.setTextSize(LINE2_FONTSIZE());
        paint.setColor(RGB(0xff, 0xff, 0xff));
        drawTextCenter(canvas, ViewUtil.getTransText("report_high", this, R.string.report_high), POINT(1248, 66 + 1666), paint);

        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(118, 1752, 341, 103), paint);
        paint.setTextSize(LINE1_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // The BMI row label carries the unit kg/m² on the right.
        canvas.drawText("BMI", 118 + 40, 1820, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        drawTextRight(canvas, "(kg/㎡)", POINT(118 + 310, 1820), paint);

        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(118, 1752 + 107, 341, 103), paint);
        paint.setTextSize(LINE1_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        if (!SpHelper.isChinese()) {
            canvas.drawText("BFR", 118 + 40, 1909, paint);
            paint.setTextSize(FONTSIZE(11));
        }
        canvas.drawText(ViewUtil.getTransText("report_body_fat_Rate_key", this, R.string.report_body_fat_Rate_key), 118 + 40, 1655 + (SpHelper.isChinese() ? 274 : 284), paint);
        paint.setTextSize(LINE3_FONTSIZE());
        drawTextRight(canvas, "(%)", POINT(118 + 310, 1929), paint);

        // BMI ticks are absolute values, not percentages. The fourth tick is 22 for men and 21 for
        // women, the fifth 24 in Chinese and 25 otherwise, e.g. 10, 15, 18.5, 22, 24, 30, 35.
        double[] arrdata = new double[]{10, 15, 18.5, sex == 0 ? 22 : 21, SpHelper.isChinese() ? 24 : 25, 30, 35};
        double arr_d = bmi;
        double arr_ax = arrdata[6] - arrdata[5];
        while (arr_d > arrdata[6]) {
            arrdata[5] += arr_ax;
            arrdata[6] += arr_ax;
        }

        paint.setColor(RGB(170, 170, 170));
        paint.setTextSize(LINE5_FONTSIZE());
        canvas.drawRect(RECT(463, 1752, 950, 3), paint);

        // The literal 7 equals the tick array length. Ticks here print with one decimal because
        // 18.5 is not whole.
        for (int i = 0; i < 7; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1752 + 3, 4, 10), paint);
            drawTextCenter(canvas, String.format("%.1f", Double.valueOf(arrdata[i])), POINT(463 + 41 + 144 * i + 2, 1752 + 3 + 40), paint);
        }

        plus_42 = 43;//起始画笔点
        if (arr_d < arrdata[0]) {
            plus_42 = 21;
        } else {
            for (int i = 1; i < 7; i++) {
                if (arr_d < arrdata[i]) {
                    plus_42 = (int) (plus_42 + 144 * (arr_d - arrdata[i - 1]) / (arrdata[i] - arrdata[i - 1]));
                    break;
                }
                plus_42 += 144;
            }
        }
        paint.setColor(RGB(206, 206, 206));
        canvas.drawRect(RECT(463, 1809, plus_42, 27), paint);
        if (plus_42 > 331) {
            paint.setColor(THEME_COLOR());
            canvas.drawRect(RECT(794, 1809, Math.min(plus_42 - 331, 288), 27), paint);
        }

        paint.setColor(RGB(0xff, 0xff, 0xff));
        for (int i = 0; i < arrdata.length - 1; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1809, 4, 27), paint);
        }

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(String.format("%.1f", bmi), 463 + plus_42 + 10, 1809 + 27, paint);

        // BFR ticks depend on sex. The male ticks jump from 20 to 30, and the female ticks step
        // evenly by 5 from 8 to 38.
        double[] arrdata1;
        if (sex == 0) {
            arrdata1 = new double[]{0, 5, 10, 15, 20, 30, 35};
        } else {
            arrdata1 = new double[]{8, 13, 18, 23, 28, 33, 38};
        }
        double arr_d1 = bfr;
        double arr_ax1 = arrdata1[6] - arrdata1[5];

        while (arr_d1 > arrdata1[6]) {
            arrdata1[5] += arr_ax1;
            arrdata1[6] += arr_ax1;
        }

        paint.setColor(RGB(170, 170, 170));
        paint.setTextSize(LINE5_FONTSIZE());
        canvas.drawRect(RECT(463, 1859, 950, 3), paint);

        for (int i = 0; i < arrdata1.length; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1859 + 3, 4, 10), paint);
            drawTextCenter(canvas, String.format("%.1f", arrdata1[i]), POINT(463 + 41 + 144 * i + 2, 1859 + 3 + 40), paint);
        }

        plus_42 = 43;//起始画笔点

        if (arr_d1 < arrdata1[0]) {
            plus_42 = 21;
        } else {
            for (int i = 1; i < arrdata1.length; i++) {
                if (arr_d1 < arrdata1[i]) {
                    plus_42 = (int) (plus_42 + 144 * (arr_d1 - arrdata1[i - 1]) / (arrdata1[i] - arrdata1[i - 1]));
                    break;
                }
                plus_42 += 144;
            }
        }

        paint.setColor(RGB(206, 206, 206));
        canvas.drawRect(RECT(463, 1915, plus_42, 27), paint);

        if (plus_42 > 331) {
            paint.setColor(THEME_COLOR());
            canvas.drawRect(RECT(794, 1915, Math.min(plus_42 - 331, 288), 27), paint);
        }

        paint.setColor(RGB(0xff, 0xff, 0xff));
        for (int i = 0; i < arrdata1.length - 1; i++) {
            canvas.drawRect(RECT(463 + 41 + 144 * i, 1915, 4, 27), paint);
        }

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(String.format("%.1f", bfr), 463 + plus_42 + 10, 1915 + 26, paint);

        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        // Segmental section titles for fat (x 116) and muscle (x 820) share baseline 2098.
        canvas.drawText(ViewUtil.getTransText("body_fat_rate_analysis_key", this, R.string.body_fat_rate_analysis_key), 116, 2075 + 23, paint);
        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        canvas.drawText(ViewUtil.getTransText("muscle_mass_analysis_key", this, R.string.muscle_mass_analysis_key), 116 + 704, 2075 + 23, paint);

        // Footnotes sit on fixed baselines (2888, 2934, 2980) plus LINE3_FONTSIZE, which moves
        // them all down by 44 px.
        paint.setTextSize(SpHelper.isChinese() ? LINE4_FONTSIZE() : LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(170, 170, 170));
        canvas.drawText(ViewUtil.getTransText("report_analysis_standard_range_XXX", this, R.string.report_analysis_standard_range), 116, LINE3_FONTSIZE() + 2888, paint);
        canvas.drawText(ViewUtil.getTransText("report_analysis_value", this, R.string.report_analysis_value), 116, LINE3_FONTSIZE() + 2934, paint);
        canvas.drawText(ViewUtil.getTransText("report_standard_range_XXX", this, R.string.report_standard_range), 116 + 704, LINE3_FONTSIZE() + 2888, paint);

        String arms_s = ViewUtil.getTransText("report_arms_XXX", this, R.string.report_arms);
        String legs_s = ViewUtil.getTransText("report_legs_XXX", this, R.string.report_legs);
        // The arm standard band printed in the footnote depends on sex; the leg band is the same
        // for both.
        canvas.drawText(arms_s + "(" + (sex == 0 ? "80%-115%" : "80%-120%") + ")", 116 + 704, LINE3_FONTSIZE() + 2934, paint);
        canvas.drawText(legs_s + "(90%-110%)", 116 + 704, LINE3_FONTSIZE() + 2980, paint);
        // The segment picture is scaled into 1278x725 at (120, 2159). All segment labels and
        // values are drawn over it at fixed offsets: fat on the left half, muscle shifted 704 px
        // right.
        Bitmap bitmapSeg = BitmapFactory.decodeResource(context.getResources(), R.drawable.seg);
        Rect segbitmap_s = RECT(0, 0, bitmapSeg.getWidth(), bitmapSeg.getHeight());
        canvas.drawBitmap(bitmapSeg, segbitmap_s, RECT(116 + 4, 2110 + 49, 1286 - 8, 725), paint);
        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        // Left_Arm holds the repot_right_Arm text and is placed beside the right-side values read
        // into leftArmFat and leftArmM. Right_Arm, Right_Leg and Left_leg are swapped the same
        // way.
        String Left_Arm = ViewUtil.getTransText("repot_right_Arm", this, R.string.repot_right_Arm);
        drawTextRight(canvas, Left_Arm, POINT(116 + 114, 2110 + 55), paint);
        drawTextRight(canvas, String.format("%.1f%%", leftArmFat), POINT(116 + 124, 2110 + 105), paint);
        drawTextRight(canvas, String.format("%.1fkg", leftArmM), POINT(116 + 114, 2110 + 155), paint);

        String Right_Arm = ViewUtil.getTransText("repot_left_Arm", this, R.string.repot_left_Arm);
        drawTextRight(canvas, Right_Arm, POINT(116 + 584, 2110 + 55), paint);
        drawTextRight(canvas, String.format("%.1f%%", rightArmFat), POINT(116 + 574, 2110 + 105), paint);
        drawTextRight(canvas, String.format("%.1fkg", rightArmM), POINT(116 + 569, 2110 + 155), paint);

        String trunk_s = ViewUtil.getTransText("repot_trunk", this, R.string.repot_trunk);
        drawTextRight(canvas, trunk_s, POINT(116 + 564, 2110 + 250), paint);
        drawTextRight(canvas, String.format("%.1f%%", bodyFat), POINT(116 + 584, 2110 + 295), paint);
        drawTextRight(canvas, String.format("%.1fkg", bodyM), POINT(116 + 574, 2110 + 350), paint);

        String Right_Leg = ViewUtil.getTransText("repot_right_Leg", this, R.string.repot_right_Leg);
        drawTextRight(canvas, Right_Leg, POINT(116 + 114, 2110 + 495), paint);
        drawTextRight(canvas, String.format("%.1f%%", leftLegFat), POINT(116 + 124, 2110 + 545), paint);
        drawTextRight(canvas, String.format("%.1fkg", leftLegM), POINT(116 + 114, 2110 + 595), paint);

        String Left_leg = ViewUtil.getTransText("repot_left_leg", this, R.string.repot_left_leg);
        drawTextRight(canvas, Left_leg, POINT(116 + 584, 2110 + 495), paint);
        drawTextRight(canvas, String.format("%.1f%%", rightLegFat), POINT(116 + 574, 2110 + 545), paint);
        drawTextRight(canvas, String.format("%.1fkg", rightLegM), POINT(116 + 569, 2110 + 595), paint);


        // The muscle half reuses the same four labels and trunk label at x offsets 704 px larger
        // than the fat half.
        drawTextRight(canvas, Left_Arm, POINT(116 + 818, 2110 + 55), paint);
        drawTextRight(canvas, String.format("%.1f%%", leftArmRom), POINT(116 + 828, 2110 + 105), paint);
        drawTextRight(canvas, String.format("%.1fkg", leftArmRomKg), POINT(116 + 818, 2110 + 155), paint);

        drawTextRight(canvas, Right_Arm, POINT(116 + 1288, 2110 + 55), paint);
        drawTextRight(canvas, String.format("%.1f%%", rightArmRom), POINT(116 + 1278, 2110 + 105), paint);
        drawTextRight(canvas, String.format("%.1fkg", rightArmRomKg), POINT(116 + 1273, 2110 + 155), paint);

        drawTextRight(canvas, trunk_s, POINT(116 + 1268, 2110 + 250), paint);
        drawTextRight(canvas, String.format("%.1f%%", bodyRom), POINT(116 + 1288, 2110 + 295), paint);
        drawTextRight(canvas, String.format("%.1fkg", bodyRomKg), POINT(116 + 1278, 2110 + 350), paint);

        drawTextRight(canvas, Right_Leg, POINT(116 + 818, 2110 + 495), paint);
        drawTextRight(canvas, String.format("%.1f%%", leftLegRom), POINT(116 + 828, 2110 + 545), paint);
        drawTextRight(canvas, String.format("%.1fkg", leftLegRomKg), POINT(116 + 818, 2110 + 595), paint);

        drawTextRight(canvas, Left_leg, POINT(116 + 1288, 2110 + 495), paint);
        drawTextRight(canvas, String.format("%.1f%%", rightLegRom), POINT(116 + 1278, 2110 + 545), paint);
        drawTextRight(canvas, String.format("%.1fkg", rightLegRomKg), POINT(116 + 1273, 2110 + 595), paint);

        // Body type heading and rule, then the body type chart image scaled to 805x800 at (1550,
        // 1670).
        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        canvas.drawText(ViewUtil.getTransText("repot_body_type_key", this, R.string.repot_body_type_key), 1550, 1600, paint);
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawRect(RECT(1550, 1644, 687 + 123, 3), paint);

        Bitmap bitmapSbt = BitmapFactory.decodeResource(context.getResources(), R.drawable.bodytype);
        Rect sbitmapSbt = RECT(0, 0, bitmapSbt.getWidth(), bitmapSbt.getHeight());
        canvas.drawBitmap(bitmapSbt, sbitmapSbt, RECT(1550, 1670, 805, 800), paint);

        paint.setTextSize(LINE2_TIPS_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        int dde = 1550;
        // Axis captions: BFR at the top left, the three level labels down the left edge at y 1872,
        // 2100 and 2328 and along the bottom at y 2500, and the muscle-rate caption at the right.
        canvas.drawText("BFR", dde + 60, 1770 - 60, paint);

        paint.setTextSize(LINE4_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));

        String S_H = ViewUtil.getTransText("body_report_h", this, R.string.body_report_h);
        drawTextRight(canvas, S_H, POINT(1550, 1872), paint);

        String S_S = ViewUtil.getTransText("body_report_s", this, R.string.body_report_s);
        drawTextRight(canvas, S_S, POINT(1550, 2100), paint);

        String S_L = ViewUtil.getTransText("body_report_l", this, R.string.body_report_l);
        drawTextRight(canvas, S_L, POINT(1550, 2328), paint);
        drawTextRight(canvas, S_L, POINT(1770 - 60, 2500), paint);
        drawTextRight(canvas, S_S, POINT(2000 - 60, 2500), paint);
        drawTextRight(canvas, S_H, POINT(2230 - 60, 2500), paint);
        drawTextRight(canvas, ViewUtil.getTransText("repot_smr_key", this, R.string.repot_smr_key), POINT(2350, 2500 - 70), paint);

        // Nine localized type names. Their order is the index used for the body-type drawables,
        // for bt and for the matching suggestion list further down.
        List<String> spname = new ArrayList<>();
        final String yininglian1 = ViewUtil.getTransText("recessive_obesity_key", this, R.string.recessive_obesity_key);
        final String yinning2 = ViewUtil.getTransText("fatty_key", this, R.string.fatty_key);
        final String yinning3 = ViewUtil.getTransText("obese_key", this, R.string.obese_key);
        final String yinning4 = ViewUtil.getTransText("less_muscle_key", this, R.string.less_muscle_key);
        final String yinning5 = ViewUtil.getTransText("fit_key", this, R.string.fit_key);
        final String yining6 = ViewUtil.getTransText("muscular_key", this, R.string.muscular_key);
        final String yinning7 = ViewUtil.getTransText("thin_key", this, R.string.thin_key);
        final String yinning8 = ViewUtil.getTransText("low_fat_key", this, R.string.low_fat_key);
        final String yinning9 = ViewUtil.getTransText("athletic_key", this, R.string.athletic_key);
        spname.add(yininglian1);
        spname.add(yinning2);
        spname.add(yinning3);
        spname.add(yinning4);
        spname.add(yinning5);
        spname.add(yining6);
        spname.add(yinning7);
        spname.add(yinning8);
        spname.add(yinning9);
        // Grid origin of the type cells: first cell at (1610, 1740), columns 230 px apart and rows
        // 223 px apart.
        int yy = 1490 + 250;
        int xx = dde + 60;

        int spete = bt;
        Bitmap bitmapBP;
        for (int i = 0; i < spname.size(); i++) {
            String scode = spname.get(i);
            // Every third item starts a new row. For example, i = 4 sits in row 1, column 1 at
            // (1840, 1963).
            if (i != 0) {
                if (i % 3 == 0) {
                    yy += 223;
                    xx = dde + 60;
                }
            }
            Rect sbitmapBP_s;
            // The selected body type also gets a marker point
            Bitmap bitmapPoint = null;
            // Only the cell whose index equals bt gets its own coloured drawable and the marker
            // point. If bt is outside 0 to 8, no cell is highlighted.
            if (i == spete) {
                bitmapPoint = BitmapFactory.decodeResource(context.getResources(), R.drawable.point);

                int bpid = R.drawable.bodytype_s0;
                switch (i) {
                    case 0: {
                        bpid = R.drawable.bodytype_s0;
                        break;
                    }
                    case 1: {
                        bpid = R.drawable.bodytype_s1;
                        break;
                    }
                    case 2: {
                        bpid = R.drawable.bodytype_s2;
                        break;
                    }
                    case 3: {
                        bpid = R.drawable.bodytype_s3;
                        break;
                    }
                    case 4: {
                        bpid = R.drawable.bodytype_s4;
                        break;
                    }
                    case 5: {
                        bpid = R.drawable.bodytype_s5;
                        break;
                    }

                    case 6: {
                        bpid = R.drawable.bodytype_s6;
                        break;
                    }

                    case 7: {
                        bpid = R.drawable.bodytype_s7;
                        break;
                    }

                    case 8: {
                        bpid = R.drawable.bodytype_s8;
                        break;
                    }
                    default:
                        bpid = R.drawable.bodytype_s0;
                        break;
                }

                bitmapBP = BitmapFactory.decodeResource(context.getResources(), bpid);
            } else {
                // Cells that are not selected share one drawable.
                bitmapBP = BitmapFactory.decodeResource(context.getResources(), R.drawable.bodytype_us);
            }
            sbitmapBP_s = RECT(0, 0, bitmapBP.getWidth(), bitmapBP.getHeight());
            // Each cell is 200x200. The 30x30 marker sits at (85, 30) inside the selected cell,
            // roughly centred horizontally.
            canvas.drawBitmap(bitmapBP, sbitmapBP_s, RECT(xx, yy, 200, 200), paint);
            if (bitmapPoint != null) {
                Rect sbitmapPoint = RECT(0, 0, bitmapPoint.getWidth(), bitmapPoint.getHeight());
                canvas.drawBitmap(bitmapPoint, sbitmapPoint, RECT(xx + 85, yy + 30, 30, 30), paint);
            }
            // Names containing a newline print one line per part, 50 px apart, starting at yy +
            // 100. Single-line names start 20 px lower, at yy + 120.
            String[] split1 = scode.split("\n");
            for (int c = 0; c < split1.length; c++) {
                final int typeTextColor = RGB(0x67, 0x67, 0x67);
                paint.setColor(typeTextColor);
                paint.setTextSize(LINE4_FONTSIZE());
                drawTextCenter(canvas, split1[c], POINT(xx + 100, (split1.length > 1 ? yy + 200 - 100 : yy + 200 - 100 + 20) + c * 50), paint);
            }
            xx += (230);
        }
        paint.setColor(RGB(0x67, 0x67, 0x67));
        paint.setTextSize(TITLE3_FONTSIZE());
        String repot_impedance = ViewUtil.getTransText("repot_impedance", this, R.string.repot_impedance);
        // Impedance table: a grey body 235 px high under a 73 px theme header, split by white
        // lines into six columns and three rows.
        canvas.drawText(repot_impedance, 116, 3117, paint);
        paint.setColor(THEME_COLOR2());
        canvas.drawRect(RECT(116, 3154, 1297, 235), paint);
        paint.setColor(THEME_COLOR());
        canvas.drawRect(RECT(116, 3154, 1297, 73), paint);

        paint.setColor(Color.WHITE);
        canvas.drawRect(RECT(116 + 326, 3154, 2, 234), paint);
        canvas.drawRect(RECT(116 + 532, 3154, 2, 234), paint);
        canvas.drawRect(RECT(116 + 720, 3154, 2, 234), paint);
        canvas.drawRect(RECT(116 + 914, 3154, 2, 234), paint);
        canvas.drawRect(RECT(116 + 1105, 3154, 2, 234), paint);

        canvas.drawRect(RECT(116, 3229, 1321, 2), paint);
        canvas.drawRect(RECT(116, 3307, 1321, 2), paint);

        paint.setColor(RGB(0x68, 0x68, 0x68));
        paint.setTextSize(TITLE2_FONTSIZE());
        // Row captions: the first value row is for 20 kHz and the second for 100 kHz.
        canvas.drawText("20", 116 + 40, 3289, paint);
        paint.setTextSize(LINE4_FONTSIZE());
        drawTextRight(canvas, "(kHz)", POINT(416, 3284), paint);
        paint.setColor(RGB(0x68, 0x68, 0x68));
        paint.setTextSize(TITLE2_FONTSIZE());
        canvas.drawText("100", 116 + 40, 3369, paint);
        paint.setTextSize(LINE4_FONTSIZE());
        drawTextRight(canvas, "(kHz)", POINT(416, 3364), paint);

        // Value columns are centred at 548 + 190k for five columns. Rows have baselines 3204
        // (header), 3284 and 3364.
        int _xx = 548;
        int _y = 3154 + 50;
        // Every comma-separated entry must parse as a double. Otherwise Double.parseDouble throws
        // NumberFormatException, which escapes renderReport and so initData.
        String[] split_show = adc_list.split(",");
        List<String> strings = new ArrayList<>();
        // With at least ten entries, entry 0 is scaled by 0.826. Entry 5 becomes 0.826 * entry0 -
        // 3 when it exceeds entry 0, else 0.826 * entry5. For example, 500 and 450 become 413.0
        // and 371.7.
        if (split_show.length >= 10) {
            double entry0 = Double.parseDouble(split_show[0]);
            double entry5 = Double.parseDouble(split_show[5]);
            double shown5 = (entry5 > entry0 ? DecimalUtil.formatDouble1(0.826 * entry0 - 3) : DecimalUtil.formatDouble1(0.826 * entry5));
            split_show[0] = String.valueOf(DecimalUtil.formatDouble1(0.826 * entry0));
            split_show[5] = String.valueOf(shown5);
        }

        for (int i = 0; i < split_show.length; i++) {
            double d = Double.parseDouble(split_show[i]);
            // Entries below 10 print as "--". The test runs after the rescaling above, so entries
            // 0 and 5 are judged on their scaled values.
            if (d < 10) {
                strings.add("--");
            } else {
                strings.add(split_show[i]);
            }
        }

        // Column mapping: entries 0 to 4 fill the 20 kHz row and 5 to 9 the 100 kHz row, ordered
        // trunk, right arm, left arm, left leg, right leg by index, then rearranged per label
        // below. Missing entries become empty strings.
        List<List<String>> lists = new ArrayList<>();

        List<String> strings1 = new ArrayList<>();
        strings1.add(Left_Arm);
        strings1.add(strings.size() > 2 ? strings.get(2) : "");
        strings1.add(strings.size() > 7 ? strings.get(7) : "");
        lists.add(strings1);

        List<String> strings2 = new ArrayList<>();
        strings2.add(Right_Arm);
        strings2.add(strings.size() > 1 ? strings.get(1) : "");
        strings2.add(strings.size() > 6 ? strings.get(6) : "");
        lists.add(strings2);

        List<String> strings3 = new ArrayList<>();
        strings3.add(trunk_s);
        strings3.add(strings.size() > 0 ? strings.get(0) : "");
        strings3.add(strings.size() > 5 ? strings.get(5) : "");
        lists.add(strings3);

        List<String> strings4 = new ArrayList<>();
        strings4.add(Right_Leg);
        strings4.add(strings.size() > 4 ? strings.get(4) : "");
        strings4.add(strings.size() > 9 ? strings.get(9) : "");
        lists.add(strings4);

        List<String> strings5 = new ArrayList<>();
        strings5.add(Left_leg);
        strings5.add(strings.size() > 3 ? strings.get(3) : "");
        strings5.add(strings.size() > 8 ? strings.get(8) : "");
        lists.add(strings5);

        // Each column prints its label in white on the header strip, then its two values in grey,
        // 80 px apart.
        for (int i = 0; i < lists.size(); i++) {
            List<String> stringList = lists.get(i);
            _y = 3154 + 50;
            for (int y = 0; y < 3; y++) {
                String ss = "";
                if (y < stringList.size()) {
                    ss = stringList.get(y).toString();
                }

                final int blackcolor = RGB(0x68, 0x68, 0x68);
                final int whitecolor = Color.WHITE;
                paint.setColor(y == 0 ? whitecolor : blackcolor);
                paint.setTextSize(LINE4_FONTSIZE());
                drawTextCenter(canvas, ss, POINT(_xx, _y), paint);
                _y += 80;
            }
            _xx += 190;
        }
        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        // Other indicators panel: heading, rule at y 2678, then four label/value rows
        // right-aligned at 2277.
        canvas.drawText(ViewUtil.getTransText("repot_other_indicators_key", this, R.string.repot_other_indicators_key), 1550, 2557 + 101, paint);
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawRect(RECT(1550, 2678, 687 + 123, 3), paint);

        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ViewUtil.getTransText("repot_visceral_fat_key", this, R.string.repot_visceral_fat_key), 1550 + 40, 2736 + 24, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextRight(canvas, String.format("%.1f", uvi), POINT(2277, 2736 + 24), paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ViewUtil.getTransText("repot_bmr_key", this, R.string.repot_bmr_key), 1550 + 40, 2736 + 24 + 75, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        // Basal metabolic rate was truncated to int and prints with %d.
        drawTextRight(canvas, String.format("%dkcal", bmr1), POINT(2277, 2736 + 24 + 75), paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ffbw, 1550 + 40, 2908, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextRight(canvas, String.format("%.1fkg", lbm), POINT(2277, 2908), paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawText(ViewUtil.getTransText("repot_subcutaneous_fat_key", this, R.string.repot_subcutaneous_fat_key), 1550 + 40, 2986, paint);
        paint.setTextSize(LINE3_FONTSIZE());
        paint.setColor(RGB(0x68, 0x68, 0x68));
        drawTextRight(canvas, String.format("%.1f%%", sfr), POINT(2277, 2986), paint);

        // Suggestion heading at baseline 3130 with its rule at y 3150.
        paint.setTextSize(TITLE3_FONTSIZE());
        paint.setColor(RGB(0x67, 0x67, 0x67));
        canvas.drawText(ViewUtil.getTransText("repot_suggestion_key", this, R.string.repot_suggestion_key), 1550, 2560 + 570, paint);

        paint.setColor(RGB(0x68, 0x68, 0x68));
        canvas.drawRect(RECT(1550, 3150, 687 + 123, 3), paint);

        // Suggestions follow the same nine-item order as the type names. get(spete) throws
        // IndexOutOfBoundsException unless bt is between 0 and 8.
        List<String> spname_pj = new ArrayList<>();
        final String yininglian1_pj = ViewUtil.getTransText("recessive_obesity_key_des", this, R.string.recessive_obesity_key_des);
        final String yinning2_pj = ViewUtil.getTransText("fatty_key_des", this, R.string.fatty_key_des);
        final String yinning3_pj = ViewUtil.getTransText("obese_key_des", this, R.string.obese_key_des);
        final String yinning4_pj = ViewUtil.getTransText("less_muscle_key_des", this, R.string.less_muscle_key_des);
        final String yinning5_pj = ViewUtil.getTransText("fit_key_des", this, R.string.fit_key_des);
        final String yining6_pj = ViewUtil.getTransText("muscular_key_des", this, R.string.muscular_key_des);
        final String yinning7_pj = ViewUtil.getTransText("thin_key_des", this, R.string.thin_key_des);
        final String yinning8_pj = ViewUtil.getTransText("body_report_suggestion8", this, R.string.body_report_suggestion8);
        final String yinning9_pj = ViewUtil.getTransText("athletic_key_des", this, R.string.athletic_key_des);
        spname_pj.add(yininglian1_pj);
        spname_pj.add(yinning2_pj);
        spname_pj.add(yinning3_pj);
        spname_pj.add(yinning4_pj);
        spname_pj.add(yinning5_pj);
        spname_pj.add(yining6_pj);
        spname_pj.add(yinning7_pj);
        spname_pj.add(yinning8_pj);
        spname_pj.add(yinning9_pj);

        final String _pj = spname_pj.get(spete);
        int pjH = 234;
        int pjWW = 780;
        // The suggestion is wrapped by StaticLayout at 772 px inside a 780x234 off-screen bitmap,
        // offset by (6, 10). Lines that do not fit the bitmap are clipped before it is copied
        // unscaled to (1570, 3160).
        Bitmap pjMap = Bitmap.createBitmap(pjWW, pjH, Bitmap.Config.ARGB_8888);
        Canvas pjCan = new Canvas(pjMap);
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(LINE5_FONTSIZE());
        StaticLayout msl = new StaticLayout(_pj, mTextPaint, pjMap.getWidth() - 8, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        pjCan.translate(6, 10);
        msl.draw(pjCan);
        Rect sbitmapBP2_s = RECT(0, 0, pjMap.getWidth(), pjMap.getHeight());
        canvas.drawBitmap(pjMap, sbitmapBP2_s, RECT(1550 + 20, 3160, pjMap.getWidth(), pjMap.getHeight()), paint);

        return bmp;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Keeps the original base context before the superclass handles it. The print paths use
        // this context.
        primaryBaseActivity = newBase;
        super.attachBaseContext(newBase);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 777 matches the request made by the toolbar button. A grant opens the menu sheet; a
        // denial or an empty result does nothing.
        if (requestCode == 777) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showBottomSheetDialog();
            }
        }
    }


    /**
     * Builds a new sheet from body_report_menu each time. Save, print and share each dismiss the
     * sheet first and then act on the bmp field.
     */
    private void showBottomSheetDialog() {
        btsDialog = new BottomSheetDialog(BodyDetailReportActivity.this);
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View sviewHeadRel1 = inflater1.inflate(R.layout.body_report_menu, null, false);
        View menu_save = sviewHeadRel1.findViewById(R.id.menu_save);
        View menu_print = sviewHeadRel1.findViewById(R.id.menu_print);
        View menu_share = sviewHeadRel1.findViewById(R.id.menu_share);
        sviewHeadRel1.findViewById(R.id.menu_cancel).setOnClickListener(v -> {
            if (btsDialog != null) {
                btsDialog.dismiss();
            }
        });
        menu_save.setOnClickListener(v -> {
            if (btsDialog != null) {
                btsDialog.dismiss();
            }
            saveLocal();
        });
        menu_print.setOnClickListener(v -> {
            if (btsDialog != null) {
                btsDialog.dismiss();
            }
            // The PDF is written first because doPdfPrinter hands the same cache path to
            // PdfDocumentAdapter.
            createPdf(bmp);
            doPdfPrinter(getCacheDir() + "/pdf/test1.pdf");
        });
        menu_share.setOnClickListener(v -> {
            if (btsDialog != null) {
                btsDialog.dismiss();
            }
            share();
        });
        btsDialog.setContentView(sviewHeadRel1);
        btsDialog.show();
    }

    /**
     * Round-trips the bitmap through JPEG at quality 5, returning a new, heavily compressed bitmap
     * of the same size.
     */
    private Bitmap compressQuality(Bitmap bp) {
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        bp.compress(Bitmap.CompressFormat.JPEG, 5, ba);
        byte[] byteArray = ba.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bitmap;
    }


    private void doPhotoPrint() {
        // Prints the bitmap directly in colour, scaled to fit the page. The finish callback is
        // empty.
        PrintHelper photoPrinter = new PrintHelper(primaryBaseActivity);
        photoPrinter.setColorMode(PrintHelper.COLOR_MODE_COLOR);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        photoPrinter.printBitmap("body_report.jpg - print", bmp, () -> {
        });
    }

    private void saveLocal() {
        // Delegates to ImageSaveUtil and then shows the success toast without checking any outcome
        // of the save call.
        ImageSaveUtil.saveImageToOut(this, bmp);
        ToastUtils.showShort(ViewUtil.getTransText("save_success", this, R.string.save_success));
    }

    private void share() {
        // Sends the uri from saveImageToGallery as an image/jpeg stream through a chooser. If that
        // uri is null, the stream extra is null.
        setLoadingComplete();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, ViewUtil.getTransText("share", BodyDetailReportActivity.this, R.string.share)));
    }

    /**
     * Writes a JPEG at quality 100 into the cache subfolder images/, named by the current
     * milliseconds, and sets file and uri. mkdir is enough because the folder is only one level
     * below the existing cache directory. Write errors are printed and the partial file is
     * deleted, so uri becomes null.
     */
    public void saveImageToGallery(Context context, Bitmap m) {
        // 首先保存图片
        File appDir = new File(getCacheDir(), "images/");
        // mkdir is enough because images/ is one level under the existing cache directory.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current milliseconds, so every initData writes a new file rather than
        // replacing the last.
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            m.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The uri is built after the write attempt. getFileUri returns null if the file is
        // missing, and the scan broadcast then carries no data.
        uri = getFileUri(BodyDetailReportActivity.this, file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Returns null when the file is null or missing.
     */
    private Uri getFileUri(Context context, File file) {
        Uri uri = null;
        if (file != null && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".cameraalbum.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
        }
        return uri;
    }


    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    // Standard range for the given measure type, from the user's height and sex
    private double[] getStanderRange(int type) {
        // Height in centimetres, the unit printed in the report header. Each case is a linear
        // function of height per sex.
        int height = mUser.getHeight();//身高
        // Types without a case return this array of two zeros. This class calls types 6, 9, 10 and
        // 19.
        double[] datad = new double[2];
        switch (type) {
            case 1:
                // Sex 1 takes the female coefficients; every other value takes the male ones.
                if (mUser.getSex() == 1) {
                    datad = new double[]{DecimalUtil.formatDouble1(0.568 * height - 45.212), DecimalUtil.formatDouble1(0.768 * height - 61.012)};
                } else {
                    datad = new double[]{DecimalUtil.formatDouble1(0.649 * height - 56.226), DecimalUtil.formatDouble1(0.879 * height - 76.217)};
                }
                break;
            // For example, a man of 175 cm gets 0.429 * 175 - 37.08 = 37.995 and 0.527 * 175 -
            // 45.818 = 46.407 before formatDouble1.
            case 6:
                if (mUser.getSex() == 1) {
                    datad = new double[]{DecimalUtil.formatDouble1(0.347 * height - 28.259), DecimalUtil.formatDouble1(0.417 * height - 33.328)};
                } else {
                    datad = new double[]{DecimalUtil.formatDouble1(0.429 * height - 37.08), DecimalUtil.formatDouble1(0.527 * height - 45.818)};
                }
                break;
            case 13:
                if (mUser.getSex() == 1) {
                    datad = new double[]{DecimalUtil.formatDouble1(0.136 * height - 11.01), DecimalUtil.formatDouble1(0.217 * height - 17.42)};
                } else {
                    datad = new double[]{DecimalUtil.formatDouble1(0.09 * height - 7.717), DecimalUtil.formatDouble1(0.183 * height - 15.821)};
                }

                break;
            case 9:
                if (mUser.getSex() == 1) {
                    datad = new double[]{DecimalUtil.formatDouble1(0.032 * height - 2.533), DecimalUtil.formatDouble1(0.039 * height - 3.08)};
                } else {
                    datad = new double[]{DecimalUtil.formatDouble1(0.04 * height - 3.431), DecimalUtil.formatDouble1(0.048 * height - 4.196)};
                }

                break;
            case 10:
                if (mUser.getSex() == 1) {
                    datad = new double[]{DecimalUtil.formatDouble1(0.09 * height - 6.913), DecimalUtil.formatDouble1(0.109 * height - 8.41)};
                } else {
                    datad = new double[]{DecimalUtil.formatDouble1(0.114 * height - 9.844), DecimalUtil.formatDouble1(0.139 * height - 11.969)};
                }

                break;
            case 19:
                if (mUser.getSex() == 1) {
                    datad = new double[]{DecimalUtil.formatDouble1(0.277 * height - 23.948), DecimalUtil.formatDouble1(0.337 * height - 29.096)};
                } else {
                    datad = new double[]{DecimalUtil.formatDouble1(0.345 * height - 31.515), DecimalUtil.formatDouble1(0.422 * height - 38.602)};
                }
                break;
            case 20:
                if (mUser.getSex() == 1) {
                    datad = new double[]{DecimalUtil.formatDouble1(0.467 * height - 37.426), DecimalUtil.formatDouble1(0.568 * height - 45.356)};
                } else {
                    datad = new double[]{DecimalUtil.formatDouble1(0.584 * height - 50.594), DecimalUtil.formatDouble1(0.714 * height - 61.907)};
                }
                break;
        }

        return datad;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with a DeviceModule bound to this view and injects the
        // presenter into this activity.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: views are bound first; theme, extras, language and labels are set
        // before renderReport reads them. bmp and uri must exist before the share step and the
        // image view.
        ButterKnife.bind(this);
        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, themeColor);
        toolbar.setBackgroundColor(themeColor);
        // Extras keys are "weight", "ele" and "user". renderReport dereferences all three objects
        // without a null check.
        mWt = getIntent().getParcelableExtra("weight");
        electrodeInfo = getIntent().getParcelableExtra("ele");
        mUser = getIntent().getParcelableExtra("user");
        isShare = getIntent().getBooleanExtra("isShare", false);

        lang = SpHelper.getLanguage();
        GenderStr = ViewUtil.getTransText("report_gender_key", this, R.string.report_gender_key);
        ageStr = ViewUtil.getTransText("report_age_key", this, R.string.report_age_key);
        HeightStr = ViewUtil.getTransText("report_height", this, R.string.report_height);
        WeightStr = ViewUtil.getTransText("body_report_weight", this, R.string.body_report_weight);
        timeStr = ViewUtil.getTransText("body_report_time", this, R.string.body_report_time);
        maleStr = ViewUtil.getTransText("report_male", this, R.string.report_male);
        femaleStr = ViewUtil.getTransText("report_female", this, R.string.report_female);


        // Rendering runs on the calling thread and returns the bitmap that becomes the field.
        bmp = renderReport(this);
        long timesn = System.currentTimeMillis();
        String opath = SDCardUtils.getSDCardPathByEnvironment();
        LogUtil.logV("opath", opath);
        // Writes a full-quality PNG named by timestamp to the SD card root on a separate thread.
        // IO errors are only printed, and nothing waits for the write.
        new Thread(() -> {
            File out_file = new File(opath + "/" + timesn + ".png");
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(out_file));
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

        // Must run before share(), because it sets the uri that share() sends.
        saveImageToGallery(BodyDetailReportActivity.this, bmp);

        report_print = ViewUtil.getTransText("report_print", this, R.string.report_print);
        toolbarTitle.setText(report_print);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setColorFilter(Color.WHITE);

        // With the isShare extra, the chooser opens right away, before the toolbar and image view
        // are set up.
        if (isShare) {
            share();
        }

        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageResource(R.drawable.menu_share);
        toolBarImg.setColorFilter(Color.WHITE);
        // Without write permission, the tap requests it with code 777 and
        // onRequestPermissionsResult opens the sheet once granted; with permission, the sheet
        // opens directly.
        toolBarImg.setOnClickListener(v -> {
            if (!PermissionUtil.checkWritePermission(BodyDetailReportActivity.this)) {
                ActivityCompat.requestPermissions(BodyDetailReportActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 777);
            } else {
                showBottomSheetDialog();
            }
        });
        // Shows the rendered bitmap as the last child of llEnd.
        ImageView imageView = new ImageView(BodyDetailReportActivity.this);
        imageView.setImageBitmap(bmp);
        llEnd.addView(imageView);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_body_detail_report;
    }


    private void doPdfPrinter(String str) {
        // Prints the PDF at the given path with ISO A4 media. Any exception from creating the
        // adapter or starting the job is only logged.
        PrintManager printManager = (PrintManager) primaryBaseActivity.getSystemService(Context.PRINT_SERVICE);
        try {
            PrintDocumentAdapter printDocumentAdapter = new PdfDocumentAdapter(primaryBaseActivity, str);
            printManager.print("Document", printDocumentAdapter, new PrintAttributes.Builder().
                    setMediaSize(PrintAttributes.MediaSize.ISO_A4).build());
        } catch (Exception e) {
            LogUtil.logV("doPdfPrinter", e.getLocalizedMessage());
        }
    }

    private PrintJob print(String jobName, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        // Starts PrintJobMonitorService before handing the job to PrintManager, then returns the
        // PrintJob.
        Intent intent = new Intent(this, PrintJobMonitorService.class);
        startService(intent);

        PrintManager printManager = (PrintManager) primaryBaseActivity.getSystemService(Context.PRINT_SERVICE);
        PrintJob printJob = printManager.print(jobName, adapter, attributes);

        return printJob;
    }

    private void createPdf(Bitmap _bmp) {

        // The page uses the bitmap's pixel size as its PDF page size, and the bitmap is drawn at
        // the origin unscaled.
        int pageWidth = _bmp.getWidth();
        int pageHeight = _bmp.getHeight();

        int pageNumber = 1;

        PdfDocument pdfDocument = new PdfDocument();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Canvas pdfCanvas = page.getCanvas();//得到画布，将bitmap画到上面
        pdfCanvas.drawBitmap(_bmp, 0, 0, null);
        pdfDocument.finishPage(page);


        // A fixed cache path, overwritten on every print and also saved under "testPdf" in
        // SpHelper. createOrExistsFile creates the pdf folder if needed, and the document is
        // closed in finally even when writing fails.
        String filePath = getCacheDir() + "/pdf/test1.pdf";
        SpHelper.putString("testPdf", filePath);
        FileUtils.createOrExistsFile(filePath);
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            pdfDocument.writeTo(fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            pdfDocument.close();
        }
    }

    public int FONTSIZE(int size) {
        // Doubles the nominal size for the large report bitmap, e.g. 21 becomes 42 px.
        return 2 * size;
    }

    public int RGB(int r, int g, int b) {
        // Opaque colour from three channels: RGB(0x68, 0x68, 0x68) = 0xff686868.
        return RGBA(r, g, b, 0xff);
    }

    public int RGBA(int rgb, int a) {
        // The OR with 0xff000000 sets every alpha bit, so the result is opaque for any a.
        return rgb | (a << 24) | 0xff000000;
    }

    public int RGBA(int r, int g, int b, int a) {
        // Packs the channels into ARGB. The 0xff000000 mask makes alpha 0xff whatever a is.
        return (a << 24) | 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * This and the following DeviceContract.View callbacks have empty bodies, so results or
     * messages delivered through them leave the screen unchanged.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int requestType) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data, int requestType, List<WeightInfo> weightInfoList) {

    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp data, int requestType) {

    }
}
