/*
 * Stand-in for appcompat-v7's ActionBarActivity, which no registry here serves: an Activity and
 * nothing more. Every member the app calls on it is Activity's own.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * No getSupportActionBar here, unlike appcompat's class.
 */
public class ActionBarActivity extends Activity {
}
