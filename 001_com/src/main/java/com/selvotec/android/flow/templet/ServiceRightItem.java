package com.selvotec.android.flow.templet;

/**
 * A service message (template 3000) on the right side: a card like a shared one, with its title,
 * content and tips, whose content opens the service's scheme.
 */
public class ServiceRightItem extends ShareRightItem {
}
