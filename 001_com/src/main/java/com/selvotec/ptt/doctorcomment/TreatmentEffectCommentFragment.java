/*
 * Shows the user a paged list of doctors to rate for treatment effect, ten rows per request, with
 * a closable header above the rows. init opens the event bus and calls onRefresh, which checks the
 * network and then calls onFresh: it re-adds the header if it was closed, resets mPageId to the
 * first page and queues a GetAssessDoctorListAPI request. onNextPage raises mPageId and queues the
 * same request. The request's onSuccess passes rows to dealContent, which replaces or appends
 * them, while onError restores mPageId from mTempPageId. Tapping a row opens either the comment
 * screen or the existing comment, and a RefreshCommentEvent reloads the list from page one.
 */
package com.selvotec.ptt.doctorcomment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.doctorcomment.activity.CommentActivity;
import com.selvotec.ptt.doctorcomment.entity.RefreshCommentEvent;
import com.selvotec.ptt.doctorcomment.entity.TreatmentEffectCommentEntity;
import com.selvotec.ptt.doctorcomment.entity.TreatmentEffectCommentEntity.ContentEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TreatmentEffectCommentFragment extends AbsBaseDragListFragment {
	/**
	 * True while the header layout is attached; onItemClick uses it to shift tap positions by one,
	 * and addHeader re-attaches the header only when it is false.
	 */
	private boolean mIfHasHeader = true;
	private static final int PAGE_SIZE = 10;
	private static final int FIRST_PAGE = 1;
	/**
	 * The page the next request asks for; the request constructor reads it, so it must be set
	 * before initData is called.
	 */
	private int mPageId = FIRST_PAGE;
	/**
	 * Last page that got a successful response; onError copies it back into mPageId so a failed
	 * page is asked for again. Example: page 2 succeeded, so this is 2; the next pull sets mPageId
	 * to 3, that request fails, and mPageId returns to 2, so the next pull asks for page 3 again.
	 */
	private int mTempPageId = FIRST_PAGE;
	private int mPageCount;
	/**
	 * Rows in display order, excluding the header; onItemClick and jumpToCommentActivity index it
	 * by the adjusted tap position.
	 */
	private ArrayList<ContentEntity> mTreatmentCommentEntity = new ArrayList<>();

	@Override
	protected void onFresh() {
		addHeader();
		// Reset before initData because GetAssessDoctorListAPI captures mPageId when it is
		// constructed.
		mPageId = FIRST_PAGE;
		initData();
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		if (!NetWorkUtils.isNetworkConnected()) {
			// With no network the refresh stops here; the status code FRAGMENT_STATUS_ERROR is the same one
			// onError uses when there is nothing to show.
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			ToastUtil.shortShow(R.string.no_internet);
			return;
		}
		onFresh();
	}

	@Override
	protected void onNextPage() {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.shortShow(R.string.no_internet);
			pullDone();
			return;
		}
		// Paging ends once mPageId reaches or passes mPageCount; mPageCount stays 0 until a response
		// carries page info.
		if (mPageId >= mPageCount) {
			ToastUtil.shortShow(R.string.ptt_no_data_more);
			pullDone();
		} else {
			mPageId++;
			initData();
		}
	}

	@Override
	protected int getHeaderLayout() {
		return R.layout.ptt_fragment_header_treatment_effect_comment;
	}

	private void addHeader() {
		UtilLog.i("nyy", "============================add header enter");
		if (!mIfHasHeader) {
			UtilLog.i("nyy", "==========================add header");
			reAddHeader();
			mIfHasHeader = true;
		}
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected void onEmptyLayoutInit(View view) {

	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.ptt_treatment_effect_comment_empty;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new TreatmentEffectCommentItem(getActivity());
	}

	@Override
	public void setFragmentType(int type) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With the header attached, position 0 is the header and is ignored, and each row sits one
		// place lower. Example: a tap at position 3 reads row 2.
		if (!mIfHasHeader || position != 0) {
			position = (mIfHasHeader) ? position - 1 : position;
			String commentId = mTreatmentCommentEntity.get(position).getDoctorCommentId();
			if (StringUtils.isBlank(commentId)) {// 跳转到评价页面
				UmengUtil.umengClick(getActivity(), "treatmenteffectevaluation_entrancepage");
				jumpToCommentActivity(position);
			} else {// 跳转到查看评论页面
				CommentResultActivity.startActivity(getActivity(), commentId);
			}
		}
	}

	private void jumpToCommentActivity(int position) {
		CommentActivity.startActivityHasPatientInfo(getActivity(),
				mTreatmentCommentEntity.get(position).getDoctorName(),
				mTreatmentCommentEntity.get(position).getDoctorId(),
				mTreatmentCommentEntity.get(position).getPatientId(),
				mTreatmentCommentEntity.get(position).getPatientName());
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The event bus must be open for onEvent to receive RefreshCommentEvent.
		openEventBus();
		setDivider(null);
		onRefresh();
		setHeaderCloseClick();
	}

	private void setHeaderCloseClick() {
		if (getHeaderView() != null) {
			// Closing the header removes it and clears mIfHasHeader, which makes later taps use
			// positions unshifted; the next refresh adds it back through addHeader.
			getHeaderView().findViewById(R.id.ll_close_header).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					removeHeader();
					mIfHasHeader = false;
				}
			});
		}
	}

	private void initData() {
		// The request runs through the shared API helper, and its result returns in onSuccess or
		// onError below.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetAssessDoctorListAPI(this));
	}

	public void dealContent(List<ContentEntity> contentEntities) {
		if (mPageId == FIRST_PAGE) {// 清除上一次的数据
			mTreatmentCommentEntity.clear();
			// For the first page the old rows are cleared and the response list itself becomes the
			// row list, so that list must be an ArrayList for this cast to succeed.
			mTreatmentCommentEntity = (ArrayList<ContentEntity>) contentEntities;
		} else {
			// A page whose items are all already present is skipped, for example when the same
			// page arrives twice; a page that only partly overlaps is appended whole.
			if (!mTreatmentCommentEntity.containsAll(contentEntities)) {// 防止重复添加
				mTreatmentCommentEntity.addAll(contentEntities);
			}
		}
		// FRAGMENT_STATUS_SUCCESS is the status set whenever rows are shown, here and in onError.
		setData(mTreatmentCommentEntity);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	public void onEvent(RefreshCommentEvent event) {
		onRefresh();
	}

	private class GetAssessDoctorListAPI extends AbsAPIRequestNew<TreatmentEffectCommentFragment, TreatmentEffectCommentEntity> {

		public GetAssessDoctorListAPI(TreatmentEffectCommentFragment reference) {
			super(reference);
			// Parameters are fixed at construction, so the request asks for whatever mPageId held
			// when initData ran.
			putParams("userId", User.newInstance().getUserId() + "");
			putParams("pageId", mPageId + "");
			putParams("pageSize", PAGE_SIZE + "");
		}

		@Override
		public Class<TreatmentEffectCommentEntity> getClazz() {
			return TreatmentEffectCommentEntity.class;
		}

		@Override
		public String getApi() {
			return "patientsignin_getAssessDoctorList";
		}

		@Override
		public void onSuccess(TreatmentEffectCommentFragment treatmentEffectCommentFragment, TreatmentEffectCommentEntity treatmentEffectCommentEntity) {
			pullDone();
			// Marks the requested page as succeeded, so a later failure rolls mPageId back to it.
			mTempPageId = mPageId;
			if (treatmentEffectCommentEntity != null && treatmentEffectCommentEntity.getContent() != null) {
				if (treatmentEffectCommentEntity.getPageInfo() != null) {
					// The page count arrives as text and is parsed here, so it must be integer
					// text.
					mPageCount = Integer.parseInt(treatmentEffectCommentEntity.getPageInfo().getPageCount());
				}
				dealContent(treatmentEffectCommentEntity.getContent());
			} else if (mTreatmentCommentEntity.isEmpty()) {
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}
		}

		@Override
		public void onError(TreatmentEffectCommentFragment treatmentEffectCommentFragment, int errorCode, String msg) {
			mPageId = mTempPageId;
			pullDone();
			// Only an empty list switches to the FRAGMENT_STATUS_ERROR status; otherwise existing rows stay
			// visible and only the message is shown.
			if (mTreatmentCommentEntity == null || mTreatmentCommentEntity.isEmpty()) {
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
				ToastUtil.shortShow(msg);
			} else {
				setData(mTreatmentCommentEntity);
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				ToastUtil.shortShow(msg);
			}
		}
	}
}
