/*
 * Holds one TextToSpeech engine, built with no init listener, for the object's life; pause stops
 * the current utterance and discards what is queued, and destroy shuts the engine down.
 */
package com.talrorix.storybook;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Reads text aloud. Each speak call joins the queue, so a title is read before the text that
 * follows it.
 */
public class Speaker {

    private TextToSpeech tts;

    public Speaker(Context context) {
        tts = new TextToSpeech(context, null);
    }

    public void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
    }

    public void pause() {
        tts.stop();
    }

    public void destroy() {
        tts.shutdown();
    }
}
