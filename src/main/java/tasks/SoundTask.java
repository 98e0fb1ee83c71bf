package tasks;

import android.media.SoundPool;

import app.counter.SoundManager;

/**
 * Plays one loaded sample of the sound manager's pool at the manager's current volume. Started on
 * its own thread by SoundManager.playEffect and by SoundLoadListener once a sample has loaded.
 */
public final class SoundTask implements Runnable {

    public final int sampleId;

    // Always 4 (play a sample) for the callers in this app.
    public final int kind;

    public final SoundManager soundManager;

    public SoundTask(int sampleId, int kind, SoundManager soundManager) {
        this.sampleId = sampleId;
        this.kind = kind;
        this.soundManager = soundManager;
    }

    @Override
    public final void run() {
        SoundPool pool = soundManager.getSoundPool();
        float volume = soundManager.volume;
        // Priority 1, no loop, normal rate.
        pool.play(sampleId, volume, volume, 1, 0, 1.0f);
    }
}
