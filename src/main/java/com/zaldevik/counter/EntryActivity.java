/*
 * Entry activity for launches and external intents. onCreate locks phones to portrait, sets an
 * exit transition, and on Android 12 and later shows an empty container watched by a pre-draw
 * listener. It then submits ManagerInitTask in the background and runs CyneNexTask either through
 * Google services setup or on the main thread. handleIntent sends view intents to a background
 * CounterCallable and search intents to SearchQueryRunnable on the main thread; every other intent
 * goes to ManagerInitTask. ensureDefaultCounter picks the counter to open, creating one if none is
 * active.
 */
package com.zaldevik.counter;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import app.callbacks.SearchQueryRunnable;
import androidx.preference.PreferenceManager;

import bridge.GoogleServicesUtil;
import app.callbacks.ManagerInitTask;
import app.callbacks.OpenCounterRunnable;
import app.counter.db.TaggedHolder;
import app.counter.AppExecutors;

import com.google.android.gms.actions.SearchIntents;
import app.counter.CounterCallable;
import com.zaldevik.counter.model.Counter;

import util.InputValidator;

import java.util.ArrayList;

import cynenex.CyneNexTask;

import ui.ContentPreDrawListener;

/**
 * Activity type for handling external intents
 */
public class EntryActivity
		extends
		AppCompatActivity
{

	/**
	 * Reset value given to the counter created when the database has no active counters.
	 */
	public static final int DEFAULT_VALUE = 0;

	static {
		// Runs once at class load, so vector drawables can be inflated from resources before any
		// instance exists.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}


	/**
	 * Queries the database synchronously and only posts the final open step to the main thread.
	 */
	public static void ensureDefaultCounter ( EntryActivity activity )
	{
		TaggedHolder dataSource = TaggedHolder.getInstance(activity.getApplicationContext());
		Log.d("Counter:DataSource", "findIds");
		ArrayList activeIds = dataSource.dao.selectActiveIds();
		Log.d("Counter:DataSource", "findIds result = " + activeIds);

		long counterId;
		// With no active counter, a new one is named after the app and its id is stored as the
		// current one.
		if ( activeIds.isEmpty() ) {
			Log.d("Counter:EntryActivity", "!existsCounters()");

			Counter counter = new Counter();
			counter.setName(activity.getString(R.string.app_name));
			counter.setReset(DEFAULT_VALUE);
			String newId = InputValidator.insertCounter(counter, activity.getApplicationContext());
			// If insertion returns null, the counter keeps whatever id it was built with, and that
			// id is still stored below.
			if ( newId != null ) {
				counter.setId(Long.parseLong(newId));
			}
			Log.d("Counter:EntryActivity", "createdInitCounter  " + newId);
			// packageName + "_preferences" is the file that
			// PreferenceManager.getDefaultSharedPreferences opens, so other code reading default
			// preferences sees this id.
			String prefFileName = activity.getPackageName() + "_preferences";
			SharedPreferences preferences = activity.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putLong("userCounterCurrentId", counter.getId());
			edit.apply();

			counterId = counter.getId();
		} else {
			// Select saved value if exists.
			String prefFileName = activity.getPackageName() + "_preferences";
			SharedPreferences preferences = activity.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
			// Falls back to 0 if no id was ever stored.
			counterId = preferences.getLong("userCounterCurrentId", 0);
			Log.d("Counter:EntryActivity", "last counter saved id = " + counterId);
		}

		// Opening the counter touches the UI, so it is posted to the main thread.
		AppExecutors.getInstance().runOnMain(new OpenCounterRunnable(activity, counterId));
	}


	/**
	 * Starts the given intent and finishes this activity.
	 *
	 * @param intent intent
	 */
	public static void launchIntentAndFinish (
			EntryActivity activity,
			Intent intent )
	{
		Log.d("Counter:EntryActivity", "startActivity " + intent + " android.intent.action.VIEW");
		// Finishing right after the start keeps this activity out of the back stack.
		activity.startActivity(intent);
		activity.finish();
	}


	@Override
	public final void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		// Any screen size below LARGE counts as a phone and is locked to portrait; larger screens
		// keep every orientation.
		if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE ) { // Phone
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} // tablet - keep all orientations

		// requestFeature must come before setContentView, or the framework throws.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		Transition transition = new AutoTransition();
		getWindow().setExitTransition(transition);

		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {
			setContentView(R.layout.activity_empty);
			final View view = findViewById(R.id.container);
			if ( view != null ) {
				view.getViewTreeObserver().addOnPreDrawListener(new ContentPreDrawListener(this, 2));
			}
		}


		{
			AppExecutors.getInstance().submitTask(new ManagerInitTask(this, 0));
		}

		// If Google services setup throws, the task runs right here so it is never skipped.
		if ( GoogleServicesUtil.isGoogleServicesAvailable(this) ) {
			CyneNexTask intentTask = new CyneNexTask(this);
			try {
				GoogleServicesUtil.initGoogleServices(this, intentTask);
			} catch ( Exception ex ) {
				Log.e("Counter:Services", "Error on init google services", ex);
				intentTask.run();
			}
		} else {
			// Without Google services the task is posted to the main thread rather than run
			// inline.
			AppExecutors.getInstance().runOnMain(new CyneNexTask(this));
		}
	}

	@Override
	public final void onNewIntent ( Intent intent )
	{
		// Called when an existing instance receives a new intent; it is routed like any other.
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	public final void handleIntent (
			final Intent intent )
	{
		// A null intent or null action falls back to the same initialization as an unknown action.
		if ( intent != null && intent.getAction() != null ) {
			switch ( intent.getAction() ) {
				case Intent.ACTION_VIEW:
					final Uri uri = intent.getData();
					// The URI may be null; it is passed unchanged to the background callable.
					AppExecutors.getInstance().submitTask(new CounterCallable(6, this, uri));

					break;

				case SearchIntents.ACTION_SEARCH:
					// The query extra may be null and is passed on as is.
					String query = intent.getStringExtra(SearchManager.QUERY);
					Log.d("Counter:EntryActivity", "handleSearchIntent " + query);
					AppExecutors.getInstance().runOnMain(new SearchQueryRunnable(28, this, query));
					break;

				default:
					// Unknown intent
					AppExecutors.getInstance().submitTask(new ManagerInitTask(this,1));
					break;
			}
		} else {
			// No intent
			AppExecutors.getInstance().submitTask(new ManagerInitTask(this,1));
		}
	}

}
