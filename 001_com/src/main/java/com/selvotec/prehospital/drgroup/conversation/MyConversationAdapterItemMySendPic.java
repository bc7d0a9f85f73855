/*
 * Shows one picture message sent by the current user. init binds the time text and avatar with
 * ButterKnife and finds the horizontal picture list by id, and bindData then fills these from a
 * ConversationInfo. Each entry of imgUrlArr becomes a PhotoEntity with its small URL as thumbnail
 * and its big URL as net_url, and the whole list goes into the list view in one setList call.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.base.components.customhlist.PreCustomHListView;

import java.util.ArrayList;

public class MyConversationAdapterItemMySendPic extends AbsAdapterItem<ConversationInfo> {


    TextView textView;
    @InjectView(R.id.pre_type4_item1)
    TextView pre_type4_item1;
    @InjectView(R.id.pre_type4_item2_headphoto)
    ImageView pre_type4_item2_headphoto;

    Context context;
    PreCustomHListView customHListView;

    public MyConversationAdapterItemMySendPic(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.pre_expertsdoctor_type4_item;

    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
        customHListView = (PreCustomHListView) contentView.findViewById(R.id.pre_type4_item4);

    }

    @Override
    public void bindData(final ConversationInfo info) {
        // The previous binding's pictures are cleared, and the data list is emptied if it still
        // holds any, before the new list is set.
        customHListView.clear();
        if (customHListView.getData() != null && customHListView.getData().size() > 0) {
            customHListView.setList(new ArrayList<BaseEntity>());
        }
        pre_type4_item1.setText(info.ctime);
        // 发送的图片item
        ArrayList<BaseEntity> result = new ArrayList<BaseEntity>();

        UtilLog.d(" str.imgUrlArr.size()+result" + result.size());

        // imgUrlArr must be non-null; an empty list leaves the picture strip empty.
        for (int i = 0; i < info.imgUrlArr.size(); i++) {
            UtilLog.d(" baseEntity.thumbnailUrl----size" + info.imgUrlArr.size());
            PhotoEntity baseEntity = new PhotoEntity();
            baseEntity.thumbnailUrl = info.imgUrlArr.get(i).smallUrl;
            UtilLog.d("  baseEntity.thumbnailUrl" + baseEntity.thumbnailUrl);
            baseEntity.net_url = info.imgUrlArr.get(i).bigUrl;
            result.add(baseEntity);
        }
        customHListView.setList(result);
        // 发送者头像
        pre_type4_item2_headphoto.setImageResource(R.drawable.pre_patient_photo);
        // The patient photo set just above stays when there is no URL and roleType is neither "0"
        // nor "1"; roleType must be non-null in that branch.
        if (info.headImgUrl != null && !info.headImgUrl.equals("")) {
            HelperFactory.getInstance().getImaghelper().load(info.headImgUrl, pre_type4_item2_headphoto, R.drawable.pre_patient_photo);
        } else {
            if (info.roleType.equals("0")) {
                pre_type4_item2_headphoto.setImageResource(R.drawable.pre_doctor_photo);
            }
            if (info.roleType.equals("1")) {
                pre_type4_item2_headphoto.setImageResource(R.drawable.pre_patient_photo);
            }
        }


    }
}
