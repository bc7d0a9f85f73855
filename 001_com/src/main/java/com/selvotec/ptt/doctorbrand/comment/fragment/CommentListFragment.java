/*
 * Shows one tab's doctor comments as a pull-to-refresh, paged list whose rows fold and unfold on
 * tap. The arguments pick the tab kind, an optional disease id and a count; init reads them and
 * the host's doctor id, then onRefresh asks for page one. Each load queues a GetDoctorCommentsAPI
 * built from the current pageId. Its onSuccess merges the page into mComments through dealContent,
 * and its onError rolls pageId back to the last page that succeeded. The request callbacks, the
 * view-type methods and onItemClick all read mComments, so its order is the row order.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentActivity;
import com.selvotec.ptt.doctorcomment.entity.CommentEntity;
import com.selvotec.ptt.doctorcomment.entity.CommentEntity.ContentEntity;
import com.selvotec.ptt.doctorbrand.comment.item.CommentFoldItem;
import com.selvotec.ptt.doctorbrand.comment.item.CommentUnfoldItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 按照诊断类型和时间现在展示的评论列表Fragment
 */
public class CommentListFragment extends AbsBaseDragListFragment {

	private CommentActivity mActivity;

	private String mType;
	private String mDiseaseId;
	private String mDoctorId;
	private String mCount;
	private int PAGE_SIZE = 20;
	private final int FIRST_PAGE = 1;
	private int pageId = FIRST_PAGE;
	/**
	 * Total pages from the last successful reply; onNextPage stops once pageId reaches it.
	 */
	private int pageCount;
	private ArrayList<ContentEntity> mComments = new ArrayList<>();
	/**
	 * Last pageId that got a successful reply; onError copies it back into pageId, so a next page
	 * bumped from 2 to 3 that fails returns to 2 and page 3 is asked for again.
	 */
	private int tempPageId = FIRST_PAGE;
	public static final String TYPE = "type";
	public static final String HISTORY = "history";
	public static final String NORMAL = "normal";
	public static final String COMPLEX = "complex";

	public static final String COUNT = "count";
	public static final String DISEASE_ID = "diseaseId";
	/**
	 * Sent for an unselected time filter, and the count value that means no history comments.
	 */
	private final String EMPTY = "0";
	@Override protected void onFresh() {
		pageId = FIRST_PAGE;
		initData();
	}

	@Override protected void onNextPage() {
		if(!NetWorkUtils.isNetworkConnected()){
			ToastUtil.longShow(R.string.brand_common_no_internet);
			pullDone();
			return;
		}
		// Example: with pageCount 3 and pageId 3, no request is made and the no-data toast shows.
		if (pageId == pageCount) {
			ToastUtil.longShow(R.string.brand_common_no_data);
			pullDone();
			return;
		}
		pageId++;
		initData();
	}

	@Override protected void onRefresh() {
		super.onRefresh();
		if (!NetWorkUtils.isNetworkConnected()) {
			// Status codes FRAGMENT_STATUS_EMPTY, FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_ERROR are used here for empty, content and error
			// screens respectively, going by where each is set.
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			ToastUtil.longShow(R.string.brand_common_no_internet);
		} else
			onFresh();
	}

	@Override protected int getHeaderLayout() {
		return 0;
	}

	@Override protected int getFooterLayout() {
		return 0;
	}

	@Override protected AbsAdapterItem getAbsAdapterItem() {
		return null;
	}

	@Override protected AbsAdapterItem getAbsAdapterItem(int type) {
		// Type 0 (folded) maps to the fold row and 1 to the unfolded row, matching
		// getAbsItemViewType and the two types from getAbsViewTypeCount.
		return type == 0 ? new CommentFoldItem() : new CommentUnfoldItem();
	}

	@Override protected int getAbsItemViewType(int position) {
		CommentEntity.ContentEntity contentEntity = mComments.get(position);
		return contentEntity.isFolded() ? 0 : 1;
	}

	@Override protected int getAbsViewTypeCount() {
		return 2;
	}

