/*
 * Renders one consultation entry in a flow detail list and lets the user fold or unfold its body.
 * initData fills the time, subtitle, title, attachments, privacy hint, link rows and rich content
 * from the two entities, then restores the fold state saved in the ContentEntity. The toggle set
 * up in setListener writes that state back, so a rebound view comes up as the user left it.
 * onMeasure records the content area's height and shows the toggle only when the inner content
 * reaches it, and closeLayout acts only once that height is known.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.utils.FlowDetailHyperlinkIntentHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;
import com.selvotec.ptt.flow.view.FlowChangeTextView;
import com.selvotec.ptt.flow.view.FlowLayoutChangeObserve;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 问诊流程
 * 
 */
public class InquiryItemView extends BaseItemView implements
		FlowLayoutChangeObserve {

	/**
	 * The fields below are filled by InquiryItemView$$ViewInjector from the ids in their
	 * annotations and stay null until that injection has run.
	 */
	@InjectView(R.id.item_flow_time_tv)
	public TextView mTvPostTime;

	@InjectView(R.id.item_flow_business_title)
	public TextView mTvPostBusinessTitle;

	@InjectView(R.id.item_flow_business_content)
	public FlowChangeTextView mTvPostBusinessContent;

	@InjectView(R.id.item_flow_business_dashline)
	public View mViewDashLine;

	@InjectView(R.id.ll_flow_content)
	public LinearLayout mFlowChangeContent;

	@InjectView(R.id.rl_link_to_content)
	public RelativeLayout mRlLinkContent;

	@InjectView(R.id.ll_link_to_content)
	public LinearLayout mLlLinkContent;

	@InjectView(R.id.fl_evaluate)
	public FlowLayout mFlowLayoutEvaluate;

	@InjectView(R.id.rating_star_evaluate)
	public RatingBar mRatingBarEvalute;

	@InjectView(R.id.ll_evaluate)
	public LinearLayout mLlEvalute;

	@InjectView(R.id.ll_flow)
	public LinearLayout mLlFlow;

	@InjectView(R.id.tv_open_and_close)
	public TextView mTvOpenAndClose;

	@InjectView(R.id.tv_set_privacy)
	public TextView mTvSecret;

	@InjectView(R.id.tv_flow_long_evaluate)
	public TextView mTvLongEvaluate;

	@InjectView(R.id.item_flow_attachment)
	public AttachmentView mAttachView;

	@InjectView(R.id.ll_inner_content)
	public LinearLayout mLlInnerContent;

	@InjectView(R.id.tv_service_price)
	TextView mTvServicePrice;

	// link to 区域的虚线
	@InjectView(R.id.item_flow_link_to_dash)
	View mItemFlowLinkToDash;

	@InjectView(R.id.look_order_detail)
	TextView orderDetail;

	// 点击时是否展开
	private boolean isOpenLayout = true;

	// 收起状态下内容区域的高度
	private float HEIGHT = 0;

	/**
	 * initData keeps both entities here, so the helper methods and the link click listeners read
	 * the current item's data.
	 */
	private FlowDetailEntity.FlowContentEntity.ContentEntity mContentEntity;
	private ItemCommonEntity mItemCommonEntity;

	public InquiryItemView(Context context) {
		super(context);
	}

	public InquiryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getViewLayoutId() {
		return R.layout.flow_item_inquiry;
	}

	@Override
	protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity,
			ItemCommonEntity itemCommonEntity) {
		// isOpenLayout holds the action of the next click: true expands and false collapses.
		// openLayout and closeLayout each flip it.
		mTvOpenAndClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				// Each click is first reported to MobileDispatcher with the clicked view and a
				// fixed class and method descriptor, and only then handled.
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/flow/item/InquiryItemView$3", "onClick",
						"onClick(Landroid/view/View;)V");
				if (isOpenLayout) {
					// 服务内容打开埋点：flowdetails_serviceopen 问诊详情，服务内容打开
					UmengUtil
							.umengClick(HelperFactory.getInstance()
									.getTopActivity(), "flowdetails_serviceopen");
					openLayout();
					// Saving the state in the entity lets initData reopen the item when the view
					// is bound to it again.
					contentEntity.setOpenedDetail(true);
				} else {
					closeLayout();
					contentEntity.setOpenedDetail(false);
				}
			}
		});
	}

	@Override
	protected void initData(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity,
			final ItemCommonEntity itemCommonEntity) {
		// With either entity missing nothing is bound, so the view keeps whatever an earlier item
		// left in it.
		if (contentEntity == null || itemCommonEntity == null) {
			return;
		}
		this.mContentEntity = contentEntity;
		this.mItemCommonEntity = itemCommonEntity;
		// 流程图公共
		mTvPostTime.setText(mContentEntity.getPostTime());
		mTvServicePrice.setText(mContentEntity.getSubTitle());

		// 标题
		mTvPostBusinessTitle.setText(mContentEntity.getTitle());

		// 附件
		mAttachView.setData(mContentEntity, mItemCommonEntity);

		initAttachmentPrivacyView();

		initLinkToView();

		// 内容
		initContentView();

		// Both copy-window calls read the text that initContentView has just set, so they must
		// stay after it.
		FlowDetailHelper.showCopyWindow(mLlFlow, mTvPostBusinessContent.getText().toString());
		FlowDetailHelper.showCopyWindow(mLlFlow, mTvPostBusinessContent, mTvPostBusinessContent
				.getText().toString());

		// 导诊生成的问诊单才显示查看详情入口
		if (itemCommonEntity.isGuideFlow()
				&& !TextUtils.isEmpty(contentEntity.getUrlType())
				&& contentEntity.getUrlParams() != null) {
			// orderDetail is made visible here and hidden otherwise, so a recycled view does not
			// keep the entry from an earlier guide-flow item.
			orderDetail.setVisibility(View.VISIBLE);
			orderDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/flow/item/InquiryItemView$1", "onClick",
							"onClick(Landroid/view/View;)V");
					dealGuideFlow(contentEntity, itemCommonEntity);
				}
			});
		} else {
			orderDetail.setVisibility(View.GONE);
			orderDetail.setOnClickListener(null);
		}

		// This runs last so the fold applies to the freshly bound content. On a view not yet
		// measured, HEIGHT is 0 and closeLayout leaves the layout and the toggle text unchanged.
		if (contentEntity.isOpenedDetail()) {
			openLayout();
		} else {
			closeLayout();
		}
	}

	/**
	 * 附件隐私设置
	 */
	private void initAttachmentPrivacyView() {
		// The privacy text and its dash line appear only when the viewer's owner flag is not "1"
		// and the entry has attachments. Both are hidden otherwise, so a reused view is reset.
		if (!mItemCommonEntity.getIsOwner().equals("1")
				&& FlowDetailHelper.hasAttachment(mContentEntity)) {
			mTvSecret.setVisibility(View.VISIBLE);
			mViewDashLine.setVisibility(View.VISIBLE);
		} else {
			mTvSecret.setVisibility(View.GONE);
			mViewDashLine.setVisibility(View.GONE);
		}
	}

	/**
	 * link to
	 */
	private void initLinkToView() {
		// Clearing first stops rows from an earlier binding from piling up. With a null or empty
		// list, the whole link block is hidden instead.
		mLlLinkContent.removeAllViews();
		if (mContentEntity.getLinkTo() != null
				&& mContentEntity.getLinkTo().size() > 0) {
			mRlLinkContent.setVisibility(View.VISIBLE);
			for (int i = 0; i < mContentEntity.getLinkTo().size(); ++i) {
				TextView tv_link = (TextView) View.inflate(mContext,
						R.layout.ptt_view_flow_link, null);
				tv_link.setText(mContentEntity.getLinkTo().get(i).getName());
				// The URL is copied into a final local for each row, so each listener opens its
				// own link. The listener builds the hyperlink helper on the top activity at the
				// moment of the click.
				final String link_url = mContentEntity.getLinkTo().get(i)
						.getUrl();
				tv_link.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list,
								"com/selvotec/ptt/flow/item/InquiryItemView$2", "onClick",
								"onClick(Landroid/view/View;)V");
						FlowDetailHyperlinkIntentHelper helper = new FlowDetailHyperlinkIntentHelper(
								HelperFactory.getInstance().getTopActivity(),
								mItemCommonEntity, mContentEntity);
						helper.gotoIntent(link_url);
					}
				});
				mLlLinkContent.addView(tv_link);
			}
		} else {
			mRlLinkContent.setVisibility(View.GONE);
		}
	}

	/**
	 * 内容
	 */
	private void initContentView() {
		// Registers this view as the text view's layout observer; layoutChanged here does nothing.
		mTvPostBusinessContent.registObserver(this);
		String contentStr = FlowDetailHelper.getContent(mContentEntity
				.getContentList());
		if (StringUtils.isNotBlank(contentStr)) {
			mTvPostBusinessContent.setMovementMethod(CustomLinkMovementMethod
					.getInstance());
			mTvPostBusinessContent.setText(FlowDetailHelper.getClickableHtml(
					getContext(), mItemCommonEntity, contentStr,
					mContentEntity));
		} else {
			// Blank content clears the text, so a recycled view does not show the previous item's
			// body.
			mTvPostBusinessContent.setText("");
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// HEIGHT is taken from the first measure that gives the content area a nonzero height and
		// is then kept for the life of the view. A zero result is retried on the next pass.
		if (HEIGHT == 0) {
			HEIGHT = mFlowChangeContent.getMeasuredHeight();
		}

		// The toggle shows when the inner content is at least as tall as HEIGHT. For example, 300
		// px of inner content against a 300 px limit shows it, and 299 px hides it.
		if (mLlInnerContent.getMeasuredHeight() >= HEIGHT) {
			mTvOpenAndClose.setVisibility(View.VISIBLE);
		} else {
			mTvOpenAndClose.setVisibility(View.GONE);
		}
		// Measuring again after the toggle's visibility may have changed lets the final size
		// include or drop the toggle.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 展示信息
	 */
	private void openLayout() {
		mFlowChangeContent.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mTvOpenAndClose.setText(mContext.getResources().getString(
				R.string.flow_close_detail));
		isOpenLayout = false;
	}

	/**
	 * 收起信息
	 */
	private void closeLayout() {
		// Until HEIGHT is known this does nothing, and isOpenLayout also stays as it was.
		if (HEIGHT != 0) {
			mFlowChangeContent.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) HEIGHT));
			mTvOpenAndClose.setText(mContext.getResources().getString(
					R.string.flow_open_detail));
			isOpenLayout = true;
		}
	}

	@Override
	public void layoutChanged() {

	}
}
