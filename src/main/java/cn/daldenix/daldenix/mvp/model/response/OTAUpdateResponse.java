package cn.daldenix.daldenix.mvp.model.response;

/**
 * Payload of getOtaUrl: the newest firmware the server holds for a device model, and where to
 * fetch it.
 */
public class OTAUpdateResponse {
    private String firmware_ver;
    private String hardware_ver;
    private String ota_path;

    public String getFirmware_ver() {
        return firmware_ver;
    }

    public void setFirmware_ver(String firmware_ver) {
        this.firmware_ver = firmware_ver;
    }

    public String getHardware_ver() {
        return hardware_ver;
    }

    public void setHardware_ver(String hardware_ver) {
        this.hardware_ver = hardware_ver;
    }

    public String getOta_path() {
        return ota_path;
    }

    public void setOta_path(String ota_path) {
        this.ota_path = ota_path;
    }
}
