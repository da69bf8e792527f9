/*
 * Shows a body-composition report and lets the user save, print or share it. onCreate reads the
 * measurement, electrode and user parcelables from the launching Intent. It builds a ReportInfo
 * through getReportInfo and renders it once with DrawReport into bitmapReport, which the save,
 * print and share paths all read. The toolbar share icon first checks write permission. If it is
 * missing, it requests it with code 777, and onRequestPermissionsResult opens the action sheet
 * once the permission is granted. Print writes the bitmap to a one-page PDF in the cache and hands
 * it to PrintManager. Share writes a JPEG to the cache and sends its Uri through a chooser.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.ImageSaveUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.PermissionUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightExtInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.PdfDocumentAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.icomon.report.DrawReport;
import com.icomon.report.ReportInfo;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ReportShowActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate injects the four view fields, so they stay null until that call
     * and nothing may touch them earlier.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read once in onCreate and used for the status bar and toolbar, then copied into the report
     * so the drawing uses the same color.
     */
    private int nThemeColor;
    /**
     * Holds the current action sheet so that opening a new one can dismiss the previous one first.
     */
    private BottomSheetDialog dialogOperate;
    private WeightInfo weightInfo;
    private ElectrodeInfo electrodeInfo;
    private User user;
    /**
     * Rendered once in onCreate. Save, print and share each check that it is non-null and not
     * recycled before using it.
     */
    private Bitmap bitmapReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views take its style. It is set a
        // second time after binding.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        setContentView(R.layout.act_report_show);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        nThemeColor = SpHelper.getThemeColor();
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        StatuBarUtil.setStatuBarColor(this, nThemeColor);
        toolbarTitle.setText(ViewUtil.getTransText("report_print", this, R.string.report_print));
        toolbarTitle.setTextColor(Color.WHITE);
        toolbar.setBackgroundColor(this.nThemeColor);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageResource(R.drawable.menu_share);
        toolBarImg.setColorFilter(Color.WHITE);
        back.setColorFilter(Color.WHITE);
        // Permission is checked on every tap. The request code 777 must equal the one tested in
        // onRequestPermissionsResult, or the sheet will never open after a grant.
        toolBarImg.setOnClickListener(v -> {
            if (!PermissionUtil.checkWritePermission(this)) {
                ActivityCompat.requestPermissions(ReportShowActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        777);
            } else {
                showOperateDialog();
            }
        });

        // The keys "weight", "ele" and "user" must match the ones the caller put into the Intent.
        weightInfo = getIntent().getParcelableExtra("weight");
        electrodeInfo = getIntent().getParcelableExtra("ele");
        user = getIntent().getParcelableExtra("user");
        // If any extra is missing, the screen closes and returns before rendering, so
        // getReportInfo never runs with a null weightInfo or user.
        if (weightInfo == null || electrodeInfo == null || user == null) {
            LogUtil.logV("ReportShowActivity", "something is null");
            onBackPressed();
            return;
        }
        // The report is drawn with the current translation map from GreenDaoManager, cast to the
        // raw HashMap that DrawReport.init takes. The result is kept for the later actions and
        // shown in the PhotoView.
        bitmapReport = (DrawReport.getInstance().init(this, (HashMap) GreenDaoManager.getCurTrans(), getReportInfo())).renderReport();
        ((PhotoView) findViewById(R.id.pv)).setImageBitmap(bitmapReport);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since one permission was requested. On denial nothing
        // happens, and the user can tap the icon again to be asked again.
        if (requestCode == 777) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showOperateDialog();
            }
        }
    }

    /**
     * Each menu action dismisses the sheet before running, so the sheet is gone before a chooser,
     * the print UI or a toast appears.
     */
    private void showOperateDialog() {
        dismissOperateDialog();
        dialogOperate = new BottomSheetDialog(this);
        View dialView = LayoutInflater.from(this).inflate(R.layout.body_report_menu, null, false);
        TextView menuSave = dialView.findViewById(R.id.menu_save);
        TextView menuPrint = dialView.findViewById(R.id.menu_print);
        TextView menuShare = dialView.findViewById(R.id.menu_share);
        TextView menuCancel = dialView.findViewById(R.id.menu_cancel);
        // Labels come from ViewUtil.getTransText, which takes a translation key and a fallback
        // string resource.
        menuSave.setText(ViewUtil.getTransText("save_to_local", this, R.string.save_to_local));
        menuPrint.setText(ViewUtil.getTransText("print", this, R.string.print));
        menuShare.setText(ViewUtil.getTransText("share", this, R.string.share));
        menuCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
        menuCancel.setOnClickListener(v -> dismissOperateDialog());
        menuSave.setOnClickListener(v -> {
            dismissOperateDialog();
            saveLocal();
        });
        menuPrint.setOnClickListener(v -> {
            dismissOperateDialog();
            print();
        });
        menuShare.setOnClickListener(v -> {
            dismissOperateDialog();
            share();
        });
        dialogOperate.setContentView(dialView);
        dialogOperate.show();
    }

    /**
     * Null-safe. The field is not reset after dismissing, so it keeps pointing at the last sheet.
     */
    private void dismissOperateDialog() {
        if (dialogOperate != null) {
            dialogOperate.dismiss();
        }
    }

    /**
     * Does nothing when the bitmap is missing or recycled, and in that case no toast is shown.
     */
    private void saveLocal() {
        if (bitmapReport != null && !bitmapReport.isRecycled()) {
            ImageSaveUtil.saveImageToOut(this, bitmapReport);
            ToastUtils.showShort(ViewUtil.getTransText("save_success", this, R.string.save_success));
        }
    }

    /**
     * Writes a fresh JPEG each time and shares its Uri; stops silently when no Uri could be made.
     */
    private void share() {
        if (bitmapReport != null && !bitmapReport.isRecycled()) {
            Uri imageUri = saveImageToGallery(bitmapReport);
            // A null Uri means no file exists after the write attempt, as happens when the output
            // file could not be opened.
            if (imageUri == null) return;
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The MIME type matches the JPEG format that saveImageToGallery writes.
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, ViewUtil.getTransText("share", this, R.string.share)));
        }
    }

    /**
     * Writes a full-quality JPEG, named by the current millisecond, under the app cache. If the
     * file was not created or not fully written, the returned Uri is null.
     */
    private Uri saveImageToGallery(Bitmap bitmap) {
        // mkdir creates only the last path level, which is enough here because getCacheDir already
        // exists.
        File outDir = new File(getCacheDir(), "images/");
        if (!outDir.exists()) {
            outDir.mkdir();
        }
        // The name is the current millisecond plus ".jpg", so two shares within the same
        // millisecond would write to the same file.
        String imagePath = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(outDir, imagePath);
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // Quality 100 is the maximum JPEG quality, which gives the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            imageFile.delete();
        }
        return getFileUri(this, imageFile);
    }

    /**
     * Returns null when the file is null or missing. From API 24 onward a content Uri is built
     * through FileProvider, with the authority being the package name plus
     * ".cameraalbum.fileprovider", because passing file Uris to other apps throws
     * FileUriExposedException there. getUriForFile needs a provider declared with that authority
     * that covers the cache images path. Older versions use a plain file Uri.
     */
    private Uri getFileUri(Context mContext, File file) {
        if (file != null && file.exists()) {
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".cameraalbum.fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            return imageUri;
        }
        return null;
    }

    /**
     * The PDF always goes to the fixed path pdf/test1.pdf in the cache and is overwritten on each
     * print. The existence check skips printing when createPdf deleted the file after a failed
     * write.
     */
    private void print() {
        if (bitmapReport != null && !bitmapReport.isRecycled()) {
            createPdf(bitmapReport);
            if (new File(getCacheDir() + "/pdf/test1.pdf").exists()) {
                doPdfPrinter(getCacheDir() + "/pdf/test1.pdf");
            }
        }
    }

    /**
     * PdfDocumentAdapter supplies the file at pdfPath to the print framework, and the job defaults
     * to A4 paper. Any exception from print is only logged, so the user sees no error.
     */
    private void doPdfPrinter(String pdfPath) {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        try {
            printManager.print("Document", new PdfDocumentAdapter(this, pdfPath),
                    new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build());
        } catch (Exception e) {
            LogUtil.logV("doPdfPrinter", e.getLocalizedMessage());
        }
    }

    /**
     * Makes a single page the same size as the bitmap, using its pixel count as page points, and
     * draws the bitmap unscaled at the origin. For example, a 1080 by 3000 bitmap gives a 1080 by
     * 3000 page.
     */
    private void createPdf(Bitmap bitmap) {
        PdfDocument pdfDocument = new PdfDocument();
        //页面信息
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
        //生成PDF页面
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        page.getCanvas().drawBitmap(bitmap, 0, 0, null);
        //完成一页
        pdfDocument.finishPage(page);
        // The path must match the one print() checks and passes on. It is also stored under
        // "testPdf" in SpHelper.
        String filePath = getCacheDir() + "/pdf/test1.pdf";
        SpHelper.putString("testPdf", filePath);
        // createOrExistsFile also creates the missing pdf directory, which FileOutputStream would
        // not do.
        FileUtils.createOrExistsFile(filePath);
        // try-with-resources closes the stream. On failure the file is deleted, so print() sees no
        // file and skips the print job.
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            pdfDocument.writeTo(fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            new File(filePath).delete();
        } catch (IOException e) {
            e.printStackTrace();
            new File(filePath).delete();
        } finally {
            // The document is closed whether or not the write succeeded.
            pdfDocument.close();
        }
    }

    /**
     * Needs non-null weightInfo, user and electrodeInfo, as onCreate guarantees. It combines the
     * measurement, the optional extended JSON, the user profile and the saved account units. As a
     * side effect it overwrites weightInfo's kg weight when an account exists.
     */
    private ReportInfo getReportInfo() {
        String lang = SpHelper.getLanguage();
        WeightExtInfo weightExtInfo = null;
        // Empty ext_data, or JSON that GsonUtil turns into null, leads to a default WeightExtInfo.
        // The range and standard fields then take that object's defaults.
        if (!TextUtils.isEmpty(weightInfo.getExt_data())) {
            weightExtInfo = GsonUtil.jsonToWeightExtInfo(weightInfo.getExt_data());
            LogUtil.logV("ReportShowActivity", "getReportInfo weightExtInfo:" + weightInfo.getExt_data());
        }
        if (weightExtInfo == null) {
            weightExtInfo = new WeightExtInfo();
        }
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setTheme_color(nThemeColor);
        reportInfo.setUser_name(user.getNickname());
        // Sex value 1 maps to the first constant and any other value to the second.
        reportInfo.setUser_gander(user.getSex() == 1 ? 23456 : 123456);
        reportInfo.setTest_time(TimeFormatUtil.getYearMonthDayHHmm(weightInfo.getMeasured_time()));
        reportInfo.setUser_age(CalcAge.getAge(user.getBirthday()));
        reportInfo.setUser_height_cm(user.getHeight());
        // Without a saved account, the unit and decimal fields stay unset and weight_kg keeps its
        // stored value.
        AccountInfo accountInfo = AccountHelper.loadAccount();
        if (accountInfo != null) {
            reportInfo.setWeightDecimal(UnitUtil.getPoint(weightInfo, accountInfo.getWeight_unit()));
            reportInfo.setUnit_height(accountInfo.getRuler_unit());
            reportInfo.setUnit_weight(accountInfo.getWeight_unit());
            double weight;
            // Unit 0, or no positive lb reading, keeps the kg value. Otherwise kg is recomputed
            // from lb, for example 154.0 / 2.2046226 gives about 69.85 kg. It is written back into
            // weightInfo so every mass below uses it.
            if (accountInfo.getWeight_unit() == 0 || weightInfo.getWeight_lb() <= 0) {
                weight = weightInfo.getWeight_kg();
            } else {
                weight = weightInfo.getWeight_lb() / 2.2046226;
            }
            weightInfo.setWeight_kg(weight);
        }
        reportInfo.setWeight_kg(weightInfo.getWeight_kg());
        reportInfo.setWeight_lb(weightInfo.getWeight_lb());
        //目标体重区域
        reportInfo.setRange_weight_kg(new double[]{weightExtInfo.getWeightMin(), weightExtInfo.getWeightMax()});/*体重*/
        // Each mass is a percentage of body weight, for example bfr 20 at 70 kg gives 20 * 70 /
        // 100 = 14 kg. The protein, water, muscle and skeletal muscle masses below follow the same
        // pattern.
        reportInfo.setFat_mass(weightInfo.getBfr() * weightInfo.getWeight_kg() / 100);/*体脂量=体脂率*体重*/
        reportInfo.setRange_fat_mass(new double[]{weightExtInfo.getBfmMin(), weightExtInfo.getBfmMax()});
        reportInfo.setBm_mass(weightInfo.getBm());/*骨量*/
        reportInfo.setRange_bm_mass(new double[]{weightExtInfo.getBoneMin(), weightExtInfo.getBoneMax()});
        reportInfo.setPp_mass(weightInfo.getPp() * weightInfo.getWeight_kg() / 100);/*蛋白质量=蛋白质率*体重*/
        reportInfo.setRange_pp_mass(new double[]{weightExtInfo.getProteinMassMin(), weightExtInfo.getProteinMassMax()});
        reportInfo.setBody_water_mass(weightInfo.getVwc() * weightInfo.getWeight_kg() / 100);/*体水分量=vwc*体重*/
        reportInfo.setRange_body_water_mass(new double[]{weightExtInfo.getWaterMassMin(), weightExtInfo.getWaterMassMax()});
        reportInfo.setMuscle_mass(weightInfo.getRom() * weightInfo.getWeight_kg() / 100);/*肌肉量=肌肉率*体重*/
        reportInfo.setRange_muscle_mass(new double[]{weightExtInfo.getMuscleMassMin(), weightExtInfo.getMuscleMassMax()});
        reportInfo.setSkeletal_muscle_mass(weightInfo.getRosm() * weightInfo.getWeight_kg() / 100);/*骨骼肌质量=骨骼肌率*体重*/
        reportInfo.setRange_skeletal_muscle_mass(new double[]{weightExtInfo.getSmmMin(), weightExtInfo.getSmmMax()});
        // The body score is truncated toward zero, so 79.9 becomes 79.
        reportInfo.setBody_score((int) weightExtInfo.getBodyScore());
        reportInfo.setWeight_target(weightExtInfo.getTargetWeight());
        reportInfo.setWeight_control(weightExtInfo.getWeightControl());
        reportInfo.setFat_mass_control(weightExtInfo.getBfmControl());
        reportInfo.setMuscle_mass_control(weightExtInfo.getFfmControl());
        reportInfo.setBmi(weightInfo.getBmi());
        // ReportRangeUtil.getStanderRange picks the indicator by its third argument, 2 here and 3
        // for BFR below, and also uses language, user and measurement.
        reportInfo.setRange_bmi(ReportRangeUtil.getStanderRange(lang, user, 2, weightInfo));
        reportInfo.setBfr(weightInfo.getBfr());
        reportInfo.setRange_bfr(ReportRangeUtil.getStanderRange(lang, user, 3, weightInfo));
        reportInfo.setObesity(weightExtInfo.getObesityDegree());
        reportInfo.setRange_obesity(ReportRangeUtil.getObesityDegreeRange()); //肥胖
        reportInfo.setBody_type(weightExtInfo.getBodyType()); //体型
        // The visceral fat grade is truncated to an int, the same as the body score.
        reportInfo.setVisceral_fat_grade((int) weightInfo.getUvi()); //内脏脂肪等级
        reportInfo.setBmr(weightInfo.getBmr()); //基础代谢
        // This depends on setFat_mass having run above. For example, 70 kg minus 14 kg of fat
        // gives 56 kg.
        reportInfo.setFat_free_body_weight(weightInfo.getWeight_kg() - reportInfo.getFat_mass()); //去脂体重
        reportInfo.setSubcutaneous_fat(weightInfo.getSfr()); //皮下脂肪
        reportInfo.setSmi(weightExtInfo.getSmi()); //骨骼肌指数
        reportInfo.setBody_age(weightInfo.getBodyage());
        reportInfo.setWeight_standard(weightExtInfo.getWeightStandard());
        reportInfo.setSkeletal_muscle_standard(weightExtInfo.getSmmStandard());
        reportInfo.setFat_mass_standard(weightExtInfo.getBfmStandard());
        reportInfo.setBmi_standard(weightExtInfo.getBmiStandard());
        reportInfo.setBfr_standard(weightExtInfo.getBfpStandard());
        // Each segmental value falls back to 0 when electrodeInfo is null. The 0f literal widens
        // to a double.
        double rh_bfr = electrodeInfo == null ? 0f : electrodeInfo.getRh_bfr();
        double right_arm_kg = electrodeInfo == null ? 0f : electrodeInfo.getRight_arm_kg();
        double lh_bfr = electrodeInfo == null ? 0f : electrodeInfo.getLh_bfr();
        double left_arm_kg = electrodeInfo == null ? 0f : electrodeInfo.getLeft_arm_kg();
        double torso_bfr = electrodeInfo == null ? 0f : electrodeInfo.getTorso_bfr();
        double all_body_kg = electrodeInfo == null ? 0f : electrodeInfo.getAll_body_kg();
        double rf_bfr = electrodeInfo == null ? 0f : electrodeInfo.getRf_bfr();
        double right_leg_kg = electrodeInfo == null ? 0f : electrodeInfo.getRight_leg_kg();
        double lf_bfr = electrodeInfo == null ? 0f : electrodeInfo.getLf_bfr();
        double left_leg_kg = electrodeInfo == null ? 0f : electrodeInfo.getLeft_leg_kg();
        double rh_rom = electrodeInfo == null ? 0f : electrodeInfo.getRh_rom();
        double right_arm_muscle_kg = electrodeInfo == null ? 0f : electrodeInfo.getRight_arm_muscle_kg();
        double lh_rom = electrodeInfo == null ? 0f : electrodeInfo.getLh_rom();
        double left_arm_muscle_kg = electrodeInfo == null ? 0f : electrodeInfo.getLeft_arm_muscle_kg();
        double torso_rom = electrodeInfo == null ? 0f : electrodeInfo.getTorso_rom();
        double all_body_muscle_kg = electrodeInfo == null ? 0f : electrodeInfo.getAll_body_muscle_kg();
        double rf_rom = electrodeInfo == null ? 0f : electrodeInfo.getRf_rom();
        double right_leg_muscle_kg = electrodeInfo == null ? 0f : electrodeInfo.getRight_leg_muscle_kg();
        double lf_rom = electrodeInfo == null ? 0f : electrodeInfo.getLf_rom();
        double left_leg_muscle_kg = electrodeInfo == null ? 0f : electrodeInfo.getLeft_leg_muscle_kg();
        //++++BFR+++++++++++++++
        reportInfo.setLeft_arm_fat_weight(left_arm_kg);
        reportInfo.setLeft_arm_fat_rate(lh_bfr);
        reportInfo.setRight_arm_fat_weight(right_arm_kg);
        reportInfo.setRight_arm_fat_rate(rh_bfr);
        reportInfo.setTrunk_fat_weight(all_body_kg);
        reportInfo.setTrunk_fat_rate(torso_bfr);
        reportInfo.setLeft_leg_fat_weight(left_leg_kg);
        reportInfo.setLeft_leg_fat_rate(lf_bfr);
        reportInfo.setRight_leg_fat_weight(right_leg_kg);
        reportInfo.setRight_leg_fat_rate(rf_bfr);
        //++++ROM+++++++++
        reportInfo.setLeft_arm_muscle_weight(left_arm_muscle_kg);
        reportInfo.setLeft_arm_muscle_rate(lh_rom);
        reportInfo.setRight_arm_muscle_weight(right_arm_muscle_kg);
        reportInfo.setRight_arm_muscle_rate(rh_rom);
        reportInfo.setTrunk_muscle_weight(all_body_muscle_kg);
        reportInfo.setTrunk_muscle_rate(torso_rom);
        reportInfo.setLeft_leg_muscle_weight(left_leg_muscle_kg);
        reportInfo.setLeft_leg_muscle_rate(lf_rom);
        reportInfo.setRight_leg_muscle_weight(right_leg_muscle_kg);
        reportInfo.setRight_leg_muscle_rate(rf_rom);
        // The segmental fat and trunk/leg muscle ranges take no arguments, while the arm muscle
        // range depends on the user.
        reportInfo.setRange_segmental_fat(ReportRangeUtil.getSegmentalFatRange());
        reportInfo.setRange_segmental_muscle_arm(ReportRangeUtil.getSegmentalMuscleArmRange(user));
        reportInfo.setRange_segmental_muscle_trunk_leg(ReportRangeUtil.getSegmentalMuscleTrunkLegRange());
        // DataUtil.adcListStrToList parses the stored adc_list string into doubles, which
        // getImpsShow then reorders for display.
        reportInfo.setImpedance(getImpsShow(DataUtil.adcListStrToList(weightInfo.getAdc_list())));
        return reportInfo;
    }

    /**
     * Needs a non-null list. Only a list of exactly 10 values is processed, and any other size
     * returns ten zeros.
     */
    private double[] getImpsShow(List<Double> imps) {
        double[] impsShow = new double[10];
        if (imps.size() == 10) {
            // reorder the measured impedances into report display order
            impsShow[0] = imps.get(2);
            impsShow[1] = imps.get(1);
            impsShow[2] = imps.get(0);

            impsShow[3] = imps.get(4);
            impsShow[4] = imps.get(3);

            impsShow[5] = imps.get(7);
            impsShow[6] = imps.get(6);
            impsShow[7] = imps.get(5);
            impsShow[8] = imps.get(9);
            impsShow[9] = imps.get(8);

            // After reordering, bothHand is input 0 and bathFoot is input 5. Both are read before
            // slots 2 and 7 are overwritten.
            double bothHand = impsShow[2];
            double bathFoot = impsShow[7];
            double trunk;
            // Before formatting: with bothHand 500 and bathFoot 520, the foot is larger, so slot 7
            // becomes 500 * 0.826 - 3 = 410. With bathFoot 400 it would be 400 * 0.826 = 330.4.
            // Slot 2 is always 500 * 0.826 = 413.
            if (bathFoot > bothHand) {
                trunk = DecimalUtil.formatDouble1(bothHand * 0.826 - 3);
            } else {
                trunk = DecimalUtil.formatDouble1(bathFoot * 0.826);
            }
            impsShow[2] = DecimalUtil.formatDouble1(bothHand * 0.826);
            impsShow[7] = trunk;

            // Runs DecimalUtil.formatDouble1 over every slot, so the copied values get the same
            // formatting as the two derived ones. Slots 2 and 7 are formatted twice.
            for (int i = 0; i < 10; ++i) {
                impsShow[i] = DecimalUtil.formatDouble1(impsShow[i]);
            }
        }

        // All zeros when the input did not have exactly 10 values.
        return impsShow;
    }
}
