/*
 * Binds one list row per BingLiInfo entry. Each row shows HTML-rendered text plus one of four
 * things: a privacy label, a horizontal strip of image attachments, a strip of handwriting
 * attachments, or nothing. getView picks the branch, puts a TeamDetailAttachmentAdapter on the
 * strip, and calls itemClick to attach a matching tap listener. Tapping an image converts the
 * attachments to PhotoEntity objects and opens a picture browser at the tapped position. Tapping a
 * handwriting attachment opens HandwriteReport with that attachment's innerHtml.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.AttachmentEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.ExportDoctorTeamFlowEntity;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;

import java.util.ArrayList;
import java.util.List;

public class HeadContentAdapter extends BaseAdapter {
	private static final String TYPE_IMAGRE = "image";
	private static final String TYPE_WRITEREPORT = "writereport";

	private Activity mContext;
	/**
	 * The constructor replaces this list with the caller's list, kept by reference. That list must
	 * be non-null, because getCount calls size on it.
	 */
	private List<ExportDoctorTeamFlowEntity.BingLiInfo> mBingLiInfos = new ArrayList<>();
	/**
	 * Reassigned on each bind that shows attachments, so it holds the list of the last row bound.
	 * Each listener uses the list passed to it at bind time instead.
	 */
	private List<AttachmentEntity> mAttachmentUrls = new ArrayList<>();

	public HeadContentAdapter(Activity context, List<ExportDoctorTeamFlowEntity.BingLiInfo> bingLiInfos) {
		this.mContext = context;
		this.mBingLiInfos = bingLiInfos;
	}


	@Override
	public int getCount() {
		return mBingLiInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mBingLiInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when there is no recycled view; otherwise it reuses the holder from the
		// tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_team_head_content, parent, false);
			holder = new ViewHolder();
			holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_text);
			holder.mGvAttachment = (HorizontalListView) convertView.findViewById(R.id.gv_image);
			holder.mTvPrivacy = (TextView) convertView.findViewById(R.id.flow_head_privacy);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExportDoctorTeamFlowEntity.BingLiInfo bingLiInfo = mBingLiInfos.get(position);
		if (bingLiInfo != null) {
			// Empty text clears the old text on a recycled row, so nothing from a previous bind
			// stays.
			if (!TextUtils.isEmpty(bingLiInfo.text)) {
				holder.mTvContent.setText(Html.fromHtml(bingLiInfo.text));
			} else {
				holder.mTvContent.setText("");
			}
			// The order of the checks sets precedence: a private flag of "1" hides the strip even
			// when attachments exist, and images win over handwriting. For example, an entry with
			// isImgPrivate "1" and three images shows only the privacy label. One with two images
			// and one handwriting attachment shows only the two images.
			if ("1".equals(bingLiInfo.isImgPrivate)) {
				holder.mTvPrivacy.setVisibility(View.VISIBLE);
				holder.mGvAttachment.setVisibility(View.GONE);
			} else if (bingLiInfo.imageAttachments != null && !bingLiInfo.imageAttachments.isEmpty()) {
				TeamDetailAttachmentAdapter adapter = new TeamDetailAttachmentAdapter(mContext, bingLiInfo.imageAttachments);
				holder.mGvAttachment.setAdapter(adapter);
				holder.mGvAttachment.setVisibility(View.VISIBLE);
				holder.mTvPrivacy.setVisibility(View.GONE);
				mAttachmentUrls = bingLiInfo.imageAttachments;
				// A new adapter and listener are installed on every bind, so a recycled strip
				// always reflects this entry's list and type. In the other branches the strip is
				// GONE and takes no taps, so its old listener does not matter.
				itemClick(holder, TYPE_IMAGRE, mAttachmentUrls);
			} else if (bingLiInfo.handWriterAttachments != null && !bingLiInfo.handWriterAttachments.isEmpty()) {
				TeamDetailAttachmentAdapter adapter = new TeamDetailAttachmentAdapter(mContext, bingLiInfo.handWriterAttachments);
				holder.mGvAttachment.setAdapter(adapter);
				holder.mGvAttachment.setVisibility(View.VISIBLE);
				holder.mTvPrivacy.setVisibility(View.GONE);
				mAttachmentUrls = bingLiInfo.handWriterAttachments;
				itemClick(holder, TYPE_WRITEREPORT, mAttachmentUrls);
			} else {
				holder.mGvAttachment.setVisibility(View.GONE);
				holder.mTvPrivacy.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Installs one of two listeners depending on type; any other type leaves the strip's current
	 * listener in place. The list parameter hides the field of the same name, so each listener
	 * keeps the list it was given.
	 */
	private void itemClick(ViewHolder holder, String type, final List<AttachmentEntity> mAttachmentUrls) {
		if (TYPE_IMAGRE.equals(type)) {
			holder.mGvAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					List<Object> list = new ArrayList<>();
					list.add(adapterView);
					list.add(view);
					list.add(Integer.valueOf(position));
					list.add(Long.valueOf(id));
					// Passes the raw click arguments to MobileDispatcher.monitorListener before
					// the click is handled.
					MobileDispatcher.monitorListener(list,
							"com/selvotec/drcooperation/expertteam/teamconsult/adapter/HeadContentAdapter$1",
							"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
					// Redmi Note 4 uses the older picture browser
					if (Build.MODEL.equals("Redmi Note 4")) {
						// The tapped strip index matches the same index in the converted list,
						// because the conversion keeps the order.
						BrowsePicturesActivity.startBrowsePicturesActivity(mContext, position, goToBrowsePictureDataHandle(mAttachmentUrls));
					} else {
						FlowBrowsePictureActivity.startBrowsePicturesActivity(mContext, position, goToBrowsePictureDataHandle(mAttachmentUrls));
					}
				}
			});
		} else if (TYPE_WRITEREPORT.equals(type)) {
			holder.mGvAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					List<Object> list = new ArrayList<>();
					list.add(adapterView);
					list.add(view);
					list.add(Integer.valueOf(position));
					list.add(Long.valueOf(id));
					MobileDispatcher.monitorListener(list,
							"com/selvotec/drcooperation/expertteam/teamconsult/adapter/HeadContentAdapter$2",
							"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
					if (mContext instanceof Activity) {
						Intent intent = new Intent();
						intent.setClass(mContext, HandwriteReport.class);
						// Only the tapped attachment's innerHtml is sent, under the extra key
						// "innerHtml".
						intent.putExtra("innerHtml", mAttachmentUrls.get(position).innerHtml);
						mContext.startActivity(intent);
					}
				}
			});
		}
	}
	/**
	 * Copies each attachment into a PhotoEntity, one to one and in order: url becomes net_url,
	 * turl becomes thumbnailUrl, and murl and size carry over. Three attachments give three
	 * entries at indices 0 to 2, and an empty list gives an empty result.
	 */
	private ArrayList<PhotoEntity> goToBrowsePictureDataHandle(List<AttachmentEntity> attachmentUrls) {
		ArrayList<PhotoEntity> mPhotoEntitys = new ArrayList<>();
		for (int i = 0; i < attachmentUrls.size(); i++) {
			AttachmentEntity entity = attachmentUrls.get(i);
			PhotoEntity photoEntity = new PhotoEntity();
			photoEntity.net_url = entity.url;
			photoEntity.thumbnailUrl = entity.turl;
			photoEntity.murl = entity.murl;
			photoEntity.size = entity.size;
			mPhotoEntitys.add(photoEntity);
		}
		return mPhotoEntitys;
	}

	/**
	 * Caches the three views from the row layout so that recycled rows skip the lookups.
	 */
	public static class ViewHolder {
		public TextView mTvContent;
		public HorizontalListView mGvAttachment;
		public TextView mTvPrivacy;
	}
}
