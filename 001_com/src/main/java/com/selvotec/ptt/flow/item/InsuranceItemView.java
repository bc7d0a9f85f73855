/*
 * Shows an insurance entry in a flow detail list. initData fills the time, loads the small icon
 * with a default drawable as placeholder, and sets the description text. setListener makes a click
 * on the detail block open InsuranceFlowDialog for the entry, but only for the owner. The
 * description, without line breaks, is also handed to FlowDetailHelper.showCopyWindow together
 * with the detail block.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.frontproduct.insurance.dialog.InsuranceFlowDialog;

import java.util.ArrayList;
import java.util.List;

public class InsuranceItemView extends BaseItemView {

    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;

    @InjectView(R.id.insurance_icon)
    ImageView icon;
    @InjectView(R.id.insurance_first)
    TextView descFirst;
    /**
     * Set only by the single constructor and used as the context for building the dialog.
     */
    private Context context;

    @InjectView(R.id.rl_insurance_detail)
    RelativeLayout insuranceDetail;

    public InsuranceItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.ptt_item_flow_insurance;
    }

    @Override
    protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity) {

        insuranceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/InsuranceItemView$1", "onClick",
                        "onClick(Landroid/view/View;)V");

                // Clicks from anyone whose owner flag is not "1" are reported to MobileDispatcher
                // but otherwise ignored.
                if (itemCommonEntity.getIsOwner().equals("1")) {
                    InsuranceFlowDialog.builder(context).setContent(contentEntity).show();
                }

            }
        });
    }

    @Override
    protected void initData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {

        FlowDetailEntity.FlowContentEntity.ContentEntity.Insurance insurance = contentEntity.getInsurance();

        mItemFlowTimeTv.setText(contentEntity.getPostTime());

        // 保险图标
        HelperFactory.getInstance().getImaghelper().forceOrderLoad(insurance.getSmallIconUrl(), icon, R.drawable.ptt_insurance_default_small);

        // 保险描述
        String contentstr = FlowDetailHelper.getContent(contentEntity);
        descFirst.setText(contentstr);

        // Line breaks are removed before the text is passed on, so "a\nb" becomes "ab".
        FlowDetailHelper.showCopyWindow(insuranceDetail, descFirst.getText().toString().replace("\n", ""));

    }


}
