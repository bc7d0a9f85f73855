/*
 * Shows the evaluation page for an unresolved complaint and lets the user submit one. A caller
 * fills a Starter and calls startForResult. onViewCreated reads the Starter back from the intent,
 * requests the page by advice id and passes the reply to updateUi. updateUi either shows an
 * earlier evaluation as read-only text or shows an input box whose submit button posts the text
 * with the Starter's ids. A successful submit opens a dialog whose button sets RESULT_OK and
 * finishes, and that result is how the calling activity learns of the submit.
 */
package com.selvotec.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.feedback.entities.EvaluateInfoEntity;
import com.selvotec.feedback.entities.UnsolvedPageEntity;
import com.selvotec.libs.dialog.AlertDialog;
import com.selvotec.libs.dialog.OnDialogClickListener;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.Str;
import com.selvotec.libs.widgets.OnSingleClickListener;
import com.selvotec.libs.widgets.VoiceEditText;

import java.io.Serializable;

public class UnResolvedQuestionActivity extends BaseActivity {

    /**
     * Carries the three ids the page needs, and it is Serializable so the whole object can travel
     * in the intent under one key.
     */
    public static class Starter implements Serializable {
        public String mAdviceId;
        public String mSourceId;
        public String mSourceType;

        /**
         * 启动Activity
         */
        public void startForResult(@NonNull Activity activity, int requestCode) {
            Intent intent = new Intent(activity, UnResolvedQuestionActivity.class);
            // handleIntent reads the same key back, so changing one key without the other makes
            // handleIntent return null.
            intent.putExtra("KEY_START", this);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * 将intent转换为Starter
         */
        public static Starter handleIntent(@NonNull Intent intent) {
            // Returns null when the intent has no extra under this key. onViewCreated dereferences
            // the result at once, so the activity has to be opened through startForResult.
            return (Starter) intent.getSerializableExtra("KEY_START");
        }
    }

    /**
     * Set once in onViewCreated and read again on submit for the advice id, source id and source
     * type.
     */
    private Starter mStarter;

    @InjectView(R.id.dc_tv_title)
    TextView mTvTitle;

    @InjectView(R.id.dc_tv_content)
    TextView mTvContent;

    @InjectView(R.id.dc_et_input)
    VoiceEditText mEtInput;

    @InjectView(R.id.dc_tv_submit)
    TextView mTvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_solved_questions;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this);
        // Status is set to 2 while the page request runs, then to 3 on success or 4 on failure.
        setStatus(2);
        mStarter = Starter.handleIntent(getIntent());
        RequestBuilder builder = new RequestBuilder();
        builder.api("doctoradvice_getUnsolvedPage");
        builder.put("adviceId", mStarter.mAdviceId);
        builder.request(new RequestCallbackV3<UnsolvedPageEntity>() {
            @NonNull
            @Override
            public Class<UnsolvedPageEntity> getClazz() {
                return UnsolvedPageEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull UnsolvedPageEntity entity) {
                setStatus(3);
                updateUi(entity);
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                setStatus(4);
            }
        });
    }

    /**
     * 更新页面展示
     */
    private void updateUi(@NonNull UnsolvedPageEntity entity) {
        // 用户已评价
        if (Str.isEquals("1", entity.content.evaluateStatus)) {
            // 展示标题
            mTvTitle.setVisibility(View.VISIBLE);
            // The title is evaluateTime followed by a space and a fixed label. The content view
            // shows the saved text, and the input and submit button are hidden, so the page is
            // read-only.
            mTvTitle.setText(entity.content.evaluateTime + " 您对处理的评价：");
            // 展示内容
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(entity.content.evaluateContent);
            // 不展示输入框
            mEtInput.setVisibility(View.GONE);
            // 不展示提交按钮
            mTvSubmit.setVisibility(View.GONE);
        } else {
            // 展示标题
            mTvTitle.setVisibility(View.VISIBLE);
            // Any evaluateStatus other than "1" lands here: the title comes from inputTitle and
            // the content view is hidden.
            mTvTitle.setText(entity.content.inputTitle);
            // 展示输入框
            mEtInput.setVisibility(View.VISIBLE);
            // The adapter supplies this activity, -1 for both input bounds and inputTips as the
            // hint. entity is read each time the hint is asked for.
            mEtInput.setAdapter(new VoiceEditText.Adapter() {
                @Override
                public Activity getActivity() {
                    return UnResolvedQuestionActivity.this;
                }

                @Override
                public int getMinInputNumber() {
                    return -1;
                }

                @Override
                public int getMaxInputNumber() {
                    return -1;
                }

                @Override
                @NonNull
                public String getTextHint() {
                    return entity.content.inputTips;
                }
            });
            // 展示提交按钮
            mTvSubmit.setVisibility(View.VISIBLE);
            // 不展示内容
            mTvContent.setVisibility(View.GONE);
            // 提交按钮点击事件
            mTvSubmit.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Blank input stops here with a toast, and no request is made.
                    if (Str.isEmpty(mEtInput.getInput())) {
                        ToastUtil.longShow("您还没有输入内容呢");
                        return;
                    }
                    // Unlike the page request, this builder is given the activity and shows a
                    // loading message while the submit runs.
                    RequestBuilder builder = new RequestBuilder(UnResolvedQuestionActivity.this);
                    builder.api("doctoradvice_submitEvaluateInfo");
                    builder.withLoading("正在提交...");
                    // evaluateStatus is always sent as "1", which is the same value updateUi
                    // treats as already evaluated on the next load.
                    builder.put("evaluateStatus", "1");
                    builder.put("adviceId", mStarter.mAdviceId);
                    builder.put("sourceId", mStarter.mSourceId);
                    builder.put("sourceType", mStarter.mSourceType);
                    builder.put("content", mEtInput.getInput());
                    builder.request(new RequestCallbackV3<EvaluateInfoEntity>() {
                        @NonNull
                        @Override
                        public Class<EvaluateInfoEntity> getClazz() {
                            return EvaluateInfoEntity.class;
                        }

                        @Override
                        public void onSuccess(@NonNull APIRequest request, @NonNull EvaluateInfoEntity entity) {
                            // Success is only acknowledged through the dialog, and the activity
                            // stays open until its button is pressed.
                            alertSuccess(entity);
                        }

                        @Override
                        public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                            ToastUtil.longShow(message);
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a one-button dialog from popUpData. The button text comes from the first entry of
     * buttons, so that list has to hold at least one item.
     */
    private void alertSuccess(EvaluateInfoEntity entity) {
        String title = entity.content.popUpData.title;
        String mag = entity.content.popUpData.content;
        String showTips = entity.content.popUpData.buttons.get(0).tips;
        AlertDialog dialog = new AlertDialog();
        dialog.setTitle(title);
        dialog.setMessage(mag);
        dialog.setCenter(showTips, new OnDialogClickListener() {
            @Override
            public void onClick() {
                // RESULT_OK goes back to the activity that called startForResult, with the
                // requestCode it passed. No data intent is attached.
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show(this);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("投诉处理评价");
    }
}
