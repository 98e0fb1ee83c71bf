package contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike StartForResultContract, the request is not launched directly. It travels as an extra on a
 * fixed action intent, and the raw code and intent come back as an ActivityResult.
 */
public final class IntentSenderContract extends ResultContract<IntentSenderRequest, ActivityResult>
{
	@Override
	public final Intent buildIntent(ComponentActivity context, Object input)
	{
		IntentSenderRequest request = (IntentSenderRequest)input;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(request, "input");
		Intent intent = (new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")).putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
		Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_INTENT_SEN\u2026NT_SENDER_REQUEST, input)");
		return intent;
	}

	@Override
	public final Object parseOutput(int resultCode, Intent intent)
	{
		return new ActivityResult(resultCode, intent);
	}
}
