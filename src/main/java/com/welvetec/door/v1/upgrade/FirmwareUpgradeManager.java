package com.welvetec.door.v1.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.welvetec.door.v1.opendoor.helper.UserDoorDeviceHelper;
import com.welvetec.door.v1.opendoor.module.http.ServiceFactory;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.HttpResponseHandler;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.IDoorRequest;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.TaldabexDoorRequest;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;
import com.welvetec.door.v1.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.door.v1.sqldatabase.upgrade.FirmwareVersionInfoDao;
import com.welvetec.opendoor.ContextHolder;
import com.welvetec.opendoor.Logdeal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Keeps the local firmware catalogue for gate devices in step with the server and decides which
 * firmware a device gets. checkBrakeFirmwareVersion fetches the version list until one fetch
 * succeeds, no more often than every five seconds. updateFirmwareVersionInfos then reuses locally
 * downloaded entries, deletes files of entries the server no longer lists, queues downloads for
 * entries without a file and persists the list through FirmwareVersionInfoDao. Each completed
 * download records the file path and size and stores the entry again. checkNewFirmware picks an
 * enabled entry by the device's project code, and getFileFrame reads that image in chunks.
 * setBrakeFirmwareVersion reports a device's running version, skipping versions already reported
 * for that MAC.
 */
public class FirmwareUpgradeManager {
    private static final String TAG = "QC202_upgrade";

    /**
     * Set only when a non-null result arrives; once true, every later check returns at once for
     * the life of the instance.
     */
    private boolean isCheckUpgradeSuccess;  // 是否已经成功一次检测远程固件版本

    /**
     * Loaded from the DAO at construction and replaced wholesale by each successful check.
     */
    private List<CheckVersionResult.VersionInfo> mVersionList; // 远程固件版本缓存

    private IDoorRequest mRequest;

    /**
     * Zero lets the first check through. The time is stamped before the request, so a failed
     * request still starts the five-second gap.
     */
    private long mLastCheckUpgradeTime = 0; // 上次检测远程固件版本时间

    public static class Inner {
        public static FirmwareUpgradeManager instance = new FirmwareUpgradeManager();

        private Inner() {}
    }

    public static FirmwareUpgradeManager getInstance() {
        return Inner.instance;
    }

    private FirmwareUpgradeManager() {
        mVersionList = FirmwareVersionInfoDao.getInstance().queryAll();
    }

    /**
     * 检测闸机远程固件更新
     * @param device_type 设备类型
     */
    public void checkBrakeFirmwareVersion(String device_type) {
        Logdeal.D(TAG, "checkBrakeFirmwareVersion");
        if (isCheckUpgradeSuccess) {
            Logdeal.D(TAG, "checkBrakeFirmwareVersion success ");
            // 检测固件升级 完成后，则不再检测升级
            return;
        }
        // 最少要5秒后才能再次请求
        if ((System.currentTimeMillis() - mLastCheckUpgradeTime) < 5 * 1000) {
            Logdeal.D(TAG, "checkBrakeFirmwareVersion  too frequently !!");
            return;
        }
        mLastCheckUpgradeTime = System.currentTimeMillis();
        HttpResponseHandler callback = new HttpResponseHandler<CheckVersionResult>() {
            @Override
            public void onFailure(int statusCode, String error) {
                Logdeal.D(TAG, "checkBrakeFirmwareVersion onFailure == " + statusCode + " error == " + error);
            }

            @Override
            public void onSuccess(CheckVersionResult result) {
                Logdeal.D(TAG, "run main thread == " + (Thread.currentThread() == Looper.getMainLooper().getThread()));
                if (result != null) {
                    isCheckUpgradeSuccess = true;
                    updateFirmwareVersionInfos(result.getVersion_info_list());
                }
            }
        };

        if (mRequest == null) {
            mRequest = new TaldabexDoorRequest();
        }
        mRequest.checkBrakeFirmwareVersion(device_type, callback);
    }

    public final static String KEY_UPLOAD_VERSION = "key_upload_version";
    public static final String KEY_VERSION_INFO = "key_version_info";
    public final static String sSharedPreferencesKey = "com.welvetec.opendoor.firmware.version";

