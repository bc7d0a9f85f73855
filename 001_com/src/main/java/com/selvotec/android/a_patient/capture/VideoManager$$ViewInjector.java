/*
 * Binds a VideoManager's three view fields from a layout source and routes clicks on the delete
 * text and the dismiss image to its del and dismiss methods.
 */
package com.selvotec.android.a_patient.capture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class VideoManager$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder,
			final VideoManager target, Object source)
	{
		View view;
		// findRequiredView fails when the id is absent, and the description names the field and
		// method in that error.
		view = finder.findRequiredView(source, R.id.dialog_video, "field 'dialog_video'");
		target.dialog_video = (VideoView) view;
		view = finder.findRequiredView(source, R.id.dialog_video_del, "field 'dialog_video_del' and method 'del'");
		target.dialog_video_del = (TextView) view;
		// Clicks go through ButterKnife's debouncing listener, which forwards the clicked view to
		// target.del.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View p0)
			{
				target.del(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.dialog_video_dismiss, "field 'dialog_video_dismiss' and method 'dismiss'");
		target.dialog_video_dismiss = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View p0)
			{
				target.dismiss(p0);
			}
		});
	}
	
	/**
	 * Clears only the field references; the click listeners stay on the views.
	 */
	public static void reset(VideoManager target)
	{
		target.dialog_video = null;
		target.dialog_video_del = null;
		target.dialog_video_dismiss = null;
	}
}
