/*
 * Hosts the find-doctor list and a search dialog. init looks up the list fragment in the
 * activity's fragment manager, asks it to load doctors, and later resume and pause calls are
 * passed on to it. Clicking the top search icon builds a top-aligned dialog with an input field
 * the first time and reuses it after that. Pressing the keyboard's search action or the dialog's
 * search icon closes the dialog and clears the input. If the trimmed text is not blank it opens
 * the search screen under "searchKey", otherwise it shows a toast.
 */
package com.selvotec.android.a_patient.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.activity.search.SearchActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.consts.Config;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.selvotec.common.utils.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

import org.apache.commons.lang.StringUtils;

public class FindDoctorFragment extends AbsBaseFragment implements View.OnClickListener {

    @InjectView(R.id.find_top)
    RelativeLayout find_top;
    @InjectView(R.id.find_top_search)
    ImageView find_top_search;
    /**
     * Set in init; onFragmentResume and onFragmentPause call it with no null check, so they assume
     * init has run and found it.
     */
    FindDoctorListFragment fragment;
    EditText et_search;
    ImageView search_icon;
    BaseDialog search;
    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_activity_find_doctor;
    }
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // The lookup uses the activity's fragment manager, not a child manager, so the list
        // fragment must be in the activity's fragment tree.
        fragment = (FindDoctorListFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_patients_list);
        fragment.getDoctorList();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }

    @Override
    protected void onFragmentResume() {
        fragment.onFragmentResume();
        super.onFragmentResume();
    }

    @Override
    protected void onFragmentPause() {
        fragment.onFragmentPause();
        super.onFragmentPause();
    }

    @OnClick(R.id.find_top_search)
    public void top_search(View view){
        // initSearch must run first because it creates search and et_search, which the next lines
        // use.
        initSearch();
        search.showAllFill();
        et_search.setFocusable(true);
        KeyboardUtils.showSoftInputDelay(getActivity(), et_search);
    }
    private void initSearch(){
        // The dialog, its input and its listeners are created once and kept in fields for later
        // clicks.
        if(null==search){
            search = new BaseDialog(getActivity(), R.style.dialogblruWindowAnim);
            View inflate = View.inflate(getActivity(), R.layout.a_dialog_find_seach, null);
            et_search = (EditText)inflate.findViewById(R.id.et_search);
            search_icon = (ImageView)inflate.findViewById(R.id.search_icon);
            search_icon.setOnClickListener(this);
            search.setContentView(inflate);
            setListener();
            // The dialog's window gravity pins it to the top of the screen.
            search.getWindow().setGravity(Gravity.TOP);
        }
    }
    private void setListener(){
        if(et_search!=null){
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // IME_NULL is what Enter on a hardware keyboard reports, so it and the soft
                    // keyboard's search key both run the same search.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        keySearch();
                        return true;
                    }
                    return false;
                }
            });
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }
    private  void keySearch(){
        search.dismiss();
        UtilLog.d("onClick: FIND_DOCTER_SEARCH");
        // The analytics event is sent only when Config.RELEASE is true.
        if(Config.RELEASE)
            MobclickAgent.onEvent(getActivity(), "FindDocterSearch");
        String trim = et_search.getText().toString().trim();
        // The field is cleared before the blank check, so the dialog opens empty next time whether
        // or not a search started.
        et_search.setText("");
        if (StringUtils.isBlank(trim)){
            ToastUtil.shortShow("请输入关键词");
        }else {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("searchKey", trim);
            startActivity(intent);
        }
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Only the dialog's search icon is registered with this listener, so it is the one case
        // handled.
        switch (view.getId()){
            case R.id.search_icon:
                keySearch();
                break;
        }
    }
}
