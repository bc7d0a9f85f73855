/*
 * Shows a refund's order id, reason and amount, plus a vertical list of process steps, for the
 * order id carried in the host activity's intent. init binds the views and then sends
 * GetRefundInfoApi. On success, initData fills the texts and either builds the step list through
 * initAddView or hides its container, and the fragment is marked loaded.
 */
package com.selvotec.biz.medicine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.adapter.GetRefundInfoEntity;
import com.selvotec.biz.medicine.api.GetRefundInfoApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 药品方面的退款申请
 */

public class MedicineRefundFragment extends AbsBaseFragment
{

    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    @InjectView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @InjectView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @InjectView(R.id.ll_refund_tree_view)
    LinearLayout llRefundTreeView;

    @Override
    protected int getContentLayout()
    {
        return R.layout.biz_fragment_medicine_refund;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        // Binding must come before the request, since initData writes to these fields.
        ButterKnife.inject(this, contentView);
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetRefundInfoApi(new GetRefundInfoApi.GetRefundInfoApiRequest()
        {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();
                // Read when the helper asks for parameters, so the host activity's intent must
                // carry an orderId extra by then.
                map.put("orderId", getActivity().getIntent().getStringExtra("orderId"));
                return map;
            }
        }, new GetRefundInfoApi.GetRefundInfoApiResponse()
        {
            @Override
            public void onSuccess(GetRefundInfoEntity getRefundInfoEntity)
            {
                initData(getRefundInfoEntity);
                // Only success marks the fragment loaded; on error a toast shows and the status is
                // left as it was.
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }

            @Override
            public void onError(int errorCode, String msg)
            {
                ToastUtil.longShow(msg);
            }
        }));
    }

    private void initData(GetRefundInfoEntity getRefundInfoEntity)
    {
        // Assumes a non-null entity and content; only the step list is checked for null or empty.
        tvOrderId.setText(getRefundInfoEntity.getContent().getOrderId());
        tvRefundReason.setText(getRefundInfoEntity.getContent().getReason());
        tvRefundMoney.setText(getRefundInfoEntity.getContent().getMoney());
        if (getRefundInfoEntity.getContent().getProcessStatusList() != null
                && getRefundInfoEntity.getContent().getProcessStatusList().size() > 0)
        {
            initAddView(getRefundInfoEntity.getContent().getProcessStatusList());
        } else
        {
            llRefundTreeView.setVisibility(View.GONE);
        }
    }

    private void initAddView(List<GetRefundInfoEntity.ContentBean.ProcessStatusListBean> processStatusList)
    {
        int processSize = processStatusList.size();
        for (int i = 0; i < processSize; i++)
        {
            View view = View.inflate(getContext(), R.layout.biz_medicine_refund_tree_addview, null);
            ImageView ivCircle = (ImageView) view.findViewById(R.id.iv_circle);
            View viewGrayLine = view.findViewById(R.id.view_gray_line);
            TextView tvProcessName = (TextView) view.findViewById(R.id.tv_process_name);
            TextView tvProcessTime = (TextView) view.findViewById(R.id.tv_process_time);
            // The first step gets the blue circle and the rest get gray ones, and the connecting
            // line is hidden only on the last row. Example with three steps: row 0 is blue with a
            // line, row 1 gray with a line, row 2 gray without a line.
            if (i == 0)
            {
                ivCircle.setImageResource(R.drawable.a_blue_circle_shape_step);
            } else
            {
                ivCircle.setImageResource(R.drawable.a_gray_circle_shape_step);
            }
            // An empty name or time leaves whatever text the row layout already has.
            if (!TextUtils.isEmpty(processStatusList.get(i).getProcessName()))
            {
                tvProcessName.setText(processStatusList.get(i).getProcessName());
            }
            if (!TextUtils.isEmpty(processStatusList.get(i).getTime()))
            {
                tvProcessTime.setText(processStatusList.get(i).getTime());
            }
            if (i == processSize - 1)
            {
                viewGrayLine.setVisibility(View.GONE);
            } else
            {
                viewGrayLine.setVisibility(View.VISIBLE);
            }
            // Rows are appended to whatever the container already holds.
            llRefundTreeView.addView(view);
        }

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the four bound fields so the fragment keeps no views after they are destroyed.
        ButterKnife.reset(this);
    }
}
