/*
 * Fills a right-aligned row with a message's time, sender head image and sender name.
 * onViewCreated injects the views, and onDataBind then fills them from the entity. The scheme's
 * type picks the doctor or patient placeholder. When a scheme exists, tapping the head routes its
 * type and params. Without a scheme, the head is also made non-clickable. When userInfo is null,
 * only the time is updated.
 */
package com.selvotec.android.flow.templet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;

import java.util.ArrayList;
import java.util.List;

public class PriImageRightItem extends BaseItem {
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;

    @Override
    protected int getLayoutId() {
        // Names the layout that the injector searches for the three ids.
        return R.layout.newflow_item_pri_image_right;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(final Object object, final int position) {

        // A bound object that is not a TempletEntity makes this cast throw.
        final TempletEntity templetEntity = (TempletEntity) object;
        // A null or empty formatTime hides the time label.
        if (TextUtils.isEmpty(templetEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(templetEntity.formatTime);
        }
        TempletEntity.UserInfo userInfo = templetEntity.userInfo;
        if (userInfo != null) {
            final TempletSchemeEntity scheme = userInfo.scheme;
            // With a URL, the image passes through httpsToHttp and loads with the doctor
            // placeholder for type "doctor", otherwise the patient one.
            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {
                    if ("doctor".equals(scheme.type)) {
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.icon_default_doctor_head);
                    } else {
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                    }
                } else {
                    HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                }
            } else {
                // With no URL, the same doctor-or-patient choice is set as a resource.
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
            }
            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }
            // A scheme gives the head a click handler; otherwise the handler is cleared, so a
            // reused row drops the earlier one.
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // The view and listener descriptor go to MobileDispatcher before routing.
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/PriImageRightItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            } else {
                ivHead.setOnClickListener(null);
                // View.setOnClickListener marks the view clickable even when given null, so
                // clickability is switched off explicitly here. A later bind that has a scheme
                // makes it clickable again through setOnClickListener.
                ivHead.setClickable(false);
            }
        }
    }
}
