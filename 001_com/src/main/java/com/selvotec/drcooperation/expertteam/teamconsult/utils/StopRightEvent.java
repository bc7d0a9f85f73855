/*
 * Empty event type carrying no data; only its class tells receivers what happened.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.utils;

public class StopRightEvent {
    public StopRightEvent() {
    }
}
