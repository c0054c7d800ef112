/*
 * Keeps the last raw config reply in jsonstr and reads one integer from the decrypted config
 * cached under json; an empty or malformed config and a missing key all give 0.
 */
package com.xy.httpreq;

import com.game.main.CmgameApplication;
import com.xy.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpjsonUtils {
    public static String jsonstr;
    private static final HttpjsonUtils instance = new HttpjsonUtils();

    public static HttpjsonUtils getInstance() {
        return instance;
    }

    public int getInt(String key) {
        try {
            return new JSONObject(SpUtils.getStr(CmgameApplication.mContext, "json")).optInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }
}
