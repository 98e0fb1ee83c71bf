/*
 * Handles media button intents for the full screen page. While active is true, the first key down
 * of the headset hook, play/pause, play or pause key starts counting through the activity's
 * playback controls, and the event is consumed. Every other intent, key or state goes to the
 * default MediaSession.Callback handling. The destination listener sets active once the full
 * screen session is ready.
 */
package app.callbacks;

import android.content.Intent;
import android.media.session.MediaSession;
import android.util.Log;
import android.view.KeyEvent;

import com.zaldevik.counter.MainHostActivity;

/**
 * Callback for media button events (headset, remote control, etc.).
 * 
 * <p>Used on the full screen page. While active, a key down of the headset hook, 
 * play/pause, play or pause keys calls {@link PlaybackControls#startCounting()}.
 */
public final class MediaButtonCallback extends MediaSession.Callback 
{
	public final MainHostActivity activity;

	/**
	 * Stays false until the full screen setup finishes, so keys that arrive earlier are left to
	 * the default handling.
	 */
	public boolean active = false;

	public MediaButtonCallback(final MainHostActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onMediaButtonEvent(final Intent intent)
	{
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()))
		{
			if (active)
			{
				KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				if (event != null)
				{
					// A repeat count of 0 keeps a held key from counting more than once, and key
					// up events are ignored.
					boolean keyDown = (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN);
					final int keyCode = event.getKeyCode();
					Log.d("Counter:MainActivity", "onMediaButtonEvent " + keyCode + " Received command: " + event);
					if (keyDown) 
					{
					    switch (keyCode)
					    {
                            case KeyEvent.KEYCODE_HEADSETHOOK:
                            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                            case KeyEvent.KEYCODE_MEDIA_PLAY:
                            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                final PlaybackControls controls = activity.getPlaybackControls();
                                if(controls != null)
                                {
                                    controls.startCounting();
                                }
                                // The event is consumed even when the activity has no playback
                                // controls.
                                return true;
                            default:
                                // Do nothing
                                break;
					    }
					}
				}
			}
		}
		return super.onMediaButtonEvent(intent);
	}
}
