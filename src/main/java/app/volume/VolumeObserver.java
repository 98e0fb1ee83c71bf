/*
 * Tracks the device's media volume as a fraction from 0 to 1 and forwards each new value to every
 * registered ad session. When a content change is reported, onChange recomputes the fraction from
 * the music stream. Only when it differs from the last value sent does it store it and call
 * "setDeviceVolume" on each session's web view.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.adsession.AdSession;
import app.ui.VolumeState;
import app.ui.AnalyticsHelper;
import app.viewinfo.SharedRegistry;
import app.webview.WebViewHolder;

import com.google.android.gms.internal.ads.g4_2;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final g4_2 settings;
    public final VolumeState volumeState;
    public final AudioManager audioManager;
    /**
     * Starts at 0, so the first change notification with any non-zero volume is always sent.
     */
    public float currentVolume;

    public VolumeObserver(Handler handler, Context context, g4_2 settings, VolumeState volumeState) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.settings = settings;
        this.volumeState = volumeState;
    }

    /**
     * The current music level divided by the maximum, clamped to 1, and 0 when either value is 0.
     * For example, level 7 of 15 gives about 0.467, and level 0 gives 0.
     */
    public final float getVolumeRatio() {
        AudioManager am = audioManager;
        int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        settings.getClass();
        return (max > 0 && current > 0) ? (current > max ? 1.0f : (float) current / max) : 0.0f;
    }

    public final void pushVolumeToDevices() {
        float ratio = currentVolume;
        VolumeState state = volumeState;
        state.deviceVolume = ratio;
        if (state.registry == null) {
            // Falls back to the shared registry when none was set, so the loop below always has a
            // collection to iterate.
            state.registry = SharedRegistry.INSTANCE;
        }

        Iterator it = Collections.unmodifiableCollection(((SharedRegistry) state.registry).items).iterator();
        while (it.hasNext()) {
            AdSession entry = (AdSession) it.next();
            WebViewHolder webViewHolder = entry.webViewHolder;
            String method = "setDeviceVolume";
            AnalyticsHelper.eventLogger.callOmidBridge(webViewHolder.getWebView(), method, ratio);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float current = getVolumeRatio();
        // Exact float comparison: repeated notifications at the same level send nothing, while any
        // change in level sends the new fraction.
        if (current != currentVolume) {
            currentVolume = current;
            pushVolumeToDevices();
        }
    }
}
