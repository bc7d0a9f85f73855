/*
 * Drives one step of a submission flow in which the user records allergy history, and keeps the
 * entries in the activity's shared mSubmitData.allergyList. The first onCreateView inflates and
 * caches the layout, injects the views and wires the listeners. If the shared list is empty, it
 * also requests the patient's allergy list from the server, and the response picks either the
 * yes/no question view or the list view. The first entry is typed into an in-page box and later
 * ones come from an EditTextDialog. Both paths go through saveNewAllergy, which prepends to the
 * shared list. The next-step button and the no-allergy choice both end in nextStep.
 */
package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.statuspage.StatusPageManager;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.adapter.AllergyAdapter;
import com.selvotec.biz.netconsult.entity.Allergy;
import com.selvotec.biz.netconsult.entity.NetConsultSubmitData;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextDialog;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.biz.netconsult.entity.AllergyListEntity;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the request callback, the click and check listener, and the dialog save
 * callback. The handlers below therefore switch on view ids or rely on there being only one
 * request type.
 */
public class NetCaseAllergyInputFragment extends NNCBaseFragment implements RequestCallback,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        EditTextDialog.OnSaveCallback
{
    //===========================无过敏史页面
    @InjectView(R.id.layout_no_allergy_title)
    View layoutNoAllergyTitle;  //无过敏史的标题

    @InjectView(R.id.layout_radiobuttons)
    View layoutRadioButtons;    //单选按钮

    @InjectView(R.id.rb_have_allergy)
    RadioButton rbHaveAllergy;

    @InjectView(R.id.rb_no_allergy)
    RadioButton rbNoAllergy;


    @InjectView(R.id.layout_first_input)
    View layoutFirstInput;  //无过敏史时，输入

    @InjectView(R.id.edt_new_allergy_in_page)
    EditTextPlus edtNewAllergyInPage;

    @InjectView(R.id.btn_save_in_page)
    View btnSaveInPage;

    @InjectView(R.id.btn_input_cancel_in_page)
    View btnInputCancelInPage;

    //===============================有过敏史
    @InjectView(R.id.layout_allergy_list_title)
    View layoutAllergyListTitle;
    @InjectView(R.id.tv_hint_in_list) //列表中添加新提示
    View tvHintInListTitle;
    @InjectView(R.id.layout_allergy_list) //过敏记录列表
    CloseableByLineLayout layoutAllergyList;
    /**
     * Feeds layoutAllergyList. Each setData call in this class passes the list that
     * mSubmitData.allergyList holds at that moment.
     */
    private AllergyAdapter allergyAdapter;
    @InjectView(R.id.btn_add_new_allergy) //继续添加按钮
    TextView btnAddNewAllergy;
    @InjectView(R.id.btn_next_step) //下一步按钮
    Button btnNextStep;

    /**
     * Used only for additions made through btnAddNewAllergy, and its save lands in
     * onEditDialogSave.
     */
    private EditTextDialog addAllergyDialog;

    /**
     * Cached across onCreateView calls, so a recreated view reuses the first inflation along with
     * its listeners, adapter and entered state.
     */
    private View contentView;

    /**
     * Re-requests the allergy list from the server and shows loading while the request runs.
     */
    @Override
    public void reload()
    {
        refresh();
    }

    /**
     * Clears the loading status so it does not linger while the fragment is paused with a request
     * still outstanding.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        hidenLoading();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (contentView == null)
        {
            contentView = inflater.inflate(R.layout.fragment_netcase_allergy_input, null);
            ButterKnife.inject(this, contentView);
            init(savedInstanceState, contentView);
            handleScrollViewNestedEditText(contentView);
        } else
        {
            // On reuse no request is made. An empty list resets the question view, and if "have
            // allergy" is still checked, the first-input box is reopened. A non-empty list leaves
            // the views as they were.
            ArrayList<Allergy> allergyList = mActivity.mSubmitData.allergyList;
            if (allergyList == null || allergyList.isEmpty())
            {
                showNoAllergyView();
                if (rbHaveAllergy.isChecked())
                {
                    showAddNewAllergyView();
                }
            }
        }

        return contentView;
    }

    /**
     * 普通View layout + editText + callback实现时需要
     * <p>
     * if (contentView == null){
     * contentView = inflate().
     * ButterKnife.inject(this, contentView);
     * init(); }else{
     * resetView();
     * }
     */
    protected void init(Bundle savedInstanceState, View contentView)
    {
        initAddAllergyDialog();
        initAllergyListView();
        edtNewAllergyInPage.initVoiceInput(mActivity);
        edtNewAllergyInPage.setMaxAlertLength(200);
        edtNewAllergyInPage.setMinAlertLength(2);
        rbHaveAllergy.setOnCheckedChangeListener(this);
        rbNoAllergy.setOnCheckedChangeListener(this);
        btnSaveInPage.setOnClickListener(this);
        btnInputCancelInPage.setOnClickListener(this);
        btnAddNewAllergy.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);

