/*
 * Lists a hospital's top-level departments, each row showing an icon, name, doctor count and a
 * grid of up to eight sub-departments. addContent appends departments and refreshes the list;
 * getView recycles rows through a tagged ViewHolder, and dealContent binds a row and builds a
 * fresh inner adapter for its grid. A grid cell click opens the department detail screen, while
 * the eighth cell becomes a "more" cell that opens HospitalSectionActivity for the whole
 * department when there are more sub-departments than fit. hospitalName and hospitalId are fixed
 * at construction and passed to that activity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalSectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalMessageNewEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;

import java.util.ArrayList;
import java.util.List;

public class HospitalSectionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter and only ever grown by addContent.
     */
    private ArrayList<HospitalMessageNewEntity.FacultList> facultLists = new ArrayList<>();
    private String hospitalName;
    private String hospitalId;

    /**
     * hospitalName and hospitalId are passed unchanged to HospitalSectionActivity from the "more"
     * cell.
     */
    public HospitalSectionAdapter(Context context, String hospitalName, String hospitalId) {
        this.context = context;
        this.hospitalName = hospitalName;
        this.hospitalId = hospitalId;
    }

    /**
     * Appends rather than replaces, then notifies so the list redraws with the new rows.
     */
    public void addContent(List<HospitalMessageNewEntity.FacultList> content) {
        facultLists.addAll(content);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return facultLists.size();
    }

    @Override
    public HospitalMessageNewEntity.FacultList getItem(int position) {
        // Returns null only when the list is empty; an out-of-range position on a non-empty list
        // still throws.
        return facultLists.isEmpty() ? null : facultLists.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and reused; the ViewHolder stored as the tag spares repeated view
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_item_hospital_home_section, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        dealContent(viewHolder, position);


        return convertView;
    }

    private void dealContent(ViewHolder viewHolder, int position) {
        // Loads the department icon, showing shape_hispital_home_default_icon as the fallback
        // image.
        HelperFactory.getInstance().getImaghelper().forceOrderLoad(facultLists.get(position).getIcon(),
                viewHolder.getSectionIcon(), R.drawable.shape_hispital_home_default_icon);
        // A doctor count of 12 shows as "(12位)".
        viewHolder.getDoctorCount().setText("(" + facultLists.get(position).getDoctorCnt() + "位)");
        viewHolder.getSectionTitle().setText(facultLists.get(position).getParentFacultyName());
        // Captured as finals so the inner adapter and its click listeners read this department's
        // data even after the row is reused; a null sub-department list would throw in the inner
        // getCount.
        final List<HospitalMessageNewEntity.SubFacultyList> subFacultyLists = facultLists.get(position).getSubFacultyList();
        final String parentName = facultLists.get(position).getParentFacultyName();
        // A new grid adapter is set on each bind, so a recycled row never shows the previous
        // department's cells.
        viewHolder.getGridView().setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Caps the grid at eight cells: 5 sub-departments give 5 cells, 12 give 8.
                return subFacultyLists.size() <= 8 ? subFacultyLists.size() : 8;
            }

            @Override
            public Object getItem(int position) {
                return subFacultyLists.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view;
                // Position 7 becomes the "more" cell only when there are not exactly eight
                // sub-departments; since position 7 exists only when there are at least eight,
                // this means more than eight, e.g. 12 give seven named cells plus "more".
                if (position == 7 && subFacultyLists.size() != 8) {
                    view = View.inflate(context, R.layout.ptt_item_hospital_home_section_more, null);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            // Reports the click and its view to MobileDispatcher before the click
                            // is handled.
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/hospital/adapter/HospitalSectionAdapter$1$1",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            // Records the Umeng event for opening the department list.
                            UmengUtil.umengClick(context, "UMengEventHospitalYellowPage_ToDepartmentlist");
                            //当一级科室是“其他”时
                            if (parentName.equals("其他")) {
                                // Here the first sub-department's big hospital faculty name is
                                // sent instead of parentName; get(0) is safe because this cell
                                // only appears with more than eight sub-departments.
                                HospitalSectionActivity.startActivity(context, hospitalName, hospitalId, subFacultyLists.get(0).getBigHospitalFacultyName());
                            } else {
                                HospitalSectionActivity.startActivity(context, hospitalName, hospitalId, parentName);
                            }
                        }
                    });

                } else {
                    view = View.inflate(context, R.layout.ptt_item_hospital_home_section_normal, null);
                    TextView sectionText = (TextView) view.findViewById(com.fenratia.zhumu.R.id.content);
                    // The inner position shadows the outer one, so this reads the sub-department
                    // for this grid cell.
                    sectionText.setText(subFacultyLists.get(position).getName());
                    View bottomLine = view.findViewById(R.id.bottom_line);
                    // Cells 4 through 7, the last four of at most eight, hide their bottom
                    // divider.
                    if (position >= 4 && position <= 7) {
                        bottomLine.setVisibility(View.GONE);
                    }
                    // With four or fewer cells every divider is hidden; with 6 cells, cells 0 to 3
                    // keep theirs and 4 and 5 hide them.
                    if (getCount() <= 4) {
                        bottomLine.setVisibility(View.GONE);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/hospital/adapter/HospitalSectionAdapter$1$2",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            UmengUtil.umengClick(context, "UMengEventHospitalYellowPage_ToDepartDetail");
                            // Opens the detail screen with this cell's name and
                            // getHospitalFactoryId.
                            SectionDetailNewNewActivity.startSectionDetailActivity(context, subFacultyLists.get(position).getName(), subFacultyLists.get(position).getHospitalFactoryId());
                        }
                    });
                }
                return view;
            }
        });


    }

    /**
     * Caches the four views of a department row; ButterKnife fills them in the constructor.
     */
    public static class ViewHolder {
        @InjectView(R.id.section_title)
        TextView sectionTitle;
        @InjectView(R.id.section_doctor_count)
        TextView doctorCount;
        @InjectView(R.id.section_grid_view)
        GridView gridView;
        @InjectView(R.id.section_icon)
        ImageView sectionIcon;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public TextView getDoctorCount() {
            return doctorCount;
        }

        public GridView getGridView() {
            return gridView;
        }

        public TextView getSectionTitle() {
            return sectionTitle;
        }

        public ImageView getSectionIcon() {
            return sectionIcon;
        }
    }
}
