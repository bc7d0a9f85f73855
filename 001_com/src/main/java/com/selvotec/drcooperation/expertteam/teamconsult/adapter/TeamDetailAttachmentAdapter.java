/*
 * Supplies the thumbnails for a horizontal attachment strip, one cell per AttachmentEntity. Each
 * cell loads the image at the attachment's turl through the shared image helper from HelperFactory
 * and falls back to icon_load_fail. The list is kept by reference and must be non-null, because
 * getCount calls size on it.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.AttachmentEntity;

import java.util.List;

public class TeamDetailAttachmentAdapter extends BaseAdapter {
	Activity mContext;
	List<AttachmentEntity> mAttachmentUrls;

	public TeamDetailAttachmentAdapter(Activity context, List<AttachmentEntity> attachmentUrls) {
		mContext = context;
		mAttachmentUrls = attachmentUrls;
	}

	@Override
	public int getCount() {
		return mAttachmentUrls.size();
	}

	@Override
	public Object getItem(int i) {
		return mAttachmentUrls.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.item_consultation_flow_header_photo, null);
			holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_consultation_flow_header_image);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The load runs on every bind, not only on inflate, so a recycled ImageView always gets
		// the current position's thumbnail.
		HelperFactory.getInstance().getImaghelper().load(mAttachmentUrls.get(position).turl, holder.mImageView, R.drawable.icon_load_fail);
		return convertView;
	}

	class Holder {
		ImageView mImageView;
	}
}
