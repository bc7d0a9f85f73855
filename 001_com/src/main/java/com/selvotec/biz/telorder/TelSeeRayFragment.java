/*
 * Collects the history part of a tele-consultation order: a first-detection date, four yes/no
 * questions (two with a follow-up text field) and two free-text descriptions with minimum lengths.
 * checkCommit validates them and sends them, together with the image entries held in the
 * TelConsultationDto singleton, as a TelSeeRayCommitEntity through TelSeeRayComtDataApi. Each
 * yes/no answer lives in an int (-1 unanswered, 0 no, 1 yes) paired with a boolean. Touch
 * listeners, keyboard callbacks and voice input share isShowInput, isClickDesc and isClickProble
 * to decide where the scroll view moves and whether the host activity's mVideoLayout shows.
 * Several handlers cast getActivity() to TelSeeRayCommitActivity, and successGoto and commitFailed
 * close the wait dialog after a submit.
 */
package com.selvotec.biz.telorder;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONArrayInjector;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.api.TelSeeRayComtDataApi;
import com.selvotec.biz.telorder.entity.SeeRayAddEntity;
import com.selvotec.biz.telorder.entity.SeeRayOrderEntity;
import com.selvotec.biz.telorder.entity.TelSeeRayCommitEntity;
import com.selvotec.biz.telorder.uitls.CloseTelSeeRayFillInDataEvent;
import com.selvotec.biz.telorder.uitls.ScrollUtils;
import com.selvotec.biz.telorder.widget.ObservableScrollView;
import com.selvotec.biz.telorder.widget.ObservableScrollViewCallbacks;
import com.selvotec.biz.telorder.widget.ScrollState;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.utils.EditTextUtils;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交资料的fragment
 */
public class TelSeeRayFragment extends AbsBaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        ObservableScrollViewCallbacks, KeyboardUtils.OnKeyBoardStateChangeListener, TalkDialogCallBack {
    /**
     * Minimum trimmed length of the disease description, checked in checkDiseaseCheck and shown in
     * the remaining-length label. The upper bound of 1000 is hard-coded in the check.
     */
    public static final int DISEASE_NAME_LIMIT = 20;
    /**
     * Minimum trimmed length of the problem text, used the same way by checkDiseaseProblemCheck
     * and its label.
     */
    public static final int DISEASE_NAME_LIMIT_2 = 5;
    @InjectView(R.id.biz_obscrollview)
    ObservableScrollView mObservableScrollView;

