/*
 * Runs one startup call with the application and a string resource when the process is created.
 */
package com.talrorix.storybook;

import android.app.Application;

import rm.com.android.sdk.Rm;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Rm.init(this, getString(R.string.revmob_id));
    }
}
