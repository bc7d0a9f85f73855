/*
 * Hosts one of two hospital selection fragments in a single screen, chosen by the SHOW extra. The
 * static starters are the only place that writes the SHOW, HOSPITAL_ID and HOSPITAL_NAME extras.
 * init binds the views and then runs handleIntent, which picks the fragment and its title and puts
 * the fragment into the container.
 */
package com.selvotec.ptt.consulting.hospitalmessage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.AbsChooseSortFragment;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.ChooseSortForDiseaseFragment;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.ChooseSortForSectionFragment;

/**
 * 选择分科页面共有两个页面:按科室和特色疾病查询，所以把他们使用Fragment写到一起，
 * 通过Intent传递值来区分是显示那个界面。
 */
public class ChooseSortActivity extends AbsBaseActivity {

    /**
     * Private key, so callers outside this class choose the screen through
     * startActivityShowSection or startActivityShowDisease.
     */
    private static final String SHOW = "SHOW";
    public static final int SHOW_SECTION = 0;
    public static final int SHOW_DISEASE = 1;
    /**
     * Keys under which startActivity stores the hospital id and name.
     */
    public static final String HOSPITAL_ID = "HOSPITAL_ID";
    public static final String HOSPITAL_NAME = "HOSPITAL_NAME";
    private AbsChooseSortFragment mChooseSortFragment;

    /**
     * 特色疾病，标题使用
     */
    private static final String CHARACTERISTIC_DISEASE = "特色疾病";
    /**
     * 全院科室，标题使用
     */
    private static final String ALL_HOSPIATL_SECTION = "全院科室";
    @InjectView(R.id.tv_title_content)
    TextView mTitleContent;

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same path as the back icon.
        onBackClick();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_choose_sort_section_disease;
    }

    @Override
    protected void init() {
        // Injection must come before handleIntent, because changeTitle writes to mTitleContent.
        ButterKnife.inject(this);
        handleIntent();
    }

    /**
     * 判断是显示哪一个Fragment
     */
    private void handleIntent() {
        // The default of 0 equals SHOW_SECTION, so an intent without SHOW opens the section list.
        // Any other value, such as 5, opens the disease fragment.
        int showParam = getIntent().getIntExtra(SHOW, 0);
        if (showParam == SHOW_SECTION) {
            mChooseSortFragment = new ChooseSortForSectionFragment();
            changeTitle(ALL_HOSPIATL_SECTION);
        } else {
            mChooseSortFragment = new ChooseSortForDiseaseFragment();
            changeTitle(CHARACTERISTIC_DISEASE);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container, not just adds on top of it.
        transaction.replace(R.id.container, mChooseSortFragment).commit();
    }


    /**
     * 显示全院科室
     *
     * @param context
     */
    public static void startActivityShowSection(Context context, String hospitalID) {
        // The section screen passes an empty hospital name.
        startActivity(context, SHOW_SECTION, hospitalID, "");
    }

    /**
     * 显示特色疾病
     *
     * @param context
     */
    public static void startActivityShowDisease(Context context, String hospitalID, String hospitalName) {
        startActivity(context, SHOW_DISEASE, hospitalID, hospitalName);
    }

    /**
     * 启动方法
     *
     * @param context        上下文Context
     * @param showParam      SHOW参数，是显示全院科室-0，可能是特色疾病-1
     * @param hospitalID     医院的ID，Fragment中要使用到
     * @param hospitalNamne  医院的名字，Fragment中要使用到
     */
    private static void startActivity(Context context, int showParam, String hospitalID, String hospitalNamne) {
        Intent intent = new Intent(context, ChooseSortActivity.class);
        intent.putExtra(SHOW, showParam);
        intent.putExtra(HOSPITAL_ID, hospitalID);
        intent.putExtra(HOSPITAL_NAME, hospitalNamne);
        context.startActivity(intent);
    }

    /**
     * 改变标题内容
     *
     * @param title 显示的标题内容
     */
    private void changeTitle(String title) {
        mTitleContent.setText(title);
    }
}
