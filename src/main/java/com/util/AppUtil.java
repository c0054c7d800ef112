/*
 * Finds the current pid among the running app processes and reports true only when that process is
 * named exactly as the package; no match gives false.
 */
package com.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class AppUtil {
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) return context.getPackageName().equals(info.processName);
        }
        return false;
    }
}
