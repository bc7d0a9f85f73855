/*
 * Lists a region's hospitals grouped by grade, with pinned grade headers and an all-hospitals row
 * above the list, and reports the chosen name and ID to the host activity. loadData requests
 * hospitals for an area name, using "全国" when the name is empty. A successful reply goes to
 * dealGetHospitalByLocationSuccess, which builds HospitalListIntentAdapter; a failure goes to
 * dealGetHospitalByLocationError. The adapter flattens grades and hospitals into one Item list and
 * keeps each hospital's grade index and inner index, so a tap can be traced back to the reply.
 * mSelectedValue holds the last choice and drives the blue highlight on rows and on the
 * all-hospitals label.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.HospitalByAreaInfo;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.SearchFactorsEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.ptt.finddoctor.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:意向单独立病友服务--填写意向单并提交---搜索框页面--医院的填写
 */
public class SearchHospitalByAreaFragment extends AbsBaseFragment {
    /**
     * Starts at -2, below the >= 0 check in setSelected, so no scroll happens until a hospital row
     * is tapped; after that it holds the row's flat position.
     */
    public int mSelectedPosition = -2;
    @InjectView(R.id.pinned_listview)
    PinnedSectionListView mPinnedListview;
    @InjectView(R.id.rl_all_hospital)
    RelativeLayout rlAllHospital;
    @InjectView(R.id.tv_all_hospital)
    TextView tvAllHospital;
    private IntentHelpFindDoctorActivity mActivity;
    /**
     * Holds a hospital name or "全部医院"; while it is null or empty, checkIsSelectedALl leaves the
     * label color alone.
     */
    private String mSelectedValue;

