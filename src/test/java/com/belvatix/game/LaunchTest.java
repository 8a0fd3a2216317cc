/*
 * Launches AppActivity under Robolectric and checks what start-up sends to each service, the order
 * of the game's launch steps, the once-only first-run registration and the hourly comeback
 * reminder. Its static helpers logs, launch and alarm are shared with GameCallsTest. Every check
 * reads the messages logged under one tag in order, so assertions pin down both which calls happen
 * and their sequence.
 */
package com.belvatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

//the app starts, the game launches, the first run registers, the hourly reminder
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    //what the stand-ins logged under a service's tag
    static List<String> logs(String tag) {
        // Keeps only each item's message, in log order, so a whole tag compares against one list
        // string.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }

    static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static ShadowAlarmManager.ScheduledAlarm alarm() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's alarm shadow returns the earliest pending alarm.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void appStart() {
        launch();
        assertEquals("[initCrashReport(YOUR_BUGLY_APP_ID, false)]", logs("Bugly").toString());
        assertEquals("init(YOUR_GDT_USER_ACTION_SET_ID, YOUR_GDT_SECRET_KEY, googleplay)", logs("GDTAction").get(0));
        assertEquals("[initWith(YOUR_GDT_APP_ID), setChannel(3)]", logs("GDTAD").toString());
        assertEquals("[setLogEnabled(false), init(1, YOUR_UMENG_MESSAGE_SECRET)]", logs("UMConfigure").toString());
        assertEquals("[setConfigSettings(autoUpdateModeEnabled=true)]", logs("UMRemoteConfig").toString());
        assertEquals("setPageCollectionMode(AUTO)", logs("UMAnalytics").get(0));
        assertEquals("register()", logs("UMPush").get(0));
        // push_reg_succ comes from the registration callback that the push service posts to the
        // main looper, so the test expects that post to have run by the time setup returns.
        assertTrue(logs("Firebase").contains("Event(push_reg_succ)"));
    }

    @Test
    public void gameLaunch() {
        AppActivity activity = launch();
        List<String> events = new ArrayList<>();
        // "Event(" is six characters, so substring(6, 12) takes the six-character name:
        // "Event(AA_1_a)" gives "AA_1_a".
        for (String line : logs("Firebase")) if (line.startsWith("Event(AA_")) events.add(line.substring(6, 12));
        assertEquals("[AA_1_a, AA_2_b, AA_2_a, AA_3_b, AA_3_a, AA_5_b, AA_5_a, AA_6_b, AA_6_a]", events.toString());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertEquals("[init()]", logs("UMGame").toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The reminder repeats every 3,600,000 ms and first fires an hour after launch; the lower
        // bound of 59 minutes leaves room for time spent between scheduling and this check.
        assertEquals(60 * 60 * 1000, alarm.interval);
        long ahead = alarm.triggerAtTime - Calendar.getInstance().getTimeInMillis();
        assertTrue(ahead > 59 * 60 * 1000 && ahead <= 60 * 60 * 1000);
        assertEquals("[regToWx()]", logs("WeChat").toString());
        assertTrue(logs("UMPush").contains("onAppStart()"));
        assertTrue(logs("GDTAction").contains("logAction(START_APP)"));
    }

    @Test
    public void firstRunRegistersOnce() {
        launch();
        launch();
        // Two launches log registered, gt_init_info and REGISTER once each, gated by isRegistered
        // in register_infor, which ends at 1, while the gt_log_in report appears on both launches.
        assertEquals(1, Collections.frequency(logs("Firebase"), "Event(registered)"));
        assertEquals(1, Collections.frequency(logs("GDTDataDetector"), "report(gt_init_info, {lev=1})"));
        assertEquals(1, Collections.frequency(logs("GDTAction"), "logAction(REGISTER)"));
        assertEquals(2, Collections.frequency(logs("GDTDataDetector"), "report(gt_log_in, {lev=1})"));
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("register_infor", Context.MODE_PRIVATE).getInt("isRegistered", 0));
    }

    @Test
    public void comebackReminder() throws Exception {
        launch();
        // Sending the alarm's pending intent and idling the main looper delivers the broadcast, so
        // the reminder notification is already posted when it is read.
        alarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Context app = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The title is the application's label, "Game" here, and the notification's intent opens
        // AppActivity.
        assertEquals("Game", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
