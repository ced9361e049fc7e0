/*
 * Builds a two-section subscription editor: a wrap group of subscribed labels and a wrap group of
 * other labels. Each label is a TextView whose tag holds its TypedTextItem. setLabels rebuilds
 * both groups from lists according to a mode, and any mode other than 1 appends an add button
 * after the subscribed labels. Later inserts keep that button last. The move methods shift a label
 * between groups by removing it, adding an invisible copy to the other group and posting a
 * runnable with the old position. addRssedLabel and addRssedLabels report each insert to the
 * change listener.
 */
package com.evberia.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.evberia.model.TypedTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅设置页面
 */
public class SetRssView extends RelativeLayout {
    WrapViewGroup rssedLabels;  //已订阅标签

    private WrapViewGroup otherLabels;  //其他标签

    private MyTextView rssLabel;
    private MyTextView rssLabelDes;
    private MyTextView otherRssLabel;
    private MyTextView otherRssLabelDes;
    LinearLayout otherRssLabelLayout;

    /**
     * A single LayoutParams instance, wrap-content wide and 34dp high, shared by every label and
     * by the add button.
     */
    private RelativeLayout.LayoutParams labelLayoutParams;
    /**
     * Stays null until a fill in a mode other than 1, and is never cleared afterwards. While it is
     * non-null, the insert methods treat the last child of the subscribed group as the button.
     */
    TextView addLabelView;

    /**
     * Each listener is shared by every label in its group, and a moved label is given the listener
     * of the group it lands in.
     */
    private View.OnClickListener rssedClickListener = new RssedLabelClickListener(this);    //已订阅标签点击监听器
    private View.OnClickListener otherClickListener = new OtherLabelClickListener(this);    //其他标签点击监听器
    /**
     * Read only when the add button is built, so set it through setAddOnClickListener before
     * setLabels; a later call does not reach a button that already exists.
     */
    private View.OnClickListener addClickListener;

    /**
     * The last mode passed to setLabels, 0 before any call, and handed back to the change
     * listener.
     */
    int mode;
    LabelChangeListener changeListener;

