/*
 * Shows a paged, pull-to-refresh list of doctors the user has interacted with, loaded through
 * GetInteractionDoctorListAPI from the "flow_showFlowListExtend" API. Each request sends
 * currentPageId plus one. A non-empty success stores the response's page info, advances
 * currentPageId and appends the rows to interactionDoctorList, which is recreated on the first
 * page. Login events, resuming while logged in, pull-down refresh and onRefresh each restart
 * paging before requesting page 1, while next-page loads stop once the stored pageId equals
 * pageCount. Each response with content also becomes a TelConsultationActivityEvent on EventBus,
 * posted one second late during a pull-down refresh.
 */
package com.selvotec.ptt.mydotor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.entity.BannerEvent;
import com.selvotec.biz.telorder.entity.SubsidyRule;
import com.selvotec.biz.telorder.entity.TelConsultationActivityEvent;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.mydotor.adapter.InteractionDoctorAdapterItem;
import com.selvotec.ptt.mydotor.entity.InteractionDoctorEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import com.selvotec.ptt.frontproduct.yellowpager.mydoctor.event.MyDoctorRedPointEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动过的医生
 */
public class InteractionDoctorListFragment extends AbsBaseDragListFragment
{
	/**
	 * Set by each successful response: true when it carries no rows, false otherwise; onResume
	 * reads it to choose statistics keys.
	 */
	private boolean isEmpty;
	/**
	 * Snapshot of isEmpty taken at the last onResume, so onPause ends the same statistics keys
	 * even if isEmpty changed in between.
	 */
	private boolean isEmptyPageResumed;
	/**是否是下拉刷新*/
	private boolean isRefreshing;
	/**
	 * Number of pages loaded so far, 0 meaning none; after page 1 arrives it is 1, which
	 * isFirstPage relies on.
	 */
	private int currentPageId;

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_drag_listview;
	}

	@Override
	protected int getHeaderLayout()
	{
		return 0;
	}

	@Override
	protected int getFooterLayout()
	{
		return 0;
	}

	@Override
	protected int getEmptyLayout()
	{
		return R.layout.ptt_empty;
	}

	@Override
	protected void onEmptyLayoutInit(View view)
	{
		ImageView iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
		TextView tv_center = (TextView) view.findViewById(R.id.tv_center);
		TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
		Button btn_top = (Button) view.findViewById(R.id.btn_top);
		iv_empty.setBackgroundResource(R.drawable.ptt_empty_interaction);
		tv_center.setText("您暂无互动过的医生");
		tv_description.setText("适合您的大牛医生等待您的咨询...");
		btn_top.setVisibility(View.VISIBLE);
		btn_top.setText("立即咨询");
		btn_top.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				NBSEventTrace.onClickEvent(view);
				UmengUtil.umengClick(getActivity(), "MydoctorCommunicationpageConsult");
				PatientActivity.startActivity(getActivity(), "", "");
			}
		});
	}

	@Override
	public void setFragmentType(int fragmentType)
	{

	}


	/**
	 * Paging info from the latest non-empty response; null after a reset, and noData reads it to
	 * stop paging.
	 */
	private InteractionDoctorEntity.PageInfo mPageInfo;

	/**
	 * Rows shown by the adapter: created and passed to setData when page 1 arrives, then extended
	 * in place by later pages; onItemClick indexes into it by position.
	 */
	private List<InteractionDoctorEntity.InteractionDoctor> interactionDoctorList;

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new InteractionDoctorAdapterItem();
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		openEventBus();
	}

	/**
	 * Reloads from page 1 on login, so the request carries the user ID that is now logged in.
	 */
	public void onEvent(LoginEvent loginEvent)
	{
		refreshView();
	}

	@Override
	protected void onFragmentResume()
	{
		super.onFragmentResume();
		if (User.newInstance().isLogined())
		{
			refreshView();
		}
	}

	protected void refreshView()
	{
		// Used on login and whenever the fragment resumes while logged in. It puts the fragment
		// into the state set by FRAGMENT_STATUS_LOADING and reloads from page 1.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		resetParams();
		getInteractionDoctorList();
	}

	/**
	 * After this the next request sends pageId 1, and a non-empty answer sets currentPageId to 1
	 * so showData starts a new list.
	 */
	private void resetParams(){
		currentPageId = 0;
		mPageInfo = null;
		interactionDoctorList = null;
	}

	private void getInteractionDoctorList()
	{
		// The request keeps this fragment as its reference and hands it to onSuccess and onError,
		// which update its fields directly.
		GetInteractionDoctorListAPI api = new GetInteractionDoctorListAPI(this, this.currentPageId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
	}

	public static class GetInteractionDoctorListAPI extends AbsAPIRequestNew<InteractionDoctorListFragment, InteractionDoctorEntity>
	{
		public GetInteractionDoctorListAPI(InteractionDoctorListFragment reference, int currentPageId)
		{
			super(reference);
			// Server pages start at one: currentPageId 0 requests pageId 1, currentPageId 2
			// requests pageId 3.
			int pageId = currentPageId + 1;
			putParams("userId", "" + User.newInstance().getUserId());
			putParams("pageId", "" + pageId);
		}

		@Override
		public Class<InteractionDoctorEntity> getClazz()
		{
			return InteractionDoctorEntity.class;
		}

		@Override
		public String getApi()
		{
			return "flow_showFlowListExtend";
		}

		@Override
		public void onSuccess(InteractionDoctorListFragment interactionDoctorListFragment,
							  InteractionDoctorEntity interactionDoctorEntity)
		{
			// Ends the pull animation first, so it stops even when the response is empty.
			interactionDoctorListFragment.pullDone();

			//判断是否开启了电话优惠活动
			if(interactionDoctorEntity.content != null){
				// Runs before isRefreshing is cleared below, so a response to a pull-down refresh
				// still takes the delayed posting path.
				interactionDoctorListFragment.processTelConsultationActivity(interactionDoctorEntity.content.telPromotionSwitch, interactionDoctorEntity.content.promotionInfo);
			}
			interactionDoctorListFragment.isRefreshing = false;

			// Only a non-empty flowList advances paging; any other response switches the fragment
			// to the empty state and leaves the counter unchanged.
			if(interactionDoctorEntity != null && interactionDoctorEntity.content != null && interactionDoctorEntity.content.flowList != null && interactionDoctorEntity.content.flowList.size() != 0){
				interactionDoctorListFragment.setIsEmpty(false);
				interactionDoctorListFragment.mPageInfo = interactionDoctorEntity.pageInfo;
				// Incremented before showData, so the first page is seen with currentPageId 1 and
				// isFirstPage returns true.
				interactionDoctorListFragment.currentPageId++;

				interactionDoctorListFragment.showData(interactionDoctorEntity.content.flowList);
			}else
			{
				interactionDoctorListFragment.setIsEmpty(true);
				interactionDoctorListFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}
		}

		@Override
		public void onError(InteractionDoctorListFragment interactionDoctorListFragment, int errorCode, String msg)
		{
			interactionDoctorListFragment.pullDone();
			interactionDoctorListFragment.isRefreshing = false;
			// A failed request ends the pull animation and switches to the state set by FRAGMENT_STATUS_ERROR. The
			// page counter is left unchanged, so a retry asks for the same page again.
			interactionDoctorListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			interactionDoctorListFragment.defaultErrorHandle(errorCode, msg);
		}
	}

	/**
	 * 处理电话优惠活动逻辑
	 */
	private void processTelConsultationActivity(String telPromotionSwitch, InteractionDoctorEntity.PromotionInfo promotionInfo)
	{
		// One event is built per response and marked as the "my doctor" page; a switch value of
		// "1" fills in the banner and dialog texts, and any other value, including null, hides the
		// banner.
		TelConsultationActivityEvent event = new TelConsultationActivityEvent();
		event.isMyDoctorPage = true;
		//通知打开电话活动banner
		if(TextUtils.equals("1", telPromotionSwitch))
		{
			event.isShowBanner = true;
			event.bannerContent = promotionInfo.titleDesc;
			SubsidyRule subsidyRule = new SubsidyRule();
			subsidyRule.promotionName = promotionInfo.dialogDesc.promotionName;
			// Joins the description lines with CRLF between them and none after the last, e.g.
			// ["a","b"] gives "a\r\nb"; an empty list gives "".
			StringBuffer promotionDesc = new StringBuffer();
			int size = promotionInfo.dialogDesc.promotionDesc.size();
			int i = 0;
			while(i < size){
				if(i > 0)
					promotionDesc.append("\r\n");
				promotionDesc.append(promotionInfo.dialogDesc.promotionDesc.get(i));
				i ++;
			}
			subsidyRule.promotionDesc = promotionDesc.toString();
			subsidyRule.promotionRuleName = promotionInfo.dialogDesc.promotionRuleName;
			StringBuffer promotionRuleDesc = new StringBuffer();
			// Rule lines are joined the same way as the description lines.
			int tempSize = promotionInfo.dialogDesc.promotionRuleDesc.size();
			int k = 0;
			while(k < tempSize){
				if (k > 0)
					promotionRuleDesc.append("\r\n");

				promotionRuleDesc.append(promotionInfo.dialogDesc.promotionRuleDesc.get(k));
				k ++;
			}
			subsidyRule.promotionRuleDesc = promotionRuleDesc.toString();
			event.subsidyRule = subsidyRule;
		} else
		{
			event.isShowBanner = false;
		}
		// During a pull-down refresh the event goes through mHandler one second later; otherwise
		// it is posted at once.
		if(isRefreshing)
		{
			Message message = new Message();
			message.obj = event;
			mHandler.sendMessageDelayed(message, 1000);
		}else
		{
			EventBus.getDefault().post(event);
		}

	}

	/**
	 * Posts the event carried in a delayed message's obj and ignores messages without one.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			TelConsultationActivityEvent event = (TelConsultationActivityEvent) msg.obj;
			if(event != null)
				EventBus.getDefault().post(event);
		}
	};


	private void showData(List<InteractionDoctorEntity.InteractionDoctor> doctorList)
	{
		// A first page replaces the list with a new one given to setData, dropping rows from
		// before the reset; later pages append to the same list and updata redraws.
		if (isFirstPage())
		{
			interactionDoctorList = new ArrayList<>();
			setData(interactionDoctorList);
		}

		interactionDoctorList.addAll(doctorList);
		updata();
	}

	private boolean isFirstPage()
	{
		return currentPageId == 1;
	}

	@Override
	protected void onFresh()
	{
		// Without a network connection the pull ends with a toast and the paging state is left as
		// it was.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.shortShow(getString(R.string.no_internet));
			pullDone();
		}else
		{
			currentPageId = 0;
			mPageInfo = null;
			// Cleared when the list request returns, so only this refresh's promotion banner is
			// posted with the delay.
			this.isRefreshing = true;
			// Posts a BannerEvent for this page with isClickClose false before the list request is
			// sent.
			BannerEvent bannerEvent = new BannerEvent();
			bannerEvent.isMyDoctorPage = true;
			bannerEvent.isClickClose = false;
			EventBus.getDefault().post(bannerEvent);
			getInteractionDoctorList();
		}
	}

	@Override
	protected void onNextPage()
	{
		// The end-of-data check runs before the network check, so the last page reports no more
		// data even when offline.
		if (noData())
		{
			ToastUtil.shortShow(getString(R.string.ptt_no_more_data));
			pullDone();
		}else if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.shortShow(getString(R.string.no_internet));
			pullDone();
		}else
		{
			getInteractionDoctorList();
		}
	}

	private boolean noData()
	{
		// Paging stops once the last fetched page is the final one, e.g. pageId 3 with pageCount
		// 3; this relies on mPageInfo having been set by a non-empty response.
		return mPageInfo.pageId.equals(mPageInfo.pageCount);
	}

	@Override
	protected void onRefresh()
	{
		// Full reset into the loading state, then page 1 is requested, the same steps as
		// refreshView.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		resetParams();
		getInteractionDoctorList();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		// The click position is used directly as the index into interactionDoctorList.
		String flowId = interactionDoctorList.get(i).flowId;
		FlowDetailActivity.startActivity(getActivity(), flowId, "flow");

		// readType "0" marks an unread row: the red-point event is posted, the row's dot is
		// hidden, and the value becomes "1", so later clicks do not post again.
		if (interactionDoctorList.get(i).readType.equals("0")){
			//刷新小红点
			EventBus.getDefault().post(new MyDoctorRedPointEvent());
			view.findViewById(R.id.iv_red_point).setVisibility(View.GONE);
			interactionDoctorList.get(i).readType = "1";
		}
	}

	public boolean isEmpty()
	{
		return isEmpty;
	}

	public void setIsEmpty(boolean isEmpty)
	{
		this.isEmpty = isEmpty;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The empty-page statistics key is recorded alongside the normal page key. onPause checks
		// the value recorded here so that every resume has a matching pause.
		isEmptyPageResumed = isEmpty();
		if (isEmptyPageResumed)
		{
			UmengUtil.umengOnFragmentResume(this, "MydoctorCommunicationpageNull");
		}
		UmengUtil.umengOnFragmentResume(this, "mydoctorcommunicationpage");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Uses the snapshot from onResume rather than isEmpty, so this pause matches the keys that
		// were resumed.
		if (isEmptyPageResumed)
		{
			UmengUtil.umengOnFragmentPause(this, "MydoctorCommunicationpageNull");
		}
		UmengUtil.umengOnFragmentPause(this, "mydoctorcommunicationpage");
	}
}
