/*
 * Shows saved hospitals. It loads them from HOSPITAL_COLLECTION_API when created and on each
 * refresh, and shows HOSPITAL_EMPTY when there are none. A tapped row opens the hospital home
 * screen with the row's id and a display name; that name is read from a JSON object when the
 * stored name holds one.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.comm.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Config;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.collectionnew.entity.HospitalCollectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item.HospitalCollectionItem;

import java.util.Map;

public class HospitalCollectionListFragment extends
		CollectionBaseFragment<HospitalCollectionEntity.ContentEntity> {


	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		HospitalCollectionItem hospitalCollectionItemAdapter = new HospitalCollectionItem();
		hospitalCollectionItemAdapter.setFragment(this);
		return hospitalCollectionItemAdapter;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// The first load starts right after the base init has built the lists.
		refreshNetData();
	}
	@SuppressWarnings("unchecked")
	@Override
	public void refreshNetData() {
		super.refreshNetData();
		// The base call redraws from the current rows, then the request is queued and later fills
		// or clears them.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetAPI(this, PttContants.HOSPITAL_COLLECTION_API, HospitalCollectionEntity.class));
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		refreshNetData();
	}

	@Override
	protected void onEmptyLayoutInit(View root) {
		TextView tv = (TextView) root.findViewById(R.id.collection_tv_header);
		tv.setText(PttContants.HOSPITAL_EMPTY);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		HospitalCollectionEntity.ContentEntity contentEntity = contentEntities.get(position);
		String hospitalName = contentEntity.getName();

		// The stored name may be a JSON object. Example: {"hospitalName":"X"} yields "X", while a
		// plain name that fails to parse keeps its raw text.
		Map<String, String> map = null;
		try {
			map = GsonUtil.fromJson(hospitalName, new TypeToken<Map<String, String>>() {
			}.getType());
		}catch (Exception e){
			// The stack trace is printed only when Config.mDebugException is set. Otherwise a
			// parse failure is silent and the raw name is used.
			if (Config.mDebugException){
				e.printStackTrace();
			}
		}
		// A null or empty map keeps the raw name. A non-empty map without a hospitalName key
		// yields null.
		if (map != null && map.size() != 0){
			hospitalName = map.get("hospitalName");
		}
		HospitalHomeActivity.startActivity(getActivity(),
				contentEntity.getId(),
				hospitalName);
	}
}
