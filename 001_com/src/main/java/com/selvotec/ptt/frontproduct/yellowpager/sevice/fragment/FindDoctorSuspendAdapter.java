/*
 * Shows home-page doctor-service entries as title-only items in a RecyclerView; tapping one logs
 * the click and routes to the entry's routeUrl. setData swaps in the caller's list by reference
 * and refreshes the view.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageEntityV3;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorSuspendAdapter extends RecyclerView.Adapter<FindDoctorSuspendAdapter.FindDoctorSuspendViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy; it must not be null, since getItemCount
     * reads its size.
     */
    private ArrayList<HomePageEntityV3.FindDoctor> findDoctorList = new ArrayList<>();
    private Activity activity;

    public FindDoctorSuspendAdapter(Activity activity) {

        this.activity = activity;
    }

    public void setData(ArrayList<HomePageEntityV3.FindDoctor> dataList) {

        this.findDoctorList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public FindDoctorSuspendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.homepage_finddoctor_suspend, parent, false);
        return new FindDoctorSuspendAdapter.FindDoctorSuspendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FindDoctorSuspendViewHolder holder, int position) {
        // The position always comes from the range given by getItemCount, so no bounds check is
        // made.
        final HomePageEntityV3.FindDoctor findDoctor = findDoctorList.get(position);
        holder.tvContent.setText(findDoctor.title);
        // A new listener is set on every bind, replacing the old one, so a recycled holder routes
        // to the entry it currently shows.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/FindDoctorSuspendAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Taps that ClickUtils reports as too fast are dropped before the "new_homepage"
                // event is logged and the route runs.
                if (!ClickUtils.isFastClick() && findDoctor != null) {
                    UmengUtil.umengClick(activity, "new_homepage", "click", findDoctor.title);
                    Router.go(activity, null, findDoctor.routeUrl, -1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return findDoctorList.size();
    }

    /**
     * Caches the title view and the clickable container of one item layout.
     */
    class FindDoctorSuspendViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        LinearLayout llContainer;

        public FindDoctorSuspendViewHolder(View itemView) {
            super(itemView);
            this.tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            this.llContainer = (LinearLayout) itemView.findViewById(R.id.ll_find_doctor);
        }
    }


}
