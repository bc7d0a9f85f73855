/*
 * Renders one right-side share entry from a TempletEntity: the time, head image, name, title,
 * content and an optional tip, plus a long-press delete on the message container. onViewCreated
 * binds the annotated views, and onDataBind fills them for each entity. The listeners that
 * onDataBind installs capture that entity for later clicks. A long press on llContainer opens a
 * CopyPopWindow only for one entity state, and confirming there dismisses the popup and asks the
 * hosting activity to delete the message.
 */
package com.selvotec.android.flow.templet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.dialog.CopyPopWindow;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.libs.router.Router;

import java.util.ArrayList;
import java.util.List;

public class ShareRightItem extends BaseItem {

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
    @InjectView(R.id.view_tip)
    View viewTip;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    /**
     * The container whose long-press listener is replaced on every bind.
     */
    @InjectView(R.id.ll_container)
    LinearLayout llContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_share_right;
    }

    @Override
    protected void onViewCreated(View convertView) {
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected void onDataBind(Object dataBean, int type) {

        // The cast assumes that the bean is a TempletEntity, and the type argument is unused.
        final TempletEntity templetEntity = (TempletEntity) dataBean;

        if (TextUtils.isEmpty(templetEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(templetEntity.formatTime);
        }
        TempletEntity.UserInfo userInfo = templetEntity.userInfo;
        // The head listener is cleared before the userInfo check, so it is removed even when
        // userInfo is null and the rest of the head is left untouched.
        ivHead.setOnClickListener(null);
        // Without user info, head and name are not reset, so a recycled row keeps its
        // previous values.
        if (userInfo != null) {

            final TempletSchemeEntity scheme = userInfo.scheme;

            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {
                    // Only a scheme type of exactly "doctor" gives the doctor default drawable.
                    // Any other type, or a null scheme, falls to the patient image.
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
                // With no head URL, the placeholder is set directly. For example, type "doctor"
                // shows icon_default_doctor_head, and type null shows the patient image.
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type)
                        ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
            }

            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }
            // The head click is set only when a scheme exists; otherwise it stays cleared from
            // above.
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Each handler reports the view, the listener name and its signature to
                        // MobileDispatcher before acting.
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/ShareRightItem$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // The captured scheme's type and params go to the router inherited from
                        // the base class.
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            }

        }
        tvTitle.setText(templetEntity.title);
        tvContent.setText(templetEntity.content);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/ShareRightItem$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The content tap opens the entity-level scheme, not the sender's, and the
                // listener is reset on every bind to the current entity.
                Router.go(activity, null, templetEntity.scheme, -1);
            }
        });

        // The divider and the tip text toggle together, so neither is ever visible alone.
        if (TextUtils.isEmpty(templetEntity.tips)) {
            viewTip.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
        } else {
            viewTip.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(templetEntity.tips);
        }

        // Returning true consumes the long press once the delete popup is shown. Returning false
        // for any other state lets other handling of the press go ahead.
        llContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/ShareRightItem$3", "onLongClick",
                        "onLongClick(Landroid/view/View;)Z");
                // state 3: only deletion is offered on long press
                if (templetEntity.state == 3) {
                    longClickOnlyDel(templetEntity, view);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Builds a new popup on each long press, using the top activity reported by HelperFactory and
     * the flags true, false and false. Only the delete callback is wired, and the popup is
     * anchored at the pressed view.
     */
    private void longClickOnlyDel(final TempletEntity contentEntity, View v) {
        final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true, false, false);
        mCopyPop.setIDelClickListener(new CopyPopWindow.IDelClickListener() {
            @Override
            public void onDelClicked() {
                // The popup is dismissed first, and then the captured entity is handed to
                // deleteMsg on the activity from the base class.
                mCopyPop.dismiss();
                activity.deleteMsg(contentEntity);
            }
        });
        mCopyPop.showPopWindow(v);
    }
}
