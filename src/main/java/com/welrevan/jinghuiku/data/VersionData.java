package com.welrevan.jinghuiku.data;

/**
 * The latest app version the server offers. version_code is compared with the installed version
 * code to decide whether to offer the update; description is HTML; url is the APK to download.
 */
public class VersionData {
    /**
     * Text, so "10" sorts before "9"; compare it as a number with the installed version code.
     */
    private String version_code;
    private String version_name;
    private String description;
    private String url;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
