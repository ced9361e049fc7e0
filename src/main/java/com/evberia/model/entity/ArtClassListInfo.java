/*
 * Two-level category tree in which each ArtClassListInfo holds a code, name, title, logo URL and a
 * list of CatListBean children. Both levels implement ClassType, so callers can handle them alike.
 * The ClassType getters only delegate to the plain getters. A child always reports a null
 * sub-list, and a parent's list is also null until it is set, so code that walks the tree must
 * check getTypeCatList for null at either level.
 */
package com.evberia.model.entity;

import com.evberia.model.ClassType;

import java.util.List;

public final class ArtClassListInfo implements ClassType {
    /**
     * The list is stored and returned by reference, so getCatList and getTypeCatList hand out the
     * same object, and changes to it are seen by every holder.
     */
    private List<CatListBean> catList;
    private String classCode;
    private String logoUrl;
    private String name;
    private String title;

    public final List<CatListBean> getCatList() {
        return catList;
    }

    public final String getClassCode() {
        return classCode;
    }

    /**
     * logoUrl is the one field that ClassType does not expose, so code that sees only the
     * interface cannot reach it.
     */
    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public List<CatListBean> getTypeCatList() {
        return getCatList();
    }

    @Override
    public String getTypeClassCode() {
        return getClassCode();
    }

    @Override
    public String getTypeName() {
        return getName();
    }

    @Override
    public String getTypeTitle() {
        return getTitle();
    }

    public final void setCatList(List<CatListBean> catList) {
        this.catList = catList;
    }

    public final void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so a child holds no reference to its parent and carries no logo URL of
     * its own.
     */
    public static final class CatListBean implements ClassType {
        private String classCode;
        private String name;
        private String title;

        public final String getClassCode() {
            return classCode;
        }

        public final String getName() {
            return name;
        }

        public final String getTitle() {
            return title;
        }

        // A sub-category has no further sub-categories.
        @Override
        public List<CatListBean> getTypeCatList() {
            return null;
        }

        @Override
        public String getTypeClassCode() {
            return getClassCode();
        }

        @Override
        public String getTypeName() {
            return getName();
        }

        @Override
        public String getTypeTitle() {
            return getTitle();
        }

        public final void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }
}
