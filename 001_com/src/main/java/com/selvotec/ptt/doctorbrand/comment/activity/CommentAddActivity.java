/*
 * Runs the screen where a user writes a comment and vote about a doctor, split into pages held by
 * fragments that are swapped into one container. The static startActivity overloads all end in one
 * router that opens the page with a forced draft, with a load-draft prompt for a logged-in user
 * who has one, or blank. Opening the page, init fills CommentAddHelper's shared CommentInfo (kept
 * after a restore, from a draft, or new), writes the intent's doctor and patient data into it,
 * then shows the third page when a proof id came in, else the first or second. The back key and
 * back icon both go through onBackClick, which steps to the previous page or, on the first page,
 * asks about saving a draft. Each state save syncs the stored draft and the helper's state into
 * the bundle, and onDestroy releases the helper.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.dialog.GeneralSheetDialog;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData_n;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.servicepage.MyAttentionActivity;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.doctorbrand.comment.dialog.CommentAddSaveDraftDialog;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddSubmitEntity;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentAddFirstFragment;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentAddSecondFragment;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentAddThirdV1Fragment;
import com.selvotec.ptt.doctorbrand.comment.helper.CommentAddHelper;
import com.tencent.mars.xlog.FileLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommentAddActivity extends AbsBaseActivity implements
        FragmentShowData_n.IFragmentShowData {
    private static final String EXTRA_DOCTOR_NAME = "doctorName";// 医生姓名
    private static final String EXTRA_DOCTOR_ID = "doctorId";// 医生ID
    private static final String EXTRA_PATIENT_ID = "patientId";// 用户ID
    private static final String EXTRA_PATIENT_NAME = "patientName";// 用户姓名
    /**
     * Team extra; init copies it into CommentInfo only when it is not blank.
     */
    private static final String DOCTOR_TEAM_HOT_ID = "doctorteamHotId";// 团队医生参数
    private static final String EXTRA_USE_DRAFT = "use_draft";// 使用草稿
    private static final String FROM = "from";// 来源
    /**
     * Key for a string extra read into mPinZhengPicId; a non-empty value makes init open the third
     * page and changes what back does there.
     */
    private static final String HAS_PINZHENG = "haspinzheng";// 是否有凭证的参数
    private static final String TITLE = "title";
    public CommentAddSubmitEntity entity;
    /**
     * Source tag from the intent; the value "detail" makes back on the third page with a proof id
     * finish at once instead of showing a notice.
     */
    public String from;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    private String mDoctorName;
    private String mDoctorId;
    private String mPatientId;
    private String mPatientName;
    /**
     * Set only in onCreate when a saved bundle exists, so init keeps the restored CommentInfo
     * instead of loading a draft or a blank one; init clears it once used.
     */
    private boolean mIsRestoreInstance;
    public String mPinZhengPicId;
    public String doctorteamHotId;
    // 页面
    private CommentAddFirstFragment mCommentAddFirstFragment;
    private CommentAddSecondFragment mCommentAddSecondFragment;
    private CommentAddThirdV1Fragment mCommentAddThirdFragment;
    /**
     * The third-page fragment that showThirdPage displays; onActivityResult passes picked photos
     * to it.
     */
    private CommentAddThirdV1Fragment mCommentAddThirdV1Fragment;
    /**
     * Only mIsSecondPage goes into the saved bundle, so after a restore mIsThirdPage starts false.
     */
    private boolean mIsSecondPage;// 是否第二页
    private boolean mIsThirdPage;// 是否第三页


    /**
     * Passes empty names, proof and source with no forced draft, so a logged-in user with a draft
     * still gets the load prompt.
     */
    public static void startActivityForPrise(Activity activity, String title, String doctorId, String patientId,
                                             String doctorteamHotId) {
        startActivity(activity, "", doctorId, patientId, "", false, "", "",
                title, doctorteamHotId);
    }

    /**
     * Each shorter overload fills its missing arguments with false or empty strings and ends in
     * the ten-argument version.
     */
    public static void startActivity(Activity activity, String doctorName,
                                     String doctorId, String patientId, String patientName) {
        startActivity(activity, doctorName, doctorId, patientId, patientName,
                false);
    }

    public static void startActivity(Activity activity, String doctorName,
                                     String doctorId, String patientId, String patientName, boolean forceLoadDraft) {
        startActivity(activity, doctorName, doctorId, patientId, patientName,
                forceLoadDraft, "");
    }
    public static void startActivity(Activity activity, String doctorName,
                                     String doctorId, String patientId, String patientName, boolean forceLoadDraft, String hasPinZheng) {
        startActivity(activity, doctorName, doctorId, patientId, patientName, forceLoadDraft, hasPinZheng, "");
    }

    public static void startActivity(Activity activity, String doctorName,
                                     String doctorId, String patientId, String patientName, boolean forceLoadDraft, String hasPinZheng, String from) {
        startActivity(activity, doctorName,
                doctorId, patientId, patientName,
                forceLoadDraft, hasPinZheng, from, "", "");
    }

    /**
     * Three routes: a forced draft opens directly with useDraft true; a logged-in user with a
     * stored draft for this doctor and patient gets a choice sheet; anything else opens without a
     * draft.
     */
    public static void startActivity(Activity activity, String doctorName,
                                     String doctorId, String patientId, String patientName, boolean forceLoadDraft, String hasPinZheng, String from, String title, String doctorteamHotId) {
        if (forceLoadDraft) {
            // 强制加载草稿
            startActivityDirectly(activity, doctorName,
                    doctorId, patientId, patientName,
                    true, hasPinZheng, from, title, doctorteamHotId);
        } else if (User.newInstance().isLogined() && CommentAddHelper.getInstance().hasDraft(doctorId, patientId)) {
            // hasPinZheng and from are not handed to the sheet, so both of its routes open with
            // empty values for them.
            showDraftLoadDialog(activity, doctorName,
                    doctorId, patientId, patientName, title, doctorteamHotId);
        } else {
            startActivityDirectly(activity, doctorName,
                    doctorId, patientId, patientName,
                    false, hasPinZheng, from, title, doctorteamHotId);
        }
    }

    /**
     * Every value travels as an intent extra under the keys above, and init reads them back.
     */
    private static void startActivityDirectly(Activity activity, String doctorName,
                                              String doctorId, String patientId, String patientName, boolean useDraft, String hasPinZheng, String from, String title, String doctorteamHotId) {
        Intent intent = new Intent(activity, CommentAddActivity.class);
        intent.putExtra(EXTRA_DOCTOR_NAME, doctorName);
        intent.putExtra(EXTRA_DOCTOR_ID, doctorId);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra(EXTRA_PATIENT_NAME, patientName);
        intent.putExtra(EXTRA_USE_DRAFT, useDraft);
        intent.putExtra(HAS_PINZHENG, hasPinZheng);
        intent.putExtra(FROM, from);
        intent.putExtra(TITLE, title);
        intent.putExtra(DOCTOR_TEAM_HOT_ID, doctorteamHotId);
        activity.startActivity(intent);
    }

    /**
     * providerId receives the caller's doctorteamHotId and is passed on as that extra.
     */
    private static void showDraftLoadDialog(final Activity activity,
                                            final String doctorName, final String doctorId, final String patientId, final String patientName, final String title, final String providerId) {
        GeneralSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new GeneralSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                // Positions follow the order the items are added: 1 loads the draft, 2 deletes it
                // and starts blank, and any other position does nothing.
                switch (position) {
                    case 1:// 是
                        UmengUtil.umengClick(activity,
                                "Patientvoting_load");
                        startActivityDirectly(activity, doctorName,
                                doctorId, patientId, patientName,
                                true, "", "", title, providerId);
                        break;
                    case 2:// 否
                        // The delete is keyed by doctor id alone, while the hasDraft check before
                        // the sheet used doctor and patient ids.
                        CommentAddHelper.getInstance().deleteDraft(doctorId);
                        UmengUtil.umengClick(activity,
                                "Patientvoting_newadd");
                        startActivityDirectly(activity, doctorName,
                                doctorId, patientId, patientName,
                                false, "", "", title, providerId);
                        break;
                    default:
                        break;
                }
            }
        };
        // Touches outside the sheet do not close it, so the user has to pick an item.
        new GeneralSheetDialog(activity)
                .builder()
                .setTitle(
                        activity.getString(R.string.brand_comment_add_draft_load_title))
                .addSheetItem(
                        activity.getString(R.string.brand_comment_add_draft_load_yes),
                        GeneralSheetDialog.SheetItemColor.Blue,
                        onSheetItemClickListener)
                .addSheetItem(
                        activity.getString(R.string.brand_comment_add_draft_load_no),
                        GeneralSheetDialog.SheetItemColor.Blue,
                        onSheetItemClickListener)
                .addSheetItem(
                        activity.getString(R.string.brand_common_cancel),
                        GeneralSheetDialog.SheetItemColor.Blue,
                        onSheetItemClickListener).setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * A guest can only leave without saving (position 1) or cancel; a logged-in user chooses
     * between saving and abandoning the draft, and both of those finish the activity.
     */
    private static void showDraftSaveDialog(final CommentAddActivity activity) {
        if (!User.newInstance().isLogined()) {
            GeneralSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new GeneralSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int position) {
                    switch (position) {
                        case 1:// 否
                            activity.finish();
                            break;
                        default:
                            break;
                    }
                }
            };
            new GeneralSheetDialog(activity)
                    .builder()
                    .setTitle(activity
                            .getString(R.string.brand_comment_add_draft_save_title))
                    .addSheetItem(
                            activity.getString(R.string.brand_comment_add_draft_save_no),
                            GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                    .addSheetItem(activity.getString(R.string.brand_common_cancel),
                            GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                    .setCanceledOnTouchOutside(false).show();
        } else {
            new CommentAddSaveDraftDialog(activity) {
                @Override
                protected void onClickSaveVote() {
                    UmengUtil.umengClick(activity, "Patientvoting_save");
                    // saveDraft takes no arguments, so it stores whatever state the helper holds
                    // at this moment.
                    CommentAddHelper.getInstance().saveDraft();
                    activity.finish();
                }

                @Override
                protected void onClickAbandonVote() {
                    UmengUtil.umengClick(activity,
                            "Patientvoting_abandon");
                    CommentAddHelper.getInstance().deleteDraft(activity.mDoctorId);
                    activity.finish();
                }
            }.show();
        }
    }


    @Override
    public int getStatusBarTintResource() {
        return R.color.common_ffffff;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.brand_activity_comment_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Flags and helper data are restored before super.onCreate, so they are in place for
        // anything the base class runs during creation.
        if (null != savedInstanceState) {
            mIsRestoreInstance = true;
            mIsSecondPage = savedInstanceState.getBoolean("mIsSecondPage");
            CommentAddHelper
                    .onRestoreInstanceState(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Must run first so mTvTitle is bound before the title is set below.
        ButterKnife.inject(this);
        mDoctorName = getIntent().getStringExtra(EXTRA_DOCTOR_NAME);
        mDoctorId = getIntent().getStringExtra(EXTRA_DOCTOR_ID);
        FileLog.i("dianping", "doctorid from last activity:" + mDoctorId);
        mPatientId = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        mPatientName = getIntent().getStringExtra(EXTRA_PATIENT_NAME);
        boolean useDraft = getIntent().getBooleanExtra(EXTRA_USE_DRAFT, false);
        mPinZhengPicId = getIntent().getStringExtra(HAS_PINZHENG);
        from = getIntent().getStringExtra(FROM);
        doctorteamHotId = getIntent().getStringExtra(DOCTOR_TEAM_HOT_ID);
        // On a restore the helper already holds the CommentInfo from the bundle, so nothing is
        // reloaded.
        if (mIsRestoreInstance) {// 恢复数据
            mIsRestoreInstance = false;
        } else {// 新开数据
            if (useDraft) {// 使用草稿
                // The draft is looked up by both doctor and patient id.
                CommentAddEntity.CommentInfo commentInfo = CommentAddHelper
                        .getInstance().getCommentInfoFromDraft(
                                mDoctorId,mPatientId);
                CommentAddHelper.getInstance().setCommentInfo(
                        commentInfo);
            } else {// 新数据
                CommentAddHelper.getInstance().setCommentInfo(
                        new CommentAddEntity.CommentInfo());
            }
        }
        // 设置医生和患者信息，传过来的数据优先
        CommentAddEntity.CommentInfo commentInfo = CommentAddHelper.getInstance()
                .getCommentInfo();
        // Doctor id and name are always overwritten, even with null from a missing extra; patient
        // and team values replace stored ones only when not blank, so a draft's values survive an
        // empty extra.
        commentInfo.setDoctorId(mDoctorId);
        commentInfo.setDoctorName(mDoctorName);
        if (!StringUtils.isBlank(mPatientId)) {
            commentInfo.setPatientId(mPatientId);
        }
        if (!StringUtils.isBlank(mPatientName)) {
            commentInfo.setPatientName(mPatientName);
        }
        if (!StringUtils.isBlank(doctorteamHotId)) {
            commentInfo.setDoctorteamHotId(doctorteamHotId);
        }
        // An empty or missing title extra falls back to the formatted title with the doctor name.
        if (TextUtils.isEmpty(getIntent().getStringExtra(TITLE))) {
            mTvTitle.setText(getResources().getString(
                    R.string.brand_comment_add_title, mDoctorName));
        } else {
            mTvTitle.setText(getIntent().getStringExtra(TITLE));
        }
        // 判断如果有凭证 则显示第三页
        if (!Str.isEmpty(mPinZhengPicId)) {
            // A proof id skips the first two pages, with no animation.
            showThirdPage(false);
        } else {
            initFirstPage();
        }
    }

    private void initFirstPage() {
        // After a restore, mIsSecondPage from the bundle reopens the second page instead of the
        // first.
        if (!mIsSecondPage) {// 如果在第一页
            showFirstPage(false);
        } else {// 如果在第二页
            showSecondPage(false);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every state save also saves or deletes the stored draft, depending on current input and
        // login.
        checkAndSaveDraft();
        outState.putBoolean("mIsSecondPage", mIsSecondPage);
        CommentAddHelper
                .onSaveInstanceState(outState);
        TechTrack.trackBundle(outState, this);
    }

    @Override
    protected void onDestroy() {
        // Releases the helper's shared state; a restored instance gets its data back from the
        // bundle in onCreate.
        CommentAddHelper.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the system never finishes the activity directly; onBackClick decides
        // what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UmengUtil.umengClick(this,
                    mIsSecondPage ? "Patientvoting_Laststep_wuli2"
                            : "Patientvoting_Laststep_wuli1");
            onBackClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger-up, the keyboard is hidden when isShouldHideSoftInput returns true for the
        // focused view, then the event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            if (view != null && isShouldHideSoftInput(view, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != manager) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions skip super.dispatchTouchEvent and go to the window first, with
        // onTouchEvent as the fallback.
        return onTouchEvent(ev);
    }

    /**
     * Same route as the back key, with a different tracking event name.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                UmengUtil
                        .umengClick(
                                this,
                                mIsSecondPage ? "Patientvoting_Laststep_Second"
                                        : "Patientvoting_Laststep_First");
                onBackClick();
                break;
        }
    }

    public void showFirstPage(boolean isAnimated) {
        // Each page fragment is created once and reused, so replace shows the same instance every
        // time; going back to this page slides it in from the top.
        if (mCommentAddFirstFragment == null) {
            mCommentAddFirstFragment = new CommentAddFirstFragment();
        }
        mIsSecondPage = false;
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        if (isAnimated) {
            ft.setCustomAnimations(R.anim.brand_comment_addition_top_in,
                    R.anim.brand_comment_addition_bottom_out);
        }
        // commitAllowingStateLoss lets the swap run even after state was saved, in which case the
        // swap is missing from that saved state.
        ft.replace(R.id.fl_content, mCommentAddFirstFragment).commitAllowingStateLoss();
    }

    public void showSecondPage(boolean isAnimated) {
        if (mCommentAddSecondFragment == null) {
            mCommentAddSecondFragment = new CommentAddSecondFragment();
            Bundle bundle = new Bundle();
            // The doctor id argument is set only when the fragment is first created.
            bundle.putString("doctorId", getIntent().getStringExtra(EXTRA_DOCTOR_ID));
            mCommentAddSecondFragment.setArguments(bundle);
        }
        mIsSecondPage = true;
        // Clearing the third-page flag makes back from here go to the first page.
        mIsThirdPage = false;
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        if (isAnimated) {
            ft.setCustomAnimations(R.anim.brand_comment_addition_bottom_in,
                    R.anim.brand_comment_addition_top_out);
        }
        ft.replace(R.id.fl_content, mCommentAddSecondFragment)
                .commitAllowingStateLoss();
    }

    public void showThirdPage(boolean isAnimated) {
        if (mCommentAddThirdV1Fragment == null) {
            mCommentAddThirdV1Fragment = new CommentAddThirdV1Fragment();
        }
        mIsThirdPage = true;
        mIsSecondPage = false;
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        if (isAnimated) {
            ft.setCustomAnimations(R.anim.brand_comment_addition_bottom_in,
                    R.anim.brand_comment_addition_top_out);
        }
        ft.replace(R.id.fl_content, mCommentAddThirdV1Fragment)
                .commitAllowingStateLoss();
    }

    public String getPatientId() {
        return mPatientId;
    }

    private void onBackClick() {
        // Back order: the third page with a proof id finishes (from "detail") or shows a notice;
        // the third page without one returns to the second; the second reads its input and returns
        // to the first; the first asks about a draft only if a fragment has one, else deletes the
        // draft and finishes.
        if (mIsThirdPage && !Str.isEmpty(mPinZhengPicId)) {
            if ("detail".equals(from)) {
                finish();
            } else {
                new GeneralDialog(CommentAddActivity.this).builder()
                        .setNegativeButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The click is reported with its view to MobileDispatcher before
                                // acting.
                                List<Object> list = new ArrayList<>();
                                list.add(view);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/ptt/doctorbrand/comment/activity/CommentAddActivity$4", "onClick",
                                        "onClick(Landroid/view/View;)V");
                                // Opens the attention list and then this doctor's treatment effect
                                // page, and closes this screen.
                                MyAttentionActivity.startActivity(CommentAddActivity.this);
                                TreatmentEffectActivity.startActivity(CommentAddActivity.this, mDoctorId);
                                finish();
                            }
                        })
                        .setMsg("找到凭证后，可到“我-我关注的医生-我的投票”中继续上传即可。").show();
            }
        } else if (mIsThirdPage) {
            showSecondPage(true);
        } else if (mIsSecondPage) {
            if (null != mCommentAddSecondFragment) {
                // Reads the second page's input before it is replaced by the first.
                mCommentAddSecondFragment.readAndSaveData();
            }
            showFirstPage(true);
        } else if (haveDraftToSave()) {// 对话框询问是否保存草稿
            showDraftSaveDialog(this);
        } else {
            // Uses the argument-less deleteDraft, unlike the doctor-id form in the dialogs.
            CommentAddHelper.getInstance().deleteDraft();
            finish();
        }
    }

    /**
     * Reads the visible page's input first, then returns true if either fragment made so far has
     * content to save; a fragment never created counts as empty.
     */
    private boolean haveDraftToSave() {
        if (mIsSecondPage) {
            if (null != mCommentAddSecondFragment) {
                mCommentAddSecondFragment.readAndSaveData();
            }
        } else {
            if (null != mCommentAddFirstFragment) {
                mCommentAddFirstFragment.readAndSaveData();
            }
        }

        if (((null != mCommentAddFirstFragment && mCommentAddFirstFragment.haveDraftToSave())
                || (null != mCommentAddSecondFragment && mCommentAddSecondFragment
                .haveDraftToSave()))) {
            return true;
        }
        return false;
    }

    private void checkAndSaveDraft() {
        boolean needSave = haveDraftToSave();
        // Guests never touch stored drafts, although haveDraftToSave has already read each page's
        // input.
        if (User.newInstance().isLogined()) {// 用户是否登录
            if (needSave) {
                CommentAddHelper.getInstance().saveDraft();
            } else {
                CommentAddHelper.getInstance().deleteDraft();
            }
        }
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        // Supplies no data list to FragmentShowData_n.
        return null;
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 covers two cases told apart by result: result 1 finishes with a toast,
        // while Activity.RESULT_OK (-1) is handled below as a front-side photo pick.
        switch (requestCode) {
            case 1:
                if (1 == resultCode) {
                    finish();
                    ToastUtil.longShow("赠送成功");
                }
                break;

            default:
                break;
        }


        /** 拍照成功后，返回选中的图片信息**/
        if (requestCode == 17
                && data != null) {
            // Camera results (request 17) are posted on EventBus with their flag whatever the
            // result code, as long as data came back.
            String flag = data.getStringExtra("flag");
            ArrayList<PhotoEntity> list = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(list, flag));
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            /** 相册选完图片后返回选择的图片信息**/
            if (data != null) {
                ArrayList<PhotoEntity> list = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
                // Missing or empty lists are ignored; request 1 fills the front image, request 2
                // the reverse one.
                if (list != null && list.size() != 0 && mCommentAddThirdV1Fragment != null) {
                    mCommentAddThirdV1Fragment.selectIdcardFront(list);
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<PhotoEntity> list = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
                if (list != null && list.size() != 0 && mCommentAddThirdV1Fragment != null) {
                    mCommentAddThirdV1Fragment.selectIdcardReverse(list);
                }
            }
        }
    }

    public void changeTitle() {
        // Fixed text replacing the title set in init.
        mTvTitle.setText("上传就医凭证");
    }
}
