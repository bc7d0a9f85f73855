/*
 * Binds a service summary row from an ItemServiceEntity, showing how many packages and doctors are
 * offered. A tap logs the click and opens TreatmentPackageListActivity with request code 2. The
 * faculty id is sent in one of two argument slots, chosen by the entity's first-faculty flag.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.biz.privatehospital.entity.ItemServiceEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ItemPackageService extends ListViewItem {

    public TextView mTvOrderDetail;
    public View mContent;
    private Activity mActivity;

    public ItemPackageService(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_package_service_item;
    }

    @Override
    protected void onViewCreated(View parentView) {
        mTvOrderDetail = (TextView) parentView.findViewById(R.id.tv_package_order_detail);
        mContent = parentView.findViewById(R.id.layout_content);
    }

    @Override
    protected void onDataBind(Object entity, int position) {
        if (entity != null) {
            final ItemServiceEntity serviceEntity = (ItemServiceEntity) entity;
            // Builds text such as "推荐3个套餐，5个医生提供服务，查看" from the package count 3 and the doctor
            // count 5.
            mTvOrderDetail.setText("推荐" + serviceEntity.getPackageCnt() + "个套餐，" + serviceEntity.getDoctorCnt() + "个医生提供服务，查看");
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/ItemPackageService$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(mActivity, "zhenliaobao_recommend_keshi");
                    // Only the exact string "1" counts as first faculty. A null, an empty value or
                    // any other value takes the else branch.
                    if (StringUtils.isNotEmpty(serviceEntity.getIsFirstFaculty()) && serviceEntity.getIsFirstFaculty().equals("1")) {
                        // For a first faculty the id goes in the first slot and the second is
                        // empty, e.g. ("12", "").
                        TreatmentPackageListActivity.startActivityForResult(mActivity, serviceEntity.getFacultyId(), "", 2);
                    } else {
                        // Otherwise the slots swap, so the same id becomes ("", "12").
                        TreatmentPackageListActivity.startActivityForResult(mActivity, "", serviceEntity.getFacultyId(), 2);
                    }
                }
            });

        }
    }
}
