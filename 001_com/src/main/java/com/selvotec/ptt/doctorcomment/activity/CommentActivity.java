/*
 * Opens the screen where a user writes a comment about a doctor, after first deciding whether to
 * resume a saved draft. The static entry points check login state and CommentInfoUtil for an
 * existing draft. If one exists, a sheet dialog lets the user load it or start over, and either
 * choice ends in an Intent carrying doctor and optional patient extras. On creation, init reads
 * those extras, picks one of three fragments by login state and patient id, and builds the
 * CommentMemory.CommentInfo exposed through the public getters. Back presses and activity results
 * are passed to that fragment, and touches can hide the keyboard.
 */
package com.selvotec.ptt.doctorcomment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralSheetDialog;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.doctorcomment.entity.CommentMemory;
import com.selvotec.ptt.doctorcomment.fragment.AbsCommentFragment;
import com.selvotec.ptt.doctorcomment.fragment.LoginCommentFragmentHasPatientInfo;
import com.selvotec.ptt.doctorcomment.fragment.LoginCommentFragmentNoPatientInfo;
import com.selvotec.ptt.doctorcomment.fragment.UnLoginCommentFragment;
import com.selvotec.ptt.doctorcomment.util.CommentInfoUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 点评医生输入界面的Activity
 */
public class CommentActivity extends AbsBaseActivity {
    private String doctorName, doctorId;//医生姓名,医生ID
    private String patientId, patientName;//患者档案的ID,点评的时候需要传递的参数
    /**
     * Stays true only if initCommentInfo actually finds a draft; otherwise it is reset to false.
     */
    private boolean needLoadComment;//是否加载已保存的点评草稿
    /**
     * Chosen once in ensureContentFragment; onKeyDown and onActivityResult dereference it, so it
     * must be set before either can arrive.
     */
    private AbsCommentFragment mContentFragment;
    /**
     * The draft being edited, either loaded from CommentInfoUtil or newly created, then stamped
     * with the doctor and patient ids from the Intent.
     */
    private CommentMemory.CommentInfo mCommentInfo;
    /**
     * Compared with the which value given to the sheet listener; any value other than these two
     * falls to default and does nothing.
     */
    private static final int LOAD_VOTE = 1;
    private static final int ADD_VOTE = 2;
    // 跳转点评输入界面的任务，根据是否是新增点评，还是读取点评
    // 读取点评是LOAD_VOTE
    // 新增点评是ADD_VOTE
    public static final int REQUEST_CODE_TO_DISEASE_INFORMATION = 1;//请求跳转到疾病信息录入界面

    /**
     * 不需要患者ID的点评入口
     */
    public static void startActivity(final Activity activity, final String doctorName, final String doctorId) {
        // 如果有已经保存的草稿的点评信息：
        if (User.newInstance().isLogined() && CommentInfoUtil.hasCommentInfo(doctorId)) {
            // A draft only counts for a logged-in user, so logged-out users always get a blank
            // comment. No patient arguments are passed, so either dialog choice starts the screen
            // without patient extras.
            showLoadVoteDialog(activity, doctorName, doctorId);
        } else {
            startActivityDirectly(activity, doctorName, doctorId, false);// 没有需要加载的点评信息，就只创建一个新的点评
        }
    }

    /**
     * 需要患者ID的点评入口
     */
    public static void startActivityHasPatientInfo(final Activity activity, final String doctorName, final String doctorId, String... patientId_patientName) {
        // 如果有已经保存的草稿的点评信息：
        if (User.newInstance().isLogined() && CommentInfoUtil.hasCommentInfo(doctorId, patientId_patientName)) {
            // The patient varargs are forwarded unchanged; by the startActivityDirectly convention
            // the first is the patient id and the second the patient name.
            showLoadVoteDialog(activity, doctorName, doctorId, patientId_patientName);
        } else {
            startActivityDirectly(activity, doctorName, doctorId, false, patientId_patientName);// 没有需要加载的点评信息，就只创建一个新的点评
        }
    }

