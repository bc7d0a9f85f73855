/*
 * A ListView that asks for more items when it is scrolled to its top. A header row at position 0
 * shows either a loading row or a text line. Scrolling fires onLoadMore whenever the first visible
 * row is the header and no load is marked as running. The caller marks the start of a load with
 * showHeadView and its end with onLoadMoreComplete or onLoadLastPageComplete.
 */
package com.selvotec.ptt.flow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * 自动加载更多的listview
 *
 */
public class AutoLoadMoreListView extends ListView
{
	/**
	 * Only showHeadView sets this to true. Until then, every scroll callback with the header in
	 * view calls onLoadMore again, so a listener should call showHeadView straight away.
	 */
	private boolean mIsLoading = false;// true：正在加载；false：未在加载

	// 加载更多的View
	private View mHeaderView;
	private LinearLayout mLlHeadTxt;
	private TextView mTvHeadContent;
	private LinearLayout mLlHeadLoading;

	private OnLoadMoreListener mOnLoadMoreListener;

	private OnScrollListener mScrollListener = new OnScrollListener()
	{

		@Override
		public void onScrollStateChanged( AbsListView view, int scrollState )
		{
		}

		@Override
		public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
		{
			// Position 0 is the header added in init, so this test means the list is at its top.
			if (firstVisibleItem == 0 && !mIsLoading)
			{
				if (null != mOnLoadMoreListener)
				{
					mOnLoadMoreListener.onLoadMore();
				}
			}

		}
	};

	public AutoLoadMoreListView( Context context )
	{
		super(context);
		init(context);
	}

	public AutoLoadMoreListView( Context context, AttributeSet attrs )
	{
		super(context, attrs);
		init(context);
	}

	private void init( Context context )
	{
		mHeaderView = View.inflate(context, R.layout.autoloadmorelistview_header, null);
		mLlHeadTxt = (LinearLayout) mHeaderView.findViewById(R.id.ll_head);
		mTvHeadContent = (TextView) mHeaderView.findViewById(R.id.tv_head_content);
		mLlHeadLoading = (LinearLayout) mHeaderView.findViewById(R.id.ll_head_loading);
		super.addHeaderView(mHeaderView);

		initHeadView();

		super.setOnScrollListener(mScrollListener);
	}

	@SuppressWarnings("ResourceType")
	private void initHeadView()
	{
		mHeaderView.setVisibility(VISIBLE);
		mLlHeadTxt.setVisibility(GONE);
		mLlHeadLoading.setVisibility(VISIBLE);
	}

	/**
	 * Measures the loading row with no size limits and returns its natural height; this works even
	 * while the row is GONE.
	 */
	public int measureLoadHeadHeight()
	{
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mLlHeadLoading.measure(w, h);
		return mLlHeadLoading.getMeasuredHeight();
	}

	/**
	 * Both rows are hidden, but the header view itself stays in the list at position 0.
	 */
	private void hideHeadView()
	{
		mIsLoading = false;
		mLlHeadTxt.setVisibility(GONE);
		mLlHeadLoading.setVisibility(GONE);
	}

	@SuppressWarnings("ResourceType")
	public void showHeadView()
	{
		mIsLoading = true;
		mHeaderView.setVisibility(VISIBLE);
		mLlHeadTxt.setVisibility(GONE);
		mLlHeadLoading.setVisibility(VISIBLE);
	}

	public void onLoadMoreComplete()
	{
		mIsLoading = false;
		hideHeadView();
	}

	@SuppressWarnings("ResourceType")
	public void onLoadLastPageComplete()
	{
		mIsLoading = false;
		mHeaderView.setVisibility(VISIBLE);
		mLlHeadTxt.setVisibility(VISIBLE);
		mLlHeadLoading.setVisibility(GONE);
	}

	public void setTvHeadContent( String headContent )
	{
		mTvHeadContent.setText(headContent);
	}

	public void setOnLoadMoreListener( OnLoadMoreListener onLoadMoreListener )
	{
		mOnLoadMoreListener = onLoadMoreListener;
	}

	public interface OnLoadMoreListener
	{
		public void onLoadMore();
	}

}
