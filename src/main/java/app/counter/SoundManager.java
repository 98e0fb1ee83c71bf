/*
 * Plays short effects through a lazily built SoundPool, and any URI through one reused
 * MediaPlayer. The sample tables are static, so every instance shares them and they outlive any
 * single manager; the pool and player belong to the instance. playEffect starts a SoundTask when
 * the sound already has a loaded sample, and otherwise hands the sound to a DispatchRunnable on a
 * new thread. release empties both tables and frees the pool and player; a later playEffect
 * rebuilds the pool through initialize, and playFromUri creates a new player.
 */
package app.counter;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;

import java.io.IOException;

import app.dispatch.DispatchRunnable;

import tasks.SoundTask;

import androidx.core.content.ContextCompat;

public final class SoundManager {

    public MediaPlayer mediaPlayer;

    public SoundPool pool;

    // Keyed by sound ordinal + 1, holds the loaded sample id.
    public static SparseIntArray loadedSounds;

    // Keyed by sample id, holds the sound ordinal + 1 while loading.
    public static SparseIntArray pendingLoads;

    /**
     * Current music stream volume divided by its maximum, between 0 and 1. It starts at full and
     * is recomputed on each playEffect.
     */
    public float volume;

    public SoundManager() {
        volume = 1.0f;
        initialize();
    }

    public final void initialize() {
        getSoundPool();
        if (loadedSounds == null) {
            // Sized with one slot per sound type. The tables are created once here; release only
            // clears them, so a cleared table is reused rather than rebuilt.
            loadedSounds = new SparseIntArray(SoundType.values().length);
        }
        if (pendingLoads == null) {
            pendingLoads = new SparseIntArray(SoundType.values().length);
        }
    }

    public final SoundPool getSoundPool() {
        if (pool == null) {
            // At most 4 effects sound at once.
            AudioAttributes attributes = (new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            pool = (new SoundPool.Builder())
                    .setAudioAttributes(attributes)
                    .setMaxStreams(4).build();
        }
        return pool;
    }

    public final void playFromUri(Context context, Uri uri) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // reset returns the reused player to its idle state, so setDataSource is allowed even
            // after an earlier playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, uri);
            AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // When the music stream is muted, the player is left unprepared and silent. prepare
            // blocks until the source is ready.
            if (audioService.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (IOException e) {
            Log.e("SoundManagerImpl", "Playing sound error ", e);
        }
    }

    public final void playEffect(Context context, SoundType sound) {
        // Rebuilds the pool if release has freed it since the last call.
        initialize();
        final AudioManager audioManager = ContextCompat.getSystemService(context, AudioManager.class);
        if (audioManager != null) {
            float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Floating-point division; for example, current 5 of maximum 15 gives about 0.33.
            volume = streamVolumeCurrent / maxVolume;
        }
        // Keys are ordinal + 1 so that 0, which SparseIntArray returns for a missing key, never
        // stands for a real sound, and a result of 0 or less means not loaded yet. For example,
        // SOUND_RESET with ordinal 1 is looked up under 2.
        int sampleId = loadedSounds.get(sound.ordinal() + 1);
        if (sampleId <= 0) {
            // A sound that is not loaded goes to a DispatchRunnable on its own thread, carrying
            // this manager, the context and the sound.
            new Thread(new DispatchRunnable(this, context, sound, 16)).start();
        } else {
            new Thread(new SoundTask(sampleId, 4, this)).start();
        }
    }

    public final void release() {
        Log.d("SoundManagerImpl", "release " + pool);
        // These tables are static, so clearing them affects every SoundManager, not just this one.
        if (loadedSounds != null) {
            loadedSounds.clear();
        }
        if (pendingLoads != null) {
            pendingLoads.clear();
        }

        if (pool != null) {
            pool.release();
            pool = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
