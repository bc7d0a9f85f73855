/*
 * An event type with no fields, so only its type carries meaning.
 */
package com.selvotec.reservation.vip.member.event;

public class CloseVipAreaEvent
{
}
