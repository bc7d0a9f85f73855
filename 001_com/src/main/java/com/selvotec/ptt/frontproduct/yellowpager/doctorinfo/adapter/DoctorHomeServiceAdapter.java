/*
 * Supplies the doctor page's service buttons, one row per service entry. getView recycles rows
 * with a tagged ViewHolder, and bindData sets the button label. bindData tints the label's
 * background with the entry's own colour when status is "1". It also shows or hides a bubble image
 * depending on whether the entry has one.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorPrimaryInfoEntity;

import java.util.ArrayList;

/**
 * 医生专属主页 底部功能模块
 */
public class DoctorHomeServiceAdapter extends BaseAdapter {
    private ArrayList<DoctorPrimaryInfoEntity.ServiceEntity> list;
    private Context mContext;

    public DoctorHomeServiceAdapter(Context context, ArrayList<DoctorPrimaryInfoEntity.ServiceEntity> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        Object ret = null;
        if (list != null) {
            ret = list.get(i);
        }
        return ret;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so these ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View childView;
        if (convertView != null) {
            childView = convertView;
        } else {
            childView = LayoutInflater.from(mContext).inflate(R.layout.ptt_doctor_home_service_item, viewGroup, false);
        }
        ViewHolder viewHolder = (ViewHolder) childView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.serviceName = (TextView) childView.findViewById(R.id.tv_service_name);
            viewHolder.serviceBubble = (ImageView) childView.findViewById(R.id.iv_service_bubble);
            childView.setTag(viewHolder);
        }
        // A null entry skips binding, so a recycled row keeps its previous label and bubble.
        DoctorPrimaryInfoEntity.ServiceEntity serviceEntity = list.get(i);
        if (serviceEntity != null) {
            bindData(serviceEntity, viewHolder);
        }

        return childView;
    }

    public static class ViewHolder {
        TextView serviceName;
        ImageView serviceBubble;
    }


    public void bindData(DoctorPrimaryInfoEntity.ServiceEntity serviceEntity, ViewHolder viewHolder) {
        viewHolder.serviceName.setText(serviceEntity.buttonName);
        // The grey default is kept when status is not "1", and also when the entry's colour fails
        // to parse.
        int backgroundColor = Color.parseColor("#dcdcdc");
        try {//服务按钮不可用则保持原色dcdcdc
            if ("1".equals(serviceEntity.status)) {
                // buttonColor is expected as hex digits without the "#"; for example, "ff7973"
                // becomes "#ff7973". An unparseable value throws IllegalArgumentException, which
                // the catch below logs while the default grey is kept.
                backgroundColor = Color.parseColor("#" + serviceEntity.buttonColor);
            }
        } catch (IllegalArgumentException e) {
            UtilLog.e("hzc", "服务按钮颜色转换异常：" + serviceEntity);
        }
        // The layout background must be a GradientDrawable for this cast. mutate gives this view
        // its own drawable state, so setting the colour does not tint other buttons that share the
        // same background resource.
        GradientDrawable drawable = (GradientDrawable) viewHolder.serviceName.getBackground().mutate();
        drawable.setColor(backgroundColor);
        viewHolder.serviceName.setBackgroundDrawable(drawable);
        if (!TextUtils.isEmpty(serviceEntity.attachImg)) {
            UtilLog.d("hzc", "bubble " + serviceEntity.attachImg);
            // Loads the bubble with sizes of 86 and 19 dp converted to pixels, and with
            // R.drawable.color_clear as the fallback drawable.
            HelperFactory.getInstance().getImaghelper().load(
                    serviceEntity.attachImg, viewHolder.serviceBubble,
                    DensityUtils.dp2px(mContext, 86), DensityUtils.dp2px(mContext, 19),
                    R.drawable.color_clear);
            viewHolder.serviceBubble.setVisibility(View.VISIBLE);
        } else {
            // Hidden when there is no image, so a recycled row does not keep the previous entry's
            // bubble.
            viewHolder.serviceBubble.setVisibility(View.GONE);
        }
    }

}