    /**
     * Initialised when the instance is created, so ContextHolder.appContext must already be set by
     * then.
     */
    private SharedPreferences mSp = ContextHolder.appContext.getSharedPreferences(sSharedPreferencesKey,
            Context.MODE_PRIVATE);

    /**
     * A MAC of X gives the key key_upload_version_X, so each device keeps its own uploaded
     * version.
     */
    private String getUploadVersionKey(String mac) {
        return KEY_UPLOAD_VERSION + "_" + mac;
    }


    /**
     * 上传固件版本至服务器
     * @param mac 设备MAC地址
     * @param version 固件版本
     */
    public void setBrakeFirmwareVersion(final String mac, final String version) {
        // Nothing is sent or saved until the HTTP service has a host, so the version is reported
        // on a later call.
        if (ServiceFactory.getInstance().getHost() == null) {
            return;
        }
        // A MAC never uploaded reads as an empty string, so any non-empty version proceeds;
        // version must not be null here.
        if (version.equals(getUploadedVersion(mac))) {
            // 相同的版本已上传过
            Logdeal.D(TAG, mac + " version already uploaded ");
            return;
        }
        Logdeal.D(TAG, "setBrakeFirmwareVersion mac = " + mac + " version = " + version);
        HttpResponseHandler callback = new HttpResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error) {
                Logdeal.D(TAG, "setBrakeFirmwareVersion onFailure == " + statusCode + " error == " + error);
            }

