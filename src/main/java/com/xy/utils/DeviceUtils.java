/*
 * Reads this package's version code and name; if the lookup fails, a blank PackageInfo gives
 * version code 0 and a null name.
 */
package com.xy.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class DeviceUtils {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }

    public static int getAppVersionCode(Context context) {
        return info(context).versionCode;
    }

    public static String getAppVersionName(Context context) {
        return info(context).versionName;
    }
}
