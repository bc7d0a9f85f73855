/*
 * Shows a screen for reaching the customer service assistant by phone. On init it binds views,
 * sets the title, marks the page as loaded and fetches the hotline details in the background; a
 * successful reply replaces mPhoneCallsStatusEntity. Tapping the call button opens a confirm
 * dialog whose texts come from that entity or from built-in defaults. Confirming calls
 * assistantCall, which opens the dialer or, when Eutils.checkResponseIntent rejects the intent, an
 * alert asking the user to dial by hand. Because the entity starts as an empty instance, the
 * dialog and the call flow both work even if the request never succeeds.
 */
package com.selvotec.biz.telorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.biz.telorder.entity.PhoneCallsStatusEntity;

import java.util.ArrayList;
import java.util.List;

public class ChooseDocByAssistFragment extends AbsBaseFragment{
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.btn_call_your_assist)
    Button btnCallYourAssist;
    /**
     * Starts as an empty instance rather than null; the checks on content below cover the case
     * where this instance has no content.
     */
    private PhoneCallsStatusEntity mPhoneCallsStatusEntity = new PhoneCallsStatusEntity();

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this,contentView);
        initTitle();
        // The page is marked as loaded before the hotline request, so the call button is usable at
        // once and the reply only refines the dialog texts.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        requestData();
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.btn_call_your_assist)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call_your_assist:
                showPhoneDialog();
                // The Umeng event is logged once the dialog is shown, whether or not the user then
                // calls.
                UmengUtil.umengClick(getActivity(),"UMengEventTelCallAsisst ");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * 请求客服热线信息
     */
    private void requestData(){
        // The request has no parameters; the callback keeps the reply only when errorCode is 0, so
        // a failed reply leaves the previous entity, at first the empty one, in place.
        new BaseRequest.Builder()
                .api("telorder_getHotLinePhoneNum")
                .clazz(PhoneCallsStatusEntity.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                        if (response.errorCode == 0){
                            mPhoneCallsStatusEntity = (PhoneCallsStatusEntity) response;
                        }
                    }
                });
    }
    private void initTitle() {
        tvTitle.setText(getString(R.string.biz_call_you_assist_title));
        // INVISIBLE hides the right button but keeps its space in the title bar.
        btnTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_choose_doc_by_assist;
    }
    private void showPhoneDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.sharechoice_dialog);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_vertical_confirm_and_cancel, null);
        // 设置显示具体内容
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        // Falls back to the built-in working-hours text when content is missing or weekday is
        // empty; for example, a reply with weekday "" still shows the default.
        if (mPhoneCallsStatusEntity != null && mPhoneCallsStatusEntity.content != null){
            tv_content.setText(TextUtils.isEmpty(mPhoneCallsStatusEntity.content.weekday) ? "(工作时间：周一至周日 09:30-21:00)" : mPhoneCallsStatusEntity.content.weekday);
        }else{
            tv_content.setText("(工作时间：周一至周日 09:30-21:00)");
        }

        TextView mConfirm = (TextView) dialogView.findViewById(R.id.tv_dialog_confirm);
        if (mPhoneCallsStatusEntity != null && mPhoneCallsStatusEntity.content != null){
            // Same fallback rule for the confirm label: an empty selvotecHotlineContent shows the
            // built-in label.
            mConfirm.setText(TextUtils.isEmpty(mPhoneCallsStatusEntity.content.selvotecHotlineContent) ? "呼叫客服 4000-000-000" : mPhoneCallsStatusEntity.content.selvotecHotlineContent);
        }else{
            mConfirm.setText("呼叫客服 4000-000-000");
        }
        TextView mCancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        mCancel.setText(getResources().getString(com.fenratia.zhumu.R.string.cancel));
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/ChooseDocByAssistFragment$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                assistantCall();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/ChooseDocByAssistFragment$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Dismisses only a dialog that is still showing, and the cancel event is logged
                // only in that case.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    UmengUtil.umengClick(getActivity(),"UMengEventTelCallAsisstCancel ");
                }
            }
        });
        // 设置Dialogview
        dialog.setContentView(dialogView);
        // The content view, with its click listeners already set, is attached before show so the
        // buttons work as soon as the dialog appears.
        dialog.show();
    }
    /**
     * Opens the dialer with the hotline number, or the built-in number when content or
     * selvotecHotlineNum is empty.
     */
    public void assistantCall() {
        // 热线信息可能尚未请求成功，此时使用默认值
        boolean hasContent = mPhoneCallsStatusEntity != null && mPhoneCallsStatusEntity.content != null;
        // Example trace: before any successful reply content may be null, so hasContent is false
        // and the data becomes "tel:" plus the built-in number; with a reply whose
        // selvotecHotlineNum is set, that number is used instead.
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + (!hasContent || TextUtils.isEmpty(mPhoneCallsStatusEntity.content.selvotecHotlineNum) ? "4000000000" : mPhoneCallsStatusEntity.content.selvotecHotlineNum)));
        // When the check passes the dialer starts; otherwise the alert shows the same number
        // choice and the weekday text, with the same fallbacks, for manual dialing.
        if (Eutils.checkResponseIntent(getActivity(), intent)) {
            getActivity().startActivity(intent);
        } else {
            new AlertDialog.Builder(getActivity()).setTitle("电话咨询")
                    .setMessage("您的设备暂时不能拨打电话。您可以使用身边的电话拨打 " + (!hasContent || TextUtils.isEmpty(mPhoneCallsStatusEntity.content.selvotecHotlineNum) ? "4000000000" : mPhoneCallsStatusEntity.content.selvotecHotlineNum) + " (客服工作时间 " + (!hasContent || TextUtils.isEmpty(mPhoneCallsStatusEntity.content.weekday) ? "(工作时间：周一至周日 09:30-21:00)" : mPhoneCallsStatusEntity.content.weekday) + " )申请电话咨询服务。")
                    .create().show();
        }
    }
}
