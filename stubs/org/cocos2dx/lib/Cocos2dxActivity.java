// Stand-in for the cocos2d-x engine's activity: the native game and its engine are not here,
// so this is a plain Activity that the game's Java side runs on.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
