/*
 * Lets a user vote for a doctor, send a thank-you letter or write a treatment experience, chosen
 * by the integer "type" extra held in commentType. On request it asks the "getDoctorCommentRate"
 * service for skill and attitude levels, fills two spinners with them behind a placeholder row,
 * and then shows the form laid out for the current type. Publishing validates the fields, posts
 * them to the "newComment" service, and on success shows a dialog whose button closes the
 * activity. A vote with a low skill or attitude level is diverted: the chosen levels are saved in
 * skillLevel and attitudeLevel, the screen switches to the experience form, and those levels are
 * re-selected once the lists reload.
 */
package com.selvotec.android.activity.doctor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.Eutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我要投票,写感谢信,点评页面
 */
public class CommentActivity extends ProfileLogicActivity {
    /**
     * Values of commentType; swichComment accepts any value from 0 to 3, but only these three get
     * a title, a layout, a success message and a "type" post value.
     */
    public static final int VOT = 0;
    public static final int THANKS = 1;
    public static final int COMMENT = 3;

    /**
     * Dialog ids for onCreateDialog; the first one reads its message from the "msg" key of the
     * bundle passed to showDialog.
     */
    private static final int CONFIRM_DIALOG_WITH_BUNDLE = 0;
    private static final int DIALOG_CONFIRM_CANCEL = 241;
    /**
     * Marker for "no level"; the placeholder spinner rows use -100, so they stay distinct from it.
     */
    private static final int INVALIDA_LEVEL = -255;
    /**
     * Stays -1 when the "type" extra is absent, and any value outside the three types leaves
     * refreshViews without a type-specific layout.
     */
    private int commentType = -1;
    private HttpClient httpEntityClient;
    /**
     * Set by checkRateLevelForVote so that, after a vote is redirected to the experience form and
     * the lists reload, refreshViews can re-select the same entries.
     */
    private int skillLevel = INVALIDA_LEVEL;// 技术水平
    private int attitudeLevel = INVALIDA_LEVEL;// 态度

    /**
     * Spinner rows as maps; index 0 is the placeholder row added in onEntityCallback, which is why
     * checkContentByType rejects position 0.
     */
    private List<Map<String, Object>> skills = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> attitudes = new ArrayList<Map<String, Object>>();
    private Spinner spEffect;
    private Spinner spAtitude;

