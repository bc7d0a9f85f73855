/*
 * Shows a paged, pull-to-refresh list of doctor entries for one free-diagnosis group, with the
 * group's faculty name and diagnosis date in the header. initData stores the title and group id
 * and requests page 1. onNextPage increments mCurrentPage before it requests. The nested
 * GetGroupFreeDiagnosisAPI passes each reply to initView, which replaces the list on page 1 and
 * appends to it on later pages. mCurrentPage is shared by every request path, and a failed or
 * empty later page steps it back by one, so the next scroll asks for the same page again.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.yizhen.adapter.CommonSearchResultAdapterItem;
import com.selvotec.biz.yizhen.bean.GroupDiagnosisEntity;

public class BannerDetailListFragment extends AbsBaseDragListFragment {

	@InjectView(R.id.tv_huodong_name)
	TextView tvHuodongName;

	@InjectView(R.id.tv_yizhen_time)
	TextView tvYizhenTime;

	private String mTitle;// 标题
	private String mGroupId;
	/**
	 * Pages are numbered from 1, and DEFAULT_PAGE_SIZE is sent with every request as the page
	 * size.
	 */
	private final int FIRST_PAGE = 1;
	private final int DEFAULT_PAGE_SIZE = 10;

	/**
	 * Holds the last page requested. initView reads it to choose between replacing and appending,
	 * so it must be set before the request is sent.
	 */
	private int mCurrentPage;// 当前页数

	@Override
	protected int getEmptyLayout() {
		return R.layout.bas_fragment_yizhen_search_empty;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new CommonSearchResultAdapterItem();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		openEventBus();
		setDivider(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		UtilLog.d("onResume: " + "ct==" + System.currentTimeMillis());
	}

	@Override
	public void onFragmentResume() {
		isCreaded = true;
		super.onFragmentResume();
	}

	/**
	 * 初始化数据，保存传入的参数,准备请求数据
	 */
	public void initData(String title,String groupid) {
		mTitle = title;
		mGroupId = groupid;

		// With no network, an error screen is shown and no request is made.
		if(!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			UtilLog.d("initData: " + "ct==" + System.currentTimeMillis());
			// Resetting to page 1 makes the reply replace the list instead of being appended to
			// it.
			mCurrentPage = FIRST_PAGE;
			GetGroupFreeDiagnosis(mCurrentPage);
		}
	}
	

	/**
	 * Works like the public initData but keeps the stored title and group id; onRefresh calls it.
	 */
	private void initData() {
		if(!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			UtilLog.d("initData: " + "ct==" + System.currentTimeMillis());
			mCurrentPage = FIRST_PAGE;
			GetGroupFreeDiagnosis(mCurrentPage);
		}
	}

	private void initView(GroupDiagnosisEntity groupDiagnosisEntity) {
		// pullDone runs first, so the refresh or load-more indicator stops whether or not data
		// arrived.
		pullDone();
		// A reply counts as data only when it has content and a non-empty spaceInfos list. A reply
		// with header fields but no entries takes the empty branch, and the header is then left
		// unchanged.
		if(groupDiagnosisEntity != null && groupDiagnosisEntity.content != null
				&& groupDiagnosisEntity.content.spaceInfos != null && !groupDiagnosisEntity.content.spaceInfos.isEmpty()) {
			tvHuodongName.setText(groupDiagnosisEntity.content.faculties);
			tvYizhenTime.setText(groupDiagnosisEntity.content.freeDiagnosisDate);
			// Page 1 replaces the adapter data and later pages append to it. Both cases then
			// refresh the list and show success.
			if(mCurrentPage == FIRST_PAGE) {
				setData(groupDiagnosisEntity.content.spaceInfos);
				updata();
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			} else {
				addData(groupDiagnosisEntity.content.spaceInfos);
				updata();
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			}
		} else {
			UtilLog.d("initView: groupDiagnosisEntity is null or have not data");
			// No data on page 1 shows the empty layout. No data on a later page undoes the
			// increment from onNextPage: an empty page 3 leaves mCurrentPage at 2, and a
			// no-more-data toast is shown.
			if(mCurrentPage == FIRST_PAGE) {
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			} else {
				mCurrentPage--;
				ToastUtil.longShow("没有更多数据了");
			}
		}
	}
	

	@Override
	protected void onInitHeader(View headerView) {
		ButterKnife.inject(this, headerView);
	}

	private void GetGroupFreeDiagnosis(int pageId) {
		// With no network, the pull indicator stops and any page number past 1 is stepped back, so
		// mCurrentPage names the last loaded page again.
		if(!NetWorkUtils.isNetworkConnected()) {
			pullDone();
			if(pageId > FIRST_PAGE) {
				mCurrentPage--;
			}
			ToastUtil.longShow(R.string.no_internet);
		} else {
			UtilLog.d("GetGroupFreeDiagnosis: " + "pageId==" + mCurrentPage);
			// Page number and size are sent as strings. The request is queued on the shared API
			// helper, and its reply arrives through the callbacks of GetGroupFreeDiagnosisAPI.
			GetGroupFreeDiagnosisAPI getGroupFreeDiagnosisAPI = new GetGroupFreeDiagnosisAPI(this, mGroupId,String.valueOf(pageId),String.valueOf(DEFAULT_PAGE_SIZE));
			HelperFactory.getInstance().getAPIHelper().putNewAPI(getGroupFreeDiagnosisAPI);
		}
	}

	@Override
	protected int getErrorLayout() {
		return R.layout.a_fragment_error;
	}

	@Override
	protected int getHeaderLayout() {
		return R.layout.bas_fragment_bannerdetail_head;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected void onFresh() {
		// A pull-down restarts from page 1 so the reply replaces the list; unlike onRefresh, it
		// does not switch to the loading status first.
		mCurrentPage = FIRST_PAGE;
		GetGroupFreeDiagnosis(mCurrentPage);

	}

	public void onEvent(IBaseEvent event) {
		UtilLog.d("ct==" + System.currentTimeMillis());
	}

	@Override
	protected void onNextPage() {
		// The pre-increment moves the counter before the request is made, and the error and empty
		// paths step it back.
		GetGroupFreeDiagnosis(++mCurrentPage);
	}

	@Override
	protected void onRefresh() {
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);

		// Position 0 is the header row, so list positions are shifted down by one to index the
		// data, and tapping the header does nothing.
		if(position>0) {
			int myPosition = position - 1;
			GroupDiagnosisEntity.spaceInfos doctorInfo = (GroupDiagnosisEntity.spaceInfos) getData().get(myPosition);

			TelOrderBookActivity.startActivity(getActivity(), doctorInfo.spaceId, null, "");
		}

	}

	/**
	 * Because the class is nested, its callbacks can call the fragment's private initView and
	 * change mCurrentPage directly.
	 */
	static class GetGroupFreeDiagnosisAPI extends AbsAPIRequestNew<BannerDetailListFragment, GroupDiagnosisEntity> {

		private static final String GROUP_ID = "groupId";
		private static final String PAGE_ID = "pageId";
		private static final String PAGE_SIZE = "pageSize";

		public GetGroupFreeDiagnosisAPI(BannerDetailListFragment reference,String groupId,String pageId,String pageSize) {
			super(reference);
			putParams(GROUP_ID, groupId);
			putParams(PAGE_ID, pageId);
			putParams(PAGE_SIZE, pageSize);
		}

		@Override
		public Class<GroupDiagnosisEntity> getClazz() {
			return GroupDiagnosisEntity.class;
		}

		@Override
		public String getApi() {
			return "freediagnosis_getGroupFreeDiagnosis";
		}

		@Override
		public void onSuccess(BannerDetailListFragment bannerDetailListFragment, GroupDiagnosisEntity groupDiagnosisEntity) {
			UtilLog.d("onSuccess: " + "ct==" + System.currentTimeMillis());
			bannerDetailListFragment.initView(groupDiagnosisEntity);
		}

		@Override
		public void onError(BannerDetailListFragment bannerDetailListFragment, int errorCode, String msg) {
			bannerDetailListFragment.pullDone();
			// Same as the offline path in GetGroupFreeDiagnosis: a failed later page is stepped
			// back, so the next onNextPage asks for that page again.
			if(bannerDetailListFragment.mCurrentPage > bannerDetailListFragment.FIRST_PAGE) {
				bannerDetailListFragment.mCurrentPage--;
			}
			bannerDetailListFragment.defaultErrorHandle(errorCode, msg);
            // The error status is set after the default handler for any page, including a failed
            // load-more.
            bannerDetailListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
	}
}
