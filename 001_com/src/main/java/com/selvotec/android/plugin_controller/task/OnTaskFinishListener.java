/*
 * Callback for a plugin init task finishing its install phase.
 */
package com.selvotec.android.plugin_controller.task;

public interface OnTaskFinishListener {
    public void onTaskFinished();
}
