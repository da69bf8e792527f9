package cn.daldenix.daldenix.devicemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reading the SDK hands to the device manager reaches the app's data listeners. */
@RunWith(RobolectricTestRunner.class)
public class WLDeviceMgrTest {

    private final List<WLDMDevice> devices = new ArrayList<>();
    private final List<WLWeightData> readings = new ArrayList<>();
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
        WLDeviceMgr.shared().addDataDelegate(listener);
    }

    @After
    public void tearDown() {
        WLDeviceMgr.shared().removeDataDelegate(listener);
    }

    private static ICWeightData reading(double kg, double imp) {
        ICWeightData data = new ICWeightData();
        data.isStabilized = true;
        data.weight_kg = kg;
        data.weight_lb = kg * 2.2046;
        data.kg_scale_division = 1;
        data.time = 1_700_000_000L;
        data.bmi = 22.9;
        data.bodyFatPercent = 21.4;
        data.musclePercent = 45.2;
        data.bmr = 1580;
        data.imp = imp;
        data.bfa_type = ICConstant.ICBFAType.ICBFATypeWLA01;
        return data;
    }

    @Test
    public void aReadingReachesTheListenerWithTheMacInColonForm() {
        ICDevice scale = new ICDevice();
        scale.setMacAddr("C81F66A1B2C3");

        WLDeviceMgr.shared().onReceiveWeightData(scale, reading(70.2, 520));

        assertEquals(1, readings.size());
        assertEquals("C8:1F:66:A1:B2:C3", devices.get(0).getMac());
        assertTrue(WLDeviceMgr.shared().isMacConnected("C8:1F:66:A1:B2:C3"));
        WLWeightData got = readings.get(0);
        assertTrue(got.isStabilized);
        assertEquals(70.2, got.weight_kg, 1e-9);
        assertEquals(22.9, got.bmi, 1e-9);
        assertEquals(21.4, got.bodyFatPercent, 1e-9);
        assertEquals(1580, got.bmr);
        assertEquals(520, got.imp, 1e-9);
        assertEquals(1_700_000_000L, got.time);
        assertEquals(ICConstant.ICBFAType.ICBFATypeWLA01, got.bfa_type);
    }

    @Test
    public void aStableReadingWithAnImpossibleImpedanceKeepsOnlyTheWeight() {
        ICDevice scale = new ICDevice();
        scale.setMacAddr("C8:1F:66:A1:B2:C4");

        WLDeviceMgr.shared().onReceiveWeightData(scale, reading(70.2, 2400));

        WLWeightData got = readings.get(0);
        assertEquals(70.2, got.weight_kg, 1e-9);
        assertEquals(22.9, got.bmi, 1e-9);
        assertEquals(0, got.bodyFatPercent, 0);
        assertEquals(0, got.musclePercent, 0);
        assertEquals(0, got.bmr);
        assertEquals(0, got.imp, 0);
    }
}
