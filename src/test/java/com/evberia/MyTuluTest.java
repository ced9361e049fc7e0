/*
 * Runs the My Tulu tab of MainActivity under Robolectric against the service that
 * ApiClient.getService() returns. Each test seeds state with blocking service calls, usually
 * signing in and adding arts or folders, before it opens the screen, so the tab's first load
 * already sees that data. Requests finish off the main thread, so waits go through until or await,
 * which pump the main looper and sleep in real time until a condition holds. Checks read both the
 * UI, through adapters and laid-out rows, and the server again through server(). LocalCache and
 * the Crouton queue are static and outlive a test, so tests clear them where a leftover would
 * matter.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.app.LocalCache;
import com.evberia.art.ArtDetailActivity;
import com.evberia.art.remark.RemarkDialogFactory;
import com.evberia.art.remark.RemarkDialogFragment;
import com.evberia.login.LoginActivity;
import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.MyTuluDirsInfo;
import com.evberia.myTulu.MainMyTuluFragment;
import com.evberia.myTulu.folderDetail.FolderDetailActivity;
import com.evberia.myTulu.folderDetail.FolderDetailFragment;
import com.evberia.net.ApiClient;
import com.evberia.ui.activity.MainActivity;
import com.evberia.utils.UserInfoMapper;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** My Tulu: the signed-in user's folders and arts, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MyTuluTest {

    /**
     * Maps true to a non-null value and false to null, so a boolean condition shares await's 5
     * second limit and its failure.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        await(() -> done.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Runs the main looper (and real time, for the requests) until value gives non-null. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // The value is read once before any pumping, so a value that is already there comes back
        // without idling the looper.
        T v = value.get();
        // The limit uses the wall clock, not Robolectric's scheduler. Each pass advances looper
        // time by 50 ms and sleeps 20 ms of real time so request threads can post back. With at
        // least 20 ms per pass, there are at most about 250 passes.
        for (long t0 = System.currentTimeMillis(); v == null && System.currentTimeMillis() - t0 < 5000; v = value.get()) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // If the time ran out, v is still null and the test fails here.
        assertNotNull(v);
        return v;
    }

    /** The view of a list's row, laid out as on screen, or null. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView only creates and binds view holders during layout. Measuring at exactly
        // 1080 by 1920 pixels and laying out gives it a screen-sized area. Positions that fall
        // outside that area still give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The holder is null while the adapter has not loaded or the position is not laid out.
        // Returning null lets item retry the lookup.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static View item(RecyclerView list, int position) throws InterruptedException {
        // Because row measures and lays out again on each try, rows bound after a load show up on
        // a later poll.
        return await(() -> row(list, position));
    }

    private static void tab(ViewGroup tabs, int index) {
        // Walks down through groups that have exactly one ViewGroup child until it reaches the
        // group with several children, and treats that group as the tab strip. For example, if a
        // layout holds a single strip with two tabs, index 1 is the second tab.
        ViewGroup row = tabs;
        while (row.getChildCount() == 1 && row.getChildAt(0) instanceof ViewGroup) row = (ViewGroup) row.getChildAt(0);
        row.getChildAt(index).performClick();
        // Runs the work the click posted, such as a fragment switch, before the caller looks up
        // the fragment it shows.
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the latest confirmation dialog. */
    private static void confirm() throws InterruptedException {
        // Waits until a dialog is both showing and holds tv_dialog_negative. The tests that call
        // confirm then expect the delete to happen, so in these dialogs that id carries out the
        // action.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();
    }

    private static void signIn() {
        // Logs in through the same service the app uses. The saved login makes the screens treat
        // the user as signed in when they open.
        LoginInfo info = ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single();
        UserInfoMapper.saveLoginUser(info);
    }

    private static MyTuluDirsInfo server() {
        // Reads the current folders (getDirs) and loose arts (getDataList) straight from the
        // service, apart from any UI state. The arguments are passed as they stand.
        return ApiClient.getService().collectionsDirs(1, 0).toBlocking().single();
    }

    /** Starts the main screen on the "my" tab and waits for the first load. */
    private static MainMyTuluFragment openMyTulu() throws InterruptedException {
        // setup() takes the activity through create, start and resume. The idle lets work posted
        // during start-up run before the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Index 1 is the tab whose fragment is then found under the tag "my".
        tab(main.findViewById(R.id.tabLayout), 1);
        MainMyTuluFragment my = (MainMyTuluFragment) main.getSupportFragmentManager().findFragmentByTag("my");
        // Waits until the fragment has both its view and its item adapter, because every test
        // reads both.
        until(() -> my.getView() != null && my.getItemAdapter() != null);
        return my;
    }

    private static Fragment dialog(Fragment host, String tag) throws InterruptedException {
        // Dialogs live in the host's child fragment manager under a tag. The wait covers both the
        // fragment being added and its view existing, because callers call findViewById on it.
        until(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null
                && host.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static void typeAndConfirm(Fragment dialog, String name) {
        ((EditText) dialog.getView().findViewById(R.id.etFolderName)).setText(name);
        // Confirm is clicked straight after setText. The button's enabled state follows the text,
        // as anEmptyFolderNameIsRefused shows.
        dialog.getView().findViewById(R.id.tvConfirm).performClick();
    }

    private static String folderRow(ListView list, int i) {
        // Builds a fresh row from the adapter instead of reading the on-screen child, so the
        // result follows the adapter's data even before the ListView lays out again. For example,
        // it gives "书画 0件": the name, a space, then the count label.
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.tvItemDir)).getText() + " " + ((TextView) v.findViewById(R.id.tvItemDirNum)).getText();
    }

    @Test
    public void createRenameMoveOpenAndDeleteAFolder() throws InterruptedException {
        signIn();
        // Adding A01 before the screen opens makes the first load show exactly one loose art.
        ApiClient.getService().add2ArtDir("A01").toBlocking().single();
        MainMyTuluFragment my = openMyTulu();
        RecyclerView arts = my.getView().findViewById(R.id.mRecyclerView);
        ListView folders = my.getView().findViewById(R.id.xListView);
        until(() -> my.getItemAdapter().getData().size() == 1);

        // new folder
        my.getView().findViewById(R.id.newFolder).performClick();
        // The new-folder dialog is found under the tag "newFolderDialog" and given the name "书画".
        typeAndConfirm(dialog(my, "newFolderDialog"), "书画");
        until(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 1);
        assertEquals("书画 0件", folderRow(folders, 0));

        // rename it
        folders.getAdapter().getView(0, null, folders).findViewById(R.id.tvRename).performClick();
        typeAndConfirm(dialog(my, "reNameFolderDialog"), "书画精选");
        // Waits for the server's copy first and the list second, because the list only changes
        // after the server has answered.
        until(() -> "书画精选".equals(server().getDirs().get(0).getName()));
        until(() -> folderRow(folders, 0).startsWith("书画精选"));

        // move the art into it from the art's row
        item(arts, 1).findViewById(R.id.iv_takepic).performClick();
        // The art sits at adapter position 1 of arts even though the data holds one item, so
        // position 0 is some other row. Tapping iv_takepic on it opens the move dialog.
        Fragment move = dialog(my, "moveFolderDialog");
        RecyclerView targets = move.getView().findViewById(R.id.mRecyclerView);
        // The folder just renamed is the only target, so it is row 0.
        assertEquals("书画精选", ((TextView) item(targets, 0).findViewById(R.id.tvItemDir)).getText().toString());
        item(targets, 0).findViewById(R.id.llItemDir).performClick();
        // A completed move both takes the art out of the loose list and raises the folder's count
        // from 0件 to 1件.
        until(() -> my.getItemAdapter().getData().isEmpty() && folderRow(folders, 0).equals("书画精选 1件"));
        // The server also no longer lists the art among the loose arts.
        assertTrue(server().getDataList().isEmpty());

        // the folder opens its detail with the art; the deal tab holds no unsold art
        folders.getAdapter().getView(0, null, folders).findViewById(R.id.llItemDir).performClick();
        // getNextStartedActivity gives null until the click has started something, so await polls
        // it.
        Intent open = await(() -> shadowOf(my.getActivity()).getNextStartedActivity());
        assertEquals(FolderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("书画精选", open.getStringExtra("name"));
        // Robolectric only records a start, so the detail activity is built here from the recorded
        // intent.
        FolderDetailActivity detail = Robolectric.buildActivity(FolderDetailActivity.class, open).setup().get();
        FolderDetailFragment all = (FolderDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("total");
        until(() -> all.getAdapter() != null && all.getAdapter().getData().size() == 1);
        RecyclerView inFolder = all.getView().findViewById(R.id.mRecyclerView);
        assertTrue(((TextView) item(inFolder, 0).findViewById(R.id.tvTitle)).getText().toString().contains("文徵明 山水图"));
        // Tab index 2 switches to the fragment tagged "deal". The wait also requires the "total"
        // fragment to be hidden and "deal" to be shown.
        tab(detail.findViewById(R.id.tabLayout), 2);
        FolderDetailFragment deal = (FolderDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("deal");
        until(() -> deal.getAdapter() != null && deal.getAdapter().getData().isEmpty() && !deal.isHidden() && all.isHidden());

        // delete the folder: its art goes back among the loose arts
        folders.getAdapter().getView(0, null, folders).findViewById(R.id.tvDetele).performClick();
        confirm();
        // Deleting the folder leaves no folder rows, and the art shows among the loose arts again.
        until(() -> folders.getAdapter().getCount() == 0 && my.getItemAdapter().getData().size() == 1);
        assertTrue(server().getDirs().isEmpty());
    }

    @Test
    public void aMoveThatFailsKeepsItsDialogOpenAndTheArtWhereItWas() throws InterruptedException {
        signIn();
        ApiClient.getService().add2ArtDir("A01").toBlocking().single();
        // The folder is made on the server before the screen opens. Its id comes back as a string
        // and is turned into an Integer for delDir.
        String dir = ApiClient.getService().createDir("书画").toBlocking().single().getData().getId();
        MainMyTuluFragment my = openMyTulu();
        RecyclerView arts = my.getView().findViewById(R.id.mRecyclerView);
        until(() -> my.getItemAdapter().getData().size() == 1);

        // the folder is deleted elsewhere before it is chosen: the server refuses the move
        item(arts, 1).findViewById(R.id.iv_takepic).performClick();
        DialogFragment move = (DialogFragment) dialog(my, "moveFolderDialog");
        // The folder is deleted after the move dialog has listed it, so the dialog still offers
        // it.
        ApiClient.getService().delDir(Integer.valueOf(dir)).toBlocking().single();
        // The Crouton queue is static. Without clearing it, a message left by an earlier test
        // would be shown before this one.
        Crouton.cancelAllCroutons();
        item(move.getView().findViewById(R.id.mRecyclerView), 0).findViewById(R.id.llItemDir).performClick();
        // The error text has to appear inside the move dialog's own view tree.
        until(() -> shows(move.getView(), "文件夹不存在"));
        // About 20 passes of 50 ms of looper time and at least 20 ms of real sleep each. This
        // gives any delayed dismissal or reload time to run before the checks below.
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20); }
        assertTrue(move.isAdded());
        // The art is still in the loose list because the move was refused.
        assertEquals(1, my.getItemAdapter().getData().size());
    }

    @Test
    public void anEmptyFolderNameIsRefused() throws InterruptedException {
        signIn();
        MainMyTuluFragment my = openMyTulu();
        my.getView().findViewById(R.id.newFolder).performClick();
        Fragment dialog = dialog(my, "newFolderDialog");
        TextView confirm = dialog.getView().findViewById(R.id.tvConfirm);
        EditText name = dialog.getView().findViewById(R.id.etFolderName);
        // With an empty field the hint shows and confirm starts disabled.
        assertEquals("请输入文件夹名称", name.getHint().toString());
        assertFalse(confirm.isEnabled());
        // blanks enable the button, but the trimmed name is empty: no folder is made
        typeAndConfirm(dialog, "   ");
        // The button is enabled by the raw text, spaces included.
        assertTrue(confirm.isEnabled());
        // Settles as in the failed move test, so a late create request would have reached the
        // server before the check.
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20); }
        assertTrue(dialog.isAdded());
        // No folder reached the server, so the trimmed empty name was not sent.
        assertTrue(server().getDirs().isEmpty());
        // emptied again, the button is off
        name.setText("");
        // The enabled state follows text changes at once, with no looper pass in between.
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void signedOutTheTabAsksForLogin() throws InterruptedException {
        LocalCache.clear(); // the cache is static: a sign-in of an earlier test stays in it
        // No sign-in here, so the tab opens signed out.
        MainMyTuluFragment my = openMyTulu();
        my.getView().findViewById(R.id.newFolder).performClick();
        // Tapping newFolder while signed out starts LoginActivity instead of opening the folder
        // dialog.
        Intent login = await(() -> shadowOf(my.getActivity()).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aRemarkOfAtMost200CharactersIsSavedAndShownOnTheItemWhichOpensTheDetail() throws InterruptedException {
        signIn();
        ApiClient.getService().add2ArtDir("A01").toBlocking().single();
        MainMyTuluFragment my = openMyTulu();
        RecyclerView arts = my.getView().findViewById(R.id.mRecyclerView);
        until(() -> my.getItemAdapter().getData().size() == 1);
        // Before any remark, the art's tv_mark tag is GONE.
        assertEquals(View.GONE, item(arts, 1).findViewById(R.id.tv_mark).getVisibility());

        // the remark dialog as the art detail makes it for an art without a remark
        RemarkDialogFragment remark = new RemarkDialogFactory(null).newInstance("A01", null, false);
        // The dialog is shown through the activity's fragment manager, not as a child of the My
        // Tulu fragment, so it is found by reference and not through the dialog helper.
        remark.show(my.getActivity().getSupportFragmentManager(), "remarkDialog");
        until(remark::isResumed);
        EditText text = remark.getView().findViewById(R.id.etRemark);
        View confirm = remark.getView().findViewById(R.id.tvConfirm);
        Crouton.cancelAllCroutons(); // the message queue is static: earlier tests' messages would go first
        // new char[201] holds 201 '\0' characters, and each becomes '字'. That is one character
        // over the 200 limit.
        text.setText(new String(new char[201]).replace('\0', '字'));
        confirm.performClick();
        // The length error shows inside the dialog, and the save below never reached the server,
        // whose remark flag is still 0.
        until(() -> shows(remark.getView(), my.getString(R.string.err_length_cannot_exceed)));
        assertTrue(remark.isAdded());
        assertEquals(0, server().getDataList().get(0).getDetail().isRemark());

        text.setText("  真迹，待复核  ");
        Thread.sleep(1100); // past the click's throttle, which counts real time
        confirm.performClick();
        until(() -> !remark.isAdded());
        // The server stored the text without its leading and trailing spaces, so the remark is
        // trimmed before it is saved.
        assertEquals("真迹，待复核", server().getDataList().get(0).getDetail().getRemark());

        // pulled to refresh, the item shows its remark tag; a tap opens the art detail
        my.onRefresh();
        until(() -> my.getItemAdapter().getData().get(0).getDetail().isRemark() == 1);
        // This uses row, which lays the list out again on every check, so the rebound row's
        // tv_mark is seen.
        until(() -> row(arts, 1).findViewById(R.id.tv_mark).getVisibility() == View.VISIBLE);
        item(arts, 1).findViewById(R.id.tv_favorite).performClick();
        // The started activity is looked up on the application's shadow, not on the fragment's
        // activity.
        Intent open = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ArtDetailActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void manageModeDeletesTheSelectedArts() throws InterruptedException {
        signIn();
        ApiClient.getService().add2ArtDir("A01").toBlocking().single();
        ApiClient.getService().add2ArtDir("A02").toBlocking().single();
        MainMyTuluFragment my = openMyTulu();
        RecyclerView arts = my.getView().findViewById(R.id.mRecyclerView);
        until(() -> my.getItemAdapter().getData().size() == 2);
        // tvRight switches to manage mode. The delete button inside llManager stays disabled until
        // an art is selected.
        my.getView().findViewById(R.id.tvRight).performClick();
        until(my::isEditMode);
        View delete = my.getView().findViewById(R.id.llManager).findViewById(R.id.tvDetele);
        assertFalse(delete.isEnabled());
        // In manage mode, tapping tv_favorite on the row at position 2 selects that art instead of
        // opening it.
        item(arts, 2).findViewById(R.id.tv_favorite).performClick();
        until(delete::isEnabled);
        delete.performClick();
        confirm();
        until(() -> !my.isEditMode() && my.getItemAdapter().getData().size() == 1);
        // A01 is left, so the row at position 2 was A02.
        assertEquals("A01", server().getDataList().get(0).getArtCode());
    }

    /**
     * A depth-first search of the view tree for a TextView whose text equals the given text
     * exactly. Partial matches don't count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
