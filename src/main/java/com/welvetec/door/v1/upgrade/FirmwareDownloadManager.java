/*
 * Downloads firmware files into a folder under the app's files directory. At most three tasks
 * download at once, and extra requests wait in a stack. addDownload wraps the version and callback
 * in a DownloadTask for addDownloadTask, which either parks the task or marks it as downloading. A
 * downloading task reuses an existing file whose MD5 matches, or else fetches the file through the
 * HTTP service. When a task succeeds or fails it leaves the downloading stack, and popWaitTask
 * starts the most recently parked task, so waiting work is served last-in first-out.
 */
package com.welvetec.door.v1.upgrade;

import com.welvetec.door.v1.opendoor.module.http.ServiceFactory;
import com.welvetec.opendoor.ContextHolder;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.executor.TaskExecutor;
import com.welvetec.opendoor.util.Md5Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 *  固件下载管理
 */
public class FirmwareDownloadManager {

    private static final String TAG = "QC202_upgrade";
    private static final String DIR_FIRMWARE = "firware_download"; // 固件下载文件夹
    /**
     * Once three tasks are in mDownloadingStack, further tasks go to mDownloadWaitStack.
     */
    private static final int MAX_DOWNLOAD_COUNT = 3;               //允许同时下载的最高任务数

    private File mDownloadDir;
    /**
     * Tasks held back while MAX_DOWNLOAD_COUNT tasks are active; they are popped newest first.
     */
    private Stack<DownloadTask> mDownloadWaitStack;
    /**
     * Tasks currently being checked or downloaded; its size decides whether a new task starts or
     * waits.
     */
    private Stack<DownloadTask> mDownloadingStack;

    /**
     * The instance is created on first access to Inner, and that requires ContextHolder.appContext to
     * be set already.
     */
    public static class Inner{
        public static FirmwareDownloadManager instance = new FirmwareDownloadManager();

        private Inner() {}
    }

    public static FirmwareDownloadManager getInstance(){
        return Inner.instance;
    }

    /**
     * Creates the download folder under the app's internal files directory if it is absent; the
     * result of mkdirs is not checked.
     */
    private FirmwareDownloadManager(){
        mDownloadDir = new File(ContextHolder.appContext.getFilesDir(), DIR_FIRMWARE);
        if(!mDownloadDir.exists()){
            mDownloadDir.mkdirs();
        }
        mDownloadWaitStack = new Stack<>();
        mDownloadingStack = new Stack<>();
    }

    /**
     * Starts the newest waiting task, if any. It is called after each finished task so the slot
     * that task freed is reused.
     */
    private void popWaitTask(){
        if (!mDownloadWaitStack.isEmpty()){
            DownloadTask task = mDownloadWaitStack.pop();
            addDownloadTask(task);
        }
    }

