/*
 * Hosts the collection screen: an action bar with back, title and an edit/cancel toggle, a pager
 * fragment whose tabs each hold a CollectionBaseFragment list, and a bottom bar with select-all
 * and delete. Clicks arrive through onClick, which toggles edit_state, switches the bar's views
 * through refreshEditView and passes the new mode to the list fragments' animation. Select-all and
 * delete act only on the fragment of the current tab, found by getVisibleFragment. init must run
 * first, because it binds the views and fetches the pager fragment that the other methods use.
 */
package com.selvotec.ptt.collectionnew;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.collectionnew.collectionviewpager.CollectionViewPagerFragment;
import com.selvotec.ptt.collectionnew.listfragments.CollectionBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class CollectionActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_title)
    TextView bar_title;
    @InjectView(R.id.action_bar_left)
    public ImageView bar_left;
    @InjectView(R.id.action_bar_right)
    TextView bar_right;
    @InjectView(R.id.under_relative)
    RelativeLayout under_relative;
    @InjectView(R.id.delete_item)
    public TextView delete_item;
    @InjectView(R.id.lin_select_all)
    LinearLayout lin_select_all;
    @InjectView(R.id.collection_checkbox_all)
    public CheckBox checkBoxAll;

    /**
     * Taken from the layout in init; every lookup of the list fragments goes through it.
     */
    private CollectionViewPagerFragment collectionViewPagerFragment;
    private ArrayList<ViewPagerData> collectionViewPagers;
    /**
     * Lets onResume skip the refresh on the first resume after creation.
     */
    public boolean firstonResume = true;

    /**
     * True while the lists are in edit (selection) mode; refreshEditState is the only method here
     * that changes it.
     */
    public boolean edit_state = false;
    public UploadProgressDialog uploadProgressDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.collection_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void init() {
        // Binding must come before any use of the view fields, which stay null until then.
        ButterKnife.inject(this);
        bar_title.setText(PttContants.MY_COLLECTION);
        bar_right.setText(PttContants.EDITD);
        collectionViewPagerFragment = (CollectionViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id.collection_viewpager_fragment);
        collectionViewPagers = collectionViewPagerFragment.getCollectionViewPagers();
        // edit_state starts false, so on a fresh start this branch hides the bottom bar.
        if (edit_state) {
            under_relative.setVisibility(View.VISIBLE);
        } else {
            under_relative.setVisibility(View.GONE);
        }
        uploadProgressDialog = new UploadProgressDialog();
    }

    public CollectionBaseFragment getVisibleFragment() {
        // Picks the list fragment whose index matches the pager's current tab, e.g. tab position 2
        // returns the third fragment in the list.
        CollectionBaseFragment collectionBaseFragment = collectionViewPagerFragment.getCollectionFragments().get(collectionViewPagerFragment.getTabPosition());
        return collectionBaseFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag; each later resume calls refreshNetData on the
        // visible tab's fragment only, so the other tabs are not refreshed.
        if (firstonResume) {
            firstonResume = !firstonResume;
        } else {
            getVisibleFragment().refreshNetData();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }


    //实现动画的开和关
    public void doMyFragmentAnimation(boolean edit_state) {
        // Indexes 0 to 3 are fixed, so the pager must hold at least four fragments or get throws
        // IndexOutOfBoundsException. Every tab is switched, not only the visible one, so all lists
        // follow edit_state.
        collectionViewPagerFragment.getCollectionFragments().get(0).doMyListAnimation(edit_state);
        collectionViewPagerFragment.getCollectionFragments().get(1).doMyListAnimation(edit_state);
        collectionViewPagerFragment.getCollectionFragments().get(2).doMyListAnimation(edit_state);
        collectionViewPagerFragment.getCollectionFragments().get(3).doMyListAnimation(edit_state);
    }

    @Override
    public void onBackPressed() {
        //编辑状态下且有数据时，返回键先退出编辑状态
        if (edit_state && !getVisibleFragment().contentEntities.isEmpty()) {
            refreshEditState();
            doMyFragmentAnimation(edit_state);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.action_bar_left, R.id.action_bar_right, R.id.delete_item, R.id.lin_select_all, R.id.action_bar_title})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The title id is bound to this handler but has no case, so its click is only traced.
        switch (view.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.action_bar_right:
                // edit_state is flipped first so the animation receives the new mode, e.g. false
                // becomes true and true is passed on.
                refreshEditState();
                doMyFragmentAnimation(edit_state);
                break;
            case R.id.lin_select_all:
                refreshCheckBoxstate();
                break;
            case R.id.delete_item:
                deleteDialog();
                break;
        }
    }

    public void refreshEditState() {
        edit_state = !edit_state;
        if (edit_state) {
            refreshEditView(View.VISIBLE);
        } else {
            refreshEditView(View.GONE);
        }

    }

    //设置编辑按钮的颜色和是否可点击
    public void refreshEditColor(boolean has_Data) {
        // A dimmed colour together with setClickable(false) leaves the edit button unresponsive
        // while there is nothing to edit.
        if (has_Data) {
            bar_right.setTextColor(getResources().getColor(R.color.white));
            bar_right.setClickable(true);
        } else {
            bar_right.setTextColor(getResources().getColor(R.color.ptt_text_color_78b4f0));
            bar_right.setClickable(false);
        }
    }

    public void refreshEditView(int visibility) {
        // Only VISIBLE and GONE are handled; any other value changes nothing. In edit mode the
        // back arrow is hidden and unclickable, so edit mode is left through the cancel button or
        // the back key.
        switch (visibility) {
            case View.VISIBLE:
                bar_right.setText(PttContants.CANCLE);
                under_relative.setVisibility(View.VISIBLE);
                bar_left.setVisibility(View.INVISIBLE);
                bar_left.setClickable(false);
                break;
            case View.GONE:
                bar_right.setText(PttContants.EDITD);
                under_relative.setVisibility(View.GONE);
                bar_left.setVisibility(View.VISIBLE);
                bar_left.setClickable(true);
                break;
        }
    }

    private void deleteDialog() {
        GeneralDialog dialog = new GeneralDialog(this).builder();
        dialog.setTitle("确定删除吗?");
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Deletion runs only from the confirm button and only on the visible tab's
                // fragment; the cancel button just records the click.
                getVisibleFragment().sentToNetDeleteChecks();
            }
        });
        dialog.show();
    }

    private void refreshCheckBoxstate() {
        // Flips the select-all box, mirrors the result into its selected state and pushes it to
        // the visible fragment only, so other tabs keep their own checks.
        checkBoxAll.setChecked(!checkBoxAll.isChecked());
        boolean checked = checkBoxAll.isChecked();
        checkBoxAll.setSelected(checked);
        getVisibleFragment().setAllCheckBox(checked);
    }

    public boolean getEditState() {
        return edit_state;
    }

    /**
     * Starts this screen from any activity with a plain explicit intent and no extras.
     */
    public static void startCollectionNewActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CollectionActivity.class));

    }

}
