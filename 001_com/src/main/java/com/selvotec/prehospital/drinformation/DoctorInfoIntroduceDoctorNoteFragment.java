/*
 * Fragment that shows a title and a body text. Text may arrive through dopostcontent at any time:
 * it is stored in pendingTitle and pendingContent and written to whatever views the fields point
 * at. After ButterKnife.inject binds the real views, init replays the stored text, so text posted
 * before the view exists still appears. onDestroyView releases the bindings with
 * ButterKnife.reset.
 */
package com.selvotec.prehospital.drinformation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

public class DoctorInfoIntroduceDoctorNoteFragment extends AbsPreBaseFragment {
	@InjectView(R.id.jiyutitle)
	public TextView jiyutitle;
	@InjectView(R.id.jiyucontent)
	public TextView jiyucontent;
	/**
	 * Last title and content passed to dopostcontent, kept so that init can apply them once the
	 * real views are bound.
	 */
	private String pendingTitle;
	private String pendingContent;
	@Override
	protected int getContentLayout() {
		return R.layout.pre_introducedoctornote_layout;
	}

	@Override
	public void setFragmentType(int type) {

	}

	@Override
	protected void init(Bundle savedInstanceState, View rootView) {
		ButterKnife.inject(this, rootView);
		// dopostcontent always sets both values together, so this is true only if it ran before
		// init.
		if (pendingTitle != null && pendingContent != null) {
			dopostcontent(pendingTitle, pendingContent, getActivity());
		}
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}
	/**
	 * May be called before init has bound the views. The text is kept and applied to the visible
	 * fragment once init has bound the views.
	 */
	public void dopostcontent(String title,String content,Activity context)
	{
		pendingTitle = title;
		pendingContent = content;
		// Before init the fields are null, so a detached copy of the layout is inflated just to
		// have views to write into; init later rebinds the fields to the real views and reapplies
		// the stored text.
		if(jiyutitle==null||jiyucontent==null)
		{
			LayoutInflater mInflater=LayoutInflater.from(context);
			View view=mInflater.inflate(R.layout.pre_introducedoctornote_layout, null,false);
			jiyucontent=(TextView)view.findViewById(R.id.jiyucontent);
			jiyutitle=(TextView)view.findViewById(R.id.jiyutitle);
		}
		// title and content must be non-null. When both are empty, only the title shows the
		// placeholder "暂无" and the content view keeps whatever text it had.
		if (title.equals("")&&content.equals("")) {
			jiyutitle.setText("暂无");
		}else {
			jiyutitle.setText(title);
			jiyucontent.setText(content);
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
