package app.callbacks;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.counter.AppExecutors;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.EntryActivity;
import com.zaldevik.counter.MainHostActivity;
import com.zaldevik.counter.model.Counter;

import java.util.UUID;

/**
 * Main-thread task of the app: the action in kind, its subjects in target and argument. Kind 28:
 * the assistant's search (EntryActivity target, query argument). A counter with exactly that name
 * opens on the home page, as a plain start opens one; any other query opens the counter list
 * filtered by it (the list's "category"); an empty query starts as a plain launch does.
 */
public final class SearchQueryRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SearchQueryRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 28:
            final EntryActivity activity = (EntryActivity) target;
            final String query = argument == null ? "" : ((String) argument).trim();
            if (query.isEmpty()) {
                AppExecutors.getInstance().submitTask(new ManagerInitTask(activity, 1));
                return;
            }
            // The database is read off the main thread; the screen opens back on it.
            AppExecutors.getInstance().submitTask(() -> {
                final Context context = activity.getApplicationContext();
                final Counter counter = TaggedHolder.getInstance(context).getCounterByName(query);
                Log.d("Counter:EntryActivity", "search " + query + " counter " + counter);
                if (counter != null) {
                    AppExecutors.getInstance().runOnMain(new OpenCounterRunnable(activity, counter.getId()));
                } else {
                    final Intent listIntent = new Intent(Intent.ACTION_SEARCH);
                    listIntent.setClass(context, MainHostActivity.class);
                    listIntent.putExtra("EXTRA_INTENT_ID", UUID.randomUUID().toString());
                    listIntent.putExtra(SearchManager.QUERY, query);
                    AppExecutors.getInstance().runOnMain(() -> EntryActivity.launchIntentAndFinish(activity, listIntent));
                }
                return null;
            });
            break;
        default:
            break;
        }
    }
}
