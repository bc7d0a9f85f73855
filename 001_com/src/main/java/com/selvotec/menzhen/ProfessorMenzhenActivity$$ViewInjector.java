/*
 * Binds eight view fields of ProfessorMenzhenActivity to views found in a source, and later clears
 * them. inject looks up each resource id through the ButterKnife Finder and casts the view to the
 * field's widget type. reset sets the same eight fields back to null.
 */
package com.selvotec.menzhen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ProfessorMenzhenActivity$$ViewInjector
{
	public static void inject( ButterKnife.Finder finder , final ProfessorMenzhenActivity target , Object source )
	{
		View view ;

		// Each findRequiredView call passes a description naming the target field, so ButterKnife
		// can report which binding failed when the view is missing.
		view = finder.findRequiredView( source , R.id.professor_today , "field 'professor_today'" ) ;
		target.professor_today = ( TextView ) view ;
		view = finder.findRequiredView( source , R.id.tv_professorNum , "field 'tv_professorNum'" ) ;
		target.tv_professorNum = ( TextView ) view ;
		view = finder.findRequiredView( source , R.id.rl_professor_data , "field 'rl_professor_data'" ) ;
		target.rl_professor_data = ( RelativeLayout ) view ;
		view = finder.findRequiredView( source , R.id.today_professor_date , "field 'today_professor_date'" ) ;
		target.today_professor_date = ( TextView ) view ;
		view = finder.findRequiredView( source , R.id.btn_morning , "field 'btn_morning'" ) ;
		target.btn_morning = ( Button ) view ;
		view = finder.findRequiredView( source , R.id.btn_afternoon , "field 'btn_afternoon'" ) ;
		target.btn_afternoon = ( Button ) view ;
		view = finder.findRequiredView( source , R.id.btn_evening , "field 'btn_evening'" ) ;
		target.btn_evening = ( Button ) view ;
		// Here the view id and the field name differ: the professor_contents_container view fills
		// mContentContainer.
		view = finder.findRequiredView( source , R.id.professor_contents_container , "field 'mContentContainer'" ) ;
		target.mContentContainer = ( ViewGroup ) view ;
	}

	public static void reset( ProfessorMenzhenActivity target )
	{
		// Nulls exactly the fields that inject set, so the activity stops holding references to
		// those views.
		target.professor_today = null ;
		target.tv_professorNum = null ;
		target.rl_professor_data = null ;
		target.today_professor_date = null ;
		target.btn_morning = null ;
		target.btn_afternoon = null ;
		target.btn_evening = null ;
		target.mContentContainer = null ;
	}
}
