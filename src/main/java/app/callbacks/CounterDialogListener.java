package app.callbacks;

import com.zaldevik.counter.model.Counter;

/**
 * This interface is a listener/callback for the changes in the dialogs.
 */
public interface CounterDialogListener
{
	/**
	 * Reports a changed counter together with its new name.
	 */
	void onCounterChanged(String counterName, Counter counter, boolean soundToLog);
	void onDismiss();
	void onRefresh();
}
