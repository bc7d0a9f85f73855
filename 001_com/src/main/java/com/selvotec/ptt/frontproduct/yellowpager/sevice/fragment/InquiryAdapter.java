/*
 * Feeds a RecyclerView with inquiry service entries. setData swaps in a new list and triggers a
 * full rebind, and onCreateViewHolder inflates one item layout whose views the holder binds
 * through Butter Knife. onBindViewHolder fills in the title, an optional description, a colored
 * action button, the first appointment tag and a red dot from the entry at that position. Tapping
 * a row reports the click, ignores rapid repeats, logs an event named after the entry title, opens
 * either a clinic faculty screen or the entry's route, and hides that row's red dot.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.router.Router;
import com.selvotec.menzhen.MenzhenFacultyActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageEntityV3;

import java.util.ArrayList;
import java.util.List;

public class InquiryAdapter extends RecyclerView.Adapter<InquiryAdapter.InquiryViewHolder> {

    private ArrayList<HomePageEntityV3.CaseService> caseServices = new ArrayList<>();
    private Activity activity;

    public InquiryAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is kept by reference and must not be null, because getItemCount calls size on it.
     */
    public void setData(ArrayList<HomePageEntityV3.CaseService> caseServices) {
        this.caseServices = caseServices;
        notifyDataSetChanged();
    }

    @Override
    public InquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_inquiry_item, parent, false);
        return new InquiryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InquiryViewHolder holder, int position) {
        final HomePageEntityV3.CaseService caseService = caseServices.get(position);
        holder.tvWenzhenTitle.setText(caseService.title);
        // Each block below sets visibility in both branches, because holders are recycled and
        // would otherwise keep the previous entry's state.
        if(TextUtils.isEmpty(caseService.desc)){
            holder.tvWenzhenContent.setVisibility(View.GONE);
        }else{
            holder.tvWenzhenContent.setVisibility(View.VISIBLE);
            holder.tvWenzhenContent.setText(caseService.desc);
        }
        if(caseService.buttonInfo == null){
            holder.tvWenzhenBtn.setVisibility(View.GONE);
        }else{
            holder.tvWenzhenBtn.setVisibility(View.VISIBLE);
            // The background must be a GradientDrawable or the cast throws. mutate gives this view
            // its own drawable state, so recoloring one button does not recolor others built from
            // the same resource.
            GradientDrawable drawable = (GradientDrawable) holder.tvWenzhenBtn.getBackground().mutate();
            // A null or unparseable color string makes parseColor throw, and the fixed fallback
            // color is used instead. For example, "#3c8cf0" is applied as given, while "abc" falls
            // back.
            try {
                drawable.setColor(Color.parseColor(caseService.buttonInfo.color));
            } catch (Exception e) {
                drawable.setColor(Color.parseColor("#ff8c28"));
            }
            holder.tvWenzhenBtn.setText(caseService.buttonInfo.buttonContent);

            if("1".equals(caseService.buttonInfo.isDisplayHead)){
                Drawable right = activity.getResources().getDrawable(R.drawable.home_page_btn_arrow);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its intrinsic size.
                right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
                holder.tvWenzhenBtn.setCompoundDrawables(null,null,right,null);
                holder.tvWenzhenBtn.setCompoundDrawablePadding(DensityUtils.dp2px(activity,2));
            }else{
                // Clearing is needed so that a recycled button does not keep the arrow from an
                // earlier entry.
                holder.tvWenzhenBtn.setCompoundDrawables(null,null,null,null);
            }

        }

        if(caseService.appointContent != null && caseService.appointContent.size() > 0){
            holder.tvWenzhenFlag.setVisibility(View.VISIBLE);
            // Only the first appointment text is shown, even when the list holds several.
            holder.tvWenzhenFlag.setText(caseService.appointContent.get(0));
        }else{
            holder.tvWenzhenFlag.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(caseService.redPoint) && "1".equals(caseService.redPoint)){
            holder.ivRedPoint.setVisibility(View.VISIBLE);
        }else{
            holder.ivRedPoint.setVisibility(View.GONE);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Passes the clicked view, together with the listener's class and method
                // signature, to MobileDispatcher before any other handling.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/InquiryAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Returns early on a click that ClickUtils judges too soon after the previous one,
                // so navigation and the event are not repeated.
                if(ClickUtils.isFastClick()){
                    return;
                }
                UmengUtil.umengClick(activity, "new_homepage", "click", caseService.title);
                if(caseService != null){
                  // An entry whose serviceType is "todayMenzhen" opens MenzhenFacultyActivity; any
                  // other type goes to its routeUrl through Router with code 257.
                  if("todayMenzhen".equals(caseService.serviceType)){
                      MenzhenFacultyActivity.startActivity(activity);
                  }else{
                      Router.go(activity,null,caseService.routeUrl, 257);
                  }
                    // Only this view's dot is hidden. The entry's redPoint field is unchanged, so
                    // a later rebind of this position shows the dot again.
                    if(holder.ivRedPoint.getVisibility() == View.VISIBLE){
                        holder.ivRedPoint.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return caseServices.size();
    }

    class InquiryViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_wenzhen_title)
        TextView tvWenzhenTitle;
        @InjectView(R.id.tv_wenzhen_content)
        TextView tvWenzhenContent;
        @InjectView(R.id.tv_wenzhen_flag)
        TextView tvWenzhenFlag;
        @InjectView(R.id.rl_item)
        RelativeLayout rlItem;
        @InjectView(R.id.tv_wenzhen_btn)
        TextView tvWenzhenBtn;
        @InjectView(R.id.iv_red_point)
        ImageView ivRedPoint;

        public InquiryViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields by resource id, so a layout missing one of them fails
            // here, when the holder is created.
            ButterKnife.inject(this, itemView);
        }
    }
}
