package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Launches the caller's Intent unchanged and returns the code and data as an ActivityResult.
 */
public final class d_2 extends b_2<Intent, ActivityResult>
{
	@Override
	public final Intent a(ComponentActivity context, Object _input)
	{
		Intent input = (Intent)_input;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(input, "input");
		return input;
	}

	@Override
	public final Object c(int resultCode, Intent intent)
	{
		return new ActivityResult(resultCode, intent);
	}
}
