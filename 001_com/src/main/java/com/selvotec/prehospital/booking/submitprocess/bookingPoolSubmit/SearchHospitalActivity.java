/*
 * Lets the user either choose no limit or search for a specific hospital, and returns the choice
 * to the caller that started this screen for a result. Two toggle rows switch the mode held in
 * isSelectorHospital. The unlimited row hides and empties the search box and immediately returns
 * "不限"; the specified row shows the box again. In specified mode, each text change cancels the
 * pending request and makes SearchHospitalFragment query with the new text. The fragment's
 * setClickResult fills the result extras and finishes the activity.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 所选医院 界面
 */
public class SearchHospitalActivity extends AbsPreBaseActivity implements View.OnClickListener {

    @InjectView(R.id.pre_search_hospital_ed)
    EditText mEtSearch;
    @InjectView(R.id.pre_hospital_clear_btn)
    ImageButton mIvSearchClear;
    SearchHospitalFragment hospitalFragment;
    @InjectView(R.id.pre_unlimited_hostital_iv)
    ImageView pre_unlimited_hostital_iv;
    @InjectView(R.id.pre_unlimited_hostital_layout)
    LinearLayout pre_unlimited_hostital_layout;
    @InjectView(R.id.pre_specified_hospital_icon)
    ImageView pre_specified_hospital_icon;
    @InjectView(R.id.pre_specified_hospital_layout)
    RelativeLayout pre_specified_hospital_layout;


    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_search_hospital;
    }


    @Override
    protected void init() {
        // Injection and the fragment lookup must both precede setListener and setSelectorString,
        // because setting text fires the watcher, which uses hospitalFragment.
        ButterKnife.inject(this);
        hospitalFragment = (SearchHospitalFragment) getSupportFragmentManager().
                findFragmentById(R.id.pre_bookingpool_search_hospital_fragment);

        setListener();
        pre_unlimited_hostital_layout.setOnClickListener(this);
        pre_specified_hospital_layout.setOnClickListener(this);
        mIvSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/booking/submitprocess/bookingPoolSubmit/SearchHospitalActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Empty text fires the watcher, which hides the button, clears the list and
                // re-queues a load for "".
                mEtSearch.setText("");
            }
        });

        setSelectorString();
    }

    /**
     * Holds the incoming previous choice. Only setSelectorString reads it.
     */
    private String selectorString;

    private void setSelectorString() {
        selectorString = getIntent().getStringExtra("selectorString");
        // A passed-in "不限" restores unlimited mode instead of filling the box. Any other non-blank
        // value is put in the box and searched; null keeps the default specified mode.
        if ("不限".equals(selectorString)) {
            selectorUnlimited();
        } else {
            if (StringUtils.isNotBlank(selectorString)) {
                mEtSearch.setText(selectorString);
                mEtSearch.setSelection(selectorString.length());
            }
        }
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getTitleContentBuyId() {
        return R.string.pre_expect_clinic_hospital;
    }

    @Override
    protected String getTitleRightText() {
        return "确定";
    }

    @Override
    public void onTitleRightClick(View v) {
        String hospital = mEtSearch.getText().toString();
        // In specified mode with an empty box nothing happens and the screen stays open.
        if (isSelectorHospital) {
            if (!"".equals(hospital)) {
                // A typed name goes back with empty id, province, area and hasPlussignDoctor
                // extras, so the caller receives only hospitalName.
                hospitalFragment.setClickResult("", hospital, "", "", "");
            }
        } else {
            hospitalFragment.setClickResult("", "不限", "", "", "");
        }
    }

    /**
     * Starts as true, so the screen opens in specified mode. selectorUnlimited sets it to false
     * and selectorHospital sets it back to true.
     */
    boolean isSelectorHospital = true;

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/prehospital/booking/submitprocess/bookingPoolSubmit/SearchHospitalActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // The specified row only switches mode, while the unlimited row switches mode and also
        // returns "不限" at once, which finishes the activity.
        switch (v.getId()) {
            case R.id.pre_specified_hospital_layout:
                selectorHospital();
                break;
            case R.id.pre_unlimited_hostital_layout:
                selectorUnlimited();
                hospitalFragment.setClickResult("", "不限", "", "", "");
                break;
            default:
                break;
        }

    }

    private void selectorUnlimited() {
        pre_unlimited_hostital_iv.setBackgroundResource(R.drawable.biz_selected_icon);
        pre_specified_hospital_icon.setBackgroundResource(R.drawable.biz_unselected_icon);
        // Clearing happens while the box is still enabled, so the watcher empties the list and
        // queues a load for "" before the box is hidden.
        mEtSearch.setText("");
        mEtSearch.setVisibility(View.GONE);
        mEtSearch.setEnabled(false);
        isSelectorHospital = false;
    }

    /**
     * The box reappears empty: text cleared by selectorUnlimited is not restored.
     */
    private void selectorHospital() {
        isSelectorHospital = true;
        pre_unlimited_hostital_iv.setBackgroundResource(R.drawable.biz_unselected_icon);
        pre_specified_hospital_icon.setBackgroundResource(R.drawable.biz_selected_icon);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setEnabled(true);
    }

    /**
     * The caller reads hospitalId, hospitalName, provinceName, areaName and hasPlussignDoctor
     * extras under requestCode.
     */
    public static void startActivity(Activity activity, String selectorString, int requestCode) {
        Intent intent = new Intent(activity, SearchHospitalActivity.class);
        intent.putExtra("selectorString", selectorString);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setListener() {
        if (mIvSearchClear != null) {
            // The clear button starts hidden and the watcher shows it only while text is present.
            mIvSearchClear.setVisibility(View.GONE);
        }
        if (mEtSearch != null) {
            mEtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mIvSearchClear != null) {
                        if (s != null && s.length() > 0) {
                            mIvSearchClear.setVisibility(View.VISIBLE);
                        } else {
                            // Cancels the queued request before hiding the button and emptying the
                            // list.
                            HelperFactory.getInstance().getAPIHelper().cancelAPI();
                            mIvSearchClear.setVisibility(View.GONE);
                            hospitalFragment.clearData();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs after every edit, so only the request for the latest keyword stays
                    // queued.
                    HelperFactory.getInstance().getAPIHelper().cancelAPI();
                    hospitalFragment.loadeData(mEtSearch.getText().toString());
                }
            });
            mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    // Returning true for the search key or enter marks the action as handled;
                    // searching already runs per keystroke.
                    return actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_NULL;
                }
            });
        }
    }
}
