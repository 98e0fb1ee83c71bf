/*
 * Handles SoundPool load completions by moving each sample from SoundManager's pendingLoads table
 * into loadedSounds, which maps sound ordinal + 1 to sample id. For kind 0 it also requires a
 * positive pending entry, then starts a SoundTask for the sample on a new thread, taking the
 * SoundManager from the owner's first field.
 */
package app.counter;

import android.media.SoundPool;
import android.util.Log;

import app.dispatch.DispatchRunnable;

import tasks.SoundTask;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final Object owner;

    // 0: play the sample once loaded; otherwise only record it as loaded.
    public final int kind;

    public SoundLoadListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        switch (kind) {
            case 0:
                Log.d("SoundManagerImpl", "loadAndPlayIt onLoadComplete sampleId = " + sampleId + " status = " + status);
                // Status 0 means success. A sample with no pending entry reads as 0 and is
                // skipped, so a late or repeated callback never stores a key of 0. In this branch
                // a failed load keeps its pending entry.
                if (status == 0 && SoundManager.pendingLoads.get(sampleId) > 0) {
                    SoundManager.loadedSounds.put(SoundManager.pendingLoads.get(sampleId), sampleId);
                    SoundManager.pendingLoads.delete(sampleId);
                    // owner must be a DispatchRunnable whose first field is the SoundManager, or
                    // these casts throw.
                    SoundManager soundManager = (SoundManager) ((DispatchRunnable) owner).first;
                    new Thread(new SoundTask(sampleId, 4, soundManager)).start();
                }
                break;
            default:
                Log.d("SoundManagerImpl", "loaded onLoadComplete sampleId = " + sampleId + " status = " + status);
                // Only a successful load is recorded; a failed one is dropped, to be loaded again.
                if (status == 0) {
                    SoundManager.loadedSounds.put(SoundManager.pendingLoads.get(sampleId), sampleId);
                }
                SoundManager.pendingLoads.delete(sampleId);
                break;
        }
    }
}
