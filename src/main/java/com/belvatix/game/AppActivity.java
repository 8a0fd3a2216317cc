/*
 * Hosts the Cocos2d-x game screen and answers the native side's JniHelper.IJniHelper callbacks by
 * forwarding them to analytics, push and WeChat SDKs. onCreate initializes those SDKs one step at
 * a time, each in its own try block, so a throwing SDK does not stop the later steps, and then
 * arms an hourly broadcast alarm. onEvent sends one event id to Firebase, Umeng and GDT, renaming
 * rewarded-ad ids through getGdtEventId. onEventWithAttributes does the same with a parsed
 * key=value string. A push intent's "Reward" extra is written to the Cocos2dx preferences file for
 * the game to read.
 */
package com.belvatix.game;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.belvatix.cocos2dx.bridge.ATSDKJniHelper;
import com.letiantang.jni.JniHelper;
import com.ocfun.FireBaseAnalytics;
import com.ocfun.fireBase;
import com.qq.e.comm.datadetect.GDTDataDetector;
import com.qq.e.comm.datadetect.GDTDetectEvent;
import com.qq.gdt.action.GDTAction;
import com.ta.utdid2.device.UTDevice;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;
import com.utils.LifeRegressionReceiver;
import com.utils.WeChat;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity implements JniHelper.IJniHelper {

    /**
     * Filled by queryItems with lowercased product ids. Entries are only ever appended here, so
     * repeated queries for the same ids add duplicates.
     */
    public List<String> productIdList = new ArrayList<String>();

    /**
     * The "isRegistered" flag in "register_infor" starts at 0, so registration is reported once
     * per install and the flag is then set to 1. The GDT login event below is reported on every
     * call.
     */
    private void initTracking() {
        SharedPreferences spf = getSharedPreferences("register_infor", Activity.MODE_PRIVATE);
        int isRegister = spf.getInt("isRegistered", 0);
        if (isRegister == 0) {
            String login_channel = "wechat";
            this.onRegistered(login_channel, true);
            SharedPreferences.Editor spf_editor = spf.edit();
            spf_editor.putInt("isRegistered", 1);
            spf_editor.apply();
        }

        GDTDetectEvent event = new GDTDetectEvent("gt_log_in");
        event.put("lev","1");
        GDTDataDetector.getInstance().report(event);
    }

    /**
     * Hold the arguments of the most recent buyItem call; each call overwrites all four.
     */
    public static int count_ = 0;
    public static String itemId_ = null;
    public static String exchangeData_ = null;
    public static String name_ = null;

    //The activity
    public static AppActivity instance_;

    /**
     * Returns the activity stored at the start of its onCreate, or null before any AppActivity has
     * been created; MyApplication's push callbacks call through this.
     */
    public static AppActivity getInstance() {
        return instance_;
    }

    PowerManager powerManager=null;
    PowerManager.WakeLock wakeLock=null;

    /**
     * Any exception from the analytics SDKs is swallowed so the native launch callback always
     * returns normally.
     */
    @Override
    public void onApplicationDidFinishLaunching(String str_param) {
        try {
            onEvent("la_finish");
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before SDK init and super.onCreate so that code running during those steps can
        // already reach this activity through getInstance.
        instance_ = this;

        //firebase
        try{
            // These run before super.onCreate, which starts the Cocos2dx engine; a failure in any
            // of the three skips the rest of the block silently.
            fireBase.init(this);
            JniHelper.init();
            ATSDKJniHelper.init(this);
        }catch(Exception e){

        }
        super.onCreate(savedInstanceState);

        // Unlike the steps below, this call is outside a try block, so an exception from an
        // analytics SDK here leaves onCreate.
        onEvent("AA_1_a");

        try {
            // Each step is bracketed by a "_b" event before and an "_a" event after, so a "_b"
            // without its matching "_a" shows which step threw.
            onEvent("AA_2_b");

            this.onHide() ;
            // keep screen at on
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            onEvent("AA_2_a");
        }catch (Exception e){

        }

        try {
            onEvent("AA_3_b");
            UMGameAgent.init(this);

            onEvent("AA_3_a");

            // The alarm targets LifeRegressionReceiver, and the activity's class name is put in
            // the intent twice, as a plain extra and inside a bundle, under the key "avtivityName"
            // as spelled.
            AlarmManager am = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(this, LifeRegressionReceiver.class);
            intent.putExtra("avtivityName", this.getClass().getName());
            intent.setAction("com.utils.LifeRegressionReceiver");
            Bundle bundle = new Bundle();
            bundle.putString("avtivityName", this.getClass().getName());
            intent.putExtras(bundle);
            PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);
            // Request code 0 and flags 0 give an equal PendingIntent on every launch, so cancel
            // removes an alarm armed by an earlier launch before re-arming. The first firing is
            // one hour from now: a launch at 10:00 fires at 11:00, 12:00, and so on, and
            // RTC_WAKEUP wakes the device for it.
            am.cancel(sender);
            // 开始时间
            long firstime = Calendar.getInstance().getTimeInMillis() + AlarmManager.INTERVAL_HOUR;
            // repeat the broadcast every hour
            am.setRepeating(AlarmManager.RTC_WAKEUP, firstime, AlarmManager.INTERVAL_HOUR, sender);
        }catch(Exception e){

        }

        //share
        try {
            onEvent("AA_5_b");
            WeChat.regToWx();
            onEvent("AA_5_a");
        }catch (Exception e){

        }

        try {
            // Push start-up runs only if the registration and login tracking above did not throw;
            // this block alone prints the stack trace on failure.
            onEvent("AA_6_b");
            initTracking();
            onEvent("AA_6_a");
            PushAgent.getInstance(this).onAppStart();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    ///GDT
    private void checkPermissionAndInitTracking() {
        // Asks for READ_PHONE_STATE and then calls initTracking whether or not the permission was
        // granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        String[] permissionItems = new String[]{Manifest.permission.READ_PHONE_STATE};
        rxPermissions.request(permissionItems).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {

                }
                initTracking();
            }
        });
    }


    //Careful of overriding names
    public void onHide() {
        // On 4.4+ IMMERSIVE_STICKY keeps both bars hidden after the user swipes them in. The Jelly
        // Bean branch hides only the status bar and leaves the navigation bar visible, and below
        // Jelly Bean nothing is changed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 4.4+ specific
            // Hide the nav bar and status bar
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pre 4.4 support
            // Turn on Hiding Appropriate Components
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when a new intent reaches the already running activity. Every extra is printed, but
        // only the "Reward" key is acted on, and a null value under that key would throw
        // NullPointerException in toString.
        super.onNewIntent(intent);
        System.out.println(" click push");

        StringBuilder sb = new StringBuilder();
        Bundle bundle = intent.getExtras();
//判断是否有extra
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                System.out.println("键:" + key + "-值:" + value);
                if(key.equals("Reward")){
                    System.out.println("reware value is " + value);
                    userReward(value.toString());
                }

            }
        }

    }

    //set user data
    void userReward(String reward){

        System.out.println("Add cocos2dx userdata ");
        // Cocos2d-x's UserDefault reads "Cocos2dxPrefsFile" on Android, so the game side can read
        // the reward under "pushReward". apply writes to disk asynchronously.
        SharedPreferences p = getApplicationContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putString("pushReward", reward);
        editor.apply();
    }


    @Override
    public void onResume() {
        // Immersive mode is reapplied on every return to the foreground, since the system can
        // clear those flags while the activity is paused; START_APP is logged each time.
        super.onResume();
        this.onHide();
        fireBase.onResume();
        GDTAction.logAction("START_APP");
    }

    @Override
    public void onPause() {
        super.onPause();
        fireBase.onPause();
    }

    @Override
    public void onDestroy() {
        // Firebase is torn down before super.onDestroy, which stops the Cocos2dx engine.
        fireBase.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void queryItems(int type,String productIdsStrs) {
        // Only the "googleplay" channel is handled, and only type 0 stores ids. For example,
        // "Gem_10,Gem_50" adds "gem_10" and "gem_50", while an empty string adds one empty entry,
        // because split returns [""].
        if (!JniHelper.getChanel().equals("googleplay")) return;

        if(type == 0){
            String[] array = productIdsStrs.split(",");
            if(array.length <= 0) return;
            for(int i = 0; i < array.length; ++i){
                productIdList.add(array[i].toLowerCase());
            }
        }
    }

    public static void jniLog(int type) {}

    @Override
    public void buyItem(String itemId, int count, String name,String exchangeData) {
        // On the "googleplay" channel the request is only recorded in the static fields; other
        // channels ignore it.
        if (!JniHelper.getChanel().equals("googleplay")) return;
        AppActivity.itemId_ = itemId;
        AppActivity.count_ = count;
        AppActivity.name_ = name;
        AppActivity.exchangeData_ = exchangeData;
    }

    public void tip(String value){
    }

    @Override
    public void moreGame() {
    }

    @Override
    public void login() {
        WeChat.sendAuthRequest();
    }

    @Override
    public void share(String url,String str,boolean timeline) {
        // The str argument is not passed on; only the url and the timeline flag reach WeChat.
        WeChat.WXShareURL(url,timeline);
    }

    @Override
    public void shareImage(String image,boolean timeline){
        WeChat.WXShareImage(image,timeline);
    }

    @Override
    public void onLogined(String serverId) {
    }

    @Override
    public void onRegistered(String userId,boolean hasRegister) {
        // Both arguments are ignored: the "registered" event, the GDT init-info event and the
        // REGISTER action are sent the same way for every caller.
        onEvent("registered");

        GDTDetectEvent event = new GDTDetectEvent("gt_init_info");
        event.put("lev","1");
        GDTDataDetector.getInstance().report(event);
        GDTAction.logAction("REGISTER");
    }

    @Override
    public void onEventPurchase(String orderId, String productName, String currency, int quantity, String iapKey, String extInfo, boolean isPurchased, int price) {
        // None of the purchase details are reported; GDT always receives the fixed amount "1"
        // under the key "amout".
        onEvent("purchase");

        GDTDetectEvent event = new GDTDetectEvent(getGdtEventId( "gt_purchase"));
        event.put("amout","1");
        GDTDataDetector.getInstance().report(event);

        GDTAction.logAction("PURCHASE");


    }

    @Override
    public void setTag(String tagName){
    }

    private void setOaid(){
    }

    @Override
    public void delTag(String tagName){
    }

    @Override
    public void changeUser() {
    }

    @Override
    public void exitGame(){
    }


    @Override
    public void setAlias(String uid,String aliasType){
        // Relies on MyApplication.onCreate having created its push agent.
        MyApplication.setAlias(uid,aliasType);
    }

    @Override
    public void onEvent(String eventID) {
        // Umeng gets a map holding only the id itself under "eventId". GDT's detector gets the id
        // after getGdtEventId renaming, and GDTAction gets the original id with an empty JSON
        // object.
        Map<String, Object> attrs = new HashMap<String,Object>();
        attrs.put("eventId",eventID);
        FireBaseAnalytics.Event(eventID);
        MobclickAgent.onEventObject(MyApplication.getInstance(),eventID,attrs);

        GDTDetectEvent event = new GDTDetectEvent(getGdtEventId( eventID));
        GDTDataDetector.getInstance().report(event);
        JSONObject json_object = new JSONObject();

        GDTAction.logAction(eventID,json_object);
    }

    @Override
    public void onEventWithAttributes(String eventID,
                                      String attributes) {

        // Attributes are "&"-separated key=value pairs. For "a=1&b=2", a=1 and b=2 go to all three
        // maps. A piece without "=" is skipped, and "d=3=4" keeps only d=3. Firebase receives the
        // raw string, and any exception drops the rest of the event silently.
        try{
            JSONObject jsObj = new JSONObject();

            GDTDetectEvent event = new GDTDetectEvent(getGdtEventId( eventID));
            FireBaseAnalytics.Event(eventID, attributes);
            Map<String, Object> attrs = new HashMap<String,Object>();
            String[] values = attributes.split("&");

            for(String str_value : values){
                String[] v = str_value.split("=");
                if(v.length >= 2){
                    attrs.put(v[0],v[1]);
                    event.put(v[0],v[1]);
                    jsObj.put(v[0],v[1]);
                }
            }
            MobclickAgent.onEventObject(MyApplication.getInstance(),eventID,attrs);

            GDTDataDetector.getInstance().report(event);
            GDTAction.logAction(eventID,jsObj);
        }catch (Exception e){

        }

    }

    /**
     * Maps the five rewarded-ad ids to GDT's names, for example "rv_ad_show" to "gt_ad_show"; any
     * other id, such as "purchase", is returned unchanged. A null id throws NullPointerException.
     */
    public String getGdtEventId(String s){
        String result = s;

        if( s.equals("rv_ad_load")){
            result = "gt_ad_request";
        }else if( s.equals("rv_ad_show")){
            result = "gt_ad_show";
        }else if( s.equals("rv_ad_loaded")){
            result = "gt_ad_send";
        }else if( s.equals("rv_ad_close")){
            result = "gt_ad_show_end";
        }else if( s.equals("rv_ad_click")){
            result = "gt_ad_button_click";
        }
        return result;
    }

    @Override
    public void onStartLevel(String level) {


            // A level start goes to both Umeng and GDT, with the level under "play_lev".
            UMGameAgent.startLevel(level);


        GDTDetectEvent event = new GDTDetectEvent("gt_start_play");
        event.put("play_lev",level);
        GDTDataDetector.getInstance().report(event);
    }

    @Override
    public void onFinishLevel(String level) {

            UMGameAgent.finishLevel(level);


        GDTDetectEvent event = new GDTDetectEvent("gt_end_play");
        event.put("play_lev",level);
        GDTDataDetector.getInstance().report(event);
    }

    @Override
    public void onFailLevel(String level) {


            // A level failure is recorded in Umeng only, with no GDT event.
            UMGameAgent.failLevel(level);

    }

    @Override
    public void onUse(String item, int amount, double price) {


            UMGameAgent.use(item, amount, price);

    }

    @Override
    public void onBuy(String item, int amount, double price) {
        // onBuy, onPay and onBonus pass their arguments to the Umeng game agent unchanged.
        UMGameAgent.buy(item, amount, price);

    }

    @Override
    public void onPay(double cash, double coin, int source) {
        UMGameAgent.pay(cash, coin, source);

    }

    @Override
    public void onBonus(double coin, int source) {

        UMGameAgent.bonus(coin, source);

    }

    @Override
    public void onSetPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);

        GDTDetectEvent event = new GDTDetectEvent("gt_levelup");
        // Unlike the other GDT events, the level is stored as an int here, not as a string.
        event.put("lev",level);
        GDTDataDetector.getInstance().report(event);
    }

    @Override
    public String genGUID() {
        // Any other utdid, including null, is returned as is.
        String utdid = UTDevice.getUtdid(this);
        // an all-f utdid is treated as missing
        return "ffffffffffffffffffffffff".equals(utdid) ? "" : utdid;
    }

    String printKeyHash(Activity context) {
        return "";
    }

    /**
     * setCancelable(false) stops Back and outside taps from closing the dialog, so only OK
     * dismisses it and the cancel listener is not reached by those gestures.
     */
    public void showUpgradeTips_() {
                // setup the alert builder
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("New Version!");
        builder.setMessage("Need upgrade to new version now!");
        builder.setCancelable(false);

        // add a button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // create and show the alert dialog
        android.app.AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new android.app.AlertDialog.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        dialog.setOnCancelListener(new android.app.AlertDialog.OnCancelListener() {

            @Override
            public void onCancel(android.content.DialogInterface arg0) {
            }

        });
        dialog.show();
    }

    public void setupAds(String url_,String url_1,String url_2,String url_3){

    }

    /**
     * Returns true only when the permission is granted. On API 23+ Context.checkSelfPermission is
     * called by reflection, and any reflection failure counts as denied. Older versions ask
     * PackageManager, where permissions are granted at install time.
     */
    public static boolean checkPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int result = (int) method.invoke(context, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns JSON with "mac" and "device_id", or null if anything throws. device_id falls back
     * from the telephony id (only with READ_PHONE_STATE) to the MAC and then to ANDROID_ID. The
     * MAC is the first line of wlan0's address file, or eth0's if that is missing; if neither file
     * exists, the outer catch returns null. org.json drops a key whose value is null, so an unread
     * MAC leaves "mac" out.
     */
    public static String getDeviceInfo(Context context) {
        try{
            JSONObject json = new JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if(checkPermission(context, Manifest.permission.READ_PHONE_STATE)){
                device_id = tm.getDeviceId();
            }
            String mac;
            FileReader fstream = null;
            try {
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            java.io.BufferedReader in = null;
            try {
                in = new BufferedReader(fstream, 1024);
                mac= in.readLine();
            } catch (IOException e) {
                mac = null;
            }finally{
                try {
                    fstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(in != null){
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            json.put("mac",mac);
            if (TextUtils.isEmpty(device_id)){
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)){
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id",device_id);

            System.out.print("getTestInfo " + json.toString());
            return json.toString();
        }catch(Exception e){

            e.printStackTrace();

        }
        return null;
    }




}
