/*
 * Hosts the app's three bottom tabs as fragments in one container and switches between them by
 * hiding all but one. tabKeyFromIndex and tabIndexFromKey tie together the tab index, the fragment
 * tag and the tab key. showTab records the visible key in currentTab, which is saved across
 * recreation. Event-bus handlers open the left drawer, show or hide the tab bar, show push
 * messages and animate a cover toward the second tab. Back presses close overlays first; otherwise
 * a second press within two seconds kills the process.
 */
package com.evberia.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.Welbevel.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.event.CenterFragmentEvent;
import com.evberia.event.FinishEvent;
import com.evberia.event.MainPauseEvent;
import com.evberia.event.MainResumeEvent;
import com.evberia.event.MainTabLayoutEvent;
import com.evberia.event.PushMessageEvent;
import com.evberia.event.UserInfoEvent;
import com.evberia.find.MainFindFragment;
import com.evberia.home.MainHomeFragment;
import com.evberia.model.PushMessage;
import com.evberia.model.TabEntity;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.myTulu.MainMyTuluFragment;
import com.evberia.net.ApiClient;
import com.evberia.push.PushDialogHandler;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.utils.Logger;
import com.evberia.utils.StorageDirs;
import com.evberia.utils.VersionFetcher;
import com.flyco.tablayout.CommonTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;

