/*
 * Shows one text message sent by the current user: init lets ButterKnife fill the three annotated
 * views, and bindData sets the message text, time and avatar from a ConversationInfo.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

public class MyConversationAdapterItemMyText extends AbsAdapterItem<ConversationInfo> {


    @InjectView(R.id.pre_type3_item3_text)
    TextView textView;

    @InjectView(R.id.pre_type3_item2_photo)
    ImageView pre_type3_item2_photo;

    @InjectView(R.id.pre_type3_item1_time)
    TextView pre_type3_item1_time;

    @Override
    public int getItemLayout() {
        return R.layout.pre_expertsdoctor_type3_item;

    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(final ConversationInfo info) {
        textView.setText(info.content);

        pre_type3_item1_time.setText(info.ctime);
        pre_type3_item2_photo.setImageResource(R.drawable.pre_patient_photo);
        // The avatar starts as the patient photo; a non-empty headImgUrl is loaded over it with
        // that photo as placeholder, otherwise roleType "0" switches to the doctor photo. roleType
        // must be non-null when there is no URL.
        if (info.headImgUrl != null && !info.headImgUrl.equals("")) {
            HelperFactory.getInstance().getImaghelper().load(info.headImgUrl, pre_type3_item2_photo, R.drawable.pre_patient_photo);
        } else {
            if (info.roleType.equals("0")) {
                pre_type3_item2_photo.setImageResource(R.drawable.pre_doctor_photo);
            }
            if (info.roleType.equals("1")) {
                pre_type3_item2_photo.setImageResource(R.drawable.pre_patient_photo);
            }
        }

    }
}
