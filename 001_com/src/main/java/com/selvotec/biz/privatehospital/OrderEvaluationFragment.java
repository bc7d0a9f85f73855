/*
 * Collects a patient's rating of an order, submits it, and then offers to share. init reads
 * orderId and doctorName from the hosting activity's intent, injects the views and installs
 * listeners that keep the star descriptions, the expense format and the remaining-character
 * counter in step with input. onClick toggles four treatment-method flags, and both
 * submitEvaluation's checks and getTreatment read them. submitEvaluation validates the fields in
 * order, maps the stars to score strings and queues an OrderEvaluationAPI that carries this
 * fragment. callBackEntity stores the share texts and opens a bottom dialog whose share targets go
 * through PopClickListener, and cancelling that dialog posts OrderListEvent and closes the
 * activity.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.api.OrderEvaluationAPI;
import com.selvotec.biz.privatehospital.entity.OrderEvaluationEntity;
import com.selvotec.biz.privatehospital.event.OrderListEvent;
import com.selvotec.biz.privatehospital.utils.ReportSuccessShareListener;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluationFragment extends AbsBaseFragment
{
    @InjectView(R.id.doctor_name)
    TextView tvDoctorName;//医生名

    @InjectView(R.id.effect_rating_star)
    RatingBar rsEffect;//治疗效果星

    @InjectView(R.id.tv_effect_describe)
    TextView tvEffectDescribe;

    @InjectView(R.id.attitude_rating_star)
    RatingBar rsAttitude;//态度

    @InjectView(R.id.tv_attitude_describe)
    TextView tvAttitudeDescribe;//态度描述

    @InjectView(R.id.edit_disease)
    EditText edDisease;//疾病

    @InjectView(R.id.edit_treatment_method)
    EditText edTreatmentMethod;//方式

    @InjectView(R.id.edit_treatment_expenses)
    EditText edTreatmentExpenses;//费用

    @InjectView(R.id.edit_evaluation)
    EditText edEvaluation;//评价

    @InjectView(R.id.tv_evaluation_remainder)
    TextView tvEvaluationRemainder;

    @InjectView(R.id.tv_treatment_method_diagnosis)
    TextView tvMethodDiagnosis;

    @InjectView(R.id.tv_treatment_method_medication)
    TextView tvMethodMedication;

    @InjectView(R.id.tv_treatment_method_operation)
    TextView tvMethodOperation;

    @InjectView(R.id.tv_treatment_method_other)
    TextView tvMethodOther;

    private IFlyTekDialog iFlyTekDialog; //讯飞听写Dialog

    private String doctorName;  // 医生名

    /**
     * Both arrays are indexed by the star count truncated to int, so the rating must stay between
     * 0 and 5 for the six entries; indexes 0 and 1 hold the same text and score. For example, 2.5
     * stars gives index 2, which shows arrEffect[2] and submits "-1".
     */
    private String[] arrEffect = {"不满意", "不满意", "还不知道", "一般", "满意", "很满意"};//显示描述
    private String[] arrEffectNum = {"0", "0", "-1", "1", "3", "5"};//提交的分值

    /**
     * Same index rule as the effect arrays: the truncated attitude rating picks both the shown
     * text and the submitted score.
     */
    private String[] arrAttitude = {"不满意", "不满意", "有待改善", "一般", "满意", "很满意"};
    private String[] arrAttitudeNum = {"0", "0", "-1", "1", "3", "5"};

    /**
     * Selection flags for the four treatment-method buttons. onClick flips them, submitEvaluation
     * requires at least one to be true, and getTreatment joins the labels of the true ones.
     */
    private boolean isCheckedMethodDiagnosis = false;
    private boolean isCheckedMethodMedication = false;
    private boolean isCheckedMethodOperation = false;
    private boolean isCheckedMethodOther = false;

    /**
     * Read only by the evaluation counter; submitEvaluation repeats the same 500 limit as a
     * literal.
     */
    private final int DISEASE_MAX_LIMIT = 500;   //500上限字数

    private String orderId;

    private String shareTitle;//分享标题
    private String shareContent;//分享内容
    private String shareUrl;//分享url

    /**
     * Fallback share texts that callBackEntity uses when the response leaves a share field null.
     */
    public static final String SHARE_TITLE = "用好大夫在线，预约天下名医！";
    public static final String SHARE_CONTENT = "为了解决患者约不上专家的问题，很多名医在好大夫在线开通了挂号服务，大家可以直接预约专家的门诊了！";
    public static final String SHARE_URL = "http://dev.m.clinic-portal.example/touch/reservation/hospital";
    /**
     * Set to true in callBackEntity and never set back to false in this class.
     */
    public boolean isSubmitSuc = false;// 是否已经提交点评成功
    /**
     * Created by showSharePop and dismissed by PopClickListener once a share has started.
     */
    private Dialog dialog;
    /**
     * Built in init from orderId and passed as the callback to every share.
     */
    private UMShareListener mUMShareListener;//友盟分享回调

    @Override
    protected int getContentLayout()
    {

        return R.layout.biz_fragment_private_hos_order_evaluation;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        // Injection must come before the intent reads and before setListener, because both use the
        // injected views.
        ButterKnife.inject(this, contentView);

        // orderId must be read before the share listener is built from it. If the doctorName extra
        // is missing, string concatenation puts "null" into the heading.
        orderId = getActivity().getIntent().getStringExtra("orderId");//获取intent参数orderId
        mUMShareListener = new ReportSuccessShareListener(orderId);
        doctorName = getActivity().getIntent().getStringExtra("doctorName");//获取intent参数doctorName
        tvDoctorName.setText("您对" + doctorName + "医生的治疗效果是否满意:");//动态设置标题

        setListener();
    }

    private void setListener()
    {
        // 为ratingbar设置点击监听
        rsEffect.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            // Runs on every rating change, whether from the user or from code. It hands the
            // arguments to MobileDispatcher and then updates the description by truncated rating,
            // e.g. 4.0 shows arrEffect[4].
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                List<Object> list = new ArrayList<>();
                list.add(ratingBar);
                list.add(Float.valueOf(rating));
                list.add(Boolean.valueOf(fromUser));
                // The strings identify this listener by class path, method name and method
                // descriptor, passed alongside the list of actual arguments.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderEvaluationFragment$1",
                        "onRatingChanged", "onRatingChanged(Landroid/widget/RatingBar;FZ)V");
                tvEffectDescribe.setText(arrEffect[(int) rating]);//点击ratingbar，描述改变
            }
        });

        // 为ratingbar设置点击监听
        rsAttitude.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            // Mirrors the effect listener, using the attitude bar and arrAttitude.
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                List<Object> list = new ArrayList<>();
                list.add(ratingBar);
                list.add(Float.valueOf(rating));
                list.add(Boolean.valueOf(fromUser));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderEvaluationFragment$2",
                        "onRatingChanged", "onRatingChanged(Landroid/widget/RatingBar;FZ)V");
                tvAttitudeDescribe.setText(arrAttitude[(int) rating]);//点击ratingbar，描述改变
            }
        });


        // 治疗费用改变监听
        edTreatmentExpenses.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            // Keeps the expense text to a decimal with at most two fraction digits. Each setText
            // here fires this watcher again with the corrected text. For example, "12.345" has its
            // dot at index 2 and three digits after it, so it is cut to "12.34". A lone "."
            // becomes "0." with the cursor after the dot, and "05" is cut back to "0".
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.toString().contains("."))
                {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2)
                    {
                        // Keeps everything up to the dot plus two digits, and the caret then moves
                        // to the end of the shortened text.
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        edTreatmentExpenses.setText(s);
                        edTreatmentExpenses.setSelection(s.length());
                    }
                }

                // substring(0) is the whole trimmed string, so this matches only when the entire
                // text is a single dot.
                if (s.toString().trim().substring(0).equals("."))
                {
                    s = "0" + s;
                    edTreatmentExpenses.setText(s);
                    edTreatmentExpenses.setSelection(2);
                }

                // s may already hold the shortened value from the first rule, because s was
                // reassigned there.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
                {
                    if (!s.toString().substring(1, 2).equals("."))
                    {
                        edTreatmentExpenses.setText(s.subSequence(0, 1));
                        edTreatmentExpenses.setSelection(1);
                        return;
                    }
                }
            }

            public void afterTextChanged(Editable s)
            {

            }
        });

        edEvaluation.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            // Shows how many characters remain under DISEASE_MAX_LIMIT. The count may go negative
            // instead of blocking input: 510 characters shows -10 in the over-limit color, and
            // submitEvaluation later rejects anything over 500.
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                int leftLength = DISEASE_MAX_LIMIT - s.length();
                tvEvaluationRemainder.setText(leftLength + "");
                if (leftLength < 0)
                {
                    tvEvaluationRemainder.setTextColor(Color.parseColor("#BF0909"));
                } else
                {
                    tvEvaluationRemainder.setTextColor(Color.parseColor("#969696"));
                }
            }

            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    @OnClick({R.id.tv_treatment_method_diagnosis,
            R.id.tv_treatment_method_medication,
            R.id.tv_treatment_method_operation,
            R.id.tv_treatment_method_other, R.id.iv_disease_voice_icon})
    public void onClick(View view)
    {
        // The voice case hides the soft keyboard before opening dictation. Each method case flips
        // its flag and restyles its button in the same step, so the flag and the look always
        // match.
        switch (view.getId())
        {
            case R.id.iv_disease_voice_icon://疾病语音点击
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialog();
                break;
            case R.id.tv_treatment_method_diagnosis://诊疗监护
                if (!isCheckedMethodDiagnosis)
                {
                    isCheckedMethodDiagnosis = true;
                    checkedTrueStatus(tvMethodDiagnosis);
                } else
                {
                    isCheckedMethodDiagnosis = false;
                    checkedFalseStatus(tvMethodDiagnosis);
                }
                break;
            case R.id.tv_treatment_method_medication://药物治疗
                if (!isCheckedMethodMedication)
                {
                    isCheckedMethodMedication = true;
                    checkedTrueStatus(tvMethodMedication);
                } else
                {
                    isCheckedMethodMedication = false;
                    checkedFalseStatus(tvMethodMedication);
                }
                break;
            case R.id.tv_treatment_method_operation://手术治疗
                if (!isCheckedMethodOperation)
                {
                    isCheckedMethodOperation = true;
                    checkedTrueStatus(tvMethodOperation);
                } else
                {
                    isCheckedMethodOperation = false;
                    checkedFalseStatus(tvMethodOperation);
                }
                break;
            // Only the other option reveals the free-text method field. Unchecking it hides the
            // field and empties it, so earlier text is not sent as treatmentMethod.
            case R.id.tv_treatment_method_other://其他治疗
                if (!isCheckedMethodOther)
                {
                    isCheckedMethodOther = true;
                    edTreatmentMethod.setVisibility(View.VISIBLE);
                    checkedTrueStatus(tvMethodOther);
                } else
                {
                    isCheckedMethodOther = false;
                    edTreatmentMethod.setVisibility(View.GONE);
                    edTreatmentMethod.setText("");
                    checkedFalseStatus(tvMethodOther);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据按钮点击的状态，设置背景以及字体颜色
     *
     * @param view 按钮控件
     */
    private void checkedTrueStatus(TextView view)
    {
        view.setTextColor(Color.parseColor("#ffffff"));
        view.setBackgroundResource(R.drawable.ptt_shape_summit_blue);
    }

    /**
     * 根据按钮点击的状态，设置背景以及字体颜色
     *
     * @param view 按钮控件
     */
    private void checkedFalseStatus(TextView view)
    {
        view.setTextColor(Color.parseColor("#000000"));
        view.setBackgroundResource(R.drawable.biz_shape_btn_white_gray);
    }


    /**
     * 语音录入弹窗
     */
    private void showTalkDialog()
    {
        // The dictation dialog is created once, given edEvaluation, and reused on later taps.
        if (iFlyTekDialog == null)
        {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), edEvaluation);
        }
        iFlyTekDialog.beginListen();
    }

    /**
     * 提交点评
     */
    public void submitEvaluation()
    {
        // Checks run in order and stop at the first failure with a toast, so the user sees one
        // message at a time. A rating of 0 means no star was chosen. Lengths count the chars of
        // the current text, so a 14-character evaluation fails the 15-character minimum.
        if (rsEffect.getRating() <= 0)
        {
            ToastUtil.longShow("请选择治疗效果");
            return;
        } else if (rsAttitude.getRating() <= 0)
        {
            ToastUtil.longShow("请选择服务态度");
            return;
        } else if (edDisease.getText().length() <= 0)
        {
            ToastUtil.longShow("请填写所患疾病");
            return;
        } else if (edDisease.getText().length() < 1)
        {
            ToastUtil.longShow("所患疾病内容不少于1字");
            return;
        } else if (edDisease.getText().length() > 50)
        {
            ToastUtil.longShow("所患疾病填写不可超过50字");
            return;
        } else if (!isCheckedMethodDiagnosis && !isCheckedMethodMedication && !isCheckedMethodOperation && !isCheckedMethodOther)
        {
            ToastUtil.longShow("请选择治疗方式");
            return;
        } else if (edTreatmentMethod.getText().length() > 50)
        {
            ToastUtil.longShow("治疗方式输入不可超过50字");
            return;
        } else if (edTreatmentExpenses.getText().length() <= 0)
        {
            ToastUtil.longShow("请填写治疗费用");
            return;
        } else if (edEvaluation.getText().length() <= 0)
        {
            ToastUtil.longShow("请输入您的看病经验");
            return;
        } else if (edEvaluation.getText().length() < 15)
        {
            ToastUtil.longShow("看病经验填写不能少于15字");
            return;
        } else if (edEvaluation.getText().length() > 500)
        {
            ToastUtil.longShow("看病经验填写不可超过500字");
            return;
        }

        // Validation has already ensured both ratings are above 0, so the index is at least 1; for
        // example, 3 stars submits "1".
        String effect = arrEffectNum[(int) rsEffect.getRating()];//获取选中星对应的分值
        String attitude = arrAttitudeNum[(int) rsAttitude.getRating()];
        String disease = edDisease.getText().toString();
        String treatmentMethod = edTreatmentMethod.getText().toString();
        String treatmentExpenses = edTreatmentExpenses.getText().toString();
        String treatprocess = edEvaluation.getText().toString();

        // The loading dialog is shown before the request is queued, and this method does not hide
        // it.
        LoadingDialog.getLoadingDialogInstance().show(getActivity().getSupportFragmentManager(), getString(R.string.wait_later));//显示loading
        // The API object receives this fragment together with the form values and the joined
        // method labels, and is then handed to the shared API helper through putNewAPI.
        OrderEvaluationAPI api = new OrderEvaluationAPI(this, orderId, effect, attitude, disease, getTreatment(), treatmentMethod, treatmentExpenses, treatprocess);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * Appends the labels of the selected buttons in a fixed order (diagnosis, medication,
     * operation, other), each followed by a comma, then drops the last comma. With medication and
     * other selected, the result is the two labels joined by one comma. With nothing selected the
     * string is empty and substring(0, -1) throws, so callers must make sure a flag is set, as
     * submitEvaluation does.
     */
    private String getTreatment()
    {
        String treatmentContent = "";
        if (isCheckedMethodDiagnosis)
        {
            treatmentContent = treatmentContent + tvMethodDiagnosis.getText().toString() + ",";
        }
        if (isCheckedMethodMedication)
        {
            treatmentContent = treatmentContent + tvMethodMedication.getText().toString() + ",";
        }
        if (isCheckedMethodOperation)
        {
            treatmentContent = treatmentContent + tvMethodOperation.getText().toString() + ",";
        }
        if (isCheckedMethodOther)
        {
            treatmentContent = treatmentContent + tvMethodOther.getText().toString() + ",";
        }
        return treatmentContent.substring(0, treatmentContent.length() - 1);
    }

    /**
     * Marks the submission as successful, takes each share text from the response or from its
     * constant when it is null, then opens the share dialog. The entity's content and shareInfo
     * are dereferenced without checks, so both must be non-null.
     */
    public void callBackEntity(OrderEvaluationEntity orderEvaluationEntity)
    {
        isSubmitSuc = true;
        shareTitle = orderEvaluationEntity.content.shareInfo.title==null ? SHARE_TITLE : orderEvaluationEntity.content.shareInfo.title;
        shareContent = orderEvaluationEntity.content.shareInfo.desc==null ? SHARE_CONTENT : orderEvaluationEntity.content.shareInfo.desc;
        shareUrl = orderEvaluationEntity.content.shareInfo.url == null ? SHARE_URL : orderEvaluationEntity.content.shareInfo.url;
        showSharePop();
    }

    /**
     * Kept from onAttach as a fallback for getActivity(), which returns null once the fragment is
     * detached. Both the cancel handler and the share builder use it.
     */
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    private void showSharePop()
    {
        // Each of the four share targets gets its own PopClickListener instance, and the listener
        // picks the medium from the clicked view's id.
        View popup = View.inflate(getActivity(), R.layout.biz_vip_share_four_dialog, null);
        LinearLayout mLlShareToWechat = (LinearLayout) popup.findViewById(R.id.ll_share_to_wechat);
        LinearLayout mLlShareToFriendsCircle = (LinearLayout) popup.findViewById(R.id.ll_share_to_friends_circle);
        LinearLayout mLlShareToQQFriends = (LinearLayout) popup.findViewById(R.id.ll_share_to_qq_friends);
        LinearLayout mLlShareToQzone = (LinearLayout) popup.findViewById(R.id.ll_share_to_qzone);
        TextView mShareTitle = (TextView) popup.findViewById(R.id.share_title);
        mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
        mLlShareToQQFriends.setOnClickListener(new PopClickListener());
        mLlShareToQzone.setOnClickListener(new PopClickListener());
        mLlShareToWechat.setOnClickListener(new PopClickListener());
        mShareTitle.setText("把挂号服务分享给更多需要的人");
        // The dialog is pinned to the bottom of the window with zero x and y offsets.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(popup);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Only a cancel, such as back or a tap outside, runs this; the dismiss() calls in
        // PopClickListener do not, so the activity stays open after a share starts. On cancel it
        // posts OrderListEvent on the default EventBus and then finishes whichever activity
        // reference is still available.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                EventBus.getDefault().post(new OrderListEvent());
                if (getActivity() != null)
                {
                    getActivity().finish();
                } else if (mActivity != null)
                {
                    mActivity.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * 底部 分享弹窗点击监听
     */
    private class PopClickListener implements View.OnClickListener
    {
        /**
         * Passes the click to MobileDispatcher first. For each of the four share targets it then
         * checks connectivity; without a network it shows a toast and returns, leaving the dialog
         * open. Otherwise it shares the stored title, text and url to the chosen medium with
         * mUMShareListener as the callback, then dismisses the dialog. Clicks on any other id do
         * nothing beyond the dispatcher call.
         */
        @Override
        public void onClick(View v)
        {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/biz/privatehospital/OrderEvaluationFragment$PopClickListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId())
            {
                case R.id.ll_share_to_wechat://微信
                    if (!NetWorkUtils.isNetworkConnected())
                    {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    // mActivity, rather than getActivity(), is the context for the share builder.
                    new WebShareBuilder(mActivity)
                            .setShareMedias(SHARE_MEDIA.WEIXIN)
                            .setCallback(mUMShareListener)
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setText(shareContent).doShare();
                    dialog.dismiss();
                    break;
                case R.id.ll_share_to_friends_circle://朋友圈
                    if (!NetWorkUtils.isNetworkConnected())
                    {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    new WebShareBuilder(mActivity).setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(mUMShareListener)
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setText(shareContent).doShare();
                    dialog.dismiss();
                    break;
                case R.id.ll_share_to_qq_friends://QQ好友
                    if (!NetWorkUtils.isNetworkConnected())
                    {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    new WebShareBuilder(mActivity).setShareMedias(SHARE_MEDIA.QQ)
                            .setCallback(mUMShareListener)
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setText(shareContent).doShare();
                    dialog.dismiss();
                    break;
                case R.id.ll_share_to_qzone://QQ空间
                    if (!NetWorkUtils.isNetworkConnected())
                    {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    new WebShareBuilder(mActivity).setShareMedias(SHARE_MEDIA.QZONE)
                            .setCallback(mUMShareListener)
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setText(shareContent).doShare();
                    dialog.dismiss();
                    break;
            }
        }
    }

}
