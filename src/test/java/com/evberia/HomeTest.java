/*
 * Tests the home tab: auction sessions filtered by city, the lots list with class, year and
 * auction-house filters, the session screen and joining a lot. Each test builds a fresh
 * MainActivity and reaches the "auction" or "art" child fragment of the fragment tagged "home". It
 * polls with await until the test server's paged data is bound. The texts and row helpers only see
 * views that are attached and shown, which is why the screen is configured 4000 dp tall. Final
 * checks go past the UI to MyApp's data store or to the server's API.
 */
package com.evberia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.art.ArtDetailActivity;
import com.evberia.auction.AuctionDetailActivity;
import com.evberia.home.art.ArtFragment;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.net.ApiClient;
import com.evberia.search.SearchActivity;
import com.evberia.special.SpecialDetailActivity;
import com.evberia.ui.activity.MainActivity;
import com.evberia.utils.UserInfoMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home tab: auction sessions by city, the lots list with its filters, the session screen.
 * The screen is tall so that every row of a list is laid out and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h4000dp")
public class HomeTest {
    /**
     * Session titles in list order, seven in all, which arrive over several pages. The list shows
     * them both unfiltered and after the all-cities entry is picked.
     */
    private static final List<String> PREVIEW = asList("香江2025春季拍卖会", "京华2025春季拍卖会",
            "海上2025春季艺术品拍卖会", "西湖2025夏季拍卖会", "海上2025夏季小拍", "京华2025四季拍卖会", "西湖2025秋季拍卖会");

    /**
     * Polls on the real clock, advancing the main looper 50 ms and sleeping 20 ms per pass. It
     * returns without failing after five seconds, and an interrupt propagates to the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long t0 = System.currentTimeMillis(); !done.getAsBoolean() && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // fragments and their views exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("home");
    }

    /** The texts of the shown views with the given id (0: any) under v, in screen order. */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        // An id of 0 matches any view. isShown requires the view and all its ancestors to be
        // visible and attached, so recycled or hidden rows are skipped. Texts are trimmed before
        // collection.
        if ((id == 0 || v.getId() == id) && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) {
            // Depth-first, parent before children and children in their group order, which the
            // assertions treat as screen order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** The list row (a child of a ListView or RecyclerView) showing the text in a view with the id. */
    private static View row(View v, int id, String text) {
        // Returns the first match in depth-first order. The climb assumes the match lies inside a
        // ListView or RecyclerView: above the window's root the parent is not a View, and the cast
        // fails.
        if (v.getId() == id && v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            while (!(v.getParent() instanceof ListView || v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), id, text);
                if (r != null) return r;
            }
        }
        // Null when no view matches, so await conditions can use this helper to poll.
        return null;
    }

    /** Taps the city filter of the home toolbar and, in the dialog it opens, the city. */
    private static void pickCity(MainActivity main, String city) throws InterruptedException {
        main.findViewById(R.id.tvCityFilter).performClick();
        Fragment home = home(main);
        // Waits for three things in turn: the dialog added under the home fragment's child
        // manager, its view created, and the city's row present once the city list has loaded.
        await(() -> home.getChildFragmentManager().findFragmentByTag("CityListDialogFragment") != null
                && home.getChildFragmentManager().findFragmentByTag("CityListDialogFragment").getView() != null
                && row(home.getChildFragmentManager().findFragmentByTag("CityListDialogFragment").getView(), R.id.title, city) != null);
        DialogFragment dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("CityListDialogFragment");
        // The city list, with the all-cities entry first, is asserted each time the dialog opens.
        assertEquals(asList("全部", "北京", "杭州", "上海", "香港"), texts(dialog.getView(), R.id.title));
        row(dialog.getView(), R.id.title, city).performClick();
    }

    @Test
    public void sessionsShowAndAPickedCityShowsOnlyItsSessions() throws Exception {
        MainActivity main = main();
        // The auction fragment's view exists right after setup, so the list can be held before any
        // data arrive.
        RecyclerView list = home(main).getChildFragmentManager().findFragmentByTag("auction").getView().findViewById(R.id.rvList);
        TextView cityLabel = main.findViewById(R.id.tvCityFilter);
        await(() -> texts(list, R.id.tvAuctionTitle).size() == 7);
        assertEquals(PREVIEW, texts(list, R.id.tvAuctionTitle)); // sessions to come, page after page

        pickCity(main, "上海");
        // Picking one city narrows the seven sessions to two.
        await(() -> texts(list, R.id.tvAuctionTitle).size() == 2);
        assertEquals(asList("海上2025春季艺术品拍卖会", "海上2025夏季小拍"), texts(list, R.id.tvAuctionTitle));
        assertEquals("上海", cityLabel.getText().toString());

        // "全部" lifts the filter and the label goes back to its hint
        pickCity(main, "全部");
        // The all-cities entry lifts the filter: all seven sessions return, and the label shows
        // the filter_city hint again.
        await(() -> texts(list, R.id.tvAuctionTitle).size() == 7);
        assertEquals(PREVIEW, texts(list, R.id.tvAuctionTitle));
        assertEquals(main.getString(R.string.filter_city), cityLabel.getText().toString());
    }

