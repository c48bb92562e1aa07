/*
 * Holds the server's firmware version check response as a list of VersionInfo entries. Each entry
 * ties a project to a Version carrying the download address, MD5, version codes and, once
 * downloaded, the local file path and size. Equality for both nested types ignores the local
 * fields: a VersionInfo matches on project and Version, and a Version matches on version_code and
 * file_uri only. This lets a freshly received entry be found among stored ones with indexOf or
 * removeAll, even though only the stored copy has a file path. isEnable reports whether the
 * downloaded file is actually on disk.
 */
package com.welvetec.door.v1.upgrade;

import android.text.TextUtils;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

import java.io.File;
import java.util.List;

/**
 *   固件升级实体支持类
 */
public class CheckVersionResult extends BaseData {

    /**
     * Returned as is by the getter, so callers that modify the returned list change this object's
     * list.
     */
    private List<VersionInfo> version_info_list;

    public List<VersionInfo> getVersion_info_list() {
        return version_info_list;
    }

    @Override
    public String toString() {
        return "CheckVersionResult{" +
                "version_info_list=" + version_info_list +
                '}';
    }

    /**
     * 远程服务器最新版本信息
     */
    public static class VersionInfo {
        /**
         * Not part of equals or hashCode, so entries with different ids can still be equal.
         */
        private Long id;
        private String project;
        private Version version_info;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VersionInfo that = (VersionInfo) o;
            // Null-safe comparison: two null projects count as equal, and a null and a non-null
            // project do not.
            if (project != null ? !project.equals(that.project) : that.project != null)
                return false;
            return version_info != null ? version_info.equals(that.version_info) : that.version_info == null;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so hash-based lookups agree with equals.
            int result = project != null ? project.hashCode() : 0;
            result = 31 * result + (version_info != null ? version_info.hashCode() : 0);
            return result;
        }

        public Long getId() {
            return id;
        }

        /**
         * Takes a primitive long that is boxed into the Long field, so this setter cannot reset
         * the id to null.
         */
        public void setId(long id) {
            this.id = id;
        }

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public Version getVersionInfo() {
            return version_info;
        }

        public void setVersion_info(Version version_info) {
            this.version_info = version_info;
        }

        @Override
        public String toString() {
            return "VersionInfo{" +
                    "id=" + id +
                    ", project='" + project + '\'' +
                    ", version_info=" + version_info +
                    '}';
        }

        /**
         * True only when a Version is present, its local path is non-empty and a file exists at
         * that path. Deleting the file after download disables the entry again. The MD5 is not
         * rechecked here.
         */
        public boolean isEnable() {
            return version_info != null && !TextUtils.isEmpty(version_info.getFile_path()) &&
                    new File(version_info.getFile_path()).exists();
        }
    }

    public static class Version {
        private int version_code;  // 最新版本号
        private int lowest_version_code; // 最低需要升级的固件版本号
        private String file_uri;  // 文件下载地址
        private String md5sum;
        private String version;  // 最新版本号
        private String file_path; // 文件本地路径
        /**
         * Stored as an int, so callers cast the long file length down to it.
         */
        private int file_size;  // 文件大小

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Version version = (Version) o;

            // file_path, file_size, md5sum and the other fields are not compared. A downloaded
            // copy therefore still equals the server's entry with the same version_code and
            // file_uri.
            if (version_code != version.version_code) return false;
            return file_uri != null ? file_uri.equals(version.file_uri) : version.file_uri == null;
        }

        @Override
        public int hashCode() {
            int result = version_code;
            result = 31 * result + (file_uri != null ? file_uri.hashCode() : 0);
            return result;
        }

        public String getFile_path() {
            return file_path;
        }

        public int getFile_size() {
            return file_size;
        }

        public String getFile_uri() {
            return file_uri;
        }

        public int getLowest_version_code() {
            return lowest_version_code;
        }

        public String getMd5sum() {
            return md5sum;
        }

        public String getVersion() {
            return version;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public void setFile_uri(String file_uri) {
            this.file_uri = file_uri;
        }

        public void setLowest_version_code(int lowest_version_code) {
            this.lowest_version_code = lowest_version_code;
        }

        public void setMd5sum(String md5sum) {
            this.md5sum = md5sum;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        @Override
        public String toString() {
            return "Version{" +
                    "version_code=" + version_code +
                    ", lowest_version_code=" + lowest_version_code +
                    ", file_uri='" + file_uri + '\'' +
                    ", md5sum='" + md5sum + '\'' +
                    ", version='" + version + '\'' +
                    ", file_path='" + file_path + '\'' +
                    ", file_size=" + file_size +
                    '}';
        }
    }
}