    @InjectView(R.id.tv_disease_desc_left_length)
    TextView tvDiseaseDescLeftLength;
    @InjectView(R.id.et_disease_desc)
    EditText mDiseaseDesc;
    @InjectView(R.id.tv_disease_problem_left_length)
    TextView tvProblemDiseaseDescLeftLength;
    @InjectView(R.id.et_problem)
    EditText mProblemDesc;
    @InjectView(R.id.look_example)
    TextView mLookExample;
    @InjectView(R.id.time)
    LinearLayout mSelectFindTime;
    @InjectView(R.id.no)
    TextView mNoOperation;
    @InjectView(R.id.select_time)
    TextView mSelectTime;
    @InjectView(R.id.yes)
    TextView mYesOperation;
    @InjectView(R.id.input_operation_time)
    EditText mOperationTime;
    @InjectView(R.id.is_cancer_no)
    TextView mNoCanner;
    @InjectView(R.id.is_cancer_yes)
    TextView mYesCanner;
    @InjectView(R.id.select_cancer_date)
    EditText mInputCancerDate;
    @InjectView(R.id.is_chemotherapy_no)
    TextView mNoChemotherapy;
    @InjectView(R.id.is_chemotherapy_yes)
    TextView mYesChemotherapy;
    @InjectView(R.id.is_useantibiotic_no)
    TextView mNoUseAntibiotic;
    @InjectView(R.id.is_useantibiotic_yes)
    TextView mYesUseAntibiotic;
    @InjectView(R.id.iv_disease_voice_icon)
    ImageView mImgeViewDesc;
    @InjectView(R.id.iv_problem_voice_icon)
    ImageView mImgeViewProblem;
    @InjectView(R.id.scrollview_line)
    TextView mLine;
    /**
     * Created lazily by showDatePicker. onDateSet ignores a result while it is still null.
     */
    private Calendar mCalendar;
    /**
     * Answer to the operation question: -1 until either button is tapped, then 0 or 1.
     * isOperration is true only after "yes" and gates the operation-time checks in checkCommit.
     * The canner, chemotherapy and useAntibiotic pairs below follow the same scheme.
     */
    private int operration = -1;
    private boolean isOperration = false;
    private int canner = -1;
    private boolean isCanner = false;
    private int chemotherapy = -1;
    private boolean isChemotherapy = false;
    private int useAntibiotic = -1;
    private boolean isUseAntibiotic = false;
    public static final String M_IS_SEERAY = "1";
    /**
     * Set when the picker opens and cleared after the first future-date toast, so at most one such
     * toast appears per opening of the picker.
     */
    private boolean canPopBirthdayToast = false;
    /**
     * Last keyboard state reported to onKeyBoardStateChange. Touch listeners read it to choose
     * between showing the video layout and scrolling.
     */
    private boolean isShowInput = false;
    /**
     * Flags for which description field the user last touched or gave voice input to. Both are
     * cleared when the keyboard hides.
     */
    private boolean isClickDesc = false;
    private boolean isClickProble = false;
    private boolean isClickCancer = false;
    private boolean isClickOperation = false;
    /**
     * Latest offset reported by onScrollChanged. scrollToview and scrollToBackview move relative
     * to it.
     */
    public int scrollY = 0;
    /**
     * Window y coordinate of mLine, read into location after layout. scrollviewHeight holds the
     * scroll view's measured height, captured the same way.
     */
    private int scrollTo = 0;
    private int[] location = new int[2];
    private int scrollviewHeight = 0;
    private Dialog mWaitDialg;
    private IFlyTekDialog iFlyTekDialog;
    private String diseaseDesc;
    private String diseaseDescProblem;
    /**
     * Integer tags put on the two EditTexts before voice input, so setEditText can tell which
     * field the dialog filled.
     */
    private static final int DESC_TAG = 0x110;
    private static final int PROBLEAM_TAG = 0x111;
    /**
     * Assigned in checkCommit. successGoto clears it, so it relies on checkCommit having run
     * first.
     */
    TelConsultationDto dao;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_expert_slice_commit_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        // Must come first: every step after this reads the injected view fields.
        ButterKnife.inject(this, contentView);

