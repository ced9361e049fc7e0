/*
 * Robolectric tests that drive the older auction-house screens: the letter-sorted house list, a
 * house's page with its preview, result and lot tabs, the house detail page, and the subscription
 * screen's house and art-keyword pages. Each test builds activities from intents, reads what their
 * lists and label groups show through the static helpers, and uses waitFor to pump the main looper
 * until server answers land. Tests that need a user call signIn first, so the stored login exists
 * before any activity is built. Subscriptions are checked twice: on the screen that made them,
 * then on a newly built screen that must load them back from the server.
 */
package com.evberia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.AddSubscribeArt;
import com.evberia.ac.AddSubscribeCompany;
import com.evberia.ac.AuctionSpecialActivity;
import com.evberia.ac.CompanyActivity;
import com.evberia.ac.CompanyDetailActivity;
import com.evberia.ac.CompanyListActivity;
import com.evberia.ac.SubscribeActivity;
import com.evberia.bean.ArtListBean;
import com.evberia.bean.SessionBean;
import com.evberia.bean.SubcribeComanySortModel;
import com.evberia.bean.SortModel;
import com.evberia.fragment.ArtSubscribeFragment;
import com.evberia.fragment.CompanySubscribeFragment;
import com.evberia.net.ApiClient;
import com.evberia.utils.UserInfoMapper;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.LoadingView;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowToast;

