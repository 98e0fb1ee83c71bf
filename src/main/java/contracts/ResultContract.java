package contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses supply buildIntent and parseOutput. immediateResult may return a ready result so no
 * launch is needed.
 */
public abstract class ResultContract<I, O> extends ActivityResultContract<I, O>
{
	/**
	 * Builds the intent for the given input.
	 */
	public abstract Intent buildIntent(ComponentActivity context, Object input);

	/**
	 * Returns an immediate result for the input, or null when there is none.
	 * The default implementation always returns {@code null}.
	 */
	public ValueHolder immediateResult(ComponentActivity context, Object input)
	{
		Intrinsics.checkNotNullParameter(context, "context");
		return null;
	}

	/**
	 * Converts a result code and intent into the output.
	 */
	public abstract Object parseOutput(int resultCode, Intent intent);

	/**
	 * The activity-result registry calls these with the launching activity as context.
	 */
	@Override
	public Intent createIntent(Context context, I input)
	{
		return buildIntent((ComponentActivity)context, input);
	}

	@Override
	public ActivityResultContract.SynchronousResult<O> getSynchronousResult(Context context, I input)
	{
		ValueHolder result = immediateResult((ComponentActivity)context, input);
		return result == null ? null : new ActivityResultContract.SynchronousResult<O>((O)result.value);
	}

	@Override
	public O parseResult(int resultCode, Intent intent)
	{
		return (O)parseOutput(resultCode, intent);
	}

	/**
	 * Alias kept for the result type returned by {@link #immediateResult}.
	 */
	static final class Result extends ValueHolder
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
