/*
 * Fills one row of the consultation list from a QuestionsEntity. init finds the row's views in the
 * inflated root once, and bindData writes the question title, description, doctor name, hospital
 * and faculty, reply and doctor photo into them. Tapping the row opens the question's flow:
 * FlowDetailActivity when the question's userid matches the logged-in user,
 * OtherFlowDetailActivity otherwise, with the ConsulListActivity given to the constructor as the
 * launching context.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.ConsulListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.GetConsultListResponseEntity.ContentEntity.QuestionsEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ConsultAdapterItem extends AbsAdapterItem<QuestionsEntity> {

    public TextView tvContentTitle;
    public TextView tvContent;
    public LinearLayout llItem;
    public ImageView ivDoctorHead;
    public TextView tvHosMessage;
    public TextView tvReplyContent;
    /**
     * Launching context for the detail screens opened from a row click.
     */
    private ConsulListActivity mActivity;

    public ConsultAdapterItem(ConsulListActivity mdcActivity) {
        this.mActivity = mdcActivity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.yp_item_drugyellow_consult;
    }

    /**
     * init must run before bindData, since bindData writes into these fields without null checks.
     */
    @Override
    public void init(View root) {
        tvContentTitle = (TextView) root.findViewById(R.id.tv_content_title);
        tvContent = (TextView) root.findViewById(R.id.tv_diaease_content);
        llItem = (LinearLayout) root.findViewById(R.id.ll_item);
        ivDoctorHead = (ImageView) root.findViewById(R.id.iv_mydoctor_head);
        tvHosMessage = (TextView) root.findViewById(R.id.tv_hos_message);
        tvReplyContent = (TextView) root.findViewById(R.id.tv_doctor_reply_content);
    }

    @Override
    public void bindData(QuestionsEntity item) {
        // A null item leaves the row showing whatever was bound to it before.
        if (item == null) {
            return;
        }
        tvContentTitle.setText(item.getSmalltitle());//图文咨询标题smalltitle
        // The description is rendered as HTML, a label in colour #323232 followed by the raw
        // represent text, so markup inside represent is interpreted too.
        tvContent.setText(Html.fromHtml(" <font color=#323232>病情描述：</font>" + item.getRepresent()));//描述represent
        // A null doctor name, hospital or faculty counts as empty in the joined text.
        tvHosMessage.setText(StringUtils.defaultString(item.getDoctorname())+"   "+StringUtils.defaultString(item.getDoctorhospital())+"   "+StringUtils.defaultString(item.getDoctorfaculty()));
        // A null reply shows empty text; otherwise surrounding whitespace is trimmed, so "  ok \n"
        // shows as "ok".
        if(item.getReply()==null){
            tvReplyContent.setText("");
        }else {
            tvReplyContent.setText(item.getReply().trim());
        }
        // Blank covers null, empty and whitespace-only URLs, all of which get the default head
        // without starting a load.
        if(StringUtils.isBlank(item.getDoctorimage())){
            ivDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        }else {
            // The URL is stored as the view's tag before the load starts, and the default head is
            // passed as the placeholder for that load.
            ivDoctorHead.setTag(item.getDoctorimage());
            HelperFactory.getInstance().getImaghelper().forceOrderLoad(item.getDoctorimage(), ivDoctorHead, R.drawable.icon_default_doctor_head);
        }
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/adapter/ConsultAdapterItem$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The comparison is case-insensitive against the current user id turned into a
                // string; for example, userid "1024" with user id 1024 opens the own-flow screen.
                // Both branches pass the flowid and an empty second argument.
                if(item.userid.equalsIgnoreCase(User.newInstance().getUserId()+"")){
                    FlowDetailActivity.startActivity(mActivity, item.getFlowid(), "");
                }else{
                    OtherFlowDetailActivity.startActivity(mActivity, item.getFlowid(), "");
                }
            }
        });
    }
}
