/*
 * Drives the calls the game and the push flow make on a launched AppActivity, checking each one by
 * the messages the service libraries log under their tags, read through LaunchTest.logs. Every
 * test starts from a fully set-up activity and a cleared log, so only the test's own calls are
 * counted. The store tests rewrite the UMENG_CHANNEL meta-data and rerun JniHelper.init to show
 * that queries and purchases go through only on the launch-time channel.
 */
package com.belvatix.game;

import static com.belvatix.game.LaunchTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.letiantang.jni.JniHelper;
import com.ta.utdid2.device.UTDevice;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

//the push service's and the game's calls on the running activity
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    private ActivityController<AppActivity> controller;
    private AppActivity game;

    @Before
    public void launch() {
        // setup takes the activity through create, start, postCreate, resume and visible, so it is
        // running before each test.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = AppActivity.getInstance();
        // Clearing after launch drops start-up lines, which lets whole-tag assertions such as the
        // WeChat list match exactly.
        ShadowLog.clear();
    }

    private static void setChannel(String channel) {
        Context app = RuntimeEnvironment.getApplication();
        // Editing the package info Robolectric serves changes what getApplicationInfo returns, but
        // JniHelper keeps its cached values for the same Application, so init must be called again
        // by hand.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
        JniHelper.init();
    }

    @Test
    public void pushReward() {
        SharedPreferences prefs = game.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        // An intent without a Reward extra stores nothing; Reward 50, an int, is then saved as the
        // string "50" under pushReward.
        controller.newIntent(new Intent().putExtra("other", "x"));
        assertFalse(prefs.contains("pushReward"));
        controller.newIntent(new Intent().putExtra("Reward", 50));
        assertEquals("50", prefs.getString("pushReward", null));
    }

    @Test
    public void pushClick() {
        // Creation alone is enough: PushActivity starts AppActivity and finishes itself without
        // being started or resumed.
        PushActivity push = Robolectric.buildActivity(PushActivity.class, new Intent()).create().get();
        assertEquals(AppActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        assertTrue(push.isFinishing());
    }

    @Test
    public void pauseResumeDestroy() {
        // Because launch lines were cleared, START_APP here comes only from the extra resume, and
        // stopping logs nothing to either tag.
        controller.pause().resume().pause().stop().destroy();
        assertEquals("[onPause(), onResume(), onPause(), onDestroy()]", logs("Firebase").toString());
        assertEquals("[logAction(START_APP)]", logs("GDTAction").toString());
    }

    @Test
    public void queryItemsOnGooglePlayOnly() {
        // Type 1 adds nothing; type 0 splits "A,B" on commas and lower-cases it to [a, b]; after
        // the channel becomes "other", "D" is not added.
        game.queryItems(1, "C");
        game.queryItems(0, "A,B");
        assertEquals("[a, b]", game.productIdList.toString());
        setChannel("other");
        game.queryItems(0, "D");
        assertEquals("[a, b]", game.productIdList.toString());
    }

    @Test
    public void buyItemOnGooglePlayOnly() {
        game.buyItem("gem", 2, "Gems", "data");
        setChannel("other");
        // The saved purchase fields keep the first call's values, so the purchase made on the
        // other channel never overwrote them.
        game.buyItem("coin", 5, "Coins", "more");
        assertEquals("gem 2 Gems data", AppActivity.itemId_ + " " + AppActivity.count_ + " " + AppActivity.name_ + " " + AppActivity.exchangeData_);
    }

    @Test
    public void login() {
        game.login();
        assertEquals("[sendAuthRequest()]", logs("WeChat").toString());
    }

    @Test
    public void shareUrl() {
        game.share("http://example.com", "text", true);
        assertEquals("[WXShareURL(http://example.com, true)]", logs("WeChat").toString());
    }

    @Test
    public void shareImage() {
        game.shareImage("/tmp/a.png", false);
        assertEquals("[WXShareImage(/tmp/a.png, false)]", logs("WeChat").toString());
    }

    @Test
    public void onRegistered() {
        game.onRegistered("u1", true);
        assertEquals("[Event(registered)]", logs("Firebase").toString());
        // Registering reports twice to GDTDataDetector: registered with no params, then
        // gt_init_info at level 1.
        assertEquals("[report(registered, {}), report(gt_init_info, {lev=1})]", logs("GDTDataDetector").toString());
        assertEquals("[logAction(registered, {}), logAction(REGISTER)]", logs("GDTAction").toString());
    }

    @Test
    public void onEventPurchase() {
        game.onEventPurchase("o1", "gems", "USD", 1, "key", "", true, 99);
        assertEquals("[Event(purchase)]", logs("Firebase").toString());
        assertEquals("[logAction(purchase, {}), logAction(PURCHASE)]", logs("GDTAction").toString());
    }

    @Test
    public void setAlias() {
        game.setAlias("u1", "uid");
        assertEquals("[setAlias(u1, uid)]", logs("UMPush").toString());
    }

    @Test
    public void onEventReachesEveryService() {
        game.onEvent("rv_ad_show");
        assertEquals("[Event(rv_ad_show)]", logs("Firebase").toString());
        assertEquals("[onEventObject(rv_ad_show, {eventId=rv_ad_show})]", logs("UMAnalytics").toString());
        // GDTDataDetector receives the event under its own name, rv_ad_show becoming gt_ad_show,
        // while the other three services keep the game's name.
        assertEquals("[report(gt_ad_show, {})]", logs("GDTDataDetector").toString());
        assertEquals("[logAction(rv_ad_show, {})]", logs("GDTAction").toString());
    }

    @Test
    public void onEventWithAttributesSkipsPiecesWithoutValue() {
        // "k=v&bad&k2=v2" splits on & into three pieces; "bad" has no value and is dropped,
        // leaving k=v and k2=v2 for Umeng, GDTDataDetector and GDTAction (as JSON), while Firebase
        // gets the raw string. Umeng's map prints k2 first, so its order is not insertion order.
        game.onEventWithAttributes("rv_ad_click", "k=v&bad&k2=v2");
        assertEquals("[Event(rv_ad_click, k=v&bad&k2=v2)]", logs("Firebase").toString());
        assertEquals("[onEventObject(rv_ad_click, {k2=v2, k=v})]", logs("UMAnalytics").toString());
        assertEquals("[report(gt_ad_button_click, {k=v, k2=v2})]", logs("GDTDataDetector").toString());
        assertEquals("[logAction(rv_ad_click, {\"k\":\"v\",\"k2\":\"v2\"})]", logs("GDTAction").toString());
    }

    @Test
    public void levels() {
        game.onStartLevel("3");
        game.onFinishLevel("3");
        game.onFailLevel("4");
        assertEquals("[startLevel(3), finishLevel(3), failLevel(4)]", logs("UMGame").toString());
        // Failing a level reaches Umeng only; GDTDataDetector gets start and finish alone.
        assertEquals("[report(gt_start_play, {play_lev=3}), report(gt_end_play, {play_lev=3})]", logs("GDTDataDetector").toString());
    }

    @Test
    public void items() {
        game.onUse("sword", 1, 2.5);
        game.onBuy("shield", 2, 3.0);
        game.onPay(1.99, 100, 1);
        game.onBonus(50, 2);
        assertEquals("[use(sword, 1, 2.5), buy(shield, 2, 3.0), pay(1.99, 100.0, 1), bonus(50.0, 2)]", logs("UMGame").toString());
    }

    @Test
    public void playerLevel() {
        game.onSetPlayerLevel(7);
        assertEquals("[setPlayerLevel(7)]", logs("UMGame").toString());
        assertEquals("[report(gt_levelup, {lev=7})]", logs("GDTDataDetector").toString());
    }

    @Test
    public void genGUID() {
        String utdid = UTDevice.getUtdid(game);
        // The device id is 24 characters long, and genGUID hands back exactly that id.
        assertEquals(24, utdid.length());
        assertEquals(utdid, game.genGUID());
    }

    @Test
    public void applicationDidFinishLaunching() {
        game.onApplicationDidFinishLaunching("");
        assertEquals("[Event(la_finish)]", logs("Firebase").toString());
    }

    @Test
    public void upgradeTips() {
        // The dialog must be up and not cancelable, leaving its OK button as the way to dismiss
        // it.
        game.showUpgradeTips_();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New Version!", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void checkPermission() {
        // Robolectric grants no runtime permissions by default, so the check fails until the
        // permission is granted on the application.
        assertFalse(AppActivity.checkPermission(game, Manifest.permission.READ_PHONE_STATE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(AppActivity.checkPermission(game, Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void deviceInfo() throws Exception {
        // The expected MAC is read from the host's first present wlan0 or eth0 address file; when
        // neither exists the test expects getDeviceInfo to return null, otherwise both mac and
        // device_id must equal that address.
        String mac = null;
        for (String net : new String[]{"wlan0", "eth0"}) {
            File address = new File("/sys/class/net/" + net + "/address");
            if (address.exists()) {
                mac = Files.readAllLines(address.toPath()).get(0);
                break;
            }
        }
        String info = AppActivity.getDeviceInfo(game);
        if (mac == null) {
            assertNull(info);
        } else {
            JSONObject json = new JSONObject(info);
            assertEquals(mac, json.getString("mac"));
            assertEquals(mac, json.getString("device_id"));
        }
    }
}
