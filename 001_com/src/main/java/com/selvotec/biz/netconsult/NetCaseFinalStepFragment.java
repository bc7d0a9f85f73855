/*
 * Collects the last two texts of a net consultation, the help wanted and an optional title. It
 * checks them together with the disease list and description that earlier steps stored in
 * mActivity.mSubmitData, then saves them there. mSubmitData.sourceForm decides the page's shape in
 * init and its action in onClick. For TelCase, SpeedTelCase and memberClub, the title row is
 * hidden and the button moves on to the next step; other forms show the title and submit through
 * NetConsultSubmitManager. The title visibility set in init also decides whether isInputOk checks
 * the title.
 */
package com.selvotec.biz.netconsult;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class NetCaseFinalStepFragment extends NNCBaseFragment implements View.OnClickListener {

    @InjectView(R.id.edt_what_help)
    EditTextPlus edtWhatHelp;
    @InjectView(R.id.edt_title)
    EditTextPlus edtTitle;
    @InjectView(com.fenratia.zhumu.R.id.divider)
    View mDivider;
    @InjectView(R.id.ll_title)
    ViewGroup mTitleContainer;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    private Dialog loadingDialog;
    private Dialog mDialog;
    private View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Called on every view creation, before the cached-view check.
        mActivity.showProgressBar();
        // 这里这样写的原因是只需要加载一次fragmentView
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_netcase_final_step, null);
            ButterKnife.inject(this, contentView);
            handleScrollViewNestedEditText(contentView);
        }
        // init runs each time, so the length limits, the sourceForm layout and the click listener
        // are applied again even to the reused view.
        init(savedInstanceState, contentView);
        return contentView;
    }

    /**
     * 嵌套处理EditText的滚动事件
     */
    private void handleScrollViewNestedEditText(View view) {
        if (view instanceof NestedScrollView) {
            final NestedScrollView sv = (NestedScrollView) view;
            sv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetCaseFinalStepFragment$1",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {//当ScrollView滚动时隐藏键盘
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                    // Returning false keeps the touch with the scroll view; only move events hide
                    // the keyboard.
                    return false;
                }
            });
        }
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        mActivity.setStatus(2);
    }

    /**
     * 隐藏加载框
     */
    private void hidenLoading() {
        mActivity.setStatus(3);
    }

    /**
     * Sets what-help bounds of 2 to 50 characters and title bounds of 5 to 50, matching the
     * minimums checked in isInputOk.
     */
    protected void init(Bundle savedInstanceState, View contentView) {
        edtWhatHelp.setMaxAlertLength(50);
        edtWhatHelp.setMinAlertLength(2);
        edtWhatHelp.setMinLines(2);
        edtWhatHelp.initVoiceInput(mActivity);
        edtTitle.setMinAlertLength(5);
        edtTitle.setMaxAlertLength(50);
        edtTitle.setMinLines(2);
        edtTitle.initVoiceInput(mActivity);
        // A switch on a String needs sourceForm to be non-null. The three listed forms share one
        // branch through fall-through, and onClick uses the same grouping, so the two lists must
        // change together.
        switch (mActivity.mSubmitData.sourceForm) {
            case "TelCase":
            case "SpeedTelCase":
            case "memberClub":
                mDivider.setVisibility(View.GONE);
                mTitleContainer.setVisibility(View.GONE);
                btnSubmit.setText("下一步");
                break;
            default:
                mDivider.setVisibility(View.VISIBLE);
                mTitleContainer.setVisibility(View.VISIBLE);
                btnSubmit.setText("提交");
                break;
        }
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetCaseFinalStepFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.btn_submit:
                // Saves and routes only after validation; the click event name is passed to
                // UmengUtil whether or not the input is valid.
                if (isInputOk()) {
                    saveInput();
                    switch (mActivity.mSubmitData.sourceForm) {
                        case "TelCase":
                        case "SpeedTelCase":
                        case "memberClub":
                            nextStep();
                            break;
                        default:
                            // Other forms submit from here, passing this fragment and
                            // PageType.Final_Step to NetConsultSubmitManager.
                            NetConsultSubmitManager.getInstance().handleSubmit(mActivity, this, NetConsultSubmitManager.PageType.Final_Step);
                            break;
                    }
                }
                UmengUtil.umengClick(mActivity, "help_next");
                break;
            default:
                break;
        }
    }

    /**
     * Stores both trimmed texts; the title is stored even when its row is hidden.
     */
    private void saveInput() {
        mActivity.mSubmitData.whatHelp = edtWhatHelp.getText().toString().trim();
        mActivity.mSubmitData.title = edtTitle.getText().toString().trim();
    }

    /**
     * 统计输入状态
     *
     * @return true-输入合法
     */
    private boolean isInputOk() {
        boolean result = true;
        // Checks run in a fixed order and stop at the first failure, so only one toast appears:
        // disease list, stored description, what-help, then the title if its row is visible.
        // Example: a what-help of "a" has length 1 and fails the minimum of 2; a visible title of
        // 4 characters fails the minimum of 5, while 5 passes.
        List<DiseaseFragment.Disease> diseaseList = mActivity.mSubmitData.diseaseList;
        if (diseaseList == null || diseaseList.isEmpty()) {
            ToastUtil.shortShow("请返回填写疾病名称");
            result = false;
        } else {

            // The description is the value the earlier step saved, not a view on this page.
            if (TextUtils.isEmpty(mActivity.mSubmitData.diseaseDesc)) {
                ToastUtil.shortShow("请返回填写病情描述");
                result = false;
            } else {
                int length;
                length = edtWhatHelp.getText().toString().trim().length();
                if (length == 0) {
                    ToastUtil.shortShow("您还没有填写要获得的帮助哦~");
                    result = false;
                } else if (length < 2) {
                    ToastUtil.shortShow("要获得的帮助最少需要输入2个字");
                    result = false;
                } else {
                    if (mTitleContainer.getVisibility() == View.VISIBLE) {
                        length = edtTitle.getText().toString().trim().length();
                        if (length == 0) {
                            ToastUtil.shortShow("您还没有填写标题哦~");
                            result = false;
                        } else if (length < 5) {
                            ToastUtil.shortShow("标题少于5字医生不容易注意到呢~");
                            result = false;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Empty: this page sends no request, so there is nothing to retry.
     */
    @Override
    public void reload() {

    }

}
