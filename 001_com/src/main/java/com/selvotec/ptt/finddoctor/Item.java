/*
 * Immutable row model for a sectioned list, where type tells an entry (ITEM) from a header
 * (SECTION).
 */
package com.selvotec.ptt.finddoctor;

class Item {
    public static final int ITEM = 0;
    public static final int SECTION = 1;
    /**
     * 条目类型，ITEM或SECTION
     */
    public final int type;
    /**
     * 城市名或者科室名称
     */
    public final String text;
    public final String count;

    /**
     * The position fields are mutable and are not set by the constructor, so callers fill them
     * after creating the item.
     */
    public int listPosition;
    public int sectionPosition;
    public int subPostion;

    public Item(int type, String text, String count) {
        this.type = type;
        this.text = text;
        this.count = count;
    }

}
