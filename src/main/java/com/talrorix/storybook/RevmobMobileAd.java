/*
 * Wraps one interstitial placement for a host activity. An ad is prepared on construction. show
 * records which story was tapped, tries the ad, and then opens StoryBoard for that story. Every
 * path reaches the story through next.
 */
package com.talrorix.storybook;

import android.app.Activity;
import android.content.Intent;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;

public class RevmobMobileAd {

    private String REVMOB_PLACEMENT_ID;
    private Activity activity;
    private int index;
    private int activityIndex;

    public RevmobMobileAd(Activity activity) {
        this.activity = activity;
        // The placement id is read once here and reused by both the caching and the showing calls.
        REVMOB_PLACEMENT_ID = activity.getString(R.string.revmob_placement_id);
        cacheInterstitial();
    }

    public void show(int index , int activityIndex){
        // Both values arrive 1-based as StoryList passes them: the tile number from 1 to 12 and
        // the category constant from 1 to 8.
        this.index = index;
        this.activityIndex = activityIndex;
        showInterstitial();
    }

    public void cacheInterstitial() {
        Rm.cacheInterstitial(REVMOB_PLACEMENT_ID, new RmListener.Cache() {

            public void onRmAdReceived() {
            }

            public void onRmAdNotReceived(String error) {
            }

        });
    }

    public void showInterstitial() {
        if (Rm.isInterstitialLoaded(REVMOB_PLACEMENT_ID)) {
            Rm.showInterstitial(activity, REVMOB_PLACEMENT_ID, new RmListener.Show() {

                public void onRmAdDisplayed() {
                }

                public void onRmAdFailed(String error) {
                    next();
                }

                // The story opens after the ad is dismissed or fails to show, or at once when no ad
                // is loaded.
                public void onRmAdDismissed() {
                    next();
                }

                public void onRmAdClicked() {
                }
            });
        } else {
            next();
        }
    }

    public void next(){

        Intent intent = new Intent(activity, StoryBoard.class);
        // Subtracting 1 gives the 0-based array positions StoryBoard expects; for example, tile 3
        // of category 2 becomes item 2 of category 1.
        intent.putExtra(StoryBoard.EXTRA_BUNDLE_STORY_ITEM_INDEX,index - 1);
        intent.putExtra(StoryBoard.EXTRA_BUNDLE_STORY_INDEX,activityIndex - 1);
        activity.startActivity(intent);
    }

}
