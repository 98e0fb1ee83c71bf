package listeners;

import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.zaldevik.counter.R;
import com.zaldevik.counter.preferences.SettingsFragment;

/**
 * Listeners of the settings screen, one class for four kinds:
 * 0 binds the "speakCountInterval" field to numeric input,
 * 1 checks a new "speakCountInterval" value (a whole number of at least 1),
 * 2 and 3 see a new "bgColor" and "cbDecrementButton" and let them be stored; the pager gets
 * every stored change through SettingsFragment.onSharedPreferenceChanged.
 */
public final class SettingsListener implements EditTextPreference.OnBindEditTextListener, Preference.OnPreferenceChangeListener
{
	private final SettingsFragment fragment;
	private final int kind;

	public SettingsListener(SettingsFragment fragment, int kind)
	{
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public void onBindEditText(EditText editText)
	{
		if (kind == 0)
		{
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			editText.setSelection(editText.getText().length());
		}
	}

	/**
	 * Returns true to store the new value.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		switch (kind)
		{
			case 1:
				int interval = 0;
				try
				{
					interval = Integer.parseInt(String.valueOf(newValue).trim());
				}
				catch (NumberFormatException e)
				{
					Log.d("Preferences", "speakCountInterval not a number: " + newValue);
				}
				if (interval < 1)
				{
					if (fragment.getContext() != null)
						Toast.makeText(fragment.getContext(), R.string.pref_speak_interval_invalid, Toast.LENGTH_SHORT).show();
					return false;
				}
				return true;
			case 2:
				Log.d("Preferences", "bgColor = " + newValue);
				return true;
			case 3:
				Log.d("Preferences", "cbDecrementButton = " + newValue);
				return true;
			default:
				return true;
		}
	}
}
