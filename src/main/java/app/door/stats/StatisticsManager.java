/*
 * Measures how long each stage of a door-opening attempt takes and uploads the results. A caller
 * gets an id from createSession, calls startStep as each stage begins, and ends with
 * finishSession; these three methods synchronize on the manager around the shared sessions map.
 * Each Session has at most one running step, so starting a step closes the previous one and stores
 * its duration. On finish, a TaskExecutor task adds the record to TimeCostRecordCache. If location
 * is enabled, the task uploads every cached record and clears the cache on success.
 */
package app.door.stats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welvetec.opendoor.ContextHolder;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.executor.TaskExecutor;
import com.welvetec.opendoor.service.ServiceFactory2;
import com.welvetec.opendoor.util.LocationUtils;

import app.door.stats.model.OpenTimeCostRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 通行时间统计
 */
public final class StatisticsManager {

    /**
     * Open sessions by id. createSession adds entries and only finishSession removes them, so a
     * session that is never finished stays here.
     */
    private final Map<String, Session> sessions = new HashMap<>();

    public static StatisticsManager getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder{
            public static StatisticsManager instance = new StatisticsManager();
    }

    /**
     * 获取APP版本号
     */
    public static String getAppVersion(Context context) {
        return readVersionName(context);
    }


    /**
     * 读取版本号，读不到时返回默认版本号“0”
     */
    private static String readVersionName(Context context) {
        // Returned when the package lookup throws NameNotFoundException.
        String versionName = "0";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Does nothing for an unknown or already finished session id.
     */
    public synchronized void startStep(String sessionId, CostStep stepCost) {
        Session session = sessions.get(sessionId);
        if(session != null) {
            session.markStep(stepCost);
        }
    }

    public synchronized void finishSession(String sessionId,
                                           String pkgId,
                                           Long bleTime,
                                           String macAddress,
                                           int personId,
                                           int code,
                                           String doorType){
        // Removing first means a second finishSession with the same id finds nothing and does
        // nothing.
        Session session = sessions.remove(sessionId);
        if(session != null) {
            session.complete(pkgId, bleTime, macAddress, personId, code, doorType);
            // Caching and uploading run off the caller's thread. The session is already out of the
            // map, so this task is its only remaining user.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    TimeCostRecordCache.getInstance().add(session.record);
                    uploadCostRecords();
                }
            });
        }
    }

    public synchronized String createSession() {
        Session session = new StatisticsManager.Session();
        sessions.put(session.sessionId, session);
        return session.sessionId;
    }

    /**
     * Does nothing when location is disabled. Otherwise it uploads a copy of every cached record
     * and clears the whole cache when the upload succeeds.
     */
    public void uploadCostRecords() {
        boolean location = LocationUtils.isLocationEnabled(ContextHolder.appContext);
        if(location) {
            List<OpenTimeCostRecord> list = TimeCostRecordCache.getInstance().getRecords();
            ServiceFactory2.getInstance().uploadOpenTimeRecords(list, new ServiceFactory2.BooleanCallback() {
            	@Override
            	public void callback(boolean success, String msg) {
            		Logdeal.D("StatisticsHelper", "uploadCacheTimeCostRecord success:" + success + ", msg:" + msg);
            		if(success) {
                		TimeCostRecordCache.getInstance().clear();
            		}
            	}
            });
        }
    }

    public class Session {

        public final String sessionId;
        /**
         * Session start in milliseconds. complete stores the current time minus this value under
         * the ALL code "0".
         */
        public final long startTime;
        public final Map<CostStep, Long> stepStartTimes;
        public final OpenTimeCostRecord record;

        public Session() {
            sessionId = UUID.randomUUID().toString();
            startTime = System.currentTimeMillis();
            stepStartTimes = new HashMap<>();
            record = new OpenTimeCostRecord();
            initRecord(record);
        }

        public OpenTimeCostRecord complete(String pkgId,
                                           Long bleTime,
                                           String macAddress,
                                           int personId,
                                           int code,
                                           String doorType) {
            // Closes any step still running, so its duration is in stepCosts before the total is
            // added.
            recordElapsed();
            OpenTimeCostRecord record = this.record;
            // Example: a session started at 1000 ms and completed at 3500 ms stores 2500 under
            // "0". personId becomes the pass id and doorType the user id of the open info.
            record.getStepCosts().put(CostStep.ALL.getCode(), (int) (System.currentTimeMillis() - startTime));
            record.setDeviceCode(pkgId);
            record.setOpenTime(bleTime);
            record.setMacAddr(macAddress);
            record.getOpenInfo().setPassId(personId);
            record.getOpenInfo().setResultCode(code);
            record.getOpenInfo().setUserId(doorType);
            return record;
        }

        /**
         * Writes the duration of every step in stepStartTimes and empties the map. Durations of
         * zero or less become 1, so a step that starts and ends in the same millisecond records 1
         * ms. Because markStep calls this before adding, the map holds at most one step.
         */
        public void recordElapsed() {
            if(!stepStartTimes.isEmpty()) {
                Iterator<Map.Entry<CostStep, Long>> it = stepStartTimes.entrySet().iterator();
                while(it.hasNext()) {
                    Map.Entry<CostStep, Long> entry = it.next();
                    CostStep step = entry.getKey();
                    long startTime = entry.getValue();
                    if(startTime > 0) {
                        int elapsed = (int) (System.currentTimeMillis() - startTime);
                        if(elapsed <= 0) {
                            elapsed = 1;
                        }
                        record.getStepCosts().put(step.getCode(), elapsed);
                    }
                    it.remove();
                }

            }
        }

        /**
         * Example: markStep(BLE_SCAN_DEVICE) at 100 ms followed by markStep(BLE_CONNECT_DEVICE) at
         * 350 ms stores 250 under "12" and starts timing "15".
         */
        public void markStep(CostStep costStep) {
            recordElapsed();
            stepStartTimes.put(costStep, System.currentTimeMillis());
        }

        /**
         * Fills in device details and a creation time in seconds. It also sets a LinkedHashMap so
         * step costs keep the order in which they were recorded.
         */
        public void initRecord(OpenTimeCostRecord record) {
            OpenTimeCostRecord.DeviceInfo deviceInfo = new OpenTimeCostRecord.DeviceInfo();
            deviceInfo.setAppVersion(getAppVersion(ContextHolder.appContext));
            deviceInfo.setOsVersion(DeviceInfoUtils.getOsVersion());
            deviceInfo.setModel(DeviceInfoUtils.getModel());
            deviceInfo.setManufacturer(DeviceInfoUtils.getManufacturer());
            deviceInfo.setBrand(DeviceInfoUtils.getBrand());
            record.setDeviceInfo(deviceInfo);
            OpenTimeCostRecord.Timing timing = new OpenTimeCostRecord.Timing();
            timing.setCreateTime(System.currentTimeMillis() / 1000);
            record.setTiming(timing);
            record.setStepCosts(new LinkedHashMap<String, Integer>());
        }
    }

    /**
     * 开门流程阶段
     */
    public enum CostStep {

        ALL("0"),
        GET_DEVICE_LIST("10"),
        BLE_OPEN("11"),
        BLE_SCAN_DEVICE("12"),
        BLE_SEND_ADVERTISER("13"),
        BLE_RECEIVE_ADVERTISER_RESULT("14"),
        BLE_CONNECT_DEVICE("15"),
        BLE_SEND_OPENDOOR_COMMAND("16"),
        BLE_RECEIVE_OPENDOOR_RESULT("17"),
        BLE_DISCOVER_SERVICE("18"),
        WIFI_OPEN("20"),
        WIFI_SCAN("21"),
        WIFI_CONNECT("22"),
        WIFI_SEND_OPENDOOR_COMMAND("23"),
        WIFI_RECEIVE_RESULT("24"),
        WRITE_CARD_SEND_REQUEST("31"),
        WRITE_CARD_RECEIVE_ACK("32"),
        WRITE_CARD_RECEIVE_RESULT("33"),

        READ_CARD_SEND_REQUEST("41"),
        READ_CARD_RECEIVE_ACK("42"),
        READ_CARD_RECEIVE_RESULT("43"),
        SCAN_QRCODE_OPENDOOR("51"),
        REMOTE_OPENDOOR("52");

        /**
         * Key under which a step's duration is stored in the record's step costs.
         */
        public String code;

        CostStep(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
