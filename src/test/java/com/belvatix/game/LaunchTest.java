package com.belvatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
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
import java.util.List;

//jobs 1-3: the app starts, the game launches, the first run registers
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }

    static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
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
        assertTrue(logs("UMPush").get(0).equals("register()"));
        assertTrue(logs("Firebase").contains("Event(push_reg_succ)"));
    }
}
