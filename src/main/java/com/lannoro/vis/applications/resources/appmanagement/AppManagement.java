package com.lannoro.vis.applications.resources.appmanagement;

/**
 * The app jobs the server gives a device (getOperationInstructions).
 */
public class AppManagement {

    /**
     * One job, read from the server's JSON with Gson: the app, and operation 1 uninstall, 2 install,
     * 3 update; apkUrl, iconUrl and fileSize come from the store (getAppInfo).
     */
    public static class AnyType {
        private String appName;
        private String packageName;
        private String size;
        private int operation;
        private String iconUrl;
        private String apkUrl;
        private String fileSize;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getSize() {
            return size;
        }

        public int getOperation() {
            return operation;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }
    }
}
