/*
 * Static get and put helpers over the private preferences file config, written with apply, so
 * reads see new values at once while the disk write follows later.
 */
package com.xy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Boolean and Integer keep their types; anything else, including null, is stored as text
        // from String.valueOf, so null is saved as "null".
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static String getStr(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
