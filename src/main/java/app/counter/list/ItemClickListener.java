/*
 * Handles taps on a counter row's buttons, chosen by action: 0 opens the options menu from the
 * more button, and any other value adds the counter's increment through the add button.
 */
package app.counter.list;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;

import app.counter.AppExecutors;
import app.counter.CounterCallable;
import app.counter.SoundType;

public final class ItemClickListener implements View.OnClickListener {
    public final CounterViewHolder holder;
    public final int action;

    public ItemClickListener(CounterViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
        case 0:
            // The button turns to 90° now, and ItemMenuListener turns it back when the menu is
            // dismissed.
            holder.animateRotation(holder.moreButton, true);
            final PopupMenu popupMenu = new PopupMenu(holder.context, holder.moreButton);
            popupMenu.getMenuInflater().inflate(R.menu.item_options_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ItemMenuListener(this));
            popupMenu.setOnDismissListener(new ItemMenuListener(this));
            // show the popup, which needs an anchor view
            popupMenu.show();
            break;
        default:
            final Counter item = holder.counter;
            if (null != item) {
                // Same monitor as CounterListAdapter.updateCounts, so a tap and an in-place count
                // overwrite do not interleave.
                synchronized (CounterListAdapter.LOCK) {
                    // When increment reports false, nothing is submitted or rebound and only the
                    // top sound plays.
                    if (item.increment(item.getIncrement())) {
                        AppExecutors.getInstance().submitTask(new CounterCallable(9, holder, item));
                        holder.playSound(SoundType.SOUND_COUNT);
                        holder.bind(item, true);
                        // Reaching the top exactly plays both sounds: top 10, count 9 and
                        // increment 1 give count 10.
                        if (null != item.getTop() && item.getTop().equals(item.getCount())) {
                            holder.playSound(SoundType.SOUND_TOP);
                        }
                    } else {
                        holder.playSound(SoundType.SOUND_TOP);
                    }
                }
            }
            break;
        }
    }
}
