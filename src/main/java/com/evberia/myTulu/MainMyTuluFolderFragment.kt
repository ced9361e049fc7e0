/*
 * Shows a dialog for typing a folder name, used to create a folder or to rename one depending on
 * the tag it was shown with. Clicks on cancel, confirm and the clear icon are throttled and handed
 * to action objects, and a text watcher follows each edit. Submitting builds a FolderPresenter
 * with this fragment as its view. The presenter's onFolderSaved or onFolderEdited callback then
 * posts a MainTuluFolderEvent over EventBus, closes the keyboard and plays the exit animation.
 * setDirId must be called before a rename is submitted, because that path asserts dirId is
 * non-null.
 */
package com.evberia.myTulu

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.Welbevel.R
import com.evberia.event.MainTuluFolderEvent
import com.evberia.model.entity.NewFolderInfo
import com.evberia.ui.base.BaseAnimDialogFragment
import com.evberia.utils.AndroidUtils
import com.evberia.utils.KeyboardUtils
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.FragmentEvent
import kotlinx.android.synthetic.main.dialog_phone_folder.*
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MainMyTuluFolderFragment : BaseAnimDialogFragment(), FolderEditView {

    private var folderPresenter: FolderPresenter? = null
    /**
     * Id of the folder being renamed; it stays null for new-folder dialogs and is required on the
     * rename path.
     */
    private var dirId: String? = null

    fun setDirId(dirId: String) {
        this.dirId = dirId
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val rootView = inflater.inflate(R.layout.dialog_phone_folder, container, false)
        return rootView
    }

    override fun onFolderSaved(folderInfo: NewFolderInfo) {

        // Type 0 marks a created folder, and the event carries the presenter's returned data
        // rather than the typed text.
        EventBus.getDefault().post(MainTuluFolderEvent(folderInfo.data, 0))
        KeyboardUtils.scheduleKeyboard(etFolderName, "close")
        startExitAnimation()
    }

    override fun onFolderEdited(folderName: String, dirId: String) {

        // The type 1 rename event is posted only for a non-empty id, but the dialog closes either
        // way.
        if (!TextUtils.isEmpty(dirId)) {
            EventBus.getDefault().post(MainTuluFolderEvent(folderName, dirId, 1))
        }
        KeyboardUtils.scheduleKeyboard(etFolderName, "close")
        startExitAnimation()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // For any other tag the layout's default title stays, and submitting later does nothing.
        if (tag.equals("newFolderDialog")) {
            tvTitle.text = getString(R.string.title_new_folder)
        } else if (tag.equals("reNameFolderDialog")) {
            tvTitle.text = getString(R.string.title_rename_folder)
        }
        setDragView(tvTitle)
        // Cancel and confirm drop repeat taps within 1000 ms, and all three click streams end when
        // the fragment detaches.
        RxView.clicks(tvCancel).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CloseFolderAction<Void>(this))
        RxView.clicks(tvConfirm).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshFolderAction<Void>(this))
        // The clear icon uses the resource throttle window, then waits out the click_delay
        // debounce before acting.
        RxView.clicks(ivCleanName).throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .debounce(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearNameAction<Void>(this))

        etFolderName.addTextChangedListener(FolderNameWatcher(this, ivCleanName, etFolderName, this))
        KeyboardUtils.scheduleKeyboard(etFolderName, "open")
    }

    // Creates a new folder or renames the current one, depending on the dialog tag
    private fun onItemRemoved() {

        val folderName = etFolderName.text.toString().trim()
        // Trimming turns whitespace-only input into empty text, which is ignored and leaves the
        // dialog open; each accepted submit builds a fresh presenter.
        if (!TextUtils.isEmpty(folderName)) {
            folderPresenter = FolderPresenter(this, this)
            if (tag.equals("newFolderDialog")) {
                folderPresenter!!.createFolder(folderName)
            } else if (tag.equals("reNameFolderDialog")) {
                folderPresenter!!.editFolder(folderName, dirId!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Static entry point that lets code outside the class run the private submit method.
         */
        @JvmStatic fun submitFromFragment(fragment: MainMyTuluFolderFragment) {
            fragment.onItemRemoved()
        }
    }
}
