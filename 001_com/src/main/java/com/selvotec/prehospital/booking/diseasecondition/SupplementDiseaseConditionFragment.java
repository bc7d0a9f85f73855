/*
 * Lets the user add text and pictures describing a patient's condition, then passes them on for
 * submission. init links the text box to a watcher that caps input at editTextLimit characters,
 * hooks the voice icon to speech input, and shows the child FragmentShowData picker with the id
 * "supplyData". submmit reads the text and the picker's image list and stores both in the
 * DiseaseConditionSupplementEntity singleton. It opens DiseaseConditionSubmmitActivity when at
 * least one of them is present and a network type is reported, so it depends on init having found
 * these views.
 */
package com.selvotec.prehospital.booking.diseasecondition;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.IntentionSpeech;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 补充病情(pre_fragment_drgroup_supplement_disease_des)
 */
public class SupplementDiseaseConditionFragment extends AbsPreBaseFragment implements View.OnClickListener {
    /**
     * Maximum character count; the watcher trims input beyond it, and the toast names it.
     */
    public static final int editTextLimit = 1000;

    private EditText mSupplementDiseaseDes;

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//变化后的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }
        @Override
        public void afterTextChanged(Editable s) {
            editStart = mSupplementDiseaseDes.getSelectionStart();
            editEnd = mSupplementDiseaseDes.getSelectionEnd();
            // Over the cap, the text from one character before the cursor through the selection
            // end is removed: typing the 1001st character with the cursor at the end gives
            // editStart = editEnd = 1001, so delete(1000, 1001) drops just that character.
            if (temp.length() > editTextLimit) {
                ToastUtil.longShow("已超出"+editTextLimit+"字");
                s.delete(editStart-1, editEnd);
                int tempSelection = editEnd;
                // The trimmed text is written back, and the cursor goes to the end position saved
                // before the deletion.
                mSupplementDiseaseDes.setText(s);
                mSupplementDiseaseDes.setSelection(tempSelection);
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_drgroup_supplement_disease_des;
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mSupplementDiseaseDes = (EditText)contentView.findViewById(R.id.pre_et_supplement_disease_des);
        ImageView mIvSupplementSpeech = (ImageView)contentView.findViewById(R.id.pre_iv_voice_icon);
        mIvSupplementSpeech.setOnClickListener(this);
        mSupplementDiseaseDes.addTextChangedListener(mTextWatcher);
        // The lookup below expects the picker fragment in this layout under
        // fragment_choose_input_method, and gives it the "supplyData" id.
        FragmentShowData.setShowAndHide(getChildFragmentManager(),true);
        FragmentShowData mapData = (FragmentShowData) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        mapData.setid("supplyData");
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // Each click is reported to MobileDispatcher, with the view and this method's class, name
        // and signature, before it is handled.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/prehospital/booking/diseasecondition/SupplementDiseaseConditionFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch(view.getId()) {
            case R.id.pre_iv_voice_icon:
                // Speech input is created with the description box as its target and started at
                // once.
                IntentionSpeech mSupplementDescribleSpeech = new IntentionSpeech(getActivity(), mSupplementDiseaseDes);
                mSupplementDescribleSpeech.getSpeech();
                break;
            default:
                break;
        }
    }

    /** 补充病情提交 */
    public void submmit() {
        // The image list and text are stored on the shared entity before validation, so the
        // singleton holds the latest values even when the empty-input alert appears.
        ArrayList<BaseEntity> imgresult = (ArrayList<BaseEntity>) FragmentShowData.getListData(getChildFragmentManager());
        DiseaseConditionSupplementEntity.getInstance().setmImgresult(imgresult);
        String diseaseCondition = mSupplementDiseaseDes.getText().toString().trim();
        DiseaseConditionSupplementEntity.getInstance().setmDiseaseConditionSupplement(diseaseCondition);
        // Submission needs either non-blank trimmed text or at least one image; a null image list
        // counts as empty.
        if ("".equals(diseaseCondition)&&(imgresult == null || imgresult.size() <=0)) {
            CustomToast.getDialog(getActivity()).showAlertMessage("请补充病情资料");
        } else {
            // A null network type is treated as offline, and only a toast is shown.
            if (HelperFactory.getInstance().getAppInfoHelper().getNetType() != null) {
                Intent mIntent = getActivity().getIntent();
                // Both ids come from the host activity's launching intent and are passed on to the
                // submit screen.
                String intentionId = mIntent.getStringExtra("intentionId");
                String patientId = mIntent.getStringExtra("patientId");
                DiseaseConditionSubmmitActivity.startActitity(getActivity(),intentionId,patientId);
            } else {
                ToastUtil.longShow(R.string.no_internet);
            }
        }
    }
}
