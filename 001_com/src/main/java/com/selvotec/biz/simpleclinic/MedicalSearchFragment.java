/*
 * Pages drug search results from SearchDrugApi into a pull-to-refresh list and hands the drug the
 * user picks back to the calling activity as its result. search stores the term, page and size in
 * fields that the request object reads back, then queues the call; onFresh restarts at page 1 and
 * onNextPage moves pageId forward until it equals the reply's pageCount. A successful reply
 * replaces (page 1) or appends to both the adapter data and drugEntityList, which item clicks
 * index into, while an empty reply shows the empty layout filled with recommended drugs by
 * setRecommendList. Clicks on result and recommendation rows both refuse a drug whose id is
 * already in the host MedicalSearchActivity's drugEntities; otherwise they finish the activity
 * with RESULT_OK and a "drugEntity" extra.
 */
package com.selvotec.biz.simpleclinic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.simpleclinic.adapter.RecommendMedicineAdapter;
import com.selvotec.biz.simpleclinic.adapter.SearchMedicalResultItem;
import com.selvotec.biz.simpleclinic.api.SearchDrugApi;
import com.selvotec.biz.simpleclinic.entity.DrugListEntity;
import com.selvotec.biz.simpleclinic.view.GeneralInputDialog;

import java.util.ArrayList;
import java.util.List;

public class MedicalSearchFragment extends AbsBaseDragListFragment
{
	/**
	 * Page size sent by both pull-to-refresh and next-page requests.
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * Host activity, cast in init; hosting this fragment in any other activity type throws
	 * ClassCastException there.
	 */
	private MedicalSearchActivity mActivity;
	private int pageSize;
	/**
	 * One-based page of the last request: onSuccess treats 1 as a fresh list and anything higher
	 * as an append.
	 */
	private int pageId;
	/**
	 * Last search term, read back by the request object and used in the recommendation tip and the
	 * input dialog.
	 */
	public String searchStr;
	/**
	 * Paging info from the latest successful reply; while it is null, onNextPage reports that
	 * there are no more pages.
	 */
	private DrugListEntity.PageIno pageIno;
	/**
	 * Mirror of the rows shown, kept in list order so onItemClick can look an entry up by its row
	 * position.
	 */
	private List<DrugListEntity.DrugEntity> drugEntityList;
	/**
	 * Rows behind the recommendation list; it is refilled on each empty result and indexed by
	 * recommendation clicks.
	 */
	private List<DrugListEntity.RecommendDrugEntity> drugsRecommendList = new ArrayList<>();
	/**
	 * Empty-state view that setRecommendList searches for its widgets, so it must be captured
	 * before an empty reply arrives.
	 */
	private View mView;

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		// Each result row is rendered by SearchMedicalResultItem, which gets this fragment.
		return new SearchMedicalResultItem(this);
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
		// Empty-state resource; its widgets are filled by setRecommendList.
		return R.layout.simpleclicnic_f_medicalsearch_empty;
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		mActivity = (MedicalSearchActivity) getActivity();
		drugEntityList = new ArrayList<>();
		// FRAGMENT_STATUS_SUCCESS is the same status set after every successful page load, so the
		// list starts out in its normal state.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// The base class sets up the content view first; the cast below assumes that view is a
		// PullToRefreshListView.
		super.init(savedInstanceState, contentView);
		PullToRefreshListView pullListView = (PullToRefreshListView) contentView;

		pullListView.getRefreshableView().setBackgroundColor(0xfff0f0f0);

