/*
 * A dialog for viewing and editing a single remark. It switches between a read-only text mode and
 * an edit mode by changing view visibility. Callers set originalRemark, remark and confirmEnabled
 * before the dialog's activity is created, because setupViews reads them once to pick the starting
 * mode. submitRemark trims the input, skips unchanged text, rejects text longer than 200
 * characters and sends the rest to the API. A keyboard visibility listener is registered in
 * setupViews and unregistered in onDetach.
 */
package com.evberia.art.remark

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.Welbevel.R
import com.evberia.net.ApiClient
import com.evberia.ui.base.BaseAnimDialogFragment
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_remark.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RemarkDialogFragment : BaseAnimDialogFragment(){


    companion object {
    }

    private var originalRemark: String? = null
    /**
     * Applied to tvConfirm only when setupViews runs.
     */
    var confirmEnabled: Boolean = false
    private var keyboardWatcher: Unregistrar? = null
    /**
     * Sent as the first argument of updateRemark; it stays null unless a caller sets it.
     */
    var remark : String? = null



    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup): View {
       return inflater.inflate(R.layout.fragment_remark,parent,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setPercentOffset(1f, 0.85f)

        setDragView(rlTitle)

        // The synthetic views are usable here because the content view already exists, and
        // setupViews must run before the click streams are bound.
        setupViews()
        bindClicks()
    }

    fun setOriginalRemark(original: String?) {
        this.originalRemark = original
    }

    private fun setupViews() {
        etRemark.addTextChangedListener(RemarkTextWatcher(this, etRemark, this))

        // A null or empty original opens straight into editing. Otherwise the text fills both the
        // read-only view and the editor.
        if (TextUtils.isEmpty(originalRemark)) {
            showEditMode()
        } else {
            tvRemark.text = originalRemark
            etRemark.setText(originalRemark)
            showTextMode()
        }

        tvConfirm.isEnabled = confirmEnabled

        // The returned handle is kept so that onDetach can remove the listener.
        keyboardWatcher = KeyboardVisibilityEvent.registerEventListener(activity, KeyboardVisibilityListener(this))
    }

    /**
     * All four buttons share one pipeline: repeat taps within 1000 ms are dropped, the stream ends
     * at DETACH, and each click reaches its callback object on the main thread.
     */
    private fun bindClicks() {
        //關閉按鈕
        RxView.clicks(tvBottomCancel)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemarkPostCallback<Void>(this))

        RxView.clicks(tvCancel)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemarkConfirmCallback<Void>(this))

        RxView.clicks(tvEdit)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemarkCancelCallback<Void>(this))

        RxView.clicks(tvConfirm)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemarkCloseCallback<Void>(this))
    }

    /**
     * Resets the editor to originalRemark, so any unsaved typing is dropped. It also puts the
     * cursor at the end and posts ShowKeyboardRunnable after 200 ms. INVISIBLE keeps svRemark's
     * layout space so the dialog keeps its size.
     */
    fun showEditMode() {
        tvEdit.visibility = View.GONE
        tvCancel.visibility = View.VISIBLE
        tvConfirm.visibility = View.VISIBLE
        etRemark.visibility = View.VISIBLE
        rlEditNum.visibility = View.VISIBLE
        svRemark.visibility = View.INVISIBLE
        etRemark.setText(originalRemark)
        etRemark.requestFocus()
        etRemark.setSelection(etRemark.text.length)
        etRemark.postDelayed(ShowKeyboardRunnable(this), 200)
    }

    /**
     * Only swaps visibility; tvRemark is not refreshed here.
     */
    fun showTextMode() {
        tvEdit.visibility = View.VISIBLE
        tvCancel.visibility = View.GONE
        tvConfirm.visibility = View.GONE
        etRemark.visibility = View.INVISIBLE
        rlEditNum.visibility = View.INVISIBLE
        svRemark.visibility = View.VISIBLE
    }

    /**
     * Trimmed input equal to originalRemark closes without a request; for example, "  abc "
     * against "abc" just dismisses. A null original never matches, so the text goes on to the
     * checks.
     */
    fun submitRemark() {
        val input = etRemark.text.toString()
        val inputTrimed = input.trim()
        if (inputTrimed == originalRemark) {
            dismiss()
            return
        }
        // The limit is checked after trimming; text over 200 characters shows an error and the
        // dialog stays open.
        if (inputTrimed.length > 200) {
            showContent(resources.getString(R.string.err_length_cannot_exceed), true)
            return
        }
        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) makes the doOnSubscribe callback run on the main thread. Results
        // and errors are delivered on the main thread, the success callback receives the trimmed
        // text, and the stream ends at DESTROY.
        ApiClient.getService().updateRemark(remark, inputTrimed)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RemarkDialogCallback2(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemarkSubmitCallback<Any>(this,inputTrimed), RemarkErrorCallback<Any>(this) as rx.functions.Action1<Throwable>)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The safe call covers a detach that happens before setupViews registered the listener.
        keyboardWatcher?.unregister()
    }

}
