/*
 * Shows a paged, pull-to-refresh list of user comments for one space, with a header of tag filters
 * above it. init and onFresh request the tag summary for spaceId; initShortComment takes that
 * summary, fills or refreshes the tag flow, restores the chosen tag and requests the first comment
 * page through requestData. initView takes each comment page, replacing the list on page 1 and
 * appending otherwise. mPageId and tagId are shared state: onNextPage advances mPageId and reuses
 * tagId, tag taps reset mPageId to the first page, and dealError steps a failed page back.
 */
package com.selvotec.biz.yizhen;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.api.GetUserCommentList;
import com.selvotec.biz.telorder.api.GetUserEvaluationListApi;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.yizhen.adapter.UserEvaluationAdapterItem;
import com.selvotec.biz.yizhen.bean.ShortCommentTagEntity;
import com.selvotec.biz.yizhen.bean.UserEvaluationEntity;

import java.util.List;

public class UserEvaluationFragment extends AbsBaseDragListFragment {

	/**
	 * Filled from the header view in onInitHeader, not from the fragment's own layout, so both are
	 * null before the header is set up.
	 */
	@InjectView(R.id.short_comment_tagFlow)
	TagFlowLayout shortCommentTagFlow;
	@InjectView(R.id.btn_expand)
	Button btnExpand;

	private ShortCommentTagEntity mShortCommentTagEntity;
	private UserEvaluationEntity mUserEvaluationEntity;
	private TagAdapter<ShortCommentTagEntity.TagSumList> tagAdapter;
	/**
	 * Index of the selected tag within the current tag list.
	 */
	private int mPosition = 0;
	private String spaceId;
	/**
	 * Number of comments asked for per request.
	 */
	private static final int PAGESIZE = 10;
	/**
	 * Number of the first page; paging counts up from here.
	 */
	private static final int PAGEID = 1;
	/**
	 * Tag filter sent with every comment request; it starts from the intent's "tagId" extra and is
	 * replaced by the tag restored or tapped.
	 */
	private String tagId;
	/**
	 * Page most recently requested; initView compares it with 1 to choose between replacing and
	 * appending rows.
	 */
	public int mPageId;

	@Override
	public void onResume() {
		super.onResume();
		// Uses the same page name as onPause so the analytics page view is opened and closed as a
		// pair.
		UmengUtil.umengOnFragmentResume(this, "UmentPageTelComment");
	}

	@Override
	public void onPause() {
		super.onPause();
		UmengUtil.umengOnFragmentPause(this, "UmentPageTelComment");
	}

	@Override
	protected void onRefresh() {
		onFresh();
	}

