/*
 * Does the entry activity's startup work as a Callable whose branch is chosen by kind. Kind 0
 * replaces the sound manager, fills in a default theme, applies the night mode on the main thread,
 * creates text-to-speech, and initializes resources and services. Every other kind checks for
 * interruption and then makes sure a default counter exists. Both branches return null.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.counter.AppExecutors;
import app.counter.CounterApp;
import app.counter.SoundManager;
import com.zaldevik.counter.EntryActivity;
import com.zaldevik.counter.R;
import com.zaldevik.counter.preferences.CounterPreferences;

import java.util.concurrent.Callable;

/**
 * Startup work run for the {@linkplain EntryActivity}: kind 0 initializes the managers,
 * any other kind checks the counter on init.
 */
public final class ManagerInitTask implements Callable
{
    public final int kind;
	public final EntryActivity activity;
    
    public ManagerInitTask(EntryActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object call() throws InterruptedException
    {
        switch (kind)
        {
            case 0:
            {
                Log.i("Counter:EntryActivity", "ManagerFactory init ");
                final CounterApp app = CounterApp.getInstance();
                final Context applicationContext = activity.getApplicationContext();
                // The previous sound manager, if any, is released before a new one replaces it on
                // the app.
                final SoundManager oldManager = app.soundManager;
                if(oldManager != null)
                {
                    oldManager.release();
                }
                app.soundManager = new SoundManager();
                app.defaultType = applicationContext.getString(R.string.analogic);
                final CounterPreferences preferences = app.getPreferences(applicationContext);
                String theme = preferences.getTheme();
                // A missing theme is written as MODE_NIGHT_YES both to the shared preferences file
                // named after the package plus _preferences and to the preferences object, so the
                // two agree.
                if(preferences.getTheme() == null)
                {
                    applicationContext.getSharedPreferences(
                            applicationContext.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                            .putString("theme", "MODE_NIGHT_YES").apply();
                    preferences.setTheme("MODE_NIGHT_YES");
                    theme = "MODE_NIGHT_YES";
                }
                // The night mode may recreate the activities, which only the main thread may do.
                final String nightMode = theme;
                // theme may be reassigned above, so the lambda captures the final copy nightMode.
                AppExecutors.getInstance().runOnMain(() -> CounterApp.applyNightMode(nightMode));
                try
                {
                    // CounterApp is passed as the TextToSpeech init listener; if creation throws
                    // ActivityNotFoundException, the error is logged and the rest of the init
                    // still runs.
                    app.setTts(new TextToSpeech(applicationContext, CounterApp.getInstance()));
                    Log.d("ManagerFactory", "TTS created");
                }
                catch(ActivityNotFoundException e)
                {
                    Log.e("ManagerFactory", "Oops! The function is not available in your device.", e);
                }
                CounterApp.initResources();
                CounterApp.initServices();
                Log.d("ManagerFactory", "ManagerFactory init called");
                return null;
            }
            default:
            {
                // Thread.interrupted also clears the flag; a canceled task stops here before
                // touching the default counter.
                if(Thread.interrupted())
                {
                    throw new InterruptedException();
                }
                Log.i("Counter:EntryActivity", "checking Counter on init ");
                EntryActivity.ensureDefaultCounter(activity);
                return null;
            }
        }
    }
}
