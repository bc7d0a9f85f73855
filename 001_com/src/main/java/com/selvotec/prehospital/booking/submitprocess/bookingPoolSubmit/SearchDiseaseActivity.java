/*
 * Lets the user type a disease name and hand it back to the screen that started this one for a
 * result. Every text change cancels the pending API request and asks the embedded
 * SearchDiseaseFragment to search with the new text. Emptying the box also hides the clear button
 * and clears the list. Choosing a row in the list or pressing the title bar's confirm button both
 * end in the fragment's setClickResult, which sets the result and finishes the activity. The
 * confirm button first requires a length of 2 to 20 characters.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 疾病选择 界面
 */
public class SearchDiseaseActivity extends AbsPreBaseActivity {

    @InjectView(R.id.pre_bookingpool_search_ed)
    EditText mEtSearch;
    @InjectView(R.id.pre_bookingpool_clear_btn)
    ImageButton mIvSearchClear;
    SearchDiseaseFragment diseaseFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_search_disease_hospital;
    }

    @Override
    protected void init() {
        // Must run before setListener, which reads mEtSearch and mIvSearchClear and silently skips
        // its setup if they are still null.
        ButterKnife.inject(this);
        setListener();
        // Has to be assigned before setSelectorString below, because setting the initial text
        // fires the text watcher, which calls into diseaseFragment.
        diseaseFragment = (SearchDiseaseFragment) getSupportFragmentManager().findFragmentById(R.id.pre_bookingpool_search_disease_fragment);
        mIvSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click, with the listener's class and method signature, to
                // MobileDispatcher before doing the real work.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/booking/submitprocess/bookingPoolSubmit/SearchDiseaseActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Setting empty text fires the watcher, so this one call hides the button, cancels
                // the pending request, clears the list and then queues a load for the empty
                // keyword.
                mEtSearch.setText("");
            }
        });

        setSelectorString();
    }

    private void setSelectorString() {
        // The previous choice, passed in by startActivity, becomes the initial text. This triggers
        // a search through the watcher, and the cursor is placed at the end. A null or blank value
        // leaves the box empty.
        String selectorString = getIntent().getStringExtra("selectorString");
        if (StringUtils.isNotBlank(selectorString)) {
            mEtSearch.setText(selectorString);
            mEtSearch.setSelection(selectorString.length());
        }
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getTitleContentBuyId() {
        return R.string.pre_ill_disease;
    }

    @Override
    protected String getTitleRightText() {
        return "确定";
    }

    @Override
    public void onTitleRightClick(View view) {
        /**
         * 检查所选疾病是否合法
         */
        String disease = mEtSearch.getText().toString();
        // Counts chars: a two-character name passes, while one character or 21 characters shows
        // the alert and keeps the screen open.
        if (disease.length() > 20 || disease.length() < 2) {
            CustomToast.getDialog(this).showAlertMessage("所患疾病限制2-20字符");
            return;
        }
        if (!"".equals(disease)) {
            // The fragment stores the text as the "diseaseName" extra with RESULT_OK, hides the
            // keyboard and finishes this activity.
            diseaseFragment.setClickResult(mEtSearch.getText().toString());
        }
    }

    @Override
    public void onTitleLeftClick(View view) {
        // Hides the keyboard before the base class handles going back.
        KeyboardUtils.hideSoftInput(this);
        super.onTitleLeftClick(view);

    }

    /**
     * The caller receives the chosen name as the "diseaseName" extra in onActivityResult under
     * requestCode.
     */
    public static void startActivity(Activity activity, String selectorString, int requestCode) {
        Intent intent = new Intent(activity, SearchDiseaseActivity.class);
        intent.putExtra("selectorString", selectorString);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setListener() {
        if (mIvSearchClear != null) {
            // The clear button starts hidden and is shown by the watcher only while the box holds
            // text.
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
                            // Cancels whatever request is still queued on the helper before
                            // emptying the list, then hides the button.
                            HelperFactory.getInstance().getAPIHelper().cancelAPI();
                            mIvSearchClear.setVisibility(View.GONE);
                            diseaseFragment.clearData();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs after every edit, clearing included, so the request is cancelled and
                    // re-queued for the latest keyword on each keystroke.
                    HelperFactory.getInstance().getAPIHelper().cancelAPI();
                    diseaseFragment.loadeData(mEtSearch.getText().toString());
                }
            });
            mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    // Returning true for the search key or enter marks the editor action as
                    // handled. The search itself already runs on each text change.
                    return actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_NULL;
                }
            });
        }
    }
}
