/*
 * Static helpers that read values from the manifest's application meta-data, show a yes/no exit
 * dialog and copy text to the clipboard.
 */
package com.play.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Configure {

    private static Bundle meta(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, this empty Bundle makes getString give null and
            // getInt give 0 rather than throw.
            return Bundle.EMPTY;
        }
    }

    public static String getMetaByKey(Context context, String key) {
        return meta(context).getString(key);
    }

    public static int getInt(Context context, String key) {
        // A missing key, or one that holds a value other than an int, gives 0.
        return meta(context).getInt(key);
    }

    // cancelable: 返回键可关闭退出框
    public static void exitAd(final Activity activity, boolean cancelable) {
        new AlertDialog.Builder(activity).setTitle("确定退出游戏吗？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes finishes the passed activity; No only cancels the dialog and the
                        // game keeps running.
                        activity.finish();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(cancelable).create().show();
    }

    public static void copy(String text, Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain-text clip labelled params.
        cm.setPrimaryClip(ClipData.newPlainText("params", text));
    }
}
