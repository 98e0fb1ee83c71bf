package com.zaldevik.counter.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.LayoutDirection;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.i_2;
import androidx.lifecycle.d1_2;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.r_2;
import androidx.preference.x;

import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

import app.counter.CounterApp;

import util.StringUtils;

import listeners.SettingsListener;

import app.bridge.v_2;

import app.callbacks.CounterViewModel;

/**
 * Keeps CounterViewModel in step with the shared preferences. Every change republishes freshly
 * loaded settings. The listener is registered only between onResume and onPause, so changes made
 * while paused are not pushed.
 */
public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener
{
	public CounterViewModel viewModel;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Throws ClassCastException if the host activity is not a d1_2.
		d1_2 activity = (d1_2) this.requireActivity();
		v_2 provider = new v_2(activity);
		// onSharedPreferenceChanged dereferences viewModel. It relies on onResume, which registers
		// the listener, running after this.
		viewModel = (CounterViewModel) provider.o(CounterViewModel.class);

		return view;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		if (j0.h.h() != null)
			j0.h.h().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if (j0.h.h() != null)
			j0.h.h().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// A null pref fails the instanceof test, so the next step is skipped for it.
		Preference pref = this.r(key);

		if (pref instanceof EditTextPreference)
		{
			EditTextPreference textPref = (EditTextPreference) pref;
			pref.A(textPref.V);
		}

		// Only the "theme" key reapplies night mode. A missing value passes null to
		// applyNightMode.
		if ("theme".equals(key))
		{
			String theme = sharedPreferences.getString(key, null);
			CounterApp.getInstance().applyNightMode(theme);
		}

		// Runs for every key, including "theme", so the view model always gets a fresh load.
		viewModel.statusLive.j(CounterApp.getInstance().loadPreferences(sharedPreferences));
	}

	@Override
	public final void s(String rootKey)
	{
		x manager = this.j0;
		if (manager == null)
		{
			throw new RuntimeException("This should be called after super.onCreate.");
		}
		PreferenceScreen preferenceScreen = manager.f(this.requireContext());
		Preference root;
		// A rootKey that does not name a PreferenceScreen throws here, before any screen is
		// replaced.
		if (rootKey != null)
		{
			root = preferenceScreen.D(rootKey);
			if (!(root instanceof PreferenceScreen))
			{
				throw new IllegalArgumentException(StringUtils.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
			}
		}
		else
		{
			root = preferenceScreen;
		}

		PreferenceScreen screen = (PreferenceScreen) root;
		x currentManager = this.j0;
		PreferenceGroup oldScreen = currentManager.h;
		boolean screenChanged;
		// Only a different screen replaces the current one, and the old one gets q() first.
		// Passing the same screen again changes nothing.
		if (screen != oldScreen)
		{
			if (oldScreen != null)
				oldScreen.q();
			currentManager.h = screen;
			screenChanged = true;
		}
		else
		{
			screenChanged = false;
		}
		if (screenChanged && screen != null)
		{
			this.l0 = true;
			if (this.m0 && !this.o0.hasMessages(1))
				this.o0.obtainMessage(1).sendToTarget();
		}

		Context context = this.requireActivity();
		String key = x.b(context);
		// Defaults run once per install. The marker is set to true only after the defaults pass
		// finishes, so a throw there leaves it unset and the pass runs again next time.
		SharedPreferences defaultValuesPreferences = context.getSharedPreferences("_has_set_default_values", 0);
		boolean isDefaultValuesSet = defaultValuesPreferences.getBoolean("_has_set_default_values", false);
		int current;
		if (!isDefaultValuesSet)
		{
			// initiates default values.
			x defaultsManager = new x(context);
			defaultsManager.f = key;
			defaultsManager.g = 0;
			defaultsManager.c = null;
			defaultsManager.f(context);

			defaultValuesPreferences.edit().putBoolean("_has_set_default_values", true).apply();
		}

		ListPreference preference = (ListPreference) r("buttonsDirection");
		if (preference != null)
		{
			current = this.getResources().getConfiguration().getLayoutDirection();
			// LTR maps to 0, RTL to 1, and any other direction to -1.
			preference.v = (current == LayoutDirection.LTR) ? 0 : (current == LayoutDirection.RTL) ? 1 : -1;

			if (!preference.y)
			{
				preference.y = true;
				r_2 preferenceViewHolder = preference.I;
				if (preferenceViewHolder != null)
				{
					Handler handler = preferenceViewHolder.m;
					i_2 runnable = preferenceViewHolder.n;
					// Removing before posting leaves at most one pending run of this runnable.
					handler.removeCallbacks(runnable);
					handler.post(runnable);
				}
			}
		}

		// Disable speaking counter and interval preferences if tts is not available
		boolean speakingAvailable = CounterApp.getInstance().tts != null;
		Log.d("Preferences", "speaking available = " + speakingAvailable);

		SwitchPreferenceCompat switchPreference = (SwitchPreferenceCompat) this.r("cbSpeakingCounter");

		if (switchPreference != null && !speakingAvailable)
		{
			switchPreference.D(false);
			switchPreference.v = Boolean.FALSE;
			switchPreference.y();
			if (switchPreference.s)
			{
				switchPreference.s = false;
				switchPreference.k();
			}
		}

		Preference interval = r("speakCountInterval");
		if (interval != null && !speakingAvailable)
		{
			if (interval.s)
			{
				interval.s = false;
				interval.k();
			}
			interval.y();

			// Throws ClassCastException unless "speakCountInterval" is an EditTextPreference.
			EditTextPreference incrementPreference = (EditTextPreference) interval;

			// These listeners are attached only when speaking is unavailable.
			incrementPreference.W = new SettingsListener(this, 0);
			incrementPreference.g = new SettingsListener(this, 1);
		}

		ColorPreferenceCompat colorPreferenceCompat = (ColorPreferenceCompat) this.r("bgColor");
		if (colorPreferenceCompat != null)
		{
			colorPreferenceCompat.g = new SettingsListener(this, 2);
		}

		Preference decrementPreference = this.r("cbDecrementButton");
		if (decrementPreference != null)
		{
			decrementPreference.g = new SettingsListener(this, 3);
		}

		SwitchPreferenceCompat vibrationPreference = (SwitchPreferenceCompat) r("cbVibration");
		if (vibrationPreference != null)
		{
			// A null context leaves vibrator null, which marks vibration unavailable.
			Vibrator vibrator = null;

			// Disable vibration settings if unavailable
			if (this.getContext() != null)
			{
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

			boolean vibrationAvailablie = true;

			if (vibrator != null)
			{
				// The probe really vibrates each time the screen is built; before O, for 40 ms.
				// Any RuntimeException marks vibration unavailable.
				try
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
					{
						VibrationEffect effect = com.google.android.gms.common.wrappers.a_2.g();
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
					vibrationAvailablie = false;
				}
			}
			else
				vibrationAvailablie = false;

			Log.d("Preferences", "vibration available = " + vibrationAvailablie);

			if (!vibrationAvailablie)
			{
				vibrationPreference.D(false);
				vibrationPreference.v = Boolean.FALSE;
				vibrationPreference.y();
				if (vibrationPreference.s)
				{
					vibrationPreference.s = false;
					vibrationPreference.k();
				}
			}
		}
	}
}
