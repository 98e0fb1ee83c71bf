/*
 * Launches the caller's intent unchanged and wraps the raw result code and returned intent in an
 * ActivityResult; the inherited immediateResult returns null, so every request launches.
 */
package contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartForResultContract extends ResultContract<Intent, ActivityResult>
{
	@Override
	public final Intent buildIntent(ComponentActivity context, Object input)
	{
		Intent intent = (Intent)input;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(intent, "input");
		return intent;
	}

	@Override
	public final Object parseOutput(int resultCode, Intent intent)
	{
		return new ActivityResult(resultCode, intent);
	}
}
