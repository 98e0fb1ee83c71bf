/*
 * Reacts to every navigation destination change in the host activity. On screens smaller than
 * large it locks the home page to portrait, and it shows an interstitial for the backup, import
 * and full screen pages. It also sets up or tears down the full screen input, kept in activity
 * fields (sensorManager, proximityListener, mediaSession, mediaButtonCallback) that this class
 * creates and clears. On the full screen page the media session is activated before the audio
 * track runs, and the callback is marked active only at the end. Until then, key presses go to the
 * default handling.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.util.Log;

import com.zaldevik.counter.MainHostActivity;
import com.zaldevik.counter.R;
import com.zaldevik.counter.preferences.CounterPreferences;

import app.counter.CounterApp;
import app.ui.AnalyticsHelper;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Listener for the application navigation.
 * 
 * <p>On phones the {@linkplain R.id#nav_home} page is locked to portrait. The 
 * {@linkplain R.id#nav_backup}, {@linkplain R.id#nav_import} and 
 * {@linkplain R.id#nav_fullscreen} pages call 
 * {@linkplain MainHostActivity#showInterstitial()}.
 * 
 * <p>On the full screen page the proximity sensor (when enabled in the preferences) and 
 * a media session for media buttons are set up. Both are removed when navigating to 
 * any other page.
 */
public final class DestinationChangedListener implements NavController.OnDestinationChangedListener
{
	public final MainHostActivity activity;

	public DestinationChangedListener(MainHostActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) 
    {
        Log.d("Counter:MainActivity", "onDestinationChanged: " + destination.getLabel());
        
        if(destination.getId() == R.id.nav_home)
        {
            // The mask keeps only the size class: small (1) and normal (2) lead to the portrait
            // lock, while large (3) and extra-large (4) leave the orientation free.
            final int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            boolean isLandscape = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            if(!isLandscape)
            {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        else
        {
            // Leaving home undoes any portrait lock set above.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        
        if(destination.getId() == R.id.nav_backup ||
                destination.getId() == R.id.nav_import ||
                destination.getId() == R.id.nav_fullscreen)
        {
            activity.showInterstitial();
        }

        if(destination.getId() == R.id.nav_fullscreen)
        {
            final CounterPreferences preferences = CounterApp.getInstance().preferences;
            // Falls back to loading the preferences when the app holds none.
            if((preferences == null ? CounterApp.getInstance().getPreferences(activity) : preferences).isCbProximity())
            {
                // The sensor manager and the listener are created once and reused on later visits
                // to the page.
                if (activity.sensorManager == null)
                {
                    activity.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                }
                final Sensor proxSensor = activity.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                // Devices without a proximity sensor skip registration, but the media session
                // below is still set up.
                if (proxSensor != null)
                {
                    if (activity.proximityListener == null)
                    {
                        activity.proximityListener = new ProximitySensorListener(activity);
                    }
                    activity.sensorManager.registerListener(activity.proximityListener, proxSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            } 
            activity.mediaSession = new MediaSession(activity.getApplicationContext(), activity.getPackageName());
            activity.mediaButtonCallback = new MediaButtonCallback(activity);
            activity.mediaSession.setCallback(activity.mediaButtonCallback);
            activity.mediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);
            activity.mediaSession.setActive(true);
            // Briefly plays an audio track; failures are logged and reported.
            try 
            {
	    		// Opens a 48000 Hz stereo 16-bit stream with the smallest buffer the platform
	    		// allows; any exception from creation, play or stop reaches the outer catch.
	    		AudioTrack audioTrack = 
		        		new AudioTrack(
		        				AudioManager.STREAM_MUSIC, 
		        				48000, 
		        				AudioFormat.CHANNEL_OUT_STEREO, 
		        				AudioFormat.ENCODING_PCM_16BIT, 
		        				AudioTrack.getMinBufferSize(
		        						48000, 
		        						AudioFormat.CHANNEL_OUT_STEREO, 
		        						AudioFormat.ENCODING_PCM_16BIT), 
		        				AudioTrack.MODE_STREAM 
		        				);
	    		// Released even when play or stop throws.
	    		try
	    		{
	    			audioTrack.play();
	    			audioTrack.stop();
	    		}
	    		finally
	    		{
	    			audioTrack.release();
	    		}
            } 
            catch(Exception e) 
            {
            	Log.e("Counter:MainActivity", "Internal error in audio track ", e);
    			// Analytics is initialized first so that the crash can be reported from here.
    			AnalyticsHelper.initAnalytics(activity);
            	AnalyticsHelper.reportCrash(e);
            }
            // Set last, so MediaButtonCallback starts counting only once the session and audio
            // steps above are done.
            activity.mediaButtonCallback.active = true;
        }
        else
        {
            // Unregistering happens only when both the manager and the listener exist, which takes
            // an earlier full screen visit with the proximity option on.
            if (activity.sensorManager != null)
            {
                if (activity.proximityListener != null)
                {
                    activity.sensorManager.unregisterListener(activity.proximityListener);
                }
            }
            if (activity.mediaSession != null)
            {
                // The callback is cleared before release so the session no longer points to it.
                activity.mediaSession.setCallback(null);
                activity.mediaSession.release();
                // Dropped once released, so a later page change does not release it again.
                activity.mediaSession = null;
            }
            if (activity.mediaButtonCallback != null)
            {
                activity.mediaButtonCallback = null;
            }
        }
    }
}
