/*
 * Holds the views of one counter row and keeps them in step with the Counter last bound to it.
 * bind fills in text, colours and accessibility descriptions. It then reapplies the selection
 * state, which updateSelection reads from the adapter's SelectionTracker. Click, long-press and
 * drag listeners reach back into this holder for its counter, context, sound and animation
 * helpers, so a recycled holder acts on the counter it currently shows.
 */
package app.counter.list;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevik.counter.NumberSwitcher;
import com.zaldevik.counter.R;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.preferences.CounterPreferences;

import anim.AnimatorListener;
import gesture.LongPressListener;

import app.counter.CounterApp;
import app.counter.SoundType;

import java.text.DateFormat;
import java.util.Date;

public final class CounterViewHolder extends RecyclerView.ViewHolder {
    public static final int UNSET = 0;
    public final CounterListAdapter adapter;
    public final View itemView;
    public final Context context;
    public final TextView nameView;
    public final TextView topView;
    public final Button addButton;
    public final NumberSwitcher countSwitcher;
    public final TextView lastDateView;
    public final DateFormat dateFormat;
    public final ImageButton moreButton;
    public final ImageButton moveButton;
    public final ImageView selectedImage;
    /**
     * Last counter given to bind, null until the first bind; the more and add button listeners
     * read it when a click arrives rather than capturing it.
     */
    public Counter counter;

    public CounterViewHolder(CounterListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        context = view.getContext();
        itemView = view;
        // Date format follows the device's locale and date settings as seen from the view's
        // context.
        dateFormat = android.text.format.DateFormat.getDateFormat(view.getContext());
        nameView = view.findViewById(R.id.tvName);
        topView = view.findViewById(R.id.tvTop);
        countSwitcher = view.findViewById(R.id.tvCount);
        lastDateView = view.findViewById(R.id.tvLastDate);
        selectedImage = view.findViewById(R.id.imgSelected);
        moveButton = view.findViewById(R.id.imgMove);
        // Button listeners are attached once per holder; they go through this holder, so they keep
        // working after the holder is rebound to another counter.
        moveButton.setOnTouchListener(new DragHandleTouchListener(this, 1));
        moreButton = view.findViewById(R.id.imgMore);
        moreButton.setOnClickListener(new ItemClickListener(this, 0));
        addButton = view.findViewById(R.id.btnAdd);
        addButton.setOnClickListener(new ItemClickListener(this, 1));
    }

