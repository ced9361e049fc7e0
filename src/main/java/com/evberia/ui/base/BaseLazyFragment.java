/*
 * Turns the separate visibility signals a fragment gets inside a ViewPager or a show/hide
 * transaction into four hooks: onFirstUserVisible, onUserVisible, onFirstUserInvisible and
 * onUserInvisible. The signals are setUserVisibleHint, onHiddenChanged, onResume and onPause.
 * isFirstVisible and isFirstInvisible make each first hook fire at most once per instance; after
 * that the plain hook is used. The default hooks only log, and subclasses override them.
 */
package com.evberia.ui.base;

import android.os.Bundle;

import com.evberia.utils.Logger;

/**
 * 解决ViewPager+Fragment结合使用出现的状态错乱问题
 */

public abstract class BaseLazyFragment extends BaseFragment {
    private static final String TAG = BaseLazyFragment.class.getSimpleName();
    /**
     * Set by the first setUserVisibleHint call or by onActivityCreated, whichever comes first;
     * until then setUserVisibleHint reports nothing.
     */
    private boolean isPrepared = false;//视图是否初始化
    private boolean isFirstVisible = true;//是否第一次可见
    private boolean isFirstInvisible = true;//是否第一次不可见

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.logInfo("life", getClass().getSimpleName() + "==sonActivityCreated==isPrepared：" + isPrepared);
        isPrepared = true;//视图已经初始化了
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.logInfo("life", getClass().getSimpleName() + "==onHiddenChanged==isPrepared：" + isPrepared + "=====hidden:" + hidden + "===isFirstVisible:" + isFirstVisible);
        Logger.logInfo("life", getClass().getSimpleName() + "==onHiddenChanged==getUserVisibleHint：" + getUserVisibleHint() + "=====isAdded:" + isAdded() + "===isFirstVisible:" + isFirstVisible);

        // Show and hide are both ignored unless this is the current ViewPager page and the
        // fragment is added.
        if (getUserVisibleHint() && isAdded()) {
            if (!hidden) {//view显示
                if (isFirstVisible) {
                    isFirstVisible = false;
                    onFirstUserVisible();
                } else {
                    onUserVisible();
                }
            } else {//view被隐藏
                if (isFirstInvisible) {
                    isFirstInvisible = false;
                    onFirstUserInvisible();
                } else {
                    onUserInvisible();
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause always reports onUserInvisible, never the first-invisible hook, and leaves
        // isFirstInvisible unchanged.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo("life", getClass().getSimpleName() + "==sonResume==isPrepared：" + isPrepared + "==getUserVisibleHint():" + getUserVisibleHint());
        Logger.logInfo("life", getClass().getSimpleName() + "==isAdded:" + isAdded() + "==!isHidden():" + !isHidden());
        // Resume counts as visible only for the current, added, non-hidden page. Example: the
        // first resume of page 0 fires onFirstUserVisible, and coming back from another activity
        // later fires onUserVisible.
        if (getUserVisibleHint() && isAdded() && !isHidden()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.logInfo("life", getClass().getSimpleName() + "==setUserVisibleHint==isPrepared：" + isPrepared + "=====isVisibleToUser:" + isVisibleToUser + "===isFirstVisible:" + isFirstVisible);
        // The first hint only marks the fragment prepared; its visibility is not reported.
        // Example: a ViewPager page that gets setUserVisibleHint(true) before onActivityCreated
        // gets its first visible hook from onResume.
        if (!isPrepared) {
            isPrepared = true;
        } else if (isAdded() && !isHidden()) {
            if (isVisibleToUser) {
                if (isFirstVisible) {
                    isFirstVisible = false;
                    onFirstUserVisible();
                } else {
                    onUserVisible();
                }
            } else {
                if (isFirstInvisible) {
                    isFirstInvisible = false;
                    onFirstUserInvisible();
                } else {
                    onUserInvisible();
                }
            }
        }
    }

    /**
     * Stays true until the first visible hook has fired.
     */
    public boolean isFirstVisible() {
        return isFirstVisible;
    }

    public void onFirstUserVisible() {
        Logger.logInfo("life", getClass().getSimpleName() + "==onFirstUserVisible");
    }

    public void onFirstUserInvisible() {
        Logger.logInfo("life", getClass().getSimpleName() + "==onFirstUserInvisible");
    }

    public void onUserVisible() {
        Logger.logInfo("life", getClass().getSimpleName() + "==onUserVisible");
    }

    public void onUserInvisible() {
        Logger.logInfo("life", getClass().getSimpleName() + "==onUserInvisible");
    }
}
