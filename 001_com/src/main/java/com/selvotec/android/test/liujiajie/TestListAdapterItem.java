/*
 * Row binder for the request list. init looks up five views from the item layout once, taking the
 * context from HelperFactory for later resource lookups. bindData fills title, space, hopeHelp and
 * ctime into four text views, then picks the status badge background from the status text.
 */
package com.selvotec.android.test.liujiajie;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

public class TestListAdapterItem extends AbsAdapterItem<TestListEntity.TestListEntityInfo> {
    private Context mContext;
    private TextView mTvMedical;
    private TextView mTvDoctor;
    private TextView mTvService;
    private TextView mTvTime;
    private ImageView mIvStatus;

    @Override
    public int getItemLayout() {
        return R.layout.a_test_item_listfragment;
    }

    @Override
    public void init(View contentView) {
        mContext = HelperFactory.getInstance().getContext();
        mTvMedical = ButterKnife.findById(contentView, R.id.tv_medical_title);
        mTvDoctor = ButterKnife.findById(contentView, R.id.tv_doctor_content);
        mTvService = ButterKnife.findById(contentView, R.id.tv_service_content);
        mTvTime = ButterKnife.findById(contentView, R.id.tv_time_content);
        mIvStatus = ButterKnife.findById(contentView, R.id.iv_audit_status);
    }

    @Override
    public void bindData(TestListEntity.TestListEntityInfo testListEntityInfo) {
        mTvMedical.setText(testListEntityInfo.title);
        mTvDoctor.setText(testListEntityInfo.space);
        mTvService.setText(testListEntityInfo.hopeHelp);
        mTvTime.setText(testListEntityInfo.ctime);
        String status = testListEntityInfo.status;
        // status must not be null; each of the three known values selects its own drawable, and
        // any other value leaves the badge background as it was.
        if(status.equals("未审")){
            mIvStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_orange_corners5));
        }else if(status.equals("已审")){
            mIvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_corners5));
        }else if(status.equals("拒绝")){
            mIvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bluelight));
        }

    }
}
