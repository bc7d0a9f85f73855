/*
 * Builds a reusable search bar from the items_search layout, and the host activity places it with
 * getSearchView. Pressing the bar's button copies the trimmed text into SearchActivity.searchName,
 * which SearchActivity reads in onCreate to pre-fill its keyword box. It then checks the
 * radio_search button in the host activity's own layout.
 */
package com.selvotec.android.selvotec.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selvotec.android.R;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.search.SearchActivity;

public class SearchBar implements OnClickListener
{
	private Activity myActivity;
	private LinearLayout linearLayout;
	private EditText editTextSearch;
	private Button buttonSearch;

	public SearchBar(Activity myActivity)
	{
		this.myActivity = myActivity;
		// The layout is inflated with a null parent, so the bar is not attached anywhere until the
		// caller adds getSearchView() to its layout.
		linearLayout = (LinearLayout) LayoutInflater.from(this.myActivity)
				.inflate(R.layout.items_search, null);
		editTextSearch = (EditText) linearLayout
				.findViewById(R.id.Bar_Edit_search);
		buttonSearch = (Button) linearLayout
				.findViewById(R.id.Bar_Search_img_btn_tmp);
		buttonSearch.setOnClickListener(this);
	}

	public View getSearchView()
	{
		return linearLayout;
	}

	@Override
	public void onClick(View v)
	{
		// The name is stored before radio_search is checked. The cast requires the host layout to
		// contain radio_search as a CustomRadioButton; otherwise findViewById returns null and
		// setChecked throws.
		SearchActivity.searchName = editTextSearch.getText().toString()
				.trim();
		((CustomRadioButton) myActivity.findViewById(R.id.radio_search))
				.setChecked(true);
	}
}
