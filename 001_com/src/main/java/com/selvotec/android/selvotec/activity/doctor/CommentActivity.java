/*
 * Collects a vote, a thank-you letter or a treatment-experience review for one doctor, checks the
 * form and submits it through SelvotecAction. Intent extras "doctorId", "type", "isStrict" and
 * "doctorName" choose which fields are visible and which option arrays the two spinners load. The
 * spinner listeners turn the selected positions into the effect and attitude strings. onClick
 * validates the form and calls sendVote, which fills the request parameters, shows the progress
 * overlay and starts an asynchronous request. The request callback posts a message to a Handler,
 * which hides the overlay and shows either the error or a success dialog whose button closes the
 * activity.
 */
package com.selvotec.android.selvotec.activity.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.SelvotecAction;

public class CommentActivity extends Activity implements View.OnClickListener
{
private EditText editTextDiseaseName;// 疾病名称输入和编辑
private EditText editTextTreatment;// 治疗方式输入和编辑
private EditText editTextSayContent;// 感谢信内容输入和编辑
private EditText editTextName;// 姓名输入和编辑
private EditText editTextPhone;// 手机输入和编辑
private Spinner spinnerEffect;// 疗效下拉框
private Spinner spinnerAttitude;// 态度下拉框

/**
 * Both spinner positions are stored so that either listener can decide, for type 2, whether name
 * and phone are needed, using the current position of both spinners.
 */
private int effPosistion;// 疗效下拉框的选项
private int attPosistion;// 态度下拉框的选项
/**
 * An empty string means no real option is chosen; onClick rejects the form until the effect and
 * attitude strings are non-empty.
 */
private String effect = "";// 疗效效果
private String attitude = "";// 态度效果
/**
 * getStringExtra returns null when the extra is absent, so sendVote sends "" in that case.
 */
private String doctorId = "";

private ArrayAdapter<CharSequence> adapter;// 两个Spinner共用

/**
 * 0 is a vote, 1 a thank-you letter and 2 a treatment experience, read from the "type" extra with
 * 0 as the default.
 */
private int commentType;// 评论类型
/**
 * Set by initTemplateView for types 0 and 1; for type 2 it starts false and is changed only
 * through setupViewVisible from the spinner listeners.
 */
private boolean isJudge;// 是否需要填写姓名和电话
private boolean isStrict;// 为true时看病经历需要填写姓名和电话

private Handler callBackHandler;// 回调handler
private SelvotecAction selvotecAction;

private FrameLayout layoutProgress = null;

/**
 * Receives the outcome of selvotecAction's request and forwards it to callBackHandler as a
 * message: the request id on success, -1 on failure.
 */
private ActivityRequestCallBack selvotecCallBack = new ActivityRequestCallBack()
{

    /**
     * active activity 的回调函数
     */
    public void requestFetched(int requestId, Boolean success)
    {
        // A failed request is posted as -1, so handleMessage reads the error from
        // selvotecAction.errorObject instead of the request id.
        EUtil.LogError("Activity Callback", "[requestId:" + requestId
                + " sucess:" + success + "]");
        // Nothing is posted while no Handler exists; sendVote is the only place that assigns one.
        if (callBackHandler != null)
        {
            if (success)
            {
                callBackHandler.sendEmptyMessage(requestId);
            }
            else
            {
                callBackHandler.sendEmptyMessage(-1);
            }
        }
    }
};

/**
 * Hides or relabels fields to match commentType and writes the doctor name from the intent into
 * the prompt text; any other type value leaves the layout unchanged.
 */
private void initTemplateView()
{
    switch (commentType)
    {
    case 0:// 投票
        isJudge = false;
        findViewById(R.id.name_line).setVisibility(View.GONE);
        findViewById(R.id.phone_line).setVisibility(View.GONE);
        findViewById(R.id.name).setVisibility(View.GONE);
        findViewById(R.id.phone).setVisibility(View.GONE);
        findViewById(R.id.treatment_mode).setVisibility(View.GONE);
        findViewById(R.id.treatment_line).setVisibility(View.GONE);
        findViewById(R.id.comment_say).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.prompt)).setText("提示:您必需是"
                + getIntent().getStringExtra("doctorName") + "医生诊治过的患者才能投票");
        ((TextView) findViewById(R.id.title)).setText("我要投票");
        ((Button) findViewById(R.id.supportSure)).setText("投他一票");
        break;
    case 1:// 写感谢信
        isJudge = true;
        findViewById(R.id.treatment_mode).setVisibility(View.GONE);
        findViewById(R.id.treatment_line).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.prompt))
                .setText("您正在给"
                        + getIntent().getStringExtra("doctorName")
                        + "大夫写感谢信。如果您同意本网站的发表条款，请填写好发表内容进行发表。好大夫在线管理员会在三个工作日内与您联系核实，如果无法联系到您本人，您的就医经验会被删除。");
        ((TextView) findViewById(R.id.title)).setText("写感谢信");
        break;
    // isJudge is not set in this branch; for type 2 it is updated by the spinner listeners through
    // setupViewVisible.
    case 2:// 写看病经历
        ((TextView) findViewById(R.id.comment_say_label)).setText("看病经历");
        findViewById(R.id.name_line).setVisibility(
                isStrict ? View.VISIBLE : View.GONE);
        findViewById(R.id.phone_line).setVisibility(
                isStrict ? View.VISIBLE : View.GONE);
        findViewById(R.id.name).setVisibility(
                isStrict ? View.VISIBLE : View.GONE);
        findViewById(R.id.phone).setVisibility(
                isStrict ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.prompt))
                .setText("您正在给"
                        + getIntent().getStringExtra("doctorName")
                        + "大夫写看病经验。如果您同意本网站的发表条款，请填写好发表内容进行发表。好大夫在线管理员会在三个工作日内与您联系核实，如果无法联系到您本人，您的就医经验会被删除。");
        ((TextView) findViewById(R.id.title)).setText("写看病经历");
        break;
    }
}

