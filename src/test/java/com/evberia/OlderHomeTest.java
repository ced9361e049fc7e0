/*
 * Robolectric tests of the older main screen, whose home page tab is an activity held in the
 * screen's LocalActivityManager, together with the tab's art list, collecting, paging, jumpHome,
 * push messages, link redirection and the guide. The home tab's list is read through
 * ListView.getChildAt, so only rows that are laid out can be found. Tests that call
 * SharedPrefs.setRssSelected(true) go straight to the art list, while the test that leaves it
 * unset meets the first-run interest choice. waitFor pumps the main looper until the asynchronous
 * server answers have been applied.
 */
package com.evberia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.GuideActivity;
import com.evberia.ac.HomepageActivity;
import com.evberia.ac.LoginActivity;
import com.evberia.ac.MainLayoutActivity;
import com.evberia.ac.RedirectionActivity;
import com.evberia.ac.SettingActivity;
import com.evberia.ac.SpecialArtActivity;
import com.evberia.adapter.ArtListAdapter;
import com.evberia.bean.ArtListBean;
import com.evberia.bean.CommonListBean;
import com.evberia.model.PushMessage;
import com.evberia.net.ApiClient;
import com.evberia.prefs.SharedPrefs;
import com.evberia.splash.SplashActivity;
import com.evberia.util.AppUtils;
import com.evberia.utils.UserInfoMapper;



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
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's main screen and its home page tab, started by intent; the guide before it.
 * The screen is tall so that every row of the list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h4000dp")
public class OlderHomeTest {
    /** The first page of "guess you like" arts for a user who collected nothing: newest first. */
    private static final List<String> GUESSED = asList("A16", "A12", "A08", "A09", "A01", "A02");
    /** The first page of arts for a subscription to "瓷器" (the class and its parent "瓷器玉器"). */
    private static final List<String> CHINA = asList("A08", "A09", "A03", "A04", "A10", "A11");

    /**
     * Re-checks the condition for up to 5000 ms, running due main-looper tasks and sleeping
     * briefly between checks; it asserts the last reading, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (long t0 = System.currentTimeMillis(); !(ok = done.getAsBoolean()) && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    private static void signIn() {
        // Blocks until the login call gives its single user, then stores it, so screens built
        // afterwards are signed in.
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
    }

    private static MainLayoutActivity main(Intent intent) {
        return Robolectric.buildActivity(MainLayoutActivity.class, intent).setup().get();
    }

    /** The home page tab of a main screen started by intent. */
    private static HomepageActivity home() {
        // Built with a null intent, so the main screen starts without a push message.
        MainLayoutActivity main = main(null);
        // The home tab lives in the screen's LocalActivityManager under the id "homepage", not in
        // a fragment.
        return (HomepageActivity) main.getLocalActivityManager().getActivity("homepage");
    }

    private static ListView list(HomepageActivity home) {
        return home.findViewById(R.id.innerList);
    }

    private static ArtListAdapter rows(HomepageActivity home) {
        // Assumes the list is already wrapped for its headers; before that the cast throws, which
        // showsArts guards against.
        return (ArtListAdapter) ((HeaderViewListAdapter) list(home).getAdapter()).getWrappedAdapter();
    }

    /** The art codes the list shows, top down. */
    private static List<String> arts(HomepageActivity home) {
        List<String> codes = new ArrayList<>();
        ArtListAdapter rows = rows(home);
        for (int i = 0; i < rows.getCount(); i++) codes.add(((ArtListBean) rows.getItem(i)).getArtCode());
        return codes;
    }

    private static boolean showsArts(HomepageActivity home, List<String> codes) {
        ListView list = list(home);
        // Order matters: the instanceof check runs first so rows() cannot throw, and the first
        // item is checked as an ArtListBean before the codes are compared, since the list can hold
        // other rows before the arts arrive.
        return list.getAdapter() instanceof HeaderViewListAdapter && rows(home).getCount() > 0
                && rows(home).getItem(0) instanceof ArtListBean && arts(home).equals(codes);
    }

