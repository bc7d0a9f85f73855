/*
 * Lets the user rate and review a doctor for one order. init reads the order id from the intent
 * and loads the doctor's details through CommentInfoApi. Pressing commit validates the review text
 * and sends it with the star rating through CommentSubmitApi, then opens ShareActivity with the
 * returned share data and closes. Each request shows the shared loading dialog, and both its
 * success and error callbacks dismiss it. The screen is started for result with request code 500,
 * and a result code of 500 from an activity it launched is passed back up.
 */
package com.selvotec.reservation.vip.order;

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

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.reservation.vip.order.api.CommentInfoApi;
import com.selvotec.reservation.vip.order.api.CommentSubmitApi;
import com.selvotec.reservation.vip.order.entity.CommentInfoEntity;
import com.selvotec.biz.vip.order.entity.CommentSubmitEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.selvotec.common.utils.KeyboardUtils;

public class CommentActivity extends AbsBaseActivity {

    public static final String ORDER_ID = "orderId";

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

    private String mOrderId;

    /**
     * Started for result with request code 500; onActivityResult below forwards result code 500 to
     * the caller.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        activity.startActivityForResult(intent, 500);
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

        mOrderId = getIntent().getStringExtra(ORDER_ID);

        mTvTitle.setText(getString(R.string.vip_order_evelution_str));
        mBtnTitleRight.setVisibility(View.INVISIBLE);

        getCommentInfoAPI();

    }

    /**
     * The network check comes before the loading dialog is shown, so with no connection only a
     * toast appears and there is nothing to dismiss. mOrderId must already be read in init,
     * because the request's getOrderId returns that field.
     */
    private void getCommentInfoAPI() {

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), getString(R.string.biz_loading_str));

        HelperFactory.getInstance().getAPIHelper().putAPI(new CommentInfoApi(
                new CommentInfoApi.Request() {
                    @Override
                    public String getOrderId() {
                        return mOrderId;
                    }
                },
                new CommentInfoApi.Response() {
                    @Override
                    public void onSuccess(CommentInfoEntity commentInfoEntity) {

                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        // A response without content leaves every view at its layout default, and
                        // only the dialog is dismissed.
                        if (commentInfoEntity.content != null) {
                            mComment_haodou.setText(StrUtils.isBlank(commentInfoEntity.content.tipInfo));
                            mRatingDocName.setText(StrUtils.isBlank(commentInfoEntity.content.doctorName));
                            mRatingDoctorHospital.setText(StrUtils.isBlank(commentInfoEntity.content.hospital));
                            mRatingDoctorFaculty.setText(StrUtils.isBlank(commentInfoEntity.content.department));
                            // A blank icon shows the default head drawable directly; otherwise the
                            // image helper loads the icon URL, receiving the same drawable as its
                            // third argument.
                            if (StringUtils.isBlank(commentInfoEntity.content.icon)) {
                                mDoctorHead.setImageResource(R.drawable.ptt_doctor_head_default_no_sperate);
                            } else {
                                HelperFactory.getInstance().getImaghelper().load(commentInfoEntity.content.icon, mDoctorHead, R.drawable.ptt_doctor_head_default_no_sperate);
                            }
                        }

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        ToastUtil.shortShow(msg);
                    }
                }));

    }

    /**
     * The loading dialog is shown by onClick before this is called, and both callbacks here
     * dismiss it. The values are final parameters so the anonymous Request can return them when
     * the API asks.
     */
    private void commentSubmitAPI(final String commentScore, final String content) {

        HelperFactory.getInstance().getAPIHelper().putAPI(new CommentSubmitApi(
                new CommentSubmitApi.Request() {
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
                },
                new CommentSubmitApi.Response() {
                    @Override
                    public void onSuccess(CommentSubmitEntity commentSubmitEntity) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        // All share fields come from the submit response; the share screen is
                        // started from this activity before it finishes.
                        ShareActivity.startActivity(CommentActivity.this, commentSubmitEntity.content.orderId, commentSubmitEntity.content.tipInfo, commentSubmitEntity.content.shareTipInfo, commentSubmitEntity.content.shareInfo.title, commentSubmitEntity.content.shareInfo.desc, commentSubmitEntity.content.shareInfo.url, commentSubmitEntity.content.shareInfo.icon);
                        CommentActivity.this.finish();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        ToastUtil.shortShow(msg);
                    }
                }));
    }

    @OnClick(R.id.commit)
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {

            case R.id.commit:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }

                // Length is counted in Java chars and the checks run in order: an empty box gets
                // the fill-in message, a 3-character review gets the at-least-6 message, and 201
                // characters get the at-most-200 message. Lengths from 6 to 200 pass.
                String contentEvection = mRatingEvaluation.getText().toString();
                if (contentEvection.length() < 1) {
                    ToastUtil.shortShow("请填写评价内容");
                    return;
                }

                if (contentEvection.length() < 6) {
                    ToastUtil.shortShow("评价至少6个字哦～");
                    return;
                }

                if (contentEvection.length() > 200) {
                    ToastUtil.shortShow("评价最多填写200字");
                    return;
                }

                // Shown only after every check passes, so an early return never leaves the dialog
                // open.
                LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), getString(R.string.biz_loading_str));

                // The star rating is truncated to an int before becoming a string, so 3.5 stars is
                // sent as "3" and 0 stars as "0".
                commentSubmitAPI("" + (int) mRatingStar.getRating(), contentEvection);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    /**
     * Checks the result code, not the request code, so any launched activity returning 500 makes
     * this screen return 500 to its own caller and close.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (500 == resultCode) {
            setResult(500);
            finish();
        }
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v) {
        CommentActivity.this.finish();
    }

    /**
     * Only ACTION_DOWN is inspected, so the keyboard hides at the start of a tap outside the
     * focused input. The event is always passed on to the superclass afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev) && KeyboardUtils.isActive(this)) {
                KeyboardUtils.hide(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Example: an EditText at window position (20, 300) sized 400 by 100 spans x 20 to
     * 420 and y 300 to 400, so a touch at (50, 350) returns false and one at (50, 450) returns
     * true. The comparisons are strict, so a touch exactly on an edge counts as outside. A null or
     * non-EditText focus returns false.
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int leftTop[] = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
