/*
 * Chooses the base address for API calls and for H5 pages. The instance starts with the release
 * hosts, and a System property named host overrides both. Constants for the test environments are
 * kept next to the release ones.
 */
package com.teltalor.reventon.http;

/**
 * 用于记录两个项目的ip
 */

public class IPConfig {

    private static final String API_IP_TEST_PUBLIC = "https://u-api.welfare.example/";
    private static final String API_IP_TEST_PRIVATE = "https://api-test.school.example/";
    private static final String API_IP_RELEASE = "https://api.school.example/";
    private static final String H5_IP_LOCAL_KEY = "H5";


    /**
     * h5 域名
     */
    public final static String H5_URL_UAT = "https://u-edu.welfare.example";
    public final static String H5_URL_FAT = "https://t-edu.welfare.example";
    public final static String H5_URL_RELEASE = "https://www.school.example";

    private static IPConfig mInstance;

    /**
     * 当前环境的API的IP地址
     */
    private String mApiIP = API_IP_RELEASE;

    /**
     * 当前环境的H5的IP地址
     */
    private String mH5IP = H5_URL_RELEASE;

    private static final String KEY_HOST = "host";

    public static IPConfig getInstance() {
        if (mInstance == null) {
            mInstance = new IPConfig();
        }
        return mInstance;
    }

    private IPConfig() {
    }


    /**
     * 获取当前环境的API IP地址
     */
    public String getApiIP() {
        // A host set under KEY_HOST (a System property, e.g. "http://127.0.0.1:8080") replaces the fixed hosts.
        String host = System.getProperty(KEY_HOST);
        // A slash is appended to the override so it has the same form as the fixed API hosts,
        // which all end in one.
        return host != null ? host + "/" : mApiIP;
    }

    public String getH5IP() {
        // Unlike getApiIP, this returns the override without a slash added, which matches the H5
        // constants, none of which end in one.
        return System.getProperty(KEY_HOST, mH5IP);
    }
}
