package app.pager;

import com.zaldevik.counter.pager.PagerFragment;

/**
 * Follow-up of a counters load. Kind 2: once the pager holds the list, the counter with this id is
 * shown; with no id (-1) the last counter kept in preferences is shown.
 */
public final class ShowCounterRunnable implements Runnable {

    public final Object owner;

    public final long id;

    public final int kind;

    public ShowCounterRunnable(Object owner, long id, int kind) {
        this.owner = owner;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PagerFragment fragment = (PagerFragment) owner;
        if (fragment.viewPager == null) {
            return;
        }
        if (id < 0) {
            fragment.loadLastCounter();
        } else {
            fragment.loadCounter(id);
        }
    }
}