    /** Taps the home search button and starts the search screen it asks for. */
    private static SearchActivity search(MainActivity main) throws InterruptedException {
        // The next started intent of any class is taken as the search screen's intent. The search
        // screen is then built from it, so its extras decide the tab it opens on.
        main.findViewById(R.id.ivBtnSearch).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(SearchActivity.class, next[0]).setup().get();
    }

    @Test
    public void searchButtonOpensSearchOnTheTabOfTheCurrentHomeTab() throws Exception {
        MainActivity main = main();
        SearchActivity sessions = search(main);
        assertFalse(sessions.isFinishing());
        // Tab 0 matches the sessions sub-tab that is current on home.
        assertEquals(0, ((ViewPager) sessions.findViewById(R.id.vpContent)).getCurrentItem());

        ((ViewGroup) main.findViewById(R.id.tabAuctionData)).getChildAt(1).performClick(); // "拍品"
        Thread.sleep(1100); // the button ignores a second tap within a second
        SearchActivity arts = search(main);
        assertFalse(arts.isFinishing());
        // With the second home sub-tab current, the search screen opens on tab 1.
        assertEquals(1, ((ViewPager) arts.findViewById(R.id.vpContent)).getCurrentItem());
    }

    @Test
    public void lotsFilteredByClassThenYearThenAuctionHouseShowOnlyThoseArts() throws Exception {
        MainActivity main = main();
        ViewGroup subTabs = main.findViewById(R.id.tabAuctionData);
        subTabs.getChildAt(1).performClick(); // "拍品"
        ArtFragment arts = (ArtFragment) home(main).getChildFragmentManager().findFragmentByTag("art");
        RecyclerView list = arts.getView().findViewById(R.id.rvList);
        // Sixteen lots means every page has been loaded.
        await(() -> texts(list, R.id.tv_work_name).size() == 16); // every page, as the list scrolls on

        arts.getView().findViewById(R.id.llAuctionType).performClick();
        await(() -> arts.getTypePopup().isShowing());
        View classPopup = arts.getTypePopup().getContentView();
        ListView types = classPopup.findViewById(R.id.lvClassType), classes = classPopup.findViewById(R.id.lvClassList);
        // The arguments are view, position and id. Picking the third type fills the right-hand
        // list with that type's classes; idling lets that list redraw.
        types.performItemClick(null, 2, 2); // 瓷器玉器
        ShadowLooper.idleMainLooper();
        assertEquals(asList("全部", "瓷器", "玉器"), texts(classes, R.id.tvClassType));
        classes.performItemClick(null, 1, 1); // 瓷器
        // The class filter narrows 16 lots to 4, and the filter label takes the class's name.
        await(() -> texts(list, R.id.tv_work_name).size() == 4);
        assertEquals(asList("宋 龙泉窑粉青釉弦纹瓶", "明 青花花卉纹碗", "清乾隆 青花缠枝莲纹梅瓶", "清雍正 粉彩花鸟纹盘"),
                texts(list, R.id.tv_work_name));
        assertEquals("瓷器", ((TextView) arts.getView().findViewById(R.id.auctionType)).getText().toString());

        arts.getView().findViewById(R.id.llAuctionYear).performClick();
        await(() -> arts.getYearPopup().isShowing());
        ((ListView) arts.getYearPopup().getContentView().findViewById(R.id.rvYearList)).performItemClick(null, 1, 1); // 2025
        // The year filter adds to the class filter: 4 lots become 3.
        await(() -> texts(list, R.id.tv_work_name).size() == 3);
        assertEquals(asList("宋 龙泉窑粉青釉弦纹瓶", "明 青花花卉纹碗", "清乾隆 青花缠枝莲纹梅瓶"), texts(list, R.id.tv_work_name));

        arts.getView().findViewById(R.id.llAuctionOrgan).performClick();
        // The auction-house picker is a dialog tagged "cityListDialog" in the art fragment's own
        // child manager. The wait ends once the house's row exists.
        await(() -> arts.getChildFragmentManager().findFragmentByTag("cityListDialog") != null
                && row(arts.getChildFragmentManager().findFragmentByTag("cityListDialog").getView(), R.id.title, "海上拍卖") != null);
        row(arts.getChildFragmentManager().findFragmentByTag("cityListDialog").getView(), R.id.title, "海上拍卖").performClick();
        // All three filters now apply: 3 lots become 2.
        await(() -> texts(list, R.id.tv_work_name).size() == 2);
        assertEquals(asList("宋 龙泉窑粉青釉弦纹瓶", "明 青花花卉纹碗"), texts(list, R.id.tv_work_name));
        assertEquals("海上拍卖", ((TextView) arts.getView().findViewById(R.id.auctionOrgan)).getText().toString());
    }

