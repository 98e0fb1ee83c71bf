/*
 * Adapts a ValueHolder to the framework AccessibilityNodeProvider. Each framework callback passes
 * its arguments to the held compat object. Node results come back as AccessibilityNodeInfoCompat
 * wrappers and are unwrapped to the framework type. The only state is the final reference set in
 * the constructor.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import contracts.ValueHolder;

/**
 * Framework provider that forwards to the ValueHolder it wraps (AccessibilityNodeProviderCompat's
 * API 19 provider, which is package-private in the library).
 */
public class NodeProviderApi19 extends AccessibilityNodeProvider
{
	public final ValueHolder compat;

	public NodeProviderApi19(ValueHolder compat)
	{
		this.compat = compat;
	}

	@Override
	public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId)
	{
		AccessibilityNodeInfoCompat info = this.compat.createAccessibilityNodeInfo(virtualViewId);
		// A null compat result stays null, because unwrap needs a wrapper instance to call on.
		return info == null ? null : info.unwrap();
	}

	@Override
	public AccessibilityNodeInfo findFocus(int focus)
	{
		AccessibilityNodeInfoCompat info = this.compat.findFocus(focus);
		return info == null ? null : info.unwrap();
	}

	@Override
	public boolean performAction(int virtualViewId, int action, Bundle arguments)
	{
		return this.compat.performAction(virtualViewId, action, arguments);
	}
}
