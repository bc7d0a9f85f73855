/*
 * Base for one variant of the bottom bar that CaseBottomController swaps in. The controller
 * inflates getLayoutId and hands the root view to initView. It then forwards data to bindData, or
 * calls initDefault when there is none.
 */
package com.selvotec.ptt.flow;

import android.app.Activity;
import android.view.View;

public abstract class AbsCaseBottomType {
    protected Activity mActivity;
    protected CaseBottomController mController;

    public AbsCaseBottomType(CaseBottomController controller, Activity activity) {
        this.mController = controller;
        this.mActivity = activity;
    }

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void bindData(Object data);

    /**
     * 初始化数据不存在时的状态时,视图的显示效果
     * */
    protected abstract void initDefault();
}
