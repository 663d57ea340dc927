// Stand-in for Google Mobile Ads (old API), which no registry serves: it fetches no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static boolean initialized;

    /**
     * appId is ignored here.
     */
    public static void initialize(Context context, String appId) {
        initialized = true;
    }
}
