package screen;

import android.content.Context;
import android.util.Log;

import app.counter.AppExecutors;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.fullscreen.FullScreenCounterFragment;
import com.zaldevik.counter.model.Counter;

import java.util.concurrent.Callable;

/**
 * Loads the full-screen counter in the background, then shows it on the main thread: its count
 * without animation and the button's label. An id not found (or -1) leaves the screen empty.
 */
public final class LoadCounterTask implements Callable {

    public final FullScreenCounterFragment fragment;

    public final long counterId;

    // Taken on the main thread when the task is made.
    public final Context context;

    public LoadCounterTask(FullScreenCounterFragment fragment, long counterId) {
        this.fragment = fragment;
        this.counterId = counterId;
        this.context = fragment.requireContext().getApplicationContext();
    }

    @Override
    public final Object call() {
        final Counter counter = counterId > 0 ? TaggedHolder.getInstance(context).getCounterById(counterId) : null;
        Log.d("Counter:FullScreen", "loaded " + counterId + " = " + counter);
        AppExecutors.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by the time the load ends.
                if (fragment.binding == null) {
                    return;
                }
                fragment.counter = counter;
                if (counter != null) {
                    fragment.showCount(false);
                }
                fragment.updateFabLabel();
            }
        });
        return counter;
    }
}
