/*
 * Shows one text-input entry in a horizontal list row and forwards taps to a host-supplied
 * IInputAdapterItem. init binds the views. Each bindData call then records the entity and
 * position, and shows or hides the delete view from getShowDeleteBtn. A delete tap hands the bound
 * entity back through onDelete. An item tap opens either a read-only view or an editor, chosen by
 * the delete view's current visibility.
 */
package com.selvotec.android.base.recording.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsHorizontalAdapterItem;
import com.selvotec.android.base.recording.SelectModeHelper;
import com.selvotec.android.base.entity.InputEntity;

public class InputAdapterItem extends AbsHorizontalAdapterItem<InputEntity> {

    public static final String TAG = "InputAdapterItem";
    @InjectView(R.id.iv_item_input)
    View iv_item_input;
    @InjectView(R.id.iv_item_input_delete)
    View iv_item_input_delete;
    /**
     * Row index from the latest bindData. Only gotoShowAndEdit reads it, passing it as the last
     * argument to SelectModeHelper.gotoInput.
     */
    int position;

    IInputAdapterItem mIInputAdapterItem;

    public InputAdapterItem(IInputAdapterItem mIInputAdapterItem) {
        this.mIInputAdapterItem = mIInputAdapterItem;
    }

    /**
     * 阶段一：在{表单布局文件}中的布局文件
     */
    @Override
    public int getItemLayout() {
        return R.layout.a_item_input_adapter;
    }

    /**
     * 阶段二：初始化控件，和其绑定关系，比如点击事件，按钮之类的
     * {系统回调onCreateViewHolder},随后{系统执行,绑定已经定义好的数据}
     */
    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @OnClick(R.id.iv_item_input_delete)
    public void onDelete(){
        mIInputAdapterItem.onDelete(inputEntity);
    }

    InputEntity inputEntity;
    /**
     * 阶段三：绑定对应的数据，包括View控件的刷新
     * {系统回调onBindViewHolder}
     *
     * @param mInputEntity
     */
    @Override
    public void bindData(InputEntity mInputEntity, int position) {
        this.inputEntity = mInputEntity;
        this.position = position;
        // Visibility is set in both branches on every bind, since the same item may be bound to
        // another entity later. gotoShowAndEdit reads this visibility back as its mode: if
        // getShowDeleteBtn was false, a tap calls gotoInputShow.
        if(mIInputAdapterItem.getShowDeleteBtn()){
            iv_item_input_delete.setVisibility(View.VISIBLE);
        }else {
            iv_item_input_delete.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_item_input)
    public void gotoShowAndEdit() {
        // 删除按钮隐藏时仅展示，否则进入编辑
        if(iv_item_input_delete.getVisibility() == View.GONE){
            SelectModeHelper.gotoInputShow(inputEntity.content);
        }else{
            SelectModeHelper.gotoInput("标题", inputEntity.content, "信息", position);
        }
    }


    public interface IInputAdapterItem{
        boolean getShowDeleteBtn();
        void onDelete(InputEntity mInputEntity);
    }
}
