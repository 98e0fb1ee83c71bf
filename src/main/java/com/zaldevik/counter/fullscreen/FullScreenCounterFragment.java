/*
 * Drives a full-screen counter in which a tap on the button or anywhere on the background changes
 * the counter by its increment. onCreateView binds the views, and onViewCreated registers a menu
 * provider and a back callback tied to the view's lifecycle, then submits a LoadCounterTask for
 * the id from the arguments. Each tap goes to toggleCounting, which may vibrate and then calls
 * startCounting or resetCounting depending on the shared `increasing` flag. A successful change
 * submits a CounterSaveTask, animates the new number and may play a sound, show a toast at a limit
 * and speak the count. While `counter` is null, taps only vibrate.
 */
package com.zaldevik.counter.fullscreen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.bridge.FullScreenCounterBinding;
import app.callbacks.BackPressCallback;
import app.callbacks.PlaybackControls;
import app.counter.AppExecutors;
import app.counter.CounterApp;
import app.counter.CounterSaveTask;
import app.counter.SoundType;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zaldevik.counter.NumberSwitcher;
import com.zaldevik.counter.R;
import com.zaldevik.counter.backup.FragmentMenuProvider;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.preferences.CounterPreferences;

import androidx.core.content.ContextCompat;

import screen.FullScreenCounterArgs;
import screen.LoadCounterTask;

import helpers.ViewHelpers;

public class FullScreenCounterFragment extends Fragment  implements PlaybackControls {

    public static final int INITIAL_VALUE = 0;
    /**
     * Set in onCreateView and cleared with the other view fields in onDestroyView, so they are
     * null whenever no view exists.
     */
    public FullScreenCounterBinding binding;
    public ConstraintLayout rootLayout;
    public NumberSwitcher counterView;
    public ExtendedFloatingActionButton incrementFab;
    /**
     * Read by every counting, display and speech method in this class; none of them assign it.
     */
    public Counter counter;

    /**
     * True routes taps to startCounting and a plus label, false to resetCounting and a minus
     * label; this class reads it but never writes it.
     */
    public boolean increasing = true;