import ezy.boost.update.UpdateManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    @Bind({R.id.fl_container})
    FrameLayout flContainer;
    @Bind(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @Bind(R.id.rl_content_frame)
    RelativeLayout rlContentFrame;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private FragmentManager fragmentManager;

    private MainHomeFragment homeFragment;

    MainMyTuluFragment myTuluFragment;

    private MainFindFragment findFragment;

    private PushDialogHandler pushHandler;

    /**
     * Key of the fragment last shown by showTab. After a fresh start it stays null until showTab
     * first runs, and both tabIndexFromKey and showTab treat null as home.
     */
    String currentTab;

    /**
     * The tab order here matches the icon arrays and the index mapping: 0 is home, 1 is my, 2 is
     * find.
     */
    private final String[] tabTitles = {"\u62cd\u5356\u6570\u636e", "\u6211\u7684\u56fe\u5f55", "\u53d1\u73b0"};
    private int tabIconsSelected[] = {R.drawable.tab_home_selected, R.drawable.tab_tulu_selected, R.drawable.tab_find_selected};
    private int tabIconsUnselected[] = {R.drawable.tab_home_unselected, R.drawable.tab_tulu_unselected, R.drawable.tab_find_unselected};

    /**
     * Maps a tab position to its fragment tag; any position other than 0, 1 or 2 falls back to
     * home.
     */
    String tabKeyFromIndex(int index) {
        return index == 0 ? "home" : 2 == index ? "find" : 1 == index ? "my" : "home";
    }

    /**
     * Draws the item's cover in a new full-screen, transparent, non-focusable window at ix and iy
     * minus the 134 dp cover height. It then animates the cover toward the second tab while
     * shrinking it to 30 percent and fading it to 80 percent opacity.
     */
    private void playJoinTuluAnimation(int ix, int iy, int x, int y, ArtItemInfo info) {
        FrameLayout view = new FrameLayout(app);

        RoundedImageView roundedImageView = new RoundedImageView(this, null, R.style.JoinTuluCoverStyle);
        roundedImageView.setLayoutParams(new FrameLayout.LayoutParams(AndroidUtils.dpToPx(app, 100.0F), AndroidUtils.dpToPx(app, 134.0F)));
        roundedImageView.setX(ix);
        roundedImageView.setY(iy - AndroidUtils.dpToPx(app, 134.0F));
        ImageLoader.loadImage(this, info.getCoverPic(), roundedImageView);

        view.addView(roundedImageView);

        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSPARENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.alpha = 1.0f;

        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        windowManager.addView(view, params);

        // The end point is offset left and up by the second tab's title size and by the image's
        // own size. Example: x 600 with a 120 px wide title and a 300 px wide image gives finalX
        // 180.
        int finalX = x - tabLayout.getTitleView(1).getWidth() - roundedImageView.getWidth();
        int finalY = y - tabLayout.getTitleView(1).getHeight() - roundedImageView.getHeight();

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(roundedImageView,
                PropertyValuesHolder.ofFloat("translationX", ix, finalX),
                PropertyValuesHolder.ofFloat("translationY", iy, finalY),
                PropertyValuesHolder.ofFloat("alpha",1.0F,0.8F),
                PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.3F),
                PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.3F));
        objectAnimator.setDuration(600);
        objectAnimator.start();
        // The overlay is handed to RemoveViewRunnable 700 ms later, 100 ms after the 600 ms
        // animation ends.
        view.postDelayed(new RemoveViewRunnable(this,windowManager, view), 700);
    }

    /**
     * Inverse of tabKeyFromIndex; an unknown or null key maps to 0.
     */
    int tabIndexFromKey(String key) {
        return "home".equals(key) ? 0 : ("find".equals(key) ? 2 : ("my".equals(key) ? 1 : 0));
    }

    private void selectTab(int position) {
        tabLayout.setCurrentTab(position);
        showTab(tabKeyFromIndex(position));
    }

    /**
     * While true, MainTabSelectListener reverts any tab tap to the current tab instead of
     * switching fragments.
     */
    boolean tabSelectLocked;

    private long lastBackPressTime = 0;

    public void handleBackExit() {
        // The first press, or one more than EXIT_DELAY after the last, only shows a toast and
        // starts a new window. A second press within that window posts FinishEvent and kills this
        // process. Example: presses at 5000 and 6800 ms are 1800 ms apart, so the second one
        // exits.
        if (System.currentTimeMillis() - lastBackPressTime > EXIT_DELAY) {
            Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
            if(!(toast instanceof Toast)) {
                toast.show();
            }else {
                VdsAgent.showToast((Toast) toast);
            }

            lastBackPressTime = System.currentTimeMillis();
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FinishEvent());
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onBackPressed() {
        // When the tab bar is hidden, back posts MainTabLayoutEvent type 3, which this class's own
        // handler ignores because it acts only on types 1 and 2. An open left drawer is closed
        // next, and only otherwise does the exit check run.
        if (tabLayout.getVisibility() == View.GONE) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MainTabLayoutEvent(3));
        } else if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            handleBackExit();
        }
    }

    public void showTab(String tab) {
        // A null key, as restored when no tab was ever shown, falls back to home.
        if (tab == null) {
            tab = "home";
        }
        // The left drawer can be swiped open only on the my tab; on every other tab it is locked
        // closed.
        if (tab.equals("my")) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        List fragments = new ArrayList();
        // Fragments that were not created, or not found after restore, are skipped.
        if (homeFragment != null) {
            fragments.add(homeFragment);
        }
        if (findFragment != null) {
            fragments.add(findFragment);
        }
        if (myTuluFragment != null) {
            fragments.add(myTuluFragment);
        }

        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            Fragment f = (Fragment) iterator.next();
            // The fragment whose tag equals the key is shown and every other one is hidden; a key
            // matching no tag leaves all of them hidden.
            if (tab.equals(f.getTag())) {
                if (!f.isHidden()) {
                    transaction.hide(f);
                }
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        transaction.commit();
        fragments.clear();
        currentTab = tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        ButterKnife.bind(this);
        // ButterKnife.bind has to run first so that drawerLayout and tabLayout are set before they
        // are used.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.fragmentManager = getSupportFragmentManager();
        // On a fresh start all three fragments are added under their tab keys with my and find
        // hidden, so home is the one left visible. After recreation the existing fragments are
        // found by tag and the saved tab is shown again.
        if (savedInstanceState == null) {
            homeFragment = new MainHomeFragment();
            findFragment = new MainFindFragment();
            myTuluFragment = new MainMyTuluFragment();
            this.fragmentManager.beginTransaction()
                    .add(R.id.fl_container, myTuluFragment, "my")
                    .hide(myTuluFragment)
                    .add(R.id.fl_container, findFragment, "find")
                    .hide(findFragment)
                    .add(R.id.fl_container, homeFragment, "home")
                    .commit();
        } else {

            currentTab = savedInstanceState.getString("currentTab");
            homeFragment = (MainHomeFragment) fragmentManager.findFragmentByTag("home");
            myTuluFragment = (MainMyTuluFragment) fragmentManager.findFragmentByTag("my");
            findFragment = (MainFindFragment) fragmentManager.findFragmentByTag("find");
            showTab(currentTab);
        }

        // Tab entities are built from the parallel title and icon arrays in the same index order
        // that tabKeyFromIndex uses.
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>(3);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsUnselected[i]));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new MainTabSelectListener(this));
        tabLayout.postDelayed(new MainActivityNoopRunnable(this), 100);
        pushHandler = new PushDialogHandler(this);
        // The update check downloads into a cache directory from StorageDirs, and VersionFetcher
        // is given the API client's headers.
        String toluCache = StorageDirs.getExternalOrCacheDir(app, "/artron/tulu/cache").toString();
        // 版本检测库
        UpdateManager.create(this)
                .setChecker(new VersionFetcher(ApiClient.loadHeaders()))
                .setDownloadPath(toluCache)
                .check();


        // A push message passed in the launching intent is shown once at creation with the flag
        // true; messages arriving later by event pass false.
        Serializable pushMsg = getIntent().getSerializableExtra("PushMessage");
        if (pushMsg != null && pushMsg instanceof PushMessage) {
            PushMessage message = (PushMessage) pushMsg;
            pushHandler.showMessage(message, true);
        }

        drawerLayout.addDrawerListener(new MainDrawerListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CenterFragmentEvent event) {
        // Opens the left drawer and then posts UserInfoEvent.
        if (event != null) {
            drawerLayout.openDrawer(Gravity.LEFT);
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainTabLayoutEvent event) {

        if (event != null) {
            if (event.openType == 1) {
                tabLayout.setVisibility(View.VISIBLE);
            } else if (event.openType == 2) {
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushMessageEvent event) {
        if (event.pushMessage != null) {
            pushHandler.showMessage(event.pushMessage, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArtJoinTuluEvent event) {
        // Events without a start location are ignored. The animation runs from the event's screen
        // location to the on-screen position of the second tab's title view.
        if (event != null && event.fromlocation != null) {
            int[] loc = event.fromlocation;
            int[] locB = new int[2];
            View vB = tabLayout.getTitleView(1);
            vB.getLocationOnScreen(locB);
            playJoinTuluAnimation(loc[0], loc[1], locB[0], locB[1], event.artItemInfo);
        }
    }

    private static final int EXIT_DELAY = 2000;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.logInfo("test", "onSaveInstanceState");
        // Saves currentTab so onCreate can restore the visible fragment; a null value restores as
        // home.
        outState.putString("currentTab", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A new intent selects the tab at its currentPosition extra, defaulting to 0, which is
        // home.
        selectTab(intent.getIntExtra("currentPosition", 0));
    }


    @Override
    protected void onResume() {

        // Resume and pause are broadcast as MainResumeEvent and MainPauseEvent, each posted before
        // the superclass call.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainResumeEvent());
        super.onResume();
    }

    @Override
    protected void onPause() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainPauseEvent());
        super.onPause();
    }
}
