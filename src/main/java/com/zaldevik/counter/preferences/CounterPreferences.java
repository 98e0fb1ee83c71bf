/*
 * A plain settings holder whose serialized key names equal the preference keys used by
 * SettingsFragment, such as "theme", "bgColor" and "cbVibration". Each field has a matching final
 * getter and setter that stores or returns it unchanged, with no range or null checks. Gson fills
 * instances through the no-arg constructor and the serialized names, so a key missing from the
 * JSON leaves its field at the Java default: null for strings, 0 for ints, false for flags.
 */
package com.zaldevik.counter.preferences;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the counter settings; each field carries its serialized key name.
 */
public class CounterPreferences
{
	@SerializedName("type")
	private String type;
	/**
	 * Kept as an int here, while SettingsFragment edits it through a text preference and restricts
	 * what may be typed.
	 */
	@SerializedName("speakCountInterval")
	private int speakCountInterval;
	@SerializedName("ringTop")
	private String ringTop;
	@SerializedName("ringBottom")
	private String ringBottom;
	@SerializedName("theme")
	private String theme;

	/**
	 * Holds the color int chosen through the color preference in SettingsFragment.
	 */
	@SerializedName("bgColor")
	private int bgColor;
	/**
	 * SettingsFragment derives the on-screen default from layout direction: 0 for left-to-right, 1
	 * for right-to-left, -1 otherwise.
	 */
	@SerializedName("buttonsDirection")
	private int buttonsDirection;
	@SerializedName("cbChronometer")
	private boolean cbChronometer;
	@SerializedName("cbClickSound")
	private boolean cbClickSound;
	@SerializedName("cbLimitSound")
	private boolean cbLimitSound;
	/**
	 * SettingsFragment forces this switch off and locks it when a 40 ms test vibration fails or no
	 * vibrator is found.
	 */
	@SerializedName("cbVibration")
	private boolean cbVibration;
	/**
	 * SettingsFragment forces this switch off and locks it when no text-to-speech engine exists.
	 */
	@SerializedName("cbSpeakingCounter")
	private boolean cbSpeakingCounter;
	@SerializedName("cbDisplayButton")
	private boolean cbDisplayButton;
	@SerializedName("cbDecrementButton")
	private boolean cbDecrementButton;
	@SerializedName("cbResetButton")
	private boolean cbResetButton;
	@SerializedName("cbDisplayMinusButton")
	private boolean cbDisplayMinusButton;
	@SerializedName("cbProximity")
	private boolean cbProximity;

	/**
	 * Needed so Gson can create the object before setting fields; every field starts at its
	 * default.
	 */
	public CounterPreferences()
	{
	}

	/**
	 * Setters are final, so subclasses cannot intercept writes; a caller may store any value,
	 * including null strings.
	 */
	public final void setCbSpeakingCounter(boolean cbSpeakingCounter)
	{
		this.cbSpeakingCounter = cbSpeakingCounter;
	}

	public final void setCbVibration(boolean cbVibration)
	{
		this.cbVibration = cbVibration;
	}

	public final void setRingBottom(String ringBottom)
	{
		this.ringBottom = ringBottom;
	}

	public final void setRingTop(String ringTop)
	{
		this.ringTop = ringTop;
	}

	public final void setSpeakCountInterval(int speakCountInterval)
	{
		this.speakCountInterval = speakCountInterval;
	}

	public final void setTheme(String theme)
	{
		this.theme = theme;
	}

	public final void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Returns 0 until set, which is also the value used for left-to-right direction.
	 */
	public final int getBgColor()
	{
		return this.bgColor;
	}

	public final int getButtonsDirection()
	{
		return this.buttonsDirection;
	}

	public final String getRingBottom()
	{
		return this.ringBottom;
	}

	public final String getRingTop()
	{
		return this.ringTop;
	}

	public final int getSpeakCountInterval()
	{
		return this.speakCountInterval;
	}

	public final String getTheme()
	{
		return this.theme;
	}

	public final String getType()
	{
		return this.type;
	}

	public final boolean isCbChronometer()
	{
		return this.cbChronometer;
	}

	public final boolean isCbClickSound()
	{
		return this.cbClickSound;
	}

	public final boolean isCbDecrementButton()
	{
		return this.cbDecrementButton;
	}

	public final boolean isCbDisplayButton()
	{
		return this.cbDisplayButton;
	}

	public final boolean isCbDisplayMinusButton()
	{
		return this.cbDisplayMinusButton;
	}

	public final boolean isCbLimitSound()
	{
		return this.cbLimitSound;
	}

	public final boolean isCbProximity()
	{
		return this.cbProximity;
	}

	public final boolean isCbResetButton()
	{
		return this.cbResetButton;
	}

	public final boolean isCbSpeakingCounter()
	{
		return this.cbSpeakingCounter;
	}

	public final boolean isCbVibration()
	{
		return this.cbVibration;
	}

	public final void setBgColor(int bgColor)
	{
		this.bgColor = bgColor;
	}

	public final void setButtonsDirection(int buttonsDirection)
	{
		this.buttonsDirection = buttonsDirection;
	}

	public final void setCbChronometer(boolean cbChronometer)
	{
		this.cbChronometer = cbChronometer;
	}

	public final void setCbProximity(boolean cbProximity)
	{
		this.cbProximity = cbProximity;
	}

	public final void setCbClickSound(boolean cbClickSound)
	{
		this.cbClickSound = cbClickSound;
	}

	public final void setCbDecrementButton(boolean cbDecrementButton)
	{
		this.cbDecrementButton = cbDecrementButton;
	}

	public final void setCbDisplayButton(boolean cbDisplayButton)
	{
		this.cbDisplayButton = cbDisplayButton;
	}

	public final void setCbDisplayMinusButton(boolean cbDisplayMinusButton)
	{
		this.cbDisplayMinusButton = cbDisplayMinusButton;
	}

	public final void setCbLimitSound(boolean cbLimitSound)
	{
		this.cbLimitSound = cbLimitSound;
	}

	public final void setCbResetButton(boolean cbResetButton)
	{
		this.cbResetButton = cbResetButton;
	}
}
