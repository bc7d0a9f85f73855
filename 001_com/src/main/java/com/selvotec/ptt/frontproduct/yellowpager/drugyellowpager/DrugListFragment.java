/*
 * Loads and shows the drugs of the host activity's category. init binds the list, keeps the host
 * as DrugListActivity and calls getData, which onRefresh also calls. getData checks connectivity,
 * then queues GetDrugListApi with the host's medicineCategoryId. The callbacks switch the fragment
 * between its error, empty and success states, and attach an adapter on success.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter.DrugListAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api.GetDrugListApi;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.GetDrugtListResponseEntity;

/**
 * 药品列表
 */
public class DrugListFragment extends AbsBaseFragment {
    @InjectView(R.id.list)
    ListView listView;
    private DrugListActivity mActivity;

    @Override
    protected int getContentLayout() {
        return R.layout.yp_fragment_drugyellow_druglist;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.yp_fragment_mylist_empty;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // The cast assumes a DrugListActivity host; any other host throws ClassCastException here.
        mActivity = (DrugListActivity) getActivity();
        getData();
    }

    private void getData() {
        // The request reads medicineCategoryId from the host, so nothing is sent when there is no
        // host or it is closing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            // Offline shows a toast and the error state without queuing any request.
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetDrugListApi(new GetDrugListApi.GetDrugListApiApiRequest() {
            @Override
            public String getMedicineCategoryId() {
                return mActivity.medicineCategoryId;
            }
        }, new GetDrugListApi.GetDrugListApiResponse() {
            @Override
            public void onSuccess(GetDrugtListResponseEntity getDrugtListResponseEntity) {
                // The response can arrive after the activity finished or after onDestroyView reset
                // listView to null; it is dropped in either case.
                if (mActivity == null || mActivity.isFinishing() || listView == null) {
                    return;
                }
                // A null entity, null content, null list or empty list all show the empty layout
                // instead of a blank ListView.
                if (getDrugtListResponseEntity == null || getDrugtListResponseEntity.getContent() == null || getDrugtListResponseEntity.getContent().getMedicineInquireInfoList() == null || getDrugtListResponseEntity.getContent().getMedicineInquireInfoList().size() == 0) {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                    return;
                }
                initViews(getDrugtListResponseEntity);

            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
                // An error toasts the server message and shows the error state, whichever
                // errorCode came back.
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }));
    }

    private void initViews(GetDrugtListResponseEntity getDrugtListResponseEntity) {
        DrugListAdapter drugListAdapter = new DrugListAdapter(mActivity, getDrugtListResponseEntity.getContent().getMedicineInquireInfoList());
        listView.setAdapter(drugListAdapter);
        // The success state is set only after the adapter holds the data, so the list is never
        // shown empty.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Each refresh repeats the whole load, including the connectivity check, and sends a new
        // request for the same category.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing listView here is what makes the null check in onSuccess drop late responses.
        ButterKnife.reset(this);
    }
}
