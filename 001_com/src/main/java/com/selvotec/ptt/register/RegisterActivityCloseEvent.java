package com.selvotec.ptt.register;

/**
 * Posted when the register screen closes, so its fragment hands the typed number back to the
 * screen below.
 */
public class RegisterActivityCloseEvent {
}
