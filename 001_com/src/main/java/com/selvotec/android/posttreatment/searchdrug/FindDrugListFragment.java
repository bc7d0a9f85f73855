/*
 * Shows paged drug search results in a drag list and returns the tapped drug to the hosting
 * activity. searchDrug stores the query and page number, then queues a FindDrugListAPIRequest for
 * ten items of that page. onNextPage asks for the following page of the stored query. The
 * request's onSuccess replaces both the list and content on page 1 and appends to them on later
 * pages, so content follows the list's rows and onItemClick can read the tapped drug by position.
 */
package com.selvotec.android.posttreatment.searchdrug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.log.L;
import com.support.v7a.appcompat.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

public class FindDrugListFragment extends AbsBaseDragListFragment {
	/**
	 * Intent extra keys for the result; AddyaoActivity uses the drug-id and name keys for its
	 * dialog result as well.
	 */
	public static final String FINGDRUG_RESULT_DRUGID = "fingdrug_result_drugid";
	public static final String FINGDRUG_RESULT_COMMOND = "fingdrug_result_commond";
	public static final String FINGDRUG_RESULT_MEDICINENAME = "fingdrug_result_medicinename";

	/**
	 * Same values as AddyaoActivity's DIALOG_RESULT_CODE and ITEM_RESULT_CODE.
	 */
	public static final int DIALOG_RESULT_CODE = 1;
	public static final int ITEM_RESULT_CODE = 2;

	/**
	 * Filled by onSuccess in step with the list data; onItemClick indexes it by list position.
	 */
	public  List<FindDrugEntity.Detail.MedicineDetail> content;
	FindDrugListAdapterItem findDrugListAdapterItem;
	FindDrugListFragment findDrugListFragment;
	/**
	 * Query of the last searchDrug call; null until the first search.
	 */
	String msg;
	/**
	 * Page number of the last request; onNextPage increments it before asking for the next page.
	 */
	int index = 1;

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}
	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new FindDrugListAdapterItem();
	}

	@Override
	protected int getLoadingLayout() {
		return R.layout.ppt_dialog_find_seach;
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.ppt_finddrug_empty;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		Log.d("tag", "aaaaaa");
		// ppt_empty_ll is looked up in the activity, so the activity's layout must contain it by
		// the time init runs.
		final LinearLayout ll = (LinearLayout) getActivity().findViewById(R.id.ppt_empty_ll);
		// FRAGMENT_STATUS_LOADING is the initial status; FRAGMENT_STATUS_EMPTY, FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_ERROR are set on clear, success and error.
		// Their meaning lives in the base fragment.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		ll.setVisibility(View.GONE);
		content = new ArrayList<>();

	}
	@Override
	protected void onFresh() {

	}

	@Override
	protected int getMode() {
		return 2;
	}

	@Override
	protected void onNextPage() {
		// With an empty query, or before any search has set one, pullDone runs and no next page
		// is requested.
		if (msg == null || msg.equals("")) { pullDone(); return; }
		// Example: after searchDrug("x", 1), pulls ask for page 2, then page 3. pullDone runs
		// right after the request is queued, without waiting for its response.
		searchDrug(msg, ++index);
		pullDone();
	}

	/**
	 * Page 1 marks the request as the first, so its response replaces the list; any other page
	 * number appends.
	 */
	public void searchDrug(String msg,int PagerNumber) {
		this.index = PagerNumber;
		this.msg = msg;
		if (index ==0) {
		}
		// Page number and page size are sent as strings, e.g. page 2 becomes "2" with size "10".
		FindDrugListAPIRequest findDrugListAPIRequest = new FindDrugListAPIRequest(this, msg, "" + index, "10",index==1);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(findDrugListAPIRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes content directly, so content must hold the same rows in the same order
		// as the list.
		String drugId = content.get(position).drugId;
		String commonName = content.get(position).commonName;
		String medicineName = content.get(position).medicineName;
		Intent intent = new Intent(getActivity(), AddyaoActivity.class);
		intent.putExtra(FINGDRUG_RESULT_DRUGID, drugId);
		intent.putExtra(FINGDRUG_RESULT_COMMOND, commonName);
		intent.putExtra(FINGDRUG_RESULT_MEDICINENAME, medicineName);
		// setResult hands the intent to whoever started the hosting activity; the class set on the
		// intent does not start anything.
		getActivity().setResult(ITEM_RESULT_CODE, intent);
		getActivity().finish();
	}

	@Override
	public void setFragmentType(int fragmentType) {

	}

	/**
	 * Request sending the query, page number and page size as params to the named API; its
	 * callbacks receive the fragment passed to the constructor.
	 */
	class FindDrugListAPIRequest extends AbsAPIRequestNew<FindDrugListFragment, FindDrugEntity> {
		public boolean isFirst;
		public FindDrugListAPIRequest(FindDrugListFragment myFragment, String medicineName, String pageId, String pageSize,boolean isFirst) {
			super(myFragment);
			putParams("medicineName", medicineName);
			putParams("pageId", pageId);
			putParams("pageSize", pageSize);
			this.isFirst = isFirst;
		}

		@Override
		public Class getClazz() {
			return FindDrugEntity.class;
		}

		@Override
		public String getApi() {
			return "medicinediary_searchMedicineDetail";
		}

		@Override
		public void onSuccess(FindDrugListFragment findDrugListFragment, FindDrugEntity findDrugEntity) {
			L.d(findDrugEntity + "===========");
			Log.d("onSuccess","aaaaaa");
			// A null response or null content only ends the pull; status, list and content stay as
			// they were.
			if (findDrugEntity == null || findDrugEntity.content == null) {
				FindDrugListFragment.this.pullDone();
				return;
			}
			findDrugListFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			// isFirst is set when the request is built, from whether its page number was 1.
			if (isFirst) {
				findDrugListFragment.content.clear();
				findDrugListFragment.content.addAll(findDrugEntity.content.medicineDetail);
				findDrugListFragment.setData(findDrugEntity.content.medicineDetail);
			} else {
				// 加载更多
				findDrugListFragment.content.addAll(findDrugEntity.content.medicineDetail);
				findDrugListFragment.addData(findDrugEntity.content.medicineDetail);
			}
		}

		@Override
		public void onError(FindDrugListFragment findDrugListFragment, int errorCode, String msg) {
			Log.d("onError", "aaaaaa");
			// Only the status changes; rows already loaded stay in content.
			findDrugListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
	}
}
