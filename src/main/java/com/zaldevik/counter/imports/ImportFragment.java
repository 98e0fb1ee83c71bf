package com.zaldevik.counter.imports;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zaldevik.counter.R;
import com.zaldevik.counter.backup.FragmentMenuProvider;

import app.counter.imports.ImportPagerAdapter;
import com.google.android.material.tabs.TabLayoutMediator;
import tabs.TabSelectionListener;
import util.InputValidator;

/**
 * Fragment for importing counters. This class manages the UI components for importing counters from
 * various sources, including backup files and direct copy-paste.
 */
public class ImportFragment extends Fragment {

  public TabLayout tabLayout;
  public ViewPager2 pager;
  public ImportPagerAdapter pagerAdapter;

  public static final int defaultIndex = 0;

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  /**
   * Initializes the view widgets and logics
   */
  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_import, container, false);
    // A root that is not a ConstraintLayout fails with a ClassCastException before any lookup.
    ConstraintLayout layout = (ConstraintLayout) view;

    // Look up the required views; the first missing one is reported below
    int missingId = R.id.pager;
    // missingId tracks the current lookup, so the exception names the first absent view.
    ViewPager2 viewPager = (ViewPager2) InputValidator.findChildViewById(R.id.pager, view);
    if (viewPager != null) {
      missingId = R.id.tabLayout;
      TabLayout tabs = (TabLayout) InputValidator.findChildViewById(R.id.tabLayout, view);
      if (tabs != null) {
        // The fields are assigned only once both views have been found, so on failure they keep
        // their previous values.
        pager = viewPager;
        tabLayout = tabs;
        return layout;
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Sets up the pager with its tabs and the menu.
   */
  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The order of the added fragments fixes the tab positions: 0 is the CSV fragment and 1 is the
    // backup fragment. These must match the labels below.
    pagerAdapter = new ImportPagerAdapter(this);
    pagerAdapter.items.add(new ImportCountersFragment());
    pagerAdapter.items.add(new ImportBackupFragment());
    // The pages are this screen's children. After a restart the pager shows the restored pages, so
    // the list holds those.
    for (Fragment page : getChildFragmentManager().getFragments()) {
      pagerAdapter.items.set(page instanceof ImportCountersFragment ? 0 : 1, page);
    }

    pager.setAdapter(pagerAdapter);

    // Attach the TabLayout with the ViewPager2
    new TabLayoutMediator(tabLayout, pager,
        (tab, position) -> {
          // Positions other than 0 and 1 get no label.
          switch (position) {
            case 0 -> tab.setText("Copy & Paste");
            case 1 -> tab.setText("Backup");
          }
        }).attach();

    tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

    // Creating a menu items
    requireActivity().addMenuProvider(new FragmentMenuProvider(this, 2), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
  }

}
