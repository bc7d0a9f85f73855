/*
 * Backs the diary introduction screen with a single image that starts patient selection when the
 * device is online. It registers with the event bus in init, and a FinishDiaryHomeActivityCallBack
 * event finishes the host activity.
 */
package com.selvotec.ptt.medical.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.medical.diary.entity.FinishDiaryHomeActivityCallBack;

public class DiaryIntroduceFragment extends AbsBaseFragment {

    @InjectView(R.id.iv_diary_introduce_item)
    ImageView iv_diary_introduce_item;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_diary_introduce_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ButterKnife.inject(this, view);
        openEventBus();
    }

    @OnClick(R.id.iv_diary_introduce_item)
    void onClick_iv_diary_introduce_item(View view) {
        // The Umeng click is counted before the network check, so offline taps are counted too.
        UmengUtil.umengClick(getActivity(), "drugdiarystartuse");
        if (!NetWorkUtils.isNetworkConnected()) {
            // When offline, a toast is shown and no screen is opened.
            ToastUtil.longShow(R.string.no_internet);
        } else {
            DiarySelectMyPatientActivity.startDiarySelectMyPatientActivity(getActivity());
        }
    }

    /**
     * Finishes whichever activity hosts this fragment when the event arrives.
     */
    public void onEvent(FinishDiaryHomeActivityCallBack callBack) {
        getActivity().finish();
    }
}
