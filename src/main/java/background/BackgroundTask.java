package background;

import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

import app.counter.SoundLoadListener;
import app.counter.SoundManager;
import app.counter.SoundType;

/**
 * Background work started on its own thread. Kind 3 preloads every sound effect into the sound
 * manager's pool, so the first clicks play without a load delay.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public BackgroundTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        SoundManager soundManager = (SoundManager) first;
        Context context = (Context) second;
        if (soundManager == null || context == null) {
            return;
        }
        soundManager.initialize();
        SoundPool pool = soundManager.getSoundPool();
        // Kind 1 of the listener only records each finished sample as loaded.
        pool.setOnLoadCompleteListener(new SoundLoadListener(this, 1));
        for (SoundType sound : SoundType.values()) {
            int key = sound.ordinal() + 1;
            // Samples already loaded or still loading are not loaded twice.
            if (SoundManager.loadedSounds.get(key) > 0 || SoundManager.pendingLoads.indexOfValue(key) >= 0) {
                continue;
            }
            int sampleId = pool.load(context, sound.resId, 1);
            if (sampleId > 0) {
                SoundManager.pendingLoads.put(sampleId, key);
            } else {
                Log.w("SoundManagerImpl", "preload failed for " + sound);
            }
        }
    }
}
