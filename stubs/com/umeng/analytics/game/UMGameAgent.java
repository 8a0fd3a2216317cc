// Stand-in for Umeng's game analytics service: logs each call under the tag "UMGame".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Each method here only logs a line under UMGame, whereas Umeng's UMGameAgent records these game
 * statistics for its analytics service.
 */
public class UMGameAgent {
    private static final String TAG = "UMGame";

    public static void init(Context context) {
        Log.i(TAG, "init()");
    }

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel(" + level + ")");
    }

    public static void failLevel(String level) {
        Log.i(TAG, "failLevel(" + level + ")");
    }

    public static void use(String item, int amount, double price) {
        Log.i(TAG, "use(" + item + ", " + amount + ", " + price + ")");
    }

    public static void buy(String item, int amount, double price) {
        Log.i(TAG, "buy(" + item + ", " + amount + ", " + price + ")");
    }

    public static void pay(double cash, double coin, int source) {
        Log.i(TAG, "pay(" + cash + ", " + coin + ", " + source + ")");
    }

    public static void bonus(double coin, int source) {
        Log.i(TAG, "bonus(" + coin + ", " + source + ")");
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "setPlayerLevel(" + level + ")");
    }
}
