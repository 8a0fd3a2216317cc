// Stand-in for the permission-request helper, under the name the game's code was built against.
package com.e.b;

import android.app.Activity;

public class b_2 {
    //the item a permission request starts from
    public static final Object b = new Object();

    final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }
}
