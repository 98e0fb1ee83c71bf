package listeners;

import android.view.View;

import com.zaldevik.counter.list.ListCountersFragment;

/**
 * Follows the list's SearchView: kind 3 shows the whole list again when the search view is
 * closed (detached from the window) while the list is still shown.
 */
public final class SearchViewAttachListener implements View.OnAttachStateChangeListener
{
	private final ListCountersFragment fragment;
	private final int kind;

	public SearchViewAttachListener(ListCountersFragment fragment, int kind)
	{
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public void onViewAttachedToWindow(View view)
	{
		// nothing
	}

	@Override
	public void onViewDetachedFromWindow(View view)
	{
		if (kind == 3 && fragment.isResumed() && fragment.countersViewModel != null) {
			ListCountersFragment.fetchCounters(fragment, null);
		}
	}
}
