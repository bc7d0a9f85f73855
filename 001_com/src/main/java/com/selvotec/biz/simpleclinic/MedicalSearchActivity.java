/*
 * Drug search screen: each edit of the search box with a non-blank value requests a list of name
 * suggestions through the API helper. A suggestion tap, a tap on the echoed query row or the
 * keyboard search key hands the text to MedicalSearchFragment for the full search. The
 * isKeywordsClick flag couples the suggestion tap with the text watcher, so text set from a
 * suggestion does not start another suggestion request. Views move between three states:
 * suggestions showing, the search card showing via showFragment, or everything hidden for blank
 * input.
 */
package com.selvotec.biz.simpleclinic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.simpleclinic.adapter.SearchMedicalKeywordsAdapter;
import com.selvotec.biz.simpleclinic.api.SearchDrugKeywordsApi;
import com.selvotec.biz.simpleclinic.entity.DrugKeywordsListEntity;
import com.selvotec.biz.simpleclinic.entity.DrugListEntity;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索药品
 */
public class MedicalSearchActivity extends AbsBaseActivity {
    @InjectView(R.id.et_search_home)
    EditText etSearchHome;
    @InjectView(R.id.iv_search_home_clear)
    ImageView ivSearchHomeClear;
    @InjectView(R.id.tv_add_medical_manual)
    TextView tvAddMedicalManual;
    @InjectView(R.id.ll_result_empty_tip)
    LinearLayout llResultEmptyTip;
    @InjectView(R.id.lv_medical_keywords)
    ListView lvMedicalKeywords;
    @InjectView(R.id.tv_search_str)
    TextView tvSearchStr;
    @InjectView(R.id.ll_search_str)
    LinearLayout llSearchStr;
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;

    private MedicalSearchFragment medicalSearchFragment;

    /**
     * The list travels as a Serializable extra under "drugList", the key init reads it back from.
     */
    public static void startActivityForResult(Activity act, int requestCode, ArrayList<DrugListEntity.DrugEntity> drugEntityArrayList) {
        Intent intent = new Intent(act, MedicalSearchActivity.class);
        intent.putExtra("drugList", drugEntityArrayList);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.simpleclicnic_activity_medicalsearch;
    }

    /**
     * Null when the activity was started without a "drugList" extra.
     */
    public ArrayList<DrugListEntity.DrugEntity> drugEntities;

    @Override
    protected void init() {
        ButterKnife.inject(this);
        drugEntities = getIntent() == null ? null : (ArrayList<DrugListEntity.DrugEntity>) getIntent().getSerializableExtra("drugList");
        medicalSearchFragment = (MedicalSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_medical_search);
        tvTitle.setText("填写药品");
        // setListener runs after injection because it registers on etSearchHome.
        setListener();
    }

