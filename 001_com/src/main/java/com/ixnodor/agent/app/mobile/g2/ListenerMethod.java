package com.ixnodor.agent.app.mobile.g2;

import java.util.HashMap;
import java.util.Map;

/**
 * The listener methods the agent follows, by their JVM signature, each with the number that tells
 * ViewHelper.getCurrentView which argument holds the view.
 */
public class ListenerMethod {
	public static final Map<String, Integer> eventInterfaces = new HashMap<String, Integer>();

	static {
		eventInterfaces.put("onClick(Landroid/view/View;)V", 1);
		eventInterfaces.put("onLongClick(Landroid/view/View;)Z", 2);
		eventInterfaces.put("onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z", 3);
		eventInterfaces.put("onFocusChange(Landroid/view/View;Z)V", 4);
		eventInterfaces.put("onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V", 5);
		eventInterfaces.put("onItemLongClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)Z", 6);
		eventInterfaces.put("onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V", 7);
		eventInterfaces.put("onNothingSelected(Landroid/widget/AdapterView;)V", 8);
		eventInterfaces.put("onPageSelected(I)V", 9);
		eventInterfaces.put("onPageScrollStateChanged(I)V", 10);
		eventInterfaces.put("onCheckedChanged(Landroid/widget/CompoundButton;Z)V", 11);
		eventInterfaces.put("onCheckedChanged(Landroid/widget/RadioGroup;I)V", 12);
		eventInterfaces.put("onChildClick(Landroid/widget/ExpandableListView;Landroid/view/View;IIJ)Z", 13);
		eventInterfaces.put("onGroupClick(Landroid/widget/ExpandableListView;Landroid/view/View;IJ)Z", 14);
		eventInterfaces.put("onProgressChanged(Landroid/widget/SeekBar;IZ)V", 15);
		eventInterfaces.put("onStopTrackingTouch(Landroid/widget/SeekBar;)V", 16);
		eventInterfaces.put("onRatingChanged(Landroid/widget/RatingBar;FZ)V", 17);
	}
}
