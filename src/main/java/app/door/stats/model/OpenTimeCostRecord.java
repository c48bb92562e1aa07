/*
 * A plain holder for one open attempt: setters fill in the door's code and MAC, the open time,
 * per-step costs, the pass result, the phone's facts and a creation time, and getters read them
 * back. The three nested classes group the pass result, the phone facts and the timing. The nested
 * DeviceInfo here is its own class, separate from the one in app.door.stats.device.
 */
package app.door.stats.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Timing of one open attempt: step costs in ms by step code, the device and phone it ran on.
 */
public class OpenTimeCostRecord {
    private String deviceCode;
    private Long openTime;
    private String macAddr;
    private String cardId;
    private String cardNo;
    private Object v2Record;
    private Object v4Record;
    /**
     * A LinkedHashMap keeps step codes in the order they were put, so a step recorded first is
     * read back first. setStepCosts replaces the whole map with the caller's, and that map's own
     * order then applies.
     */
    private Map<String, Integer> stepCosts = new LinkedHashMap<>();
    /**
     * Created up front, so getOpenInfo never returns null and callers can set the pass id, result
     * and user directly on it. No setter replaces it.
     */
    private OpenInfo openInfo = new OpenInfo();
    /**
     * This is the nested DeviceInfo below, and it stays null until setDeviceInfo is called.
     */
    private DeviceInfo deviceInfo;
    private Timing timing;

    public Map<String, Integer> getStepCosts() { return stepCosts; }
    public void setStepCosts(Map<String, Integer> stepCosts) { this.stepCosts = stepCosts; }
    public String getDeviceCode() { return deviceCode; }
    public void setDeviceCode(String deviceCode) { this.deviceCode = deviceCode; }
    /**
     * The type is a boxed Long, so an unset open time reads back as null rather than zero.
     */
    public Long getOpenTime() { return openTime; }
    public void setOpenTime(Long openTime) { this.openTime = openTime; }
    public String getMacAddr() { return macAddr; }
    public void setMacAddr(String macAddr) { this.macAddr = macAddr; }
    public String getCardId() { return cardId; }
    public String getCardNo() { return cardNo; }
    public Object getV2Record() { return v2Record; }
    public Object getV4Record() { return v4Record; }
    public OpenInfo getOpenInfo() { return openInfo; }
    public DeviceInfo getDeviceInfo() { return deviceInfo; }
    public void setDeviceInfo(DeviceInfo deviceInfo) { this.deviceInfo = deviceInfo; }
    public Timing getTiming() { return timing; }
    public void setTiming(Timing timing) { this.timing = timing; }

    public static class OpenInfo {
        /**
         * These are primitive ints, so an unset pass id or result code reads back as 0, not null.
         */
        private int passId;
        private int resultCode;
        private String userId;

        public int getPassId() { return passId; }
        public void setPassId(int passId) { this.passId = passId; }
        public int getResultCode() { return resultCode; }
        public void setResultCode(int resultCode) { this.resultCode = resultCode; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
    }

    public static class DeviceInfo {
        private String appVersion;
        private String osVersion;
        private String model;
        private String manufacturer;
        private String brand;

        public String getAppVersion() { return appVersion; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public String getOsVersion() { return osVersion; }
        public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
        public String getModel() { return model; }
        public void setModel(String model) { this.model = model; }
        public String getManufacturer() { return manufacturer; }
        public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
        public String getBrand() { return brand; }
        public void setBrand(String brand) { this.brand = brand; }
    }

    public static class Timing {
        /**
         * The type is a primitive long, so an unset creation time reads 0, unlike openTime, which
         * reads null.
         */
        private long createTime;

        public long getCreateTime() { return createTime; }
        public void setCreateTime(long createTime) { this.createTime = createTime; }
    }
}
