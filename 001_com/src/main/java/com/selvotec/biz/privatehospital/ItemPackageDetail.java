/*
 * Binds one recommended package row: the parent ListViewItem inflates the layout from getLayoutId,
 * onViewCreated caches the row's views, and onDataBind fills them from an ItemPackageDetailEntity.
 * Tapping the row logs the click and opens TreatmentPackageActivity for that entity's doctor and
 * product ids. The activity passed to the constructor is used for both the click event and the
 * navigation.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.biz.privatehospital.entity.ItemPackageDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ItemPackageDetail extends ListViewItem {
    public View mContent;
    public TextView mTvPackageName;
    public TextView mTvPackageHospital;
    public TextView mTvPackagePrice;
    public TextView mTvPackageOrderNum;
    /**
     * Kept for the click listener, which needs it to log the Umeng event and to start the next
     * screen.
     */
    private Activity mActivity;

    public ItemPackageDetail(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_package_detail_item;
    }

    @Override
    protected void onViewCreated(View parentView) {
        mContent = parentView.findViewById(R.id.layout_content);
        mTvPackageName = (TextView) parentView.findViewById(R.id.tv_package_name);
        mTvPackageHospital = (TextView) parentView.findViewById(R.id.tv_package_hospital);
        mTvPackagePrice = (TextView) parentView.findViewById(R.id.tv_package_price);
        mTvPackageOrderNum = (TextView) parentView.findViewById(R.id.tv_package_order_num);
    }

    @Override
    protected void onDataBind(Object entity, int position) {
        // A null entity leaves every view as it was.
        if (entity != null) {
            final  ItemPackageDetailEntity packageDetail = (ItemPackageDetailEntity) entity;
            mTvPackageName.setText(packageDetail.getPackageName());
            // Doctor name, grade and hospital are joined with single spaces, e.g. "Li", "Chief",
            // "City" give "Li Chief City".
            mTvPackageHospital.setText(packageDetail.getDoctorName() + " " + packageDetail.getGrade() + " " + packageDetail.getHospital());
            // The sale price gets the yuan suffix, so "199" shows as "199元".
            mTvPackagePrice.setText(packageDetail.getSaleprice() + "元");
            // The order count shows only when cnt is non-empty and not "0". Both branches set the
            // visibility, so no visibility from an earlier bind is left behind.
            if (!StringUtils.isEmpty(packageDetail.getCnt()) && !packageDetail.getCnt().equals("0")) {
                mTvPackageOrderNum.setVisibility(View.VISIBLE);
                mTvPackageOrderNum.setText("已有" + packageDetail.getCnt() + "人成功预约该套餐");
            } else {
                mTvPackageOrderNum.setVisibility(View.GONE);
            }
            // The listener captures packageDetail, which is final, so each click uses the entity
            // from the latest bind.
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    // Reports the click to MobileDispatcher with the clicked view and the
                    // listener's class name and method signature.
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/ItemPackageDetail$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(mActivity, "zhenliaobao_recommend_item");
                    TreatmentPackageActivity.startActivity(mActivity, packageDetail.getDoctorid(), packageDetail.getProductid());
                }
            });
        }
    }
}
