/*
 * Shows the medicine diary page inside DiaryHomeActivity, with a write-diary button as its action.
 * When the device is online, a click opens DiaryDetialActivity for a result with the host's
 * patient name and id. It registers with the event bus in init so that a
 * FinishDiaryHomeActivityCallBack closes the host. It can post its own SwitchCallBack, for which
 * it has an empty handler.
 */
package com.selvotec.ptt.medical.diary;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.medical.diary.entity.FinishDiaryHomeActivityCallBack;

import java.util.ArrayList;
import java.util.List;

public class MedicineDiaryFragment extends AbsBaseFragment implements View.OnTouchListener, View.OnClickListener {
    /**
     * The request code for DiaryDetialActivity; the activity passed along with it is the host, not
     * this fragment.
     */
    private static final int REQUEST_CODE = 1;
    private DiaryHomeActivity activity;
    @InjectView(R.id.ib_write_diary)
    ImageView mIvWriteDiary;

    @Override
    protected void init(Bundle state, View parentView) {
        ButterKnife.inject(this, parentView);

        // Registers this fragment for events, which the onEvent methods below rely on.
        openEventBus();

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // The cast ties the fragment to DiaryHomeActivity, whose patient data onClick reads and
        // which the finish event closes.
        activity = (DiaryHomeActivity) getActivity();
        mIvWriteDiary.setOnClickListener(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_medical_diary;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        list.add(event);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/MedicineDiaryFragment", "onTouch",
                "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        // Same parent-intercept block as the note field: it is held during the touch and released
        // on ACTION_UP.
        if (v.getId() == R.id.ib_write_diary) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/MedicineDiaryFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        if (v.getId() == R.id.ib_write_diary) {
            // Offline taps only show a toast; nothing is launched.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
            } else {
                DiaryDetialActivity.startDiaryDetialActivityForResult(getActivity(), REQUEST_CODE, activity
                        .getPatientName(), activity.getPatientId());
            }
        }
    }

    public void onEvent(SwitchCallBack switchCallBack) {
    }

    /**
     * Closes the host activity when this event is posted on the bus.
     */
    public void onEvent(FinishDiaryHomeActivityCallBack finishDiaryHomeActivityCallBack) {
        activity.finish();
    }

    public void postSwitchCallBack() {
        eventPost(new SwitchCallBack());
    }

    /**
     * Carries no data because getData returns null, so subscribers can only react to its type.
     */
    public static class SwitchCallBack implements IBaseEvent {
        @Override
        public Object getData() {
            return null;
        }
    }
}
