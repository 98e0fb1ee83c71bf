package util;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import com.google.android.material.chip.Chip;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.database.CountersDatabase;

import java.util.List;

/**
 * Static helpers shared by the screens and the data classes: view lookups for the hand-written
 * bindings, and database reads.
 */
public final class InputValidator {

    private InputValidator() {
    }

    /**
     * Looks for the view with the given id among the children of root (root itself is not
     * matched). Returns null when root is not a ViewGroup or no child holds the id.
     */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Sets the "required" message (R.string.required) as the field's error when it holds no text,
     * and clears the error otherwise. Returns whether the field has text.
     */
    public static boolean validateNotEmpty(TextView field) {
        return validateRequired(field, field.getContext().getString(com.zaldevik.counter.R.string.required));
    }

    /**
     * Sets message as the field's error when the field holds no text (spaces only count as none),
     * and clears the error otherwise. Returns whether the field has text.
     */
    public static boolean validateRequired(TextView field, String message) {
        CharSequence text = field.getText();
        if (text == null || text.toString().trim().isEmpty()) {
            field.setError(message);
            return false;
        }
        field.setError(null);
        return true;
    }

    /**
     * Sets message as the field's error when value is null or outside min..max (both included).
     * A value in range clears the error only when the field holds text, so the error of a
     * required check run just before on an empty field stays. Returns whether value is in range.
     */
    public static boolean validateRange(TextView field, Integer value, int min, int max, String message) {
        if (value == null || value < min || value > max) {
            field.setError(message);
            return false;
        }
        CharSequence text = field.getText();
        if (text != null && !text.toString().trim().isEmpty()) {
            field.setError(null);
        }
        return true;
    }

    /**
     * The counters that are not deleted, by id. A non-null name filter keeps only the names
     * LIKE it. Runs a query, so it must be called off the main thread.
     */
    public static List<Counter> getCounters(String nameFilter, Context context) {
        SupportSQLiteQueryBuilder builder = SupportSQLiteQueryBuilder.builder("counters");
        if (nameFilter != null) {
            builder.selection("name LIKE ? AND deleted = 0", new Object[]{nameFilter});
        } else {
            builder.selection("deleted = 0", null);
        }
        builder.orderBy("_id");
        return CountersDatabase.getInstance(context).counterDao().queryCounters(builder.create());
    }

    /**
     * Runs a query on the database, as Room's generated DAOs do.
     */
    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }

    /**
     * The index of a column that must be in the cursor.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /**
     * The index of a column, or -1 when the cursor has none by that name.
     */
    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    /**
     * Saves a new counter and returns its id as a String, or null when the insert failed.
     * Runs a query, so it must be called off the main thread.
     */
    public static String insertCounter(Counter counter, Context context) {
        long id = app.counter.db.TaggedHolder.getInstance(context).saveCounter(counter);
        return id > 0 ? String.valueOf(id) : null;
    }

    /**
     * Shows the drawable resource as the chip's icon.
     */
    public static void setChipIcon(Chip chip, int iconRes) {
        chip.setChipIconResource(iconRes);
        chip.setChipIconVisible(true);
    }
}
