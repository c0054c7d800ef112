/*
 * Activity base that hands its create, resume and pause steps to the IPay a subclass returns from
 * getPay2, each after the superclass step, and exits through that object's exit with a null
 * listener.
 */
package com.game.main;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseMain extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPay2().init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPay2().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPay2().onPause();
    }

    public abstract IPay getPay2();

    public abstract boolean isOpen();

    public void exitGame() {
        getPay2().exit(null);
    }
}
