package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: initialising calls back at once.
 */
public class MobileAds {

    public static void initialize(Context context, c.c.b.b.a.d.c_2 listener) {
        listener.a(new c.c.b.b.a.d.b_2());
    }
}
