/*
 * Shows saved departments. It loads them from OFFICE_COLLECTION_API when created and on each
 * refresh, and shows OFFICE_EMPTY when the list is empty. A tapped row opens the section detail
 * screen with the row's name and id.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.collectionnew.entity.OfficeCollectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item.OfficeCollectionItem;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;

public class OfficeCollectionListFragment extends
		CollectionBaseFragment<OfficeCollectionEntity.ContentEntity> {
	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		OfficeCollectionItem officeCollectionItemAdapter = new OfficeCollectionItem();
		officeCollectionItemAdapter.setFragment(this);
		return officeCollectionItemAdapter;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Loading starts as soon as the base init has created the lists and set the loading
		// status.
		refreshNetData();
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		refreshNetData();
	}

	@Override
	protected void onEmptyLayoutInit(View root) {
		TextView tv_header = (TextView) root.findViewById(R.id.collection_tv_header);
		tv_header.setText(PttContants.OFFICE_EMPTY);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refreshNetData(){
		super.refreshNetData();
		// The base call redraws from the current rows first. The queued request then replaces or
		// clears them when it completes.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetAPI(this, PttContants.OFFICE_COLLECTION_API, OfficeCollectionEntity.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// position indexes contentEntities directly. Note that the name is passed before the id
		// here.
		OfficeCollectionEntity.ContentEntity contentEntity = contentEntities.get(position);
		SectionDetailNewNewActivity.startSectionDetailActivity(getActivity(), contentEntity.getName(), contentEntity.getId());
	}
}
