/*
 * Shows one folder's contents in three tabs, each a FolderDetailFragment given the folder id, the
 * other folders and a mode index of 0, 1 or 2. On first creation it adds all three fragments to
 * one container under fixed tags. After recreation it finds them again by those tags and restores
 * the selected tab from the saved state. showTab leaves only the fragment whose tag matches
 * visible and records it as currentFragment, which the EventBus handler then acts on. Toolbar
 * clicks are throttled and debounced before reaching action objects, and MainTuluFolderEvent types
 * 2, 3 and 4 switch manage mode and enable or disable the manage and share buttons.
 */
package com.evberia.myTulu.folderDetail

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.widget.ImageView
import app.Welbevel.R
import com.evberia.event.MainTuluFolderEvent
import com.evberia.model.TabEntity
import com.evberia.model.entity.FolderInfo
import com.evberia.share.ShareDialogFragment
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.AndroidUtils
import com.evberia.view.MyTextView
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_tulu_folder_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class FolderDetailActivity : BaseActivity() {

    private var dirId: String? = null
    private var folderName: String? = null
    /**
     * Folder list from the intent; it is null when the extra is missing.
     */
    private var dirsList: ArrayList<FolderInfo>? = null
    private var fragmentManager: FragmentManager? = null
    private var allFragment: FolderDetailFragment? = null
    private var auctionFragment: FolderDetailFragment? = null
    private var dealFragment: FolderDetailFragment? = null
    private var currentFragment: FolderDetailFragment? = null
    /**
     * Tag of the visible fragment; it is null until showTab runs, and showTab treats null as the
     * total tab.
     */
    private var currentTab: String? = null
    private var shareDialog: ShareDialogFragment? = null
    /**
     * Starts empty, so the fragments get a valid list even when no folders arrived.
     */
    private var filteredDirs: ArrayList<FolderInfo>? = ArrayList()
    private val tagTotal = "total"
    private val tagAuction = "auction"
    private val tagDeal = "deal"
    /**
     * Order must match getTabTag: positions 0, 1 and 2 map to the total, auction and deal tags.
     */
    private val tabTitles = arrayOf("全部", "近期上拍", "近期成交")

    companion object {
        // Inside these accessors the member field wins over the extension, so they read and write
        // the activity's private shareDialog.
        @JvmStatic var FolderDetailActivity.shareDialog: ShareDialogFragment?
            get() = shareDialog
            set(value) {
                shareDialog = value
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tulu_folder_detail)

        dirId = intent.getStringExtra("dirid")
        folderName = intent.getStringExtra("name")
        // Unchecked cast; a missing extra yields null and skips the filtering below.
        dirsList = intent.getSerializableExtra("dirsList") as ArrayList<FolderInfo>?
        // Keep every folder except the one being shown
        if (dirsList != null && dirsList!!.size > 0) {
            for (i in dirsList!!.indices) {
                // Example: folder ids a, b, c with dirId b leave filteredDirs holding a and c.
                if (!dirsList!![i].id.equals(dirId)) {
                    filteredDirs!!.add(dirsList!![i])
                }
            }
        }
        setupViews(savedInstanceState)
    }

    private fun setupViews(savedInstanceState: Bundle?) {

        addToolbarView(toolbar, R.layout.toolbar_tulu_detail_close)
        toolbar.findViewById<MyTextView>(R.id.tvTitle).text = folderName
        // Each toolbar button drops taps inside the click_throttle window, then fires after the
        // click_delay debounce; every subscription ends when the activity is destroyed.
        RxView.clicks(toolbar.findViewById<ImageView>(R.id.ivLeft))
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .debounce(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FinishAction<Void>(this))
        RxView.clicks(toolbar.findViewById<ImageView>(R.id.ivShare))
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .debounce(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareAction<Void>(this))
        RxView.clicks(toolbar.findViewById<MyTextView>(R.id.tvManager))
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .debounce(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ManageEnterAction<Void>(this))
        RxView.clicks(toolbar.findViewById<MyTextView>(R.id.tvDone))
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .debounce(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ManageExitAction<Void>(this))

        fragmentManager = supportFragmentManager
        // Only a fresh start builds the fragments; after recreation the fragment manager has
        // already restored them.
        if (savedInstanceState == null) {
            allFragment = FolderDetailFragment()
            // Requires the dirid extra, since dirId is asserted non-null for all three fragments.
            allFragment!!.setFolderArgs(dirId!!, filteredDirs!!, 0)
            auctionFragment = FolderDetailFragment()
            auctionFragment!!.setFolderArgs(dirId!!, filteredDirs!!, 1)
            dealFragment = FolderDetailFragment()
            dealFragment!!.setFolderArgs(dirId!!, filteredDirs!!, 2)

            // All three fragments share one container under fixed tags so they can be found after
            // recreation; showTab decides which one is visible.
            fragmentManager!!.beginTransaction()
                    .add(R.id.container, allFragment!!, tagTotal).hide(auctionFragment!!)
                    .add(R.id.container, auctionFragment!!, tagAuction).hide(dealFragment!!)
                    .add(R.id.container, dealFragment!!, tagDeal)
                    .commit()

            // currentTab is still null here, so this shows the total tab.
            showTab(currentTab)
        } else {
            currentTab = savedInstanceState.getString("currentTab")
            // The casts assume the restored manager still holds all three tags.
            allFragment = fragmentManager!!.findFragmentByTag(tagTotal) as FolderDetailFragment
            auctionFragment = fragmentManager!!.findFragmentByTag(tagAuction) as FolderDetailFragment
            dealFragment = fragmentManager!!.findFragmentByTag(tagDeal) as FolderDetailFragment
            showTab(currentTab)
        }
        val mTabEntities = ArrayList<CustomTabEntity>(3)
        for (i in tabTitles.indices) {
            mTabEntities.add(TabEntity(tabTitles[i], 0, 0))
        }
        // Three tab entries built from tabTitles; the two zeros are passed for every entry.
        tabLayout.setTabData(mTabEntities)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A tab position becomes its fragment tag, so a selection follows the same path as
                // a restored tab.
                currentTab = getTabTag(position)
                showTab(currentTab)
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselect(position: Int) {

            }
        })
    }

    fun getCurrentFragment(): FolderDetailFragment? = currentFragment

    /**
     * Saves the tag, not the position, and setupViews reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentTab", currentTab)
    }

    /**
     * Positions outside 0 to 2 fall back to the total tag; for example, 5 gives "total".
     */
    fun getTabTag(position: Int): String {
        return if (position == 0) {
            tagTotal
        } else if (1 == position) {
            tagAuction
        } else if (2 == position) {
            tagDeal
        } else {
            tagTotal
        }
    }

    fun showTab(tab: String?) {
        // A null tab resolves to the total tag.
        val newCurrentTab = tab ?: tagTotal
        val fragments = ArrayList<Fragment>()
        // Null checks skip any fragment not yet assigned.
        allFragment?.let { fragments.add(it) }
        auctionFragment?.let { fragments.add(it) }
        dealFragment?.let { fragments.add(it) }

        val ft = fragmentManager!!.beginTransaction()

        for (f in fragments) {
            // Example: with tab "deal", dealFragment is shown and becomes currentFragment, while
            // the other two are hidden.
            if (newCurrentTab == f.tag) {
                if (!f.isHidden) {
                    ft.hide(f)
                }
                ft.show(f)
                // If no tag matches, currentFragment keeps its previous value while every fragment
                // is hidden.
                currentFragment = f as FolderDetailFragment
            } else {
                ft.hide(f)
            }
        }
        ft.commit()
        fragments.clear()
        // Stores the resolved tag, so a null argument is saved as "total".
        currentTab = newCurrentTab
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainTuluFolderEvent) {

        // Type 2 leaves manage mode: the values 0 and 4 are View.VISIBLE and View.INVISIBLE, so
        // the tab bar and toolbar icons return and Done is hidden. The current fragment then drops
        // manage mode and reloads, which requires that showTab has already set currentFragment.
        if (event.type == 2) {
            tabLayout.visibility = 0
            toolbar.findViewById<ImageView>(R.id.ivLeft).visibility = 0
            toolbar.findViewById<ImageView>(R.id.ivShare).visibility = 0
            toolbar.findViewById<MyTextView>(R.id.tvManager).visibility = 0
            toolbar.findViewById<MyTextView>(R.id.tvDone).visibility = 4
            currentFragment!!.setManageMode(false)
            currentFragment!!.onRefresh()
        } else if (event.type == 3) {
            toolbar.findViewById<MyTextView>(R.id.tvManager).setBackground(resources.getDrawable(R.drawable.bg_purple_btn_selector))
            toolbar.findViewById<MyTextView>(R.id.tvManager).setTextColor(resources.getColor(R.color.white_80))
            toolbar.findViewById<MyTextView>(R.id.tvManager).setClickable(false)
            toolbar.findViewById<ImageView>(R.id.ivShare).setImageResource(R.drawable.share_unenable)
            toolbar.findViewById<ImageView>(R.id.ivShare).setClickable(false)
        } else if (event.type == 4) {
            toolbar.findViewById<MyTextView>(R.id.tvManager).setBackground(resources.getDrawable(R.drawable.bg_purple_line_selector))
            toolbar.findViewById<MyTextView>(R.id.tvManager).setTextColor(resources.getColor(R.color.colorPrimary))
            toolbar.findViewById<MyTextView>(R.id.tvManager).setClickable(true)
            toolbar.findViewById<ImageView>(R.id.ivShare).setImageResource(R.drawable.share)
            toolbar.findViewById<ImageView>(R.id.ivShare).setClickable(true)
        }
    }
}
