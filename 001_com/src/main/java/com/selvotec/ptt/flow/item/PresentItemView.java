/*
 * Binds one gift entry of a flow list into a row. initData fills the time, icon, count and title,
 * and for "PresentOrder" entries it also fills an expandable content block. setListener wires the
 * row click and the expand/collapse callbacks. The callbacks write the open state back into the
 * entity's active flag, and initContentView reads that flag on the next bind, so the state
 * survives rebinding. The warmHeartDialog field is shared: the row click creates and shows the
 * dialog, and warmHeartOnClickListener dismisses it.
 */
package com.selvotec.ptt.flow.item;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.entity.WarmHeart;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 赠送item
 */
public class PresentItemView extends BaseItemView {

    /**
     * These fields are filled by PresentItemView$$ViewInjector from the layout that
     * getViewLayoutId returns, and they stay null after reset.
     */
    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.tv_icon)
    TextView mTvIcon;
    @InjectView(R.id.iv_present_icon)
    CircleImageView mIvPresentIcon;
    @InjectView(R.id.tv_present_name)
    TextView mTvPresentName;
    @InjectView(R.id.tv_present_count)
    TextView mTvPresentCount;
    @InjectView(R.id.rl_send_info)
    LinearLayout mRlSendInfo;
    @InjectView(R.id.id_divider_line)
    TextView mIdDividerLine;
    /**
     * This view is bound to the expandable_text id. initData reads its text and passes it to the
     * copy window.
     */
    @InjectView(R.id.expandable_text)
    TextView getmTvPresentContent;
    @InjectView(R.id.etv_present_content)
    BaseExpandableTextView mEtvPresentContent;
    @InjectView(R.id.rl_present_detail)
    RelativeLayout mRlPresentDetail;
    public PresentItemView(Context context) {
        super(context);
    }

    @Override
    protected void initData(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        // getPresent() must be non-null for every entry type, because its url and number are read
        // before the type is checked.
        final FlowDetailEntity.FlowContentEntity.ContentEntity.Present present = contentEntity.getPresent();
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        HelperFactory.getInstance().getImaghelper().load(present.getUrl(),mIvPresentIcon);
        // Example: number "5" shows "5个暖心", while null, blank or exactly "0" hides the count; "00"
        // would still be shown.
        String number = present.getNumber();
        // Visibility is set on both paths, so a recycled view that once hid the count shows it
        // again when a later entry has a number.
        if(StringUtils.isBlank(number) || number.equals("0")) {
            mTvPresentCount.setVisibility(View.GONE);
        }else{
            mTvPresentCount.setText(number+"个暖心");
            mTvPresentCount.setVisibility(View.VISIBLE);
        }
        // getType() is compared with equals, so it must not be null. Any type other than
        // "PresentOrder", including "WarmHeart", shows the present name and hides both the divider
        // and the content block.
        if(contentEntity.getType().equals("PresentOrder")){
            mTvPresentName.setText("[赠送]"+contentEntity.getTitle());
            initContentView(contentEntity);
        }else{
            mTvPresentName.setText("[赠送]"+present.getName());
            mIdDividerLine.setVisibility(View.GONE);
            mEtvPresentContent.setVisibility(View.GONE);
        }

        // The copy window is attached to the whole detail area and is given the text held by
        // getmTvPresentContent at this moment.
        FlowDetailHelper.showCopyWindow(mRlPresentDetail, getmTvPresentContent.getText().toString());
    }

    /**
     * A blank result from FlowDetailHelper.getContent hides the divider and the content block.
     * Otherwise the content is set with the negation of the entity's active flag, which the state
     * listener keeps in step with open and close.
     */
    private void initContentView(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity) {
        mEtvPresentContent.setIsExpandFootViewAtBottom(false);
        String content = FlowDetailHelper.getContent(contentEntity);
        if(StringUtils.isBlank(content)){
            mIdDividerLine.setVisibility(View.GONE);
            mEtvPresentContent.setVisibility(View.GONE);
        }else{
            mEtvPresentContent.setConvertText2ListView(! contentEntity.isActive(),content);
            mIdDividerLine.setVisibility(View.VISIBLE);
            mEtvPresentContent.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Holds the dialog shown by the most recent WarmHeart click. The dialog's own button listener
     * dismisses it through this field.
     */
    private Dialog warmHeartDialog;
    @Override
    protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity) {
        final FlowDetailEntity.FlowContentEntity.ContentEntity.Present present = contentEntity.getPresent();
        // Only "WarmHeart" entries open a dialog. Every other type gets a listener that does
        // nothing after the monitor call.
        if(contentEntity.getType().equals("WarmHeart")) {//暖心
            mRlPresentDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/PresentItemView$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    WarmHeart warmHeart = new WarmHeart();
                    warmHeart.presentOrderId = present.getPresentOrderId();
                    warmHeart.name = present.getName();
                    warmHeart.nameKey = present.getNameKey();
                    warmHeart.content = present.getContent();
                    warmHeart.warmHeart = present.getWarmHeart();
                    warmHeart.imageUrl = present.getUrl();
                    // The doctor name is read at click time, so itemCommonEntity.getDoctorInfo()
                    // must be non-null by then.
                    warmHeart.doctorName = itemCommonEntity.getDoctorInfo().getDoctorName();
                    // 展示暖心对话框
                    if (warmHeartDialog == null || !warmHeartDialog.isShowing()) {
                        warmHeartDialog = DialogUtils.getDoctorReceiveWarmHeartDialog(HelperFactory.getInstance().getTopActivity(), warmHeart, warmHeartOnClickListener);
                        warmHeartDialog.show();
                    }
                }
            });
        }else{//其他赠送
            mRlPresentDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/PresentItemView$3", "onClick",
                            "onClick(Landroid/view/View;)V");
                }
            });
        }

        // Closing sets the close drawable and active=false, and opening does the reverse.
        // initContentView passes !isActive on the next bind, so a row the user expanded stays
        // expanded after recycling.
        mEtvPresentContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
            @Override
            public void setCloseClickDrawable(View openorClose) {
                openorClose.setBackgroundResource(R.drawable.flow_present_item_close);
                contentEntity.setIsActive(false);
            }

            @Override
            public void setOpenClickDrawable(View openorClose) {
                openorClose.setBackgroundResource(R.drawable.flow_present_item_open);
                contentEntity.setIsActive(true);
            }
        });
    }

    /**
     * This listener is handed to the dialog. Only the warm_heart_i_know id dismisses the dialog;
     * any other id does nothing after the monitor call.
     */
    private View.OnClickListener warmHeartOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/PresentItemView$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.warm_heart_i_know:
                    warmHeartDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected int getViewLayoutId() {
        // The ids in this layout must match the fields the injector looks up.
        return R.layout.ptt_item_flow_present;
    }
}
