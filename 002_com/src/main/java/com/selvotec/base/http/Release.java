/*
 * Declares one hook, onRelease, that the HTTP helpers implement to free resources.
 */
package com.selvotec.base.http;

public interface Release {
    public void onRelease();
}
