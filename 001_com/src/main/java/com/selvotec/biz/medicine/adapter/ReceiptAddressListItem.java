package com.selvotec.biz.medicine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.medicine.AddressListActivity;
import com.selvotec.biz.medicine.ManageAddressActivity;
import com.selvotec.biz.medicine.api.DeleteAddressApi;
import com.selvotec.biz.medicine.entity.Address;
import com.selvotec.biz.medicine.entity.DeleteAddressEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Shows one saved address in a list row and handles its delete and edit actions. init finds the
 * row's views once, then bindData fills them for each Address and attaches listeners that capture
 * that address. Deleting runs through a confirmation dialog, a network check, a loading dialog and
 * DeleteAddressApi, and on a success reply the host AddressListActivity reloads its list. The
 * Context is cast to Activity, FragmentActivity and AddressListActivity along these paths, so it
 * has to be an AddressListActivity.
 */
public class ReceiptAddressListItem extends AbsAdapterItem<Address> {

    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvAddress;
    private ImageView mAddressSelect;
    private TextView mTvCurrentAddress;
    private TextView mTvDelete;
    private TextView mTvEdit;
    /**
     * addressType value for which the address_status label is shown.
     */
    private static String CUR_USE = "1";

    @Override
    public int getItemLayout() {
        // The layout must hold all seven ids that init looks up.
        return R.layout.biz_medicine_addresslist_item;
    }


    private Context mContext;

    public ReceiptAddressListItem(Context context) {
        this.mContext = context;
    }

    @Override
    public void init(View contentView) {
        mTvName = ButterKnife.findById(contentView, R.id.customer_name);
        mTvPhone = ButterKnife.findById(contentView, R.id.customer_phone);
        mTvAddress = ButterKnife.findById(contentView, R.id.address);
        mAddressSelect = ButterKnife.findById(contentView, R.id.address_select);
        mTvCurrentAddress = ButterKnife.findById(contentView, R.id.address_status);
        mTvDelete = ButterKnife.findById(contentView, R.id.tv_delete);
        mTvEdit = ButterKnife.findById(contentView, R.id.tv_edit);
    }

    @Override
    public void bindData(final Address address) {
        // A null address is only logged, and the row keeps whatever it showed before.
        if (address == null) {
            UtilLog.e("vip error", "bindData: address is null");
            return;
        }
        // isBlank turns null or whitespace-only text such as "  " into an empty string before
        // display.
        mTvName.setText(isBlank(address.customerName));
        mTvPhone.setText(isBlank(address.customerPhone));
        mTvAddress.setText(isBlank(address.addressContent));

        // Selected rows show the check image and the common_46a0f0 colour on name and phone. Both
        // branches set all three so a recycled row drops the old state.
        if (address.isSelect) {
            mAddressSelect.setVisibility(View.VISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.common_46a0f0));
            mTvPhone.setTextColor(ContextCompat.getColor(mContext, R.color.common_46a0f0));
        } else {
            mAddressSelect.setVisibility(View.GONE);
            mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_323232));
            mTvPhone.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_323232));
        }
        if (!TextUtils.isEmpty(address.addressType) && CUR_USE.equals(address.addressType)) {
            mTvCurrentAddress.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space, so the row's layout does not shift between
            // addresses.
            mTvCurrentAddress.setVisibility(View.INVISIBLE);
        }

        // Listeners are reattached on every bind so they capture the current address. Each click
        // first reports the view to MobileDispatcher.monitorListener with the listener's class and
        // method name, then acts.
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/ReceiptAddressListItem$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                showDeleteDialog(address.addressId);
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/ReceiptAddressListItem$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The manage screen is started for a result, so mContext must be an Activity.
                ManageAddressActivity.startManageAddressActivityForResult((Activity) mContext, address.addressId, false);
            }
        });
    }

    /**
     * The dialog ignores outside touches. The negative button only reports the click, while the
     * positive one reports it and then starts the delete.
     */
    public void showDeleteDialog(final String addressId) {
        GeneralDialog generalDialog = new GeneralDialog(mContext).builder().setTitle("确定要删除该地址吗？")
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/ReceiptAddressListItem$4",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                })
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/ReceiptAddressListItem$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        deleteAddressById(addressId);
                    }
                });
        generalDialog.show();
    }

    private void deleteAddressById(final String addressId) {
        // Without a network only a toast appears and no request is sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The loading dialog is a shared instance that both onSuccess and onError dismiss.
            // Dismissing while allowing state loss keeps the dismissal from failing after the
            // activity has saved its state.
            LoadingDialog.getLoadingDialogInstance().show(((FragmentActivity) mContext).getSupportFragmentManager(), mContext.getString(R.string.biz_loading_str));
            HelperFactory.getInstance().getAPIHelper()
                    .putAPI(new DeleteAddressApi(new DeleteAddressApi.Request() {
                        @Override
                        public String getAddressId() {
                            return addressId;
                        }
                    }, new DeleteAddressApi.Response() {
                        @Override
                        public void onSuccess(DeleteAddressEntity deleteAddressEntity) {
                            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                            // Only content.isSuccess equal to "1" counts as success. Any other
                            // reply, null included, just closes the loading dialog without a
                            // message or reload.
                            if (deleteAddressEntity != null && deleteAddressEntity.content != null && !TextUtils.isEmpty(deleteAddressEntity.content.isSuccess) &&
                                    "1".equals(deleteAddressEntity.content.isSuccess)) {
                                ToastUtil.longShow("删除成功");
                                ((AddressListActivity) mContext).getDataList();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                            // The server's errorMessage is shown to the user unchanged.
                            ToastUtil.longShow(errorMessage);
                        }
                    }));
        }
    }

    /**
     * Returns display text rather than a boolean: "" for null, empty or whitespace-only input,
     * otherwise the input unchanged, so " a " stays " a ".
     */
    public static String isBlank(String str) {
        return StringUtils.isBlank(str) ? "" : str;
    }
}