    public SetRssView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SetRssView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SetRssView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 初始化配置views
     */
    private void initViews() {
        //标签布局参数
        labelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, AndroidUtils.dpToPx(getContext(), 34));
        // Inflating with this view as an attached root returns this view, so every lookup below
        // searches its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_set_rss, this, true);
        rssLabel = (MyTextView) view.findViewById(R.id.tvLabelRssLabel);
        rssLabelDes = (MyTextView) view.findViewById(R.id.tvLabelRssLabelDes);
        otherRssLabel = (MyTextView) view.findViewById(R.id.tvLabelOtherRssLabel);
        otherRssLabelDes = (MyTextView) view.findViewById(R.id.tvLabelOtherRssLabelDes);
        rssedLabels = (WrapViewGroup) view.findViewById(R.id.wvgRssedLabels);
        otherLabels = (WrapViewGroup) view.findViewById(R.id.wvgOtherLabels);
        otherRssLabelLayout = (LinearLayout) view.findViewById(R.id.llOtherRssLabel);
    }

    /**
     * The mode is stored before filling because fillRssedLabels reads it to decide on the add
     * button. Mode 1 fills both groups with no button. Mode 2 fills only the subscribed group and
     * hides the other section's title, description and layout. Any other value fills both groups
     * plus the button. No branch makes the hidden views visible again, so they stay gone after a
     * later call with another mode.
     */
    public void setLabels(int mode, List<? extends TypedTextItem> rssedLabels, List<? extends TypedTextItem> otherLabels) {
        this.mode = mode;
        if (1 == mode) {
            fillRssedLabels(rssedLabels);
            fillOtherLabels(otherLabels);
        } else if (2 == mode) {
            //只显示已订阅标签
            fillRssedLabels(rssedLabels);
            otherRssLabel.setVisibility(View.GONE);
            otherRssLabelDes.setVisibility(View.GONE);
            otherRssLabelLayout.setVisibility(View.GONE);
        } else {
            fillRssedLabels(rssedLabels);
            fillOtherLabels(otherLabels);
        }
    }

    /**
     * 填充已订阅标签
     */
    private void fillRssedLabels(List<? extends TypedTextItem> rssedLabels) {
        TypedTextItem aTypedTextItem;
        TextView aTextView;
        // Clearing first makes a repeat call rebuild the group rather than append to it. A null or
        // empty list leaves only the add button, if one is due.
        if (null != this.rssedLabels) {
            this.rssedLabels.removeAllViews();
            if (null != rssedLabels && rssedLabels.size() > 0) {
                for (int i = 0; i < rssedLabels.size(); i++) {
                    aTypedTextItem = rssedLabels.get(i);
                    aTextView = createLabelView(aTypedTextItem, true);
                    aTextView.setOnClickListener(rssedClickListener);
                    this.rssedLabels.addView(aTextView);
                }
            }
            //模式1以外在末尾加"添加"按钮
            if (mode != 1) {
                // A new button replaces the stored reference on each fill. Its tag is the string
                // "add", whereas label views carry TypedTextItem tags.
                addLabelView = new TextView(getContext());
                addLabelView.setLayoutParams(labelLayoutParams);
                addLabelView.setMinWidth(AndroidUtils.dpToPx(getContext(), 75));
                addLabelView.setTextSize(13);
                addLabelView.setLines(1);
                addLabelView.setGravity(Gravity.CENTER);
                addLabelView.setText("添加");
                addLabelView.setBackgroundResource(R.drawable.icon_label_green);
                int padding = AndroidUtils.dpToPx(getContext(), 15);
                int verticalPadding = AndroidUtils.dpToPx(getContext(), 5);
                addLabelView.setPadding(padding, verticalPadding, padding, verticalPadding);
                addLabelView.setTextColor(getResources().getColor(R.color.white));
                addLabelView.setTag("add");
                addLabelView.setOnClickListener(addClickListener);
                this.rssedLabels.addView(addLabelView);
            }
        }
    }

    /**
     * 其它标签
     */
    private void fillOtherLabels(List<? extends TypedTextItem> otherLabels) {
        TypedTextItem aTypedTextItem;
        TextView aTextView;
        if (null != this.otherLabels) {
            this.otherLabels.removeAllViews();
            if (null != otherLabels && otherLabels.size() > 0) {
                for (int i = 0; i < otherLabels.size(); i++) {
                    aTypedTextItem = otherLabels.get(i);
                    aTextView = createLabelView(aTypedTextItem, false);
                    aTextView.setOnClickListener(otherClickListener);
                    this.otherLabels.addView(aTextView);
                }
            }
        }
    }

    /**
     * 创建标签
     */
    final TextView createLabelView(TypedTextItem aTypedTextItem, boolean haveRss) {
        // Builds one label with the item's text, a grey background when subscribed or a
        // transparent one otherwise, 15dp side and 5dp vertical padding. The item is stored as the
        // tag so the move methods can rebuild the label for the other group. The caller attaches
        // the click listener.
        TextView aTextView = new TextView(getContext());
        aTextView.setLayoutParams(labelLayoutParams);
        aTextView.setTextSize(13);
        aTextView.setGravity(Gravity.CENTER);
        aTextView.setLines(1);
        aTextView.setText(aTypedTextItem.getText());
        if (haveRss == true) {
            aTextView.setBackgroundResource(R.drawable.icon_label_grey);
        } else {
            aTextView.setBackgroundResource(R.drawable.icon_label_transparent);
        }
        int padding = AndroidUtils.dpToPx(getContext(), 15);
        int verticalPadding = AndroidUtils.dpToPx(getContext(), 5);
        aTextView.setPadding(padding, verticalPadding, padding, verticalPadding);
        aTextView.setTextColor(getResources().getColor(R.color.gray_64));
        aTextView.setTag(aTypedTextItem);
        return aTextView;
    }

    /**
     * 添加已订阅标签
     */
    public void addRssedLabel(TypedTextItem aTypedTextItem) {
        TextView aTextView = createLabelView(aTypedTextItem, true);
        aTextView.setOnClickListener(rssedClickListener);
        // Inserts before the add button when one exists. With three labels plus the button the
        // count is 4, so the label goes to index 3 and the button stays last.
        int addIndex = rssedLabels.getChildCount();
        if (null != addLabelView) {
            addIndex = rssedLabels.getChildCount() - 1;
        }
        rssedLabels.addView(aTextView, addIndex);
        if (null != changeListener) {
            // The listener receives a one-element list and true as its second argument.
            List<TypedTextItem> typedTextItems = new ArrayList<>();
            typedTextItems.add(aTypedTextItem);
            changeListener.onLabelsChanged(mode, true, typedTextItems);
        }
    }

    /**
     * 批量添加已订阅标签
     */
    public void addRssedLabels(List<TypedTextItem> aTypedTextItems) {
        TypedTextItem aTypedTextItem;
        TextView aTextView;
        // Each item is inserted just before the add button, so the list's order is kept. The
        // listener is called once with the whole list, after the loop.
        for (int i = 0; i < aTypedTextItems.size(); i++) {
            aTypedTextItem = aTypedTextItems.get(i);
            aTextView = createLabelView(aTypedTextItem, true);
            aTextView.setOnClickListener(rssedClickListener);
            int addIndex = rssedLabels.getChildCount();
            if (null != addLabelView) {
                addIndex = rssedLabels.getChildCount() - 1;
            }
            rssedLabels.addView(aTextView, addIndex);
        }
        if (null != changeListener) {
            changeListener.onLabelsChanged(mode, true, aTypedTextItems);
        }
    }

    /**
     * 移除已订阅标签
     */
    void removeRssedLabel(final View aTextView) {
        // Unlike the add methods, removal does not notify the change listener.
        int index = rssedLabels.indexOfChild(aTextView);
        rssedLabels.removeViewAt(index);
    }

    /**
     * 移动已订阅到其他标签
     */
    synchronized void moveRssedToOther(final View aView) {
        // The start position is read before removal, as the group's offset plus the label's offset
        // inside it.
        float rssedMoveLabelX = rssedLabels.getX() + aView.getX();
        float rssedMoveLabelY = rssedLabels.getY() + aView.getY();
        //已订阅移除该标签
        int index = rssedLabels.indexOfChild(aView);
        rssedLabels.removeViewAt(index);
        //其他标签添加该标签
        TextView positionView = createLabelView((TypedTextItem) aView.getTag(), false);
        positionView.setOnClickListener(otherClickListener);
        // The copy is hidden and added so the group lays it out. Posting runs the runnable after
        // that layout, handing it the copy and the saved start coordinates.
        positionView.setVisibility(View.INVISIBLE);
        otherLabels.addView(positionView);
        positionView.post(new MoveToOtherRunnable(this, positionView, rssedMoveLabelX, rssedMoveLabelY));
    }

    /**
     * 移动其它标签到已订阅标签
     */
    synchronized void moveOtherToRssed(final View aView) {
        // Here the start point is the offset of the other section's outer layout plus the label's
        // offset.
        float otherMoveLabelX = otherRssLabelLayout.getX() + aView.getX();
        float otherMoveLabelY = otherRssLabelLayout.getY() + aView.getY();
        //移除其它标签
        int index = otherLabels.indexOfChild(aView);
        otherLabels.removeViewAt(index);
        //已订阅标签添加该标签
        TextView positionView = createLabelView((TypedTextItem) aView.getTag(), true);
        positionView.setOnClickListener(rssedClickListener);
        positionView.setVisibility(View.INVISIBLE);
        int addIndex = rssedLabels.getChildCount();
        // With the add button present, the copy is placed before the button through the group's
        // addLabelAt, and the returned Point goes to the runnable. A null Point ends the move
        // without posting anything. Without the button, the copy is appended and the runnable gets
        // no Point.
        if (null != addLabelView) {
            addIndex = rssedLabels.getChildCount() - 1;
            Point point = rssedLabels.addLabelAt(positionView, addIndex);
            if (null == point) {
                return;
            }
            positionView.post(new MoveToRssedRunnable(this, point, positionView, otherMoveLabelX, otherMoveLabelY));
        } else {
            rssedLabels.addView(positionView, addIndex);
            positionView.post(new MoveToRssedRunnable(this, null, positionView, otherMoveLabelX, otherMoveLabelY));
        }
    }

    public void setAddOnClickListener(OnClickListener aClickListener) {
        addClickListener = aClickListener;
    }

    public void setChangeListener(LabelChangeListener aChangeListener) {
        changeListener = aChangeListener;
    }

}