    @OnClick({R.id.tv_search_list_cancel, R.id.iv_search_home_clear, R.id.tv_add_medical_manual, R.id.ll_search_str, R.id.btn_title_left})
    public void onClick(View view) {
        // Back, cancel and manual entry all just finish the screen; clearing and the query row
        // keep it open.
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_search_list_cancel:
                finish();
                break;
            case R.id.iv_search_home_clear:
                searchClear();
                break;
            case R.id.tv_add_medical_manual:
                finish();
                break;
            case R.id.ll_search_str:
                searchWithMedicineName();
                break;
        }
    }

    private void searchClear() {
        UtilLog.d("::diary::searchClear");
        // Setting empty text fires the watcher, which hides the query row, suggestions and card as
        // well as the clear icon, unless isKeywordsClick is still set.
        etSearchHome.setText("");
        ivSearchHomeClear.setVisibility(View.GONE);
    }

    private void setListener() {
        etSearchHome.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search action or IME_NULL, and for key events only ACTION_DOWN, so
                // one Enter press does not search twice on down and up. Returning true consumes
                // every editor action, matched or not.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    KeyboardUtils.hideSoftInput(MedicalSearchActivity.this);
                    searchWithMedicineName();
                }
                return true;
            }
        });

        etSearchHome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                UtilLog.d("::diary::beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                UtilLog.d("::diary::onTextChanged");
                // Text set by a suggestion tap is skipped once: the flag is cleared and no
                // suggestion request starts, since the tap handler searches right after setText
                // returns.
                if (isKeywordsClick) {
                    isKeywordsClick = false;
                    return;
                }
                if (ivSearchHomeClear != null) {
                    // The two checks differ on spaces. For "  " the length is 2, so the clear icon
                    // shows, but with spaces removed it is 0, so the query row, suggestions and
                    // card all stay hidden.
                    if (charSequence != null && charSequence.length() > 0) {
                        ivSearchHomeClear.setVisibility(View.VISIBLE);
                    } else {
                        ivSearchHomeClear.setVisibility(View.GONE);
                        llFragmentView.setVisibility(View.GONE);
                    }
                    if (charSequence != null && charSequence.toString().replaceAll(" ", "").length() > 0) {
                        llSearchStr.setVisibility(View.VISIBLE);
                        tvSearchStr.setText("“" + charSequence + "”");
                        lvMedicalKeywords.setVisibility(View.VISIBLE);
                        llFragmentView.setVisibility(View.GONE);
                        // Every non-blank keystroke issues a new suggestion request.
                        getKeywords();
                    } else {
                        UtilLog.d("afterTextChanged==========null");
                        llSearchStr.setVisibility(View.GONE);
                        lvMedicalKeywords.setVisibility(View.GONE);
                        llFragmentView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                UtilLog.d("::diary::afterTextChanged");
            }
        });
    }

    private List<String> drugNameList;

    private void getKeywords() {
        // Pending calls on the shared helper are cancelled before the new request is queued.
        // getDrugName reads the box at the moment it is called, so the sent text is whatever is
        // typed then.
        HelperFactory.getInstance().getAPIHelper().cancelAPI();
        HelperFactory.getInstance().getAPIHelper().putAPI(new SearchDrugKeywordsApi(new SearchDrugKeywordsApi.SearchDrugKeywordsApiResquest() {
            @Override
            public String getDrugName() {
                return etSearchHome.getEditableText().toString();
            }
        }, new SearchDrugKeywordsApi.SearchDrugKeywordsApiResponse() {
            @Override
            public void onSuccess(DrugKeywordsListEntity content) {
                // Each success replaces the list, builds a new adapter from it and re-registers
                // the touch and item listeners. The item handler reads drugNameList at tap time,
                // so positions index the list behind the current adapter.
                drugNameList = content.content.drugNameList;
                SearchMedicalKeywordsAdapter searchMedicalKeywordsAdapter = new SearchMedicalKeywordsAdapter(MedicalSearchActivity.this, drugNameList);
                lvMedicalKeywords.setAdapter(searchMedicalKeywordsAdapter);

                lvMedicalKeywords.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        list.add(motionEvent);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/MedicalSearchActivity$4$1",
                                "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                        // Returning false lets the list still scroll and receive item clicks after
                        // the keyboard is hidden.
                        hideSoftKeyboard(MedicalSearchActivity.this);
                        return false;
                    }
                });

                lvMedicalKeywords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/MedicalSearchActivity$4$2",
                                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        // The flag must be set before setText, which fires onTextChanged
                        // synchronously. setSelection then puts the cursor after the chosen name,
                        // e.g. at 4 for a four-character name.
                        isKeywordsClick = true;
                        etSearchHome.setText(drugNameList.get(position));
                        etSearchHome.setSelection(drugNameList.get(position).length());
                        searchWithMedicineName();
                    }
                });

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure only the suggestion list is hidden; the query row stays visible so
                // the typed text can still be searched.
                lvMedicalKeywords.setVisibility(View.GONE);
            }
        }));
    }

    private boolean isKeywordsClick = false;
    private View header;

    private void searchWithMedicineName() {
        // A header is removed only if one was stored and the list still has headers.
        if (header != null && lvMedicalKeywords.getHeaderViewsCount() > 0) {
            lvMedicalKeywords.removeHeaderView(header);
        }
        llSearchStr.setVisibility(View.GONE);
        lvMedicalKeywords.setVisibility(View.GONE);
        // The fragment receives the current text with the fixed arguments 1 and 10; this method
        // hides the suggestion views but does not show the card itself.
        medicalSearchFragment.search(etSearchHome.getEditableText().toString(), 1, 10);
    }

    // 显示填写药品卡片
    public void showFragment() {
        // Every watcher-handled text change hides this card again, except text set by a suggestion
        // tap.
        llFragmentView.setVisibility(View.VISIBLE);
    }

    @InjectView(R.id.ll_fragment_view)
    LinearLayout llFragmentView;

    public static void hideSoftKeyboard(Activity activity) {
        // Hides the keyboard using the window token of whichever view currently has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        // Hides the keyboard so it closes whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding also happens in init; each pass assigns the same fields and click listeners from
        // the current layout.
        ButterKnife.inject(this);
    }
}