    @Test
    public void aTapOnASessionOpensTheSessionScreenWithItsArtsAndAnArtOpensItsDetail() throws Exception {
        MainActivity main = main();
        RecyclerView list = home(main).getChildFragmentManager().findFragmentByTag("auction").getView().findViewById(R.id.rvList);
        // Waiting on a row means that its data have been bound.
        await(() -> row(list, R.id.tvAuctionTitle, "京华2025春季拍卖会") != null);
        // a session's only special, shown as one card, opens the special
        row(list, R.id.tvAuctionTitle, "香江2025春季拍卖会").findViewById(R.id.itemShadowTopSingle).performClick();
        ShadowLooper.idleMainLooper();
        // The tap starts the activity synchronously, so one idle and a single read of the queue
        // are enough.
        Intent special = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("P09", special.getStringExtra("specialCode"));

        row(list, R.id.tvAuctionTitle, "京华2025春季拍卖会").findViewById(R.id.llAuctionSession).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("S01", open.getStringExtra("sessionCode"));

        // Builds the session screen from the captured intent so that it receives sessionCode S01.
        AuctionDetailActivity session = Robolectric.buildActivity(AuctionDetailActivity.class, open).setup().get();
        RecyclerView arts = session.findViewById(R.id.rvList);
        await(() -> texts(arts, R.id.tv_work_name).size() == 4);
        // The session's name is shown once among the shown views with that id.
        assertEquals(asList("京华2025春季拍卖会"), texts(arts, R.id.tvAuctionName));
        assertEquals(asList("明 文徵明 山水图 立轴", "清 王翚 溪山行旅图 手卷", "清乾隆 青花缠枝莲纹梅瓶", "清 白玉雕福寿如意"),
                texts(arts, R.id.tv_work_name));

        // an art opens the art detail at its place, with the session's arts handed on
        row(arts, R.id.tv_work_name, "清乾隆 青花缠枝莲纹梅瓶").findViewById(R.id.tv_snapped).performClick();
        ShadowLooper.idleMainLooper();
        Intent art = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArtDetailActivity.class.getName(), art.getComponent().getClassName());
        // selectPosition is zero-based: the third art gives 2.
        assertEquals(2, art.getIntExtra("selectPosition", -1));
        List<String> handed = new ArrayList<>();
        // The session's arts reach the detail screen through MyApp's data store, not the intent;
        // they are in list order.
        for (ArtItemInfo a : MyApp.getDataStore().getArtList()) handed.add(a.getArtCode());
        assertEquals(asList("A01", "A02", "A03", "A04"), handed);
    }

    @Test
    public void anUnknownSessionShowsTheServersMessage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailActivity.class).putExtra("sessionCode", "S99");
        // S99 is unknown to the test server. The screen shows the server's message somewhere under
        // the decor view, so texts with id 0 gathers every shown text.
        View screen = Robolectric.buildActivity(AuctionDetailActivity.class, open).setup().get().getWindow().getDecorView();
        await(() -> texts(screen, 0).contains("拍卖会不存在"));
        assertTrue(texts(screen, 0).contains("拍卖会不存在"));
    }

    @Test
    public void joinTuluOnALotAddsItToMyTuluAndTheRowShowsJoined() throws Exception {
        // Signs in through the API before the main screen is built, so the lots list is loaded for
        // a signed-in user.
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
        MainActivity main = main();
        ViewGroup subTabs = main.findViewById(R.id.tabAuctionData);
        subTabs.getChildAt(1).performClick();
        RecyclerView list = home(main).getChildFragmentManager().findFragmentByTag("art").getView().findViewById(R.id.rvList);
        await(() -> row(list, R.id.tv_work_name, "齐白石 虾趣图 镜心") != null);
        TextView join = row(list, R.id.tv_work_name, "齐白石 虾趣图 镜心").findViewById(R.id.tv_status);
        assertEquals(main.getString(R.string.join_tulu), join.getText().toString());

        join.performClick();
        // The row is found again on every poll because the list may rebind the lot to a different
        // view after the update.
        await(() -> main.getString(R.string.joined_tulu).equals(
                ((TextView) row(list, R.id.tv_work_name, "齐白石 虾趣图 镜心").findViewById(R.id.tv_status)).getText().toString()));
        assertEquals(main.getString(R.string.joined_tulu),
                ((TextView) row(list, R.id.tv_work_name, "齐白石 虾趣图 镜心").findViewById(R.id.tv_status)).getText().toString());
        List<String> mine = new ArrayList<>();
        // Reads the first page of the signed-in user's collection straight from the server. It
        // must hold only the joined lot.
        for (ArtItemInfo a : ApiClient.getService().collectionsDirs(1, 0).toBlocking().single().getDataList()) mine.add(a.getArtCode());
        assertEquals(asList("A05"), mine);
    }
}
