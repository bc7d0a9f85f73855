/*
 * Switches the bottom area of a screen between bar variants by type code. setBottomType picks and
 * caches an AbsCaseBottomType, clears the container, inflates that variant's layout into it and
 * lets the variant set up its views. bindBottomData and initDefaultView only delegate to the
 * current variant, so they need setBottomType to have run first.
 */
package com.selvotec.ptt.flow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvotec.ptt.flow.canreply.CaseBottomCanReply;

import java.util.HashMap;
import java.util.Map;

public class CaseBottomController {
    private Activity mActivity;
    private ViewGroup mViewContainer;

    // 文案显示模式
    public static final int BOTTOM_TYPE_GONE = 0; // 仅显示个性服务的type
    public static final int BOTTOM_TYPE_OLD_PATIENT_PAY = 1; // 老病人支付type
    public static final int BOTTOM_TYPE_NEW_PATIENT_PAY = 2; // 新患者支付type
    public static final int BOTTOM_TYPE_OLD_PATIENT_CLOSE = 3; // 老病人结采
    public static final int BOTTOM_TYPE_NEW_PATIENT_CLOSE = 4; // 新患者结采
    public static final int BOTTOM_TYPE_REPLY = 5; // 医生可回复
    public static final int BOTTOM_TYPE_REFUSE = 6; // 拒绝接待
    public static final int BOTTOM_TYPE_SPACE_CASE_CLOSE = 7; // 临时接待

    /**
     * Each variant is built once per controller and reused whenever its type is chosen again.
     */
    private Map<Integer, AbsCaseBottomType> types = new HashMap<Integer, AbsCaseBottomType>();

    /**
     * Starts at 0, the value of BOTTOM_TYPE_GONE, so calling setBottomType with that value before
     * any other does nothing.
     */
    private int mOldType;
    private AbsCaseBottomType mAbsCaseBottomType;
    private View mView;

    public CaseBottomController(Activity mActivity, ViewGroup mViewContainer) {
        this.mActivity = mActivity;
        this.mViewContainer = mViewContainer;
    }

    public void setBottomType(int type) {
        // Repeating the current type skips the rebuild and leaves the already bound views in
        // place.
        if (mOldType != type) {
            // Only BOTTOM_TYPE_REPLY selects a variant here. Any other value keeps the previous
            // variant but still rebuilds its view.
            switch (type) {
                case BOTTOM_TYPE_REPLY: // 医生可回复
                    if (types.get(BOTTOM_TYPE_REPLY) == null) {
                        AbsCaseBottomType replay = new CaseBottomCanReply(
                                this, mActivity);
                        types.put(BOTTOM_TYPE_REPLY, replay);
                    }
                    mAbsCaseBottomType = types.get(BOTTOM_TYPE_REPLY);
                    break;
            }

            mOldType = type;
            onBottomChanged();
        }
    }

    private void onBottomChanged() {
        changeView();
        // The container was just cleared and given mView, so child 0 is the freshly inflated
        // layout.
        mAbsCaseBottomType.initView(mViewContainer.getChildAt(0));
    }

    private void changeView() {
        mViewContainer.removeAllViews();
        mView = View.inflate(mActivity, mAbsCaseBottomType.getLayoutId(), null);
        android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewContainer.addView(mView, layoutParams);
    }

    /**
     * 给绑定UI数据
     *
     */
    public void bindBottomData(Object data) {
        mAbsCaseBottomType.bindData(data);
    }

    /**
     * 当为接口没数据的时，用默认的UI显示
     */
    public void initDefaultView() {
        mAbsCaseBottomType.initDefault();
    }
}