            @Override
            public void onSuccess(BaseData result) {
                // The version is remembered only when the server reports success, so a failed
                // upload is tried again on the next call.
                if (result != null && result.isSuccess()) {
                    saveUploadedVersion(mac, version);
                    Logdeal.D(TAG, "setBrakeFirmwareVersion success ");
                }
            }
        };

        if (mRequest == null) {
            mRequest = new TaldabexDoorRequest();
        }
        mRequest.setBrakeFirmwareVersion(mac, version, callback);
    }

    /**
     * Swaps each server entry for an equal stored one, so downloaded paths carry over. Example:
     * stored A(v3, with file) and B(v2), server sends A(v3) and C(v4). A becomes the stored copy,
     * B is left after removeAll and its file is deleted, and C has no path and is queued.
     */
    private void updateFirmwareVersionInfos(List<CheckVersionResult.VersionInfo> list) {
        if (!mVersionList.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                CheckVersionResult.VersionInfo srcInfo = list.get(i);
                int index = mVersionList.indexOf(srcInfo);
                if (index >= 0) {
                    // 本地已下载好的对象
                    srcInfo = mVersionList.get(index);
                    list.set(i, srcInfo);
                }
            }
        }

        // 已无效的数据，需要删除
        mVersionList.removeAll(list);
        Logdeal.D(TAG, "expire mVersionList size == " + mVersionList.size());
        for (CheckVersionResult.VersionInfo info : mVersionList) {
            String path = info.getVersionInfo().getFile_path();
            Logdeal.D(TAG, "delete expire version == " + info.toString());
            if (!TextUtils.isEmpty(path)){
                File file = new File(path);
                file.delete();
            }
        }

        // The server list becomes the cache before downloads are queued, so completion callbacks
        // find their entries in it through indexOf.
        mVersionList = list;
        // 新增的版本添加到下载任务中
        for (CheckVersionResult.VersionInfo info : list) {
            String path = info.getVersionInfo().getFile_path();
            if (TextUtils.isEmpty(path)) {
                addDownload(info);
            } else {
                File file = new File(path);
                // A path that is recorded but missing on disk triggers a new download.
                if (!file.exists()) {
                    addDownload(info);
                }
            }
        }
        // Saved right away, before downloads finish; paths reach the store later through
        // updateVersionInfo.
        saveVersionInfoList(list);
    }

    private void addDownload(CheckVersionResult.VersionInfo info) {
        FirmwareDownloadManager.getInstance().addDownload(info, new FirmwareDownloadManager.FirmwareDownloadCallback() {
            @Override
            public void onSuccess(CheckVersionResult.VersionInfo versionInfo, File file) {
                // Mutates the VersionInfo that was queued, which is the same object held in
                // mVersionList, so the cached entry gains the path.
                versionInfo.getVersionInfo().setFile_path(file.getAbsolutePath());
                versionInfo.getVersionInfo().setFile_size((int) file.length());
                updateVersionInfo(versionInfo);
            }

            // Failures are not acted on. The entry keeps an empty path, and getVersion will not
            // offer it.
            @Override
            public void onFailure(CheckVersionResult.VersionInfo versionInfo, int statusCode, Throwable throwable) {

            }
        });
    }

    private void updateVersionInfo(CheckVersionResult.VersionInfo currentInfo) {
        // An entry equal by project and Version is replaced, otherwise it is appended; either way
        // it is then written through to the DAO.
        int index = mVersionList.indexOf(currentInfo);
        if (index >= 0) {
            mVersionList.set(index, currentInfo);
        } else {
            mVersionList.add(currentInfo);
        }
        FirmwareVersionInfoDao.getInstance().insertOrReplace(currentInfo);
    }

    /**
     * Returns the first entry for the project whose file is present. A matching entry without a
     * file is skipped, so a later one may be chosen; returns null when none qualifies.
     */
    private CheckVersionResult.VersionInfo getVersion(String project_no) {
        for (CheckVersionResult.VersionInfo info : mVersionList) {
            if (project_no.equals(info.getProject())) {
                Logdeal.D(TAG, "getVersion == " + info.getVersionInfo());
                if (info.isEnable()) {
                    return info;
                }
            }
        }
        return null;
    }
    private void saveVersionInfoList(List<CheckVersionResult.VersionInfo> list){
        FirmwareVersionInfoDao.getInstance().insertOrReplaceList(list);
    }

    private String getUploadedVersion(String mac) {
        // Empty string when no version has been recorded for this MAC.
        return mSp.getString(getUploadVersionKey(mac), "");
    }

    private void saveUploadedVersion(String mac, String version) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(getUploadVersionKey(mac), version);
        // commit writes synchronously, so the value is stored when this returns.
        editor.commit();
    }


    /**
     * 检测是否有新版本
     *
     * @param user_id
     * @param lock_id
     * @param version
     * @return 返不为null 则有新版本
     */
    public CheckVersionResult.VersionInfo checkNewFirmware(String user_id, String lock_id, int version) {
        CheckVersionResult.VersionInfo info = null;
        UserDoorDeviceInfo deviceInfo = UserDoorDeviceHelper.getInstance().
                searchUserDoorDeviceInfo(user_id, lock_id);
        if (deviceInfo != null) {
            // The project code is the concatenation of province, city and project, and must match
            // VersionInfo.getProject exactly.
            String project_code = deviceInfo.getProvince() + deviceInfo.getCity() +
                    deviceInfo.getProject();
            if (!TextUtils.isEmpty(project_code)) {
                CheckVersionResult.VersionInfo newInfo = getVersion(project_code);
                // Only a strictly higher version_code counts: a device at 5 gets an entry at 6,
                // while an entry at 5 gives null.
                if (newInfo != null && newInfo.getVersionInfo().getVersion_code() > version) {
                    info = newInfo;
                }
            }
        }
        if (info == null) {
            Logdeal.D(TAG, "There is no new version");
        }
        return info;
    }


    /**
     * 获取固件帧
     *
     * @param filePath 文件路径
     * @param offset   文件帧偏移值
     * @param len      文件帧长度
     * @return byte[] 文件帧
     */
    public byte[] getFileFrame(String filePath, int offset, int len) {
        byte[] upgrade_frame = null;
        File file = new File(filePath);
        Logdeal.D(TAG, "getFileFrame filePath == " + filePath + " seekIndex == " + offset
                + " fileLen = " + file.length());
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            randomAccessFile.seek(offset);
            byte[] test_frame = new byte[len];
            int nRead = randomAccessFile.read(test_frame);
            // Trimmed to the count one read returned, e.g. a 1000-byte file read at offset 960
            // with len 64 yields 40 bytes. At or past the end, read returns -1, and the exception
            // from the negative array size is caught, so null is returned, as it is when the file
            // cannot be opened.
            upgrade_frame = new byte[nRead];
            System.arraycopy(test_frame, 0, upgrade_frame, 0, nRead);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return upgrade_frame;
    }
}
