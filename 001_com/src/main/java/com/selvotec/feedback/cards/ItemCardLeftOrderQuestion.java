/*
 * Renders a chat card with a header, up to five tappable question rows and a footer, all filled
 * from the bound post's template data; tapping a row posts the chosen question to the server.
 * onCreatedView looks up the header and the five rows, and builds the footer TextView in code.
 * onBindData fills these views and keeps the template in mTplData. postOrderQuestion reads
 * mTplData by the tapped index and adds an echo bubble to the activity. It then sends the question
 * and order fields, and on either response removes the echo and hands the outcome to the activity.
 */
package com.selvotec.feedback.cards;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.base.utils.UtilsContext;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.widgets.OnSingleClickListener;

/**
 * @DESCRIBE 订单问题
 */
public class ItemCardLeftOrderQuestion extends BaseCard {
	/**
	 * API name passed to RequestBuilder when a question row is tapped.
	 */
	private static final String POST_ORDER_QUESTION_API = "patientcustomer_selectQuestion";
	/**
	 * Click handlers read this field when tapped rather than capturing it, so they use the
	 * template from the latest bind that had data.
	 */
	private CustomerListEntity.TPLData mTplData;
	private TextView headTv;
	/** 动态展示(5个) */
	TextView items[] = new TextView[5];
	/** 其他问题请留言 */
	private TextView bottomNoticeTv;
	/**
	 * Holds the echo message created by the latest question click.
	 */
	private ItemMessage mItemMessage;

	public ItemCardLeftOrderQuestion(@NonNull FeedbackFlowActivity activity) {
		super(activity, 1);
	}

	@Override
	protected int getChildLayoutId() {
		return R.layout.card_item_order_question;
	}

