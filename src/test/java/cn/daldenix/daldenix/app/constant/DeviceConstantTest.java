/*
 * Checks device helpers on hand-built DeviceInfo records: colour-scale detection by model, serial
 * number before MAC, and the mapping from app unit to SDK unit.
 */
package cn.daldenix.daldenix.app.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceConstantTest {

    /**
     * Null arguments leave fields unset, which the tests use for an absent value.
     */
    private static DeviceInfo device(String model, String sn, String mac) {
        DeviceInfo info = new DeviceInfo();
        info.setModel(model);
        info.setSn(sn);
        info.setMac(mac);
        return info;
    }

    @Test
    public void colourScaleIsKnownByItsTrimmedModel() {
        assertTrue(DeviceConstant.isColorScale(device(" FI2107ULB ", null, null)));
        // Spaces around the model are ignored, but letter case is not.
        assertFalse(DeviceConstant.isColorScale(device("fi2107ulb", null, null)));
        assertFalse(DeviceConstant.isColorScale(device("", null, null)));
        assertFalse(DeviceConstant.isColorScale(null));
    }

    @Test
    public void serialNumberWinsOverMac() {
        assertEquals("SN1", DeviceConstant.getSnOrMac(device(null, "SN1", "AA:BB")));
        // An empty serial falls back to the MAC, and a null device yields "" rather than null.
        assertEquals("AA:BB", DeviceConstant.getSnOrMac(device(null, "", "AA:BB")));
        assertEquals("", DeviceConstant.getSnOrMac(null));
    }

    @Test
    public void appUnitMapsToSdkUnit() {
        // App units 0 and 1 both give SDK unit 0, and each later unit shifts down by one.
        assertEquals(0, AicareBleConfig.getSdkUnit(0));
        assertEquals(0, AicareBleConfig.getSdkUnit(1));
        assertEquals(1, AicareBleConfig.getSdkUnit(2));
        assertEquals(2, AicareBleConfig.getSdkUnit(3));
    }
}
