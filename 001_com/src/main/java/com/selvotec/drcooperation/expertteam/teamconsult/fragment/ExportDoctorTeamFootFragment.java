/*
 * Drives the input bar below an expert-team consultation: typed text, a speech dialog built over
 * the same EditText, and photos chosen from the album. It sends them through
 * ExportDoctorTeamSendPostApi using the team reception id held by the
 * ExportDoctorTeamFlowEntityHelper singleton. The canReply flag is cleared when a text send or
 * photo upload starts. It is set again in sendPostSuccess, in sendPostFail or in the upload error
 * callback, so new content is refused while one send is pending. Each API request receives this
 * fragment, and the public sendPostSuccess and sendPostFail end a send by refreshing the host
 * ExpertDoctorTeamFlowActivity or handling the error. setFootState is called from outside and
 * switches between the reply row and the finished row with its buy-again button.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.album.LocalPhotoWallActivity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.drcooperation.expertteam.TeamOrderListActivity;
import com.selvotec.drcooperation.expertteam.TeamOrderPayActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.ExpertDoctorTeamFlowActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.api.ExportDoctorTeamSendPostApi;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.SendPostEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.manager.ExportDoctorTeamFlowEntityHelper;
import com.selvotec.drcooperation.expertteam.teamconsult.utils.InputMethodUtils;
import com.selvotec.drcooperation.expertteam.teamconsult.utils.StopEvent;
import com.selvotec.ptt.base.UploadManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 专家咨询输入操作栏
 */
public class ExportDoctorTeamFootFragment extends Fragment implements View.OnClickListener {

    /**
     * Passed as the last argument to LocalPhotoWallActivity.startActivityForResult when photos are
     * picked.
     */
    public static final String TYPE_CONSULT = "TYPE_CONSLUT";
    private static final String HDF_PHONE = "4000000000";
    /**
     * Content type strings handed to the send API and back to sendPostSuccess; there, only
     * TYPE_TEXT clears the input field.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_SOUND = "sound";
    public static final String TYPE_IMAGE = "image";

    @InjectView(R.id.tv_xunfei)
    ImageView mTvXunfei;
    @InjectView(R.id.et_input)
    EditText mEtInput;
    @InjectView(R.id.iv_send_photo)
    ImageView mIvSwitcher;
    @InjectView(R.id.tv_send)
    ImageView mTvSend;

    // 问题
    @InjectView(R.id.ll_question)
    LinearLayout mLlQuestion;
    //继续咨询
    @InjectView(R.id.ll_consult_finish)
    LinearLayout mLlConsultFinish;
    //再次购买
    @InjectView(R.id.tv_buy_again_tip)
    TextView mTvBuyAgainTip;
    @InjectView(R.id.tv_buy_again)
    TextView mTvBuyAgain;

    /**
     * Set in init by casting getActivity(), so this fragment must sit in an
     * ExpertDoctorTeamFlowActivity or the cast throws ClassCastException. The async callbacks
     * check it for null and finishing before use.
     */
    private ExpertDoctorTeamFlowActivity mActivity;
    /**
     * Holds the last album result: cleared and refilled in onResultFromAlbum, then read by
     * getPhotos when the upload is built.
     */
    private List<PhotoEntity> mAttachments = new ArrayList<>();
    /**
     * Created on the first voice click and reused for every later one.
     */
    private IFlyTekDialog soundDialog;
    /**
     * False while a text send or photo upload is in flight; onClick and onResultFromAlbum refuse
     * new content with a toast until a handler sets it back.
     */
    private boolean canReply = true;
    /**
     * Kept as fields so each dialog's own button listener can dismiss it.
     */
    private Dialog mConsultNotExistDialog;
    private Dialog mConsultClosedDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, before onActivityCreated, means init and setListener find the view fields
        // already set.
        ButterKnife.inject(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Deferred to this callback so getActivity() returns the attached host when init casts it.
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        mActivity = (ExpertDoctorTeamFlowActivity) getActivity();
        setListener();
    }