	@Override
	protected void onBindData(@NonNull ItemMessage itemMessage, int position) {
		// Binding returns early when the message or its tplData is null, after clearing head,
		// footer and question rows that an earlier bind set on a reused view.
		CustomerListEntity.PostEntity item = (CustomerListEntity.PostEntity) itemMessage.itemObj;
		if (item == null || item.tplData == null) {
			headTv.setText(null);
			bottomNoticeTv.setText(null);
			for (int i = 0; i < 5; i++) {
				items[i].setVisibility(View.GONE);
			}
			return;
		}
		mTplData = item.tplData;
		headTv.setText(mTplData.headText);
		bottomNoticeTv.setText(mTplData.footText);
		//展示动态内容
		if (mTplData.tips != null) {
			// Walks all five slots: with 3 tips, rows 0 to 2 get text and a listener, and rows 3
			// and 4 are hidden.
			for (int i = 0; i < 5; i++) {
				// The anonymous listener can only capture an effectively final copy of the loop
				// index.
				final int finalI = i;
				if (i < mTplData.tips.size()) {
					items[i].setVisibility(View.VISIBLE);
					items[i].setText(mTplData.tips.get(i).text);
					items[i].setOnClickListener(new OnSingleClickListener() {
						@Override
						public void onSingleClick(View v) {
							postOrderQuestion(finalI);
						}
					});
				} else {
					items[i].setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 提交选择的问题
	 */
	private void postOrderQuestion(final int clickPos) {
		// When the check fails, nothing is posted and no echo is added.
		if (NetWorkUtils.checkNetWork()) {
			// The code expects the returned entity to have non-null tplData and otherInfo, since
			// both are written without checks.
			CustomerListEntity.PostEntity postEntity = getActivity().getEmptyEntity();
			//添加answer的卡片
			postEntity.tplData.text = mTplData.tips.get(clickPos).text;//文字信息（输入框输入、或者选择的问题）
			// The source fields stay as getEmptyEntity left them unless the template carries order
			// info.
			if (mTplData.questionOrderInfo != null) {
				postEntity.tplData.otherInfo.sourceInfo = mTplData.questionOrderInfo.teamInfo;
				postEntity.tplData.otherInfo.sourceTip = "订单id";
				postEntity.tplData.otherInfo.sourceId = mTplData.questionOrderInfo.orderId;
			}
			final ItemMessage sentMessage = new ItemMessage(5, postEntity);
			mItemMessage = sentMessage;
			// The echo is shown before the request starts so the tap gets immediate feedback, and
			// both callbacks remove it again.
			getActivity().addSendedMessageWithAnim(sentMessage, true);
			final String waitMsg = mTplData.tips.get(clickPos).waitMsg;
			// Without questionOrderInfo the order fields are sent empty.
			CustomerListEntity.OrderInfo orderInfo = mTplData.questionOrderInfo != null ? mTplData.questionOrderInfo : new CustomerListEntity.OrderInfo();
			// Each tip field is sent under its own key, with the tip's waitMsg sent as isWait.
			new RequestBuilder().api(POST_ORDER_QUESTION_API).put("questionId", mTplData.tips.get(clickPos).id).put("questionText", mTplData.tips.get(clickPos).text)
					.put("complainType", mTplData.tips.get(clickPos).complainType).put("isWait", mTplData.tips.get(clickPos).waitMsg).put("orderId", orderInfo.orderId)
					.put("orderType", orderInfo.orderType).put("teamInfo", orderInfo.teamInfo).put("orderStatus", orderInfo.orderStatus)
					.put("orderTypeStr", orderInfo.orderTypeStr).request(new RequestCallbackV3<CustomerListEntity>() {
				@Override
				public void onSuccess(@NonNull APIRequest request, @NonNull final CustomerListEntity entity) {
					// On success the echo is replaced by the server's postList. The wait flag and
					// the tapped tip are then stored on the activity for later use.
					getActivity().removeItemMessage(sentMessage);
					getActivity().addResponseEntitys(entity.content.postList);
					getActivity().setNewPostId(entity.content.postList);
					getActivity().mIsSubmitComplain = entity.content.isWait;
					getActivity().mTips = mTplData.tips.get(clickPos);
				}

				@Override
				public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
					// On failure the server message is toasted, the echo is removed and the
					// activity is told the request failed.
					ToastUtil.longShow(message);
					getActivity().removeItemMessage(sentMessage);
					getActivity().onRequestFalied();
				}

				@NonNull
				@Override
				public Class<CustomerListEntity> getClazz() {
					return CustomerListEntity.class;
				}
			});
		}
	}

	@Override
	protected void onCreatedView(View view) {
		// This must run before onBindData, which dereferences these views without null checks.
		headTv = (TextView) view.findViewById(R.id.head_tv);
		items[0] = (TextView) view.findViewById(R.id.question1_tv);
		items[1] = (TextView) view.findViewById(R.id.question2_tv);
		items[2] = (TextView) view.findViewById(R.id.question3_tv);
		items[3] = (TextView) view.findViewById(R.id.question4_tv);
		items[4] = (TextView) view.findViewById(R.id.question5_tv);
		// The footer is appended to item_root after the inflated children, so it sits below the
		// question rows. If item_root is missing, bottomNoticeTv stays null.
		LinearLayout rootView = (LinearLayout) view.findViewById(R.id.item_root);
		//动态添加TextView
		if (rootView != null) {
			bottomNoticeTv = new TextView(getActivity());
			bottomNoticeTv.setText("其他问题，请您直接下方输入框留言");
			bottomNoticeTv.setTextColor(Color.parseColor("#91959F"));
			bottomNoticeTv.setTextSize(DensityUtils.dp2px(getActivity(), 14));
			bottomNoticeTv.setTextSize(14);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			// The 10dp top margin is converted to pixels for the current screen density.
			layoutParams.topMargin = UtilsContext.dip2px(getActivity(), 10);
			bottomNoticeTv.setLayoutParams(layoutParams);
			bottomNoticeTv.setGravity(Gravity.CENTER_HORIZONTAL);
			rootView.addView(bottomNoticeTv);
		}
	}
}
