/*
 * Renders a notice item in the flow list with a clickable HTML body and an update button. initData
 * fills the notice TextView from the entity's content list. setListener wires the update button,
 * which starts the app update service when the entity carries a download URL. The layout comes
 * from getViewLayoutId, and the generated injector binds the two TextViews.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;
import com.selvotec.update.AppUpdateService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DefaultItemView extends BaseItemView {

    @InjectView(R.id.tv_notice_content)
    TextView mTvNoticeContent;
    @InjectView(R.id.tv_do_update)
    TextView mTvDoUpdate;

    public DefaultItemView(Context context) {
        super(context);
    }

    public DefaultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initData(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        String content = FlowDetailHelper.getContent(contentEntity.getContentList());
        // The link movement method lets clickable spans in the text set below react to taps.
        // Without it, links would render but do nothing.
        mTvNoticeContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        mTvNoticeContent.setText(FlowDetailHelper.getClickableHtml(getContext(), itemCommonEntity, content, contentEntity));
    }

    @Override
    protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        mTvDoUpdate.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Hands the tapped view, with the listener's class name, method name and JVM
                // signature, to MobileDispatcher before any handling.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DefaultItemView$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                String fileName = mContext.getResources().getString(com.umeng.R.string.app_name) + "-" + contentEntity.getSubTitle();
                final String url = contentEntity.getDownloadUrl();
                // A null or blank URL, such as "  ", makes the tap do nothing. The URL is only
                // checked here and is not passed to the service.
                if (!StringUtils.isBlank(url))
                    AppUpdateService.startService(mContext);
            }
        });
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.ptt_flow_item_default;
    }
}
