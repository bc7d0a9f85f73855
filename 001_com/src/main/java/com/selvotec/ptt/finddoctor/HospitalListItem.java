/*
 * One row of a sectioned list: type is SECTION (1) for a header or ITEM (0) for an entry, with a
 * label and a count.
 */
package com.selvotec.ptt.finddoctor;

public class HospitalListItem {
  public static final int SECTION = 1;
  public static final int ITEM = 0;

  public final int type;
  public final String text;
  public final String count;
  public int sectionPosition;
  public int listPosition;
  public int subPostion;

  public HospitalListItem(int type, String text,String count) {
    this.type = type;
    this.text = text;
    this.count = count;
  }
}
