/*
 * Home screen that sends each tap to another screen. Eight category buttons open the story list
 * and pass a category number as an intent extra. Two buttons open a donation web page, and one
 * opens this app's store listing. The activity handles the category buttons itself, through one
 * switch on the view id, while the other three buttons use two listener fields. The category
 * numbers are the constants StoryList defines, so the two classes must agree on them.
 */
package com.talrorix.storybook;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Home extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.btn_moral).setOnClickListener(this);
        findViewById(R.id.btn_animal).setOnClickListener(this);
        findViewById(R.id.btn_comical).setOnClickListener(this);
        findViewById(R.id.btn_mulla).setOnClickListener(this);
        findViewById(R.id.btn_classics).setOnClickListener(this);
        findViewById(R.id.btn_fables).setOnClickListener(this);
        findViewById(R.id.btn_story_around).setOnClickListener(this);
        findViewById(R.id.btn_birbal).setOnClickListener(this);

        // The gift and cup buttons share one listener, so both open the same page.
        findViewById(R.id.btn_gift_us).setOnClickListener(giftUsOnClickListener);
        findViewById(R.id.btn_buy_us_a_cup).setOnClickListener(giftUsOnClickListener);
        findViewById(R.id.btn_rate_us).setOnClickListener(rateUsOnClickListener);
    }

    View.OnClickListener giftUsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Uri uri = Uri.parse("https://donate.example/app-maker");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    View.OnClickListener rateUsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The listing is looked up by this app's own package name, so it follows whatever
            // application id the installed build carries.
            final String appPackageName = getPackageName();
            // The market scheme is handled by an installed store app; with no handler,
            // startActivity throws ActivityNotFoundException and the web listing is opened
            // instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Every branch starts the same StoryList screen and only the extra differs. A view id
        // missing from the switch still starts it with no extra, and StoryList then falls back to
        // the moral category.
        Intent intent = new Intent(this, StoryList.class);
        switch (v.getId()) {
            case R.id.btn_moral:
                intent.putExtra(StoryList.EXTRA_BUNDLE_ACTIVITY, StoryList.ACTIVITY_MORAL_STORY);
                break;

            case R.id.btn_animal:
                intent.putExtra(StoryList.EXTRA_BUNDLE_ACTIVITY, StoryList.ACTIVITY_ANIMAL_STORY);
                break;

            case R.id.btn_comical:
                intent.putExtra(StoryList.EXTRA_BUNDLE_ACTIVITY, StoryList.ACTIVITY_COMICAL_STORY);
                break;

            case R.id.btn_mulla:
                intent.putExtra(StoryList.EXTRA_BUNDLE_ACTIVITY, StoryList.ACTIVITY_MULLA_NASRUDDIN);
                break;

            case R.id.btn_classics:
                intent.putExtra(StoryList.EXTRA_BUNDLE_ACTIVITY, StoryList.ACTIVITY_CLASSIC);
                break;

            case R.id.btn_fables:
                intent.putExtra(StoryList.EXTRA_BUNDLE_ACTIVITY, StoryList.ACTIVITY_FABLES);
                break;

            case R.id.btn_story_around:
                intent.putExtra(StoryList.EXTRA_BUNDLE_ACTIVITY, StoryList.ACTIVITY_STORY_AROUND_THE_WORLD);
                break;

            case R.id.btn_birbal:
                intent.putExtra(StoryList.EXTRA_BUNDLE_ACTIVITY, StoryList.ACTIVITY_BIRBAL);
                break;
        }
        startActivity(intent);
    }
}
