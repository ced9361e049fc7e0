/*
 * Handles taps in a ClassPopupWindow's class list. Each tap marks the position as selected in the
 * class adapter and refreshes the list. If a select listener is set, it then reads the type
 * currently selected in the type adapter, takes that type's category entry at the tapped position,
 * and reports its class code with a name through onTypeSelected. All data comes from the owner's
 * getters, which are read again at each step.
 */
package com.evberia.view;

import android.view.View;
import android.widget.AdapterView;

import com.evberia.adapter.ClassListAdapter;
import com.evberia.model.ClassType;
import com.evberia.model.entity.ArtClassListInfo;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

final class ClassListItemClickListener implements AdapterView.OnItemClickListener {
    final ClassPopupWindow owner;

    ClassListItemClickListener(ClassPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // A missing class adapter, type list, type adapter or category list ends in a
        // NullPointerException; with no select listener, only the highlight changes.
        ClassListAdapter classAdapter = this.owner.getClassAdapter();
        if(classAdapter == null) {
            throw new NullPointerException();
        } else {
            // The selection is stored before notifyDataSetChanged, so the refresh sees the new
            // position.
            classAdapter.setSelectedPosition(position);
            classAdapter = this.owner.getClassAdapter();
            if(classAdapter == null) {
                throw new NullPointerException();
            } else {
                classAdapter.notifyDataSetChanged();
                // Position 0 reports the selected type's own name, and any other position reports
                // the category entry's name. Example: with type 2 selected, tapping row 0 sends
                // catList[0]'s class code with type 2's name, while tapping row 3 sends
                // catList[3]'s class code and catList[3]'s name.
                if(position == 0) {
                    if(this.owner.getSelectListener() != null) {
                        List<ClassType> types = this.owner.getTypes();
                        if(types == null) {
                            throw new NullPointerException();
                        }

                        ClassListAdapter typeAdapter = this.owner.getTypeAdapter();
                        if(typeAdapter == null) {
                            throw new NullPointerException();
                        }

                        // The tapped position indexes the selected type's category list, so the
                        // class list rows must line up with that list; a shorter list throws
                        // IndexOutOfBoundsException.
                        List<ArtClassListInfo.CatListBean> catList = types.get(typeAdapter.getSelectedPosition()).getTypeCatList();
                        if(catList == null) {
                            throw new NullPointerException();
                        }

                        String classCode = catList.get(position).getClassCode();
                        types = this.owner.getTypes();
                        if(types == null) {
                            throw new NullPointerException();
                        }

                        typeAdapter = this.owner.getTypeAdapter();
                        if(typeAdapter == null) {
                            throw new NullPointerException();
                        }

                        String typeName = types.get(typeAdapter.getSelectedPosition()).getTypeName();
                        this.owner.getSelectListener().onTypeSelected(classCode, typeName);
                    }
                } else if(this.owner.getSelectListener() != null) {
                    List<ClassType> types = this.owner.getTypes();
                    if(types == null) {
                        throw new NullPointerException();
                    } else {
                        ClassListAdapter typeAdapter = this.owner.getTypeAdapter();
                        if(typeAdapter == null) {
                            throw new NullPointerException();
                        } else {
                            String classCode = types.get(typeAdapter.getSelectedPosition()).getTypeCatList().get(position).getClassCode();
                            types = this.owner.getTypes();
                            if(types == null) {
                                throw new NullPointerException();
                            } else {
                                typeAdapter = this.owner.getTypeAdapter();
                                if(typeAdapter == null) {
                                    throw new NullPointerException();
                                } else {
                                    List<ArtClassListInfo.CatListBean> catList = types.get(typeAdapter.getSelectedPosition()).getTypeCatList();
                                    if(catList == null) {
                                        throw new NullPointerException();
                                    } else {
                                        String name = catList.get(position).getName();
                                        this.owner.getSelectListener().onTypeSelected(classCode, name);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
