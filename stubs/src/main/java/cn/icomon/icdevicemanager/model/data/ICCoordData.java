// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served:
// a coordinate reading. The app ignores these, so it carries nothing.
package cn.icomon.icdevicemanager.model.data;

public class ICCoordData {
}
