/*
 * Builds and drives the bottom text input bar of a flow screen: it inflates the layout, wires the
 * edit field, voice, emoji, supply and send controls, and routes all their clicks through onClick.
 * Every edit reaches afterTextChanged, which swaps the supply button for the send button once
 * non-blank text exists. Pressing send hands the text to the SendPostPresenter and clears the
 * field only when the presenter reports success. setActivity must run before the emoji grid works,
 * since both the grid adapter and the edit field read the activity's emoji store. Image and video
 * requests from the supply dialog go to the same presenter and are dropped while none is set.
 */
package com.selvotec.android.flow.bottombox;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.flow.activity.BaseFlowActivity;
import com.selvotec.android.flow.bottombox.emoji.EmojiAdapter;
import com.selvotec.android.flow.bottombox.emoji.EmojiEditText;
import com.selvotec.android.flow.bottombox.emoji.EmojiRecyclerView;
import com.selvotec.android.flow.bottombox.emoji.EmojiVisibilityLockImageView;
import com.selvotec.android.flow.view.SupplyTypeDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.tencent.mars.xlog.FileLog;

import java.util.ArrayList;
import java.util.List;

public class InputBox implements View.OnClickListener, TextWatcher, SupplyTypeDialog.OnSupplyTypeClickListener {

    private Context mContext;


    private EmojiEditText edtInput;
    private View layoutEdit;
    private View btnNormal;
    private View btnSend;
    private ImageView ibtnVoice2Text;
    private EmojiRecyclerView rvEmoji;
    private EmojiVisibilityLockImageView ivEmoji;

    private SupplyTypeDialog mSupplyTypeDialog;
    private SendPostPresenter mSendPostPresenter;
    private BaseFlowActivity mActivity;
    private View mContentView;
    /**
     * Created on the first voice click and reused afterwards, bound to the activity and edtInput
     * so recognized speech lands in the field.
     */
    private IFlyTekDialog iFlyTekDialog;

    /**
     * Views and the supply dialog are built right away, but the emoji grid stays without a layout
     * manager or adapter until setActivity runs.
     */
    public InputBox(Context context) {
        this.mContext = context;
        initView(context);
        initSupplyTypeDialog(context);
    }

    private void initView(Context context) {
        // contentView
        View contentView = View.inflate(context, R.layout.layout_flow_input_box, null);
        this.mContentView = contentView;

        // layoutEdit
        this.layoutEdit = contentView.findViewById(R.id.layoutEdit);

        // edtInput
        this.edtInput = (EmojiEditText) contentView.findViewById(R.id.edtInput);
        // Registering this object as the watcher keeps the send button's state in step with every
        // edit, including programmatic ones from setText, addText and clear.
        this.edtInput.addTextChangedListener(this);

        // ibtnVoice2Text
        this.ibtnVoice2Text = (ImageView) contentView.findViewById(R.id.ibtnVoice2Text);
        this.ibtnVoice2Text.setOnClickListener(this);

        // btnNormal
        this.btnNormal = contentView.findViewById(R.id.btnNormal);
        this.btnNormal.setOnClickListener(this);

        // btnSend
        this.btnSend = contentView.findViewById(R.id.btnSend);
        this.btnSend.setOnClickListener(this);

        // rv_emoji
        rvEmoji = (EmojiRecyclerView) contentView.findViewById(R.id.rv_emoji);

        // iv_emoji
        ivEmoji = (EmojiVisibilityLockImageView) contentView.findViewById(R.id.iv_emoji);
        ivEmoji.setOnClickListener(this);

    }

    private void initSupplyTypeDialog(Context context) {
        mSupplyTypeDialog = new SupplyTypeDialog(context);
        mSupplyTypeDialog.setOnSupplyTypeClickListener(this);
    }

    /**
     * Needs a non-null activity: initEmojiView and setEmojiStore both dereference it. Until this
     * runs, voiceInput does nothing.
     */
    public void setActivity(BaseFlowActivity activity) {
        this.mActivity = activity;

        //表情初始化
        initEmojiView();
        edtInput.setEmojiStore(mActivity.getEmojiStore());
    }

    /**
     * 表情初始化
     */
    private void initEmojiView() {

        // Eight columns per row; for example 20 emoji fill two full rows and four cells of a
        // third.
        GridLayoutManager manager = new GridLayoutManager(mContext, 8);

        rvEmoji.setLayoutManager(manager);
        EmojiAdapter adapter = new EmojiAdapter(mContext, mActivity.getEmojiStore());
        adapter.setListener(new EmojiAdapter.OnEmojiItemClickListener() {
            @Override
            public void onItemClick(String emojiStr) {
                // Tapping a grid cell inserts that emoji string as a span in the edit field, which
                // uses the emoji store set in setActivity.
                edtInput.addEmojiSpan(emojiStr);
            }
        });
        rvEmoji.setAdapter(adapter);
    }

    /**
     * Returns the trimmed text, so whitespace-only input reads as an empty string; null only while
     * edtInput is null.
     */
    public String getText() {
        if (edtInput == null)
            return null;
        return edtInput.getText().toString().trim();
    }

    public void setText(CharSequence text) {
        this.edtInput.setText(text);
    }

