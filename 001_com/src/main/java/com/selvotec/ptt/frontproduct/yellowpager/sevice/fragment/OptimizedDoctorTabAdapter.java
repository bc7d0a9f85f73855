/*
 * Renders a row of faculty tabs in a RecyclerView and tracks one selected tab by faculty id,
 * starting at "zonghe", which setData restores. onBindViewHolder colors a tab blue and shows its
 * selection view when its id matches, colors it gray otherwise, and remembers the matching
 * position. A tap on another tab moves the selection, rebinds the old and new positions, and
 * passes the new faculty id to the registered listener.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.OptimizedDoctorListEntity;

import java.util.ArrayList;
import java.util.List;

public class OptimizedDoctorTabAdapter extends RecyclerView.Adapter<OptimizedDoctorTabAdapter.OptimizedDoctorTabViewHolder> {

    private List<OptimizedDoctorListEntity.FacultyContent> facultyContents = new ArrayList<>();
    /**
     * Compared against each item's facultyId during binding; if no item carries this id, no tab is
     * drawn as selected.
     */
    private String currentFacultyId = "zonghe";
    /**
     * Updated only while binding the selected item, so it points at the tab last bound as
     * selected; a click repaints this position to clear the old highlight.
     */
    private int lastSelectItemPosition = 0;

    public void setData(List<OptimizedDoctorListEntity.FacultyContent> facultyContents) {
        this.facultyContents = facultyContents;
        currentFacultyId = "zonghe";
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the facultyId of a newly selected tab; it is not called when the selected tab is
     * tapped again.
     */
    interface OnItemClickListener{
        void itemClick(String facultyId);
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public OptimizedDoctorTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_optimized_doctor_tab, parent, false);
        return new OptimizedDoctorTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptimizedDoctorTabViewHolder holder, final int position) {
        final OptimizedDoctorListEntity.FacultyContent facultyContent = facultyContents.get(position);
        holder.tvTab.setText(facultyContent.name);

        if(currentFacultyId.equals(facultyContent.facultyId)){
            holder.tvTab.setTextColor(Color.parseColor("#46a0f0"));
            holder.viewSelected.setVisibility(View.VISIBLE);
            lastSelectItemPosition = position;
        }else{
            holder.tvTab.setTextColor(Color.parseColor("#646464"));
            holder.viewSelected.setVisibility(View.GONE);
        }
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/OptimizedDoctorTabAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Tapping the already selected tab does nothing. For example, with tab 0 selected,
                // tapping tab 3 stores tab 3's id, queues rebinds of positions 0 and 3, and calls
                // the listener. The later rebind of position 3 then sets lastSelectItemPosition to
                // 3.
                if(!currentFacultyId.equals(facultyContent.facultyId)){
                    currentFacultyId = facultyContent.facultyId;
                    notifyItemChanged(lastSelectItemPosition);
                    notifyItemChanged(position);
                    if(onItemClickListener != null){
                        onItemClickListener.itemClick(currentFacultyId);
                    }
                }

            }
        });
        // Only the first tab shows the leading spacer view.
        if(position == 0){
            holder.viewFirstSpace.setVisibility(View.VISIBLE);
        }else{
            holder.viewFirstSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return facultyContents.size();
    }

    class OptimizedDoctorTabViewHolder extends RecyclerView.ViewHolder {
        TextView tvTab;
        View viewSelected;
        LinearLayout llContainer;
        View viewFirstSpace;
        LinearLayout llContent;

        public OptimizedDoctorTabViewHolder(View itemView) {
            super(itemView);
            tvTab = (TextView) itemView.findViewById(R.id.tv_tab);
            viewSelected = itemView.findViewById(R.id.view_selected);
            llContainer = (LinearLayout) itemView.findViewById(R.id.ll_container);
            viewFirstSpace = itemView.findViewById(R.id.view_first_space);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }
}
