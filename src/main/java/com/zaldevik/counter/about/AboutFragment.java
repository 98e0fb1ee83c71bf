/*
 * Builds the About screen as a vertical list. onCreateView inflates the layout and wraps its
 * RecyclerView in a binding, and onViewCreated sets up that list and submits five fixed rows to an
 * adapter: the app version, a feedback entry, a store entry and two web link entries.
 * onViewCreated reads the binding field, so it relies on onCreateView having run first.
 */
package com.zaldevik.counter.about;

import app.about.EmailItem;
import app.about.ItemAdapter;
import app.about.ListItem;
import app.about.MarketItem;
import app.about.WebLinkItem;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import bindings.AboutBinding;

import com.zaldevik.counter.R;

import util.InputValidator;

import java.util.ArrayList;

public class AboutFragment extends Fragment {

    /**
     * Assigned in onCreateView and read in onViewCreated; it stays null until the view is
     * inflated.
     */
    public AboutBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // The lookup yields null when the id is absent from the inflated tree, and the next lines
        // turn that into an exception naming the resource.
        RecyclerView list = (RecyclerView) InputValidator.findChildViewById(R.id.list_recycler_items, view);
        if (list == null) {
            String resourceName = view.getResources().getResourceName(R.id.list_recycler_items);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root is itself the ConstraintLayout, so the same object fills both layout
        // arguments.
        binding = new AboutBinding(root, root, list);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListAdapter adapter = new ItemAdapter(getContext());
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // False tells the RecyclerView that its size may change as rows are added or removed.
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(
                new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL)
        );
        recyclerView.setAdapter(adapter);


        String version = getContext().getString(R.string.version);
        // Starts empty so the version row is still added, with a blank value, when the package
        // lookup fails.
        String versionName = "";
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);

            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Counter", "Error retrieving application version ", e);
        }
        // A raw list is used because it holds several item types; each row gets a distinct id from
        // 1 to 5.
        ArrayList items = new ArrayList<>();

        items.add(new ListItem(1L, version, versionName, R.drawable.ic_bookmark, 1));
        items.add(
                new EmailItem(2L, getContext().getString(R.string.send_comments))
        );

        items.add(new MarketItem(3L, getContext().getString(R.string.store)));
        String url = "https://site.example";
        items.add(
                new WebLinkItem(
                        4L, getContext().getString(R.string.web), url, url, R.drawable.ic_web
                )
        );
        url = "https://site.example/privacy-policy.html";
        // Unlike the web row, which passes the address twice, this row passes null as its fourth
        // argument.
        items.add(
                new WebLinkItem(
                        5L, getContext().getString(R.string.privacy_policy), null, url, R.drawable.ic_policy
                )
        );

        // The adapter receives the list only after all five rows are built.
        adapter.submitList(items);
    }
}
