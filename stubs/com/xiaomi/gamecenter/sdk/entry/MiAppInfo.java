// Stand-in for the store's game SDK (see README).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public String appId;
    public String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
