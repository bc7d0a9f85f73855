/*
 * Shows a list of banks to pick from and returns the tapped one to the hosting activity. init
 * binds the list view and queues a bank list request that holds this fragment. callbackBindData
 * fills an adapter from the response and sets a click listener. A tap ends the activity with
 * RESULT_OK and the chosen item as a Parcelable extra.
 */
package com.selvotec.biz.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.adapter.BankAdapter;
import com.selvotec.biz.account.api.GetBankListApi;
import com.selvotec.biz.account.entity.GetBankListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表
 */
public class BankListFragment extends AbsBaseFragment {
    @InjectView(R.id.list_bank)
    ListView listBank;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_account_fragment_banklist;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // Binding comes first so the list view is set when callbackBindData gives it an adapter.
        getBankList();
    }

    private void getBankList() {
        GetBankListApi.GetBankListApieRequestAPI getBankListApieRequestAPI = new GetBankListApi.GetBankListApieRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getBankListApieRequestAPI);
    }

    /**
     * Replaced on each callback. The click listener reads this field, so it indexes into the data
     * of the latest adapter.
     */
    private BankAdapter bankAdapter;

    public void callbackBindData(GetBankListEntity getBankListEntity) {
        if (getActivity() == null || getBankListEntity == null) {
            return;
        }
        // A missing or empty bank list only shows a toast, and no new adapter or listener is set.
        if (getBankListEntity.content == null || getBankListEntity.content.bankList == null || getBankListEntity.content.bankList.size() <= 0) {
            ToastUtil.longShow("获取银行列表为空");
            return;
        }
        bankAdapter = new BankAdapter(getContext(), getBankListEntity.content.bankList);
        listBank.setAdapter(bankAdapter);
        listBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The four click arguments are boxed into a list and passed, with this listener's
                // class name and method signature, to a static dispatcher before the pick is
                // handled.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/account/BankListFragment$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                Intent intent = new Intent();
                // The item at the tapped position must implement Parcelable, or the cast throws.
                // It is sent back under the key bankInfo.
                intent.putExtra("bankInfo", (Parcelable) bankAdapter.getData().get(position));
                // The result is set before finish so the caller receives it.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listBank once the view has been destroyed.
        ButterKnife.reset(this);
    }
}
