/*
 * Tracks the item adapters of one collection list fragment and slides them into and out of edit
 * mode. add registers each adapter once, keyed by its uuid; if edit mode is already on, it shifts
 * the new item over, shows its checkbox and gives it a click listener that toggles its check.
 * doAnimationout applies the same steps to every registered adapter, and doAnimationIn reverses
 * them. animagionIng is updated by the out-animation's listener and lets add tell whether the list
 * is in edit mode. Each check change ends with fragment.refreshView.
 */
package com.selvotec.ptt.collectionnew;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;

import com.selvotec.ptt.collectionnew.listfragments.CollectionBaseFragment;
import com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter.CollectionBaseItemAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

public class CollectionList {
    LinkedList<CollectionBaseItemAdapter>  linkedList;
    ArrayList<UUID> uuids;
    ArrayList<CollectionBaseItemAdapter> collectionBaseItemAdapters;

    private final Activity activity;
    private final CollectionBaseFragment fragment;

    public CollectionList(Activity activity,CollectionBaseFragment fragment){
        this.activity=activity;
        this.fragment=fragment;
        linkedList = new LinkedList<>();
        uuids = new ArrayList<>();
        collectionBaseItemAdapters=new ArrayList<>();
        density=this.activity.getResources().getDisplayMetrics().density;
        // Field initialisers run before this body, so Move_px is still 68 here. Integer division
        // gives 34, then 34.5 dp is converted to pixels and rounded, e.g. density 2 gives
        // 34.5*2+0.5 = 69.5, stored as 69. initAnimation must come after this, since it reads the
        // converted value.
        Move_px=(int) ((Move_px/2+0.5)*density+0.5);
        initAnimation();
    }
    /**添加item
     */
    public void add(CollectionBaseItemAdapter adapter) {
        //已添加过的item不重复添加
        boolean isthis=true;
        // Linear scan over the uuids already seen; on a match the adapter is neither registered
        // nor animated.
        if (!uuids.isEmpty()) {
            for (UUID uuid : uuids) {
                if (uuid.equals(adapter.uuid)) {
                    isthis = false;
                    break;
                }
            }

        }
        if (isthis) {
            uuids.add(adapter.uuid);
            collectionBaseItemAdapters.add(adapter);
            // END or ING means the out animation has already started on this list, so the new item
            // joins edit mode the same way as the others.
            if (animagionIng==ANIMATION_END || animagionIng==ANIMATION_ING){
                adapter.linearlayout_animation.startAnimation(translateAnimationout);
                adapter.collection_checkbox.setVisibility(View.VISIBLE);
                adapterSetEditListener(adapter);
            }else if(animagionIng==ANIMATION_BEF && fragment.collectionActivity.getEditState()){//已处于编辑状态时，新加入的item也做出现的动画并设置监听
                // Setting END here makes later additions take the first branch without asking the
                // activity again.
                animagionIng=ANIMATION_END;
                adapter.linearlayout_animation.startAnimation(translateAnimationout);
                adapter.collection_checkbox.setVisibility(View.VISIBLE);
                adapterSetEditListener(adapter);

            }
        }
    }

    private float density;
    /**
     * The three values are only compared for equality; they mark the state before, during and
     * after the out animation.
     */
    private final int ANIMATION_ING = 0x00000011;
    private final int ANIMATION_END = 0x00000000;
    private final int ANIMATION_BEF = 0x00000033;

    public int animagionIng = ANIMATION_BEF;
    private int Move_px = 68;
    private TranslateAnimation translateAnimationout;
    private TranslateAnimation translateAnimationin;

    public void initAnimation() {
        // One animation object is shared by every item; fillAfter keeps each item shifted by
        // Move_px after the 300 ms slide.
        translateAnimationout = new TranslateAnimation(0, Move_px, 0, 0);
        translateAnimationout.setDuration(300);
        translateAnimationout.setFillAfter(true);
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

        // The return slide has no listener, so animagionIng keeps the value doAnimationIn set.
        translateAnimationin  = new TranslateAnimation(Move_px, 0, 0, 0);
        translateAnimationin.setDuration(300);
        translateAnimationin.setFillAfter(true);
    }
    //出现
    public void doAnimationout(){
        // Reset before starting so the listener can move the state to ING and then END as the
        // slide runs.
        animagionIng=ANIMATION_BEF;
        for (CollectionBaseItemAdapter adapter : collectionBaseItemAdapters) {
            adapterSetEditListener(adapter);
            adapter.linearlayout_animation.startAnimation(translateAnimationout);
            adapter.collection_checkbox.setVisibility(View.VISIBLE);
        }
    }
    //隐藏
    public void doAnimationIn(){
        animagionIng=ANIMATION_BEF;
        for (CollectionBaseItemAdapter adapter : collectionBaseItemAdapters) {
            adapter.linearlayout_animation.startAnimation(translateAnimationin);
            adapter.collection_checkbox.setVisibility(View.GONE);
            adapterSetUnEditListener(adapter);
        }
        // Leaving edit mode also unchecks every item and calls fragment.clearCheck.
        setAllCheckBoxState(false);
        fragment.clearCheck();
    }
    //item设为不可点击
    public void adapterSetUnEditListener(CollectionBaseItemAdapter adapter) {
        // setOnClickListener in adapterSetEditListener makes the row clickable again, so the two
        // methods switch each other's effect.
        adapter.relativeLayout_all.setClickable(false);
    }
    public void adapterSetEditListener(final CollectionBaseItemAdapter adapter){
        adapter.relativeLayout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                CheckBox collection_checkbox = adapter.collection_checkbox;
                // The tap flips the checkbox, then copies the result into contentEntity.isChecked
                // and the checkbox's selected state before the fragment redraws.
                collection_checkbox.setChecked(!collection_checkbox.isChecked());
                if (collection_checkbox.isChecked()){
                    adapter.contentEntity.isChecked=true;
                    collection_checkbox.setSelected(true);
                }else{
                    adapter.contentEntity.isChecked=false;
                    collection_checkbox.setSelected(false);
                }
                fragment.refreshView();
            }
        });
    }
    //只是清空数据，并没有清除适配器
    public void clearAll() {
        // Because collectionBaseItemAdapters is kept, an adapter whose uuid is added again
        // afterwards is appended to it a second time.
        uuids.clear();
        linkedList.clear();
    }
    private boolean allCheckBox ;
    /**
     * Stores the flag, then checks or unchecks every registered item through setAllCheckBoxState.
     */
    public void setAllCheckBox(boolean allCheckBox){
        this.allCheckBox=allCheckBox;
        if(allCheckBox){
            setAllCheckBoxState(allCheckBox);
        }else{
            setAllCheckBoxState(allCheckBox);
        }
    }

    public void setAllCheckBoxState(boolean allCheckBox) {
        // Sets checked and selected together on each item and refreshes the fragment once; unlike
        // a single tap, it leaves contentEntity.isChecked unchanged.
        for (CollectionBaseItemAdapter adapter : collectionBaseItemAdapters) {
            adapter.collection_checkbox.setChecked(allCheckBox);
            adapter.collection_checkbox.setSelected(allCheckBox);
        }
        fragment.refreshView();
    }
}
