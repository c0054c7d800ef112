/*
 * Adapts the game's IPay payment interface to the Xiaomi game-center SDK for a single activity.
 * login runs the SDK login when an agreement is stored, and sets isLogin on success. action turns
 * a product type into a price. If not logged in, it starts a login and reports failure; otherwise
 * it starts a Xiaomi payment and maps the result codes onto ICall callbacks. exit runs the SDK
 * exit flow when a Mi account is logged in, and falls back to Configure.exitAd otherwise.
 */
package com.game.main;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.play.protocol.SharedInfoService;
import com.play.sdk.Configure;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xy.httpreq.AdReqUtils;
import com.xy.utils.SpUtils;
import com.zl.properties.ICall;

import java.util.UUID;

/**
 * 小米计费入口
 */

public class MiPay extends IPay {
    Activity act;

    public MiPay(Activity act) {
        this.act = act;
    }

    /**
     * Only the login callback sets this. It starts false, so the first purchase triggers a login
     * instead of a payment.
     */
    private boolean isLogin = false;

    public void login() {
        if(SharedInfoService.getInstance(act).getIsAgreeProtocol()) {
            MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                    // Reset on every callback, so a failed re-login clears an earlier success.
                    isLogin = false;
                    if (code == 0) {
                        isLogin = true;
                        SpUtils.put(act, "isUserLogin", 1);
                        AdReqUtils.getInstance().getPlatform();
                    }
                    Log.d("MiPay", ">>>>>>>>>code:" + code + accountInfo);
                }
            });
        }
    }

    @Override
    public String getPayCode(int price) {
        // The price is returned as a decimal string, e.g. 600 gives "600".
        return price + "";
    }

    @Override
    public void action(final int type, final ICall call) {
        Log.d("MiPay", ">>>>>>>>>>>>>>>type:" + type + "   login:" + isLogin);
        //判断隐私协议书有没有开启
        SharedInfoService instance = SharedInfoService.getInstance(act);
        // Returns without invoking call, so the caller gets no callback while no agreement is
        // stored.
        if(!instance.getIsAgreeProtocol()){
            return ;
        }
        final int price = getPrice(type);
        // For example, a price of 600 gives "action_600".
        final String actionCode = "action_" + price;
        if (!isLogin) {
            login();
            // The failure is reported at once while the login runs asynchronously, so the player
            // has to start the purchase again after logging in.
            call.call(act, false, "MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE", price / 100, actionCode, actionCode, "", "xiaomi_fail");
            return;
        }
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // A fresh random order id is generated for every payment attempt.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());// 随机生成订单号
        miBuyInfo.setCpUserInfo(getPayName(type));
        int amount = price / 100;
        // amount is price/100 rounded down, with a minimum of 1. For example, 600 gives 6, and 50
        // gives 0, which becomes 1. The callbacks below still pass the unclamped price/100, which
        // would be 0 for a price of 50.
        if (amount <= 0) amount = 1;
        miBuyInfo.setAmount(amount);
        try {
            if (instance.getIsAgreeProtocol()) {
                MiCommplatform.getInstance().miUniPay(act, miBuyInfo, new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code) {
                        // Code 0 reports success with "100" and sends analytics. Codes -12 and
                        // -18004 report a cancel with "101", and -18003 and -102 report a failure.
                        // -18006 only shows a toast, and any other code produces no callback at
                        // all.
                        switch (code) {
                            case 0:
                                call.call(act, true, "100", price / 100, "", "", "", "wo");
                                //友盟统计
                                UMGameAgent.pay(price / 100, 100, IPay.getSimCode(act));
                                MobclickAgent.onEvent(act, "action_success_" + actionCode);
                                break;
                            case -12:
                            case -18004:
                                call.call(act, false, "101", price / 100, "", actionCode, "", "xiaomi_cancel");
                                break;
                            case -18003:
                                call.call(act, false, "MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE", price / 100, actionCode, actionCode, "", "xiaomi_fail");
                                break;
                            case -18006:
                                Toast.makeText(act, "fail", Toast.LENGTH_LONG).show();
                                break;
                            case -102:
                                call.call(act, false, "MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE", price / 100, actionCode, actionCode, "", "xiaomi_fail");
                                Toast.makeText(act, "login fail", Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        // Delegates configuration parsing to the parent, using the held activity.
        super.parse(act);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void exit(final ExitListener eListener) {
        // The parent's exit runs first, whichever branch follows.
        super.exit(eListener);
        if (MiCommplatform.getInstance().isMiAccountLogin()) {
            if (SharedInfoService.getInstance(act).getIsAgreeProtocol()) {
                MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {
                    @Override
                    public void onExit(int errorCode) {
                        Log.e("errorCode===", "" + errorCode);
                        switch (errorCode) {
                            // Only code 10001 is acted on. It finishes the activity when no
                            // listener was given, and otherwise runs the listener on the UI
                            // thread. Every other code is only logged.
                            case 10001:
                                if (eListener == null) act.finish();
                                else
                                    act.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            eListener.exit();
                                        }
                                    });
                                break;
                        }
                    }
                });
            }
        } else {
            // Without a logged-in Mi account, exit is handed to Configure.exitAd with true.
            Configure.exitAd(act, true);
        }
    }

    @Override
    public int getPayType() {
        return 4;
    }

}
