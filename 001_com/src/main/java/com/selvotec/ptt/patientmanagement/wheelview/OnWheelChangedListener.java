package com.selvotec.ptt.patientmanagement.wheelview;

/**
 * Listeners get both the old and the new index, so they can react to the size and direction of the
 * change.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
