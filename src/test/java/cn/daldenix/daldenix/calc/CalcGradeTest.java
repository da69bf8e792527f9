/*
 * Pins the pure calculators to worked numbers: BMI, age and months from a birthday string, date
 * reformatting, body-fat and muscle grades, the Korean status labels, and model detection from a
 * weight record. In these cases a grade of 0 lies below the first bound, 1 is standard and 2 is
 * high. Birthdays are built relative to today, so the expected ages hold on any run date.
 */
package cn.daldenix.daldenix.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalcGradeTest {

    /**
     * Moves today back by whole years and then forward by extraDays, formatted as yyyy-MM-dd. A
     * positive extraDays leaves the birthday that many days short of the full year.
     */
    private static String birthdayYearsAgo(int years, int extraDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, extraDays);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    @Test
    public void bmiIsWeightOverHeightSquaredToOneDecimal() {
        // 70 / 1.7² = 24.22 → 24.2; 51.2 / 1.6² = 20.0
        assertEquals(24.2, CalcBmiGrade.getBmi(170, 70), 1e-9);
        assertEquals(20.0, CalcBmiGrade.getBmi(160, 51.2), 1e-9);
        // A zero height gives 0 rather than an infinite result.
        assertEquals(0, CalcBmiGrade.getBmi(0, 70), 1e-9);
    }

    @Test
    public void ageCountsWholeYearsFromTheBirthday() {
        assertEquals(30, CalcAge.getAge(birthdayYearsAgo(30, 0)));
        // One day short of the 30th birthday still counts as 29.
        assertEquals(29, CalcAge.getAge(birthdayYearsAgo(30, 1)));
        assertEquals(0, CalcAge.getAge(""));
        // An empty string and a date not in yyyy-MM-dd form both give 0.
        assertEquals(0, CalcAge.getAge("15/01/2020"));
    }

    @Test
    public void monthsCountOnlyWhenTheDayIsReached() {
        // Only the day of the month differs between the two instants, 14 and 15 March 2021.
        long before = new GregorianCalendar(2021, Calendar.MARCH, 14, 12, 0).getTimeInMillis();
        long on = new GregorianCalendar(2021, Calendar.MARCH, 15, 12, 0).getTimeInMillis();
        // 1 year 2 months, less one because the 15th is not reached yet
        assertEquals(13, CalcAge.getMonthByBirthday("2020-01-15", before));
        // On the 15th the count is 14: 12 months from 2020 to 2021, plus March minus January.
        assertEquals(14, CalcAge.getMonthByBirthday("2020-01-15", on));
    }

    @Test
    public void birthdayIsShownMonthFirst() {
        // yyyy-MM-dd becomes MM/dd/yyyy, and empty input stays empty.
        assertEquals("01/05/1995", CalcAge.dateFormatCnToUs("1995-01-05"));
        assertEquals("", CalcAge.dateFormatCnToUs(""));
    }

    @Test
    public void bodyAgeShowsWholeYearsOrTheRealAge() {
        // A non-zero body age is truncated, 31.7 to 31, and zero falls back to the age from the
        // birthday.
        assertEquals(31, CalcAge.getDisplayAge(birthdayYearsAgo(30, 0), 31.7f));
        assertEquals(30, CalcAge.getDisplayAge(birthdayYearsAgo(30, 0), 0));
    }

    @Test
    public void bodyFatGradeFollowsTheAgeTable() {
        // bfa type 1, man: under 30 {10, 21, 26}, from 30 {11, 22, 27}; high from the second bound
        assertEquals(0, CalcBfrGrade.getBfrGrade(1, 0, 29, 9.9, KoScaleType.UNKNOW));
        // The lower bound belongs to the standard grade, so 10 gives 1, while the second bound,
        // 21, already gives high.
        assertEquals(1, CalcBfrGrade.getBfrGrade(1, 0, 29, 10, KoScaleType.UNKNOW));
        assertEquals(2, CalcBfrGrade.getBfrGrade(1, 0, 29, 21, KoScaleType.UNKNOW));
        // At 30 the table moves up by one, so 21 drops back to standard and 10.5 falls below the
        // new lower bound of 11.
        assertEquals(1, CalcBfrGrade.getBfrGrade(1, 0, 30, 21, KoScaleType.UNKNOW));
        assertEquals(0, CalcBfrGrade.getBfrGrade(1, 0, 30, 10.5, KoScaleType.UNKNOW));
        // woman under 30 {16, 24, 30}
        assertEquals(1, CalcBfrGrade.getBfrGrade(1, 1, 25, 23.9, KoScaleType.UNKNOW));
        assertEquals(2, CalcBfrGrade.getBfrGrade(1, 1, 25, 24, KoScaleType.UNKNOW));
        // bfa type 2, man {6, 13, 17, 25}: athletes to acceptable are standard, high from 25
        assertEquals(1, CalcBfrGrade.getBfrGrade(2, 0, 40, 24.9, KoScaleType.UNKNOW));
        // For bfa type 2 the first three bounds form one standard band, and only the fourth bound,
        // 25, starts high.
        assertEquals(2, CalcBfrGrade.getBfrGrade(2, 0, 40, 25, KoScaleType.UNKNOW));
    }

    @Test
    public void txBodyFatGradeUsesTheT8v2Table() {
        // man {6, 14, 18, 25}: acceptable up to 25, not the common {11, 22, 27}
        assertEquals(1, CalcBfrGrade.getBfrGrade(1, 0, 40, 24.9, KoScaleType.TX));
        // Under the common table for age 40, 24.9 would already be high from 22.
        assertEquals(2, CalcBfrGrade.getBfrGrade(1, 0, 40, 25, KoScaleType.TX));
    }

    @Test
    public void muscleGradeTreatsBothBoundsAsStandard() {
        // man {60, 74}, woman {56, 70}
        assertEquals(0, CalcBfrGrade.getRomGrade(0, 59.9));
        assertEquals(1, CalcBfrGrade.getRomGrade(0, 60));
        // Unlike body fat, the upper bound 74 is still standard, and only values above it are
        // high.
        assertEquals(1, CalcBfrGrade.getRomGrade(0, 74));
        assertEquals(2, CalcBfrGrade.getRomGrade(0, 74.1));
        // For a woman the upper bound is 70, so 70.1 is high.
        assertEquals(2, CalcBfrGrade.getRomGrade(1, 70.1));
    }

    @Test
    public void koreanStatusTextsSplitAtTwoBounds() {
        // 60 kg man: bone mass {0.0345, 0.037} × 60 = {2.07, 2.22}
        double[] bm = KoreaUtil.getBmRang(60, 0);
        String[] labels = KoreaUtil.getBmKoUnKnowStatusString();
        // The lower bound 2.07 takes the middle label, and the upper bound 2.22 already takes the
        // third; muscle below splits the same way.
        assertEquals("낮음", NewHealthRange.getBmKoUnKnowStatusRsId(2.06, bm, labels));
        assertEquals("표준", NewHealthRange.getBmKoUnKnowStatusRsId(2.07, bm, labels));
        assertEquals("높음", NewHealthRange.getBmKoUnKnowStatusRsId(2.22, bm, labels));
        double[] rom = {46.9, 51.64};
        assertEquals("낮음", NewHealthRange.getRomStatusRsId(rom, 46.89, null, KoScaleType.UNKNOW, true));
        assertEquals("표준", NewHealthRange.getRomStatusRsId(rom, 46.9, null, KoScaleType.UNKNOW, true));
        // The upper bound still yields the third label when the scale type and the last flag
        // change.
        assertEquals("높음", NewHealthRange.getRomStatusRsId(rom, 51.64, null, KoScaleType.T8_v2, false));
        // an eight-electrode scale grades BMI on {18.5, 23, 25, 30, 40} in any language
        double[] bmi = NewHealthRange.getBmiStandardValue("en", true, KoScaleType.UNKNOW);
        // 41 lies beyond the last bound 40, so it gets the top label even though the language is
        // "en".
        assertEquals("심각한비만3", NewHealthRange.getBmiStatusRsId(0, bmi, 41, null, true, KoScaleType.UNKNOW));
    }

    @Test
    public void modelsAreKnownByLanguageAndBfaType() {
        WeightInfo w = new WeightInfo();
        // Two non-zero readings in the adc list mark a T9 only under "ko", and a zero second
        // reading does not.
        w.setAdc_list("500.0,480.0");
        assertTrue(T9CalcUtil.isT9Scale(w, "ko"));
        assertFalse(T9CalcUtil.isT9Scale(w, "en"));
        w.setAdc_list("500.0,0.0");
        assertFalse(T9CalcUtil.isT9Scale(w, "ko"));
        // Changing only bfa_type on the same record selects TX, Igrip2 and Igrip1 v2 in turn, and
        // the last check shows that Igrip1 v2 also needs the Korean language.
        w.setBfa_type(2610);
        assertTrue(TxCalcUtil.isTXScale(w, "ko"));
        w.setBfa_type(2802);
        assertTrue(Igrip2Util.isIgrip2(w, "ko"));
        w.setBfa_type(2801);
        assertTrue(Igirl1V2Util.isIgirp1V2Scale(w, "ko"));
        assertFalse(Igirl1V2Util.isIgirp1V2Scale(w, "en"));
    }
}
