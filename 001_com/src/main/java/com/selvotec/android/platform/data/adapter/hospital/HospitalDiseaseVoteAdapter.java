/*
 * Binds department disease vote entries to list rows, showing each entry's disease name and
 * good-vote count. Like the other hospital adapters, it stores its inputs in inherited adapter
 * fields. When a fetch completes it recomputes isNull and dataSize and asks the list to redraw;
 * release drops the list reference.
 */
package com.selvotec.android.platform.data.adapter.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.PageEntity;
import com.selvotec.android.platform.data.entity.VoteDieaseListEntity;

import java.util.List;

// 科室疾病投票adapter
public class HospitalDiseaseVoteAdapter extends SelvotecBaseAdapter {

	private List<VoteDieaseListEntity> voteDiseaseList;

	public HospitalDiseaseVoteAdapter(Activity activity, ListView listview,
			List<VoteDieaseListEntity> mVOteDiseaseList, PageEntity page,
			int Id, String theme, boolean fetched, boolean senseLogin) {

		this.senseLogin = senseLogin;
		this.ResLayout = Id;
		super.context = activity;
		this.voteDiseaseList = mVOteDiseaseList;
		super.listView = listview;
		super.fetched = fetched;
		super.theme = theme;
		super.page = page;

		EUtil.LogInit(this);
	}

	/**
	 * The row index selects the entity directly, so it must be below the list size.
	 */
	@Override
	public View getResView(int iRepeatCount, View contentView,
			ViewGroup arg1) {

		TextView tv_disease_name = (TextView) contentView
				.findViewById(R.id.tv_vote_disease_name);
		TextView tv_vote_count = (TextView) contentView
				.findViewById(R.id.tv_vote_count);

		tv_disease_name.setText(voteDiseaseList.get(iRepeatCount)
				.getDiseaseName());
		tv_vote_count.setText(voteDiseaseList.get(iRepeatCount)
				.getGoodVoteCount());
		contentView.setId(-2);

		return contentView;
	}

	@Override
	public int getSourceCount() {

		// Reports at least one row, so a null or empty list still yields a row.
		return voteDiseaseList == null || voteDiseaseList.size() == 0 ? 1
				: voteDiseaseList.size();
	}

	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {

		isNull = voteDiseaseList == null || voteDiseaseList.size() == 0 ? true
				: false;
		// Example: a fetched list of 4 entries sets dataSize to 4 and isNull to false, while an
		// empty fetched list gives isNull true and dataSize 0.
		dataSize = voteDiseaseList != null ? fetched ? voteDiseaseList.size()
				: dataSize : dataSize;
		super.fetched = fetched;

		notifyDataSetChanged();

	}

	@Override
	public void release() {
		voteDiseaseList = null;

		EUtil.LogDestroy(this);

	}

}
