/*
 * Shows the lots of one auction special, chosen by the SpecialCode extra, as a paged list with
 * sort tabs, a header of extra info and a row of like, share, download and, when the special
 * allows it, plan buttons. onCreate builds the views and calls loadList. requestList sends the art
 * index request, and onRequestSuccess hands the result to showIndexResult, which creates the
 * adapter on the first load and afterwards replaces or appends artList depending on isLoadMore.
 * Sort tab changes map to orderBy and force a reload. Collect requests carry a tag that the
 * success and failure handlers match back to a list item or to specialCode, and download updates
 * arrive as EventBus events, registered in onCreate and unregistered in onDestroy.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import cn.sharesdk.framework.ShareSDK;

import com.evberia.adapter.ArtListAdapter;
import com.evberia.prefs.SharedPrefs;
import com.evberia.bean.ArtListBean;
import com.evberia.bean.CommonListBean;
import com.evberia.bean.ExtraInfo;
import com.evberia.d.DownloadManager;
import com.evberia.d.DownloadProgressEvent;
import com.evberia.d.DownloadServiceEvent;
import com.evberia.listener.ArtItemListener;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.util.DataCache;
import com.evberia.result.ArtIndexResult;
import com.evberia.result.BaseResult;
import com.evberia.view.AssembleListView;
import com.evberia.view.CollectListener;
import com.evberia.view.CommonGroupButtonView;
import com.evberia.view.LoadingView;
import com.evberia.view.MyTextView;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.OrderChangeListener;
import com.evberia.view.SelectTabView;
import com.evberia.view.ShareDialog;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SpecialArtActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ArtItemListener,OnTabCheckedListener,OrderChangeListener,CollectListener {

	private LinearLayout topLayout;
	/**
	 * Latest art index result whose datalist was non-null; it is null until the first such result
	 * arrives, and the header, share, plan and llTop handlers depend on it.
	 */
	private  ArtIndexResult indexResult; 
	/**
	 * List shown by the adapter. It is replaced on a refresh, appended to on load more, and handed
	 * to the detail screen through DataCache.
	 */
	private List<ArtListBean> artList;
	private LoadingView loadingView;
	private CommonGroupButtonView groupButtonView;
	private SelectTabView tabView;
	
	/**
	 * Set to 1 when a result replaces the list and incremented for each appended page.
	 */
	int  pageIndex;
	
	/**
	 * The filter fields from here to lotEnd are passed unchanged to every requestList call made by
	 * loadList and loadPage.
	 */
	private int categoryId;
	// 专场代码
	private String specialCode;
	// 关键词
	private String keyword;
	// 艺术家
	String artistName;
	// 销售方式
	private String saleType;
	// 开拍时间
	private String dateRange;
	// 是否预展
	private int isPre;
	private String areaCode;
	private String regionCode;
	private String tagCode;
	private int minPrice;
	private int maxPrice;
	private int auctionStatus;
	
	private int lotStart;
	private int lotEnd;
	
	/**
	 * Read by showIndexResult: true appends the next result to artList, false replaces artList.
	 * loadList clears it and loadPage sets it.
	 */
	private boolean isLoadMore;
	
	/**
	 * Result Intent registered with setResult in onCreate. The same object later receives the
	 * isColect extra in onButtonClick.
	 */
	private Intent resultIntent;
	private ShareDialog shareDialog;
	private DownloadManager downloadManager;
	
	
	
	
	TitleBarThemeOne titleBar;
	EditText searchEdit;
	private MyTextView searchCancel;
	ImageView searchDeleteButton;
	LinearLayout searchLayout;
	
		
    @Override
    protected void onCreate (Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	ShareSDK.initSDK(this);
    	// Defaults to 2 when the caller sends no ispre. showIndexResult treats 2 as unknown and
    	// replaces it with the server's value on the first load.
    	isPre = getIntent().getIntExtra("ispre", 2);
    	specialCode = getIntent().getStringExtra("SpecialCode");
    	int selectPosition = getIntent().getIntExtra("selectPosition", 0);
    	resultIntent = new Intent();
    	resultIntent.putExtra("selectPosition", selectPosition);
    	// The result is registered up front, so the caller gets code 200 with selectPosition even
    	// if the user leaves before anything loads.
    	setResult(200, resultIntent);
    	// The manager is initialised before initViews, which reads the saved download progress for
    	// specialCode.
    	downloadManager = DownloadManager.getInstance();
    	downloadManager.init(this);
    	
	    setContentView(R.layout.ac_auction_special);
	    EventBus.getDefault().register(this);
	    
	    initViews();
	    // Not forced, so the loading view is shown only if requestList actually sends the request.
	    // On the first call the adapter is still null, so it always does.
	    loadList(false);
    }
    private TextView titleText;
    private LinearLayout extraInfoLayout;
    private AssembleListView listView;
    private ArtListAdapter adapter;
    //拍品&专场顺序
  	public int[] orderByLabels = {
  		 R.string.orderby_lot,
  		 R.string.orderby_price,
  		 R.string.orderby_hot
  	};
  	public String[] orderByTags = {"orderby_lot", "orderby_price", "orderby_hot"};
  	public int[] orderByValues = {1, -1, 0};	
  	/**
  	 * Request codes set in onOrderChanged and onTabChecked: 1 or 2 for lot ascending or
  	 * descending, 3 or 4 for price, 5 for popularity.
  	 */
  	private int orderBy = 1;
    
    /**
     * Finds the views and wires listeners. It must run after setContentView and after
     * downloadManager is set.
     */
    private void initViews() {
    	try {
    		// If creating the dialog throws, shareDialog stays null; the share button and Back
    		// handling both check for null before using it.
    		shareDialog = new ShareDialog(this, R.style.ShareDialogStyle);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
    	searchLayout = (LinearLayout) findViewById(R.id.search_title);
    	searchEdit = (EditText) findViewById(R.id.search_edit);
    	searchCancel = (MyTextView) findViewById(R.id.search_cancel);
    	searchDeleteButton = (ImageView) findViewById(R.id.btn_search_delete);
    	
    	titleText = (TextView) findViewById(R.id.tvTitle);
    	extraInfoLayout = (LinearLayout) findViewById(R.id.llExtraInfo);
    	listView = (AssembleListView) findViewById(R.id.plv_data_list);
    	
    	topLayout = (LinearLayout) findViewById(R.id.llTop);
    	loadingView = (LoadingView) findViewById(R.id.loadingView);
    	tabView = (SelectTabView) findViewById(R.id.rgTabs);
    	groupButtonView = (CommonGroupButtonView) findViewById(R.id.commonGroupButtonView);
    	groupButtonView.setXOnClickListener(this);
    	groupButtonView.setProgressEnable(true);
    	// The manager reports progress in percent and the button expects a fraction, so 50 becomes
    	// 0.5.
    	groupButtonView.setProgress(downloadManager.getProgress(specialCode) / 100f);
    	// Left, top and right padding share one horizontal dimension, and the bottom is zero.
    	tabView.setPadding(getResources().getDimensionPixelSize(R.dimen.default_select_tab_view_hor_padding), getResources().getDimensionPixelSize(R.dimen.default_select_tab_view_hor_padding), getResources().getDimensionPixelSize(R.dimen.default_select_tab_view_hor_padding), 0);
		// The ispre extra may already mark a preview. In that case the price tab is relabelled
		// before the tabs are built, and the label array is changed in place.
		if (isPre == 1) {
			orderByLabels[1] = R.string.orderby_evaluate;
			tabView.setRightIconPaddingOffset(22);
		} else {
			tabView.setRightIconPaddingOffset(15);
		}
    	// The sort tabs are always built with the same three tags, which onTabChecked and
    	// onOrderChanged map to orderBy codes.
    	tabView.setTabsWithSortStates(orderByLabels, orderByTags, orderByValues);
    	tabView.setXCheckedChangeListener(this);
    	tabView.setXOnStatusChangeListener(this);
    	
    	
    	listView.setCanRefresh(true);
    	listView.setAutoLoadMore(true);
    	listView.setOnLoadListener(new LoadMoreListener(this));
    	listView.setOnRefreshListener(new RefreshListener(this));
    	listView.setOnItemClickListener(this);
    	
    	titleBar.setLeftAndRightImages(R.drawable.btn_back_selector, new BackClickListener(this),
    			R.drawable.btn_search_selector, new SearchIconClickListener(this));
    	titleBar.setShadowVisibility(View.GONE);
    	
    	searchEdit.setHint("请输入本专场拍品关键字");
    	
    	searchCancel.setOnClickListener(this);
    	searchDeleteButton.setOnClickListener(this);
    	topLayout.setOnClickListener(this);
    	
    	searchEdit.setOnKeyListener(new SearchKeyListener2(this));
    	searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
    	
	}

    
    /**
     * Rebuilds the header rows from indexResult.getExtraInfo(). Old rows are removed first, so
     * calling it again after a refresh does not duplicate them.
     */
    private void fillExtraInfo() {
    	if (indexResult != null) {
    		titleText.setText(indexResult.getName());
    		List<ExtraInfo> list = indexResult.getExtraInfo();
    		// A null extra-info list leaves the old rows in place, but the title is still updated
    		// and the top layout is still shown.
    		if (list != null) {
				extraInfoLayout.removeAllViews();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				for (int i = 0; i < list.size(); i++) {
					ExtraInfo info = list.get(i);
					View view = LayoutInflater.from(this).inflate(
							R.layout.item_extra_info, extraInfoLayout, false);
					SimpleDraweeView ivImage = (SimpleDraweeView) view
							.findViewById(R.id.ivImage);
					MyTextView tvText = (MyTextView) view
							.findViewById(R.id.tvText);
					MyTextView tvBigText = (MyTextView) view
							.findViewById(R.id.tvBigText);
					MyTextView tvSmallText = (MyTextView) view
							.findViewById(R.id.tvSmallText);
					// Each part of a row is made visible only when its field is non-empty, so a
					// row can show any mix of image and texts.
					if (!TextUtils.isEmpty(info.getPicurl())) {
						ivImage.setVisibility(View.VISIBLE);
						ivImage.setImageURI(AppUtils.getImageUri(info.getPicurl()));
					}

					if (!TextUtils.isEmpty(info.getText())) {
						tvText.setVisibility(View.VISIBLE);
						tvText.setText(info.getText(),
								TextView.BufferType.SPANNABLE);
						if (info.getIsitalic() == 1) {
							// Setting the text with BufferType.SPANNABLE makes getText return a
							// Spannable, which the cast below needs. The italic span then covers
							// the whole text, from 0 to its length.
							tvText.setText(info.getText(), TextView.BufferType.SPANNABLE);
							Spannable spannable = (Spannable) tvText.getText();
							spannable.setSpan(new StyleSpan(
									android.graphics.Typeface.ITALIC), 0,
									spannable.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					if (!TextUtils.isEmpty(info.getBigtext())) {
						tvBigText.setVisibility(View.VISIBLE);
						tvBigText.setText(info.getBigtext());
					}

					if (!TextUtils.isEmpty(info.getSmalltext())) {
						tvSmallText.setVisibility(View.VISIBLE);
						tvSmallText.setText(info.getSmalltext());
					}

					extraInfoLayout.addView(view, params);

				}
			}
    		topLayout.setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * Builds the action buttons from indexResult, which must be non-null; it is called only from
     * showIndexResult after the field is set. Labels and tags are parallel arrays, with three
     * buttons, or four when ifjourney is 1.
     */
    private void setupActionButtons() {
    	// The download label reflects the manager's saved state, so reopening the screen during a
    	// paused download shows the resume label.
    	String status = getDownloadStatusText(); 
    	String[] items;
    	String[] tags;
		if (indexResult.getIfjourney() == 1) {
			items = new String[] { getString(R.string.like), getString(R.string.share), status, getString(R.string.add_plan) };
			tags = new String[] { "like", "share", "download", "plan" };
			if (indexResult.getIsjourney() == 1) {
				items[3] = getString(R.string.update_plan);
			}
		} else {
	    	items = new String[] { getString(R.string.like), getString(R.string.share), status };
	    	tags = new String[] { "like", "share", "download" };
		}
    	
    	
    	// Index 0 is always the like button, so a special that is already collected starts with
    	// the cancel-like label.
    	if (indexResult.getIscollect() == 1) {
    		items[0] = getString(R.string.cancel_like);
    	}
    	
    	groupButtonView.setItems(items, tags);
        groupButtonView.setVisibility(View.VISIBLE);
    }

    
    @Override
    protected void onRequestSuccess (String url, Bundle result) {
    	if (AppUtils.matchUrl("/app/art/index", url)) {
    		hideLoading(true);
        	// This local variable shadows the field. The field is only updated inside
        	// showIndexResult, and only when the datalist is non-null.
        	ArtIndexResult indexResult = (ArtIndexResult) result.getSerializable("data");
        	if (indexResult != null) {
        		showIndexResult(indexResult);
        	}
		} else if (AppUtils.matchUrl(ApiPaths.ART_COLLECT_ADD, url) || AppUtils.matchUrl(ApiPaths.ART_COLLECT_CANCEL, url)) {
			// net_tag is the ArtListBean passed as the last argument in onCollect or
			// onCancelCollect, so it identifies the item that was toggled.
			Serializable ser = result.getSerializable("net_tag");
    		
    		if (ser != null && ser instanceof ArtListBean) {
    			String mArtCode = ((ArtListBean) ser).getArtCode();
    			// Only the first item with a matching art code is updated. The count is adjusted
    			// by one from getcCcollectnum, so a count of 5 becomes 6 on add or 4 on cancel.
    			for (int i = 0; i < artList.size(); i++) {
    				if (mArtCode.equals(artList.get(i).getArtCode())) {
    					// The URL is matched with matchUrl here, as in the branch above.
    					if (AppUtils.matchUrl(ApiPaths.ART_COLLECT_ADD, url)) {
    						artList.get(i).setIscollect(1);
							// The nested detail object carries its own collect flag, which is kept
							// in step when it exists.
							if (artList.get(i).getDetail() != null) {
								artList.get(i).getDetail().setIscollect(1);
							}
							artList.get(i).setCollectnum(artList.get(i).getcCcollectnum() + 1 );
    					} else {
    						artList.get(i).setIscollect(0);
							if (artList.get(i).getDetail() != null) {
								artList.get(i).getDetail().setIscollect(0);
							}
							artList.get(i).setCollectnum(artList.get(i).getcCcollectnum() - 1 );
    					}
    					// Clears the in-progress flag on the item; the failure branch clears the
    					// same flag.
    					artList.get(i).setUpdateCollect(false);
						break;
    				}
    			}
    			adapter.setData(artList);
    		}
    		ToastUtil.show(getApplicationContext(), result.getString("desc"));
		} else if (AppUtils.matchUrl(ApiPaths.RSS_ADD, url) || AppUtils.matchUrl(ApiPaths.RSS_CANCEL, url)) {
			// For special collect requests, net_tag is compared with specialCode, so a response
			// for another special only shows its toast.
			Serializable ser = result.getSerializable("net_tag");
			if (ser != null && ser instanceof String) {
			 if (((String) ser).equals(specialCode)) {
				 if (AppUtils.matchUrl(ApiPaths.RSS_ADD, url)) {
					 indexResult.setIscollect(1);
	    			 groupButtonView.setTextByTag("rss", getString(R.string.already_like));
				 } else {
					 indexResult.setIscollect(0);
	    			 groupButtonView.setTextByTag("rss", getString(R.string.like));
				 }
    			 
    		 }
    		 }
    		
    		ToastUtil.show(getApplicationContext(), result.getString("desc"));
		}
    }
    
    @Override
    protected void onRequestFailure (String url, Bundle result) {
    	// Stops every loading indicator for any failed request, not only for the list request.
    	hideLoading(false);
    	if (AppUtils.matchUrl("/app/art/index", url)) {
    		Serializable data = result.getSerializable("data");
        	if (data != null && data instanceof BaseResult) {
        		String code = ((BaseResult) data).getErrorCode();
        		// Error codes -1 and -2 on the list request empty the list and disable load more.
        		// Other codes keep the current list. getErrorCode is assumed to be non-null.
        		if (code.equals("-1") || code.equals("-2")) {
        			// A non-null adapter means artList was already set by showIndexResult.
        			if (adapter !=null) {
            			artList.clear();
            			adapter.setData(artList);
            		}
            		listView.setCanLoadMore(false);
        		}
        	} 
		} else if (AppUtils.matchUrl(ApiPaths.ART_COLLECT_ADD, url) || AppUtils.matchUrl(ApiPaths.ART_COLLECT_CANCEL, url)) {
			Serializable ser = result.getSerializable("net_tag");
    		
    		if (ser != null && ser instanceof ArtListBean) {
    			String mArtCode = ((ArtListBean) ser).getArtCode();
				for (int i = 0; i < artList.size(); i++) {
					if (mArtCode.equals(artList.get(i).getArtCode())) {
						// On failure only the in-progress flag is cleared; the item's collect
						// state and count keep their old values.
						artList.get(i).setUpdateCollect(false);
						break;
					}
				}
    		}
    		ToastUtil.show(getApplicationContext(), result.getString("desc"));
		} else if (AppUtils.matchUrl(ApiPaths.RSS_ADD, url) || AppUtils.matchUrl(ApiPaths.RSS_CANCEL, url)) {
			Serializable ser = result.getSerializable("net_tag");
			if (ser != null && ser instanceof String) {
			 if (((String) ser).equals(specialCode)) {
    			 // Re-enables the button that addCollect or removeCollect disabled before sending
    			 // the request.
    			 groupButtonView.setEnabledByTag("rss", true);
    		 }
    		 }
    		
    		ToastUtil.show(getApplicationContext(), result.getString("desc"));
		}
    }
    
    
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    	ShareSDK.stopSDK(this);
    	// Dismissing a dialog that is still showing keeps it from outliving the activity window.
    	if (shareDialog != null && shareDialog.isShowing()) {
    		shareDialog.dismiss();
    	}
    	
    }
    
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	// Back first closes the share dialog and consumes the event. Only when no dialog
            	// is showing does it leave the screen.
            	if (shareDialog != null && shareDialog.isShowing()) {
            		shareDialog.dismiss();
            		return true;
            	} else {
            		return super.onKeyDown(keyCode, event);
            	}
            default:
            	// Every key other than Back goes to the default handling.
            	return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Requests page 1, and the next result replaces the list. A forced call, used by sort changes,
     * always sends a request and leaves loadingView alone. An unforced call shows loadingView only
     * when a request goes out, and hides it otherwise.
     */
    public void loadList(boolean isFresh) {
		isLoadMore = false;
		if (isFresh) {
			requestList(true, 1, categoryId, specialCode, keyword, artistName, saleType, dateRange, isPre, orderBy, areaCode, regionCode, tagCode, minPrice, maxPrice, auctionStatus, lotStart, lotEnd);
		} else {
			boolean needRequest = requestList(false, 1, categoryId, specialCode, keyword, artistName, saleType, dateRange, isPre, orderBy, areaCode, regionCode, tagCode, minPrice, maxPrice, auctionStatus, lotStart, lotEnd);
			if (needRequest) {
				loadingView.show();
			} else {
				loadingView.hide();
			}
		}
	}
	
	/**
	 * Requests the given page, and the next result is appended to artList. The page number comes
	 * from the caller.
	 */
	public void loadPage(int page) {
		isLoadMore = true;
		requestList(false, page, categoryId, specialCode, keyword, artistName, saleType, dateRange, isPre, orderBy, areaCode, regionCode, tagCode, minPrice, maxPrice, auctionStatus, lotStart, lotEnd);
	}
	
	/**
	 * Returns whether a request was sent. The parameters shadow the fields of the same names.
	 */
	public boolean requestList(boolean forceRequest,int page, int categoryId, String specialCode, String keyword, String artistName, String saleType, String dateRange, int isPre, int orderBy, String areaCode, String regionCode, String tagCode, int minPrice, int maxPrice, int auctionStatus, int lotStart, int lotEnd) {
		boolean needRequest;
		// 非强制刷新的第一页，列表数据仍有效时不再请求
		if (forceRequest || 1 != page || this.adapter == null || this.adapter.needsRefresh()) {
			ApiClient.getInstance(getApplicationContext()).getArtIndex(callback, false, page, categoryId, specialCode, keyword, artistName, saleType, dateRange, isPre, orderBy, areaCode, regionCode, tagCode, minPrice, maxPrice, auctionStatus, lotStart, lotEnd);
			needRequest = true;
		} else {
			needRequest = false;
		}
		return needRequest;
	}
    
   
    /**
     * Results with a null datalist are ignored entirely, including the indexResult field. The
     * first result creates the adapter and the header, buttons and tabs; later ones only update
     * the list.
     */
    private void showIndexResult (ArtIndexResult indexResult) {
    	if (indexResult.getDatalist() != null) {
    		this.indexResult = indexResult;
	        if (adapter == null) {
	        	artList = this.indexResult.getDatalist();
	        	adapter = new ArtListAdapter(this, artList, this);
	        	adapter.setCallback(callback, "art");
	        	listView.setAdapter(adapter);
	    		listView.setSelection(0);
	    		
	    		fillExtraInfo();
	    		setupActionButtons();
	    		// Only the unknown value 2 from onCreate is replaced, so an ispre given by the
	    		// caller takes precedence over the server's value.
	    		if (2 == isPre) {
					isPre = this.indexResult.getIspre();
				}
	    		if (isPre == 1) {
	    			// 预展时价格排序显示为预估
	    			tabView.setTabText("orderby_price", getString(R.string.orderby_evaluate));
	    			tabView.setRightIconPaddingOffset(22);
	    		} else {
	    			tabView.setRightIconPaddingOffset(15);
	    		}
	    		tabView.setVisibility(View.VISIBLE);
	    		
	        } else {
	        	// Appended pages come from loadPage. A refresh replaces the list and refills the
	        	// header, but the action buttons are not rebuilt.
	        	if (isLoadMore) {
	        		pageIndex ++;
	        		artList.addAll(this.indexResult.getDatalist());
				} else {
					pageIndex = 1;
					artList = this.indexResult.getDatalist();
					fillExtraInfo();
				}
				adapter.setData(artList);
	        }
	        
	        // Load more is enabled only when morepage is exactly 1. Any other value, including 0,
	        // stops further page requests from the list.
	        if (1 == this.indexResult.getMorepage()) {
				listView.setCanLoadMore(true);
			} else {
				listView.setCanLoadMore(false);
			}
    		
    		// Records when the data was loaded, for the adapter's needsRefresh check in
    		// requestList.
    		adapter.setRefreshTime(System.currentTimeMillis());
    	}
    }

    /**
     * Stops all three indicators at once, because the result may belong to the initial load, a
     * pull refresh or a load more.
     */
    private void hideLoading(boolean success) {
    	loadingView.hide();
    	listView.stopRefreshing();
    	listView.completeLoadMore();
    }
    
    @Override
    public void onClick (View v) {
    	switch ( v.getId()) {
        case R.id.llTop:
        	// Opens the special's detail only after the index has loaded and a special code is
        	// known, because the title comes from indexResult.
        	if (indexResult != null && !TextUtils.isEmpty(specialCode)) {
				 Intent intent = new Intent(getApplicationContext(), SpecialDetailActivity.class);
	             intent.putExtra("SpecialCode", specialCode);
	             intent.putExtra("title", indexResult.getName());
	             startActivity(intent);	
			}
        	break;
        case R.id.btn_search_delete:
        	searchEdit.setText("");
        	break;
        // Leaves search mode: the search bar slides out, the title bar returns and the query is
        // cleared.
        case R.id.search_cancel:
        	// 退出搜索模式
			Animation push_right_out = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
    		searchLayout.startAnimation(push_right_out);
    		searchLayout.setVisibility(View.GONE);
    		titleBar.setVisibility(View.VISIBLE);
    		searchEdit.setText("");
            break; 
    	}
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View v, int position, long id) {
    	// The id, not the position, indexes artList and is sent as selectPosition.
    	// onActivityResult adds one to the returned position before calling setSelection.
    	if (artList.get((int) id).getDetail() !=null) {
    		// The detail screen gets the shared list through DataCache rather than the Intent, so
    		// changes it makes show here after adapter.setData in onActivityResult.
    		DataCache.setArtList(artList);
			Intent intent = new Intent(getApplicationContext(), ArtDetailActivity.class);
			intent.putExtra("ispre", isPre);
	    	intent.putExtra("selectPosition", (int) id);
	    	startActivityForResult(intent, 1);
		}
    }

    @Override
    public void onButtonClick (TextView view, String tag) {
    	if (tag.equals("like")) {
    		if (!SharedPrefs.isLogin()) {
    			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    		} else {
    			// Add or remove is chosen by the button's current label, and the label flips
    			// before the server replies. The result Intent records 1 for added and 0 for
    			// removed.
    			if (view.getText().toString().equals(getString(R.string.like))) {
    				addCollect();
    				view.setText(R.string.cancel_like);
    				resultIntent.putExtra("isColect", 1);
    			} else {
    				removeCollect();
    				view.setText(R.string.like);
    				resultIntent.putExtra("isColect", 0);
    			}
    		}
    	} else if (tag.equals("share")) {
    		if (shareDialog != null && indexResult != null) {
    			// Sharing needs both the dialog and a loaded index, which supplies the share data.
    			shareDialog.showShare(indexResult.getShare(), callback, "special", specialCode);
    		}
    	} else if (tag.equals("plan")) {
			if (!SharedPrefs.isLogin()) {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			} else{
				Intent intent = new Intent(getApplicationContext(), AddPlanActivity.class);
				intent.putExtra("type", "special");
				intent.putExtra("code", specialCode);
				intent.putExtra("journeytime", indexResult.getJourneytime());
				intent.putExtra("journeymark", indexResult.getJourneymark());
				intent.putExtra("journeystarttime", indexResult.getJourneystarttime());
				intent.putExtra("journeyendtime", indexResult.getJourneyendtime());
				// Request code 10 routes the plan screen's reply to the second branch of
				// onActivityResult.
				startActivityForResult(intent, 10);
			}
		} else if (tag.equals("download")) {
			if (SharedPrefs.isLogin()) {
				toggleDownload();
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
		}
	}
    
    /**
     * The button label is the only state the method reads. Download and resume both start the
     * download and switch the label to pause. Pause pauses it and switches to resume. The finished
     * label does nothing.
     */
    public void toggleDownload() {
    	
    	String status = groupButtonView.getTextByTag("download");
    	if (status.equals(getString(R.string.download))) {
    		groupButtonView.setTextByTag("download", getString(R.string.pause_download));
    		downloadManager.startDownload(specialCode, -1);
		} else if (status.equals(getString(R.string.resume_download))) {
			groupButtonView.setTextByTag("download", getString(R.string.pause_download));
			downloadManager.startDownload(specialCode, -1);
		} else if (status.equals(getString(R.string.pause_download))) {
			groupButtonView.setTextByTag("download", getString(R.string.resume_download));
			downloadManager.pauseDownload(specialCode);
		} else if (status.equals(getString(R.string.over_download))) {
			 
		}
    }
    
    /**
     * Maps the manager's status code to a label; any code other than 1, 2 or 3 gives the plain
     * download label.
     */
    private String getDownloadStatusText() {
    	 String status = getString(R.string.download);
		 int ds = downloadManager.getStatus(specialCode);
		 switch (ds) {
			case 1: // 暂停
				status = getString(R.string.resume_download);
				break;
			case 3: // 下载中
				status = getString(R.string.pause_download);
				break;
			case 2: // 下载完成
				status = getString(R.string.over_download);
				break;
			default:
				break;
			}
		 
		 return status;
    }
    
	
	/**
	 * Disables the rss-tagged button until the reply arrives. The success and failure handlers
	 * match a String net_tag equal to specialCode for these requests.
	 */
	public void addCollect() {
		groupButtonView.setEnabledByTag("rss", false);
		ApiClient.getInstance(getApplicationContext()).addSpecialCollect(callback, false, specialCode, specialCode);
	}
	
	public void removeCollect() {
		groupButtonView.setEnabledByTag("rss", false);
		ApiClient.getInstance(getApplicationContext()).cancelSpecialCollect(callback, false, specialCode, specialCode);
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 300 is checked first and for any request code, so it covers replies from the art
		// detail screen opened with request code 1.
		if (resultCode == 300 && data != null) {
			int selectPosition = data.getIntExtra("selectPosition", -1);
			boolean needUpdate = data.getBooleanExtra("needUpdate", false);
			if (selectPosition >= 0) {
				// Scrolls to the returned item plus one, matching the id sent from onItemClick.
				listView.setSelection(selectPosition + 1);
				if (needUpdate) {
					adapter.setData(artList);
				}
			}
		} else if (requestCode == 10) {
			if (resultCode == 10) {
				if (data != null) {
					boolean isAdd = data.getBooleanExtra("isAdd", false);
					String time = data.getStringExtra("journeytime");
					String remark = data.getStringExtra("journeymark");
					boolean isClear = data.getBooleanExtra("isClear", false);
					if (isAdd) {
						indexResult.setIsjourney(1);
						indexResult.setJourneytime(time);
						indexResult.setJourneymark(remark);
						groupButtonView.setTextByTag("plan", getString(R.string.update_plan));
					} else if (isClear) {
						indexResult.setIsjourney(0);
						indexResult.setJourneytime(null);
						indexResult.setJourneymark(null);
						groupButtonView.setTextByTag("plan", getString(R.string.add_plan));
					}
				}
			}
		}
	}

	

	@Override
	public void onOrderChanged(android.widget.RadioButton v, String tag, int sort) {
		// The same mapping appears in onTabChecked; a sort of -1 selects the descending lot code 2
		// but the price code 3.
		if (tag.equals("orderby_lot")) {
			if (-1 == sort) {
				orderBy = 2;
			} else {
				orderBy = 1;
			}
		} else if (tag.equals("orderby_price")) {
			if (-1 == sort) {
				orderBy = 3;
			} else {
				orderBy = 4;
			}
		} else if (tag.equals("orderby_hot")) {
			orderBy = 5;
		}
		// Forcing the reload makes a sort change always request page 1, even while the adapter's
		// data is still fresh.
		loadList(true);
	}

	@Override
	public void onTabChecked(SelectTabView tabView, int position, String tag) {
		int sort = tabView.getSortState(position);
		if (tag.equals("orderby_lot")) {
			if (-1 == sort) {
				orderBy = 2;
			} else {
				orderBy = 1;
			}
		} else if (tag.equals("orderby_price")) {
			if (-1 == sort) {
				orderBy = 3;
			} else {
				orderBy = 4;
			}
		} else if (tag.equals("orderby_hot")) {
			orderBy = 5;
		}
		
		// Reload for the new order.
		loadList(true);
	}
	
	/**
	 * Events for other specials are ignored. At 100 percent the fraction is exactly 1 and the
	 * label switches to finished.
	 */
	public void onEventMainThread(DownloadProgressEvent event) {
		Log.i("event", "DownloadProgressEvent-progress:" + event.getProgress() + ",specialCode:" + event.getSpecialCode() + ",position:" + event.getPosition());
		if (event.getSpecialCode().equals(specialCode)) {
			groupButtonView.setProgress(event.getProgress() / 100f);
	    	if (groupButtonView.getProgress() == 1) {
	    		groupButtonView.setTextByTag("download", getString(R.string.over_download));
	    	}
		}
	}
	
	/**
	 * Not filtered by special code. The label is re-read from the manager for this screen's
	 * specialCode, so an event for another special only refreshes the same value.
	 */
	public void onEventMainThread(DownloadServiceEvent event) {
		Log.i("event", "DownloadServiceEvent-status:" + event.getStatus() + ",specialCode:" + event.getSpecialCode());
		int status = event.getStatus();
		if (status == 201 || status == 202 || status == 203 || status == 204) {
			String downloadStatus = getDownloadStatusText(); 
			groupButtonView.setTextByTag("download", downloadStatus);
		}
	}

	@Override
	public void onCollect( CommonListBean bean) {
		ArtListBean artListBean = (ArtListBean) bean;
		ApiClient.getInstance(getApplicationContext()).addArtCollect(callback, false, artListBean.getArtCode(), bean);
	}

	@Override
	public void onCancelCollect(CommonListBean bean) {
		ArtListBean artListBean = (ArtListBean) bean;
		ApiClient.getInstance(getApplicationContext()).cancelArtCollect(callback, false, artListBean.getArtCode(), bean);
	}
}
