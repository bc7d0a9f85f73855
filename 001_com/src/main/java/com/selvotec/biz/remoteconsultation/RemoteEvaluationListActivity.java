/*
 * Shows a paged list of user comments fetched from the patientadvisory_getadvisorycommentlist API,
 * ten per request. onRecyclerViewCreated reads the intent extras, loads the first page, and wires
 * pull-down to reload from page 1 and pull-up to fetch the next page until the last one is
 * reached. The callback in requestdate adds results to mCommentList, which is the same list
 * getData hands to the base list. Each entry is then drawn by ItemRemoteEvaluation. mNowPage and
 * mPages are the paging state shared by both pull listeners and the callback.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.remoteconsultation.adapter.ItemRemoteEvaluation;
import com.selvotec.biz.remoteconsultation.entity.GetAdvisoryCommentListEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RemoteEvaluationListActivity extends BaseListActivity {
	private static final int REQUEST_CODE_LOGIN = 0x65;
	public String mDoctorId;
	public String mPrice;
	public String mSpaceId;
	/**
	 * Total page count from the last successful response's pageInfo, kept as a string; empty until
	 * a page has loaded.
	 */
	public String mPages;
	ArrayList<GetAdvisoryCommentListEntity.CommentInfo> mCommentList = new ArrayList<>();
	/**
	 * Next page to request; it starts at 1, goes up by one only after a page loads, and is set
	 * back to 1 by pull-down and onReload.
	 */
	public int mNowPage = 1;
	public String mIsShowAllEvaluate;//1：显示所有评论数，0：不显示。只显示当前spaceId的。

	@Override
	protected int getLayoutId() {
		return R.layout.activity_remote_evaluation_list;
	}

	@Override
	public void onReload() {
		// Reset before the base reload so a fresh load starts at page 1 rather than after the
		// pages already shown.
		mNowPage = 1;
		super.onReload();
	}

	@Override
	protected void onRecyclerViewCreated(View parentView) {
		ButterKnife.inject(this, parentView);
		mSpaceId = getIntent().getStringExtra("spaceId");
		mDoctorId = getIntent().getStringExtra("doctorId");
		mPrice = getIntent().getStringExtra("price");
		mIsShowAllEvaluate = getIntent().getStringExtra("isShowAllEvaluate");
		requestdate();
		setCanPullDown(new ListViewLayout.PullDownListener() {
			@Override
			public void onPullDown() {

				if (NetWorkUtils.checkNetWork()) {
					mNowPage = 1;
					requestdate();
				} else {
					refreshComplete();
				}

			}
		});
		setCanPullUp(new ListViewLayout.PullUpListener() {
			@Override
			public void onPullUp() {
				// Stops when no page count is known yet or the last loaded page equals the total:
				// after page 3 of 3, mNowPage is 4, 4 - 1 gives "3" and matches mPages.
				if ((StringUtils.isEmpty(mPages) || mPages.equals((mNowPage - 1) + ""))) {
					ToastUtil.shortShow("没有更多数据了");
					refreshComplete();
				} else {
					if (NetWorkUtils.checkNetWork()) {
						requestdate();
					} else {
						refreshComplete();
					}
				}

			}
		});
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {

		titlebar.setTitle("使用感受");

	}

	@Override
	public List getData() {
		return mCommentList;
	}

	@Override
	public ListViewItem getAdapterItem(int type) {
		return new ItemRemoteEvaluation(this);
	}

	@Override
	public void onItemClickListener(int position, Object t) {

	}

	private void requestdate() {
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("patientadvisory_getadvisorycommentlist");
		// The spaceId filter is sent only when a spaceId exists and the flag is not "1"; otherwise
		// comments are requested without it.
		if (!TextUtils.isEmpty(mSpaceId) && !"1".equalsIgnoreCase(mIsShowAllEvaluate)) {
			builder.put("spaceId", mSpaceId);
		}
		builder.put("nowPage", "" + mNowPage);
		builder.put("pageSize", "10");
		builder.clazz(GetAdvisoryCommentListEntity.class);
		builder.callback(new RequestCallbackV2<GetAdvisoryCommentListEntity>() {

			@Override
			public void onSuccess(long id, BaseRequest request, GetAdvisoryCommentListEntity t) {
				if (t == null || t.content == null || t.content.commentList == null || t.content.pageInfo == null) {
					setStatus(4);
					ToastUtil.longShow("数据出错啦~");
				} else if (t.content.commentList.isEmpty() && mNowPage == 1) {
					setStatus(1);
				} else {
					// On page 1 the list is scrolled to the top and cleared first, so a pull-down
					// refresh replaces the rows instead of appending duplicates.
					if (mNowPage == 1) {
						mListView.getRefreshableView().scrollToPosition(0);
						mCommentList.clear();
					}
					mNowPage++;
					mPages = t.content.pageInfo.pages;
					mCommentList.addAll(t.content.commentList);

					notifyDataSetChanged();
					refreshComplete();
				}
			}

			@Override
			public void onFailed(long id, BaseRequest request, GetAdvisoryCommentListEntity t) {
				setStatus(4);
				ToastUtil.longShow(t.msg);
			}
		});
		builder.request();
	}

	/**
	 * Puts the four values under the same extra keys that onRecyclerViewCreated reads back.
	 */
	public static void startActivity(Activity activity, String doctorId, String spaceId, String price, String isShowAllEvaluate) {
		Intent intent = new Intent();
		intent.setClass(activity, RemoteEvaluationListActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("spaceId", spaceId);
		intent.putExtra("price", price);
		intent.putExtra("isShowAllEvaluate", isShowAllEvaluate);
		activity.startActivity(intent);
	}
}
