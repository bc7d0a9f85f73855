/*
 * Runs the order-evaluation screen: it loads the order's evaluation info, shows the doctor, and
 * lets the user pick a star rating, tags and a comment, then submits them. Control starts in init,
 * which binds views and sends the info request keyed by the order id from the activity's intent.
 * onEvaluateInfoReceived then stores the result and wires every listener in initContent. Each
 * rating change rebuilds the tag adapter, and the rating, tag and text listeners all lead into
 * changeSubmitBtnEnable, which decides whether submit is enabled. Submitting shows a blocking
 * progress dialog, builds an EvaluateDto from the current views and sends a commit request;
 * onCommitSuccess opens the share page and finishes with RESULT_OK.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.biz.share.SharePageActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.adapter.CheckTextAdapter;
import com.selvotec.biz.yizhen.api.EvaluateCommitApi;
import com.selvotec.biz.yizhen.api.EvaluateInfoApi;
import com.selvotec.biz.yizhen.bean.EvaluateCompleteEntity;
import com.selvotec.biz.yizhen.bean.EvaluateDto;
import com.selvotec.biz.yizhen.bean.EvaluateOrderInfo;
import com.selvotec.biz.yizhen.utils.EditTextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 评价功能页面
 *
 */

public class EvaluateOrderFragment extends AbsBaseFragment {

    /**
     * Intent extra key for the order id; EvaluateOrderWhiteActivity writes the same literal key.
     */
    public static final String TEL_ORDER_ID = "telOrderId";
    /**
     * Comments longer than this many characters keep submit disabled, both through
     * changeSubmitBtnEnable and through the over-length callback in initEditText.
     */
    private static final int COMMENT_MAX_LENGTH = 200;
    private static final int COMMENT_VISIBLE_HINT_LENGTH = 180;

