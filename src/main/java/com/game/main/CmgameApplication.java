/*
 * Starts the Xiaomi game-center SDK and the MiMo ad mediation SDK when the application is created,
 * but only in the main process. onCreate checks the manifest for the Xiaomi payment permission and
 * turns the SDK's payment check off when it is absent. It then stores a false "issplash" flag and
 * records the application event. Finally it reads the app id and key from manifest meta-data and
 * calls setMiInit and then setMiMoNewSdk. Both methods use the shared appid field, so the
 * meta-data values must be assigned before either runs.
 */
package com.game.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.play.sdk.Configure;
import com.play.util.Utils;
import com.util.AppUtil;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.utils.SpUtils;

import java.util.List;

/**
 * 对应 mainfest中 application的 命名节点
 *         小米对接：
 */

public class CmgameApplication extends MyApplication {
    private String appid = "xiaomi";
    private String appkey = "xiaomi";

    @Override
    public void onCreate() {
        super.onCreate();
        // Everything below runs only when AppUtil.isMainProcess returns true, so other processes
        // of the app skip SDK setup entirely.
        if (AppUtil.isMainProcess(this)) {
            // 检查清单中是否声明了小米支付权限
            boolean paymentPermission = false;
            try {
                // If reading the package info throws, paymentPermission stays false and the
                // payment check is disabled below, just as when the permission is not declared.
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] permissions = info.requestedPermissions;
                Log.i("CmgameApplication", info.packageName); //得到安装包名
                if (permissions != null) {
                    for (int i = 0; i < permissions.length; i++) {
                        if ("com.xiaomi.sdk.permission.PAYMENT".equals(permissions[i])) {
                            paymentPermission = true;
                            break;
                        }
                    }
                } else {
                    Log.i("CmgameApplication", info.packageName + ": no permissions");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!paymentPermission) {
                // 未声明支付权限时关闭支付权限校验
                MiCommplatform.setNeedCheckPayment(false);
            }

            SpUtils.put(mContext, "issplash", false);

            AdReqUtils.getInstance().setEventsOther(Action.activity, Action.application);
            try {
                // substring(6) drops the first six characters of each meta-data value. If
                // getMetaByKey returns null or a value shorter than six characters, the empty
                // catch swallows the exception, neither SDK is initialised, and the fields keep
                // "xiaomi".
                appid = Configure.getMetaByKey(this, "MI_APPID").substring(6);
                appkey = Configure.getMetaByKey(this, "MI_APPKEY").substring(6);
                setMiInit();
                setMiMoNewSdk();
            } catch (Exception e) {
            }
        }

    }

    // 初始化方法
    private void setMiInit() {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appid.trim());
        appInfo.setAppKey(appkey.trim());
        // The id and key are trimmed before use. The listener only logs when initialisation
        // finishes and ignores the splash-end callback.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener()
        {
            @Override
            public void onMiSplashEnd()
            {

            }

            @Override
            public void finishInitProcess(List<String> arg0, int arg1)
            {
                Log.i("Demo", "Init success");
            }
        });
    }

    private void setMiMoNewSdk() {
        MiMoNewSdk.setDebugLog(false);
        MiMoNewSdk.setStaging(false);
        // The ad SDK receives the trimmed app id and the display name from the app_name string
        // resource. Debug and staging are turned off both through the static setters and in the
        // built config. A failure is only logged with its error code.
        MiMoNewSdk.init(this, appid.trim(), getResources().getString(Utils.getStringId(this, "app_name")),
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(int i) {
                        Log.e("===============", "onFailed" + i);
                    }
                });
    }

    /**
     * Only delegates to the parent; it adds no context wrapping of its own.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