    /**
     * Appends after the existing text rather than at the cursor, and fires the text watcher like
     * any other edit.
     */
    public void addText(CharSequence text) {
        this.edtInput.getText().append(text);
    }

    /**
     * Does nothing before setActivity has run. The soft keyboard is hidden on every voice click,
     * whether or not the dialog already existed.
     */
    private void voiceInput() {
        if (mActivity != null) {
            if (iFlyTekDialog == null) {
                iFlyTekDialog = new IFlyTekDialog(mActivity, edtInput);
            }
            //无论如何都要把键盘隐藏起来
            KeyboardUtils.hideSoftInput(mActivity);
            iFlyTekDialog.beginListen();
        }
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/bottombox/InputBox", "onClick",
                "onClick(Landroid/view/View;)V");
        int id = v.getId();
        switch (id) {
            case R.id.ibtnVoice2Text:
                voiceInput();
                break;
            // The keyboard is hidden before the grid is shown so both are not open at once; the
            // grid is hidden again by keyBoardVisible or hideEmojiView.
            case R.id.iv_emoji:
                //如果点击调出表情,则隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(edtInput.getWindowToken(), 0);

                rvEmoji.setVisibility(View.VISIBLE);
                break;
            case R.id.btnNormal:
                showSupplyTypeDialog();
                break;
            case R.id.btnSend:
                FileLog.i("flowsend","send click");
                // Blank input or a missing presenter turns the send click into a no-op.
                if (isInputOk() && this.mSendPostPresenter != null) {
                    FileLog.i("flowsend","input text ok");

                    // The untrimmed text is sent while the check above used the trimmed form; for
                    // example "  hi " passes and is sent with its spaces.
                    boolean isSendOk = mSendPostPresenter.sendText(edtInput.getText().toString());
                    if(isSendOk){
                        // Clearing runs afterTextChanged, which disables send;
                        // processSendButtonHideOrShow then swaps it back for btnNormal because the
                        // field is now empty.
                        edtInput.getText().clear();
                        processSendButtonHideOrShow();
                    }
                }
                break;
        }
    }


    /**
     * Rebuilds the dialog if it is null and never calls show on one that is already showing.
     */
    private void showSupplyTypeDialog() {
        if(mSupplyTypeDialog==null){
            initSupplyTypeDialog(mContext);
        }
        if (!mSupplyTypeDialog.isShowing()) {
            mSupplyTypeDialog.show();
        }
    }


    private boolean isInputOk() {
        return this.edtInput.getText().toString().trim().length() > 0;
    }

    public void setmSendPostPresenter(SendPostPresenter mSendPostPresenter) {
        this.mSendPostPresenter = mSendPostPresenter;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only shows the send button here; swapping back to btnNormal is left to
     * processSendButtonHideOrShow. Example: typing "a" gives len 1, so send shows and is enabled;
     * deleting it gives len 0, so send stays visible but disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int len = s.toString().trim().length();
        if (len > 0) {
            showSendButton();
        }
        btnSend.setEnabled(len > 0);
    }

    public void processSendButtonHideOrShow() {
        //文本框有内容时显示发送按钮
        int len = this.edtInput.getText().toString().trim().length();
        if (len > 0) {
            showSendButton();
        } else {
            hideSendButton();
        }
    }

    public void hideSendButton() {
        this.btnNormal.setVisibility(View.VISIBLE);
        this.btnSend.setVisibility(View.GONE);
    }

    /**
     * Called on each edit that leaves non-blank text, so every such edit posts its own delayed
     * focus request.
     */
    public void showSendButton() {
        this.btnNormal.setVisibility(View.GONE);
        this.btnSend.setVisibility(View.VISIBLE);

        // 延时300ms后让输入框重新获取焦点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                if (edtInput != null) {
                    edtInput.setFocusable(true);
                    edtInput.setFocusableInTouchMode(true);
                    edtInput.requestFocus();
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 300);
    }



    /**
     * Called when the keyboard opens so the emoji grid and the keyboard are not shown together.
     */
    public void keyBoardVisible() {
        rvEmoji.setVisibility(View.GONE);
    }

    public void keyBoardGone() {

    }


    @Override
    public void onSupplyImageClick() {
        if (mSendPostPresenter != null)
            mSendPostPresenter.supplyImage();
    }

    @Override
    public void onSupplyVideoClick() {
        if (mSendPostPresenter != null)
            mSendPostPresenter.supplyVideo();
    }

    /**
     * The grid stays visible whenever either the grid or the emoji toggle reports its visibility
     * lock.
     */
    public void hideEmojiView() {
        if (!rvEmoji.isEmojiViewVisiblityLocked() && !ivEmoji.isEmojiViewVisiblityLocked()) {
            rvEmoji.setVisibility(View.GONE);
        }
    }

    public boolean isEmojiViewVisible() {
        return rvEmoji.getVisibility() == View.VISIBLE;
    }

    /**
     * Supplied by the owner; the boolean from sendText decides whether the input field is cleared.
     */
    public interface SendPostPresenter {

        boolean sendText(String text);

        void supplyImage();

        void supplyVideo();

    }
}
