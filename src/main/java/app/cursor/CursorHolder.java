/*
 * Holds one Cursor in a public field that callers set and read directly.
 */
package app.cursor;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

}
