/*
 * Shows up to three gifts side by side in one list row, one per RelativeLayout slot, and turns a
 * tap on a slot into a callback that carries that slot's PresentInfo. init must run before
 * bindData, because ButterKnife fills the three slot fields from the inflated layout there. The
 * visibility of each slot is left to PresentDialogUtils.dealInfoVisible.
 */
package com.selvotec.biz.present.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.present.GiftListFragment;
import com.selvotec.biz.present.entity.PresentInfo;
import com.selvotec.biz.present.view.PresentDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:描述惠赠项目列表三个条目
 */
public class PresentListAdapterItem extends AbsAdapterItem<List<PresentInfo>>
{
	@InjectView(R.id.rl_one)
	RelativeLayout rlOne;
	@InjectView(R.id.rl_two)
	RelativeLayout rlTwo;
	@InjectView(R.id.rl_three)
	RelativeLayout rlThree;
	private GiftListFragment.OnPresentClickListener onPresentClickListener;

	public PresentListAdapterItem(GiftListFragment.OnPresentClickListener onPresentClickListener)
	{
		this.onPresentClickListener = onPresentClickListener;
	}

	@Override
	public int getItemLayout()
	{
		return R.layout.biz_present_list_item;
	}

	@Override
	public void init(View contentView)
	{
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(List<PresentInfo> datas)
	{
		// A null or empty list returns before any slot is touched, so the views keep what the last
		// bind left. Slots past the list's size are also left as they were: a two-item list, for
		// example, does not touch rlThree. Entries after the third are ignored.
		if (null == datas || datas.size() == 0)
		{
			return;
		}
		if (datas.size() > 0)
		{
			PresentDialogUtils.dealInfoVisible(datas.get(0), rlOne);
			dealClickItem(datas.get(0), rlOne);
		}
		if (datas.size() > 1)
		{
			PresentDialogUtils.dealInfoVisible(datas.get(1), rlTwo);
			dealClickItem(datas.get(1), rlTwo);
		}
		if (datas.size() > 2)
		{
			PresentDialogUtils.dealInfoVisible(datas.get(2), rlThree);
			dealClickItem(datas.get(2), rlThree);
		}
	}

	/**
	 * 描    述：处理整个条目的点击事件
	 */
	public void dealClickItem(final PresentInfo presentInfo, View v)
	{
		// The listener is attached only when the view, the gift and the callback are all non-null;
		// otherwise any listener already on the view stays. Each bind sets a new listener that
		// captures this slot's gift, replacing the previous one.
		if (null != v && null != presentInfo && null != onPresentClickListener)
		{
			v.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					List<Object> list = new ArrayList<Object>();
					list.add(v);
					// The clicked view and the handler's class and method names are passed to the
					// dispatcher before the gift is forwarded.
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/adapter/PresentListAdapterItem$1",
							"onClick", "onClick(Landroid/view/View;)V");
					onPresentClickListener.getSelectPresentInfo(presentInfo);
				}
			});
		}
	}
}
