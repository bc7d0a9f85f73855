/*
 * Lets the user pick health-info tags for a patient and type a free-text remark, then hands both
 * back to the caller as an activity result. startActivityForResult packs the tag categories, a
 * source code, the tag positions chosen earlier and a remark into the Intent. init reads them
 * back, and initView fills the title, hint and tag list from the first category only, hiding the
 * tags when source is 1. Tapping a tag flips its TagBody.isSelected flag. On the back key or
 * either title-bar text, getPosition rebuilds positionList from those flags and reads the remark,
 * and setResult returns both with source as the result code.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.example.payui.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.entity.GetPatientInfoTagEntity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.common.utils.KeyboardUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatientAddHealthInfoActivity extends AbsBaseActivity
{

    /**
     * 更多信息最大限制200字
     */
    private static final int MAX_NUMBER = 200;
    /**
     * Tag categories passed in by the caller; initView and initTagFlow only use element 0, so the
     * list must not be empty.
     */
    private List<GetPatientInfoTagEntity.LableContent> lableContentList;
    @InjectView(com.selvotec.android.R.id.tv_title_left)
    TextView tvTitleLeft;
    @InjectView(com.selvotec.android.R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(com.selvotec.android.R.id.tv_info_title)
    TextView tvInfoTitle;
    @InjectView(com.selvotec.android.R.id.ll_info_tag)
    LinearLayout llInfoTag;
    @InjectView(com.selvotec.android.R.id.info_tagFlow)
    TagFlowLayout infoTagFlow;
    @InjectView(com.selvotec.android.R.id.et_more_info)
    EditText etMoreInfo;
    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;
    @InjectView(com.selvotec.android.R.id.tv_text_number)
    TextView tvTextNumber;
    @InjectView(com.selvotec.android.R.id.scroolview)
    ScrollView scroolview;
    /**
     * Tags of the first category; the indices stored in positionList refer to positions in this
     * list.
     */
    private List<GetPatientInfoTagEntity.TagBody> tagBodyList;
    /**
     * Holds the selected tag indices. It is replaced by the Intent's list in init, which may be
     * null, and it is rebuilt in getPosition before each result is sent.
     */
    private ArrayList<Integer> positionList = new ArrayList<>();
    /**
     * Copy of the indices as they were on entry, so isChangePos can compare against them after
     * positionList is rebuilt.
     */
    private ArrayList<Integer> positionListOld = new ArrayList<>();
    /**
     * Also used as the result code in setResult. It is -1 when the extra is missing, which equals
     * Activity.RESULT_OK; 1 means remark only, with no tags.
     */
    private int source;
    private String remark = "";
    private String oldRemark = "";
    private TagAdapter<GetPatientInfoTagEntity.TagBody> tagAdapter;

    /**
     * Both title-bar texts return the current selection and remark; the left one goes through
     * exitActivity, and the right one repeats the same steps inline.
     */
    @OnClick({com.selvotec.android.R.id.tv_title_left, com.selvotec.android.R.id.tv_title_right})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case com.selvotec.android.R.id.tv_title_left:
                exitActivity();
                break;
            case com.selvotec.android.R.id.tv_title_right:
                getPosition();
                Intent intent = new Intent();
                intent.putExtra("remark", remark);
                intent.putIntegerArrayListExtra("positionList", positionList);
                setResult(source, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutID()
    {
        return com.selvotec.android.R.layout.biz_activity_family_doctor_add_information;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // The unchecked cast relies on the caller passing a List of LableContent as the
        // Serializable extra, as startActivityForResult does.
        lableContentList = (List<GetPatientInfoTagEntity.LableContent>) getIntent().getSerializableExtra("lableContentList");
        positionList = getIntent().getIntegerArrayListExtra("positionList");
        if (positionList != null) {
            // Copies the entries instead of keeping the reference, because getPosition clears and
            // refills positionList in place.
            positionListOld.addAll(positionList);
        }
        source = getIntent().getIntExtra("source", -1);
        remark = getIntent().getStringExtra("remark");
        // Normalises a missing remark to an empty string, so the result always carries a non-null
        // remark.
        if (TextUtils.isEmpty(remark)) remark = "";
        oldRemark = remark;
        initView();

    }


    private void initView()
    {

        scroolview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // MobileDispatcher.monitorListener receives the view and event before the
                // listener's own logic runs.
                MobileDispatcher.monitorListener(list,"com/selvotec/biz/familydoctor/PatientAddHealthInfoActivity$1","onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    KeyboardUtils.hideSoftInput(PatientAddHealthInfoActivity.this);
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls;
                // dragging only hides the keyboard on the way.
                return false;
            }
        });
        etMoreInfo.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The event is null for IME action buttons, so only a real Enter key hides the
                // keyboard and consumes the action.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                {
                    //隐藏软键盘(可以根据需要进行调整）
                    KeyboardUtils.hideSoftInput(PatientAddHealthInfoActivity.this);
                    return true;
                }
                return false;
            }
        });
        etMoreInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    int length = s.length();
                    // Shows how many characters are left. For example, 35 typed characters display
                    // "165".
                    tvTextNumber.setText(MAX_NUMBER - length + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (!TextUtils.isEmpty(remark))
        {
            etMoreInfo.setText(remark);
        }
        // Reads the first category's typeDesc, so a null or empty lableContentList fails here.
        actionBarTitle.setText(lableContentList.get(0).typeDesc);
        if (source == 1)
        {
            etMoreInfo.setHint("请根据患者情况填写");
        } else
        {
            etMoreInfo.setHint("可补充患者的" + lableContentList.get(0).typeDesc);
        }
        // With source 1 the tag area is hidden and tagBodyList stays null, which getPosition
        // handles by returning an empty position list.
        switch (source)
        {
            case 1:
                llInfoTag.setVisibility(View.GONE);
                break;
            default:
                tvInfoTitle.setText(lableContentList.get(0).typeDesc);
                tagBodyList = lableContentList.get(0).tagBody;
                initTagFlow();
                break;
        }

        // Moves focus to the non-editable title so the EditText does not take focus when the
        // screen opens.
        tvInfoTitle.setFocusable(true);
        tvInfoTitle.setFocusableInTouchMode(true);
        tvInfoTitle.requestFocus();
    }

    /**
     * On the first call this creates the adapter and click listener; on later calls it only swaps
     * in tagBodyList and clears the adapter's checks. Either way, the positions in positionList
     * are then re-applied.
     */
    private void initTagFlow()
    {
        if (tagAdapter == null)
        {
            infoTagFlow.setIsReverseSelected(false);
            infoTagFlow.setExpandBtn(null);
            // The listener only removes itself on the first layout pass and does nothing else.
            infoTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(infoTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(this);
            infoTagFlow.setFlowTagSelectedColor(com.selvotec.android.R.color.common_blue);
            infoTagFlow.setFlowTagUnSelectedColor(com.selvotec.android.R.color.common_g1);
            // Each tag is inflated from the item layout as a TextView that shows tagName.
            tagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(tagBodyList)
            {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(com.selvotec.android.R.layout.biz_family_doctor_more_info_item,
                            infoTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            infoTagFlow.setAdapter(tagAdapter);
            infoTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent)
                {
                    // The isSelected flag on the TagBody is the value getPosition reads, so it
                    // must be flipped together with the adapter's selected list.
                    if (tagBodyList.get(position).isSelected)
                    {
                        tagBodyList.get(position).isSelected = false;
                        tagAdapter.removeSelectedList(position);
                    } else
                    {
                        tagBodyList.get(position).isSelected = true;
                        tagAdapter.setSelectedList(position);
                    }
                    // Returning true tells the layout that this handler processed the tap.
                    return true;
                }
            });
        } else
        {
            tagAdapter.mTagDatas = tagBodyList;
            // Clears the adapter's checks before the loop below re-applies positionList, so
            // selections left over from earlier data do not remain.
            tagAdapter.mCheckedPosList.clear();
            tagAdapter.notifyDataChanged();
        }
        if (positionList != null && positionList.size() > 0)
        {
            for (int i = 0; i < positionList.size(); i++)
            {
                // Each stored index must be within tagBodyList; an index outside its size throws
                // here.
                tagBodyList.get(positionList.get(i)).isSelected = true;
                tagAdapter.setSelectedList(positionList.get(i));
            }
        }

    }

    /**
     * API levels below 16 only have the older removeGlobalOnLayoutListener name, so the SDK
     * version chooses which method to call.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Collects the current state into remark and positionList. positionList is rebuilt from
     * scratch, so unselecting all tags yields an empty list, not the entry list.
     */
    private void getPosition()
    {
        if (etMoreInfo.getText() != null)
        {
            remark = etMoreInfo.getText().toString();
        }
        if (positionList == null)
        {
            positionList = new ArrayList<>();
        } else
        {
            positionList.clear();
        }
        if (tagBodyList != null)
        {
            // Index order follows tagBodyList. For example, flags [false, true, true] give [1, 2].
            for (int i = 0; i < tagBodyList.size(); i++)
            {
                if (tagBodyList.get(i).isSelected) {
                    positionList.add(i);
                }
            }
        }
    }

    /**
     * Leaving always returns the edited state through setResult, whether or not anything changed.
     */
    private void exitActivity() {
        getPosition();
        Intent intent = new Intent();
        intent.putExtra("remark", remark);
        intent.putIntegerArrayListExtra("positionList", positionList);
        setResult(source, intent);
        finish();
    }

    /**
     * Reports a change when the sizes differ or any current index is not in the entry list. Order
     * is ignored, so [2, 1] against [1, 2] is unchanged.
     */
    private boolean isChangePos()
    {
        if (positionList.size() != positionListOld.size())
        {
            return true;
        }
        for (Integer i :
                positionList)
        {
            if (!positionListOld.contains(i))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            default:
                return super.onKeyDown(keyCode, event);
            // Repeats from a held key go to the default handling, so the result is set and finish is
            // called only once.
            case KeyEvent.KEYCODE_BACK:
                if ((event.getRepeatCount() != 0))
                    return super.onKeyDown(keyCode, event);
                exitActivity();
                return true;
        }
    }

    /**
     * Without a network, only a long toast is shown and the activity is not opened.
     */
    public static void startActivityForResult(Activity activity, List<GetPatientInfoTagEntity.LableContent> lableContentList, int source, ArrayList<Integer> positionList, String remark)
    {
        //请求网络前需要先检查网络连接
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(com.selvotec.android.R.string.ptt_no_net);
        }
        else
        {
            Intent intent = new Intent(activity, PatientAddHealthInfoActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("lableContentList", (Serializable) lableContentList);
            intent.putIntegerArrayListExtra("positionList", positionList);
            intent.putExtra("remark", remark);
            // Request code 1 is fixed, so the caller tells results apart by the result code, which
            // carries source.
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // init also calls ButterKnife.inject.
        ButterKnife.inject(this);
    }

}
