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
		setFragmentStatus(65283);
	}
	/**
	 * May be called before init has bound the views. In that case it inflates a detached copy of
	 * the layout, so the text does not reach the visible fragment.
	 */
	public void dopostcontent(String title,String content,Activity context)
	{
		if(jiyutitle==null||jiyucontent==null)
		{
			LayoutInflater mInflater=LayoutInflater.from(context);
			View view=mInflater.inflate(R.layout.pre_introducedoctornote_layout, null,false);
			jiyucontent=(TextView)view.findViewById(R.id.jiyucontent);
			jiyutitle=(TextView)view.findViewById(R.id.jiyutitle);
		}
		// Both strings must be non-null. When both are empty only the title shows "暂无" and the
		// content is left as it was.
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
