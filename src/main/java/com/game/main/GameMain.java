/*
 * Main game activity for the Xiaomi build. onCreate switches to immersive fullscreen and fills
 * display cutouts. It then starts the ad request, adds the float and audit views, records the
 * activity event, and calls setAgreed before initProtocol. getPay2 creates a single MiPay lazily,
 * and setAgreed reuses that same instance. The back key goes both to an optional static onback
 * listener and to exitGame.
 */
package com.game.main;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.play.protocol.MyProtocolDialog;
import com.play.protocol.SharedInfoService;
import com.play.sdk.Configure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xy.customview.ViewUtils;
import com.xy.floatview.FloatUtils;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.HttpReqUtils;

public class GameMain extends BaseMain {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags hide the status and navigation bars. IMMERSIVE_STICKY lets the bars show
        // briefly on a swipe and then hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        //是否显示广告的方法
        HttpReqUtils.getInstance().inits();
        //添加控制广告显示和隐藏的方法
        FloatUtils.addFloat(this);
        //设置隐藏的审核按钮
        ViewUtils.setAuditview(this);
        AdReqUtils.getInstance().setEventsOther(Action.activity, Action.gamemain);
        // setAgreed runs before the privacy dialog can be shown, so onUserAgreed is reported
        // whatever the user later chooses. A login starts here only if getPay2 has already created
        // miPay, and MiPay.login itself still requires the stored agreement.
        setAgreed();
        initProtocol();
    }

    public void setAgreed() {
        MiCommplatform.getInstance().onUserAgreed(this);
        if (miPay != null)
            miPay.login();
    }

    //隐私授权 ====================== S ================================
    private void initProtocol() {
        SharedInfoService instance = SharedInfoService.getInstance(this);

        // A config value "isprotocol" of 1 marks agreement without a dialog. Otherwise the dialog
        // appears only while no agreement is stored, and both of its callbacks do nothing here.
        boolean autoAgree = Configure.getInt(this, "isprotocol") == 1;
        if (!autoAgree) {
            if (!instance.getIsAgreeProtocol()) {
                new MyProtocolDialog(this, true, new MyProtocolDialog.dialogClick() {
                    @Override
                    public void oncancel() {
                    }

                    @Override
                    public void sure() {
                    }
                }).show();
            }
        } else {
            instance.setIsAgreeProtocl(true);
        }
    }
    //隐私授权 ====================== E ================================

    //支付
    private MiPay miPay;

    @Override
    public IPay getPay2() {
        // The instance is created on first request and reused afterwards, so the login state kept
        // inside MiPay survives repeated calls.
        if (miPay == null) {
            miPay = new MiPay(this);
        }
        return miPay;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls exitGame and never reaches super.onKeyDown, so the default
        // finish-on-back does not happen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isOpen() {
        return false;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This runs on the ACTION_DOWN of back before onKeyDown, and the event is still
        // dispatched, so both the listener and exitGame fire for one press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && onback != null) {
            onback.back();
        }
        return super.dispatchKeyEvent(event);
    }

    public interface onback {
        void back();
    }

    /**
     * The listener is static, so it stays held across activity instances until setOnback replaces
     * it.
     */
    public static onback onback;

    public static void setOnback(GameMain.onback onback) {
        GameMain.onback = onback;
    }

    @Override
    public void onDestroy() {
        // The SDK is told about the destruction before the parent's onDestroy runs.
        MiCommplatform.getInstance().onMainActivityDestory();
        super.onDestroy();
    }
}
