/*
 * Lists one patient's medicines, requested from medicinediary_getMedicines with the patientId from
 * the host activity's intent. The intent's isTaking extra, true when absent, chooses NORMAL or
 * HISTORY status and the matching empty-state text. The request also sends the top activity's
 * screen width and height in pixels. Results reach the base list fragment through setData, and
 * each row is drawn by a TakeMedicinesListItem.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.selvotec.base.utils.UtilsContext;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.log.L;

public class TakeMedicinesListFragment extends AbsBaseListFragment {
    /**
     * These two values are sent as the request's status parameter.
     */
    public static final String NORMAL = "NORMAL";
    public static final String HISTORY = "HISTORY";

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.a_empty_layout_take_medicines_list;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_listview_take_medicines_list;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        TextView mTextView = (TextView)view.findViewById(R.id.tv_empty_layout_take_medicines_notice);
        // Uses the same isTaking test as getMedicinesList, so the empty message matches the list
        // that was asked for. A missing intent falls to the second message.
        if (getActivity().getIntent() != null && getActivity().getIntent().getBooleanExtra("isTaking", true)){
            mTextView.setText("您还没有开始记录服药日记\n还没有药物记录哦");
        }else {
            mTextView.setText("还没有停用药物哦");
        }
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new TakeMedicinesListItem();
    }

    @Override
    protected void onRefresh() {
        // Re-sends the request after the base class's refresh handling.
        super.onRefresh();
        getMedicinesList();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getMedicinesList();
    }

    public void getMedicinesList(){
        DisplayMetrics mDisplayMetrics;
        GetMedicinesAPI api;
        // Metrics come from the helper's top activity, which is not necessarily this fragment's
        // own activity.
        mDisplayMetrics = UtilsContext.getCurrentDisplayMetrics(HelperFactory
                .getInstance().getTopActivity());
        L.i("---->screen width:" + mDisplayMetrics.widthPixels);
        L.i("---->screen height:" + mDisplayMetrics.heightPixels);
        if (getActivity().getIntent() != null && getActivity().getIntent().getBooleanExtra("isTaking", true)){
            // Width and height are sent as decimal strings; for example, a 1080 by 1920 screen
            // sends "1080" and "1920".
            api = new GetMedicinesAPI(this, getActivity().getIntent().getStringExtra("patientId"), NORMAL, mDisplayMetrics.widthPixels + "", mDisplayMetrics.heightPixels + "");
        }else {
            api = new GetMedicinesAPI(this, getActivity().getIntent().getStringExtra("patientId"), HISTORY, mDisplayMetrics.widthPixels + "", mDisplayMetrics.heightPixels + "");
        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * Inner class, so setFragmentStatus and setData act on the enclosing fragment directly, while
     * defaultErrorHandle goes through the passed reference.
     */
    public class GetMedicinesAPI extends AbsAPIRequestNew<TakeMedicinesListFragment, MedicineInfo>{
        public GetMedicinesAPI(TakeMedicinesListFragment mTMList, String patientId, String status, String width, String height){
            super(mTMList);
            putParams("status", status);
            putParams("patientId", patientId);
            putParams("width", width);
            putParams("height", height);
        }
        @Override
        public Class<MedicineInfo> getClazz() {
            return MedicineInfo.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getMedicines";
        }

        @Override
        public void onSuccess(TakeMedicinesListFragment takeMedicinesListFragment, MedicineInfo medicineInfo) {
            if (medicineInfo != null){
                L.i("get medicineInfo--->" + medicineInfo.content.medicines);
                // A non-empty list shows the rows and an empty one switches to the empty layout. A
                // null result leaves the status as it was.
                if (medicineInfo.content.medicines.size() > 0){
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    setData(medicineInfo.content.medicines);
                }else {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                }
            }
        }

        @Override
        public void onError(TakeMedicinesListFragment takeMedicinesListFragment, int errorCode, String msg) {
            L.i("get medicineInfo error---->" + msg);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            takeMedicinesListFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    @Override
    public void setFragmentType(int mFragmentType) {

    }
}
