/*
 * Shows doctor search results for the keyword in the "keyWord" extra by passing a FindDoctorDto to
 * the SearchByKeyWordsFragment declared in its layout. Callers start it for a result through
 * startSearchResultActivity. The title back button returns the keyword with RESULT_OK, while the
 * hardware back key posts CloseSearchEvent and finishes without setting a result.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorDto;
import com.selvotec.biz.yizhen.event.CloseSearchEvent;

import de.greenrobot.event.EventBus;

/**
 *         搜索结果列表
 */
public class SearchByKeyWordsActivity extends AbsBaseActivity{

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;

    private FindDoctorDto mFindDoctorDto;
    private SearchByKeyWordsFragment searchByKeyWordsFragment;
    public String mkeyWord ;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_activity_search_list;
    }

    @Override
    protected void init() {
        // Must run before tvTitle and btnTitleRight are used below.
        ButterKnife.inject(this);
        // The search uses the "keyWord" extra; mkeyWord keeps it to send back on back click.
        String keyWord = getIntent().getStringExtra("keyWord");
        mFindDoctorDto = new FindDoctorDto(keyWord);
        tvTitle.setText("搜索结果");
        btnTitleRight.setVisibility(View.INVISIBLE);
        // The layout must hold a SearchByKeyWordsFragment with this id, or the cast or the
        // following call fails.
        searchByKeyWordsFragment = (SearchByKeyWordsFragment) getSupportFragmentManager().findFragmentById(R.id.biz_vip_search_list_fragment);
        searchByKeyWordsFragment.initData(mFindDoctorDto);
        if(getIntent()!=null){
            mkeyWord=getIntent().getStringExtra("keyWord");
        }
    }

    public static void startSearchResultActivity(Activity activity, String keyWord) {
        Intent intent = new Intent(activity, SearchByKeyWordsActivity.class);
        intent.putExtra("keyWord", keyWord);
        // The caller receives request code 1000 in its onActivityResult.
        activity.startActivityForResult(intent,1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After posting the event and finishing, the key is still passed to super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getDefault().post(new CloseSearchEvent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBackClick(View view) {
        setResult(Activity.RESULT_OK,getIntentToSearch());
        finish();
    }
    private Intent getIntentToSearch(){
        Intent intent =new Intent();
        // The result key is lowercase "keyword", unlike the incoming "keyWord" extra.
        intent.putExtra("keyword",mkeyWord);
        return intent;
    }
}
