/*
 * Lets the user leave a message of up to 200 trimmed characters for a doctor's assistant, typed or
 * dictated, and posts it to the flow_contactassistant API with the flow id from the launching
 * intent. Callers start it through startActivityForResult, and init binds the views and wires the
 * three click listeners. The send listener checks the text before sendSupply shows a progress
 * dialog and sendSupplyReal issues the request. Its callbacks dismiss that dialog and re-enable
 * send; a success with content returns RESULT_OK and closes. A touch outside the focused input can
 * hide the soft keyboard.
 */
package com.selvotec.ptt.flow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.HTTP;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.flow.entity.FeedBackEntity;
import com.selvotec.ptt.frontproduct.insurance.dialog.RefreshDialog;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends AbsBaseActivity {
    @InjectView(R.id.et_supply_data)
    EditText supplyData;
    @InjectView(R.id.input_by_voice_icon)
    ImageView voiceIcon;

    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.action_bar_right)
    TextView send;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;

    /**
     * Intent extra key shared by startActivityForResult, which writes the flow id, and init, which
     * reads it back.
     */
    private static final String FLOW_ID = "flowid";
    private String flowId;
    private RefreshDialog refreshDialog;
    private IFlyTekDialog iFlyTekDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback_doctorassist;
    }

    @Override
    protected void init() {
        // Must run first, since the next lines dereference the injected send and title views.
        ButterKnife.inject(this);
        // Null when the activity was started without the extra; that value is still sent as refId.
        flowId = getIntent().getStringExtra(FLOW_ID);
        send.setText("发送");
        title.setText("呼叫医生助理");
        setClickListener();
    }

    private void setClickListener() {
        voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each listener reports the tapped view and its own class and method signature to
                // MobileDispatcher before doing its real work.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/FeedBackActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                showTalkDialog();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/FeedBackActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/FeedBackActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Both checks use the trimmed text, so a message of only spaces gets the
                // empty-input toast, 200 characters plus trailing spaces passes, and 201
                // characters after trimming is rejected.
                if (TextUtils.isEmpty(supplyData.getText().toString().trim())) {
                    ToastUtil.longShow("请先留言");
                } else if (supplyData.getText().toString().trim().length() > 200) {
                    ToastUtil.longShow("最多输入200字");
                } else {
                    // The untrimmed text is what gets sent, so surrounding whitespace reaches the
                    // server.
                    sendSupply(supplyData.getText().toString());
                }
            }
        });
    }

    public static void startActivityForResult(Activity context, String flowId, int requestCode) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra(FLOW_ID, flowId);
        context.startActivityForResult(intent, requestCode);
    }


    private void showTalkDialog() {
        // The dialog is bound to supplyData once; later taps reuse it and just start listening
        // again.
        if (null == iFlyTekDialog) {
            iFlyTekDialog = new IFlyTekDialog(this, supplyData);
        }
        iFlyTekDialog.beginListen();
    }

    private void sendSupply(String content) {
        // When the network check fails nothing happens here: no dialog and no request.
        if (NetWorkUtils.checkNetWork()) {
            refreshDialog = new RefreshDialog(this, R.style.FloatNormalDialogStyle);
            refreshDialog.show();
            sendSupplyReal(content);
        }
    }

    private void sendSupplyReal(String content) {
        // Stays disabled until a callback runs, so repeated taps cannot post the message again
        // while the request is pending.
        send.setClickable(false);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api("flow_contactassistant");
        requestBuilder.put("refId", flowId);
        requestBuilder.put("content", content);
        // userId and currentUserId carry the same value, turned into a string by concatenation,
        // e.g. 42 becomes "42".
        requestBuilder.put("userId", "" + User.newInstance().getUserId());
        requestBuilder.put("currentUserId", "" + User.newInstance().getUserId());

        requestBuilder.request(new RequestCallbackV3<FeedBackEntity>() {
            @Override
            public void onSuccess(APIRequest request, FeedBackEntity entity) {
                // The UI is touched only while the activity is not finishing; otherwise the dialog
                // and button state are left as they are.
                if (null != FeedBackActivity.this && !FeedBackActivity.this.isFinishing()) {
                    if (null != refreshDialog && refreshDialog.isShowing()) {
                        refreshDialog.dismiss();
                    }
                    send.setClickable(true);
                    // An entity without content keeps the screen open with send enabled and no
                    // message shown.
                    if (null != entity && null != entity.getContent()) {
                        entity.getContent().getResult();
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String msg) {
                if (null != FeedBackActivity.this && !FeedBackActivity.this.isFinishing()) {
                    if (null != refreshDialog && refreshDialog.isShowing()) {
                        refreshDialog.dismiss();
                    }
                    send.setClickable(true);
                    // I/O failures get a fixed retry message; any other error shows the text the
                    // server returned.
                    if (errorCode == HTTP.ERROR_CODE_IO_EXCEPTION) {
                        ToastUtil.longShow("联系医助失败，请重试");
                    } else {
                        ToastUtil.longShow(msg);
                    }
                }
            }

            @Override
            public Class<FeedBackEntity> getClazz() {
                return FeedBackEntity.class;
            }

        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            // The keyboard is hidden only on ACTION_DOWN, when isShouldHideSoftInput accepts the
            // focused view and this touch and an input method is active.
            if (isShouldHideSoftInput(v, event)
                    && ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                UtilLog.v("dispatchTouchEvent： hide soft key");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event);
    }

}
