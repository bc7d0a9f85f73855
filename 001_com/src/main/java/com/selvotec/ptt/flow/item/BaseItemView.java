package com.selvotec.ptt.flow.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.me.netcase.NetCaseDetailNewActivity;

/**
 * One row of the flow conversation: inflates its layout, injects its views, and binds a content
 * entry with the values shared by the whole flow each time the adapter hands it one.
 */
public abstract class BaseItemView extends LinearLayout {

    protected Context mContext;
    private int mPosition;

    public BaseItemView(Context context) {
        super(context);
        init(context);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(getViewLayoutId(), this, true);
        ButterKnife.inject(this);
    }

    public void setData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        initData(contentEntity, itemCommonEntity);
        setListener(contentEntity, itemCommonEntity);
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The "see detail" entry of an order that the guided triage flow created: opens the order's
     * own detail page by its type, with the order id the entry carries.
     */
    protected void dealGuideFlow(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        String urlType = contentEntity.getUrlType();
        String orderId = contentEntity.getUrlParams().getOrderId();
        if (urlType.startsWith("TEL-") || "tel".equals(urlType)) {
            TelOrderDetailActivityV3.startActivity((Activity) mContext, orderId, "");
        } else if ("serviceorder".equals(urlType)) {
            NetCaseDetailNewActivity.startActivity(mContext, orderId, true);
        } else if ("consult".equals(urlType)) {
            NetCaseDetailNewActivity.startActivity(mContext, orderId, false);
        }
    }

    protected abstract void initData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity);

    protected abstract void setListener(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity);

    protected abstract int getViewLayoutId();
}