		// Touching the result list hides the soft keyboard; returning false leaves the touch to
		// the list for scrolling and pulling.
		pullListView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				// Hands the listener's arguments, with its class and method descriptor, to
				// MobileDispatcher before the handler runs.
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/MedicalSearchFragment$1", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				mActivity.hideSoftKeyboard(mActivity);
				return false;
			}
		});
	}

	public void search(String searchStr, int pageId, int pageSize)
	{
		this.searchStr = searchStr;
		this.pageId = pageId;
		this.pageSize = pageSize;
		// Cancels the shared helper's pending calls before queuing this search.
		HelperFactory.getInstance().getAPIHelper().cancelAPI();
		HelperFactory.getInstance().getAPIHelper()
				.putAPI(new SearchDrugApi(
						new SearchDrugApi.SearchDrugResquest()
						{
							@Override
							public String getDrugName()
							{
								return MedicalSearchFragment.this.searchStr;
							}

							@Override
							public int getPageId()
							{
								return MedicalSearchFragment.this.pageId;
							}

							@Override
							public int getPageSize()
							{
								return MedicalSearchFragment.this.pageSize;
							}
						},
						new SearchDrugApi.SearchDrugResponse()
						{
							@Override
							public void onSuccess(DrugListEntity drugListResult)
							{
								// Stored before any early return, so onNextPage sees the newest
								// page count even when content is null.
								pageIno = drugListResult.pageInfo;
								pullDone();
								mActivity.showFragment();
								// A null content leaves the rows and the status as they were.
								if (drugEntityList == null || drugListResult.content == null)
								{
									return;
								}
								if (drugListResult.content.drugInfos == null || drugListResult.content.drugInfos.size() == 0)
								{
									setFragmentStatus(FRAGMENT_STATUS_EMPTY);
									setRecommendList(drugListResult.content.drugsRecommendList);
								} else
								{
									// Page 1 replaces the rows and later pages append, keeping
									// drugEntityList aligned with the list: 10 rows from page 1
									// plus 4 from page 2 gives positions 0 to 13, with 10 to 13
									// from page 2.
									if (MedicalSearchFragment.this.pageId == 1)
									{
										setData(drugListResult.content.drugInfos);
										drugEntityList.clear();
										drugEntityList.addAll(drugListResult.content.drugInfos);
										setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
									} else
									{
										addData(drugListResult.content.drugInfos);
										drugEntityList.addAll(drugListResult.content.drugInfos);
										setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
									}
									updata();
								}
							}

							@Override
							public void onError(int errorCode, String description)
							{
								// Error 18004 clears every row but keeps the success status rather
								// than the empty layout; any other code leaves the current rows.
								if (18004 == errorCode)
								{
									drugEntityList.clear();
									setData(new ArrayList<DrugListEntity.DrugEntity>());
									updata();
									setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
								}
								// The check keeps pageId from dropping below 1 when a page-1
								// request fails.
								if (MedicalSearchFragment.this.pageId > 1)
								{
									MedicalSearchFragment.this.pageId--;
								}
								pullDone();
								super.onError(errorCode, description);
							}
						}));
	}

	@Override
	protected void onFresh()
	{
		// Pull-to-refresh repeats the current term from the first page.
		search(searchStr, 1, PAGE_SIZE);
	}

	@Override
	protected void onNextPage()
	{
		// pageCount is a string and is parsed here, so a non-numeric value throws
		// NumberFormatException. With pageCount "3", pageId 3 shows the no-more-data toast, while
		// pageId 2 requests page 3.
		if (pageIno == null || pageId == Integer.valueOf(pageIno.pageCount))
		{
			ToastUtil.longShow("已无更多数据");
			pullDone();
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		} else
		{
			// pageId is advanced before the call; onError steps it back so a failed page is
			// requested again.
			search(searchStr, ++pageId, PAGE_SIZE);
		}
	}

	@Override
	protected void onEmptyLayoutInit(View emptyLayout)
	{
		// Only the first empty view is kept; later calls leave mView unchanged.
		if (mView == null)
		{
			mView = emptyLayout;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
	{
		// The row position indexes drugEntityList directly, which relies on it matching the
		// adapter's rows.
		DrugListEntity.DrugEntity drugEntity = drugEntityList.get(position);
		if (isContainDrug(drugEntity.drugId))
		{
			ToastUtil.longShow("您已经添加过该药了，若要更换规格，请先删除已选择药品");
			return;
		}
		// The chosen DrugEntity goes back to the caller under the "drugEntity" extra, and this
		// screen closes.
		Intent intent = new Intent();
		intent.putExtra("drugEntity", drugEntity);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	/**
	 * Compares drug ids case-insensitively, so "ab12" matches "AB12". It returns false when there
	 * is no host activity, the id is empty, or there is no selected list.
	 */
	private boolean isContainDrug(String drugId)
	{
		if (mActivity == null || TextUtils.isEmpty(drugId) || mActivity.drugEntities == null)
			return false;

		for (DrugListEntity.DrugEntity drugEntity : mActivity.drugEntities)
		{
			// Calling on the non-empty argument means an entry with a null drugId gives false
			// instead of throwing.
			if (drugId.equalsIgnoreCase(drugEntity.drugId))
				return true;
		}
		return false;
	}

	private void showInputDialog(String text)
	{
		// The dialog opens with the current search term and uses this fragment as both its cancel
		// and confirm listener.
		GeneralInputDialog generalInputDialog = new GeneralInputDialog(getActivity()).builder().setCancelListener(this).setConfirmListener(this)
				.setContent(searchStr).setTitle(text);
		generalInputDialog.show();
	}

	public void handleCancelMedical()
	{
	}

	/**
	 * Returns a drug built from only the typed common name, with no drugId, and closes the screen
	 * with RESULT_OK.
	 */
	public void handleMedical(String commomName)
	{
		DrugListEntity.DrugEntity drugEntity = new DrugListEntity.DrugEntity();
		drugEntity.commonName = commomName;
		Intent intent = new Intent();
		intent.putExtra("drugEntity", drugEntity);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	/**
	 * 设置推荐数据
	 */
	public void setRecommendList(List<DrugListEntity.RecommendDrugEntity> list)
	{
		// A null list leaves drugsRecommendList empty, so the empty branch below is taken.
		drugsRecommendList.clear();
		if (list != null)
		{
			drugsRecommendList.addAll(list);
		}
		// mView must already be set by onEmptyLayoutInit, or these lookups throw
		// NullPointerException.
		LinearLayout ll_title1 = (LinearLayout) mView.findViewById(R.id.ll_title1);
		TextView tv_no_medicine_tip = (TextView) mView.findViewById(R.id.tv_no_medicine_tip);

		XListView lv_medicine_recommended = (XListView) mView.findViewById(R.id.lv_medicine_recommended);

		// When there are recommendations, it shows the title, a tip naming the search term and a
		// new adapter over drugsRecommendList; otherwise it hides all three.
		if (drugsRecommendList != null && drugsRecommendList.size() > 0)
		{
			tv_no_medicine_tip.setVisibility(View.VISIBLE);
			lv_medicine_recommended.setVisibility(View.VISIBLE);
			ll_title1.setVisibility(View.VISIBLE);

			tv_no_medicine_tip.setText("为您推荐与“" + searchStr + "”相关的其他药品");
			RecommendMedicineAdapter aAdapter = new RecommendMedicineAdapter(getActivity(), drugsRecommendList);
			lv_medicine_recommended.setAdapter(aAdapter);
		} else
		{
			tv_no_medicine_tip.setVisibility(View.GONE);
			ll_title1.setVisibility(View.GONE);
			lv_medicine_recommended.setVisibility(View.GONE);

		}

		// The listeners are set again on every call and replace those set by earlier calls.
		lv_medicine_recommended.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/MedicalSearchFragment$4", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				mActivity.hideSoftKeyboard(getActivity());
				return false;
			}
		});

		lv_medicine_recommended.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/MedicalSearchFragment$5",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				// The position indexes drugsRecommendList, the same list the adapter was built
				// from.
				DrugListEntity.RecommendDrugEntity aEntity = drugsRecommendList.get(position);
				if (isContainDrug(aEntity.drugId))
				{
					ToastUtil.longShow("您已经添加过该药了，若要更换规格，请先删除已选择药品");
					return;
				}
				// Only the name, id and specification are copied; the returned entity's other
				// fields keep their defaults.
				DrugListEntity.DrugEntity drugEntity = new DrugListEntity.DrugEntity();
				drugEntity.drugName = aEntity.drugName;
				drugEntity.drugId = aEntity.drugId;
				drugEntity.specification = aEntity.specification;
				Intent intent = new Intent();
				intent.putExtra("drugEntity", drugEntity);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();

			}
		});
	}

}
