/*
 * Room calls these hooks when the counters database file is first created and on each open; both
 * only write its schema version to the debug log under one tag.
 */
package dbcallback;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Logs when the counters database is created and opened.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        Log.d("Counter:Database", "onCreate version " + db.getVersion());
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        Log.d("Counter:Database", "onOpen version " + db.getVersion());
    }
}
