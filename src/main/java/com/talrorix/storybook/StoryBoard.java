/*
 * Shows one story. It reads a category position and an item position from the intent, looks up the
 * title and the text in parallel string arrays, and shows both in a font loaded from assets.
 * Reading aloud starts with the platform's text-to-speech data check, and a Speaker is created
 * only when that check passes; until then the play and stop buttons do nothing. Leaving through
 * the home button shows a loaded interstitial first and closes the screen when the ad closes,
 * while the up arrow and back leave without it.
 */
package com.talrorix.storybook;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class StoryBoard extends AppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_BUNDLE_STORY_ITEM_INDEX = "extra_story_index";
    public static final String EXTRA_BUNDLE_STORY_INDEX = "extra_index";

    private AdView mAdView;
    /**
     * A 0-based position within the category's arrays; both senders pass the tile number minus 1.
     */
    private int index = 0;
    private TextView tvText;
    private TextView tvTitle;
    private Speaker speaker;
    private String[] items;
    private String[] titles;
    private static final int REQUEST_CHECK_CODE = 22;
    /**
     * A 0-based position into categoryList and titleList; senders pass the StoryList category
     * constant minus 1, so moral (1) becomes 0.
     */
    private int storyIndex = 0;
    private InterstitialAd mInterstitialAd;
    /**
     * The order must match the StoryList constants 1 to 8, and each entry pairs by position with
     * titleList. Entry n of a text array must be the story whose title sits at entry n of the
     * matching title array.
     */
    private int[] categoryList = {R.array.moral_array, R.array.animal_array, R.array.comical_array, R.array.mulla_array,
            R.array.classics_array, R.array.fables_array, R.array.story_around_array, R.array.birbal_array};
    private int[] titleList = {R.array.title_moral_array, R.array.title_animal_array, R.array.title_comical_array,
            R.array.title_mulla_array, R.array.title_classics_array, R.array.title_fables_array, R.array.title_story_around_array,
            R.array.title_birbal_array};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_story_board);

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_inter_id));
        // Loading starts here so the ad can be ready by the time the home button is pressed.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        tvText = findViewById(R.id.tv_text);
        tvTitle = findViewById(R.id.tv_title);

        // Both extras default to 0, which gives the first moral story when the intent carries
        // neither.
        storyIndex = getIntent().getIntExtra(EXTRA_BUNDLE_STORY_INDEX, 0);
        index = getIntent().getIntExtra(EXTRA_BUNDLE_STORY_ITEM_INDEX, 0);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        items = getResources().getStringArray(categoryList[storyIndex]);
        titles = getResources().getStringArray(titleList[storyIndex]);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "gabriola.ttf");

        // Each pair of arrays needs at least 12 entries, one for each tile StoryList shows; a
        // larger index throws ArrayIndexOutOfBoundsException here.
        tvTitle.setText(titles[index]);
        tvText.setText(items[index]);
        tvText.setTypeface(typeface);
        tvTitle.setTypeface(typeface);

        // The check result arrives later in onActivityResult, and that is where the speaker is
        // created.
        checkTTS();
        findViewById(R.id.btn_play).setOnClickListener(this);
        findViewById(R.id.btn_stop).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);

        mInterstitialAd.setAdListener(adListener);
    }

    AdListener adListener = new AdListener() {

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Closing the ad also closes the story screen, as the no-ad branch of the home button
            // does.
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                // When no ad is loaded, the screen closes at once.
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else
                    finish();
                break;

            case R.id.btn_play:
                // The speaker only exists once the TTS data check has passed
                if (speaker != null) {
                    speaker.speak(titles[index]);
                    speaker.speak(items[index]);
                }
                break;
            case R.id.btn_stop:
                if (speaker != null) {
                    speaker.pause();
                }
                break;
            default:
                break;
        }
    }

    private void checkTTS() {
        Intent check = new Intent();
        check.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(check, REQUEST_CHECK_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // Without this step speaker stays null, and the play and stop branches skip their
                // calls.
                speaker = new Speaker(this);
            } else {
                Intent install = new Intent();
                install.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                // No speaker is created on this path; only a fresh onCreate runs the check again
                // after the voice data is installed.
                startActivity(install);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed rather than the home-button path, so no
                // interstitial is shown.
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // speaker is null when the data check failed or its result never came back.
        if (speaker != null) {
            speaker.destroy();
        }
    }
}
