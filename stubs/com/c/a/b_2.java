package com.c.a;

import android.app.Activity;

/**
 * Stand-in for an unidentified page-statistics agent (obfuscated as com.c.a.b_2): a() is called
 * from onPause and b() from onResume. No statistics service stands behind it, so both do nothing.
 */
public class b_2 {

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }
}
