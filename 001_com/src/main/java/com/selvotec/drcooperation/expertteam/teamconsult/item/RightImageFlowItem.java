/*
 * Shows an image post on the right side of the consultation flow. The caller supplies an Activity,
 * init injects four views, and bindData either shows a privacy label or fills a horizontal strip
 * of thumbnails from posts.imageArray. The attachments are also copied into a PhotoEntity list
 * that the click listener captures, so tapping a thumbnail opens a picture browser at that
 * position with every photo of the post.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.AttachmentEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 右图片处理
 * 
 *
 */
public class RightImageFlowItem extends AbsAdapterItem<Posts> {
	@InjectView(R.id.tv_post_time)
	TextView postTime;
	@InjectView(R.id.id_photos)
	HorizontalListView gallery;
	@InjectView(R.id.id_photo_counts)
	TextView photoCount;
	@InjectView(R.id.item_flow_privacy)
	TextView tvPrivacy;

	/**
	 * Activity used as the launch context for the picture browser; kept for the life of this item.
	 */
	private Activity mContext;

	public RightImageFlowItem(Activity context) {
		mContext = context;
	}

	@Override
	public int getItemLayout() {
		return R.layout.consultation_item_right_image;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(final Posts posts) {
		if (TextUtils.isEmpty(posts.dateTime))
			postTime.setVisibility(View.GONE);
		else {
			postTime.setVisibility(View.VISIBLE);
			postTime.setText(posts.dateTime);
		}
		// Only the exact string "1" marks a post as private; then the gallery and count are hidden
		// and no adapter or listener is set on this bind, so no thumbnails are loaded for it.
		if ("1".equals(posts.isPrivate)) {
			tvPrivacy.setVisibility(View.VISIBLE);
			gallery.setVisibility(View.GONE);
			photoCount.setVisibility(View.GONE);
		} else {
			tvPrivacy.setVisibility(View.GONE);
			gallery.setVisibility(View.VISIBLE);
			photoCount.setVisibility(View.VISIBLE);
			// Each attachment's url, murl, turl and size are copied in list order, so gallery
			// position i matches index i passed to the browser.
			final ArrayList<PhotoEntity> mPhotoEntitys = new ArrayList<PhotoEntity>();
			for (AttachmentEntity attachmentUrls : posts.imageArray) {
				PhotoEntity photoEntity = new PhotoEntity();
				photoEntity.net_url = attachmentUrls.url;
				photoEntity.murl = attachmentUrls.murl;
				photoEntity.thumbnailUrl = attachmentUrls.turl;
				photoEntity.size = attachmentUrls.size;
				mPhotoEntitys.add(photoEntity);
			}
			// For three attachments the label reads 资料照片（3）.
			photoCount.setText("资料照片（" + mPhotoEntitys.size() + "）");
			// A new adapter is created on every bind and reads posts.imageArray directly; getView
			// inflates a fresh row each time without reusing convertView and loads the thumbnail
			// turl, falling back to icon_load_fail.
			gallery.setAdapter(new BaseAdapter() {

				@Override
				public int getCount() {
					return posts.imageArray.size();
				}

				@Override
				public Object getItem(int position) {
					return posts.imageArray.get(position);
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = View.inflate(parent.getContext(), R.layout.item_consultation_flow_img, null);
					// The image id is taken from com.example.payui.R, so
					// item_consultation_flow_img must hold a view with that id.
					ImageView findViewById = (ImageView) view.findViewById(com.example.payui.R.id.image);
					HelperFactory.getInstance().getImaghelper().load(posts.imageArray.get(position).turl, findViewById, R.drawable.icon_load_fail);
					return view;
				}

			});

			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The click arguments are packed into a list and handed to MobileDispatcher
					// together with the class, method name and signature strings before the normal
					// handling runs.
					List<Object> list = new ArrayList<Object>();
					list.add(parent);
					list.add(view);
					list.add(Integer.valueOf(position));
					list.add(Long.valueOf(id));
					MobileDispatcher.monitorListener(list,
							"com/selvotec/drcooperation/expertteam/teamconsult/item/RightImageFlowItem$2", "onItemClick",
							"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
					// One specific device model string selects BrowsePicturesActivity; every other
					// model uses FlowBrowsePictureActivity, both started with the tapped position
					// and the full photo list.
					if (Build.MODEL.equals("Redmi Note 4")) {
						BrowsePicturesActivity.startBrowsePicturesActivity(mContext, position, mPhotoEntitys);
					} else {
						FlowBrowsePictureActivity.startBrowsePicturesActivity(mContext, position, mPhotoEntitys);
					}
				}
			});
		}

	}

}