    /**
     *  开始下载一个固件
     * @param task 下载任务
     * @return true 任务已添加 false 任务添加失败
     */
    private boolean addDownloadTask(final DownloadTask task){
        // Refuses a task equal to one already waiting, meaning the same project and Version; only
        // the waiting stack is consulted.
        if (mDownloadWaitStack.contains(task)){
            // 这个任务已在等待栈中
            Logdeal.D(TAG, "addDownload already ");
            return false;
        }
        // With three tasks downloading, a fourth is pushed onto the wait stack and the method
        // still returns true.
        if (mDownloadingStack.size() >= MAX_DOWNLOAD_COUNT){
            // 超过最大下载数，则添加到等待栈中
            mDownloadWaitStack.add(task);
            return true;
        }
        mDownloadingStack.add(task);
        // A server URL ending in "/fw.bin" gives a file name made of a hash of the whole URL
        // followed by "_fw.bin", so URLs that end in the same name do not share a file. If no
        // slash appears after position 0, a timestamped ".zip" name is used instead.
        final String url = task.versionInfo.getVersionInfo().getFile_uri();
        int index = url.lastIndexOf("/");
        String filename;
        if (index > 0){
            filename = Integer.toHexString(url.hashCode()) + "_" + url.substring(index + 1);
        } else {
            filename = System.currentTimeMillis() + ".zip";
        }
        final File file = new File(mDownloadDir, filename);
        // The existing file is MD5-checked on the TaskExecutor, so hashing the whole file does not
        // run on the caller's thread.
        if (file.exists()){
            // 先检查文件是否 已经存在
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (checkFile(task, file)){
                        // 文件已存在并且MD5值已匹配，下载任务结束
                        mDownloadingStack.remove(task);
                        if (task.callback != null){
                            task.callback.onSuccess(task.versionInfo, file);
                        }
                        // 从最后一个开始取任务
                        popWaitTask();
                    } else {
                        // A same-named file with a wrong MD5 is downloaded again and overwritten
                        // by saveFile.
                        downloadFirmware(task, url, file);
                    }
                }
            });
        } else {
            // 不存在，直接开始下载文件
            downloadFirmware(task, url, file);
        }
        return true;
    }

    private void downloadFirmware(final DownloadTask task, final String url, final File file) {
        Logdeal.D(TAG, "downloadFirmware " + Thread.currentThread().getName());
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream;application/x-zip-compressed;application/zip");
        ServiceFactory.getInstance().download(url, headers, new ServiceFactory.IDownloadCallback() {
            @Override
            public void onSuccess(byte[] bytes) {
                Logdeal.D(TAG, url + " downloadFile success ");
                // The bytes are written before the check, so checkFile hashes what was actually
                // saved. If saving fails, the hash does not match and failure is reported.
                saveFile(bytes, file);
                if (checkFile(task, file)) {
                    // 文件下载成功且MD5值匹配
                    if (task.callback != null) {
                        task.callback.onSuccess(task.versionInfo, file);
                    }
                } else {
                    // MD5值不匹配
                    onFailure(-1, "文件MD5值不匹配");
                }
                mDownloadingStack.remove(task);
                // 下载完成后，开启一个新任务
                popWaitTask();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                Logdeal.D(TAG, url + " downloadFile fail " + "statusCode =  " + statusCode + " error == " + error);
                mDownloadingStack.remove(task);
                // 下载完成后，开启一个新任务
                popWaitTask();
                // The slot is released and the next task started before the caller is told of the
                // failure.
                if (task.callback != null){
                    task.callback.onFailure(task.versionInfo, statusCode, new Exception(error));
                }
            }
        });
    }

    /**
     *  新下载一个固件
     * @param info 版本信息
     * @param callback 下载回调
     * @return true 任务已添加  false 任务添加失败
     */
    public synchronized boolean addDownload(CheckVersionResult.VersionInfo info, FirmwareDownloadCallback callback){
        // The lock covers only this call; the removals and popWaitTask calls in the completion
        // paths run outside it.
        return addDownloadTask(new DownloadTask(info, callback));
    }

    /**
     *  下载固件回调接口
     */
    public interface FirmwareDownloadCallback{
        void onSuccess(CheckVersionResult.VersionInfo versionInfo, File file);
        void onFailure(CheckVersionResult.VersionInfo versionInfo, int statusCode, Throwable throwable);
    }

    /**
     * Compares the file's MD5 with the server's md5sum using case-sensitive equals. An IOException
     * or a null hash gives false.
     */
    private boolean checkFile(DownloadTask task, File file) {
        boolean isOk = false;
        String md5 = task.versionInfo.getVersionInfo().getMd5sum();
        try {
            String value = Md5Utils.getFileMd5(file);
            isOk = value != null && value.equals(md5);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * Overwrites the target file with the downloaded bytes. Write errors are only printed, and the
     * MD5 check then sees whatever partial content was left.
     */
    private static void saveFile(byte[] data, File file){
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(data);
            bufferedOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    // Closing the buffered stream also closes the underlying file stream, so the
                    // second close acts on an already closed stream.
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载任务实体类
     */
    public static class DownloadTask {
        public CheckVersionResult.VersionInfo versionInfo;
        public FirmwareDownloadCallback callback;

        public DownloadTask(CheckVersionResult.VersionInfo versionInfo, FirmwareDownloadCallback callback) {
            this.versionInfo = versionInfo;
            this.callback = callback;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DownloadTask that = (DownloadTask) o;

            // Tasks are equal when their VersionInfo is equal, whatever the callback. A second
            // request for the same version with another callback therefore counts as a duplicate
            // while the first is waiting.
            return versionInfo != null ? versionInfo.equals(that.versionInfo) : that.versionInfo == null;
        }

        @Override
        public int hashCode() {
            return versionInfo != null ? versionInfo.hashCode() : 0;
        }
    }
}
