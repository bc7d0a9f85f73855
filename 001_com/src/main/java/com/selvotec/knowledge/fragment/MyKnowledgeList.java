/*
 * Tracks the row views of the knowledge list so that edit mode can slide all of them and show
 * their checkboxes together. Rows register through add, which ignores a uuid it has already seen
 * and, when edit mode is already open, animates the new row at once. doAnimationout and
 * doAnimationIn move every registered row and make it clickable with a selection toggle or not
 * clickable; closing also clears all selections through the fragment. Each selection change ends
 * in MyKnowledgeBaseFragment.refreshView, which turns entity flags into the checked set and delete
 * button state.
 */
package com.selvotec.knowledge.fragment;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.knowledge.adapterItem.MyKnowledgeBaseItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 我的主页列表类 为了做部分动画
 */

public class MyKnowledgeList {
    LinkedList<MyKnowledgeBaseItem> linkedList;
    ArrayList<UUID> uuids;
    ArrayList<MyKnowledgeBaseItem> collectionBaseItems;
    private final Activity activity;
    private final MyKnowledgeBaseFragment fragment;

    private boolean allCheckBox; //代表当前是全选还是全不选

    private float density;


    private TranslateAnimation translateAnimationout;
    private TranslateAnimation translateAnimationin;

    /**
     * BEF follows a request for either animation, ING holds while the slide-out runs and END once
     * it finishes; only the slide-out animation has a listener that advances this.
     */
    private final int ANIMATION_ING = 0X11;
    private final int ANIMATION_END = 0X00;
    private final int ANIMATION_BEF = 0X33;
    public int animagionIng = ANIMATION_BEF; //0X11动画中,0X00状态稳定,0X33动画开始前

    private int Move_px = 0;

    public MyKnowledgeList(Activity activity, MyKnowledgeBaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;

        linkedList = new LinkedList<>();
        uuids = new ArrayList<>();
        collectionBaseItems = new ArrayList<>();

        density = activity.getResources().getDisplayMetrics().density;
        // Move_px is 0 here, so the integer Move_px/2 is 0 and the shift is 0.5*density+0.5
        // truncated: density 2 gives 1 px, density 3 gives 2 px.
        Move_px = (int) ((Move_px / 2 + 0.5) * density + 0.5);
        initAnimation();
    }

    public void add(MyKnowledgeBaseItem adapter) {
        // A uuid already seen is rejected before anything is stored, so each row is tracked and
        // animated once.
        if (!uuids.isEmpty()) {
            for (UUID uuid : uuids) {
                if (uuid.equals(adapter.uuid)) {
                    return;
                }
            }
        }
        uuids.add(adapter.uuid);
        collectionBaseItems.add(adapter);
        // ING or END means edit mode is open, so the new row slides out right away; BEF slides it
        // only if the activity reports edit state, and then marks END for later rows.
        switch (animagionIng) {
            case ANIMATION_ING:
            case ANIMATION_END:
                adapter.linearlayout_animation.startAnimation(translateAnimationout);
                adapter.collection_checkbox.setVisibility(View.VISIBLE);
                adapterSetEditListener(adapter);
                break;
            case ANIMATION_BEF:
                if (fragment.collectionActivity.getEditState()) {
                    animagionIng = ANIMATION_END;
                    adapter.linearlayout_animation.startAnimation(translateAnimationout);
                    adapter.collection_checkbox.setVisibility(View.VISIBLE);
                    adapterSetEditListener(adapter);
                }
                break;
        }


    }

    /*设置动画事件*/
    public void initAnimation() {
        translateAnimationout = new TranslateAnimation(0f, Move_px, 0f, 0f);
        translateAnimationout.setDuration(300);
        // setFillAfter keeps rows shifted after the 300 ms slide instead of snapping back.
        translateAnimationout.setFillAfter(true);
        translateAnimationout.setAnimationListener(new Animation.AnimationListener() {//动画监听器
            @Override
            public void onAnimationStart(Animation animation) {
                animagionIng = ANIMATION_ING;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animagionIng = ANIMATION_END;
            }
        });

        //合上时移回原位的动画
        translateAnimationin = new TranslateAnimation(Move_px, 0f, 0f, 0f);
        translateAnimationin.setDuration(300);
        translateAnimationin.setFillAfter(true);
    }

    /*拉开动画*/
    public void doAnimationout() {
        animagionIng = ANIMATION_BEF;
        for (MyKnowledgeBaseItem adapter : collectionBaseItems) {
            // Setting the listener again on each opening also makes the row clickable after
            // doAnimationIn made it unclickable.
            adapterSetEditListener(adapter);
            adapter.linearlayout_animation.startAnimation(translateAnimationout);
            adapter.collection_checkbox.setVisibility(View.VISIBLE);
        }
    }

    /*合上动画*/
    public void doAnimationIn() {
        animagionIng = ANIMATION_BEF;
        for (MyKnowledgeBaseItem adapter : collectionBaseItems) {
            adapter.linearlayout_animation.startAnimation(translateAnimationin);
            adapter.collection_checkbox.setVisibility(View.GONE); //隐藏checkbox
            adapterSetUnEditListener(adapter);
        }
        // Closing always drops the selection: checkboxes are cleared visually, then clearCheck
        // resets the entity flags and the checked set.
        setAllCheckBoxState(false);
        fragment.clearCheck();
    }


    public void adapterSetUnEditListener(final MyKnowledgeBaseItem adapter) { //取消Item的编辑点击
        adapter.relativeLayout_all.setClickable(false);
    }

    public void adapterSetEditListener(final MyKnowledgeBaseItem adapter) { //设置Item的编辑点击,切换选中状态
        adapter.relativeLayout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/MyKnowledgeList$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                CheckBox checkBox = adapter.collection_checkbox;
                // The checkbox is flipped by hand because the click lands on the row; the entity
                // flag is then copied from it so that refreshView sees the change.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    adapter.contentEntity.isChecked = true;
                    checkBox.setSelected(true);
                } else {
                    adapter.contentEntity.isChecked = false;
                    checkBox.setSelected(false);
                }
                fragment.refreshView();
            }
        });
    }

    public void clearAll() {
        // Forgets the registered uuids, so add accepts rows it has seen before.
        uuids.clear();
        linkedList.clear();
    }

    /**
     * Both branches apply the same value to every registered row.
     */
    public void setAllCheckBox(boolean allCheckBox) { //全选或者全不选
        this.allCheckBox = allCheckBox;
        if (allCheckBox) {
            setAllCheckBoxState(allCheckBox);
        } else {
            setAllCheckBoxState(allCheckBox);
        }
    }

    /**
     * Only checkbox views change here; the refreshView that follows rebuilds the checked set from
     * entity flags, which MyKnowledgeBaseFragment.setAllCheckBox and clearCheck set themselves.
     */
    public void setAllCheckBoxState(boolean allCheckBoxState) { //全选或者全不选
        for (MyKnowledgeBaseItem adapter : collectionBaseItems) {
            adapter.collection_checkbox.setChecked(allCheckBoxState);
            adapter.collection_checkbox.setSelected(allCheckBoxState);
        }
        fragment.refreshView();
    }
}
