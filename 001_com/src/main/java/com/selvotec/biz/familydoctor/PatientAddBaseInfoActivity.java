/*
 * Lets the user pick one marriage-history tag and one reproduction-history tag from label data
 * handed over by the caller, then returns the picked positions as an activity result. The static
 * startActivityForResult packs the list, a source code and the two current positions into the
 * intent. init reads them back, keeps copies of the positions as the originals, and builds the two
 * tag groups from list entries 0 and 1. Tag taps overwrite the current positions, confirm returns
 * them, and the left title button and the back key return the originals. The source extra doubles
 * as the result code in both cases.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.payui.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.entity.GetPatientInfoTagEntity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

import java.io.Serializable;
import java.util.List;

public class PatientAddBaseInfoActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutID() {
        return com.selvotec.android.R.layout.biz_activity_family_doctor_base_information;
    }

    @InjectView(com.selvotec.android.R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(com.selvotec.android.R.id.tv_title_left)
    TextView tvTitleLeft;
    @InjectView(com.selvotec.android.R.id.reproduction_info_tagFlow)
    TagFlowLayout reproductionInfoTagFlow;
    @InjectView(com.selvotec.android.R.id.tv_reproduction_info)
    TextView tvReproductionInfo;
    @InjectView(com.selvotec.android.R.id.tv_marriage_info)
    TextView tvMarriageInfo;
    @InjectView(com.selvotec.android.R.id.marriage_info_tagFlow)
    TagFlowLayout marriageInfoTagFlow;

    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;
    /**
     * Read from the "source" extra and passed back as the result code of setResult; it is -1 when
     * the extra is missing.
     */
    private int source; //来源
    /**
     * Must hold at least two entries: index 0 feeds the marriage group and index 1 the
     * reproduction group.
     */
    private List<GetPatientInfoTagEntity.LableContent> lableContentList; //婚恋史，生育史

    /**
     * Index of the selected tag in its group's list, or -1 for none; each tap in that group
     * overwrites it.
     */
    private int marriedPosition; // 婚姻  实际值
    private int bearPosition; // 生育  实际值


    /**
     * Snapshots taken in init before any tap, so cancelling can hand back the incoming values
     * unchanged.
     */
    private int marriedPositionOld; // 婚姻  原始值
    private int bearPositionOld; // 生育  原始值
    private TagAdapter<GetPatientInfoTagEntity.TagBody> bearTagAdapter;
    private TagAdapter<GetPatientInfoTagEntity.TagBody> marriedTagAdapter;

    /**
     * Set to true by either group's tap handler.
     */
    private boolean isChange = false;//判断用户是否改变婚恋，生育史

    private List<GetPatientInfoTagEntity.TagBody> marriedTagBodyList;
    private List<GetPatientInfoTagEntity.TagBody> bearTagBodyList;

    @Override
    protected void init() {
        // Fills the @InjectView fields; this must happen before actionBarTitle and the tag layouts
        // are used below.
        ButterKnife.inject(this);
        // Unchecked cast of the serialized list; if the extra is missing this is null and the
        // get(0) below throws.
        lableContentList = (List<GetPatientInfoTagEntity.LableContent>) getIntent().getSerializableExtra("lableContentList");
        source = getIntent().getIntExtra("source", -1);
        marriedPosition = getIntent().getIntExtra("marriedPosition", -1);
        bearPosition = getIntent().getIntExtra("bearPosition", -1);
        // Copied before the tag groups are built, so the originals hold the caller's values
        // whatever is tapped later.
        marriedPositionOld = marriedPosition;
        bearPositionOld = bearPosition;

        actionBarTitle.setText("婚育史");

        marriedTagBodyList = lableContentList.get(0).tagBody;

        bearTagBodyList = lableContentList.get(1).tagBody;

        tvMarriageInfo.setText(lableContentList.get(0).typeDesc);
        tvReproductionInfo.setText(lableContentList.get(1).typeDesc);
        initMarriedTagFlow();
        initReproductionTagFlow();
    }

    /**
     * On the first call this configures the marriage group fully; later calls only swap its data.
     * Either path ends by re-marking the stored position.
     */
    private void initMarriedTagFlow() {
        if (marriedTagAdapter == null) {
            marriageInfoTagFlow.setMaxSelectCount(1);
            marriageInfoTagFlow.setIsReverseSelected(false);
            marriageInfoTagFlow.setExpandBtn(null);
            // The listener removes itself on the first global layout pass, so it runs at most
            // once.
            marriageInfoTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientAddBaseInfoActivity.removeOnGlobalLayoutListener(marriageInfoTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(this);
            marriageInfoTagFlow.setFlowTagSelectedColor(com.selvotec.android.R.color.common_blue);
            marriageInfoTagFlow.setFlowTagUnSelectedColor(com.selvotec.android.R.color.common_g1);
            // Each tag is drawn by inflating the item layout against the group without attaching
            // it, then showing the tag's name.
            marriedTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(marriedTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(com.selvotec.android.R.layout.biz_family_doctor_base_info_item, marriageInfoTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            marriageInfoTagFlow.setAdapter(marriedTagAdapter);
            marriageInfoTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Records the tapped index as the current marriage choice and marks it
                    // selected in the adapter; confirm later returns this index.
                    marriedPosition = position;
                    isChange = true;
                    marriedTagAdapter.setSelectedPos(position);
                    return true;
                }
            });
        } else {
            // Reuse path: replaces the adapter's data and clears its checked positions so no stale
            // selection survives, then refreshes the group.
            marriedTagAdapter.mTagDatas = marriedTagBodyList;
            marriedTagAdapter.mCheckedPosList.clear();
            marriedTagAdapter.notifyDataChanged();
        }

        // A value of -1 (no extra given) skips preselection; for example, a marriedPosition of 2
        // marks the third tag of list entry 0.
        if (marriedPosition >= 0)
            marriedTagAdapter.setSelectedPos(marriedPosition);
    }

    /**
     * Mirrors initMarriedTagFlow for the reproduction group, writing bearPosition instead of
     * marriedPosition.
     */
    private void initReproductionTagFlow() {
        if (bearTagAdapter == null) {
            reproductionInfoTagFlow.setMaxSelectCount(1);
            reproductionInfoTagFlow.setIsReverseSelected(false);
            reproductionInfoTagFlow.setExpandBtn(null);
            reproductionInfoTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            PatientAddBaseInfoActivity.removeOnGlobalLayoutListener(reproductionInfoTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(this);
            reproductionInfoTagFlow.setFlowTagSelectedColor(com.selvotec.android.R.color.common_blue);
            reproductionInfoTagFlow.setFlowTagUnSelectedColor(com.selvotec.android.R.color.common_g1);
            bearTagAdapter = new TagAdapter<GetPatientInfoTagEntity.TagBody>(bearTagBodyList) {
                @Override
                public View getView(FlowLayout parent, int position, GetPatientInfoTagEntity.TagBody tag) {
                    TextView tv = (TextView) mInflater.inflate(com.selvotec.android.R.layout.biz_family_doctor_base_info_item, reproductionInfoTagFlow, false);
                    tv.setText(tag.tagName);
                    return tv;
                }
            };
            reproductionInfoTagFlow.setAdapter(bearTagAdapter);
            reproductionInfoTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    bearPosition = position;
                    isChange = true;
                    bearTagAdapter.setSelectedPos(position);
                    return true;
                }
            });
        } else {
            bearTagAdapter.mTagDatas = bearTagBodyList;
            bearTagAdapter.mCheckedPosList.clear();
            bearTagAdapter.notifyDataChanged();
        }

        if (bearPosition >= 0)
            bearTagAdapter.setSelectedPos(bearPosition);
    }

    /**
     * Before API 16 the removal method is called removeGlobalOnLayoutListener; from 16 on the
     * renamed removeOnGlobalLayoutListener is used.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (android.os.Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Opens this screen with request code 1 only when the network is connected; otherwise it shows
     * a long toast and starts nothing. The list must be Serializable at runtime for the cast below
     * to succeed.
     */
    public static void startActivityForResult(Activity activity, List<GetPatientInfoTagEntity.LableContent> lableContentList, int source, int marriedPosition, int bearPosition) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(com.selvotec.android.R.string.ptt_no_net);
        } else {
            Intent intent = new Intent(activity, PatientAddBaseInfoActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("lableContentList", (Serializable) lableContentList);
            intent.putExtra("marriedPosition", marriedPosition);
            intent.putExtra("bearPosition", bearPosition);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * The original positions are returned whatever was tapped, so callers receive either the
     * incoming values or -1.
     */
    private void exitActivity() {
        Intent intent = new Intent();
        intent.putExtra("marriedPosition", marriedPositionOld);
        intent.putExtra("bearPosition", bearPositionOld);

        // Uses source as the result code, so the caller's onActivityResult sees the code it passed
        // in rather than a standard result constant.
        setResult(source, intent);
        finish();
    }

    @OnClick({com.selvotec.android.R.id.tv_title_left, com.selvotec.android.R.id.tv_title_right})
    public void onClick(View view) {
        // Dispatched by the binder for both title views; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case com.selvotec.android.R.id.tv_title_right: //确定
                Intent intent = new Intent();
                intent.putExtra("marriedPosition", marriedPosition);
                intent.putExtra("bearPosition", bearPosition);

                // Confirm sends the same extra keys and result code as exitActivity, but with the
                // current positions instead of the original ones.
                setResult(source, intent);
                finish();
                break;
            case com.selvotec.android.R.id.tv_title_left:
                exitActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down (repeat count 0) cancels. Returning true consumes it, so
        // the default back handling does not also run, while other keys and repeats go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields right after the superclass onCreate.
        ButterKnife.inject(this);
    }

}
