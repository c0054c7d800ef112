/*
 * Agreement dialog that back presses and outside touches cannot dismiss; agreeing saves the flag
 * through SharedInfoService and calls sure, and declining calls oncancel and, when finish is true,
 * finishes the activity.
 */
package com.play.protocol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MyProtocolDialog extends AlertDialog {

    public interface dialogClick {
        void oncancel();

        void sure();
    }

    public MyProtocolDialog(final Activity activity, final boolean finish, final dialogClick click) {
        super(activity);
        setTitle("用户协议和隐私政策");
        setMessage("请阅读并同意《用户协议》和《隐私政策》：设备信息仅用于登录、支付和广告。");
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is saved before sure runs, so a callback that reads getIsAgreeProtocol
                // already sees true.
                SharedInfoService.getInstance(activity).setIsAgreeProtocl(true);
                click.sure();
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                click.oncancel();
                if (finish) activity.finish();
            }
        });
    }
}