    /**
     * 显示加载新增还是加载以前点评的对话框
     *
     * @param doctorId
     * @param activity
     */
    private static void showLoadVoteDialog(final Activity activity, final String doctorName, final String doctorId, String... patientId_patientName) {
        // One listener serves all three sheet items and switches on which; the captured varargs
        // make both branches reopen the screen with the same patient info.
        GeneralSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new GeneralSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case LOAD_VOTE:
                        UmengUtil.umengClick(activity, "Patientvoting_load");
                        startActivityAndLoadComment(activity, doctorName, doctorId, patientId_patientName);
                        break;
                    case ADD_VOTE:
                        UmengUtil.umengClick(activity, "Patientvoting_newadd");
                        // Passing true makes ensureContentFragment delete the stored draft for
                        // this doctor before a new one is built.
                        startActivityDirectly(activity, doctorName, doctorId, true, patientId_patientName);
                        break;
                    default:
                        break;
                }
            }
        };
        // Touching outside does not dismiss the sheet, so the user has to pick one of its three
        // items.
        new GeneralSheetDialog(activity).builder()
                .setTitle(activity.getString(R.string.ptt_comment_load_vote_title))
                .addSheetItem(activity.getString(R.string.ptt_comment_load_vote), GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                .addSheetItem(activity.getString(R.string.ptt_comment_add_vote), GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                .addSheetItem(activity.getString(R.string.cancel), GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                .setCanceledOnTouchOutside(false).show();
    }

    /**
     * 进入输入点评的界面
     *
     * @param context
     * @param doctorName  医生姓名
     * @param doctorId    医生ID
     * @param isAddVote   是否需要新增
     * @param patientInfo 该医生所属患者的信息，第一个参数是id，第二个参数是名字
     */
    public static void startActivityDirectly(Activity context, String doctorName, String doctorId, boolean isAddVote, String... patientInfo) {
        // Extras use the same keys that handleIntent reads. A null or empty patientInfo adds no
        // patient extras, one element adds only patientId, and elements past the second are
        // ignored; for example ("p1") gives patientId p1 and no patientName.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("isAddVote", isAddVote);
        if (patientInfo != null && patientInfo.length > 0) {
            intent.putExtra("patientId", patientInfo[0]);
            if (patientInfo.length > 1) {
                intent.putExtra("patientName", patientInfo[1]);
            }
        }
        context.startActivity(intent);
    }

    /**
     * 进入输入点评的界面<br>
     * <strong>注意：使用该方法，Activity上不会有对话框的选择操作，直接从内存中读取点评信息</strong>
     *
     * @param context
     * @param doctorName  医生姓名
     * @param doctorId    医生ID
     * @param patientInfo 该医生所属患者的信息，参数个数决不能超过2个，顺序也不能颠倒，第一个参数是id，第二个参数是名字
     */
    public static void startActivityAndLoadComment(Activity context, String doctorName, String doctorId, String... patientInfo) {
        // Same extras as startActivityDirectly but without isAddVote, so the draft is kept;
        // needLoadComment asks initCommentInfo to load it, which still happens only if
        // CommentInfoUtil reports a draft for this doctor and patient.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("doctorId", doctorId);
        if (patientInfo != null && patientInfo.length > 0) {
            intent.putExtra("patientId", patientInfo[0]);
            if (patientInfo.length > 1) {
                intent.putExtra("patientName", patientInfo[1]);
            }
        }
        intent.putExtra("needLoadComment", true);
        context.startActivity(intent);
    }

    @Override
    public int getStatusBarTintResource() {
        return R.color.white;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_comment;
    }

    @Override
    protected void init() {
        // All setup is driven by the launching Intent; no saved instance state is read here.
        handleIntent();
    }

    /**
     * 处理进入activity之前携带的数据
     */
    private void handleIntent() {
        doctorName = getIntent().getStringExtra("doctorName");
        doctorId = getIntent().getStringExtra("doctorId");
        patientId = getIntent().getStringExtra("patientId");
        patientName = getIntent().getStringExtra("patientName");
        // Missing boolean extras default to false, so an Intent from startActivityAndLoadComment
        // never deletes the draft and one from startActivityDirectly never asks for loading.
        boolean isAddVote = getIntent().getBooleanExtra("isAddVote", false);
        needLoadComment = getIntent().getBooleanExtra("needLoadComment", false);
        // 确保Fragment
        ensureContentFragment(isAddVote);
    }

    /**
     * 确保mContentFragment
     */
    private void ensureContentFragment(boolean isAddVote) {
        // A logged-out user gets UnLoginCommentFragment whatever the patient id; a logged-in user
        // gets a fragment chosen by whether patientId is blank.
        if (User.newInstance().isLogined()) {//登录的情况下
            if (isAddVote) {//重新创建点评草稿
                // The delete has to come before initCommentInfo so that a stale draft for this
                // doctor can't be loaded. It runs only for logged-in users, the only case where
                // drafts are stored.
                CommentInfoUtil.deleteInfoById(doctorId);
            }
            if (StringUtils.isBlank(patientId)) {//登录后，但是没有患者信息，初始化时加载患者信息
                mContentFragment = new LoginCommentFragmentNoPatientInfo();
            } else {//登录后，有初始化好的患者信息
                mContentFragment = new LoginCommentFragmentHasPatientInfo();
            }
        } else {
            mContentFragment = new UnLoginCommentFragment();
        }

        // The comment info is built before the fragment transaction is committed, so it is already
        // filled in when the fragment attaches.
        initCommentInfo();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mContentFragment).commit(); // will not take effect immediately
    }

    /**
     * 初始化点评信息
     */
    private void initCommentInfo() {
        // patientId may be null and is passed as the only patient argument. The draft itself is
        // fetched by doctor id alone.
        if (needLoadComment && CommentInfoUtil.hasCommentInfo(doctorId, patientId)) {
            mCommentInfo = CommentInfoUtil.getInfo(doctorId);
        } else {
            // Resetting keeps isNeedLoadComment true only when a draft was really loaded, not just
            // requested.
            needLoadComment = false;
            mCommentInfo = new CommentMemory.CommentInfo();
        }
        // Intent values override the draft: the doctor id always, the patient id and name only
        // when non-blank. A loaded draft therefore keeps its own patient if the Intent gave none.
        mCommentInfo.setDoctorId(doctorId);
        if (StringUtils.isNotBlank(patientId)) {
            mCommentInfo.setPatientId(patientId);
        }
        if (StringUtils.isNotBlank(patientName)) {
            mCommentInfo.setPatientName(patientName);
        }
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public boolean isNeedLoadComment() {
        return needLoadComment;
    }

    public CommentMemory.CommentInfo getCommentInfo() {
        return mCommentInfo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here and handed to the fragment's onLeftClick, so the
            // activity's default finish-on-back never runs.
            mContentFragment.onLeftClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaching the activity is forwarded to the current fragment without
        // filtering by request code.
        mContentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在任何地方点击软键盘以外的区域，收起软键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs once per gesture, on ACTION_UP, against the focused view, and
        // super still dispatches the event afterwards.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go straight to the window's view tree; the activity's own onTouchEvent
        // runs only if no view consumes them.
        return onTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause call below under the same page name, the class's simple name.
        UmengUtil.umengOnActivityResume(this, CommentActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, CommentActivity.class.getSimpleName());
    }
}
