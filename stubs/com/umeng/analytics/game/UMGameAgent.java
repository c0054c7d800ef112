// Stand-in for the analytics SDK (see README): it logs what it gets.
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {
    public static void pay(double money, double coin, int source) {
        Log.i("UMGameAgent", "pay " + money + " coin " + coin + " source " + source);
    }
}
