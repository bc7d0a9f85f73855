/*
 * Renders a left-side flow entry that carries one image: the time, the sender's head and name from
 * the entity's userInfo, and a picture from its oneAttachment. onViewCreated binds the fields, and
 * onDataBind resets and refills them for each entity, so a reused row shows nothing left over.
 * Tapping the head hands the sender's scheme to the router. Tapping the picture wraps that one
 * attachment in a photo list and opens a picture browser at index 0, choosing the browser by
 * device model.
 */
package com.selvotec.android.flow.templet;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.flow.util.FlowHelper;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;

import java.util.ArrayList;
import java.util.List;

public class SingleImageLeftItem extends BaseItem {
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_img)
    ImageView ivImg;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_single_image_left;
    }

    @Override
    protected void onViewCreated(View convertView) {
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected void onDataBind(Object dataBean, int type) {
        // The cast assumes that the bean is a TempletEntity, and the type argument is not read.
        final TempletEntity templetEntity = (TempletEntity) dataBean;

        // Null or zero-length time text hides the label entirely.
        if (TextUtils.isEmpty(templetEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(templetEntity.formatTime);
        }
        TempletEntity.UserInfo userInfo = templetEntity.userInfo;
        // With no user info, the head falls back to the default, the name is hidden and the head
        // click is cleared.
        if (userInfo != null) {

            final TempletSchemeEntity scheme = userInfo.scheme;

            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {
                    // Only a scheme type of exactly "doctor" selects the doctor default drawable.
                    // Other types, or a null scheme, use the patient image.
                    if ("doctor".equals(scheme.type)) {
                        HelperFactory.getInstance().getImaghelper().load(userInfo.headImage
                                , ivHead, R.drawable.icon_default_doctor_head);
                    } else {

                        HelperFactory.getInstance().getImaghelper().load(userInfo.headImage
                                , ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                    }
                } else {

                    HelperFactory.getInstance().getImaghelper().load(userInfo.headImage
                            , ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                }
            } else {
                // For example, a "doctor" scheme with no head URL shows icon_default_doctor_head,
                // and a null scheme shows the patient image.
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
            }

            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }
            // The head gets a click listener only when a scheme exists; otherwise it is cleared.
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Every click first reports the view, the listener name and its signature
                        // to MobileDispatcher.
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SingleImageLeftItem$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // The scheme was captured when the row was bound, and router comes from
                        // the base class.
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            } else {
                ivHead.setOnClickListener(null);
            }
        } else {
            ivHead.setImageResource(R.drawable.ptt_patient_head_default_no_sperate);
            tvName.setVisibility(View.GONE);
            ivHead.setOnClickListener(null);
        }

        // Held in a final local so the click listener below opens the attachment of this bind.
        final TempletEntity.Attachment imageAttachment = templetEntity.oneAttachment;
        // Only an attachment of type "image" is loaded and made clickable; with no attachment or
        // another type, ivImg shows the placeholder and has no click listener.
        ivImg.setImageResource(R.drawable.shape_white);
        // The listener is reset before the type check, so a recycled row drops an earlier listener
        // even when this entity has no image.
        ivImg.setOnClickListener(null);
        if (null != imageAttachment) {
            if ("image".equals(imageAttachment.type)) {
                // turl is the URL loaded, with shape_white passed again as the helper's default
                // drawable.
                HelperFactory.getInstance().getImaghelper().load(imageAttachment.turl, ivImg, R.drawable.shape_white);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SingleImageLeftItem$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // A one-element list is built because FlowHelper.getPhotoEntitys takes a
                        // list. Start index 0 then selects this single image.
                        List<TempletEntity.Attachment> attachmentList = new ArrayList<>();
                        attachmentList.add(imageAttachment);
                        ArrayList<PhotoEntity> mPhotoEntitys = FlowHelper.getPhotoEntitys(attachmentList);
                        // this device model uses the base picture browser instead of the flow one
                        if(Build.MODEL.equals("Redmi Note 4")){
                            BrowsePicturesActivity.startBrowsePicturesActivity(activity, 0, mPhotoEntitys);
                        }else{
                            FlowBrowsePictureActivity.startBrowsePicturesActivity(activity, 0, mPhotoEntitys);
                        }
                    }
                });
            }
        }

    }
}
