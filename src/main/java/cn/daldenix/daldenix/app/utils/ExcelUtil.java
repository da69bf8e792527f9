/*
 * Exports weight records to a workbook file in the app cache directory using jxl. Row 0 holds
 * fifteen bold, centred headers from getHeader. Each record fills one row below it, with weight
 * values given in the unit selected by wtUnit. Body-composition cells are filled only when bfr is
 * above zero, and heart cells only when hr is above zero; otherwise they hold "- -". The file path
 * is stored through SpHelper.putCsvPath so it can be read back after the export.
 */
package cn.daldenix.daldenix.app.utils;

import android.content.Context;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtil {

    /**
     * @param dataList  体重信息集合
     * @param fileName  输出文件的名称
     * @throws Exception
     */
    public static void writeExcel(Context context, List<WeightInfo> dataList, String fileName, User mUser, int wtUnit) throws Exception {
        // The order here matches the column indices 0 to 14 used for each data row below.
        String[] colName = new String[]{
                ViewUtil.getTransText("time", context, R.string.time),
                ViewUtil.getTransText("weight", context, R.string.weight),
                ViewUtil.getTransText("bmi", context, R.string.bmi),
                ViewUtil.getTransText("bfr", context, R.string.bfr),
                ViewUtil.getTransText("subcutaneous_fat", context, R.string.subcutaneous_fat),
                ViewUtil.getTransText("heart_rate", context, R.string.heart_rate),
                ViewUtil.getTransText("heart_index", context, R.string.heart_index),
                ViewUtil.getTransText("uvi", context, R.string.uvi),
                ViewUtil.getTransText("vwc", context, R.string.vwc),
                ViewUtil.getTransText("bsr", context, R.string.bsr),
                ViewUtil.getTransText("rom_mass", context, R.string.rom_mass),
                ViewUtil.getTransText("bm", context, R.string.bm),
                ViewUtil.getTransText("pp_mass", context, R.string.pp_mass),
                ViewUtil.getTransText("bmr", context, R.string.bmr),
                ViewUtil.getTransText("bodyAge", context, R.string.bodyAge)
        };
        LogUtil.logV("start", System.currentTimeMillis() + " ");
        // The stored path is cleared first and set to the new file's path only after its directory
        // is ready.
        SpHelper.putCsvPath("");
        String dir = context.getCacheDir() + "/daldenix_data/";
        File fileDir = new File(dir);
        // The file gets a .csv suffix, although jxl writes workbook format into it.
        File fileCSV = new File(fileDir, fileName + ".csv");
        // The directory must exist before FileOutputStream opens the file inside it.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        SpHelper.putCsvPath(fileCSV.getAbsolutePath());
        // Cells collect in the workbook and reach the stream only when book.write() runs.
        WritableWorkbook book = Workbook.createWorkbook(new FileOutputStream(fileCSV));
        // 生成名为“data”的工作表，参数0表示这是第一页
        WritableSheet sheet = book.createSheet("data", 0);
        // 在Label对象的构造子中指名单元格位置是第一列第一行(0,0)
        for (int i = 0; i < colName.length; i++) {
            // Headers go in row 0, so record i is written to row i + 1.
            sheet.addCell(new Label(i, 0, colName[i], getHeader()));
        }

        for (int i = 0; i < dataList.size(); i++) {
            WeightInfo testData = dataList.get(i);
            Label labelTime = new Label(0, i + 1, TimeFormatUtil.getExportTime(testData.getMeasured_time()));
            Label labelWeight = null;
            // wtUnit uses the same codes as AccountHelper.getUnitStr: 0 is kg, 2 is lb, and any
            // other value is formatted by CalcUtil.lbToSt from the pound weight.
            if (wtUnit == 0) {
                labelWeight = new Label(1, i + 1, DecimalUtil.formatDouble2(testData.getWeight_kg()) + "kg");
            } else if (wtUnit == 2) {
                labelWeight = new Label(1, i + 1, DecimalUtil.formatDouble2(testData.getWeight_lb()) + "lb");
            } else {
                labelWeight = new Label(1, i + 1, CalcUtil.lbToSt(testData.getWeight_lb(), 1));
            }
            Label labelBmi = new Label(2, i + 1, String.valueOf(DecimalUtil.formatDouble1(testData.getBmi())));
            Label labelBfr, labelSubcutaneousFat, labelHrHealth, labelHr, labelUva, labelWaterContent, labelBasalMetabolism, labelBodyMuscles, labelProteins,
                    labelPp, labelBmr, labelBodyAge;
            // A bfr above zero is the test for body-composition data, which covers columns 3, 4
            // and 7 to 14; heart columns 5 and 6 are decided separately by hr.
            if (testData.getBfr() > 0) {//有体脂数据
                labelBfr = new Label(3, i + 1, DecimalUtil.formatDouble1(testData.getBfr()) + "%");
                labelSubcutaneousFat = new Label(4, i + 1, DecimalUtil.formatDouble1(testData.getSfr()) + "%");
                labelUva = new Label(7, i + 1, "" + DecimalUtil.formatDouble1(testData.getUvi()));
                labelWaterContent = new Label(8, i + 1, DecimalUtil.formatDouble1(testData.getVwc()) + "%");
                labelBasalMetabolism = new Label(9, i + 1, DecimalUtil.formatDouble1(testData.getRosm()) + "%");
                //具体检测数据的单位换算
                if (wtUnit == 0) {
                    // Muscle mass is rom as a percentage of weight, e.g. rom 40 at 70 kg gives
                    // 28.0kg.
                    labelBodyMuscles = new Label(10, i + 1, DecimalUtil.formatDouble2(testData.getRom() * testData.getWeight_kg() / 100) + "kg");
                } else if (wtUnit == 2) {
                    labelBodyMuscles = new Label(10, i + 1, DecimalUtil.formatDouble2(testData.getRom() * testData.getWeight_lb() / 100) + "lb");
                } else {
                    double temp = DecimalUtil.formatDouble2(testData.getRom() * testData.getWeight_lb() / 100);
                    labelBodyMuscles = new Label(10, i + 1, CalcUtil.lbToSt(temp, 1));
                }
                if (wtUnit == 0) {
                    labelProteins = new Label(11, i + 1, DecimalUtil.formatDouble2(testData.getBm()) + "kg");
                } else if (wtUnit == 2) {
                    // The lb branch passes bm through CalcUtil.kgToGetStLb and rounds to one
                    // decimal, while the kg branch shows bm itself to two decimals.
                    labelProteins = new Label(11, i + 1, DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(testData.getBm())) + "lb");
                } else {
                    double temp = DecimalUtil.formatDouble2(CalcUtil.kgToGetStLb(testData.getBm()));
                    labelProteins = new Label(11, i + 1, CalcUtil.lbToSt(temp, 1));
                }
                labelPp = new Label(12, i + 1, DecimalUtil.formatDouble1(testData.getPp()) + "%");
                labelBmr = new Label(13, i + 1, DecimalUtil.formatDouble1(testData.getBmr()) + "kcal");
                // Body age is written without rounding or a unit.
                labelBodyAge = new Label(14, i + 1, String.valueOf(testData.getBodyage()));
            } else {
                // Both branches assign every label, so every row gets all fifteen cells.
                labelBfr = new Label(3, i + 1, "- -");
                labelSubcutaneousFat = new Label(4, i + 1, "- -");
                labelUva = new Label(7, i + 1, "- -");
                labelWaterContent = new Label(8, i + 1, "- -");
                labelBasalMetabolism = new Label(9, i + 1, "- -");
                labelBodyMuscles = new Label(10, i + 1, "- -");
                labelProteins = new Label(11, i + 1, "- -");
                labelPp = new Label(12, i + 1, "- -");
                labelBmr = new Label(13, i + 1, "- -");
                labelBodyAge = new Label(14, i + 1, "- -");

            }
            if (testData.getHr() > 0) {
                String unit = ViewUtil.getTransText("bpm", context, R.string.bpm);
                labelHr = new Label(5, i + 1, testData.getHr() + unit);
                // The heart value uses the user's height and the weight in kg, so mUser must be
                // non-null whenever a record has hr above zero.
                double hrHealthValue = NewHealthRange.getHeartHealthValue(testData.getHr(), mUser.getHeight(), testData.getWeight_kg());
                // The heart value is appended without rounding.
                labelHrHealth = new Label(6, i + 1, hrHealthValue + "L/Min/M²");

            } else {
                labelHr = new Label(5, i + 1, "- -");
                labelHrHealth = new Label(6, i + 1, "- -");
            }
            //添加数据至行
            sheet.addCell(labelTime);
            sheet.addCell(labelWeight);
            sheet.addCell(labelBmi);
            sheet.addCell(labelBfr);
            sheet.addCell(labelSubcutaneousFat);
            sheet.addCell(labelHr);
            sheet.addCell(labelHrHealth);
            sheet.addCell(labelUva);
            sheet.addCell(labelWaterContent);
            sheet.addCell(labelBasalMetabolism);
            sheet.addCell(labelBodyMuscles);
            sheet.addCell(labelProteins);
            sheet.addCell(labelPp);
            sheet.addCell(labelBmr);
            sheet.addCell(labelBodyAge);


        }
        // write() emits all cells to the file and close() then releases the output stream; the
        // start and end log lines bracket the export time.
        book.write();
        book.close();
        LogUtil.logV("end", System.currentTimeMillis() + " ");

    }

    /**
     * excel头部格式，粗体居中
     */
    public static WritableCellFormat getHeader() {
        // Each call builds a new format: Times 10pt bold black, centred both ways. A
        // WriteException is only printed, and the format is still returned without that setting.
        WritableFont font = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD);// 定义字体
        try {
            font.setColour(Colour.BLACK);// 黑色字体
        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(Alignment.CENTRE);// 左右居中
            format.setVerticalAlignment(VerticalAlignment.CENTRE);// 上下居中
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;

    }


}
