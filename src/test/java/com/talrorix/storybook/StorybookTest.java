/*
 * Drives the app under Robolectric from Home through a category list to a story board, checking
 * tiles, banners, interstitial gating, speech and outside links. Each screen is built from the
 * intent its predecessor recorded with the shadow, so the navigation wiring itself is tested, not
 * only each activity alone. Rm keeps loaded placements in a static set, so interstitial state made
 * on one screen is seen from another within a test.
 */
package com.talrorix.storybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import rm.com.android.sdk.Rm;

/** Drives each job from Home; every screen is built from the intent that the one before started. */
@RunWith(RobolectricTestRunner.class)
public class StorybookTest {

    /**
     * Returns null when the click started nothing, and each call takes the intent off the shadow's
     * queue, so two clicks give two separate intents.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A fresh Home is set up on every call, so a category opens from the button click alone.
     */
    private static StoryList openCategory(int buttonId) {
        Intent intent = click(Robolectric.setupActivity(Home.class), buttonId);
        return Robolectric.buildActivity(StoryList.class, intent).setup().get();
    }

    /**
     * tile is one-based: tile 1 is child 0 of the list, and the click goes to that tile's first
     * child, so each tile must be a ViewGroup.
     */
    private static Intent tapTile(StoryList list, int tile) {
        ViewGroup tiles = list.findViewById(R.id.listview);
        ((ViewGroup) tiles.getChildAt(tile - 1)).getChildAt(0).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Returns the controller, not the activity, so a test can run later lifecycle steps such as
     * pause, stop and destroy.
     */
    private static ActivityController<StoryBoard> openStory(int buttonId, int tile) {
        return Robolectric.buildActivity(StoryBoard.class, tapTile(openCategory(buttonId), tile)).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startCreatesAppAndShowsHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Home home = Robolectric.setupActivity(Home.class);
        // Eleven counts every child of the moral button's parent, not only buttons.
        assertEquals(11, ((ViewGroup) home.findViewById(R.id.btn_moral).getParent()).getChildCount());
        assertEquals("Buy us a cup", text(home, R.id.btn_buy_us_a_cup));
        openCategory(R.id.btn_moral);
        // Passes only if Rm.init ran before cacheInterstitial, since Rm reports the ad as not
        // received otherwise.
        assertTrue(Rm.isInterstitialLoaded(home.getString(R.string.revmob_placement_id)));
    }

    @Test
    public void categoryShowsTwelveTilesItsBackgroundAndBanner() {
        StoryList animal = openCategory(R.id.btn_animal);
        assertEquals(12, ((ViewGroup) animal.findViewById(R.id.listview)).getChildCount());
        ImageView background = animal.findViewById(R.id.sb_bg);
        assertNull(background.getDrawable());
        assertNull(background.getBackground());
        // AdView's loadAd is what sets this text, so it shows that the banner was loaded.
        assertEquals("Ad", text(animal, R.id.adView));
        assertNotNull(openCategory(R.id.btn_moral).<ImageView>findViewById(R.id.sb_bg).getDrawable());
    }

    @Test
    public void categorySurvivesRecreation() {
        Intent intent = click(Robolectric.setupActivity(Home.class), R.id.btn_fables);
        // recreate destroys and rebuilds the activity with the same intent and its saved state, so
        // the checks below hold after a rebuild.
        StoryList list = Robolectric.buildActivity(StoryList.class, intent).setup().recreate().get();
        assertEquals(0xFF000000, ((ColorDrawable) list.findViewById(R.id.sb_bg).getBackground()).getColor());
        // The first tile carries ACTIVITY_FABLES - 1 as its story index, one below the category
        // constant.
        assertEquals(StoryList.ACTIVITY_FABLES - 1,
                tapTile(list, 1).getIntExtra(StoryBoard.EXTRA_BUNDLE_STORY_INDEX, -1));
    }

    @Test
    public void tileOpensItsStory() {
        StoryBoard board = openStory(R.id.btn_classics, 3).get();
        // Tile 3 maps to index 2 of both the title and text arrays: tiles are one-based and array
        // entries zero-based.
        assertEquals(board.getResources().getStringArray(R.array.title_classics_array)[2], text(board, R.id.tv_title));
        assertEquals(board.getResources().getStringArray(R.array.classics_array)[2], text(board, R.id.tv_text));
        // DISPLAY_HOME_AS_UP is one bit among the display options, so masking checks the up arrow
        // whatever else is set.
        assertTrue((board.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Ad", text(board, R.id.adView));
    }

    @Test
    public void everyFifthTapGoesThroughTheRevmobAd() {
        StoryList list = openCategory(R.id.btn_birbal);
        String placement = list.getString(R.string.revmob_placement_id);
        for (int tap = 1; tap <= 5; tap++) {
            // The placement stays loaded before each of the first five taps: taps 1 to 4 skip the
            // ad and only the fifth uses it up.
            assertTrue(Rm.isInterstitialLoaded(placement));
            Intent story = tapTile(list, 12);
            // Tile 12 gives item index 11 and Birbal's story index 7 on every tap, so the path
            // through the ad starts the same story as the direct one.
            assertEquals(11, story.getIntExtra(StoryBoard.EXTRA_BUNDLE_STORY_ITEM_INDEX, -1));
            assertEquals(7, story.getIntExtra(StoryBoard.EXTRA_BUNDLE_STORY_INDEX, -1));
        }
        assertFalse(Rm.isInterstitialLoaded(placement));
        // With the ad used up, the tenth tap opens the story at once.
        for (int tap = 6; tap <= 10; tap++) {
            // Tap 10 is the next one Pref marks for an ad, yet with nothing loaded StoryBoard must
            // still start.
            assertEquals(StoryBoard.class.getName(), tapTile(list, 1).getComponent().getClassName());
        }
    }

    @Test
    public void prefCountsToEveryFifthCall() {
        Activity context = Robolectric.setupActivity(Home.class);
        for (int call = 1; call <= 10; call++) {
            // The count persists across calls with the same context, so only calls 5 and 10 give
            // true; this needs the count to be at zero when the test starts.
            assertEquals(call % 5 == 0, Pref.showInterstitialAd(context));
        }
    }

    @Test
    public void playReadsTitleThenTextOnceTheVoiceCheckPasses() {
        ActivityController<StoryBoard> controller = openStory(R.id.btn_mulla, 1);
        StoryBoard board = controller.get();
        // The voice-data check was started for a result during setup; its intent is taken here and
        // replayed below with chosen result codes.
        Intent check = shadowOf(board).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        shadowOf(board).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(board).getNextStartedActivity().getAction());

        // Replaying the same check with a pass is what lets Play speak through the engine read
        // back from ShadowTextToSpeech below.
        shadowOf(board).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        board.findViewById(R.id.btn_play).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Title and text are spoken as two separate utterances, in that order.
        assertEquals(Arrays.asList(text(board, R.id.tv_title), text(board, R.id.tv_text)), tts.getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
        board.findViewById(R.id.btn_stop).performClick();
        assertTrue(tts.isStopped());
        controller.pause().stop().destroy();
        // The engine must be shut down only once the full pause, stop and destroy teardown has
        // run.
        assertTrue(tts.isShutdown());
    }

    @Test
    public void homeButtonAndUpArrowLeaveTheStory() {
        StoryBoard board = openStory(R.id.btn_story_around, 4).get();
        board.findViewById(R.id.btn_home).performClick();
        assertTrue(board.isFinishing());
        StoryBoard other = openStory(R.id.btn_story_around, 5).get();
        // A second board, tile 5, tests the up arrow so the first board's finishing state is not
        // reused.
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void supportButtonsOpenTheDonationPage() {
        Home home = Robolectric.setupActivity(Home.class);
        Uri page = Uri.parse("https://donate.example/app-maker");
        assertEquals(page, click(home, R.id.btn_gift_us).getData());
        assertEquals(page, click(home, R.id.btn_buy_us_a_cup).getData());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebStore() {
        Home home = Robolectric.setupActivity(Home.class);
        String id = "?id=com.talrorix.storybook";
        // Robolectric starts intents unchecked by default, so the first click records the market
        // URI.
        assertEquals("market://details" + id, click(home, R.id.btn_rate_us).getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details" + id));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // After checkActivities(true), starting an intent that nothing resolves throws
        // ActivityNotFoundException; only the web intent is registered, so the market intent fails
        // and the web store must be opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), click(home, R.id.btn_rate_us).getData());
    }
}
