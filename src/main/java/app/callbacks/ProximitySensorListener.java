package app.callbacks;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.zaldevik.counter.MainHostActivity;

/**
 * Classes handling Proximity Sensor changes.
 * 
 * Used by the activity on the full screen page. When something is near, 
 * {@link PlaybackControls#startCounting()} is called.
 */
public final class ProximitySensorListener implements SensorEventListener 
{
	public final MainHostActivity activity;

	public ProximitySensorListener(final MainHostActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAccuracyChanged(final Sensor sensor, final int accuracy) 
	{
		// nothing
	}

	@Override
	public void onSensorChanged(final SensorEvent event)
	{
		if(event.sensor.getType() == Sensor.TYPE_PROXIMITY) 
		{
			// values[0] is the distance in centimeters. Exactly 0 counts as near and calls
			// startCounting; any other reading is away.
			final float value = event.values[0]; 
			if(value == 0.0f)
			{
				Log.d("Counter:MainActivity", "Near");
				final PlaybackControls playbackControls = activity.getPlaybackControls();
		        if(playbackControls != null)
		        {
		            playbackControls.startCounting();
		        }
			}
			else
			{
				Log.d("Counter:MainActivity", "Away");
			}
		}
	}
}
