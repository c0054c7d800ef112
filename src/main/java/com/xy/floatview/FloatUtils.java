/*
 * Puts an orange ad label at the left middle of an activity's content and sets its visibility from
 * the stored inAudit value and the cached server config. update can run again, as after a config
 * fetch, and does nothing before addFloat.
 */
package com.xy.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.DeviceUtils;
import com.xy.utils.SpUtils;

public class FloatUtils {
    private static TextView floatView;

    public static void addFloat(Activity activity) {
        floatView = new TextView(activity);
        floatView.setText("广告");
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(Color.rgb(230, 100, 0));
        floatView.setPadding(24, 12, 24, 12);
        activity.addContentView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        update();
    }

    // 正式模式显示，审核模式隐藏
    public static void update() {
        if (floatView == null) return;
        Context context = floatView.getContext();
        int inAudit = SpUtils.getInt(context, "inAudit");
        // inAudit 2 hides and 1 shows; any other value hides only when versionCode differs from
        // serverVersion, so version 1 with serverVersion 1 shows, while an empty config gives
        // serverVersion 0 and hides.
        boolean audit = inAudit == 2 || inAudit != 1
                && DeviceUtils.getAppVersionCode(context) != HttpjsonUtils.getInstance().getInt("serverVersion");
        floatView.setVisibility(audit ? View.GONE : View.VISIBLE);
    }
}
