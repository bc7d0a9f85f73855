/*
 * Loads one doctor's experience entries for one disease page by page and shows them in a pull list
 * with a DoctorExperienceItem per row. init reads both ids from the arguments and calls onRefresh,
 * which requests the current pageId; onNextPage advances pageId and requests again. The API object
 * reports back through dealSuccess or dealError, which merge results into mEntities or undo a
 * failed page step. pageId, pageCount and isUpToRefresh are shared across these calls.
 */
package com.selvotec.prehospital.doctorhome;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;

public class DoctorExperienceListFragment extends AbsBaseDragListFragment
{
    private final int FIRST_PAGE         = 1;
    private final int PAGE_SIZE          = 15;   //每页15条数据
    private boolean   isUpToRefresh;
    private int       pageCount;                 //总页数
    private int       pageId             = FIRST_PAGE;
    private String    mDiseaseId;
    private String    mDoctorId;
    private ArrayList<ExperienceListEntity.DiseaseExperienceEntity> mEntities = new ArrayList<>();
    private SparseBooleanArray                                      mSparseBooleanArray=new SparseBooleanArray();


    @Override
    protected int getMode()
    {
        // The mode follows the last response: 4 when all records fit in one page, otherwise 2.
        return isUpToRefresh ? 4 : 2;
    }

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
        // Every row shares this one SparseBooleanArray, which init clears.
        return new DoctorExperienceItem(mSparseBooleanArray);
    }

    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        initData();
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        mSparseBooleanArray.clear();
        setDivider(null);
        Bundle bundle = getArguments();
        // The key is spelled "dieaseId" both here and in the view-pager fragment that builds these
        // arguments; the two must match.
        mDiseaseId = bundle.getString("dieaseId");
        mDoctorId = bundle.getString("doctorId");
        onRefresh();
    }

    @Override
    protected void onFresh()
    {

    }


    @Override
    protected void onNextPage()
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.shortShow(R.string.no_internet);
            pullDone();
        } else
        {
            // Stops at the last page reported by the previous response; e.g. with pageCount 3 and
            // pageId 3 it shows the no-more toast instead of requesting page 4.
            if (pageId == pageCount)
            {
                ToastUtil.shortShow(R.string.ptt_no_data_more);
                pullDone();
            } else
            {
                pageId++;
                initData();
            }
        }
    }

    private void initData()
    {
        HelperFactory.getInstance().getAPIHelper()
                .putNewAPI(new GetDoctorExperienceListAPI(this, mDoctorId, mDiseaseId, pageId + ""));
    }


    public void dealSuccess(ExperienceListEntity data)
    {
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        // A response without content leaves a non-empty list as it is.
        if (data != null && data.getContent() != null)
        {
            pullDone();
            // e.g. recordCount 12 gives true and 40 gives false.
            isUpToRefresh = data.pageInfo.recordCount <= PAGE_SIZE ? true : false;
            pageCount = data.getPageInfo().getPageCount();
            // Page 1 replaces the list with the response's own list. Later pages are appended
            // unless every entry is already present, which skips a page that arrived twice.
            if (pageId == FIRST_PAGE)
            {
                mEntities.clear();
                mEntities = (ArrayList<ExperienceListEntity.DiseaseExperienceEntity>) data.getContent();
            }
            else if(!mEntities.containsAll(data.getContent()))
            {
                mEntities.addAll(data.getContent());
            }
            setFragmentStatus(65283);
            // Idents are renumbered from 0 to size-1 on every success, so each row's ident matches
            // its position; e.g. after a second page of 15, the new rows get 15 to 29.
            for(int i=0;i<mEntities.size();i++){
                mEntities.get(i).setIdent(i);
            }
            setData(mEntities);
            refreshMode();
        } else if (!mEntities.isEmpty())
        {
            pullDone();
        } else
        {
            setFragmentStatus(65282);
        }
    }

    public void dealError(DoctorExperienceListFragment caller, String error)
    {
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        pullDone();
        if (pageId == FIRST_PAGE)
        {
            caller.setFragmentStatus(65284);
        }
        else{
            // A failed later page rolls pageId back so the next onNextPage asks for the same page
            // again; e.g. page 3 fails, pageId becomes 2, and the next pull requests 3.
            pageId--;
            ToastUtil.shortShow(error);
        }
    }

    @Override
    public void setFragmentType(int fragmentType)
    {

    }

}
