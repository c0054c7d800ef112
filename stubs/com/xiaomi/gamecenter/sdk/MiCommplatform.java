// Stand-in for the store's game SDK (see README).
// Init keeps the app info; sign-in always succeeds; pay answers unpaid (-18003) unless a test sets payResult.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

public class MiCommplatform {
    private static MiCommplatform instance = new MiCommplatform();
    public static boolean needCheckPayment = true;
    public MiAppInfo appInfo;
    public MiBuyInfo lastBuy;
    public int payResult = -18003;
    private boolean login;

    public static void setNeedCheckPayment(boolean check) {
        needCheckPayment = check;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform();
        instance.appInfo = appInfo;
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
    }

    /**
     * Calls back at once with code 0 and marks the account signed in; the store's SDK instead
     * shows its own sign-in screen and answers later.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        login = true;
        listener.finishLoginProcess(0, new MiAccountInfo());
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        lastBuy = info;
        listener.finishPayProcess(payResult);
    }

    public boolean isMiAccountLogin() {
        return login;
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }

    public void onMainActivityDestory() {
    }
}
