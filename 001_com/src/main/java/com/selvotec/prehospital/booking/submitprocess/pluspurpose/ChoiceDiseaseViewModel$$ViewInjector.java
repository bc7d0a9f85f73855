/*
 * Binds ChoiceDiseaseViewModel to its layout. inject looks up the disease container and the
 * subtitle in source through the finder and casts them into the target's fields. It also wires the
 * next button and the add-disease button to the target's click handlers. reset clears only the two
 * fields, so the click listeners stay on the views. ButterKnife.inject in the view model's
 * constructor runs this before the container is configured.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ChoiceDiseaseViewModel$$ViewInjector
{
	public static void inject ( ButterKnife.Finder finder , final com.selvotec.prehospital.booking.submitprocess.pluspurpose.ChoiceDiseaseViewModel target , Object source )
	{
		View view;
		// findRequiredView fails when the id is missing from source, and the quoted text names the
		// binding in that failure.
		view = finder.findRequiredView ( source , R.id.disease_container , "field 'mDataContainer'" );
		target.mDataContainer = ( com.selvotec.biz.netconsult.widget .CloseableByLineLayout ) view;
		view = finder.findRequiredView ( source , R.id.tv_sub_title , "field 'mSubTitle'" );
		target.mSubTitle = ( android.widget.TextView ) view;
		view = finder.findRequiredView ( source , R.id.btn_next , "method 'onNextClick'" );
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not move to
		// the next step twice.
		view.setOnClickListener ( new butterknife.internal.DebouncingOnClickListener ()
		{
			@Override
			public void doClick ( android.view.View p0 )
			{
				target.onNextClick ( p0 );
			}
		} );
		view = finder.findRequiredView ( source , R.id.add_new_disease , "method 'onAddDisease'" );
		view.setOnClickListener ( new butterknife.internal.DebouncingOnClickListener ()
		{
			@Override
			public void doClick ( android.view.View p0 )
			{
				target.onAddDisease ( p0 );
			}
		} );
	}

	public static void reset ( com.selvotec.prehospital.booking.submitprocess.pluspurpose.ChoiceDiseaseViewModel target )
	{
		target.mDataContainer = null;
		target.mSubTitle = null;
	}
}