	@Override protected void init(Bundle savedInstanceState) {
		setDivider(new ColorDrawable(getResources().getColor(R.color.common_f0f0f0)));
		setDividerHeight((int) getResources().getDimension(R.dimen.base_dimen_20));
		// The cast ties this fragment to CommentActivity, and the arguments must be set before
		// init runs or reading the bundle fails.
		mActivity = (CommentActivity) getActivity();
		mDoctorId = mActivity.getDoctorId();
		Bundle bundle = getArguments();
		mDiseaseId = bundle.getString(DISEASE_ID);
		mType = bundle.getString(TYPE);
		mCount = bundle.getString(COUNT);
		onRefresh();
	}

	private View mView;
	@Override protected void onEmptyLayoutInit(View view) {
		// Keeps the first empty layout so onSuccess can reapply the hint when it switches to the
		// empty screen.
		if(mView==null){
			mView = view;
		}
		LinearLayout mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_doctor_comment_empty);
		mLlEmpty.setVisibility(View.GONE);
		// The hint shows only on the history tab when its passed count is "0"; every other case
		// keeps it hidden.
		if(HISTORY.equals(mType)&&EMPTY.equals(mCount)){
			mLlEmpty.setVisibility(View.VISIBLE);
		}
	}

	@Override protected int getEmptyLayout() {
		return R.layout.brand_fragment_comment_list_empty;
	}

	private void initData() {
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorCommentsAPI(this));

	}

	private class GetDoctorCommentsAPI extends AbsAPIRequestNew<CommentListFragment, CommentEntity> {

		public GetDoctorCommentsAPI(CommentListFragment reference) {
			super(reference);
			// Parameters are read when the request is built, so pageId must already hold the page
			// wanted.
			putParams("doctorId", mDoctorId);
			putParams("diseaseId", mDiseaseId);
			// HISTORY asks for comments older than two years and NORMAL for those within two
			// years; any other type sends "0" for both.
			putParams("out2Year", HISTORY.equals(mType) ? "1" : EMPTY);
			putParams("in2Year", NORMAL.equals(mType) ? "1" : EMPTY);
			putParams("pageId", "" + pageId);
			putParams("pageSize", "" + PAGE_SIZE);
		}

		@Override public Class<CommentEntity> getClazz() {
			return CommentEntity.class;
		}

		@Override public String getApi() {
			return "doctor_getDoctorCommentListByDoctorId";
		}

		@Override public void onSuccess(CommentListFragment commentListFragment, CommentEntity commentEntity) {
			pullDone();
			tempPageId = pageId;
			if (commentEntity == null || commentEntity.getContent() == null) {
				if (!mComments.isEmpty()) {
					// This branch is taken with an existing list, so the already loaded comments
					// stay shown.
					setData(mComments);
					setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
					return;
				}
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
				// Relies on onEmptyLayoutInit having run once already, so that mView is set.
				onEmptyLayoutInit(mView);
				return;
			}
			// The page count arrives as a string and must parse as a decimal integer.
			pageCount = Integer.parseInt(commentEntity.getPageInfo().getPageCount());
			dealContent(commentEntity.getContent());

		}

		@Override public void onError(CommentListFragment commentListFragment, int errorCode, String msg) {
			pageId = tempPageId;
			pullDone();
			if (mComments == null || mComments.isEmpty()) {
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
				ToastUtil.longShow(msg);
				return;
			}
			setData(mComments);
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			ToastUtil.longShow(msg);
		}
	}

	/**
	 * 处理返回内容
	 */
	private void dealContent(List<ContentEntity> content) {
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

		if (pageId == FIRST_PAGE) {
			mComments.clear();
			// Page one replaces the list with the returned one, which must be an ArrayList for
			// this cast; later pages are appended to it.
			mComments = (ArrayList<ContentEntity>) content;
		} else {
			// A page is skipped only when every one of its items is already present; a partly seen
			// page is added whole.
			if (!mComments.containsAll(content)) {
				mComments.addAll(content);
			}
		}
		//重设折叠状态
		for (ContentEntity contentEntity : mComments) {
			// Every row, older ones included, is set back to folded and foldable on each load.
			contentEntity.setIsFolded(true);
			contentEntity.setIsCanFold(true);
		}
		setData(mComments);
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// The click position is used directly as the index into mComments.
		ContentEntity contentEntity = mComments.get(position);
		//如果可以折叠
		if (contentEntity.isCanFold()) {
			//切换折叠状态
			contentEntity.setIsFolded(!contentEntity.isFolded());
			((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		}
	}
}
