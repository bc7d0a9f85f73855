/*
 * Compound view that inflates a two-line text layout as its only child and exposes setters for the
 * top text, the bottom text and the child's click listener.
 */
package com.selvotec.prehospital.booking.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;

public class CustomTextButtonView extends LinearLayout
{
	private View childView;
	private TextView top_textView,bottom_textView;

	public CustomTextButtonView(Context context)
	{
		super(context);
		initCustomView();
	}

	public CustomTextButtonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initCustomView();
	}

	@TargetApi(11)
	public CustomTextButtonView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initCustomView();
	}

	private void initCustomView()
	{
		// Inflated with attachToRoot false and then added, so the layout's own params are kept;
		// every constructor runs this, so the text fields exist before any setter is called.
		childView = LayoutInflater.from(getContext()).inflate(R.layout.pre_bottom_button_layout,this,false);

		top_textView = (TextView) childView.findViewById(R.id.pre_b_top_text);
		bottom_textView = (TextView) childView.findViewById(R.id.pre_b_bottom_text);

		addView(childView);
	}

	/**
	 * The listener is set on the inflated child, not on this LinearLayout itself.
	 */
	public void 	setListener(OnClickListener l){
		childView.setOnClickListener(l);
	}

	public void setTopText(String txt){
		top_textView.setText(txt);
	}

	public void setBottomText(String txt){
		bottom_textView.setText(txt);
	}

}
