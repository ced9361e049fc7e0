/*
 * Runs a tabbed screen that lists the user's folders and a paged list of art items, with an edit
 * mode for selecting items to move or delete. Views, adapters, the header and the
 * MyTuluDirsPresenter are only built in onFirstUserVisible, so the many non-null assertions
 * elsewhere assume that method has already run. The presenter pushes data back through the
 * MyTuluView callbacks (setLoading, showArtItems, showFolders, showMessage2, showMoveResult,
 * hideDialog), and these update the shared artItems and folderInfos lists that back the two
 * adapters. EventBus events received between onAttach and onDetach, such as login, logout, tab
 * changes and folder changes, mostly end in exitEditMode and a pull refresh.
 */
package com.evberia.myTulu

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils

import app.Welbevel.R

import com.evberia.adapter.ArtItemActionListener2
import com.evberia.adapter.ArtItemAdapter2
import com.evberia.adapter.ArtSelectionListener2
import com.evberia.adapter.FolderActionListener
import com.evberia.adapter.FolderAdapter
import com.evberia.app.LocalCache
import com.evberia.event.LoginEvent
import com.evberia.event.LogoutEvent
import com.evberia.event.MainTabLayoutEvent
import com.evberia.event.MainTuluFolderEvent
import com.evberia.model.BaseModelImpl
import com.evberia.model.entity.ArtItemInfo
import com.evberia.model.entity.FolderInfo
import com.evberia.ui.base.BaseLazyFragment
import com.evberia.utils.ActivityNavigator
import com.evberia.utils.AndroidUtils
import com.evberia.utils.DialogFactory
import com.evberia.utils.LoadState
import com.evberia.view.prlayout.OnRefreshListener
import com.evberia.view.util.SpaceItemDecoration2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.trello.rxlifecycle.android.FragmentEvent

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_main_my_tulu.*
import kotlinx.android.synthetic.main.view_toolbar_mytulu.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainMyTuluFragment : BaseLazyFragment(), ArtSelectionListener2, ArtItemActionListener2,FolderActionListener, MyTuluView, OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    private var itemAdapter: ArtItemAdapter2? = null
    private var folderAdapter: FolderAdapter? = null
    private var headerView: View? = null

    /**
     * Backing list handed to itemAdapter. showArtItems changes it in place, then calls setNewData
     * or notifyDataSetChanged so the adapter sees the change.
     */
    private val artItems = ArrayList<ArtItemInfo>()
    private var newFolderFragment: MainMyTuluFolderFragment? = null
    var moveFolderFragment: MainTuluMoveFolderFragment? = null

    private var dirsPresenter: MyTuluDirsPresenter? = null
    var selectedCodes: List<String>? = null

    /**
     * Folder list shared with the folder adapter, the move dialog and the folder detail screen.
     * showFolders replaces it with the presenter's list, and the event handlers and showMoveResult
     * change it in place.
     */
    private var folderInfos: ArrayList<FolderInfo> = ArrayList()
    var isEditMode = false
        private set

    /**
     * Only a logged-in user can enter edit mode; otherwise the login screen opens and nothing else
     * changes. Switches the toolbar to its done state, shows the llManager action bar, hides the
     * header and turns on selection in the adapter, then posts MainTabLayoutEvent(2) to the other
     * listeners.
     */
    fun enterEditMode() {
        if (LocalCache.isLoggedIn()) {
            isEditMode = true
            toolbar.tvRight.visibility = View.INVISIBLE
            toolbar.ivLeft.visibility = View.INVISIBLE
            toolbar.tvDone.visibility = View.VISIBLE
            toolbar.tvTitle.visibility = View.VISIBLE
            newFolder.visibility = View.GONE
            llManager.visibility = View.VISIBLE
            hideHeaderAnimated()
            itemAdapter!!.setEditMode(true)
            EventBus.getDefault().post(MainTabLayoutEvent(2))
        } else
            ActivityNavigator.openLogin(host)
    }

    /**
     * Reverses enterEditMode, but without a login check. Move and delete are disabled here by
     * hand, because clearing selectedArtCodes directly fires no selection callback to grey them
     * out.
     */
    fun exitEditMode() {
        isEditMode = false
        toolbar.tvDone.visibility = View.INVISIBLE
        toolbar.tvRight.visibility = View.VISIBLE
        toolbar.ivLeft.visibility = View.VISIBLE
        toolbar.tvTitle.visibility = View.GONE
        newFolder.visibility = View.VISIBLE
        llManager.visibility = View.GONE
        tvMove.setTextColor(host.resources.getColor(R.color.gray_e5))
        tvMove.isEnabled = false
        tvDetele.setTextColor(host.resources.getColor(R.color.gray_e5))
        tvDetele.isEnabled = false
        showHeaderAnimated()
        itemAdapter!!.setEditMode(false)
        val list = itemAdapter!!.selectedArtCodes
        list!!.clear()
        EventBus.getDefault().post(MainTabLayoutEvent(1))


    }


    /**
     * Needs a login, as enterEditMode does. A new dialog instance is made on each call, and the
     * reference is kept so that onFolderRename can reuse the same field.
     */
    fun showNewFolderDialog() {
        if (LocalCache.isLoggedIn()) {
            newFolderFragment = MainMyTuluFolderFragment()
            newFolderFragment!!.show(childFragmentManager, "newFolderDialog")
        } else
            ActivityNavigator.openLogin(host)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The toolbar layout must be added first, because the click bindings below look up its
        // child views.
        addToolbarView(toolbar, R.layout.view_toolbar_mytulu)
        // Each click is throttled, bound to the fragment's lifecycle and handled after a short delay on the main thread
        com.jakewharton.rxbinding.view.RxView.clicks(toolbar.ivLeft)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PostCenterEventAction.INSTANCE)
        // Every clickable view below uses the same throttle, lifecycle, delay and main-thread
        // chain as the one above; only the action passed to subscribe differs.
        com.jakewharton.rxbinding.view.RxView.clicks(toolbar.tvRight)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ShowCenterAction<Void>(this))

        com.jakewharton.rxbinding.view.RxView.clicks(toolbar.tvDone)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ReloadAction<Void>(this))
        com.jakewharton.rxbinding.view.RxView.clicks(tvDetele)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DeleteConfirmAction<Void>(this))
        com.jakewharton.rxbinding.view.RxView.clicks(tvMove)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MoveFolderAction<Void>(this))
        com.jakewharton.rxbinding.view.RxView.clicks(newFolder)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(RefreshListAction<Void>(this))

        // The adapter is created here, not at construction, so itemAdapter stays null until the
        // fragment is first shown. The fragment is both its load-more listener and its click and
        // selection listener.
        itemAdapter = ArtItemAdapter2(artItems, this).apply { setOnLoadMoreListener(this@MainMyTuluFragment) }
        itemAdapter!!.itemClickListener = this
        itemAdapter!!.selectionListener = this
        val manager = LinearLayoutManager(host)
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = itemAdapter
        itemAdapter?.openLoadAnimation(SlideAnimatorProvider(this))
        itemAdapter?.isFirstOnly(false)
        pullRefreshLayout.setOnRefreshListener(this)
        pullRefreshLayout.isEnabled = true
        val itemDecoration = SpaceItemDecoration2(AndroidUtils.dpToPx(appContext, 1f), 1)
        mRecyclerView.addItemDecoration(itemDecoration)


        // Inflated against mRecyclerView with attachToRoot false, so it gets RecyclerView layout
        // params; the adapter then owns it as a header row. hideHeaderAnimated and
        // showHeaderAnimated toggle it.
        headerView = LayoutInflater.from(host).inflate(R.layout.view_items_header_art_list, mRecyclerView, false)
        itemAdapter!!.addHeaderView(headerView)

        com.jakewharton.rxbinding.view.RxView.clicks(emptyView)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ClearSelectionAction<Void>(this))

        // The presenter is created last because its callbacks touch the adapters and views set up
        // above.
        dirsPresenter = MyTuluDirsPresenter(this, this)
        dirsPresenter!!.refresh()
    }

    /**
     * The move dialog is created once and reused: each call passes it the current position, item
     * and folder list before showing it again. Nothing in this class sets moveFolderFragment back
     * to null.
     */
    override fun onItemPrimaryAction(position: Int, artItemInfo: ArtItemInfo) {
        if (LocalCache.isLoggedIn()) {
            if (moveFolderFragment == null) {
                moveFolderFragment = MainTuluMoveFolderFragment()

            }
            moveFolderFragment!!.setData(position, artItemInfo, folderInfos)
            moveFolderFragment!!.show(childFragmentManager, "moveFolderDialog")

        } else
            ActivityNavigator.openLogin(host)
    }

    /**
     * Confirmation dialog whose click listener gets the fragment and the tapped item.
     */
    override fun onItemSecondaryAction(position: Int, artItemInfo: ArtItemInfo) {
        (DialogFactory.createDialog(
                host, "确认删除拍品",
                DeleteCollectionClickListener(this, artItemInfo))).show()

    }

    /**
     * folderInfo and its id are asserted non-null, so a null folder or id throws. The id is passed
     * right after show(), which only schedules the dialog transaction.
     */
    override fun onFolderRename(position: Int, folderInfo: FolderInfo?) {
        newFolderFragment = MainMyTuluFolderFragment()
        newFolderFragment!!.show(childFragmentManager, "reNameFolderDialog")
        val folderId = folderInfo!!.id!!
        newFolderFragment!!.setDirId(folderId)
    }

    override fun onFolderOpen(position: Int, folderInfo: FolderInfo?) {
        ActivityNavigator.openFolderDetail(host, folderInfo!!.id!!, folderInfo.name!!, folderInfos)
    }

    /**
     * The listener also receives the position so it can act on the matching entry in folderInfos.
     */
    override fun onFolderDelete(position: Int, folderInfo: FolderInfo?) {
        val dialog = DialogFactory.createDialog(
                host, "确认删除该文件夹", DeleteFolderClickListener(this, folderInfo, position))
        dialog.show()
    }

    /**
     * Switches between the empty view and the refresh layout; only one of them is visible at a
     * time.
     */
    override fun setLoading(isEmpty: Boolean) {
        if (isEmpty) {
            emptyView.setStatusHint(getString(R.string.no_muTulu_data))
            emptyView.visibility = View.VISIBLE
            pullRefreshLayout.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            pullRefreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * A non-LOAD_MORE state replaces the list, and a null list leaves the old items in place.
     * LOAD_MORE appends, e.g. a first page of 20 and then 5 more gives 25 items. Stops the
     * pull-refresh spinner only for PULL_REFRESH.
     */
    override fun showArtItems(list: List<ArtItemInfo>?, hasMore: Boolean, loadState: LoadState?) {
        if (loadState != LoadState.LOAD_MORE) {
            if (loadState == LoadState.PULL_REFRESH)
                pullRefreshLayout.setRefreshing(false)
            if (list != null) {
                artItems.clear()
                artItems.addAll(list)
                // With no items, tvRight is greyed out and made non-clickable. Any item restores
                // it.
                if (artItems.size == 0) {
                    toolbar.tvRight.background = resources.getDrawable(R.drawable.toolbar_right_gray)
                    toolbar.tvRight.setTextColor(resources.getColor(R.color.gray_bf))
                    toolbar.tvRight.isClickable = false
                } else {
                    toolbar.tvRight.background = resources.getDrawable(R.drawable.toolbar_right)
                    toolbar.tvRight.setTextColor(resources.getColor(R.color.gray_33))
                    toolbar.tvRight.isClickable = true
                }
            }
            itemAdapter!!.setNewData(artItems)
        } else if (list != null) {
            artItems.addAll(list)
            itemAdapter!!.notifyDataSetChanged()
        }

        // hasMore false makes the adapter show its end-of-list state and stop asking for more
        // pages; true only ends the current load.
        if(hasMore) itemAdapter?.loadMoreComplete() else itemAdapter?.loadMoreEnd()

        // noClassArts is shown only while at least one item is loaded.
        if (artItems.size > 0)
            noClassArts.visibility = View.VISIBLE
        else
            noClassArts.visibility = View.GONE

    }

    /**
     * The adapter is created once, the first time folders arrive; later calls hand it the new
     * list. The listener is set again on every call.
     */
    override fun showFolders(list: ArrayList<FolderInfo>) {
        folderInfos = list
        if (folderAdapter == null) {
            folderAdapter = FolderAdapter(folderInfos, host, this)
            xListView.adapter = folderAdapter
        } else
            folderAdapter!!.folders = folderInfos
        folderAdapter!!.listener = this

    }

    override fun showMessage2(dataTotal: String) {
        // Builds the label from the resource text plus the total in parentheses and a unit
        // character, e.g. dataTotal "7" gives "…(7件)".
        noClassArts.text = resources.getString(R.string.no_class_arts) + "(" + dataTotal + "件)"
    }

    /**
     * An empty list enables move; any entry disables it. The delete button is left unchanged.
     */
    override fun onAqlSelectionChanged(artAQLList: ArrayList<String>) {
        if (artAQLList.size == 0) {
            tvMove.setTextColor(host.resources.getColor(R.color.orange_ff))
            tvMove.isEnabled = true
        } else {
            tvMove.setTextColor(host.resources.getColor(R.color.gray_e5))
            tvMove.isEnabled = false
        }
    }

    /**
     * Any selected code enables both move and delete; an empty selection disables both, matching
     * the state exitEditMode leaves.
     */
    override fun onSelectionChanged(artCodeList: ArrayList<String>) {
        if (artCodeList.size == 0) {
            tvMove.setTextColor(host.resources.getColor(R.color.gray_e5))
            tvMove.isEnabled = false
            tvDetele.setTextColor(host.resources.getColor(R.color.gray_e5))
            tvDetele.isEnabled = false
        } else {
            tvMove.setTextColor(host.resources.getColor(R.color.orange_ff))
            tvMove.isEnabled = true
            tvDetele.setTextColor(host.resources.getColor(R.color.gray_ab))
            tvDetele.isEnabled = true
        }
    }

    /**
     * Reloads with a pull refresh each time the tab becomes visible again after its first display.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        dirsPresenter!!.pullRefresh()
    }

    override fun onRefresh() {
        dirsPresenter!!.pullRefresh()
    }

    override fun onLoadMoreRequested() {
        dirsPresenter!!.loadMore()
    }

    /**
     * Removes the folder at position from the list, so position must still be a valid index into
     * folderInfos. Then a pull refresh reloads the data.
     */
    override fun showMoveResult(dirId: String, position: Int, response: BaseModelImpl) {
        val msg = response.msg!!
        showMessage(msg)
        folderInfos.removeAt(position)
        folderAdapter!!.folders = folderInfos
        dirsPresenter!!.pullRefresh()
    }

    /**
     * Leaves edit mode and reloads once the presenter reports that a dialog-driven action has
     * finished.
     */
    override fun hideDialog() {
        exitEditMode()
        dirsPresenter!!.pullRefresh()
    }

    fun getDirsPresenter(): MyTuluDirsPresenter? {
        return dirsPresenter
    }

    fun getItemAdapter(): ArtItemAdapter2? {
        return itemAdapter
    }

    fun getFolderInfos(): ArrayList<FolderInfo> {
        return folderInfos
    }


    /**
     * The header's visibility is set right after its animation starts.
     */
    fun hideHeaderAnimated() {
        val animation = AnimationUtils.loadAnimation(appContext, R.anim.slide_out_to_top) as AnimationSet
        headerView!!.startAnimation(animation)
        headerView!!.visibility = View.GONE
    }

    fun showHeaderAnimated() {

        val animation = AnimationUtils.loadAnimation(appContext, R.anim.slide_in_from_top) as AnimationSet
        headerView!!.startAnimation(animation)
        headerView!!.visibility = View.VISIBLE
    }

    /**
     * Registration here, not in onFirstUserVisible, means events can arrive before the presenter
     * exists; the LoginEvent and LogoutEvent handlers check for that.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_main_my_tulu, group, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Unregisters before super.onDetach, matching the onAttach registration so the bus holds no
     * reference to a detached fragment.
     */
    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * Events before the first display are ignored, because exitEditMode and the presenter need
     * objects built in onFirstUserVisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {
        if (dirsPresenter == null) return
        exitEditMode()
        dirsPresenter!!.pullRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        if (dirsPresenter == null) return
        exitEditMode()
        dirsPresenter!!.pullRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainTabLayoutEvent?) {
        if (event != null)
            if (event.openType == 3) {
                exitEditMode()
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainTuluFolderEvent) {
        if (event.type == 0) {
            folderInfos.add(event.folderInfo)
            if (folderAdapter == null) {
                folderAdapter = FolderAdapter(folderInfos, host, this)
                xListView.adapter = folderAdapter
            } else
                folderAdapter!!.folders = folderInfos
            // Once a move dialog has been created, each new folder is handed to it through
            // moveItemTo in place of a reload.
            if (moveFolderFragment != null) {
                moveFolderFragment!!.moveItemTo(event.folderInfo)
            } else dirsPresenter!!.pullRefresh()
        } else if (event.type == 1) {
            // Folders are matched when their id contains dirId as a substring, so more than one
            // folder can be renamed. The list is then handed back to the adapter, and
            // folderAdapter must already exist.
            for (i in folderInfos.indices) {
                if (folderInfos[i].id.contains(event.dirId)) {
                    folderInfos[i].name = event.folderName
                }
            }
            folderAdapter!!.folders = folderInfos
            dirsPresenter!!.pullRefresh()
        } else if (event.type == 2) {
            exitEditMode()
            dirsPresenter!!.pullRefresh()

        }
    }


}
