/*
 * Holds one process-wide map of common HTTP headers, reached through the lazily created
 * getInstance() singleton; addHeader() writes into that map and getHeaders() hands out the same
 * map.
 */
package com.teltalor.base.http.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP公共头管理
 */
public class HeaderManager {

    //声明一个静态私有变量
    private static volatile HeaderManager mInstance = null;
    /**
     * Adding a key that is already present replaces its value, since a HashMap keeps one entry per
     * key.
     */
    private Map<String, String> mHeaders = new HashMap<>();

    //定义一个公有的方法用来检查唯一性并创建对象
    public static HeaderManager getInstance() {
        //如果对象没有初始化，初始化这个对象
        if (mInstance == null) {
            //创建实例
            mInstance = new HeaderManager();
        }
        return mInstance;
    }

    //私有,防止外面的人new实例化
    private HeaderManager() {

    }

    /**
     * 添加HTTP头
     * @param key
     * @param value
     */
    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    public Map<String, String> getHeaders() {
        // Returns the live map, not a copy, so changes made through it reach every later reader.
        return mHeaders;
    }
    
}
