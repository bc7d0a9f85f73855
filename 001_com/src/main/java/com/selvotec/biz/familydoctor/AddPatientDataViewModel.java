/*
 * Drives the add-patient-data form: it binds the form's widgets, wires their listeners, keeps the
 * user's single choices for disease change and course time, checks the form and hands submission
 * to the owning AddPatientDataActivity. The constructor injects the views, creates a
 * FamilyDoctorChoiceDiseaseViewModel and then runs initView. initView registers every listener and
 * reuses or adds a PhotoSelectorFragment in fl_choose_photo. Tapping next step runs
 * checkDiseaseList or checkDiseaseNameInput, depending on the activity's mHasDiseaseList flag,
 * then checkInput, and calls mActivity.apply only when both pass. The protected getters let the
 * activity read the collected values.
 */
package com.selvotec.biz.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.IFlyTek.OnSoundErrorListener;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.entity.Bingli2ImproveDiseaseEntity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.netconsult.DiseaseDescHistoryActivity;
import com.selvotec.biz.netconsult.PhotoSelectorFragment;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.biz.vip.member.VipWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public final class AddPatientDataViewModel {

    /**
     * Created on the first tap of the voice button and reused after that, so its error listener is
     * attached only once.
     */
    private IFlyTekDialog mIFlyTekDialog;
    /**
     * Found by tag or added in initView. getPhotoSelectedEntities and the show-history click both
     * depend on it being set there.
     */
    private PhotoSelectorFragment photoSelectorFragment;

    @InjectView(R.id.sv_add_patient)
    ScrollView mScrollView;
    @InjectView(R.id.et_input_content)
    EditText mEditTextContent;
    @InjectView(R.id.iv_sound_input)
    ImageView ivSoundInput;
    @InjectView(R.id.tv_input_count)
    TextView mTextViewInputTextCount;
    @InjectView(R.id.tv_upload_subtitle)
    TextView tvUploadSubtitle;
    @InjectView(R.id.tv_show_ct_notice)
    TextView tvShowCtNotice;
    @InjectView(R.id.fl_choose_photo)
    FrameLayout flChoosePhoto;
    @InjectView(R.id.tv_upload_history_hint)
    TextView tvUploadHistoryHint;
    @InjectView(R.id.tv_show_history)
    TextView tvShowHistory;
    @InjectView(R.id.tv_next_step)
    TextView tvNextStep;
    @InjectView(R.id.course_time_item_1)
    TextView mCourseTimeItem1;
    @InjectView(R.id.course_time_item_2)
    TextView mCourseTimeItem2;
    @InjectView(R.id.course_time_item_3)
    TextView mCourseTimeItem3;
    @InjectView(R.id.course_time_item_4)
    TextView mCourseTimeItem4;
    @InjectView(R.id.has_hospital)
    TextView mHasHospital;
    @InjectView(R.id.has_not_hospital)
    TextView mHasNotHospital;
    @InjectView(R.id.hospital_name)
    EditText mEditTextHospitalName;
    @InjectView(R.id.hospital_faculty_name)
    EditText mEditTextHospitalFacultyName;
    @InjectView(R.id.disease_choose_item1)
    TextView mDiseaseItem1;
    @InjectView(R.id.disease_choose_item2)
    TextView mDiseaseItem2;
    @InjectView(R.id.disease_choose_item3)
    TextView mDiseaseItem3;
    @InjectView(R.id.edit_disease_desc)
    EditTextPlus edtDiseaseDesc;
    @InjectView(R.id.btn_add_from_history)
    View btnAddFromHistory;//从历史记录中添加

    private AddPatientDataActivity mActivity;
    /**
     * Label text of the last tapped disease-change item. It stays null until one is tapped, and
     * checkInput reports that as missing.
     */
    private String mStringDiseaseDesc = null;
    /**
     * Label text of the last tapped course-time item. It is null until a tap, and checkInput
     * rejects the form while it is empty.
     */
    private String mStringCourseTime = null;
    public FamilyDoctorChoiceDiseaseViewModel mFamilyDoctorChoiceDiseaseViewModel; // 选择疾病的view control

    /**
     * Used by setCompliantView's minimum alert length and by checkInput's complaint check.
     * checkDiseaseNameInput uses its own literal 2, so changing this value leaves that check as it
     * is.
     */
    private static final int MIN_EDIT_LENGTH = 2;//编辑框最小输入字数
    /**
     * Request code for DiseaseDescHistoryActivity; its result comes back to mActivity's
     * onActivityResult under this code.
     */
    private static final int REQUEST_CODE_ADD_HISTORY = 102;
    /**
     * Returns true when the text can still move in some direction. scrollRange is the laid-out
     * text height and scrollExtent is the inner visible height. Example: text 300 px tall in a 200
     * px inner area gives a difference of 100. At scrollY 0 the test 0 < 99 holds, and at scrollY
     * 99 the test scrollY > 0 holds. Text 150 px tall in the same area gives -50; at scrollY 0
     * both tests fail, so the result is false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        return (scrollDifference != 0) && (scrollY > 0 || scrollY < scrollDifference - 1);
    }

    /**
     * Injection must come before initView, which dereferences the bound fields. The choice-disease
     * view model is built from the same activity before the listeners are wired.
     */
    public AddPatientDataViewModel(AddPatientDataActivity activity) {
        mActivity = activity;
        ButterKnife.inject(this, activity);
        // 选择疾病中间页面
        mFamilyDoctorChoiceDiseaseViewModel = new FamilyDoctorChoiceDiseaseViewModel(activity);
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        /**
         * 编辑框可垂直滚动时，禁止父控件拦截触摸事件
         */
        mEditTextContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each listener first passes its arguments and its own class and method descriptor
                // to MobileDispatcher.monitorListener, then does its own work. The same preamble
                // repeats in every listener below.
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$3", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                switch (v.getId()) {
                    case R.id.et_input_content:
                        // The parent ScrollView loses the gesture only while the text can scroll;
                        // a box that cannot scroll leaves normal page scrolling alone. On
                        // ACTION_UP the request is undone, so the next gesture can scroll the page
                        // again.
                        if (canVerticalScroll(mEditTextContent)) {
                            //垂直可滚动，请求父控件不要截获
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                //手指松开，恢复
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        break;
                }
                // Returning false lets the EditText still handle the event itself, so cursor
                // placement and its own scrolling keep working.
                return false;
            }
        });
        /**
         * 触摸滚动区域时隐藏软键盘
         */
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$4", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Any touch on the scroll area, including one that starts a scroll, hides the
                // keyboard using the content box's window token. Returning false lets the
                // ScrollView go on scrolling.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
                return false;
            }
        });
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the disease name at 20 characters. Pasting 25 characters first shows 25/20.
                // setText then fires this watcher again with 20 characters, which rewrites the
                // label to 20/20 and stops there, because 20 is not above the cap. The cursor is
                // placed at the end.
                int currentCount = s.length();
                mTextViewInputTextCount.setText(currentCount + "/" + 20);
                if (currentCount > 20) {
                    mEditTextContent.setText(s.subSequence(0, 20));
                    mEditTextContent.setSelection(20);
                    ToastUtil.longShow("最多20个字哦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 疾病描述item点击
        mDiseaseItem1.setOnClickListener(mDiseaseItemClickListener);
        mDiseaseItem2.setOnClickListener(mDiseaseItemClickListener);
        mDiseaseItem3.setOnClickListener(mDiseaseItemClickListener);

        // 设置医院和医院科室
        mEditTextHospitalName.setVisibility(View.GONE);
        // The hospital fields start hidden and appear only after has-hospital is tapped. Neither
        // visit option starts selected, so checkInput demands a choice.
        mEditTextHospitalFacultyName.setVisibility(View.GONE);
        mEditTextHospitalName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same truncate-and-reapply pattern as the content box, at 50 characters. The
                // nested call caused by setText sees exactly 50 characters and does nothing.
                if (s != null && s.length() > 50) {
                    mEditTextHospitalName.setText(s.subSequence(0, 50));
                    mEditTextHospitalName.setSelection(50);
                    ToastUtil.longShow("字数不能超过50字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditTextHospitalFacultyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same 50-character cap, applied to the department name.
                if (s != null && s.length() > 50) {
                    mEditTextHospitalFacultyName.setText(s.subSequence(0, 50));
                    mEditTextHospitalFacultyName.setSelection(50);
                    ToastUtil.longShow("字数不能超过50字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mHasHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$8", "onClick", "onClick(Landroid/view/View;)V");
                // The two visit options behave as a pair: selecting one clears the other, and the
                // hospital fields show only with has-hospital.
                mHasHospital.setSelected(true);
                mHasNotHospital.setSelected(false);
                mEditTextHospitalName.setVisibility(View.VISIBLE);
                mEditTextHospitalFacultyName.setVisibility(View.VISIBLE);
            }
        });
        mHasNotHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$9", "onClick", "onClick(Landroid/view/View;)V");
                mHasHospital.setSelected(false);
                mHasNotHospital.setSelected(true);
                // Hiding the fields keeps their text, but getHospitalInfo and checkInput ignore
                // that text unless has-hospital is selected.
                mEditTextHospitalName.setVisibility(View.GONE);
                mEditTextHospitalFacultyName.setVisibility(View.GONE);
            }
        });

        // 病程item
        mCourseTimeItem1.setOnClickListener(mCourseTimeClickListener);
        mCourseTimeItem2.setOnClickListener(mCourseTimeClickListener);
        mCourseTimeItem3.setOnClickListener(mCourseTimeClickListener);
        mCourseTimeItem4.setOnClickListener(mCourseTimeClickListener);

        // 语音按钮监听
        ivSoundInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$10", "onClick", "onClick(Landroid/view/View;)V");
                // The dialog is built once, with mEditTextContent and the sound-error listener.
                // Later taps reuse it and only call beginListen again.
                if (null == mIFlyTekDialog) {
                    mIFlyTekDialog = new IFlyTekDialog(mActivity, mEditTextContent);
                    mIFlyTekDialog.setOnSoundErrorListener(new OnSoundErrorListener() {
                        @Override
                        public void onSoundError() {
                            showSoundErrorDialog();
                        }
                    });

                }
                mIFlyTekDialog.beginListen();
            }
        });

        // 下一步
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$11", "onClick", "onClick(Landroid/view/View;)V");
                // Fast repeated taps are dropped. The && short-circuits, so checkInput and its
                // toasts run only after the disease check passes, and the user sees one message
                // per tap.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // mHasDiseaseList picks the mode. With a list, at least one entry must be
                // selected; without one, the typed disease name is checked.
                if (mActivity.mHasDiseaseList) {
                    if (checkDiseaseList() && checkInput()) {
                        mActivity.apply();
                    }
                } else {
                    if (checkDiseaseNameInput() && checkInput()) {
                        mActivity.apply();
                    }
                }
            }
        });

        // 显示ct注意事项
        tvShowCtNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$12", "onClick", "onClick(Landroid/view/View;)V");
                // Opens a web page in VipWebViewActivity, titled with the operation_guide string.
                VipWebViewActivity.startActivity(mActivity, mActivity.getString(R.string.operation_guide), "https://m.medapp.example/touch/tel/expertseerayguide?type=2");
            }
        });

        // 查看历史照片
        tvShowHistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$13", "onClick", "onClick(Landroid/view/View;)V");
                // photoSelectorFragment is assigned further down in initView, which finishes
                // before any click can arrive.
                photoSelectorFragment.showHistoryPhotos();
            }
        });

        //初始化图片
        if (null == photoSelectorFragment) {
            photoSelectorFragment = (PhotoSelectorFragment) mActivity.getSupportFragmentManager().findFragmentByTag("photoSelectorFragment");
        }

        if (null == photoSelectorFragment) {
            photoSelectorFragment = new PhotoSelectorFragment();
            mActivity.getSupportFragmentManager().beginTransaction().add(R.id.fl_choose_photo, photoSelectorFragment, "photoSelectorFragment").commit();
        }
        //设置病情描述编辑框
        setCompliantView();

        btnAddFromHistory.setOnClickListener(btnAddFromHistoryOnClickListener);
        //设置标题文字大小
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

    /**
     * Injected in the constructor along with the other fields, so it is set before initView uses
     * it, even though it is declared below initView.
     */
    @InjectView(R.id.base_title_text_view)
    TextView tvTitle;

    /**
     * Changes only visibility; the click listener stays attached.
     */
    public void hideAddFromHistory(){
        btnAddFromHistory.setVisibility(View.GONE);
    }

    public void showAddFromHistroy(){
        btnAddFromHistory.setVisibility(View.VISIBLE);
    }

    // 疾病选择事件
    private View.OnClickListener mDiseaseItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$1", "onClick", "onClick(Landroid/view/View;)V");
            // Shared by the three disease-change items so they act as a single choice: all are
            // cleared, the tapped one is selected, and its label becomes mStringDiseaseDesc. The
            // cast relies on every registered view being a TextView, which all three are.
            mDiseaseItem1.setSelected(false);
            mDiseaseItem2.setSelected(false);
            mDiseaseItem3.setSelected(false);
            v.setSelected(true);
            mStringDiseaseDesc = ((TextView) v).getText().toString();
        }
    };

    /**
     * Same single-choice pattern for the four course-time items, storing the tapped label in
     * mStringCourseTime.
     */
    private View.OnClickListener mCourseTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$2", "onClick", "onClick(Landroid/view/View;)V");
            mCourseTimeItem1.setSelected(false);
            mCourseTimeItem2.setSelected(false);
            mCourseTimeItem3.setSelected(false);
            mCourseTimeItem4.setSelected(false);
            v.setSelected(true);
            mStringCourseTime = ((TextView) v).getText().toString();
        }
    };

    /**
     * Sends the activity's diseaseDescList under the historyList extra and waits for a result
     * under REQUEST_CODE_ADD_HISTORY.
     */
    private void gotoDiseaseDescHistory() {
        Intent intent = new Intent(mActivity, DiseaseDescHistoryActivity.class);
        intent.putExtra("historyList", mActivity.diseaseDescList);
        mActivity.startActivityForResult(intent, REQUEST_CODE_ADD_HISTORY);
    }

    private View.OnClickListener btnAddFromHistoryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$14", "onClick", "onClick(Landroid/view/View;)V");
            gotoDiseaseDescHistory();
        }
    };
    //简单判断病名是否正确
    private boolean checkDiseaseNameInput() {
        // Length is measured after trim, so "  a " counts as 1 and is rejected with the
        // two-character message; blank input gets the empty-input message instead.
        int diseaseNameLength = mEditTextContent.getText().toString().trim().length();
        if (diseaseNameLength == 0) {
            ToastUtil.longShow("请输入疾病");
        } else if (diseaseNameLength < 2) {
            ToastUtil.longShow("最少输入2个字");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Passes when the activity's disease list has any entry marked isSelected. A null list, an
     * empty list or one with nothing selected all get the same toast.
     */
    private boolean checkDiseaseList() {
        if (mActivity.mDiseaseList != null && mActivity.mDiseaseList.size() > 0) {
            for (Bingli2ImproveDiseaseEntity.Disease disease : mActivity.mDiseaseList) {
                if (disease.isSelected) {
                    return true;
                }
            }
        }
        ToastUtil.longShow("请添加／选择疾病");
        return false;
    }

    /**
     * Checks the fields in screen order and stops at the first problem, showing one toast. The
     * order is: course time, visit choice, hospital and department names when has-hospital is
     * selected, disease change, then the complaint.
     */
    private boolean checkInput() {
        if (Str.isEmpty(mStringCourseTime)) {
            ToastUtil.longShow("请选择病程");
        } else if (!mHasHospital.isSelected() && !mHasNotHospital.isSelected()) {
            ToastUtil.longShow("请选择就诊情况");
        } else {
            if (mHasHospital.isSelected()) {
                // Hospital and department lengths are not trimmed, so a single space passes here,
                // unlike in the trimmed name and complaint checks.
                int hospitalNameLength = mEditTextHospitalName.getText().length();
                if (hospitalNameLength == 0) {
                    ToastUtil.longShow("请输入医院名称");
                    return false;
                }
                int facultyNameLength = mEditTextHospitalFacultyName.getText().length();
                if (facultyNameLength == 0) {
                    ToastUtil.longShow("请输入科室名称");
                    return false;
                }
            }
            if (Str.isEmpty(mStringDiseaseDesc)) {
                ToastUtil.longShow("请选择病情变化情况");
            } else {
                Editable editableDiseaseDesc = edtDiseaseDesc.getText();
                // The complaint needs at least MIN_EDIT_LENGTH characters after trim. One
                // character gets a short toast; empty input gets a long one.
                int comlaintLength = editableDiseaseDesc.toString().trim().length();
                if (comlaintLength == 0) {
                    ToastUtil.longShow("请输入病情主诉");
                } else if (comlaintLength < MIN_EDIT_LENGTH) {
                    ToastUtil.shortShow("少于2字医生不容易注意到呢~");
                } else {
                    return true;
                }
            }
        }
        return false;
    }


    private void showSoundErrorDialog() {

        String dialogMsg;

        // Picks audio_is_used on API 23 and later, and ptt_request_audio_permission on older
        // systems.
        if (Build.VERSION.SDK_INT > 22) {
            dialogMsg = mActivity.getResources().getString(R.string.audio_is_used);
        } else {
            dialogMsg = mActivity.getResources().getString(R.string.ptt_request_audio_permission);
        }

        // setCancelable(false) is applied. The confirm handler does nothing beyond the
        // MobileDispatcher call.
        GeneralDialog dialog = new GeneralDialog(mActivity).builder().setMsg(dialogMsg).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientDataViewModel$15", "onClick", "onClick(Landroid/view/View;)V");
            }
        }).setCancelable(false);
        dialog.show();
    }

    /**
     * Delegates to the fragment set up in initView.
     */
    protected List<BaseEntity> getPhotoSelectedEntities() {
        return photoSelectorFragment.getCheckedPhotos();
    }

    protected String getContentText() {
        return mEditTextContent.getText().toString();
    }

    protected String getDiseaseDescString() {
        return mStringDiseaseDesc;
    }

    /**
     * Configures the complaint box: voice input bound to the activity, alert lengths of 2000 and
     * MIN_EDIT_LENGTH, and its hint text.
     */
    private void setCompliantView() {
        edtDiseaseDesc.initVoiceInput(mActivity);
        edtDiseaseDesc.setMaxAlertLength(2000);
        edtDiseaseDesc.setMinAlertLength(MIN_EDIT_LENGTH);
        edtDiseaseDesc.setHint("请填写详细的疾病描述，比如诱因、病情发展经过，当前用药等");
    }

    /**
     * Appends to the existing complaint text rather than replacing it, so repeated calls add up.
     */
    protected void setIllnessDescEdit(String s) {
        edtDiseaseDesc.getText().append(s);
    }

    protected String getIllnessDescText() {
        return edtDiseaseDesc.getText().toString();
    }

    protected String getCourseTimeString() {
        return mStringCourseTime;
    }

    /**
     * Returns the hospital name and department, in that order, only when has-hospital is selected.
     * Otherwise it returns null, including when no visit option was chosen, so callers must check
     * for null.
     */
    protected String[] getHospitalInfo() {
        if (mHasHospital.isSelected()) {
            return new String[]{mEditTextHospitalName.getText().toString(), mEditTextHospitalFacultyName.getText().toString()};
        }
        return null;
    }


}
