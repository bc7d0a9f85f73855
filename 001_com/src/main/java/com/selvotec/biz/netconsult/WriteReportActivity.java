/*
 * Edits a handwritten report prefilled from the launching intent's detail and type extras, and
 * hands the trimmed text plus the caller's position back through setResult. Saving blank text
 * shows a toast and keeps the screen open. Back leaves at once when the text is blank or a detail
 * was passed in; otherwise a two-button dialog asks before discarding. Touch events on the scroll
 * view are watched only to hide the soft keyboard.
 */
package com.selvotec.biz.netconsult;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class WriteReportActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Intent extra keys shared with the caller: the detail travels in and out, the type only in,
     * and the position is read from the launching intent and echoed back unchanged, as -1 when it
     * was never set.
     */
    public static final String REPORT_DETAIL = "reportDetail";
    public static final String REPORT_POSITION = "reportPosition";
    public static final String REPORT_TYPE = "reportType";
    @InjectView(R.id.btn_save)
    Button mBtnSave;
    @InjectView(R.id.tv_report_type)
    TextView tvReportType;
    @InjectView(R.id.et_input)
    EditTextPlus mEtInput;
    @InjectView(R.id.scroll_view)
    ScrollView mScrollView;
    /**
     * The discard-confirmation dialog while it is open; both of its buttons set it back to null.
     */
    private Dialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_report;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run before any injected field below is used, since it fills them through the
        // generated injector.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        String reportDetail = intent.getStringExtra(REPORT_DETAIL);
        String reportType = intent.getStringExtra(REPORT_TYPE);
        tvReportType.setText(reportType);
        mEtInput.setText(reportDetail);
        mEtInput.setMinAlertLength(0);
        mEtInput.setMaxAlertLength(2000);
        mEtInput.initVoiceInput(this);
        // Lets onTouch watch drags on the scroll view so the keyboard can be hidden.
        mScrollView.setOnTouchListener(this);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("添加手写报告");
    }

    @OnClick({R.id.btn_save})
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list,"com/selvotec/biz/netconsult/WriteReportActivity","onClick","onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.btn_save:
                // Whitespace-only input counts as empty: "   " trims to length 0 and only shows
                // the toast.
                if (mEtInput.getText().toString().trim().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(REPORT_DETAIL, mEtInput.getText().toString().trim());
                    intent.putExtra(REPORT_POSITION, getIntent().getIntExtra(REPORT_POSITION, -1));
                    setResult(RESULT_OK, intent);
                    // setResult comes first so RESULT_OK and the data reach the caller when the
                    // activity closes.
                    finish();
                } else {
                    ToastUtil.shortShow("请填写手写报告");
                }
                // Sits outside the if, so the keyboard also closes after the empty-text toast.
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    @Override
    protected void onBackKeyPressed() {
        if (mEtInput.getText().toString().trim().isEmpty()) {
            super.onBackKeyPressed();
        } else {
            String reportDetail = getIntent().getStringExtra(REPORT_DETAIL);
            // Ask for confirmation only when no report was passed in
            if (TextUtils.isEmpty(reportDetail)) {
                showDataChangeDialog();
            } else {
                super.onBackKeyPressed();
            }

        }
    }

    /**
     * The right button dismisses and finishes, discarding the text without a result; the left
     * button only dismisses and stays. Both clear mDialog, which the null checks rely on.
     */
    private void showDataChangeDialog() {

        mDialog = DialogUtils.get2BtnDialog(this, "返回后当前填写的内容将丢失哦~", "再想想", "确定", new DialogUtils.OnBtnClickListener() {
            @Override
            public void onRightClick() {

                if (mDialog != null) {
                    mDialog.dismiss();
                }
                mDialog = null;
                finish();
            }

            @Override
            public void onLeftClick() {

                if (mDialog != null) {
                    mDialog.dismiss();
                }
                mDialog = null;
            }
        });
        mDialog.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        list.add(event);
        MobileDispatcher.monitorListener(list,"com/selvotec/biz/netconsult/WriteReportActivity","onTouch","onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        // Hide the keyboard while the content is being scrolled
        if (event.getAction() == MotionEvent.ACTION_MOVE){
            KeyboardUtils.hideSoftInput(this);
        }
        return false;
    }
}
