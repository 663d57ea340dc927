/*
 * Keeps a tap counter in the default shared preferences and uses it to let an interstitial through
 * on every fifth call.
 */
package com.talrorix.storybook;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Pref {
   public static boolean showInterstitialAd(Context context){
       int count = getRevmobCount(context);
       // From 0, calls one to four store 1 to 4 and return false; the fifth call sees 4, resets to
       // 0 and returns true.
       if (count > 3){
           updateRevmobCount(context,0);
           return true;
       }
       count ++;
       updateRevmobCount(context,count);
       return false;
   }
    public static SharedPreferences getPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getRevmobCount(Context context){
        return getPref(context).getInt("ad_count", 0);
    }

    public static void updateRevmobCount(Context context, int count) {
        SharedPreferences.Editor preferenceEditor = getPref(context).edit();
        preferenceEditor.putInt("ad_count",count);
        // commit writes synchronously before it returns, so the next read sees the new count.
        preferenceEditor.commit();
    }
}
