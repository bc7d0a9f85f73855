/*
 * Shows the lower block of a doctor's detail screen: a star rating with comment tags, a case
 * section, and the latest order text. onRefresh calls getBottomData, which checks the host
 * activity's spaceId and the network, then queues a DoctorDetailBottomApi that is given this
 * fragment. setBottomData fills the views from a DoctorDetailBottomMainResp, and setErrorView
 * hides the whole block. Both touch injected views, so they need init to have run first.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.vip.doctor.adapter.CaseCountAdapter;
import com.selvotec.biz.vip.doctor.adapter.CommentTagAdaptger;
import com.selvotec.biz.vip.doctor.api.DoctorDetailApi;
import com.selvotec.reservation.vip.doctor.entity.CaseCountInfo;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailBottomMainResp;

import java.util.List;

/**
 * 功能：医生－ 病例
 */
public class DoctorCommentFragment extends AbsBaseFragment {

	/**
	 * Views bound by ButterKnife in init; they are null before that.
	 */
	@InjectView(R.id.rat_comment)		       RatingBar rat_comment;//星级
	@InjectView(R.id.gridview_commenttag)    XGridView commentTagGridView;//标签
	@InjectView(R.id.listView_case)          XListView caseListView;//病例
	@InjectView(R.id.tv_casecount)		       TextView tv_casecount;
	@InjectView(R.id.ll_home)		        LinearLayout ll_home;
	@InjectView(R.id.ll_comment)		        LinearLayout ll_comment;
	@InjectView(R.id.ll_case)		       LinearLayout ll_case;
	@InjectView(R.id.ll_new_order_patient)  LinearLayout ll_new_order_patient;
	@InjectView(R.id.new_order_patient_text)   TextView new_order_patient_text;


	private CommentTagAdaptger commentTagAdaptger;
	private CaseCountAdapter caseCountAdapter;

	@Override
	protected int getContentLayout() {
		return R.layout.biz_vip_fragment_doctorcomment;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Binds the @InjectView fields to the inflated content view.
		ButterKnife.inject(this, contentView);
	}

	@Override
	protected <T extends View> T getViewById(View viewGroup, int viewId) {
		// The cast is unchecked: the caller's expected type must match the view found, or a
		// ClassCastException occurs at the caller's assignment.
		return (T) viewGroup.findViewById(viewId);
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		// 刷新数据
		getBottomData();
	}

	public void getBottomData() {
		// Without a host activity there is nothing to cast or request, so the refresh is skipped.
		if (getActivity() == null) {
			return;
		}
		// The cast assumes the host is DoctorDetailActivity. A null or empty spaceId hides the
		// block and sends no request.
		if (TextUtils.isEmpty(((DoctorDetailActivity) getActivity()).spaceId)) {
			setErrorView();
			return;
		}
		// When offline, a toast is shown and the block is hidden instead of sending a request.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.shortShow(R.string.no_internet);
			setErrorView();
			return;
		}
		// The fragment is passed into the request, which is queued through the shared API helper;
		// nothing changes on screen until a response arrives.
		final DoctorDetailApi.DoctorDetailBottomApi detailBottomApi = new DoctorDetailApi.DoctorDetailBottomApi(this, ((DoctorDetailActivity) getActivity()).spaceId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(detailBottomApi);

	}

	/**
	 * Hides ll_home; nothing in this fragment makes it visible again.
	 */
	public void setErrorView(){
		ll_home.setVisibility(View.GONE);
	}
	public void setBottomData(DoctorDetailBottomMainResp bottomResp){
		// The response and its content must be non-null. A null comment leaves ll_comment
		// untouched, and an empty or "0" evaluation hides it.
		if(bottomResp.content.comment!=null){
			if(!TextUtils.isEmpty(bottomResp.content.comment.evaluation) && !"0".equalsIgnoreCase(bottomResp.content.comment.evaluation)){
				ll_comment.setVisibility(View.VISIBLE);
				commentTagAdaptger = new CommentTagAdaptger(getActivity(), bottomResp.content.comment.tagList);
				commentTagGridView.setAdapter(commentTagAdaptger);
				if(TextUtils.isEmpty(bottomResp.content.comment.commentClass)){
					rat_comment.setRating(0f);
				}else{
					// commentClass must parse as a number. Math.round gives whole stars, so "3.6"
					// shows 4 stars and "3.4" shows 3.
					double starNum = Double.valueOf(bottomResp.content.comment.commentClass);
					rat_comment.setRating(Math.round(starNum));
				}
			}else{
				ll_comment.setVisibility(View.GONE);
			}
		}
		// The case section is only ever hidden here, so when total is a non-zero value it keeps
		// the visibility it already had.
		if(bottomResp.content.statistics==null || TextUtils.isEmpty(bottomResp.content.statistics.total) || "0".equalsIgnoreCase(bottomResp.content.statistics.total)){
			ll_case.setVisibility(View.GONE);
		}

		// The latest order row appears only when there is text to show.
		if(TextUtils.isEmpty(bottomResp.content.latestOrderInfo)){
			ll_new_order_patient.setVisibility(View.GONE);
		}else{
			ll_new_order_patient.setVisibility(View.VISIBLE);
			new_order_patient_text.setText(bottomResp.content.latestOrderInfo);
		}
	}

	private List<CaseCountInfo> initCaseItemWidth(List<CaseCountInfo> caseCountInfo,float total){
		for(int i=0;i<caseCountInfo.size();i++){
			float count= Integer.valueOf(caseCountInfo.get(i).count);
			float progeress = (float)count / (float)total;
			caseCountInfo.get(i).progeress= (int)(progeress*100);
		}
		return caseCountInfo;
	}

	@Override
	public void setFragmentType(int fragmentType) {

	}
}