    /**
     * Copies the selection state of id onto the row. active comes from
     * adapter.selectionTracker.isSelected(id); while it is true, the add, more and move buttons are
     * disabled and hidden and selectedImage is shown.
     */
    public void updateSelection(Long id) {
        boolean active = adapter.selectionTracker.isSelected(id);
        // Written only when it differs from the current activated state.
        if (null != itemView && itemView.isActivated() != active) {
            itemView.setActivated(active);
        }
        if (null != addButton) {
            addButton.setEnabled(!active);
            addButton.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        }
        if (null != moreButton) {
            moreButton.setEnabled(!active);
            moreButton.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        }
        if (null != moveButton) {
            moveButton.setEnabled(!active);
            moveButton.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        }
        if (null != selectedImage) {
            // The mark is animated only between INVISIBLE and VISIBLE; a GONE mark is left as it
            // is.
            if (active) {
                if ((null != selectedImage) && (View.INVISIBLE == selectedImage.getVisibility())) {
                    // A circular reveal cannot start on a detached view, so rows not on screen
                    // just switch visibility.
                    if (selectedImage.isAttachedToWindow()) {
                        // get the center for the clipping circle
                        int cx = selectedImage.getWidth() / 2;
                        int cy = selectedImage.getHeight() / 2;
                        // get the radius for the clipping circle
                        float initialRadius = (float) Math.hypot(cx, cy);
                        // create the animation (the start radius is zero)
                        Animator anim = ViewAnimationUtils.createCircularReveal(selectedImage, cx, cy, 0, initialRadius);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        // make the view visible and start the animation
                        selectedImage.setVisibility(View.VISIBLE);
                        anim.start();
                    } else {
                        selectedImage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if ((null != selectedImage) && (View.VISIBLE == selectedImage.getVisibility())) {
                    if (selectedImage.isAttachedToWindow()) {
                        // get the center for the clipping circle
                        int cx = selectedImage.getWidth() / 2;
                        int cy = selectedImage.getHeight() / 2;
                        // get the initial radius for the clipping circle
                        float initialRadius = (float) Math.hypot(cx, cy);
                        // create the animation (the final radius is zero)
                        Animator anim = ViewAnimationUtils.createCircularReveal(selectedImage, cx, cy, initialRadius, 0);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        // The image is not hidden here, so it stays VISIBLE while the circle
                        // shrinks; the listener is handed this holder and the image for the end of
                        // the animation.
                        anim.addListener(new AnimatorListener(3, this, selectedImage));
                        // start the animation
                        anim.start();
                    } else {
                        selectedImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Binding null stores null and leaves every view showing the previous counter.
     */
    public void bind(Counter counter, boolean skipAnimation) {
        this.counter = counter;
        if (null != this.counter) {
            final Long counterId = counter.getId();
            final String name = counter.getName();
            final String count = String.valueOf(counter.getCount());
            final String increment = String.valueOf(counter.getIncrement());
            final String top;
            if (null != counter.getTop()) {
                top = String.valueOf(counter.getTop());
            } else {
                top = null;
            }
            // Falls back to the creation date when the counter was never modified.
            final Date updateDate = null != counter.getModifiedDate() ? counter.getModifiedDate() : counter.getCreationDate();
            final String lastDate = this.dateFormat.format(updateDate);

            if (null != nameView) {
                nameView.setText(name);
            }
            if (null != topView) {
                if (null == top) {
                    // INVISIBLE rather than GONE keeps the row's layout the same whether or not a
                    // top is set.
                    topView.setVisibility(View.INVISIBLE);
                } else {
                    topView.setVisibility(View.VISIBLE);
                    topView.setText(top);
                }
            }
            if (null != countSwitcher) {
                // Only negative counts get the red background; zero uses the normal one.
                if (counter.getCount() < 0) {
                    countSwitcher.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_counter_red));
                } else {
                    countSwitcher.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_counter));
                }
                // skipAnimation goes straight to the switcher: the adapter's full bind passes
                // false, while a Counter payload or a tap passes true.
                countSwitcher.setNumber(count, skipAnimation);
            }
            if (null != lastDateView) {
                lastDateView.setText(lastDate);
                // Description
                lastDateView.setContentDescription(context.getString(R.string.last_date_desc, lastDate));
            }
            // E.g. an increment of 5 shows "+5" on the add button.
            String label = "+" + increment;
            addButton.setText(label);
            addButton.setContentDescription(context.getString(R.string.increment_action, increment, counter.getName()));
            moveButton.setContentDescription(context.getString(R.string.drag_and_move_counter_vertically, counter.getName()));
            moreButton.setContentDescription(context.getString(R.string.editar) + " " + counter.getName());
            // Events
            itemView.setOnClickListener(new RowClickListener(4, this, counter));
            itemView.setOnLongClickListener(new LongPressListener(1, this, counter));
            // Selection
            updateSelection(counterId);
        }
    }

    /**
     * Uses the app-wide preferences when already loaded; otherwise asks the app to load them
     * through this row's context.
     */
    public CounterPreferences getPreferences() {
        final CounterPreferences preferences = CounterApp.getInstance().preferences;
        return null == preferences ? CounterApp.getInstance().getPreferences(context) : preferences;
    }

    public void playSound(final SoundType type) {
        // The preferences are looked up again on every sound, so a changed setting applies to the
        // next tap.
        if (null != this.getPreferences()) {
            // Together the two checks mean that sounds of group 2 play only when isCbLimitSound is
            // on, and every other sound only when isCbClickSound is on.
            if (this.getPreferences().isCbClickSound() || type.group == 2) {
                if (this.getPreferences().isCbLimitSound() || type.group != 2) {
                    try {
                        // Exceptions from playback are logged and swallowed, so a sound failure
                        // does not propagate into the click that caused it.
                        CounterApp.getInstance().getSoundManager().playEffect(context, type);
                    } catch (Exception e) {
                        Log.e("ListCounterViewHolder", "playSound", e);
                    }
                }
            }
        }
    }

    /**
     * Rotates to an absolute angle, 90° when opening and 0° when closing, over 200 ms, so repeated
     * calls do not add up; setListener replaces whatever listener the button's animator had.
     */
    public void animateRotation(ImageButton button, boolean rotateClockwise) {
        button.animate()
                .setDuration(200)
                .setListener(new RowAnimatorListener(this, 13))
                .rotation(rotateClockwise ? 90f : 0f);
    }
}
