/*
 * Shows home-page doctor-service entries in a RecyclerView, each as a title, an optional
 * description and an icon, and sends a tapped entry to its route URL. setData copies the given
 * entries into a list the adapter owns and refreshes the view. onBindViewHolder passes each entry
 * to its holder. The holder keeps the bound entry so onClick can log it and route with it. Icons
 * fall back to a local drawable picked from the title: it is shown directly when there is no image
 * URL, and otherwise passed to the image helper along with the URL.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageEntityV3;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorAndRegistationAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and never replaced: setData copies element references into it, so later
     * changes to the caller's list do not show until setData runs again.
     */
    private final ArrayList<HomePageEntityV3.FindDoctor> findDoctorList = new ArrayList<>();
    private Activity activity;

    public FindDoctorAndRegistationAdapter(Activity activity) {

        this.activity = activity;
    }

    /**
     * dataList must not be null, since ArrayList.addAll throws NullPointerException on a null
     * collection.
     */
    public void setData(ArrayList<HomePageEntityV3.FindDoctor> dataList) {
        findDoctorList.clear();
        findDoctorList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_find_doctor_and_registation_item,
                parent, false);
        return new FindDoctorAndRegistationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binds only positions that have an entry; any other holder is left as it is.
        if (position < findDoctorList.size()) {
            FindDoctorAndRegistationViewHolder holder = (FindDoctorAndRegistationViewHolder) viewHolder;
            HomePageEntityV3.FindDoctor findDoctor = findDoctorList.get(position);
            holder.bindData(findDoctor);
        }
    }

    @Override
    public int getItemCount() {
        return findDoctorList == null ? 0 : findDoctorList.size();
    }

    class FindDoctorAndRegistationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle;
        private TextView tvDesc;
        private ImageView ivIcon;

        private HomePageEntityV3.FindDoctor findDoctor;

        FindDoctorAndRegistationViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_find_doctor);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_find_doctor);
            itemView.setOnClickListener(this);
        }

        /**
         * The icon starts as the registration drawable and is replaced only when the title is
         * non-empty and matches one of the known titles.
         */
        void bindData(HomePageEntityV3.FindDoctor findDoctor) {
            this.findDoctor = findDoctor;
            int defaultResourceId = R.drawable.icon_homepage_registration;
            if(!TextUtils.isEmpty(findDoctor.title)){
                defaultResourceId = getDefaultResourceId(findDoctor.title);
                tvTitle.setText(TextUtils.isEmpty(findDoctor.title) ? "" : findDoctor.title);
            }
            // A recycled row can have its description hidden, so both visibility states are set
            // explicitly.
            if(!TextUtils.isEmpty(findDoctor.desc)){
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(findDoctor.desc);
            }else {
                tvDesc.setVisibility(View.GONE);
            }
            // The default drawable goes to the image helper together with the URL, so both paths
            // use the same title-based icon.
            if (TextUtils.isEmpty(findDoctor.imageUrl)) {
                // 设置默认图
                ivIcon.setImageResource(defaultResourceId);
            } else {
                // 设置图片
                HelperFactory.getInstance().getImaghelper().load(findDoctor.imageUrl, ivIcon, defaultResourceId);
            }
        }

        /**
         * Maps a title to its default icon, for example "找医生" to the find-doctor drawable; "去挂号"
         * and any title that matches no case keep the registration drawable.
         */
        private int getDefaultResourceId(String title){
            int defaultResourceId = R.drawable.icon_homepage_registration;
            if(!TextUtils.isEmpty(title)){
                switch (title){
                    case "找医生":
                        defaultResourceId = R.drawable.icon_homepage_find_doctor;
                        break;
                    case "好医美":
                        defaultResourceId = R.drawable.icon_homepage_beauty;
                        break;
                    case "去挂号":
                        break;
                    case "去开药":
                        defaultResourceId = R.drawable.icon_homepage_drug;
                        break;
                }
            }
            return defaultResourceId;
        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Reports the click and its view to the monitoring dispatcher before any handling,
            // including taps that are later dropped as fast clicks.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/FindDoctorAndRegistationAdapter$FindDoctorAndRegistationViewHolder",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Repeated taps that ClickUtils reports as too fast are ignored; a holder that has not
            // been bound yet has no entry and does nothing.
            if (!ClickUtils.isFastClick()) {
                if(findDoctor == null){
                    return;
                }
                // Logs a "new_homepage" click labelled with the entry title, then routes with the
                // entry's routeUrl.
                UmengUtil.umengClick(activity, "new_homepage", "click", findDoctor.title);
                Router.go(activity, null, findDoctor.routeUrl, -1);
            }
        }
    }
}
