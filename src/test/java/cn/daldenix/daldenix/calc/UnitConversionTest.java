/*
 * Pins the text shown for weights and heights: how values are cut to a number of decimals, feet
 * and inches from centimetres, kg, lb and st:lb strings, and how the scale division sets the
 * decimals.
 */
package cn.daldenix.daldenix.calc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import org.junit.Test;

public class UnitConversionTest {

    @Test
    public void displayValueTruncatesUnlessTheCutOffIsNineTenths() {
        // A dropped digit of 8 is simply cut, so 72.348 becomes 72.34, while a dropped 9 rounds
        // up, so 72.3495 becomes 72.35.
        assertEquals("72.34", UnitUtil.getDislapyVaule(72.348, 2));
        assertEquals("72.35", UnitUtil.getDislapyVaule(72.3495, 2));
        assertEquals("0.34", UnitUtil.getDislapyVaule(0.34, 2));
        assertEquals("72.3", WeightFormatUtil.getDislapyVaule(72.38, 1));
    }

    @Test
    public void displayValueKeepsTheLeadingZeros() {
        // Both helpers keep 0.05 as written, with the zero before the point and the one after it.
        assertEquals("0.05", UnitUtil.getDislapyVaule(0.05, 2));
        assertEquals("0.05", WeightFormatUtil.getDislapyVaule(0.05, 2));
    }

    @Test
    public void twelveInchesMakeTheNextFoot() {
        // 182 cm = 5 ft 11.65 in, rounded to 6 ft 0 in
        assertArrayEquals(new int[]{6, 0}, CalcUtil.cmToFtInch(182));
    }

    @Test
    public void oneDecimalDisplayPerUnit() {
        // lb: 700 tenths × 0.22046 = 154.322 → 154.3
        assertEquals("154.3lb", UnitUtil.format1DecimalDisplay(70.0, "lb", 2));
        // st:lb: 70 × 2.2046 = 154.322 lb = 11 st 0.322 lb
        assertEquals("11:0.3st:lb", UnitUtil.format1DecimalDisplay(70.0, "st:lb", 3));
        // The kg figure is rounded here, so 72.36 shows as 72.4 rather than being cut.
        assertEquals("72.4kg", UnitUtil.format1DecimalDisplay(72.36, "kg", 0));
    }

    @Test
    public void decimalsFollowTheScaleDivision() {
        WeightInfo w = new WeightInfo();
        w.setKg_scale_division(5);
        w.setLb_scale_division(1);
        // A kg division of 5 gives one decimal for kg, an lb division of 1 gives two decimals for
        // unit 2, and a null record defaults to two.
        assertEquals(1, UnitUtil.getPoint(w, 0));
        assertEquals(2, UnitUtil.getPoint(w, 2));
        assertEquals(2, UnitUtil.getPoint(null, 0));
    }

    @Test
    public void weightConvertsWithPoundsPerKilogram() {
        // 70 kg × 2.2046226 = 154.323582 lb = 11 st 0.323582 lb
        assertEquals("154.32lb", WeightFormatUtil.getDisplayStrWithValue(70, 2, 2, false));
        assertEquals("70.0kg", WeightFormatUtil.getDisplayStrWithValue(70, 1, 0, false));
        assertEquals("11:0.3st:lb", WeightFormatUtil.getDisplayStrWithValue(70, 1, 3, false));
        // -7 kg = 15.4323582 lb = 1 st 1.43 lb, sign in front
        assertEquals("-1:1.4", WeightFormatUtil.getDisplayStrWithValueNoUtil(-7, 1, 3, false));
    }

    @Test
    public void recordWeightUsesTheDivisionOfItsUnit() {
        WeightInfo w = new WeightInfo();
        w.setWeight_kg(70);
        w.setKg_scale_division(5);
        w.setLb_scale_division(1);
        assertEquals("70.0kg", WeightFormatUtil.getDisplayStrWithBean(w, 0, 1, false));
        // Unit 2 reads the lb division and so shows the two decimals of 154.32, while unit 0 reads
        // the kg division and shows one decimal.
        assertEquals("154.32lb", WeightFormatUtil.getDisplayStrWithBean(w, 2, 1, false));
    }
}
