package com.u1city.androidframe.Component.AppIndexing;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the u1city framework's AppIndexingActivity: receives a VIEW deep link, hands it to
 * {@link AppIndexingManager} and finishes.
 */
public class AppIndexingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppIndexingManager.getInstance().handle(this, getIntent());
        finish();
    }
}
