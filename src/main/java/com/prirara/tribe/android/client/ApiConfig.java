package com.prirara.tribe.android.client;

import com.prirara.tribe.android.util.ResourceUtil;

/**
 * API配置类
 */
class ApiConfig {
    static final String baseUrl;

    static {
        if (ResourceUtil.isDebugBuild()) {
            baseUrl = "http://debug.community-api.example:3000/v1/";
        } else {
            baseUrl = "http://api.community-api.example:3000/v1/";
        }
    }
}
