/*
 * Lists disease search results in a ListView, showing each one as subscribed or not with a pair of
 * check images. A row counts as subscribed when its subscriptId is non-null and non-empty. Tapping
 * a row changes no state itself: it asks the CheckListererCallBack to add or remove. The new state
 * appears only after the owner updates the entities and the list is redrawn, for example through
 * setmList.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.entity.DiseaseSerachResultEntity.DiseaseEntityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class KnowledgeSearchListViewAdapter extends BaseAdapter
{

	/**
	 * Receives the entity and its list position when the user asks to subscribe (add) or
	 * unsubscribe (remove).
	 */
	public static interface CheckListererCallBack
	{
		/* 多选框状态改变后运行此方法 */
		public void add(DiseaseEntityInfo bean, int position);

		public void remove(DiseaseEntityInfo bean, int position);
	}

	public static class ViewHolder
	{
		public ImageView mIvUnChecked;
		public ImageView mIvChecked;
		private TextView mDiseseName;
	}

	/**
	 * Replaces the list reference and redraws. The list must be non-null, because getCount reads
	 * its size.
	 */
	public void setmList(List<DiseaseEntityInfo> mList)
	{
		this.mList = mList;
		notifyDataSetChanged();
	}

	private Context mContext;
	private List<DiseaseEntityInfo> mList;
	private LayoutInflater mInflater;

	private CheckListererCallBack mCallback;

	public KnowledgeSearchListViewAdapter(Context mContext, List<DiseaseEntityInfo> list, CheckListererCallBack callBack)
	{
		super();
		this.mContext = mContext;
		mList = list;
		mCallback = callBack;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Rows are inflated once and reused; the holder stored in the view tag caches the three
		// child views.
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ptt_knowledge_search_listview_item, null);
			holder.mIvUnChecked = (ImageView) convertView.findViewById(R.id.iv_unchecked);
			holder.mIvChecked = (ImageView) convertView.findViewById(R.id.iv_checked);
			holder.mDiseseName = (TextView) convertView.findViewById(R.id.tv_disease_name);
			convertView.setTag(holder);

		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final DiseaseEntityInfo bean = mList.get(position);
		String state = bean.subscriptId;
		if (state != null && !state.equals(""))
		{
			holder.mIvChecked.setVisibility(View.VISIBLE);
			holder.mIvUnChecked.setVisibility(View.GONE);
		}
		else
		{
			holder.mIvChecked.setVisibility(View.GONE);
			holder.mIvUnChecked.setVisibility(View.VISIBLE);
		}

		// A fresh listener is set on every getView, so the captured bean and position always match
		// the current row of a reused view. Offline taps only show a toast. Otherwise the choice
		// between remove and add comes from whether iv_checked is visible in the tapped view,
		// which mirrors subscriptId as set above.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/knowledge/adapter/KnowledgeSearchListViewAdapter$1", "onClick",
						"onClick(Landroid/view/View;)V");
				if (!NetWorkUtils.isNetworkConnected())
				{// 网络异常
					ToastUtil.longShow(R.string.no_internet);
				}
				else
				{
					ImageView mIvChecked = (ImageView) view.findViewById(R.id.iv_checked);
					if (mIvChecked.getVisibility() == View.VISIBLE)
					{// 移除
						KnowledgeSearchListViewAdapter.this.mCallback.remove(bean, position);
					}
					else
					{// 增加
						KnowledgeSearchListViewAdapter.this.mCallback.add(bean, position);
					}
				}
			}
		});

		holder.mDiseseName.setText(isBlank(bean.name));
		return convertView;
	}

	/**
	 * Returns an empty string for null, empty or whitespace-only names, and the name unchanged
	 * otherwise.
	 */
	private String isBlank(String param)
	{
		if (StringUtils.isBlank(param))
		{
			return "";
		}
		return param;
	}
}