    /**
     * Used by the success dialog: confirming it closes the activity.
     */
    private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            finish();
        }
    };
    /**
     * Used by the low-rating prompt: confirming reloads the screen as an experience form while
     * skillLevel and attitudeLevel keep the levels chosen for the vote.
     */
    private DialogInterface.OnClickListener refreshClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            swichComment(COMMENT);
        }
    };

    @Override
    protected void onUpperActivityargs() {
        super.onUpperActivityargs();
        commentType = getIntent().getExtras().getInt("type", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens, so the lower
        // form fields can still be reached.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setChildContentView(R.layout.activity_comment);
    }

    @Override
    protected String onInitTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        // newComment reassigns this field, so rate requests made after a publish go through the
        // client created there.
        httpEntityClient = getOldHttpClient();
    }

    /**
     * 网络请求
     */
    @Override
    protected void onRequest() {
        super.onRequest();
        requestDoctorCommentRate();
    }

    /**
     * 获取评论等级信息
     */
    private void requestDoctorCommentRate() {
        // The reply is matched in onEntityCallback by this service name; commentType goes along as
        // a GET parameter.
        httpEntityClient.setServiceName("getDoctorCommentRate");
        httpEntityClient.setCacheCycle(0);
        httpEntityClient.setGetParam("commentType", commentType);
        // Progress is shown before commit; each success or error callback here removes it.
        showProgress();
        commit(httpEntityClient);
    }

    @Override
    public void onErrorCallBack(String action, int errorCode, String err) {
        removeProgress();
        // The form is made visible even on failure, because swichComment hides it before reloading
        // and only refreshViews or this path show it again.
        findViewById(R.id.layout_comment).setVisibility(View.VISIBLE);
        showTip(err);
    }

    @Override
    public void onEntityListCallback(String action, int errorCode, String errmsg, List<Map<String, Object>> list,
                                     PageEntity pe) {
        removeProgress();
        if (errorCode == 0) {
            // For a type outside the three cases the bundle stays empty and the dialog gets no
            // message.
            if (action.equals("newComment")) {
                Bundle bundle = new Bundle();
                switch (commentType) {
                    case VOT:
                        bundle.putString("msg", "您已成功为该医生投票");
                        break;

                    case THANKS:
                        bundle.putString("msg", "您已成功向该医生发送感谢信");
                        break;

                    case COMMENT:
                        bundle.putString("msg", "您已成功提交您的看病经历");
                        break;

                    default:
                        break;
                }
                // Android builds a managed dialog through onCreateDialog only the first time an id
                // is shown and reuses it for later calls.
                showDialog(CONFIRM_DIALOG_WITH_BUNDLE, bundle);
            }
        }
    }

    @Override
    public void onEntityCallback(String action, int errorCode, String errmsg, Map<String, Object> map) {
        removeProgress();
        if (errorCode == 0) {
            // refreshViews runs even when map is null or lacks a key, in which case the lists keep
            // their earlier rows.
            if (action.equals("getDoctorCommentRate")) {
                if (map != null) {
                    if (map.containsKey("skill")) {
                        // The list is cleared whenever the key is present, so a value that is not
                        // a list leaves it empty rather than stale.
                        skills.clear();
                        Object obj = map.get("skill");
                        if (obj != null && obj instanceof List<?>) {
                            // A placeholder with level "-100" goes first. Example: a reply with
                            // two skill rows gives skills three rows, so the server's rows sit at
                            // positions 1 and 2.
                            Map<String, Object> param = new HashMap<String, Object>();
                            param.put("skillDesc", "请选择");
                            param.put("skillLevel", "-100");
                            skills.add(param);
                            skills.addAll((List<Map<String, Object>>) obj);
                        }
                    }
                    if (map.containsKey("attitude")) {
                        attitudes.clear();
                        Object obj = map.get("attitude");
                        if (obj != null && obj instanceof List<?>) {
                            Map<String, Object> param = new HashMap<String, Object>();
                            param.put("attitudeDesc", "请选择");
                            param.put("attitudeLevel", "-100");
                            attitudes.add(param);
                            attitudes.addAll((List<Map<String, Object>>) obj);
                        }
                    }

                }
                refreshViews();
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, final Bundle bundle) {
        Dialog dialog;
        switch (id) {
            case CONFIRM_DIALOG_WITH_BUNDLE:
                // The message comes from the bundle's "msg"; the positive button runs dialogClick
                // and finishes the activity.
                dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("示例医网")
                        .setMessage(bundle.getString("msg")).setPositiveButton("确定", dialogClick).create();
                break;
            case DIALOG_CONFIRM_CANCEL:
                // Shown for low votes; OK runs refreshClick, while Cancel only closes the dialog
                // and leaves the vote form as it was.
                dialog = new AlertDialog.Builder(this).setMessage("请描述您的看病过程，完成投票").setPositiveButton("确定", refreshClick)
                        .setNegativeButton("取消", null).create();
                break;
            default:
                dialog = super.onCreateDialog(id, bundle);
                break;
        }
        return dialog;
    }

    /**
     * 转换评论视图
     */
    private void swichComment(int commentType) {
        // Values outside 0 to 3 are ignored and the current type stays.
        if (commentType < 0 || commentType > 3) {
            return;
        }
        this.commentType = commentType;
        // The form stays hidden until the new levels arrive and refreshViews, or onErrorCallBack
        // on failure, shows it again.
        findViewById(R.id.layout_comment).setVisibility(View.INVISIBLE);
        setTitle(getTitleByCommentType(commentType));
        requestDoctorCommentRate();
    }

    /**
     * 根据评论类型获取评论类型的标题
     */
    private String getTitleByCommentType(int commentType) {
        String title = "";
        switch (commentType) {
            case VOT:
                title = "我要投票";
                break;

            case THANKS:
                title = "写感谢信";
                break;

            case COMMENT:
                title = "写看病经历";
                break;

            default:
                break;
        }
        return title;
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        spEffect = (Spinner) findViewById(R.id.sp_effect);
        spAtitude = (Spinner) findViewById(R.id.sp_attitude);
    }

    /**
     * 刷新视图
     */
    private void refreshViews() {
        // Each case only changes the panels it names, so panels not named keep whatever visibility
        // the layout or an earlier call gave them.
        switch (commentType) {
            case VOT:
                findViewById(R.id.lin_patientInfo).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_tip)).setText("提示:您必须是"
                        + getIntent().getStringExtra("doctorName")
                        + "("
                        + getIntent().getStringExtra("hospitalFacultyFullName") + ")医生诊治过的患者才能投票");
                ((Button) findViewById(R.id.btn_publish)).setText("投他一票");
                break;

            case THANKS:
                findViewById(R.id.lin_thanks_letter).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tip))
                        .setText("您正在给"
                                + getIntent().getStringExtra("doctorName")
                                + "大夫写感谢信。如果您同意本网站的发表条款，请填写好发表内容进行发表。示例医网管理员会在三个工作日内与您联系核实，如果无法联系到您本人，您的就医经验会被删除。");
                break;

            case COMMENT:
                findViewById(R.id.lin_comment).setVisibility(View.VISIBLE);
                findViewById(R.id.lin_patientInfo).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tip))
                        .setText("您正在给"
                                + getIntent().getStringExtra("doctorName")
                                + "大夫写看病经验。如果您同意本网站的发表条款，请填写好发表内容进行发表。示例医网管理员会在三个工作日内与您联系核实，如果无法联系到您本人，您的就医经验会被删除。");
                ((Button) findViewById(R.id.btn_publish)).setText("发表");
                break;

            default:
                break;
        }

        // 显示态度和效果
        SimpleAdapter adapter = new SimpleAdapter(this, attitudes,
                R.layout.cus_simple_spinner_item,
                new String[]{"attitudeDesc"}, new int[]{android.R.id.text1});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) findViewById(R.id.sp_attitude)).setAdapter(adapter);
        SimpleAdapter adapter2 = new SimpleAdapter(this, skills,
                R.layout.cus_simple_spinner_item,
                new String[]{"skillDesc"}, new int[]{android.R.id.text1});
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) findViewById(R.id.sp_effect)).setAdapter(adapter2);
        // Both -1 (saved level not found) and INVALIDA_LEVEL (nothing saved) skip the selection,
        // leaving the spinner on its default position.
        int position = getCommentAttitudeSelectedPosition();
        if (position > -1) {
            ((Spinner) findViewById(R.id.sp_attitude)).setSelection(position);
        }
        position = getCommentSkillSelectedPosition();
        if (position > -1) {
            ((Spinner) findViewById(R.id.sp_effect)).setSelection(position);
        }
        findViewById(R.id.layout_comment).setVisibility(View.VISIBLE);
    }

    /**
     * 显示效果对应的位置
     */
    private int getCommentSkillSelectedPosition() {
        // Three outcomes: INVALIDA_LEVEL when nothing is saved, the index of the first row whose
        // level matches, or -1, after which the saved level is cleared. Example: skillLevel 2 with
        // row levels -100, 1, 2 returns 2.
        int pos = INVALIDA_LEVEL;
        if (skillLevel != INVALIDA_LEVEL) {
            for (int i = 0; i < skills.size(); i++) {
                Map<String, Object> temp = skills.get(i);
                int level = getLevel(temp, "skillLevel");
                // Rows without a level value are skipped; the placeholder's -100 is compared like
                // any other level.
                if (level != INVALIDA_LEVEL) {
                    if (level == skillLevel) {
                        return i;
                    }
                }
            }
            pos = -1;
            skillLevel = INVALIDA_LEVEL;
        }
        return pos;
    }

    /**
     * 显示态度对应的位置
     */
    private int getCommentAttitudeSelectedPosition() {
        // Same lookup as getCommentSkillSelectedPosition, over attitudes and attitudeLevel.
        int pos = INVALIDA_LEVEL;
        if (attitudeLevel != INVALIDA_LEVEL) {
            for (int i = 0; i < attitudes.size(); i++) {
                Map<String, Object> temp = attitudes.get(i);
                int level = getLevel(temp, "attitudeLevel");
                if (level != INVALIDA_LEVEL) {
                    if (level == attitudeLevel) {
                        return i;
                    }
                }
            }
            pos = -1;
            attitudeLevel = INVALIDA_LEVEL;
        }
        return pos;
    }

    /**
     * 获取等级
     *
     * @param effect 等级数据
     * @param key    等级key
     */
    private int getLevel(Map<String, Object> effect, String key) {
        // A null or empty map or a null key yields INVALIDA_LEVEL; a present value is parsed from
        // its string form, so "2" and Integer 2 both give 2, while a non-numeric value throws
        // NumberFormatException.
        if (effect == null || key == null || effect.size() == 0) {
            return INVALIDA_LEVEL;
        }
        int level = INVALIDA_LEVEL;
        Object obj = effect.get(key);
        if (obj != null) {
            level = Integer.parseInt(obj.toString());
        }
        return level;
    }

    /**
     * 点击发表按钮
     */
    public void onPublishClick(View v) {
        hideInputMethod(v);
        // Content checks run first; checkRateLevelForVote runs only for a vote, where it may show
        // the redirect prompt instead of posting.
        if (checkContentByType() && (commentType != VOT || checkRateLevelForVote())) {
            newComment(commentType);
        }
    }

    /**
     * 评论
     *
     * @param commentType 评论类型
     */
    private void newComment(int commentType) {
        httpEntityClient = getOldHttpClient();
        // "tag" carries the disease name entered by the user.
        httpEntityClient.setPostParams("tag",
                ((EditText) findViewById(R.id.et_disease_name)).getText().toString().trim());
        Object obj = null;
        int pos = spEffect.getSelectedItemPosition();
        // The selected position is checked against both ends of the list so that an empty spinner
        // or one built from an older, longer list cannot index outside it.
        if (pos >= 0 && pos < skills.size()) {
            obj = skills.get(pos).get("skillLevel");
        }
        if (obj != null) {
            httpEntityClient.setPostParams("effect", obj.toString());
        }
        pos = spAtitude.getSelectedItemPosition();
        if (pos >= 0 && pos < attitudes.size()) {
            obj = attitudes.get(pos).get("attitudeLevel");
        }
        if (obj != null) {
            httpEntityClient.setPostParams("attitude", obj.toString());
        }
        httpEntityClient.setPostParams("doctorId", getIntent().getStringExtra("doctorId"));
        httpEntityClient.setPostParams("deviceType", "Android");
        // userId is only added when the current user id is above 0.
        if (User.newInstance().getUserId() > 0) {
            httpEntityClient.setPostParams("userId", "" + User.newInstance().getUserId());
        }
        httpEntityClient.setPostParams("phone",
                ((EditText) findViewById(R.id.et_phone_num)).getText().toString().trim());
        httpEntityClient.setPostParams("name",
                ((EditText) findViewById(R.id.et_real_name)).getText().toString().trim());
        // 设备ID
        httpEntityClient.setPostParams("deviceId", Eutils.getDeviceId());

        // Adds the type-specific fields; a vote sends only the common fields plus type "0".
        switch (commentType) {
            case VOT:
                httpEntityClient.setPostParams("type", "0");
                break;

            case THANKS:
                // 写感谢信
                httpEntityClient.setPostParams("treatment", "");
                httpEntityClient.setPostParams("type", "1");
                httpEntityClient.setPostParams("comment",
                        ((EditText) findViewById(R.id.et_thanks_letter)).getText().toString().trim());
                break;

            case COMMENT:
                httpEntityClient.setPostParams("treatment",
                        ((EditText) findViewById(R.id.et_method)).getText().toString().trim());
                httpEntityClient.setPostParams("comment",
                        ((EditText) findViewById(R.id.et_doctor_comment)).getText().toString().trim());
                httpEntityClient.setPostParams("type", "3");
                break;

            default:
                break;
        }
        httpEntityClient.setServiceName("newComment");
        // Commit comes before showProgress; the reply is handled in onEntityListCallback under the
        // action "newComment".
        commit(httpEntityClient);
        showProgress("提交中");
    }

    /**
     * 检查各类型界面的内容
     */
    private boolean checkContentByType() {
        // Checks run in order and stop at the first failure, showing only its tip: a trimmed
        // disease name of 1 to 50 characters, both spinners off placeholder row 0, letter or
        // experience text of 50 to 5000 characters for THANKS or COMMENT, and for non-vote types a
        // real name and phone number.
        boolean ret = true;
        if (((EditText) findViewById(R.id.et_disease_name)).getText().toString().trim().length() == 0) {
            showTip("请填写疾病名称");
            ret = false;
        } else if (((EditText) findViewById(R.id.et_disease_name)).getText().toString().trim().length() > 50) {
            showTip("疾病名称请小于50字");
            ret = false;
        } else if (((Spinner) findViewById(R.id.sp_effect)).getSelectedItemPosition() == 0) {
            showTip("请您选择疗效");
            ret = false;
        } else if (((Spinner) findViewById(R.id.sp_attitude)).getSelectedItemPosition() == 0) {
            showTip("请选择态度");
            ret = false;
        } else if ((((EditText) findViewById(R.id.et_thanks_letter)).getText().toString().trim().length() < 50
                || ((EditText) findViewById(R.id.et_thanks_letter)).getText().toString().trim().length() > 5000)
                && commentType == THANKS) {
            showTip("感谢信内容要大于50小于5000字");
            ret = false;
        } else if ((((EditText) findViewById(R.id.et_doctor_comment)).getText().toString().trim().length() < 50
                || ((EditText) findViewById(R.id.et_doctor_comment)).getText().toString().trim().length() > 5000)
                && commentType == COMMENT) {
            showTip("看病经历内容要大于50小于5000字");
            ret = false;
        } else if (((EditText) findViewById(R.id.et_real_name)).getText().toString().trim().length() == 0
                && commentType != VOT) {
            showTip("请填写您的真实姓名");
            ret = false;
        } else if (commentType != VOT
                && (((EditText) findViewById(R.id.et_phone_num)).getText().toString().trim().length() == 0 || ((EditText) findViewById(R.id.et_phone_num)).getText()
                .toString().trim().length() < 11)) {
            showTip(((EditText) findViewById(R.id.et_phone_num)).getText().toString().trim().length() == 0 ? "请填写您的联系电话"
                    : "手机号码必须是11位，请补充完整");
            ret = false;
        }
        return ret;
    }

    /**
     * 校验投票级别
     */
    private boolean checkRateLevelForVote() {
        // Reads the levels behind the current spinner selections into fields so refreshViews can
        // re-select them after the switch to the experience form.
        boolean result = true;
        Object obj = null;
        int pos = spEffect.getSelectedItemPosition();
        if (pos >= 0 && pos < skills.size()) {
            obj = skills.get(pos).get("skillLevel");
        }
        skillLevel = obj == null ? INVALIDA_LEVEL : Integer.parseInt(obj.toString());
        pos = spAtitude.getSelectedItemPosition();
        if (pos >= 0 && pos < attitudes.size()) {
            obj = attitudes.get(pos).get("attitudeLevel");
        }
        attitudeLevel = obj == null ? INVALIDA_LEVEL : Integer.parseInt(obj.toString());
        // A level from 0 to 2 in either list counts as low, while the placeholder's -100 never
        // does. Example: skill 4 with attitude 1 shows the prompt, returns false, and nothing is
        // posted.
        if ((skillLevel >= 0 && skillLevel < 3) || (attitudeLevel >= 0 && attitudeLevel < 3)) {
            showDialog(DIALOG_CONFIRM_CANCEL);
            result = false;
        }
        return result;
    }
}
