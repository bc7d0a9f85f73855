package com.selvotec.android.flow.templet;

/**
 * A service message (template 3000) on the left side: a card like a shared one, with its title,
 * content and tips, whose content opens the service's scheme.
 */
public class ServiceLeftItem extends ShareLeftItem {
}
