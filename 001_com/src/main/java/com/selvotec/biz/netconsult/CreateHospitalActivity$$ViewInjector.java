/*
 * Connects CreateHospitalActivity to its layout. It looks up the two input fields, the two
 * suggestion lists and the save button under source, and stores the views in the activity's
 * fields. It attaches listeners that forward focus changes, finished text edits and save clicks to
 * the activity's handler methods. reset nulls the four stored view fields and leaves the attached
 * listeners on the views.
 */
package com.selvotec.biz.netconsult;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

// Injector for com.selvotec.biz.netconsult.CreateHospitalActivity
public class CreateHospitalActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.CreateHospitalActivity target, Object source)
	{
		View view;
		// findRequiredView throws when the id is absent, and its message names the field and
		// methods given here, so every view listed in this method must exist under source.
		view = finder.findRequiredView(source, R.id.et_name, "field 'mName', method 'onNameFocusChange', and method 'onAfterNameChanged'");
		target.mName = (EditText) view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				target.onNameFocusChange(v, hasFocus);
			}
		});
		((TextView) view).addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				target.onAfterNameChanged(editable);
			}
		});
		view = finder.findRequiredView(source, R.id.et_faculty, "field 'mFaculty', method 'onFacultyFocusChange', and method 'onAfterFacultyChanged'");
		target.mFaculty = (EditText) view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				target.onFacultyFocusChange(v, hasFocus);
			}
		});
		((TextView) view).addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				target.onAfterFacultyChanged(editable);
			}
		});
		view = finder.findRequiredView(source, R.id.rv_name_associate, "field 'mNameAssociate'");
		target.mNameAssociate = (android.support.v7.widget.RecyclerView) view;
		view = finder.findRequiredView(source, R.id.rv_faculty_associate, "field 'mFacultyAssociate'");
		target.mFacultyAssociate = (android.support.v7.widget.RecyclerView) view;
		// The save button is not kept in a field, only wired to onSaveClick through a listener
		// that drops repeated clicks arriving in quick succession.
		view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener()
			{
				@Override
				public void doClick(View view)
				{
					target.onSaveClick(view);
				}
			});
	}

	public static void reset(com.selvotec.biz.netconsult.CreateHospitalActivity target)
	{
		target.mName = null;
		target.mFaculty = null;
		target.mNameAssociate = null;
		target.mFacultyAssociate = null;
	}
}