    private void setListener() {
        mTvXunfei.setOnClickListener(this);
        mIvSwitcher.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mTvBuyAgain.setOnClickListener(this);
        setEditTextListener();
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view, this class and the method descriptor to
        // MobileDispatcher.monitorListener, then dispatches on the view id.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/drcooperation/expertteam/teamconsult/fragment/ExportDoctorTeamFootFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_xunfei:
                //软键盘隐藏
                InputMethodUtils.hideKeyboard(mActivity.getCurrentFocus());
                //是否点击过播放声音
                EventBus.getDefault().post(new StopEvent());
                //讯飞
                showTalkDialog();
                break;
            case R.id.iv_send_photo: // 发送照片
                //0 相册  1 头像单选  2 多选
                LocalPhotoWallActivity.startActivityForResult(getActivity(), 0, 9, 17, TYPE_CONSULT);
                break;
            case R.id.tv_send:// 发送文字
                // setOnClickListener marks the send icon clickable before the TextWatcher ever
                // runs, so an empty field can still reach this. Blank or whitespace-only input is
                // dropped silently, with no toast, even while a send is pending.
                if (!StringUtils.isBlank(mEtInput.getText().toString().trim())) {
                    if (!canReply) {
                        ToastUtil.shortShow("还有未发送完的内容，请稍等");
                        return;
                    }
                    KeyboardUtils.hide(mActivity);
                    sendTextContent();
                }
                break;
            case R.id.tv_buy_again:// 再次购买
                BuyAgain();
                break;
            default:
                break;
        }
    }

    private void showTalkDialog() {
        // Built lazily on the first use.
        if (soundDialog == null) {
            soundDialog = new IFlyTekDialog(mActivity, mEtInput);
        }
        soundDialog.beginListen();
    }

    /**
     * 再次购买
     */
    private void BuyAgain() {
        // The team name, team id, patient id and reception id all come from the shared helper
        // singleton. "team_consult" and true are fixed arguments.
        ExportDoctorTeamFlowEntityHelper mHelper = ExportDoctorTeamFlowEntityHelper.getInstance();
        TeamOrderPayActivity.startActivity(getActivity(), mHelper.getTeamName(), mHelper.getTeamId(), mHelper.getPatientId(), mHelper.getTeamReceptionId(), "team_consult", true);
    }

    /**
     * 发送普通信息
     */
    private void sendTextContent() {
        // The flag and the loading dialog are set before the request is queued. The text stays in
        // the field until sendPostSuccess clears it, so a failed send leaves it for retry.
        canReply = false;
        mActivity.showLoadingDialog();
        // For text, the last two arguments are empty. sendPhoto instead puts the uploaded ids in
        // the fourth position and leaves the text empty.
        HelperFactory.getInstance().getAPIHelper()
                .putNewAPI(new ExportDoctorTeamSendPostApi(this,
                        ExportDoctorTeamFlowEntityHelper.getInstance().getTeamReceptionId(), TYPE_TEXT, mEtInput.getText().toString().trim(),
                        "", ""));
    }

    /**
     * 对软件盘状态进行监听
     */
    private void setEditTextListener() {
        mEtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/fragment/ExportDoctorTeamFootFragment$1",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Only ACTION_DOWN asks the activity for ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL.
                // Returning false leaves the touch to the EditText, so it still takes focus and
                // opens the keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    mActivity.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                return false;
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "  " trims to length 0, giving a gray, non-clickable icon. "a " trims to "a",
                // giving a blue, clickable one.
                if (s.toString().trim().length() > 0) {    //有输入内容时
                    mTvSend.setImageResource(R.drawable.send_blue_icon);
                    mTvSend.setClickable(true);
                } else {
                    mTvSend.setImageResource(R.drawable.send_gray_icon);
                    mTvSend.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    /**
     * 发送图片
     *
     * @param mAttachments
     */
    private void sendPhoto(String mAttachments) {
        // No loading dialog or flag change here, because uploadImage has already shown the dialog
        // and cleared canReply.
        HelperFactory.getInstance().getAPIHelper()
                .putNewAPI(new ExportDoctorTeamSendPostApi(this,
                        ExportDoctorTeamFlowEntityHelper.getInstance().getTeamReceptionId(), TYPE_IMAGE, "", mAttachments, ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 发送普通文字或者语音成功的时候调用
     */
    public void sendPostSuccess(SendPostEntity sendPostEntity, String contentType) {
        // Skips all work if the activity is gone or finishing when the response arrives.
        if (mActivity == null || mActivity.isFinishing()) return;
        // 发送的内容清空
        if (TYPE_TEXT.equals(contentType)) {
            // Only a text send clears the field; an image send leaves any typed draft in place.
            mEtInput.setText("");
        }
        canReply = true;
        mActivity.freshPosts();
    }

    /**
     * errorCode 350001 opens the dialog that leads back to the order list, and 350002 opens the
     * one that switches the bar to "done". Any other code only toasts msg. The loading dialog and
     * the flag are reset first in every case.
     */
    public void sendPostFail(int errorCode, String msg, String contentType) {
        if (mActivity == null || mActivity.isFinishing()) return;
        // 隐藏loading
        mActivity.hideLoading();
        canReply = true;
        switch (errorCode) {
            case 350001:
                showConsultNotExistDialog(msg);
                break;
            case 350002:
                showConsultCloseDialog(msg);
                break;
            default:
                ToastUtil.shortShow(msg);
                break;
        }
    }

    /**
     * 不存在
     *
     * @param msg
     */
    private void showConsultNotExistDialog(String msg) {
        // The dialog is stored in the field before show(), so the button listener can reach it
        // through mConsultNotExistDialog to dismiss it.
        mConsultNotExistDialog = DialogUtils.get1BtnDialog(getActivity(), msg, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/fragment/ExportDoctorTeamFootFragment$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Only btn_ok is acted on; clicks with any other id do nothing.
                switch (v.getId()) {
                    case R.id.btn_ok:
                        if (mConsultNotExistDialog != null) mConsultNotExistDialog.dismiss();
                        // 返回至专家会诊列表页面
                        back2list();
                        break;
                }
            }
        });
        mConsultNotExistDialog.show();
    }

    /**
     * 显示结束
     *
     * @param msg
     */
    private void showConsultCloseDialog(String msg) {
        mConsultClosedDialog = DialogUtils.get1BtnDialog(getActivity(), msg, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/fragment/ExportDoctorTeamFootFragment$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                switch (v.getId()) {
                    case R.id.btn_ok:
                        // After dismissing, the listener reloads the posts and switches the bar to
                        // "done", which shows the tip, price and buy-again row.
                        if (mConsultClosedDialog != null) mConsultClosedDialog.dismiss();
                        mActivity.freshPosts();
                        setFootState("done");
                        break;
                }
            }
        });
        mConsultClosedDialog.show();
    }

    /**
     * 图片添加后result
     */
    public void onResultFromAlbum(Intent data) {
        // Null data changes nothing. The busy check keeps mAttachments from being replaced while a
        // running upload may still read it.
        if (data != null) {
            if (!canReply) {
                ToastUtil.shortShow("还有未发送完的内容，请稍等");
                return;
            }
            mAttachments.clear();
            // The "selected_photos" extra must be present and hold an ArrayList of PhotoEntity. A
            // missing extra makes addAll fail on null, and a different list type fails the cast.
            mAttachments.addAll((ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos"));
            uploadImage();
        }
    }

    /**
     * 对图片进行上传
     */
    private void uploadImage() {
        // On success, the loading dialog and canReply stay as they are until the send callbacks
        // handle them. onError resets both itself.
        mActivity.showLoadingDialog();
        canReply = false;
        UploadResManager mUploadResManager = new UploadResManager();
        // Building the UploadManager does not start anything. The upload begins when it is handed
        // to mUploadResManager.upload below.
        UploadManager mUploadManager = new UploadManager(mUploadResManager, getPhotos(), new UploadManager.UploadRequest() {

            @Override
            public void onSuccess(String ids) {
                if (mActivity == null || mActivity.isFinishing())
                    return;
                // The ids string from the upload goes straight into sendPhoto as the attachment
                // argument.
                sendPhoto(ids);
            }

            @Override
            public void onError() {
                if (mActivity == null || mActivity.isFinishing()) return;
                mActivity.hideLoading();
                canReply = true;
                ToastUtil.shortShow("图片上传失败");
            }
        });
        mUploadResManager.upload(mUploadManager);
    }

    /**
     * 封装所需要的图片信息
     */
    private ArrayList<BaseEntity> getPhotos() {
        // Copies only the url of each selected photo into a fresh PhotoEntity typed as BaseEntity,
        // in the same order; three selections give a three-entry list.
        ArrayList<BaseEntity> photos = new ArrayList<>();
        for (int i = 0; i < mAttachments.size(); i++) {
            BaseEntity baseEntity = new PhotoEntity();
            baseEntity.url = mAttachments.get(i).url;
            photos.add(baseEntity);
        }
        return photos;
    }

    /**
     * 设置回复框的状态
     *
     * @param state
     */
    public void setFootState(String state) {
        // "communication" shows the reply row. "done" shows the finished row and fills tip and
        // price through setBuyAgainTip. "stopServe" shows the tip and hides the buy button. Any
        // other value, including null, hides both rows.
        if ("communication".equals(state)) {
            // 正常回复
            mLlQuestion.setVisibility(View.VISIBLE);
            mLlConsultFinish.setVisibility(View.GONE);
        } else if ("done".equals(state)) {
            // 问诊结束
            mLlConsultFinish.setVisibility(View.VISIBLE);
            mLlQuestion.setVisibility(View.GONE);
            setBuyAgainTip(ExportDoctorTeamFlowEntityHelper.getInstance().getTips(), ExportDoctorTeamFlowEntityHelper.getInstance().getPrice());
        } else if ("stopServe".equals(state)) {
            // 问诊暂停
            mLlConsultFinish.setVisibility(View.VISIBLE);
            mLlQuestion.setVisibility(View.GONE);
            mTvBuyAgainTip.setText(ExportDoctorTeamFlowEntityHelper.getInstance().getTips());
            mTvBuyAgain.setVisibility(View.GONE);
        } else {
            // 默认回复框隐藏
            mLlQuestion.setVisibility(View.GONE);
            mLlConsultFinish.setVisibility(View.GONE);
        }
    }

    /**
     * 设置在线结束之后的提示
     */
    public void setBuyAgainTip(String tips, String price) {
        mTvBuyAgainTip.setText(tips);
        // A null or empty price gives the plain label. A price such as "99" is formatted into the
        // team_detail_buy_again string resource.
        if (TextUtils.isEmpty(price)) {
            mTvBuyAgain.setText("再次购买");
        } else {
            mTvBuyAgain.setText(getString(R.string.team_detail_buy_again, price));
        }
    }

    private void back2list(){
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and clears what sits
        // above it. TeamOrderListActivity then opens on top, and the host finishes, so the user
        // sees the order list over the home screen.
        Intent mIntent = new Intent(getActivity(), HomeActivity.class);
        mIntent.putExtra("target_activity", HomeActivity.TARGET_ACTIVITY_FORME);
        mIntent.putExtra("isOrderList", true);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);

        TeamOrderListActivity.startActivity(getActivity());
        getActivity().finish();
    }

}
