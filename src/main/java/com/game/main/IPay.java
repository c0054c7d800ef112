/*
 * Payment base that reads a table of pay points from the asset paypoints.txt and answers price and
 * name lookups from it, leaving the pay code, the pay action and the pay type to subclasses. parse
 * must run before getPrice or getPayName give anything but 0 or an empty string, and the init,
 * lifecycle and exit hooks do nothing here.
 */
package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.zl.properties.ICall;

public abstract class IPay {
    /**
     * Keyed by the first column; each value keeps the whole split line, so index 1 is the price
     * and index 2 the name.
     */
    private final Map<Integer, String[]> points = new HashMap<Integer, String[]>();

    public abstract String getPayCode(int price);

    public abstract void action(int type, ICall call);

    public abstract int getPayType();

    public void init() {
    }

    public void parse(Activity act) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(act.getAssets().open("paypoints.txt"), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                String[] point = line.split(",");
                // Lines without exactly three comma fields are skipped and a repeated id keeps the
                // later line; "7,600,Gold" stores key 7 with price 600, while a non-numeric id
                // throws and ends the whole parse in the catch, keeping only the lines already
                // stored.
                if (point.length == 3) points.put(Integer.parseInt(point[0]), point);
            }
            reader.close();
        } catch (Exception e) {
            Log.e("IPay", "pay points", e);
        }
    }

    public int getPrice(int type) {
        return points.containsKey(type) ? Integer.parseInt(points.get(type)[1]) : 0;
    }

    public String getPayName(int type) {
        return points.containsKey(type) ? points.get(type)[2] : "";
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void exit(ExitListener listener) {
    }

    public interface ExitListener {
        void exit();
    }

    public static int getSimCode(Context context) {
        try {
            // Parses the SIM operator string as a number; an empty operator or a missing service
            // lands in the catch and gives 0.
            return Integer.parseInt(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
        } catch (Exception e) {
            return 0;
        }
    }
}
