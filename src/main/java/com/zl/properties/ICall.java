/*
 * Receives the outcome of one pay action: success, codes, amount, message and channel.
 */
package com.zl.properties;

import android.app.Activity;

public interface ICall {
    void call(Activity activity, boolean success, String resultCode, int yuan, String failCode,
              String actionCode, String message, String channel);
}
