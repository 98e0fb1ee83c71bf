package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses supply a and c. b may return a ready result so no launch is needed.
 */
public abstract class b_2<I, O> extends ActivityResultContract<I, O>
{
	/**
	 * Builds the intent for the given input.
	 */
	public abstract Intent a(ComponentActivity context, Object input);

	/**
	 * Returns an immediate result for the input, or null when there is none.
	 * The default implementation always returns {@code null}.
	 */
	public a_2 b(ComponentActivity context, Object input)
	{
		Intrinsics.checkNotNullParameter(context, "context");
		return null;
	}

	/**
	 * Converts a result code and intent into the output.
	 */
	public abstract Object c(int resultCode, Intent intent);

	/**
	 * The activity-result registry calls these with the launching activity as context.
	 */
	@Override
	public Intent createIntent(Context context, I input)
	{
		return a((ComponentActivity)context, input);
	}

	@Override
	public ActivityResultContract.SynchronousResult<O> getSynchronousResult(Context context, I input)
	{
		a_2 result = b((ComponentActivity)context, input);
		return result == null ? null : new ActivityResultContract.SynchronousResult<O>((O)result.a);
	}

	@Override
	public O parseResult(int resultCode, Intent intent)
	{
		return (O)c(resultCode, intent);
	}

	/**
	 * Alias kept for the result type returned by {@link #b}.
	 */
	static final class Result extends a_2
	{
		/**
		 * The private constructor stores a null value, so no Result can be made outside this
		 * class.
		 */
		private Result()
		{
			super(null);
		}
	}
}