        // Fetches from the server only when there are no local entries, so returning to this step
        // keeps entries already saved instead of overwriting them.
        ArrayList<Allergy> allergyList = mActivity.mSubmitData.allergyList;
        if (allergyList == null || allergyList.isEmpty())
        {
            rbHaveAllergy.setChecked(false);
            rbNoAllergy.setChecked(false);
            refresh();
        }

    }

    /**
     * scrollView 中的 edittext只能单击展开，无法处理滑动事件
     * scrollView和edittext兼容
     */
    private void handleScrollViewNestedEditText(View view)
    {
        // Only a NestedScrollView root gets the listener; any other view is left as is.
        if (view instanceof NestedScrollView)
        {
            ((NestedScrollView) view).setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    list.add(motionEvent);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetCaseAllergyInputFragment$1",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    // A drag hides the keyboard. Returning false lets the scroll view still handle
                    // the event, so scrolling keeps working.
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
                    {
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                    return false;
                }
            });
        }

    }

    private void initAddAllergyDialog()
    {
        // Length limits of 2 to 200 match the in-page box set in init.
        addAllergyDialog = new EditTextDialog(mActivity);
        addAllergyDialog.setTitle("添加新的过敏记录");
        addAllergyDialog.setHint("请补充对什么过敏");
        addAllergyDialog.setMaxAlertLength(200);
        addAllergyDialog.setOnSaveEmptyAlert("最少需要输入2个字");
        addAllergyDialog.setOnSaveLessMinAlert("最少需要输入2个字");
        addAllergyDialog.setMinAlertLength(2);
        addAllergyDialog.setOnSaveCallback(this);
    }

    private void initAllergyListView()
    {
        allergyAdapter = new AllergyAdapter(mActivity);
        layoutAllergyList.setAdapter(allergyAdapter);
    }

    /**
     * Resets the button labels to the no-allergy wording, so the add button keeps this label after
     * a first save. Next stays hidden until the user makes a choice or saves an entry.
     */
    private void showNoAllergyView()
    {
        layoutNoAllergyTitle.setVisibility(View.VISIBLE);
        layoutRadioButtons.setVisibility(View.VISIBLE);
        layoutFirstInput.setVisibility(View.GONE);

        layoutAllergyListTitle.setVisibility(View.GONE);
        tvHintInListTitle.setVisibility(View.GONE);
        layoutAllergyList.setVisibility(View.GONE);
        btnAddNewAllergy.setVisibility(View.GONE);
        btnAddNewAllergy.setText("+ 继续添加过敏史");
        btnNextStep.setVisibility(View.GONE);
        btnNextStep.setText("下一步");

    }


    /**
     * Hides the question and shows the list with confirm-style labels. The list passed in is
     * expected to already be the shared list.
     */
    private void showHaveAllergyView(ArrayList<Allergy> allergyList)
    {
        layoutNoAllergyTitle.setVisibility(View.GONE);
        layoutRadioButtons.setVisibility(View.GONE);
        layoutFirstInput.setVisibility(View.GONE);
        layoutAllergyListTitle.setVisibility(View.VISIBLE);
        tvHintInListTitle.setVisibility(View.VISIBLE);
        layoutAllergyList.setVisibility(View.VISIBLE);
        btnAddNewAllergy.setVisibility(View.VISIBLE);
        btnAddNewAllergy.setText("+ 过敏情况有变化，我要补充");
        btnNextStep.setText("确认，下一步");
        showNextButton();
        allergyAdapter.setData(allergyList);
    }

    /**
     * Picks the path by list state. An empty or null list opens the in-page first-input box, and a
     * non-empty list reveals the list, the add button and Next.
     */
    private void showAddNewAllergyView()
    {
        ArrayList<Allergy> allergyList = mActivity.mSubmitData.allergyList;
        if (allergyList == null || allergyList.isEmpty())
        {//无记录时，第一次输入
            layoutFirstInput.setVisibility(View.VISIBLE);
        } else
        {//有记录时，添加
            layoutAllergyList.setVisibility(View.VISIBLE);
            btnAddNewAllergy.setVisibility(View.VISIBLE);
            showNextButton();
            allergyAdapter.setData(allergyList);
        }
    }

    /**
     * Hides only the input box; callers reset the radio buttons themselves.
     */
    private void hiddenInputNew()
    {
        layoutFirstInput.setVisibility(View.GONE);
    }

    //==============================================================网络


    private void getAllergyListRequest()
    {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.callback(this).api("netcase_getPatientAllergyList").clazz(AllergyListEntity.class);
        builder.put("patientId", mActivity.mSubmitData.patientId);
        builder.request();
    }

    //==============================================================回调

    @Override
    public void onReceived(long requestCode, BaseRequest request, ResponseEntity entity)
    {
        // Only a non-null entity with errorCode 0 counts as success. onRequestFailed always
        // returns false, so StatusPageManager.onError runs for every failure.
        if (entity != null && entity.errorCode == 0)
        {
            onRequestSuccess(requestCode, request, entity);
        } else
        {
            boolean deal = onRequestFailed(requestCode, request, entity);
            if (!deal)
            {
                StatusPageManager.getInstance().onError(mActivity, requestCode, request, entity);
            }
        }

    }

    /**
     * 获取个人过敏史
     */
    private void onRequestSuccess(long requestCode, BaseRequest request, ResponseEntity entity)
    {
        hidenLoading();
        // The cast relies on this class issuing only the allergy-list request, which is built with
        // clazz(AllergyListEntity.class).
        AllergyListEntity allergyListEntity = (AllergyListEntity) entity;
        ArrayList<Allergy> allergyList = allergyListEntity.content.allergyList;
        if (allergyList == null || allergyList.isEmpty())
        { //个人没有过敏史
            showNoAllergyView();
        } else
        { //个人有过敏史
            // Only a non-empty response replaces the shared list. An empty one leaves it null or
            // empty, as it was when init asked.
            mActivity.mSubmitData.allergyList = allergyList;
            showHaveAllergyView(allergyList);
        }
    }

    private boolean onRequestFailed(long requestCode, BaseRequest request, ResponseEntity entity)
    {
        hidenLoading();

        // Falls back to the question view, so the user can still enter allergies by hand after a
        // failed request.
        showNoAllergyView();

        return false;
    }

    protected void refresh()
    {
        showLoading();
        getAllergyListRequest();
    }

    private void showLoading()
    {
        mActivity.setStatus(2);
    }

    private void hidenLoading()
    {
        mActivity.setStatus(3);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        List<Object> list = new ArrayList<>();
        list.add(compoundButton);
        list.add(Boolean.valueOf(b));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetCaseAllergyInputFragment",
                "onCheckedChanged", "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
        // Acts only on a check. The setChecked(false) calls below re-enter this method with b
        // false and do nothing.
        if (b)
        {
            switch (compoundButton.getId())
            {
                case R.id.rb_have_allergy:
                    showAddNewAllergyView();
                    break;
                // Both radios are unchecked at once, so "no allergy" never stays selected and can
                // be chosen again later.
                case R.id.rb_no_allergy:
                    rbNoAllergy.setChecked(false); //无法直接再次选中，默认只能取消
                    rbHaveAllergy.setChecked(false);

                    if (!rbHaveAllergy.isChecked())
                    {
                        // Stores a new empty list rather than null and advances with nextStep. The
                        // empty-list checks elsewhere still treat this as having no entries.
                        mActivity.mSubmitData.allergyList = new ArrayList<Allergy>();
                        allergyAdapter.setData(mActivity.mSubmitData.allergyList);
                        nextStep();
                        showNoAllergyView();
                    } else
                    {
                        showNextButton();
                        rbHaveAllergy.setChecked(false);
                    }
                    UmengUtil.umengClick(mActivity, "allergy_no_and_next");

                    break;
            }
        }
    }

    /**
     * Trims the text and inserts at index 0, so the newest entry shows first. For example, saving
     * "B" onto [A] gives [B, A]. A null list is created first. No length check happens here,
     * because each caller checks on its own side.
     */
    private void saveNewAllergy(String content)
    {
        KeyboardUtils.hideSoftInput(mActivity);

        content = content.trim();
        Allergy newAllergy = new Allergy(content);

        NetConsultSubmitData submitData = mActivity.mSubmitData;
        if (submitData.allergyList == null)
        {
            submitData.allergyList = new ArrayList<Allergy>();
        }
        submitData.allergyList.add(0, newAllergy);

        allergyAdapter.setData(mActivity.mSubmitData.allergyList);
        allergyAdapter.notifyDataSetChanged();
        // Switches from the first-input box to the list layout, including Next, without
        // re-checking the radios.
        layoutFirstInput.setVisibility(View.GONE);
        layoutAllergyListTitle.setVisibility(View.VISIBLE);
        layoutAllergyList.setVisibility(View.VISIBLE);
        btnAddNewAllergy.setVisibility(View.VISIBLE);
        btnNextStep.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetCaseAllergyInputFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId())
        {
            case R.id.btn_save_in_page: //保存
                String newAllergyContent = edtNewAllergyInPage.getText().toString().trim();
                // Length is measured after trimming. For example, " a " becomes "a" with length 1,
                // which shows a toast and keeps the typed text.
                if (newAllergyContent.length() < 2)
                {
                    ToastUtil.shortShow("最少需要输入2个字");
                    return;
                }
                saveNewAllergy(newAllergyContent);
                // Clears the box, so the next first input starts empty.
                edtNewAllergyInPage.setText("");

                break;

            case R.id.btn_input_cancel_in_page://取消编辑
                // Cancel returns to the unanswered yes/no question.
                hiddenInputNew();
                rbHaveAllergy.setChecked(false);
                rbNoAllergy.setChecked(false);
                break;

            case R.id.btn_add_new_allergy: //继续添加
                showAddNewAllergyDialog();
                UmengUtil.umengClick(mActivity, "add_allergyhistory");
                break;

            case R.id.btn_next_step: //下一步
                // The analytics event is sent whether or not the check lets the user proceed.
                if (isInputOk())
                {
                nextStep();
                }
                UmengUtil.umengClick(mActivity, "allergy_no_and_next");
                break;


        }
    }

    /**
     * Blocks only one case: no entries while "have allergy" is checked. An empty list with neither
     * radio checked returns true and allows the user to proceed.
     */
    private boolean isInputOk()
    {
        boolean isInputOk = true;
        ArrayList<Allergy> allergyList = mActivity.mSubmitData.allergyList;
        if (allergyList == null || allergyList.isEmpty())
        {
            if (rbHaveAllergy.isChecked()){ //是否填写过
                ToastUtil.shortShow("您还没有填写过敏史哦~~");
                isInputOk = false;
            }
        }


        return isInputOk;
    }

    private void showAddNewAllergyDialog()
    {
        addAllergyDialog.show();
    }


    private void showNextButton()
    {
        btnNextStep.setVisibility(View.VISIBLE);
    }


    /**
     * Returns true for a duplicate, after showing a toast, and false once the entry has been
     * saved.
     */
    @Override
    public boolean onEditDialogSave(String content)
    {
        boolean showHasSameSaid = isHaveSame(content);
        if (showHasSameSaid)
        {
            ToastUtil.shortShow("内容貌似重复了呢");
            return true;
        }

        content = content.trim();

        saveNewAllergy(content);

        return false;
    }

    /**
     * Compares trimmed text exactly and is case-sensitive, so "Pollen " matches " Pollen" but not
     * "pollen". Empty content returns false without reading the list.
     */
    private boolean isHaveSame(String content)
    {
        boolean isHaveSame = false;
        if (!TextUtils.isEmpty(content))
        {
            ArrayList<Allergy> allergyList = mActivity.mSubmitData.allergyList;
            for (Allergy a : allergyList)
            {
                if (TextUtils.equals(content.trim(), a.allergyHistory.trim()))
                {
                    isHaveSame = true;
                    break;
                }
            }
        }

        return isHaveSame;
    }

}
