/*
 * Shows a spinner whose rows are Strings or Maps, each in a single TextView. The constructor
 * copies the given items into the adapter's own list. For Map items the text is the value stored
 * under the configured key. Items that cannot be read yield a descriptive English message in place
 * of an exception.
 */
package com.selvotec.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpinnerAdapter extends BaseAdapter{

	private List<Object> mList=new ArrayList<Object>();
	private Activity	mContext;
	private String	mKey;

	/**
	 * 
	 * @param context
	 * @param mList  Sample : List<String>   List<Map<String, Object>>
	 * @param key  Map Adapter Spinner : key property 
	 */
	public	SpinnerAdapter(Activity	context,List<?>	mList,String	key){
		this.mKey=key;
		this.mContext=context;
		// A null list leaves the adapter empty.
		if(mList!=null){
			this.mList.addAll(mList);
		}
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A recycled view is reused, and its text is reset on every call.
		if(view==null){
			view=mContext.getLayoutInflater().inflate(R.layout.item_spinner, null);
		}
		((TextView)view.findViewById(R.id.tv_spinner)).setText(getSpinner(position));
		return view;
	}
	/**
	 * Example: the item {"name":"A"} with key "name" gives "A". If the key is absent, a message
	 * naming the key is shown, and a null item gives "".
	 */
	private	String	getSpinner(int position){
		String result="";
		Object item=getItem(position);
		if(item==null){
			result="";
		}else if(item instanceof String){
			result=item.toString();
		}else	if(item instanceof Map){
				if(this.mKey!=null){
					// Map.get matches by equals, so the unchecked cast does not restrict the key
					// type at run time.
					Object o =	((Map<String, Object>) item).get(mKey);
					if(o==null){
						result="Spinner Adapter getValue null by "+	mKey;
					}else{
						result=o.toString();
					}
				}else{
					result="Spinner Adapter getView key Null";
				}
		}else{
			result="Unkown Spinner Adapter data";
		}
		return result;
	}

}
