/*
 * Lets the user send a recommend or not-recommend vote on a host item, with labels picked from one
 * of two grids and optional text, then returns the server's response to the caller. The vote field
 * holds "1" or "0". It decides which grid is shown, which labels are sent and how the commit
 * button is enabled, and showLeftView and showRightView switch it. The text watcher, label taps
 * and side switches recompute isCanCommit, and commitClick checks it before doVote runs.
 * onViewCreated has to inject views before initParams, initWidget and initData touch them.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.knowledge.adapterItem.VoteTagAdapter;
import com.selvotec.knowledge.entity.LabelEntity;
import com.selvotec.knowledge.view.VoteViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VoteCommitActivity extends BaseActivity implements VoteTagAdapter.NoHelpTagClickListener {
    /**
     * Extra key under which the successful VoteResponse is returned in the result Intent.
     */
    public final static String VOTE_CALL_BACK = "vote_callback";
    /**
     * Request code for startActivityForResult; the caller matches it to pick up the VOTE_CALL_BACK
     * extra.
     */
    public static final int REQUEST_VOTE_CODE = 8;

    @InjectView(R.id.gv_vote_left)
    XGridView leftGridView;
    @InjectView(R.id.gv_vote_rirht)
    XGridView rightGridView;
    @InjectView(R.id.rl_right)
    RelativeLayout rightView;
    @InjectView(R.id.rl_left)
    RelativeLayout leftView;
    @InjectView(R.id.tv_input_tip)
    TextView tvInputTip;
    @InjectView(R.id.et_input)
    EditText editText;
    @InjectView(R.id.ll_input)
    LinearLayout llInput;
    @InjectView(R.id.ll_select)
    LinearLayout llSelect;
    @InjectView(R.id.fl_vote_label)
    FrameLayout flVoteLabel;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    private String hostId, vote;
    private String hostType;
    private ArrayList<LabelEntity> rightLabels;
    private ArrayList<LabelEntity> leftLablels;
    private boolean isFree;
    /**
     * Each adapter is only created in initData when its label list is non-empty, so either one may
     * stay null.
     */
    VoteTagAdapter<LabelEntity> leftAdapter;
    VoteTagAdapter<LabelEntity> rightAdapter;

    /**
     * Commit is allowed only when this is true. It drives the button background, not the view's
     * enabled state.
     */
    private boolean isCanCommit;
    @InjectView(R.id.scroll)
    ScrollView scroll;

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.hide();
    }


    /**
     * isVote is expected to be "1" or "0". Any other value leaves the screen without a side
     * selected, because initData only acts on those two.
     */
    public static void startActivity(Activity mcontext, String isVote, String hostId, String hostType, ArrayList<LabelEntity> rightLabels, ArrayList<LabelEntity> leftLabels, boolean isFree) {
        Intent intent = new Intent(mcontext, VoteCommitActivity.class);
        intent.putExtra("vote", isVote);
        intent.putExtra("hostId", hostId);
        intent.putExtra("hostType", hostType);
        intent.putExtra("isFree", isFree);
        intent.putParcelableArrayListExtra("right_label", rightLabels);
        intent.putParcelableArrayListExtra("left_label", leftLabels);
        mcontext.startActivityForResult(intent, REQUEST_VOTE_CODE);
    }

    @Override
    public void NoHelpClick() {
        // Tapping a label in the right grid lands here, because only rightAdapter gets this
        // listener. Any text enables commit at once.
        if (editText != null && editText.getText() != null && !TextUtils.isEmpty(editText.getText().toString()))
            setIsCanCommit(true);
        else {
            // With no text, one selected right label is enough to enable commit.
            if (rightAdapter != null) {
                for (LabelEntity labelEntity : rightAdapter.getData()) {
                    if (labelEntity.isSelected) {
                        setIsCanCommit(true);
                        return;
                    }
                }
            }
            // Commit is disabled only in the not-recommend case with no text and no selected
            // labels. In every other case the current state is left unchanged.
            if (TextUtils.isEmpty(editText.getText()) && "0".equalsIgnoreCase(vote) && (rightAdapter == null || TextUtils.isEmpty(getLabelString()))) {
                setIsCanCommit(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ptt_activity_knowledge_vote_commit;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must come first, because the three init steps below dereference the injected views.
        ButterKnife.inject(this);
        initParams();
        initWidget();
        initData();


    }

    private void initWidget() {
        editText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VoteCommitActivity$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Keeps the ScrollView from taking the gesture while a finger is on the text box,
                // so the box can scroll its own text. The flag is released on ACTION_UP, and
                // returning false lets the EditText handle the touch normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // The cursor stays hidden until the first tap on the box.
        editText.setCursorVisible(false);
        editText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VoteCommitActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                editText.setCursorVisible(true);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text with any vote enables commit.
                if (s != null && !TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(vote))
                    setIsCanCommit(true);
                else if ((s == null || TextUtils.isEmpty(s.toString())) && "0".equalsIgnoreCase(vote) && (rightAdapter == null || TextUtils.isEmpty(getLabelString()))) {
                    setIsCanCommit(false);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key hides the keyboard and consumes the action. Other actions fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(VoteCommitActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    private void initParams() {
        if (getIntent() != null) {
            vote = getIntent().getStringExtra("vote");
            hostId = getIntent().getStringExtra("hostId");
            hostType = getIntent().getStringExtra("hostType");
            rightLabels = getIntent().getParcelableArrayListExtra("right_label");
            leftLablels = getIntent().getParcelableArrayListExtra("left_label");
            isFree = getIntent().getBooleanExtra("isFree", false);
        }
    }


    private void initData() {
        if (!TextUtils.isEmpty(vote)) {
            // showLeftView and showRightView run before the adapters below exist. Their
            // resetGridViewAdapter call does nothing here, so incoming isSelected flags keep their
            // values.
            switch (vote) {
                case "1"://推荐
                    setIsCanCommit(true);
                    showLeftView();
                    break;
                case "0"://不推荐
                    setIsCanCommit(false);
                    showRightView();
                    break;
            }
            // The left adapter gets no NoHelpTagClickListener, so tapping left labels never
            // changes the commit state.
            if (leftLablels != null && leftLablels.size() > 0) {
                leftAdapter = new VoteTagAdapter<LabelEntity>(this, leftLablels);
                leftGridView.setAdapter(leftAdapter);
            }
            if (rightLabels != null && rightLabels.size() > 0) {
                rightAdapter = new VoteTagAdapter<LabelEntity>(this, rightLabels);
                rightAdapter.setNoHelpTagClickListener(this);
                rightGridView.setAdapter(rightAdapter);
            }
            // With isFree set, llSelect is hidden.
            if (isFree)
                llSelect.setVisibility(View.GONE);
            else llSelect.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_close)
    public void close() {
        if (this != null && !this.isFinishing()) {
            // Finishes the activity 500 ms after the tap rather than at once. The Runnable is
            // posted on ivClose.
            ivClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    finish();
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 500);
        }
    }

    @OnClick(R.id.rl_left)
    public void leftClick() {
        // Tapping the side that is already active is ignored. Switching clears the text and the
        // left labels, then enables commit.
        if (!"1".equals(vote)) {
            showLeftView();
            setIsCanCommit(true);
        }
    }


    @OnClick(R.id.rl_right)
    public void rightClick() {
        // Commit is disabled before showRightView runs. Its setText("") then triggers the text
        // watcher, which can only disable again, never enable.
        if (!"0".equals(vote)) {
            setIsCanCommit(false);
            showRightView();
        }
    }

    @OnClick(R.id.tv_commit)
    public void commitClick() {
        // Ignored while commit is not allowed or when ClickUtils reports a fast click.
        if (!isCanCommit || ClickUtils.isFastClick()) return;
        doVote();
    }

    private void doVote() {
        // The label ids are sent as one comma-joined string, and the text and vote type are sent
        // as they stand. The user id is turned into a string by concatenation.
        new BaseRequest.Builder().api("article_voteArticleWithLabel")
                .put("hostId", hostId)
                .put("hostType", hostType)
                .put("userId", "" + User.newInstance().getUserId())
                .put("voteLabel", getLabelString())
                .put("commentDetail", getInputString())
                .put("voteType", vote)
                .clazz(VoteViewHolder.VoteResponse.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        // A null entity is dropped with no message. A non-zero errorCode shows a
                        // toast and keeps the screen open so the user can retry.
                        if (entity == null) return;
                        if (entity.errorCode != 0) {
                            ToastUtil.shortShow("投票失败");
                            return;
                        }
                        if (entity instanceof VoteViewHolder.VoteResponse) {
                            VoteViewHolder.VoteResponse response = (VoteViewHolder.VoteResponse) entity;
                            // With no content, or once the activity is finishing, the response is
                            // dropped and no result is set.
                            if (response.content == null || VoteCommitActivity.this == null || VoteCommitActivity.this.isFinishing())
                                return;
                            Intent intent = new Intent();
                            intent.putExtra(VOTE_CALL_BACK, response);
                            setResult(Activity.RESULT_OK, intent);
                            VoteCommitActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(this);
    }

    private String getInputString() {
        // Returns "" instead of null when the view or its text is missing.
        return editText != null && editText.getText() != null ? editText.getText().toString() : "";
    }

    /**
     * Collects only the selected labels of the grid that matches the current vote. Any other vote
     * value gives "".
     */
    private String getLabelString() {
        StringBuilder builder = new StringBuilder();
        if ("0".equalsIgnoreCase(vote)) {
            if (rightAdapter != null) {
                for (LabelEntity labelEntity : rightAdapter.getData()) {
                    if (labelEntity.isSelected) {
                        builder.append(labelEntity.labelId).append(",");
                    }
                }
            }
        }
        if ("1".equalsIgnoreCase(vote)) {
            if (leftAdapter != null) {
                for (LabelEntity entity : leftAdapter.getData()) {
                    if (entity.isSelected){
                        builder.append(entity.labelId).append(",");
                    }
                }
            }
        }
        // Drops the trailing comma. For example, selected ids 3 and 7 build "3,7," and return
        // "3,7". No selection returns "".
        return builder.toString().length() > 0 ? builder.toString().substring(0, builder.toString().length()-1) : builder.toString();
    }

    /**
     * Switches to the not-recommend side: sets vote to "0", clears the text and the right-grid
     * selections, swaps the highlight and text colours, and shows the right grid.
     */
    private void showRightView() {
        vote = "0";
        // Clearing the text fires afterTextChanged with the new vote already set.
        editText.setText("");
        tvInputTip.setText("这篇文章没有解决您什么问题：");
        rightView.setSelected(true);
        leftView.setSelected(false);
        tvLeft.setTextColor(Color.parseColor("#ff8c28"));
        tvRight.setTextColor(Color.parseColor("#ffffff"));
        resetGridViewAdapter(rightAdapter);
        rightGridView.setVisibility(View.VISIBLE);
        leftGridView.setVisibility(View.GONE);
        llInput.setVisibility(View.VISIBLE);
        tvCommit.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the flag and swaps the background. The button stays clickable, and commitClick
     * does the actual blocking.
     */
    private void setIsCanCommit(boolean isCanCommit) {
        this.isCanCommit = isCanCommit;
        if (isCanCommit)
            tvCommit.setBackgroundResource(R.drawable.biz_blue_button_selector);
        else
            tvCommit.setBackgroundResource(R.drawable.biz_gray_button_dcdcdc);
    }

    private void showLeftView() {
        vote = "1";
        editText.setText("");
        tvInputTip.setText("您的推荐理由：");
        rightView.setSelected(false);
        leftView.setSelected(true);
        tvRight.setTextColor(Color.parseColor("#ff8c28"));
        tvLeft.setTextColor(Color.parseColor("#ffffff"));
        resetGridViewAdapter(leftAdapter);
        rightGridView.setVisibility(View.GONE);
        leftGridView.setVisibility(View.VISIBLE);
        llInput.setVisibility(View.VISIBLE);
        tvCommit.setVisibility(View.VISIBLE);
    }

    /**
     * Unchecks every label and refreshes the grid. Null adapters, such as those not yet created in
     * initData, are skipped.
     */
    private void resetGridViewAdapter(VoteTagAdapter adapter) {
        if (adapter != null && adapter.getData() != null) {
            for (LabelEntity labelEntity : (ArrayList<LabelEntity>) adapter.getData()) {
                labelEntity.isSelected = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the call on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
