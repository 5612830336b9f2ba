/*
 * Holds one entry of the feedback picture grid: the image source passed to Glide, whether it may
 * be deleted, and whether it is the add tile instead of a picture.
 */
package com.cy.zhile.ui.personal_center;

public class FeedbackChooseImageBean {
    private boolean isAdd;
    private boolean tag;//是否可以删除
    private Object url;//数据

    public FeedbackChooseImageBean(boolean tag, Object url, boolean isAdd) {
        this.tag = tag;
        this.url = url;
        this.isAdd = isAdd;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }
}
