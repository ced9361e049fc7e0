/*
 * Checks an auction-house screen and the list of all houses. The house screen is opened with an
 * organ code, shows its sessions by year with the latest year first, and its rows and header open
 * other screens whose intents are read with SpecialTest.next. The house list is scrolled by a
 * touch on its side letter bar, with a small screen qualifier so the list is taller than its
 * window. Session names are read from the adapter's data rather than from the drawn rows.
 */
package com.evberia;

import static com.evberia.SpecialTest.next;
import static com.evberia.SpecialTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.adapter.AuctionItemAdapter;
import com.evberia.auction.AuctionDetailActivity;
import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.detailextra.DetailExtraActivity;
import com.evberia.organ.detail.OrganDetailActivity;
import com.evberia.organ.total.TotalOrganActivity;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An auction house with its sessions by year, and the list of all houses by letter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OrganTest {

    /**
     * Reads names from the adapter's data, so rows not laid out on screen count too; the adapter
     * must be an AuctionItemAdapter or the cast fails.
     */
    static List<String> sessionNames(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        List<String> names = new ArrayList<>();
        for (AuctionItemInfo s : ((AuctionItemAdapter) rv.getAdapter()).getData()) names.add(s.getName());
        return names;
    }

    @Test
    public void auctionHouseOpensWithItsSessionsAndAnotherYearShowsOnlyThatYears() throws Exception {
        Intent in = new Intent().putExtra("organCode", "O1");
        OrganDetailActivity a = Robolectric.buildActivity(OrganDetailActivity.class, in).setup().get();
        // The sessions arrive asynchronously; an empty list means none have come yet.
        waitFor(() -> !sessionNames(a).isEmpty());
        View header = a.getHeaderView();
        assertEquals("京华拍卖有限公司", ((TextView) header.findViewById(R.id.tvTitle)).getText().toString());
        // the latest year first
        assertEquals(List.of("京华2025四季拍卖会", "京华2025春季拍卖会"), sessionNames(a));

        ViewGroup years = header.findViewById(R.id.tabsContainer);
        // Child 0 of the year strip is the latest year; child 1 is 2024.
        assertEquals("2024", ((TextView) years.getChildAt(1)).getText().toString());
        years.getChildAt(1).performClick();
        // Choosing a year replaces the sessions with that year's only one.
        waitFor(() -> sessionNames(a).size() == 1);
        assertEquals(List.of("京华2024秋季拍卖会"), sessionNames(a));

        // a session opens the session screen
        RecyclerView rv = a.findViewById(R.id.rvList);
        // Clicks the session area of every laid-out row; after the year switch there is one row,
        // so one intent is started.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i).findViewById(R.id.llAuctionSession);
            if (row != null) row.performClick();
        }
        Intent session = next(a);
        assertEquals(AuctionDetailActivity.class.getName(), session.getComponent().getClassName());
        // The session screen is told which session by its code.
        assertEquals("S02", session.getStringExtra("sessionCode"));

        // the header's bottom opens the exported detail extra
        header.findViewById(R.id.rlBottom).performClick();
        Intent extra = next(a);
        assertEquals(DetailExtraActivity.class.getName(), extra.getComponent().getClassName());
        // The house's name is passed on as the title of the extra-detail screen.
        assertEquals("京华拍卖有限公司", extra.getStringExtra("title"));
    }

    @Test
    @Config(qualifiers = "w320dp-h160dp")
    public void letterBarJumpsTheListToTheFirstHouseOfALetter() throws Exception {
        TotalOrganActivity a = Robolectric.buildActivity(TotalOrganActivity.class).setup().get();
        // A one-element array lets the lambda store the view it finds, since a lambda can only
        // capture effectively final locals.
        LettersOverlayListView[] lv = new LettersOverlayListView[1];
        waitFor(() -> (lv[0] = a.findViewById(R.id.organListView)) != null
                && lv[0].getmOverlayListView().getCount() == 4);
        ListView list = lv[0].getmOverlayListView();
        assertEquals(0, list.getFirstVisiblePosition());

        // Takes the SideBar among the overlay view's children; if there were several, the last one
        // would be used.
        SideBar bar = null;
        for (int i = 0; i < lv[0].getChildCount(); i++) {
            if (lv[0].getChildAt(i) instanceof SideBar) bar = (SideBar) lv[0].getChildAt(i);
        }
        int x = Arrays.asList(bar.letters).indexOf("X");
        // h is the bar's height inside its padding, shared evenly among the letters.
        float h = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        // Aims at the middle of the letter's slot: with a hypothetical 20 letters, h of 200 and
        // index 3, (3 + 0.5) * 200 / 20 gives 35, plus the top and bottom padding.
        float y = bar.getPaddingTop() + bar.getPaddingBottom() + (x + 0.5f) * h / bar.letters.length;
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same point make one tap on the bar at x 5.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        // The jump is posted, so the test waits until the list has scrolled at all.
        waitFor(() -> list.getFirstVisiblePosition() > 0);
        // houses are listed H, J, X, X: the first X is the third row
        assertEquals(2, list.getFirstVisiblePosition());
        TextView first = list.getChildAt(0).findViewById(R.id.title);
        // The first drawn row after the jump is the first house under X.
        assertTrue(first.getText().toString().startsWith("西湖"));
    }
}
