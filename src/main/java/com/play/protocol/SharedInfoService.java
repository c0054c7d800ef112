/*
 * Keeps the agreement flag under the key isAgree in the private preferences file protocol;
 * getInstance builds a new wrapper on each call, and the flag reads false until it is set.
 */
package com.play.protocol;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedInfoService {
    private final SharedPreferences sp;

    private SharedInfoService(Context context) {
        sp = context.getSharedPreferences("protocol", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        return sp.getBoolean("isAgree", false);
    }

    public void setIsAgreeProtocl(boolean agree) {
        sp.edit().putBoolean("isAgree", agree).apply();
    }
}
