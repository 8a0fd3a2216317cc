/*
 * Sets up the process: it stores itself for static access, hands itself to JniHelper and, on
 * Android P+, gives the WebView data directory a per-process suffix. It then starts crash
 * reporting, GDT, Umeng logging and remote config, and push registration, whose callbacks report
 * through AppActivity. The static helpers rely on fields set in onCreate.
 */
package com.belvatix.game;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import com.letiantang.jni.JniHelper;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class MyApplication extends Application{
	private static PushAgent mPushAgent;
	private static MyApplication instance_;
    public static int isDebug = -1;

	public static MyApplication getInstance(){
		
		return instance_; 
	}
	
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    
	@Override
    public void onCreate() {
		// Set before initSdk, which reads getInstance().
		instance_ = this;
		JniHelper.gApplication = this;
		super.onCreate();
		
        // On P+ WebView refuses to share one data directory between processes, so every process
        // other than the main one, named after the package, gets its own suffix.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
		
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        GDTAction.init(this, "YOUR_GDT_USER_ACTION_SET_ID","YOUR_GDT_SECRET_KEY",JniHelper.getChanel());
        initTracking();
        initSdk();

	    if (isApkInDebug()) {
            UMConfigure.setLogEnabled(true);
        } else {
            UMConfigure.setLogEnabled(false);
        }
		UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(true).build());
		
		UMConfigure.init(this,1,JniHelper.getUmengPushKey());
		
		mPushAgent = PushAgent.getInstance(this);
		// The callbacks reach AppActivity.getInstance(), which stays null until an AppActivity has
		// run its onCreate.
		mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				AppActivity.getInstance().onEvent("push_reg_succ");

			}

			@Override
			public void onFailure(String s, String s1) {
				AppActivity.getInstance().onEvent("push_reg_fail");
			}
		});

		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
	}
	
	public static void initSdk(){

		GDTADManager.getInstance().initWith(getInstance(), "YOUR_GDT_APP_ID");
		GlobalSetting.setChannel(3);
	}
	
	/**
	 * isDebug caches the answer: -1 means not yet checked, 1 debuggable, 0 not. The first call
	 * reads FLAG_DEBUGGABLE, and an exception counts as a release build.
	 */
	public static boolean isApkInDebug() {
        if (isDebug == -1) {
                try {
                        ApplicationInfo info = MyApplication.getInstance().getApplicationInfo();
                        if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                                isDebug = 1;
                        } else {
                                isDebug = 0;
                        }

                } catch (Exception e) {
						isDebug = 0;
                }
        }
        return isDebug == 1;

}
	
	//set alias
    public static void setAlias(String uid,String aliasType){
    	// Needs mPushAgent from onCreate; the callback's result is ignored.
    	mPushAgent.setAlias(uid, aliasType, new UTrack.ICallBack() {
		    @Override
		    public void onMessage(boolean isSuccess, String message) {

		    }
		});
   }
    
    private void setOaid(){

    }
 
    private void initTracking(){
	}


}
