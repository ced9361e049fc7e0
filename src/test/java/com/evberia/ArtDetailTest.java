/*
 * Robolectric tests that open ArtDetailActivity from an Intent, wait on the main looper until the
 * current pager page shows a name, then drive taps and check both what the page shows and what the
 * ApiClient service returns afterwards. waitFor is the shared polling loop; page resolves the
 * pager's current ArtDetailFragment, and shown, dialog, label and message read views from it or
 * from the activity. Tests that need a user call signIn first, which stores the login result
 * through UserInfoMapper.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.Welbevel.R;

import cn.sharesdk.framework.Platform;

import com.github.clans.fab.FloatingActionButton;

import com.evberia.app.MyApp;
import com.evberia.art.ArtDetailActivity;
import com.evberia.art.ArtDetailFragment;
import com.evberia.art.ArtDetailLargeImageActivity;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.net.ApiClient;
import com.evberia.utils.UserInfoMapper;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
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

/** Art detail: the pager over the handed-on list, join tulu, share, and the remark entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ArtDetailTest {

    /**
     * Polls for up to 5 seconds, idling the main looper 50ms per round so posted work runs; it
     * returns quietly on timeout, so each caller checks the outcome itself afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long t0 = System.currentTimeMillis(); !done.getAsBoolean() && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The short real sleep lets work on other threads progress between rounds.
            Thread.sleep(20);
        }
    }

    private static ArtDetailActivity open(Intent intent) throws InterruptedException {
        ArtDetailActivity a = Robolectric.buildActivity(ArtDetailActivity.class, intent).setup().get();
        // The activity counts as open only once the current page exists and its name view holds
        // text.
        waitFor(() -> page(a) != null && page(a).findCachedView(R.id.tvName) != null
                && ((TextView) page(a).findCachedView(R.id.tvName)).length() > 0);
        return a;
    }

    private static ArtDetailFragment page(ArtDetailActivity a) {
        ViewPager vp = a.findViewById(R.id.vpContent);
        if (vp.getAdapter() == null) return null;
        // Asks the adapter for the fragment at the current item; returns null while the pager has
        // no adapter yet.
        return (ArtDetailFragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
    }

    private static String shown(ArtDetailActivity a, int id) {
        return ((TextView) page(a).findCachedView(id)).getText().toString();
    }

    private static Intent byCode(String code) {
        // Opens the detail for a single art code instead of a position in a handed-on list.
        return new Intent(RuntimeEnvironment.getApplication(), ArtDetailActivity.class).putExtra("artCode", code);
    }

    private static void signIn() {
        // Blocks until the login call emits; single() fails the test unless exactly one result
        // arrives.
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
    }

    @Test
    public void opensOnTheSecondOfTheListAndSwipesToTheThird() throws Exception {
        // Three items from the auctions index call become the list the activity pages through.
        List<ArtItemInfo> list = ApiClient.getService().auctionsIndex(1, "0", Collections.emptyMap())
                .toBlocking().single().getDataList().subList(0, 3);
        // The list is handed on through the app's data store, so it has to be set before the
        // activity opens.
        MyApp.getDataStore().setArtList(list);
        ArtDetailActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ArtDetailActivity.class)
                .putExtra("selectPosition", 1));
        assertEquals(list.get(1).getDetail().getWorkName(), shown(a, R.id.tvName));
        assertEquals(list.get(1).getDetail().getTlNumber(), shown(a, R.id.tvLot));

        ((ViewPager) a.findViewById(R.id.vpContent)).setCurrentItem(2);
        // After the pager moves, page(a) resolves item 2, so this waits for that page to bind.
        waitFor(() -> ((TextView) page(a).findCachedView(R.id.tvName)).length() > 0);
        assertEquals(list.get(2).getDetail().getWorkName(), shown(a, R.id.tvName));
    }

    @Test
    public void joinTuluWhileSignedInPutsTheArtInMyTulu() throws Exception {
        signIn();
        ArtDetailActivity a = open(byCode("A03"));
        // Before the tap the button offers joining; after it the button disables itself and reads
        // as joined.
        assertEquals(a.getString(R.string.join_tulu), shown(a, R.id.tvBtnJoin));
        page(a).findCachedView(R.id.tvBtnJoin).performClick();
        waitFor(() -> !page(a).findCachedView(R.id.tvBtnJoin).isEnabled());
        assertEquals(a.getString(R.string.joined_tulu), shown(a, R.id.tvBtnJoin));
        // Checks the service as well: the collections list it returns must hold A03.
        boolean inTulu = ApiClient.getService().collectionsDirs(1, 0).toBlocking().single().getDataList().stream()
                .anyMatch(i -> "A03".equals(i.getArtCode()));
        assertTrue(inTulu);
    }

    @Test
    public void shareToWechatReachesTheShareSdkWithTitleAndLink() throws Exception {
        ArtDetailActivity a = open(byCode("A02"));
        a.findViewById(R.id.ivBtnShare).performClick();
        // The share sheet is a child fragment of the current page, found by its tag.
        waitFor(() -> dialog(a, "shareDialog") != null);
        dialog(a, "shareDialog").findViewById(R.id.llWechat).performClick();
        waitFor(() -> Platform.getLastShareParams() != null);
        Platform.ShareParams sp = Platform.getLastShareParams();
        assertEquals("Wechat", Platform.getLastSharePlatform());
        assertEquals(shown(a, R.id.tvName), sp.getTitle());
        // The URL is the failure message, so a mismatch prints it.
        assertTrue(sp.getUrl(), sp.getUrl().endsWith("page/art/A02"));
    }

    @Test
    public void remarkIconOfAJoinedArtOpensTheRemarkEntryAndSavesTheRemark() throws Exception {
        signIn();
        // Joins A01 first, since the remark icon is expected to be visible for a joined art.
        ApiClient.getService().add2ArtDir("A01").toBlocking().single();
        ArtDetailActivity a = open(byCode("A01"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivBtnRemark).getVisibility());
        a.findViewById(R.id.ivBtnRemark).performClick();
        waitFor(() -> dialog(a, "remarkDialog") != null);
        ((EditText) dialog(a, "remarkDialog").findViewById(R.id.etRemark)).setText("品相好");
        dialog(a, "remarkDialog").findViewById(R.id.tvConfirm).performClick();
        // The page must show the remark and keep its remark row visible, and the service's detail
        // must return the same text.
        waitFor(() -> "品相好".equals(shown(a, R.id.tvRemarkContent)));
        assertEquals("品相好", shown(a, R.id.tvRemarkContent));
        assertEquals(View.VISIBLE, page(a).findCachedView(R.id.rlRemark).getVisibility());
        assertEquals("品相好", ApiClient.getService().artDetail("A01").toBlocking().single().getRemark());
    }

    @Test
    public void imageOpensTheLargeViewWhereItIsSaved() throws Exception {
        ArtDetailActivity a = open(byCode("A01"));
        // Tapping the banner image inside the page's image pager should start the large-image
        // activity with the detail's big picture list.
        page(a).findCachedView(R.id.vpImages).findViewById(R.id.iv_banner_image).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the started Intent out of the poll.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(ArtDetailLargeImageActivity.class.getName(), next[0].getComponent().getClassName());
        List<String> pics = next[0].getStringArrayListExtra("mLargeImageList");
        assertEquals(ApiClient.getService().artDetail("A01").toBlocking().single().getBigPicArray(), pics);

        Crouton.cancelAllCroutons();
        ArtDetailLargeImageActivity large = Robolectric.buildActivity(ArtDetailLargeImageActivity.class, next[0]).setup().get();
        // A single picture gives the counter 1/1.
        assertEquals("1/1", ((TextView) large.findViewById(R.id.tvLargeArtNum)).getText().toString());
        large.findViewById(R.id.ivDownload).performClick();
        String saved = large.getString(R.string.download_image_success);
        // The message is the success text followed by the saved file's path, so the remainder
        // after the prefix must name a non-empty file.
        waitFor(() -> message(large).startsWith(saved));
        assertTrue(message(large), message(large).startsWith(saved));
        assertTrue(new File(message(large).substring(saved.length())).length() > 0);
    }

    @Test
    public void priceSiteMenuHasAButtonPerSiteAndTheDescriptionRowOpensTheFullText() throws Exception {
        ArtDetailActivity a = open(byCode("A01"));
        ViewGroup menu = a.findViewById(R.id.menu);
        List<View> sites = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton) sites.add(menu.getChildAt(i));
        }
        sites.remove(sites.size() - 1); // the menu's own button comes after the ones it holds
        assertEquals(3, sites.size()); // pingchi, huobi, tiangan
        // The third site button should start a web page whose url extra ends with that site's path
        // for A01; the started activity is read from the application's shadow.
        sites.get(2).performClick();
        Intent[] web = new Intent[1];
        waitFor(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(web[0].getStringExtra("url").endsWith("page/tiangan/A01"));

        View row = label(page(a).getView(), "拍品描述");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // This dialog lives in the activity's fragment manager, unlike the share and remark
        // dialogs in the page's child manager.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("descDialog") != null
                && a.getSupportFragmentManager().findFragmentByTag("descDialog").getView() != null);
        String full = ((TextView) a.getSupportFragmentManager().findFragmentByTag("descDialog").getView().findViewById(R.id.tvFullText)).getText().toString();
        // Checks both ends of the full text, with the text as the failure message.
        assertTrue(full, full.startsWith("纸本设色") && full.endsWith("裱工完好。"));
    }

    private static View label(View v, String text) {
        // Depth-first search in child order for a TextView whose text equals the label exactly;
        // returns the first match or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = label(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String message(Activity a) {
        TextView msg = a.getWindow().getDecorView().findViewById(R.id.tv_msg);
        // An empty string while no message view is in the window, so startsWith keeps failing
        // until one appears.
        return msg == null ? "" : msg.getText().toString();
    }

    private static View dialog(ArtDetailActivity a, String tag) {
        Fragment f = page(a).getChildFragmentManager().findFragmentByTag(tag);
        // Null until the tagged dialog exists and has created its view, which the waitFor calls
        // rely on.
        return f != null ? f.getView() : null;
    }
}
