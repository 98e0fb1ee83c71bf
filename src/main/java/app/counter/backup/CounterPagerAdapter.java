package app.counter.backup;

import androidx.fragment.app.b0_2;
import androidx.viewpager2.adapter.e_2;

import java.util.ArrayList;

/**
 * The page count tracks items, so changing the list changes getItemCount.
 */
public final class CounterPagerAdapter extends e_2 {

	public final ArrayList items;

	public CounterPagerAdapter(b0_2 fm) {
		super(fm);
		items = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
