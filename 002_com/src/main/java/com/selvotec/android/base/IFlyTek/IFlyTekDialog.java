/*
 * Drives voice input into an EditText: while a speech recognizer captures audio, a listening
 * dialog shows a volume icon, and recognised words are written at the cursor. The constructor
 * wires the parts in a fixed order, and beginListen either starts a session or shows a no-network
 * notice. Two dialogs share the screen: the listening dialog, and a lazily built status dialog
 * that is reused for the no-network, timeout and recognizing states. The recognizer listener moves
 * between them. The OK button swaps to the recognizing state, a result or an error closes both
 * dialogs, and an error may then show a status message or a microphone notice.
 */
package com.selvotec.android.base.IFlyTek;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvotec.base.R;
import com.selvotec.android.base.components.dialog.IDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.biz.telorder.TalkDialogCallBack;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IFlyTekDialog implements View.OnClickListener {
    ImageView iv_voice;//话音
    private View dialogView;
    private Dialog mIFlyTekDialog;
    private TextView finish;
    private TextView cancel;
    private Activity context;
    private EditText inputContent;
    private SpeechRecognizer mIat;// 语音识别对象
    private RecognizerListener mRecoListener;
    private OnSoundErrorListener mOnSoundErrorListener;
    private TalkDialogCallBack mCallBack;

    /**
     * Order matters: the recognizer needs the context from initParams, initDialog needs the view
     * from initView, and setListener needs both the buttons and the dialog.
     */
    public IFlyTekDialog(Activity context, EditText editText) {
        initParams(context, editText);
        initSpeechRecognizer();
        initRecognizerListener();
        initView();
        initDialog();
        setListener();
    }

    //讯飞的各种对话框
    Dialog dialog;

    private void initParams(Activity context, EditText editText) {
        this.context = context;
        this.inputContent = editText;
    }

    private void initSpeechRecognizer() {
        mIat = SpeechRecognizer.createRecognizer(context, null);
        // 设置参数
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
        mIat.setParameter("vad_eos", "5000");
        mIat.setParameter("keep_alive", "1");
    }

    private void initRecognizerListener() {
        // The listener is built once here and reused by every startListening call in beginListen.
        if (mIat == null || !mIat.isListening()) {
            mRecoListener = new RecognizerListener() {
                public void onVolumeChanged(int volume) {
                    updateVoice(volume);
                }

                // The JSON result is parsed with Gson into RecogniseVoice, and every candidate of
                // every segment is inserted, so a segment with several candidates inserts all of
                // them.
                public void onResult(RecognizerResult results, boolean isLast) {
                    inputContent.requestFocus();
                    String str = results.getResultString();
                    Gson gson = new Gson();
                    RecogniseVoice words = NBSGsonInstrumentation.fromJson(gson, str, RecogniseVoice.class);
                    for (RecogniseVoice.RecogniseWords word : words.ws) {
                        Iterator<RecogniseVoice.RecogniseWords.CreateWord> iterator = word.cw.iterator();
                        while (iterator.hasNext()) {
                            RecogniseVoice.RecogniseWords.CreateWord item = iterator.next();
                            // Cursor and text are read again for each word because each insertion
                            // changes the text length.
                            int index = inputContent.getSelectionStart();// 获取光标位置
                            String mInput = inputContent.getText().toString();
                            Editable mEditable = inputContent.getEditableText();
                            // A cursor at or past the end, or no selection (-1), appends;
                            // otherwise the word goes in at the cursor. Example: with text "ab"
                            // and cursor 1, the word "x" gives "axb"; with cursor 2 it gives
                            // "abx".
                            if (index < 0 || index >= mInput.length()) {
                                mEditable.append(item.w);
                            } else {
                                mEditable.insert(index, item.w);
                            }
                        }
                    }
                    if (mCallBack != null) {
                        mCallBack.setEditText(inputContent);
                    }
                    // Closes the recognizing state shown by the OK button, then brings the
                    // keyboard back to the edit text.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    KeyboardUtils.showSoftInputDelay(context, inputContent);
                }

                // Closing the listening dialog also runs its dismiss listener, which stops the
                // recognizer if it is still listening.
                public void onEndOfSpeech() {
                    if (mIFlyTekDialog != null && mIFlyTekDialog.isShowing()) {
                        mIFlyTekDialog.dismiss();
                    }
                }

                public void onError(SpeechError error) {
                    if (mOnSoundErrorListener != null) {
                        mOnSoundErrorListener.onSoundError();
                    }
                    // Code 20006 closes the listening dialog and shows the microphone notice. Code
                    // 20002 shows the timeout message. Any other code shows the no-network message
                    // only when there is no connection, and otherwise shows nothing.
                    if (error.getErrorCode() == 20006) {
                        dismissAllDialog();
                        showNoAuthorizeView();
                    } else {
                        if (error.getErrorCode() == 20002) {
                            dismissAllDialog();
                            showVoiceDialog(1);
                        } else {
                            dismissAllDialog();
                            if (!NetWorkUtils.isNetworkConnected()) {
                                showVoiceDialog(0);
                            }
                        }

                        // Outside the 20006 branch, focus and the keyboard return to the edit text
                        // only once the recognizer has stopped listening.
                        if (!mIat.isListening()) {
                            inputContent.requestFocus();
                            KeyboardUtils.show(inputContent);
                        }
                    }
                }

                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                }

                public void onBeginOfSpeech() {
                }
            };
        }
    }

    /**
     * Each dialog is checked for null and visibility, so this works when the status dialog was
     * never built or when either dialog is already hidden.
     */
    private void dismissAllDialog() {
        if (mIFlyTekDialog != null && mIFlyTekDialog.isShowing()) {
            mIFlyTekDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Maps the volume to one of five icons in steps of six: below 6 gives ptt_voice0 and 24 or
     * more gives ptt_voice4. For example, 13 falls in the third step and shows ptt_voice2.
     */
    private void updateVoice(int volume) {
        if (volume < 6) {
            iv_voice.setImageResource(R.drawable.ptt_voice0);
        } else if (volume < 12) {
            iv_voice.setImageResource(R.drawable.ptt_voice1);
        } else if (volume < 18) {
            iv_voice.setImageResource(R.drawable.ptt_voice2);
        } else if (volume < 24) {
            iv_voice.setImageResource(R.drawable.ptt_voice3);
        } else {
            iv_voice.setImageResource(R.drawable.ptt_voice4);
        }
    }

    private void initView() {
        dialogView = View.inflate(context, R.layout.ptt_talk_dialog, null);
        finish = (TextView) dialogView.findViewById(R.id.btn_ok);
        cancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        iv_voice = (ImageView) dialogView.findViewById(R.id.iv_voice);
    }


    /**
     * 讯飞的权限点击确定事件回调
     */

    private void showNoticeDialog() {
        // This local fragment shadows the status dialog field, so the click handler closes this
        // notice, and it does so only when tv_affirm is clicked.
        DialogAffirmSomething dialog = new DialogAffirmSomething();
        dialog.setAffirmText("APP需要访问您的麦克风.请启用麦克风-设置/隐私/麦克风").setDOnClick(new IDialog() {
            @Override
            public void onClickButton(View view) {
                if (view.getId() == R.id.tv_affirm)
                    dialog.dismiss();
            }

            @Override
            public boolean onKeyBack() {
                return false;
            }
        });
        dialog.showD();
    }


    /**
     * Stops the recognizer and closes the listening dialog before the notice appears.
     */
    private void showNoAuthorizeView() {
        this.dismiss();
        showNoticeDialog();
    }

    private void initDialog() {
        // Touching outside does not close the listening dialog, so it ends through a button, the
        // back key, end of speech or an error.
        mIFlyTekDialog = new Dialog(context, R.style.VoiceDialogStyle);
        mIFlyTekDialog.setContentView(dialogView);
        mIFlyTekDialog.setCanceledOnTouchOutside(false);
    }

    private void showVoiceDialog(int types) {
        // The status dialog is built once and then reused. Its views are looked up again on each
        // call, and types selects which state is shown.
        if (dialog == null) {
            View contentView = View.inflate(context, R.layout.ptt_voice_progress, null);
            dialog = new Dialog(context, R.style.TANCStyle);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(false);
        }

        ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.pb_recognize);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_plaint);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_voice_tips);

        // Types 0 and 1 show a warning icon with text and close themselves after one second. Type
        // 2 shows a spinner and stays open until onResult or onError closes it. Any other value
        // leaves the dialog hidden.
        if (types == DIALOG_NO_NETWORK) {//没有网络
            pb.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            tvTips.setText("没有网络");
            dialog.show();
            postCloseDialog();
        } else if (types == DIALOG_OVER_TIME) {//网络超时
            pb.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            tvTips.setText("网络连接超时");
            dialog.show();
            postCloseDialog();
        } else if (types == DIALOG_RECOGNIZE) {//正在识别
            pb.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            tvTips.setText("正在识别");
            dialog.show();
        }
    }

    /**
     * These match the literal 0 and 1 passed from beginListen and onError.
     */
    private final int DIALOG_NO_NETWORK = 0;
    private final int DIALOG_OVER_TIME = 1;
    private final int DIALOG_RECOGNIZE = 2;

    /**
     * One static scheduler thread is shared by every instance for the delayed closes.
     */
    private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Schedules the status dialog to close 1000 ms later, and does nothing if it was never built.
     */
    private void postCloseDialog() {
        if (dialog != null) {
            final Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            };
            executor.schedule(mRunnable, 1000, TimeUnit.MILLISECONDS);
        }
    }


    /**
     * Told, after each result, which edit text the recognised words went into.
     */
    public void setCallBack(TalkDialogCallBack callBack) {
        mCallBack = callBack;
    }

    public void setOnSoundErrorListener(OnSoundErrorListener listener) {
        mOnSoundErrorListener = listener;
    }

    /**
     * Without a connection, only the no-network message appears and no session starts. Otherwise
     * listening starts with the shared listener and the listening dialog opens.
     */
    public void beginListen() {
        if (!NetWorkUtils.isNetworkConnected()) {
            showVoiceDialog(0);
        } else {
            mIat.startListening(mRecoListener);
            mIFlyTekDialog.show();
        }
    }

    private void setListener() {
        finish.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Any close of the listening dialog, including through the OK button and end of speech,
        // stops an active session. For back-key cancels, the cancel listener below calls cancel
        // instead, and it runs before this dismiss listener.
        mIFlyTekDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (mIat != null && mIat.isListening()) {
                    mIat.stopListening();
                }
            }
        });
        mIFlyTekDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                if (mIat != null && mIat.isListening()) {
                    mIat.cancel();
                }
            }
        });

    }

    /**
     * dismiss stops the session and cancel cancels it; each then closes the listening dialog.
     */
    private void dismiss() {
        mIat.stopListening();
        mIFlyTekDialog.dismiss();
    }

    private void cancel() {
        mIat.cancel();
        mIFlyTekDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Cancel ends the session through cancel(). OK closes the listening dialog, whose dismiss
        // listener stops listening, and then shows the recognizing state until a result or an
        // error arrives.
        if (v.getId() == R.id.btn_cancel) {
            cancel();
        } else if (v.getId() == R.id.btn_ok) {
            mIFlyTekDialog.dismiss();
            showVoiceDialog(DIALOG_RECOGNIZE);
        }
    }
}
