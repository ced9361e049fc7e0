/*
 * Drives the older auction, session, special, download, detail, picture and map activities under
 * Robolectric against TestApp.server, building each screen from an intent. Lists are read through
 * their adapters' CommonListBean items, and detail rows by their label text, so checks do not
 * depend on how rows are drawn. waitFor polls while idling the main looper, so replies posted back
 * to the main thread are handled before a check gives up. Tests that need a user sign in through
 * ApiClient and store the result with UserInfoMapper, without going through the login screen.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.evberia.ac.ArtDetailActivity;
import com.evberia.ac.AuctionActivity;
import com.evberia.ac.AuctionSpecialActivity;
import com.evberia.ac.MapActivity;
import com.evberia.ac.MyDownloadActivity;
import com.evberia.ac.SelectMapDialogActivity;
import com.evberia.ac.SessionDetailActivity;
import com.evberia.ac.ShowMultiPictureActivity;
import com.evberia.ac.SpecialArtActivity;
import com.evberia.ac.SpecialDetailActivity;
import com.evberia.ac.TopArtsActivity;
import com.evberia.bean.CommonListBean;
import com.evberia.e.PreviewFragment;
import com.evberia.e.ResultFragment;
import com.evberia.net.ApiClient;
import com.evberia.util.DataCache;
import com.evberia.utils.UserInfoMapper;

import java.io.File;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The older version's auctions, sessions, specials and downloads, started by intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OlderAuctionTest {

    /**
     * Polls done for up to 5000 ms, idling the main looper 50 ms and sleeping 20 ms between tries.
     * It fails the test if done never holds, and a check that turns true on the last try still
     * passes.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (long t0 = System.currentTimeMillis(); !(ok = done.getAsBoolean()) && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    /**
     * Builds the screen with a single string extra, such as a session or special code under its
     * key, and runs it through setup().
     */
    private static <T extends Activity> T start(Class<T> screen, String key, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, code);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * single() throws if the sign-in fails, which fails the test. The returned user is handed to
     * UserInfoMapper.saveLoginUser, so the screens built afterwards treat the user as signed in.
     */
    private static void signIn() {
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
    }

    /** The list's own adapter, without the header and footer. */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A ListView with headers or footers wraps its adapter, and unwrapping it gives positions
        // that line up with the data items.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The titles of a list's rows. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = rows(list);
        // A null adapter gives an empty list, so waitFor can poll before the list is set up.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each item must be a CommonListBean, or the cast throws.
            titles.add(((CommonListBean) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    /** The text of a detail screen's row, found by its label. */
    private static TextView row(Activity detail, String label) {
        LinearLayout rows = detail.findViewById(R.id.llExtraInfo);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is matched by its tvLabelName text and answered with its tvLabelText view.
            // Null means no row has that label yet.
            if (label.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvLabelName)).getText().toString())) {
                return rows.getChildAt(i).findViewById(R.id.tvLabelText);
            }
        }
        return null;
    }

    /** The list of the auction screen's tab, null before the pager made the tab. */
    private static ListView sessionsOf(AuctionActivity auction, Class<?> tab) {
        // A tab counts only once its fragment has a view, so this stays null until the pager has
        // created that tab.
        return auction.getSupportFragmentManager().getFragments().stream().filter(f -> tab.isInstance(f) && f.getView() != null)
                .map(f -> (ListView) f.getView().findViewById(R.id.plv_data_list)).findFirst().orElse(null);
    }

    @Test
    public void thePreviewAndResultTabsShowTheServersSessionsAndAFilterNarrowsThem() throws Exception {
        AuctionActivity auction = Robolectric.buildActivity(AuctionActivity.class).setup().get();
        // Both tabs must exist before their lists can be read.
        waitFor(() -> sessionsOf(auction, PreviewFragment.class) != null && sessionsOf(auction, ResultFragment.class) != null);
        ListView previews = sessionsOf(auction, PreviewFragment.class);
        ListView results = sessionsOf(auction, ResultFragment.class);
        // previews soonest first, a page of 6; results latest first
        waitFor(() -> titles(previews).size() == 6 && titles(results).size() == 4);
        assertEquals(List.of("香江2025春季拍卖会", "京华2025春季拍卖会", "海上2025春季艺术品拍卖会", "西湖2025夏季拍卖会",
                "海上2025夏季小拍", "京华2025四季拍卖会"), titles(previews));
        assertEquals(List.of("海上2024秋季艺术品拍卖会", "京华2024秋季拍卖会", "香江2024秋季拍卖会", "西湖2024迎春拍卖会"),
                titles(results));

        // the result tab's filter: its choice comes back under the tab's index
        auction.findViewById(R.id.rgTabs).findViewWithTag("fragment_result").performClick();
        auction.findViewById(R.id.ivTheme1RightImageAdd).performClick();
        // The filter is started for a result with request code 1.
        ShadowActivity.IntentForResult filter = shadowOf(auction).getNextStartedActivityForResult();
        assertEquals(1, filter.requestCode);
        // The result tab sits at index 1, and that index is passed as currentItem.
        assertEquals(1, filter.intent.getIntExtra("currentItem", -1));
        shadowOf(auction).receiveResult(filter.intent, Activity.RESULT_CANCELED, null); // back from the filter: nothing changes
        // The result code is 1, not RESULT_OK, which is -1 on Android.
        shadowOf(auction).receiveResult(filter.intent, 1, new Intent().putExtra("city", "北京"));
        // The city filter leaves one result session.
        waitFor(() -> titles(results).equals(List.of("京华2024秋季拍卖会")));
        // The filter only touched the result tab, so the preview page still has 6.
        assertEquals(6, titles(previews).size());
    }

    @Test
    public void aSpecialShowsItsArtsAndASearchWithNoMatchEmptiesTheListTillTheBoxIsCleared() throws Exception {
        // Special P01 holds two arts.
        SpecialArtActivity special = start(SpecialArtActivity.class, "SpecialCode", "P01");
        ListView arts = special.findViewById(R.id.innerList);
        waitFor(() -> titles(arts).size() == 2);
        assertEquals(List.of("明 文徵明 山水图 立轴", "清 王翚 溪山行旅图 手卷"), titles(arts));
        assertEquals("中国古代书画专场", ((TextView) special.findViewById(R.id.tvTitle)).getText().toString());
        special.findViewById(R.id.rgTabs).findViewWithTag("orderby_lot").performClick(); // the checked tab: lot down
        waitFor(() -> titles(arts).equals(List.of("清 王翚 溪山行旅图 手卷", "明 文徵明 山水图 立轴")));

        special.findViewById(R.id.ivTheme1RightImage).performClick(); // the search button
        assertEquals(View.VISIBLE, special.findViewById(R.id.search_title).getVisibility());
        EditText search = special.findViewById(R.id.search_edit);
        search.setText("毕加索");
        // A key-down Enter event is what runs the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // No art matches, so the list empties instead of keeping the old rows.
        waitFor(() -> titles(arts).isEmpty());
        // An empty box with Enter brings back the full list.
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> titles(arts).size() == 2);
    }

    @Test
    public void aSessionsSearchNarrowsItsSpecialsTillTheBoxIsCleared() throws Exception {
        AuctionSpecialActivity session = start(AuctionSpecialActivity.class, "SessionCode", "S01");
        ListView specials = session.findViewById(R.id.innerList);
        // Session S01 holds two specials.
        waitFor(() -> titles(specials).size() == 2);
        session.findViewById(R.id.ivTheme1RightImage).performClick();
        EditText search = session.findViewById(R.id.search_edit);
        shadowOf(session).setCurrentFocus(search); // the box typed in
        search.setText("瓷器");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search narrows the list to one matching special.
        waitFor(() -> titles(specials).equals(List.of("瓷器玉器专场")));
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> titles(specials).size() == 2);
    }

    @Test
    public void aSessionCollectedSignedInIsHeldByTheServer() throws Exception {
        signIn();
        AuctionSpecialActivity session = start(AuctionSpecialActivity.class, "SessionCode", "S01");
        View buttons = session.findViewById(R.id.commonGroupButtonView);
        waitFor(() -> buttons.findViewWithTag("like") != null);
        TextView like = buttons.findViewWithTag("like");
        // The like button starts out uncollected.
        assertEquals("收藏", like.getText().toString());
        like.performClick();
        waitFor(() -> "取消收藏".equals(like.getText().toString()));

        // A new screen for the same session shows the collected state, which it can only have read
        // from the server.
        View again = start(AuctionSpecialActivity.class, "SessionCode", "S01").findViewById(R.id.commonGroupButtonView);
        waitFor(() -> again.findViewWithTag("like") != null);
        assertEquals("取消收藏", ((TextView) again.findViewWithTag("like")).getText().toString());
    }

    @Test
    public void aDownloadedSpecialHasItsPicturesSavedAndMyDownloadsListsThenDeletesIt() throws Exception {
        signIn();
        SpecialArtActivity special = start(SpecialArtActivity.class, "SpecialCode", "P03");
        View buttons = special.findViewById(R.id.commonGroupButtonView);
        waitFor(() -> buttons.findViewWithTag("download") != null);
        TextView download = buttons.findViewWithTag("download");
        assertEquals("离线下载", download.getText().toString());
        download.performClick();
        waitFor(() -> "已下载".equals(download.getText().toString()));
        // The pictures are saved under the app's files directory at download/P03.
        File pictures = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/P03");
        assertEquals(2, pictures.listFiles().length); // A05 and A06, one picture each

        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        ListView list = downloads.findViewById(R.id.plv_data_list);
        waitFor(() -> titles(list).equals(List.of("近现代书画专场")));
        // Gets a row view from the unwrapped adapter, not the ListView, and clicks that row's
        // delete button.
        rows(list).getView(0, null, list).findViewById(R.id.tvDownloadDelete).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting removes the download folder as well as the list entry.
        waitFor(() -> !pictures.exists());
        waitFor(() -> titles(list).isEmpty());
    }

    @Test
    public void aSessionsDetailShowsItsRowsAndItsRankingRowOpensTheSessionsTopArts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionDetailActivity.class)
                .putExtra("SessionCode", "S02").putExtra("title", "京华2024秋季拍卖会");
        SessionDetailActivity detail = Robolectric.buildActivity(SessionDetailActivity.class, intent).setup().get();
        waitFor(() -> row(detail, "成交排行") != null);
        assertEquals("京华2024秋季拍卖会", ((TextView) detail.findViewById(R.id.tvTheme2Title)).getText().toString());
        assertEquals("京华拍卖有限公司", row(detail, "拍卖公司").getText().toString());
        // Totals are hidden from anyone who is not signed in.
        assertEquals("登录后查看", row(detail, "成交总额").getText().toString()); // nobody signed in

        row(detail, "成交排行").performClick();
        // Started from the detail activity itself, so the intent is read from that activity's
        // shadow.
        Intent top = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopArtsActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("S02", top.getStringExtra("SessionCode"));
        // The name extra is the session title followed by a space and the row label.
        assertEquals("京华2024秋季拍卖会 成交排行", top.getStringExtra("name"));
    }

    @Test
    public void aSpecialsDetailShowsItsSessionAndItsRelatedSpecialOpensThatSpecialsArts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class)
                .putExtra("SpecialCode", "P01").putExtra("title", "中国古代书画专场");
        SpecialDetailActivity detail = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
        RecyclerView related = detail.findViewById(R.id.rvRelatedSpecial);
        // One related special is drawn.
        waitFor(() -> related.getChildCount() == 1);
        assertEquals("京华2025春季拍卖会", row(detail, "拍卖会").getText().toString());
        // The count row shows the special's two arts.
        assertEquals("2件", row(detail, "拍品数量").getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llRelatedSpecial).getVisibility());
        TextView other = related.getChildAt(0).findViewById(R.id.tvRelatedName);
        assertEquals("瓷器玉器专场", other.getText().toString());

        related.getChildAt(0).performClick();
        // This start goes through the application, so it is read from the application's shadow.
        Intent arts = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecialArtActivity.class.getName(), arts.getComponent().getClassName());
        // The related row opens special P02's arts.
        assertEquals("P02", arts.getStringExtra("SpecialCode"));
    }

    @Test
    public void aSessionsTopArtsListItsSoldArtsHighestFirstAndARowOpensItsDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopArtsActivity.class)
                .putExtra("SessionCode", "S02").putExtra("name", "京华2024秋季拍卖会 成交排行");
        TopArtsActivity top = Robolectric.buildActivity(TopArtsActivity.class, intent).setup().get();
        ListView arts = top.findViewById(R.id.plv_data_list);
        waitFor(() -> !titles(arts).isEmpty());
        assertEquals(List.of("齐白石 虾趣图 镜心", "清 端石雕云龙纹砚"), titles(arts)); // the unsold 徐悲鸿 is left out
        assertEquals("京华2024秋季拍卖会 成交排行", ((TextView) top.findViewById(R.id.tvTheme1LeftImageText)).getText().toString());

        // performItemClick counts header views in its position, so the second data row sits at the
        // header count plus 1.
        int second = arts.getHeaderViewsCount() + 1;
        arts.performItemClick(null, second, arts.getItemIdAtPosition(second));
        ShadowActivity.IntentForResult detail = shadowOf(top).getNextStartedActivityForResult();
        assertEquals(ArtDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // selectPosition is the data index, 1, with no headers counted.
        assertEquals(1, detail.intent.getIntExtra("selectPosition", -1));
        // The tapped art's list is kept in DataCache for the detail screen, in the same order as
        // shown.
        assertEquals("清 端石雕云龙纹砚", DataCache.getArtList().get(1).getTitle());
    }

    @Test
    public void thePicturesArePagedFromTheOneTappedWithTheirCount() {
        // The picture URLs point at the server's img/ path.
        String base = TestApp.server.baseUrl() + "img/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowMultiPictureActivity.class).putExtra("SpecialCode", "P01")
                .putExtra("position", 1).putStringArrayListExtra("imageUrlArray", new ArrayList<>(List.of(base + "A01.png", base + "A02.png", base + "P01.png")));
        ShowMultiPictureActivity pictures = Robolectric.buildActivity(ShowMultiPictureActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = pictures.findViewById(R.id.vpImages);
        TextView count = pictures.findViewById(R.id.tvPageNum);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The label is 1-based, so position 1 of 3 reads "2 - 3".
        assertEquals("2 - 3", count.getText().toString());
        pager.setCurrentItem(2);
        // Changing the page updates the count straight away.
        assertEquals("3 - 3", count.getText().toString());
    }

    @Test
    public void theMapMarksTheGeocodersAnswerAndTheMapChoiceOpensAMapOnTheAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("address", "北京国际饭店会议中心");
        // MapActivity receives the address to geocode as an extra.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // AMap's geocoder can't be reached from here: the SDK says so, and its answer is handed over as it gives it
        waitFor(() -> map.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast()));
        // Builds the answer the geocoder would give for the address.
        GeocodeAddress place = new GeocodeAddress();
        place.setFormatAddress("北京市东城区建国门内大街9号");
        place.setLatLonPoint(new LatLonPoint(39.905, 116.433));
        // Calls the screen's geocode callback directly with one address and AMap's success code.
        map.onGeocodeSearched(new GeocodeResult(null, List.of(place)), AMapException.CODE_AMAP_SUCCESS);
        // Runs whatever the callback posted to the main looper before the markers are read.
        ShadowLooper.idleMainLooper();
        List<Marker> markers = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        // The marker's title is the formatted address.
        assertEquals(place.getFormatAddress(), markers.get(0).getTitle());
        map.onInfoWindowClick(markers.get(0));
        // Tapping the marker's info window opens a geo: URI built from the point's latitude and
        // longitude.
        assertEquals("geo:39.905,116.433", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        Intent choose = new Intent(RuntimeEnvironment.getApplication(), SelectMapDialogActivity.class).putExtra("address", "北京国际饭店会议中心");
        SelectMapDialogActivity dialog = Robolectric.buildActivity(SelectMapDialogActivity.class, choose).setup().get();
        dialog.findViewById(R.id.tvGaodeMap).performClick();
        assertNull(shadowOf(dialog).getNextStartedActivity()); // AMap not installed: nothing opens
        // Registers an AMap activity with a VIEW filter for the androidamap scheme, so the app's
        // lookup finds AMap installed.
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        ShadowPackageManager apps = shadowOf(dialog.getPackageManager());
        apps.addActivityIfNotPresent(amap);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("androidamap");
        apps.addIntentFilterForActivity(amap, filter);
        dialog.findViewById(R.id.tvGaodeMap).performClick();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        // The opened intent is aimed at the AMap package directly.
        assertEquals("com.autonavi.minimap", opened.getPackage());
        assertEquals("viewGeo", opened.getData().getHost());
        // The address extra is passed on as the addr query parameter of a viewGeo URI.
        assertEquals("北京国际饭店会议中心", opened.getData().getQueryParameter("addr"));
    }
}
