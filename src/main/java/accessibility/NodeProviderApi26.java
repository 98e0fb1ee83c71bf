package accessibility;

import contracts.ValueHolder;

/**
 * The API 26 form of NodeProviderApi19 (AccessibilityNodeProviderCompat's API 26 provider,
 * package-private in the library); it adds nothing the app calls.
 */
public class NodeProviderApi26 extends NodeProviderApi19
{
	public NodeProviderApi26(ValueHolder compat)
	{
		super(compat);
	}
}
