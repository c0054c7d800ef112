/*
 * Adds an empty 20dp square at the top right of an activity that opens a hidden menu after
 * repeated taps. Each menu choice runs one second after it is selected. The choices switch the
 * stored inAudit mode, copy and show the stored JSON config, clear all stored preferences, or list
 * version details. The tap counter, handler and audit flag are static, so they are shared by every
 * activity that calls setAuditview.
 */
package com.xy.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.main.CmgameApplication;
import com.play.sdk.Configure;
import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.AES;
import com.xy.utils.DeviceUtils;
import com.xy.utils.SpUtils;
import com.xy.utils.Utils;

public class ViewUtils {
    /**
     * Static and never reset except when the menu opens, so taps add up across activities and
     * across time.
     */
    static int count;
    /**
     * Created at class load without an explicit Looper, so it binds to the looper of the thread
     * that first loads this class.
     */
    static Handler handler = new Handler();
    static boolean audit = false;

    public static void setAuditview(final Activity context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.RIGHT);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tap target is 20dp square, converted to pixels with the application context. It has
        // no text, so nothing is visible.
        linearLayout.addView(textView, new LinearLayout.LayoutParams(Utils.dip2px(CmgameApplication.mContext, 20), Utils.dip2px(CmgameApplication.mContext, 20)));
        context.addContentView(linearLayout, lp);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                // The menu opens on the sixth tap: taps one to five only count up, then the sixth
                // makes count 6, which exceeds 5, and count resets to 0.
                if (count > 5) {
                    count = 0;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    String[] items = new String[]{"审核模式", "接口错误", "参数详情", "清除缓存", "查看版本"};
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int which) {
                            // The chosen action runs 1000 ms later, after the list dialog has been
                            // cancelled below.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    switch (which) {
                                        case 0:
                                            setAudit(context);
                                            break;
                                        case 1:
                                            setErrorReq(context);
                                            break;
                                        case 2:
                                            setParams(context);
                                            break;
                                        case 3:
                                            // Clears every stored preference and then finishes the
                                            // activity.
                                            SpUtils.clear(context);
                                            context.finish();
                                            break;
                                        case 4:
                                            setVersion(context);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }, 1000);
                            dialog.cancel();
                        }
                    });
                    builder.setCancelable(false).create().show();
                }
            }
        });
    }

    private static void setAudit(final Activity context) {
        // inAudit 1 forces normal mode and 2 forces audit mode. At 0, audit depends on whether the
        // installed version code differs from the server's "serverVersion"; for example, installed
        // 12 against server 11 gives audit true. Any other value, such as 3, leaves the static
        // flag unchanged.
        int inAudit = SpUtils.getInt(context, "inAudit");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (inAudit == 0) {
            if (DeviceUtils.getAppVersionCode(context) != HttpjsonUtils.getInstance().getInt("serverVersion")) {
                audit = true;
            } else {
                audit = false;
            }
        } else if (inAudit == 1) {
            audit = false;
        } else if (inAudit == 2) {
            audit = true;
        }
        builder.setTitle(!audit ? "是否切换审核模式" : "是否切换为正式模式")
                .setPositiveButton("是，请手动重启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming flips the mode, stores 2 for audit or 1 for normal, and
                        // finishes the activity; the title asks for a manual restart.
                        audit = !audit;
                        SpUtils.put(context, "inAudit", audit ? 2 : 1);
                        context.finish();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(false).create().show();
    }

    private static void setErrorReq(final Activity context) {
        new AlertDialog.Builder(context).setTitle("是否切换成错误接口模式")
                .setPositiveButton("是,请手动重启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores 3, a value that setAudit has no branch for.
                        SpUtils.put(context, "inAudit", 3);
                        context.finish();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(false).create().show();
    }

    private static void setParams(Activity activity) {
        // Uses the stored "json" value, or falls back to AES.decode of HttpjsonUtils.jsonstr when
        // it is null or empty. The value is then copied and shown, with "" + str turning a null
        // into "null".
        String str = SpUtils.getStr(CmgameApplication.mContext, "json");
        if (str == null || "".equals(str)) {
            str = AES.decode(HttpjsonUtils.jsonstr);
        }
        Configure.copy("" + str, activity);
        Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
        new AlertDialog.Builder(activity).setMessage(str + "").create().show();
    }

    private static void setVersion(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Apart from the version code and version name read at runtime, these entries are fixed
        // text. Selecting any of them just closes the dialog.
        String[] items = new String[]{"xiaomi", "SDK版本: 7",
                "更新时间:2021年9月2", "版本号：" + DeviceUtils.getAppVersionCode(activity),
                "版本名称：" + DeviceUtils.getAppVersionName(activity),
                "广告SDK版本: 1.6.2", "游戏服务版本:3.2.8_12822"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false).create().show();
    }
}
