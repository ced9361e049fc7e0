/*
 * Full-screen pager of large images, opened with a start index and a list of image strings taken
 * from the launching intent. onCreate reads both values, builds a four-thread pool, wires the
 * close and download buttons, sets the "n/total" counter and then fills the pager with one
 * fragment per string. Static helpers let other classes reach the app context and the executor,
 * and move the current position. A LoadImageEvent reports the result of a save on the main thread,
 * and the activity answers it with a media scan and a message.
 */
package com.evberia.art;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.adapter.FragmentListPagerAdapter;
import com.evberia.app.MyApp;
import com.evberia.event.LoadImageEvent;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.view.LazyPageChangeListener;
import com.evberia.view.LazyViewPager;
import com.evberia.view.MyTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public final class ArtDetailLargeImageActivity extends BaseActivity {
    /**
     * Keyed by boxed view id. A null lookup result is stored, but get then returns null, so that
     * id is searched again on the next call.
     */
    private HashMap viewCache;

    // Looks up views by id once and keeps them for later calls.
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Returns the list field itself, which is null until onCreate has read the intent.
     */
    public final ArrayList<String> getImageList() {
        return this.imageList;
    }

    /**
     * Zero-based index of the page in view. It starts from the intent's "position" extra, which
     * defaults to 0.
     */
    private int position;
    /**
     * One string per page, each handed to its fragment under "listBean". It must be non-null:
     * updateCounter and initPager throw NullPointerException otherwise.
     */
    private ArrayList<String> imageList;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Cleared and refilled by initPager, then passed to the pager adapter.
     */
    private ArrayList<BaseLazyFragment> fragments = new ArrayList();
    private ExecutorService executor;
    /**
     * Created at construction with a reference to this activity. The pager gets it only at the end
     * of initPager.
     */
    private LazyPageChangeListener pageListener = new LargeImagePageListener(this);

    /**
     * Static accessor for the base class's app field, for use by classes outside this activity.
     */
    public static final MyApp getAppContext(ArtDetailLargeImageActivity activity) {
        return activity.app;
    }

    /**
     * Static bridge to the private updateCounter. It changes the label only, not the stored
     * position.
     */
    public static final void refreshCounter(ArtDetailLargeImageActivity activity, int position) {
        activity.updateCounter(position);
    }

    /**
     * Keeps the current position in step with the selected page, so the download saves the image
     * shown, and refreshes the counter.
     */
    public static final void updatePosition(ArtDetailLargeImageActivity activity, int position) {
        activity.position = position;
        refreshCounter(activity, position);
    }

    /**
     * Null before onCreate has built the pool.
     */
    public static final ExecutorService getExecutor(ArtDetailLargeImageActivity activity) {
        return activity.executor;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_detail_large_image);
        // The index is not range-checked; the counter text and the pager's start page both come
        // straight from it.
        this.position = getIntent().getIntExtra("position", 0);
        this.imageList = getIntent().getStringArrayListExtra("mLargeImageList");
        // Four worker threads, created per activity and reached by helper classes through
        // getExecutor. Idle threads end after a minute, so a closed viewer leaves none behind
        // while a save still in flight can finish.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
        initListeners();
        // This is needed here because initPager selects the start page before it attaches the page
        // listener, so that first selection never reaches the listener.
        updateCounter(this.position);
        initPager();
    }

    /**
     * A null event is ignored. Success and failure each show a string resource as a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(LoadImageEvent event) {
        if (event != null) {
            if (event.isLoadSuccess) {
                // On success, a media-scanner broadcast is sent for the saved file so the system
                // indexes it, and the path is appended to the success text.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
                        .fromFile(new File(event.path))));
                showMessage(getResources().getString(R.string.download_image_success) + event.path);
            } else {
                showMessage(getResources().getString(R.string.download_image_fail));
            }
        }
    }

    private final void updateCounter(int position) {
        MyTextView counterView = (MyTextView) getCachedView(R.id.tvLargeArtNum);
        if (counterView == null) {
            throw new NullPointerException();
        }
        // The index is zero-based and the label one-based. Example: position 0 with 12 images
        // gives "1/12", and position 11 gives "12/12".
        StringBuilder append = new StringBuilder().append(String
                .valueOf(position + 1)).append("/");
        if (this.imageList == null) {
            throw new NullPointerException();
        }
        counterView.setText((CharSequence) append.append(this.imageList.size())
                .toString());
    }

    private final void initListeners() {
        addToolbarView((Toolbar) getCachedView(R.id.toolbar), R.layout.view_toolbar_large_image);
        // Each button acts on the first click in any one-second window, drops its subscription
        // when the activity is destroyed, and is handled on the main thread.
        RxView.clicks((ImageView) getCachedView(R.id.ivClose))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishActivityCallback(this));
        // Same throttle, lifetime and thread as the close button. The handler is given this
        // activity.
        RxView.clicks((ImageView) getCachedView(R.id.ivDownload))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadLargeImageCallback(this));
    }

    /**
     * Builds one ArtDetailLargeImageFragment per image string in list order, so page index equals
     * list index.
     */
    private final void initPager() {
        this.fragments.clear();
        if (this.imageList == null) {
            throw new NullPointerException();
        }
        int i = 0;
        // k is the last index. An empty list gives k = -1, so the loop is skipped and the pager
        // has no pages. With three images the loop runs for i = 0, 1 and 2 and breaks when i
        // equals k.
        int k = this.imageList.size() - 1;
        if (i <= k) {
            for (; ; ) {
                Bundle bundle = new Bundle();
                if (this.imageList == null) {
                    throw new NullPointerException();
                }
                bundle.putString("listBean", (String) this.imageList.get(i));
                ArtDetailLargeImageFragment fragment = new ArtDetailLargeImageFragment();
                fragment.setArguments(bundle);
                this.fragments.add(fragment);
                if (i == k) {
                    break;
                }
                i += 1;
            }
        }
        LazyViewPager pager = (LazyViewPager) getCachedView(R.id.vpArtLarge);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ArrayList fragmentList = this.fragments;
        this.pagerAdapter = new FragmentListPagerAdapter(supportFragmentManager, fragmentList);
        // After the adapter is set, the pager keeps one page on each side, jumps to position, and
        // only then receives the page listener.
        pager.setAdapter((PagerAdapter) this.pagerAdapter);
        ((LazyViewPager) getCachedView(R.id.vpArtLarge)).setOffscreenPageLimit(1);
        ((LazyViewPager) getCachedView(R.id.vpArtLarge)).setCurrentItem(this.position);
        ((LazyViewPager) getCachedView(R.id.vpArtLarge)).setOnPageChangeListener(this
                .pageListener);
    }
}