/**
 * 给某一个医生投票
 */
private void sendVote()
{
    // Created on the first submission and kept for later ones until onDestroy releases it.
    if (selvotecAction == null)
    {
        selvotecAction = new SelvotecAction();
    }
    selvotecAction.putRequestParams("deviceId", EUtil.getDeviceId());
    selvotecAction.putRequestParams("deviceType", "Android");
    selvotecAction.putRequestParams("userId", SelvotecApplication.getUser_2() == null ? "0"
            : SelvotecApplication.getUser_2().getUserId());// 如果是游客状态，用户id为0
    selvotecAction.putRequestParams("doctorId", doctorId == null ? "" : doctorId);
    selvotecAction.putRequestParams("tag", editTextDiseaseName.getText()
            .toString() == null ? "" : editTextDiseaseName.getText().toString());
    selvotecAction.putRequestParams("effect", effect == null ? "" : effect);
    selvotecAction.putRequestParams("attitude", attitude == null ? "" : attitude);
    selvotecAction
            .putRequestParams("comment", editTextSayContent.getText()
                    .toString() == null ? "" : editTextSayContent.getText()
                    .toString());
    /*
     * 评论类型： 0：投票（从“投他一票”进入）； 1：感谢信（从“写感谢信”进入）； 2：看病经历（从“写看病经历”进入，提交时为3）
     */
    selvotecAction
            .putRequestParams("type", (commentType == 2 ? commentType + 1
                    : commentType) + "");
    // Name and phone are sent even when their fields are hidden, so they carry whatever text the
    // fields hold, often empty.
    selvotecAction.putRequestParams("name", editTextName.getText().toString() == null ? ""
            : editTextName.getText().toString());
    selvotecAction.putRequestParams("phone", editTextPhone.getText().toString() == null ? ""
            : editTextPhone.getText().toString());
    selvotecAction.putRequestParams("treatment", editTextTreatment.getText().toString() == null ? ""
            : editTextTreatment.getText().toString());
    selvotecAction.setOnRequestCallBack(selvotecCallBack);

    // The overlay stays visible until handleMessage runs and removes it on either outcome.
    showProgressAdvice();
    // The same id, 75, comes back as msg.what on success and selects the success branch in
    // handleMessage.
    selvotecAction.asyncRequest(75);
    // A Handler created with no arguments binds to the current thread's Looper; sendVote runs from
    // onClick on the UI thread, so dialogs are shown on that thread.
    callBackHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            removeProgressAdvice();
            switch (msg.what)
            {
            // The error message comes from selvotecAction.errorObject, because a failure message
            // carries only -1.
            case -1:
                EUtil.showRequestDialog(CommentActivity.this,
                        selvotecAction.errorObject.getErrorMsg());
                break;
            // The success text follows commentType: 0 gives the vote text, 1 the thank-you text,
            // and anything else the experience text.
            case 75:
                HintDialog(commentType == 0 ? "您已成功为该医生投票"
                        : commentType == 1 ? "您已成功向该医生发送感谢信"
                                : "您已成功提交您的看病经历").show();
                break;
            }
            super.handleMessage(msg);
        };
    };
}

