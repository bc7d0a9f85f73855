/*
 * Base for a selectable list entry: subclasses supply the id and label text, and the checked flag,
 * false at first, lives here.
 */
package com.selvotec.biz.yizhen.adapter;

public abstract class ChooseItemEntity {

    private boolean mChecked;

    public abstract String getId();

    public abstract String getText();

    public boolean isChecked() {
        return mChecked;
    }


    public void changeChecked() {
        mChecked = !mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }
}
