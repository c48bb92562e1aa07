/*
 * A plain mutable bean of four strings, each with a getter and setter. Every field stays null
 * until its setter runs, so anything left unset reaches jsAppInfo as missing.
 */
package com.taldabex.sample.x5webview.bridge.bean;

/** App facts for jsAppInfo. */
public class AppInfo {
    private String packageName;
    private String appName;
    private String versionName;
    private String sdkVersion;

    public String getPackageName() { return packageName; }

    public void setPackageName(String packageName) { this.packageName = packageName; }

    public String getAppName() { return appName; }

    public void setAppName(String appName) { this.appName = appName; }

    public String getVersionName() { return versionName; }

    public void setVersionName(String versionName) { this.versionName = versionName; }

    public String getSdkVersion() { return sdkVersion; }

    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }

}
