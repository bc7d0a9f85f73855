/*
 * Shows a package name row: the layout comes from getLayoutId, onViewCreated caches the single
 * TextView, and onDataBind copies the name from an ItemPackageNameEntity.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.biz.privatehospital.entity.ItemPackageNameEntity;

public class ItemPackageName extends ListViewItem {

    public TextView mTvPackageName;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_package_name_item;
    }

    @Override
    protected void onViewCreated(View parentView) {
        mTvPackageName = (TextView) parentView.findViewById(R.id.tv_package_name);
    }

    @Override
    protected void onDataBind(Object entity, int position) {
        // A null entity leaves the previous text in place.
        if (entity != null) {
            ItemPackageNameEntity packageNameEntity = (ItemPackageNameEntity) entity;
            mTvPackageName.setText(packageNameEntity.getPackageName());
        }
    }
}
