/*
 * Binds CreateDiseaseViewModel to its layout. inject finds the disease input, stores it in
 * mDisease, and connects the save button to onSaveClick through a debouncing listener that drops
 * quick repeat taps. reset clears only mDisease, leaving the button's listener in place.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CreateDiseaseViewModel$$ViewInjector
{
	public static void inject ( ButterKnife.Finder finder , final com.selvotec.prehospital.booking.submitprocess.pluspurpose.CreateDiseaseViewModel target , Object source )
	{
		View view;
		view = finder.findRequiredView ( source , R.id.etp_disease , "field 'mDisease'" );
		target.mDisease = ( com.selvotec.biz.netconsult.widget .EditTextPlus ) view;
		view = finder.findRequiredView ( source , R.id.btn_save , "method 'onSaveClick'" );
		view.setOnClickListener ( new butterknife.internal.DebouncingOnClickListener ()
		{
			@Override
			public void doClick ( android.view.View p0 )
			{
				target.onSaveClick ( p0 );
			}
		} );
	}

	public static void reset ( com.selvotec.prehospital.booking.submitprocess.pluspurpose.CreateDiseaseViewModel target )
	{
		target.mDisease = null;
	}
}
