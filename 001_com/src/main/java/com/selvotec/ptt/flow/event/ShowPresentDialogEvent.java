package com.selvotec.ptt.flow.event;

/**
 * Asks the open feedback screens to offer the gift (warm heart) dialog.
 */
public class ShowPresentDialogEvent {
}
