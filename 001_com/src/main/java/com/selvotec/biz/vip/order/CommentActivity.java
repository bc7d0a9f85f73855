/*
 * Lets the user rate one order and write a review about it. init reads the order id from the
 * intent and fetches comment info to fill the header views; the commit button then validates the
 * text and submits the score and text. Both requests are queued on the shared API helper with
 * anonymous Request and Response objects that read mOrderId and dismiss the shared loading dialog.
 * A successful submit opens ShareActivity with the returned share data and closes this screen.
 * Touches outside the focused text field hide the soft keyboard.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.vip.order.api.CommentInfoApi;
import com.selvotec.biz.vip.order.api.CommentSubmitApi;
import com.selvotec.reservation.vip.order.entity.CommentInfoEntity;
import com.selvotec.biz.vip.order.entity.CommentSubmitEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;

import org.apache.commons.lang.StringUtils;

public class CommentActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title)
    public TextView mTvTitle;
    @InjectView(R.id.btn_title_right)
    public TextView mBtnTitleRight;
    @InjectView(R.id.comment_haodou)
    public TextView mComment_haodou;
    @InjectView(R.id.iv_doctor_head)
    public ImageView mDoctorHead;
    @InjectView(R.id.rating_doc_name)
    public TextView mRatingDocName;
    @InjectView(R.id.rating_doctor_hospital)
    public TextView mRatingDoctorHospital;
    @InjectView(R.id.rating_doctor_faculty)
    public TextView mRatingDoctorFaculty;
    @InjectView(R.id.rating_star)
    public RatingBar mRatingStar;
    @InjectView(R.id.edit_evaluation)
    public EditText mRatingEvaluation;
    /**
     * Serves as the request code in startActivity and as the result code checked and passed on in
     * onActivityResult.
     */
    private static final int RESULT_CODE_INTENTION = 500;
    public static final String ORDER_ID = "orderId";
    /**
     * Set in init and read later by both request objects, so it must be assigned before either API
     * call is queued.
     */
    private String mOrderId;

    /**
     * Launched for result with RESULT_CODE_INTENTION as the request code, so the caller can match
     * this screen in its onActivityResult.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        activity.startActivityForResult(intent, RESULT_CODE_INTENTION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_vip_comment;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // A missing extra leaves mOrderId null, and both getOrderId overrides then return null.
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mTvTitle.setText(getString(R.string.vip_order_evelution_str));
        mBtnTitleRight.setVisibility(View.INVISIBLE);
        // Called after injection because the success callback writes into the injected views.
        getCommentInfoAPI();
    }

    private void getCommentInfoAPI() {
        // When offline, only a toast is shown, the header keeps its layout defaults, and nothing
        // retries later.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The dialog is a shared instance, so both the success and the error callback must
            // dismiss it.
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(),
                    getString(R.string.biz_loading_str));
            CommentInfoApi.Request request = new CommentInfoApi.Request() {
                @Override
                public String getOrderId() {
                    return mOrderId;
                }
            };
            CommentInfoApi.Response response = new CommentInfoApi.Response() {
                @Override
                public void onSuccess(CommentInfoEntity commentSubmitEntity) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    // A response with null content leaves every view unchanged. Each text value
                    // passes through StrUtils.isBlank before setText.
                    if (commentSubmitEntity.content != null) {
                        mComment_haodou.setText(StrUtils.isBlank(commentSubmitEntity.content.tipInfo));
                        mRatingDocName.setText(StrUtils.isBlank(commentSubmitEntity.content.doctorName));
                        mRatingDoctorHospital.setText(StrUtils.isBlank(commentSubmitEntity.content.hospital));
                        mRatingDoctorFaculty.setText(StrUtils.isBlank(commentSubmitEntity.content.department));
                        // A blank icon shows the default image directly. Otherwise the image
                        // helper loads the URL and is given the same default drawable.
                        if (StringUtils.isBlank(commentSubmitEntity.content.icon)) {
                            mDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
                        } else {
                            HelperFactory.getInstance().getImaghelper().load(commentSubmitEntity.content.icon,
                                    mDoctorHead, R.drawable.icon_default_doctor_head);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    ToastUtil.longShow(msg);

                }
            };
            HelperFactory.getInstance().getAPIHelper().putAPI(new CommentInfoApi(request, response));
        }
    }

    /**
     * onClick shows the loading dialog before calling this, so both callbacks here are responsible
     * for dismissing it.
     */
    private void commentSubmitAPI(final String commentScore, final String content) {
        // commentScore and content are final so the anonymous request can return them when the
        // helper calls it later.
        CommentSubmitApi.Request req = new CommentSubmitApi.Request() {
            @Override
            public String getOrderId() {
                return mOrderId;
            }

            @Override
            public String getCommentScore() {
                return commentScore;
            }

            @Override
            public String getContent() {
                return content;
            }
        };
        CommentSubmitApi.Response response = new CommentSubmitApi.Response() {
            @Override
            public void onSuccess(CommentSubmitEntity commentSubmitEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // Passes the order id, both tip texts and the four shareInfo fields in this order,
                // so content and shareInfo must be non-null. finish() after the launch keeps back
                // navigation from the share screen from returning here.
                ShareActivity.startActivity(CommentActivity.this, commentSubmitEntity.content.orderId,
                        commentSubmitEntity.content.tipInfo, commentSubmitEntity.content.shareTipInfo,
                        commentSubmitEntity.content.shareInfo.title, commentSubmitEntity.content.shareInfo.desc,
                        commentSubmitEntity.content.shareInfo.url, commentSubmitEntity.content.shareInfo.icon);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ToastUtil.longShow(msg);
            }
        };
        HelperFactory.getInstance().getAPIHelper().putAPI(new CommentSubmitApi(req, response));
    }

    @OnClick({R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // The network check runs before validation, so offline users see only the
                // connection toast.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    // Empty text, 1 to 5 characters and more than 200 characters each show their
                    // own toast and send nothing; 6 to 200 inclusive is submitted. For example, 5
                    // characters gives the second toast, 200 is sent and 201 gives the third.
                    // Length counts UTF-16 units, including spaces.
                    String contentEvection = mRatingEvaluation.getText().toString();
                    if (contentEvection.length() < 1) {
                        ToastUtil.longShow("请填写评价内容");
                    } else if (contentEvection.length() < 6) {
                        ToastUtil.longShow("评价至少6个字哦～");
                    } else if (contentEvection.length() > 200) {
                        ToastUtil.longShow("评价最多填写200字");
                    } else {
                        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(),
                                getString(R.string.biz_loading_str));
                        // The rating is truncated, not rounded: 3.5 stars is sent as "3", and zero
                        // stars is sent as "0" because no minimum is checked.
                        commentSubmitAPI("" + (int) mRatingStar.getRating(), contentEvection);
                    }
                }
                break;
        }
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares the result code, not the request code, with 500. When a launched screen
        // returns 500, this screen sets 500 as its own result and closes, passing it up to its
        // caller.
        if (RESULT_CODE_INTENTION == resultCode) {
            setResult(RESULT_CODE_INTENTION);
            finish();
        }
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        // Closes without setting a result, so the caller receives the default canceled result.
        finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same rule as BuyHaoDouActivity: only ACTION_DOWN is examined, and the event always
        // continues to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                if (KeyboardUtils.isActive(this)) {
                    KeyboardUtils.hide(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Returns true only for a focused EditText with the touch strictly outside its window
        // rectangle; a touch exactly on an edge counts as outside.
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1];
            //不点击edittext
            result = !(event.getX() > left && event.getY() > top && event.getX() < left + v.getWidth() && event.getY() < top + v.getHeight());
        }
        return result;
    }
}