    @InjectView(R.id.tv_judge_message)
    TextView tvJudgeMessage;
    @InjectView(R.id.iv_doctor_head)
    ImageView ivDoctorHead;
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
    @InjectView(R.id.et_comment)
    EditText etComment;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(com.fenratia.zhumu.R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.tv_comment_length_hint)
    TextView tvCommentLengthHint;
    /**
     * Null until onEvaluateInfoReceived runs; initContent, showDoctorInfo, initEditText,
     * setCommentTags and getEvaluateDto all read it, so none of them may run earlier.
     */
    private EvaluateOrderInfo mEvaluateOrderInfo;
    /**
     * Replaced by a new adapter on every rating change, so tag choices made under one star count
     * are not carried over to another.
     */
    private CheckTextAdapter<EvaluateOrderInfo.TagInfo> mTagAdapter;
    private Dialog mDialog;
    private Dialog mProgress;
    private Dialog submitConfirmDialog;
    /**
     * Set false when a submit starts and true when cancelProgressDialog runs.
     */
    public boolean isSetResultOk = false;//是否把活动设置成结果（RESULT_OK）

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // initContent, which runs once the info arrives, writes to these views, so binding must
        // come first.
        ButterKnife.inject(this, contentView);
        requestEvaluateInfo();
    }

    private void showProgressDialog() {
        // Each call makes a new non-cancelable dialog and stores it in mProgress, so only
        // cancelProgressDialog closes it. A failure to load the GIF asset is only logged, and the
        // dialog still shows without the animation.
        mProgress = new Dialog(getActivity(), R.style.BaseDialog);
        View view = View.inflate(getActivity(), R.layout.layout_progress, null);
        GifImageView gifImageView = (GifImageView) view.findViewById(R.id.giv_loading);
        try {
            Drawable drawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(drawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_screen_loading))
                .setText(R.string.biz_evaluate_progress);
        mProgress.setContentView(view);
        mProgress.setCancelable(false);
        mProgress.show();
    }

    public void cancelProgressDialog() {
        // Assumes showProgressDialog ran first; mProgress is null before that.
        mProgress.cancel();
        isSetResultOk = true;
    }

    private void requestEvaluateInfo() {
        // StringUtils.isEmpty treats a missing extra (null) and an empty string alike: both finish
        // the activity, and no request is sent.
        String telOrderId = getActivity().getIntent().getStringExtra(TEL_ORDER_ID);
        if (StringUtils.isEmpty(telOrderId)) {
            Log.e(getClass().getName(), "telOrderId is empty!");
            getActivity().finish();
            return;
        }
        EvaluateInfoApi evaluateInfoApi = new EvaluateInfoApi(this, telOrderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(evaluateInfoApi);
    }

    public void onEvaluateInfoReceived(EvaluateOrderInfo evaluateOrderInfo) {
        // Stores the info before initContent, which reads it throughout.
        this.mEvaluateOrderInfo = evaluateOrderInfo;
        initContent();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_evaluate_order_consulation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field through the generated reset, so the fragment keeps no
        // references to the destroyed view hierarchy.
        ButterKnife.reset(this);
    }

    private void initContent() {
        tvJudgeMessage.setText(mEvaluateOrderInfo.content.noticeTitle);
        showDoctorInfo();
        initEditText();
        ratingStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                List<Object> list = new ArrayList<>();
                list.add(ratingBar);
                list.add(Float.valueOf(v));
                list.add(Boolean.valueOf(b));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateOrderFragment$1",
                        "onRatingChanged", "onRatingChanged(Landroid/widget/RatingBar;FZ)V");
                // The tags grid and comment box come into view on the first rating change.
                initViewsVisibility();
                // Worked case: the user drags to 0, so setRating(1) runs. That fires this listener
                // again with v = 1 and b = false, which takes the else branch and loads the
                // one-star tags. A rating of 0 set by code (b false) also goes to the else branch.
                if (0f == v && b) {//isFromUser是true时表示用户在滑动有效，避免程序setNumStars时引发回调
                    ratingStar.setRating(1);
                } else {
                    // The float rating is truncated, so 3.5 stars loads the tags for 3.
                    setCommentTags((int) v);
                    changeSubmitBtnEnable();
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateOrderFragment$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Ratings below 1 truncate to 0 here and nothing is submitted; for example, 0.5
                // counts as unrated.
                if (!ratingStarIsChecked()) {
                    return;
                }
                // Compared as a float: 3.5 still asks for confirmation, while 4.0 and above submit
                // straight away. In the dialog only the right button submits; the left button just
                // closes it.
                if (ratingStar.getRating() < 4) {
                    submitConfirmDialog = DialogUtils.getEvaluateConfirmDialog(getActivity(), "", "您的评价为差评，经过审核后即可展示。", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateOrderFragment$2$1",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            switch (v.getId()) {
                                case R.id.btn_left:
                                    submitConfirmDialog.dismiss();
                                    break;
                                case R.id.btn_right:
                                    submitConfirmDialog.dismiss();
                                    submitEvaluate();
                                    break;
                            }
                        }
                    });
                    submitConfirmDialog.show();
                } else {
                    submitEvaluate();
                }

            }
        });
        // Marks the fragment's content as loaded once every view and listener is in place.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initEditText() {
        etComment.setHint(mEvaluateOrderInfo.content.inputNotice);
        EditTextUtils.handleTouchInScrollView(etComment);
        // The over-max and recover callbacks toggle submit directly. afterTextChanged below then
        // re-runs changeSubmitBtnEnable on every edit, which also takes checked tags and empty
        // text into account.
        EditTextUtils.setTextLimit(etComment
                , tvCommentLengthHint
                , COMMENT_MAX_LENGTH
                , COMMENT_VISIBLE_HINT_LENGTH
                , new EditTextUtils.OnTextLengthChangeListener() {
                    @Override
                    public void onLengthOverMax() {
                        // The over-length state disables submit; the text watcher's
                        // changeSubmitBtnEnable keeps it disabled while the text is too long.
                        btnSubmit.setEnabled(false);
                    }

                    @Override
                    public void onLengthRecoverNormal() {
                        btnSubmit.setEnabled(true);
                    }
                });

        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateOrderFragment$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                getScrollDownThread().start();
            }
        });
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getScrollDownThread().start();
                }
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeSubmitBtnEnable();
            }
        });
    }

    /**
     * Returns a new, unstarted thread each time, since a Thread can be started only once. It waits
     * 150 ms off the UI thread, then posts a scroll to the bottom of scrollView onto the UI
     * thread. If the fragment is detached by then (getActivity is null), it does nothing.
     */
    private Thread getScrollDownThread() {
        return new Thread() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                try {
                    // An interrupt cuts the wait short and is only logged; the scroll still runs.
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Activity ctx = getActivity();
                if (null != ctx) {
                    ctx.runOnUiThread(new Runnable() {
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
                MobileDispatcher.IxnodorThreadStart(this);
                super.start();
            }
        };
    }

    private void showDoctorInfo() {
        ImageHelper.getInstance().load(mEvaluateOrderInfo.getDoctorInfo().headImgUrl
                , ivDoctorHead
                , R.drawable.icon_default_doctor_head);
        tvDoctorName.setText(mEvaluateOrderInfo.getDoctorInfo().name);
        // Grade and educate grade, and hospital and faculty below, are joined by a single space
        // into one line each.
        tvDoctorGrade.setText(mEvaluateOrderInfo.getDoctorInfo().grade
                + " " + mEvaluateOrderInfo.getDoctorInfo().educateGrade);
        tvHospitalNameFaculty.setText(mEvaluateOrderInfo.getDoctorInfo().hospitalName
                + " " + mEvaluateOrderInfo.getDoctorInfo().hospitalFacultyName);
    }

    private void initViewsVisibility() {
        visibaleView(gvCommentTag);
        visibaleView(etComment);
    }

    private void submitEvaluate() {
        // The progress dialog shows before the request is queued. isSetResultOk is reset so it
        // stays false until cancelProgressDialog.
        showProgressDialog();
        isSetResultOk = false;
        EvaluateCommitApi evaluateCommitApi = new EvaluateCommitApi(this, getEvaluateDto());
        HelperFactory.getInstance().getAPIHelper().putNewAPI(evaluateCommitApi);
    }

    private void visibaleView(View v) {
        // Only GONE views are made visible; a view that is VISIBLE or INVISIBLE is left as it is.
        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    private boolean ratingStarIsChecked() {
        return (int) ratingStar.getRating() != 0;
    }

    private EvaluateDto getEvaluateDto() {
        EvaluateDto evaluateDto = new EvaluateDto();
        evaluateDto.telOrderId = mEvaluateOrderInfo.content.telOrderId;
        // The star count is truncated: a 3.5 rating is sent as 3.
        evaluateDto.star = (int) ratingStar.getRating();
        evaluateDto.tagIdList = mTagAdapter.getCheckedIdList();
        evaluateDto.content = etComment.getText().toString();
        return evaluateDto;
    }

    private void setCommentTags(int starNum) {
        // Loads the tag list for this star count. Clicks toggle the item through the adapter and
        // then recompute the submit state.
        mTagAdapter = new CheckTextAdapter<>(getActivity(), mEvaluateOrderInfo.getTagInfos(starNum));
        gvCommentTag.setAdapter(mTagAdapter);
        gvCommentTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                List<Object> list = new ArrayList<>();
                list.add(adapterView);
                list.add(view);
                list.add(Integer.valueOf(i));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateOrderFragment$8", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                mTagAdapter.onItemClick(i);
                changeSubmitBtnEnable();
            }
        });
    }

    public boolean etCommentIsNotBlank() {
        // isNotBlank counts whitespace-only text as empty, unlike the isEmpty check in
        // changeSubmitBtnEnable.
        return StringUtils.isNotBlank(etComment.getText().toString());
    }

    public void onCommitSuccess(EvaluateCompleteEntity evaluateCompleteEntity) {
        Activity activity = getActivity();
        // A detached fragment does nothing here. Otherwise the share page opens, then RESULT_OK is
        // set before finish so the caller receives it.
        if (null != activity) {
            SharePageActivity.startActivity(activity, evaluateCompleteEntity.content);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void showConfirmDialog(String msg) {
        // The dialog is built once and reused, so later calls show it again with the message given
        // on the first call. Right confirms and finishes the activity; left only closes the
        // dialog.
        if (null == mDialog) {
            String leftBtnStr = getString(com.fenratia.zhumu.R.string.cancel);
            String rightBtnStr = "确认";
            mDialog = DialogUtils.get2BtnDialog(getActivity()
                    , msg
                    , leftBtnStr
                    , rightBtnStr
                    , new DialogUtils.OnBtnClickListener() {
                        @Override
                        public void onRightClick() {
                            mDialog.cancel();
                            getActivity().finish();
                        }

                        @Override
                        public void onLeftClick() {
                            mDialog.cancel();
                        }
                    });
        }
        mDialog.show();
    }

    /**
     * Submit is allowed when the comment is within the limit and at least one tag is checked or
     * the comment is non-empty. Calls before any rating change hit a null mTagAdapter.
     */
    private void changeSubmitBtnEnable() {
        // Length is checked first, so a 201-character comment disables submit even when tags are
        // checked.
        if (etComment.getText().length() > COMMENT_MAX_LENGTH) {
            btnSubmit.setEnabled(false);
            return;
        }
        List<String> checkedIdList = mTagAdapter.getCheckedIdList();
        if (checkedIdList.size() > 0) {
            btnSubmit.setEnabled(true);
            return;
        }
        // Reached only with no tags checked. Then any non-empty text, even only spaces, enables
        // submit.
        String content = etComment.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }
}
