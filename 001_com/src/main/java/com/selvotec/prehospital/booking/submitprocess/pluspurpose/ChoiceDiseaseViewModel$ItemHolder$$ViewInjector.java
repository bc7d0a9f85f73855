/*
 * Binds one disease row view to an ItemHolder and attaches click listeners to its views. Both the
 * check mark and the name text route to onSelectClick, so tapping either one toggles the
 * selection. The delete button routes to onDelClick, while the divider only receives a field.
 * reset nulls all four fields.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ChoiceDiseaseViewModel$ItemHolder$$ViewInjector
{
	public static void inject ( ButterKnife.Finder finder , final com.selvotec.prehospital.booking.submitprocess.pluspurpose.ChoiceDiseaseViewModel . ItemHolder target , Object source )
	{
		View view;
		// The check mark is cast to TextView to match the holder's field; a layout widget that is
		// not a TextView would throw ClassCastException here.
		view = finder.findRequiredView ( source , R.id.cb_disease , "field 'checkBox' and method 'onSelectClick'" );
		target . checkBox = ( android.widget.TextView ) view;
		view.setOnClickListener ( new butterknife.internal.DebouncingOnClickListener ()
		{
			@Override
			public void doClick ( android.view.View p0 )
			{
				target.onSelectClick ( p0 );
			}
		} );
		view = finder.findRequiredView ( source , R.id.tv_disease , "field 'textView' and method 'onSelectClick'" );
		target . textView = ( android.widget.TextView ) view;
		view.setOnClickListener ( new butterknife.internal.DebouncingOnClickListener ()
		{
			@Override
			public void doClick ( android.view.View p0 )
			{
				target.onSelectClick ( p0 );
			}
		} );
		// The divider gets no listener, because ItemHolder only shows or hides it together with
		// the delete button.
		view = finder.findRequiredView ( source , R.id.btn_del_divider , "field 'divider'" );
		target . divider = ( android.view.View ) view;
		view = finder.findRequiredView ( source , R.id.btn_del , "field 'buttonDel' and method 'onDelClick'" );
		target . buttonDel = ( android.view.View ) view;
		view.setOnClickListener ( new butterknife.internal.DebouncingOnClickListener ()
		{
			@Override
			public void doClick ( android.view.View p0 )
			{
				target.onDelClick ( p0 );
			}
		} );
	}

	/**
	 * The listeners set in inject remain attached to the views after the fields are nulled.
	 */
	public static void reset ( com.selvotec.prehospital.booking.submitprocess.pluspurpose.ChoiceDiseaseViewModel . ItemHolder target )
	{
		target . checkBox = null;
		target . textView = null;
		target . divider = null;
		target . buttonDel = null;
	}
}
