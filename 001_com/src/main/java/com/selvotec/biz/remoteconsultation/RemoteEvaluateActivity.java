/*
 * Shows a patient a form for rating a remote consultation and submits it. onViewCreated reads the
 * advisoryId extra, binds the views and requests the evaluation data. On a complete response,
 * initContent fills the title and doctor card, sets up the comment box and starts listening to the
 * star rating. Each rating change reveals the tag grid and comment box and rebuilds the tag list
 * for that star count. submitClick sends the advisory id, user id, doctor spaceId, comment, star
 * count and checked tag ids. On reported success it opens RemoteEvaluateSuccessActivity and closes
 * this screen.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.biz.remoteconsultation.adapter.EvaluateCheckTextAdapter;
import com.selvotec.biz.remoteconsultation.entity.RemoteEvaluateOrderInfo;
import com.selvotec.biz.remoteconsultation.entity.SubmitSuccessEntity;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RemoteEvaluateActivity extends BaseActivity
{
    @InjectView(R.id.tv_judge_message)
    TextView tvJudgeMessage;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_doctor_grade)
    TextView tvDoctorGrade;
    @InjectView(R.id.tv_hospital_name_faculty)
    TextView tvHospitalNameFaculty;
    @InjectView(R.id.rating_star)
    RatingBar ratingStar;
    @InjectView(R.id.gv_comment_tag)
    GridView gvCommentTag;
    @InjectView(R.id.edit_comment)
    EditTextPlus edtComment;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(com.fenratia.zhumu.R.id.scrollView)
    ScrollView scrollView;

    /**
     * Read from the intent extra "advisoryId" and sent with both the load request and the submit
     * request.
     */
    private String mAdvisoryId;
    /**
     * Set only after the load reply passes the null checks on content, doctorInfo and starTagList.
     * The tag and submit code read it without further checks.
     */
    private RemoteEvaluateOrderInfo mEvaluateOrderInfo;
    /**
     * Replaced on every rating change by setCommentTags. submitClick reads its checked ids.
     */
    private EvaluateCheckTextAdapter<RemoteEvaluateOrderInfo.TagInfo> mTagAdapter;
    /**
     * The minimum and maximum here are handed to the EditTextPlus as its alert lengths.
     */
    private static final int MIN_EDIT_LENGTH = 1;
    private static final int MAX_EDIT_LENGTH = 500;
    /**
     * Exit-confirmation dialog, built on first use and reused afterwards.
     */
    private Dialog mDialog;
    private Dialog submitConfirmDialog;
    /**
     * A new instance is created on each showProgressDialog call; cancelProgressDialog closes the
     * most recent one.
     */
    private Dialog mProgress;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_remote_evaluate;
    }

    @Override
    protected void onViewCreated(View rootView)
    {
        // Binding has to happen before any view field is touched below.
        ButterKnife.inject(this, rootView);

        //init data
        mAdvisoryId = getIntent().getStringExtra("advisoryId");

        //init view
        setStatus(2);
        ivDoctorHead.setRectAdius(6);
        ivDoctorHead.setPaintStyle(getResources().getColor(R.color.pre_gray_cccccc), 0.5f);

        //request net data
        requestEvaluateInfo();
    }

    @Override
    public void onReload()
    {
        // Sets status 2 and repeats the load, as onViewCreated does, before the base class runs
        // its own reload handling.
        setStatus(2);
        requestEvaluateInfo();
        super.onReload();
    }

    /**
     * 请求评价页数据
     */
    private void requestEvaluateInfo()
    {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        // The reply from this endpoint is parsed into RemoteEvaluateOrderInfo and carries the
        // title, the doctor data and the star tag lists.
        builder.api("patientadvisory_advisorycomment");
        builder.clazz(RemoteEvaluateOrderInfo.class);
        builder.put("advisoryId", mAdvisoryId);
        builder.callback(new RequestCallbackV2<RemoteEvaluateOrderInfo>()
        {
            @Override
            public void onSuccess(long backupsid, BaseRequest request, RemoteEvaluateOrderInfo entity)
            {
                //具体网络返回的内容有问题的处理
                if (entity == null
                        || entity.content == null
                        || entity.content.doctorInfo == null
                        || entity.content.starTagList == null)
                {
                    // A reply missing content, doctorInfo or starTagList is handled like a
                    // failure. This is what lets initContent and later code dereference those
                    // fields freely.
                    setStatus(4);
                    ToastUtil.longShow("数据出错啦~");
                }
                else
                {
                    setStatus(3);
                    // Stored before initContent, which reads it.
                    mEvaluateOrderInfo = entity;
                    initContent();
                }
            }

            @Override
            public void onFailed(long backupsid, BaseRequest request, RemoteEvaluateOrderInfo entity)
            {
                setStatus(4);
                // On failure the server's message from the reply entity is shown as a toast.
                ToastUtil.longShow(entity.msg);
            }
        });
        builder.request();
    }

    /**
     * 初始化文案内容
     */
    private void initContent()
    {
        tvJudgeMessage.setText(mEvaluateOrderInfo.content.titleContent);
        showDoctorInfo();
        initEditText();

        // The rating listener is attached only after data has loaded, so tag lookups always have
        // mEvaluateOrderInfo available.
        ratingStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b)
            {
                List<Object> list = new ArrayList<>();
                list.add(ratingBar);
                list.add(Float.valueOf(v));
                list.add(Boolean.valueOf(b));
                // Hands the callback's arguments and a method descriptor to MobileDispatcher
                // before the screen's own handling.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/remoteconsultation/RemoteEvaluateActivity$2",
                        "onRatingChanged", "onRatingChanged(Landroid/widget/RatingBar;FZ)V");
                // Any change reveals the tag grid and comment box, and may enable submit if text
                // is already present.
                initViewsVisibility();
                //取消评星，恢复默认状态（一星）
                if (0 == v && b)
                {
                    // A user-driven change to zero stars is undone. Setting one star fires this
                    // listener again with v = 1 and b = false, which then loads the one-star tags.
                    ratingStar.setRating(1);
                }
                else
                {
                    // The float rating is truncated to pick a tag set; for example, 3.5 selects
                    // the tags for 3 stars.
                    setCommentTags((int) v);
                }
            }
        });

        setStatus(3);
    }

    /**
     * 设置评价输入框
     */
    private void initEditText()
    {
        // Voice input is set up against this activity before the hint and length bounds are
        // applied.
        edtComment.initVoiceInput(this);
        edtComment.setHint("点击输入评价内容");
        edtComment.setMinAlertLength(MIN_EDIT_LENGTH);
        edtComment.setMaxAlertLength(MAX_EDIT_LENGTH);
        edtComment.setAfterTextChangedListener(new EditTextPlus.AfterTextChangedListener() {

            @Override
            public void afterTextChanger(Editable s) {

                // Submit is enabled only when the trimmed comment is non-empty and the rating is
                // above zero. Text made only of spaces keeps it disabled.
                if (edtComment.getText().toString().trim().length() > 0 && ratingStar.getRating() > 0) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }
        });
    }

    /**
     * 设置tag，默认全部不选中
     */
    private void setCommentTags(final int star)
    {
        //设置tag
        mTagAdapter = new EvaluateCheckTextAdapter<>(this, mEvaluateOrderInfo.getTagInfos(star));
        mTagAdapter.clearAllSelected();
        gvCommentTag.setAdapter(mTagAdapter);
        gvCommentTag.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/remoteconsultation/RemoteEvaluateActivity$4",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Forwards the tapped position to the adapter, which keeps the selection state
                // that submitClick later reads.
                mTagAdapter.onItemClick(position);
            }
        });
    }

    /**
     * Returns an unstarted thread. When run, it waits 150 ms off the UI thread and then posts a
     * full scroll to the bottom of scrollView.
     */
    private Thread getScrollDownThread() {
        return new Thread() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                try {
                    sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (this != null) {
                    // The scroll call touches a view, so it is posted to the UI thread instead of
                    // running on this worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                        }
                    });
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
            }

            @Override
            public synchronized void start() {
                // Reports the thread to MobileDispatcher before the real start.
                MobileDispatcher.IxnodorThreadStart(this);
                super.start();
            }
        };
    }

    /**
     * 返回键处理，如果已有评价，需要弹出对话框
     */
    @Override
    protected void onBackKeyPressed()
    {
        // Only non-blank comment text counts as content. A rating or checked tags alone let the
        // back press through.
        if (hasEvaluateContent())
        {
            showConfirmDialog();
        }
        else
        {
            super.onBackKeyPressed();
        }
    }

    /**
     * 是否已有内容
     */
    private boolean hasEvaluateContent()
    {
        return etCommentIsNotBlank() ;
    }

    public boolean etCommentIsNotBlank()
    {
        // isNotBlank treats whitespace-only text as empty, matching the trimmed check that enables
        // submit.
        return StringUtils.isNotBlank(edtComment.getText().toString());
    }


    /**
     * 弹出确认对话框
     */
    private void showConfirmDialog()
    {
        String msg = "有填写的内容，确定退出么？";
        showConfirmDialog(msg);
    }

    public void showConfirmDialog(String msg)
    {
        // The dialog is built once, so its message and buttons come from the first call; later
        // calls with a different msg show the original text.
        if (mDialog == null)
        {
            String leftBtnStr = getString(com.fenratia.zhumu.R.string.cancel);
            String rightBtnStr = "退出";
            // The left button only dismisses the dialog. The right one dismisses it and finishes
            // the activity, discarding the input.
            mDialog = DialogUtils.get2BtnDialog(this, msg, leftBtnStr, rightBtnStr, new DialogUtils.OnBtnClickListener()
            {
                @Override
                public void onRightClick()
                {
                    mDialog.cancel();
                    finish();
                }

                @Override
                public void onLeftClick()
                {
                    mDialog.cancel();
                }
            });
        }
        mDialog.show();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
    {
        titlebar.setTitle("评价");
    }

    /**
     * 显示医生的个人信息
     */
    private void showDoctorInfo()
    {
        // The default doctor head drawable is passed to ImageHelper's load call.
        ImageHelper.getInstance().load(mEvaluateOrderInfo.content.doctorInfo.headImgUrl, ivDoctorHead, R.drawable.icon_default_doctor_head);
        tvDoctorName.setText(mEvaluateOrderInfo.content.doctorInfo.doctorName);
        // Grade and education grade are joined by one space; the next line joins hospital and
        // faculty the same way.
        tvDoctorGrade.setText(mEvaluateOrderInfo.content.doctorInfo.grade + " " + mEvaluateOrderInfo.content.doctorInfo.educateGrade);
        tvHospitalNameFaculty.setText(mEvaluateOrderInfo.content.doctorInfo.hospitalName + " " + mEvaluateOrderInfo.content.doctorInfo.hospitalFacultyName);
    }

    /**
     * 初始化view的显示
     */
    private void initViewsVisibility()
    {
        visibaleView(gvCommentTag);
        visibaleView(edtComment);

        // Covers text typed while the rating was still zero, which the text listener leaves
        // disabled. The first rating change then turns submit on.
        if (!btnSubmit.isEnabled() && edtComment.getText().toString().trim().length() > 0) {
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * 展示view
     */
    private void visibaleView(View v)
    {
        // Only GONE views are switched to VISIBLE; INVISIBLE or already visible views are left as
        // they are.
        if (v.getVisibility() == View.GONE)
        {
            v.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_submit)
    void submitClick()
    {
        // The progress dialog goes up before the request is built and is closed in every callback
        // branch below.
        showProgressDialog();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientadvisory_submitadvisorycomment");
        builder.put("advisoryId", mAdvisoryId);
        // Concatenating with an empty string turns the numeric user id into the string the request
        // expects.
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.put("spaceId", mEvaluateOrderInfo.content.doctorInfo.spaceId);
        builder.put("comment", edtComment.getText().toString());
        // The rating is truncated to an int before sending; a 4.0 rating is sent as "4".
        builder.put("star", "" + (int) ratingStar.getRating());

        // The checked tag ids are joined into a single string by listToString.
        builder.put("tagIds", com.selvotec.android.utils.StringUtils.listToString(mTagAdapter.getCheckedIdList()));

        builder.clazz(SubmitSuccessEntity.class);
        builder.callback(new RequestCallbackV2<SubmitSuccessEntity>()
        {
            @Override
            public void onSuccess(long backupsid, BaseRequest request, SubmitSuccessEntity entity)
            {
                //具体网络返回的内容有问题的处理
                if (entity == null || entity.content == null)
                {
                    cancelProgressDialog();
                    ToastUtil.longShow("提交有问题了~");
                }
                else
                {
                    // The progress dialog is closed whatever value the server reports.
                    cancelProgressDialog();
                    // isSuccess is compared as the string "1". Any other value, or null, falls
                    // through to the error toast.
                    if (TextUtils.equals("1", entity.content.isSuccess))
                    {
                        // Comment, spaceId, doctorId and price are taken from the submit response,
                        // not from this screen's state.
                        RemoteEvaluateSuccessActivity.startActivity(RemoteEvaluateActivity.this, entity.content.content,entity.content.spaceId,entity.content.doctorId,entity.content.price);
                        finish();
                    }
                    else
                    {
                        ToastUtil.longShow("提交有问题了~");
                    }
                }
            }

            @Override
            public void onFailed(long backupsid, BaseRequest request, SubmitSuccessEntity entity)
            {
                cancelProgressDialog();
                // The failure toast shows the message carried in the reply entity.
                ToastUtil.longShow(entity.msg);
            }
        });
        builder.request();
    }

    //提交评价时的进度dialog
    private void showProgressDialog()
    {

        mProgress = new Dialog(this, R.style.BaseDialog);
        View view = View.inflate(this, R.layout.layout_progress, null);
        GifImageView gifImageView = (GifImageView) view.findViewById(R.id.giv_loading);
        try
        {
            // The loading animation is read from the app's assets. If reading it throws
            // IOException, the error is only logged and the dialog shows without the animation.
            Drawable gifDrawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null)
            {
                gifImageView.setBackground(gifDrawable);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        view.setVisibility(View.VISIBLE);
        TextView tv = (TextView) view.findViewById(R.id.tv_screen_loading);
        tv.setText(R.string.biz_evaluate_progress);
        mProgress.setContentView(view);
        // Not cancelable, so it stays up until a request callback calls cancelProgressDialog.
        mProgress.setCancelable(false);
        mProgress.show();
    }

    public void cancelProgressDialog()
    {
        mProgress.cancel();
    }

    /**
     * 页面跳转
     */
    public static void startActivity(Activity activity, String advisoryId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, RemoteEvaluateActivity.class);
        // The extra key must match the "advisoryId" read in onViewCreated.
        intent.putExtra("advisoryId", advisoryId);
        activity.startActivity(intent);
    }
}
