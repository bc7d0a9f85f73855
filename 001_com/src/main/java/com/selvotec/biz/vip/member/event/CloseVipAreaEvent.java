/*
 * An empty marker type: receivers can tell it apart only by its class.
 */
package com.selvotec.biz.vip.member.event;

public class CloseVipAreaEvent {
}