        // greenrobot EventBus rejects a subscriber that has no public onEvent method. The empty
        // onEvent(Object) below exists so that this registration succeeds.
        EventBus.getDefault().register(this);

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Makes this fragment receive the scroll view's callbacks, which keep scrollY current and
        // relay events to the activity.
        mObservableScrollView.setScrollViewCallbacks(this);
        initDescView();
        initProblemView();
        initView();
        initScrollValue();
    }

    private void initScrollValue() {
        // Positions and measured sizes exist only after a layout pass, so both values are read
        // from global-layout callbacks rather than here.
        ScrollUtils.addOnGlobalLayoutListener(mLine, new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // getLocationInWindow fills location with x and y; index 1 is the vertical
                // position.
                mLine.getLocationInWindow(location);
                scrollTo = location[1];
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });

        ScrollUtils.addOnGlobalLayoutListener(mObservableScrollView, new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                scrollviewHeight = mObservableScrollView.getMeasuredHeight();
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });

    }

    public void initView() {

        // Touching either follow-up field hides the activity's video layout. Returning false
        // leaves the touch to the EditText, so focus and cursor handling still happen.
        mOperationTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayFragment$3", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                ((TelSeeRayCommitActivity) getActivity()).mVideoLayout.setVisibility(View.GONE);
                return false;
            }
        });
        mInputCancerDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayFragment$4", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                ((TelSeeRayCommitActivity) getActivity()).mVideoLayout.setVisibility(View.GONE);
                return false;
            }
        });
    }


    public void onEvent(Object event) {
    }

    public void initDescView() {
        // The keyboard listener is registered here, so onKeyBoardStateChange only fires once
        // initDescView has run.
        KeyboardUtils.addOnKeyBoardStateChangeListener(getActivity(), this);
        EditTextUtils.setSeeRayDescEditChangeListener(mDiseaseDesc, tvDiseaseDescLeftLength, DISEASE_NAME_LIMIT);
        // The label starts at the full minimum. The highlight call then colours characters from 4
        // to length-2, which skips the four-character prefix and the two-character suffix. For 20
        // the label has 8 characters, and the range 4 to 6 covers the two digits.
        tvDiseaseDescLeftLength.setText("最少还要" + DISEASE_NAME_LIMIT + "个字");
        // highlight the number inside the hint text
        TextUtil.setHeighLightTextView(tvDiseaseDescLeftLength, 4, tvDiseaseDescLeftLength.getText().length() - 2, HelperFactory.getInstance().getContext()
                .getResources().getColor(R.color.red_ff0000));

        mDiseaseDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayFragment$5", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Marks this field as active before the keyboard callback arrives, so
                // onKeyBoardStateChange scrolls for the description.
                isClickDesc = true;
                final View view = v;
                // Acts on the first touch only: with the keyboard already up it shows the video
                // layout, otherwise it scrolls back by the small offset.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (isShowInput) {
                        ((TelSeeRayCommitActivity) getActivity()).mVideoLayout.setVisibility(View.VISIBLE);
                    } else {
                        scrollToBackview();
                    }
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDiseaseDesc.getLayoutParams();
                mDiseaseDesc.getLineHeight();
                // Visible line count is the fixed layout height divided by the line height; for
                // example, 300 px over 50 px gives 6. Once the text has that many lines, the
                // parent is told not to intercept, so drags scroll the text rather than the page.
                // With a non-positive layout height, integer division gives 0 or less and the
                // parent is always told not to intercept.
                int showLineMax = lp.height / mDiseaseDesc.getLineHeight();
                int lint = mDiseaseDesc.getLineCount();
                // let the edit text scroll its own content once it is full
                if (lint >= showLineMax) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }

    @Override
    public void setEditText(EditText editText) {
        // The tag must be an Integer set before the dialog opened, as onClick and showTalkDialog()
        // do. Other tags leave both flags unchanged.
        int tag = (Integer) editText.getTag();
        if (tag == DESC_TAG) {
            isClickDesc = true;
        } else if (tag == PROBLEAM_TAG) {
            isClickProble = true;
        }
    }


    /**
     * Posted so the scroll runs after pending layout changes from the keyboard. It moves 200 below
     * the current offset to bring the description into view.
     */
    public void scrollToview() {
        mObservableScrollView.post(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                mObservableScrollView.scrollVerticallyTo(scrollY + 200);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    /**
     * Posted for the same reason; moves 50 above the current offset.
     */
    public void scrollToBackview() {
        mObservableScrollView.post(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                mObservableScrollView.scrollVerticallyTo(scrollY - 50);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    /**
     * 软键盘弹出或者布局显示
     *
     * @param isVisible
     */
    @Override
    public void onKeyBoardStateChange(boolean isVisible) {
        // Stored before anything else so touch listeners that run next see the new state.
        isShowInput = isVisible;
        if (isVisible) {
            if (isClickDesc) {
                scrollToview();
                ((TelSeeRayCommitActivity) getActivity()).mVideoLayout.setVisibility(View.VISIBLE);
            }
            if (isClickProble) {
                // For the problem field the page scrolls to the very bottom, and focus is
                // requested again after the scroll.
                mObservableScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        mObservableScrollView.fullScroll(View.FOCUS_DOWN);
                        mProblemDesc.requestFocus();
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                });
                ((TelSeeRayCommitActivity) getActivity()).mVideoLayout.setVisibility(View.VISIBLE);
            }
        } else {

            // On hide the page scrolls back and both flags are cleared, so the next keyboard event
            // is not applied to a stale field.
            scrollToBackview();
            if (isClickProble) {
                isClickProble = false;
            }
            if (isClickDesc) {
                isClickDesc = false;
            }
            // The callback can arrive when the fragment has no activity, so the cast is guarded
            // here and below.
            if (getActivity() != null) {
                ((TelSeeRayCommitActivity) getActivity()).mVideoLayout.setVisibility(View.GONE);
            }
        }
        // The activity's bottom bar is hidden while the keyboard is up and shown again when it
        // goes down.
        if (getActivity() != null) {
            ((TelSeeRayCommitActivity) getActivity()).buttom.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }


    public void initProblemView() {

        // Same label scheme as the description with a minimum of 5. The label has 7 characters, so
        // the highlight range is 4 to 5.
        EditTextUtils.setSeeRayDescEditChangeListener(mProblemDesc, tvProblemDiseaseDescLeftLength, DISEASE_NAME_LIMIT_2);
        tvProblemDiseaseDescLeftLength.setText("最少还要" + DISEASE_NAME_LIMIT_2 + "个字");
        TextUtil.setHeighLightTextView(tvProblemDiseaseDescLeftLength, 4, tvProblemDiseaseDescLeftLength.getText().length() - 2, HelperFactory.getInstance().getContext()
                .getResources().getColor(R.color.red_ff0000));

        mProblemDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayFragment$9", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Unlike the description listener, this one does not scroll. The scroll for this
                // field happens in onKeyBoardStateChange through fullScroll.
                isClickProble = true;
                if (isShowInput) {
                    ((TelSeeRayCommitActivity) getActivity()).mVideoLayout.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDiseaseDesc.getLayoutParams();
                mProblemDesc.getLineHeight();
                int showLineMax = lp.height / mProblemDesc.getLineHeight();
                int lint = mProblemDesc.getLineCount();
                if (lint >= showLineMax) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }


    private void showDatePicker() {
        // The keyboard is hidden first so that it does not cover the picker.
        KeyboardUtils.hide(getActivity());
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        // The initial date is today formatted with the picker's pattern, or the text already
        // chosen. That text is parsed back with the same pattern, so the format here must stay
        // identical to the one in onDateSet for the round trip to work.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        long time = System.currentTimeMillis();
        Date currentDate = new Date(time);
        SimpleDateFormat datarformat = new SimpleDateFormat("yyyy年MM月dd日");
        String currentDateString = datarformat.format(currentDate);
        if (mSelectTime.getText().toString().trim().length() > 0) {
            currentDateString = mSelectTime.getText().toString();
        }
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy年MM月dd日");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = dateformat1.parse(currentDateString, pos);
        mCalendar.setTime(strtodate);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, mCalendar.get(Calendar.YEAR), mCalendar
                .get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        dialog.show();
        canPopBirthdayToast = true;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (mCalendar != null) {
            // The time of day stays what setTime left, which is midnight from the parse. Picking
            // today therefore gives a time at or before now and is accepted. Picking any later day
            // makes the difference negative, shows the toast and leaves the label unchanged.
            mCalendar.set(year, monthOfYear, dayOfMonth);
            if ((System.currentTimeMillis() - mCalendar.getTimeInMillis()) < 0) {
                if (canPopBirthdayToast) {
                    canPopBirthdayToast = false;
                    ToastUtil.customRectangleShow(getString(R.string.biz_see_ray_select_date));
                }
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                Date date = new Date(mCalendar.getTimeInMillis());
                String birthday = sdf.format(date);
                mSelectTime.setText(birthday);
            }
        }
    }

    @Override
    @OnClick({R.id.look_example, R.id.no, R.id.yes, R.id.is_chemotherapy_no, R.id.is_chemotherapy_yes, R.id.is_useantibiotic_no, R.id.is_useantibiotic_yes,
            R.id.is_cancer_no, R.id.is_cancer_yes, R.id.time, R.id.iv_disease_voice_icon, R.id.iv_problem_voice_icon})
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayFragment", "onClick",
                "onClick(Landroid/view/View;)V");

        // Each yes/no case sets the int to 1 or 0 and the boolean to match. setBackground(true)
        // styles the tapped button as selected and the other as unselected. The operation and
        // cancer cases also show and enable, or hide and disable, their follow-up field. The
        // checks on that field in checkCommit are gated on the boolean.
        switch (v.getId()) {
            case R.id.iv_disease_voice_icon:
                // The tag is set before the dialog opens so that setEditText can identify the
                // target field.
                mDiseaseDesc.setTag(DESC_TAG);
                showTalkDialog(mDiseaseDesc);
                break;
            case R.id.yes:
                operration = 1;
                isOperration = true;
                mOperationTime.setVisibility(View.VISIBLE);
                mOperationTime.setEnabled(true);
                setBackground(mYesOperation, true, getResources().getString(R.string.hint_yes));
                setBackground(mNoOperation, false, getResources().getString(R.string.hint_no));
                break;
            case R.id.no:
                operration = 0;
                isOperration = false;
                mOperationTime.setVisibility(View.GONE);
                mOperationTime.setEnabled(false);
                setBackground(mNoOperation, true, getResources().getString(R.string.hint_no));
                setBackground(mYesOperation, false, getResources().getString(R.string.hint_yes));
                break;
            case R.id.time:
                showDatePicker();
                break;
            case R.id.is_cancer_no:
                canner = 0;
                isCanner = false;
                mInputCancerDate.setEnabled(false);
                mInputCancerDate.setVisibility(View.GONE);
                setBackground(mNoCanner, true, getResources().getString(R.string.hint_no));
                setBackground(mYesCanner, false, getResources().getString(R.string.hint_yes));
                break;
            case R.id.is_cancer_yes:
                canner = 1;
                isCanner = true;
                mInputCancerDate.setEnabled(true);
                mInputCancerDate.setVisibility(View.VISIBLE);
                setBackground(mYesCanner, true, getResources().getString(R.string.hint_yes));
                setBackground(mNoCanner, false, getResources().getString(R.string.hint_no));
                break;
            case R.id.is_chemotherapy_no:
                chemotherapy = 0;
                isChemotherapy = false;
                setBackground(mNoChemotherapy, true, getResources().getString(R.string.hint_no));
                setBackground(mYesChemotherapy, false, getResources().getString(R.string.hint_yes));
                break;
            case R.id.is_chemotherapy_yes:
                chemotherapy = 1;
                isChemotherapy = true;
                setBackground(mYesChemotherapy, true, getResources().getString(R.string.hint_yes));
                setBackground(mNoChemotherapy, false, getResources().getString(R.string.hint_no));
                break;
            case R.id.is_useantibiotic_no:
                useAntibiotic = 0;
                isUseAntibiotic = false;
                setBackground(mNoUseAntibiotic, true, getResources().getString(R.string.hint_no));
                setBackground(mYesUseAntibiotic, false, getResources().getString(R.string.hint_yes));
                break;
            case R.id.is_useantibiotic_yes:
                useAntibiotic = 1;
                isUseAntibiotic = true;
                setBackground(mYesUseAntibiotic, true, getResources().getString(R.string.hint_yes));
                setBackground(mNoUseAntibiotic, false, getResources().getString(R.string.hint_no));
                break;
            case R.id.iv_problem_voice_icon:
                mProblemDesc.setTag(PROBLEAM_TAG);
                showTalkDialog(mProblemDesc);
                break;
            default:
                break;
        }
    }

    public void showTalkDialog(EditText editText) {
        // A new dialog is created for each call and replaces the previous reference. This fragment
        // is the dialog's callback.
        iFlyTekDialog = new IFlyTekDialog(getActivity(), editText);
        iFlyTekDialog.setCallBack(this);
        iFlyTekDialog.beginListen();
    }


    /**
     * Reopens voice input for whichever field flags are set. When both are set, two dialogs are
     * started and iFlyTekDialog keeps the second.
     */
    public void showTalkDialog() {
        if (isClickDesc) {
            mDiseaseDesc.setTag(DESC_TAG);
            showTalkDialog(mDiseaseDesc);
        }
        if (isClickProble) {
            mProblemDesc.setTag(PROBLEAM_TAG);
            showTalkDialog(mProblemDesc);
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setBackground(TextView textView, boolean flag, String text) {
        // Selected buttons get the deep-blue drawable with white text, unselected ones the
        // bordered shape with the stop_button colour. The label text is reset on every call.
        if (flag) {
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ptt_button_blue_deep_blue));
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.biz_shape_blue_border));
            textView.setTextColor(getResources().getColor(R.color.stop_button));
        }
        textView.setText(text);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast. The order is:
     * first-detection date, follow-up texts (empty, then longer than 100 characters), unanswered
     * questions, then the two descriptions.
     */
    public void checkCommit() {
        if (TextUtils.isEmpty(mSelectTime.getText().toString().trim())) {
            ToastUtil.customRectangleShow(getString(R.string.biz_expert_slice_frist_tiem_hint));
            return;
        }
        if (isOperration && TextUtils.isEmpty(mOperationTime.getText().toString().trim())) {
            ToastUtil.customRectangleShow(getResources().getString(R.string.biz_expert_slice_operation_time_hit));
            return;
        }
        if (isOperration && mOperationTime.getText().toString().length() > 100) {
            ToastUtil.customRectangleShow(getResources().getString(R.string.biz_expert_slice_operation_time_hit_max));
            return;
        }
        if (isCanner && TextUtils.isEmpty(mInputCancerDate.getText().toString().trim())) {
            ToastUtil.customRectangleShow(getResources().getString(R.string.biz_see_ray_find_time_toast));
            return;
        }
        if (isCanner && mInputCancerDate.getText().toString().length() > 100) {
            ToastUtil.customRectangleShow(getResources().getString(R.string.biz_see_ray_find_time_hit_max));
            return;
        }
        // -1 means the user never tapped either button of this question.
        if (operration == -1) {
            ToastUtil.customRectangleShow(getResources().getString(R.string.biz_see_ray_operation_hint));
            return;
        }
        if (canner == -1) {
            ToastUtil.customRectangleShow(getResources().getString(R.string.biz_see_ray_canner_hint));
            return;
        }
        if (chemotherapy == -1) {
            ToastUtil.customRectangleShow(getResources().getString(R.string.biz_see_ray_chemotherapy_hint));
            return;
        }
        if (useAntibiotic == -1) {
            ToastUtil.customRectangleShow(getResources().getString(R.string.biz_see_ray_use_antibiotic_hint));
            return;
        }

        // Short-circuit evaluation runs the problem check only when the description passes, so at
        // most one description toast appears.
        if (!checkDiseaseCheck() || !checkDiseaseProblemCheck()) {
            return;
        }

        dao = TelConsultationDto.getInstance();
        List<SeeRayAddEntity> seeRayAddEntityList = dao.getSeeRayAddEntityList();
        // Each stored entry becomes one JSON object. Its photo ids are joined with commas and the
        // trailing comma is cut off; for example, ids a, b and c become "a,b,c".
        JSONArray telImages = JSONArrayInjector.JSONArrayInjector("com/selvotec/biz/telorder/TelSeeRayFragment", "checkCommit");
        for (int i = 0; i < seeRayAddEntityList.size(); i++) {
            SeeRayAddEntity seeRayAddEntity = seeRayAddEntityList.get(i);
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < seeRayAddEntity.photoList.size(); j++) {
                stringBuilder.append(seeRayAddEntity.photoList.get(j)).append(",");
            }
            String pictures = stringBuilder.substring(0, stringBuilder.length() - 1);
            JSONObject object = JSONObjectInjector.JSONObjectInjector("com/selvotec/biz/telorder/TelSeeRayFragment", "checkCommit");
            // Exceptions from put are swallowed, and the object is appended whether or not every
            // key was set.
            try {
                object.put("checkTime", seeRayAddEntity.checkTime);
                object.put("checkHospital", seeRayAddEntity.checkHospital);
                object.put("attachmentIds", pictures);
            } catch (Exception e) {
            }
            telImages.put(object);
        }
        // The wait dialog stays up until closeDialog runs from successGoto or commitFailed.
        mWaitDialg = DialogUtils.getWaitDialog(getActivity());
        mWaitDialg.show();

        // The product, patient, phone, part and illness values come from the singleton. The rest
        // come from this form, with text fields trimmed and the yes/no answers sent as booleans.
        TelSeeRayCommitEntity entity = new TelSeeRayCommitEntity();
        entity.productId = dao.getProductId();
        entity.patientId = dao.getPatientId();
        entity.phoneNum = dao.getPhoneNum();
        entity.patientPart = dao.getSickPart();
        entity.illness = dao.getDiseaseName();
        entity.telImages = telImages.toString();

        entity.timeFirst = mSelectTime.getText().toString().trim();
        entity.isOperation = isOperration;
        entity.operationTime = mOperationTime.getText().toString().trim();
        entity.isCancer = isCanner;
        entity.cancerTime = mInputCancerDate.getText().toString().trim();
        entity.isChemotherapy = isChemotherapy;
        entity.isUseAntibiotic = isUseAntibiotic;
        entity.patientsDescribed = mDiseaseDesc.getText().toString().trim();
        entity.patientsSolveProblem = mProblemDesc.getText().toString().trim();

        // The request receives this fragment and is queued through the shared API helper.
        TelSeeRayComtDataApi api = new TelSeeRayComtDataApi(this, entity);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);

    }

    /**
     * 检查病情描述
     *
     * @return true, 检查通过； false, 检查不通过
     */
    private boolean checkDiseaseCheck() {
        // Passes when the trimmed text has 20 to 1000 characters inclusive; 19 gives the minimum
        // toast and 1001 the maximum toast. The trimmed text is also kept in diseaseDesc.
        boolean result = false;
        diseaseDesc = mDiseaseDesc.getEditableText().toString().trim();
        if (diseaseDesc == null || TextUtils.isEmpty(diseaseDesc)) {
            ToastUtil.customRectangleShow(getString(R.string.biz_seeray_input_desc_null));
        } else if (diseaseDesc.length() < DISEASE_NAME_LIMIT) {
            ToastUtil.customRectangleShow(getString(R.string.biz_seeray_input_desc_min));
        } else if (diseaseDesc.length() > 1000) {
            ToastUtil.customRectangleShow(getString(R.string.biz_seeray_input_max));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 检查希望解决的问题
     *
     * @return true, 检查通过； false, 检查不通过
     */
    private boolean checkDiseaseProblemCheck() {
        // Same rule with a lower bound of 5: 4 characters fail and 5 pass, up to 1000. The trimmed
        // text is kept in diseaseDescProblem.
        boolean result = false;
        diseaseDescProblem = mProblemDesc.getEditableText().toString().trim();
        if (diseaseDescProblem == null || TextUtils.isEmpty(diseaseDescProblem)) {
            ToastUtil.customRectangleShow(getString(R.string.biz_seeray_input_problem_null));
        } else if (diseaseDescProblem.length() < DISEASE_NAME_LIMIT_2) {
            ToastUtil.customRectangleShow(getString(R.string.biz_seeray_input_problem_min));
        } else if (diseaseDescProblem.length() > 1000) {
            ToastUtil.customRectangleShow(getString(R.string.biz_seeray_input_max));
        } else {
            result = true;
        }
        return result;
    }


    /**
     * Closes the wait dialog. When the response carries an intentionId, it opens the payment
     * screen with M_IS_SEERAY. It then clears the stored order data, posts the close event for
     * other screens, and finishes this activity.
     */
    public void successGoto(SeeRayOrderEntity newTelConOrderEntity) {
        closeDialog();
        if (newTelConOrderEntity != null) {
            if (!TextUtils.isEmpty(newTelConOrderEntity.content.intentionId)) {// 跳到意向金页面
                TelOrderPayActivity.startActivityFromNewIntention(getActivity(), newTelConOrderEntity.content.intentionId, M_IS_SEERAY);
            }
        }
        dao.clear();
        EventBus.getDefault().post(new CloseTelSeeRayFillInDataEvent());
        getActivity().finish();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void closeDialog() {
        if (null != mWaitDialg) {
            if (mWaitDialg.isShowing()) {
                mWaitDialg.dismiss();
            }
        }
    }

    public void commitFailed() {
        closeDialog();
        // After a failure, the activity's commit button is relabelled with the retry text, and the
        // form keeps its input.
        if (getActivity() != null && getActivity() instanceof TelSeeRayCommitActivity) {
            ((TelSeeRayCommitActivity) getActivity()).tvCommit1.setText(getResources().getString(R.string.biz_seeray_reset_commit));
        }
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Scroll events go to the activity too when it implements the same callbacks. The offset
        // is stored in both cases.
        if (getActivity() != null && getActivity() instanceof ObservableScrollViewCallbacks) {
            ((ObservableScrollViewCallbacks) getActivity()).onScrollChanged(scrollY, firstScroll, dragging);
        }
        this.scrollY = scrollY;
    }

    @Override
    public void onDownMotionEvent() {
        // Relays the touch-down to the activity when it implements the callbacks; otherwise the
        // event is dropped.
        if (getActivity() != null && getActivity() instanceof ObservableScrollViewCallbacks) {
            ((ObservableScrollViewCallbacks) getActivity()).onDownMotionEvent();
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Relays the final scroll state in the same way.
        if (getActivity() != null && getActivity() instanceof ObservableScrollViewCallbacks) {
            ((ObservableScrollViewCallbacks) getActivity()).onUpOrCancelMotionEvent(scrollState);
        }
    }
}
