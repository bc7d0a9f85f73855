/*
 * Shows a three-choice satisfaction rating for a home-doctor flow entry and submits the chosen
 * rating to the familydoctor_shortEvaluate API. initData checks the button matching the entity's
 * stored state and locks the group on a gray background, or clears and unlocks it when the entry
 * is unrated. The first button submits at once, while the other two first ask for confirmation in
 * a dialog whose cancel clears the selection. setScore shows a progress dialog and sends the
 * rating; on success it records the new state in the entity and locks the group, and on error it
 * shows the message and clears the selection.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.dialog.FreshDialog;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.entity.SuccessEntity;

import java.util.HashMap;
import java.util.Map;

public class HomeDoctorEvaluateItemView extends BaseItemView
{

    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.item_flow_title)
    TextView mItemFlowTitle;
    @InjectView(R.id.btn_0)
    RadioButton mBtn0;
    @InjectView(R.id.btn_1)
    RadioButton mBtn1;
    @InjectView(R.id.btn_2)
    RadioButton mBtn2;
    @InjectView(R.id.flow_rg)
    RadioGroup mFlowRg;
    @InjectView(R.id.rl_flow)
    LinearLayout rlFlow;
    /**
     * Created once in the constructor with the top activity at that moment and reused for every
     * submission's progress display.
     */
    private FreshDialog mFreshDialog;
    private Drawable mNormalBg;
    /**
     * Set the first time the group is locked, so mNormalBg holds the container's original
     * background rather than the gray one applied afterwards.
     */
    private boolean mNormalBgSaved;

    public HomeDoctorEvaluateItemView(Context context)
    {
        super(context);
        mFreshDialog = new FreshDialog(HelperFactory.getInstance().getTopActivity());
    }

    @Override
    protected void initData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity)
    {
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        // 题目
        String title = contentEntity.getTitle();
        mItemFlowTitle.setText(title);

        // 0, 1 and 2 mean a recorded choice of the matching button and lock the group; 3 means not
        // yet rated and clears and unlocks the group; other values change nothing.
        int checkState = contentEntity.getCheckState();
        switch (checkState)
        {
            case 0:
                mBtn0.setChecked(true);
                setAllRbUnEnable();
                break;
            case 1:
                mBtn1.setChecked(true);
                setAllRbUnEnable();
                break;
            case 2:
                mBtn2.setChecked(true);
                setAllRbUnEnable();
                break;
            case 3:
                setAllRbEnable();
                setAllUnCheck();
                break;
        }
    }

    /**
     * Clears the group so no button is checked; used after a cancelled or failed rating because
     * the tapped RadioButton is already checked by the time its click listener runs.
     */
    private void setAllUnCheck()
    {
        mFlowRg.clearCheck();
    }

    private void setAllRbEnable()
    {
        mBtn0.setEnabled(true);
        mBtn1.setEnabled(true);
        mBtn2.setEnabled(true);
        // The background is restored only if an earlier lock saved it; a view never locked still
        // has its original background, so nothing needs to change.
        if (mNormalBgSaved)
        {
            rlFlow.setBackgroundDrawable(mNormalBg);
        }
    }

    private void setAllRbUnEnable()
    {
        // Saved only once; saving again after the gray resource was applied would store the gray
        // background as the normal one.
        if (!mNormalBgSaved)
        {
            mNormalBg = rlFlow.getBackground();
            mNormalBgSaved = true;
        }
        mBtn0.setEnabled(false);
        mBtn1.setEnabled(false);
        mBtn2.setEnabled(false);
        rlFlow.setBackgroundResource(R.drawable.ptt_item_flow_homedoctor_evaluate_gray_bg);
    }

    @Override
    protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity)
    {
        // The first button skips the confirmation dialog and submits immediately.
        mBtn0.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setScore(v, contentEntity, itemCommonEntity);
            }
        });

        mBtn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The other two choices go through the same confirmation dialog and differ only in
                // the message string shown.
                showTipsDialog(contentEntity, itemCommonEntity, v, HelperFactory.getInstance().getContext().getString(R.string.flow_homedoctor_evaluate_dialog_title));
            }
        });

        mBtn2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showTipsDialog(contentEntity, itemCommonEntity, v, HelperFactory.getInstance().getContext().getString(R.string.flow_homedoctor_evaluate_dialog_title_unsatisfaction));
            }
        });
    }

    private void showTipsDialog(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity, final View v, String msg)
    {
        // Outside touches don't dismiss the dialog, so the user must confirm, which submits, or
        // cancel, which clears the checked button, and the group isn't left showing an unsent
        // choice.
        GeneralDialog generalDialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity()).builder()
                .setMsg(msg).setCancelableOnTouchOutside(false).setPositiveButton(HelperFactory.getInstance().getContext().getString(R.string.confirm),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View dialogView)
                    {
                        setScore(v, contentEntity, itemCommonEntity);
                    }
                }).setNegativeButton(HelperFactory.getInstance().getContext().getString(R.string.btn_patient_cancel),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View dialogView)
                    {
                        setAllUnCheck();
                    }
                });
        generalDialog.show();
    }

    @Override
    protected int getViewLayoutId()
    {
        return R.layout.ptt_item_flow_homedoctor_evalute;
    }

    /**
     * The time TextView is passed to the progress dialog's showDialog as its argument.
     */
    public void showProgress()
    {
        mFreshDialog.showDialog(mItemFlowTimeTv);
    }

    public void removeProgress()
    {
        mFreshDialog.dismiss();
    }


    /**
     * 评分
     *
     * @param v                 视图
     * @param contentEntity     数据
     * @param itemCommonEntity  其他数据
     */
    public void setScore(final View v, final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity)
    {
        // The progress dialog stays up until onSuccess or onError calls removeProgress.
        showProgress();
        BaseAPI api = new BaseAPI(new AbsAPIRequest()
        {
            @Override
            public String getApi()
            {
                return "familydoctor_shortEvaluate";
            }

            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();
                // Concatenating with an empty string turns the user id into the String the
                // parameter map needs.
                map.put("userId", "" + User.newInstance().getUserId());
                map.put("spaceId", itemCommonEntity.getDoctorInfo().getSpaceId());
                map.put("sourceId", contentEntity.getPostId());
                map.put("sourceType", contentEntity.getType());
                map.put("patientId", itemCommonEntity.getPatientInfo().getPatientId());
                // Button-to-mark mapping: btn_0 sends "1", btn_1 sends "2", btn_2 sends "3"; a
                // view matching none of them sends no mark at all.
                if (v.getId() == mBtn0.getId())
                {
                    map.put("mark", "1");
                }
                else if (v.getId() == mBtn1.getId())
                {
                    map.put("mark", "2");
                }
                else if (v.getId() == mBtn2.getId())
                {
                    map.put("mark", "3");
                }
                return map;
            }
        }, new AbsAPIResponse<SuccessEntity>()
        {
            @Override
            public void onSuccess(SuccessEntity responseData)
            {
                // The stored state is one less than the mark sent, so mark "1" becomes state 0 and
                // so on, matching the switch in initData so that a re-bind shows the same choice
                // locked.
                if (v.getId() == mBtn0.getId())
                {
                    contentEntity.setCheckState(0);
                }
                else if (v.getId() == mBtn1.getId())
                {
                    contentEntity.setCheckState(1);
                }
                else if (v.getId() == mBtn2.getId())
                {
                    contentEntity.setCheckState(2);
                }
                ToastUtil.longShow("评价成功");
                // Locking after success turns the background gray and disables all three buttons,
                // so this view offers no way to send the rating again.
                setAllRbUnEnable();
                removeProgress();
            }

            @Override
            public void onError(int errorCode, String msg)
            {
                removeProgress();
                ToastUtil.longShow(msg);
                // On failure the entity's state is left unchanged and the buttons stay enabled, so
                // the user can pick again.
                setAllUnCheck();
            }

            @Override
            public Class<SuccessEntity> getClazz()
            {
                return SuccessEntity.class;
            }
        });

        // setScore returns once the request is handed to the API helper; the entity and buttons
        // change only in the callbacks above.
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }
}
