/*
 * Lists a patient's prescriptions and opens the detail screen for a tapped row. `init` checks the
 * network, opens the event bus and queues `getPrescriptionListAPIRequest` with the `patientId`
 * taken from the intent. On success the content either marks the fragment empty or becomes both
 * `prescriptionList` and the adapter data. `onItemClick` reads the prescription id from
 * `prescriptionList` by row position. A `backToPrescriptionList` event repeats the request so the
 * list is reloaded.
 */
package com.selvotec.ptt.medical.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.diary.entity.DiaryPrescriptionListEntity;

import java.util.ArrayList;

public class DiaryPrescriptionListFragment extends
    AbsBaseListFragment
{
    /**
     * Mirrors the list last given to `setData`, so a row position indexes the matching entry.
     */
    private ArrayList<DiaryPrescriptionListEntity.Content> prescriptionList;

    @Override
    protected int getHeaderLayout()
    {
        return 0;
    }

    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        return new DiaryPrescriptionListFragmentAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
        } else
        {
            // The event bus is opened only on this branch, so a fragment started offline does not
            // open it here.
            openEventBus();
            prescriptionList = new ArrayList<>();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new getPrescriptionListAPIRequest(this, getActivity().getIntent().getStringExtra("patientId")));
        }
    }

    @Override
    protected int getEmptyLayout()
    {
        return R.layout.ptt_fragment_diary_prescription_list_empty;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
    {
        super.onItemClick(parent, view, position, id);
        UtilLog.d("::diary::DiaryPrescriptionListFragment::onItemClick");
        // Passes the tapped row's `prescriptionId` to the detail activity, which reads it back
        // from its intent.
        DiaryPrescriptionDetailActivity.startDiaryPrescriptionDetailActivity(getActivity(), prescriptionList.get(position).prescriptionId);
    }

    /**
     * Only the exact notice "backToPrescriptionList" triggers a reload; any other string is
     * ignored. The reload repeats the network check from `init`.
     */
    public void onEvent(String notice) {


        if (notice.equals("backToPrescriptionList"))
        {
            if (!NetWorkUtils.isNetworkConnected())
            {
                ToastUtil.longShow(R.string.no_internet);
            } else
            {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new getPrescriptionListAPIRequest(this, getActivity().getIntent().getStringExtra("patientId")));
            }
        }
    }

    /**
     * Static row item that shows each entry's `prescriptionName`; `init` must inject `tvConten`
     * before `bindData` runs.
     */
    public static class DiaryPrescriptionListFragmentAdapter extends AbsAdapterItem<DiaryPrescriptionListEntity.Content>
    {
        @InjectView(R.id.fragment_diary_prescriptionlist_item_tv)
        TextView tvConten;

        @Override
        public int getItemLayout()
        {
            return R.layout.ptt_fragment_diary_prescription_list_item;
        }

        @Override
        public void init(View contentView)
        {
            ButterKnife.inject(this, contentView);
        }

        @Override
        public void bindData(DiaryPrescriptionListEntity.Content prescriptionEntity)
        {
            tvConten.setText(prescriptionEntity.prescriptionName);
        }
    }

    private class getPrescriptionListAPIRequest extends
            AbsAPIRequestNew<DiaryPrescriptionListFragment, DiaryPrescriptionListEntity>
    {

        public getPrescriptionListAPIRequest(DiaryPrescriptionListFragment reference, String param)
        {
            super(reference);
            putParams("patientId", param);
        }

        @Override
        public Class<DiaryPrescriptionListEntity> getClazz()
        {
            return DiaryPrescriptionListEntity.class;
        }

        @Override
        public String getApi()
        {
            return "medicinediary_getPrescriptionList";
        }

        @Override
        public void onSuccess(DiaryPrescriptionListFragment diaryPrescriptionListFragment, DiaryPrescriptionListEntity diaryPrescriptionListEntity)
        {
            // Only null content selects the empty layout. A non-null but empty list goes to
            // `setData` instead.
            if (diaryPrescriptionListEntity.getContent() == null)
            {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else
            {
                prescriptionList = diaryPrescriptionListEntity.getContent();
                setData(prescriptionList);
            }
        }

        /**
         * The empty body leaves the list unchanged on failure, with no message shown.
         */
        @Override
        public void onError(DiaryPrescriptionListFragment diaryPrescriptionListFragment, int errorCode, String msg)
        {

        }
    }
}
