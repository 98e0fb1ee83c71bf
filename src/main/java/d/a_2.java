package d;

import android.os.Build;
import android.os.Bundle;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import l1.k_2;
import l1.l_2;

/**
 * Base whose a, b and c return null or false unless a subclass overrides them.
 */
public class a_2
{
	public final Object a;

	public a_2(Object value)
	{
		this.a = value;
	}

	public AccessibilityNodeInfoCompat a(int id)
	{
		return null;
	}

	public AccessibilityNodeInfoCompat b(int id)
	{
		return null;
	}

	public boolean c(int id, int code, Bundle bundle)
	{
		return false;
	}

	/**
	 * From API 26 on, a holds an l_2, and before that a k_2, each built with this instance.
	 */
	public a_2()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			this.a = new l_2(this);
		}
		else
		{
			this.a = new k_2(this);
		}
	}
}
