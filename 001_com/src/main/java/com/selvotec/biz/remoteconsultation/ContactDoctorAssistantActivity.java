/*
 * Shows a form for leaving a message for a doctor's assistant: the user picks preset reasons,
 * types free text, or both, and sends it to the server. onViewCreated binds the views, reads four
 * IDs from the launching Intent, wires up the text field and loads the form's labels through
 * patientadvisory_showContactInfo. Row clicks and text changes update the flags and call
 * refreshSubmitStatus, which sets isCanSubmit. The submit click checks that flag before
 * requestSubmitAdvice posts the joined reasons along with the IDs. A successful reply opens the
 * success screen for a result, and its RESULT_OK finishes this activity; the IDs also survive
 * through saved instance state.
 */
package com.selvotec.biz.remoteconsultation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.remoteconsultation.entity.ContactAssistantEntity;
import com.selvotec.biz.remoteconsultation.entity.SubmitAdviceCallbackEntity;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 联系会诊医生助理，意见建议
 */
public class ContactDoctorAssistantActivity extends BaseActivity {

    /**
     * These are values a caller can pass as sourceType to startActivity; the activity forwards
     * sourceType unchanged in the submit request.
     */
    public static final String SOURCE_TYPE_ADVISORY = "Advisory";
    public static final String SOURCE_TYPE_SURGERY = "surgery";
    public static final String SOURCE_TYPE_EVECTION = "evection";

    /**
     * Request code for the success screen; onActivityResult finishes this activity only when a
     * result comes back with this code and RESULT_OK.
     */
    public static final int REQUEST_CODE_GO_SUCCESS = 2333;

    /**
     * Each ID is read from the launching Intent in getIntentData, saved and restored across
     * instance state, and sent as-is with every submit.
     */
    private String patientId;
    private String spaceId;
    private String sourceType;
    private String sourceId;

    @InjectView(R.id.tv_leave_message)// 留言框标题
            TextView tvLeaveMessage;
    @InjectView(R.id.cb_arrange_doctor)// 安排医生多选框
            CheckBox cbArrangeDoctor;
    @InjectView(R.id.tv_arrange_doctor)// 安排医生多选框提示
            TextView tvArrangeDoctor;
    @InjectView(R.id.ll_arrange_doctor)// 安排医生多选框布局
            LinearLayout llArrangeDoctor;
    @InjectView(R.id.cb_cancel_order)// 取消订单多选框
            CheckBox cbCancelOrder;
    @InjectView(R.id.tv_cancel_order)// 取消订单多选框提示
            TextView tvCancelOrder;
    @InjectView(R.id.ll_cancel_order)// 取消订单多选框布局
            LinearLayout llCancelOrder;
    @InjectView(R.id.cb_other_reason)// 其他理由多选框
            CheckBox cbOtherReason;
    @InjectView(R.id.tv_other_reason)// 其他理由多选框提示
            TextView tvOtherReason;
    @InjectView(R.id.ll_other_reason)// 其他理由多选框布局
            LinearLayout llOtherReason;
    @InjectView(R.id.et_other_reason)
    EditText etOtherReason;
    @InjectView(R.id.rb_callback_asap)// 需要回电
            RadioButton rbCallbackAsap;
    @InjectView(R.id.rb_no_callback)// 不需要回电
            RadioButton rbNoCallback;
    @InjectView(R.id.rg_need_callback)
    RadioGroup rgNeedCallback;
    @InjectView(R.id.tv_assistant_working_time_desc)// 医助上班时间提示
            TextView tvAssistantWorkingTimeDesc;
    @InjectView(R.id.tv_assistant_working_time)// 医助上班时间
            TextView tvAssistantWorkingTime;
    @InjectView(R.id.tv_people_enqueue)// 目前有Num的患者的意见建议正在等待处理
            TextView tvPeopleEnqueue;
    @InjectView(R.id.btn_submit)// 提交按钮
            Button btnSubmit;
    @InjectView(R.id.tv_count)
    TextView tvCount;//输入框内需要显示的字数
    @InjectView(R.id.iv_voice)
    ImageView ivVoice;//语音
    /**
     * Created on the first voice tap, bound to etOtherReason, and reused for every later tap.
     */
    private IFlyTekDialog mIFlyTekDialog;

