/*
 * Feeds an ExpandableListView with a two-level department list taken from a SectionSortEntity.
 * Each ContentBean in getContent() is a group showing its parent faculty, and the entries of its
 * getSecondFaculty() are its children. Every row is inflated fresh and styled from its bean's
 * selected flag and, for groups, the expanded state. Each row gets its own click listener that
 * reports to the ISectionSortClickListener, which is where selection and expansion choices are
 * handed off.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.SectionSortEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.interfaces.ISectionSortClickListener;

import java.util.ArrayList;
import java.util.List;

public class SectionSortAdapter extends BaseExpandableListAdapter
{
	private Context context;
	private SectionSortEntity entity;
	private ISectionSortClickListener mListener;

	/**
	 * The entity reference itself is kept, so later changes to its lists are read the next time
	 * rows are built.
	 */
	public SectionSortAdapter(Context context, SectionSortEntity entity, ISectionSortClickListener listener)
	{
		this.context = context;
		this.entity = entity;
		this.mListener = listener;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer)
	{

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{

	}

	@Override
	public int getGroupCount()
	{
		// An empty content list gives zero groups.
		return entity.getContent().size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// Group i has as many children as its getSecondFaculty list has entries.
		return entity.getContent().get(groupPosition).getSecondFaculty().size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return entity.getContent().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return entity.getContent().get(groupPosition).getSecondFaculty().get
				(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// Ids are plain positions. Since hasStableIds returns false, the list does not use them to
		// follow rows across changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		// convertView is ignored and a new row is inflated on every call, so nothing from a
		// recycled row carries over.
		View view = View.inflate(context, R.layout.front_view_section_sort_title, null);
		final SectionSortEntity.ContentBean bean = entity.getContent().get(groupPosition);
		TextView list_title = (TextView) view.findViewById(R.id.list_title);
		list_title.setText(bean.getParentFaculty());

		// An expanded group shows the blue bottom line, hides the arrow for group 0 and shows an
		// up arrow otherwise. A collapsed group 0 never shows an arrow and shows the line only
		// when its bean is selected. Any other collapsed group gets a down arrow and no line; for
		// example, collapsed group 2 shows arrows_down without the line.
		if (isExpanded)
		{
			view.findViewById(R.id.view_bottom_blue_line).setVisibility(View.VISIBLE);
			if (groupPosition == 0)
			{
				view.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
			} else
			{
				((ImageView) view.findViewById(R.id.iv_indicator)).setImageResource(R.drawable.arrows_up);
			}
		} else
		{
			if (groupPosition == 0)
			{
				if (bean.isSelected())
				{
					view.findViewById(R.id.view_bottom_blue_line).setVisibility(View.VISIBLE);
					view.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
				} else
				{
					view.findViewById(R.id.view_bottom_blue_line).setVisibility(View.GONE);
					view.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
				}
			} else
			{
				view.findViewById(R.id.view_bottom_blue_line).setVisibility(View.GONE);
				((ImageView) view.findViewById(R.id.iv_indicator)).setImageResource(R.drawable.arrows_down);
			}
		}

		// The whole row has its own listener, so taps go to mListener.onGroupClick instead of the
		// list's own group-click handling.
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each click first passes the clicked view and this listener's class, method name
				// and signature to MobileDispatcher.monitorListener, then reports to mListener.
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/sickness/adapter/SectionSortAdapter$1", "onClick",
						"onClick(Landroid/view/View;)V");
				// The selected flag is read at click time from the bean captured when the row was
				// built.
				mListener.onGroupClick(groupPosition, bean.isSelected());
			}
		});
		return view;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		SectionSortEntity.ContentBean.SecondFacultyBean secondFacultyBean = entity.getContent().get
				(groupPosition).getSecondFaculty().get(childPosition);
		View view = View.inflate(context, R.layout.front_item_section_sort_child, null);
		TextView tv_section_name = (TextView) view.findViewById(R.id.tv_section_name);
		tv_section_name.setText(secondFacultyBean.getSecondFacultyCategory());
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/sickness/adapter/SectionSortAdapter$2", "onClick",
						"onClick(Landroid/view/View;)V");
				// The disease info is looked up again by position when the click happens, so it
				// reflects the entity's content at that moment.
				mListener.onGroupItemClick(entity.getContent().get(groupPosition).getSecondFaculty().get
						(childPosition).getDiseaseInfo(), groupPosition, childPosition);
			}
		});
		// A selected child gets blue text with top and bottom lines and no line indicator. An
		// unselected child gets black text with only the line indicator. The arrow is hidden in
		// both cases.
		if (secondFacultyBean.isSelected())
		{
			tv_section_name.setTextColor(context.getResources().getColor(R.color.blue_title));
			view.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
			view.findViewById(R.id.view_line_indicator).setVisibility(View.GONE);
			view.findViewById(R.id.view_top_line).setVisibility(View.VISIBLE);
			view.findViewById(R.id.view_bottom_line).setVisibility(View.VISIBLE);
		} else
		{
			tv_section_name.setTextColor(context.getResources().getColor(com.example.payui.R.color.black));
			view.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
			view.findViewById(R.id.view_line_indicator).setVisibility(View.VISIBLE);
			view.findViewById(R.id.view_top_line).setVisibility(View.GONE);
			view.findViewById(R.id.view_bottom_line).setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Children report themselves unselectable; their clicks are handled by the listener set in
		// getChildView.
		return false;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}

	@Override
	public boolean isEmpty()
	{
		return false;
	}

	@Override
	public void onGroupExpanded(int groupPosition)
	{

	}

	@Override
	public void onGroupCollapsed(int groupPosition)
	{

	}

	@Override
	public long getCombinedChildId(long groupId, long childId)
	{
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId)
	{
		return 0;
	}
}
