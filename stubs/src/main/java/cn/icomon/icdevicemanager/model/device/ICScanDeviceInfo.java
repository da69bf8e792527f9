// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: a
// device found by a scan.
package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICScanDeviceInfo {
    public String name;
    public String macAddr;
    public int rssi;
    public ICConstant.ICDeviceType type;
    public ICConstant.ICDeviceSubType subType;
    public ICConstant.ICDeviceCommunicationType communicationType;

    public String getName() {
        return name;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public int getRssi() {
        return rssi;
    }

    public ICConstant.ICDeviceType getType() {
        return type;
    }

    public ICConstant.ICDeviceSubType getSubType() {
        return subType;
    }

    public ICConstant.ICDeviceCommunicationType getCommunicationType() {
        return communicationType;
    }
}
