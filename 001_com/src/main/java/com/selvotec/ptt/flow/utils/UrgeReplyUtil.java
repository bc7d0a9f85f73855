/*
 * Asks the server how a reminder for a doctor's reply should be handled for one consultation, then
 * shows the matching dialog. The constructor fixes the activity and the four ids.
 * RequestUrgeContent sends the ids to message_urgeContent, and its callback picks one of three
 * dialogs by the returned content type. The two past-24-hour dialogs then call
 * requestSuggesttionCommit, which reuses the same ids to post to message_submitAdviceNew. It adds
 * a cancel note only when the patient chooses to cancel. The user sees results only through
 * dialogs and toasts.
 */
package com.selvotec.ptt.flow.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.entity.SuggestTypeCommitEntity;
import com.selvotec.ptt.flow.entity.UrgeReplyEntity;

import java.util.ArrayList;
import java.util.List;

public class UrgeReplyUtil {

    /**
     * Every dialog built here uses this activity as its context.
     */
    Activity mActivity;
    /**
     * The four ids below go out unchanged on both requests; the two advice fields are sent as
     * sourceId and sourceType on the commit request.
     */
    private String sourceId4Advice;
    private String sourceType4Advice;
    private String spaceId;
    private String patientId;

    /**
     * Nothing is sent here; RequestUrgeContent must be called to start the flow.
     */
    public UrgeReplyUtil ( Activity mActivity, String sourceId4Advice, String sourceType4Advice, String spaceId, String patientId ) {
        this.mActivity = mActivity;
        this.sourceId4Advice = sourceId4Advice;
        this.sourceType4Advice = sourceType4Advice;
        this.spaceId = spaceId;
        this.patientId = patientId;
    }

    /**
     * 医生催促回复服务
     * spaceId	会话ID
     * patientId	患者ID
     * sourceType4Advice	来源类型
     * sourceId4Advice	来源ID
     */
    public void RequestUrgeContent ( ) {

        // The request goes out only when builder.request() is called below, and its result is
        // handled in onReceived.
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("message_urgeContent")
                .clazz(UrgeReplyEntity.class)
                .put("sourceId4Advice", sourceId4Advice)
                .put("sourceType4Advice", sourceType4Advice)
                .put("spaceId", spaceId)
                .put("patientId", patientId)
                .callback(new RequestCallback() {
                    @Override
                    public void onReceived( final long requestId, BaseRequest request, ResponseEntity ret ) {
                        // A null response means no entity arrived, so the error is shown and no
                        // dialog opens.
                        if (ret == null) {
                            ToastUtil.longShow("数据出错啦");
                            return;
                        }
                        // The cast relies on clazz(UrgeReplyEntity.class) above selecting the
                        // response type.
                        UrgeReplyEntity urgeReplyEntity = (UrgeReplyEntity) ret;
                        // Any non-zero errorCode shows the server's msg instead of a dialog.
                        switch (ret.errorCode) {
                            case 0:
                                // A success without content counts as bad data, because every
                                // dialog reads content.title and content.content.
                                if (urgeReplyEntity.content == null) {
                                    ToastUtil.longShow("数据出错啦~");
									return;
								}
                                // For example, type "2" opens the no-pay dialog, whose button also
                                // submits a reminder, while a type other than "1", "2" or "3"
                                // shows nothing at all.
                                if ("1".equals(urgeReplyEntity.content.type)) {//"1"在24小时内
                                    dialogIn24h(urgeReplyEntity);

                                } else if ("2".equals(urgeReplyEntity.content.type)) {//"2"在24小时以外,且没支付
                                    dialogOut24hNoPay(urgeReplyEntity);
                                } else if ("3".equals(urgeReplyEntity.content.type)) {//"3"在24小时以外,且支付了
                                    dialogOut24hPay(urgeReplyEntity);
                                }
                                break;
                            default:
                                ToastUtil.longShow(ret.msg);
                                break;
                        }
                    }
                });
        builder.request();
    }

