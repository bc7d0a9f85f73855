/*
 * Binds one TempletEntity to a left-side flow row with a time label, a head image, a name, a text
 * body and groups of attachments. After the layout from getLayoutId is inflated, onViewCreated
 * injects the view fields. onDataBind then runs for each position. Each attachment group adds an
 * optional title and a horizontal RecyclerView of attachments to the container. Every bind sets
 * both states of each view, because the row can be bound again with other data.
 */
package com.selvotec.android.flow.templet;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.flow.util.AttachmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiImageLeftItem extends BaseItem {
	
	@InjectView(R.id.tv_time)
	TextView tvTime;
	@InjectView(R.id.iv_head)
	ImageView ivHead;
	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.tv_content)
	TextView tvContent;
	@InjectView(R.id.ll_content_container)
	LinearLayout llContentContainer;
	
	@Override
	protected int getLayoutId() {
		return R.layout.newflow_item_multi_img_left;
	}

	@Override
	protected void onViewCreated(View view) {
		// Fills the five @InjectView fields from the inflated view. It must run before onDataBind
		// touches them.
		ButterKnife.inject(this, view);
	}

	@Override
	protected void onDataBind(final Object object, int position) {
		// The bound object must be a TempletEntity, or the cast throws ClassCastException.
		TempletEntity templetEntity = (TempletEntity) object;
		
		//time
		if (TextUtils.isEmpty(templetEntity.formatTime)) {
			tvTime.setVisibility(View.GONE);
		} else {
			tvTime.setVisibility(View.VISIBLE);
			tvTime.setText(templetEntity.formatTime);
		}
		
		//head and name
		TempletEntity.UserInfo userinfo = templetEntity.userInfo;
		// With no user info, the head image falls back to the default and the name is hidden.
		if (userinfo != null) {
			final TempletSchemeEntity scheme = userinfo.scheme;
			// When a URL is set, it goes through httpsToHttp and is passed to the image helper.
			// The drawable argument is the doctor head when scheme.type is "doctor", and the
			// patient head for any other type or a missing scheme.
			if (!TextUtils.isEmpty(userinfo.headImage)) {
				if (scheme != null) {
					if ("doctor".equals(scheme.type)) {
						HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userinfo.headImage), ivHead, R.drawable.icon_default_doctor_head);
					} else {
						HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userinfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
					}
				} else {
					HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userinfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
				}
			} else {
				// With no URL, the same doctor-or-patient choice is set directly on the view.
				ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
			}
			
			if (TextUtils.isEmpty(userinfo.name)) {
				tvName.setVisibility(View.GONE);
			} else {
				tvName.setVisibility(View.VISIBLE);
				tvName.setText(userinfo.name);
			}
			
			// With no scheme the listener is cleared, so a reused view does not keep an earlier
			// click target.
			if (scheme != null) {
				ivHead.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/MultiImageLeftItem$1",
								"onClick", "onClick(Landroid/view/View;)V");
						// The scheme captured at bind time supplies the type and params that
						// router dispatches for this click.
						router.dispatchClick(scheme.type, scheme.params);
					}
				});
			} else {
				ivHead.setOnClickListener(null);
			}
		} else {
			ivHead.setImageResource(R.drawable.ptt_patient_head_default_no_sperate);
			tvName.setVisibility(View.GONE);
			ivHead.setOnClickListener(null);
		}
		
		//content
		if (!TextUtils.isEmpty(templetEntity.content)) {
			tvContent.setVisibility(View.VISIBLE);
			tvContent.setText(templetEntity.content);
		} else {
			tvContent.setVisibility(View.GONE);
		}
		
		// Clears the views added by the previous bind. Without it, title and RecyclerView children
		// from earlier data would pile up.
		llContentContainer.removeAllViews();
		// attachment
		List<TempletEntity.AttachmentItem> attachmentItems = templetEntity.attachmentItems;
		// Margins are read once per bind: 30 is used for the sides and for the top of titles, 10
		// for the top of each attachment list.
		Resources resources = activity.getResources();
		int padding30 = resources.getDimensionPixelOffset(R.dimen.base_dimen_30);
		int padding10 = resources.getDimensionPixelOffset(R.dimen.base_dimen_10);
		// attachmentItems must be non-null. An empty list leaves the container empty. Example: a
		// group with a title and three attachments adds two children, while a group with neither
		// adds none.
		for (TempletEntity.AttachmentItem item : attachmentItems) {
			if (!TextUtils.isEmpty(item.title)) {
				// Built in code rather than inflated: wrap-content size, black text, and top, left
				// and right margins of 30.
				TextView tvTitle = new TextView(activity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = padding30;
				layoutParams.leftMargin = padding30;
				layoutParams.rightMargin = padding30;
				tvTitle.setLayoutParams(layoutParams);
				tvTitle.setTextColor(0xff000000);
				tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				tvTitle.setText(item.title);
				llContentContainer.addView(tvTitle);
			}
			
			List<TempletEntity.Attachment> attachments = item.attachments;
			// A list is added only when the group has at least one attachment. A null or empty
			// list adds nothing.
			if (attachments != null && attachments.size() > 0) {
				RecyclerView recyclerView = new RecyclerView(activity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = padding10;
				layoutParams.leftMargin = padding30;
				layoutParams.rightMargin = padding30;
				recyclerView.setLayoutParams(layoutParams);
		        // The horizontal manager lays the attachments out side by side, and
		        // AttachmentAdapter supplies their views.
		        LinearLayoutManager manager = new LinearLayoutManager(activity);
		        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		        recyclerView.setLayoutManager(manager);
		        recyclerView.setAdapter(new AttachmentAdapter(activity, attachments));
				llContentContainer.addView(recyclerView);
			}
		}
	}
	
	
}
