/*
 * Keeps one eagerly created instance whose constructor only logs its creation; the class holds no
 * state.
 */
package app.counter;

import android.util.Log;

public final class CounterManager {

    public static final CounterManager instance = new CounterManager();

    public CounterManager() {
        Log.d("Counter", "CounterManager created" + this);
    }

}
