/*
 * Application object holding process-wide state. It keeps lazily built maps from each digit, and
 * from -1 for a minus sign, to a drawable id, plus one SoundManager, the text-to-speech engine
 * with its readiness flag, and one CounterPreferences object. initResources and initServices build
 * these caches early. loadPreferences copies stored values into the cached preferences and falls
 * back to defaults when an entry is missing or malformed. setTts and onInit turn the
 * speaking-counter setting off once speech is known to be unavailable.
 */
package app.counter;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.appcompat.app.AppCompatDelegate;

import com.zaldevik.counter.R;
import com.zaldevik.counter.preferences.CounterPreferences;

public final class CounterApp extends Application implements TextToSpeech.OnInitListener {

    /**
     * Written inside the double-checked block in getInstance; volatile makes that write visible to
     * other threads.
     */
    public static volatile CounterApp instance;

    public SoundManager soundManager;

    /**
     * Set by onInit: true after a successful engine start, false after a failed one.
     */
    public volatile boolean ttsReady;

    /**
     * Fallback for the stored type preference; the constructor sets it to an empty string.
     */
    public String defaultType;

    public volatile boolean ttsBroken;

    public TextToSpeech tts;

    public CounterPreferences preferences;

    public static SparseIntArray digitDrawables;
    public static SparseIntArray altDigitDrawables;

    public CounterApp() {
        this.defaultType = "";

    }

    /**
     * Built on the first call with 11 entries, keys -1 to 9, matching the capacity given. Later
     * calls return the same map.
     */
    public static SparseIntArray getAltDigitDrawables() {
        if (altDigitDrawables == null) {
            altDigitDrawables = new SparseIntArray(11);
            altDigitDrawables.put(-1, R.drawable.ic_n_minus);
            altDigitDrawables.put(0, R.drawable.ic_nd0);
            altDigitDrawables.put(1, R.drawable.ic_nd1);
            altDigitDrawables.put(2, R.drawable.ic_nd2);
            altDigitDrawables.put(3, R.drawable.ic_nd3);
            altDigitDrawables.put(4, R.drawable.ic_nd4);
            altDigitDrawables.put(5, R.drawable.ic_nd5);
            altDigitDrawables.put(6, R.drawable.ic_nd6);
            altDigitDrawables.put(7, R.drawable.ic_nd7);
            altDigitDrawables.put(8, R.drawable.ic_nd8);
            altDigitDrawables.put(9, R.drawable.ic_nd9);
        }
        return altDigitDrawables;
    }

    public static CounterApp getInstance() {
        if (instance == null) {
            synchronized (CounterApp.class) {
                if (instance == null) {
                    instance = new CounterApp();
                }
            }
        }

        return instance;
    }

    /**
     * Same keys as the alternate map, but with the regular digit images; -1 uses the same minus
     * drawable in both maps.
     */
    public static SparseIntArray getDigitDrawables() {
        if (digitDrawables == null) {
            digitDrawables = new SparseIntArray(11);
            digitDrawables.put(-1, R.drawable.ic_n_minus);
            digitDrawables.put(0, R.drawable.ic_n0);
            digitDrawables.put(1, R.drawable.ic_n1);
            digitDrawables.put(2, R.drawable.ic_n2);
            digitDrawables.put(3, R.drawable.ic_n3);
            digitDrawables.put(4, R.drawable.ic_n4);
            digitDrawables.put(5, R.drawable.ic_n5);
            digitDrawables.put(6, R.drawable.ic_n6);
            digitDrawables.put(7, R.drawable.ic_n7);
            digitDrawables.put(8, R.drawable.ic_n8);
            digitDrawables.put(9, R.drawable.ic_n9);
        }
        return digitDrawables;
    }

