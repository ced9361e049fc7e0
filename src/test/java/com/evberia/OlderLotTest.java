/*
 * Drives the older lot, art-detail, note and price-reminder screens under Robolectric and checks
 * what each screen shows from the server behind ApiClient. Each test builds a screen with setup()
 * and then polls with waitFor, which runs the main looper until the asynchronous answers reach the
 * views. A click does not open the next screen by itself: the test reads the intent that the click
 * started from the activity's shadow and builds the target screen from that intent. Results
 * between screens built this way are handed back with receiveResult. The row helpers read rows
 * through the wrapped adapter, so the refresh header and load-more footer do not shift row
 * indices. The note and reminder tests sign in first with a blocking login call.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.AddNoteActivity;
import com.evberia.ac.ArtDetailActivity;
import com.evberia.ac.ArtDetailNetActivity;
import com.evberia.ac.ArtNoteActivity;
import com.evberia.ac.ArtPriceRemindActivity;
import com.evberia.ac.EditNoteActivity;
import com.evberia.ac.LotActivity;
import com.evberia.ac.LotClassificationActivity;
import com.evberia.ac.LotListActivity;
import com.evberia.ac.LotRecommendActivity;
import com.evberia.ac.MyNoteActivity;
import com.evberia.bean.ArtListBean;
import com.evberia.net.ApiClient;
import com.evberia.utils.UserInfoMapper;
import com.evberia.view.SelectTabView2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older version's lots, art detail, notes and price reminders, started by intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OlderLotTest {

    /**
     * Polls the condition for up to 5000 ms of wall time. Each round runs 50 ms of the main
     * looper's scheduled work and then sleeps 20 ms, so answers from background threads can be
     * posted before the next check. If the condition is already true, the body never runs.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // The assignment inside the loop test keeps the value that ended the loop, so the
        // assertion below judges that same result rather than evaluating the condition again; a
        // timeout leaves it false.
        for (long t0 = System.currentTimeMillis(); !(ok = done.getAsBoolean()) && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    private static void signIn() {
        // toBlocking().single() waits for the login call's one emission and fails if there is none
        // or more than one. The saved user is what later screens read as the signed-in account.
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
    }

    /** The list's own rows (without its refresh header and load-more footer); null before it has an adapter. */
    private static ListAdapter rows(ListView list) {
        // A list with header or footer views wraps its adapter in a HeaderViewListAdapter, whose
        // positions count those extra views; unwrapping makes index 0 the first data row.
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static int count(ListView list) {
        // Returns -1 rather than throwing while there is no adapter, so a waitFor condition such
        // as count == 3 simply stays false until data arrives. rows is evaluated twice; both calls
        // read the same adapter.
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row view with no recycled view, not the child shown on screen. A click on
        // it reaches only listeners set on that view, never the ListView's item click listener.
        return rows(list).getView(i, null, list);
    }

    /**
     * Assumes the id names a TextView in the row; a missing id throws a NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> texts(ListView list, int id) {
        List<String> l = new ArrayList<>();
        // When the list has no adapter yet, count is -1 and the loop does not run, so the result
        // is an empty list.
        for (int i = 0; i < count(list); i++) l.add(text(row(list, i), id));
        return l;
    }

    @Test
    public void theLotClassesLeadToAClassLotListFromTheServer() throws Exception {
        LotActivity lots = Robolectric.buildActivity(LotActivity.class).setup().get();
        ListView classes = lots.findViewById(R.id.innerList);
        // The class list fills asynchronously, so the test waits for its three rows before reading
        // their texts.
        waitFor(() -> count(classes) == 3);
        assertEquals(List.of("中国书画", "瓷器玉器", "杂项"), texts(classes, R.id.item_lot_tv));

        row(classes, 0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next one started or null.
        Intent open = shadowOf(lots).getNextStartedActivity();
        assertEquals(LotClassificationActivity.class.getName(), open.getComponent().getClassName());
        // Building the screen from the captured intent carries the clicked class's extras into it,
        // just as a real start would.
        LotClassificationActivity subs = Robolectric.buildActivity(LotClassificationActivity.class, open).setup().get();
        ListView subList = subs.findViewById(R.id.plv_news_list);
        // Read without waiting: the sub-classes must already be in the list once setup() returns.
        assertEquals(List.of("古代书画", "近现代书画"), texts(subList, R.id.item_lot_tv));

        row(subList, 0).performClick();
        open = shadowOf(subs).getNextStartedActivity();
        assertEquals(LotListActivity.class.getName(), open.getComponent().getClassName());
        LotListActivity list = Robolectric.buildActivity(LotListActivity.class, open).setup().get();
        // The lots are shown by a fragment whose list may not exist yet, so lotRows yields -1
        // until it does.
        waitFor(() -> lotRows(list) > 0);
        ListView lotRows = list.findViewById(R.id.plv_data_list);
        // the class's lots still in preview, soonest first
        assertEquals(List.of("元 佚名 松下高士图", "明 文徵明 山水图 立轴", "清 王翚 溪山行旅图 手卷"), texts(lotRows, R.id.tvArtName));
        // Every row of this class is in preview, which is what puts them in this default tab.
        assertEquals(List.of("预展", "预展", "预展"), texts(lotRows, R.id.tvArtStatus));
    }

    /** The rows of the lot list's fragment, or -1 before it shows any. */
    private static int lotRows(LotListActivity list) {
        // findViewById returns null until the fragment's view is attached to the activity.
        ListView rows = list.findViewById(R.id.plv_data_list);
        return rows == null ? -1 : count(rows);
    }

    @Test
    public void theResultsTabListsTheClassEndedLots() throws Exception {
        // Starts the list directly with a class code and keyword, the extras a sub-class click
        // passes.
        Intent open = new Intent().putExtra("ClassCode", "C12").putExtra("keyword", "近现代书画");
        LotListActivity list = Robolectric.buildActivity(LotListActivity.class, open).setup().get();
        // The default tab shows one lot for this class; switching to the second tab tag must
        // replace it with the class's two ended lots.
        waitFor(() -> lotRows(list) == 1);
        ((SelectTabView2) list.findViewById(R.id.rgTabs)).checkByTag(LotListActivity.tabTags[1]);
        waitFor(() -> lotRows(list) == 2);
        assertEquals(List.of("徐悲鸿 奔马图 立轴", "齐白石 虾趣图 镜心"), texts(list.findViewById(R.id.plv_data_list), R.id.tvArtName));
    }

    @Test
    public void recommendedLotsPageFollowTheClassTabAndOpenInTheDetailPager() throws Exception {
        LotRecommendActivity recommend = Robolectric.buildActivity(LotRecommendActivity.class).setup().get();
        ListView list = recommend.findViewById(R.id.innerList);
        // Six rows make up the first page.
        waitFor(() -> count(list) == 6);
        LinearLayout tabs = recommend.findViewById(R.id.mRadioGroup_content);
        // The tab strip holds four child views, and the third one is clicked below.
        assertEquals(4, tabs.getChildCount());
        // the end of the list reached: the second page follows the first
        ((AbsListView.OnScrollListener) list).onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // With nine rows and nine distinct titles, the second page was appended to the first
        // without repeating any row.
        waitFor(() -> count(list) >= 9);
        Set<String> all = new HashSet<>(texts(list, R.id.tvTitle));
        assertEquals(9, count(list));
        assertEquals(9, all.size());

        tabs.getChildAt(2).performClick(); // 瓷器玉器
        // Choosing a class tab replaces the rows with that class's four lots.
        waitFor(() -> count(list) == 4);
        List<String> porcelain = texts(list, R.id.tvTitle);
        assertEquals(Set.of("清乾隆 青花缠枝莲纹梅瓶", "清 白玉雕福寿如意", "宋 龙泉窑粉青釉弦纹瓶", "明 青花花卉纹碗"), new HashSet<>(porcelain));

        // Adds the header count so the click lands on data row 1, the second lot, whose title
        // porcelain.get(1) is checked at the end.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
        Intent open = shadowOf(recommend).getNextStartedActivity();
        assertEquals(ArtDetailActivity.class.getName(), open.getComponent().getClassName());
        ArtDetailActivity detail = Robolectric.buildActivity(ArtDetailActivity.class, open).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // The pager pages through the four rows of the chosen tab and opens on the clicked one,
        // index 1.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The detail screen already sets selectPosition 1 as its result, telling the list which
        // item was last shown.
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("selectPosition", -1));
        // Pager pages load their detail asynchronously, so the test waits until some fragment
        // shows the clicked lot's name.
        waitFor(() -> shownNames(detail).contains(porcelain.get(1)));
    }

    /**
     * Reads tvArtName from each fragment whose view exists. Fragments without a view are skipped,
     * so only created pager pages count.
     */
    private static List<String> shownNames(ArtDetailActivity detail) {
        List<String> names = new ArrayList<>();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) names.add(text(f.getView(), R.id.tvArtName));
        }
        return names;
    }

    @Test
    public void artDetailByCodeShowsThatArt() throws Exception {
        // The bean carries only an art code; the screen must fetch the name and lot number itself.
        ArtListBean art = new ArtListBean();
        art.setArtCode("A05");
        ArtDetailNetActivity detail = Robolectric.buildActivity(ArtDetailNetActivity.class,
                new Intent().putExtra("artListBean", art)).setup().get();
        // The detail fragment is added to frame_container only after the fetch answers, so the
        // test waits for it before reading its view.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null);
        View page = detail.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        assertEquals("齐白石 虾趣图 镜心", text(page, R.id.tvArtName));
        assertEquals("Lot 301", text(page, R.id.tvArtLot));
        // The loading view is hidden once the detail is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void aNoteAddedToAnArtIsListedInMyNotesEditedAndThenDeleted() throws Exception {
        // Adding, listing and deleting notes need a signed-in user.
        signIn();
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class, new Intent().putExtra("ArtCode", "A05")).setup().get();
        add.findViewById(R.id.tvAdd).performClick(); // an empty note: the server's refusal is shown
        waitFor(() -> "请输入笔记内容".equals(ShadowToast.getTextOfLatestToast()));
        // A refused note leaves the screen open so the user can type.
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.etNote)).setText("笔墨简练，值得关注");
        ((EditText) add.findViewById(R.id.etPrice)).setText("300万");
        add.findViewById(R.id.tvAdd).performClick();
        // A successful add closes the screen; finishing is the sign that the server answered.
        waitFor(add::isFinishing);
        assertEquals("添加笔记成功", ShadowToast.getTextOfLatestToast());
        // Result code 20 with isAdd true is what the screen hands back to the screen that started
        // it.
        assertEquals(20, shadowOf(add).getResultCode());
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("isAdd", false));

        MyNoteActivity mine = Robolectric.buildActivity(MyNoteActivity.class).setup().get();
        ListView arts = mine.findViewById(R.id.plv_data_list);
        // My notes lists each noted art once; only A05 has a note.
        waitFor(() -> count(arts) == 1);
        View noted = row(arts, 0);
        assertEquals("齐白石 虾趣图 镜心", text(noted, R.id.tvArtName));
        assertEquals("笔墨简练，值得关注", text(noted, R.id.tvNoteContent));

        noted.findViewById(R.id.tvShowNotes).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(ArtNoteActivity.class.getName(), open.getComponent().getClassName());
        ArtNoteActivity notes = Robolectric.buildActivity(ArtNoteActivity.class, open).setup().get();
        ListView noteRows = notes.findViewById(R.id.plv_data_list);
        waitFor(() -> count(noteRows) == 1);
        assertEquals("笔墨简练，值得关注", text(row(noteRows, 0), R.id.tvNoteContent));
        // The price is shown with its label prepended to the typed "300万".
        assertEquals("心理价位：300万", text(row(noteRows, 0), R.id.tvNotePrice));

        row(noteRows, 0).findViewById(R.id.tvNoteEdit).performClick();
        Intent editing = shadowOf(notes).getNextStartedActivity();
        EditNoteActivity edit = Robolectric.buildActivity(EditNoteActivity.class, editing).setup().get();
        ((EditText) edit.findViewById(R.id.etNote)).setText("留意成交价");
        edit.findViewById(R.id.tvAdd).performClick();
        waitFor(edit::isFinishing);
        // The notes screen and the edit screen were built separately, so the edit result is handed
        // back by hand; on receiving it the notes list reloads.
        shadowOf(notes).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Waits for both the reload and the new text, since the row count stays 1 throughout.
        waitFor(() -> count(noteRows) == 1 && "留意成交价".equals(text(row(noteRows, 0), R.id.tvNoteContent)));

        row(noteRows, 0).findViewById(R.id.tvNoteDelete).performClick();
        // Checked without waiting: the row leaves the list at once, before the server's answer
        // brings the toast.
        assertEquals(0, count(noteRows));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        notes.finish();
        // Hands the notes screen's result back to my notes, which then drops the art that no
        // longer has a note.
        shadowOf(mine).receiveResult(open, shadowOf(notes).getResultCode(), shadowOf(notes).getResultIntent());
        waitFor(() -> count(arts) == 0);
    }

    @Test
    public void aListedPriceReminderIsDeleted() throws Exception {
        signIn();
        ArtPriceRemindActivity reminds = Robolectric.buildActivity(ArtPriceRemindActivity.class).setup().get();
        ListView list = reminds.findViewById(R.id.plv_data_list);
        // The signed-in user has four reminders on the server.
        waitFor(() -> count(list) == 4);
        assertEquals("明 文徵明 山水图 立轴", text(row(list, 0), R.id.tvArtName));

        row(list, 0).findViewById(R.id.tvRemindDelete).performClick();
        // The row is removed locally at once, before the server confirms.
        assertEquals(3, count(list));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new screen fetches the reminders again, so three rows there show that the server
        // removed the reminder too.
        ListView again = Robolectric.buildActivity(ArtPriceRemindActivity.class).setup().get().findViewById(R.id.plv_data_list);
        waitFor(() -> count(again) == 3);
        assertFalse(texts(again, R.id.tvArtName).contains("明 文徵明 山水图 立轴"));
    }
}
