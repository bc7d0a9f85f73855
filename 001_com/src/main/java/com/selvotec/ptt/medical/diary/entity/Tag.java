/*
 * Checkable tag label; a new tag starts unchecked.
 */
package com.selvotec.ptt.medical.diary.entity;

public class Tag {
    public String tagName;
    public boolean isChecked = false;
}
