/*
 * Handles clicks from the chronometer buttons on a ChronometerFragment, with kind choosing between
 * showing the panel, toggling it, and pausing or resuming the timer. All state lives on the
 * fragment: chronoPanelShown tracks the panel, resetOnPause flips on each pause click, and
 * savedTime carries the elapsed offset from a stop to the next start. A reset always clears
 * resetOnPause, so the next pause click starts the timer.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import com.zaldevik.counter.ChronometerFragment;
import com.zaldevik.counter.R;

/**
 * Click handler for the chronometer buttons; {@code kind} selects which action
 * runs on the fragment.
 */
public final class ChronoButtonListener
        implements View.OnClickListener {
    /** Show the timer panel. */
    static final int KIND_PANEL = 0;
    /** Toggle the timer panel, resetting the timer when the panel was shown. */
    static final int KIND_RESET = 1;
    /** Pause/resume the running timer. */
    static final int KIND_PAUSE = 2;

    public final ChronometerFragment fragment;
    public final int kind;

    public ChronoButtonListener(ChronometerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case KIND_PANEL:
                fragment.chronoPanelShown = true;
                fragment.setPanelState(true);
                break;
            case KIND_RESET:
                // The timer is reset only when the panel was shown, so closing the panel resets it
                // while opening the panel leaves it untouched.
                if (fragment.chronoPanelShown) {
                    ChronometerFragment.resetTimer(fragment);
                    fragment.resetOnPause = false;
                }
                fragment.chronoPanelShown = !fragment.chronoPanelShown;
                fragment.setPanelState(fragment.chronoPanelShown);
                break;
            case KIND_PAUSE:
                if (fragment.resetOnPause) {
                    fragment.toggleButton.setImageResource(R.drawable.ic_action_play);
                    fragment.toggleButton.setContentDescription(fragment.requireContext().getString(R.string.chrono_start));
                    SharedPreferences prefs = fragment.getPreferences();
                    // savedTime is base minus now, which is the elapsed time negated: with base
                    // 10000 and now 25000 it becomes -15000. It is also stored under "cronTime"
                    // when preferences exist.
                    fragment.savedTime = fragment.chronometer.getBase() - SystemClock.elapsedRealtime();
                    if (prefs != null) {
                        prefs.edit().putLong("cronTime", fragment.savedTime)
                                .apply();
                    }
                    fragment.chronometer.stop();
                } else {
                    fragment.toggleButton.setImageResource(R.drawable.ic_pause);
                    fragment.toggleButton.setContentDescription(fragment.requireContext().getString(R.string.chrono_pause));
                    // Adding the negative savedTime to now restores the elapsed time: resuming at
                    // 40000 with -15000 sets base to 25000, so the display again shows 15 seconds.
                    fragment.chronometer.setBase(SystemClock.elapsedRealtime() + fragment.savedTime);
                    fragment.chronometer.start();
                    if (!fragment.stopButton.isEnabled()) {
                        fragment.stopButton.setEnabled(true);
                    }
                }
                fragment.resetOnPause = !fragment.resetOnPause;
                break;
            default:
                // Any other kind only resets the timer.
                ChronometerFragment.resetTimer(fragment);
                fragment.resetOnPause = false;
                break;
        }
    }
}