/**
 * 通过隐藏field界面来切换界面的显示
 * 
 * @param visibility
 */
private void setupViewVisible(int visibility)
{
    // isJudge mirrors visibility, so onClick asks for name and phone exactly when those fields are
    // shown.
    isJudge = visibility == View.VISIBLE ? true : false;
    findViewById(R.id.name_line).setVisibility(visibility);
    findViewById(R.id.phone_line).setVisibility(visibility);

    findViewById(R.id.name).setVisibility(visibility);
    findViewById(R.id.phone).setVisibility(visibility);

}

/**
 * Maps the effect spinner position to the submitted value. For example, position 2 sends "3" and
 * position 0 clears the value so that validation fails.
 */
private AdapterView.OnItemSelectedListener spinnerEffectListenner = new AdapterView.OnItemSelectedListener()
{

    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id)
    {
        effPosistion = position;
        // 选项位置映射为提交的疗效值
        switch (position)
        {
        case 0:// 请选择疗效
            effect = "";
            break;
        case 1:
            effect = "5";
            break;
        case 2:
            effect = "3";
            break;
        case 3:
            effect = "1";
            break;
        case 4:
            // Position 4 sends "-1" when the thank-you effect array is loaded (thank-you letters
            // and non-strict votes) but "0" otherwise, because the forms load different arrays.
            effect = commentType == 1
                    || (commentType == 0 && !isStrict) ? "-1" : "0";
            break;
        case 5:
            effect = "-1";
            break;
        }
        // For type 2, name and phone are required when isStrict is true, or when either spinner is
        // at position 3 or 4. For example, effect position 3 ("1") with attitude position 1 shows
        // the fields; positions 1 and 2 with isStrict false hide them.
        if (commentType == 2)
        {
            setupViewVisible(isStrict
                    || (effPosistion == 3 || effPosistion == 4)
                    || (attPosistion == 3 || attPosistion == 4) ? View.VISIBLE
                    : View.GONE);
        }

    }

    public void onNothingSelected(AdapterView<?> parent)
    {

    }
};

/**
 * Maps the attitude spinner position to the submitted value. Positions above 4 match no case, so
 * attitude keeps its previous value.
 */
private AdapterView.OnItemSelectedListener spinnerAttitudeListenner = new AdapterView.OnItemSelectedListener()
{

    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id)
    {
        attPosistion = position;
        // 选项位置映射为提交的态度值
        switch (position)
        {
        case 0:// 请选择态度
            attitude = "";
            break;
        case 1:
            attitude = "5";
            break;
        case 2:
            attitude = "3";
            break;
        case 3:
            attitude = "1";
            break;
        case 4:
            attitude = "0";
            break;
        }
        if (commentType == 2)
        {
            setupViewVisible(isStrict
                    || (effPosistion == 3 || effPosistion == 4)
                    || (attPosistion == 3 || attPosistion == 4) ? View.VISIBLE
                    : View.GONE);
        }

    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
};

