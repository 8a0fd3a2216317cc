package com.belvatix.cocos2dx.bridge;

import android.app.Activity;

public class ATSDKJniHelper {

    //the activity the game's ad calls run on
    private static Activity mActivity;

    public static void init(Activity activity) {
        mActivity = activity;
    }
}
