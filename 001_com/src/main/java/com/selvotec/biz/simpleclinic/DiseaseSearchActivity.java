/*
 * Lets the user search for a disease name and returns it to the screen that started it for a
 * result. The caller's title sets the mode. A title containing the consultation keyword selects
 * clinic mode, and one containing the medicine-purchase keyword selects buy-medicine mode. Each
 * mode shows the complete button and sets its own hint. Each text edit is passed to the embedded
 * DiseaseSearchFragment, which queries the server and can itself finish this activity when a row
 * is picked. The complete button returns the typed text as RESULT_OK, plus up to five ids from the
 * current results in clinic mode.
 */
package com.selvotec.biz.simpleclinic;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;

/**
 * 搜索病名Activity
 */

public class DiseaseSearchActivity extends AbsBaseActivity {
    /**
     * These views are bound by ButterKnife.inject in init and must not be used before it runs.
     */
    @InjectView(R.id.ed_disease_name)
    EditText edDiseaseName;
    @InjectView(R.id.rl_disease)
    RelativeLayout rlDisease;
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.tv_complete)
    TextView tvComplete;
    private DiseaseSearchFragment diseaseSearchFragment;

    //问诊病历展会入口参数
    public final String CLINIC_SEARCH = "clinic";
    //购药病历展会入口参数
    public final String BUY_MEDICINE_SEARCH = "buy_medicine";

    /**
     * searchType stays empty when the title matches neither keyword; in that case the complete
     * button keeps its layout visibility and no ids are returned.
     */
    public String searchType = "";
    public String searchStr = "";

    /**
     * The title must not be null, because initView calls contains on it; the result arrives in the
     * caller's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity context, int requestCode, String title, String searchStr) {
        Intent intent = new Intent(context, DiseaseSearchActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("searchStr",searchStr);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the keyboard also reopens when the user returns to this
        // screen.
        KeyboardUtils.showSoftInput(this, edDiseaseName);
    }

    @Override
    protected void init() {
        // Views must be bound before initView, which reads them straight away.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        searchStr = getIntent().getStringExtra("searchStr");
        // The initial text is set before the text watcher is added, so it does not start a search
        // by itself.
        if(!TextUtils.isEmpty(searchStr)){
            edDiseaseName.setText(searchStr);
        }
        tvTitle.setText(title);
        // The fragment is declared in the layout under R.id.fragment, and the cast requires it to
        // be a DiseaseSearchFragment.
        diseaseSearchFragment = (DiseaseSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        // Both checks run, so a title containing both keywords ends in buy-medicine mode because
        // the second check overwrites searchType.
        if(title.contains("问诊")){
            tvComplete.setVisibility(View.VISIBLE);
            searchType =  CLINIC_SEARCH;
            edDiseaseName.setHint("若不知道可简短描述症状");
        }

        if(title.contains("购药")){
            tvComplete.setVisibility(View.VISIBLE);
            searchType = BUY_MEDICINE_SEARCH;
            edDiseaseName.setHint("请填写之前医生诊断的结果");
        }

        edDiseaseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches with the full text, so typing three characters sends three
                // requests; empty text clears the list instead.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    diseaseSearchFragment.getDiseaseList(s.toString());
                } else {
                    diseaseSearchFragment.clearData();
                }
            }
        });
        edDiseaseName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // The search action and the Enter key (IME_NULL) are consumed by returning true;
                // all other actions fall through to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId== EditorInfo.IME_NULL){
                    flag = true;
                    if(event != null && event.getAction() != KeyEvent.ACTION_DOWN){
                        // The hardware Enter key also reports its key up; only the key down searches.
                    }else if(TextUtils.isEmpty(edDiseaseName.getText()) || TextUtils.isEmpty(edDiseaseName.getText().toString().trim())){
                        // Whitespace-only input such as "  " counts as empty and only shows a
                        // prompt.
                        ToastUtil.longShow("请输入搜索内容");
                    }else{
                        diseaseSearchFragment.getDiseaseList(edDiseaseName.getText().toString());
                    }
                }
                return flag;
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.simpleclinic_activity_diseasesearch;
    }

    /**
     * Clicks reach this method through the listeners set in the generated injector.
     */
    @OnClick({R.id.btn_title_left, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_complete:
                // The text must be non-blank, but the name is returned untrimmed, with any
                // surrounding spaces.
                if(!TextUtils.isEmpty(edDiseaseName.getText()) && !TextUtils.isEmpty(edDiseaseName.getText().toString()) && !TextUtils.isEmpty(edDiseaseName.getText().toString().trim())){
                    Intent intent = new Intent();
                    intent.putExtra("diseaseName",edDiseaseName.getText().toString());
                    // The ids are added to the intent before setResult so the caller receives them
                    // together with the name.
                    dealSetResult(intent);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else{
                    ToastUtil.longShow("请填写疾病名称");
                }
                break;
        }
    }

    private void dealSetResult(Intent intent) {
        // Only clinic mode adds diseaseIds, which are the first up to five ids of the current
        // results; other modes return only the name.
        if(CLINIC_SEARCH.equalsIgnoreCase(searchType)){
            intent.putExtra("diseaseIds",diseaseSearchFragment.getDiseaseIds());
        }
    }
}
