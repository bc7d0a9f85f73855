/*
 * Lets the user look up a doctor by name: each edit to the search box runs search, which passes
 * the text to the embedded list fragment that loads matching results page by page. Picking a
 * result in the fragment, or typing a name by hand in a dialog, posts a DoctorInfos event on the
 * EventBus and then closes the screen. The cancel label doubles as a search button: with non-blank
 * text it runs search again, otherwise it finishes the activity. After each successful load the
 * fragment calls llNameEmptyGone and inputAddVisible.
 */
package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.medical.diary.entity.DiarySearchDoctorEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DiarySearchDoctorActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.et_search)
    EditText mSearchEdit;
    @InjectView(R.id.iv_search_clear)
    ImageView mSearchClear;
    @InjectView(R.id.activity_diary_search_doctor_name_empty)
    LinearLayout llNameEmpty;
    @InjectView(R.id.activity_diary_search_doctor_add_ll)
    LinearLayout llAdd;
    @InjectView(R.id.activity_diary_search_doctor_add_ll_line)
    LinearLayout llAddLine;
    private Dialog mDialog;
    /**
     * Built in the dialog's OK handler with only doctorname set, then posted.
     */
    private DiarySearchDoctorEntity.Content.DoctorInfos doctorInfos;
    /**
     * Looked up in init from the layout; search calls into it, so init must run before the first
     * text change.
     */
    private DiarySearchDoctorFragment diarySearchDoctorFragment;

    /**
     * One handler serves the three ids bound by the injector; the add view opens the manual-entry
     * dialog.
     */
    @OnClick({R.id.tv_cancel, R.id.activity_diary_search_doctor_add, R.id.iv_search_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                doSearchOrCancel();
                break;
            case R.id.iv_search_clear:
                searchClear();
                break;
            case R.id.activity_diary_search_doctor_add:
                showInputDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Replacing the text also fires the TextWatcher, so afterTextChanged runs search on the new
     * content.
     */
    private void searchClear() {
        UtilLog.d("::diary::searchClear");
        mSearchEdit.setText(Consts.EMPTY_STR);
        mSearchClear.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_diary_search_doctor;
    }

    @Override
    protected void init() {
        // Must run before any use of the injected fields below.
        ButterKnife.inject(this);

        mSearchEdit.setHint(getString(R.string.ptt_diary_search_doctor_hint));
        // Filters run in array order. The first returns empty, dropping the insertion, only when
        // source equals the one-space String; longer text such as "a b" is kept whole. The length
        // filter then caps the box at 20 characters.
        mSearchEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                UtilLog.d("::diary::filter::source, start, end, dest, dstart, dend:" + source + "," + start + "," +
                        end + "," + dest + "," + dstart + "," + dend);
                if (source.equals(" ")) {
                    return "";
                } else {
                    return source;
                }
            }
        }, new InputFilter.LengthFilter(20)});
        // Hidden at start; the TextWatcher shows it once the box holds text.
        mSearchClear.setVisibility(View.GONE);

        diarySearchDoctorFragment = (DiarySearchDoctorFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_diary_search_doctor);
        KeyboardUtils.showSoftInputDelay(this, mSearchEdit);
        setListener();
    }

    private void setListener() {
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action a hardware enter key reports. Returning true consumes
                // every action, including ones not handled here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    KeyboardUtils.hideSoftInput(DiarySearchDoctorActivity.this);
                    search();
                }
                return true;
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                UtilLog.d("::diary::beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UtilLog.d("::diary::onTextChanged");
                if (mSearchClear != null) {
                    // The clear icon follows the current length: zero characters hide it and any
                    // character shows it.
                    if (s != null && s.length() > 0) {
                        mSearchClear.setVisibility(View.VISIBLE);
                    } else {
                        mSearchClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                UtilLog.d("::diary::afterTextChanged");
                // Runs on every edit, including programmatic setText, so each keystroke sends a
                // new request. The fragment discards a response whose first doctor name does not
                // start with the current text.
                search();
            }

        });
    }

    public static void startDiarySearchDoctorActivity(Activity activity) {
        Intent intent = new Intent(activity, DiarySearchDoctorActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 搜索按钮
     */
    public void search() {
        // Blank text (empty or whitespace only) shows the empty-name hint and labels tvCancel as
        // cancel. Otherwise the label reads search, so doSearchOrCancel searches again instead of
        // leaving.
        if (StringUtils.isBlank(mSearchEdit.getText().toString())) {
            llNameEmpty.setVisibility(View.VISIBLE);
            tvCancel.setText(R.string.ptt_diary_cancel);
        } else {
            tvCancel.setText(R.string.ptt_diary_search);
            llNameEmpty.setVisibility(View.GONE);
            // Status code passed as-is to the fragment before the reload; the fragment uses its
            // own codes FRAGMENT_STATUS_EMPTY and FRAGMENT_STATUS_ERROR for no results and error.
            diarySearchDoctorFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_LOADING);
            // updata trims the text and resets paging to the first page before it requests.
            diarySearchDoctorFragment.updata(mSearchEdit.getText().toString());
        }
    }

    /**
     * Called by the fragment when a response arrives.
     */
    public void llNameEmptyGone() {
        llNameEmpty.setVisibility(View.GONE);
    }

    /**
     * Called by the fragment with llNameEmptyGone, so the manual-add row appears once any response
     * has come back.
     */
    public void inputAddVisible() {
        llAdd.setVisibility(View.VISIBLE);
        llAddLine.setVisibility(View.VISIBLE);
    }


    /**
     * 点击自行填写创建dialog
     */
    public void showInputDialog() {
        // The dialog and its view are built on the top activity from HelperFactory, not
        // necessarily on this one.
        mDialog = new Dialog(HelperFactory.getInstance().getTopActivity(), R.style.BaseDialog);
        View dailyDownView = View.inflate(HelperFactory.getInstance().getTopActivity(),
                R.layout.ptt_diary_input_dialog, null);
        final EditText btnInput = (EditText) dailyDownView.findViewById(R.id.diary_dialog_input);
        // Prefills the field with the search text and puts the cursor after its last character;
        // for "abc" the selection is 3.
        btnInput.setText(mSearchEdit.getText());
        btnInput.setSelection(mSearchEdit.getText().length());
        dailyDownView.findViewById(R.id.diary_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiarySearchDoctorActivity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Posts the same DoctorInfos type that the fragment posts on item click, so
                // subscribers handle a typed name and a picked result the same way; hospitalname
                // stays unset.
                doctorInfos = new DiarySearchDoctorEntity.Content.DoctorInfos();
                doctorInfos.doctorname = btnInput.getText().toString();
                EventBus.getDefault().post(doctorInfos);
                mDialog.dismiss();
                KeyboardUtils.hide(DiarySearchDoctorActivity.this);
                finish();
            }
        });
        dailyDownView.findViewById(R.id.diary_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiarySearchDoctorActivity$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Cancel only closes the dialog; the activity and its search stay as they were.
                KeyboardUtils.hide(DiarySearchDoctorActivity.this);
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(dailyDownView);
        mDialog.show();

        KeyboardUtils.showSoftInputDelay(this, btnInput);
    }

    // 监听点击事件，软键盘收缩
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event still goes to super afterwards, so the
        // touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    UtilLog.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        boolean isClick = false;
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            if (!(event.getX() > left && event.getY() > top && event.getX() < left + v.getWidth() && event.getY() <
                    top + v.getHeight())
                    ) {
                isClick = true;
            }
        }
        return isClick;
    }

    /**
     * 根据当前状态执行相应的方法
     */
    private void doSearchOrCancel() {
        // The same non-blank test as search decides between searching again and closing.
        if (isSearch()) {
            search();
        } else {
            finish();
        }
    }

    /**
     * 判断搜索编辑框不为空
     */
    private boolean isSearch() {
        return !StringUtils.isBlank(mSearchEdit.getText().toString());
    }

}
