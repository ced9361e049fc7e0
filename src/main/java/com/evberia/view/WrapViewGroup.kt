/*
 * Lays out children left to right in rows, wrapping to a new row when the next child would pass
 * the right padding. onMeasure does all the placing: it measures each child, writes its left, top,
 * right and bottom directly, and, when centering is on, shifts each finished row by half of its
 * unused width, tracking the row being built in rowItems. onLayout only applies those stored
 * bounds, so it relies on onMeasure having run first. Both spacing values are kept in pixels,
 * converted from dp.
 */
package com.evberia.view

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.evberia.utils.AndroidUtils

class WrapViewGroup : ViewGroup {

    /**
     * When true, layoutViews returns without doing anything.
     */
    private var layoutLocked = false// 布局被锁定
    /**
     * Gap in pixels between neighbours in a row; verticalSpace below is the gap between rows. Both
     * are converted from dp through AndroidUtils.dpToPx.
     */
    private var horizontalSpace: Int = 0// 水平间距
    private var verticalSpace: Int = 0// 竖直间距

    private val childRects: SparseArray<Rect>// 所有子元素位置
    /**
     * Indices of the children in the row currently being placed; it is cleared on each wrap, so it
     * holds one row at a time and tells the centering step which children to shift.
     */
    private val rowItems: ArrayList<Int>// 每一行元素的index列表

    fun getHorizontal_space(): Int {
        return horizontalSpace
    }

    /**
     * 设置水平滚动视图水平间距，以dp为单位。
     *
     * @param horizontal_space 水平滚动视图水平间距(dp)。
     */
    fun setHorizontal_space(horizontal_space: Int) {
        // Stored in pixels, so getHorizontal_space returns the converted value, not the dp passed
        // in.
        this.horizontalSpace = AndroidUtils.dpToPx(context, horizontal_space)
        invalidate()
    }

    fun getVertical_space(): Int {
        return verticalSpace
    }

    /**
     * 设置水平滚动视图竖直间距，以dp为单位。
     *
     * @param vertical_space 水平滚动视图竖直间距(dp)。
     */
    fun setVertical_space(vertical_space: Int) {
        this.verticalSpace = AndroidUtils.dpToPx(context, vertical_space)
    }

    /**
     * When true, onMeasure centers every row, and layoutViews returns without doing anything.
     */
    private var horizontalCenter: Boolean = false// 标识是否在每行中水平居中

    fun setHorizontalCenter(horizontalCenter: Boolean) {
        this.horizontalCenter = horizontalCenter
        invalidate()
    }

    companion object {
        /**
         * Defaults are in dp and are read only by initSpacing during construction, so changing
         * them affects only views created afterwards.
         */
        @JvmStatic var defaultHorizontalSpace = 10// 滚动视图水平默认间距
        @JvmStatic var defaultVerticalSpace = 10// 滚动视图竖直默认间距
    }

    init {
        childRects = SparseArray()
        rowItems = ArrayList()
    }

    constructor(context: Context) : super(context) {
        initSpacing()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initSpacing()
    }

    /**
     * 初始化水平和竖直间距。
     *
     */
    private fun initSpacing() {
        horizontalSpace = AndroidUtils.dpToPx(context, defaultHorizontalSpace)
        verticalSpace = AndroidUtils.dpToPx(context, defaultVerticalSpace)
    }

