/*
 * Backs a two-level expandable list of first-level faculties and their second-level sections, both
 * read directly from one DiseaseSortEntity. Every group and child view is inflated fresh on each
 * call and styled from the beans' selected flags, so no state lives in the views. Taps are only
 * passed on. Group taps go to ISectionSortClickListener.onGroupClick with the group's selected
 * flag. Child taps go to onGroupItemClick with the section's disease list and both indexes. A
 * change of selection shows only once it is written into the beans and the list redraws.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DiseaseSortEntity;

import java.util.ArrayList;
import java.util.List;

public class DiseaseSortAdapter extends BaseExpandableListAdapter {

    private Context context;
    private DiseaseSortEntity entity;
    /**
     * Receives every group and child tap. It must be non-null, since it is called without a check.
     */
    private   ISectionSortClickListener mListener;//接口回调

    public DiseaseSortAdapter(Context context, DiseaseSortEntity entity, ISectionSortClickListener listener) {
        this.context = context;
        this.entity = entity;
        mListener = listener;
    }

    /**
     * Observers are dropped, so notifyDataSetChanged on this adapter reaches no list; changes to
     * the entity appear only when the list redraws itself.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return entity.content.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group and child order follow the entity's lists directly. The content list and each
        // group's section list must be non-null.
        return entity.content.get(groupPosition).secondFacultyInfo.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return entity.content.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return entity.content.get(groupPosition).secondFacultyInfo.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the raw indexes, which shift when the lists change, so hasStableIds reports
        // false.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated on every call instead of reusing convertView, so each branch
        // below only sets what differs from the layout's defaults.
        View groupView = View.inflate(context, R.layout.guahao_view_sort_title, null);
        final DiseaseSortEntity.ContentBean bean = entity.content.get(groupPosition);
        TextView listTitle = (TextView) groupView.findViewById(R.id.list_title);
        listTitle.setText(bean.firstFacultyName);
        // Group 0 never shows the arrow. Other groups show an up arrow when expanded and a down
        // arrow when collapsed.
        if (isExpanded) {
            if (groupPosition == 0) {
                //第一组按热门点击颜色不变
                groupView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
            } else {
                ((ImageView)groupView.findViewById(R.id.iv_indicator)).setImageResource(R.drawable.arrows_up);
            }
        } else {
            if (groupPosition == 0) { //第一组分组
                // A collapsed group 0 acts as a selectable item itself: white background and blue
                // title when its bean is selected, grey background and black title otherwise.
                if (bean.isSelected()) {
                    //点击了第一组分组
                    groupView.findViewById(R.id.rl_bg).setBackgroundColor(context.getResources().getColor(R.color.white));
                    listTitle.setTextColor(context.getResources().getColor(R.color.blue_title));
                    groupView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
                } else {
                    groupView.findViewById(R.id.rl_bg).setBackgroundColor(context.getResources().getColor(R.color.color_f6f6f6));
                    listTitle.setTextColor(context.getResources().getColor(R.color.black));
                    groupView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
                }
            } else {
                ((ImageView)groupView.findViewById(R.id.iv_indicator)).setImageResource(R.drawable.arrows_down);
            }
        }
        //每个分组的点击事件
        groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/adapter/DiseaseSortAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The bean is captured, but isSelected is read at tap time, so the listener gets
                // the current flag.
                mListener.onGroupClick(groupPosition,bean.isSelected());
            }
        });
        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DiseaseSortEntity.ContentBean.SecondFacultyBean bean = entity.content.get(groupPosition).secondFacultyInfo.get(childPosition);
        // Inflated fresh each time, like the group views, so both style branches set every
        // indicator they touch.
        convertView = View.inflate(context, R.layout.guahao_front_item_section_sort_child, null);
        TextView sectionName = (TextView) convertView.findViewById(R.id.tv_section_name);
        sectionName.setText(bean.name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/adapter/DiseaseSortAdapter$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The section is looked up again at tap time by its indexes, and its disease list
                // is passed together with both indexes.
                mListener.onGroupItemClick(entity.content.get(groupPosition).secondFacultyInfo.get(childPosition).diseaseList,groupPosition,childPosition);
            }
        });
        // A selected section gets a blue name between top and bottom lines. An unselected one gets
        // a black name with the single line indicator. The arrow is hidden in both cases.
        if (bean.isSelected()) {
            sectionName.setTextColor(context.getResources().getColor(R.color.blue_title));
            convertView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
            convertView.findViewById(R.id.view_line_indicator).setVisibility(View.GONE);
            convertView.findViewById(R.id.view_top_line).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.view_bottom_line).setVisibility(View.VISIBLE);
        } else {
            sectionName.setTextColor(context.getResources().getColor(R.color.black));
            convertView.findViewById(R.id.iv_indicator).setVisibility(View.GONE);
            convertView.findViewById(R.id.view_line_indicator).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.view_top_line).setVisibility(View.GONE);
            convertView.findViewById(R.id.view_bottom_line).setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // False means the list's child click callback is not used; taps reach the caller only
        // through the row's own click listener.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }
}
