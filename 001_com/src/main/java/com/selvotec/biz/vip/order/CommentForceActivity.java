/*
 * Shows a rating screen for an order and submits the user's score and text. startActivity puts a
 * CommentInfoEntity in the intent and starts this screen for a result. init reads the entity back
 * and fills in the doctor, tip and avatar. On commit, onClick checks the network and the text
 * length, shows a loading dialog and calls commentSubmitAPI; its callbacks dismiss the dialog and
 * then either open ShareActivity and finish, or show the error. Touches outside a focused EditText
 * hide the keyboard.
 */
package com.selvotec.biz.vip.order;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.vip.order.api.CommentSubmitApi;
import com.selvotec.reservation.vip.order.entity.CommentInfoEntity;
import com.selvotec.biz.vip.order.entity.CommentSubmitEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 强制评价
 */
public class CommentForceActivity extends AbsBaseActivity {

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
     * Holds the entity taken from the intent; its orderId goes into the submit request and its
     * content fields fill the header.
     */
    private CommentInfoEntity commentSubmitEntity;

    public static final String COMMENT_INFO = "commentInfo";

    /**
     * Launches with request code 500, so the caller receives the outcome in onActivityResult under
     * that code.
     */
    public static void startActivity(Activity activity, CommentInfoEntity commentInfoEntity) {
        Intent intent = new Intent(activity, CommentForceActivity.class);
        intent.putExtra(COMMENT_INFO, commentInfoEntity);
        activity.startActivityForResult(intent, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // VERSION.SDK is the API level as a string, so Integer.valueOf parses it; the enter
        // animation is set before super.onCreate runs.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
            overridePendingTransition(R.anim.pre_booking_select_area_anim_from_in, R.anim.pre_booking_select_area_fixation);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActionBar getActionBar() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_vip_comment_force;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Requires the COMMENT_INFO extra that startActivity sets; the header is filled right
        // after, so the entity and its content must be non-null.
        commentSubmitEntity = (CommentInfoEntity) getIntent().getExtras().get(COMMENT_INFO);
        initCommentInfo();
    }

    private void initCommentInfo() {
        mComment_haodou.setText(StrUtils.isBlank(commentSubmitEntity.content.tipInfo));
        mRatingDocName.setText(StrUtils.isBlank(commentSubmitEntity.content.doctorName));
        mRatingDoctorHospital.setText(StrUtils.isBlank(commentSubmitEntity.content.hospital));
        mRatingDoctorFaculty.setText(StrUtils.isBlank(commentSubmitEntity.content.department));
        // A blank icon URL shows the default head drawable directly; otherwise the image helper
        // loads the URL and is also given that drawable.
        if (StringUtils.isBlank(commentSubmitEntity.content.icon)) {
            mDoctorHead.setImageResource(R.drawable.ptt_doctor_head_default_no_sperate);
        } else {
            HelperFactory.getInstance().getImaghelper().
                    load(commentSubmitEntity.content.icon, mDoctorHead, R.drawable.ptt_doctor_head_default_no_sperate);
        }

    }

    /**
     * 评论提交
     */
    private void commentSubmitAPI(final String commentScore, final String content) {
        // The request reads orderId from the field when the API asks for it, while score and text
        // are the values captured at submit time.
        HelperFactory.getInstance().getAPIHelper().putAPI(new CommentSubmitApi(new CommentSubmitApi.Request() {
            @Override
            public String getOrderId() {
                return commentSubmitEntity.orderId;
            }

            @Override
            public String getCommentScore() {
                return commentScore;
            }

            @Override
            public String getContent() {
                return content;
            }
        }, new CommentSubmitApi.Response() {
            @Override
            public void onSuccess(CommentSubmitEntity commentSubmitEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                CommentSubmitEntity.Content content = commentSubmitEntity.content;
                ShareActivity.startActivity(CommentForceActivity.this, content.orderId, content.tipInfo,
                        content.shareTipInfo, content.shareInfo.title, content.shareInfo.desc, content.shareInfo.url,  content.shareInfo.icon);
                CommentForceActivity.this.finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Both outcomes dismiss the loading dialog; on error the server message is shown
                // and the screen stays open for another try.
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ToastUtil.longShow(msg);
            }
        }));
    }

    @OnClick({R.id.top_cancel, R.id.commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_cancel:
                onBackPressed();
                break;
            case R.id.commit:
                // Without a network the click ends here, before any loading dialog is shown.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    break;
                }
                // 点击提交后，检查
                String contentEvection = mRatingEvaluation.getText().toString();
                // The checks run in order, so empty text gets its own message: "" fails the first,
                // a 4-char text the second, and a 201-char text the third; length counts UTF-16
                // chars.
                if (contentEvection.length() < 1) {
                    ToastUtil.longShow("请填写评价内容");
                    break;
                }
                if (contentEvection.length() < 6) {
                    ToastUtil.longShow("评价至少6个字哦～");
                    break;
                }
                if (contentEvection.length() > 200) {
                    ToastUtil.longShow("评价最多填写200字");
                    break;
                }
                LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), getString(R.string.biz_loading_str));
                // The float rating is cast to int before it becomes a string, so 3.5 stars is sent
                // as "3".
                commentSubmitAPI((int) mRatingStar.getRating() + "", contentEvection);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is applied after super.onBackPressed, which also runs when top_cancel
        // is tapped.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
            overridePendingTransition(R.anim.pre_booking_select_area_fixation, R.anim.pre_booking_select_area_to_out);
        }
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it; the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideSoftInput(view, ev)) {
                if (KeyboardUtils.isActive(this)) {
                    KeyboardUtils.hide(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Compares the touch with the view's window bounds using strict inequalities. An EditText at
     * left 40, top 300, 600 wide and 200 tall keeps the keyboard for a touch at (100, 350), but
     * hides it for (100, 600) and for (40, 350) on the edge. Null or non-EditText focus returns
     * false.
     */
    @Override
    public boolean isShouldHideSoftInput(View view, MotionEvent event) {
        boolean ret = false;

        if (view != null && (view instanceof EditText)) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int left = location[0], top = location[1];

            if (event.getX() > left && event.getY() > top
                    && event.getX() < left + view.getWidth()
                    && event.getY() < top + view.getHeight()) {
                ret = false;
            } else {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    protected void onDestroy() {
        // The static flag on HomeActivity is cleared on every destroy, including when the screen
        // finishes after a successful submit.
        HomeActivity.isCommentForceActivityOpen = false;
        super.onDestroy();
    }
}
