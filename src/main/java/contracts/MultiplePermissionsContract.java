/*
 * Requests several runtime permissions through the activity-result system. buildIntent places the
 * permission array on the REQUEST_PERMISSIONS action intent, immediateResult skips the launch when
 * the array is empty or every permission is already granted, and parseOutput turns the returned
 * name and grant arrays into a permission-to-granted map. ResultContract maps these three onto
 * createIntent, getSynchronousResult and parseResult.
 */
package contracts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.core.content.ContextCompat;

public final class MultiplePermissionsContract extends ResultContract<String[], Map<String, Boolean>>
{
	@Override
	public final Intent buildIntent(ComponentActivity context, Object input)
	{
		// The cast runs before the null check, so a wrong input type fails with ClassCastException
		// first.
		String[] permissions = (String[])input;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(permissions, "input");
		Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
		Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
		return intent;
	}

	@Override
	public final ValueHolder immediateResult(ComponentActivity context, Object input)
	{
		String[] permissions = (String[])input;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(permissions, "input");
		// An empty request returns a wrapped empty map without launching.
		if (permissions.length == 0)
		{
			Map emptyResult = MapsKt.emptyMap();
			return new ValueHolder(emptyResult);
		}
		else
		{
			boolean allGranted = true;

			for (String perm : permissions)
			{
				// Stops at the first permission not granted, so one missing permission is enough
				// to require a launch.
				if (!(ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED))
				{
					allGranted = false;
					break;
				}
			}

			if (allGranted)
			{
				// The map is sized from mapCapacity of the count, never below 16.
				int capacity = MapsKt.mapCapacity(permissions.length);
				if (capacity < 16)
				{
					capacity = 16;
				}

				// A LinkedHashMap keeps request order, and a permission listed twice becomes a
				// single entry.
				Map grantedMap = new LinkedHashMap(capacity);

				for (String permission : permissions)
				{
					grantedMap.put(permission, Boolean.TRUE);
				}

				return new ValueHolder(grantedMap);
			}
			else
			{
				// Null tells the caller there is no ready answer, so the request is launched for
				// the whole array, including permissions already granted.
				return null;
			}
		}
	}

	@Override
	public final Object parseOutput(int resultCode, Intent intent)
	{
		Map result = MapsKt.emptyMap();
		// Any other result code, a null intent or a missing extra yields an empty map.
		if (resultCode == Activity.RESULT_OK && intent != null)
		{
			String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
			int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
			if (grantResults != null && permissions != null)
			{
				// Each grant code becomes true only for PERMISSION_GRANTED; any other code, such
				// as denied, becomes false.
				List grantedList = new ArrayList(grantResults.length);

				for (int grantResult : grantResults)
				{
					Boolean granted;
					if (grantResult == PackageManager.PERMISSION_GRANTED)
					{
						granted = true;
					}
					else
					{
						granted = false;
					}

					grantedList.add(granted);
				}

				// Null names are dropped before pairing, so names and results are matched by
				// position among the remaining names.
				List permissionList = new ArrayList();

				for (String permission : permissions)
				{
					if (permission != null)
					{
						permissionList.add(permission);
					}
				}

				Iterator permissionIterator = permissionList.iterator();
				Iterator grantIterator = grantedList.iterator();
				List pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10), CollectionsKt.collectionSizeOrDefault(grantedList, 10)));

				// Pairing stops at the shorter list: three names with two results give a two-entry
				// map.
				while (permissionIterator.hasNext() && grantIterator.hasNext())
				{
					Object permission = permissionIterator.next();
					Object granted = grantIterator.next();
					pairs.add(new Pair(permission, granted));
				}

				// If a name appears twice, its later result overwrites the earlier one, and the
				// map keeps the order in which names were first added.
				result = MapsKt.toMap(pairs);
			}
		}

		return result;
	}
}
