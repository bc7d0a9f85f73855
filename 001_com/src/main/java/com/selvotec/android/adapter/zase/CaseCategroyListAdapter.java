/*
 * Lists a copy of a list of maps in a simple row layout. Each row shows the value under the given
 * key, and the numeric "id" entry serves as the row's item id.
 */
package com.selvotec.android.adapter.zase;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseCategroyListAdapter extends BaseAdapter {
    /**
     * The constructor copies the caller's list, so later changes to that list do not show here; a
     * null list gives an empty adapter.
     */
    private	List<Map<String, Object>> mList = new ArrayList<Map<String,Object>>();
    private	Activity mContext;
    private	String	mKey;
	public	CaseCategroyListAdapter(Activity context, List<Map<String, Object>> list, String key) {
        mKey = key;
        mContext = context;
        if (list != null)
            mList.addAll(list);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; row data is reached here only through getItemId and
		// getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
        // The result is 0 when the list is empty, the position is out of range, the element is
        // null or "id" is absent. Otherwise the id's string form is parsed, so "42" or 42 gives
        // 42L.
        long result = 0;
        if (mList.size() != 0) {
            if (mList.size() > position) {
                Object obj = mList.get(position);
                if (obj != null) {
                    Object target = ((Map)obj).get("id");
                    if (target != null) {
                        result =  Long.parseLong(target.toString());
                    }
                }
            }
        }
		return result;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Only inflates when no recycled view is given.
        if (convertView == null)
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_spinner, null);
        TextView tvOption = (TextView)convertView.findViewById(R.id.tv_spinner);
        tvOption.setText(mList.get(position).get(mKey).toString());
        return convertView;
	}

}