@Override
protected void onCreate(Bundle savedInstanceState)
{
    // The no-title window feature must be requested before setContentView, or the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_support);
    editTextDiseaseName = (EditText) findViewById(R.id.et_diseaseName);
    editTextTreatment = (EditText) findViewById(R.id.et_treatment);
    editTextSayContent = (EditText) findViewById(R.id.et_sayContent);
    editTextName = (EditText) findViewById(R.id.et_name);
    editTextPhone = (EditText) findViewById(R.id.et_phone);
    // 给投票的Button放set监听
    ((Button) findViewById(R.id.supportSure)).setOnClickListener(this);

    spinnerEffect = (Spinner) findViewById(R.id.spinner_effect);
    spinnerAttitude = (Spinner) findViewById(R.id.spinner_Attitude);

    doctorId = getIntent().getStringExtra("doctorId");
    commentType = getIntent().getIntExtra("type", 0);
    isStrict = getIntent().getBooleanExtra("isStrict", false);
    // Thank-you letters and non-strict votes load the thank-you arrays; strict votes and
    // experiences load the comment arrays. The effect listener's case 4 relies on this same
    // condition.
    adapter = ArrayAdapter.createFromResource(this,
            commentType == 1
                    || (commentType == 0 && !isStrict) ? R.array.doctor_thankLetter_effect
                            : R.array.doctor_comment_effect,
            android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerEffect.setAdapter(adapter);
    spinnerEffect.setOnItemSelectedListener(spinnerEffectListenner);

    // The adapter field is reassigned here, so afterwards it holds the attitude adapter; each
    // spinner keeps its own adapter.
    adapter = ArrayAdapter.createFromResource(this,
            commentType == 1
                    || (commentType == 0 && !isStrict) ? R.array.doctor_thankLetter_attitude
                            : R.array.doctor_comment_attitude,
            android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerAttitude.setAdapter(adapter);
    spinnerAttitude.setOnItemSelectedListener(spinnerAttitudeListenner);
    // Called after the extras are read, because the branch it takes and the prompt text both
    // depend on commentType, isStrict and doctorName.
    initTemplateView();
}

/**
 * Runs the checks in order and shows only the first failure; sendVote runs only if every check
 * passes.
 */
@Override
public void onClick(View v)
{
    // 开始投票
    if (editTextDiseaseName.getText().length() == 0)
    {
        EUtil.showRequestDialog(CommentActivity.this, "请填写疾病名称");
    }
    else if (editTextDiseaseName.getText().length() > 50)
    {
        EUtil.showRequestDialog(CommentActivity.this, "疾病名称请小于50字");
    }
    else if (effect.equals(""))
    {
        EUtil.showRequestDialog(CommentActivity.this, "请您选择疗效");
    }
    else if (attitude.equals(""))
    {
        EUtil.showRequestDialog(CommentActivity.this, "请选择态度");
    }
    else if (editTextSayContent.getText().length() == 0 && commentType == 1)
    {
        EUtil.showRequestDialog(CommentActivity.this, "请填写感谢信内容");
    }
    else if (editTextSayContent.getText().length() == 0 && commentType == 2)
    {
        EUtil.showRequestDialog(CommentActivity.this, "请填写看病经历内容");
    }
    else if ((editTextSayContent.getText().length() < 50
            || editTextSayContent.getText().length() > 5000)
            && commentType == 1)
    {
        EUtil.showRequestDialog(CommentActivity.this, "感谢信内容要大于50小于5000字");
    }
    else if ((editTextSayContent.getText().length() < 50
            || editTextSayContent.getText().length() > 5000)
            && commentType == 2)
    {
        EUtil.showRequestDialog(CommentActivity.this, "看病经历内容要大于50小于5000字");
    }
    else if (isJudge && editTextName.getText().length() == 0)
    {
        EUtil.showRequestDialog(CommentActivity.this, "请填写您的真实姓名");
    }
    else if (isJudge
            && (editTextPhone.getText().length() == 0 || editTextPhone.getText()
                    .length() < 11))
    {
        EUtil.showRequestDialog(CommentActivity.this,
                editTextPhone.getText().length() == 0 ? "请填写您的联系电话"
                        : "手机号码必须是11位，请补充完整");
    }
    else
    {
        sendVote();
    }
}

@Override
protected void onDestroy()
{
    // Releases the request object and drops the listeners and spinners when the activity is
    // destroyed.
    spinnerAttitude = null;
    spinnerEffect = null;
    spinnerAttitudeListenner = null;
    spinnerEffectListenner = null;
    if (selvotecAction != null)
        selvotecAction.release();
    selvotecAction = null;
    super.onDestroy();
}

/**
 * 移除
 */
public void removeProgressAdvice()
{
    // The overlay view is looked up on first use and cached in layoutProgress for later calls.
    if (layoutProgress == null)
        layoutProgress = (FrameLayout) findViewById(R.id.layout_progress_advice);
    layoutProgress.setVisibility(View.GONE);
}

/**
 * 出现
 */
private void showProgressAdvice()
{
    if (layoutProgress == null)
        layoutProgress = (FrameLayout) findViewById(R.id.layout_progress_advice);
    layoutProgress.setVisibility(View.VISIBLE);
}

/**
 * Builds but does not show the dialog; the caller must call show(). Pressing the positive button
 * closes the activity.
 */
public Dialog HintDialog(String message)
{
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // 对话框图标
    builder.setIcon(R.drawable.icon);
    builder.setTitle("好大夫在线");
    builder.setMessage(message);
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog,
                int which)
        {
            CommentActivity.this.finish();
        }
    });
    return builder.create();
}
}
