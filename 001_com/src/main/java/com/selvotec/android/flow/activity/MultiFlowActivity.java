/*
 * Drives a flow detail screen on top of BaseFlowActivity, steering its inherited list, paging and
 * bottom presenter. init binds views, registers a receiver that reruns refreshFlow, hooks keyboard
 * visibility and starts the first load. Each first page sets the paging direction from isOwn and
 * fills the title and team-member bar; it adds the bottom view and a title-bar action only once,
 * then shows or hides the float buttons. Later pages are reversed and prepended for own flows, or
 * appended otherwise. Keyboard changes toggle the overlays and re-scroll to the list end through
 * chained delayed posts, and onResume refreshes the unread notice badge.
 */
package com.selvotec.android.flow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.flow.base.FlowListViewLayout;
import com.selvotec.android.flow.dialog.FloatLayout;
import com.selvotec.android.flow.entity.FlowDetailV2Entity;
import com.selvotec.android.flow.entity.NoticeUnreadNumEntity;
import com.selvotec.android.flow.entity.TopRightDataEntity;
import com.selvotec.android.flow.util.FlowHeadImgAdapter;
import com.selvotec.android.flow.util.FlowRequestUtil;
import com.selvotec.android.flow.view.HeightObserveLinearLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.txcloud.superplayer.util.DensityUtil;

import java.util.Collections;
import java.util.List;

public class MultiFlowActivity extends BaseFlowActivity {

	/**
	 * Broadcasting this action makes a live instance reload through refreshFlow. The receiver
	 * compares it case-insensitively.
	 */
	public static final String REFRESH_BASE_FLOW_ACTION = "com.selvotec.android.flow.activity.MultiFlowActivity";

	/**
	 * 是否展开
	 */
	private boolean isExpand;

	@InjectView(R.id.ll_container)
	LinearLayout llContainer;

	@InjectView(R.id.rl_baseinfo_layout)
	RelativeLayout rlBaseInfoLayout;

	@InjectView(R.id.tv_baseinfo_title)
	TextView tvBaseInfoTitle;

	@InjectView(R.id.tv_arrow_baseinfo)
	TextView tvArrowBaseInfo;

	@InjectView(R.id.iv_arrow_baseinfo)
	ImageView ivArrowBaseInfo;

	@InjectView(R.id.ll_base_info)
	LinearLayout llBaseInfo;

	@InjectView(R.id.tv_notice_text)
	TextView tvNoticeText;

	@InjectView(R.id.tv_notice_num)
	TextView tvNoticeNum;

	@InjectView(R.id.rl_notice_view)
	RelativeLayout rlNoticeView;

	@InjectView(R.id.rv_group_view)
	RecyclerView rvGroupView;

	@InjectView(R.id.ll_float_layout)
	FloatLayout llFloatLayout;

	@InjectView(R.id.rl_container)
	RelativeLayout rlContainer;

	/**
	 * Guards the one-time setup in onFistPageDataSuccess. Without it, every reload from
	 * refreshFlow or a broadcast would add the bottom view and the right title item again.
	 */
	private boolean isInit = false;

	@InjectView(R.id.ll_root)
	HeightObserveLinearLayout llRoot;

	@InjectView(R.id.view_line)
	View viewLine;
	private TitleBarLayout.TitleBar titleBar;

	/**
	 * Taken from the latest first page. It decides the pull directions and whether later pages are
	 * reversed and prepended.
	 */
	private boolean isOwn;

	private BroadcastReceiver refreshBaseFlowReceiver;

	/**
	 * True only when caseInfo with team members was present on the last first-page load. It keeps
	 * showAllOverlay from re-showing the base info bar when there is none.
	 */
	private boolean hasTopContent = false;

	/**
	 * Records whether the last first page had float data, so showAllOverlay brings the float
	 * layout back only when it has content.
	 */
	private boolean hasFloatContent = false;

	/**
	 * Tracks whether the bottom loading layout is showing in own mode. It starts true because
	 * setPullType makes that layout visible.
	 */
	private boolean isShowBottomRefresh = true;

	/**
	 * Created during activity construction on the main thread, so every delayed scroll and
	 * relayout task below runs on the UI thread.
	 */
	Handler handler = new Handler();