    /** The shown row of the art. */
    private static View row(HomepageActivity home, String artCode) {
        ListView list = list(home);
        // The adapter index plus the header count gives the list position; subtracting the first
        // visible position turns it into a child index, because a ListView holds views only for
        // rows that are laid out.
        int position = arts(home).indexOf(artCode) + list.getHeaderViewsCount();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static TextView likeButton(View row) {
        // The like button is the view tagged "like" inside the row's button group.
        return (TextView) row.findViewById(R.id.commonGroupButtonView).findViewWithTag("like");
    }

    @Test
    public void theMainScreenShowsTheHomePageWithTheServersIndex() throws Exception {
        // Marks the interest choice as made, so the home tab shows the art list at once.
        SharedPrefs.setRssSelected(true);
        HomepageActivity home = home();
        waitFor(() -> showsArts(home, GUESSED));
        assertTrue(((RadioButton) home.findViewById(R.id.rbGuessYouLike)).isChecked());
        // the sessions about to begin, and no trips for nobody signed in
        waitFor(() -> home.findViewById(R.id.rvPreviewList).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rlTripContent).getVisibility());
        // The row's title is read from the view that is shown, so it needs the row laid out.
        assertEquals("清 田黄石章料", ((TextView) row(home, "A16").findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theFirstRunChoiceBecomesTheSubscriptionListAndTheGuessListIsTheOther() throws Exception {
        // Signed in and with no interest choice stored, the home tab shows the interest boxes.
        signIn();
        HomepageActivity home = home();
        ViewGroup interests = home.findViewById(R.id.wrapGVInterset);
        waitFor(() -> interests.getChildCount() > 0);
        for (int i = 0; i < interests.getChildCount(); i++) {
            CheckBox box = (CheckBox) interests.getChildAt(i);
            // Only the "瓷器" box is ticked.
            if (box.getText().toString().equals("瓷器")) box.performClick();
        }
        home.findViewById(R.id.tvSelectOver).performClick();
        // the index is asked for along with the choice, so it may come before or after it is held
        waitFor(() -> showsArts(home, CHINA) || showsArts(home, GUESSED));
        // The subscription tab must show the arts for the chosen class.
        home.findViewById(R.id.rbMyRSS).performClick();
        waitFor(() -> showsArts(home, CHINA));
        home.findViewById(R.id.rbGuessYouLike).performClick();
        waitFor(() -> showsArts(home, GUESSED));
        // Switching back leaves the guess tab checked.
        assertTrue(((RadioButton) home.findViewById(R.id.rbGuessYouLike)).isChecked());
    }

    @Test
    public void collectingAnArtAsksForSignInAndSignedInTheServerHoldsIt() throws Exception {
        SharedPrefs.setRssSelected(true);
        HomepageActivity signedOut = home();
        waitFor(() -> showsArts(signedOut, GUESSED));
        // Signed out, the like button opens LoginActivity instead of collecting.
        likeButton(row(signedOut, "A01")).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        // The count on the label is unchanged at 0 when the tap only asked for sign-in.
        assertEquals("收藏 0", likeButton(row(signedOut, "A01")).getText().toString());

        signIn();
        HomepageActivity home = home();
        waitFor(() -> showsArts(home, GUESSED));
        likeButton(row(home, "A01")).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The label turns to the collected text with a count of 1 once the server has answered.
        waitFor(() -> "已收藏 1".equals(likeButton(row(home, "A01")).getText().toString()));

        // a new home page reads the collect back from the server
        HomepageActivity again = home();
        // A newly built tab may not have its list or its wrapped adapter yet, so each is checked
        // before the codes are read.
        waitFor(() -> again.findViewById(R.id.innerList) != null && list(again).getAdapter() instanceof HeaderViewListAdapter
                && arts(again).contains("A01"));
        CommonListBean art = (CommonListBean) rows(again).getItem(arts(again).indexOf("A01"));
        // A flag of 1 means the server reported the art as collected.
        assertEquals(1, art.getcIscollect());
    }

    @Test
    public void loadMoreAfterARefreshBringsPageTwo() throws Exception {
        SharedPrefs.setRssSelected(true);
        HomepageActivity home = home();
        waitFor(() -> showsArts(home, GUESSED));
        // Loading more appends the second page of six, for twelve in all.
        home.onLoadMore();
        waitFor(() -> arts(home).size() == 12);
        List<String> twoPages = arts(home);
        home.onRefresh(); // a pull-down, as the main screen's timer reloads
        waitFor(() -> showsArts(home, GUESSED));
        home.onLoadMore();
        // After the refresh, loading more must bring page two again rather than page three, so the
        // refresh resets the page counter.
        waitFor(() -> arts(home).equals(twoPages));
    }

    @Test
    public void jumpHomeEndsTheOlderScreensButNotTheMainScreensTabs() {
        SharedPrefs.setRssSelected(true);
        HomepageActivity home = home();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Ends the older screens that are open; the settings screen finishes while the embedded
        // home tab keeps running.
        AppUtils.jumpHome();
        assertTrue(settings.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aPushMessageOpensTheScreenItsTypeNames() {
        SharedPrefs.setRssSelected(true);
        // A push message of type "special" carries the code the opened screen needs.
        Intent intent = new Intent().putExtra("msg", new PushMessage("special", "P05", "瓷器专场", "预展开始"));
        MainLayoutActivity main = main(intent);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialArtActivity.class.getName(), next.getComponent().getClassName());
        // The code reaches SpecialArtActivity under the "SpecialCode" extra.
        assertEquals("P05", next.getStringExtra("SpecialCode"));
        // a type with no screen of its own opens none
        assertNull(shadowOf(main(new Intent().putExtra("msg", new PushMessage("update", "", "", "")))).getNextStartedActivity());
    }

    @Test
    public void aLinkHandedToTheOlderRedirectionOpensItsScreenAndAnyOtherTheLauncher() {
        RedirectionActivity special = Robolectric.buildActivity(RedirectionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("evberia://sales.gallery.example/special/P05"))).setup().get();
        // A special link opens SpecialArtActivity with the code taken from the path.
        Intent next = shadowOf(special).getNextStartedActivity();
        assertEquals(SpecialArtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P05", next.getStringExtra("SpecialCode"));
        // The redirection screen finishes itself once it has handed the link on.
        assertTrue(special.isFinishing());

        // Paths with no screen of their own, even one with a trailing id, fall back to
        // SplashActivity.
        for (String path : new String[] {"news/1", "art"}) {
            RedirectionActivity other = Robolectric.buildActivity(RedirectionActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("evberia://sales.gallery.example/" + path))).setup().get();
            assertEquals(SplashActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theGuidesLastPageStartsTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Moves straight to the last guide page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Idling the looper lets the pager lay out the page it moved to.
        ShadowLooper.idleMainLooper();
        View start = null;
        // The pager keeps neighbouring pages as children too, so the start button taken is the one
        // that is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_guide_start);
            if (button.getVisibility() == View.VISIBLE) start = button;
        }
        // Throws NullPointerException if no page showed a visible start button.
        start.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainLayoutActivity.class.getName(), next.getComponent().getClassName());
        // The guide finishes itself after starting the main screen.
        assertTrue(guide.isFinishing());
    }
}
