/*
 * One popup menu entry: a display name and an integer tag.
 */
package com.selvotec.ptt.medical.diary.view;

public class DiaryPopupWindowEntity {
	/**
	 * 一级菜单名称
	 */
	public String name;
	public int tag;

}
