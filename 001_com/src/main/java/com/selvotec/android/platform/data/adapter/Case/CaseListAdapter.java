/*
 * Binds case list entries on top of SelvotecBaseAdapter. The base class decides which row is a
 * login prompt, an empty notice or a next-page notice, and it calls getResView only for data rows
 * below dataSize. Each data row shows the entry title and, when a doctor is set, who replied.
 * dataSize and isNull change only in notifyDataSetInvalidatedByFetch, so that method has to run
 * after items changes.
 */
package com.selvotec.android.platform.data.adapter.Case;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.CaseListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

public class CaseListAdapter extends SelvotecBaseAdapter implements ReleaseObj {
	
	private List<CaseListEntity> items; //数据源

	
	/**
	 * 创建适配器对象
	 */
	public CaseListAdapter(Activity contex, ListView listView, List<CaseListEntity> items, PageEntity page, int ResLayout, String theme, boolean fetched) {
		
		this.ResLayout = ResLayout;
		this.context = contex;
		this.items = items;
		this.listView = listView;
		this.fetched = fetched;
		this.theme = theme;
		this.page = page;
		EUtil.LogInit(this);
	}
	
	@Override
	public View getResView(int position, View convertView, ViewGroup parent) {
		//数据绑定
			((TextView)convertView.findViewById(R.id.message_item_content_tv)).setText(items.get(position).getTitle());
			// A doctor counts as having replied only when the id is non-empty and not "0";
			// otherwise the status line shows the no-reply text.
			if(items.get(position).getCaseDoctor().getDoctorId().length()>0 && !items.get(position).getCaseDoctor().getDoctorId().equals("0")){
				((TextView)convertView.findViewById(R.id.message_item_content_tv_staus)).setText(items.get(position).getCaseDoctor().getDoctorName()+"("+items.get(position).getCaseDoctor().getHospitalName()+items.get(position).getCaseDoctor().getHospitalFaculty()+")回复");
			}else{
				((TextView)convertView.findViewById(R.id.message_item_content_tv_staus)).setText("暂无大夫回复");
			}
			
			return convertView;
	}

	
	@Override
	public int getSourceCount() {
			// A null or empty list returns 1, so the base getCount yields a single row, and
			// getView turns that row into the empty notice because isNull is then true.
			return items == null || items.size() == 0 ? 1:items.size();
	}
	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		isNull = (items==null || items.size()==0) ;
		// dataSize follows items.size() only when fetched is true; with fetched false or items
		// null the previous value is kept, e.g. 10 stays 10.
		dataSize = items != null ? (fetched ? items.size() : dataSize) : dataSize;
		this.fetched			 =  fetched; 
		notifyDataSetChanged();
	}
	
	@Override
	public void release() {
		
		items = null;
		
		EUtil.LogDestroy(this);

	}

}
