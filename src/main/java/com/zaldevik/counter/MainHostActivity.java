package com.zaldevik.counter;

import android.app.SearchManager;
import android.content.Intent;
import android.hardware.SensorManager;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import ads.consent.ConsentManager;

import app.callbacks.CounterDialogListener;
import app.callbacks.DestinationChangedListener;
import app.callbacks.MediaButtonCallback;
import app.callbacks.PlaybackControls;
import app.callbacks.ProximitySensorListener;
import app.callbacks.PurchaseAndInterstitialObserver;
import app.callbacks.ShareLinkClickListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.zaldevik.counter.application.CounterApplication;
import com.zaldevik.counter.model.Counter;

/**
 * Hosts the navigation graph of the counter screens. The {@code counterId} extra of the intent
 * becomes the argument of the home page. The dialogs report to this activity, which hands each
 * call to the fragment shown.
 */
public class MainHostActivity
		extends
		AppCompatActivity
		implements
		CounterDialogListener
{

	public SensorManager sensorManager;
	public ProximitySensorListener proximityListener;
	public MediaSession mediaSession;
	public MediaButtonCallback mediaButtonCallback;

	/** Set from the purchases LiveData: true when the ad-free purchase is owned. */
	public boolean skipAds;

	public NavController navController;

	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_host);
		MaterialToolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		navController = host.getNavController();
		navController.setGraph(R.xml.nav_graph, getIntent().getExtras());
		NavigationUI.setupActionBarWithNavController(this, navController);
		navController.addOnDestinationChangedListener(new DestinationChangedListener(this));

		CounterApplication application = (CounterApplication) getApplication();
		application.container.billing.getPurchases().observe(this, new PurchaseAndInterstitialObserver(this, 0));
		ConsentManager.initialize(ConsentManager.getInstance(), this);
		if ( savedInstanceState == null ) {
			showSearch(getIntent());
		}
	}

	@Override
	protected void onNewIntent ( Intent intent )
	{
		super.onNewIntent(intent);
		setIntent(intent);
		showSearch(intent);
	}

	/**
	 * A search intent opens the counter list filtered by its query (the list's category).
	 */
	private void showSearch ( Intent intent )
	{
		if ( Intent.ACTION_SEARCH.equals(intent.getAction()) ) {
			Bundle args = new Bundle();
			args.putString("category", intent.getStringExtra(SearchManager.QUERY));
			navController.navigate(R.id.nav_list, args);
		}
	}

	@Override
	public boolean onCreateOptionsMenu ( Menu menu )
	{
		getMenuInflater().inflate(R.menu.main_navigation, menu);
		menu.findItem(R.id.action_share).setOnMenuItemClickListener(new ShareLinkClickListener(this));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected ( MenuItem item )
	{
		return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp ()
	{
		return navController.navigateUp() || super.onSupportNavigateUp();
	}

	/**
	 * The fragment shown by the navigation host, or null before the first destination.
	 */
	public Fragment getCurrentFragment ()
	{
		Fragment host = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	/**
	 * The counting controls of the page shown, or null when that page has none.
	 */
	public PlaybackControls getPlaybackControls ()
	{
		Fragment fragment = getCurrentFragment();
		return fragment instanceof PlaybackControls ? (PlaybackControls) fragment : null;
	}

	/**
	 * Shows an interstitial ad, unless the ad-free purchase is owned.
	 */
	public void showInterstitial ()
	{
		if ( skipAds ) {
			Log.d("Counter:MainActivity", "showInterstitial skipped");
			return;
		}
		((CounterApplication) getApplication()).adsManager.showInterstitial(this);
	}

	@Override
	public void onCounterChanged ( String counterName, Counter counter, boolean soundToLog )
	{
		Fragment fragment = getCurrentFragment();
		if ( fragment instanceof CounterDialogListener ) {
			((CounterDialogListener) fragment).onCounterChanged(counterName, counter, soundToLog);
		}
	}

	@Override
	public void onDismiss ()
	{
		Fragment fragment = getCurrentFragment();
		if ( fragment instanceof CounterDialogListener ) {
			((CounterDialogListener) fragment).onDismiss();
		}
	}

	@Override
	public void onRefresh ()
	{
		Fragment fragment = getCurrentFragment();
		if ( fragment instanceof CounterDialogListener ) {
			((CounterDialogListener) fragment).onRefresh();
		}
	}

	/**
	 * The proximity listener and the media session live only while the activity is in front:
	 * back in front on the full-screen page, the navigation listener sets them up again.
	 */
	@Override
	protected void onResume ()
	{
		super.onResume();
		NavDestination destination = navController.getCurrentDestination();
		if ( destination != null && destination.getId() == R.id.nav_fullscreen && mediaSession == null ) {
			new DestinationChangedListener(this).onDestinationChanged(navController, destination, null);
		}
	}

	@Override
	protected void onPause ()
	{
		super.onPause();
		releaseInputs();
	}

	@Override
	protected void onDestroy ()
	{
		releaseInputs();
		super.onDestroy();
	}

	private void releaseInputs ()
	{
		if ( sensorManager != null && proximityListener != null ) {
			sensorManager.unregisterListener(proximityListener);
		}
		if ( mediaSession != null ) {
			mediaSession.release();
			mediaSession = null;
		}
	}
}
