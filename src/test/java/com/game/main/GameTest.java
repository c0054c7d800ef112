/*
 * Robolectric tests that start the game activity against a local HTTP server from StubServer,
 * checking the agreement dialog, sign-in and pay answers, back-key exit, config fetching with the
 * ad label, and the hidden menu. The server starts once per class and its request log is cleared
 * after each test; config and event requests run on background threads, so await polls while
 * draining the main looper.
 */
package com.game.main;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.play.protocol.MyProtocolDialog;
import com.play.protocol.SharedInfoService;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xy.server.StubServer;
import com.xy.utils.SpUtils;
import com.zl.properties.ICall;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    static HttpServer server;
    final Context app = RuntimeEnvironment.getApplication();
    final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    final List<String> calls = new ArrayList<>();
    /**
     * Records each pay callback as success, result code, amount and action code, so a test
     * compares whole answer sequences.
     */
    final ICall call = (a, ok, code, yuan, fail, action, msg, channel) -> calls.add(ok + " " + code + " " + yuan + " " + action);

    @BeforeClass
    public static void serverUp() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void serverDown() {
        server.stop(0);
    }

    @After
    public void forgetRequests() {
        StubServer.requests.clear();
    }

    /**
     * Checks up to 100 times, 50 ms apart, about 5 seconds in all, running main-looper tasks
     * between checks so posted work such as FloatUtils.update lands; fails if the condition is
     * still false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static GameMain start() {
        return Robolectric.buildActivity(GameMain.class).setup().get();
    }

    GameMain agreedStart() {
        SharedInfoService.getInstance(app).setIsAgreeProtocl(true);
        return start();
    }

    /**
     * Clicks a button on the newest dialog, runs pending main-thread work and returns that dialog
     * for later checks.
     */
    static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Child 0 of the content view is the one the tests read as the ad label, and child 1 is the
     * group whose first view opens the hidden menu.
     */
    static View child(GameMain main, int index) {
        return ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(index);
    }

    /**
     * Five taps must open no dialog and the sixth opens the menu; the item is clicked, the main
     * looper gets one second, and the newest dialog's shadow is returned.
     */
    static ShadowAlertDialog menuItem(GameMain main, int item) {
        View hidden = ((ViewGroup) child(main, 1)).getChildAt(0);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 5; i++) hidden.performClick();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        hidden.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * App start must turn off payment checking, set the store ids and the ad app name, store
     * issplash as false and send the application event.
     */
    @Test
    public void appStartInitsTheSdks() throws Exception {
        assertFalse(MiCommplatform.needCheckPayment);
        assertEquals("2882303761520000001", MiCommplatform.getInstance().appInfo.appId);
        assertEquals("5722000000001", MiCommplatform.getInstance().appInfo.appKey);
        assertEquals("Game", MiMoNewSdk.appName);
        assertFalse(app.getSharedPreferences("config", 0).getBoolean("issplash", true));
        await(() -> StubServer.requests.contains("/event?type=activity&name=application"));
    }

    @Test
    public void firstStartAsksForAgreementAndNextSignsIn() throws Exception {
        GameMain main = start();
        assertNotEquals(0, main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof MyProtocolDialog);
        await(() -> StubServer.requests.contains("/event?type=activity&name=gamemain"));
        AlertDialog dialog = click(BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());

        // A second launch after agreeing must open no new dialog, mark the user signed in and ask
        // the server for the platform.
        start();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, SpUtils.getInt(app, "isUserLogin"));
        await(() -> StubServer.requests.contains("/platform?channel=xiaomi"));
    }

    @Test
    public void declineFinishesAndPaysNothing() {
        GameMain main = start();
        // Declining finishes the activity; a pay action afterwards neither signs in nor calls
        // back.
        click(BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        assertFalse(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        main.getPay2().action(1, call);
        assertFalse(MiCommplatform.getInstance().isMiAccountLogin());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void paySignsInFirstThenPays() {
        GameMain main = start();
        click(BUTTON_POSITIVE);
        MiCommplatform sdk = MiCommplatform.getInstance();
        // The first action only signs in and reports a failure without buying; the second buys 6
        // under MiCommplatform's default payResult and fails the same way; after payResult 0 the
        // third succeeds with code 100 and an empty action code.
        main.getPay2().action(1, call);
        assertTrue(sdk.isMiAccountLogin());
        assertNull(sdk.lastBuy);

        main.getPay2().action(1, call);
        assertEquals("金币600", sdk.lastBuy.cpUserInfo);
        assertEquals(6, sdk.lastBuy.amount);
        sdk.payResult = 0;
        main.getPay2().action(1, call);
        String fail = "false MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE 6 action_600";
        assertEquals(Arrays.asList(fail, fail, "true 100 6 "), calls);
        assertEquals("pay 6.0 coin 100.0 source 0", ShadowLog.getLogsForTag("UMGameAgent").get(0).msg);
        assertEquals("event action_success_action_600", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
    }

    @Test
    public void payAnswerCodes() {
        GameMain main = agreedStart();
        // For each code the callback and the latest toast are recorded: -12 gives failure code 101
        // and no toast, -18006 only the toast fail, and -102 a pay failure plus the toast login
        // fail.
        for (int code : new int[]{-12, -18006, -102}) {
            MiCommplatform.getInstance().payResult = code;
            main.getPay2().action(2, call);
            calls.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(Arrays.asList("false 101 12 action_1200", null, "fail", "false MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE 12 action_1200", "login fail"), calls);
    }

    @Test
    public void backKeyLeavesThroughTheStoreAndRunsTheCallback() {
        // With agreement saved, back should run the registered callback once and finish through
        // the store exit, which answers 10001; the callback is cleared before the checks so other
        // tests never run it.
        int[] ran = {0};
        GameMain.setOnback(() -> ran[0]++);
        GameMain main = agreedStart();
        main.dispatchKeyEvent(back);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        GameMain.setOnback(null);
        assertEquals(1, ran[0]);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeLeavingWhenNotSignedIn() {
        // Without agreement, back opens a confirm dialog: No keeps the activity, Yes finishes it.
        GameMain main = start();
        main.dispatchKeyEvent(back);
        click(BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        click(BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void configIsFetchedAndSwitchesTheAd() throws Exception {
        GameMain main = start();
        // The label turns visible once the fetched serverVersion 1 matches the app's version code
        // 1; on new starts inAudit 2 hides it and inAudit 1 shows it even with an empty config.
        await(() -> child(main, 0).getVisibility() == View.VISIBLE);
        assertTrue(SpUtils.getStr(app, "json").startsWith("{\"serverVersion\":1,"));
        SpUtils.put(app, "inAudit", 2);
        assertEquals(View.GONE, child(start(), 0).getVisibility());
        SpUtils.put(app, "inAudit", 1);
        SpUtils.put(app, "json", "");
        assertEquals(View.VISIBLE, child(start(), 0).getVisibility());
    }

    @Test
    public void errorInterfaceKeepsTheCachedConfig() throws Exception {
        // The config_error path gets a 404 from the server, so the request fails, the cached
        // config stays and the label remains visible.
        SpUtils.put(app, "inAudit", 3);
        SpUtils.put(app, "json", "{\"serverVersion\":1}");
        GameMain main = start();
        await(() -> !ShadowLog.getLogsForTag("HttpReqUtils").isEmpty());
        assertTrue(StubServer.requests.contains("/config_error"));
        assertEquals("{\"serverVersion\":1}", SpUtils.getStr(app, "json"));
        assertEquals(View.VISIBLE, child(main, 0).getVisibility());
    }

    @Test
    public void hiddenMenu() throws Exception {
        // With inAudit 1 the items tested are: 2 shows and copies the config, 4 lists version code
        // and name, 0 and 1 set inAudit to 2 and 3 after confirming, and 3 clears the config and
        // finishes.
        SpUtils.put(app, "inAudit", 1);
        GameMain main = agreedStart();
        await(() -> !SpUtils.getStr(app, "json").isEmpty());
        String json = SpUtils.getStr(app, "json");
        assertEquals(json, menuItem(main, 2).getMessage().toString());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(json, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        List<CharSequence> items = Arrays.asList(menuItem(main, 4).getItems());
        assertTrue(items.contains("版本号：1") && items.contains("版本名称：1.0"));
        menuItem(main, 0);
        click(BUTTON_POSITIVE);
        assertEquals(2, SpUtils.getInt(app, "inAudit"));
        menuItem(main, 1);
        click(BUTTON_POSITIVE);
        assertEquals(3, SpUtils.getInt(app, "inAudit"));
        menuItem(main, 3);
        assertEquals("", SpUtils.getStr(app, "json"));
        assertTrue(main.isFinishing());
    }
}
