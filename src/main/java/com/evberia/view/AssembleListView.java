/*
 * Wraps a pull-to-refresh list in a PullRefreshLayout. The constructor inflates a container
 * holding a Pull2RefreshListView and a line ImageView, adds it as a child, and leaves pull refresh
 * off until setCanRefresh(true). Most public methods forward to the inner list, so adapter,
 * load-more, click and scroll setup all act on it. Touch interception is limited so that the
 * refresh gesture starts only while the list shows its first row.
 */
package com.evberia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.listener.ScrollListener;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.prlayout.PullRefreshLayout;

public class AssembleListView extends PullRefreshLayout {

    private View container;

    private ImageView lineView;

    private Pull2RefreshListView listView;

    public AssembleListView(Context context) {
        this(context, null);
    }
    
    
    public AssembleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView() {
        // Inflated with this as parent so its layout params are generated, but not attached;
        // addView below attaches it.
        container = LayoutInflater.from(getContext()).inflate(
                R.layout.view_assmble_listview, this, false);
        listView = (Pull2RefreshListView) container
                .findViewById(R.id.innerList);
        lineView = (ImageView) container.findViewById(R.id.ivLine);
        addView(container);
        // Refreshing starts disabled, and setCanRefresh flips this same enabled flag.
        setEnabled(false);
        setRefreshStyle(4);
    }
    
    public void hideLine() {
        lineView.setVisibility(View.GONE);
    }
    
    public void setAutoLoadMore(boolean autoLoad) {
    	listView.setAutoLoadMore(autoLoad);
    }

    public void setCanRefresh(boolean canRefresh) {
        setEnabled(canRefresh);
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void completeLoadMore() {
        listView.loadMoreComplete();
    }

    public void setOnLoadListener(LoadListener loadListener) {
        listView.setOnLoadListener(loadListener);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        listView.setScrollListener(scrollListener);
    }

    public void setLineVisibility(int visibility) {
        lineView.setVisibility(visibility);
    }

    public void setOnItemClickListener(
            AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        listView.setCanLoadMore(canLoadMore);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int firstPosition = listView.getFirstVisiblePosition();
        Log.i("test","firstPosition:"+firstPosition+",isRefreshing:"+isRefreshing());
        // Scrolled down (first visible row not 0): never intercept, so the list scrolls. At the
        // top while a refresh runs: take every event, so the list cannot move mid-refresh. At the
        // top otherwise: let PullRefreshLayout decide whether a pull starts. Header views count as
        // rows here.
        if (firstPosition != 0) {
            return false;
        } else if(isRefreshing()){
            return true;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }
    
    /**
     * Replaces the list's layout params with match-parent RelativeLayout params whose top margin
     * is distanceY dp, so the container must be a RelativeLayout.
     */
    public void setListOffsetTop(float distanceY)
    {
    	RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    	r.setMargins(0, AndroidUtils.dpToPx(getContext(), distanceY), 0, 0);
    	listView.setLayoutParams(r);
    }
    
    /**
     * Header views take adapter positions, so positions passed to the item click listener are
     * shifted by the header count.
     */
    public void addListHeader(View headView)
    {
    	listView.addHeaderView(headView);
    }
}
