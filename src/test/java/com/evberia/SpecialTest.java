/*
 * Drives a special's detail screen and the screens it opens under Robolectric: the search inside
 * it, the detail extra, top arts, fast news, sharing and the map. Most activities are built from
 * the intent that next() captures from the screen before, and the art lists are read from rvList's
 * ArtItemAdapter3 as work names. waitFor here asserts nothing: it returns once the condition holds
 * or after 5 seconds, and the assertions after it decide the outcome. The map test calls
 * MapActivity's AMap callbacks directly and builds the geocoder's answer by hand.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.Welbevel.R;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.detailextra.DetailExtraActivity;
import com.evberia.detailextra.MapActivity;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.detailextra.top.TopArtActivity;
import com.evberia.special.SpecialDetailActivity;
import com.evberia.special.fastnews.FastNewsActivity;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.evberia.special.search.SpecialDetailSearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A special with its sort tabs and its search, the detail extra and the top arts, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SpecialTest {

    /**
     * The loop stops on success or after 5 seconds without failing. The extra idle afterwards runs
     * work that the awaited change posted.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long t0 = System.currentTimeMillis(); !done.getAsBoolean() && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The work names the list holds, top to bottom. */
    static List<String> workNames(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        List<String> names = new ArrayList<>();
        // The cast holds for the special, search and top-arts screens, which all show
        // ArtItemAdapter3 in rvList.
        for (ArtItemInfo art : ((ArtItemAdapter3) rv.getAdapter()).getData()) names.add(art.getDetail().getWorkName());
        return names;
    }

    static Intent next(Activity a) throws InterruptedException {
        // A one-slot array lets the lambda keep the intent, because getNextStartedActivity removes
        // each start it returns. The result is null if nothing started within 5 seconds.
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    static SpecialDetailActivity openSpecial(String code) throws InterruptedException {
        Intent in = new Intent().putExtra("specialCode", code);
        SpecialDetailActivity a = Robolectric.buildActivity(SpecialDetailActivity.class, in).setup().get();
        // Returns only once the special's arts have loaded, so callers can read the list right
        // away.
        waitFor(() -> !workNames(a).isEmpty());
        return a;
    }

    @Test
    public void specialOpensWithItsArtsAndThePriceSortReordersThem() throws Exception {
        SpecialDetailActivity a = openSpecial("P01");
        assertEquals(List.of("明 文徵明 山水图 立轴", "清 王翚 溪山行旅图 手卷"), workNames(a));
        View header = a.getHeaderView();
        assertEquals("中国古代书画专场", ((TextView) header.findViewById(R.id.tvTitle)).getText().toString());

        // the estimate tab sorts by the high estimate, highest first
        ViewGroup tabs = header.findViewById(R.id.specialArtFilter);
        // Tab 1 is the estimate sort. The first tap puts the highest high estimate first.
        tabs.getChildAt(1).performClick();
        waitFor(() -> workNames(a).get(0).contains("王翚"));
        assertEquals(List.of("清 王翚 溪山行旅图 手卷", "明 文徵明 山水图 立轴"), workNames(a));
        // tapped again: lowest estimate first
        tabs.getChildAt(1).performClick();
        waitFor(() -> workNames(a).get(0).contains("文徵明"));
        assertEquals(List.of("明 文徵明 山水图 立轴", "清 王翚 溪山行旅图 手卷"), workNames(a));
    }

    @Test
    public void searchInsideTheSpecialFindsOnlyMatchingArtsAndRefusesAnEmptyKeyword() throws Exception {
        SpecialDetailActivity special = openSpecial("P01");
        special.findViewById(R.id.ivBtnSearch).performClick();
        Intent in = next(special);
        assertEquals(SpecialDetailSearchActivity.class.getName(), in.getComponent().getClassName());
        // The search screen is started with the special's code.
        assertEquals("P01", in.getStringExtra("specialCode"));

        SpecialDetailSearchActivity a = Robolectric.buildActivity(SpecialDetailSearchActivity.class, in).setup().get();
        EditText edit = a.findViewById(R.id.etSearch).findViewById(R.id.editText);
        assertEquals("搜索本专场拍品", edit.getHint().toString());
        View list = a.findViewById(R.id.pullRefreshLayout);

        Crouton.cancelAllCroutons(); // the message queue outlives earlier tests' activities
        edit.setText("   ");
        // Only the key-up of Enter is sent, and the screen acts on it.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Idles 300 ms of looper time so that the check and its message run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The blanks are cleared from the field, the inFailNull message shows, and the list stays
        // hidden, so no search ran.
        assertEquals("", edit.getText().toString());
        assertTrue(shows(a.getWindow().getDecorView(), a.getString(R.string.inFailNull)));
        assertTrue(list.getVisibility() != View.VISIBLE);

        edit.setText("王翚");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> !workNames(a).isEmpty());
        // Only the one art whose name holds "王翚" comes back.
        assertEquals(List.of("清 王翚 溪山行旅图 手卷"), workNames(a));
    }

    @Test
    public void detailExtraOfASpecialOpensTheTopArtsOfItsSessionInOrder() throws Exception {
        SpecialDetailActivity special = openSpecial("P03");
        // rlBottom in the header opens the detail extra.
        special.getHeaderView().findViewById(R.id.rlBottom).performClick();
        Intent in = next(special);
        assertEquals(DetailExtraActivity.class.getName(), in.getComponent().getClassName());

        DetailExtraActivity extra = Robolectric.buildActivity(DetailExtraActivity.class, in).setup().get();
        // the related specials of the same session
        RecyclerView related = extra.findViewById(R.id.rvSpecialList);
        // The related specials are counted straight after setup, without waiting.
        assertEquals(1, related.getAdapter().getItemCount());
        // Picks the child of llContent whose tvLabel reads "TOP50".
        View top = row(extra.findViewById(R.id.llContent), "TOP50");
        top.performClick();
        Intent topIn = next(extra);
        assertEquals(TopArtActivity.class.getName(), topIn.getComponent().getClassName());

        TopArtActivity a = Robolectric.buildActivity(TopArtActivity.class, topIn).setup().get();
        // Waits for both sold arts of the session.
        waitFor(() -> workNames(a).size() == 2);
        // sold arts of the session, highest price first; the unsold one is left out
        assertEquals(List.of("齐白石 虾趣图 镜心", "清 端石雕云龙纹砚"), workNames(a));
    }

    @Test
    public void roundViewOfFastNewsOpensTheFastNewsListAndShareShowsTheDialog() throws Exception {
        SpecialDetailActivity special = openSpecial("P03");
        waitFor(() -> special.findViewById(R.id.rlFastNews).getVisibility() == View.VISIBLE);
        // back on the first sort the fast news is set again; other work the window holds still runs
        ViewGroup tabs = special.getHeaderView().findViewById(R.id.specialArtFilter);
        // Switches to tab 1 and then back to tab 0 with a runnable pending in between.
        tabs.getChildAt(1).performClick();
        boolean[] ran = {false};
        // The 2000 ms delay needs about 40 waitFor passes of 50 ms of looper time. ran flips only
        // if switching back left the pending callback in place.
        special.findViewById(R.id.ivBtnShare).postDelayed(() -> ran[0] = true, 2000);
        tabs.getChildAt(0).performClick();
        waitFor(() -> ran[0]);
        assertTrue(ran[0]);
        special.findViewById(R.id.roundView).performClick();
        Intent in = next(special);
        assertEquals(FastNewsActivity.class.getName(), in.getComponent().getClassName());
        FastNewsActivity a = Robolectric.buildActivity(FastNewsActivity.class, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvList);
        // The fast news list loads two items.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals(2, rv.getAdapter().getItemCount());

        special.findViewById(R.id.ivBtnShare).performClick();
        // The share tap adds the activity's share dialog.
        waitFor(() -> special.getShareDialog().isAdded());
        assertTrue(special.getShareDialog().isAdded());
    }

    @Test
    public void mapSaysSoWhenAMapDoesNotAnswerAndShowsTheMarkerOfItsAnswerForNavigation() throws Exception {
        // The permissions are granted before the activity is built, and the test then expects it
        // to be still running.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        Crouton.cancelAllCroutons();
        Intent in = new Intent().putExtra("address", "北京国际饭店会议中心");
        MapActivity a = Robolectric.buildActivity(MapActivity.class, in).setup().get();
        com.amap.api.maps2d.MapView map = a.findViewById(R.id.mapView);
        assertTrue(map.getMap() != null && !a.isFinishing());
        // AMap's tile server can't be had, so the SDK's "map loaded" comes from here; the geocoder
        // can't be reached either
        a.onMapLoaded();
        // The failed geocode shows the network_error text, and no marker is placed.
        waitFor(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.network_error)));
        assertTrue(shows(a.getWindow().getDecorView(), a.getString(R.string.network_error)));
        assertTrue(map.getMap().getMapScreenMarkers().isEmpty());

        // the geocoder's answer, as AMap would give it, puts the marker there; its bubble opens the
        // sheet that hands the address to AMap's navigation
        GeocodeAddress place = new GeocodeAddress();
        place.setFormatAddress("北京市东城区建国门内大街9号");
        place.setLatLonPoint(new LatLonPoint(39.905, 116.433));
        // The answer is delivered by calling the activity's geocode callback directly with a built
        // result.
        a.onGeocodeSearched(new GeocodeResult(null, List.of(place)), 1000);
        ShadowLooper.idleMainLooper();
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        // One marker is placed, titled with the answer's formatted address.
        assertEquals(1, markers.size());
        assertEquals(place.getFormatAddress(), markers.get(0).getTitle());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // A package with this name is installed so that the activity finds AMap on the device.
        shadowOf(a.getPackageManager()).installPackage(amap);
        a.onInfoWindowClick(markers.get(0));
        // The info window click opens a popup, and its selectedGaoDe choice starts navigation.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.selectedGaoDe).performClick();
        Intent navigation = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertTrue(navigation.getDataString().startsWith("androidamap://keywordNavi?"));
        // The navigation URI carries the address from the intent as its keyword, not the formatted
        // address.
        assertTrue(navigation.getDataString().contains("&keyword=北京国际饭店会议中心&"));
    }

    @Test
    public void topArtsWithoutACodeCloseTheScreen() {
        Intent in = new Intent().putExtra("type", 1);
        // Only "type" is given, with no code, so the screen finishes during setup and starts
        // nothing.
        TopArtActivity a = Robolectric.buildActivity(TopArtActivity.class, in).setup().get();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    static View row(ViewGroup rows, String label) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView tv = rows.getChildAt(i).findViewById(R.id.tvLabel);
            if (tv != null && label.equals(tv.getText().toString())) return rows.getChildAt(i);
        }
        // Fails with the label named when no row carries it.
        throw new AssertionError("no row " + label);
    }

    static boolean shows(View v, String text) {
        // Same exact-text, depth-first search as in MyTuluTest.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
