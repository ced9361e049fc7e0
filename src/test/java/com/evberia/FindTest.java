/*
 * Drives the main screen's find tab under Robolectric and checks what it shows and where its taps
 * lead. Every test starts with openFind, which builds MainActivity, taps the third bottom tab and
 * sets the root field that the other helpers read. The test server answers asynchronously, so each
 * wait goes through waitFor, which pumps the main looper until a condition holds or five real
 * seconds pass. On a timeout it returns quietly and the next assertion reports the failure.
 * tapAndExpect combines a click with that polling and returns the first queued start of the wanted
 * activity class.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.find.MainFindFragment;
import com.evberia.login.LoginActivity;
import com.evberia.model.entity.NewsItemInfo;
import com.evberia.net.ApiClient;
import com.evberia.organ.detail.OrganDetailActivity;
import com.evberia.ui.activity.MainActivity;
import com.evberia.utils.UserInfoMapper;
import com.evberia.web.CommonWebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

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

/** The find tab: banners, auction houses, news with paging, and where their taps lead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FindTest {
    /**
     * Set by openFind; the tests use it for resources, colours and the window's decor view.
     */
    private MainActivity main;
    /**
     * The find fragment's view. It is null until openFind has run, and every lookup helper below
     * dereferences it.
     */
    private View root;

    /** Opens the main screen, taps the "find" tab and waits for the first page. */
    private void openFind() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued during setup so the bottom tab row is populated before it is
        // searched.
        ShadowLooper.idleMainLooper();
        ViewGroup row = main.findViewById(R.id.tabLayout);
        // The tab layout can wrap its tabs in containers that each hold a single child. The loop
        // descends while there is exactly one ViewGroup child, so index 2 then addresses the third
        // tab itself rather than a wrapper.
        while (row.getChildCount() == 1 && row.getChildAt(0) instanceof ViewGroup) {
            row = (ViewGroup) row.getChildAt(0);
        }
        row.getChildAt(2).performClick();
        // The fragment is found by its "find" tag, so the tab click must have added it before this
        // lookup; otherwise find is null and getView throws.
        MainFindFragment find = (MainFindFragment) main.getSupportFragmentManager().findFragmentByTag("find");
        root = find.getView();
        // Both parts must hold: the news adapter has data, and the header's banner tabs (which
        // contain tvName) have been inflated.
        waitFor(() -> news().size() > 0 && root.findViewById(R.id.tvName) != null);
    }

    /**
     * Polls on the real clock: each pass advances Robolectric's main looper by 50 ms, so delayed
     * posts such as the banner's auto-advance can fire, then sleeps 20 ms so that background
     * responses can arrive. If the condition is already true, the looper is not run at all.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (long t0 = System.currentTimeMillis(); !condition.getAsBoolean() && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so that callers and lambdas need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    private RecyclerView recycler() {
        return root.findViewById(R.id.mRecyclerView);
    }

    /**
     * The cast is unchecked because the adapter's type parameters are erased at runtime.
     */
    @SuppressWarnings("unchecked")
    private List<NewsItemInfo> news() {
        BaseQuickAdapter<NewsItemInfo, ?> a = (BaseQuickAdapter<NewsItemInfo, ?>) recycler().getAdapter();
        // Returns an empty list while no adapter is set, so wait conditions can call news() before
        // the first response without a NullPointerException.
        return a == null ? java.util.Collections.emptyList() : a.getData();
    }

    /** Taps a view and waits for the next started activity of the given class. */
    private static Intent tapAndExpect(View v, Class<?> screen) {
        // Clicks first. Any activity started synchronously is already queued when the first poll
        // runs.
        v.performClick();
        // A one-slot array because the lambda cannot assign a local variable.
        Intent[] got = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Each poll drains the whole queue of started intents. Intents of other classes are
            // discarded, and the last matching one wins, so starts left over from earlier taps
            // cannot satisfy a later call.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(screen.getName())) {
                    got[0] = i;
                }
            }
            return got[0] != null;
        });
        // Fails with the screen's class name when five seconds pass without a matching start.
        assertNotNull(screen.getSimpleName() + " not started", got[0]);
        return got[0];
    }

    private View bannerTab(int index) {
        // This is the find fragment's own tabLayout, whose children are the banner tabs
        // themselves; the test data gives two of them.
        return ((ViewGroup) root.findViewById(R.id.tabLayout)).getChildAt(index);
    }

    private View newsRow(int index) {
        RecyclerView r = recycler();
        // Adapter position 0 is the header, so news item n sits at position n + 1. Scrolling and
        // then idling lets the holder be bound; if it has not been laid out,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        r.scrollToPosition(index + 1); // after the header
        ShadowLooper.idleMainLooper();
        return r.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static int dotColor(ViewGroup dots, int i) {
        // Reads the solid colour of the dot's background. The cast assumes each dot is drawn as a
        // GradientDrawable.
        return ((android.graphics.drawable.GradientDrawable) dots.getChildAt(i).getBackground()).getColor().getDefaultColor();
    }

    /** The slot of the auction house with this name on the banner pager's pages. */
    private View houseSlot(ViewPager pager, String name) {
        // Only the pages currently attached to the pager are searched, and only the first slot of
        // each page (tvFindBanner0) is matched by name.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (name.equals(((TextView) page.findViewById(R.id.tvFindBanner0)).getText().toString())) {
                return page.findViewById(R.id.llFindBanner0);
            }
        }
        // An AssertionError makes a missing slot read as a test failure rather than an error.
        throw new AssertionError("no slot for " + name);
    }

    @Test
    public void findTabShowsBannersAuctionHousesAndFirstPageOfNews() {
        openFind();
        ViewGroup tabs = root.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getChildCount());
        assertEquals("京华拍卖 2025春拍", ((TextView) tabs.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("会员中心", ((TextView) tabs.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        // four auction houses: pages of three and one, one dot each
        assertEquals(View.VISIBLE, root.findViewById(R.id.llFindHeader).getVisibility());
        ViewPager pager = root.findViewById(R.id.scrollBanner);
        // Four houses, three per page, give ceil(4/3) = 2 pages. The dots row has one child per
        // page.
        assertEquals(2, pager.getAdapter().getCount());
        ViewGroup dots = root.findViewById(R.id.llDots);
        assertEquals(2, dots.getChildCount());
        assertEquals(main.getResources().getColor(R.color.white), dotColor(dots, 0));
        // two seconds on, the pager moves on by itself and the dots follow
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.white), dotColor(dots, 1));
        assertEquals(main.getResources().getColor(R.color.gray_99), dotColor(dots, 0));
        // the first page of six news; the second row is an ad
        assertEquals(6, news().size());
        // Index 0 maps to adapter position 1, just below the header.
        View first = newsRow(0);
        assertEquals("春拍前瞻：古代书画精品云集", ((TextView) first.findViewById(R.id.tvFindInfoTitle)).getText().toString());
        assertEquals("3图", ((TextView) first.findViewById(R.id.tvFindInfoIvNum)).getText().toString());
        // The ad row uses the same item layout as a news row, with the news block hidden and the
        // ad block shown.
        View ad = newsRow(1);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.itemFindLlAd).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.itemFindLlNews).getVisibility());
        assertEquals("京华拍卖2025春拍预展开幕", ((TextView) ad.findViewById(R.id.tvFindAdTitle)).getText().toString());
    }

    @Test
    public void scrollToTheEndLoadsTheNextPageAndPullingDownReloads() {
        openFind();
        RecyclerView r = recycler();
        // Scrolling to the last adapter position, the footer, triggers the load of the next page:
        // 6 + 2 = 8 items, with the second page holding two.
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        waitFor(() -> news().size() == 8);
        assertEquals(8, news().size());
        assertEquals("古籍善本专场巡展启程", news().get(7).getTitle());
        // the last page was reached: the footer says so
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        // The footer's item view is itself a TextView.
        TextView footer = (TextView) r.findViewHolderForAdapterPosition(r.getAdapter().getItemCount() - 1).itemView;
        assertEquals("没有更多了", footer.getText().toString());

        // pulling down at the top reloads the first page
        r.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        View pull = root.findViewById(R.id.pullRefreshLayout);
        // Synthesises a drag that shares one down time and has increasing event times: down at y
        // 100, moves to 200 and then 700 (a 600 px pull), and up.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 700, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 700, 0));
        // A refresh replaces the eight items with the first page of six. The check on isRefreshing
        // then confirms the indicator was reset after the load.
        waitFor(() -> news().size() == 6);
        assertEquals(6, news().size());
        assertFalse(((com.evberia.view.prlayout.PullRefreshLayout) pull).isRefreshing());
    }

    @Test
    public void auctionHouseBannerOpensItsDetailAndLinkBannerOpensTheWebView() {
        openFind();
        ViewPager pager = root.findViewById(R.id.scrollBanner);
        // The slot is matched by the house's name shown on the pager's pages.
        View firstHouse = houseSlot(pager, "京华拍卖有限公司");
        Intent organ = tapAndExpect(firstHouse, OrganDetailActivity.class);
        assertEquals("O1", organ.getStringExtra("organCode"));

        // Banner tab 0 is a link banner; its URL is built on the test server's base URL.
        Intent web = tapAndExpect(bannerTab(0), CommonWebViewActivity.class);
        assertEquals(TestApp.server.baseUrl() + "page/organ/O1", web.getStringExtra("url"));
    }

    @Test
    public void tokenBannerSignedOutOpensItsLinkAndSignedInFetchesTheToken() {
        openFind();
        // signed out: no token can be had, the link opens as it is
        Intent plain = tapAndExpect(bannerTab(1), CommonWebViewActivity.class);
        assertEquals(TestApp.server.baseUrl() + "page/member", plain.getStringExtra("url"));

        // Signs in through the API with a blocking RxJava call and stores the user, without using
        // the login screen.
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
        Intent signed = tapAndExpect(bannerTab(1), CommonWebViewActivity.class);
        // Only the prefix with user id 10001 is fixed, so the prefix is checked. The actual URL is
        // passed as the failure message.
        assertTrue(signed.getStringExtra("url"), signed.getStringExtra("url")
                .startsWith(TestApp.server.baseUrl() + "page/member?token=10001-"));
    }

    @Test
    public void tokenRefusedByTheServerShowsItsMessageAndOpensNothing() {
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons(); // its queue outlives earlier tests
        openFind();
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
        // Logging out on the server ends the session, while the locally saved user stays, so the
        // token request is refused.
        ApiClient.getService().logout().toBlocking().single(); // the server's session ends, the app still counts as signed in
        bannerTab(1).performClick();
        View decor = main.getWindow().getDecorView();
        // tv_msg is the message view that Crouton adds to the window; the wait ends once it is
        // attached.
        waitFor(() -> decor.findViewById(R.id.tv_msg) != null);
        assertEquals("请先登录", ((TextView) decor.findViewById(R.id.tv_msg)).getText().toString());
        // An empty queue of started activities shows the refused token opened no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void newsRowOpensItsPageAndMoreOpensLoginWhenSignedOut() {
        openFind();
        Intent page = tapAndExpect(newsRow(0), CommonWebViewActivity.class);
        // A news row passes its page URL and its title (as content) to the web view screen.
        assertEquals(TestApp.server.baseUrl() + "page/news/0", page.getStringExtra("url"));
        assertEquals("春拍前瞻：古代书画精品云集", page.getStringExtra("content"));

        // The header with its "more" button is at adapter position 0, so the list scrolls back to
        // bring it on screen.
        recycler().scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        tapAndExpect(root.findViewById(R.id.newsHeaderMore), LoginActivity.class);
    }
}
