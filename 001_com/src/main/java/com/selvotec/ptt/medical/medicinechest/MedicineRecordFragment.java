/*
 * A list fragment that shows medicine record rows. The base list fragment supplies the list
 * handling, while this class names the content layout and supplies MedicineRecordFragmentItem as
 * the row binder. It then passes the injected list view to the base init. It uses no header or
 * footer, so both layout methods return 0.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;

import java.util.List;

public class MedicineRecordFragment extends AbsBaseListFragment {

    @InjectView(R.id.medicinerecordfragment_lv_medicinerecord)
    ListView medicinerecord;
    private Context context;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new MedicineRecordFragmentItem(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must run first, or medicinerecord is still null when it is handed to the base
        // init on the next line.
        ButterKnife.inject(this, contentView);
        super.init(savedInstanceState, medicinerecord);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_medicinerecord;
    }

    @Override
    public void setData(List list) {
        super.setData(list);

    }
}
