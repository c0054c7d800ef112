// Stand-in for the analytics SDK (see README): it logs what it gets.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", "event " + event);
    }
}
