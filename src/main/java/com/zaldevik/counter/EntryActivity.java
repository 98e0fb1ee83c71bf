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
import androidx.appcompat.widget.j_2;
import androidx.preference.PreferenceManager;

import bridge.GoogleServicesUtil;
import app.callbacks.ManagerInitTask;
import app.callbacks.OpenCounterRunnable;
import app.counter2.TaggedHolder;
import app.counter.db.CounterDao;
import app.counter.AppExecutors;

import com.google.android.gms.actions.SearchIntents;
import com.google.android.gms.internal.ads.w4_2;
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

	public static final int DEFAULT_VALUE = 0;

	static {
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}


	/**
	 * Creates a counter named after the app when none exist and stores its id as current.
	 * Otherwise the stored id is used. Either way the chosen id is opened on the main thread.
	 */
	public static void ensureDefaultCounter ( EntryActivity inst )
	{
		TaggedHolder dataSource = TaggedHolder.getInstance(inst.getApplicationContext());
		Log.d("Counter:DataSource", "findIds");
		ArrayList selectResults = ((CounterDao) dataSource.dao).selectActiveIds();
		Log.d("Counter:DataSource", "findIds result = " + selectResults);

		long saveId;
		if ( selectResults.isEmpty() ) {
			Log.d("Counter:EntryActivity", "!existsCounters()");

			Counter ct = new Counter();
			ct.setName(inst.getString(R.string.app_name));
			ct.setReset(DEFAULT_VALUE);
			String nId = InputValidator.insertCounter(ct, inst.getApplicationContext());
			// If the insert returns null, the counter keeps its default id, and that value is
			// stored and opened.
			if ( nId != null ) {
				ct.setId(Long.parseLong(nId));
			}
			Log.d("Counter:EntryActivity", "createdInitCounter  " + nId);
			String prefFileName = inst.getPackageName() + "_preferences";
			SharedPreferences preferences = inst.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putLong("userCounterCurrentId", ct.getId());
			edit.apply();

			saveId = ct.getId();
		} else {
			// Select saved value if exists.
			String prefFileName = inst.getPackageName() + "_preferences";
			SharedPreferences preferences = inst.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
			// Falls back to 0 when counters exist but no current id was ever stored.
			saveId = preferences.getLong("userCounterCurrentId", 0);
			Log.d("Counter:EntryActivity", "last counter saved id = " + saveId);
		}

		AppExecutors aps = AppExecutors.getInstance();
		aps.runOnMain(new OpenCounterRunnable(inst, saveId));
	}


	/**
	 * Starts the given intent and finishes this activity.
	 *
	 * @param in intent
	 */
	public static void launchIntentAndFinish (
			EntryActivity inst,
			Intent in )
	{
		Log.d("Counter:EntryActivity", "startActivity " + in + " android.intent.action.VIEW");
		inst.startActivity(in);
		inst.finish();
	}


	@Override
	public final void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		// Sizes below LARGE, including undefined (0), lock phones to portrait.
		if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE ) { // Phone
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} // tablet - keep all orientations

		// requestFeature must run before setContentView, or the framework throws.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		Transition trs = new AutoTransition();
		getWindow().setExitTransition(trs);

		// Below API 31 no content view is set in onCreate.
		if ( Build.VERSION.SDK_INT >= 31 ) {
			setContentView(R.layout.activity_empty);
			final View view = findViewById(R.id.container);
			if ( view != null ) {
				view.getViewTreeObserver().addOnPreDrawListener(new ContentPreDrawListener(this, 2));
			}
		}


		{
			AppExecutors aps = AppExecutors.getInstance();
			aps.submitTask(new ManagerInitTask(this, 0));
		}

		if ( GoogleServicesUtil.isGoogleServicesAvailable(this) ) {
			CyneNexTask fin = new CyneNexTask(this);
			// If init throws, the completion task runs directly, so startup continues either way.
			try {
				GoogleServicesUtil.initGoogleServices(this, fin);
			} catch ( Exception ex ) {
				Log.e("Counter:Services", "Error on init google services", ex);
				fin.run();
			}
		} else {
			// Without Play services, the same task is queued on the main thread.
			AppExecutors aps = AppExecutors.getInstance();
			aps.runOnMain(new CyneNexTask(this));
		}
	}

	@Override
	public final void onNewIntent ( Intent in )
	{
		super.onNewIntent(in);
		handleIntent(in);
	}

	public final void handleIntent (
			final Intent in )
	{
		// A null intent or a null action falls through to the same init task as an unknown action.
		if ( in != null && in.getAction() != null ) {
			switch ( in.getAction() ) {
				case Intent.ACTION_VIEW:
					// The data URI may be null and is passed on as it is.
					final Uri uri = in.getData();
					AppExecutors aps = AppExecutors.getInstance();
					aps.submitTask(new w4_2(6, this, uri));

					break;

				case SearchIntents.ACTION_SEARCH:
					String query = in.getStringExtra(SearchManager.QUERY);
					Log.d("Counter:EntryActivity", "handleSearchIntent " + query);
					AppExecutors aseh = AppExecutors.getInstance();
					aseh.runOnMain(new j_2(28, this, query));
					break;

				default:
					// Unknown intent
					AppExecutors aps2 = AppExecutors.getInstance();
					aps2.submitTask(new ManagerInitTask(this,1));
					break;
			}
		} else {
			// No intent
			AppExecutors aps = AppExecutors.getInstance();
			aps.submitTask(new ManagerInitTask(this,1));
		}
	}

}