    //检测是否选中了全部医院，每次加载数据时候会调用
    private void checkIsSelectedALl() {
        if (!TextUtils.isEmpty(mSelectedValue)) {//如果有被点击过医院，设置全部医院的字体颜色为黑色；点击过全部医院的时候设置字体成蓝色
            tvAllHospital.setTextColor(getResources().getColor(mSelectedValue.equals(tvAllHospital.getText().toString()) ? R.color.common_blue : R.color.common_black));
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (getActivity() != null) {
            String area = SearchFactorsEntity.getInstance().getArea();
            // A null area falls back to "全国"; no reload happens while the fragment is detached.
            if (area != null) {
                loadData(area);
            } else {
                loadData("全国");
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first, because rlAllHospital below is one of the injected views.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if (getActivity() instanceof IntentHelpFindDoctorActivity) {
            mActivity = (IntentHelpFindDoctorActivity) getActivity();
        }

        rlAllHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/android/a_patient/intention/preIntention/SearchHospitalByAreaFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                tvAllHospital.setTextColor(getResources().getColor(R.color.common_blue));
                mSelectedValue = "全部医院";
                // Choosing all hospitals passes an empty hospital ID.
                mActivity.onSelectHospital(mSelectedValue, "");
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_intention_search_by_hospital;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.fragment_search_by_hospital_empty;
    }

    public void loadData(String areaName) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        checkIsSelectedALl();
        // Example: both null and "" become "全国" before the request is queued.
        if (TextUtils.isEmpty(areaName)) {
            areaName = "全国";
        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalByLocationRequest(this, areaName));
    }

    public void loadDataWithRefresh(String areaName) {
        // Clears the previous choice so that rows in the new area's list are not highlighted by an
        // old name.
        mSelectedValue = "";
        loadData(areaName);
    }

    public void setSelected() {
        checkIsSelectedALl();
        // Example: position 7 scrolls to row 6; positions 0 to 3 leave the list where it is.
        if (mSelectedPosition >= 0) {
            if (mSelectedPosition > 3) {
                mPinnedListview.setSelection(mSelectedPosition - 1);
            }
        }
    }

    public void dealGetHospitalByLocationSuccess(HospitalByAreaInfo entity) {
        // A null reply, null content or no grades show the empty layout rather than the error
        // layout.
        if (entity == null || entity.getContent() == null || entity.getContent().size() == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            initPinnedListView(entity);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    private void initPinnedListView(HospitalByAreaInfo entity) {
        if (getActivity() != null) {
            mPinnedListview.setShadowVisible(false);
            mPinnedListview.setDivider(null);
            // A new adapter is built for each reply, so old rows and positions are discarded.
            HospitalListIntentAdapter adapter = new HospitalListIntentAdapter(getActivity(), android.R.id.text1, entity);
            mPinnedListview.setAdapter(adapter);
        }
    }

    public void dealGetHospitalByLocationError(String errmsg) {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        // Flags the host activity to reload hospitals, then shows the server's message in an
        // alert.
        mActivity.needReloadHospital = true;
        CustomToast.getDialog(mActivity).showAlertMessage(errmsg);
    }


    public class HospitalListIntentAdapter extends ArrayAdapter<Item> implements PinnedSectionListView.PinnedSectionListAdapter {
        private final Context context;
        private final HospitalByAreaInfo entity;

        public HospitalListIntentAdapter(Context context, int textViewResourceId, HospitalByAreaInfo entity) {
            // getView inflates its own layouts, so the layout and text ID given to super do not
            // shape the rows.
            super(context, android.R.layout.simple_list_item_1, textViewResourceId);
            this.context = context;
            this.entity = entity;
            generateDataset(this.entity);
        }

        /**
         * 保证在不同条件下listview的position和adapter中数据item的对应
         *
         * @param entity javaBean
         */
        public void generateDataset(HospitalByAreaInfo entity) {
            // Example: grades with 2 and 1 hospitals give header 0 at list 0, hospitals at list 1
            // and 2 with sub 0 and 1, header 1 at list 3, and a hospital at list 4 with
            // sectionPosition 1 and sub 0.
            int sectionPosition = 0, listPosition = 0;
            int sectionsNumber = entity.getContent().size();
            for (int i = 0; i < sectionsNumber; i++) {
                Item section = new Item(Item.SECTION, entity.getContent().get(i).getGrade(), "");
                section.sectionPosition = sectionPosition;//标题数据ID就是遍历的TopItem数目，存入section的ID
                section.listPosition = listPosition++;//存入item的ID
                add(section);

                int itemsNumber = entity.getContent().get(i).getHospitalList().size();//每个等级下医院数目
                for (int j = 0; j < itemsNumber; j++) {
                    Item item = new Item(Item.ITEM, entity.getContent().get(i).getHospitalList().get(j).getHospitalName(), entity.getContent().get(i).getHospitalList().get(j).getCaseCnt());
                    item.sectionPosition = sectionPosition;
                    item.listPosition = listPosition++;
                    item.subPostion = j;
                    add(item);
                }

                sectionPosition++;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores convertView; hospital rows and grade
            // headers use different layouts.
            if (getItem(position).type == Item.ITEM) {
                convertView = View.inflate(context, R.layout.ptt_item_select_district_province, null);
                TextView tvLevel = (TextView) convertView.findViewById(R.id.tv_province);
                if (mSelectedValue != null && mSelectedValue.equals(getItem(position).text)) {
                    tvLevel.setTextColor(getResources().getColor(R.color.common_blue));
                }
                tvLevel.setText(getItem(position).text);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/a_patient/intention/preIntention/SearchHospitalByAreaFragment$HospitalListIntentAdapter$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        if (mActivity != null) {
                            mSelectedPosition = position;
                            // Name and ID are found through sectionPosition and subPostion, not
                            // the flat position, because the flat index also counts grade headers.
                            mSelectedValue = entity.getContent().get(getItem(position).sectionPosition).getHospitalList().get(getItem(position).subPostion).getHospitalName();
                            String selectedId = entity.getContent().get(getItem(position).sectionPosition).getHospitalList().get(getItem(position).subPostion).getHospitalId();
                            mActivity.onSelectHospital(mSelectedValue, selectedId);
                        }
                    }
                });
            } else {
                convertView = View.inflate(context, R.layout.ptt_item_select_district, null);
                TextView tvArea = (TextView) convertView.findViewById(R.id.tv_district);
                tvArea.setText(getItem(position).text);
                // A header row's listener only reports the click and selects nothing.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/a_patient/intention/preIntention/SearchHospitalByAreaFragment$HospitalListIntentAdapter$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                });
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // The two types match ITEM (0) and SECTION (1), which getItemViewType returns
            // directly.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Grade headers are the rows that stay pinned while scrolling.
            return viewType == Item.SECTION;
        }

    }

    /**
     * One flattened row: type is ITEM or SECTION, text is a hospital name or a grade, and count
     * carries the hospital's case count; generateDataset fills in the positions.
     */
    class Item {
        public final static int ITEM = 0;
        public final static int SECTION = 1;

        public final int type;
        public final String text;
        public final String count;
        public int listPosition;
        public int sectionPosition;
        public int subPostion;

        public Item(int type, String text, String count) {
            this.type = type;
            this.text = text;
            this.count = count;
        }

    }

    /**
     * Sends areaName to intention_getHospitalListByArea and forwards either the parsed reply or
     * the error message to the fragment passed in.
     */
    private static class GetHospitalByLocationRequest extends AbsAPIRequestNew<SearchHospitalByAreaFragment, HospitalByAreaInfo> {


        public GetHospitalByLocationRequest(SearchHospitalByAreaFragment reference, String areaName) {
            super(reference);
            putParams("areaName", areaName);
        }

        @Override
        public Class<HospitalByAreaInfo> getClazz() {
            return HospitalByAreaInfo.class;
        }

        @Override
        public String getApi() {
            return "intention_getHospitalListByArea";
        }

        @Override
        public void onSuccess(SearchHospitalByAreaFragment searchHospitalByAreaFragment, HospitalByAreaInfo content) {
            searchHospitalByAreaFragment.dealGetHospitalByLocationSuccess(content);
        }

        @Override
        public void onError(SearchHospitalByAreaFragment searchHospitalByAreaFragment, int errno, String errmsg) {
            searchHospitalByAreaFragment.dealGetHospitalByLocationError(errmsg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so they are not held after the view is destroyed.
        ButterKnife.reset(this);
    }
}
