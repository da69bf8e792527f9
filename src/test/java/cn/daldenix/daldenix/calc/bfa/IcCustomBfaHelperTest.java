/*
 * Drives IcCustomBfaHelper end to end for each calculator family and checks figures and labels
 * against formulas worked by hand. Each calc call stores the language in SpHelper, builds request
 * params from a reading, a user, optional impedances and a fixed account, then calls setBfaImp and
 * calResult with the same params. display() reads the display held by the instance from the latest
 * calc. Type 7 returns figures keyed by part index, while type 1 writes recalculated figures into
 * the WeightInfo and returns a map of labels.
 */
package cn.daldenix.daldenix.calc.bfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.calc.bfa.imp.display.Igrip1v1BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.Igrip1v2BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.Igrip2v1BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.T8v2BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.T9BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.TxBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.WellandBfaDisplay;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Each calculator family as the app drives it: request type 7 (recalculation after measuring,
 * KoreaUtil.changeBfrOrNot) for figures, request type 1 (detail screens) for the recalculated
 * record and the grade of each figure. Expected values are worked out from the formulas.
 */
@RunWith(RobolectricTestRunner.class)
public class IcCustomBfaHelperTest {
    /**
     * body fat, muscle, water, protein, fat-free weight
     */
    private static final List<Integer> PARTS = Arrays.asList(3, 10, 16, 17, 21);
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs before each test, so every calculation starts with the database manager initialised
        // for this application and an empty translation map.
        GreenDaoManager.getInstance().init(context);
        GreenDaoManager.setCurTranslation(new HashMap<>());
    }

    /**
     * Moves the birthday one further day into the past, so the user has just completed the given
     * age rather than being a day short of it.
     */
    private static User user(int sex, int height, int age) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -age);
        c.add(Calendar.DAY_OF_MONTH, -1);
        User user = new User();
        user.setSex(sex);
        user.setHeight(height);
        user.setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime()));
        return user;
    }

    /**
     * BMI is passed in as given and is not derived from weight and height, so a test can set it on
     * a bound directly.
     */
    private static WeightInfo weight(double kg, double bmi, double bfr, float adc, int electrode, int bfaType, String adcList) {
        WeightInfo w = new WeightInfo();
        w.setWeight_kg(kg);
        w.setBmi(bmi);
        w.setBfr(bfr);
        w.setAdc(adc);
        w.setElectrode(electrode);
        w.setBfa_type(bfaType);
        w.setAdc_list(adcList);
        w.setApp_ver("1.0.4");
        return w;
    }

    /**
     * The five values map in order to the im to im5 terms of the formula comments below.
     */
    private static ElectrodeInfo imps(double im, double im2, double im3, double im4, double im5) {
        ElectrodeInfo info = new ElectrodeInfo();
        info.setImp(im);
        info.setImp2(im2);
        info.setImp3(im3);
        info.setImp4(im4);
        info.setImp5(im5);
        return info;
    }

    /**
     * The account is fixed at unit 0 and bfa type 1, so in these tests the reading's bfa type,
     * electrode count and adc list choose the family. needReCal comes from the reading's own flag,
     * and the adc list string is parsed into the impedance list.
     */
    private IcCustomBfaResult calc(int reqType, String lang, User user, WeightInfo w, ElectrodeInfo info) {
        SpHelper.putString("language", lang);
        AccountInfo account = new AccountInfo();
        account.setWeight_unit(0);
        account.setBfa_type(1);
        IcCustomBfaReqParams params = new IcCustomBfaReqParams.Builder()
                .setWeight(w).setUser(user).setLang(lang).setElectrodeInfo(info).setAccountInfo(account)
                .setReqType(reqType).setCurValueMap(new HashMap<>()).setNeedReCal(w.isHasReCal())
                .setContext(context).setCurrentPage(2).setNeedCalResultIndexPart(PARTS)
                .setImp(DataUtil.adcListStrToList(w.getAdc_list())).build();
        IcCustomBfaHelper helper = IcCustomBfaHelper.getInstance(params);
        helper.setBfaImp(context, params);
        return helper.calResult(params);
    }

    private IcCustomBfaDisplay display() {
        // Passes null and relies on the instance left by the latest calc, so it is meaningful only
        // after calc.
        return IcCustomBfaHelper.getInstance(null).getDisplay();
    }

    private double bfr(String lang, User user, WeightInfo w, ElectrodeInfo info) {
        // Key 3 of the type 7 result map is body fat.
        return calc(7, lang, user, w, info).getCalResult().get(3);
    }

    /**
     * Korean models share the chain of the T8 v2 / Igrip1 v2 formulas from the stored body fat:
     * ffm = w - w·bfr/100, water = 0.036342 + 0.732621·ffm, protein = 0.203185·ffm - 0.26218,
     * minerals = ffm - water - protein, muscle = ffm - minerals, bmr = 370 + 21.6·ffm, and the
     * T8 v2 tables for the grades.
     */
    private void assertKoreanChain(int electrode, int bfaType, String adcList, ElectrodeInfo info, Class<?> displayType) {
        // man 70 kg, 170 cm, 20 %: ffm 56
        WeightInfo man = weight(70, 24.2, 20, 500, electrode, bfaType, adcList);
        // Type 1 writes the recalculated figures into man itself, so the getters below read the
        // results from the record.
        IcCustomBfaResult r = calc(1, "ko", user(0, 170, 30), man, info);
        assertTrue(displayType.isInstance(display()));
        // From ffm 56: water 0.036342 + 0.732621·56 = 41.063118, protein 0.203185·56 - 0.26218 =
        // 11.11618, minerals 56 - 41.063118 - 11.11618 = 3.820702, muscle 56 - 3.820702 =
        // 52.179298, bmr 370 + 21.6·56 = 1579.6.
        assertEquals(41.063118, man.getVwcKg(), 1e-6);
        assertEquals(11.11618, man.getPpKg(), 1e-6);
        assertEquals(3.820702, man.getMt(), 1e-6);
        assertEquals(52.179298, man.getRomkg(), 1e-6);
        assertEquals(1579.6, man.getBmr(), 1e-3);
        assertEquals(66.2, man.getHealthWeight(), 1e-9); // 0.9·(170 - 152) + 50
        // Label keys follow the part indices, with 2 for BMI, and body fat 20 lies between 18 and
        // 25 of the man's table.
        assertEquals("괜찮은 수준", r.getCurrentDisplayResult().get(3)); // {6, 14, 18, 25}
        // Water of 41.06 kg is 58.7 % of 70 kg, which lies between the bounds.
        assertEquals("표준", r.getCurrentDisplayResult().get(16)); // {57.62, 63.4} % of 70 kg
        // Muscle of 52.18 lies between 0.73·70 = 51.1 and 0.806·70 = 56.42.
        assertEquals("표준", r.getCurrentDisplayResult().get(10)); // {0.73, 0.806} × 70 kg
        // BMI 24.2 lies between 23 and 25.
        assertEquals("과체중", r.getCurrentDisplayResult().get(2)); // {18.5, 23, 25, 30, 40}

        // woman 60 kg, 160 cm, 33 %: ffm 40.2
        WeightInfo woman = weight(60, 23.4, 33, 550, electrode, bfaType, adcList);
        r = calc(1, "ko", user(1, 160, 30), woman, info);
        // ffm 40.2 gives water 0.036342 + 0.732621·40.2 = 29.4877062, protein 7.905857, minerals
        // 2.8064368, muscle 37.3935632 and bmr 370 + 21.6·40.2 = 1238.32.
        assertEquals(29.4877062, woman.getVwcKg(), 1e-6);
        assertEquals(37.3935632, woman.getRomkg(), 1e-6);
        assertEquals(1238.32, woman.getBmr(), 1e-3);
        assertEquals(52.7, woman.getHealthWeight(), 1e-9); // 0.9·(160 - 152) + 45.5
        // Body fat 33 lies above 32, the last bound of the woman's table.
        assertEquals("높은 수준", r.getCurrentDisplayResult().get(3)); // {14, 21, 25, 32}
        // Water of 29.49 kg is 49.1 % of 60 kg, below 52.9.
        assertEquals("낮음", r.getCurrentDisplayResult().get(16)); // {52.9, 56.6} % of 60 kg
        // Muscle of 37.39 lies below 0.67·60 = 40.2.
        assertEquals("낮음", r.getCurrentDisplayResult().get(10)); // {0.67, 0.712} × 60 kg
    }

    @Test
    public void t8v2FiguresAndGrades() {
        // man: 0.004338·70 - 0.004646·170 - 0.00011·500 + 0.745533 = 0.204373
        assertEquals(20.4373, bfr("ko", user(0, 170, 30), weight(70, 24.2, 0, 500, 4, 2401, ""), null), 1e-4);
        // woman: 0.005709·60 - 0.005662·160 + 0.000375·550 + 0.68291 = 0.32578
        assertEquals(32.578, bfr("ko", user(1, 160, 30), weight(60, 23.4, 0, 550, 4, 2401, ""), null), 1e-4);
        // The chain starts from the stored body fat of 20 and 33, not from the values recalculated
        // above.
        assertKoreanChain(4, 2401, "", null, T8v2BfaDisplay.class);
    }

    @Test
    public void t9AndTxUseTheT8v2Formulas() {
        // Bfa type 0 with two non-zero adc readings selects T9, which gives the same body fat as
        // T8 v2 for the same inputs.
        assertEquals(20.4373, bfr("ko", user(0, 170, 30), weight(70, 24.2, 0, 500, 4, 0, "500.0,480.0"), null), 1e-4);
        assertTrue(display() instanceof T9BfaDisplay);
        // bone mass: -1.27479 + 0.01578·170 + 0.011714·70 + 0.000434·500
        assertEquals(2.44479, KoreaUtil.getKoBm(user(0, 170, 30), weight(70, 24.2, 0, 500, 4, 0, "500.0,480.0"), null, null), 1e-5);
        // Bfa type 2610 with an empty adc list selects TX and matches the T8 v2 result for the
        // woman.
        assertEquals(32.578, bfr("ko", user(1, 160, 30), weight(60, 23.4, 0, 550, 4, 2610, ""), null), 1e-4);
        assertTrue(display() instanceof TxBfaDisplay);
        assertKoreanChain(4, 0, "500.0,480.0", null, T9BfaDisplay.class);
        assertKoreanChain(4, 2610, "", null, TxBfaDisplay.class);
    }

    @Test
    public void fatFreeMassFollowsTheRecalculatedBodyFat() {
        // 70 × (1 - 0.204373) and 60 × (1 - 0.32578), not the reading's body fat of 0
        assertEquals(55.69389, calc(7, "ko", user(0, 170, 30), weight(70, 24.2, 0, 500, 4, 2401, ""), null).getCalResult().get(21), 1e-4);
        // The second record is the woman under TX: 60 × 0.67422 = 40.4532.
        assertEquals(40.4532, calc(7, "ko", user(1, 160, 30), weight(60, 23.4, 0, 550, 4, 2610, ""), null).getCalResult().get(21), 1e-4);
    }

    @Test
    public void igrip2AndIgrip1v2UseTheEightElectrodeFormula() {
        ElectrodeInfo manImps = imps(400, 300, 300, 20, 20);
        ElectrodeInfo womanImps = imps(500, 300, 300, 30, 30);
        // man: 0.006561·70 - 0.000298·300 - 0.000127·300 - 0.001857·20 + 0.00095·20
        //      + 0.001369·400 - 0.007365·170 + 0.570272 = 0.179452
        // woman: 0.009448·60 + 0.000014·300 - 0.000014·300 - 0.000943·30 + 0.00051·30
        //      + 0.000778·500 - 0.008346·160 + 0.664709 = 0.272239
        for (int bfaType : new int[]{2801, 2802}) {
            // Both bfa types share the formula, so the same impedances give the same body fat.
            assertEquals(17.9452, bfr("ko", user(0, 170, 30), weight(70, 24.2, 0, 500, 8, bfaType, ""), manImps), 1e-4);
            assertEquals(27.2239, bfr("ko", user(1, 160, 30), weight(60, 23.4, 0, 550, 8, bfaType, ""), womanImps), 1e-4);
        }
        // The same impedances serve both records in the chain, whose figures come from the stored
        // body fat.
        assertKoreanChain(8, 2801, "", manImps, Igrip1v2BfaDisplay.class);
        assertKoreanChain(8, 2802, "", manImps, Igrip2v1BfaDisplay.class);
    }

    @Test
    public void igrip1v1UsesTheGenericEightElectrodeFormula() {
        // bfr = 0.061892·im3 + 0.003382·im2 + 0.012421·im5 + 0.018837·im4 + 0.083946·bmi
        //     - 0.078091·h - 0.103328·w + 476183·w/h²/rz - 1.473897·s - 34.155804, s=1 rz=22 for a man
        ElectrodeInfo manImps = imps(400, 300, 300, 250, 250);
        // Bfa type 10 with eight electrodes selects Igrip1 v1, and the grade checks below treat
        // 22, the value stored here, as the body fat.
        WeightInfo man = weight(70, 24.2, 22, 500, 8, 10, "");
        // Age 35 puts the grade in the common table for 30 and over.
        assertEquals(25.7166, bfr("ko", user(0, 170, 35), man, manImps), 1e-4);
        assertTrue(display() instanceof Igrip1v1BfaDisplay);
        // s=0 rz=20.6 for a woman
        ElectrodeInfo womanImps = imps(400, 330, 330, 280, 280);
        WeightInfo woman = weight(60, 23.4, 30, 550, 8, 10, "");
        assertEquals(33.5843, bfr("ko", user(1, 160, 35), woman, womanImps), 1e-4);

        // bmr = -0.879024·im3 - 0.142563·im2 + 0.268871·im5 - 0.650085·im4 + 16.864276·s
        //     - 1.311262·h + 19.442656·w - 8808652·w/h²/rz + 1707.95816
        IcCustomBfaResult r = calc(1, "ko", user(0, 170, 35), man, manImps);
        assertEquals(1491.3035, man.getBmr(), 1e-3);
        // The health weight is the same 66.2 as in the Korean chain for a 170 cm man.
        assertEquals(66.2, man.getHealthWeight(), 1e-9);
        // common body-fat table for 30 and over, man {11, 22, 27}: 22 is over high
        assertEquals(context.getString(R.string.over_high), r.getCurrentDisplayResult().get(3));
        r = calc(1, "ko", user(1, 160, 35), woman, womanImps);
        assertEquals(1218.654, woman.getBmr(), 1e-3);
        // woman {19, 27, 30}: 30 is high
        assertEquals(context.getString(R.string.high), r.getCurrentDisplayResult().get(3));
    }

    @Test
    public void wellandTakesFiguresFromTheReading() {
        // Bfa type 1 with four electrodes under "en" selects Welland, which takes body fat,
        // muscle, water and protein from the reading as percentages of weight.
        WeightInfo man = weight(70, 24.2, 18, 500, 4, 1, "");
        man.setRom(45);
        man.setVwc(55);
        man.setPp(17);
        IcCustomBfaResult r = calc(7, "en", user(0, 170, 30), man, null);
        assertTrue(display() instanceof WellandBfaDisplay);
        // Under type 7 the body fat of 18 comes back unchanged.
        assertEquals(18, r.getCalResult().get(3), 1e-9);
        assertEquals(31.5, r.getCalResult().get(10), 1e-9); // 45 % of 70 kg
        // 55 % and 17 % of 70 kg give 38.5 and 11.9.
        assertEquals(38.5, r.getCalResult().get(16), 1e-9);
        assertEquals(11.9, r.getCalResult().get(17), 1e-9);
        assertEquals(57.4, r.getCalResult().get(21), 1e-9); // 70 - 70 × 18 %

        WeightInfo woman = weight(60, 23.4, 23.9, 550, 4, 1, "");
        woman.setVwc(52);
        woman.setPp(16);
        // Type 1 writes kilogram figures into the record: 52 % and 16 % of 60 kg.
        r = calc(1, "en", user(1, 160, 25), woman, null);
        assertEquals(31.2, woman.getVwcKg(), 1e-9); // 52 % of 60 kg
        assertEquals(9.6, woman.getPpKg(), 1e-9);
        // 1.6² × 20.6 = 52.736, which is expected here as 52.74.
        assertEquals(52.74, woman.getHealthWeight(), 1e-9); // 2.56 × 20.6
        // woman under 30 {16, 24, 30}; BMI {18.5, 25, 30}
        assertEquals(context.getString(R.string.standard), r.getCurrentDisplayResult().get(3));
        assertEquals(context.getString(R.string.standard), r.getCurrentDisplayResult().get(2));
    }

    @Test
    public void bmiAndAgeBoundaries() {
        // BMI 18.5, the lower bound, counts as standard, and 18.4 counts as low.
        IcCustomBfaResult r = calc(1, "en", user(0, 170, 30), weight(53.5, 18.5, 20, 500, 4, 1, ""), null);
        assertEquals(context.getString(R.string.standard), r.getCurrentDisplayResult().get(2));
        r = calc(1, "en", user(0, 170, 30), weight(53.4, 18.4, 20, 500, 4, 1, ""), null);
        assertEquals(context.getString(R.string.low), r.getCurrentDisplayResult().get(2));

        // body fat 21.5 for a man: {10, 21, 26} under 30, {11, 22, 27} from 30
        r = calc(1, "en", user(0, 170, 29), weight(70, 24.2, 21.5, 500, 4, 1, ""), null);
        assertEquals(context.getString(R.string.over_high), r.getCurrentDisplayResult().get(3));
        r = calc(1, "en", user(0, 170, 30), weight(70, 24.2, 21.5, 500, 4, 1, ""), null);
        assertEquals(context.getString(R.string.standard), r.getCurrentDisplayResult().get(3));
    }
}
