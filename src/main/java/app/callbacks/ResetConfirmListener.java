package app.callbacks;

import android.content.DialogInterface;

import app.counter.AppExecutors;
import app.counter.CounterSaveTask;
import app.counter.SoundType;

import com.zaldevik.counter.fullscreen.FullScreenCounterFragment;

/**
 * OK button of the reset confirm dialog. Kind 3: the pager page of a CounterButtonListener; kind 4:
 * the full-screen counter. Both set the counter back to its reset value, save it, play the reset
 * sound and show the value.
 */
public final class ResetConfirmListener implements DialogInterface.OnClickListener {

    public final Object owner;

    public final int kind;

    public ResetConfirmListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 3) {
            CounterPageViewHolder holder = ((CounterButtonListener) owner).holder;
            if (holder.counter == null) {
                return;
            }
            holder.counter.resetCount();
            holder.recordChange();
            holder.playSound(SoundType.SOUND_RESET);
            holder.refresh();
        } else {
            FullScreenCounterFragment fragment = (FullScreenCounterFragment) owner;
            if (fragment.counter == null) {
                return;
            }
            fragment.counter.resetCount();
            AppExecutors.getInstance().submitTask(new CounterSaveTask(fragment, 6));
            fragment.playSound(SoundType.SOUND_RESET);
            if (fragment.counterView != null) {
                fragment.showCount(false);
            }
        }
    }
}
