/*
 * Base for list adapters that share one row scheme. It shows a login prompt when login is sensed
 * and the user is signed out, a single empty notice when there is no data, data rows from the
 * subclass's getResView, and a next-page row after the data. Subclasses supply getSourceCount and
 * keep dataSize, isNull and fetched current in notifyDataSetInvalidatedByFetch. getView reads the
 * count field that getCount last stored, so it relies on getCount having run first.
 */
package com.selvotec.android.platform.data.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.platform.data.entity.PageEntity;

/**
 * adapter基类：处理未登录提示、空数据提示和下一页提示
 */

public abstract class SelvotecBaseAdapter extends BaseAdapter implements ReleaseObj {

	protected boolean senseLogin = true; // 感知登录 true，将未登录显示提示；false，不进行登陆显示
	protected boolean fetched; // 加载结束
	protected Activity context; // 调用者上下文
	protected PageEntity page; // 页面信息
	protected ListView listView;
	protected GridView gridView;
	protected int dataSize; // 加载数据个数
	protected int ResLayout; // 内容项容器ID
	protected String theme;
	protected int count = 0;
	/**
	 * Set by subclasses; getView shows the empty notice only when this is true and count is 1.
	 */
	protected boolean isNull = true;

	@Override
	public int getCount() {

		if (senseLogin) {
			if (!SelvotecApplication.user.isLogined()) {
				count = 1;
			} else {
				// Nothing is shown until fetched is true; after that the count is the source rows
				// plus one when the page has more. A subclass that returns 1 for empty data yields
				// a count of 1.
				count = !fetched ? 0 : (getSourceCount() + (!page.isNextPage() ? 0 : 1));
			}
		} else {
			count = !fetched ? 0 : (getSourceCount() + (!page.isNextPage() ? 0 : 1));
		}
		return count;
	}
	


	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The notice path needs both count 1 and isNull, so a single real item (count 1, isNull
		// false) still takes the data branch.
		if ((count == 1) && isNull) {
			
			if(gridView != null){
				// A grid is forced to one column so the notice spans its width.
				gridView.setNumColumns(1);
			}
			
			// Signed-in users, or adapters that ignore login, get the theme's empty text; everyone
			// else gets the login layout wired to the activity's login listener.
			if (!senseLogin || SelvotecApplication.user.isLogined()) {
				view = context.getLayoutInflater()
						.inflate(R.layout.item_tv_null_2, null);
				((TextView)view).setText(getNullNotice());
				
			} else {

				view = context.getLayoutInflater().inflate(
						R.layout.item_login_layout, null);
				if (context instanceof SelvotecActivity) {
					((Button) view.findViewById(R.id.btn_login))
							.setOnClickListener(((SelvotecActivity) context).loginClickListener);
				} else {
					new SelvotecException(new IllegalStateException("Can not Class"));
				}
			}
			if (context instanceof SelvotecActivity) {
				((SelvotecActivity) context).setFrontBackground();
			}
			// -2 marks notice rows here, and -1 marks the next-page row below.
			view.setId(-2);
		} else if (position < dataSize) {
			// A recycled view is reused only if it was a data row, since notice rows are TextViews
			// and the login row carries the tag "layout_login". With ResLayout 0 nothing is
			// inflated, and the subclass gets convertView as it is.
			if (convertView == null || convertView instanceof TextView
					|| convertView.getTag() != null
					&& convertView.getTag().toString()
							.equals("layout_login")) {
				if (ResLayout != 0) {
					convertView = context.getLayoutInflater().inflate(
							ResLayout, null);
				}
			}
			if (convertView != null) {
				convertView.setId(position);
			}
			view = getResView(position, convertView, parent);
		} 
		else if (position == dataSize && page.isNextPage()) {
			view = context.getLayoutInflater()
					.inflate(R.layout.item_tv_null, null);
			((TextView) view).setText(getNextPageNotice());
			view.setId(-1);
		} 
		else {
			// In debug builds an out-of-range position shows an error row and wraps an
			// IllegalStateException without throwing it; otherwise the recycled view is returned.
			if (SelvotecApplication.debug) {
				view = context.getLayoutInflater().inflate(
						R.layout.item_tv_null, null);
				((TextView) view).setText("dirty data error");
				view.setId(-2);
				new SelvotecException(new IllegalStateException(position
						+ " is not getView  view that can be bounds by this SimpleAdapter"));
			} 
			else {
				view = convertView;
			}
		}

		return view;

	}

	/**
	 * 
	 * Title: getResView Description: 获取构造的View
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	public abstract View getResView(int position, View convertView,
			ViewGroup parent);

	public abstract void notifyDataSetInvalidatedByFetch(boolean fetched);

	/**
	 * 数据资源结果集
	 * 
	 * @return
	 */
	public abstract int getSourceCount();

	/**
	 * 数据为空时的提示信息
	 * 
	 * @return
	 */
	public String getNullNotice() {

		return "您暂时没有" + theme + "信息";
	}

	/**
	 * 如果有下一页，为您提供的下一页的调用接口信息
	 * 
	 * @return
	 */
	public String getNextPageNotice() {

		return "点击获取下" + page.nextPageSize() + "条" + theme + "信息";
	}

}
