/*
 * Shows a care reminder for one task, lets the user pick one of four options (the fourth with free
 * text) and submits the choice. init binds the views, requests the reminder for the taskId taken
 * from the host activity's intent, and then wires the widgets. callbackBindData takes the reminder
 * and the word limit; callBackCommitData takes the submit outcome and closes the host with
 * RESULT_OK on success. The choice is held in selectType and the limit in maxWord, which the text
 * watcher reads on every edit.
 */
package com.selvotec.prehospital.senddoctormission;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.senddoctormission.api.GetContentCommitApi;
import com.selvotec.prehospital.senddoctormission.api.GetContentMsgApi;
import com.selvotec.prehospital.senddoctormission.entity.ContentDeatailCommitResponseEntity;
import com.selvotec.prehospital.senddoctormission.entity.ContentDetailResponseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentDetailFragment extends AbsPreBaseFragment {
    @InjectView(R.id.iv_tip)
    ImageView ivTip;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.rl_tip_content)
    RelativeLayout rlTipContent;
    @InjectView(R.id.iv_check_one)
    ImageView ivCheckOne;
    @InjectView(R.id.iv_icon_one)
    ImageView ivIconOne;
    @InjectView(R.id.ll_content_detail_one)
    LinearLayout llContentDetailOne;
    @InjectView(R.id.iv_check_two)
    ImageView ivCheckTwo;
    @InjectView(R.id.iv_icon_two)
    ImageView ivIconTwo;
    @InjectView(R.id.ll_content_detail_two)
    LinearLayout llContentDetailTwo;
    @InjectView(R.id.iv_check_three)
    ImageView ivCheckThree;
    @InjectView(R.id.iv_icon_three)
    ImageView ivIconThree;
    @InjectView(R.id.ll_content_detail_three)
    LinearLayout llContentDetailThree;
    @InjectView(R.id.iv_check_four)
    ImageView ivCheckFour;
    @InjectView(R.id.iv_icon_four)
    ImageView ivIconFour;
    @InjectView(R.id.ll_content_detail_four)
    LinearLayout llContentDetailFour;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.tv_tip_one)
    TextView tvTipOne;
    @InjectView(R.id.tv_tip_two)
    TextView tvTipTwo;
    @InjectView(R.id.tv_tip_three)
    TextView tvTipThree;
    @InjectView(R.id.tv_tip_four)
    TextView tvTipFour;
    @InjectView(R.id.ed_content)
    EditText edContent;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;

    public String taskId;

    public int maxWord = 0;//最多输入字数
    /**
     * This is the countdown used by the text watcher; it is reset to maxWord on each edit and
     * lowered once per character.
     */
    private float remainNum = 0.0F;
    /**
     * It is -1 until an option is tapped; dealSelect stores the row index plus one, so a commit
     * sends a value from 1 to 4.
     */
    private int selectType = -1;//选择类型
    /**
     * Both lists are filled in initWidgets in row order, so index i in each belongs to the same
     * row that dealSelect(i) highlights.
     */
    private ArrayList<TextView> tvTips = new ArrayList<TextView>();
    private ArrayList<ImageView> ivChecks = new ArrayList<ImageView>();

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding has to come first because initWidgets dereferences the injected fields.
        ButterKnife.inject(this, contentView);
        getData();
        initWidgets();
    }

    private void initWidgets() {
        tvTips.add(0, tvTipOne);
        tvTips.add(1, tvTipTwo);
        tvTips.add(2, tvTipThree);
        tvTips.add(3, tvTipFour);
        ivChecks.add(0, ivCheckOne);
        ivChecks.add(1, ivCheckTwo);
        ivChecks.add(2, ivCheckThree);
        ivChecks.add(3, ivCheckFour);
        edContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/senddoctormission/ContentDetailFragment$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // This stops the enclosing ScrollView from taking over the drag, so the text box
                // can scroll its own content, and the hold is released on ACTION_UP; returning
                // false lets the EditText still handle the touch.
                v.getParent().requestDisallowInterceptTouchEvent(
                        true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(
                                false);
                        break;
                }
                return false;
            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/senddoctormission/ContentDetailFragment$2", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_MOVE:
                        // Dragging the page closes the soft keyboard, and returning false leaves
                        // the scrolling itself to the ScrollView.
                        hideSoft();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });

        //设置字数监听
        edContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.toString() == null) {
                    return;
                }
                // For example, with maxWord 5 and a trimmed text of 7 characters, remainNum falls
                // 4, 3, 2, 1, 0 for i 0 to 4 and reaches -1 at i 5. The box is reset to the first
                // 5 characters with the cursor after them, and that new text fires this watcher
                // again and passes. While maxWord is still 0, any non-blank text is cleared at i
                // 0.
                String content = s.toString().trim();
                int len = content.length();
                remainNum = (float) maxWord;

                for (int i = 0; i < len; i++) {
                    remainNum--;
                    if (remainNum < 0) {

                        // The cut is taken from the trimmed string, so leading and trailing blanks
                        // are also dropped from the box.
                        String currentContent = content.substring(0, i);
                        edContent.setText(currentContent);
                        Editable editable = edContent.getText();
                        Selection.setSelection(editable, i);

                        ToastUtil.longShow("最多输入" + maxWord + "字");
                        break;
                    }
                }

            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/senddoctormission/ContentDetailFragment$4", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_MOVE:
                        hideSoft();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
    }

    private void hideSoft() {
        try {
            // The call is skipped when the fragment is detached or the activity is closing, and
            // any exception from hiding the keyboard is swallowed.
            if (this.getActivity() != null && !this.getActivity().isFinishing()) {
                KeyboardUtils.hideSoftInput(this.getActivity());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断字符是否是中文
     */
    private int getCharMode(char c) {
        // Returns 1 when c lies in the CJK ideograph range U+4E00 to U+9FA5 and 0 for anything
        // else; the pattern is compiled again on every call.
        Pattern p;
        Matcher m;
        String tmp;
        p = Pattern.compile("[\u4e00-\u9FA5]+");
        tmp = String.valueOf(c);
        m = p.matcher(tmp);
        if (m.matches()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected void onRefresh() {
        // A refresh repeats the whole request, reading the taskId from the intent again.
        getData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_content_detail;
    }

    private void getData() {
        // The id comes from the host activity's "taskId" extra, which both ContentDetailActivity
        // launchers set; the request is queued with this fragment passed as its receiver.
        taskId = getActivity().getIntent().getStringExtra("taskId");
        GetContentMsgApi.GetContentMsgAPI requestAPI = new GetContentMsgApi.GetContentMsgAPI(this, taskId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(requestAPI);
    }

    //获得填充内容
    public void callbackBindData(ContentDetailResponseEntity contentDetaiResponseEntity) {
        // A response that arrives after the user has left is dropped here, so it never touches the
        // views of a detached or finishing fragment.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // FRAGMENT_STATUS_ERROR and FRAGMENT_STATUS_SUCCESS are passed to setFragmentStatus for the missing-content and loaded
        // cases.
        if (contentDetaiResponseEntity == null || contentDetaiResponseEntity.getContent() == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        tvTip.setText(contentDetaiResponseEntity.getContent().getCareRemindContent());
        if (!TextUtils.isEmpty(contentDetaiResponseEntity.getContent().getMaxword())) {
            // maxword arrives as text, so a non-numeric value throws NumberFormatException here,
            // while an empty value keeps the previous limit, which is 0 at first.
            maxWord = Integer.valueOf(contentDetaiResponseEntity.getContent().getMaxword());
            remainNum = maxWord;
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    //判断是否提交成功
    public void callBackCommitData(ContentDeatailCommitResponseEntity contentDeatailCommitResponseEntity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only a success value of "1", in any case, closes the host with RESULT_OK, regardless of
        // the host's from marker; any other answer leaves the screen open without a message.
        if (contentDeatailCommitResponseEntity != null && contentDeatailCommitResponseEntity.content != null && "1".equalsIgnoreCase(contentDeatailCommitResponseEntity.content.success)) {

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

        }
    }

    @OnClick({R.id.ll_content_detail_one, R.id.ll_content_detail_two, R.id.ll_content_detail_three, R.id.ll_content_detail_four, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_content_detail_one:
                // Rows one to three hide the keyboard because they also hide the text box; row
                // four skips this because dealSelect(3) opens the keyboard for the box.
                KeyboardUtils.hideSoftInput(getActivity());
                //点击第一个
                dealSelect(0);
                break;
            case R.id.ll_content_detail_two:
                KeyboardUtils.hideSoftInput(getActivity());
                //点击第二个
                dealSelect(1);
                break;
            case R.id.ll_content_detail_three:
                KeyboardUtils.hideSoftInput(getActivity());
                //点击第三个
                dealSelect(2);
                break;
            case R.id.ll_content_detail_four:
                //点击第四个
                dealSelect(3);
                break;
            case R.id.btn_commit:
                //点击提交
                dealCommitAction();

                break;
            default:
                break;
        }
    }

    private void dealSelect(int index) {
        // For example, tapping the second row calls dealSelect(1), which sets selectType to 2 and
        // paints row 1 blue with the checked icon and the other three black with the unchecked
        // icon.
        selectType = index + 1;
        for (int i = 0; i < 4; i++) {
            if (i == index) {
                tvTips.get(i).setTextColor(Color.parseColor("#46a0f0"));
            } else {
                tvTips.get(i).setTextColor(Color.parseColor("#000000"));
            }
        }
        for (int i = 0; i < 4; i++) {
            if (i == index) {
                ivChecks.get(i).setImageResource(R.drawable.ic_disease_checked);
            } else {
                ivChecks.get(i).setImageResource(R.drawable.ic_disease_unchecked);
            }
        }
        // Only the fourth option shows the text box and focuses it; any other choice hides the box
        // but keeps its text.
        if (index == 3) {
            edContent.setVisibility(View.VISIBLE);
            edContent.requestFocus();
            KeyboardUtils.showSoftInput(getActivity(), edContent);
        } else {
            edContent.setVisibility(View.GONE);
        }
    }

    private void dealCommitAction() {
        // A null network type is taken to mean no connection, so no request is sent.
        if (HelperFactory.getInstance().getAppInfoHelper().getNetType() == null) {
            ToastUtil.longShow("您的互联网好像没有连接，请连接之后再试");
            return;
        }
        if (checkEdit()) {
            // The loading dialog is shown before the request is queued; the trimmed box text is
            // sent for every option, along with selectType as a string such as "4".
            LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "");
            GetContentCommitApi.GetContentCommitAPI requestAPI =
                    new GetContentCommitApi.GetContentCommitAPI(this, taskId, edContent.getText().toString().trim(), (selectType) + "");
            HelperFactory.getInstance().getAPIHelper().putNewAPI(requestAPI);
        }

    }

    private boolean checkEdit() {
        if (selectType == -1) {
            ToastUtil.longShow("未选择任何内容");
            return false;
        }
        // Option four needs non-blank text; the second check catches text made only of spaces,
        // such as "   ", which passes the first.
        if (selectType == 4) {
            if (TextUtils.isEmpty(edContent.getText())) {
                ToastUtil.longShow("请描述一下您的状态");
                return false;
            }
            if (TextUtils.isEmpty(edContent.getText().toString().trim())) {
                ToastUtil.longShow("请描述一下您的状态");
                return false;
            }
        }
        return true;
    }


    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the injected fields so they do not outlive the destroyed view, and they stay
        // null until init binds them again.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden only while the fragment is attached and its views are still
        // bound.
        if (getActivity() != null && edContent != null) {
            hideSoft();
        }

    }
}
