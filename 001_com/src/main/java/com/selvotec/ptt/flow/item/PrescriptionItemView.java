/*
 * Renders a prescription entry in a flow: time, title, one row per prescription line, an optional
 * icon, and either a detail link or a privacy notice. initData clears and rebuilds the row
 * container on every bind. It then picks the detail link or the notice from the owner flag, loads
 * the icon asynchronously, and greys the rows when asked. setTextGray depends on the rows being
 * the only children of flowContentLayout, all of them TextViews.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHyperlinkIntentHelper;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionItemView extends BaseItemView {

    /**
     * Kept so LayoutInflater can build the rows in initData.
     */
    private Context context;

    public PrescriptionItemView(Context context) {
        super(context);
        this.context = context;
    }

    @InjectView(R.id.item_flow_time_tv)
    TextView time;

    @InjectView(R.id.item_flow_title)
    TextView flowTitle;

    @InjectView(R.id.ll_flow_content)
    LinearLayout flowContentLayout;

    @InjectView(R.id.detail)
    TextView detail;

    @InjectView(R.id.secret)
    TextView secret;

    @InjectView(R.id.prescription_icon)
    ImageView prescriptionIcon;

    @Override
    protected void initData(final ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity) {
        // If either entity is null, the method returns before touching any view, so the item keeps
        // whatever it showed last.
        if (contentEntity == null || itemCommonEntity == null) {
            return;
        }
        time.setText(contentEntity.getPostTime());
        flowTitle.setText(contentEntity.getTitle());
        // Clearing first stops rows from an earlier initData call on this view from piling up.
        flowContentLayout.removeAllViews();
        List<ContentListEntity> contentListEntityList = contentEntity.getContentList();
        // getContentList must be non-null. An entry with a non-empty title becomes a heading row
        // and its content is ignored; any other entry becomes an item row from its content.
        // Example: [title "Rp", content A, content B] gives three rows: the heading, A, then B.
        if (contentListEntityList.size() > 0) {
            for (int i = 0; i < contentListEntityList.size(); i++) {
                ContentListEntity entity = contentListEntityList.get(i);
                if (!TextUtils.isEmpty(entity.getTitle())) {
                    //RP 小标题
                    TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.ptt_flow_item_prescription_rp_title, flowContentLayout, false);
                    title.setText(entity.getTitle());
                    flowContentLayout.addView(title);
                } else {
                    //正常药品条目
                    TextView content = (TextView) LayoutInflater.from(context).inflate(R.layout.ptt_flow_item_prescription_rp_item, flowContentLayout, false);
                    content.setText(entity.getContent());
                    flowContentLayout.addView(content);
                }
            }
        }
        if (itemCommonEntity.getIsOwner().equals("1")) {//患者本人可以查看
            secret.setVisibility(View.GONE);
            detail.setVisibility(View.VISIBLE);
            // Only the first linkTo entry is used; with none, detail is hidden.
            if (contentEntity.getLinkTo() != null && contentEntity.getLinkTo().size() > 0) {
                final LinkToEntity linkToEntity = contentEntity.getLinkTo().get(0);
                detail.setText(linkToEntity.getName());
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/PrescriptionItemView$1", "onClick", "onClick(Landroid/view/View;)V");
                        // An empty URL makes the click do nothing. Otherwise the link is opened
                        // through FlowDetailHyperlinkIntentHelper on the top activity with both
                        // entities.
                        if (!TextUtils.isEmpty(linkToEntity.getUrl())) {
                            FlowDetailHyperlinkIntentHelper hyperlinkIntentHelper = new FlowDetailHyperlinkIntentHelper
                                    (
                                            HelperFactory.getInstance()
                                                    .getTopActivity(), itemCommonEntity, contentEntity
                                    );
                            hyperlinkIntentHelper.gotoIntent(linkToEntity.getUrl());
                        }
                    }
                });
            } else {
                detail.setVisibility(View.GONE);
                detail.setOnClickListener(null);
            }
        } else {//非本人不可查看
            detail.setVisibility(View.GONE);
            secret.setVisibility(View.VISIBLE);
            secret.setText(contentEntity.getPrivateText());
        }
        // Hidden before the load starts, so an empty URL or a failed load leaves no icon. The icon
        // becomes visible only in onSuccess.
        prescriptionIcon.setVisibility(View.GONE);
        //显示处方笺的图标
        if (!TextUtils.isEmpty(contentEntity.getIconUrl())) {
            HelperFactory.getInstance().getImaghelper().load(contentEntity.getIconUrl(), prescriptionIcon, new Callback() {
                @Override
                public void onSuccess() {
                    prescriptionIcon.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    prescriptionIcon.setVisibility(View.GONE);
                }
            });
        }
        //判断是否要置灰
        if (contentEntity.getIsShowGray().equals("1")) {
            setTextGray();
        }
    }

    /**
     * Casting each child to TextView holds because initData adds only inflated TextViews to
     * flowContentLayout. The grey comes from R.color.ptt_color_969696.
     */
    private void setTextGray() {
        for (int i = 0; i < flowContentLayout.getChildCount(); i++) {
            TextView tv = (TextView) flowContentLayout.getChildAt(i);
            tv.setTextColor(getResources().getColor(R.color.ptt_color_969696));
        }
    }

    /**
     * Left empty because the detail click is wired inside initData, where it closes over the
     * chosen linkTo entry.
     */
    @Override
    protected void setListener(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {

    }

    @Override
    protected int getViewLayoutId() {
        // This layout must contain all six ids that PrescriptionItemView$$ViewInjector requires.
        return R.layout.ptt_flow_item_prescription;
    }
}
