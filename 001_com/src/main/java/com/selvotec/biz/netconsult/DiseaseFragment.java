/*
 * Second step of the consultation flow: it loads the current patient's diseases and shows either a
 * choice list or a creation form. The root view is cached in mRoot, so after the first inflation
 * onCreateView returns the same view. onViewCreated then either builds both view models and
 * fetches the list, or decides from the list already stored in mActivity.mSubmitData. fetchData
 * sends netcase_getPatientDiseaseList for mSubmitData.patientId, and onReceived stores the result
 * and shows the choice view when it is non-empty, or the creation view otherwise.
 */
package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.common.utils.KeyboardUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiseaseFragment extends NNCBaseFragment implements RequestCallback {

	private ChoiceDiseaseViewModel vmChoiceDiesase;
	private CreateDiseaseViewModel vmCreateDisease;
	private View mRoot;

	@Override
	public void reload() {
		fetchData();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Returning the cached mRoot keeps both view models and their views alive across
		// onCreateView calls.
		return mRoot != null ? mRoot : inflater.inflate(R.layout.fragment_new_net_consult_submit_disease, container, false);
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		mActivity.updateProgressBar(10);
		// A null mRoot means first creation: the view models are built on the child roots, and
		// mRoot is set only after that, so later calls take the reuse branch.
		if (mRoot == null) {
			View mCreateRoot = v.findViewById(R.id.ll_crate_disease_root);
			vmCreateDisease = new CreateDiseaseViewModel(this, mCreateRoot);
			View mChoiceRoot = v.findViewById(R.id.ll_choice_disease_root);
			vmChoiceDiesase = new ChoiceDiseaseViewModel(this, mChoiceRoot);
			mRoot = v;
			handleScrollViewNestedEditText(mRoot);
			fetchData();
		} else {    // view reused: show from the already loaded disease list
			if (mActivity.mSubmitData.diseaseList != null && mActivity.mSubmitData.diseaseList.size() != 0) {
				vmCreateDisease.hideView();
				vmChoiceDiesase.showView();
				vmChoiceDiesase.updateData();
			} else {
				vmChoiceDiesase.hideView();
				vmCreateDisease.showView();
			}
		}
	}

	private void handleScrollViewNestedEditText(View v) {
		// Only applies when the fragment's root view is a NestedScrollView.
		if (v instanceof NestedScrollView) {
			NestedScrollView sv = (NestedScrollView) v;
			sv.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					list.add(event);
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/DiseaseFragment$1", "onTouch",
							"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
					// Any drag over the scroll view hides the soft keyboard; returning false
					// leaves the scrolling itself to the scroll view.
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						KeyboardUtils.hideSoftInput(mActivity);
					}
					return false;
				}
			});
		}
	}

	public void fetchData() {
		showLoading();
		new BaseRequest.Builder().api("netcase_getPatientDiseaseList")
				.put("patientId", mActivity.mSubmitData.patientId)
				.clazz(Data.class).callback(this).request();
	}

	@Override
	public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
		// Loading is hidden for every reply, even one that is null or of another type; a reply
		// that is not a Data leaves both views as they were.
		hiddenLoading();
		if (entity != null && entity instanceof Data) {
			Data data = (Data) entity;
			// A missing content, a null list and an empty list all lead to the creation form.
			if (data.content != null && data.content.diseaseList != null && !data.content.diseaseList.isEmpty()) {
				mActivity.mSubmitData.diseaseList = data.content.diseaseList;
				vmCreateDisease.hideView();
				vmChoiceDiesase.showView();
				vmChoiceDiesase.updateData();
			} else {
				vmChoiceDiesase.hideView();
				vmCreateDisease.showView();
			}

		}
	}

	private void showLoading() {
		mActivity.setStatus(2);
	}

	private void hiddenLoading() {
		mActivity.setStatus(3);
	}

	/**
	 * Switches to the choice view without fetching or updating data.
	 */
	public void transform() {
		vmCreateDisease.hideView();
		vmChoiceDiesase.showView();
	}

	public static final class Data extends ResponseEntity {
		Content content;
	}

	public static final class Content {
		public ArrayList<Disease> diseaseList;
	}

	/**
	 * Serializable, so an ArrayList of these can travel as a Serializable extra.
	 */
	public static final class Disease implements Serializable {
		public String id;
		public String diseaseName;
		public boolean isSelected;
	}
}
