/*
 * Shows a chronometer in a side panel that slides in and out, with open, close, toggle and stop
 * buttons whose clicks all go to ChronoButtonListener, told apart by the codes 0 to 3. The
 * chronometer's offset is kept in the default shared preferences under "cronTime". onCreateView
 * reads it back and, if it is nonzero, sets the chronometer base and shows the start icon.
 * resetTimer stops the chronometer, zeroes it and stores 0, and onPause stores 0 when resetOnPause
 * is set. setPanelState hides one of two layouts behind a slide transition.
 */
package com.zaldevik.counter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.callbacks.ChronoButtonListener;
import app.callbacks.ChronoTransitionListener;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

public class ChronometerFragment extends Fragment
{

	public ImageButton stopButton = null;
	public ImageButton toggleButton = null;
	/**
	 * Starts true, so onCreateView opens the view with the chronometer panel visible.
	 */
	public boolean chronoPanelShown = true;
	public LinearLayout chronoLayout;
	public LinearLayout openLayout;
	public ConstraintLayout rootLayout;
	/**
	 * False by default; when true, leaving the screen discards the stored time.
	 */
	public boolean resetOnPause = false;
	public Chronometer chronometer = null;

	/**
	 * Offset in milliseconds added to SystemClock.elapsedRealtime() to get the chronometer base; 0
	 * means nothing is stored.
	 */
	public long savedTime = 0;

	@Override
	public final void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView (
			final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle savedInstanceState )
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View view = inflater.inflate(R.layout.fragment_simple_chronometer, container, false);
		rootLayout = view.findViewById(R.id.chronoRoot);
		chronometer = view.findViewById(R.id.chronometer);
		openLayout = view.findViewById(R.id.lytOpen);
		chronoLayout = view.findViewById(R.id.lytChrono);

		ImageButton open = view.findViewById(R.id.btnOpen);
		open.setOnClickListener(new ChronoButtonListener(this,0));
		ImageButton close = view.findViewById(R.id.btnClose);
		close.setOnClickListener(new ChronoButtonListener(this,1));
		toggleButton = view.findViewById(R.id.btnToggle);
		toggleButton.setOnClickListener(new ChronoButtonListener(this, 2));
		stopButton = view.findViewById(R.id.btnStop);
		// Stop stays disabled until there is a stored time to clear.
		stopButton.setEnabled(false);
		stopButton.setOnClickListener(new ChronoButtonListener(this, 3));

		// Null while the fragment has no activity, and then nothing is restored.
		SharedPreferences preferences = getPreferences();
		if ( preferences != null ) {
			savedTime = preferences.getLong("cronTime", 0);
			// Example: a stored -5000 sets the base 5 s before now, so the display reads 00:05 and
			// the button offers to start.
			if ( savedTime != 0 ) {
				toggleButton.setImageResource(R.drawable.ic_play_arrow_24px);
				toggleButton.setContentDescription(requireContext().getString(R.string.chrono_start));
				chronometer.setBase(SystemClock.elapsedRealtime() + savedTime);
				stopButton.setEnabled(true);
			}
		}

		// Applies the initial panel state through the same slide transition the buttons use.
		setPanelState(chronoPanelShown);

		return view;
	}

	/**
	 * Static helper that takes the fragment explicitly; it needs the views from onCreateView, so
	 * it must not run before them.
	 */
	public static void resetTimer ( ChronometerFragment self )
	{
		self.toggleButton.setImageResource(R.drawable.ic_play_arrow_24px);
		self.toggleButton.setContentDescription(self.requireContext().getString(R.string.chrono_start));
		self.stopButton.setEnabled(false);
		self.chronometer.stop();
		// Moving the base to now makes the stopped display read zero.
		self.chronometer.setBase(SystemClock.elapsedRealtime());
		self.savedTime = 0;

		SharedPreferences preferences = self.getPreferences();
		if ( preferences != null ) {
			// Storing 0 makes the next onCreateView skip the restore branch.
			preferences.edit().putLong("cronTime", self.savedTime).apply();
		}
	}

	@Override
	public final void onPause ()
	{
		super.onPause();

		if ( resetOnPause ) {
			savedTime = 0;
			SharedPreferences preferences = getPreferences();
			if ( preferences != null ) {
				preferences.edit().putLong("cronTime", savedTime).apply();
			}
		}
	}

	/**
	 * Returns null when detached; every caller checks for this before writing.
	 */
	public final SharedPreferences getPreferences ()
	{
		Context activity = getActivity();
		if ( activity != null ) {
			return PreferenceManager.getDefaultSharedPreferences(activity);
		}

		return null;
	}

	public final void setPanelState (
			boolean isOpen )
	{
		// Closing hides chronoLayout and opening hides openLayout, each with its own listener
		// code. beginDelayedTransition must come before the visibility change, or the change is
		// applied without animation.
		if ( !isOpen ) {
			Slide slide = new Slide();
			slide.setSlideEdge(Gravity.END);
			slide.addListener(new ChronoTransitionListener(this, 0));
			TransitionManager.beginDelayedTransition(rootLayout, slide);
			chronoLayout.setVisibility(View.INVISIBLE);
		} else {
			Slide slide = new Slide();
			slide.setSlideEdge(Gravity.END);
			slide.addListener(new ChronoTransitionListener(this, 1));
			TransitionManager.beginDelayedTransition(rootLayout, slide);
			openLayout.setVisibility(View.INVISIBLE);
		}
	}

}
