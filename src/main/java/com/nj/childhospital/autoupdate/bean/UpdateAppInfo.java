/*
 * Holds the upgrade server's list of apps; each entry has a name, download URL, upgrade text and
 * server version, all as strings.
 */
package com.nj.childhospital.autoupdate.bean;

import java.util.List;

/**
 * 升级服务器返回的应用列表
 */
public class UpdateAppInfo {
    /**
     * There is no setter or initializer, so only reflective parsing can fill this. It stays null
     * when the reply has no data.
     */
    private List<UpdateInfo> data;

    public List<UpdateInfo> getData() {
        return data;
    }

    public static class UpdateInfo {
        private String appname;
        private String updateurl;
        private String upgradeinfo;
        private String serverVersion;

        public String getAppname() {
            return appname;
        }

        public String getUpdateurl() {
            return updateurl;
        }

        public String getUpgradeinfo() {
            return upgradeinfo;
        }

        public String getServerVersion() {
            return serverVersion;
        }
    }
}