	/**
	 * refreshFlow runs last, once the views are injected, the receiver is registered and the
	 * keyboard listener is set. The listener itself needs llRoot, so injection must come first.
	 */
	@Override
	protected void init(View parent) {
		setStatus(2);
		ButterKnife.inject(this);
		initReceiver();
		getParamFromIntent();
		// When the keyboard shows, the overlays are hidden to give the list room. When it hides,
		// only the overlays that had content come back.
		llRoot.setSoftKeyBoardListener(new HeightObserveLinearLayout.SoftkeyBoardListener() {

			@Override
			public void keyBoardVisable() {
				if (null != bottomViewPresenter) {
					bottomViewPresenter.keyBoardVisible();
				}
				hideAllOverlay();
			}

			@Override
			public void keyBoardInvisable() {
				if (null != bottomViewPresenter) {
					bottomViewPresenter.keyBoardGone();
				}
				showAllOverlay();
			}
		});
		refreshFlow();
	}

	private void initReceiver() {
		refreshBaseFlowReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null && null != intent.getAction()) {
					if (REFRESH_BASE_FLOW_ACTION.equalsIgnoreCase(intent.getAction())) {
						refreshFlow();
					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter(REFRESH_BASE_FLOW_ACTION);
		// Registered once per init. onDestroy unregisters it, so the two must stay paired.
		registerReceiver(refreshBaseFlowReceiver, intentFilter);
	}

	/**
	 * set refresh type
	 *
	 */
	private void setPullType(boolean isOwn) {
		// Called on every first page, so the listeners and labels are reset each time the flow
		// reloads. In own mode, pull-down pages older data and pull-up goes back to the latest.
		// Otherwise pull-down is left to the base class and pull-up pages.
		if (isOwn) {
			setCanPullDown(new FlowListViewLayout.PullDownListener() {
				@Override
				public void onPullDown() {
					// More pages exist only when hasMore is exactly "1". Any other value,
					// including null, ends the refresh and shows a toast.
					if ("1".equals(hasMore)) {
						request();
					} else {
						refreshComplete();
						ToastUtil.longShow("没有更多数据了");
					}
				}
			});
			setCanPullUp(new FlowListViewLayout.PullUpListener() {
				@Override
				public void onPullUp() {
					// Scrolls to the start before requestRefresh, so the reload begins from a
					// known position.
					mListView.smoothScrollTo(0);
					requestRefresh();
				}
			});
			setPullDownLabel("加载更多");
			setDownReleaseLabel("释放加载更多");

			setPullUpLabel("向上滑动加载最新交流信息");
			setUpRefreshingLabel("加载中");
			mListView.makeBottomLoadingLayoutVisible();
			mListView.setOnUpDownListener(new PullToRefreshBase.OnUpDownListener() {
				@Override
				public void onPullDown() {
					// The first downward pull hides the bottom loading layout. The flag keeps
					// later pulls from repeating this until showRefreshLayout sets it again.
					if (isShowBottomRefresh) {
						mListView.makeBottomLoadingLayoutGone();
						isShowBottomRefresh = false;
					}
				}

				@Override
				public void onPullUp() {
					if (isLastItemVisible(mListView.getRefreshableView()) && !isShowBottomRefresh) {
						showRefreshLayout();
					}
				}
			});
			mListView.getRefreshableView().setOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					// Brings the bottom layout back only while content moves toward the end (dy >
					// 0), the layout is hidden and the last item is fully in view.
					if (isLastItemVisible(recyclerView) && !isShowBottomRefresh && dy > 0) {
						showRefreshLayout();
					}
				}
			});
		} else {
			setPullDownLabel("下拉刷新");
			setDownReleaseLabel("释放刷新页面");
			setCanPullUp(new FlowListViewLayout.PullUpListener() {

				@Override
				public void onPullUp() {
					if ("1".equals(hasMore)) {
						request();
					} else {
						refreshComplete();
						ToastUtil.longShow("没有更多数据了");
					}
				}
			});

			setPullUpLabel("加载更多");
			setUpRefreshingLabel("释放加载更多");
		}
	}

	/**
	 * The 30 ms delay lets the newly visible bottom layout be laid out before the list scrolls 300
	 * dp to bring it into view.
	 */
	private void showRefreshLayout() {
		mListView.makeBottomLoadingLayoutVisible();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.getRefreshableView().scrollBy(0, DensityUtil.dip2px(MultiFlowActivity.this, 300));
			}
		}, 30);

		isShowBottomRefresh = true;
	}

	/**
	 * Example: with 20 items, first visible 15 and last visible 19, the last item is child 4. The
	 * result is true only if that child's bottom is within the list's height, while a last visible
	 * position below 19 gives false.
	 */
	private boolean isLastItemVisible(RecyclerView refreshableView) {
		boolean result = true;
		LinearLayoutManager layoutManager = (LinearLayoutManager) refreshableView.getLayoutManager();
		int count = layoutManager.getItemCount();
		int lastVisibePosition = layoutManager.findLastVisibleItemPosition();

		// an empty list counts as having its last item visible
		if (count != 0) {
			if (lastVisibePosition == count - 1) {
				final int lastItemPosition = lastVisibePosition - layoutManager.findFirstVisibleItemPosition();
				final View lastItemView = refreshableView.getChildAt(lastItemPosition);
				if (null == lastItemView) {
					return false;
				}
				final int lastItemBottom = lastItemView.getBottom();
				final int parentBottom = refreshableView.getHeight();
				result = lastItemBottom <= parentBottom;
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_single_own_flow;
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titleBar = titlebar;
	}

	@Override
	public void onItemClickListener(int position, Object obj) {
		
	}

	@Override
	protected void onFistPageDataSuccess(FlowDetailV2Entity.Content content) {
		isOwn = content.isOwn();
		setPullType(isOwn);
		if (isOwn) {
			// Jumps to the last item, then 50 ms later scrolls a further 1000 dp to reveal the
			// whole of that item. Any exception from the delayed scroll is ignored.
			mListView.getRefreshableView().scrollToPosition(mListView.getRefreshableView().getAdapter().getItemCount() - 1);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						mListView.getRefreshableView().scrollBy(0, DensityUtil.dip2px(MultiFlowActivity.this, 1000));
					} catch (Exception e) { }
				}
			}, 50);
		}
		initBaseInfo(content);

		if (!isInit) {
			isInit = true;
			// Done once only: adding the bottom view again would place a second copy in
			// llContainer.
			llContainer.addView(bottomViewPresenter.getBottomView());
			if (null != content.topRightData && !content.topRightData.isEmpty()) {
				final TopRightDataEntity topRightDataEntity = content.topRightData.get(0);
				// Only the first entry of topRightData becomes a title-bar button. Its type goes
				// to buttonOperator when tapped, and nothing happens if that is null.
				TitleBarItem rightItem = titleBar.newRightItem();
				rightItem.setText(topRightDataEntity.text);
				rightItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (null != buttonOperator) {
							buttonOperator.dealOperation(topRightDataEntity.type, null);
						}
					}
				});
			}
		}
		// Stored before the visibility change so that showAllOverlay can restore the same state
		// after the keyboard closes.
		hasFloatContent = null != content.floatData && content.floatData.size() > 0;
		if (null != content.floatData && content.floatData.size() > 0) {
			llFloatLayout.setVisibility(View.VISIBLE);
			llFloatLayout.setButtonOperator(buttonOperator);
			llFloatLayout.setData(content.floatData);
		} else {
			llFloatLayout.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.tv_arrow_baseinfo, R.id.iv_arrow_baseinfo})
	void onBaseInfoClick() {
		if (isExpand) {
			tvArrowBaseInfo.setText("展开");
			ivArrowBaseInfo.setImageResource(R.drawable.biz_fd_white_arrow_down);
			llBaseInfo.setVisibility(View.GONE);
		} else {
			tvArrowBaseInfo.setText("收起");
			ivArrowBaseInfo.setImageResource(R.drawable.biz_fd_white_arrow_up);
			llBaseInfo.setVisibility(View.VISIBLE);
			llBaseInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBaseInfoClick();
				}
			});
		}
		isExpand = !isExpand;
	}

	@OnClick({R.id.tv_notice_text})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_notice_text:
				// Passes CLEAR_TOP so the notice screen is reused rather than stacked if it is
				// already open.
				MultiFlowNoticeActivity.startActivity(this, requestFlowId, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				break;
			default:
				break;
		}
	}

	/**
	 * Keeps caseInfo in the inherited field, because onOtherPageDataSuccess later reads its title
	 * and ref id. The title view is rebuilt on every first page.
	 */
	private void initBaseInfo(FlowDetailV2Entity.Content content) {

		if (null != content.caseInfo) {
			caseInfo = content.caseInfo;
			View view = titleBar.setTitleView(R.layout.newflow_title_layout);
			TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title));
			tvTitle.setText(caseInfo.topTitle);
			tvTitle.setTextColor(getResources().getColor(R.color.white));
			// Set from the same check that shows the bar. Example: an empty member list gives
			// false, so the keyboard closing will not reveal an empty bar.
			hasTopContent = null != content.doctorTeamMemberInfos && !content.doctorTeamMemberInfos.isEmpty();
			if (null == content.doctorTeamMemberInfos || content.doctorTeamMemberInfos.isEmpty()) {
				rlBaseInfoLayout.setVisibility(View.GONE);
			} else {
				rlBaseInfoLayout.setVisibility(View.VISIBLE);
				initGroupInfo(content.doctorTeamMemberInfos);
			}
		} else {
			hasTopContent = false;
			rlBaseInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides every overlay, then runs a timed chain: relayout after 20 ms, scroll to the last item
	 * 20 ms later, and a further 1000 dp 50 ms after that, about 90 ms in all. The steps are
	 * staggered so each scroll acts on the resized list.
	 */
	private void hideAllOverlay() {
		llFloatLayout.setVisibility(View.GONE);
		rlBaseInfoLayout.setVisibility(View.GONE);
		if (null != bottomViewPresenter) {
			bottomViewPresenter.hideOverlay();
		}
		viewLine.setVisibility(View.GONE);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rlContainer.requestLayout();
				rlContainer.invalidate();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mListView.getRefreshableView().scrollToPosition(mListView.getRefreshableView().getAdapter().getItemCount() - 1);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									mListView.getRefreshableView().scrollBy(0, DensityUtil.dip2px(MultiFlowActivity.this, 1000));
								} catch (Exception e) { }
							}
						}, 50);
					}
				}, 20);
			}
		}, 20);
	}

	/**
	 * viewLine and the bottom presenter overlay always come back. The float and base-info overlays
	 * return only if the last first page gave them content. The same delayed chain as
	 * hideAllOverlay then re-pins the list to its end.
	 */
	private void showAllOverlay() {
		if (hasFloatContent) {
			llFloatLayout.setVisibility(View.VISIBLE);
		}
		if (hasTopContent) {
			rlBaseInfoLayout.setVisibility(View.VISIBLE);
		}
		if (null != bottomViewPresenter) {
			bottomViewPresenter.showOverlay();
		}
		viewLine.setVisibility(View.VISIBLE);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rlContainer.requestLayout();
				rlContainer.invalidate();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mListView.getRefreshableView().scrollToPosition(mListView.getRefreshableView().getAdapter().getItemCount() - 1);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									mListView.getRefreshableView().scrollBy(0, DensityUtil.dip2px(MultiFlowActivity.this, 1000));
								} catch (Exception e) { }
							}
						}, 50);
					}
				}, 20);
			}
		}, 20);
	}

	@Override
	protected void onOtherPageDataSuccess(FlowDetailV2Entity.Content content) {
		if (null != content.itemData && !content.itemData.isEmpty()) {
			if (isOwn) {
				// Reverses the list in place before inserting at index 0, so a page [a, b, c] ends
				// up above the existing items as [c, b, a].
				Collections.reverse(content.itemData);
				templetDataList.addAll(0, content.itemData);
				// caseInfo is dereferenced here only when set. It is set only when a first page
				// carried caseInfo.
				if (null != caseInfo) {
					addTitleItem(isOwn, caseInfo.title);
					addHistoryItem(isOwn, caseInfo.doctorPatientRefId);
				}
				notifyDataSetChanged();
				LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getRefreshableView().getLayoutManager();
				// Keeps the view where the user was reading. Example: 10 new items plus both extra
				// rows scrolls to position 12, one extra row to 11, and none to 10.
				if (isAddHistory && isAddTitle) {
					layoutManager.scrollToPositionWithOffset(content.itemData.size() + 2, 0);
				} else if (!isAddHistory && !isAddTitle) {
					layoutManager.scrollToPositionWithOffset(content.itemData.size(), 0);
				} else {
					layoutManager.scrollToPositionWithOffset(content.itemData.size() + 1, 0);
				}
			} else {
				templetDataList.addAll(content.itemData);
				if (null != caseInfo) {
					addTitleItem(isOwn, caseInfo.title);
				}
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * add group info view
	 */
	private void initGroupInfo(List<FlowDetailV2Entity.MemberInfo> groupInfo) {
		// An empty or null list leaves the bar's title and grid untouched.
		if (null == groupInfo || groupInfo.size() == 0) {
			return;
		}
		// Example: 7 members gives the label "团队成员：7个".
		tvBaseInfoTitle.setText("团队成员：" + groupInfo.size() + "个");

		// Shows member heads five per row. A new manager and adapter are set on every call.
		GridLayoutManager glmManager = new GridLayoutManager(this, 5);
		rvGroupView.setLayoutManager(glmManager);

		FlowHeadImgAdapter adapter = new FlowHeadImgAdapter(this, groupInfo);
		rvGroupView.setAdapter(adapter);
	}

	/**
	 * Called from onResume, so the badge refreshes each time the screen returns. The notice view
	 * is shown on success and hidden on failure.
	 */
	protected void getNoticeInfo() {
		FlowRequestUtil.requestFlowNoticeCount(requestFlowId, new RequestCallbackV2<NoticeUnreadNumEntity>() {
			@Override
			public void onSuccess(long flag, BaseRequest response, NoticeUnreadNumEntity result) {
				String unreadCount = result.content.unreadCount;
				// A null, empty or "0" count gives the plain blue style with no badge. Any other
				// value gives the red style with the badge shown.
				if (TextUtils.isEmpty(unreadCount) || "0".equals(unreadCount)) {
					tvNoticeText.setTextColor(ContextCompat.getColor(MultiFlowActivity.this, R.color.color_46a0f0));
					tvNoticeText.setBackgroundResource(R.drawable.bg_round_white_solid_blue_stroke);
					tvNoticeNum.setVisibility(View.GONE);
				} else {
					tvNoticeText.setTextColor(ContextCompat.getColor(MultiFlowActivity.this, R.color.color_ff5a5a));
					tvNoticeText.setBackgroundResource(R.drawable.bg_round_white_solid_red_stroke);
					// Caps the badge by string length: "99" shows as is, while "100" or "150"
					// shows "99+".
					if (unreadCount.length() >= 3) {
						tvNoticeNum.setText("99+");
					} else {
						tvNoticeNum.setText(unreadCount);
					}
					tvNoticeNum.setVisibility(View.VISIBLE);
				}
				rlNoticeView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailed(long flag, BaseRequest response, NoticeUnreadNumEntity result) {
				rlNoticeView.setVisibility(View.GONE);
			}
		});
	}

	public static void startActivity(Context context, String requestFlowId) {
		startActivity(context, requestFlowId, 0);
	}

	public static void startActivity(Context context, String requestFlowId, int flags) {
		Intent intent = new Intent(context, MultiFlowActivity.class);
		// A flag value of 0 means none are set, so the one-argument overload starts the activity
		// with default flags.
		if (flags != 0) {
			intent.setFlags(flags);
		}
		putCommonParams(intent, requestFlowId);
		context.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getNoticeInfo();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (null != bottomViewPresenter) {
			bottomViewPresenter.onActivityStop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in initReceiver. The null check covers a destroy before init
		// has run.
		if (null != refreshBaseFlowReceiver) {
			unregisterReceiver(refreshBaseFlowReceiver);
		}
	}
}
