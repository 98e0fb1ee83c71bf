package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.reflect.internal.h_2;

/**
 * Subclasses supply a and c. b may return a ready result so no launch is needed.
 */
public abstract class b_2
{
	/**
	 * Builds the intent for the given input.
	 */
	public abstract Intent a(ComponentActivity context, Object input);

	/**
	 * Returns an immediate result for the input, or null when there is none.
	 * The default implementation always returns {@code null}.
	 */
	public b_2.Result b(ComponentActivity context, Object input)
	{
		h_2.o(context, "context");
		return null;
	}

	/**
	 * Converts a result code and intent into the output.
	 */
	public abstract Object c(int resultCode, Intent intent);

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
