/*
 * Renders a doctor-assistant message in the flow list: a post time, an avatar, HTML content with
 * grey titles, and up to two action buttons taken from the entity's link list. initData lays out
 * the card and shows the bottom bar only when links exist, while setListener routes each button by
 * the URL of its link. The first button opens either an immediate call screen or feedback. The
 * second either asks to confirm a callback request, which runs doCallMyDocWork and reports the
 * outcome in a dialog, or opens the doctor's service details.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.CallDoctorNowActivity;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.familydoctor.api.CallMyDoctorApi;
import com.selvotec.biz.familydoctor.entity.CallMyDoctorEntity;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorAssistantHomeDoctorItemView extends BaseItemView {

    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.iv_icon)
    CircleImageView mIvIcon;
    @InjectView(R.id.tv_content)
    TextView mTvContent;
    @InjectView(R.id.tv_goto)
    TextView mTvGoto;
    @InjectView(R.id.tv_goto2)
    TextView mTvGoto2;
    /**
     * Divider above the action bar. With no links it is made INVISIBLE rather than GONE, so it
     * still takes up its space.
     */
    @InjectView(R.id.ll_home_doctor_line)
    View mllLine;
    @InjectView(R.id.ll_home_doctor_bottom)
    LinearLayout mllBottom;
    /**
     * Card container whose layout params initData swaps between matching and wrapping width.
     */
    @InjectView(R.id.ll_flow)
    LinearLayout viewParent;


    public DoctorAssistantHomeDoctorItemView(Context context) {
        super(context);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.flow_item_doctor_assistant_home_doctor;
    }

    @Override
    protected void initData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        // getContent builds the HTML, and Html.fromHtml turns its font tags into grey title spans.
        mTvContent.setText(Html.fromHtml(getContent(contentEntity.getContentList())));
        List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linkToL = contentEntity.getLinkTo();
        // With at least one link the card stretches to the parent's width and the bar and divider
        // show. The first link always fills mTvGoto.
        if (linkToL != null && linkToL.size() > 0) {
            viewParent.setLayoutParams(generateMatchLayoutParams());
            mllBottom.setVisibility(View.VISIBLE);
            mllLine.setVisibility(View.VISIBLE);
            FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity = linkToL.get(0);
            mTvGoto.setText(linkToEntity.getName());
            // Two or more links reveal mTvGoto2 with the second link's name. With exactly one link
            // it is GONE, so only the first button shows.
            if (linkToL.size() > 1) {
                FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity2 = linkToL.get(1);
                mTvGoto2.setText(linkToEntity2.getName());
                mTvGoto2.setVisibility(View.VISIBLE);
            } else {
                mTvGoto2.setVisibility(View.GONE);
            }
        } else {
            // With a null or empty list the card wraps its content, the bar is GONE and the
            // divider INVISIBLE. mTvGoto2's own visibility is not touched here.
            viewParent.setLayoutParams(generateWrapLayoutParams());
            mllBottom.setVisibility(View.GONE);
            mllLine.setVisibility(View.INVISIBLE);
        }


        String headUrl = contentEntity.getHeadImg();
        // A null or empty head URL skips loading, so whatever mIvIcon already shows stays.
        // Otherwise the image helper loads the URL with doctor_assistant_icon_new passed
        // alongside.
        if (!TextUtils.isEmpty(headUrl)) {
            HelperFactory.getInstance().getImaghelper().load(headUrl, mIvIcon, R.drawable.doctor_assistant_icon_new);
        }

    }

    /**
     * Joins every entry into one HTML string, each title wrapped in a #646464 font tag and
     * followed by its content. For example, title "Fever" with content " 3 days" gives <font
     * color='#646464'>Fever</font> 3 days. A null or empty list gives an empty string.
     */
    private String getContent(List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> contentListList) {
        if (contentListList == null)
            return "";
        int size = contentListList.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            String title = contentListList.get(i).getTitle();
            sb.append("<font color='#646464'>")
                    .append(title)
                    .append("</font>".trim())
                    .append(contentListList.get(i).getContent());
        }
        return sb.toString();
    }

    @Override
    protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity) {
        mTvGoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Each listener first hands the tapped view, with its class name, method and JVM
                // signature, to MobileDispatcher before doing its own work.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantHomeDoctorItemView$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The link list is read again at tap time, so it reflects the entity when tapped.
                // A null or empty list makes the tap do nothing.
                List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linkToL = contentEntity.getLinkTo();
                if (linkToL == null || linkToL.size() == 0)
                    return;
                FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity = linkToL.get(0);
                // A URL containing URGENT_CALL opens the call screen for the item's doctor space
                // and patient. Any other first link opens the feedback screen with three empty
                // arguments.
                if (linkToEntity.getUrl().contains("URGENT_CALL")) {//立即通话
                    CallDoctorNowActivity.startActivity(HelperFactory.getInstance().getTopActivity(), itemCommonEntity.getDoctorInfo().getSpaceId(), itemCommonEntity.getPatientInfo().getPatientId());
                } else {
                    FeedbackActivity.startActivity(HelperFactory.getInstance().getTopActivity(), "", "", "");
                }
            }
        });
        mTvGoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantHomeDoctorItemView$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linkToL = contentEntity.getLinkTo();
                if (linkToL == null || linkToL.size() == 0)
                    return;
                // initData makes this button visible only when the list had at least two entries,
                // and the second entry is the one read here.
                FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity = linkToL.get(1);
                // An INVITE_CALL URL asks for confirmation before requesting a callback. Any other
                // second link opens the doctor's service details, tagged as coming from the flow
                // item.
                if (linkToEntity.getUrl().contains("INVITE_CALL")) {
                    showDialogDoCallMyDocWork(itemCommonEntity);
                } else {
                    DoctorServiceDetailActivity.startActivity(HelperFactory.getInstance().getTopActivity(), itemCommonEntity.getDoctorInfo().getDoctorId(), itemCommonEntity.getDoctorInfo().getSpaceId(), DoctorServiceDetailActivity.FROM_FLOW_ITEM);
                }
            }
        });
    }

    /**
     * Queues a CallMyDoctorApi request through the API helper with the doctor's space id, the
     * patient id and type "0". Success shows a dialog, and failure shows a long toast with the
     * returned message.
     */
    private void doCallMyDocWork(final ItemCommonEntity itemCommonEntity) {
        HelperFactory.getInstance().getAPIHelper().putAPI(new CallMyDoctorApi(new CallMyDoctorApi.CallMyDoctorApiRequest() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("spaceId", itemCommonEntity.getDoctorInfo().getSpaceId());
                paramsMap.put("patientId", itemCommonEntity.getPatientInfo().getPatientId());
                paramsMap.put("type", "0");//申请回拨
                return paramsMap;
            }
        }, new CallMyDoctorApi.CallMyDoctorApiResponse() {
            @Override
            public void onSuccess(CallMyDoctorEntity callMyDoctorEntity) {
                // A nested content message wins and is shown as the body under a fixed title.
                // Otherwise the top-level msg becomes the dialog's only text, as its title.
                if (callMyDoctorEntity.content != null && callMyDoctorEntity.content.msg != null)
                    showTitleAndMsgDialog(callMyDoctorEntity.content.msg);
                else
                    showDialog(callMyDoctorEntity.msg);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
            }
        }));
    }

    /**
     * Shows msg as the title of a dialog that outside touches cannot cancel. Its single button
     * finishes whichever activity is on top, looked up at tap time.
     */
    private void showDialog(String msg) {
        GeneralDialog dialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity()).builder().setTitle(msg)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new OnClickListener() {
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantHomeDoctorItemView$5",
                                "onClick", "onClick(Landroid/view/View;)V");
                        HelperFactory.getInstance().getTopActivity().finish();
                    }
                });
        dialog.show();
    }


    /**
     * Like showDialog, but with a fixed title and msg as the body text.
     */
    private void showTitleAndMsgDialog(String msg) {
        GeneralDialog dialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity()).builder()
                .setTitle("申请成功!")
                .setMsg(msg)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new OnClickListener() {
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantHomeDoctorItemView$6",
                                "onClick", "onClick(Landroid/view/View;)V");
                        HelperFactory.getInstance().getTopActivity().finish();
                    }
                });
        dialog.show();
    }

    /**
     * Confirmation dialog: the positive button starts doCallMyDocWork, and the negative one only
     * reports the click.
     */
    private void showDialogDoCallMyDocWork(final ItemCommonEntity itemCommonEntity) {
        GeneralDialog dialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity()).builder().setTitle("确认申请回拨")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("确认", new OnClickListener() {
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantHomeDoctorItemView$8",
                                "onClick", "onClick(Landroid/view/View;)V");
                        doCallMyDocWork(itemCommonEntity);
                    }
                }).setNegativeButton("取消", new OnClickListener() {
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantHomeDoctorItemView$7",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                });
        dialog.show();

    }

    /**
     * Full-width params with left and right margins from base_dimen_10 and base_dimen_70.
     * getDimension returns pixels as a float, which the cast truncates, and the LinearLayout copy
     * constructor keeps the margins.
     */
    private LinearLayout.LayoutParams generateMatchLayoutParams() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) getResources().getDimension(R.dimen.base_dimen_10);
        params.rightMargin = (int) getResources().getDimension(R.dimen.base_dimen_70);
        return new LinearLayout.LayoutParams(params);
    }

    /**
     * Same as above except the width wraps the content. It is used when the item has no links.
     */
    private LinearLayout.LayoutParams generateWrapLayoutParams() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) getResources().getDimension(R.dimen.base_dimen_10);
        params.rightMargin = (int) getResources().getDimension(R.dimen.base_dimen_70);
        return new LinearLayout.LayoutParams(params);
    }
}
