/*
 * Base dialog fragment that wraps subclass content in a shared layout and animates it in and out.
 * onCreateView inflates the shared layout and puts the subclass view into its container.
 * onActivityCreated then looks up the backdrop and drag panel and starts the entry animation, so
 * those lookups depend on the inflated root. On entry the backdrop fades in and, 100 ms later, the
 * panel slides up from below. startExitAnimation slides the panel back down while the backdrop
 * fades out. A lazy id-to-view cache is cleared when the view is destroyed.
 */
package com.evberia.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import android.support.percent.PercentRelativeLayout
import app.Welbevel.R
import com.evberia.view.DragAnimLayout
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.FragmentEvent
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers

/**
 * 带动画的Dialog基类
 */
abstract class BaseAnimDialogFragment : BaseDialogFragment() {

    private var rootView: View? = null
    private var closeView: View? = null
    private var panelView: View? = null
    private var dragLayout: DragAnimLayout? = null
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Reads from rootView, so it must run after onCreateView has set it, or the !! calls throw.
     */
    private fun onItemRemoved() {
        closeView = rootView!!.findViewById(R.id.fondA)
        panelView = rootView!!.findViewById(R.id.dragAnimview)
        // findViewById matches the view itself first, so this is the same view as panelView, cast
        // to DragAnimLayout.
        dragLayout = panelView!!.findViewById<View>(R.id.dragAnimview) as DragAnimLayout
        dragLayout!!.setOnUpListener(DismissListenerImpl(this))
    }

    /**
     * 入场动画 start
     */
    private fun startEnterAnimation() {
        // Repeated taps on the backdrop within 1 s count as one, and the subscription ends when
        // the fragment detaches.
        RxView.clicks(closeView!!)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Any>(FragmentEvent.DETACH))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(DismissOnNextAction<Any>(this))
        closeView!!.visibility = View.INVISIBLE
        YoYo.with(Techniques.FadeIn)
                .duration(200)
                .onStart(ShowViewAnimatorCallback(this))
                .playOn(closeView)
        // The panel stays hidden for the 100 ms before the delayed runnable starts its slide-in.
        panelView!!.visibility = View.INVISIBLE
        //延迟一段时间，然后在显示和播放动画
        panelView!!.postDelayed(ShowDialogAnimRunnable(this, SlideInAnimator(this)), 100)
    }

    /**
     * 子类实现构造contentview
     */
    abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup): View?

    /**
     * 设置Layout的宽高百分比，以便于可以强制限制它的wrap_content的大小
     */
    fun setPercentOffset(widthPercent: Float, heightPercent: Float) {
        // The cast throws if it is called before onActivityCreated, while dragLayout is still
        // null, or if the parent is not a PercentRelativeLayout. Values are fractions, e.g. 0.8f
        // means 80%.
        val params = dragLayout?.layoutParams as PercentRelativeLayout.LayoutParams
        params.percentLayoutInfo.widthPercent = widthPercent
        params.percentLayoutInfo.heightPercent = heightPercent
    }

    fun setDragView(dragView: View) {
        dragLayout?.setDragView(dragView)
    }

    // 按id查找View并缓存
    open fun findCachedView(id: Int): View? {
        // The first lookup of an id searches the fragment's view and stores the result. A stored
        // null fails the null check, so a missing id is searched again on each call. Before the
        // view exists, the method returns null and caches nothing.
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view
            if (root == null) return null
            view = root.findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * Runs from onDestroyView so that views from a destroyed hierarchy are not returned after the
     * view is recreated.
     */
    open fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }

    protected fun dismissNow() {
        // Allowing state loss avoids the exception that a normal dismiss throws after the state
        // has been saved.
        dismissAllowingStateLoss()
    }

    protected fun getCloseView(): View? {
        return closeView
    }

    protected fun getPanelView(): View? {
        return panelView
    }


    protected fun onPanelHidden() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view lookups must come first, because startEnterAnimation dereferences closeView and
        // panelView.
        onItemRemoved()
        startEnterAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog_NoDim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(BackKeyDismissListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the dialog fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.dlg_anim, container, false)
        val containerA = rootView!!.findViewById<View>(R.id.container) as ViewGroup
        // If createContentView returns null, addView throws.
        containerA.addView(createContentView(inflater, containerA))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    //出场动画
    fun startExitAnimation() {
        // Both the slide-out and the 200 ms fade start after 100 ms, so the panel and backdrop
        // leave together.
        panelView!!.postDelayed(AnimatorStartRunnable(this, SlideOutAnimator(this)), 100)
        YoYo.with(Techniques.FadeOut)
                .duration(200)
                .delay(100)
                .onEnd(DismissAnimatorCallback(this))
                .playOn(closeView)
    }
}
