/*
 * Feeds a ViewPager2 from the items list: the page count is its size, and each position returns
 * the fragment stored there, so items must hold Fragments.
 */
package app.counter.imports;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class ImportPagerAdapter extends FragmentStateAdapter {

	public final ArrayList items;

	public ImportPagerAdapter(Fragment fragment) {
		super(fragment);
		items = new ArrayList<>();
	}

	/**
	 * The page at position is the fragment listed there.
	 */
	@Override
	public Fragment createFragment(int position) {
		return (Fragment) items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
