/*
 * Renders one assistant entry of a flow list. initData fills in the time, an HTML body built from
 * title and content pairs, an optional redirect label and an avatar. setListener wires the
 * redirect label to an action chosen from substrings of the first link's URL. One of those actions
 * opens a confirmation dialog; confirming sends a call-back request through CallMyDoctorApi, and
 * the reply appears in a dialog whose button finishes the top activity. Every click handler first
 * reports the click to MobileDispatcher, and dialogs and screens open on HelperFactory's top
 * activity.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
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
import com.selvotec.ptt.flow.event.ShowDoctorServiceEvent;
import com.selvotec.ptt.flow.event.ShowPresentDialogEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorAssistantItemView extends BaseItemView {

    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.iv_icon)
    CircleImageView mIvIcon;
    @InjectView(R.id.tv_content)
    TextView mTvContent;

    public DoctorAssistantItemView(Context context) {
        super(context);
    }

    /**
     * Shown only when the entry has at least one link, and then labelled with the first link's
     * name.
     */
    @InjectView(R.id.tv_redirect)
    TextView mTvRedirect;


    @Override
    protected int getViewLayoutId() {
        return R.layout.flow_item_doctor_assistant;
    }

    /**
     * The redirect label's visibility is set in both branches, so each call decides it again. The
     * avatar is loaded only for a non-empty head image URL; otherwise this method leaves the image
     * view as it was.
     */
    @Override
    protected void initData(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity) {
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        // getContent returns markup with font tags, so the text is parsed with Html.fromHtml
        // instead of being set as plain text.
        mTvContent.setText(Html.fromHtml(getContent(contentEntity.getContentList())));

        List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linkTo = contentEntity.getLinkTo();
        if (linkTo != null && linkTo.size() > 0) {
            // Only the first link is used, both here and in the click handler.
            FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity = linkTo.get(0);
            mTvRedirect.setVisibility(VISIBLE);
            mTvRedirect.setText(linkToEntity.getName());
        } else {
            mTvRedirect.setVisibility(GONE);
        }

        String headImg = contentEntity.getHeadImg();
        if (!TextUtils.isEmpty(headImg)) {
            HelperFactory.getInstance().getImaghelper().load(headImg, mIvIcon, R.drawable.doctor_assistant_icon_new);
        }

    }

    /**
     * Concatenates every entry as a grey font-tagged title followed directly by its content, with
     * no separator. For example, entries ("A","x") and ("B","y") give <font
     * color='#646464'>A</font>x<font color='#646464'>B</font>y. A null list returns the empty
     * string, and so does an empty list because the loop never runs.
     */
    private String getContent(List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> contentListsEntity) {

        if (contentListsEntity == null) {
            return "";
        }


        StringBuffer stringBuffer = new StringBuffer();

        int contentListCount = contentListsEntity.size();
        for (int i = 0; i < contentListCount; i++) {
            String title = contentListsEntity.get(i).getTitle();
            stringBuffer.append("<font color='#646464'>")
                    .append(title)
                    .append("</font>")
                    .append(contentListsEntity.get(i).getContent())
            ;
        }

        return stringBuffer.toString();
    }

    /**
     * The link list is read again when the label is tapped, not captured at bind time. If the list
     * is absent or empty, the tap is reported and then does nothing else.
     */
    @Override
    protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity) {
        mTvRedirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The click is reported with the listener's class name and method signature before
                // any other logic runs, so it is recorded even when the tap has no further effect.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantItemView$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linkTo = contentEntity.getLinkTo();
                if (linkTo == null || linkTo.size() == 0) {
                    return;
                }

                // The URL is matched by substring in a fixed order, and the first match wins. For
                // example, a URL containing both toPresent and URGENT_CALL only posts
                // ShowPresentDialogEvent. A URL that matches none of the four markers falls
                // through to ShowDoctorServiceEvent.
                String url = linkTo.get(0).getUrl();
                if (url.contains("toPresent")) {
                    //查看更多礼物
                    EventBus.getDefault().post(new ShowPresentDialogEvent());
                } else if (url.contains("INVITE_CALL")) {
                    // This does not call the API; the request is sent only after the user confirms
                    // in the dialog.
                    showDialogDoCallMyDocWork(itemCommonEntity);
                    //申请回拨家庭医生
                } else if (url.contains("URGENT_CALL")) {
                    //呼叫家庭医生
                    CallDoctorNowActivity.startActivity(HelperFactory.getInstance().getTopActivity(), itemCommonEntity.getDoctorInfo().getSpaceId(), itemCommonEntity.getPatientInfo().getPatientId());
                } else if (url.contains("buy_familydoctor")) {
                    // Logs an analytics click, then opens the service detail screen with the
                    // doctor id, the space id and the doctor-list origin constant.
                    UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(),"familydoctor_liwu_quliaojie");
                    DoctorServiceDetailActivity.startActivity(HelperFactory.getInstance().getTopActivity(), itemCommonEntity.getDoctorInfo().getDoctorId(), itemCommonEntity.getDoctorInfo().getSpaceId(), DoctorServiceDetailActivity.FROM_DOCTOR_LIST);
                } else {
                    EventBus.getDefault().post(new ShowDoctorServiceEvent());
                }
            }
        });


    }

    /**
     * Builds a confirm and cancel dialog on the top activity that touching outside cannot dismiss.
     * Only the confirm button leads to doCallMyDocWork; the cancel handler just reports its click.
     */
    private void showDialogDoCallMyDocWork(final ItemCommonEntity itemCommonEntity) {
        GeneralDialog generalDialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity())
                .builder()
                .setTitle("确认申请回拨")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantItemView$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                        doCallMyDocWork(itemCommonEntity);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantItemView$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }

    /**
     * Requests a call-back for the doctor's space and the patient, with type fixed to "0".
     * getParams reads the ids from itemCommonEntity when the request asks for its parameters, not
     * when the request is built. On success, the reply's content message is shown under a success
     * title; without one, data.msg becomes the dialog title. On error, the error text appears as a
     * long toast.
     */
    private void doCallMyDocWork(final ItemCommonEntity itemCommonEntity) {
        CallMyDoctorApi.CallMyDoctorApiRequest callMyDoctorApiRequest = new CallMyDoctorApi.CallMyDoctorApiRequest() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("spaceId", itemCommonEntity.getDoctorInfo().getSpaceId());
                map.put("patientId", itemCommonEntity.getPatientInfo().getPatientId());
                map.put("type", "0");
                return map;
            }
        };

        CallMyDoctorApi callMyDoctorApi = new CallMyDoctorApi(callMyDoctorApiRequest, new CallMyDoctorApi.CallMyDoctorApiResponse() {
            @Override
            public void onSuccess(CallMyDoctorEntity data) {

                // The success dialog is used only when both content and its msg are non-null.
                if (data.content != null && data.content.msg != null) {
                    showTitleAndMsgDialog(data.content.msg);
                } else {
                    showDialog(data.msg);
                }

            }

            @Override
            public void onError(int state, String error) {
                ToastUtil.longShow(error);
            }
        });

        HelperFactory.getInstance().getAPIHelper().putAPI(callMyDoctorApi);
    }


    /**
     * Shows str as the dialog title with a single acknowledge button. Tapping the button finishes
     * whichever activity is on top at that moment.
     */
    private void showDialog(String str) {
        GeneralDialog generalDialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity()).builder().setTitle(str)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantItemView$6", "onClick",
                                "onClick(Landroid/view/View;)V");
                        HelperFactory.getInstance().getTopActivity().finish();
                    }
                });
        generalDialog.show();
    }

    /**
     * Works like showDialog, but with a fixed success title and msg as the body text.
     */
    private void showTitleAndMsgDialog(String msg) {
        GeneralDialog generalDialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity())
                .builder().setTitle("申请成功!")
                .setMsg(msg)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorAssistantItemView$7", "onClick",
                                "onClick(Landroid/view/View;)V");
                        HelperFactory.getInstance().getTopActivity().finish();
                    }
                });
        generalDialog.show();
    }

}
