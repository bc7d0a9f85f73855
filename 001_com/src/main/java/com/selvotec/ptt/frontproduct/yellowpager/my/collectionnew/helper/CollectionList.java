/*
 * Keeps a register of the collection rows bound so far and switches them between normal and edit
 * mode. Rows register themselves through add, which skips any row whose uuid is already known.
 * Otherwise, if edit mode is showing or the activity reports edit state, add at once slides the
 * row out, shows its checkbox and installs the toggle click handler. doAnimationout and
 * doAnimationIn apply or undo that for every registered row, and the select-all methods set every
 * row's checkbox. The animagionIng field, driven by the slide-out animation's listener, records
 * where edit mode stands, and the fragment is asked to refresh after checkbox changes.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.helper;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.fragment.CollectionBaseFragment;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item.CollectionBaseItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 管理已经添加的新建的adapterList
 */

public class CollectionList {
    private final Activity activity;
    LinkedList<CollectionBaseItem> linkedList;
    /**
     * Uuids of every row passed to add since the last clearAll; add returns early for any uuid
     * already here.
     */
    ArrayList<UUID> uuids;
    /**
     * Rows that the mode switches and select-all walk over; add appends to it.
     */
    ArrayList<CollectionBaseItem> collectionBaseItems;
    /**
     * Edit-mode animation state: ANIMATION_BEF before a slide-out has started or after a switch
     * call, ANIMATION_ING while the slide-out runs, and ANIMATION_END once it has finished.
     */
    public int animagionIng;
    /**
     * Slide offset; it starts as 68 and is scaled by display density in the constructor.
     */
    private int Move_px = 68;
    private TranslateAnimation translateAnimationout;
    private TranslateAnimation translateAnimationin;
    private final int ANIMATION_ING = 17;
    private final int ANIMATION_END = 0;
    private final int ANIMATION_BEF = 51;
    private float density;
    private boolean allCheckBox;
    private final CollectionBaseFragment fragment;

    public CollectionList(Activity activity, CollectionBaseFragment fragment) {
        animagionIng = ANIMATION_BEF;
        this.activity = activity;
        this.fragment = fragment;
        linkedList = new LinkedList<>();
        uuids = new ArrayList<>();
        collectionBaseItems = new ArrayList<>();
        density = activity.getResources().getDisplayMetrics().density;
        // Converts the offset to pixels with rounding: at density 2, 68 gives (34 + 0.5) * 2 + 0.5,
        // truncated to 69px.
        Move_px = (int) ((Move_px / 2 + 0.5) * density + 0.5);
        // Must follow the conversion above, because both animations take Move_px when they are
        // built.
        initAnimation();
    }

    /**
     * 添加adapter
     */
    public void add(final CollectionBaseItem adapter) {

        // Linear scan, so each add costs time in proportion to the rows already registered.
        for (UUID uuid : uuids) {
            if (uuid.equals(adapter.uuid)) {
                return;
            }
        }
        uuids.add(adapter.uuid);
        collectionBaseItems.add(adapter);
        /**
         * 对每一个item进行监控，添加checkbox点击事件
         */
        if (animagionIng == ANIMATION_ING || animagionIng == ANIMATION_END) {
            adapter.linearlayout_animation.startAnimation(translateAnimationout);
            adapter.collection_checkbox.setVisibility(View.VISIBLE);
            adapterSetEditListener(adapter);
        } else if (animagionIng == ANIMATION_BEF && fragment.collectionActivity.getEditState()) {
            animagionIng = ANIMATION_END;
            adapter.linearlayout_animation.startAnimation(translateAnimationout);
            adapter.collection_checkbox.setVisibility(View.VISIBLE);
            adapterSetEditListener(adapter);
        }
    }

    public void initAnimation() {
        translateAnimationout = new TranslateAnimation(0, Move_px, 0, 0);
        translateAnimationout.setDuration(300);
        translateAnimationout.setFillAfter(true);
        // Only the slide-out has a listener, so animagionIng tracks its start and end; the
        // slide-in leaves the state as doAnimationIn set it.
        translateAnimationout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animagionIng = ANIMATION_ING;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animagionIng = ANIMATION_END;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        translateAnimationin = new TranslateAnimation(Move_px, 0, 0, 0);
        translateAnimationin.setDuration(300);
        translateAnimationin.setFillAfter(true);
    }

    public void doAnimationout() {
        // Reset to ANIMATION_BEF; the slide-out listener then moves it on to ANIMATION_ING and
        // ANIMATION_END.
        animagionIng = ANIMATION_BEF;
        for (CollectionBaseItem adapter : collectionBaseItems) {
            adapterSetEditListener(adapter);
            adapter.linearlayout_animation.startAnimation(translateAnimationout);
            adapter.collection_checkbox.setVisibility(View.VISIBLE);
        }
    }

    public void doAnimationIn() {
        // After this, add puts new rows in edit mode only if the activity still reports edit
        // state.
        animagionIng = ANIMATION_BEF;
        for (CollectionBaseItem adapter : collectionBaseItems) {
            adapter.linearlayout_animation.startAnimation(translateAnimationin);
            adapter.collection_checkbox.setVisibility(View.GONE);
            adapterSetUnEditListener(adapter);
        }
        // Unchecks every row's checkbox before fragment.clearCheck runs.
        setAllCheckBoxState(false);
        fragment.clearCheck();
    }

    public void adapterSetUnEditListener(CollectionBaseItem adapter) {
        // Only clears clickability and leaves the click listener attached; adapterSetEditListener
        // re-enables clicks, because setOnClickListener makes the view clickable.
        adapter.relativeLayout_all.setClickable(false);
    }


    public void adapterSetEditListener(final CollectionBaseItem adapter) {
        adapter.relativeLayout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/collectionnew/helper/CollectionList$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Each click flips the checkbox and mirrors the new value into
                // contentEntity.isChecked and the selected state: an unchecked row becomes
                // checked, with isChecked true and selected.
                CheckBox InnerCheckBox = adapter.collection_checkbox;
                InnerCheckBox.setChecked(!InnerCheckBox.isChecked());
                if (InnerCheckBox.isChecked()) {
                    adapter.contentEntity.isChecked = true;
                    InnerCheckBox.setSelected(true);
                } else {
                    adapter.contentEntity.isChecked = false;
                    InnerCheckBox.setSelected(false);
                }
                fragment.refreshView();
            }
        });
    }

    public void clearAll() {
        // Resetting uuids lets every row pass the duplicate check in add again.
        uuids.clear();
        linkedList.clear();
    }

    /**
     * 设置全选Checkbox的值
     */
    public void setAllCheckBox(boolean checked) {
        // Stores the flag, then applies the same value to every registered row.
        this.allCheckBox = checked;
        if (checked) {
            setAllCheckBoxState(checked);
        } else {
            setAllCheckBoxState(checked);
        }
    }


    /**
     * 设置所有的checkbox的选中状态
     */
    public void setAllCheckBoxState(boolean isCheck) {
        // Only the checkbox views change; contentEntity.isChecked on each row keeps its old value.
        for (CollectionBaseItem collectionBaseItem : collectionBaseItems) {
            collectionBaseItem.collection_checkbox.setChecked(isCheck);
            collectionBaseItem.collection_checkbox.setSelected(isCheck);
        }
        fragment.refreshView();
    }
}
