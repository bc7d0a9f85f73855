/*
 * Supplies attachment thumbnails to a list-style view. addData accumulates attachments into an
 * internal list, and getView inflates or reuses an item view and has ImageHelper load that
 * attachment's thumbnail URL into its photo view. addData does not call notifyDataSetChanged, so
 * the caller must refresh the view after adding.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScanPhotoAdapter extends BaseAdapter{

	private Context context;
    /**
     * Created by the first addData call and null until then; getCount treats null as zero items.
     */
    private ArrayList<ConsultOrderEntity.AttachMent> attachMents;


	public ScanPhotoAdapter(Context context) {
		this.context = context;
	}
	
	public void addData(List<ConsultOrderEntity.AttachMent> mAttachMents) {
		if (attachMents == null) {
			// The first call copies the given list, so later changes to the caller's list do not
			// reach this adapter. Later calls append, so passing the same list twice duplicates
			// entries. A null argument throws on either path.
			attachMents = new ArrayList<>(mAttachMents);
		} else {
			attachMents.addAll(mAttachMents);
		}
	}

	@Override
	public int getCount() {
		return attachMents==null?0:attachMents.size();
	}

	@Override
	public Object getItem(int position) {
		return attachMents==null? Integer.valueOf(0) :(Serializable) attachMents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		// Only inflation is skipped for a recycled view; the view lookup and the image load run on
		// every call.
		if(convertView == null){
			view = View.inflate(context, R.layout.ptt_layout_db_look_photo_item, null);
		}else{
			view = convertView;
		}
		ImageView photo = (ImageView) view.findViewById(R.id.photo);
		ImageHelper.getInstance().load(attachMents.get(position).getThumbnailUrl(), photo);
		return view;
	}


}
