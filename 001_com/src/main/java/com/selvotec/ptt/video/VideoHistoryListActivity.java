/*
 * Shows a user's previously uploaded videos in a paged, pull-to-refresh grid and returns the
 * tapped one to the caller. onViewCreated binds views, wires the refresh and item-click listeners,
 * then requests page 1. Each successful response appends a page to mVideoInfos, which the grid
 * adapter reads directly, and advances mCurrentPageId. Pull-down and reload reset paging to page 1
 * so the next success replaces the list instead of appending. The caller gets RESULT_HISTORY_OK
 * with the chosen entity, or RESULT_HISTORY_TO_FLOW when the right title button is pressed.
 */
package com.selvotec.ptt.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshGridView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoHistoryListActivity extends BaseActivity {

	@InjectView(R.id.gv_pull_to_refresh)
	PullToRefreshGridView mPullToRefreshGridView;

	private TitleBarItem rightItem;

	private List<HistoryVideoEntity.VideoEntity> mVideoInfos = new ArrayList<HistoryVideoEntity.VideoEntity>();
	private GridView mGridView;
	private VideoHistoryGridAdapter mVideoGridAdapter;
	/**
	 * Next page to request; starts at 1 and grows by one after each successful load, so it is one
	 * past the last page shown.
	 */
	private int mCurrentPageId = 1;

	private final int mPageSize = 32;
	/**
	 * Total pages reported by the server; stays 0 until a response carries pageCount, so a pull-up
	 * before that reports no more data.
	 */
	private int pageCount;

	public static final int RESULT_HISTORY_OK = 13; // 从历史视频中选择

	public static final int RESULT_HISTORY_TO_FLOW = 14; // 点取消，返回流程

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VideoHistoryListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Use this overload when the caller needs the chosen video back through onActivityResult.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VideoHistoryListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_history_list;
	}

	@Override
	protected int getEmptyLayoutId() {
		return R.layout.activity_video_history_list_empty;
	}

	@Override
	protected void onViewCreated(View view) {
		// Injection must come first, because initViews reads mPullToRefreshGridView.
		ButterKnife.inject(this);
		initViews();
		setStatus(2);
		/** 历史视频列表 **/
		requestNetHistoryVideo(1, mPageSize);
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("历史视频");
		titlebar.newLeftItem().setText("");
		rightItem = titlebar.newRightItem();
		rightItem.setText("取消");
		rightItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoHistoryListActivity$1", "onClick",
						"onClick(Landroid/view/View;)V");
				setResult(RESULT_HISTORY_TO_FLOW);
				finish();
			}
		});
	}

	private void initViews() {
		mGridView = mPullToRefreshGridView.getRefreshableView();

		mPullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {
				if (NetWorkUtils.checkNetWork()) {
					mCurrentPageId = 1;
					requestNetHistoryVideo(1, mPageSize);
				}
				else {
					refreshComplete();
				}
			}

			@Override
			public void onPullUpRefresh() {
				// Example: with pageCount 2, once pages 1 and 2 have loaded mCurrentPageId is 3,
				// so further pulls only toast and end the refresh.
				if (mCurrentPageId > pageCount) {
					ToastUtil.shortShow("没有更多数据了");
					refreshComplete();
				}
				else {
					if (NetWorkUtils.checkNetWork()) {
						requestNetHistoryVideo(mCurrentPageId, mPageSize);
					}
					else {
						refreshComplete();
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
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoHistoryListActivity$3", "onItemClick",
						"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				HistoryVideoEntity.VideoEntity videoInfo = mVideoInfos.get(position);
				// Fast repeat taps and taps while offline are ignored, leaving the activity open.
				if (Utils.isFastClick()) {
					return;
				}
				if (!NetWorkUtils.checkNetWork()) {
					return;
				}
				Intent intent = new Intent();
				// VideoEntity implements Serializable, which is what lets it travel as an intent
				// extra.
				intent.putExtra("videoEntity", (Serializable) videoInfo);
				setResult(RESULT_HISTORY_OK, intent);
				finish();
			}
		});
	}

	/**
	 * 访问网络，拉取历史上传的视频
	 */
	private void requestNetHistoryVideo(int pageId, int pageSize) {
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("flow_userpostedvideos");
		builder.clazz(HistoryVideoEntity.class);

		builder.put("userId", User.newInstance().getUserId() + "");
		builder.put("pageId", pageId + "");
		builder.put("pageSize", pageSize + "");

		builder.callback(new RequestCallbackV2<HistoryVideoEntity>() {
			@Override
			public void onSuccess(long transcationId, BaseRequest request, HistoryVideoEntity result) {
				// pageCount is taken before the emptiness check, so it is updated even when the
				// page has no videos.
				if (result.pageInfo != null) {
					if (!TextUtils.isEmpty(result.pageInfo.pageCount)) {
						pageCount = Integer.parseInt(result.pageInfo.pageCount);
					}
				}
				if (result == null || result.content == null || result.content.videos == null || result.content.videos.size() == 0) {
					setStatus(1);
					return;
				}
				Display display = VideoHistoryListActivity.this.getWindowManager().getDefaultDisplay();
				int width = display.getWidth();
				// Four columns with 60dp of total spacing: at 1080px wide and density 3, (1080 -
				// 180) / 4 gives 225px square cells.
				int itemWidth = (int) ((width - Consts.density * 60.0F) / 4.0F);
				// Page 1 means a fresh load, so old entries are dropped before appending.
				if (mCurrentPageId == 1) {
					mVideoInfos.clear();
				}
				mVideoInfos.addAll(result.content.videos);
				// The adapter and its cell size are created once, from the first successful load;
				// later loads only notify it because it reads mVideoInfos directly.
				if (mVideoGridAdapter == null) {
					mVideoGridAdapter = new VideoHistoryGridAdapter(VideoHistoryListActivity.this,
							new AbsListView.LayoutParams(itemWidth, itemWidth), mVideoInfos);
					mGridView.setAdapter(mVideoGridAdapter);
				}
				else {
					mVideoGridAdapter.notifyDataSetChanged();
				}
				// Advanced only on success, so a failed page is requested again on the next
				// pull-up.
				mCurrentPageId++;
				refreshComplete();

				setStatus(3);
			}

			@Override
			public void onFailed(long transcationId, BaseRequest request, HistoryVideoEntity result) {
				// With data already shown, a failure only toasts and ends the refresh; with
				// nothing shown it switches to status 4.
				if (mVideoInfos != null && mVideoInfos.size() > 0) {
					ToastUtil.shortShow("加载失败");
					refreshComplete();
				}
				else {
					setStatus(4);
				}
			}
		});
		builder.request();
	}

	/**
	 * 刷新完成
	 */
	private void refreshComplete() {
		mPullToRefreshGridView.onRefreshComplete();
	}

	@Override
	public void onReload() {
		super.onReload();
		// Reset so the reload replaces the list rather than appending to it.
		mCurrentPageId = 1;
		/** 历史视频列表 **/
		requestNetHistoryVideo(1, mPageSize);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Response model filled from the flow_userpostedvideos call; page counts arrive as strings,
	 * and pageCount is parsed with Integer.parseInt.
	 */
	public static class HistoryVideoEntity extends ResponseEntity {

		public ContentEntity content;
		public PageInfo pageInfo;

		public static class ContentEntity {
			public List<VideoEntity> videos;
		}

		public static class VideoEntity implements Serializable {
			public String videoId;
			public String picId;
			public String videoType;
			public String picUrl;
			public String videoUrl;
			public String times;
		}

		public static class PageInfo {
			public String recordCount;
			public String pageCount;
			public String pageId;
			public String pageSize;
		}
	}
}
