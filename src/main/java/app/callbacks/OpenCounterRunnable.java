/*
 * Builds a view intent for MainHostActivity carrying the counter id and hands it to
 * EntryActivity.launchIntentAndFinish.
 */
package app.callbacks;

import android.content.Intent;

import com.zaldevik.counter.EntryActivity;
import com.zaldevik.counter.MainHostActivity;

import java.util.UUID;

/**
 * Opens the {@linkplain MainHostActivity} for the counter with the given id.
 */
public final class OpenCounterRunnable implements Runnable
{
	public final EntryActivity activity;
    public final long counterId;

	public OpenCounterRunnable(EntryActivity activity, long counterId)
	{
		this.activity = activity;
		this.counterId = counterId;
	}

	@Override
	public void run()
	{
		final Intent mainIntent = new Intent();
		mainIntent.setClass(activity.getApplicationContext(), MainHostActivity.class);
		mainIntent.setAction(Intent.ACTION_VIEW);
		// A new random UUID on each run gives every launch intent a distinct extra.
		mainIntent.putExtra("EXTRA_INTENT_ID", UUID.randomUUID().toString());
		mainIntent.putExtra("counterId", counterId);
		EntryActivity.launchIntentAndFinish(activity, mainIntent);
	}
}
