/*
 * Binds attachments to cells of a horizontal list in one of two modes fixed at construction: photo
 * mode shows an image thumbnail, and report mode shows the report title. getView inflates or
 * reuses a cell with its ViewHolder, and loadData fills it according to mAttachmentType.
 */
package com.selvotec.ptt.flow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Description : 横向的listview
 */
public class FlowAttachmentHorizontalListviewAdapter extends BaseAdapter {
	private Context mContext;
	private List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> mAttachmentsEntity;
	/**
	 * Compared with equals against the two type constants on every bind, so it must be non-null;
	 * any other value leaves the cell's views as inflated or as last bound.
	 */
	private String mAttachmentType;
	// 图片
	public static String ATTACHMENT_TYPE_HPOTO = "photo";
	// 报告
	public static String ATTACHMENT_TYPE_REPORT = "report";

	public FlowAttachmentHorizontalListviewAdapter(Context context, List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> attachmentEntities, String type) {
		mContext = context;
		mAttachmentType = type;
		mAttachmentsEntity = attachmentEntities;
	}

	@Override
	public int getCount() {
		return mAttachmentsEntity.size();
	}

	@Override
	public Object getItem(int position) {
		return mAttachmentsEntity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ptt_item_flow_attachment_item_horizontallistview, parent, false);
			mViewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.item_flow_attachment_item_horizontallistview_iv);
			mViewHolder.mTextView = (TextView) convertView
					.findViewById(R.id.item_flow_attachment_item_horizontallistview_tv);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		// Filled on every bind so a recycled cell shows its new attachment.
		loadData(position, mViewHolder);

		return convertView;
	}


	private void loadData(int position,ViewHolder viewHolder) {
        if (mAttachmentType.equals(ATTACHMENT_TYPE_HPOTO)) {
            // Each mode shows one of the two child views and hides the other.
            viewHolder.mTextView.setVisibility(View.GONE);
            viewHolder.mImageView.setVisibility(View.VISIBLE);
			//有本地图片的采用本地图片显示
			if (StringUtils.isNotBlank(mAttachmentsEntity.get(position).getFileUrl())){
				// A non-blank fileUrl is loaded as a local File. Otherwise the remote turl is
				// loaded at 50dp by 50dp, converted to pixels, with a fallback drawable if loading
				// fails.
				HelperFactory.getInstance().getImaghelper().load(viewHolder.mImageView,new File(mAttachmentsEntity.get(position).getFileUrl()));
			}else{
				HelperFactory.getInstance().getImaghelper()
						.load(mAttachmentsEntity.get(position).getTurl(), viewHolder.mImageView,
								ACommonHelper.dp2px(mContext, 50),
								ACommonHelper.dp2px(mContext, 50),
								R.drawable.ptt_item_flow_failed_load);
			}
        } else if (mAttachmentType.equals(ATTACHMENT_TYPE_REPORT)) {
			viewHolder.mImageView.setVisibility(View.GONE);
			viewHolder.mTextView.setVisibility(View.VISIBLE);
			viewHolder.mTextView.setText(mAttachmentsEntity.get(position).getReportTitle());
		}
	}

	/**
	 * Not static, so each holder keeps a reference to its adapter.
	 */
	class ViewHolder {
		private ImageView mImageView;
		private TextView mTextView;
	}
}
