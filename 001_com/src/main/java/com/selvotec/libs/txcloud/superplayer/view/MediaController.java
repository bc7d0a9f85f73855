package com.selvotec.libs.txcloud.superplayer.view;

/**
 * The player's controls: the page type tells whether the player fills the screen (EXPAND) or
 * sits in the page (SHRINK).
 */
public class MediaController {

    public enum PageType {
        EXPAND, SHRINK
    }
}
