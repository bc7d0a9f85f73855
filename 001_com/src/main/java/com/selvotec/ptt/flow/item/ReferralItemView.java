/*
 * Binds a referral flow entry. It shows the post time, the title, up to three title/content pairs
 * from the content list, and an action labelled with the first linkTo name. A click on the action
 * starts ReceivePatientDoctorActivity only when the network is connected and the first link URL
 * contains "toAcceptSpaceInfo". In that case it passes the value that FlowDetailHelper.getValue
 * extracts for "peerRankId=". Without a network it shows a toast instead.
 */
package com.selvotec.ptt.flow.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.activity.ReceivePatientDoctorActivity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;

import java.util.ArrayList;
import java.util.List;

public class ReferralItemView extends BaseItemView {
    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;

    @InjectView(R.id.item_flow_title)
    TextView item_flow_title;
    @InjectView(R.id.ll_flow)
    LinearLayout mllFlow;
    @InjectView(R.id.tv_t1)
    TextView tv_t1;
    @InjectView(R.id.tv_t2)
    TextView tv_t2;
    @InjectView(R.id.tv_t3)
    TextView tv_t3;
    @InjectView(R.id.tv_c1)
    TextView tv_c1;
    @InjectView(R.id.tv_c2)
    TextView tv_c2;
    @InjectView(R.id.tv_c3)
    TextView tv_c3;
    @InjectView(R.id.tv_action)
    TextView tv_action;
    @InjectView(R.id.ll_goto)
    LinearLayout ll_goto;

    public ReferralItemView(Context context) {
        super(context);
    }

    @Override
    protected void initData(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        String title = contentEntity.getTitle();
        item_flow_title.setText(title);

        tv_t1.setText("");
        tv_c1.setText("");
        tv_t2.setText("");
        tv_c2.setText("");
        tv_t3.setText("");
        tv_c3.setText("");
        // Example: with a list of two entries, slots 1 and 2 are filled and slot 3 stays empty. If
        // index 1 is null in a three-entry list, slot 2 stays empty but slot 3 is still filled.
        if (contentEntity.getContentList() != null && contentEntity.getContentList().size() > 0) {
            if (contentEntity.getContentList().get(0) != null) {
                // Slots with no matching entry are cleared first, so a reused view keeps no text
                // from an earlier binding.
                tv_t1.setText(contentEntity.getContentList().get(0).getTitle());
                tv_c1.setText(contentEntity.getContentList().get(0).getContent());
            }
            if (contentEntity.getContentList().size() > 1 && contentEntity.getContentList().get(1) != null) {
                tv_t2.setText(contentEntity.getContentList().get(1).getTitle());
                tv_c2.setText(contentEntity.getContentList().get(1).getContent());
            }
            if (contentEntity.getContentList().size() > 2 && contentEntity.getContentList().get(2) != null) {
                tv_t3.setText(contentEntity.getContentList().get(2).getTitle());
                tv_c3.setText(contentEntity.getContentList().get(2).getContent());
            }

        }
        // Only the first linkTo entry is used. When there is none, the whole goto area is hidden.
        if (contentEntity.getLinkTo() != null && contentEntity.getLinkTo().size() > 0) {
            tv_action.setText(contentEntity.getLinkTo().get(0).getName());
            ll_goto.setVisibility(View.VISIBLE);
        } else {
            ll_goto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener(final ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        // The listener is attached on every bind and reads linkTo entry 0 when clicked, not when
        // bound.
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ReferralItemView$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The network check runs first. Without a connection the link URL is never read.
                if (NetWorkUtils.isNetworkConnected()) {
                    // A URL that is empty or lacks the marker makes the click do nothing after the
                    // monitor call.
                    if (!TextUtils.isEmpty(contentEntity.getLinkTo().get(0).getUrl()) && contentEntity.getLinkTo().get(0).getUrl().contains("toAcceptSpaceInfo")) {
                        // mContext is cast to Activity, so the row must have been created with an
                        // Activity context.
                        ReceivePatientDoctorActivity.startActivity((Activity) mContext, FlowDetailHelper.getValue(contentEntity.getLinkTo().get(0).getUrl(), "peerRankId="));
                    }
                } else {
                    // Tells the user the network is poor and asks them to check their network
                    // settings.
                    ToastUtil.longShow("网络不给力，请检查网络设置");
                }
            }
        });

    }

    @Override
    protected int getViewLayoutId() {
        // The ids in this layout must match the eleven fields that ReferralItemView$$ViewInjector
        // looks up.
        return R.layout.ptt_item_flow_referral;
    }
}
