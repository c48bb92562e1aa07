/*
 * A plain mutable bean of seven device strings with getters and setters, each null until set. No
 * field is checked or formatted here; callers fill each value in whatever form jsPhoneInfo should
 * return.
 */
package com.taldabex.sample.x5webview.bridge.bean;

/** Device facts for jsPhoneInfo. */
public class PhoneInfo {
    private String deviceName;
    private String oSVersion;
    private String deviceBrand;
    private String deviceModel;
    private String deviceId;
    private String mac;
    private String platForm;

    public String getDeviceName() { return deviceName; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    /**
     * The accessor pair is getoSVersion/setoSVersion, spelled from the field as is; renaming
     * either changes what reflection-based readers of this bean find.
     */
    public String getoSVersion() { return oSVersion; }

    public void setoSVersion(String oSVersion) { this.oSVersion = oSVersion; }

    public String getDeviceBrand() { return deviceBrand; }

    public void setDeviceBrand(String deviceBrand) { this.deviceBrand = deviceBrand; }

    public String getDeviceModel() { return deviceModel; }

    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getMac() { return mac; }

    public void setMac(String mac) { this.mac = mac; }

    /**
     * getPlatForm/setPlatForm keep the field's casing, in the same way as getoSVersion.
     */
    public String getPlatForm() { return platForm; }

    public void setPlatForm(String platForm) { this.platForm = platForm; }

}
