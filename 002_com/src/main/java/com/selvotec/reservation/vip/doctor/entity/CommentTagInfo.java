/*
 * The text of one comment tag and its count, both kept as strings.
 */
package com.selvotec.reservation.vip.doctor.entity;

public class CommentTagInfo {
	public String tagnum;
	public String tagmsg;
}
