/*
 * Shows disease search results in a ListView, each row with a name and a checked or unchecked icon
 * chosen by whether subscriptId is non-empty. A row click does nothing but show a toast when there
 * is no network. Otherwise the click reads the row's current icon visibility and asks the
 * CheckListererCallBack to remove the entry if checked, or add it if not. The adapter changes no
 * state itself, so the icons only change once the caller updates the data and calls setmList,
 * which swaps the list and calls notifyDataSetChanged.
 */
package com.selvotec.knowledge.adapterItem;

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
import com.selvotec.ptt.knowledge.entity.DiseaseSerachResultEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class KnowledgeSearchListViewAdapter extends BaseAdapter
{

	private Context mContext;
	private List<DiseaseSerachResultEntity.DiseaseEntityInfo> mList;
	private LayoutInflater mInflater;
	private CheckListererCallBack mCallback;

	/**
	 * 设置数据并刷新
	 * 
	 * @param list
	 */
	public void setmList(List<DiseaseSerachResultEntity.DiseaseEntityInfo> list)
	{
		// The list is assigned by reference, so getCount and getView read whatever the caller's
		// list holds at the next refresh.
		mList = list;
		notifyDataSetChanged();
	}

	/**
	 * 
	 * @param context
	 * @param list
	 * @param callback
	 *            回调,调用接口
	 */
	public KnowledgeSearchListViewAdapter(Context context, List<DiseaseSerachResultEntity.DiseaseEntityInfo> list, CheckListererCallBack callback)
	{
		this.mContext = context;
		this.mList = list;
		this.mCallback = callback;
		this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		ViewHolder holder = null;
		// Each row is inflated once and its views are cached in a ViewHolder stored as the tag.
		// Recycled rows reuse that holder.
		if (convertView == null)
		{
			holder = new ViewHolder();
			// Inflating with a null parent means layout params on the item layout's root are not
			// applied.
			convertView = mInflater.inflate(R.layout.ptt_knowledge_search_listview_item, null);
			// ImageView
			holder.mIvUnChecked = (ImageView) convertView.findViewById(R.id.iv_unchecked);
			holder.mIvChecked = (ImageView) convertView.findViewById(R.id.iv_checked);
			// 疾病名称
			holder.mDiseseName = (TextView) convertView.findViewById(R.id.tv_disease_name);
			convertView.setTag(holder);

		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		final DiseaseSerachResultEntity.DiseaseEntityInfo bean = mList.get(position);
		String state = bean.subscriptId;
		// A non-null, non-empty subscriptId marks the entry as subscribed and shows the checked
		// icon.
		if (state != null && !state.equals(""))
		{
			holder.mIvChecked.setVisibility(View.VISIBLE);
			holder.mIvUnChecked.setVisibility(View.GONE);
		} else
		{
			holder.mIvChecked.setVisibility(View.GONE);
			holder.mIvUnChecked.setVisibility(View.VISIBLE);
		}

		// A new listener is set on every bind so that it captures this position's bean, replacing
		// the listener left from an earlier bind.
		convertView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/KnowledgeSearchListViewAdapter$1", "onClick", "onClick(Landroid/view/View;)V");
				if (!NetWorkUtils.isNetworkConnected())
				{
					ToastUtil.longShow(R.string.no_internet);
				} else
				{
					// 点击后状态改变，并进行回调
					ImageView mDel = (ImageView) v.findViewById(R.id.iv_checked);
					if (mDel.getVisibility() == View.VISIBLE)
					{
						mCallback.remove(bean, position);
					} else
					{
						mCallback.add(bean, position);
					}
				}

			}
		});

		// Null, empty or whitespace-only names are shown as empty text through the isBlank helper.
		holder.mDiseseName.setText(isBlank(bean.name));
		return convertView;
	}

	private String isBlank(String str)
	{
		return StringUtils.isBlank(str) ? "" : str;
	}

	public static class ViewHolder
	{
		public ImageView mIvUnChecked;
		public ImageView mIvChecked;
		private TextView mDiseseName;
	}

	/**
	 * 更改关注状态的申明接口（listview）
	 */
	public interface CheckListererCallBack
	{
		public abstract void add(DiseaseSerachResultEntity.DiseaseEntityInfo bean, int position);

		public abstract void remove(DiseaseSerachResultEntity.DiseaseEntityInfo bean, int position);
	}

}