/** The older version's auction houses (by letter, a house's page) and the subscriptions, started by intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OlderCompanyTest {

    /**
     * Polls the condition for up to 5000 ms of wall time. Between checks it runs main-looper tasks
     * due within the next 50 ms, then sleeps 20 ms so background network callbacks can post their
     * results.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // The condition is evaluated before the time check, so ok always holds the latest reading.
        // The loop ends either because the condition became true or because time ran out with it
        // still false, and the assertion below tells the two apart.
        for (long t0 = System.currentTimeMillis(); !(ok = done.getAsBoolean()) && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    private static void signIn() {
        // toBlocking().single() blocks the test thread until the login call emits its one
        // response, and fails if it emits none or more than one. The saved user is what the
        // activities built afterwards see as signed in.
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
    }

    /** The items a list shows, its headers and footers left out. */
    private static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with headers or footers wraps its adapter in a HeaderViewListAdapter, so
        // unwrapping keeps indexes over the data rows only. A list with no adapter yet yields an
        // empty result, which lets waitFor poll before the data is bound.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    private static List<String> houses(ListView letters) {
        List<String> names = new ArrayList<>();
        // Assumes every row of the letter list is a SortModel; any other item fails the cast.
        for (Object item : items(letters)) names.add(((SortModel) item).getSimpleName());
        return names;
    }

    private static ListView list(CompanyListActivity house) {
        return house.findViewById(R.id.innerList);
    }

    /** The sessions (or the arts) a house's page shows, by code. */
    private static List<String> codes(CompanyListActivity house) {
        List<String> codes = new ArrayList<>();
        for (Object item : items(list(house))) {
            // Anything that is not a SessionBean is cast to ArtListBean. The preview and result
            // tabs therefore give session codes and the lot tab gives art codes, and any other
            // item type fails the cast.
            codes.add(item instanceof SessionBean ? ((SessionBean) item).getSessionCode() : ((ArtListBean) item).getArtCode());
        }
        return codes;
    }

    private static CompanyListActivity house(String organCode) {
        // The page takes the house from the "OrganCode" extra, the same key the house list puts on
        // the intent it starts, as the first test checks.
        Intent intent = new Intent().putExtra("OrganCode", organCode);
        return Robolectric.buildActivity(CompanyListActivity.class, intent).setup().get();
    }

    /** The house's subscribe button, once the page has its buttons. */
    private static TextView rssButton(CompanyListActivity house) {
        // Gives null until the button group holds a view tagged "rss", so callers poll it with
        // waitFor before using it.
        return (TextView) house.findViewById(R.id.commonGroupButtonView).findViewWithTag("rss");
    }

    /** The labels a label group shows, the add button ("添加") included. */
    private static List<String> labels(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        // Every child is taken to be a TextView, the add button included, so a page with nothing
        // subscribed shows just the add label.
        for (int i = 0; i < group.getChildCount(); i++) texts.add(((TextView) group.getChildAt(i)).getText().toString());
        return texts;
    }

    private static View label(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(text)) return group.getChildAt(i);
        }
        // Throwing rather than returning null makes a missing label fail the test with the text
        // that was looked for.
        throw new AssertionError("no label " + text);
    }

    /** The subscribed labels of the subscriptions' page of the kind, once the page has them. */
    private static ViewGroup subscribed(SubscribeActivity subscriptions, Class<? extends Fragment> page) throws Exception {
        // Fragments attach after the tab switch and inflate their views later, so this waits for a
        // fragment of the requested kind that already has a view.
        waitFor(() -> subscriptions.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> page.isInstance(f) && f.getView() != null));
        for (Fragment f : subscriptions.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                LoadingView loading = f.getView().findViewById(R.id.loadingView);
                // The label group is filled only after the fragment's loading view hides; reading
                // it earlier would find it still empty.
                waitFor(() -> !loading.isShowing());
                return f.getView().findViewById(R.id.wvgRssedLabels);
            }
        }
        // Reached only if the fragment went away between the wait above and this loop.
        throw new AssertionError();
    }

    private static SubscribeActivity subscriptions() {
        // Built with no intent, so it opens on its default tab. The art-keyword test reads
        // ArtSubscribeFragment without switching tabs, while the house tests click the company tab
        // first.
        return Robolectric.buildActivity(SubscribeActivity.class).setup().get();
    }

    /** Types the text into the art keyword popup that "添加" opens, taps its add button and hands its answer back. */
    private static Intent addArt(SubscribeActivity subscriptions, ViewGroup mine, String text) {
        // The add label is found by its "add" tag. The popup is started for a result rather than
        // shown in place, so it is built here from the intent that was asked for.
        mine.findViewWithTag("add").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(subscriptions).getNextStartedActivityForResult();
        assertEquals(AddSubscribeArt.class.getName(), asked.intent.getComponent().getClassName());
        AddSubscribeArt popup = Robolectric.buildActivity(AddSubscribeArt.class, asked.intent).setup().get();
        ((EditText) popup.findViewById(R.id.etLabelArt)).setText(text);
        popup.findViewById(R.id.tvAddArt).performClick();
        assertTrue(popup.isFinishing());
        // The popup answers with result code 10, even for blank text, as the art-keyword test
        // shows.
        assertEquals(10, shadowOf(popup).getResultCode());
        Intent answer = shadowOf(popup).getResultIntent();
        // Hands the popup's answer to the subscriptions screen as a real activity result would;
        // idling the looper runs what that posts. The subscribe call itself is asynchronous, so
        // callers still wait for its toast.
        shadowOf(subscriptions).receiveResult(asked.intent, shadowOf(popup).getResultCode(), answer);
        ShadowLooper.idleMainLooper();
        return answer;
    }

    @Test
    public void theHousesByLetterOpenAHousesPageWithItsSessionsAndArts() throws Exception {
        CompanyActivity companies = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        ListView letters = ((LettersOverlayListView) companies.findViewById(R.id.company_listview)).getmOverlayListView();
        // The letter list fills from the server asynchronously; four houses is the full set the
        // test server returns.
        waitFor(() -> houses(letters).size() == 4);
        assertEquals(asList("海上拍卖", "京华拍卖", "西湖拍卖", "香江拍卖"), houses(letters)); // H, J, X, X
        // Position 1 after the headers is the second house, "京华拍卖", whose code O1 must reach the
        // intent it starts.
        int position = letters.getHeaderViewsCount() + 1;
        // A null view is enough here: the click listener still receives the position and the id.
        letters.performItemClick(null, position, letters.getItemIdAtPosition(position));
        Intent opened = shadowOf(companies).getNextStartedActivity();
        assertEquals(CompanyListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("O1", opened.getStringExtra("OrganCode"));

        // the page starts on the house's previews, which open their session
        CompanyListActivity house = Robolectric.buildActivity(CompanyListActivity.class, opened).setup().get();
        // The page starts on the preview tab, which lists the sessions S01 and S08.
        waitFor(() -> codes(house).equals(asList("S01", "S08")));
        assertEquals("京华拍卖有限公司", ((TextView) house.findViewById(R.id.tvTitle)).getText().toString());
        ListView list = list(house);
        // The first data row sits after any header rows, so the header count is its position.
        int first = list.getHeaderViewsCount();
        list.performItemClick(null, first, list.getItemIdAtPosition(first));
        Intent session = shadowOf(house).getNextStartedActivity();
        assertEquals(AuctionSpecialActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("S01", session.getStringExtra("SessionCode"));
        // "ispre" is 1 for a session opened from the preview tab; the default of -1 makes a
        // missing extra fail the check.
        assertEquals(1, session.getIntExtra("ispre", -1));

        // its results, then its arts: the lots tab, searched
        house.findViewById(R.id.rgTabs).findViewWithTag("auction_result").performClick();
        waitFor(() -> codes(house).equals(asList("S02")));
        house.findViewById(R.id.rgTabs).findViewWithTag("orderby_lot").performClick();
        // Art codes start with "A" and session codes with "S", so a first code starting with "A"
        // shows that the lot tab has replaced the result rows.
        waitFor(() -> !codes(house).isEmpty() && codes(house).get(0).startsWith("A"));
        EditText search = house.findViewById(R.id.search_edit);
        search.setText("清");
        // Only the key-down event is dispatched; the search key alone sends the typed keyword, and
        // the filtered list keeps four arts.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        waitFor(() -> codes(house).equals(asList("A02", "A03", "A04", "A07")));
    }

    @Test
    public void aHouseSubscribedSignedInIsHeldByTheServerAndShownInSubscriptionsThenRemoved() throws Exception {
        // Subscribing and collecting go to the server only for a signed-in user.
        signIn();
        CompanyListActivity house = house("O2");
        waitFor(() -> rssButton(house) != null);
        // A house not yet subscribed shows the plain rss label.
        assertEquals(house.getString(R.string.rss), rssButton(house).getText().toString());
        rssButton(house).performClick();
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the subscribe toast, the button shows the already-subscribed label.
        assertEquals(house.getString(R.string.already_rss), rssButton(house).getText().toString());
        TextView like = house.findViewById(R.id.commonGroupButtonView).findViewWithTag("like");
        like.performClick(); // a collect turns its label, and a second tap cancels it
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(house.getString(R.string.already_like), like.getText().toString());
        like.performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(house.getString(R.string.like), like.getText().toString());

        SubscribeActivity subscriptions = subscriptions();
        // The subscriptions screen opens on the art page, so the house page is chosen by the tab
        // tagged "fragment_subscribe_company".
        subscriptions.findViewById(R.id.rgTabs).findViewWithTag("fragment_subscribe_company").performClick();
        ViewGroup mine = subscribed(subscriptions, CompanySubscribeFragment.class);
        // Only the house subscribed above is held, shown by its full company name ahead of the add
        // label.
        waitFor(() -> labels(mine).equals(asList("海上艺术品拍卖有限公司", "添加")));
        // Tapping a subscribed label cancels that subscription; its label is gone by the time the
        // cancel toast appears.
        label(mine, "海上艺术品拍卖有限公司").performClick();
        waitFor(() -> "已取消订阅".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(asList("添加"), labels(mine));

        // the server holds it no more: the house's page offers to subscribe again
        CompanyListActivity again = house("O2");
        // A new page for the same house asks the server again, so its rss label shows whether the
        // cancel was kept there.
        waitFor(() -> rssButton(again) != null);
        assertEquals(again.getString(R.string.rss), rssButton(again).getText().toString());
    }

    @Test
    public void anEmptyArtKeywordIsRefusedAsTheCodeDoesAndAKeywordIsHeld() throws Exception {
        signIn();
        SubscribeActivity subscriptions = subscriptions();
        ViewGroup mine = subscribed(subscriptions, ArtSubscribeFragment.class);
        // Nothing subscribed yet: only the add label is shown.
        waitFor(() -> labels(mine).equals(asList("添加")));
        // Calls onKeyDown directly, so the screen's own key handling is what decides that it stays
        // open.
        subscriptions.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(subscriptions.isFinishing()); // a volume key leaves the screen open

        // left blank: the popup closes without a keyword, and nothing is subscribed
        assertFalse(addArt(subscriptions, mine, "  ").hasExtra("name"));
        assertEquals(asList("添加"), labels(mine));

        // A real keyword goes through the same popup and is subscribed on the server, so the test
        // waits for the toast.
        addArt(subscriptions, mine, "青花");
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(asList("青花", "添加"), labels(mine));
        // A newly built subscriptions screen must read the keyword back from the server.
        ViewGroup held = subscribed(subscriptions(), ArtSubscribeFragment.class);
        waitFor(() -> labels(held).equals(asList("青花", "添加")));
    }

    @Test
    public void aHousesTopOpensItsDetailsFromTheServer_thePhoneHiddenSignedOut() throws Exception {
        // No signIn here, so the detail page is shown to a signed-out user.
        CompanyListActivity house = house("O1");
        // The title appears only once the house's data has loaded, and the top area is tapped only
        // after that.
        waitFor(() -> "京华拍卖有限公司".equals(((TextView) house.findViewById(R.id.tvTitle)).getText().toString()));
        house.findViewById(R.id.llTop).performClick();
        Intent opened = shadowOf(house).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), opened.getComponent().getClassName());

        // The detail page is built from the very intent the house page started.
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, opened).setup().get();
        assertEquals("京华拍卖有限公司", ((TextView) detail.findViewById(R.id.tvTheme2Title)).getText().toString());
        LinearLayout rows = detail.findViewById(R.id.llExtraInfo);
        List<String> shown = new ArrayList<>();
        // Detail rows are added asynchronously, so the test waits for the first one before reading
        // them.
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is read as its label name and its text joined by one space.
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvLabelName)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.tvLabelText)).getText());
        }
        // Signed out, the phone row shows the login_to_see string in place of a number.
        assertEquals(asList("机构名称 京华拍卖有限公司", "所在城市 北京", "联系电话 " + detail.getString(R.string.login_to_see),
                "公司地址 北京市东城区王府井大街1号", "公司简介 京华拍卖成立于1998年…", "拍卖会 3场"), shown);
        assertFalse(((LoadingView) detail.findViewById(R.id.loadingView)).isShowing());
    }

    @Test
    public void housesChosenInThePickerAreSubscribedAndHeldByTheServer() throws Exception {
        signIn();
        SubscribeActivity subscriptions = subscriptions();
        subscriptions.findViewById(R.id.rgTabs).findViewWithTag("fragment_subscribe_company").performClick();
        ViewGroup mine = subscribed(subscriptions, CompanySubscribeFragment.class);
        waitFor(() -> labels(mine).equals(asList("添加")));
        mine.findViewWithTag("add").performClick(); // the houses not subscribed are fetched, then the picker opens
        // A one-element array, because the lambda can capture only effectively final locals; the
        // intent found inside waitFor is stored here.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The request is stored the moment it is found, since the picker opens only after the
        // unsubscribed houses have been fetched.
        waitFor(() -> (asked[0] = shadowOf(subscriptions).getNextStartedActivityForResult()) != null);
        assertEquals(AddSubscribeCompany.class.getName(), asked[0].intent.getComponent().getClassName());

        AddSubscribeCompany picker = Robolectric.buildActivity(AddSubscribeCompany.class, asked[0].intent).setup().get();
        ListView offered = ((LettersOverlayListView) picker.findViewById(R.id.company_listview)).getmOverlayListView();
        List<String> names = new ArrayList<>();
        for (Object item : items(offered)) names.add(((SubcribeComanySortModel) item).getDisplayName());
        // Nothing is subscribed yet, so all four houses are offered, by full name.
        assertEquals(asList("海上艺术品拍卖有限公司", "京华拍卖有限公司", "西湖拍卖有限公司", "香江国际拍卖有限公司"), names);
        // Positions 1 and 3 after the headers pick "京华拍卖有限公司" and "香江国际拍卖有限公司".
        for (int i : new int[] {1, 3}) {
            int position = offered.getHeaderViewsCount() + i;
            offered.performItemClick(null, position, offered.getItemIdAtPosition(position));
        }
        picker.findViewById(R.id.tvAddArt).performClick();
        assertTrue(picker.isFinishing());
        // Passes the picker's result back to the subscriptions screen, which subscribes the chosen
        // houses on the server.
        shadowOf(subscriptions).receiveResult(asked[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new labels come in the picker's order, ahead of the add label.
        assertEquals(asList("京华拍卖有限公司", "香江国际拍卖有限公司", "添加"), labels(mine));

        // A second screen reads the subscriptions fresh from the server.
        SubscribeActivity again = subscriptions();
        again.findViewById(R.id.rgTabs).findViewWithTag("fragment_subscribe_company").performClick();
        ViewGroup held = subscribed(again, CompanySubscribeFragment.class);
        waitFor(() -> labels(held).equals(asList("京华拍卖有限公司", "香江国际拍卖有限公司", "添加")));
    }
}
