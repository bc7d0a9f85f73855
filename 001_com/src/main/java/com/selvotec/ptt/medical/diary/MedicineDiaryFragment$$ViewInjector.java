/*
 * Binds MedicineDiaryFragment's write-diary image view from the source view with no listener, and
 * reset nulls it again.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MedicineDiaryFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final MedicineDiaryFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ib_write_diary, "field 'mIvWriteDiary'");
		target.mIvWriteDiary = (ImageView) view;
	}

	public static void reset(MedicineDiaryFragment target) {
		target.mIvWriteDiary = null;
	}
}
