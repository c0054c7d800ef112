/*
 * Sends stats requests to the config server on a new thread each, logging the single reply line or
 * the IOException; callers never wait for or see the result.
 */
package com.xy.httpreq;

import android.util.Log;

import java.io.IOException;

public class AdReqUtils {
    private static final AdReqUtils instance = new AdReqUtils();

    public static AdReqUtils getInstance() {
        return instance;
    }

    public void setEventsOther(Action type, Action name) {
        // Enum names go in as written, so (activity, gamemain) requests
        // event?type=activity&name=gamemain.
        send("event?type=" + type + "&name=" + name);
    }

    public void getPlatform() {
        send("platform?channel=xiaomi");
    }

    private void send(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("AdReqUtils", path + ": " + HttpReqUtils.get(path));
                } catch (IOException e) {
                    Log.e("AdReqUtils", path + " failed: " + e);
                }
            }
        }).start();
    }
}
