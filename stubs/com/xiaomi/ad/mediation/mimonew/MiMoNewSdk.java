// Stand-in for the store's ad SDK (see README).
// init keeps the app id and name and answers onSuccess.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static String appId;
    public static String appName;

    public static void setDebugLog(boolean debug) {
    }

    public static void setStaging(boolean staging) {
    }

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        MiMoNewSdk.appId = appId;
        MiMoNewSdk.appName = appName;
        listener.onSuccess();
    }
}
