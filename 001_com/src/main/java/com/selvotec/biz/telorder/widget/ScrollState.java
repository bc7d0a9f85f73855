/*
 * Three scroll states: stopped, moving up and moving down.
 */
package com.selvotec.biz.telorder.widget;

public enum ScrollState {
    STOP, UP, DOWN
}
