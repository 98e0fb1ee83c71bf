package app.counter.list;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaldevik.counter.list.ListCountersFragment;

/**
 * Touch listener of the app's views: the owner in owner, the action in kind. Kind 1: pressing a
 * list row's move handle starts dragging the row.
 */
public final class DragHandleTouchListener implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public DragHandleTouchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind != 1 || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        final CounterViewHolder holder = (CounterViewHolder) owner;
        final Fragment fragment;
        try {
            fragment = FragmentManager.findFragment(v);
        } catch (IllegalStateException e) {
            return false;
        }
        if (fragment instanceof ListCountersFragment && ((ListCountersFragment) fragment).itemTouchHelper != null) {
            ((ListCountersFragment) fragment).itemTouchHelper.startDrag(holder);
            return true;
        }
        return false;
    }
}
