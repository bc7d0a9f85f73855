/*
 * Drives an ExpandableListView of departments (groups) and their sub-sections (children) straight
 * from a HospitalFacultyDiseaseEntity, inflating a new view for every group and child. Selection
 * and expansion are not handled here: group and child clicks are handed to the
 * ISectionSortClickListener, which changes the entity's selected flags and the list state, and the
 * views are restyled from those flags on the next redraw. Group 0 is styled apart with a star and
 * blue text and never shows an arrow.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalFacultyDiseaseEntity;

import java.util.ArrayList;
import java.util.List;

public class HospitalSortAdapter extends BaseExpandableListAdapter{
	private Context context;
	private HospitalFacultyDiseaseEntity entity;
	/**
	 * Receives all group and child clicks; must be non-null, as both click handlers call it
	 * directly.
	 */
	private ISectionSortClickListener mListener;
    public interface ISectionSortClickListener{
		/**
		 * isSeleted carries the group's selection flag as it was when tapped.
		 */
		void onGroupClick(int groupPosition,boolean isSeleted);
		/**
		 * Passes the diseases of the tapped sub-section along with its group and child positions.
		 */
		void onGroupItemClick(List<HospitalFacultyDiseaseEntity.Disease> diseases, int groupPosition,int childPosition);
	}
	public HospitalSortAdapter(Context context,HospitalFacultyDiseaseEntity entity,ISectionSortClickListener listener) {
		this.context = context;
		this.entity = entity;
		this.mListener=listener;
	}

	/**
	 * Observers are not stored, so notifyDataSetChanged reaches none of them.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public int getGroupCount() {
		// Counts read the entity on each call, so changes to its content show up on the next
		// layout pass.
		return entity.getContent().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return entity.getContent().get(groupPosition).getChild().size();

	}

	@Override
	public Object getGroup(int groupPosition) {
		return entity.getContent().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return entity.getContent().get(groupPosition).getChild().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {


		// convertView is ignored and a new group view is inflated on every call.
		final View groupView = View.inflate(context, R.layout.ptt_item_hospital_disease_sort, null);

		final HospitalFacultyDiseaseEntity.FirstSection bean = entity.getContent().get(groupPosition);
		
		((TextView) groupView.findViewById(R.id.list_title)).setText(bean.getFacultyname());

        final TextView section = ((TextView) groupView.findViewById(R.id.list_title));
        if (groupPosition == 0){
            Drawable starDrawable = context.getResources().getDrawable(R.drawable.hospital_home_star);
            starDrawable.setBounds(0,0,starDrawable.getMinimumWidth(),starDrawable.getMinimumHeight());
            // setCompoundDrawables needs the bounds set just above or the star would not show.
            section.setCompoundDrawables(starDrawable,null,null,null);
            section.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.base_dimen_8));//文字与icon的间距
            section.setTextColor(context.getResources().getColor(R.color.color_blue_46a0f0));
        }else{
            section.setCompoundDrawables(null,null,null,null);
            section.setTextColor(context.getResources().getColor(R.color.common_black));
        }

		// An expanded group always shows the blue underline; group 0 hides its arrow, others point
		// it up.
		if (isExpanded){
			groupView.findViewById(R.id.view_bottom_blue_line).setVisibility(View.VISIBLE);
			if (groupPosition == 0){
				groupView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
			}else{
				((ImageView) groupView.findViewById(R.id.iv_indicator)).setImageResource(R.drawable.arrows_up);
			}

		}else{
			// Collapsed group 0 shows the blue underline only while selected; other collapsed
			// groups show a down arrow without the underline.
			if (groupPosition == 0){
				if (bean.isSelected()){
					groupView.findViewById(R.id.view_bottom_blue_line).setVisibility(View.VISIBLE);
                    groupView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
				}else{
					groupView.findViewById(R.id.view_bottom_blue_line).setVisibility(View.GONE);
                    groupView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
				}
			}else{
				groupView.findViewById(R.id.view_bottom_blue_line).setVisibility(View.GONE);
				((ImageView) groupView.findViewById(R.id.iv_indicator)).setImageResource(R.drawable.arrows_down);
			}

		}
		groupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/hospital/adapter/HospitalSortAdapter$1", "onClick",
						"onClick(Landroid/view/View;)V");
				// Reports the flag read when this view was built, not a re-read of the entity.
				mListener.onGroupClick(groupPosition,bean.isSelected());

			}
		});

		return groupView;
	}
	
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
		
		// Every call inflates a new child view, ignoring convertView.
		final HospitalFacultyDiseaseEntity.SecondSection bean = entity.getContent().get(groupPosition).getChild().get(childPosition);

		final View childView = View.inflate(context, R.layout.front_item_section_sort_child, null);
		TextView sectionName = (TextView) childView.findViewById(R.id.tv_section_name);
		sectionName.setText(bean.getFacultyname());

		//点击科室名称事件
		childView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/hospital/adapter/HospitalSortAdapter$2", "onClick",
						"onClick(Landroid/view/View;)V");
				// Looks the diseases up again in the entity at click time, so the listener gets
				// whatever list the entity holds then.
				mListener.onGroupItemClick(entity.getContent().get(groupPosition).getChild().get(childPosition).getDiseases(),groupPosition,childPosition);

			}
		});

		// A selected child shows blue text with top and bottom lines; an unselected one shows
		// black text and only view_line_indicator. The iv_indicator arrow is hidden in both cases.
		if (bean.isSelected()){
			sectionName.setTextColor(context.getResources().getColor(R.color.blue_title));
			childView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
			childView.findViewById(R.id.view_line_indicator).setVisibility(View.GONE);
			childView.findViewById(R.id.view_top_line).setVisibility(View.VISIBLE);
			childView.findViewById(R.id.view_bottom_line).setVisibility(View.VISIBLE);
		}else{
			sectionName.setTextColor(context.getResources().getColor(com.example.payui.R.color.black));
			childView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
			childView.findViewById(R.id.view_line_indicator).setVisibility(View.VISIBLE);
			childView.findViewById(R.id.view_top_line).setVisibility(View.GONE);
			childView.findViewById(R.id.view_bottom_line).setVisibility(View.GONE);
		}
		
		
		return childView;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		// Every child and group gets combined id 0, so the list cannot tell items apart by id,
		// matching hasStableIds returning false.
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}
	
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are never selectable, so taps reach only the click listener set in
		// getChildView.
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		// Reports non-empty even when the entity has no groups.
		return false;
	}
	
}
