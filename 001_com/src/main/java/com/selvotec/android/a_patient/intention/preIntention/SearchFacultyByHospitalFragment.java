/*
 * Shows a hospital's departments as a two-level list: first-level categories on the key side and
 * their sub-departments on the value side. loadData fetches the list for a hospital ID, and the
 * request callback passes the reply to initData. initData flattens the reply through parsingData
 * and hands it to the base list. On the first load, when the host activity passed a department ID,
 * parsingData looks that ID up and records its title and positions so initData can open the list
 * there. Tapping a sub-department stores its name for highlighting and passes the entity to the
 * host activity.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.FacultyByHospitalInfo;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.SearchFactorsEntity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:意向单独立病友服务--填写意向单并提交---搜索框页面--医院以及专科的填写
 */
public class SearchFacultyByHospitalFragment extends AbsPttBaseMapListFragment implements View.OnClickListener {

    private String mKeySelected = "";//选中的keyView的标题
    private String mValueSelected = "";//选中的valueView的标题
    /**
     * Both positions stay -1 until parsingData finds the passed department ID, and initData moves
     * the list only when both are set.
     */
    private int mKeySelectedPosition = -1;//选中的keyView的位置
    private int mValueSelectedPosition = -1;//选中的valueView的位置
    private int mColorKeySelected;//keyView被选中的字体颜色
    private int mColorWhite;//keyView被选中的背景颜色
    private int mColorSelected;//keyView没有被选中的背景颜色
    /**
     * Cleared only when a first-level category ID matches; a sub-department match leaves it set,
     * so later categories are still scanned.
     */
    private boolean isNeedSearch;//如果有传递过来的科室ID，就需要重头开始遍历来查找匹配的位置
    private LayoutInflater mInflater;
    /**
     * Never reset, so only the first key click in the fragment's lifetime is skipped.
     */
    private int clickCount;//记录keyView的点击次数，首次点击不处理
    private boolean isNeedSearchValue = true;//true表示需要搜索valueView，false表示不需要搜索valueView
    private IntentHelpFindDoctorActivity mActivity;//获取宿主Activity

    @Override
    protected void init(Bundle savedInstanceState) {
        // Starts in the success state; loadData switches to loading when a request begins.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mInflater = LayoutInflater.from(getActivity());

        mColorWhite = getResources().getColor(R.color.white);
        mColorSelected = getResources().getColor(R.color.common_bg_gray);
        mColorKeySelected = getResources().getColor(R.color.common_blue);

        setKeyListSpacing(0);
        setValueListSpacing(0);

        setVerticalScrollBarEnabled(true);
        // mActivity stays null under any other host, and isNeedSearchId and onClick both check for
        // that.
        if (getActivity() instanceof IntentHelpFindDoctorActivity) {
            mActivity = (IntentHelpFindDoctorActivity) getActivity();
        }
        // Must follow the mActivity assignment, because the check reads the passed department ID
        // from it.
        isNeedSearch = isNeedSearchId();//如果意向单修改，进来查找对应的科室ID
        isNeedSearchValue = true;
    }


    /**
     * 将返回的keysView和valuesView添加进去
     * 通过传进来的参数对标题的选中显示进行处理
     *
     * @param convertView
     * @param item
     * @return
     */
    @Override
    public View getKeyView(View convertView, Object item) {
        // convertView is ignored and a new row is inflated each time, so an unselected key keeps
        // the layout's default text color and only its background is set.
        View root = mInflater.inflate(R.layout.biz_menu_faculty_key, null);
        TextView tvKey = getViewById(root, R.id.tv_menu_faculty_key);

        //第一级数据标题的显示
        tvKey.setText(item.toString());

        if (TextUtils.equals(mKeySelected, String.valueOf(item))) {
            tvKey.setTextColor(mColorKeySelected);
            tvKey.setBackgroundColor(mColorWhite);
        } else {
            tvKey.setBackgroundColor(mColorSelected);
        }
        return root;
    }

