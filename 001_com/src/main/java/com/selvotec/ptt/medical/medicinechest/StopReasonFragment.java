/*
 * Shows a radio choice of reasons for stopping a medicine, plus a free-text "other" box that can
 * be filled by typing or by a voice dialog, and records the choice in a StopMedicineReasonEntity.
 * init binds the views through ButterKnife, gets the input method service, creates the entity and
 * then wires the listeners. The radio group listener stores a reason code and sets the box's
 * colour, cursor, voice icon and keyboard to match. Focusing or clicking the box, or tapping the
 * voice icon, checks the "other" button, which runs back through that same listener. Callers read
 * the result through getStopMedicineReason.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.medicinechest.entity.StopMedicineReasonEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class StopReasonFragment extends AbsBaseFragment {
    @InjectView(R.id.stopmedicinereason_rg_reasions)
    RadioGroup myReasons;
    @InjectView(R.id.stopmecine_rb_followdoctor)
    RadioButton myFollowdoctor;
    @InjectView(R.id.stopmecine_rb_allergy)
    RadioButton myAllergy;
    @InjectView(R.id.stopmecine_rb_sideeffect)
    RadioButton mySideeffect;
    @InjectView(R.id.stopmecine_rb_goodcodition)
    RadioButton myGoodcodition;
    @InjectView(R.id.stopmecine_rb_nogoodcodition)
    RadioButton myNoGoodcodition;
    @InjectView(R.id.stopmecine_rb_otherreason)
    RadioButton myOtherreason;
    @InjectView(R.id.stopmedicinereason_et_otherreason)
    EditText myEditOtherReason;
    @InjectView(R.id.stopmedicinereason_iv_talk)
    ImageView myTalkReason;
    /**
     * Shared state: the radio listener writes reason, and otherReason is filled from the text box
     * only when getStopMedicineReason is called.
     */
    StopMedicineReasonEntity myStopMedicineReason;
    /**
     * Set in init; hideSoft and the "other" branch use it, so they depend on init having run.
     */
    InputMethodManager imm;

    /**
     * Looked up in the hosting activity's view tree rather than in contentView, so it is null if
     * the activity has no stop_scrollView.
     */
    private ScrollView scrollView;

    /**
     * 遵从医嘱:DOCTORADVICE
     * 过敏反应:ALLERGY
     * 副作用:SIDEEFFECT
     * 症状有改善:RECOVER
     * 症状没有改善:NOBETTER
     */
    public static final String DOCTORADVICE = "DOCTORADVICE";//遵从医嘱

    public static final String ALLERGY = "ALLERGY";//过敏反应

    public static final String SIDEEFFECT = "SIDEEFFECT";//副作用

    public static final String RECOVER = "RECOVER";//症状有改善

    public static final String NO_RECOVER = "NOBETTER";//症状没有改善
    public static final String NOMEDICINE = "NOMEDICINE";//没有携带药品


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before initListener, because every listener dereferences the injected views.
        ButterKnife.inject(this, contentView);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Each init creates a new entity, so a recreated view starts with no reason chosen.
        myStopMedicineReason = new StopMedicineReasonEntity();
        initListener();
        scrollView = (ScrollView) getActivity().findViewById(R.id.stop_scrollView);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_stopmedicinereason;
    }

    private void scrollDown() {
        // 130 即 View.FOCUS_DOWN,滚动到底部
        scrollView.fullScroll(130);
    }

    private void initListener() {
        // 点击reasons的方法
        myReasons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<Object> list = new ArrayList<>();
                list.add(group);
                list.add(Integer.valueOf(checkedId));
                // Passes the listener's arguments and its class and method descriptor to
                // MobileDispatcher before the selection is handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/medicinechest/StopReasonFragment$1",
                        "onCheckedChanged", "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
                UtilLog.e("----点击了myReasons------   " + checkedId);

                // The checked id is compared with each button's getId in turn. The first five
                // branches gray out the box but keep its text. For example, if "x" was typed and
                // Allergy is then chosen, "x" stays visible, but getStopMedicineReason returns ""
                // as otherReason.
                if (checkedId == myFollowdoctor.getId()) {
                    myEditOtherReason.setCursorVisible(false);
                    myStopMedicineReason.setReason(DOCTORADVICE);
                    UtilLog.e("<<<<<<<<<<<<<stopmedicineFragment", DOCTORADVICE);
                    setEditReasonGray();
                    setVoiceIconCanClick(false);
                    hideSoft();

                } else if (checkedId == myAllergy.getId()) {
                    myEditOtherReason.setCursorVisible(false);
                    myStopMedicineReason.setReason(ALLERGY);
                    setEditReasonGray();
                    setVoiceIconCanClick(false);
                    hideSoft();
                } else if (checkedId == mySideeffect.getId()) {
                    myEditOtherReason.setCursorVisible(false);
                    myStopMedicineReason.setReason(SIDEEFFECT);
                    setEditReasonGray();
                    setVoiceIconCanClick(false);
                    hideSoft();
                } else if (checkedId == myGoodcodition.getId()) {
                    myStopMedicineReason.setReason(RECOVER);
                    myEditOtherReason.setCursorVisible(false);
                    setEditReasonGray();
                    setVoiceIconCanClick(false);
                    hideSoft();
                } else if (checkedId == myNoGoodcodition.getId()) {
                    myStopMedicineReason.setReason(NO_RECOVER);
                    myEditOtherReason.setCursorVisible(false);
                    setEditReasonGray();
                    setVoiceIconCanClick(false);
                    // Only the NO_RECOVER branch also calls setEditReasonNull, which clears the
                    // entity's otherReason.
                    setEditReasonNull();
                    hideSoft();
                } else if (checkedId == myOtherreason.getId()) {
                    myEditOtherReason.setCursorVisible(true);
                    myEditOtherReason.setEnabled(true);
                    setVoiceIconCanClick(true);
                    setEditReasonBlack();
                    // reason becomes empty for "other"; the typed text is copied into otherReason
                    // only when getStopMedicineReason runs.
                    myStopMedicineReason.reason = "";
                    UtilLog.e("<<<<<<<<<<<<<stopmedicineFragment", RECOVER);
                    scrollDown();
                    // SHOW_FORCED opens the keyboard on the box even though the radio button, not
                    // the box, was touched.
                    imm.showSoftInput(myEditOtherReason, InputMethodManager.SHOW_FORCED);
                }

            }
        });
        myEditOtherReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus acts. Checking myOtherreason fires the group listener only if
                // it was not already checked, because RadioGroup reports only changes.
                if (hasFocus) {
                    myEditOtherReason.setEnabled(true);
                    myEditOtherReason.setFocusable(true);
                    myOtherreason.setChecked(true);
                    scrollDown();
                }
            }
        });
        myEditOtherReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/medicinechest/StopReasonFragment$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                UtilLog.e("<<<<<<<<<<<<<stopmedicineFragment", "点击Editex");
                myEditOtherReason.setEnabled(true);
                myEditOtherReason.setFocusable(true);
                myOtherreason.setChecked(true);

            }
        });
        myTalkReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/medicinechest/StopReasonFragment$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The voice dialog starts first. Checking "other" may then force the keyboard open
                // through the group listener, so hideSoft runs last to close it.
                showTalkDialog();
                myOtherreason.setChecked(true);
                hideSoft();
            }
        });
    }


    /**
     * Copies the current box text into otherReason only when "other" is chosen; otherwise
     * otherReason is cleared. The setReason call writes back the value it just read, so it
     * changes nothing.
     */
    public StopMedicineReasonEntity getStopMedicineReason() {
        myStopMedicineReason.setReason(myStopMedicineReason.getReason());
        myStopMedicineReason.setOtherReason(myOtherreason.isChecked() ? myEditOtherReason.getText().toString() : "");
        return myStopMedicineReason;
    }

    /**
     * Setting the same text again puts the cursor at the start, so setSelection moves it back to
     * the end, after the last character.
     */
    public void setEditReasonGray() {
        String otherReason = myEditOtherReason.getText().toString();
        if (otherReason != null) {
            myEditOtherReason.setText(otherReason);
            myEditOtherReason.setTextColor(getActivity().getResources().getColor(R.color.gray_sixfour));
            myEditOtherReason.setSelection(myEditOtherReason.length());
        }
    }

    /**
     * Clears the entity's otherReason only when the box has text; the box itself keeps its text.
     */
    public void setEditReasonNull() {
        String otherReason = myEditOtherReason.getText().toString();
        if (!StringUtils.isEmpty(otherReason)) {
            myStopMedicineReason.otherReason = "";
        }


    }

    /**
     * Used only by the "other" branch: it keeps the text, shows it in black and puts the cursor at
     * the end.
     */
    public void setEditReasonBlack() {
        String otherReason = myEditOtherReason.getText().toString();

        myEditOtherReason.setText(otherReason);
        // The colour comes from the com.example.payui R class, not from com.selvotec.android.R.
        myEditOtherReason.setTextColor(getActivity().getResources().getColor(com.example.payui.R.color.black));
        myEditOtherReason.setSelection(myEditOtherReason.length());


    }

    /**
     * When false, touches on the voice icon no longer reach its click listener, so the voice
     * dialog cannot start.
     */
    public void setVoiceIconCanClick(boolean is) {
        if (is) {
            myTalkReason.setClickable(true);
        } else {
            myTalkReason.setClickable(false);
        }

    }

    public void hideSoft() {
        // isActive() with no argument reports whether the input method is active for any view. The
        // hide request then uses the box's window token.
        boolean isOpen = imm.isActive();

        if (isOpen) {//如果开启
            imm.hideSoftInputFromWindow(myEditOtherReason.getWindowToken(), 0);//隐藏键盘
        }
    }


    /**
     * Created on the first voice tap and then reused; it is bound to myEditOtherReason.
     */
    private IFlyTekDialog iFlyTekDialog;

    private void showTalkDialog() {
        // The dialog is made once per fragment instance, and every later tap only calls
        // beginListen again.
        if (iFlyTekDialog == null)
            iFlyTekDialog = new IFlyTekDialog(getActivity(), myEditOtherReason);
        iFlyTekDialog.beginListen();
    }
}
