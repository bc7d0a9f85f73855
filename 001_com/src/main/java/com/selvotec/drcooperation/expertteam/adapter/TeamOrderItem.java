/*
 * Renders one team consultation order row and wires up its actions. onViewCreated binds the views
 * through ButterKnife. onDataBind casts the data to TeamOrderListEntity.Content, fills in the
 * group image, names, status, last message or order time and unread dot, then picks which action
 * views show from receptionStatus and isCanRefund. The click handlers call back into the owning
 * TeamOrderListActivity: to reset its page before opening the pay or chat screen, or to request a
 * refund once the user confirms in a dialog.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.drcooperation.expertteam.TeamOrderListActivity;
import com.selvotec.drcooperation.expertteam.TeamOrderPayActivity;
import com.selvotec.drcooperation.expertteam.entity.TeamOrderListEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.ExpertDoctorTeamFlowActivity;
import com.selvotec.drcooperation.expertteam.widget.GroupView;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderItem extends ListViewItem {

	/**
	 * Compared with receptionStatus, which decides both the pay layout and the status text.
	 */
	public static final String UNPAY = "待支付";

	@InjectView(R.id.iv_team_head)
	GroupView mTeamHeadImg;
	@InjectView(R.id.tv_status)
	TextView mTvStatus;
	@InjectView(R.id.tv_team_name)
	TextView mTvTeamName;
	@InjectView(R.id.tv_patient_name)
	TextView mTvPatientName;
	@InjectView(R.id.rl_last_post)
	RelativeLayout mRlLastPost;
	@InjectView(R.id.iv_red_point)
	ImageView mUnReadFlag;
	@InjectView(R.id.tv_last_post)
	TextView mTvLastPost;
	@InjectView(R.id.tv_diagnose_time)
	TextView mTvTime;
	@InjectView(R.id.tv_to_pay)
	TextView mTvToPay;
	@InjectView(R.id.rl_to_pay)
	RelativeLayout mRlToPay;
	@InjectView(R.id.tv_to_talk)
	TextView tvToTalk;
	@InjectView(R.id.tv_cancel_order)
	TextView tvCancelOrder;
	/**
	 * Reassigned on each bind and read by the pay handler only at click time, so it carries the
	 * name of the order last bound to this item.
	 */
	private String mTeamName;

	private TeamOrderListActivity mActivity;

	public TeamOrderItem(Activity activity) {
		// The cast throws for any other Activity, so this item works only inside
		// TeamOrderListActivity.
		mActivity = (TeamOrderListActivity) activity;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.team_order_list_item;
	}

	@Override
	protected void onViewCreated(View rootView) {
		// Must run before onDataBind, because every view field used there is assigned here.
		ButterKnife.inject(this, rootView);
	}

	@Override
	protected void onDataBind(Object data, final int position) {
		if (data != null) {
			final TeamOrderListEntity.Content orderInfo = (TeamOrderListEntity.Content) data;
			List<String> iconList = orderInfo.memberImgList;
			// Placeholders are set first, one per member, and then the URLs are handed over. A
			// null or empty list gets 4 placeholders and no URLs.
			if (iconList != null && iconList.size() > 0) {
				// 设置默认图标
				setDefaultIcon(iconList.size());
				// 设置团队图标
				setTeamIcon(iconList);

			} else {
				setDefaultIcon(4);
			}

			// 团队名字
			mTeamName = orderInfo.teamName;
			// A null teamName shows as 咨询null.
			mTvTeamName.setText("咨询" + mTeamName);
			// 接诊状态 待支付
			String receptionStatus = orderInfo.receptionStatus;
			if (!TextUtils.isEmpty(receptionStatus)) {
				mTvStatus.setText(receptionStatus);
				mTvStatus.setVisibility(View.VISIBLE);
			} else {
				mTvStatus.setVisibility(View.GONE);
			}

			// 患者姓名
			String patientName = orderInfo.patientName;
			if (!TextUtils.isEmpty(patientName)) {
				mTvPatientName.setText(patientName);
			} else {
				mTvPatientName.setText("");
			}

			// 最后一次聊天内容
			String lastPostContent = orderInfo.lastPostContent;
			// 最后一次聊天时间
			String lastPostTime = orderInfo.lastPostTime;

			// 订单时间
			String receptionTime = orderInfo.receptionTime;
			// 显示聊天内容
			if (TextUtils.isEmpty(lastPostContent)) {
				// With no last message, the order time takes its place and the separate time view
				// is hidden; a null receptionTime shows as null.
				mTvLastPost.setText("订单时间：" + receptionTime);
				mTvTime.setVisibility(View.GONE);
			} else {
				mTvLastPost.setText(lastPostContent);
				mTvTime.setText(lastPostTime);
				mTvTime.setVisibility(View.VISIBLE);
			}

			// 是否已读状态
			String isRead = orderInfo.isRead;
			// Only the exact string "0" shows the dot. Null or any other value hides it with
			// INVISIBLE, so the dot's space stays reserved.
			if (TextUtils.equals("0", isRead)) {
				// 未读
				mUnReadFlag.setVisibility(View.VISIBLE);
			} else {
				// 已读
				mUnReadFlag.setVisibility(View.INVISIBLE);
			}

			// 订单状态
			String orderStatus = orderInfo.receptionStatus;
			// There are three layouts. Pending payment hides the last message and shows only the
			// pay button. A refundable order (isCanRefund "1") shows the last message plus the
			// talk and cancel buttons, but hides the pay button. Any other order hides the whole
			// action row, so its children's visibility no longer matters.
			if (TextUtils.equals(UNPAY, orderStatus)) {
				mRlLastPost.setVisibility(View.GONE);
				mRlToPay.setVisibility(View.VISIBLE);
				mTvToPay.setVisibility(View.VISIBLE);

				tvToTalk.setVisibility(View.GONE);
				tvCancelOrder.setVisibility(View.GONE);
			} else {
				// isCanRefund 是否可以申请退款 1可以
				if ("1".equals(orderInfo.isCanRefund)) {
					mRlLastPost.setVisibility(View.VISIBLE);
					mRlToPay.setVisibility(View.VISIBLE);
					mTvToPay.setVisibility(View.GONE);

					tvToTalk.setVisibility(View.VISIBLE);
					tvCancelOrder.setVisibility(View.VISIBLE);
				} else {
					mRlLastPost.setVisibility(View.VISIBLE);
					mRlToPay.setVisibility(View.GONE);
				}
			}
			// 点击进入支付
			mTvToPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<Object>();
					list.add(v);
					// Each handler first passes the clicked view to
					// MobileDispatcher.monitorListener, together with the handler's class and
					// method names, before doing its own work.
					MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/adapter/TeamOrderItem$1",
							"onClick", "onClick(Landroid/view/View;)V");
					UtilLog.e("点击去支付");
					// 进入支付页面
					mActivity.resetCurrentPage();
					// "team_list" is passed as a fixed argument alongside the team, patient and
					// reception ids of the captured order.
					TeamOrderPayActivity.startActivity(mActivity, mTeamName, orderInfo.teamId, orderInfo.patientId,
							"team_list", orderInfo.receptionId);

				}
			});

			tvToTalk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<Object>();
					list.add(v);
					MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/adapter/TeamOrderItem$2",
							"onClick", "onClick(Landroid/view/View;)V");
					mActivity.resetCurrentPage();
					ExpertDoctorTeamFlowActivity.startActivity(mActivity, orderInfo.receptionId, orderInfo.teamName);
				}
			});
			tvCancelOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<Object>();
					list.add(v);
					MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/adapter/TeamOrderItem$3",
							"onClick", "onClick(Landroid/view/View;)V");
					// 显示对话框
					GeneralDialog generalDialog = new GeneralDialog(mActivity).builder()
							.setMsg("团队咨询，是由专家团队成员一起给您回复，快速、全面，确定要取消吗？").setCancelableOnTouchOutside(false)
							.setNegativeButton("再想想", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									List<Object> list = new ArrayList<Object>();
									list.add(v);
									MobileDispatcher.monitorListener(list,
											"com/selvotec/drcooperation/expertteam/adapter/TeamOrderItem$3$2", "onClick",
											"onClick(Landroid/view/View;)V");
								}
							}).setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									List<Object> list = new ArrayList<Object>();
									list.add(v);
									MobileDispatcher.monitorListener(list,
											"com/selvotec/drcooperation/expertteam/adapter/TeamOrderItem$3$1", "onClick",
											"onClick(Landroid/view/View;)V");
									// 调取退款接口
									mActivity.refundOrder(orderInfo.receptionId);
								}
							});
					generalDialog.show();

				}
			});
		}

	}

	private void setTeamIcon(List<String> iconList) {
		mTeamHeadImg.setImageUrls(iconList);
	}

	/**
	 * 设置默认图标
	 * 
	 * @param size
	 *            团队成员个数
	 */

	private void setDefaultIcon(int size) {
		// A fresh list is built on each call, and the same drawable is decoded once per member.
		// For example, 4 members mean 4 decodes on every bind.
		List<Bitmap> mBitmapList = new ArrayList<Bitmap>();
		mBitmapList.clear();
		for (int i = 0; i < size; i++) {
			// BitmapInjector.decodeResource receives the resources and drawable id together with
			// the class and method name of BitmapFactory.decodeResource.
			Bitmap bitmap = BitmapInjector.decodeResource(mActivity.getResources(), R.drawable.icon_logo_doctor,
					"android.graphics.BitmapFactory", "decodeResource");
			mBitmapList.add(bitmap);
		}
		mTeamHeadImg.setImageBitmaps(mBitmapList);
	}
}