    /**
     * Filled lazily by getVibrator and reused afterwards.
     */
    public Vibrator vibrator;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_full_screen_counter, container, false);
        // missingId holds the ID of the lookup in progress, so the exception names the first
        // absent view: fabIncrement is checked before tvCount.
        int missingId = R.id.fabIncrement;
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewHelpers.findChildViewById(R.id.fabIncrement, view);
        if (fab != null) {
            // The inflated root is cast to ConstraintLayout, so a layout with another root type
            // fails here with a ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) view;
            missingId = R.id.tvCount;
            NumberSwitcher switcher = (NumberSwitcher) ViewHelpers.findChildViewById(R.id.tvCount, view);
            if (switcher != null) {
                binding = new FullScreenCounterBinding(layout, fab, layout, switcher, 22);
                rootLayout = (ConstraintLayout) binding.container;
                incrementFab = (ExtendedFloatingActionButton) binding.button;
                counterView = (NumberSwitcher) binding.content;
                // Both the button and the whole background toggle, so a tap anywhere on the screen
                // counts.
                incrementFab.setOnClickListener(v -> toggleCounting());
                rootLayout.setOnClickListener(v -> toggleCounting());
                return (ConstraintLayout) binding.root;
            }
        }
        // getResourceName gives the full resource name of the missing ID for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        rootLayout = null;
        incrementFab = null;
        counterView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both the menu provider and the back callback are bound to the view lifecycle owner, so
        // they are removed when the view is destroyed; the menu is only shown while RESUMED.
        requireActivity().addMenuProvider(new FragmentMenuProvider(this, 1),
                getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        BackPressCallback backCallback = new BackPressCallback(2, this, true);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        FullScreenCounterArgs args = null;
        if (getArguments() != null) {
            args =  FullScreenCounterArgs.fromBundle(getArguments());
        }
        // -1 is passed to the load task when there are no arguments.
        long counterId = -1;
        if(args != null) {
            counterId = args.getCounterId();
        }
        AppExecutors.getInstance().submitTask(new LoadCounterTask(this, counterId));
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void toggleCounting() {
        // The 40 ms one-shot is skipped when there is no vibrator or the preference is off; a
        // RuntimeException from vibrate is only logged, so the tap still counts.
        if (getVibrator() != null) {
            if (getPreferences() != null && getPreferences().isCbVibration()) {
                // Vibration is made only if the user has
                // set this option in preferences
                try {
                    // Mimic quick vibration on click
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VibrationEffect effect = VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE);
                        getVibrator().vibrate(effect);
                    } else {
                        getVibrator().vibrate(40);
                    }

                } catch (RuntimeException e) {
                    Log.d("Counter:FullScreen", "", e);
                }

            }

        }

        if (increasing) {
            startCounting();
        } else {
            resetCounting();
        }
    }

    @Override
    public void resetCounting() {
        // Runs only when the decrement-button preference is on; if decrement returns false,
        // nothing is saved or redrawn and only the bottom sound plays.
        if (getPreferences().isCbDecrementButton() && counter != null) {
            if (counter.decrement(counter.getIncrement())) {
                AppExecutors.getInstance().submitTask(new CounterSaveTask(this, 6));
                playSound(SoundType.SOUND_DOWN);
                showCount(true);
                // The toast and the extra sound fire only when the count lands exactly on the down
                // limit; a null limit never matches.
                if (counter.getDown() != null && counter.getDown().equals(counter.getCount())) {
                    playSound(SoundType.SOUND_BOTTOM);
                    String message = getContext().getString(R.string.valorMinimoAlcanzado);
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
                speakCount();
            } else {
                playSound(SoundType.SOUND_BOTTOM);
            }
        }
    }

    @Override
    public void startCounting() {
        if (counter != null) {
            // Mirrors resetCounting: when increment returns false, only the top sound plays;
            // reaching the top limit exactly adds the top sound and a toast.
            if (counter.increment(counter.getIncrement())) {
                AppExecutors.getInstance().submitTask(new CounterSaveTask(this, 6));
                playSound(SoundType.SOUND_COUNT);
                showCount(true);
                if (counter.getTop() != null && counter.getTop().equals(counter.getCount())) {
                    playSound(SoundType.SOUND_TOP);
                    String message = getContext().getString(R.string.valorMaximoAlcanzado);
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
                speakCount();
            } else {
                playSound(SoundType.SOUND_TOP);
            }
        }
    }

    /**
     * From API 31 (S) the default vibrator comes from VibratorManager, and on older versions from
     * the legacy service; both use getContext(), so this needs an attached fragment.
     */
    public Vibrator getVibrator() {
        if (vibrator == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager) getContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = vibratorManager.getDefaultVibrator();
            } else {
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
        }

        return vibrator;
    }

    public CounterPreferences getPreferences() {
        // The application's cached preferences are used first; only when that field is null are
        // they loaded through getPreferences(getContext()).
        CounterPreferences preferences = CounterApp.getInstance().preferences;
        if (preferences == null) {
            preferences = CounterApp.getInstance().getPreferences(getContext());
        }
        return preferences;
    }

    public void playSound(SoundType sound) {

        if (getPreferences() != null) {

            // Sounds of group 2 depend on the limit sound option, all others on the click sound option
            if (getPreferences().isCbClickSound() || sound.group == 2) {

                if (getPreferences().isCbLimitSound()
                        || sound.group != 2) {
                    boolean ringtoneProcessed = false;
                    // A custom ringtone, if set, replaces the default top sound
                    if (SoundType.SOUND_TOP.equals(sound) && getPreferences().getRingTop() != null && !"default".equals(getPreferences().getRingTop())) {
                        Uri uri = Uri.parse(getPreferences().getRingTop());
                        CounterApp.getInstance().getSoundManager().playFromUri(getContext(), uri);
                        ringtoneProcessed = true;
                    }

                    // A custom ringtone, if set, replaces the default bottom sound
                    if (SoundType.SOUND_BOTTOM.equals(sound) && getPreferences().getRingBottom() != null && !"default".equals(getPreferences().getRingBottom())) {
                        Uri uri = Uri.parse(getPreferences().getRingBottom());
                        CounterApp.getInstance().getSoundManager().playFromUri(getContext(), uri);
                        ringtoneProcessed = true;
                    }

                    // Without a custom ringtone, play the default sound
                    if (!ringtoneProcessed) {
                        try {
                            CounterApp.getInstance().getSoundManager().playEffect(getContext(),
                                                                         sound);
                        } catch (Exception e) {
                            Log.e("Counter:FullScreen", "playSound", e);
                        }
                    }
                }
            }
        }
    }

    public void setFabColor(int id) {
        // Background color and tint are both set to the same color; the IllegalStateException that
        // requireContext throws when detached is swallowed, leaving the color as it was.
        try {
            incrementFab.setBackgroundColor(ContextCompat.getColor(requireContext(), id));
            incrementFab.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), id)));
        } catch (IllegalStateException e) {
        }

    }

    public void updateFabLabel() {
        if (counter == null ) {
            // With no counter loaded, the label is "+1" and the color is not changed.
            incrementFab.setText(String.format("+%s",1 ));
        } else {
            if (increasing) {
                incrementFab.setText(String.format("+%s", counter.getIncrement()));
                setFabColor(R.color.plus_color);
            } else {
                incrementFab.setText(String.format("-%s", counter.getIncrement()));
                setFabColor(R.color.minus_color);
            }
        }
    }

    public void showCount(boolean fromRight) {
        // Needs a non-null counter and a bound view; both callers in this class pass true for
        // fromRight.
        counterView.setNumber(String.valueOf(counter.getCount()), fromRight);
    }

    /**
     * Speaks only when the count is a multiple of the interval: with interval 5, counts 15 and -10
     * are spoken and 12 is not. The interval > 0 check comes before the modulo, so it never
     * divides by zero, and QUEUE_FLUSH drops unspoken numbers so rapid taps announce only the
     * latest.
     */
    public void speakCount() {
        int number = counter.getCount();
        if (getPreferences().isCbSpeakingCounter()
                && getPreferences().getSpeakCountInterval() > 0
                && CounterApp.getInstance().tts != null
                && number % getPreferences().getSpeakCountInterval() == 0) {
            CounterApp.getInstance().tts.speak(String.valueOf(number), TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }
}
