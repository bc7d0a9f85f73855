/*
 * Renders each case row of a paged list from a map-backed item: a title, an optional subtitle, and
 * a status text whose content picks a colored background. Paging, caching and refresh settings go
 * straight to the ListAdapter constructor. The section, page and bare view hooks return null and
 * their item callbacks do nothing, so this class builds views only for plain case rows.
 */
package com.selvotec.android.adapter.zase;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.util.List;
import java.util.Map;

/**
 * 我的咨询列表
 *
 */

public class MyCaseListAdapter extends ListAdapter {

	public MyCaseListAdapter(Activity context, List<Object> list,
			int categoryId, PageEntity pageEntity, String cachePath,
			boolean isRefresh) {
		super(context, list, categoryId, pageEntity, cachePath, isRefresh);
	}

	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row and inflates item_zase only when none is passed in.
		if (convertView == null) {
			convertView = inflateView(R.layout.item_zase);
		}
		
		// Each item must be a map. "title" is required, since toString is called on it directly,
		// while a missing subtitle or status shows as empty text.
		Map<String, Object> zaseData = (Map<String, Object>) getItem(position);
		((TextView)convertView.findViewById(R.id.tv_zase_title)).setText(zaseData.get("title").toString());
		Object subTitle = zaseData.get("subTitle");
		((TextView)convertView.findViewById(R.id.tv_zase_subtitle)).setText(subTitle == null?"": subTitle.toString());
		Object caseStatusContent = zaseData.get("caseStatusContent");
		((TextView)convertView.findViewById(R.id.tv_zase_status)).setText(caseStatusContent != null && caseStatusContent.toString().length() != 0?caseStatusContent.toString():"");
		// The background is recomputed on every bind so a recycled row does not keep an earlier
		// item's color. An empty status yields null, which clears the background.
		Drawable drawable = getBackgroundDrawableIdByContent(caseStatusContent== null? "":caseStatusContent.toString());
		convertView.findViewById(R.id.tv_zase_status).setBackgroundDrawable(drawable);
		
		return convertView;
	}
	/**
	 * 根据咨询状态设置背景色
	 * @param caseStatus
	 * @return
	 */
	private Drawable getBackgroundDrawableIdByContent(String caseStatus){
		Drawable drawable = null;
		// An empty status needs no background, so the keyword checks are skipped.
		if(caseStatus.length() == 0){
			return drawable;
		}
		int drawbleId = 0;
		// The checks run in order and the first match wins, so a status containing both "关闭" and
		// "已回复" gets green, not red.
		if(caseStatus.contains("过期")||caseStatus.contains("过期")){
			drawbleId = R.drawable.background_status_gray;
		}else if(caseStatus.contains("已回复")){
			drawbleId = R.drawable.background_status_green;
		}else if(caseStatus.contains("回答中")){
			drawbleId = R.drawable.background_status_blue;
		}else if(caseStatus.contains("关闭")){
			drawbleId = R.drawable.background_status_red;
		}
		
		
		// Zero means no keyword matched, so the result stays null and the row has no status
		// background.
		if(drawbleId != 0){
			drawable = getContext().getResources().getDrawable(drawbleId);
		}
		return drawable;
	}

	@Override
	protected String getNextPageTip() {
		return "点击获取更多咨询信息";
	}
	
	@Override
	protected View getSectionConvertView(int position) {
		return null;
	}

	@Override
	protected View getPageConvertView(int position) {
		return null;
	}

	@Override
	protected View getBareConvertView(int position) {
		return null;
	}

	@Override
	public void onSectionItem(com.selvotec.android.adapter.AbaseAdapter.SectionItem section) {

	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem pageItem) {

	}

	@Override
	public void onBareItem(AbaseAdapter.BareItem bareItem) {

	}
}
