/*
 * Reads the UMENG_CHANNEL channel and UMENG_MESSAGE_SECRET key from the app's manifest meta-data
 * and caches them in static fields, together with the Application they were read from. Callers
 * must set gApplication before anything triggers init, because init dereferences it. Each getter
 * compares the cached Application with the current gApplication by identity and reruns init when
 * they differ, so a replaced Application never gets the previous one's values. The nested
 * interface carries no state.
 */
package com.letiantang.jni;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class JniHelper {

    public static Application gApplication;

    /**
     * Null until the first completed init, so a first getter call with gApplication set always
     * loads.
     */
    private static Application loadedFor;
    private static String chanel;
    private static String umengPushKey;

    //read the channel and the push secret from the manifest's meta-data
    public static void init() {
        Bundle metaData = null;
        try {
            metaData = gApplication.getPackageManager().getApplicationInfo(
                    gApplication.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing package or absent meta-data falls back to an empty Bundle, so both values
        // become "" rather than null.
        if (metaData == null) {
            metaData = new Bundle();
        }
        chanel = metaData.getString("UMENG_CHANNEL", "");
        umengPushKey = metaData.getString("UMENG_MESSAGE_SECRET", "");
        // Set only after both values are stored, so if init throws earlier the next getter call
        // tries again.
        loadedFor = gApplication;
    }

    public static String getChanel() {
        // While gApplication is still null it equals the null loadedFor, so no load happens and
        // this returns null.
        if (loadedFor != gApplication) init();
        return chanel;
    }

    public static String getUmengPushKey() {
        if (loadedFor != gApplication) init();
        return umengPushKey;
    }

    //the calls the native game makes on the running activity
    public interface IJniHelper {
        void onApplicationDidFinishLaunching(String str_param);
        void queryItems(int type, String productIdsStrs);
        void buyItem(String itemId, int count, String name, String exchangeData);
        void moreGame();
        void login();
        void share(String url, String str, boolean timeline);
        void shareImage(String image, boolean timeline);
        void onLogined(String serverId);
        void onRegistered(String userId, boolean hasRegister);
        void onEventPurchase(String orderId, String productName, String currency, int quantity, String iapKey, String extInfo, boolean isPurchased, int price);
        void setTag(String tagName);
        void delTag(String tagName);
        void changeUser();
        void exitGame();
        void setAlias(String uid, String aliasType);
        void onEvent(String eventID);
        void onEventWithAttributes(String eventID, String attributes);
        void onStartLevel(String level);
        void onFinishLevel(String level);
        void onFailLevel(String level);
        void onUse(String item, int amount, double price);
        void onBuy(String item, int amount, double price);
        void onPay(double cash, double coin, int source);
        void onBonus(double coin, int source);
        void onSetPlayerLevel(int level);
        String genGUID();
    }
}
