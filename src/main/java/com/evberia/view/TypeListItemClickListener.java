package com.evberia.view;

import android.view.View;
import android.widget.AdapterView;

import com.evberia.adapter.ClassListAdapter;
import com.evberia.model.ClassType;
import com.evberia.model.entity.ArtClassListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles taps in the type list of a ClassPopupWindow: marks the type selected and shows its
 * classes in the class list, none of them selected yet.
 */
final class TypeListItemClickListener implements AdapterView.OnItemClickListener {
    final ClassPopupWindow owner;

    TypeListItemClickListener(ClassPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassListAdapter typeAdapter = owner.getTypeAdapter();
        // notifyDataSetChanged redraws the type highlight.
        typeAdapter.setSelectedPosition(position);
        typeAdapter.notifyDataSetChanged();
        List<ArtClassListInfo.CatListBean> catList = owner.getTypes().get(position).getTypeCatList();
        ClassListAdapter classAdapter = owner.getClassAdapter();
        // A type without classes empties the class list rather than leaving the previous type's
        // classes in it.
        classAdapter.setItems(catList != null ? catList : new ArrayList<ClassType>());
        // -1 clears the class selection, whose position referred to the previous list.
        classAdapter.setSelectedPosition(-1);
        classAdapter.notifyDataSetChanged();
    }
}
