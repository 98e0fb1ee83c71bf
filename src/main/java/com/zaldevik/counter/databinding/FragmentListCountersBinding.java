/*
 * Inflates the counter-list layout and gathers its root and six child views into one object of
 * final fields. inflate always inflates the layout unattached, adds the root to the parent when
 * asked, then hands it to bind. bind looks up each id through require and throws on the first one
 * missing, so a binding made by bind never holds a null child view.
 */
package com.zaldevik.counter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zaldevik.counter.R;

/**
 * Views of the fragment_list_counters layout, looked up once when it is inflated.
 */
public final class FragmentListCountersBinding {
    public final ConstraintLayout rootView;
    public final ChipGroup chipGroupList;
    public final Chip chipSelect;
    public final Chip chipSort;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentListCountersBinding(ConstraintLayout rootView, ChipGroup chipGroupList, Chip chipSelect,
                                       Chip chipSort, FloatingActionButton fab, RecyclerView recyclerView,
                                       SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.chipGroupList = chipGroupList;
        this.chipSelect = chipSelect;
        this.chipSort = chipSort;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentListCountersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the root by hand returns the layout's own root rather
        // than the parent, and bind casts that root to ConstraintLayout; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_list_counters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    public static FragmentListCountersBinding bind(View root) {
        // Arguments are evaluated left to right, so the exception names the first missing id in
        // constructor order; a root that is not a ConstraintLayout throws ClassCastException
        // instead.
        return new FragmentListCountersBinding((ConstraintLayout) root,
                require(root, R.id.chipGroupList), require(root, R.id.chipSelect),
                require(root, R.id.chipSort), require(root, R.id.fab),
                require(root, R.id.recyclerView), require(root, R.id.swipeRefresh));
    }

    /**
     * T is inferred from each constructor parameter, so a view of the wrong type fails with
     * ClassCastException at the call in bind, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
