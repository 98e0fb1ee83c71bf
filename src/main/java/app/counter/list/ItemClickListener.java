package app.counter.list;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.w4_2;
import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;

import app.counter.AppExecutors;
import app.counter.SoundType;

/**
 * Action 0 opens the options menu from moreButton; any other action increments the bound counter.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final CounterViewHolder holder;
    public final int action;

    public ItemClickListener(CounterViewHolder holder, int i) {
        this.action = i;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
        case 0:
            holder.animateRotation(holder.moreButton, true);
            final l9.b_2 popupMenu = new l9.b_2(holder.context, holder.moreButton);
            new i.k_2((Context) popupMenu.a).inflate(R.menu.item_options_menu, (j.o_2) popupMenu.b);
            popupMenu.e_3 = new ItemMenuListener(this);
            popupMenu.f = new ItemMenuListener(this);
            final j.a0_2 popupHelper = (j.a0_2) popupMenu.d;
            // show the popup, which needs an anchor view
            boolean shown = true;
            // Throws IllegalStateException when popupHelper.b() is false and popupHelper.f is
            // null.
            if (!popupHelper.b()) {
                if (popupHelper.f == null) {
                    shown = false;
                } else {
                    popupHelper.d(0, 0, false, false);
                }
            }
            if (!shown) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            break;
        default:
            final Counter item = holder.counter;
            if (null != item) {
                // Holding LOCK keeps the increment and rebind from interleaving with updateCounts,
                // which sets counts under the same lock.
                synchronized (CounterListAdapter.LOCK) {
                    // When increment returns false, nothing is rebound and only SOUND_TOP plays.
                    if (item.increment(item.getIncrement())) {
                        AppExecutors.getInstance().submitTask(new w4_2(9, holder, item));
                        holder.playSound(SoundType.SOUND_COUNT);
                        holder.bind(item, true);
                        // Reaching the top exactly plays SOUND_TOP right after SOUND_COUNT; a null
                        // top means there is no limit to reach.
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
