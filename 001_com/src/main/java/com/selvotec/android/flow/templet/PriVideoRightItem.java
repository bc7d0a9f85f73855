/*
 * Binds one TempletEntity into the newflow_item_pri_video_right row: time line, user head image
 * and name, and a head click routed through the entry's scheme. onDataBind reads fields that
 * onViewCreated injects, so the view must be created first.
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

/**
 * 轮循流程--点到点医生私有接口--发送的视频消息Item
 */
public class PriVideoRightItem extends BaseItem {
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_pri_video_right;
    }

    @Override
    protected void onViewCreated(View view) {
        // Fills tvTime, ivHead and tvName from the row through PriVideoRightItem$$ViewInjector.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object object, int position) {
        // The argument must be a TempletEntity or this cast throws; a null or empty formatTime
        // hides tvTime.
        TempletEntity data = (TempletEntity) object;
        if (TextUtils.isEmpty(data.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(data.formatTime);
        }
        TempletEntity.UserInfo userInfo = data.userInfo;
        // With no user info only the time line is updated, and the head image, name and listener
        // keep their current state.
        if (userInfo == null) {
            return;
        }
        final TempletSchemeEntity scheme = userInfo.scheme;
        // For a non-empty URL, a scheme of type "doctor" loads with the doctor default drawable,
        // and any other type, a null type or no scheme loads with the patient default.
        if (!TextUtils.isEmpty(userInfo.headImage)) {
            if (scheme != null) {
                if ("doctor".equals(scheme.type)) {
                    HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage),
                            ivHead, R.drawable.icon_default_doctor_head);
                } else {
                    HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage),
                            ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                }
            } else {
                HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage),
                        ivHead, R.drawable.ptt_patient_head_default_no_sperate);
            }
        } else {
            // With no URL the drawable comes straight from resources by the same rule, e.g. type
            // "doctor" gives icon_default_doctor_head and a null scheme gives
            // ptt_patient_head_default_no_sperate.
            ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
        }
        if (TextUtils.isEmpty(userInfo.name)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(userInfo.name);
        }
        // The listener keeps this bind's scheme; without a scheme the listener is cleared so a
        // click no longer reaches an earlier entry's target.
        if (scheme != null) {
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    // The clicked view plus this class's path, method name and descriptor go to
                    // MobileDispatcher.monitorListener before the router receives scheme.type and
                    // scheme.params.
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/PriVideoRightItem$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    router.dispatchClick(scheme.type, scheme.params);
                }
            });
        } else {
            ivHead.setOnClickListener(null);
        }
    }
}
