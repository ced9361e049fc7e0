/*
 * Builds a two-list drop-down from one inflated layout, with one adapter over the art types and
 * one over the classes of a type. The constructor fills both lists and selects the first type,
 * then attaches the two click listeners, each given this window. The getters expose the type list,
 * both adapters and the select listener to code holding the window, such as those listeners. The
 * select listener is unset until setSelectListener is called.
 */
package com.evberia.view;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.Welbevel.R;

import com.evberia.adapter.ClassListAdapter;
import com.evberia.model.ClassType;
import com.evberia.model.entity.ArtClassListInfo;
import com.evberia.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down with the art types on the left and the classes of the selected type on the right. A
 * tapped class is reported through ClassSelectListener.
 */
public final class ClassPopupWindow extends PopupWindow {
    private final List<ClassType> types;
    private final ClassListAdapter typeAdapter;
    private final ClassListAdapter classAdapter;
    private ClassSelectListener selectListener;

    /**
     * The first type starts selected, with its classes shown.
     */
    public ClassPopupWindow(BaseActivity activity, List<ArtClassListInfo> list) {
        // Inflating with a null root drops the layout's own root params; the window itself is as
        // wide as its parent and as tall as its content.
        super(LayoutInflater.from(activity).inflate(R.layout.popwin_class_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The copy means that later changes to the caller's list do not change the types shown.
        this.types = new ArrayList<ClassType>(list);
        View contentView = getContentView();

        typeAdapter = new ClassListAdapter(types, activity, null);
        // Both an empty type list and a first type without classes leave catList null. The next
        // line then gives the class adapter an empty list, so it always has a list.
        List<ArtClassListInfo.CatListBean> catList = types.isEmpty() ? null : types.get(0).getTypeCatList();
        classAdapter = new ClassListAdapter(catList != null ? catList : new ArrayList<ClassType>(), activity, null);
        // Selecting position 0 of an empty list would point past its end, so selection waits for
        // at least one type.
        if (!types.isEmpty()) {
            typeAdapter.setSelectedPosition(0);
        }
        ListView typeList = (ListView) contentView.findViewById(R.id.lvClassType);
        typeList.setAdapter(typeAdapter);
        typeList.setOnItemClickListener(new TypeListItemClickListener(this));
        ListView classList = (ListView) contentView.findViewById(R.id.lvClassList);
        classList.setAdapter(classAdapter);
        classList.setOnItemClickListener(new ClassListItemClickListener(this));

        setFocusable(true);
        setTouchable(true);
        // A background, here the fully transparent colour 0, lets outside touches close the popup
        // on older Android versions; with focus, the back key closes it too.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public List<ClassType> getTypes() {
        return types;
    }

    public ClassListAdapter getTypeAdapter() {
        return typeAdapter;
    }

    public ClassListAdapter getClassAdapter() {
        return classAdapter;
    }

    public ClassSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(ClassSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
