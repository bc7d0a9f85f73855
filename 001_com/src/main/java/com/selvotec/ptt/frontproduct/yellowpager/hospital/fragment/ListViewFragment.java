/*
 * Shows a single list of FilterListEntity choices with one highlighted row and reports taps to a
 * listener. init binds the view, shows the loading state and attaches an AreaSortAdapter that
 * shares mList. setData refills that same list and switches to success. The owner registers an
 * ISelectListener to receive the tapped entity and its index, and moves the highlight with
 * notifyList.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域分类和分类
 */
public class ListViewFragment extends AbsBaseFragment {
	@InjectView(R.id.lv_search_hoapital)
	ListView lv_search_hoapital;
	/**
	 * This same instance is handed to the adapter, so setData changes it in place with clear and
	 * addAll instead of replacing it; a new list object would not reach the adapter.
	 */
	private ArrayList<FilterListEntity> mList = new ArrayList<FilterListEntity>();
	private AreaSortAdapter areaSortAdapter;
	private ISelectListener mISelectListener;
	private int mSelected;

	public void setISelectListener(ISelectListener iSelectListener) {
		mISelectListener = iSelectListener;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		// The adapter is created here, so setData and notifyList, which both use it, only work
		// after init has run.
		areaSortAdapter = new AreaSortAdapter(getActivity(), mList);
		lv_search_hoapital.setAdapter(areaSortAdapter);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_listview;
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.ptt_layout_empty;
	}

	@Override
	protected void onEmptyLayoutInit(View contentView) {
		TextView tvContent = (TextView) contentView
				.findViewById(R.id.tv_empty_content);
		tvContent.setText("没有数据");
	}

	/**
	 * The given list is copied into mList, so later changes to the caller's list do not reach the
	 * adapter. selected is stored on the fragment, while the row colours follow the adapter's own
	 * index set by notifyList.
	 */
	public void setData(ArrayList<FilterListEntity> list, int selected) {
		mList.clear();
		mList.addAll(list);
		mSelected = selected;
		areaSortAdapter.notifyDataSetChanged();
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	public void notifyList(int position) {
		areaSortAdapter.setSelected(position);
	}

	public class AreaSortAdapter extends BaseAdapter {
		/**
		 * The adapter's highlighted row index. It defaults to 0, so the first row is highlighted
		 * until setSelected is called.
		 */
		private int mSelected;
		private Context mContext;
		private ArrayList<FilterListEntity> mList;

		public AreaSortAdapter(Context context, ArrayList<FilterListEntity> list) {
			this.mContext = context;
			this.mList = list;
		}
		public void setSelected(int position) {
			this.mSelected = position;
			// Redraws every row so that only the new index is shown in blue.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Inflates a row and its holder only when there is no recycled view; otherwise the
			// holder is taken from the view's tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_guahao_listview, null);
				viewHolder.tvHospitalCategory = (TextView) convertView.findViewById(R.id.tv_hospital_category);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Both colours are set on every bind because a recycled row may still carry the
			// previous row's colour.
			if (mSelected == position) {
				viewHolder.tvHospitalCategory.setTextColor(mContext.getResources().getColor(R.color.blue_48aeff));
			} else {
				viewHolder.tvHospitalCategory.setTextColor(mContext.getResources().getColor(com.example.payui.R.color.black));
			}
			viewHolder.tvHospitalCategory.setText(mList.get(position).getShowDesc());
			// The click is handled on the text view, not through the ListView item click. A new
			// listener is attached on each bind and captures this row's position.
			viewHolder.tvHospitalCategory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/ListViewFragment$AreaSortAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					// Nothing happens when no listener is set. The adapter never moves its own
					// highlight on a tap; the listener has to call notifyList to do that.
					if (mISelectListener != null) {
						mISelectListener.onSelect(mList.get(position), position);
					}
				}
			});
			return convertView;
		}

		private class ViewHolder {
			public TextView tvHospitalCategory;
		}
	}

	public interface ISelectListener {
		public void onSelect(FilterListEntity entity, int position);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the injected list field once the view is destroyed.
		ButterKnife.reset(this);
	}
}
