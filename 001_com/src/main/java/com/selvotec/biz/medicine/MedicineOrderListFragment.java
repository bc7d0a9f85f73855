/*
 * Shows a paged, pull-to-refresh list of medicine orders and handles two order actions: cancelling
 * with a chosen reason and confirming receipt. onResume calls onFresh, which resets the list, page
 * index and mode and then fetches page 1. onNextPage raises the page index and fetches again, and
 * initList replaces or appends rows, or steps the index back when a page comes back empty.
 * showCancelDialog, its click listeners and setCancelOrderApi share cancelOrderId, reasonList,
 * chooseItem, hasChoose and dialog. A successful cancel or receipt confirmation reloads from page
 * 1, and the phone number in each list answer is handed to the host activity.
 */
package com.selvotec.biz.medicine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.adapter.CancelReasonDialogAdapter;
import com.selvotec.biz.medicine.adapter.OrderListAdapter;
import com.selvotec.biz.medicine.api.CancelOrderApi;
import com.selvotec.biz.medicine.api.ConfirmReceiptApi;
import com.selvotec.biz.medicine.api.GetOrderDetailInfoApi;
import com.selvotec.biz.medicine.api.GetOrderListInfoApi;
import com.selvotec.biz.medicine.entity.GetOrderDetailInfoEntity;
import com.selvotec.biz.medicine.entity.GetOrderListEntity;
import com.selvotec.biz.medicine.entity.OfflineSuccessEntity;
import com.selvotec.biz.medicine.entity.ReasonListBean;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineOrderListFragment extends AbsBaseDragListFragment
{
    /**
     * Page that getOrderListApi requests, starting at 1. onNextPage raises it, and it is stepped
     * back by 1 when that page fails, is offline or comes back empty, so a retry asks for the same
     * page again.
     */
    private int mPageIndex = 1;
    /**
     * Handed to the base list through getMode(); onFresh resets it to MODE_BOTH and an empty later
     * page lowers it to MODE_PULL_DOWN_TO_REFRESH.
     */
    private int mode = MODE_BOTH;
    /**
     * Rows loaded so far across pages. Only onFresh creates the list, so initList depends on
     * onFresh having run first, which onResume ensures.
     */
    private List<GetOrderListEntity.ContentEntity.OrderListEntity> orderList;
    /**
     * Host activity, cast in init; the cast throws ClassCastException if the fragment sits in any
     * other activity. initView uses it to pass on the phone number.
     */
    private MedicineOrderListActivity medicineOrderListActivity;
    /**
     * True while a reason row is selected in the cancel dialog. The submit button sends only when
     * this is set, and cancelling the dialog clears it.
     */
    private boolean hasChoose = false;
    /**
     * Position of the selected reason in reasonList, or -1 for none; tapping the same row again
     * sets it back to -1.
     */
    private int chooseItem = -1;
    /**
     * The cancel-reason dialog most recently built by showCancelDialog, which DialogClickListener
     * cancels.
     */
    private Dialog dialog;
    /**
     * Filled from the order's detail answer each time the cancel dialog opens.
     */
    private List<ReasonListBean> reasonList;
    /**
     * Order being cancelled; both the detail request and the cancel request read it when they
     * build their parameters.
     */
    private String cancelOrderId;

    @Override
    protected void onFresh()
    {
        orderList = new ArrayList<>();
        mPageIndex = 1;
        mode = MODE_BOTH;
        // refreshMode applies the restored MODE_BOTH, so pull-up paging works again after an empty
        // page had turned it off.
        refreshMode();
        getOrderListApi();
    }

    @Override
    protected void onNextPage()
    {
        // Raised before the request; getOrderListApi and initList lower it again if this page
        // cannot be loaded or comes back empty.
        mPageIndex++;
        getOrderListApi();
    }

    @Override
    protected int getHeaderLayout()
    {
        return 0;
    }

    @Override
    protected int getFooterLayout()
    {
        return R.layout.biz_medicine_order_list_footer;
    }

    @Override
    protected int getEmptyLayout()
    {
        return R.layout.biz_fragment_medicine_order_list_empty;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        return new OrderListAdapter(getActivity(), this);
    }

    @Override
    protected int getMode()
    {
        return mode;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        medicineOrderListActivity = (MedicineOrderListActivity) getActivity();
        setDivider(null);
        setDividerHeight(33);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from another screen rebuilds the list
        // with current orders.
        onFresh();
    }

    private void getOrderListApi()
    {
        // Offline, only stop the pull spinner; the current list is kept and a page index raised by
        // onNextPage is stepped back.
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            if (mPageIndex > 1)
            {
                mPageIndex--;
            }
            pullDone();
        } else
        {
            // getParams reads mPageIndex at the moment the helper calls it; pageSize is fixed at
            // 10 rows.
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetOrderListInfoApi(new GetOrderListInfoApi.GetOrderListInfoApiRequest()
            {
                @Override
                public Map<String, String> getParams()
                {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("pageId", "" + mPageIndex);
                    map.put("pageSize", "10");
                    return map;
                }
            }, new GetOrderListInfoApi.GetOrderListInfoApiResponse()
            {
                @Override
                public void onSuccess(GetOrderListEntity getOrderListEntity)
                {
                    // Both run on every success: initView forwards only a non-empty phone number,
                    // and initList handles null or empty content itself.
                    initView(getOrderListEntity);
                    initList(getOrderListEntity);
                }

                @Override
                public void onError(int errorCode, String msg)
                {
                    // A failed page 1 keeps index 1. A failed later page steps back, e.g. index 3
                    // returns to 2, so the next pull-up asks for page 3 again.
                    ToastUtil.longShow(msg);
                    if (mPageIndex > 1)
                    {
                        mPageIndex--;
                    }
                    pullDone();
                }
            }));
        }
    }

    private void initView(GetOrderListEntity getOrderListEntity)
    {
        if (getOrderListEntity != null && getOrderListEntity.getContent() != null
                && !TextUtils.isEmpty(getOrderListEntity.getContent().getPhoneNumber()))
        {
            String tel = getOrderListEntity.getContent().getPhoneNumber();
            medicineOrderListActivity.setTelNumber(tel);
        }
    }

    private void initList(GetOrderListEntity getOrderListEntity)
    {
        if (getOrderListEntity == null || getOrderListEntity.getContent() == null
                || getOrderListEntity.getContent().getOrderList() == null || getOrderListEntity.getContent().getOrderList().size() <= 0)
        {
            if (mPageIndex == 1)
            {
                // An empty first page shows the empty layout, whose button is wired in
                // onEmptyLayoutInit.
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else
            {
                // Example: pages 1 and 2 held rows and onNextPage asked for page 3. The index goes
                // back to 2, pull-up is turned off and a toast says no more data is left.
                mPageIndex--;
                pullDone();
                // MODE_PULL_DOWN_TO_REFRESH is set when no pages are left; onFresh sets it back to
                // MODE_BOTH.
                mode = MODE_PULL_DOWN_TO_REFRESH;
                refreshMode();
                ToastUtil.longShow("没有更多数据了");
            }
        } else
        {
            if (mPageIndex == 1)
            {
                // Page 1 replaces both orderList and the adapter data through setData, so a
                // refresh drops rows from earlier pages.
                orderList.clear();
                orderList.addAll(getOrderListEntity.getContent().getOrderList());
                setData(getOrderListEntity.getContent().getOrderList());
                updata();
                pullDone();
            } else
            {
                // Later pages append to both, keeping orderList in step with the adapter rows.
                orderList.addAll(getOrderListEntity.getContent().getOrderList());
                addData(getOrderListEntity.getContent().getOrderList());
                updata();
                pullDone();
            }

        }

    }

    /**
     * Opens a bottom sheet of cancel reasons for the order, which the order's detail request fills;
     * the id is kept in cancelOrderId until the request is built.
     */
    public void showCancelDialog(String orderId)
    {
        cancelOrderId = orderId;
        View view = View.inflate(getActivity(), R.layout.biz_medicine_cancel_dialog, null);
        ImageView ivCloseBtn = (ImageView) view.findViewById(R.id.iv_close_btn);
        ListView lvReason = (ListView) view.findViewById(R.id.lv_reason);
        final TextView tvCommitBtn = (TextView) view.findViewById(R.id.tv_commit_btn);
        ivCloseBtn.setOnClickListener(new DialogClickListener());
        tvCommitBtn.setOnClickListener(new DialogClickListener());
        // A fresh list each time the dialog opens. The adapter holds this same list, so rows added
        // from the detail answer appear after notifyDataSetChanged; until that answer arrives, the
        // dialog shows no reasons.
        reasonList = new ArrayList<>();
        final CancelReasonDialogAdapter cancelReasonDialogAdapter = new CancelReasonDialogAdapter(getActivity(), reasonList);
        lvReason.setAdapter(cancelReasonDialogAdapter);
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetOrderDetailInfoApi(new GetOrderDetailInfoApi.GetOrderDetailInfoApiRequest()
        {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<String, String>();
                map.put("orderId", cancelOrderId);
                return map;
            }
        }, new GetOrderDetailInfoApi.GetOrderDetailInfoApiResponse()
        {
            @Override
            public void onSuccess(GetOrderDetailInfoEntity getOrderDetailInfoEntity)
            {
                if (getOrderDetailInfoEntity != null && getOrderDetailInfoEntity.getContent() != null
                        && getOrderDetailInfoEntity.getContent().getReasonList() != null)
                {
                    reasonList.addAll(getOrderDetailInfoEntity.getContent().getReasonList());
                    cancelReasonDialogAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String msg)
            {
                // On failure the list stays empty, so no row can be chosen and submit does
                // nothing.
                ToastUtil.longShow(msg);
            }
        }));
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row click's four arguments and a descriptor of this handler go to
                // MobileDispatcher.monitorListener before the selection logic runs; the other
                // click handlers here do the same with their single view.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderListFragment$3",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Tapping the chosen row again deselects it and greys the submit button. Any other
                // row becomes the choice and turns the button white on blue.
                if (chooseItem == position)
                {
                    hasChoose = false;
                    chooseItem = -1;
                    tvCommitBtn.setTextColor(getActivity().getResources().getColor(R.color.common_g2));
                    tvCommitBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.common_g6));
                } else
                {
                    hasChoose = true;
                    chooseItem = position;
                    tvCommitBtn.setTextColor(getActivity().getResources().getColor(com.fenratia.zhumu.R.color.white));
                    tvCommitBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.blue_title));

                }
                cancelReasonDialogAdapter.setChooseItem(position);
                cancelReasonDialogAdapter.notifyDataSetChanged();
            }
        });
        dialog = new Dialog(getActivity(), R.style.ActionUpDownDialogStyleNoPadding);
        dialog.setContentView(view);
        // Any cancel, including the dialog.cancel calls from both buttons, clears the selection,
        // so the next dialog starts with none.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                hasChoose = false;
                chooseItem = -1;
            }
        });
        // Bottom gravity plus a width equal to the display width makes the dialog a full-width
        // sheet along the bottom edge.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Reads chooseItem when called, so a reason must be chosen at that time; -1 would make the get
     * call throw.
     */
    private void setCancelOrderApi()
    {
        // reasonType is read now, while chooseItem still holds the choice, because the
        // dialog.cancel that follows in the click handler resets chooseItem to -1.
        final String reasonType = reasonList.get(chooseItem).getReasonType();
        HelperFactory.getInstance().getAPIHelper().putAPI(new CancelOrderApi(new CancelOrderApi.CancelOrderApiRequest()
        {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<String, String>();
                map.put("orderId", cancelOrderId);
                map.put("reasonType", reasonType);
                return map;
            }
        }, new CancelOrderApi.CancelOrderApiResponse()
        {
            @Override
            public void onSuccess(OfflineSuccessEntity offlineSuccessEntity)
            {
                // Only an isSuccess of "1" reloads the list from page 1; any other value leaves
                // the screen unchanged with no message.
                if ("1".equals(offlineSuccessEntity.content.isSuccess))
                {
//                  取消订单成功
                    onFresh();
                }
            }

            @Override
            public void onError(int errorCode, String msg)
            {
                ToastUtil.longShow(msg);
            }
        }));
    }


    /**
     * One listener serves both dialog buttons, which it tells apart by view id.
     */
    private class DialogClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/biz/medicine/MedicineOrderListFragment$DialogClickListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId())
            {
                // Both buttons cancel the dialog, and cancel resets the choice; submit first sends
                // the cancel request and does nothing while no reason is chosen.
                case R.id.iv_close_btn:
                    dialog.cancel();
                    break;
                case R.id.tv_commit_btn:
                    if (hasChoose)
                    {
                        setCancelOrderApi();
                        dialog.cancel();
                    }
                    break;
            }
        }
    }

    /**
     * Asks the user to confirm receipt of an order. The confirm button sends ConfirmReceiptApi for
     * orderId, and the cancel button only reports the click.
     */
    public void showCDialog(final String orderId)
    {
        GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder().setTitle("您确定已经收到药品了吗？")
                .setMsg("确认收货，货款将付给药店").setCancelableOnTouchOutside(false)
                .setNegativeButton("取消", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderListFragment$8", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                }).setPositiveButton("确定已收到", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderListFragment$7", "onClick",
                                "onClick(Landroid/view/View;)V");
                        HelperFactory.getInstance().getAPIHelper().putAPI(new ConfirmReceiptApi(new ConfirmReceiptApi.ConfirmReceiptApiRequest()
                        {
                            @Override
                            public Map<String, String> getParams()
                            {
                                Map<String, String> map = new HashMap<>();
                                map.put("orderId", orderId);
                                return map;
                            }
                        }, new ConfirmReceiptApi.ConfirmReceiptApiResponse()
                        {
                            @Override
                            public void onSuccess(OfflineSuccessEntity offlineSuccessEntity)
                            {
                                if ("1".equals(offlineSuccessEntity.content.isSuccess))
                                {
                                    // Calls the fragment's own onResume directly, which reloads
                                    // the list from page 1 through onFresh.
                                    onResume();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String msg)
                            {
                                ToastUtil.longShow(msg);
                            }
                        }));
                    }
                });

        generalDialog.show();

    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout)
    {
        super.onEmptyLayoutInit(emptyLayout);
        // The empty layout's button opens OnlineSeeDoctorListActivityNew with a fixed label
        // string.
        emptyLayout.findViewById(R.id.tv_empty_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderListFragment$9", "onClick",
                        "onClick(Landroid/view/View;)V");
                OnlineSeeDoctorListActivityNew.startActivity(getActivity(), "图文问诊");
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears ButterKnife-bound view fields after the base class tears down the view.
        ButterKnife.reset(this);
    }
}
