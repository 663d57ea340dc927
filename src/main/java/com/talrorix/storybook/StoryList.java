/*
 * Shows the twelve picture tiles of one story category and opens the story that is tapped. The
 * category comes from an intent extra, or from saved state after recreation. It picks a background
 * and a drawable name prefix, and showStory adds one tile for each number from 1 to 12 to a flow
 * layout, tagging each tile with its number. A tap passes the tile number and the category to
 * StoryBoard, either directly or, when the Pref counter allows an ad, through RevmobMobileAd,
 * which may show an ad first.
 */
package com.talrorix.storybook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.nex3z.flowlayout.FlowLayout;

public class StoryList extends AppCompatActivity implements View.OnClickListener {
    /**
     * Category numbers start at 1. StoryBoard uses each number minus 1 as a position in its
     * resource arrays, so this order must match those arrays.
     */
    public static final int ACTIVITY_MORAL_STORY = 1;
    public static final int ACTIVITY_ANIMAL_STORY = 2;
    public static final int ACTIVITY_COMICAL_STORY = 3;
    public static final int ACTIVITY_MULLA_NASRUDDIN = 4;
    public static final int ACTIVITY_CLASSIC = 5;
    public static final int ACTIVITY_FABLES = 6;
    public static final int ACTIVITY_STORY_AROUND_THE_WORLD = 7;
    public static final int ACTIVITY_BIRBAL = 8;

    public static final String EXTRA_BUNDLE_ACTIVITY = "extra_activity";
    private AdView mAdView;
    private ImageView background;
    private RevmobMobileAd mobileAd;
    private int currentActivity = ACTIVITY_MORAL_STORY;
    private FlowLayout mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_list);

        // It is built before any tile exists, so preparing its ad begins before the first tap.
        mobileAd = new RevmobMobileAd(this);

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        mListView = findViewById(R.id.listview);
        background = findViewById(R.id.sb_bg);

        if (savedInstanceState == null) {
            currentActivity = getIntent().getIntExtra(EXTRA_BUNDLE_ACTIVITY, ACTIVITY_MORAL_STORY);
        } else {
            // After recreation, the value written by onSaveInstanceState is used instead of the
            // intent extra.
            currentActivity = savedInstanceState.getInt(EXTRA_BUNDLE_ACTIVITY);
        }

        // A value outside 1 to 8 adds no tiles. The animal case sets no background, and the
        // comical and fables cases set a black background colour instead of an image.
        switch (currentActivity) {
            case ACTIVITY_MORAL_STORY:
                background.setImageResource(R.drawable.moral_bg);
                showStory("m");
                break;
            case ACTIVITY_ANIMAL_STORY:
                showStory("a");
                break;
            case ACTIVITY_COMICAL_STORY:
                background.setBackgroundColor(Color.BLACK);

                showStory("c");
                break;
            case ACTIVITY_MULLA_NASRUDDIN:
                background.setImageResource(R.drawable.mu_bg);
                showStory("mu");
                break;
            case ACTIVITY_CLASSIC:
                background.setImageResource(R.drawable.classic_bg);
                showStory("cl");
                break;
            case ACTIVITY_FABLES:
                background.setBackgroundColor(Color.BLACK);
                showStory("f");
                break;

            case ACTIVITY_STORY_AROUND_THE_WORLD:
                background.setImageResource(R.drawable.short_bg);
                showStory("s");
                break;
            case ACTIVITY_BIRBAL:
                background.setImageResource(R.drawable.br_bg);
                showStory("br");
                break;
            default:
                break;
        }

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_BUNDLE_ACTIVITY, currentActivity);
    }

    private void showStory(String imageName) {

        // i runs from 1 to 12, so the mu prefix needs drawables mu1 to mu12, and each of them must
        // exist.
        for (int i = 1; i < 13; i++) {
            View view = ViewGroup.inflate(this, R.layout.layout_image, null);
            ImageView imageView = view.findViewById(R.id.image);
            imageView.setImageDrawable(GetImage(this,imageName + i));
            // The tag holds the 1-based tile number that onClick parses back.
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            mListView.addView(view);
        }
    }

    public static Drawable GetImage (Context c,String ImageName){
        // getIdentifier returns 0 for a name it cannot find, and getDrawable then throws
        // Resources.NotFoundException.
        return c.getResources().getDrawable(c.getResources().getIdentifier(ImageName, "drawable", c.getPackageName()));
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in showStory, and its string form parses back to a number
        // from 1 to 12.
        int index = Integer.parseInt(v.getTag().toString());
        if (Pref.showInterstitialAd(this)) {
            mobileAd.show(index, currentActivity);
        } else {
            Intent intent = new Intent(StoryList.this, StoryBoard.class);
            // This is the same 1-to-0-based shift that RevmobMobileAd.next applies, so both paths
            // open the same story: tile 5 of fables (6) opens item 4 of category 5.
            intent.putExtra(StoryBoard.EXTRA_BUNDLE_STORY_ITEM_INDEX, index - 1);
            intent.putExtra(StoryBoard.EXTRA_BUNDLE_STORY_INDEX, currentActivity - 1);
            startActivity(intent);
        }
    }
}