    /**
     * Measures each view in viewList, gives it bounds and adds it as a child. The bounds are
     * overwritten whenever onMeasure runs, because onMeasure sets every child's bounds again.
     */
    fun layoutViews(viewList: List<View>) {
        if (layoutLocked || horizontalCenter) {
            return
        }
        val viewWidth = measuredWidth
        val viewHeight = measuredHeight
        var preX = paddingLeft
        var preY = paddingTop
        rowItems.clear()
        for (j in viewList.indices) {
            val tempView = viewList[j]
            val lp = tempView.layoutParams as ViewGroup.LayoutParams
            // 宽度不做限制
            val childWidthSpec = 0
            val childHeightSpec: Int
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }
            tempView.measure(childWidthSpec, childHeightSpec)
            val childWidth = tempView.measuredWidth
            val childHeight = tempView.measuredHeight
            if (j == 0) {
                // 第一个元素直接放置在左上角
                // 计算放置第二个元素的位置起始点
                preX += childWidth
                preY += childHeight
                // 记录本行首个元素的index
                rowItems.add(j)
            } else {
                // 计算放置下一个元素的位置起始点
                preX += horizontalSpace + childWidth
                // 判断当前行放不放的下这个控件
                val overRight = preX + paddingRight > viewWidth
                if (overRight) {
                    rowItems.clear()
                    preX = paddingLeft + childWidth
                    preY += verticalSpace + childHeight
                }
                rowItems.add(j)// 添加进同行元素的index列表
            }
            tempView.left = (viewWidth - childWidth) / 2
            tempView.top = paddingTop
            tempView.right = preX
            tempView.bottom = preY
            addView(tempView)

        }
    }

    /**
     * Inserts the label at index and tells where it will sit: where the child now at index (the
     * one it pushes on) is laid out. Null when no laid-out child is there yet.
     */
    fun addLabelAt(label: View, index: Int): Point? {
        val current = getChildAt(index)
        // A width of 0 is taken to mean the child is not laid out yet. The point is read before
        // insertion because afterwards index refers to the label.
        val point = if (current == null || current.width == 0) null else Point(current.left, current.top)
        addView(label, index)
        return point
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var i = 0
        val childCount = childCount
        while (i <= childCount - 1) {
            val child = getChildAt(i)
            // Reapplies the bounds onMeasure wrote into each child; the l, t, r and b arguments
            // are not used.
            child.layout(child.left, child.top, child.right, child.bottom)
            i++
        }
    }


    /*
     * (non-Javadoc)
     *
     * @see android.view.ViewGroup#onMeasure(int, int)
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super sets the measured size from the specs, and that width becomes the row limit below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 当前ViewGroup已经被指定了宽高
        val viewWidth = measuredWidth
        // 当前ViewGroup没有被指定了宽高时候可以用于计算的高
        val noSpecViewWidth = suggestedMinimumHeight


        // 为了便于后续排布，这里使用锚点来记录当前锚点位置
        // 锚点的X坐标
        var preX = paddingLeft
        // 锚点的Y坐标
        var preY = paddingTop
        // Starting each pass with an empty list keeps indices from an earlier pass out of the
        // centering.
        rowItems.clear()

        val childCount = childCount
        // 当前元素的右边界
        var endX = preX
        // 当前元素的下边界
        var endY = preY
        // Example with a width of 300 px, no padding, a 10 px gap and three 100 px children: child
        // 0 ends at x 100; child 1 spans 110 to 210; child 2 would end at 320, which is more than
        // 300, so it wraps and spans 0 to 100 on a new row.
        for (i in 0..childCount - 1) {
            // 当前元素对象
            val tempView = getChildAt(i)
            // 当前元素定义的LayoutParams对象
            val lp = tempView.layoutParams as ViewGroup.LayoutParams
            // 由于不支持子视图中设置padding，因此这里不考虑
            // 获取到适合当前元素的测量规则
            // 宽度不做限制
            // 因为是横向，因此上下轴的模式更改为无限制
            val childWidthSpec = 0
            // 只对高为精确数值的情况做处理
            val childHeightSpec: Int
            // A width spec of 0 is UNSPECIFIED mode with size 0, so children take their natural
            // width. A non-negative layout height is forced exactly, while MATCH_PARENT and
            // WRAP_CONTENT, which are negative constants, also leave the height unspecified.
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }
            tempView.measure(childWidthSpec, childHeightSpec)
            // 获取当前元素的宽高
            val childWidth = tempView.measuredWidth
            val childHeight = tempView.measuredHeight
            // 判断是否需要搞行
            if (i == 0) {
                // 第一个元素直接放置在左上角
                // 计算第一个元素的右下边界
                endX += childWidth
                // endY tracks the lowest bottom so far, and the next row starts one vertical gap
                // below it.
                endY += childHeight
                // 记录本行首个元素的index
                rowItems.add(i)
            } else {
                // 计算当前元素的位置
                preX = horizontalSpace + endX
                endX = preX + childWidth
                // 判断当前行放不放的下这个控件
                val overRight = endX + paddingRight > viewWidth
                // Wrapping resets the anchor to the left padding, and the new row starts one
                // vertical gap below the previous row's lowest bottom.
                if (overRight) {
                    // Before the new row starts, the finished row is shifted right by half its
                    // leftover width. For a width of 300, no padding and a row spanning 0 to 210,
                    // space is 45, which moves the row to 45 to 255.
                    if (horizontalCenter) {// 将上一行的所有子元素居中
                        val space = (viewWidth - paddingLeft - paddingRight - (getChildAt(rowItems.get(rowItems.size - 1)).right - getChildAt(
                                rowItems.get(0)).left)) / 2// 计算出本行左右的剩余空间
                        for (j in 0..rowItems.size - 1) {
                            val tempView = getChildAt(rowItems.get(j))
                            tempView.left = tempView.left + space
                            tempView.right = tempView.right + space
                        }

                    }
                    rowItems.clear()
                    preX = paddingLeft
                    preY = endY + verticalSpace
                    endX = preX + childWidth
                    endY = preY + childHeight
                }
                // In a continuing row, a taller child pushes endY down; on a wrap, endY was
                // already set above.
                endY = maxOf(endY, preY + childHeight)
                rowItems.add(i)// 添加进同行元素的index列表
            }
            // Every child in a row gets the row's top, so children of different heights line up
            // along the top.
            tempView.left = preX
            tempView.top = preY
            tempView.right = endX
            tempView.bottom = preY + childHeight
            // 如果是当前为居中模式
            if (horizontalCenter && (childCount == 1 || i == childCount - 1)) {
                // The last row never reaches a wrap, so it is centered here, right after its final
                // child is placed.
                val space = (viewWidth - paddingLeft - paddingRight - (getChildAt(rowItems.get(rowItems.size - 1)).right - getChildAt(
                        rowItems.get(0)).left)) / 2// 计算出本行左右的剩余空间
                for (j in 0..rowItems.size - 1) {
                    val temp = getChildAt(rowItems.get(j))
                    temp.left = temp.left + space
                    temp.right = temp.right + space
                }
            }

        }

        // The height becomes the content height (last row bottom plus bottom padding) only when
        // that exceeds suggestedMinimumHeight. resolveSize caps it at an AT_MOST limit and gives
        // way to an EXACTLY size. With no children, endY is just paddingTop.
        if (endY + paddingBottom > noSpecViewWidth) {// 下边界大于默认大小，高度已超出画布，需要重新设定大小
            setMeasuredDimension(View.resolveSize(viewWidth, widthMeasureSpec),
                    View.resolveSize(endY + paddingBottom, heightMeasureSpec))
        }
    }


}
