/*
 * Shows saved diseases. It loads them from DISEASE_COLLECTION_API when created and on each
 * pull-to-refresh, shows DISEASE_EMPTY when the list has none, and opens the disease detail screen
 * for a tapped row.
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
import com.selvotec.ptt.collectionnew.entity.DisneaseCollectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item.DisneaseCollectionItem;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

public class DisneaseCollectionListFragment extends
		CollectionBaseFragment<DisneaseCollectionEntity.ContentEntity> {
	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		// The adapter item is given this fragment through setFragment.
		DisneaseCollectionItem disneaseCollectionItemAdapter = new DisneaseCollectionItem();
		disneaseCollectionItemAdapter.setFragment(this);
		return disneaseCollectionItemAdapter;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// The first load starts as soon as the base init has created the lists.
		refreshNetData();
	}


	@SuppressWarnings("unchecked")
	@Override
	public void refreshNetData() {
		super.refreshNetData();
		// The base call redraws the current rows first. The new request then replaces or clears
		// them through CollectionNetAPI.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetAPI(this, PttContants.DISEASE_COLLECTION_API, DisneaseCollectionEntity.class));
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		refreshNetData();
	}

	@Override
	protected void onEmptyLayoutInit(View root) {
		TextView tv_header = (TextView) root.findViewById(R.id.collection_tv_header);
		tv_header.setText(PttContants.DISEASE_EMPTY);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// position is used directly as the index into contentEntities. The row's id, collection
		// key and name are passed to DiseaseMessageInfoActivity.
		String diseaseId = contentEntities.get(position).getId();
		String diseadeKey = contentEntities.get(position).getCollectionKey();
		String diseaName = contentEntities.get(position).getName();
		DiseaseMessageInfoActivity.startActivity(getActivity(), diseaseId, diseadeKey, diseaName);
	}
}
