package com.game.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// Starts the application, then the launcher activity, as Android does (README).
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws InterruptedException {
        Robolectric.buildActivity(GameMain.class).setup();
        // Gives the background config request time to finish, then runs what it posted to the main
        // looper.
        Thread.sleep(2000);
        ShadowLooper.idleMainLooper();
    }
}
