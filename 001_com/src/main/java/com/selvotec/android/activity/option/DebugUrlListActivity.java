/*
 * Lets a tester switch the server address. Each key of HttpConsts.oldUrls is listed, and tapping a
 * row saves that key's baseUrls and oldUrls entries to the "Url" preferences, after which an OK
 * dialog closes the screen. An inner adapter reads the keys snapshot, and the row whose oldUrls
 * value matches the saved oldUrl is marked.
 */
package com.selvotec.android.activity.option;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.comm.activity.ProfileListActivity;
import com.android.comm.adapter.ListAdapter;
import com.android.comm.consts.HttpConsts;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class DebugUrlListActivity extends ProfileListActivity implements
		AdapterView.OnItemClickListener {

	private List<String> keys = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.layout_debug);
		// Keys are copied once, in the map's iteration order, and a list position indexes this
		// snapshot in both the adapter and onItemClick.
		keys.addAll(HttpConsts.oldUrls.keySet());
		// Null items and page are passed because the adapter's count and items come from keys, not
		// from the base list.
		setListAdapter(new UrlAdapter(this, null, null));
		getListView().setOnItemClickListener(this);
	}

	@Override
	protected void onInitAdapter() {

	}

	@Override
	protected void onRequestListNextPage() {

	}

	@Override
	protected String onInitTitle() {
		return "设置地址";
	}

	private class UrlAdapter extends ListAdapter {

		private Drawable tipDrawable;
		
		public UrlAdapter(Activity activity, List<Object> items, PageEntity page) {
			super(activity, items, page);
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			return keys.size();
		}

		@Override
		public Object getItem(int position) {
			return keys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		protected View getConverView(int position, View convertView,
				ViewGroup parent) {
			TextView tv = new TextView(DebugUrlListActivity.this);
			tv.setText(keys.get(position));
			tv.setTextSize(20);
			tv.setPadding(20, 20, 20, 20);
			tv.setTextColor(Color.BLACK);
			SharedPreferences sp = getSharedPreferences("Url", MODE_PRIVATE);
			String oldUrl = sp.getString("oldUrl", "");
			// The saved oldUrl is read again for each row and compared with this key's oldUrls
			// value. The matching row gets the red tip icon on its left, so after a tap the chosen
			// row is the one marked.
			if(oldUrl.equals(HttpConsts.oldUrls.get(keys.get(position)))){
				tv.setCompoundDrawablesWithIntrinsicBounds(getTipDrawable(),
						null, null, null);
			}
			return tv;
		}
		
		private Drawable getTipDrawable() {
			tipDrawable = getDrawable(R.drawable.icon_tip_red);
			return tipDrawable;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SharedPreferences sp = getSharedPreferences("Url", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("baseUrl", HttpConsts.baseUrls.get(keys.get(position)));
		editor.putString("oldUrl", HttpConsts.oldUrls.get(keys.get(position)));
		// Both lookups use the same key, which keeps baseUrl and oldUrl paired, and commit writes
		// them synchronously before the dialog is shown.
		editor.commit();
		showDialog(1000);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1000:
			// The dialog has only a positive button, and its listener dismisses the dialog and
			// then finishes the activity.
			dialog = new AlertDialog.Builder(this).setPositiveButton("确定", clickListener).create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	private DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			finish();
		}
	};
	
}
