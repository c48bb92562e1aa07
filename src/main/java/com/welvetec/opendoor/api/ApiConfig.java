/*
 * Holds the selected server environment for API clients; each enum constant carries its base URL,
 * and the public environment field starts at API until setEnvironment replaces it.
 */
package com.welvetec.opendoor.api;

public abstract class ApiConfig {
    /**
     * API环境
     */
    public enum Environment2 {
        API("https://iot.doorcloud.example"),
        QA("https://iot.uat.doorcloud.example"),
        DEV("http://deviot.doorcloud.example");

        private String url;

        Environment2(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 当前API环境
     */
    public Environment2 environment = Environment2.API;

    /**
     * 设置API环境
     */
    public void setEnvironment(Environment2 environment) {
        this.environment = environment;
    }
}
