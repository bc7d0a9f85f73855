/*
 * Binds the telephone fragment's views from a layout source. inject looks up the input field, the
 * delete icon and the button by id, casts each into the fragment's field, and sends icon clicks to
 * the fragment's onClick. reset sets those fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UpdateTelephoneFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final UpdateTelephoneFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.et_input_tel, "field 'mEtInputTel'");
		target.mEtInputTel = (EditText)view;
		view = finder.findRequiredView(source, R.id.iv_delete_tele, "field 'mIvDeleteTel' and method 'onClick'");
		target.mIvDeleteTel = (ImageView)view;
		// The debouncing listener drops rapid repeat taps, so one burst of taps clears the field
		// once.
		view.setOnClickListener(
			new DebouncingOnClickListener()
			{
				@Override public void doClick(View view)
				{
					target.onClick(view);
				}
			});
		view = finder.findRequiredView(source, R.id.btn_forcus, "field 'mBtnForcus'");
		target.mBtnForcus = (Button)view;
	}

	public static void reset(UpdateTelephoneFragment target)
	{
		target.mEtInputTel = null;
		target.mIvDeleteTel = null;
		target.mBtnForcus = null;
	}
}