    public static void applyNightMode(String mode) {
        // Calling equals on the constant lets a null mode reach the else branch without an
        // exception.
        if ("MODE_NIGHT_YES".equals(mode)) {
            // Turn on the Night mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if ("MODE_NIGHT_NO".equals(mode)) {
            // Turn off the night mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if ("MODE_NIGHT_FOLLOW_SYSTEM".equals(mode)) {
            // Follow the system's night mode settings.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            // A null or unrecognised mode name turns night mode on.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * Builds both digit drawable maps up front, so the first page shown does not build them.
     */
    public static void initResources() {
        getDigitDrawables();
        getAltDigitDrawables();
    }

    /**
     * Starts the shared executors, so the first submitted task does not create them.
     */
    public static void initServices() {
        AppExecutors.getInstance();
    }

    /**
     * Creates the manager on first use and reuses it afterwards; its constructor also sets up the
     * static sample tables.
     */
    public final SoundManager getSoundManager() {
        if (soundManager == null) {
            soundManager = new SoundManager();
        }
        return soundManager;
    }

    public final CounterPreferences getPreferences(Context context) {
        // Opens the private file named after the package with an _preferences suffix. This is the
        // same file PreferenceManager's default shared preferences use, so CountersLoadTask reads
        // the same settings.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        return loadPreferences(prefs);
    }

    /**
     * Reuses one CounterPreferences object and overwrites each field it sets, so any caller still
     * holding an earlier result also sees the new values.
     */
    public final CounterPreferences loadPreferences(SharedPreferences prefs) {
        if (preferences == null) {
            preferences = new CounterPreferences();
        }

        preferences.setCbClickSound(prefs.getBoolean("cbClickSound", true));
        preferences.setCbLimitSound(prefs.getBoolean("cbLimitSound", true));
        preferences.setCbDecrementButton(prefs.getBoolean("cbDecrementButton", true));
        preferences.setCbResetButton(prefs.getBoolean("cbResetButton", true));
        preferences.setCbVibration(prefs.getBoolean("cbVibration", true));
        preferences.setCbChronometer(prefs.getBoolean("cbChronometer", false));
        preferences.setCbDisplayButton(prefs.getBoolean("cbDisplayButton", true));
        preferences.setCbDisplayMinusButton(prefs.getBoolean("cbDisplayMinusButton", true));
        preferences.setCbProximity(prefs.getBoolean("cbProximity", false));

        // The direction is stored as a string. A missing key yields "-1", and an empty or
        // non-numeric string keeps -1; for example "2" gives 2 and "abc" gives -1.
        int buttonsDirection = -1;
        String buttonsDirectionString = prefs.getString("buttonsDirection", "-1");
        try {
            if (buttonsDirectionString != null && !buttonsDirectionString.isEmpty()) {
                buttonsDirection = Integer.parseInt(buttonsDirectionString);
            }
        } catch (Exception ignore) {
        }

        preferences.setButtonsDirection(buttonsDirection);
        // The default depends on the engine: with nothing stored, speaking is on only when a TTS
        // engine is currently set.
        preferences.setCbSpeakingCounter(prefs.getBoolean("cbSpeakingCounter", tts != null));
        // Read through getAll because the value may be stored as either a String or an Integer,
        // and a typed getString throws ClassCastException on an Integer. Any other type, an empty
        // string or a parse failure keeps 10; for example "25" gives 25.
        Object speakCountIntervalObject = prefs.getAll().get("speakCountInterval");
        int speakCountInterval = 10;
        try {
            if (speakCountIntervalObject != null) {
                if (speakCountIntervalObject instanceof String) {
                    String text = (String) speakCountIntervalObject;
                    if (!text.isEmpty()) {
                        speakCountInterval = Integer.parseInt(text);
                    }
                } else if (speakCountIntervalObject instanceof Integer) {
                    speakCountInterval = (Integer) speakCountIntervalObject;
                }
            }
        } catch (Exception ignore) {
        }

        preferences.setSpeakCountInterval(speakCountInterval);
        preferences.setTheme(prefs.getString("theme", null));
        preferences.setType(prefs.getString("type", defaultType));
        preferences.setBgColor(prefs.getInt("bgColor", 0));
        // One stored ringtone, defaulting to "default", supplies both the top and the bottom
        // sound.
        String ringtone = prefs.getString("ringtone", "default");
        preferences.setRingTop(ringtone);
        preferences.setRingBottom(ringtone);

        return preferences;
    }

    /**
     * Dropping the engine also turns speaking off in the cached preferences. Setting a non-null
     * engine leaves that flag as it is.
     */
    public final void setTts(TextToSpeech tts) {
        this.tts = tts;
        if (preferences != null && tts == null && preferences.isCbSpeakingCounter()) {
            preferences.setCbSpeakingCounter(false);
        }
    }

    @Override
    public final void onInit(int status) {
        // Called when the engine finishes starting. On success it passes the engine already held
        // in tts back through setTts, which only reassigns the field. On a negative status it
        // drops the engine, which also turns speaking off.
        Log.d("ManagerFactory", "onInit " + status);
        // Any other positive status changes nothing.
        if (status == TextToSpeech.SUCCESS) {
            Log.d("ManagerFactory", "TTS setted in manager " + tts);
            setTts(tts);
            ttsReady = true;
        } else if (status <= -1) {
            Log.e("ManagerFactory", "Sorry! Text To Speech failed...");
            setTts(null);
            ttsReady = false;
        }
    }

}
