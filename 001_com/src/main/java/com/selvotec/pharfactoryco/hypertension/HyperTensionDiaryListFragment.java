/*
 * Shows a pull-to-refresh, paged list of blood-pressure records, filtered by the status set
 * through setPageType. Each resume or refresh resets to page 1 and queues GetDiarysApi on the API
 * helper; paging forward increments currentPageIndex first. Replies reach initData, which replaces
 * the list for page 1, appends for later pages and records the server's pageCount. Errors roll the
 * page index back.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.pharfactoryco.hypertension.entity.DiaryEntity;
import com.selvotec.pharfactoryco.hypertension.entity.HyperTensionItem;

import org.apache.commons.lang.StringUtils;

public class HyperTensionDiaryListFragment extends AbsBaseDragListFragment
{
	/**
	 * 已发送
	 */
	public static final String SENDED = "SENDED";
	/**
	 * 已上传
	 */
	public static final String DONE = "DONE";
	/**
	 * currentPageIndex is the 1-based index of the last page requested. pageCount stays 0 until a
	 * non-empty response arrives, and while it is 0 the end-of-list check is skipped.
	 */
	private int currentPageIndex = 1;
	private int pageCount;
	private String mPageType;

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

	@Override protected AbsAdapterItem getAbsAdapterItem()
	{
		return new HyperTensionItem(getActivity());
	}

	@Override protected AbsAdapterItem getAbsAdapterItem(int viewType)
	{
		return super.getAbsAdapterItem(viewType);
	}

	@Override protected int getAbsItemViewType(int position)
	{
		return super.getAbsItemViewType(position);
	}

	@Override protected int getAbsViewTypeCount()
	{
		return super.getAbsViewTypeCount();
	}

	@Override protected void init(Bundle savedInstanceState)
	{

	}

	@Override @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void init(Bundle savedInstanceState, View contentView)
	{
		super.init(savedInstanceState, contentView);
		contentView.setBackgroundColor(getResources().getColor(R.color.gray_G6));
		setDividerHeight(0);
	}

	private static class GetDiarysApi extends  AbsAPIRequestNew<HyperTensionDiaryListFragment,DiaryEntity>
	{

		public GetDiarysApi(HyperTensionDiaryListFragment reference)
		{
			super(reference);
			// Parameters are captured when the request is built, so doRequest must come after any
			// change to currentPageIndex. Page size is fixed at 20.
			putParams("patientId",
					HelperFactory.getInstance().getGlobalHelper().getHypSelectedPatientId());
			putParams("pageId",String.valueOf(reference.currentPageIndex));
			putParams("pageSize","20");
			putParams("status",reference.mPageType);
		}

		@Override public Class<DiaryEntity> getClazz()
		{
			return DiaryEntity.class;
		}

		@Override public String getApi()
		{
			return "pharma_getBloodPressureListByStatus";
		}

		@Override public void onSuccess(HyperTensionDiaryListFragment target,
		                                   DiaryEntity object)
		{
			target.initData(object);
		}

		@Override
		public void onError(HyperTensionDiaryListFragment target,
				int errorCode, String errorMsg)
		{
			// Undoes the increment from onNextPage so that a retry asks for the same page. Page 1
			// is never decremented to 0.
			if(target.currentPageIndex > 1)
			{
				target.currentPageIndex--;
			}
			target.pullDone();
			target.defaultErrorHandle(errorCode,errorMsg);
		}
	}

	@Override protected void onFresh()
	{
		currentPageIndex = 1;
		doRequest();
	}

	@Override  protected void onRefresh()
	{
		super.onRefresh();
		onFresh();
	}

	@Override
	protected void onNextPage()
	{
		// Example: with pageCount 3 and currentPageIndex 3, a pull only shows a toast; at index 2
		// it requests page 3.
		if(pageCount > 0 && currentPageIndex >= pageCount)
		{
			pullDone();
			ToastUtil.longShow("没有更多了");
		}
		else
		{
			currentPageIndex++;
			doRequest();
		}
	}

	@Override protected int getMode()
	{
		return 3;
	}

	private void doRequest()
	{
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDiarysApi(this));
	}

	private void initData(DiaryEntity diaryEntity)
	{
		pullDone();
		// A null entity, content or record list, or an empty list, shows the empty state and
		// leaves pageCount unchanged.
		if(diaryEntity == null || diaryEntity.content == null ||
				diaryEntity.content.bloodPressureRecord == null ||
				diaryEntity.content.bloodPressureRecord.size() == 0)
		{
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		}
		else
		{
			pageCount = diaryEntity.pageInfo.pageCount;
			if(currentPageIndex == 1)
			{
				setData(diaryEntity.content.bloodPressureRecord);
			}
			else
			{
				addData(diaryEntity.content.bloodPressureRecord);
			}
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
	}

	@Override public void onResume()
	{
		super.onResume();
		// Each resume shows the loading state and reloads from page 1, dropping any appended
		// pages.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		onFresh();
	}

	public void setPageType(String pageType)
	{
		this.mPageType = pageType;
	}

	@Override protected int getEmptyLayout()
	{
		// SENDED gets one empty layout; any other type, including null, gets the historical-data
		// layout.
		return StringUtils.equals(mPageType, SENDED) ? R.layout.boold_empty_layout : R.layout.boold_historical_data_empty_layout;
	}
}
