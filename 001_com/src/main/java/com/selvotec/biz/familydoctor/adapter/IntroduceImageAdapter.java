package com.selvotec.biz.familydoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.biz.familydoctor.entity.IntroduceInfoEntity;

import java.util.List;

/**
 * The pictures of the family-doctor introduction, one full-width image a cell.
 */
public class IntroduceImageAdapter extends BaseAdapter {

	private Context mContext;
	private List<IntroduceInfoEntity.ImageInfo> mList;

	public IntroduceImageAdapter(Context context, List<IntroduceInfoEntity.ImageInfo> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setAdjustViewBounds(true);
		}
		ImageHelper.getInstance().load(mList.get(position).imageUrl, imageView);
		return imageView;
	}
}
