/*
 * Renders one left-side share entry in a flow list from a TempletEntity: the time, the sender's
 * head image and name, a title, the content and an optional tip. getLayoutId supplies the row
 * layout, onViewCreated binds the annotated view fields, and onDataBind fills those fields for
 * each entity, so it depends on the binding having run first. A row view can be reused for another
 * entity, so each branch sets visibility, image and click listener explicitly. Tapping the head
 * passes the sender's scheme to the router, and tapping the content opens the entity's own scheme
 * through Router.go.
 */
package com.selvotec.android.flow.templet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.libs.router.Router;

import java.util.ArrayList;
import java.util.List;

public class ShareLeftItem extends BaseItem{
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    /**
     * A plain View that is shown and hidden together with tvTip.
     */
    @InjectView(R.id.view_tip)
    View viewTip;
    @InjectView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_share_left;
    }

    @Override
    protected void onViewCreated(View convertView) {
        // ButterKnife.inject resolves the matching injector class for this type. That class
        // assigns every @InjectView field from convertView and fails if any id is missing from the
        // layout.
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected void onDataBind(Object dataBean, int type) {
        // The cast assumes only TempletEntity beans reach this item, and any other bean throws
        // ClassCastException. The type argument is not read.
        final TempletEntity templetEntity = (TempletEntity) dataBean;

        // TextUtils.isEmpty treats null and zero-length text alike, so a missing time hides the
        // label instead of leaving a blank gap.
        if (TextUtils.isEmpty(templetEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(templetEntity.formatTime);
        }
        TempletEntity.UserInfo userInfo = templetEntity.userInfo;
        // Without user info, the head image falls back to the default, the name is hidden and the
        // head click is cleared.
        if (userInfo != null) {

            final TempletSchemeEntity scheme = userInfo.scheme;

            // An empty head image skips loading and shows the matching placeholder instead.
            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {
                    // A scheme type of exactly "doctor" gives the doctor placeholder. Any other
                    // type, or no scheme at all, gives the patient placeholder, which is passed to
                    // the image helper as its default drawable.
                    if ("doctor".equals(scheme.type)) {
                        HelperFactory.getInstance().getImaghelper().load(userInfo.headImage
                                , ivHead, R.drawable.icon_default_doctor_head);
                    } else {

                        HelperFactory.getInstance().getImaghelper().load(userInfo.headImage
                                , ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                    }
                } else {

                    HelperFactory.getInstance().getImaghelper().load(userInfo.headImage
                            , ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                }
            } else {
                // The same placeholder choice is made here without loading anything. For example,
                // type "doctor" shows icon_default_doctor_head, while a null scheme shows the
                // patient image.
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type)
                        ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
            }

            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }

            if (scheme != null) {
                // The head is clickable only when a scheme exists; with no scheme, an older
                // listener from a recycled row is cleared.
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Each click first reports the view, the listener's name and its signature
                        // to MobileDispatcher, and then performs its action.
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/ShareLeftItem$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // scheme is captured as final when the row is bound, so the click
                        // dispatches the type and params of that entity. router comes from the
                        // base class.
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            } else {
                ivHead.setOnClickListener(null);
            }

        } else {
            ivHead.setImageResource(R.drawable.ptt_patient_head_default_no_sperate);
            tvName.setVisibility(View.GONE);
            ivHead.setOnClickListener(null);
        }
        tvTitle.setText(templetEntity.title);
        tvContent.setText(templetEntity.content);
        // The content listener is replaced on every bind, so it always holds the current entity.
        // Router.go receives the entity-level scheme, not the user's scheme.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/ShareLeftItem$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                Router.go(activity, null, templetEntity.scheme, -1);
            }
        });

        // The tip divider and the tip text are always shown or hidden together.
        if (TextUtils.isEmpty(templetEntity.tips)) {
            viewTip.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
        } else {
            viewTip.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(templetEntity.tips);
        }
    }
}
