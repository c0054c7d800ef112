/*
 * Fetches the encrypted config on a background thread, keeps the raw reply in
 * HttpjsonUtils.jsonstr and the decrypted text in the config preferences, then refreshes the ad
 * label on the main thread. get builds each URL from the manifest's SERVER_URL plus a path.
 */
package com.xy.httpreq;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.game.main.CmgameApplication;
import com.play.sdk.Configure;
import com.xy.floatview.FloatUtils;
import com.xy.utils.AES;
import com.xy.utils.SpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpReqUtils {
    private static final HttpReqUtils instance = new HttpReqUtils();

    public static HttpReqUtils getInstance() {
        return instance;
    }

    // inAudit 为 3 时请求错误接口
    public void inits() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = CmgameApplication.mContext;
                try {
                    String str = get(SpUtils.getInt(context, "inAudit") == 3 ? "config_error" : "config");
                    HttpjsonUtils.jsonstr = str;
                    // A failed request skips both stores, so an earlier cached json stays; a reply
                    // that fails decryption is stored as an empty string, since AES.decode returns
                    // that.
                    SpUtils.put(context, "json", AES.decode(str));
                } catch (IOException e) {
                    Log.e("HttpReqUtils", "config request failed: " + e);
                }
                // Runs after a failure too, because the label may only be changed on the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        FloatUtils.update();
                    }
                });
            }
        }).start();
    }

    static String get(String path) throws IOException {
        String server = Configure.getMetaByKey(CmgameApplication.mContext, "SERVER_URL");
        HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            // Only the first line of the body comes back; an HTTP error status makes
            // getInputStream throw an IOException for the caller.
            return new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8")).readLine();
        } finally {
            conn.disconnect();
        }
    }
}
