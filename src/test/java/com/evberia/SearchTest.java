/*
 * Exercises the search screen: opening on a tab by type, hot words and history, keyword searches
 * of arts, sessions and auction houses, the art sort tabs and the art filter dialog. Screens are
 * opened the way the app does, through ActivityNavigator, and the intent the navigator starts is
 * read from the application's shadow and built with start. start records each controller, and
 * closeScreens tears those screens down after every test. Tab fragments are found by the pager's
 * fragment tags, and most checks read adapter data rather than drawn rows. Filter clicks are
 * spaced through a static time stamp shared by all tests, since the filter button throttles
 * clicks.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.adapter.AuctionItemAdapter;
import com.evberia.app.MyApp;
import com.evberia.art.ArtDetailActivity;
import com.evberia.auction.AuctionDetailActivity;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.net.ApiClient;
import com.evberia.organ.detail.OrganDetailActivity;
import com.evberia.search.SearchActivity;
import com.evberia.search.art.ArtFilterDialogFragment;
import com.evberia.search.art.SearchArtFragment;
import com.evberia.search.auction.SearchAuctionFragment;
import com.evberia.search.organ.SearchOrganFragment;
import com.evberia.utils.ActivityNavigator;
import com.evberia.view.TimeWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Search: the tabs, hot words and history, the keyword searches and the art filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SearchTest {

    /**
     * Polls for up to 15000 ms, running 50 ms of the main looper and sleeping 20 ms each round.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (long t0 = System.currentTimeMillis(); !condition.getAsBoolean() && System.currentTimeMillis() - t0 < 15000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrows as unchecked so that tests and helpers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        // The condition is evaluated again for the assertion, so a condition that became true
        // after the last check still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * JUnit builds a new test instance for each test, so this list holds only the screens of the
     * running test.
     */
    private final List<ActivityController<SearchActivity>> screens = new ArrayList<>();

    private SearchActivity start(Intent intent) {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Opens the search screen the way the app does, on the given tab. */
    private SearchActivity open(int type) {
        // The navigator starts the screen from the application context, so the started intent is
        // taken from the application's shadow.
        ActivityNavigator.openSearchByType(RuntimeEnvironment.getApplication(), type);
        return start(started());
    }

    /** Screens left open would still take the bus's events in the next test. */
    @After
    public void closeScreens() {
        // Pause, stop and destroy run in the order the lifecycle requires; screens built outside
        // start are not in the list and must be destroyed by their test.
        for (ActivityController<SearchActivity> c : screens) c.pause().stop().destroy();
    }

    private static <T> T page(SearchActivity a, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager's id and the
        // item id, which is the position by default. The cast takes the caller's expected type
        // unchecked, and the result is null if that page has not been created.
        @SuppressWarnings("unchecked")
        T f = (T) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpContent + ":" + position);
        return f;
    }

    private static EditText field(SearchActivity a) {
        // The text field sits inside the etSearch view, so it is looked up within that view.
        return a.findViewById(R.id.etSearch).findViewById(R.id.editText);
    }

    private static void enter(SearchActivity a, String keyword) {
        field(a).setText(keyword);
        // Only the key-up of Enter is dispatched; the idle then runs the search that the key
        // starts.
        field(a).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    private static List<String> codes(SearchArtFragment f) {
        List<String> r = new ArrayList<>();
        for (ArtItemInfo i : f.getArtAdapter().getData()) r.add(i.getArtCode());
        return r;
    }

    private static List<String> texts(View v) {
        List<String> r = new ArrayList<>();
        // Checks only the view's own visibility, so visible text inside a hidden parent is still
        // listed; callers use isShown where that matters.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) r.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) r.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return r;
    }

    /** Clicks the view that handles clicks on the text shown, as a finger on that text would. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** A ripple layout hands its clicks to its child, where a touch lands. */
    private static void tap(View rippleLayout) {
        ((ViewGroup) rippleLayout).getChildAt(0).performClick();
    }

    private static View find(View v, String text) {
        // Depth-first, returning the first shown TextView whose whole text equals the given one.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static Intent started() {
        // Removes the intent from the queue, so each started screen is taken once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static SearchArtFragment searchArts(SearchActivity a, String keyword) {
        SearchArtFragment f = page(a, 1);
        // The filter dialog exists only once the screen's index data has come, so a search before
        // that would race it.
        waitFor(() -> f.getArtFilterDialog() != null); // the index brought the filter's data
        enter(a, keyword);
        waitFor(() -> f.getArtAdapter().getData().size() > 0);
        return f;
    }

    /**
     * Static so the one-second gap is kept across tests as well as within one.
     */
    private static long lastFilterClick;

    private static ArtFilterDialogFragment openFilter(SearchArtFragment f) {
        // the filter button ignores a click within a second of the last one
        waitFor(() -> System.currentTimeMillis() - lastFilterClick > 1000);
        lastFilterClick = System.currentTimeMillis();
        f.getView().findViewById(R.id.llFilter).performClick();
        // The filter form's view is created after the dialog opens; the short idle afterwards lets
        // it settle before fields are set.
        waitFor(() -> f.getArtFilterDialog().getArtFilterFragment().getView() != null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return f.getArtFilterDialog();
    }

    private static void confirm(SearchArtFragment f, ArtFilterDialogFragment d, List<String> before) {
        d.findCachedView(R.id.tvConfirm).performClick();
        // Waits for the codes to differ from before, so a filter that leaves the results unchanged
        // would time out here.
        waitFor(() -> !codes(f).equals(before));
    }

    @Test
    public void artSearchNarrowedByPriceAndClearedFilterBringsAllBack() {
        // Type 1 opens the arts tab.
        SearchActivity a = open(1);
        SearchArtFragment f = searchArts(a, "秋季");
        // the arts of the autumn sessions S02, S04 and S10, newest first
        assertEquals(List.of("A10", "A11", "A05", "A06", "A07", "A15"), codes(f));

        ArtFilterDialogFragment d = openFilter(f);
        View form = d.getArtFilterFragment().getView();
        ((EditText) form.findViewById(R.id.tvPriceStart)).setText("500000");
        ((EditText) form.findViewById(R.id.tvPriceEnd)).setText("2000000");
        // The field formats the typed number with thousands separators as it is entered.
        assertEquals("2,000,000", ((EditText) form.findViewById(R.id.tvPriceEnd)).getText().toString());
        confirm(f, d, codes(f));
        // Only A10 and A15 fall between 500,000 and 2,000,000.
        assertEquals(List.of("A10", "A15"), codes(f));

        d = openFilter(f);
        // Reopening keeps the price chosen before.
        assertEquals("500,000", ((EditText) d.getArtFilterFragment().getView().findViewById(R.id.tvPriceStart)).getText().toString());
        d.findCachedView(R.id.tvReset).performClick();
        ShadowLooper.idleMainLooper();
        // After reset, confirming restores the six unfiltered results in their first order.
        confirm(f, d, codes(f));
        assertEquals(List.of("A10", "A11", "A05", "A06", "A07", "A15"), codes(f));
    }

    @Test
    public void historyShowsTheKeywordAndIsEmptyAfterClearing() {
        SearchActivity a = open(1);
        SearchArtFragment f = page(a, 1);
        // a hot word searches as if typed
        waitFor(() -> find(f.getView().findViewById(R.id.hotWords), "青花") != null);
        // Clicking a hot word puts it in the field and searches as typed.
        clickText(f.getView().findViewById(R.id.hotWords), "青花");
        waitFor(() -> f.getArtAdapter().getData().size() > 0);
        assertEquals("青花", field(a).getText().toString());
        assertEquals(List.of("A09", "A03"), codes(f));
        ListView history = f.getView().findViewById(R.id.lvHistory);
        // The search writes the word to the history list once the server answers.
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() > 0);
        // emptying the field brings back the hot words and the history
        field(a).setText("");
        ShadowLooper.idleMainLooper();
        // An empty field shows the default view of hot words and history again.
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.defaultView).getVisibility());
        assertTrue(texts(history).contains("青花"));

        f.getView().findViewById(R.id.ivBtnClear).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.delete_all_search_history),
                ((TextView) ask.findViewById(R.id.tv_dialog_title)).getText().toString());
        // Accepting the dialog hides the history, and the service's history reads empty
        // afterwards.
        ask.findViewById(R.id.tv_dialog_negative).performClick();
        waitFor(() -> history.getVisibility() == View.GONE);
        assertTrue(ApiClient.getService().searchHistory(2).toBlocking().single().getDataList().isEmpty());
    }

    @Test
    public void opensOnTheAskedTabWithItsHotWordsAndHistory() {
        // One earlier auction-house search, so only that tab should show a history.
        ApiClient.getService().companySearch("西湖").toBlocking().single(); // an earlier auction-house search
        // Hot words are listed per tab: arts at index 2, auctions at 1 and houses at 0.
        String[][] hot = {{"京华拍卖", "香江拍卖"}, {"春季拍卖会", "秋季"}, {"青花", "齐白石", "玉器"}};
        int[] hints = {R.string.search_hint_auction, R.string.search_hint_art, R.string.search_hint_organ};
        for (int type = 0; type < 3; type++) { // 0 auctions, 1 arts, 2 auction houses, as the navigator's callers pass
            SearchActivity a = open(type);
            assertEquals(type, ((ViewPager) a.findViewById(R.id.vpContent)).getCurrentItem());
            // Each tab shows its own hint in the field.
            assertEquals(a.getString(hints[type]), field(a).getHint().toString());
            View words = ((android.support.v4.app.Fragment) page(a, type)).getView().findViewById(R.id.hotWords);
            waitFor(() -> texts(words).size() > 0);
            // Maps the type to its hot words: type 0 uses hot[1], type 1 hot[2] and type 2 hot[0].
            assertEquals(List.of(hot[type == 0 ? 1 : type == 1 ? 2 : 0]), List.of(texts(words).toArray(new String[0])));
            ListView history = ((android.support.v4.app.Fragment) page(a, type)).getView().findViewById(R.id.lvHistory);
            // A hidden history counts as empty, so only the houses tab expects the word from the
            // earlier search.
            assertEquals(type == 2 ? List.of("西湖") : List.of(), history.isShown() ? texts(history) : List.of());
        }
    }

    @Test
    public void emptyKeywordAndUnknownTypeAreRefusedWithTheirMessages() {
        SearchActivity a = open(1);
        SearchArtFragment f = page(a, 1);
        waitFor(() -> f.getArtFilterDialog() != null);
        // A keyword of blanks is refused like an empty one.
        enter(a, "   ");
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(a.getString(R.string.search_keyword_empty)));
        // The refused blanks are cleared from the field, and the default view stays.
        assertEquals("", field(a).getText().toString());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.defaultView).getVisibility());

        Intent wrong = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", 5);
        // Only create runs; a type of 5 makes the screen finish itself at once. It is not in the
        // screens list, so it is destroyed here.
        ActivityController<SearchActivity> b = Robolectric.buildActivity(SearchActivity.class, wrong).create();
        assertTrue(b.get().isFinishing());
        b.destroy();
    }

    @Test
    public void sortTabsReorderAndAResultOpensTheArtDetail() {
        // opened with a keyword, as the art detail's search words do
        Application app = RuntimeEnvironment.getApplication();
        // Opening with a keyword searches at once and shows the word in the field.
        ActivityNavigator.openSearch(app, 1, "秋季");
        SearchActivity a = start(started());
        SearchArtFragment f = page(a, 1);
        // The adapter may not exist yet, so it is checked for null before its data is read.
        waitFor(() -> f.getArtAdapter() != null && f.getArtAdapter().getData().size() > 0);
        assertEquals("秋季", field(a).getText().toString());
        View tabs = f.getView().findViewById(R.id.selectArtFilter);
        List<String> byDate = codes(f);
        clickText(tabs, "成交价");
        waitFor(() -> !codes(f).equals(byDate));
        // The first click on the price tab sorts by price, highest first.
        assertEquals(List.of("A05", "A15", "A10", "A07", "A06", "A11"), codes(f)); // highest price first
        List<String> desc = codes(f);
        clickText(tabs, "成交价");
        waitFor(() -> !codes(f).equals(desc));
        // The second click reverses the order, lowest first, with unsold arts still last.
        assertEquals(List.of("A07", "A10", "A15", "A05", "A06", "A11"), codes(f)); // again: lowest first, unsold last

        RecyclerView list = f.getView().findViewById(R.id.rvList);
        ShadowLooper.idleMainLooper();
        // Clicks the first row, A07, through its tv_snapped view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_snapped).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = started();
        assertEquals(ArtDetailActivity.class.getName(), detail.getComponent().getClassName());
        // selectPosition is an index into the art list held by the app's data store, which must
        // point at the clicked A07.
        assertEquals("A07", MyApp.getDataStore().getArtList().get(detail.getIntExtra("selectPosition", -1)).getArtCode());
    }

    @Test
    public void filterNarrowsByClassAuctionHouseStatusAndDate() {
        SearchActivity a = open(1);
        // A search for 清 gives the results narrowed by each filter step.
        SearchArtFragment f = searchArts(a, "清");
        ArtFilterDialogFragment d = openFilter(f);
        View form = d.getArtFilterFragment().getView();
        // The class picker opens through the ripple layout's child.
        tap(form.findViewById(R.id.mrlSelectClass));
        waitFor(() -> find(d.getView(), "瓷器玉器") != null);
        clickText(d.getView(), "瓷器玉器");
        waitFor(() -> "瓷器玉器".equals(((TextView) form.findViewById(R.id.selectedClass)).getText().toString()));
        confirm(f, d, codes(f));
        // Only the four arts of this class remain.
        assertEquals(List.of("A03", "A04", "A10", "A15"), codes(f));

        ArtFilterDialogFragment d2 = openFilter(f);
        View form2 = d2.getArtFilterFragment().getView();
        tap(form2.findViewById(R.id.mrlSelectOrgan));
        waitFor(() -> find(d2.getView(), "海上拍卖") != null);
        clickText(d2.getView(), "海上拍卖");
        waitFor(() -> "海上拍卖".equals(((TextView) form2.findViewById(R.id.selectedOrgan)).getText().toString()));
        // Selects the sold status by clicking its shown text.
        clickText(form2, "成交");
        form2.findViewById(R.id.tvMinTime).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.timeWidget) != null
                && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Calendar.set changes only the date; the time of day stays as it was, and only the day is
        // shown.
        day.set(2024, java.util.Calendar.DECEMBER, 1);
        ((TimeWidget) picker.findViewById(R.id.timeWidget)).setTime(day);
        picker.findViewById(R.id.tvConfirm).performClick();
        ShadowLooper.idleMainLooper();
        // The chosen day is shown as year-month-day.
        assertEquals("2024-12-01", ((TextView) form2.findViewById(R.id.tvMinTime)).getText().toString());
        confirm(f, d2, codes(f));
        assertEquals(List.of("A10"), codes(f)); // 海上 2024 autumn, sold, the only one of December
    }

    @Test
    public void auctionSearchFindsSessionsAndOpensTheSession() {
        // Type 0 opens the auctions tab.
        SearchActivity a = open(0);
        SearchAuctionFragment f = page(a, 0);
        waitFor(() -> texts(f.getView().findViewById(R.id.hotWords)).size() > 0);
        enter(a, "秋季");
        RecyclerView list = f.getView().findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter() != null && ((AuctionItemAdapter) list.getAdapter()).getData().size() > 0);
        List<String> got = new ArrayList<>();
        for (AuctionItemInfo i : ((AuctionItemAdapter) list.getAdapter()).getData()) got.add(i.getSessionCode());
        // Four autumn sessions are listed, starting with S11.
        assertEquals(List.of("S11", "S04", "S02", "S10"), got);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llAuctionSession).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = started();
        assertEquals(AuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row opens the session screen for S11.
        assertEquals("S11", detail.getStringExtra("sessionCode"));
    }

    @Test
    public void auctionHouseSuggestionsWhileTypingThenSearchOpensTheHouse() {
        // Type 2 opens the auction-house tab.
        SearchActivity a = open(2);
        SearchOrganFragment f = page(a, 2);
        waitFor(() -> texts(f.getView().findViewById(R.id.hotWords)).size() > 0);
        RecyclerView list = f.getView().findViewById(R.id.rvList);
        // Typing without Enter only asks for suggestions.
        field(a).setText("西湖");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && find(list, "西湖拍卖有限公司") != null);
        // a suggestion is no search: nothing is written to the history yet
        assertTrue(ApiClient.getService().searchHistory(0).toBlocking().single().getDataList().isEmpty());
        enter(a, "西湖");
        // After Enter, the search is written to that history.
        waitFor(() -> !ApiClient.getService().searchHistory(0).toBlocking().single().getDataList().isEmpty());
        ShadowLooper.idleMainLooper();
        clickText(list, "西湖拍卖有限公司");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = started();
        assertEquals(OrganDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The house screen is opened with the chosen house's code.
        assertEquals("O3", detail.getStringExtra("organCode"));
    }
}
