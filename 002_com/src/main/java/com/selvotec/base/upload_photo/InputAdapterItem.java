/*
 * Binds one InputEntity into a horizontal list row that has a content view and a delete button.
 * bindData stores the entity and position, then shows or hides the delete button according to the
 * owner's IInputAdapterItem.getShowDeleteBtn(). The click listeners are set up once in init and
 * read those fields, so each click acts on whatever the row was last bound to. Deletion goes back
 * to the owner through onDelete with the bound entity.
 */
package com.selvotec.base.upload_photo;

import android.view.View;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsHorizontalAdapterItem;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.recording.SelectModeHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class InputAdapterItem extends AbsHorizontalAdapterItem<InputEntity> {
	public static final String TAG = "InputAdapterItem";
	View iv_item_input;
	View iv_item_input_delete;
	InputEntity inputEntity;
	IInputAdapterItem mIInputAdapterItem;
	int position;

	public InputAdapterItem(IInputAdapterItem _mIInputAdapterItem) {
		mIInputAdapterItem = _mIInputAdapterItem;
	}

	@Override
	public int getItemLayout() {
		return R.layout.a_item_input_adapter;
	}

	@Override
	public void init(View contentView) {
		iv_item_input = contentView.findViewById(R.id.iv_item_input);
		iv_item_input_delete = contentView.findViewById(R.id.iv_item_input_delete);
		iv_item_input.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The delete button's visibility also acts as the mode flag. When it is hidden,
				// the content opens read-only; when it is visible, the content opens for editing
				// together with the row position.
				if (iv_item_input_delete.getVisibility() == View.GONE) {
					SelectModeHelper.gotoInputShow(inputEntity.content);
				} else {
					SelectModeHelper.gotoInput("标题", inputEntity.content, "信息", position);
				}
			}
		});
		iv_item_input_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				mIInputAdapterItem.onDelete(inputEntity);
			}
		});
	}

	@Override
	public void bindData(InputEntity date, int _position) {
		this.inputEntity = date;
		this.position = _position;
		if (mIInputAdapterItem.getShowDeleteBtn()) {
			iv_item_input_delete.setVisibility(View.VISIBLE);
		} else {
			iv_item_input_delete.setVisibility(View.GONE);
		}
	}

	public interface IInputAdapterItem {
		public void onDelete(InputEntity date);

		public boolean getShowDeleteBtn();
	}

}
