/*
 * Binds MedicationFragment's note field, voice button and remaining-count label from the given
 * source view. Voice-button clicks are sent to the fragment's onClick, and reset nulls the three
 * fields.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MedicationFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final MedicationFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_insert, "field 'mEtInsert'");
		target.mEtInsert = (EditText) view;
		view = finder.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onClick'");
		target.mIvVoice = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View p0) {
				target.onClick(p0);
			}
		});
		// The count label gets no listener; the fragment's text watcher writes the "n/200" text
		// into it.
		target.mTvRest = (TextView) finder.findRequiredView(source, R.id.tv_rest, "field 'mTvRest'");
	}

	public static void reset(MedicationFragment target) {
		target.mEtInsert = null;
		target.mIvVoice = null;
		target.mTvRest = null;
	}
}