    /**
     * Each flag is set only by a row click in onViewClicked. refreshSubmitStatus reads the first
     * two; the other-reason part counts through the text field instead.
     */
    private boolean isCbArrangeDoctorChecked = false;
    private boolean isCbCancelOrderChecked = false;
    private boolean isCbOtherReasonChecked = false;
    /**
     * Holds the result of the last refreshSubmitStatus; the submit click uses it to choose between
     * sending and showing a toast.
     */
    private boolean isCanSubmit = false;

    /**
     * Built on the first submit and reused afterwards; every reply path dismisses it.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 通过参数来启动Activity
     */
    public static void startActivity(Context context, String patientId, String spaceId, String sourceType,
                                     String sourceId) {
        // The extras use the same keys that getIntentData and the saved-state methods read.
        Intent intent = new Intent(context, ContactDoctorAssistantActivity.class);
        UtilLog.i("devlog", patientId + " " + spaceId + " " + sourceType + " " + sourceId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("sourceId", sourceId);
        context.startActivity(intent);
    }

    /**
     * 获取布局资源文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_assistant;
    }

    /**
     * 在该方法中做本Activity设计上需要的初始化工作
     *
     * @see #getLayoutId()
     */
    @Override
    protected void onViewCreated(View view) {
        // Views must be bound first, because initView and the request callbacks use the injected
        // fields; the labels request goes out last, once the fields and listeners are ready.
        ButterKnife.inject(this);
        getIntentData(getIntent());
        initView();
        requestContactInfo();
    }

    private void getIntentData(Intent intent) {
        patientId = intent.getStringExtra("patientId");
        spaceId = intent.getStringExtra("spaceId");
        sourceType = intent.getStringExtra("sourceType");
        sourceId = intent.getStringExtra("sourceId");
    }

    private void initView() {
        // The CheckBoxes ignore their own taps, so a tap on the surrounding row is the only way to
        // toggle them. That tap is handled in onViewClicked, which keeps the flags in step with
        // the boxes.
        cbArrangeDoctor.setClickable(false);
        cbCancelOrder.setClickable(false);
        cbOtherReason.setClickable(false);

        etOtherReason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                list.add(motionEvent);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/remoteconsultation/ContactDoctorAssistantActivity$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Stops parent views from taking over this gesture so the field can scroll its own
                // text; returning false leaves the normal EditText touch handling in place.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The emoji filter runs before the length filter, so rejected emoji never count toward the
        // cap. The length filter is held in a final local so afterTextChanged can move its limit.
        final CustomLengthFilter customeLengthFilter = new CustomLengthFilter(200);
        final NoEmojiFilter noEmojiFilter = new NoEmojiFilter();
        etOtherReason.setFilters(new InputFilter[]{noEmojiFilter, customeLengthFilter});
        etOtherReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshSubmitStatus();
                // Counts only the text after any leading blanks. For "  abc", length is 5,
                // trimLength is 3 and extraLength is 2, so the counter shows 3.
                int length = editable.toString().length();
                String trimStart = trimStart(editable.toString());
                int trimLength = trimStart.length();

                int extraLength = length - trimLength;
                tvCount.setText(Str.toString(trimLength));

                // Typed text ticks the other-reason box and locks its row, so a tap cannot untick
                // it; clearing the text unticks the box and unlocks the row.
                if (trimLength > 0) {
                    cbOtherReason.setChecked(true);
                    llOtherReason.setClickable(false);
                } else {
                    cbOtherReason.setChecked(false);
                    llOtherReason.setClickable(true);

                }
                // Raises the length cap by the leading blanks so 200 valid chars still fit.
                // Example: 3 leading spaces give a cap of 203. The cap goes back to 200 once
                // the blanks are deleted.
                if (extraLength > 0){
                    customeLengthFilter.adjustMax(extraLength+200);// 如果编辑框里有空格，最大值增加对应空格数量，使输入框内可以显示200+有效字符
                } else {
                    customeLengthFilter.adjustMax(200);
                }

                // Same as trimLength >= 200. With 2 leading blanks and 200 visible chars, length
                // is 202, so the counter turns red.
                if (length >= extraLength + 200) {// 超过200有效字符时，tvCount变红
                    tvCount.setTextColor(Color.RED);
                } else {
                    tvCount.setTextColor(Color.parseColor("#969696"));
                }
            }
        });

        // Runs once at setup so the button shows the gray background before any input.
        refreshSubmitStatus();
    }

    /**
     * 去除字符串头空格
     */
    private String trimStart(String s) {
        // Skips every char up to and including the space code point, which also covers tabs and
        // newlines. An empty or all-blank string gives "" because the loop stops at end; for
        // example, "\t x" returns "x".
        int start = 0;
        int end = s.length() - 1;
        while (start <= end && s.charAt(start) <= ' ') {
            start++;
        }
        return s.substring(start);
    }

    private void requestContactInfo() {
        // Status 2 is set before the call. The callback moves to 3 when content arrives and to 4
        // when content is null or the call fails; onReload reuses this method.
        setStatus(2);
        new BaseRequest.Builder()
                .api("patientadvisory_showContactInfo")
                .clazz(ContactAssistantEntity.class)
                .request(new RequestCallbackV2<ContactAssistantEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, ContactAssistantEntity response) {
                        if (response.content != null) {
                            setStatus(3);
                            if (response.content.comment != null) {
                                tvLeaveMessage.setText(response.content.comment.title);// 设置留言框标题
                            }
                            // Options are read by position: index 0 labels the arrange-doctor row,
                            // 1 the cancel-order row and 2 the other-reason row. With fewer than
                            // three items, all three labels are left unchanged.
                            if (response.content.comment != null && response.content.comment.options != null && response.content.comment.options.size() >= 3) {
                                tvArrangeDoctor.setText(response.content.comment.options.get(0));// 设置安排医生多选框提示
                                tvCancelOrder.setText(response.content.comment.options.get(1));// 设置取消订单多选框提示
                                tvOtherReason.setText(response.content.comment.options.get(2));// 设置其他理由多选框提示
                            }
                            if (response.content.comment != null && response.content.comment.needCallDesc != null && response.content.comment.needCallDesc.size() >= 2) {
                                rbCallbackAsap.setText(response.content.comment.needCallDesc.get(0));// 需要回电
                                rbNoCallback.setText(response.content.comment.needCallDesc.get(1));// 不需要回电
                            }
                            if (response.content.workTimeDesc != null && response.content.workTimeDesc.size() >= 2) {
                                tvAssistantWorkingTimeDesc.setText(response.content.workTimeDesc.get(0));// 设置医生助理上班时间的提示
                                tvAssistantWorkingTime.setText(response.content.workTimeDesc.get(1));// 设置上班时间
                            }
                            // waitingNumber is wrapped in a colored font tag, and the sentence is
                            // rendered through Html.fromHtml.
                            tvPeopleEnqueue.setText(Html.fromHtml("目前有"
                                    + "<font color='#FF8C28'>" + response.content.waitingNumber + "</font>"
                                    + "的意见建议正在等待处理"));
                        } else {
                            setStatus(4);
                        }
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, ContactAssistantEntity errorResponse) {
                        setStatus(4);
                        ToastUtil.longShow(errorResponse.msg);
                    }
                });
    }

    /**
     * 客服留言
     */
    private void requestSubmitAdvice() {
        // The dialog is shown before the request is built; each of the three callback paths
        // dismisses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Creator.create(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();

        String otherReason = etOtherReason.getText().toString().trim();
        // Each checked preset row adds its current label text, then the trimmed free text is
        // added, each part ending in ';'. For example, with arrange-doctor checked and labeled
        // "A", cancel-order unchecked and the text " later ", the result is "A;later;". The
        // other-reason CheckBox is not read here.
        String content = (cbArrangeDoctor.isChecked() ? tvArrangeDoctor.getText().toString().trim() + ";" : "")
                + (cbCancelOrder.isChecked() ? tvCancelOrder.getText().toString().trim() + ";" : "")
                + (TextUtils.isEmpty(otherReason) ? "" : otherReason + ";");

        new BaseRequest.Builder()
                .api("patientadvisory_submitAdvice")
                .clazz(SubmitAdviceCallbackEntity.class)
                .put("userId", "" + User.newInstance().getUserId())
                .put("patientId", patientId)
                .put("spaceId", spaceId)
                .put("sourceType", sourceType)
                .put("sourceId", sourceId)
                .put("content", content)
                .put("netWork", NetWorkUtils.isWifiConnected() ? "WLAN" : "GPRS")
                .put("needCall", rbCallbackAsap.isChecked() ? "1" : "0")
                .request(new RequestCallbackV2<SubmitAdviceCallbackEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, SubmitAdviceCallbackEntity response) {
                        // A reply without content shows its msg as a toast; only a reply with
                        // content opens the success screen.
                        if (response.content != null) {
                            mLoadingDialog.dismiss();
                            // Builds a positional list of six reply strings; changing the order of
                            // these adds changes which string lands at each index passed to the
                            // success screen.
                            ArrayList<String> data = new ArrayList<>();
                            data.add(response.content.callTitle);// 回电回执语句
                            data.add(response.content.callDesc);// 医助上班回执语句
                            data.add(response.content.buttonDesc);// 按钮提示语
                            data.add(response.content.workTimeTitle);// 医助时间的标题
                            data.add(response.content.workTimeDesc);// 医助回复时间/医助上班时间提示
                            data.add(response.content.waitingNum);// 等待处理人数提示语
                            // Started for a result with REQUEST_CODE_GO_SUCCESS so
                            // onActivityResult can close this form afterwards.
                            ContactDoctorAssistantSuccessActivity.startActivityForResult(ContactDoctorAssistantActivity.this, data, REQUEST_CODE_GO_SUCCESS);
                        }else {
                            mLoadingDialog.dismiss();
                            ToastUtil.longShow(response.msg);
                        }
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, SubmitAdviceCallbackEntity errorResponse) {
                        mLoadingDialog.dismiss();
                        ToastUtil.longShow(errorResponse.msg);
                    }
                });
    }

    private void refreshSubmitStatus() {
        // Submitting is allowed when the trimmed free text is non-empty or either preset flag is
        // set. The button stays clickable either way; only its background and isCanSubmit change.
        if (!TextUtils.isEmpty(etOtherReason.getText().toString().trim())
                || isCbArrangeDoctorChecked
                || isCbCancelOrderChecked) {
            isCanSubmit = true;
            btnSubmit.setBackgroundResource(R.drawable.common_shape_btn_blue);
        } else {
            isCanSubmit = false;
            btnSubmit.setBackgroundResource(R.drawable.common_shape_btn_gray);
        }
    }

    /**
     * 重新加载数据的时候调用
     */
    @Override
    public void onReload() {
        requestContactInfo();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("联系客服");
    }

    @OnClick({R.id.btn_submit, R.id.ll_arrange_doctor, R.id.ll_cancel_order, R.id.ll_other_reason, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:// 提交按钮
                // Utils.isFastClick gates repeat taps on top of the click debounce; a tap it
                // rejects is ignored without any toast.
                if (!Utils.isFastClick()) {
                    if (isCanSubmit) {// 可以提交
                        requestSubmitAdvice();
                    } else {
                        ToastUtil.shortShow("请选择或填写留言内容");
                    }
                }
                break;
            case R.id.ll_arrange_doctor:// 安排医生多选框布局
                // Toggles the box and copies its new state into the flag before refreshing, so
                // refreshSubmitStatus sees the updated value.
                cbArrangeDoctor.setChecked(!cbArrangeDoctor.isChecked());
                isCbArrangeDoctorChecked = cbArrangeDoctor.isChecked();
                refreshSubmitStatus();
                break;
            case R.id.ll_cancel_order:// 取消订单多选框布局
                cbCancelOrder.setChecked(!cbCancelOrder.isChecked());
                isCbCancelOrderChecked = cbCancelOrder.isChecked();
                refreshSubmitStatus();
                break;
            case R.id.ll_other_reason:// 其他理由多选框布局
                cbOtherReason.setChecked(!cbOtherReason.isChecked());
                isCbOtherReasonChecked = cbOtherReason.isChecked();
                refreshSubmitStatus();
                break;
            case R.id.iv_voice:// 点击语音输入
                // Created on the first tap and bound to etOtherReason, then reused for later taps.
                if (mIFlyTekDialog == null) {
                    mIFlyTekDialog = new IFlyTekDialog(this, etOtherReason);
                }
                mIFlyTekDialog.beginListen();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the success screen closes this form; any other result leaves it
        // open.
        if (requestCode == REQUEST_CODE_GO_SUCCESS && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 保存的状态 , 将数据保存到 Bundle中, 当 Activity 死后, 需要重新加载数据时, 从Bundle 中获取数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Writes the four IDs under the same keys the Intent uses, so onRestoreInstanceState can
        // read them back.
        if (outState != null) {
            outState.putString("patientId", patientId);
            outState.putString("spaceId", spaceId);
            outState.putString("sourceType", sourceType);
            outState.putString("sourceId", sourceId);
        }
        TechTrack.trackBundle(outState, this);
    }

    /**
     * 获取保存的状态
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The patientId key serves as the marker that the IDs were saved; without it, the values
        // read from the Intent stay in place.
        if (savedInstanceState != null && savedInstanceState.containsKey("patientId")) {
            patientId = savedInstanceState.getString("patientId");
            spaceId = savedInstanceState.getString("spaceId");
            sourceType = savedInstanceState.getString("sourceType");
            sourceId = savedInstanceState.getString("sourceId");
        }
    }

    /**
     * 限制EditText长度
     */
    public static class CustomLengthFilter implements InputFilter {

        /**
         * The current cap on the field's total length; afterTextChanged moves it between 200 and
         * 200 plus the number of leading blanks.
         */
        private int mMax;

        public CustomLengthFilter(int max) {
            mMax = max;
        }

        public void adjustMax(int adjustCount) {
            this.mMax = adjustCount;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the number of new chars that fit: the cap minus the text left after the
            // replaced range is removed. For example, with a cap of 200, 198 chars in dest,
            // nothing selected and 5 chars pasted, keep is 2, so only the first two chars are
            // inserted.
            int keep = this.mMax - (dest.length() - (dend - dstart));
            CharSequence filtered = null;

            // When there is no room left, a toast is shown and the whole insertion is dropped.
            if (keep <= 0) {
                ToastUtil.shortShow("最多填写200字");
                filtered = "";
            } else if (keep >= end - start) {
                filtered = null; // keep original
            } else {
                // do not split a surrogate pair
                keep += start;
                // If the cut would end right after a high surrogate, keep backs off one char so
                // the pair is not split; if that leaves nothing, nothing is inserted.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                filtered = source.subSequence(start, keep);
            }
            return filtered;
        }

        public int getMax() {
            return mMax;
        }
    }

    /**
     * 过滤掉emoji表情
     */
    static class NoEmojiFilter implements InputFilter {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Searches the whole source, not just start to end. Any match rejects the entire
            // insertion with a toast; returning null accepts the input unchanged.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.shortShow("不支持输入表情");
                return "";
            }
            return null;
        }

    }
}