	/**
	 * Resets paging and reloads the tag summary first; comments are not requested here but from
	 * initShortComment once the tags are in.
	 */
	@Override
	protected void onFresh() {
		mPageId = PAGEID;
		GetUserCommentList getUserComment = new GetUserCommentList(this, spaceId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(getUserComment);
	}

	@Override
	protected void onNextPage() {
		// pageCount is a string compared with the page number as text, e.g. pageCount "3" and
		// mPageId 3 means the last page is shown; relies on the last page passed to initView.
		if (mUserEvaluationEntity.pageInfo.pageCount.equals("" + mPageId)) {
			ToastUtil.longShow("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
			pullDone();
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		} else {
			// Without a network connection the pull ends and the list stays in the success state
			// with no request made.
			if (!isNetConnectTip()) {
				pullDone();
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			} else {
				// The page counter advances before the request; dealError steps it back if the
				// request fails.
				mPageId++;
				requestData(mPageId, PAGESIZE, tagId);
			}
		}
	}

	@Override
	protected int getHeaderLayout() {
		return R.layout.bas_yizhen_fragment_short_comment_tag;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected void onInitHeader(View header) {
		super.onInitHeader(header);
		ButterKnife.inject(this, header);
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new UserEvaluationAdapterItem(getActivity());
	}

	@Override
	protected void init(Bundle savedState) {
		setDividerHeight(0);
		mPageId = PAGEID;
		// Both come from the launching intent; a missing tagId leaves getSelectedPosition falling
		// back to position 0.
		spaceId = getActivity().getIntent().getStringExtra("spaceId");
		tagId = getActivity().getIntent().getStringExtra("tagId");
		GetUserCommentList getUserComment = new GetUserCommentList(this, spaceId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(getUserComment);
	}

	/**
	 * Ignores a summary with no content or no tag list. The first call builds the tag flow; later
	 * calls only swap its data, so listeners are attached once.
	 */
	public void initShortComment(final ShortCommentTagEntity shortCommentTagEntity) {
		if (shortCommentTagEntity.content == null || shortCommentTagEntity.content.tagSumList == null)
			return;
		mShortCommentTagEntity = shortCommentTagEntity;
		final List<ShortCommentTagEntity.TagSumList> tagSumList = shortCommentTagEntity.content.tagSumList;
		// First call: at most two lines of tags show, and the expand button toggles the rest.
		if (tagAdapter == null) {
			shortCommentTagFlow.setMaxShowLineNumber(2);
			shortCommentTagFlow.setIsReverseSelected(false);
			shortCommentTagFlow.setExpandBtn(btnExpand);
			shortCommentTagFlow.setExpandBtnListener();
			// initShowState needs measured sizes, so it waits for the first layout pass and then
			// removes its own listener so it runs once.
			shortCommentTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					shortCommentTagFlow.initShowState();
					removeOnGlobalLayoutListener(shortCommentTagFlow, this);
				}
			});
			final LayoutInflater mInflater = LayoutInflater.from(getActivity());
			tagAdapter = new TagAdapter<ShortCommentTagEntity.TagSumList>(tagSumList) {
				@Override
				public View getView(FlowLayout parent, int position, ShortCommentTagEntity.TagSumList tag) {
					TextView tv = (TextView)mInflater.inflate(R.layout.biz_short_comment_tag_item, shortCommentTagFlow, false);
					// A tag whose name equals this fixed string is shown without a count; any
					// other shows name and count, e.g. name "A" with sumNum 5 gives "A(5)".
					if (tag.tagName.equals("\u5168\u90e8"))
						tv.setText(tag.tagName);
					else
						tv.setText(tag.tagName + "(" + tag.sumNum + ")");
					return tv;
				}
			};
			shortCommentTagFlow.setAdapter(tagAdapter);
			shortCommentTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
				@Override
				public boolean onTagClick(View view, int position, FlowLayout parent) {
					// The bound check uses the current tag list. Its tagId is stored in the field,
					// so paging continues with the tapped tag.
					if (position < mShortCommentTagEntity.content.tagSumList.size()) {
						mPageId = PAGEID;
						tagId = mShortCommentTagEntity.content.tagSumList.get(position).tagId;
						if (getActivity() != null)
							UmengUtil.umengClick(getActivity(), "telorderbookAllCommentTag");
						requestData(PAGEID, PAGESIZE, tagId);
					}
					// Every tap counts as handled, including positions past the list.
					return true;
				}
			});
		} else {
			// Clears the old checked positions so setSelectedList below marks only the restored
			// tag.
			tagAdapter.mTagDatas = shortCommentTagEntity.content.tagSumList;
			tagAdapter.mCheckedPosList.clear();
			tagAdapter.notifyDataChanged();
		}
		// Without tags the comments are asked for with the given tag, if any.
		if (tagSumList.isEmpty()) {
			requestData(PAGEID, PAGESIZE, tagId);
			return;
		}
		// Restores the previous tag after a refresh. If that tag is gone, position 0 is used.
		mPosition = getSelectedPosition(tagSumList);
		tagAdapter.setSelectedList(mPosition);
		tagId = tagSumList.get(mPosition).tagId;
		requestData(PAGEID, PAGESIZE, tagSumList.get(mPosition).tagId);
	}

	/**
	 * removeOnGlobalLayoutListener exists from API 16 on; older versions need the older
	 * removeGlobalOnLayoutListener name.
	 */
	public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
		if (Build.VERSION.SDK_INT < 16) {
			v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
		} else {
			v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		}
	}

	/**
	 * Linear search for tagId in tags, first match wins; an empty or null tagId or no match gives
	 * 0. With tag ids [a, b, c] and tagId "b" the result is 1.
	 */
	private int getSelectedPosition(List<ShortCommentTagEntity.TagSumList> tags) {
		int result = 0;
		if (!TextUtils.isEmpty(tagId)) {
			for (int i = 0; i < tags.size(); i++) {
				boolean result1 = tagId.equals(tags.get(i).tagId);
				if (result1) {
					result = i;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Does not touch mPageId; callers set it before asking, since initView and dealError read it
	 * to interpret the reply.
	 */
	public void requestData(int pageId, int pageSize, String tagId) {
		GetUserEvaluationListApi getUserEvaluationListApi = new GetUserEvaluationListApi(this, spaceId, pageId, pageSize, tagId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(getUserEvaluationListApi);
	}

	public void initView(UserEvaluationEntity userEvaluationEntity) {
		mUserEvaluationEntity = userEvaluationEntity;
		// mPageId 1 replaces the rows; after two onNextPage calls mPageId is 3 and the rows are
		// appended instead.
		if (mPageId == 1) {
			setData(userEvaluationEntity.content.commentList);
			updata();
			pullDone();
		} else {
			addData(userEvaluationEntity.content.commentList);
			updata();
			pullDone();
		}
	}

	/**
	 * Steps back only above the first page, so the next onNextPage retries the same page and the
	 * counter never falls below 1.
	 */
	public void dealError(int errorCode, String msg) {
		defaultErrorHandle(errorCode, msg);
		if (mPageId > PAGEID)
			mPageId--;
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
	}

	/**
	 * Shows the no-internet toast when disconnected and returns false; true otherwise.
	 */
	public Boolean isNetConnectTip() {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return false;
		}
		return true;
	}
}
