package l1;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import d.a_2;

/**
 * Framework provider that forwards to the a_2 it wraps (AccessibilityNodeProviderCompat's API 19
 * provider, which is package-private in the library).
 */
public class k_2 extends AccessibilityNodeProvider
{
	public final a_2 compat;

	public k_2(a_2 compat)
	{
		this.compat = compat;
	}

	@Override
	public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId)
	{
		AccessibilityNodeInfoCompat info = this.compat.a(virtualViewId);
		return info == null ? null : info.unwrap();
	}

	@Override
	public AccessibilityNodeInfo findFocus(int focus)
	{
		AccessibilityNodeInfoCompat info = this.compat.b(focus);
		return info == null ? null : info.unwrap();
	}

	@Override
	public boolean performAction(int virtualViewId, int action, Bundle arguments)
	{
		return this.compat.c(virtualViewId, action, arguments);
	}
}
