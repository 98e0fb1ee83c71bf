package contracts;

import android.os.Build;
import android.os.Bundle;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import accessibility.NodeProviderApi19;
import accessibility.NodeProviderApi26;

/**
 * Base whose createAccessibilityNodeInfo, findFocus and performAction return null or false unless a
 * subclass overrides them.
 */
public class ValueHolder
{
	public final Object value;

	public ValueHolder(Object value)
	{
		this.value = value;
	}

	public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId)
	{
		return null;
	}

	public AccessibilityNodeInfoCompat findFocus(int focus)
	{
		return null;
	}

	public boolean performAction(int virtualViewId, int action, Bundle arguments)
	{
		return false;
	}

	/**
	 * From API 26 on, value holds a NodeProviderApi26, and before that a NodeProviderApi19, each built
	 * with this instance.
	 */
	public ValueHolder()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			this.value = new NodeProviderApi26(this);
		}
		else
		{
			this.value = new NodeProviderApi19(this);
		}
	}
}
