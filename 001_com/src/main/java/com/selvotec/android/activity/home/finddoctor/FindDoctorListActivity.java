/*
 * Hosts the doctor-finding fragment below a search box. init wires the keyboard search action,
 * asks the fragment for its doctor list and registers with EventBus, so a CloseEvent finishes the
 * activity. onDestroy unregisters. A keyboard search with non-blank trimmed text opens
 * SearchActivity with that text as searchKey; blank text shows a toast asking for a keyword.
 */
package com.selvotec.android.activity.home.finddoctor;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.search.SearchActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

/**
 * 找大夫的listActivity
 */
public class FindDoctorListActivity extends AbsBaseActivity {
    private EditText et_search;

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_find_doctor;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        //标题搜索框初始化
        et_search = (EditText) findViewById(R.id.et_search);
        //设置监听事件
        setListener();
        // The fragment comes from the layout under this id and is cast to FindDoctorListFragment;
        // getDoctorList sends a first-page request built from the stored last doctor id.
        FindDoctorListFragment fragment_patients_list = (FindDoctorListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_patients_list);
        fragment_patients_list.getDoctorList();
        // This registration is paired with the unregister in onDestroy; EventBus delivers
        // CloseEvent to the method named onEvent below.
        EventBus.getDefault().register(this);
    }

    //搜索框的软键盘和文本变化监听
    private void setListener() {
        if (et_search != null) {
            //监听编辑框的软键盘搜索事件
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // IME_ACTION_UNSPECIFIED has the value 0, the same as IME_NULL for an Enter
                    // key, so Enter also starts the search; returning true consumes the action.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                        keySearch();
                        handled = true;
                    }
                    return handled;
                }
            });
            // All three watcher methods are empty, so typing alone starts no search.
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    private void keySearch() {
        UtilLog.d("onClick: FIND_DOCTER_SEARCH");
        MobclickAgent.onEvent(FindDoctorListActivity.this, "FindDocterSearch");
        // The text is trimmed and checked with isBlank, so input with only spaces gets the toast
        // instead of a search.
        String name = et_search.getText().toString().trim();
        if (StringUtils.isBlank(name))
            ToastUtil.longShow("请输入关键词");
        else {
            Intent intent = new Intent(FindDoctorListActivity.this, SearchActivity.class);
            intent.putExtra("searchKey", name);
            startActivity(intent);
        }
    }

    public void onBackPressed() {
        // Back presses go to the parent activity that hosts this screen.
        getParent().onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    public void onEvent(CloseEvent event) {
        // The isFinishing check keeps a repeated CloseEvent from calling finish again.
        if (!isFinishing()) {
            finish();
        }
    }
}
