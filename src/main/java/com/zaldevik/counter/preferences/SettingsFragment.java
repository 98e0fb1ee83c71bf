/*
 * Shows the settings screen from R.xml.preferences and adapts it to the device: a layout-direction
 * default for the buttons, and locked speaking and vibration switches when text-to-speech or a
 * working vibrator is missing. onCreateView takes the activity-scoped CounterViewModel, onResume
 * and onPause bracket the listener registration, and each change while resumed reloads every
 * preference through CounterApp and posts the result to the view model's statusLive.
 * onSharedPreferenceChanged relies on onCreateView having set viewModel first, which the fragment
 * lifecycle ensures because views are created before resume.
 */
package com.zaldevik.counter.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.LayoutDirection;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

import app.counter.CounterApp;

import com.zaldevik.counter.R;

import listeners.SettingsListener;

import app.callbacks.CounterViewModel;

public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Null until onCreateView runs; because the provider is scoped to the activity, other users of
	 * the same activity get this same instance.
	 */
	public CounterViewModel viewModel;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The parent builds the preference list view; the view model is fetched after it so the
		// fragment is attached to its activity.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		ViewModelStoreOwner activity = this.requireActivity();
		ViewModelProvider provider = new ViewModelProvider(activity);
		viewModel = provider.get(CounterViewModel.class);

		return view;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		// Unregistering here pairs with registering in onResume, so changes are only handled while
		// the fragment is resumed and viewModel is set.
		if (getPreferenceScreen().getSharedPreferences() != null)
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if (getPreferenceScreen().getSharedPreferences() != null)
			getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// findPreference returns null for keys not on this screen; instanceof is then false and
		// the summary step is skipped.
		Preference pref = this.findPreference(key);

		if (pref instanceof EditTextPreference)
		{
			EditTextPreference textPref = (EditTextPreference) pref;
			// The summary shows the saved text, for example an interval typed as "10" appears as
			// "10" under the title.
			pref.setSummary(textPref.getText());
		}

		if ("theme".equals(key))
		{
			// A null default means a removed theme key passes null to applyNightMode.
			String theme = sharedPreferences.getString(key, null);
			CounterApp.getInstance().applyNightMode(theme);
		}

		// Runs for every key, not just the one changed, so the whole preference set is reloaded
		// and pushed to observers each time.
		viewModel.statusLive.setValue(CounterApp.getInstance().loadPreferences(sharedPreferences));
	}

	@Override
	public final void onCreatePreferences(Bundle savedInstanceState, String rootKey)
	{
		// Must run before any findPreference call below, or every lookup returns null.
		setPreferencesFromResource(R.xml.preferences, rootKey);

		Context context = this.requireActivity();
		// Defaults run once per install (marker "_has_set_default_values").
		PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
		int layoutDirection;

		ListPreference preference = findPreference("buttonsDirection");
		if (preference != null)
		{
			layoutDirection = this.getResources().getConfiguration().getLayoutDirection();
			// The default comes from the current configuration: a right-to-left layout gives 1,
			// left-to-right gives 0, any other value gives -1.
			preference.setDefaultValue((layoutDirection == LayoutDirection.LTR) ? 0 : (layoutDirection == LayoutDirection.RTL) ? 1 : -1);

			preference.setVisible(true);
		}

		// Disable speaking counter and interval preferences if tts is not available
		boolean speakingAvailable = CounterApp.getInstance().tts != null;
		// Availability is judged only by whether CounterApp holds a text-to-speech instance at
		// screen creation.
		Log.d("Preferences", "speaking available = " + speakingAvailable);

		SwitchPreferenceCompat switchPreference = this.findPreference("cbSpeakingCounter");

		if (switchPreference != null && !speakingAvailable)
		{
			// Unchecking, changing the default, disabling and making it unselectable together stop
			// the user from turning speech back on.
			switchPreference.setChecked(false);
			switchPreference.setDefaultValue(Boolean.FALSE);
			switchPreference.setEnabled(false);
			switchPreference.setSelectable(false);
		}

		Preference interval = findPreference("speakCountInterval");
		// The interval is locked only when speech is unavailable, yet its listeners below are
		// attached in both cases.
		if (interval != null && !speakingAvailable)
		{
			interval.setSelectable(false);
			interval.setEnabled(false);
		}
		if (interval != null)
		{
			// The cast requires the XML to declare this key as an EditTextPreference; any other
			// type throws ClassCastException here.
			EditTextPreference intervalPreference = (EditTextPreference) interval;

			// Numeric input and a check of the typed interval.
			intervalPreference.setOnBindEditTextListener(new SettingsListener(this, 0));
			intervalPreference.setOnPreferenceChangeListener(new SettingsListener(this, 1));
		}

		ColorPreferenceCompat colorPreference = this.findPreference("bgColor");
		if (colorPreference != null)
		{
			// The SettingsListener mode numbers 0 to 3 select which behavior each listener
			// provides for its preference.
			colorPreference.setOnPreferenceChangeListener(new SettingsListener(this, 2));
		}

		Preference decrementPreference = this.findPreference("cbDecrementButton");
		if (decrementPreference != null)
		{
			decrementPreference.setOnPreferenceChangeListener(new SettingsListener(this, 3));
		}

		SwitchPreferenceCompat vibrationPreference = findPreference("cbVibration");
		if (vibrationPreference != null)
		{
			// Stays null when the fragment has no context, which then counts as no vibration.
			Vibrator vibrator = null;

			// Disable vibration settings if unavailable
			if (this.getContext() != null)
			{
				// API 31 and above obtain the vibrator through VibratorManager; older releases use
				// the direct vibrator service.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				{
					VibratorManager vibratorManager = (VibratorManager) this.getContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
					vibrator = vibratorManager.getDefaultVibrator();
				}
				else
				{
					vibrator = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
				}
			}

			boolean vibrationAvailable = true;

			if (vibrator != null)
			{
				// Availability is tested by really vibrating for 40 ms, so the user feels a short
				// buzz whenever the screen is built; only a thrown RuntimeException counts as
				// failure.
				try
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
					{
						// VibrationEffect exists from API 26; older releases take the duration in
						// milliseconds directly.
						VibrationEffect effect = VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE);
						vibrator.vibrate(effect);
					}
					else
					{
						vibrator.vibrate(40L);
					}
				}
				catch (RuntimeException e)
				{
					Log.d("SettingsPreferences", "", e);
					vibrationAvailable = false;
				}
			}
			else
				vibrationAvailable = false;

			Log.d("Preferences", "vibration available = " + vibrationAvailable);

			if (!vibrationAvailable)
			{
				// Same lockout as for speech: the switch is forced off and cannot be reselected.
				vibrationPreference.setChecked(false);
				vibrationPreference.setDefaultValue(Boolean.FALSE);
				vibrationPreference.setEnabled(false);
				vibrationPreference.setSelectable(false);
			}
		}
	}
}
