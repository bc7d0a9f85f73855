/*
 * Callback that FlowChangeTextView fires once, at its next measure.
 */
package com.selvotec.ptt.flow.view;

public interface FlowLayoutChangeObserve {
	void layoutChanged();
}
