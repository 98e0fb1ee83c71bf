/*
 * Routes clicks from the counter's add, minus and reset buttons to a CounterPageViewHolder.
 * Increment and decrement vibrate first and then let the holder change the count. Any other kind
 * only asks for confirmation, and the reset itself runs in ResetConfirmListener (kind 3) when OK
 * is pressed.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zaldevik.counter.R;

/**
 * Click handler for the three main counter buttons (add, minus and reset);
 * {@code kind} selects the action run on the {@link CounterPageViewHolder}.
 */
public final class CounterButtonListener
        implements View.OnClickListener {
    static final int KIND_INCREMENT = 0;
    static final int KIND_DECREMENT = 1;
    static final int KIND_RESET = 2;

    public final CounterPageViewHolder holder;
    public final int kind;

    public CounterButtonListener(CounterPageViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case KIND_INCREMENT:
                CounterPageViewHolder.vibrate(holder); // vibrate even on limit
                holder.increment();
                break;
            case KIND_DECREMENT:
                CounterPageViewHolder.vibrate(holder); // vibrate even on limit
                holder.decrement();
                break;
            default:
                // If it's not configured, avoid showing a dialog
                if (holder.getPreferences() != null && holder.getPreferences().isCbResetButton()) {
                    Context context = holder.context;
                    // Without a context no dialog can be built, so the click does nothing.
                    if (context != null) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        // The message shows the counter's reset value, or DEFAULT_VALUE (0) when
                        // the counter has none.
                        String value = context.getString(
                                R.string.resetTo, holder.counter.getReset() != null ? holder.counter.getReset() : CounterPageViewHolder.DEFAULT_VALUE);
                        dialog.setMessage(value);
                        dialog.setIcon(android.R.drawable.ic_dialog_alert);
                        dialog.setPositiveButton(R.string.ok, new ResetConfirmListener(this, 3));
                        // With a null listener, Cancel just closes the dialog and leaves the
                        // counter unchanged.
                        dialog.setNegativeButton(android.R.string.cancel, null);
                        dialog.show();
                    }
                }
        }
    }
}
