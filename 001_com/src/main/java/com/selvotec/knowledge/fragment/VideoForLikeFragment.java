/*
 * Shows a grid of videos fetched page by page from GetArticleCommonAPI.getVideoList, with
 * pull-to-refresh and load-more. The page counter pageId and the list mContents are shared by the
 * refresh listener, loadData and its callback. Page 1 replaces the list and later pages append to
 * it, and a failed later page rolls pageId back. loadData reads mFrom and mKey, so setKey must
 * come before setApiAndRequest. Tapping an item opens VideoListForTypeActivity with the list
 * serialized to JSON.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshGridView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.MyKnowledgeVideoActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.knowledge.adapterItem.VideoForLikeGridAdapter;
import com.selvotec.knowledge.entity.MyVideoListEntity;
import com.selvotec.knowledge.entity.VideoDetailEntity;
import com.selvotec.knowledge.entity.VideoListBeanEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideoForLikeFragment extends AbsBaseFragment {

	private PullToRefreshGridView mPullToRefreshGridView;

	private GridView mGridView;

	private VideoListBeanEntity videoListBeanEntity;

	private ArrayList<VideoDetailEntity> mContents = new ArrayList<>();

	private VideoForLikeGridAdapter mVideoGridAdapter;

	/**
	 * 1-based number of the last requested page; each request asks for 10 items.
	 */
	private int pageId = 1;

	private String mKey;

	private String mFrom;

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_video_for_like;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		videoListBeanEntity = new VideoListBeanEntity();
		// Holds the same list object as mContents, so the JSON built on click always includes
		// everything loaded so far.
		videoListBeanEntity.videoList = mContents;
		mPullToRefreshGridView = (PullToRefreshGridView) contentView.findViewById(R.id.gv_pull_to_refresh);
		// 3: pull in both directions, 2: pull up only
		if (getActivity() instanceof MyKnowledgeVideoActivity) {
			mPullToRefreshGridView.setMode(3);
		} else {
			mPullToRefreshGridView.setMode(2);
		}
		mGridView = mPullToRefreshGridView.getRefreshableView();
		mPullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {
				if (NetWorkUtils.checkNetWork()) {
					pageId = 1;
					loadData();
				} else {
					mPullToRefreshGridView.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpRefresh() {
				if (!NetWorkUtils.isNetworkConnected()) {
					ToastUtil.longShow(R.string.no_internet);
					mPullToRefreshGridView.onRefreshComplete();
				} else {
					// The page is advanced before the request, and dataError steps it back if that
					// request fails.
					pageId++;
					if (NetWorkUtils.checkNetWork()) {
						loadData();
					} else {
						mPullToRefreshGridView.onRefreshComplete();
					}
				}
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/VideoForLikeFragment$2",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				// Clicks for which Utils.isFastClick returns true are ignored entirely.
				if (!Utils.isFastClick()) {
					if (!NetWorkUtils.checkNetWork()) {
						ToastUtil.longShow(R.string.no_internet);
					} else {
						// An isDelete of "1" marks a removed video, so it gets a toast and no
						// navigation.
						if ("1".equals(mContents.get(position).isDelete)) {
							ToastUtil.longShow("视频已删除");
							return;
						}
						// Passes the next page to fetch. For example, after two pages have loaded,
						// pageId is 2, so the opened activity continues from page 3. position
						// indexes the serialized list.
						videoListBeanEntity.pageId = pageId + 1;
						videoListBeanEntity.position = position;
						VideoListForTypeActivity.startActivity(getActivity(), mFrom, mKey, mContents.get(position).articleId, "", GsonUtil.toJson(videoListBeanEntity));
					}
				}
			}
		});

		// Only this host loads by itself, with source "24". Any other host must call
		// setApiAndRequest, or nothing is requested.
		if (getActivity() instanceof MyKnowledgeVideoActivity) {
			setApiAndRequest("24");
		}
	}

	public void setKey(String key) {
		mKey = key;
	}

	/**
	 * Resetting to page 1 makes the callback replace the list rather than append to it.
	 */
	public void setApiAndRequest(String from) {
		pageId = 1;
		mFrom = from;
		loadData();
	}

	private void loadData() {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		GetArticleCommonAPI.getVideoList(mFrom, "", "", mKey, "" + pageId, "10", new GetArticleCommonAPI.VideoDataBack() {
			@Override
			public void dataBack(MyVideoListEntity.Content content) {
				// The callback can arrive after the fragment has detached. getActivity is then
				// null, so the views are left alone.
				if (getActivity() == null) {
					return;
				}
				mPullToRefreshGridView.onRefreshComplete();
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				if (null != content.videoList && !content.videoList.isEmpty()) {
					if (pageId == 1) {
						// The cast relies on source "24" only being used inside
						// MyKnowledgeVideoActivity, as init arranges.
						if ("24".equals(mFrom)) {
							((MyKnowledgeVideoActivity) getActivity()).setTitle(content.praiseCnt, content.followedCnt);
						}
						mContents.clear();
					}
					mContents.addAll(content.videoList);

					// The adapter is built once over mContents itself, so later clears and appends
					// need only notifyDataSetChanged.
					if (mVideoGridAdapter == null) {
						mVideoGridAdapter = new VideoForLikeGridAdapter(getActivity(), mContents);
						mGridView.setAdapter(mVideoGridAdapter);
					} else {
						mVideoGridAdapter.notifyDataSetChanged();
					}
					if (pageId == 1) {
						mGridView.setSelection(0);
					}
				} else {
					// An empty first page shows the empty layout. An empty later page only shows a
					// toast, and the items already shown stay.
					if (pageId == 1) {
						if ("24".equals(mFrom)) {
							((MyKnowledgeVideoActivity) getActivity()).setTitle(content.praiseCnt, content.followedCnt);
						}
						setFragmentStatus(FRAGMENT_STATUS_EMPTY);
					} else {
						ToastUtil.longShow("没有更多数据了");
					}
				}
			}

			@Override
			public void dataError(int errNo, String errMsg) {
				if (getActivity() == null) {
					return;
				}
				mPullToRefreshGridView.onRefreshComplete();
				// A failed later page restores the previous number. For example, if page 3 fails,
				// pageId goes back to 2, and the next pull-up requests page 3 again. Only a failed
				// first page shows the error status.
				if (pageId > 1) {
					pageId--;
				} else {
					setFragmentStatus(FRAGMENT_STATUS_ERROR);
				}

			}
		}, null);

	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		if (!NetWorkUtils.isNetworkConnected()) {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			loadData();
		}
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.ptt_layout_empty;
	}

	@Override
	protected void onEmptyLayoutInit(View view) {
		TextView textView = (TextView) view.findViewById(R.id.tv_empty_content);
		// The empty-state text depends on the host activity.
		if (getActivity() instanceof MyKnowledgeVideoActivity) {
			textView.setText("您还没有点赞/催更的视频哦");
		} else {
			textView.setText("暂无搜索结果");
		}
	}
}
