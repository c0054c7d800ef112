/*
 * Finds a string resource id by name in this app's package, giving 0 when there is none.
 */
package com.play.util;

import android.content.Context;

public class Utils {
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
