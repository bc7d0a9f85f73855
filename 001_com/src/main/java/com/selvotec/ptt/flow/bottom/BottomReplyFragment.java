/*
 * Drives the bottom reply bar of a case flow screen: a text box with speech input, a photo
 * attachment strip, a paged service panel, and a row of service buttons whose visibility comes
 * from the ReplyData passed to setReplyData. The fragment must sit in a FlowDetailActivity and
 * have its view created before setReplyData is called, because initData reads the injected views
 * and mActivity. A send builds a temp message and posts it as a RefreshItemEvent so the list shows
 * it at once, uploads any photos with progress updates, then either posts replyCase or binds the
 * photos to a check sheet; the callbacks then update that temp message. canReply serves as a lock:
 * a send, check send or video upload clears it, and the result callbacks set it again, so a
 * further send or repost is refused while one is pending. Photos picked on other screens arrive as
 * EventBus events that change mBaseEntities in place.
 */
package com.selvotec.ptt.flow.bottom;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.IFlyTek.OnSoundErrorListener;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.base.components.resource.photoRes.callback.DeletePhotoCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.familydoctor.CallDoctorActivity;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.medicine.OnlineMedicineActivity;
import com.selvotec.biz.present.PayActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.internethospital.surgery.appointment.SurgeryAppointmentActivity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.api.BindUploadChecklistAPI;
import com.selvotec.ptt.flow.api.GetFlowChecklistAPI;
import com.selvotec.ptt.flow.api.UploadVideoRequest;
import com.selvotec.ptt.flow.dialog.ChooseChecklistDialog;
import com.selvotec.ptt.flow.entity.FlowChecklistEntity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.InviteDoctorOpenServiceEntity;
import com.selvotec.ptt.flow.entity.ReplyData;
import com.selvotec.ptt.flow.event.RefreshItemEvent;
import com.selvotec.ptt.flow.event.RepostMsgEvent;
import com.selvotec.ptt.flow.item.ItemViewFactory;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.utils.UrgeReplyUtil;
import com.selvotec.ptt.flow.view.PttWrapViewPager;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorServicesFragment;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.AskDiagnoseHelper;
import com.selvotec.ptt.upload.AbsUploadRequest;
import com.selvotec.ptt.upload.UploadResHelper;
import com.selvotec.ptt.upload.UploadVideoHelper;
import com.selvotec.ptt.video.inter.UploadEvent;
import com.selvotec.ptt.video.utils.FileUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BottomReplyFragment extends Fragment implements OnSoundErrorListener,View.OnClickListener {
    //消息中文本内容的字符数上限
    private static final int MAX_TXT_COUNT = 5000;
    /**
     * Name of the private SharedPreferences file that holds the home doctor label flag.
     */
    private static final String HOME_DOCTOR_BTN_TITLE_CONFIG = "home_doctor_btn_title_congig";
    /**
     * Reads as true, the default, until the home doctor page is opened; after that,
     * setHomeDoctorView shows the "全面照顾" text in the invite label instead of above the button.
     */
    private static final String HOME_DOCTOR_BTN_TITLE_SHOW = "home_doctor_btn_title_show";
    /**
     * showInviteDialog switches on these two values to choose between the telephone dialog and the
     * home doctor dialog.
     */
    private static final int INVITE_TYPE_TEL_COUNSEL = 1;//邀请电话咨询
    private static final int INVITE_TYPE_HOME_DOCTOR = 2;//邀请家庭医生

    @InjectView(R.id.tv_tip)
    TextView mTvTip;
    @InjectView(R.id.iv_close)
    ImageView mIvClose;
    @InjectView(R.id.rl_top_banner)
    RelativeLayout mRlTopBanner;
    @InjectView(R.id.ptt_iv_sound)
    ImageView mPttIvSound;
    @InjectView(R.id.et_case_reply_content)
    EditText mEtCaseReplyContent;
    @InjectView(R.id.tv_case_reply_picture_count_1)
    TextView mTvCaseReplyPictureCount1;//表示附件数量
    @InjectView(R.id.tv_case_reply_picture_count_2)
    TextView mTvCaseReplyPictureCount2;//表示附件数量
    @InjectView(R.id.rl_case_reply_picture)
    RelativeLayout mRlCaseReplyPicture;
    @InjectView(R.id.iv_call_service_bench)
    ImageView mIvCallServiceBench;
    @InjectView(R.id.ll_reply_send)
    LinearLayout mLlReplySend;
    @InjectView(R.id.iv_photo_more)
    ImageView mIvPhotoMore;
    @InjectView(R.id.hlv_picture_list)
    HorizontalListView mHlvPictureList;
    @InjectView(R.id.rl_photos)
    RelativeLayout mRlPhotos;
    @InjectView(R.id.vg_service_bench)
    PttWrapViewPager mVgServiceBench;
    @InjectView(R.id.iv_indicator_first)
    ImageView mIvIndicatorFirst;
    @InjectView(R.id.iv_indicator_second)
    ImageView mIvIndicatorSecond;
    @InjectView(R.id.ll_bottom_indicator)
    LinearLayout mLlBottomIndicator;
    @InjectView(R.id.tv_cuihuifu)
    TextView mTvCuihuifu;
    @InjectView(R.id.rl_applyprescription)
    RelativeLayout mRlApplyPrescrition;
    @InjectView(R.id.tv_applyprescription)
    TextView mTvApplyPrescrition;
    @InjectView(R.id.tv_orderoperation)
    TextView mTvOrderOperation;
    @InjectView(R.id.tv_orderclinic)
    TextView mTvOrderClinic;
    @InjectView(R.id.layout_menu)
    View mLayoutMenu;
    @InjectView(R.id.tv_homedoctor)
    TextView mTvHomedoctor;
    @InjectView(R.id.btn_home_doctor)
    View mBtnHomedoctor;
    @InjectView(R.id.tv_homedoctor_top)
    TextView mTvHomedoctorTop;
    @InjectView(R.id.tv_homedoctor_invite)
    TextView mTvHomedoctorInvite;
    @InjectView(R.id.tv_send_thanks)
    TextView mTvSendThanks;
    @InjectView(R.id.fl_send_thanks)
    FrameLayout mFlSendThanks;
    @InjectView(R.id.tv_send_thanks_top)
    TextView mTvSendThanksTop;
    @InjectView(R.id.btn_telephone_counseling)
    View mBtnTelephoneCounseling;
    @InjectView(R.id.tv_telephone_counseling)
    TextView mTvTelephoneCounseling;
    @InjectView(R.id.tv_telephone_counseling_invite)
    TextView mTvTelephoneCounselingInvite;
    @InjectView(R.id.tv_call_top)
    TextView mTvTelephoneCallTop;//电话咨询按钮上方的标题
    @InjectView(R.id.ll_bottom)
    LinearLayout mllBottom;
    /**
     * Built on the first showChooseChecklist call and then reused, with its list replaced on each
     * later call.
     */
    ChooseChecklistDialog mChooseChecklistDialog;
    SharedPreferences mSharedPreferences;
    /**
     * Created in initData, so it is null until setReplyData has run; callServiceBench and
     * initBenchService depend on it.
     */
    private BottomServiceUtil mBottomServiceUtil;
    /**
     * Cast from the host activity in onViewCreated, so hosting this fragment in any other activity
     * throws a ClassCastException there.
     */
    private FlowDetailActivity mActivity;
    private ReplyData mReplyData;
    /**
     * One list object, built in initHorizontalListView and never replaced, shared by the adapter
     * and by the album and preview helpers; it is only changed in place through clear, addAll and
     * remove, so every holder sees the same photos.
     */
    private ArrayList<BaseEntity> mBaseEntities;//用来拍照或者选择的附件
    private ImagesHorizontalListViewAdapter mHorizontalListViewAdapter;
    private IFlyTekDialog soundDialog;//语音对象
    private HttpEntityClient mHttpEntityClient;//回复请求接口
    /**
     * Cleared by sendMessage, sendCheckMessage and uploadVideo, and set again in the success and
     * error callbacks; sendClick and the repost handler refuse to run while it is false.
     */
    private boolean canReply = true;
    private Dialog waitDialog;
    private Dialog inviteDialog;
    private DoctorServicesFragment doctorServicesDialog;
    private AskDiagnoseHelper askDiagnoseHelper;
    /**
     * Set by the checklist dialog when the user picks an entry. sendClick reads it once and then
     * nulls it, so a check sheet applies to a single send only.
     */
    private String mChecklistId;
    private String mChecklistName;
    /**
     * Holds the id of the check sheet most recently handed to sendCheckMessage.
     */
    private String mSendCheckId;
    /**
     * Cleared just before a checklist request is queued so that repeated taps don't queue more
     * requests; set again by showChooseChecklist and commonPicClick.
     */
    private boolean canLoadChecklist = true;

    private boolean isCanReply() {
        return canReply;
    }

    //防止重复提交
    public void setCanReply(boolean canReply) {
        this.canReply = canReply;
    }

    /**
     * Requires the view to exist already, since initData writes to the injected views. Every call
     * rebuilds the menu and creates a new BottomServiceUtil from the given data.
     */
    public void setReplyData(ReplyData replyData) {
        mReplyData = replyData;
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflater from adding the view to the container; the fragment
        // manager attaches it itself.
        View root = inflater.inflate(R.layout.ptt_case_bottom_reply, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSharedPreferences = getActivity().getSharedPreferences(HOME_DOCTOR_BTN_TITLE_CONFIG, Context.MODE_PRIVATE);
        // Registers the onEvent methods below. They use the injected views, which is why
        // onDestroyView unregisters right after reset.
        EventBus.getDefault().register(this);
        // Must run before the init calls that follow, because every one of them reads injected
        // fields.
        ButterKnife.inject(this, view);
        mActivity = (FlowDetailActivity) getActivity();
        //init method
        waitDialog = DialogUtils.getWaitDialog(mActivity);
        setEditTextSlideable();
        initHorizontalListView();//top image list
        initHttpEntityClient();
        setListener();
    }

    @Override
    public void onDestroyView() {
        // Reset comes before the unregister call, so the views are already null by then. Releasing
        // the HTTP client also ends the replyCase client used by startAPIRequest.
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        mHttpEntityClient.onRelease();
    }

    /**
     * Lets the reply box scroll its own text when it sits inside a scrolling parent.
     */
    private void setEditTextSlideable() {
        mEtCaseReplyContent.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_case_reply_content) {
                    // While a finger is down on the box, this stops the parent from claiming the
                    // move gesture as its own scroll.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Handle ScrollView and EditText's move action
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // On ACTION_UP the parent gets its interception back, so scrolling outside
                        // the box works again.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
    }

    private void initHorizontalListView() {
        mBaseEntities = new ArrayList<BaseEntity>();
        // The adapter shows the shared mBaseEntities list, so the send and event code only needs
        // notifyDataSetChanged after changing it.
        mHorizontalListViewAdapter = new ImagesHorizontalListViewAdapter(mBaseEntities, mActivity);
        mHlvPictureList.setAdapter(mHorizontalListViewAdapter);
        // A tap on a thumbnail opens the picture browser at that position; see
        // mOnItemClickListener.
        mHlvPictureList.setOnItemClickListener(mOnItemClickListener);
    }


    private void initHttpEntityClient() {
        mHttpEntityClient = new HttpEntityClient();
    }

    protected void setListener() {
        addEditTextListener();


        // The service panel has two pages, and each selection swaps the selected drawable between
        // the two indicator dots.
        mVgServiceBench.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mIvIndicatorFirst.setImageResource(R.drawable.ptt_flow_bottom_selected);
                        mIvIndicatorSecond.setImageResource(R.drawable.ptt_flow_bottom_unselected);
                        break;
                    case 1:
                        mIvIndicatorFirst.setImageResource(R.drawable.ptt_flow_bottom_unselected);
                        mIvIndicatorSecond.setImageResource(R.drawable.ptt_flow_bottom_selected);
                        break;
                    // Any other position leaves both dots as they were.
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mIvCallServiceBench.setOnClickListener(this);
        mLlReplySend.setOnClickListener(this);
        mRlCaseReplyPicture.setOnClickListener(this);
        mEtCaseReplyContent.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mTvTip.setOnClickListener(this);
        mIvPhotoMore.setOnClickListener(this);
        mPttIvSound.setOnClickListener(this);
        mTvApplyPrescrition.setOnClickListener(this);
        mTvOrderClinic.setOnClickListener(this);
        mTvOrderOperation.setOnClickListener(this);
        mTvHomedoctor.setOnClickListener(this);//新图标
        mFlSendThanks.setOnClickListener(this);
        mTvTelephoneCounseling.setOnClickListener(this);//新图标
        mTvCuihuifu.setOnClickListener(this);
    }

    private void addEditTextListener() {
        // Runs on both focus gain and focus loss. Either way the service panel and photo strip are
        // hidden, unless the activity is finishing.
        mEtCaseReplyContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                goneServiceAndPicture();
            }
        });

        // After every edit, the send button or the call-service button is chosen from the new text
        // and the current attachments.
        mEtCaseReplyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String cotent = editable.toString();
                updateServiceOrSend(cotent);
            }
        });
    }

    /**
     * Public, so it can be called after onDestroyView. reset nulls all of these views together, so
     * the check on the pager covers the other two.
     */
    public void goneServiceAndPicture() {
        if (mVgServiceBench != null) {
            mVgServiceBench.setVisibility(View.GONE);
            mRlPhotos.setVisibility(View.GONE);
            mLlBottomIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the call-service button only when the text is blank and there are no attachments. For
     * example, "  " with no photos shows call-service, while "hi", or an empty box with one photo,
     * shows send.
     */
    private void updateServiceOrSend(String cotent) {
        if (StringUtils.isBlank(cotent) && mBaseEntities.isEmpty()) {
            setSendToCallService();
        } else {
            setCallServiceToSend();
        }
    }

    private void setCallServiceToSend() {
        if (mIvCallServiceBench != null) {
            mIvCallServiceBench.setVisibility(View.GONE);
            mLlReplySend.setVisibility(View.VISIBLE);
        }
    }

    private void setSendToCallService() {
        mLlReplySend.setVisibility(View.GONE);
        mIvCallServiceBench.setVisibility(View.VISIBLE);
    }

    /**
     * The global helper records the banner only while the banner is visible. With recipes open and
     * no earlier apply, the first flag is recorded; otherwise a pending recipe order records the
     * second. Either way the banner is hidden at the end.
     */
    private void setRlTopBanner() {
        if (mReplyData != null && "1".equals(mReplyData.isOpenRecipe.trim())
                && "0".equals(mReplyData.isEverApply.trim()) && mRlTopBanner.getVisibility() == View.VISIBLE) {
            HelperFactory.getInstance().getGlobalHelper().setIsEverApply("isEverApply");
        } else if (mReplyData != null && StringUtils.isNotBlank(mReplyData.waitRecipeOrderId) && mRlTopBanner.getVisibility() == View.VISIBLE) {

            HelperFactory.getInstance().getGlobalHelper().setWaitRecipeAssistantTips("waitRecipeOrderId");
        }
        closeYollowTips();
    }

    /**
     * Hides the keyboard, hides the photo strip and shows the service pager. The page dots appear
     * only when BottomServiceUtil says so.
     */
    private void callServiceBench() {
        KeyboardUtils.hide(mActivity);
        if (mBottomServiceUtil.getIsShowBottomIndicatorLayout()) {
            mLlBottomIndicator.setVisibility(View.VISIBLE);
        }
        mRlPhotos.setVisibility(View.GONE);
        mVgServiceBench.setVisibility(View.VISIBLE);
        closeYollowTips();
    }

    private void closeYollowTips() {
        mRlTopBanner.setVisibility(View.GONE);
    }

    /**
     * With no photos yet, the tap first fetches the patient's check sheets. GetFlowChecklistAPI
     * then leads to showChooseChecklist, whose pick opens the album. While offline, or while a
     * fetch is pending, the tap does nothing. With photos already chosen, it goes to
     * commonPicClick.
     */
    private void setPicClick() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicecamera");
        if (hasNoImage(mBaseEntities)) {
            if (canLoadChecklist && NetWorkUtils.checkNetWork()) {
                canLoadChecklist = false;
                //先通过接口获取检查单，返回后再提示选择
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetFlowChecklistAPI(this, mReplyData.patientId, mReplyData.spaceId));
            }
        } else {
            commonPicClick();
        }
    }

    /**
     * The first tap with photos chosen but the strip hidden only reveals the strip. With no
     * photos, or with the strip already showing, the album opens, seeded with the current list.
     */
    public void commonPicClick() {
        canLoadChecklist = true;
        if (mBaseEntities == null || mBaseEntities.size() == 0 || mRlPhotos.getVisibility() == View.VISIBLE) {
            String caseId = HelperFactory.getInstance().getGlobalHelper().getFlowReviewNeedTask();
            FlowDetailHelper.enterToAlbumList(mBaseEntities, mActivity, caseId);
        } else {
            mRlPhotos.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A fixed first entry, "not a checklist result", is put ahead of the server's list, so the
     * list is never empty. Picking an entry stores its id and name for sendClick. A blank id means
     * an ordinary send. The dialog is built once and reused, and its contents are replaced with
     * each freshly fetched list.
     */
    public void showChooseChecklist(List<FlowChecklistEntity.ContentBean> checklists) {
        // Lets the next picture tap fetch the list again.
        canLoadChecklist = true;
        List<FlowChecklistEntity.ContentBean> list = new ArrayList<>();
        FlowChecklistEntity.ContentBean contentBean = new FlowChecklistEntity.ContentBean();
        contentBean.setOneLevelItem("不是检查结果，是其他内容");
        list.add(contentBean);
        // The fixed entry comes first, so the server's entries start at index 1 of the dialog's
        // list.
        list.addAll(checklists);
        if (mChooseChecklistDialog == null) {
            mChooseChecklistDialog = new ChooseChecklistDialog(mActivity, list, mReplyData.doctorName);
            // Set only when the dialog is first built. The callback reads fields at click time, so
            // the reused dialog still writes the current fragment state.
            mChooseChecklistDialog.setListener(new ChooseChecklistDialog.ClickListener() {
                @Override
                public void onClick(String id, String name) {
                    // The analytics event fires only for a real check sheet. The fixed first entry
                    // carries no id, so picking it clears mChecklistId and gives an ordinary send.
                    if (StringUtils.isNotBlank(id)) {
                        UmengUtil.umengClick(mActivity, "workstation_Streamuploadresults");
                    }
                    mChecklistId = id;
                    mChecklistName = name;
                    String caseId = HelperFactory.getInstance().getGlobalHelper().getFlowReviewNeedTask();
                    FlowDetailHelper.enterToAlbumList(mBaseEntities, mActivity, caseId);
                }
            });
            mChooseChecklistDialog.show();
        } else {
            mChooseChecklistDialog.setContent(list, mReplyData.doctorName);
            mChooseChecklistDialog.show();
        }
    }


    /**
     * The order matters: BottomServiceUtil must exist before initBenchService hands it the pager.
     * Every step reads mReplyData, so it must not be null.
     */
    protected void initData() {
        initBottomMenu();
        initYellowTips();
        mBottomServiceUtil = new BottomServiceUtil(mActivity, mReplyData, this, mReplyData.spaceId, mReplyData.patientId);
        initBenchService();

    }

    /**
     * Picks which service buttons show in one of three modes: family doctor button enabled, in
     * clinic, or neither. After that it hides the whole menu row when it would hold only the
     * thanks button.
     */
    private void initBottomMenu() {


        FlowDetailEntity.FlowContentEntity.DoctorServicesEntity.Recipe recipe = mReplyData.recipe;
        if (recipe != null) {
            // Only an explicit "0" hides the apply-prescription entry; any other value leaves the
            // layout's visibility as it is.
            if (!TextUtils.isEmpty(recipe.isshowapplyrecipe)) {
                if ("0".equals(recipe.isshowapplyrecipe)) {
                    mRlApplyPrescrition.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(recipe.recipeButtonText)) {
                mTvApplyPrescrition.setText(recipe.recipeButtonText);
            }
        }

        // The family doctor check wins over clinic status; only when both are off does the third
        // branch show operation, home doctor and telephone buttons from their own flags.
        boolean isOpenFamilyDoctor = "1".equals(mReplyData.ifShowTopRightFamilyDoctorBtn);
        boolean isClinicStatus = mReplyData.clinicStatus.equals("1");

        // In this mode the telephone counseling text is shown, but the visibility of its button
        // container is left untouched.
        if (isOpenFamilyDoctor) {
            mLayoutMenu.setVisibility(View.VISIBLE);
            dealSendThanksAndOrderOperationView();
            mTvOrderOperation.setVisibility(View.GONE);
            mBtnHomedoctor.setVisibility(View.GONE);
            //开通了家庭医生时显示电话咨询图标
            mTvTelephoneCounseling.setVisibility(View.VISIBLE);
        } else if (isClinicStatus) {
            //诊中处理
            mLayoutMenu.setVisibility(View.VISIBLE);
            dealSendThanksAndOrderOperationView();
            mTvOrderOperation.setVisibility(View.GONE);
            mBtnHomedoctor.setVisibility(View.GONE);
            mTvTelephoneCounseling.setVisibility(View.GONE);
            setTvTelephoneCounseling();
        } else {
            mLayoutMenu.setVisibility(View.VISIBLE);
            dealSendThanksAndOrderOperationView();
            mTvOrderOperation.setVisibility(!mReplyData.isOpenOperation.equals("1") ? View.GONE : View.VISIBLE);
            setHomeDoctorView();
            setTvTelephoneCounseling();
        }

        // Returns at the first visible child other than the thanks button, which leaves the menu
        // shown. For example, if only the thanks frame is visible, the loop finds nothing and the
        // menu row is hidden.
        if (mLayoutMenu.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < mllBottom.getChildCount(); i++) {
                View childAt = mllBottom.getChildAt(i);
                if (childAt.getVisibility() == View.VISIBLE && childAt.getId() != R.id.fl_send_thanks) {
                    return;
                }
            }
            mLayoutMenu.setVisibility(View.GONE);
        }


    }

    /**
     * Both flags count only as the exact string "1". The booking button is shown or hidden
     * directly, and the thanks button goes through setSendThanksView.
     */
    private void dealSendThanksAndOrderOperationView() {
        boolean isShowSendThank = mReplyData.presentBtn.equals("1");
        boolean isShowBookingBtn = mReplyData.isShowBookingBtn.equals("1");

        mTvOrderClinic.setVisibility(isShowBookingBtn ? View.VISIBLE : View.GONE);

        setSendThanksView(isShowSendThank);
    }

    /**
     * The title above the thanks button is set only when presentBtnTitle is not blank; otherwise
     * the title view keeps its earlier state.
     */
    private void setSendThanksView(boolean isShowSendThank) {
        if (isShowSendThank) {
            mFlSendThanks.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(mReplyData.presentBtnTitle)) {
                mTvSendThanksTop.setText(mReplyData.presentBtnTitle);
                mTvSendThanksTop.setVisibility(View.VISIBLE);
            }
        } else {
            mFlSendThanks.setVisibility(View.GONE);
        }
    }

    /**
     * familyDoctor "1" shows the normal button and "3" shows the invite style. Any other value
     * hides the button.
     */
    private void setHomeDoctorView() {
        //familyDoctor为1或3时在菜单中展示家庭医生按钮，3：邀请
        boolean isShowHomeDoctor = "1".equals(mReplyData.familyDoctor) || "3".equals(mReplyData.familyDoctor);

        if (isShowHomeDoctor) {
            mBtnHomedoctor.setVisibility(View.VISIBLE);
            // Removing and re-adding the button moves it to the end of its parent, so the invite
            // button sits after the regular ones.
            if ("3".equals(mReplyData.familyDoctor)) {
                //要显示邀请医生的title和样式
                ViewGroup viewGroup = (ViewGroup) mBtnHomedoctor.getParent();
                viewGroup.removeView(mBtnHomedoctor);
                viewGroup.addView(mBtnHomedoctor);
                mTvHomedoctor.setTextColor(0xFF646464);
                mTvHomedoctor.setBackgroundResource(R.drawable.shape_flow_menu_bg_white);

                mTvHomedoctorInvite.setText(mReplyData.familyDoctorBtnTitle);
                mTvHomedoctorInvite.setVisibility(View.VISIBLE);
            } else {
                // The default is true, so "全面照顾" appears above the button until toHomedoctorPage
                // stores false. After that the same text appears inside the invite label with the
                // thanks background.
                Boolean is_show = mSharedPreferences.getBoolean(HOME_DOCTOR_BTN_TITLE_SHOW, true);
                if (is_show) {
                    //在屏幕上方显示“全面照顾”
                    mTvHomedoctorTop.setText("全面照顾");
                    mTvHomedoctorTop.setVisibility(View.VISIBLE);
                } else {
                    //是关闭之后显示的“全面照顾”
                    mTvHomedoctorInvite.setText("全面照顾");
                    mTvHomedoctorInvite.setBackgroundResource(R.drawable.shape_send_thank_bg);
                    mTvHomedoctorInvite.setTextColor(ContextCompat.getColor(getActivity(), com.fenratia.zhumu.R.color.white));
                    mTvHomedoctorInvite.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mBtnHomedoctor.setVisibility(View.GONE);
        }
    }

    /**
     * telBtn "1" gives the normal button unless familyDoctor is "2", and telBtn "3" gives the
     * invite style. For example, telBtn "1" with familyDoctor "2" fails the first test, isn't "3",
     * and ends hidden.
     */
    private void setTvTelephoneCounseling() {
        if ("1".equals(mReplyData.telBtn) && !"2".equals(mReplyData.familyDoctor)) {
            //电话咨询按钮
            mBtnTelephoneCounseling.setVisibility(View.VISIBLE);
            mTvTelephoneCounseling.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mReplyData.telBtnTitle)) {
                mTvTelephoneCallTop.setVisibility(View.VISIBLE);
                mTvTelephoneCallTop.setText(mReplyData.telBtnTitle);
            }
        } else if ("3".equals(mReplyData.telBtn)) {
            //邀请电话咨询
            ViewGroup viewGroup = (ViewGroup) mBtnTelephoneCounseling.getParent();
            // Re-adding moves the telephone button to the end of its parent, as the home doctor
            // invite does.
            viewGroup.removeView(mBtnTelephoneCounseling);
            viewGroup.addView(mBtnTelephoneCounseling);
            mBtnTelephoneCounseling.setVisibility(View.VISIBLE);
            mTvTelephoneCounseling.setBackgroundResource(R.drawable.shape_flow_menu_bg_white);
            mTvTelephoneCounseling.setText("电话服务");
            mTvTelephoneCounseling.setTextColor(0xFF646464);
            mTvTelephoneCounseling.setVisibility(View.VISIBLE);

            mTvTelephoneCounselingInvite.setText(mReplyData.telBtnTitle);
            mTvTelephoneCounselingInvite.setVisibility(View.VISIBLE);

        } else {
            mBtnTelephoneCounseling.setVisibility(View.GONE);
            mTvTelephoneCounseling.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the banner whether or not reply data has been set.
     */
    private void initYellowTips() {
        if (mReplyData == null) {
            closeYollowTips();
        } else {
            closeYollowTips();
        }
    }

    private void initBenchService() {
        mBottomServiceUtil.initBenchData(mVgServiceBench);
    }

    @Override
    public void onClick(View v) {
        // Dispatch for every view registered in setListener; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.et_case_reply_content:
                goneServiceAndPicture();
                break;
            case R.id.fl_send_thanks:
                UmengUtil.umengClick(mActivity, "gift_flow_table");
                toPresent();
                break;
            case R.id.iv_call_service_bench:
                // Hides the keyboard first, then waits 100 ms before opening the service panel and
                // updating the banner.
                KeyboardUtils.hide(mActivity);
                //延迟弹出底部bar
                mEtCaseReplyContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callServiceBench();
                        setRlTopBanner();
                    }
                }, 100);
                break;
            case R.id.iv_close:
                setRlTopBanner();
                break;
            case R.id.iv_photo_more:
                String caseId = HelperFactory.getInstance().getGlobalHelper().getFlowReviewNeedTask();
                FlowDetailHelper.enterToAlbumList(mBaseEntities, mActivity, caseId);
                break;
            case R.id.ll_reply_send:
                sendClick(getEditTxtContent(), mBaseEntities);
                break;
            case R.id.ptt_iv_sound:
                showTalkDialog();
                break;
            case R.id.rl_case_reply_picture:
                setPicClick();
                break;
            case R.id.tv_applyprescription:
                OnlineMedicineActivity.startActivity(getContext(), mReplyData.recipe.toRecipeUrl);
                break;
            case R.id.tv_cuihuifu:
                // Skips the urge-reply request when SupplyDataHelper reports a fast repeated
                // click.
                if(!new SupplyDataHelper().isFastDoubleClick()){
                    new UrgeReplyUtil(mActivity, mReplyData.caseId, "1", mReplyData.spaceId, mReplyData.patientId).RequestUrgeContent();
                }
                break;
            case R.id.tv_homedoctor:
                onHomeDoctorClick();
                break;
            case R.id.tv_orderclinic:
                UmengUtil.umengClick(getActivity(), "appointment_outpatient_flow_table");
                toOrderClinicPage();
                break;
            case R.id.tv_orderoperation:
                UmengUtil.umengClick(getActivity(), "operationapplyoperationliu_click");
                SurgeryAppointmentActivity.startActivity(getActivity(), mReplyData.spaceId, mReplyData.doctorName, mReplyData.doctorId);//手术申请
                break;
            case R.id.tv_telephone_counseling:
                onTelCounselClick();
                break;
            default:
                break;
        }
    }

    /**
     * familyDoctor "3" means the doctor hasn't opened the service yet, so the tap invites instead
     * of opening the service page.
     */
    private void onHomeDoctorClick() {
        if ("3".equals(mReplyData.familyDoctor)) {
            UmengUtil.umengClick(mActivity, "invitation_family_doctor_flow_table");
            inviteHomeDoctor();
        } else {
            UmengUtil.umengClick(mActivity, "familydoctor_flow_table");
            toHomedoctorPage();
        }
    }

    private void inviteHomeDoctor() {
        showInviteDialog(INVITE_TYPE_HOME_DOCTOR);
    }

    private void toHomedoctorPage() {
        //点击后不再显示家庭医生按钮上方的title
        mSharedPreferences.edit().putBoolean(HOME_DOCTOR_BTN_TITLE_SHOW, false).commit();
        // Saving false also makes later initBottomMenu runs show the label in its closed style.
        mTvHomedoctorTop.setVisibility(View.GONE);
        DoctorServiceDetailActivity.startActivity(mActivity, mReplyData.doctorId, mReplyData.spaceId, DoctorServiceDetailActivity.FROM_WORK_STATION);
    }

    //调转到送感谢页面
    private void toPresent() {
        // Exits without starting the thanks page when the host is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        PresentParam param = new PresentParam();
        param.doctorId = mReplyData.doctorId;
        param.doctorName = mReplyData.doctorName;
        param.spaceId = mReplyData.spaceId;
        param.caseId = mReplyData.caseId;
        param.patientId = mReplyData.patientId;

        PresentActivity.startActivity(mActivity, param, PayActivity.FROM_FLOW);
    }

    /**
     * telBtn "3" sends an invite. Otherwise, with the family doctor button enabled, the call page
     * opens; without it, the service selection page opens.
     */
    private void onTelCounselClick() {
        if ("3".equals(mReplyData.telBtn)) {
            UmengUtil.umengClick(mActivity, "telephone_flow_table");
            //邀请电话咨询
            inviteTelCounsel();
        } else {
            if ("1".equals(mReplyData.ifShowTopRightFamilyDoctorBtn)) {
                CallDoctorActivity.startActivity(getActivity(), mReplyData.spaceId, mReplyData.patientId, CallDoctorActivity.FROM_DILG, 247);
            } else {
                UmengUtil.umengClick(mActivity, "flowdetails_servicereport");
                toTelephoneCounseling();//电话咨询服务
            }
        }
    }

    private void inviteTelCounsel() {
        showInviteDialog(INVITE_TYPE_TEL_COUNSEL);
    }


    private void toTelephoneCounseling() {
        ServiceSelectActivity.startActivity(getActivity(), mReplyData.spaceId, mReplyData.caseId);
    }

    //调转预约门诊服务页面
    private void toOrderClinicPage() {
        String bookingBtn = mReplyData.bookingBtn;
        String isMember = mReplyData.isMember;
        String reservation = mReplyData.reservation;
        String isOpenEvection = mReplyData.isOpenEvection;
        String isOpenRegistration = mReplyData.isOpenRegistration;
        String doctorId = mReplyData.doctorId;
        String doctorName = mReplyData.doctorName;
        // Opens the outpatient info page with the doctor id only.
        DoctorOutpatientInfoActivity.start(getActivity(), doctorId);
    }


    /**
     * Public entry used by AskDiagnoseListener; does nothing when no service dialog exists.
     */
    public void closeServiceDialog() {
        if (doctorServicesDialog != null) {
            doctorServicesDialog.dismiss();
        }
    }

    private void closeWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on each call, but returns early while one is showing, so repeated taps
     * don't stack dialogs.
     */
    private void showInviteDialog(int inviteType) {
        if (mActivity.isFinishing()) {
            return;
        }
        if (inviteDialog != null && inviteDialog.isShowing()) {
            return;
        }

        // The default is "TA"; the male and female checks on the reply data swap in the matching
        // pronoun.
        String ta = "TA";
        if (mReplyData.isMale()) {
            ta = "他";
        } else if (mReplyData.isFamale()) {
            ta = "她";
        }

        switch (inviteType) {
            case INVITE_TYPE_TEL_COUNSEL: {
                inviteDialog = DialogUtils.get2BtnDialog(mActivity, "医生还未开通电话咨询服务，邀请" + ta + "开通服务吧。", "取消", "立即邀请", inviteTelCounselDialogBtnClick);

            }
            break;
            case INVITE_TYPE_HOME_DOCTOR: {
                inviteDialog = getInviteHomeDoctorDialog();
            }
            break;
            default:
                break;
        }
        // The telephone type uses the shared two-button dialog and the home doctor type uses a
        // custom layout; both end by showing inviteDialog.
        inviteDialog.show();
    }

    /**
     * The custom dialog closes on an outside touch. Its two buttons share one listener that
     * switches on the view id.
     */
    private Dialog getInviteHomeDoctorDialog() {
        Dialog dialog = new Dialog(mActivity, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.flow_invite_home_doctor);

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        String ta = "TA";
        if (mReplyData.isMale()) {
            ta = "他";
        } else if (mReplyData.isFamale()) {
            ta = "她";
        }
        tv_title.setText("医生还未开通私人医生服务，快来邀请" + ta + "开通服务吧～");
        TextView tvLastContent = (TextView) dialog.findViewById(R.id.tv_last_content);
        // The text from the layout is parsed again as HTML, so markup kept in that string renders
        // as styled text.
        String strCtt = tvLastContent.getText().toString();
        Spanned mspand = Html.fromHtml(strCtt);
        tvLastContent.setText(mspand);
        dialog.findViewById(R.id.btn_invite).setOnClickListener(inviteHomeDoctorDialogBtnClick);
        dialog.findViewById(com.fenratia.zhumu.R.id.btn_cancel).setOnClickListener(inviteHomeDoctorDialogBtnClick);
        return dialog;
    }

    /**
     * Invite closes the dialog and sends a "familyDoctor" invite. Cancel only closes it.
     */
    private View.OnClickListener inviteHomeDoctorDialogBtnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.fenratia.zhumu.R.id.btn_cancel:
                    onCancelClick();
                    break;

                case R.id.btn_invite:
                    onInviteClick();
                    break;
            }
        }

        private void onInviteClick() {
            if (inviteDialog == null || inviteDialog.isShowing()) {
                inviteDialog.cancel();
            }
            inviteFeedback("familyDoctor");
        }

        private void onCancelClick() {
            if (inviteDialog == null || inviteDialog.isShowing()) {
                inviteDialog.cancel();
            }
        }
    };
    /**
     * The right button invites with type "telService" and the left button only closes. The dialog
     * was built with "取消" on the left and "立即邀请" on the right.
     */
    private DialogUtils.OnBtnClickListener inviteTelCounselDialogBtnClick = new DialogUtils.OnBtnClickListener() {
        @Override
        public void onRightClick() {
            if (inviteDialog == null || inviteDialog.isShowing()) {
                inviteDialog.cancel();
            }
            inviteFeedback("telService");
        }

        @Override
        public void onLeftClick() {
            if (inviteDialog == null || inviteDialog.isShowing()) {
                inviteDialog.cancel();
            }
        }
    };


    /**
     * Forwards wait and service dialog requests to this fragment's dialogs. The result callbacks
     * have no effect here.
     */
    class AskDiagnoseListener implements AskDiagnoseHelper.ResultCallback {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void showWaitDialog() {
            if (waitDialog != null) {
                waitDialog.show();
            }
        }

        @Override
        public void dismissWaitDialog() {
            closeWaitDialog();
        }

        @Override
        public void dismissServiceDialog() {
            closeServiceDialog();
        }
    }


    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Passes the whole shared list, so the browser can page through every chosen photo
            // from the tapped one.
            FlowDetailHelper.gotoBrowsePicturesActivity(position, mActivity, mBaseEntities);
        }
    };

    /**
     * 发消息
     *
     * @param replyContent 病人消息文本
     * @param baseEntities 病人消息附件
     */
    private void sendMessage(String replyContent, ArrayList<BaseEntity> baseEntities, FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        // Locks further sends before any work starts; the reply and upload callbacks unlock.
        setCanReply(false);
        // Without photos the reply is posted at once with an empty attachment id. With photos,
        // uploadResorce posts it later from the upload callback, passing the returned path.
        if (hasNoImage(baseEntities)) {
            startAPIRequest(tempMessage, "", replyContent, false);
        } else {
            uploadResorce(tempMessage, replyContent, baseEntities);
        }
    }

    /**
     * Uploads the photos, then binds them to the check sheet whose id the temp message holds. The
     * bind's callbacks release the lock, as an upload error does.
     */
    private void sendCheckMessage(ArrayList<BaseEntity> baseEntities, FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        // Uses the same lock as an ordinary send, so a check send and a text send never run at the
        // same time.
        setCanReply(false);
        UploadResHelper.getInstance().put(new FlowUploadRequest(baseEntities, tempMessage) {
            @Override
            public void onResponse(StringBuilder path) {
                // The uploaded path string and the temp message's post id are passed to the bind
                // API, and the temp message is handed along for its callbacks.
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new BindUploadChecklistAPI(BottomReplyFragment.this, path.toString(), tempMessage.getPostId(), tempMessage));
            }
        }, 95);
    }

    /**
     * 发送按钮的点击
     *
     * @param replyContent
     * @param baseEntities
     */
    private void sendClick(String replyContent, ArrayList<BaseEntity> baseEntities) {
        // Checks run in this order: hide the panels, network, content, then the lock. A failed
        // check only shows a toast, and the text and photos stay in place.
        goneServiceAndPicture();
        //检测网络
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet_2);
            return;
        }
        //病人填写的文本内容和附件不能都为空
        if (checkReplyContent(replyContent, baseEntities)) {
            return;
        }

        // The lock check comes after the content check, so an empty reply gets the empty-content
        // toast even while another send is pending.
        if (!isCanReply()) {
            ToastUtil.longShow("您还有其他消息再发送，请稍后再发送");
            return;
        }

        // A check send needs both a chosen sheet and at least one photo. Otherwise the chosen
        // sheet stays set and the send is ordinary.
        if (!StringUtils.isBlank(mChecklistId) && !hasNoImage(baseEntities)) {
            mSendCheckId = mChecklistId;
            // Cleared here so that the next send is ordinary unless the user picks a sheet again.
            mChecklistId = null;
            // The temp message takes the attachment cache from the photos before the shared list
            // is cleared below.
            FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage = TempMessageManager.getInstance().createChecklistSession(FlowDetailHelper.getAttachmentCache(baseEntities), mSendCheckId, mChecklistName);
            sendCheckMessage(baseEntities, tempMessage);
            //发完后清除所选附件
            FlowDetailHelper.refreshAttachmentTip(0, mTvCaseReplyPictureCount1, mTvCaseReplyPictureCount2);
            mBaseEntities.clear();
            mHorizontalListViewAdapter.notifyDataSetChanged();
            // Unlike commonSend, the typed text is kept in the box, so the button stays on send
            // when text remains.
            updateServiceOrSend(mEtCaseReplyContent.getText().toString());
            mRlPhotos.setVisibility(View.GONE);
        } else {
            commonSend(replyContent, baseEntities);
        }
    }

    private void commonSend(String replyContent, ArrayList<BaseEntity> baseEntities) {
        // The temp message is built, and posted to the list, before the send starts, so
        // sendMessage's callbacks can update it.
        FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage = createTempMessage(replyContent, baseEntities);
        //发完后点击的图片和文字都消失
        sendMessage(replyContent, baseEntities, tempMessage);
        //发完后清除所选附件
        FlowDetailHelper.refreshAttachmentTip(0, mTvCaseReplyPictureCount1, mTvCaseReplyPictureCount2);
        // The attachment count, the list, the text box and the strip are all reset right away,
        // without waiting for the reply's result.
        mBaseEntities.clear();
        mHorizontalListViewAdapter.notifyDataSetChanged();
        //清除文字
        mEtCaseReplyContent.setText("");
        // The box is empty now, so this shows the call-service button again.
        updateServiceOrSend("");
        mRlPhotos.setVisibility(View.GONE);
    }

    /**
     * 创建临时消息
     *
     * @param replyContent 病人消息文本
     * @param baseEntities 病人消息附件
     * @return 已病人信息（内容、附件和State）
     */
    private FlowDetailEntity.FlowContentEntity.ContentEntity createTempMessage(String replyContent, ArrayList<BaseEntity> baseEntities) {
        // Both branches post the new temp message straight away; only the photo branch attaches
        // the cached attachments to it.
        FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage;
        //构建新的相关信息（用于插入发送的显示数据）
        if (hasNoImage(baseEntities)) {
            //无图片（不含语音）
            tempMessage = TempMessageManager.getInstance().createChatSession(replyContent, null);
            //显示临时的message（刚产生）
            EventBus.getDefault().post(new RefreshItemEvent(tempMessage));

        } else {
            //为了有照片的时候看到点击过来的照片，现在只有在发送才把图片关联到病人的消息上面
            tempMessage = TempMessageManager.getInstance().createChatSession(replyContent, FlowDetailHelper.getAttachmentCache(baseEntities));
            //显示临时的message（刚产生）
            EventBus.getDefault().post(new RefreshItemEvent(tempMessage));
        }
        return tempMessage;
    }

    /**
     * 检测病人填写的文本内容和发送的附件
     *
     * @param replyContent 文本内容
     * @param baseEntities 附件
     * @return true:文本内容和附件均为空，或文本内容超长
     * false:文本内容和附件存在有非空值
     */
    private boolean checkReplyContent(String replyContent, ArrayList<BaseEntity> baseEntities) {
        // The empty test reads the trimmed text box through hasNoTxt rather than replyContent.
        // sendClick passes that same trimmed text, so both agree.
        if (hasNoTxt() && hasNoImage(baseEntities)) {
            ToastUtil.longShow(HelperFactory.getInstance().getContext().getResources().getString(R.string.reply_content_not_empty));
        } else if (replyContent.length() > MAX_TXT_COUNT) {
            // Reached when the trimmed text is longer than MAX_TXT_COUNT. For example, 5001
            // characters give this toast and true, and exactly 5000 pass.
            ToastUtil.longShow(HelperFactory.getInstance().getContext().getResources().getString(R.string.reply_content_limit));
        } else {
            return false;
        }
        return true;
    }

    private boolean hasNoTxt() {
        return StringUtils.isBlank(getEditTxtContent());
    }

    public String getEditTxtContent() {

        // Trimmed, so a reply of only spaces counts as empty.
        return mEtCaseReplyContent.getText().toString().trim();
    }

    /**
     * A null list counts as having no photos, just as an empty one does.
     */
    private boolean hasNoImage(ArrayList<BaseEntity> baseEntities) {
        return baseEntities == null || baseEntities.size() == 0;
    }

    private void uploadResorce(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage, String replyContent, ArrayList<BaseEntity> baseEntities) {
        // Queued with UploadResHelper. When the upload finishes, the reply is posted with the
        // returned path as its attachment ids and hasImg set to true.
        UploadResHelper.getInstance().put(new FlowUploadRequest(baseEntities, tempMessage) {
            @Override
            public void onResponse(StringBuilder path) {
                startAPIRequest(tempMessage, path.toString(), replyContent, true);
            }
        }, 95);
    }

    /**
     * Uploads a reply's photos, showing the progress on its temp message; a failed upload marks the
     * message failed and releases the lock.
     */
    private abstract class FlowUploadRequest extends AbsUploadRequest {
        /**
         * The list and temp message are stored at creation time and are read by the helper and by
         * the progress and error callbacks.
         */
        private final List<BaseEntity> mResList;
        private final FlowDetailEntity.FlowContentEntity.ContentEntity mTempMessage;

        FlowUploadRequest(List<BaseEntity> resList, FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
            mResList = resList;
            mTempMessage = tempMessage;
        }

        @Override
        public List<BaseEntity> getResList() {
            return mResList;
        }

        @Override
        public void onError(int errorCode, String msg) {
            // Errors that arrive after the activity starts finishing are dropped, so the temp
            // message and lock are left unchanged.
            if (mActivity != null && !mActivity.isFinishing()) {
                onBindAttachmentError(errorCode, mTempMessage, msg);
            }
        }

        @Override
        public void onProgress(long percent, long currentFileTotalSize, long currentFileHasUploadSize, boolean isUploading) {
            // State 3 with the percent as text; for example, a report of 40 shows "40%" on the
            // temp message.
            TempMessageManager.getInstance().updateChatSession(mTempMessage, 3, percent + "%");
            EventBus.getDefault().post(new RefreshItemEvent(mTempMessage));
        }
    }


    /**
     * Code 0 finishes the temp message, removes it from the temp cache, unlocks and reloads the
     * flow list. Code 195 only unlocks and reloads, and any other code changes nothing here.
     */
    public void onBindAttachmentSuccess(int errorCode, FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage, boolean hasImg) {

        if (errorCode == 0) {
            // With photos, the message is set to 100% progress before removal; a text-only message
            // is set to state 1 with no percent.
            if (hasImg) {
                //发送完成最后一张图片之后，设置图片显示的进度为100%
                TempMessageManager.getInstance().updateChatSession(tempMessage, 3, "100%");
                //病人发送消息之后，立刻移除临时的数据缓存（为了显示服务器返回后新增的数据效果）
                TempMessageManager.getInstance().removeTempMessage(tempMessage);
                //更新chatMessage的显示（刷新为新增的数据）
                EventBus.getDefault().post(new RefreshItemEvent(tempMessage));
            } else {
                TempMessageManager.getInstance().updateChatSession(tempMessage, 1, "");
                //病人发送消息之后，立刻移除临时的数据缓存（为了显示服务器返回后新增的数据效果）
                TempMessageManager.getInstance().removeTempMessage(tempMessage);
                //更新chatMessage的显示（刷新为新增的数据）
                EventBus.getDefault().post(new RefreshItemEvent(tempMessage));
            }
            //重置发送消息的限制
            setCanReply(true);
            mActivity.getFlowDetailList();
        } else if (errorCode == 195) {
            // The temp message is left as it is; the reloaded list is what updates the screen.
            setCanReply(true);
            mActivity.getFlowDetailList();
        }
    }

    /**
     * Marks the temp message as state 2 and refreshes it, then unlocks for either error kind. Code
     * 1002 shows the privacy notice, and any other code shows the server message as a toast.
     */
    public void onBindAttachmentError(int errorCode, FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage, String msg) {
        //更新病人的答复消息为发送失败
        TempMessageManager.getInstance().updateChatSession(tempMessage, 2, "");
        //更新chatMessage的显示
        EventBus.getDefault().post(new RefreshItemEvent(tempMessage));
        if (errorCode == 1002) {
            showPrivacyNoticeDialog();
            setCanReply(true);
        } else {
            ToastUtil.longShow(msg);
            setCanReply(true);
        }
    }

    /**
     * 发送文本信息
     *
     * @param attachmentId 附件ID
     * @param replyContent 病人文本消息
     */
    private void startAPIRequest(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage, String attachmentId, String replyContent, final boolean hasImg) {
        // The client is shared between sends, so reset clears the previous request before the new
        // callback and parameters are set.
        mHttpEntityClient.reset();
        // Both callbacks return early once the activity is finishing, leaving the temp message and
        // lock as they are.
        mHttpEntityClient.setCallBack(new HTTPEntityResponseCallBack() {
            @Override
            public void onErrorCallBack(String serviceName, int errorCode, String errMsg) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                onBindAttachmentError(errorCode, tempMessage, errMsg);
            }

            @Override
            public void onHttpEntityCallback(String actionName, int errorCode, String errMsg, Map<String,
                    Object> entity) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                onBindAttachmentSuccess(errorCode, tempMessage, hasImg);
            }
        });

        mHttpEntityClient.putServiceName("replyCase");
        // The case id comes from the activity's intent, not from mReplyData.
        mHttpEntityClient.putPostParams("caseId", mActivity.getIntent().getStringExtra("caseId"));
        mHttpEntityClient.putPostParams("userId", "" + User.newInstance().getUserId());
        mHttpEntityClient.putPostParams("deviceType", Consts.DEVICETYPE);
        // A photo-only reply has blank text, so the placeholder string txt_image is sent as the
        // content instead.
        String content = StringUtils.isBlank(replyContent) ? HelperFactory.getInstance().getContext().getString(R.string.txt_image) : replyContent;
        mHttpEntityClient.putPostParams("content", content);
        // The attachment parameter is added only when an upload produced a path, so text-only
        // replies post no attachment ids.
        if (!StringUtils.isBlank(attachmentId)) {
            mHttpEntityClient.putPostParams("options[attachmentIds]", attachmentId);
        }
        mHttpEntityClient.asyncRequestEntity();
    }

    private void showPrivacyNoticeDialog() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity).builder();
        generalDialog.setMsg("为了您的隐私安全，请不要在交流中透露患者真实姓名和手机号。大夫是可以通过您填写的患者资料看到患者信息的。");
        // The OK handler adds no action of its own.
        generalDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        generalDialog.show();
    }

    /**
     * 解析语音
     */
    private void showTalkDialog() {
        // Created on first use, bound to the reply box for its results, with this fragment as its
        // error listener; later taps reuse it.
        if (soundDialog == null) {
            soundDialog = new IFlyTekDialog(mActivity, mEtCaseReplyContent);
            soundDialog.setOnSoundErrorListener(this);
        }
        soundDialog.beginListen();
    }

    /**
     * Called back by the speech dialog set up in showTalkDialog.
     */
    @Override
    public void onSoundError() {
        showSoundErrorDialog();
    }

    private void showSoundErrorDialog() {
        String dialogMsg;
        // API levels above 22 get the audio_is_used text, and older ones get the permission
        // request text.
        if (Build.VERSION.SDK_INT > 22) {
            dialogMsg = mActivity.getResources().getString(R.string.audio_is_used);
        } else {
            dialogMsg = mActivity.getResources().getString(R.string.ptt_request_audio_permission);
        }
        GeneralDialog dialog = new GeneralDialog(mActivity).builder()
                .setMsg(dialogMsg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setCancelable(false);
        dialog.show();
    }

    public void onEvent(DeletePhotoCallBack photoCallBack) {
        // Removes the photo the event points to, then updates the button and count from what
        // remains.
        mBaseEntities.remove(photoCallBack.getIndex());
        updateServiceOrSend(mEtCaseReplyContent.getText().toString());
        FlowDetailHelper.refreshAttachmentTip(mBaseEntities.size(), mTvCaseReplyPictureCount1, mTvCaseReplyPictureCount2);
        // When the last photo goes, the strip is hidden instead of redrawn.
        if (mBaseEntities.isEmpty()) {
            mRlPhotos.setVisibility(View.GONE);
        } else {
            mHorizontalListViewAdapter.notifyDataSetChanged();
        }
    }

    public void onEvent(PhotoCallBack photoCallBack) {
        if (photoCallBack != null) {
            if (!StringUtils.isBlank(photoCallBack.getPageSource())) {
                // Only photos sent from the flow page source are taken; events from other sources
                // are ignored.
                if (null != photoCallBack.getData() && photoCallBack.getPageSource().equals("TYPE_FLOW")) {
                    ArrayList<BaseEntity> data = photoCallBack.getData();
                    // New photos are appended after those already chosen, not swapped in for them.
                    mBaseEntities.addAll(data);
                    FlowDetailHelper.refreshAttachmentTip(mBaseEntities.size(), mTvCaseReplyPictureCount1, mTvCaseReplyPictureCount2);
                    updateServiceOrSend(mEtCaseReplyContent.getText().toString());
                    // With photos present, the strip is shown and the service pager hidden, so
                    // only one of the two panels is open.
                    if (mBaseEntities.isEmpty()) {
                        mRlPhotos.setVisibility(View.GONE);
                    } else {
                        mHorizontalListViewAdapter.notifyDataSetChanged();
                        mRlPhotos.setVisibility(View.VISIBLE);
                        mVgServiceBench.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void onEvent(RepostMsgEvent repostMsgEvent) {
        // A repost is refused while the lock is held, the same as a new send.
        if (!isCanReply()) {
            ToastUtil.longShow("您还有其他消息再发送，请稍后再发送");
            return;
        }
        FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage = repostMsgEvent.getTempMessage();
        // Reply, video and checklist messages each have their own resend path; any other template
        // type is ignored.
        String tplType = tempMessage.getTplType();
        if (tplType.equals(ItemViewFactory.ViewType.PatientReplyItem.getViewType())) {
            reSendMessage(tempMessage);
        } else if (tplType.equals(ItemViewFactory.ViewType.VideoItem.getViewType())) {
            reUploadVideo(tempMessage);
        } else if (tplType.equals(ItemViewFactory.ViewType.ChecklistResultItem.getViewType())) {
            reSendCheck(tempMessage);
        }
    }

    /**
     * Rebuilds the photo list from the failed message, then starts the upload before resetting its
     * progress to 0%.
     */
    private void reSendCheck(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        ArrayList<BaseEntity> baseEntities = FlowDetailHelper.transfer2BaseEntities(tempMessage);
        sendCheckMessage(baseEntities, tempMessage);
        TempMessageManager.getInstance().updateChatSession(tempMessage, 3, "0%");
        EventBus.getDefault().post(new RefreshItemEvent(tempMessage));
    }

    /**
     * Photos must still exist on disk. If any is missing, a dialog is shown and nothing is sent,
     * so the lock is not taken.
     */
    private void reSendMessage(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        if (FlowDetailHelper.hasPhotos(tempMessage)) {
            boolean isDiskImageExist = isDiskImageExist(tempMessage);
            if (isDiskImageExist) {
                TempMessageManager.getInstance().updateChatSession(tempMessage, 3, "0%");
                EventBus.getDefault().post(new RefreshItemEvent(tempMessage));
            } else {
                FlowDetailHelper.showFileNotExistDialog(tempMessage, mActivity);
                return;
            }
        } else {
            // A text-only resend shows the sending state with no percent.
            TempMessageManager.getInstance().updateChatSession(tempMessage, 3, "");
            EventBus.getDefault().post(new RefreshItemEvent(tempMessage));
        }
        // Text and photos are read back out of the temp message, so a resend doesn't depend on the
        // current text box or strip.
        String tempContent = FlowDetailHelper.getCommonContent(tempMessage);
        ArrayList<BaseEntity> baseEntities = FlowDetailHelper.transfer2BaseEntities(tempMessage);
        sendMessage(tempContent, baseEntities, tempMessage);
    }


    private boolean isDiskImageExist(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> imgs = tempMessage.getAttachments().getImage();
        // Returns false at the first missing file; a message with an empty image list counts as
        // present.
        for (FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity entity : imgs) {
            boolean flag = FlowDetailHelper.isFileExist(entity.getFileUrl());
            if (!flag) {
                return false;
            }
        }
        return true;
    }


    private void reUploadVideo(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        // Only the first video attachment is uploaded again.
        FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity attachmentEntity = tempMessage.getAttachments().getVideo().get(0);
        String videoPath = attachmentEntity.getUrl();
        if (FlowDetailHelper.isFileExist(videoPath)) {
            File filePic = new File(attachmentEntity.getTurl());
            // A missing thumbnail is made again from the video file, so the list item has a
            // picture to show.
            if (!filePic.exists()) {
                String picPath = FileUtils.getThumbnail(videoPath);
                attachmentEntity.setTurl(picPath);
            }
            tempMessage.setState(3);
            tempMessage.setPercent("0%");
            uploadVideo(tempMessage, FileUtils.getRotation(videoPath));
        } else {
            FlowDetailHelper.showFileNotExistDialog(tempMessage, mActivity);
        }
    }

    /**
     * Handles a newly recorded video by building a temp video message with a thumbnail from its
     * path, then uploading it.
     */
    public void onEvent(UploadEvent uploadEvent) {
        String videoPath = uploadEvent.getData();
        String picPath = FileUtils.getThumbnail(uploadEvent.getData());
        FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage = TempMessageManager.getInstance().createVideoSession(videoPath, picPath);
        uploadVideo(tempMessage, FileUtils.getRotation(videoPath));
    }

    /**
     * Hides the panels, shows the temp message and takes the lock before queuing the upload. The
     * request gets this fragment along with the case id, the activity and the rotation.
     */
    private void uploadVideo(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage, String ratation) {
        goneServiceAndPicture();
        EventBus.getDefault().post(new RefreshItemEvent(tempMessage));
        setCanReply(false);
        UploadVideoRequest request = new UploadVideoRequest(tempMessage, mReplyData.caseId, mActivity, ratation);
        request.setFragment(this);
        UploadVideoHelper.getInstance().put(request);
    }

    public class InviteDoctorOpenServiceApi extends AbsAPIRequestNew<BottomReplyFragment, InviteDoctorOpenServiceEntity> {
        public InviteDoctorOpenServiceApi(BottomReplyFragment reference, String type) {
            super(reference);
            // Reads the flow id from mReplyData when the request is built, so reply data must be
            // set first.
            putParams("flowId", mReplyData.caseId);
            putParams("type", type);
            putParams("userId", "" + User.newInstance().getUserId());
        }

        @Override
        public Class<InviteDoctorOpenServiceEntity> getClazz() {
            return InviteDoctorOpenServiceEntity.class;
        }

        @Override
        public String getApi() {
            return "familydoctor_inviteDoctorOpenService";
        }

        @Override
        public void onSuccess(BottomReplyFragment fragment, InviteDoctorOpenServiceEntity entity) {
            ToastUtil.longShow("邀请已发送");
        }

        @Override
        public void onError(BottomReplyFragment fragment, int errorCode, String msg) {
            ToastUtil.longShow(msg);
        }
    }

    /**
     * Type is "familyDoctor" or "telService", as passed by the two invite dialog listeners; the
     * request's result shows only a toast.
     */
    private void inviteFeedback(String type) {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new InviteDoctorOpenServiceApi(this, type));
    }
}
