/*
 * Tests the search screens that take a "keyword" extra, the main search screen, and the screening
 * (filter) screens, under Robolectric. Each screen is built straight from an intent, and results
 * are read from the adapter of plv_news_list as titles or names. In a screening flow, the search
 * screen's screening button records a start-for-result. The screening activity is then built from
 * that recorded intent and given choices, and after a Back press its result is handed back to the
 * search screen with receiveResult. Robolectric does not carry results between activities by
 * itself. waitFor pumps the looper and real time for up to 5 seconds.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.ScreeningAuctionActivity;
import com.evberia.ac.ScreeningCompanyActivity;
import com.evberia.ac.ScreeningLotActivity;
import com.evberia.ac.ScreeningSpecialActivity;
import com.evberia.ac.SearchAuctionActivity;
import com.evberia.ac.SearchCompanyActivity;
import com.evberia.ac.SearchLotActivity;
import com.evberia.ac.SearchMainActivity;
import com.evberia.ac.SearchSpecialActivity;
import com.evberia.bean.CommonListBean;
import com.evberia.bean.CompanySearchBean;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The older version's search screens and their screening (filter) screens, started by intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OlderSearchTest {

    /**
     * ok is assigned inside the loop condition, so the value asserted is the last one checked. The
     * test fails if the condition is still false after 5 seconds by the wall clock.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (long t0 = System.currentTimeMillis(); !(ok = done.getAsBoolean()) && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    private static <T extends Activity> T search(Class<T> screen, String keyword) {
        // setup() runs the full start-up. An empty keyword gives the unfiltered lists that the
        // screening tests narrow down.
        return Robolectric.buildActivity(screen, new Intent().putExtra("keyword", keyword)).setup().get();
    }

    /** The titles of the rows a result list shows (sessions, specials, lots or auction houses). */
    private static List<String> rows(Activity a) {
        // Before the first load the adapter can be null, and then the list comes back empty
        // instead of failing.
        ListAdapter adapter = ((ListView) a.findViewById(R.id.plv_news_list)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            // Rows of any other type add nothing, so only sessions, specials, lots
            // (CommonListBean) and houses (CompanySearchBean) are listed.
            if (row instanceof CommonListBean) names.add(((CommonListBean) row).getTitle());
            if (row instanceof CompanySearchBean) names.add(((CompanySearchBean) row).getName());
        }
        return names;
    }

    private static void enter(EditText edit, String text) {
        // The text is set first, and then Enter is sent as both a key-down and a key-up, so a
        // screen that reacts to either edge receives it.
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the row of a plain list. */
    private static void tapRow(ListView list, int position) {
        // A fresh row view is passed, and the position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Hands the screening screen's choice, as Back leaves it, to the search screen that started it. */
    private static void back(Activity search, ShadowActivity.IntentForResult started, Activity screening) {
        // On Back the screening activity has to finish. Its result code and intent are then read
        // from its shadow.
        screening.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screening.isFinishing());
        // The original recorded intent is passed so that the search screen gets the request it
        // made.
        shadowOf(search).receiveResult(started.intent, shadowOf(screening).getResultCode(), shadowOf(screening).getResultIntent());
    }

    @Test
    public void aKeywordFindsTheMatchingSessionsSpecialsLotsAndAuctionHouses() throws Exception {
        SearchAuctionActivity sessions = search(SearchAuctionActivity.class, "京华");
        waitFor(() -> !rows(sessions).isEmpty());
        assertEquals(List.of("京华2025春季拍卖会", "京华2025四季拍卖会"), rows(sessions)); // previews, soonest first
        // The tab tagged "fragment_result" switches from the previews to the finished sessions.
        sessions.findViewById(R.id.rgTabs).findViewWithTag("fragment_result").performClick();
        waitFor(() -> rows(sessions).equals(List.of("京华2024秋季拍卖会")));

        SearchSpecialActivity specials = search(SearchSpecialActivity.class, "书画");
        waitFor(() -> !rows(specials).isEmpty());
        // Five specials match "书画", in the order the list holds them.
        assertEquals(List.of("中国书画专场", "中国古代书画专场", "江南书画专场", "四季书画专场", "秋季书画专场"), rows(specials));

        SearchLotActivity lots = search(SearchLotActivity.class, "青花");
        waitFor(() -> !rows(lots).isEmpty());
        assertEquals(List.of("清乾隆 青花缠枝莲纹梅瓶", "明 青花花卉纹碗"), rows(lots));

        SearchCompanyActivity houses = search(SearchCompanyActivity.class, "香江");
        waitFor(() -> !rows(houses).isEmpty());
        assertEquals(List.of("香江国际拍卖有限公司"), rows(houses));
    }

    @Test
    public void aKeywordWithNoMatchEmptiesTheList() throws Exception {
        SearchCompanyActivity houses = search(SearchCompanyActivity.class, "京华");
        // "京华" first matches one house. A new keyword sent with Enter then reloads the list.
        waitFor(() -> rows(houses).size() == 1);
        enter(houses.findViewById(R.id.search_edit), "无此拍卖公司");
        waitFor(() -> rows(houses).isEmpty());

        SearchAuctionActivity sessions = search(SearchAuctionActivity.class, "无此拍卖会");
        View empty = sessions.findViewById(R.id.tv_empty);
        // With no match, the screen shows tv_empty.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(rows(sessions).isEmpty());
    }

    @Test
    public void theMainSearchSuggestsAuctionHousesAndOpensTheSearchOfTheChosenKind() throws Exception {
        // curItem is passed as 3, and with it the test expects auction houses as suggestions.
        SearchMainActivity main = Robolectric.buildActivity(SearchMainActivity.class, new Intent().putExtra("curItem", 3)).setup().get();
        ViewGroup hot = main.findViewById(R.id.ll_hot);
        // The hot keywords are laid out as row groups inside ll_hot, and the first TextView of the
        // first row is checked.
        waitFor(() -> hot.getChildCount() > 0);
        assertEquals("京华拍卖", ((TextView) ((ViewGroup) hot.getChildAt(0)).getChildAt(0)).getText().toString());

        EditText edit = main.findViewById(R.id.search_edit);
        edit.setText("香");
        // Typing without Enter brings up the house suggestions in fl_search_company.
        waitFor(() -> main.findViewById(R.id.fl_search_company).getVisibility() == View.VISIBLE);
        assertEquals(List.of("香江国际拍卖有限公司"), rows(main));

        enter(edit, "西湖");
        // Enter starts SearchCompanyActivity with the typed keyword. The start is recorded at
        // once, so there is no wait.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchCompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("西湖", next.getStringExtra("keyword"));
    }

    @Test
    public void aCityChosenOnTheScreeningScreenNarrowsTheSessionsFound() throws Exception {
        SearchAuctionActivity search = search(SearchAuctionActivity.class, "");
        waitFor(() -> rows(search).size() == 6); // the first page of the seven previews
        search.findViewById(R.id.btn_search_screening).performClick();
        // The screening screen is started for a result. The recorded request is kept, because the
        // result has to be delivered against it.
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(ScreeningAuctionActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(search).receiveResult(started.intent, Activity.RESULT_CANCELED, null); // left with no result: nothing changes

        ScreeningAuctionActivity screening = Robolectric.buildActivity(ScreeningAuctionActivity.class, started.intent).setup().get();
        screening.findViewById(R.id.ll_shaixuan_city).performClick();
        ListView cities = screening.findViewById(R.id.city_listview);
        // The city list holds four entries, and "上海" is at index 1.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 4);
        assertEquals("上海", cities.getAdapter().getItem(1));
        tapRow(cities, 1);
        assertEquals("上海", ((TextView) screening.findViewById(R.id.tv_shaixuan_city)).getText().toString());
        // Choosing a city shows it in tv_shaixuan_city and makes ll_auction visible.
        assertEquals(View.VISIBLE, screening.findViewById(R.id.ll_auction).getVisibility());

        back(search, started, screening);
        // Of the previews, only the two "海上" sessions are left after filtering by the city.
        waitFor(() -> rows(search).equals(List.of("海上2025春季艺术品拍卖会", "海上2025夏季小拍")));
    }

    @Test
    public void aNatureAndCityChosenOnTheScreeningScreenNarrowTheAuctionHousesFound() throws Exception {
        SearchCompanyActivity search = search(SearchCompanyActivity.class, "拍卖");
        // "拍卖" matches four houses before any screening.
        waitFor(() -> rows(search).size() == 4);
        search.findViewById(R.id.btn_search_screening).performClick();
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();

        ScreeningCompanyActivity screening = Robolectric.buildActivity(ScreeningCompanyActivity.class, started.intent).setup().get();
        screening.findViewById(R.id.nature_rl3).performClick(); // standardised houses: 京华, 海上
        screening.findViewById(R.id.ll_shaixuan_city).performClick();
        ListView cities = screening.findViewById(R.id.city_listview);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 4);
        // City index 1 together with the standardised nature leaves one house.
        tapRow(cities, 1);

        back(search, started, screening);
        waitFor(() -> rows(search).equals(List.of("海上艺术品拍卖有限公司")));
    }

    @Test
    public void aClassChosenOnTheScreeningScreenNarrowsTheSpecialsFound() throws Exception {
        SearchSpecialActivity search = search(SearchSpecialActivity.class, "");
        waitFor(() -> rows(search).size() == 6); // the first page of the eight previews
        search.findViewById(R.id.btn_search_screening).performClick();
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(ScreeningSpecialActivity.class.getName(), started.intent.getComponent().getClassName());

        ScreeningSpecialActivity screening = Robolectric.buildActivity(ScreeningSpecialActivity.class, started.intent).setup().get();
        screening.findViewById(R.id.ll_shaixuan_classification).performClick();
        ListView classes = screening.findViewById(R.id.city_listview);
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 9); // three classes and their six subclasses
        assertEquals("瓷器玉器", classes.getAdapter().getItem(3));
        // Choosing the class at index 3 shows its name in tv_shaixuan_classification.
        tapRow(classes, 3);
        assertEquals("瓷器玉器", ((TextView) screening.findViewById(R.id.tv_shaixuan_classification)).getText().toString());

        back(search, started, screening);
        // the previews holding porcelain (瓷器) or jade (玉器) lots
        waitFor(() -> rows(search).equals(List.of("瓷器玉器专场", "瓷器专场")));
    }

    @Test
    public void aRangeOfEstimatesChosenOnTheScreeningScreenNarrowsTheResultLotsFound() throws Exception {
        SearchLotActivity search = search(SearchLotActivity.class, "");
        // The screen switches to the results tab before waiting, because these lots are results,
        // not previews.
        search.findViewById(R.id.rgTabs).findViewWithTag("fragment_result").performClick();
        waitFor(() -> rows(search).size() == 6); // the first page of the seven results
        search.findViewById(R.id.btn_search_screening).performClick();
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(ScreeningLotActivity.class.getName(), started.intent.getComponent().getClassName());

        // The screening screen gets the search's request intent, and its tabs rgTabs1 show for
        // lots.
        ScreeningLotActivity screening = Robolectric.buildActivity(ScreeningLotActivity.class, started.intent).setup().get();
        assertEquals(View.VISIBLE, screening.findViewById(R.id.rgTabs1).getVisibility());
        ((ViewGroup) screening.findViewById(R.id.rgTabs1)).getChildAt(0).performClick(); // the checked tab again: it has no order to reverse
        screening.findViewById(R.id.rgTabs1).findViewWithTag("evaluate").performClick(); // bound the estimate, not the sale price
        assertEquals(View.VISIBLE, screening.findViewById(R.id.ll_select_price).getVisibility());
        ((EditText) screening.findViewById(R.id.select_price1)).setText("60000");
        ((EditText) screening.findViewById(R.id.select_price2)).setText("100000");

        // Both bounds are set before Back, so they travel in the result intent.
        back(search, started, screening);
        // estimates reaching into 60,000-100,000, latest sale first (by sale price: the inkstone and the coin)
        waitFor(() -> rows(search).equals(List.of("汉 白玉谷纹璧", "清 端石雕云龙纹砚")));
    }

    @Test
    @Config(qualifiers = "w320dp-h160dp")
    public void theLetterIndexJumpsToTheFirstAuctionHouseOfALetter() throws Exception {
        // The w320dp-h160dp qualifier makes the screen short enough that the four-row list can
        // scroll until row 2 is the first one visible. currentItem is passed as 0.
        ScreeningAuctionActivity screening = Robolectric.buildActivity(ScreeningAuctionActivity.class,
                new Intent().putExtra("currentItem", 0)).setup().get();
        screening.findViewById(R.id.ll_shaixuan_company).performClick();
        LettersOverlayListView letters = screening.findViewById(R.id.company_listview);
        // The list the side bar scrolls is the inner list that getmOverlayListView returns.
        ListView list = letters.getmOverlayListView();
        waitFor(() -> list.getCount() == 4);
        // A further idle lets the list lay out its rows before the first visible position is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getFirstVisiblePosition());

        SideBar bar = null;
        // The side bar is found by type among the direct children. If there were several, the last
        // one would win.
        for (int i = 0; i < letters.getChildCount(); i++) {
            if (letters.getChildAt(i) instanceof SideBar) bar = (SideBar) letters.getChildAt(i);
        }
        assertNotNull(bar);
        // x is the index of "X" in the bar's letters.
        int x = Arrays.asList(bar.letters).indexOf("X");
        // h is the height of the letter area, without the vertical padding.
        float h = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        // The centre of letter band x is (x + 0.5) * h / n, shifted down by both paddings. For
        // example, with h = 260, 26 letters and x = 23, the centre is 23.5 * 10 = 235.
        float y = bar.getPaddingTop() + bar.getPaddingBottom() + (x + 0.5f) * h / bar.letters.length;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap at x = 5 on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        // Waits until the jump has scrolled the list.
        waitFor(() -> list.getFirstVisiblePosition() > 0);
        // houses are listed H, J, X, X: the first X is the third row
        assertEquals(2, list.getFirstVisiblePosition());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString().startsWith("西湖"));

        // the house tapped is the one chosen
        list.performItemClick(list.getChildAt(0), 2, 2);
        assertEquals("西湖拍卖", ((TextView) screening.findViewById(R.id.tv_shaixuan_company)).getText().toString());
    }
}