    /**
     * Within 24 hours the dialog only informs: its single button closes it and sends nothing. All
     * three dialogs turn off back-key and outside-touch cancelling, so a button is the only way to
     * close them.
     */
    private void dialogIn24h( UrgeReplyEntity urgeReplyEntity ) {
        final GeneralDialog dialog = new GeneralDialog(mActivity).builder();
        dialog.setTitle(urgeReplyEntity.content.title)
                .setMsg(urgeReplyEntity.content.content)
                .setMsgGravity(Gravity.LEFT)
                .setCancelable(false)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("知道了", new View.OnClickListener() {

                    @Override
                    public void onClick( View v ) {
                        // The clicked view is wrapped in a list and passed, with a label for this
                        // listener, to MobileDispatcher.monitorListener before the dialog closes.
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/utils/UrgeReplyUtil$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        dialog.dissmiss();
                    }
                });
        dialog.show();
    }

    /**
     * Past 24 hours without payment, acknowledging also submits the reminder with an empty
     * extraContent.
     */
    private void dialogOut24hNoPay( UrgeReplyEntity urgeReplyEntity ) {
        final GeneralDialog dialog = new GeneralDialog(mActivity).builder();
        dialog.setTitle(urgeReplyEntity.content.title)
                .setMsg(urgeReplyEntity.content.content)
                .setCancelable(false)
                .setMsgGravity(Gravity.LEFT)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("知道了", new View.OnClickListener() {

                    @Override
                    public void onClick( View v ) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/utils/UrgeReplyUtil$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                        dialog.dissmiss();
                        requestSuggesttionCommit("");
                    }
                });
        dialog.show();
    }

    /**
     * Past 24 hours with payment, both buttons submit the reminder. The two requests differ only
     * in extraContent: 取消咨询 adds the cancellation note, and 继续等待 sends an empty string.
     */
    private void dialogOut24hPay( UrgeReplyEntity urgeReplyEntity ) {
        final GeneralDialog dialog = new GeneralDialog(mActivity).builder();
        dialog.setTitle(urgeReplyEntity.content.title)
                .setMsg(urgeReplyEntity.content.content)
                .setMsgGravity(Gravity.LEFT)
                .setCancelable(false)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("取消咨询", new View.OnClickListener() {

                    @Override
                    public void onClick( View v ) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/utils/UrgeReplyUtil$5", "onClick",
                                "onClick(Landroid/view/View;)V");
                        dialog.dissmiss();
                        requestSuggesttionCommit("患者申请取消咨询");
                    }
                })
                .setPositiveButton("继续等待", new View.OnClickListener() {

                    @Override
                    public void onClick( View v ) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/utils/UrgeReplyUtil$4", "onClick",
                                "onClick(Landroid/view/View;)V");
                        dialog.dissmiss();
                        requestSuggesttionCommit("");
                    }
                });
        dialog.show();
    }

    /**
     * Posts the reminder as an advice submission. With no connection it only shows the no_internet
     * toast and sends nothing. content, attachmentIds and complainType are always empty and
     * fromUrgeBtn is fixed to "1", so callers choose only extraContent.
     */
    private void requestSuggesttionCommit( String extraContent ) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {

            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("message_submitAdviceNew")
                    .clazz(SuggestTypeCommitEntity.class)
                    .put("network", NetWorkUtils.isWifiConnected() ? "WLAN" : "GPRS")
                    .put("spaceId", spaceId)
                    .put("patientId", patientId)
                    .put("content", "")
                    .put("attachmentIds", "")
                    .put("complainType", "")
                    .put("sourceType", sourceType4Advice)
                    .put("sourceId", sourceId4Advice)
                    .put("fromUrgeBtn", "1")
                    .put("extraContent", extraContent);
            builder.callback(new RequestCallback() {
                @Override
                public void onReceived( final long requestId, BaseRequest request, ResponseEntity ret ) {
                    // On success the server's msg is shown as confirmation unless content is
                    // missing; on any other errorCode the msg is shown as the error.
                    switch (ret.errorCode) {
                        case 0:
                            SuggestTypeCommitEntity suggestTypeCommitEntity = (SuggestTypeCommitEntity) ret;
                            if (suggestTypeCommitEntity == null || suggestTypeCommitEntity.content == null) {
                                ToastUtil.longShow("数据出错啦！");
                                return;
                            }
                            ToastUtil.longShow(ret.msg);
                            break;
                        default:
                            ToastUtil.longShow(ret.msg);
                            break;
                    }
                }
            });
            builder.request();
        }
    }

}
