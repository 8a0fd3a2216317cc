// Stand-in for the permission-request step, under the name the game's code was built against:
// turns the incoming item into whether every permission is granted.
package com.e.b;

import android.content.pm.PackageManager;

import io.reactivex.v;

import java.util.function.Function;

public class b_2$1 implements Function<v<Object>, v<Boolean>> {
    private final b_2 owner;
    private final String[] permissions;

    public b_2$1(b_2 owner, String[] permissions) {
        this.owner = owner;
        this.permissions = permissions;
    }

    @Override
    public v<Boolean> apply(v<Object> upstream) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= owner.activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return v.a(granted);
    }
}
