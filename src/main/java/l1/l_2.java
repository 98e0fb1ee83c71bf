package l1;

import d.a_2;

/**
 * The API 26 form of k_2 (AccessibilityNodeProviderCompat's API 26 provider, package-private in
 * the library); it adds nothing the app calls.
 */
public class l_2 extends k_2
{
	public l_2(a_2 compat)
	{
		super(compat);
	}
}
