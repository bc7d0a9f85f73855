/*
 * Shows attachments in a horizontal list without any add controls. init injects the list and marks
 * the fragment as loaded. add and getData pass straight through to the list view, so they depend
 * on init having run. getData reports null rather than throwing when the view is missing.
 */
package com.selvotec.prehospital.drgroup.components;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.base.components.customhlist.PreCustomHListView;

import java.util.ArrayList;
import java.util.List;

public class AdditionalShowFragment extends AbsPreBaseFragment{

    @InjectView(R.id.pre_fragment_add_show_hlistview)
    PreCustomHListView hListView;

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_additiona_show;
    }

    @Override
    public void setFragmentType(int type) {

    }

    /*添加数据*/
    public void add(BaseEntity baseEntity){
        hListView.add(baseEntity);
    }
    /*添加数据*/
    public void add(ArrayList<BaseEntity> baseEntities){
        hListView.add(baseEntities);
    }

    /*返回最后的数据*/
    public List<BaseEntity> getData(){
        // Returns null both before injection and when the list holds no data.
        if(hListView == null || hListView.getData() == null){
            return null;
        }
        return hListView.getData();
    }


    @Override
    protected void init(Bundle arg0, View root) {
        // Injection fills hListView. Until this runs, both add overloads dereference a null field.
        ButterKnife.inject(this, root);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

}
