/*
 * A test feeds a weight reading or a scan result into the ICDeviceManager singleton. It then idles
 * the Robolectric main looper so callbacks posted there run, and checks what the app's listener or
 * scan callback received. Setup registers the listener with WLDeviceMgr and gives the SDK a user
 * of 170 cm and 35 years, which the derived body figures use. Teardown removes the listener so it
 * stops recording once the test ends.
 */
package cn.daldenix.daldenix.devicemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A reading the scale hands to the SDK reaches the app's data listeners through the device manager. */
@RunWith(RobolectricTestRunner.class)
public class WLDeviceMgrTest {

    /**
     * Filled in step with readings, so entry i of each list comes from the same callback.
     */
    private final List<WLDMDevice> devices = new ArrayList<>();
    private final List<WLWeightData> readings = new ArrayList<>();
    /**
     * Records only weight readings and ignores the other callbacks.
     */
    private final WLDMDataDelegate listener = new WLDMDataDelegate() {
        @Override
        public void onReceiveWeightData(WLDMDevice device, WLWeightData data) {
            devices.add(device);
            readings.add(data);
        }

        @Override
        public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        }

        @Override
        public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {
        }

        @Override
        public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
        }

        @Override
        public void onReceiveBattery(ICDevice device, int battery) {
        }

        @Override
        public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo) {
        }

        @Override
        public void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent) {
        }
    };

    @Before
    public void setUp() {
        WLDeviceMgr.shared().initWithContext(RuntimeEnvironment.getApplication());
        WLDeviceMgr.shared().addDataDelegate(listener);
        ICUserInfo user = new ICUserInfo();
        // The BMI assertions rest on this height: 70.2 / 1.7² = 70.2 / 2.89 ≈ 24.29, which rounds
        // to 24.3.
        user.height = 170;
        user.age = 35;
        ICDeviceManager.shared().updateUserInfo(user);
    }

    @After
    public void tearDown() {
        WLDeviceMgr.shared().removeDataDelegate(listener);
    }

    /**
     * Builds a stabilized reading, with pounds derived from kilograms by 2.2046 and a fixed
     * timestamp, and hands it to the SDK. It then idles the main looper so anything the manager
     * posted there has run before the assertions.
     */
    private static void weigh(ICDevice scale, double kg, double imp) {
        ICWeightData data = new ICWeightData();
        data.isStabilized = true;
        data.weight_kg = kg;
        data.weight_lb = kg * 2.2046;
        data.kg_scale_division = 1;
        data.time = 1_700_000_000L;
        data.imp = imp;
        ICDeviceManager.shared().deliverReading(scale, data);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aReadingReachesTheListenerWithTheMacInColonForm() {
        ICDevice scale = new ICDevice();
        // Given without colons; the manager reports it with a colon after every two characters.
        scale.setMacAddr("C81F66A1B2C3");

        weigh(scale, 70.2, 520);

        assertEquals(1, readings.size());
        assertEquals("C8:1F:66:A1:B2:C3", devices.get(0).getMac());
        assertTrue(WLDeviceMgr.shared().isMacConnected("C8:1F:66:A1:B2:C3"));
        WLWeightData got = readings.get(0);
        assertTrue(got.isStabilized);
        assertEquals(70.2, got.weight_kg, 1e-9);
        // 70.2 kg at 170 cm; the other figures from the impedance.
        assertEquals(24.3, got.bmi, 1e-9);
        assertTrue(got.bodyFatPercent > 5);
        assertTrue(got.bmr > 0);
        assertEquals(520, got.imp, 1e-9);
        assertEquals(1_700_000_000L, got.time);
        assertEquals(ICConstant.ICBFAType.ICBFATypeWLA01, got.bfa_type);
    }

    @Test
    public void aStableReadingWithAnImpossibleImpedanceKeepsOnlyTheWeight() {
        ICDevice scale = new ICDevice();
        scale.setMacAddr("C8:1F:66:A1:B2:C4");

        // Same weight as before, but with impedance 2400 instead of 520. The weight and BMI come
        // through, while the impedance-based figures and imp itself are zero.
        weigh(scale, 70.2, 2400);

        WLWeightData got = readings.get(0);
        assertEquals(70.2, got.weight_kg, 1e-9);
        assertEquals(24.3, got.bmi, 1e-9);
        assertEquals(0, got.bodyFatPercent, 0);
        assertEquals(0, got.musclePercent, 0);
        assertEquals(0, got.bmr);
        assertEquals(0, got.imp, 0);
    }

    @Test
    public void aScaleThatAdvertisesNoNameIsFoundAsIcomon() {
        AppHarness.phoneReady();
        List<DeviceInfo> found = new ArrayList<>();
        // Each device the scan reports is added to found.
        WLDeviceMgr.shared().startScan(found::add);
        ICScanDeviceInfo nameless = new ICScanDeviceInfo();
        nameless.macAddr = "C8:1F:66:A1:B2:C5";
        nameless.type = ICConstant.ICDeviceType.ICDeviceTypeFatScale;
        nameless.communicationType = ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;

        ICDeviceManager.shared().deliverScanResult(nameless);
        ShadowLooper.idleMainLooper();
        // Stopped only after the looper is idled, so the delivered result has already reached the
        // callback.
        WLDeviceMgr.shared().stopScan();

        assertEquals(1, found.size());
        // Besides the default name, the nameless fat scale is given device type 2.
        assertEquals("icomon", found.get(0).getName());
        assertEquals(2, found.get(0).getDevice_type());
    }
}
