/*
 * Shows a list of service entries in a RecyclerView, each row with an icon, a name and an optional
 * red badge. setData replaces the list and redraws every row. onBindViewHolder picks a fallback
 * icon drawable from the entry's pointTag and sets the name. It then installs a click handler that
 * forwards the entry to the registered OnItemClickListener, and sets up the badge from
 * redPointNum. ButterKnife fills each holder's view fields when the holder is created.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.entity.UserInfoServiceEntity;

import java.util.ArrayList;
import java.util.List;

public class UserInfoServiceAdapter extends RecyclerView.Adapter<UserInfoServiceAdapter.UserInfoServiceViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<UserInfoServiceEntity.PointInfo> pointInfos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list itself, not a copy, then redraws all rows. Passing null makes
     * getItemCount throw.
     */
    public void setData(List<UserInfoServiceEntity.PointInfo> pointInfos) {
        this.pointInfos = pointInfos;
        notifyDataSetChanged();
    }

    @Override
    public UserInfoServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userinfo_service_item, parent, false);
        return new UserInfoServiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserInfoServiceViewHolder holder, int position) {
        final UserInfoServiceEntity.PointInfo pointInfo = pointInfos.get(position);
        // A switch on a String throws NullPointerException if pointTag is null. An unknown tag
        // calls no load and clears the icon left by a previously bound item.
        switch (pointInfo.pointTag) {
            // Each known tag loads pointInfo.icon into the row icon and passes that tag's own
            // drawable resource as the third argument.
            case "patientManagement":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.icon_patient_managent);
                break;
            case "recipe":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.for_me_recipe);
                break;
            case "recover_missions":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.pre_recover_missions);
                break;
            case "cata_register":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.pre_icon_meet_after);
                break;
            case "myCollections":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.icon_my_collection);
                break;
            case "mySubscribedDoctor":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.icon_subscribe_doctor);
                break;
            case "myWarmHeart":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.icon_warmheart);
                break;
            case "useDrug":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.for_me_user_drug);
                break;
            case "diseaseDiary":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.for_me_disease_diary);
                break;
            case "bloodPressure":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.icon_bloodpressure);
                break;
            case "DentalInstitutionsEnter":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.icon_teeth_intro);
                break;
            case "imDoctor":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.icon_doctor_download);
                break;
            case "community":
                HelperFactory.getInstance().getImaghelper().load(pointInfo.icon, holder.ivIcon, R.drawable.icon_community);
                break;
            default:
                holder.ivIcon.setImageDrawable(null);
                break;
        }
        holder.tvText.setText(pointInfo.pointName);
        // A new listener is set on every bind, so a recycled row reports the entry it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click and the clicked view to MobileDispatcher before the item
                // callback runs.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/home/adapter/UserInfoServiceAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (pointInfo != null) {
                    // onItemClickListener starts null, so setOnItemClickListener must be called
                    // before any row is clicked.
                    onItemClickListener.onItemClick(pointInfo);
                }
            }
        });
        // Badge rules by count. 0 hides both badges. 1 shows the dot image, except for
        // recover_missions, which shows the text "1". 2 to 99 show the number, so 42 shows "42".
        // Above 99 shows "N". Negative values fall to the last branch and hide both.
        int redPointNum = Str.toInt(pointInfo.redPointNum);
        // Every branch sets both badge views explicitly, because a recycled row would otherwise
        // keep the previous entry's visibility.
        if (redPointNum == 0) {
            holder.tvRedPoint.setVisibility(View.GONE);
            holder.ivRedPoint.setVisibility(View.GONE);
        } else if (redPointNum == 1) {
            if ("recover_missions".equals(pointInfo.pointTag)) {
                holder.ivRedPoint.setVisibility(View.GONE);
                holder.tvRedPoint.setVisibility(View.VISIBLE);
                holder.tvRedPoint.setText("" + redPointNum);
            } else {
                holder.tvRedPoint.setVisibility(View.GONE);
                holder.ivRedPoint.setVisibility(View.VISIBLE);
            }
        } else if (redPointNum > 1 && redPointNum <= 99) {
            holder.ivRedPoint.setVisibility(View.GONE);
            holder.tvRedPoint.setVisibility(View.VISIBLE);
            holder.tvRedPoint.setText("" + redPointNum);
        } else if (redPointNum > 99) {
            holder.ivRedPoint.setVisibility(View.GONE);
            holder.tvRedPoint.setVisibility(View.VISIBLE);
            holder.tvRedPoint.setText("N");
        } else {
            holder.tvRedPoint.setVisibility(View.GONE);
            holder.ivRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return pointInfos.size();
    }

    /**
     * ButterKnife.inject assigns the four view fields in the constructor. Each id must exist in
     * userinfo_service_item, or the required-view lookup fails.
     */
    class UserInfoServiceViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_text)
        TextView tvText;
        @InjectView(R.id.iv_red_point)
        ImageView ivRedPoint;
        @InjectView(R.id.tv_red_point)
        TextView tvRedPoint;

        public UserInfoServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the PointInfo of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(UserInfoServiceEntity.PointInfo pointInfo);
    }
}
