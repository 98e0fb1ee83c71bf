/*
 * Checks two paths from the host's menu: the about screen and the share item. openAbout opens the
 * host, picks the about item and returns the screen's list. clickRow binds a row by forcing a
 * measure and layout, clicks it, and returns the intent it started. One test swaps in a shorter
 * list to check that a row acts on the item now bound to it, not on the item at its earlier
 * position. The share test unwraps the chooser and reads the app link from the send intent's text.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.zaldevik.counter.about.AboutFragment;

import app.about.ItemAdapter;
import app.about.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J19 and J21: the about screen and the app link share, both reached from the host's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HostMenuTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
    }



    /** Clicks a row of the about list and returns the intent it started. */
    /** Opens the About screen from the host's menu and returns its list. */
    private RecyclerView openAbout() throws Exception {
        MainHostActivity host = TestSupport.openHome("first");
        TestSupport.clickMenu(host, R.id.nav_about);
        AboutFragment about = (AboutFragment) TestSupport.await(() -> host.getCurrentFragment() instanceof AboutFragment ? host.getCurrentFragment() : null);
        RecyclerView list = (RecyclerView) about.binding.recyclerView;
        return list;
    }

    private Intent clickRow(RecyclerView list, int position) throws Exception {
        View row = TestSupport.await(() -> {
            // Measuring and laying out the list at a fixed 1080 by 1920 on each poll gives it room
            // to bind rows; the holder stays null until the row at this position is bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
        row.performClick();
        // The row's click starts an activity; the shadow application hands back the intent it
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aboutRowsShowVersionAndOpenTheirIntents() throws Exception {
        RecyclerView list = openAbout();

        // Row 0 shows the version: its title is the version string and its description reads 1.0.
        View version = TestSupport.await(() -> list.findViewHolderForAdapterPosition(0) == null ? null : list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(app.getString(R.string.version), ((TextView) version.findViewById(R.id.item_text)).getText().toString());
        assertEquals("1.0", ((TextView) version.findViewById(R.id.item_text_description)).getText().toString());

        // Row 1 mails through a chooser wrapping a SENDTO intent with a bare mailto address.
        Intent mail = clickRow(list, 1);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent compose = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        assertEquals(Uri.parse("mailto:"), compose.getData());

        // Row 2 views this package's details page through a market link.
        Intent market = clickRow(list, 2);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), market.getData());

        // Row 3 opens the site through a selector that asks for a browser app; row 4 opens the
        // privacy policy page.
        Intent web = clickRow(list, 3);
        assertTrue(web.getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));
        assertEquals(Uri.parse("https://site.example"), web.getData());

        Intent privacy = clickRow(list, 4);
        assertEquals(Uri.parse("https://site.example/privacy-policy.html"), privacy.getData());
    }

    @Test
    public void aboutRowActsOnItsOwnItemAfterAnEarlierRowIsRemoved() throws Exception {
        RecyclerView list = openAbout();
        ItemAdapter adapter = (ItemAdapter) list.getAdapter();
        // Waits until row 4 is bound, so the privacy row has a holder bound at its old position
        // before the list shrinks.
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(4));
        // getCurrentList is read-only, so it is copied before row 1, the mail row, is removed.
        List<ListItem> rows = new ArrayList<>(adapter.getCurrentList());
        rows.remove(1);
        adapter.submitList(rows);
        // submitList applies the new list asynchronously; the count drops from 5 to 4 once it is
        // in place.
        TestSupport.await(() -> adapter.getItemCount() == 4);

        // The privacy row, bound at 4, now sits at 3 and opens its own link.
        assertEquals(Uri.parse("https://site.example/privacy-policy.html"), clickRow(list, 3).getData());
    }

    @Test
    public void shareItemOffersTheAppLinkInAChooser() throws Exception {
        MainHostActivity host = TestSupport.openHome("first");

        TestSupport.clickMenu(host, R.id.action_share);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is a link whose link parameter is the page to open and whose apn
        // parameter is this package.
        Uri link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("share.example", link.getAuthority());
        assertEquals("/links", link.getPath());
        assertEquals("https://share.example/open", link.getQueryParameter("link"));
        assertEquals(app.getPackageName(), link.getQueryParameter("apn"));
    }
}
