/*
 * Shows feature service cards in a RecyclerView, styles each card from one FeatureService entry,
 * and opens that entry's route on tap. setData replaces the whole list and refreshes the rows.
 * onCreateViewHolder inflates a card, and the holder's constructor binds its views.
 * onBindViewHolder fills in text, colors, the optional button, the icon, flags and the background,
 * then attaches a click listener. Colors arrive as strings and fall back to fixed hex values when
 * parsing fails. The activity given to the constructor supplies resources, density conversion,
 * analytics and routing.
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
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageEntityV3;

import java.util.ArrayList;
import java.util.List;

public class SpecialServiceAdapter extends RecyclerView.Adapter<SpecialServiceAdapter.SpecialServiceViewHolder> {

    private Activity activity;
    /**
     * Starts as an empty list so getItemCount returns 0 before setData. setData stores the
     * caller's list reference itself, not a copy.
     */
    private List<HomePageEntityV3.FeatureService> featureServices = new ArrayList<>();

    public SpecialServiceAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * No per-item change information is kept, so every row is rebound.
     */
    public void setData(List<HomePageEntityV3.FeatureService> featureServices){
        this.featureServices = featureServices;
        notifyDataSetChanged();
    }

    @Override
    public SpecialServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_special_service_item, parent, false);
        return new SpecialServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SpecialServiceViewHolder holder, int position) {
        final HomePageEntityV3.FeatureService service = featureServices.get(position);
        holder.tvTitle.setText(service.title);
        // Catching Exception covers both a malformed color string and a missing one. Either way
        // the title falls back to the fixed color.
        try {
            holder.tvTitle.setTextColor(Color.parseColor(service.titleColor));
        } catch (Exception e) {
            holder.tvTitle.setTextColor(Color.parseColor("#54668a"));
        }

        // A null or empty desc hides the description line. Otherwise the text is shown with its
        // own color, which has its own fallback.
        if (TextUtils.isEmpty(service.desc)){
            holder.tvDesp.setVisibility(View.GONE);
        }else {
            // Visibility is set in both branches because a recycled holder still carries the
            // previous row's state.
            holder.tvDesp.setVisibility(View.VISIBLE);
            holder.tvDesp.setText(service.desc);
            try {
                holder.tvDesp.setTextColor(Color.parseColor(service.descColor));
            } catch (Exception e) {
                holder.tvDesp.setTextColor(Color.parseColor("#91959f"));
            }
        }

        if (service.buttonInfo == null){
            holder.tvBtn.setVisibility(View.GONE);
        }else {
            holder.tvBtn.setVisibility(View.VISIBLE);
            // mutate() gives this button its own drawable, so changing its color does not recolor
            // other rows that share the same background resource. The cast requires the layout's
            // background to be a GradientDrawable.
            GradientDrawable btnBgDrawable = (GradientDrawable) holder.tvBtn.getBackground().mutate();
            try {
                btnBgDrawable.setColor(Color.parseColor(service.buttonInfo.color));
            } catch (Exception e) {
                btnBgDrawable.setColor(Color.parseColor("#ff8c28"));
            }
            holder.tvBtn.setText(service.buttonInfo.buttonContent);
            // Only the exact string "1" adds the trailing arrow. Any other value, including null,
            // clears the compound drawables so a recycled row drops an old arrow.
            if ("1".equals(service.buttonInfo.isDisplayHead)){
                Drawable redDrawable = activity.getResources().getDrawable(R.drawable.home_page_btn_arrow);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set here
                // to its intrinsic size first.
                redDrawable.setBounds(0,0, redDrawable.getIntrinsicWidth(), redDrawable.getIntrinsicHeight());
                holder.tvBtn.setCompoundDrawables(null, null, redDrawable, null);
                holder.tvBtn.setCompoundDrawablePadding(DensityUtils.dp2px(activity, 2.0f));
            }else {
                holder.tvBtn.setCompoundDrawables(null, null, null, null);
            }
        }

        HelperFactory.getInstance().getImaghelper().load(service.iconImg, holder.ivIcon, R.drawable.shape_tran);
        // The red dot appears only when redPoint is exactly "1". A null, empty or other value
        // hides it.
        if (!TextUtils.isEmpty(service.redPoint) && "1".equals(service.redPoint)){
            holder.ivRedPoint.setVisibility(View.VISIBLE);
        }else {
            holder.ivRedPoint.setVisibility(View.GONE);
        }

        // Only the first appointContent entry is shown. A null or empty list hides the flag.
        if (service.appointContent!=null&&service.appointContent.size()>0){
            holder.tvFeatureFlag.setVisibility(View.VISIBLE);
            holder.tvFeatureFlag.setText(service.appointContent.get(0));
        }else {
            holder.tvFeatureFlag.setVisibility(View.GONE);
        }

        // This is mutated for the same reason as the button background, so each card keeps its own
        // fill. An unparsable bgColor falls back to a light blue.
        GradientDrawable bg = (GradientDrawable) holder.rlContainer.getBackground().mutate();
        try {
            bg.setColor(Color.parseColor(service.bgColor));
        } catch (Exception e) {
            bg.setColor(Color.parseColor("#eaf0fc"));
        }

        // The medical report badge appears only for the serviceType value "tijianjiedu".
        if("tijianjiedu".equals(service.serviceType)){
            holder.ivMedicalReport.setVisibility(View.VISIBLE);
        } else {
            holder.ivMedicalReport.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one a recycled holder had. It
        // captures this row's service and holder.
        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/SpecialServiceAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // When isFastClick reports a fast click, the tap is ignored entirely: no analytics
                // event and no navigation.
                if (!ClickUtils.isFastClick()){
                    UmengUtil.umengClick(activity, "new_homepage", "click", service.title);
                    if (service != null){
                        Router.go(activity, null, service.routeUrl, 257);
                        //点击之后，小红点隐藏
                        if ((holder.ivRedPoint.getVisibility()) == View.VISIBLE) {
                            // Only the view changes here; service.redPoint is left untouched. The
                            // next bind of this row shows the dot again if the data still says
                            // "1".
                            holder.ivRedPoint.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return featureServices.size();
    }

   /**
    * Field access is package-level, which lets the injector class in this package assign the views
    * directly.
    */
   class SpecialServiceViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_desp)
        TextView tvDesp;
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.iv_red_point)
        ImageView ivRedPoint;
        @InjectView(R.id.rl_container)
        RelativeLayout rlContainer;
        @InjectView(R.id.tv_feature_flag)
        TextView tvFeatureFlag;
        @InjectView(R.id.tv_btn)
        TextView tvBtn;
        @InjectView(R.id.iv_medical_report)
        ImageView ivMedicalReport;

        public SpecialServiceViewHolder(View itemView) {
            super(itemView);
            // This fills every @InjectView field from itemView, and it must finish before
            // onBindViewHolder reads them.
            ButterKnife.inject(this, itemView);
        }
    }
}