    /**
     * 将返回的valuesView添加进去
     *
     * @param convertView
     * @param item
     * @return
     */
    @Override
    public View getValuesView(View convertView, Object item) {
        View root = mInflater.inflate(R.layout.biz_menu_faculty_value, null);
        TextView tvKey = getViewById(root, R.id.tv_menu_faculty_value);
        TextView tvNum = getViewById(root, R.id.tv_open_tel_consultation_number);
        // Each key's value list comes from secondFacultyList in parsingData, so items are
        // SecondLevelFaculty entries.
        FacultyByHospitalInfo.SecondLevelFaculty entity = (FacultyByHospitalInfo.SecondLevelFaculty) item;
        //第二级数据标题的显示
        tvKey.setText(entity.facultyName);
        //意向单搜索框中显示开通电话咨询科室的个数
        if (!TextUtils.isEmpty(entity.doctorCnt) && TextUtils.isEmpty(SearchFactorsEntity.getInstance().getKey())) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(getString(R.string.format_bracket, entity.doctorCnt));
        } else {
            tvNum.setVisibility(View.GONE);
        }

        if (TextUtils.equals(mValueSelected, entity.facultyName)) {
            tvKey.setTextColor(mColorKeySelected);
            tvNum.setTextColor(mColorKeySelected);
        }
        // The tag lets onClick recover which department the row stands for.
        root.setTag(entity);
        root.setOnClickListener(this);
        return root;
    }

    @Override
    public void onKeysClick(int keyPosition, Object item) {
        // The first click only bumps the counter, which keeps a title chosen by parsingData; each
        // later click stores the tapped title and asks the base list to refresh.
        if (clickCount == 0) {
            clickCount++;
        } else {
            //点击第一级标题的时候把相应的数据保留下来
            mKeySelected = String.valueOf(item);
            setOnKeyClickIsRefresh(true);
        }
    }

    /**
     * 判断是否需要搜索科室，主要是在意向单修改的情况下：
     * 保存传递过来的科室id，然后在遍历数据的时候两者做比对就可以了。
     *
     * @return
     */
    private boolean isNeedSearchId() {
        // True only when no category is selected yet, the host is IntentHelpFindDoctorActivity and
        // it passed a non-empty department ID.
        return TextUtils.isEmpty(mKeySelected) && mActivity != null && !TextUtils.isEmpty(mActivity.mPassedFacultyId);
    }

    public void loadData(String hospitalId) {
        // Loading is shown before the network check; with no connection the user gets a toast and
        // the error state instead.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            GetFacultyListByHospitalRequest request = new GetFacultyListByHospitalRequest(this, hospitalId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    public void loadDataWithRefresh(String hospitalId) {
        // With both titles cleared, parsingData defaults to the first category unless its lookup
        // matches, and initKeyAndValueView(0, 0) returns both lists to the top.
        mKeySelected = "";
        mValueSelected = "";
        initKeyAndValueView(0, 0);//修改科室时重置
        loadData(hospitalId);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reloads with the hospital ID in the shared search factors, not the ID given to the last
        // loadData call.
        loadData(SearchFactorsEntity.getInstance().getHospitalId());
    }

    public void initData(FacultyByHospitalInfo entity) {
        // A null reply, null content or an empty list all become the error state, so parsingData
        // never reads the first element of an empty list.
        if (entity == null || entity.content == null || entity.content.size() <= 0) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setData(parsingData(entity));
            // The positions are known only after parsingData runs, so the jump comes after
            // setData.
            if ((mKeySelectedPosition != -1) && (mValueSelectedPosition != -1)) {
                initKeyAndValueView(mKeySelectedPosition, mValueSelectedPosition);
            }
        }
    }

    /**
     * 对数据进行解析，
     *
     * @param entity
     * @return
     */
    private List<MapListDataItem> parsingData(FacultyByHospitalInfo entity) {
        List<MapListDataItem> data = new ArrayList<>();
        List<FacultyByHospitalInfo.FirstLevelFaculty> keyList = entity.content;

        MapListDataItem item;
        // keyCount starts at -1 and is incremented after each add, so it is the index of the
        // category just added.
        int keyCount = -1;
        int valueCount;
        for (FacultyByHospitalInfo.FirstLevelFaculty firstLevelFaculty : keyList) {
            item = new MapListDataItem();
            item.t = firstLevelFaculty.firstFacultyName;//设置顶部视图的标题
            item.list = firstLevelFaculty.secondFacultyList;//设置右边视图的值
            data.add(item);
            keyCount++;
            // Example: if the passed ID equals the second category's ID, key position 1 and value
            // position 0 are stored and all lookup stops. If it equals the fourth sub-department
            // of the first category, positions 0 and 3 and both titles are stored, and a later
            // match would overwrite them.
            if (isNeedSearch) {
                if (mActivity.mPassedFacultyId.equals(firstLevelFaculty.firstFacultyId)) {//在遍历数据顶部视图数据的时候如果找到以前指定的值，就进行适当的处理
                    mKeySelected = firstLevelFaculty.firstFacultyName;//顶部关联的值就不需要再向下遍历了，
                    mKeySelectedPosition = keyCount;//同时设置valueview显示的起始位置
                    mValueSelectedPosition = 0;
                    isNeedSearch = false;
                    isNeedSearchValue = false;
                    continue;
                } else {
                    if (!isNeedSearchValue) {//不需要查找valuesView的值了
                        continue;
                    }
                }
                valueCount = -1;
                for (FacultyByHospitalInfo.SecondLevelFaculty value : firstLevelFaculty.secondFacultyList) {
                    valueCount++;
                    if (mActivity.mPassedFacultyId.equals(value.facultyId)) {
                        mValueSelected = value.facultyName;
                        mKeySelected = firstLevelFaculty.firstFacultyName;
                        mKeySelectedPosition = keyCount;
                        mValueSelectedPosition = valueCount;
                    }
                }
            }
        }
        // Without a match the first category is highlighted; initData has already rejected empty
        // content.
        if (TextUtils.isEmpty(mKeySelected)) {
            mKeySelected = String.valueOf(data.get(0).t);
        }
        return data;
    }

    @Override
    protected <T extends View> T getViewById(View root, int viewID) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (T) root.findViewById(viewID);
    }

    /**
     * 根据点击事件
     * 然后获取到选中的SecondLevelFaculty，将科室名对应地方修改，并将选中的SecondLevelFaculty传出
     * 再在IntentHelpFindDoctorActivity中跳转到下一级
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/android/a_patient/intention/preIntention/SearchFacultyByHospitalFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            // Only value rows get this listener, in getValuesView, so only their root ID is
            // handled.
            case R.id.ll_menu_faculty_value:
                if (mActivity != null) {
                    FacultyByHospitalInfo.SecondLevelFaculty tagEntity = (FacultyByHospitalInfo.SecondLevelFaculty)view.getTag();
                    if("全部".equals(tagEntity.facultyName)) {
                        mValueSelected = mKeySelected;//全部的科室名对应医院的科室类别
                    } else {
                        mValueSelected = String.valueOf(tagEntity.facultyName);
                    }
                    setOnValueClickIsRefresh(true);
                    // The activity receives the original tag entity, even for the "全部" entry whose
                    // stored highlight name is the category title.
                    mActivity.onSelectFaculty((FacultyByHospitalInfo.SecondLevelFaculty) view.getTag());
                }
                break;
        }
    }

    /**
     * Sends the hospital ID to intention_getFacultyInfos, parses the reply into
     * FacultyByHospitalInfo, and routes it to initData or to the error state.
     */
    public class GetFacultyListByHospitalRequest extends AbsAPIRequestNew<SearchFacultyByHospitalFragment, FacultyByHospitalInfo> {

        public GetFacultyListByHospitalRequest(SearchFacultyByHospitalFragment reference, String hospitalId) {
            super(reference);
            putParams("hospitalId", hospitalId);
        }

        @Override
        public Class<FacultyByHospitalInfo> getClazz() {
            return FacultyByHospitalInfo.class;
        }

        @Override
        public String getApi() {
            return "intention_getFacultyInfos";
        }

        @Override
        public void onSuccess(SearchFacultyByHospitalFragment fragment, FacultyByHospitalInfo content) {
            fragment.initData(content);
        }

        @Override
        public void onError(SearchFacultyByHospitalFragment fragment, int errno, String errmsg) {
            // The error state is set before the base class's default handling of the code and
            // message.
            fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            fragment.defaultErrorHandle(errno, errmsg);
        }
    }
}
