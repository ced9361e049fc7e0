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
import com.evberia.utils.AppUtils
import com.evberia.utils.DensityUtils
import com.evberia.utils.DialogFactory
import com.evberia.utils.LoadState
import com.evberia.view.prlayout.OnRefreshListener
import com.evberia.view.util.SpaceItemDecoration2
import com.chad.library.a.a.d
import com.trello.rxlifecycle.android.FragmentEvent

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_main_my_tulu.*
import kotlinx.android.synthetic.main.view_toolbar_mytulu.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainMyTuluFragment : BaseLazyFragment(), ArtSelectionListener2, ArtItemActionListener2,FolderActionListener, MyTuluView, OnRefreshListener,d {

    private var itemAdapter: ArtItemAdapter2? = null
    private var folderAdapter: FolderAdapter? = null
    private var headerView: View? = null

    private val artItems = ArrayList<ArtItemInfo>()
    private var newFolderFragment: MainMyTuluFolderFragment? = null
    var moveFolderFragment: MainTuluMoveFolderFragment? = null

    private var presenter: MyTuluDirsPresenter? = null
    var selectedCodes: List<String>? = null

    private var folderInfos: ArrayList<FolderInfo> = ArrayList()
    var isEditMode = false
        private set

    private fun enterEditMode() {
        if (LocalCache.isLoggedIn) {
            isEditMode = true
            toolbar.tvRight.visibility = View.INVISIBLE
            toolbar.ivLeft.visibility = View.INVISIBLE
            toolbar.tvDone.visibility = View.VISIBLE
            toolbar.tvTitle.visibility = View.VISIBLE
            newFolder.visibility = View.GONE
            llManager.visibility = View.VISIBLE
            hideHeaderAnimated()
            itemAdapter!!.editMode = true
            EventBus.getDefault().post(MainTabLayoutEvent(2))
        } else
            ActivityNavigator.openLogin(mActivity)
    }

    private fun exitEditMode() {
        isEditMode = false
        toolbar.tvDone.visibility = View.INVISIBLE
        toolbar.tvRight.visibility = View.VISIBLE
        toolbar.ivLeft.visibility = View.VISIBLE
        toolbar.tvTitle.visibility = View.GONE
        newFolder.visibility = View.VISIBLE
        llManager.visibility = View.GONE
        tvMove.setTextColor(mActivity.resources.getColor(R.color.gray_e5))
        tvMove.isEnabled = false
        tvDetele.setTextColor(mActivity.resources.getColor(R.color.gray_e5))
        tvDetele.isEnabled = false
        showHeaderAnimated()
        itemAdapter!!.editMode = false
        val list = itemAdapter!!.selectedArtCodes
        list!!.clear()
        EventBus.getDefault().post(MainTabLayoutEvent(1))


    }


    private fun showNewFolderDialog() {
        if (LocalCache.isLoggedIn) {
            newFolderFragment = MainMyTuluFolderFragment()
            newFolderFragment!!.show(childFragmentManager, "newFolderDialog")
        } else
            ActivityNavigator.openLogin(mActivity)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        addToolbarView(toolbar, R.layout.view_toolbar_mytulu)
        // Each click is throttled, bound to the fragment's lifecycle and handled after a short delay on the main thread
        com.jakewharton.rxbinding.view.RxView.clicks(toolbar.ivLeft)
                .throttleFirst(AppUtils.getResLong(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .a(a<Void>(FragmentEvent.DETACH))
                .delay(AppUtils.getResLong(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(PostCenterEventAction)
        com.jakewharton.rxbinding.view.RxView.clicks(toolbar.tvRight)
                .throttleFirst(AppUtils.getResLong(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .a(a<Void>(FragmentEvent.DETACH))
                .delay(AppUtils.getResLong(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(ShowCenterAction(this))

        com.jakewharton.rxbinding.view.RxView.clicks(toolbar.tvDone)
                .throttleFirst(AppUtils.getResLong(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .a(a<Void>(FragmentEvent.DETACH))
                .delay(AppUtils.getResLong(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(ReloadAction(this))
        com.jakewharton.rxbinding.view.RxView.clicks(tvDetele)
                .throttleFirst(AppUtils.getResLong(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .a(a<Void>(FragmentEvent.DETACH))
                .delay(AppUtils.getResLong(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(DeleteConfirmAction(this))
        com.jakewharton.rxbinding.view.RxView.clicks(tvMove)
                .throttleFirst(AppUtils.getResLong(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .a(a<Void>(FragmentEvent.DETACH))
                .delay(AppUtils.getResLong(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(MoveFolderAction(this))
        com.jakewharton.rxbinding.view.RxView.clicks(newFolder)
                .throttleFirst(AppUtils.getResLong(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .a(a<Void>(FragmentEvent.DETACH))
                .delay(AppUtils.getResLong(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(RefreshListAction(this))

        itemAdapter = ArtItemAdapter2(artItems, this).apply { a(this@MainMyTuluFragment) }
        itemAdapter!!.itemClickListener = this
        itemAdapter!!.selectionListener = this
        val manager = LinearLayoutManager(mActivity)
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = itemAdapter
        itemAdapter?.a(SlideAnimatorProvider(this))
        itemAdapter?.d(false)
        pullRefreshLayout.setOnRefreshListener(this)
        pullRefreshLayout.isEnabled = true
        val itemDecoration = SpaceItemDecoration2(DensityUtils.dpToPx(appContext, 1f), 1)
        mRecyclerView.addItemDecoration(itemDecoration)


        headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_items_header_art_list, mRecyclerView, false)
        itemAdapter!!.b(headerView)

        com.jakewharton.rxbinding.view.RxView.clicks(emptyView)
                .throttleFirst(AppUtils.getResLong(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .a(a<Void>(FragmentEvent.DETACH))
                .delay(AppUtils.getResLong(appContext,R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(ClearSelectionAction(this))

        presenter = MyTuluDirsPresenter(this, this)
        presenter!!.refresh()
    }

    override fun onItemPrimaryAction(position: Int, artItemInfo: ArtItemInfo) {
        if (LocalCache.isLoggedIn) {
            if (moveFolderFragment == null) {
                moveFolderFragment = MainTuluMoveFolderFragment()

            }
            moveFolderFragment!!.setData(position, artItemInfo, folderInfos)
            moveFolderFragment!!.show(childFragmentManager, "moveFolderDialog")

        } else
            ActivityNavigator.openLogin(mActivity)
    }

    override fun onItemSecondaryAction(position: Int, artItemInfo: ArtItemInfo) {
        (DialogFactory.createDialog(
                mActivity, "确认删除拍品",
                DeleteCollectionClickListener(this, artItemInfo))).show()

    }

    override fun onFolderRename(position: Int, folderInfo: FolderInfo?) {
        newFolderFragment = MainMyTuluFolderFragment()
        newFolderFragment!!.show(childFragmentManager, "reNameFolderDialog")
        val folderId = folderInfo!!.id!!
        newFolderFragment!!.dirId = folderId
    }

    override fun onFolderOpen(position: Int, folderInfo: FolderInfo?) {
        ActivityNavigator.openFolderDetail(mActivity, folderInfo!!.id!!, folderInfo.name!!, folderInfos)
    }

    override fun onFolderDelete(position: Int, folderInfo: FolderInfo?) {
        val dialog = DialogFactory.createDialog(
                mActivity, "确认删除该文件夹", DeleteFolderClickListener(this, folderInfo, position))
        dialog.show()
    }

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

    override fun showArtItems(list: List<ArtItemInfo>?, hasMore: Boolean, loadState: LoadState?) {
        if (loadState != LoadState.LOAD_MORE) {
            if (loadState == LoadState.PULL_REFRESH)
                pullRefreshLayout.setRefreshing(false)
            if (list != null) {
                artItems.clear()
                artItems.addAll(list)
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
            itemAdapter!!.setItems(artItems)
        } else if (list != null) {
            artItems.addAll(list)
            itemAdapter!!.notifyDataSetChanged()
        }

        if(hasMore) itemAdapter?.j() else itemAdapter?.i()

        if (artItems.size > 0)
            noClassArts.visibility = View.VISIBLE
        else
            noClassArts.visibility = View.GONE

    }

    override fun showFolders(list: ArrayList<FolderInfo>) {
        folderInfos = list
        if (folderAdapter == null) {
            folderAdapter = FolderAdapter(folderInfos, mActivity, this)
            xListView.adapter = folderAdapter
        } else
            folderAdapter!!.folders = folderInfos
        folderAdapter!!.listener = this

    }

    override fun showMessage2(dataTotal: String) {
        noClassArts.text = resources.getString(R.string.no_class_arts) + "(" + dataTotal + "件)"
    }

    override fun onSelectionAdded(artAQLList: ArrayList<String>) {
        if (artAQLList.size == 0) {
            tvMove.setTextColor(mActivity.resources.getColor(R.color.orange_ff))
            tvMove.isEnabled = true
        } else {
            tvMove.setTextColor(mActivity.resources.getColor(R.color.gray_e5))
            tvMove.isEnabled = false
        }
    }

    override fun onSelectionRemoved(artCodeList: ArrayList<String>) {
        if (artCodeList.size == 0) {
            tvMove.setTextColor(mActivity.resources.getColor(R.color.gray_e5))
            tvMove.isEnabled = false
            tvDetele.setTextColor(mActivity.resources.getColor(R.color.gray_e5))
            tvDetele.isEnabled = false
        } else {
            tvMove.setTextColor(mActivity.resources.getColor(R.color.orange_ff))
            tvMove.isEnabled = true
            tvDetele.setTextColor(mActivity.resources.getColor(R.color.gray_ab))
            tvDetele.isEnabled = true
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        presenter!!.loadMore()
    }

    override fun refresh() {
        presenter!!.loadMore()
    }

    override fun c() {
        presenter!!.retry()
    }

    override fun showMoveResult(dirId: String, position: Int, response: BaseModelImpl) {
        val msg = response.msg!!
        showMessage(msg)
        folderInfos.removeAt(position)
        folderAdapter!!.folders = folderInfos
        presenter!!.loadMore()
    }

    override fun hideDialog() {
        exitEditMode()
        presenter!!.loadMore()
    }

    fun getPresenter(): MyTuluDirsPresenter? {
        return presenter
    }

    fun getItemAdapter(): ArtItemAdapter2? {
        return itemAdapter
    }

    fun getFolderInfos(): ArrayList<FolderInfo> {
        return folderInfos
    }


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

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_main_my_tulu, group, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {
        exitEditMode()
        presenter!!.loadMore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        exitEditMode()
        presenter!!.loadMore()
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
                folderAdapter = FolderAdapter(folderInfos, mActivity, this)
                xListView.adapter = folderAdapter
            } else
                folderAdapter!!.folders = folderInfos
            if (moveFolderFragment != null) {
                moveFolderFragment!!.moveItemTo(event.folderInfo)
            } else presenter!!.loadMore()
        } else if (event.type == 1) {
            for (i in folderInfos.indices) {
                if (folderInfos[i].id.contains(event.dirId)) {
                    folderInfos[i].name = event.folderName
                }
            }
            folderAdapter!!.folders = folderInfos
            presenter!!.loadMore()
        } else if (event.type == 2) {
            exitEditMode()
            presenter!!.loadMore()

        }
    }


}
