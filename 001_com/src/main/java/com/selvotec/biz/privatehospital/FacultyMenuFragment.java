/*
 * Shows a two-level picker of faculties: first-level names on the left, each with its list of
 * second-level faculties on the right, loaded from the "registration_getDiseaseFacultyList" API
 * for the current area. setArea and loadData fetch the list, initData stores it, and parsingData
 * turns it into MapListDataItem rows for the base map-list fragment. Clicks on a key or a value
 * report the chosen faculty names and ids to the host activity through the listener found in
 * onAttach. After each load, a faculty that the host already reports as selected is found again by
 * id, scrolled into view, and replayed as a value click. The click handlers look up rows by
 * position in getFacultyListEntity, so they depend on initData having stored the same list that
 * was displayed.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.biz.familydoctor.entity.GetFacultyListEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.oralcavity.listener.IFacultyMenuLIstener;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FacultyMenuFragment extends AbsPttBaseMapListFragment {
    /**
     * Holds the last non-empty response. Row positions in the view match indexes in its content
     * list, because parsingData adds one item per entry in the same order.
     */
    GetFacultyListEntity getFacultyListEntity;
    /**
     * Holds the text of the highlighted key; getKeyView compares each key's text with it. If two
     * keys share a name, both are drawn highlighted.
     */
    private String mKeySelected = "";

    private LayoutInflater mInflater;
    private int mColorWhite;
    private int mColorSelected;
    private int mColorKeySelected;
    private String mAllStr;
    /**
     * These three fields hold the restore target that parsingData finds. A null mTargetName means
     * there is no target; a value position of -1 means the target key has no values to replay.
     */
    private int mTargetPositionKey;
    private int mTargetPositionValue;
    private String mTargetName;
    private String area = "";
    private IFacultyMenuLIstener mListener;
    /**
     * Holds the last first-level choice sent to the listener; it is overwritten by every key or
     * value click.
     */
    private String mFirstFaculty = "所有科室";
    private String mFirstFacultyId = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is set only when the host activity implements the interface.
        if (activity instanceof IFacultyMenuLIstener) {
            mListener = (IFacultyMenuLIstener) activity;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Marks the fragment as loaded straight away; a failed request in loadData later switches
        // it to the error status.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mInflater = LayoutInflater.from(getActivity());
        mColorWhite = this.getResources().getColor(R.color.white);
        mColorSelected = this.getResources().getColor(com.selvotec.android.R.color.common_bg_gray);
        mColorKeySelected = this.getResources().getColor(com.selvotec.android.R.color.common_title_bg);
        mAllStr = getString(com.selvotec.android.R.string.all);
        setKeyListSpacing(0);
        setValueListSpacing(0);
        setVerticalScrollBarEnabled(true);

    }

    @Override
    protected <T extends View> T getViewById(View viewGroup, int id) {
        // Unchecked cast: the type of the assigned variable decides T, and a view of another type
        // fails with ClassCastException at the assignment.
        return (T) viewGroup.findViewById(id);
    }

    @Override
    public View getKeyView(View reusedKeyView, Object keyData) {
        // Inflates a new view on every call and ignores reusedKeyView, so no old colours carry
        // over from an earlier row.
        View view = mInflater.inflate(
                com.selvotec.android.R.layout.biz_privatehospital_faculty_key, null);
        TextView textView = getViewById(view, com.selvotec.android.R.id.tv_faculty_key);
        textView.setText(keyData.toString());
        // The selected key gets the title colour on a white background. Other keys keep the
        // layout's text colour on the gray background.
        if (TextUtils.equals(mKeySelected, String.valueOf(keyData))) {
            textView.setTextColor(mColorKeySelected);
            textView.setBackgroundColor(mColorWhite);
        } else {
            textView.setBackgroundColor(mColorSelected);
        }
        return view;
    }

    /**
     * Changing the area reloads the list at once. Before any call, the area is sent as "".
     */
    public void setArea(String area) {
        this.area = area;
        loadData();
    }

    @Override
    public void onKeysClick(int keyPosition, Object keyData) {
        // keyPosition indexes the stored response directly, so the name and id come from the
        // entity rather than from keyData.
        mFirstFaculty = getFacultyListEntity.content.get(keyPosition).facultyName;
        mFirstFacultyId = getFacultyListEntity.content.get(keyPosition).facultyId;
        mListener.setFirstFaculty(mFirstFaculty, mFirstFacultyId);
        mKeySelected = keyData.toString();
        // Asks the base class to redraw after the key click, so getKeyView runs again and moves
        // the highlight to mKeySelected.
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public View getValuesView(View reusedValuesView, Object valueData) {
        View view = mInflater.inflate(
                com.selvotec.android.R.layout.biz_privatehospital_faculty_value, null);
        TextView textView = getViewById(view, com.selvotec.android.R.id.tv_faculty_value);
        // The cast holds because parsingData stores each secondLevelFacultyList as the item's
        // value list.
        GetFacultyListEntity.SecondLevelFaculty secondLevelFaculty = (GetFacultyListEntity.SecondLevelFaculty) valueData;
        textView.setText(secondLevelFaculty.facultyName);
        view.setTag(secondLevelFaculty);
        return view;
    }

    @Override
    public void onValuesClick(int keyPosition, int valuePosition,
                              Object valueData) {
        // The faculty is looked up by position and valueData is not read, which is why initData
        // can replay a click with "" as the data.
        String secondName = getFacultyListEntity.content.get(keyPosition).secondLevelFacultyList.get(valuePosition).facultyName;
        String secondId = getFacultyListEntity.content.get(keyPosition).secondLevelFacultyList.get(valuePosition).facultyId;
        // The first level is re-sent with the second level, because the host may not have received
        // it yet. The first level is taken from keyPosition, so a value restored from initData
        // reports the key it belongs to.
        mFirstFaculty = getFacultyListEntity.content.get(keyPosition).facultyName;
        mFirstFacultyId = getFacultyListEntity.content.get(keyPosition).facultyId;
        mListener.setFirstFaculty(mFirstFaculty, mFirstFacultyId);
        mListener.setSecondFaculty(secondName, secondId);

    }


    public void loadData() {
        // With no network the method does nothing; status and data stay as they were.
        if (NetWorkUtils.isNetworkConnected()) {
            RequestBuilder builder = new RequestBuilder();
            builder.api("registration_getDiseaseFacultyList");
            builder.put("area", area);
            builder.request(new RequestCallbackV3<GetFacultyListEntity>() {
                @Override
                public void onSuccess(APIRequest request, GetFacultyListEntity bean) {
                    // Empty content is dropped inside initData, so the list already shown stays in
                    // place.
                    initData(bean);
                }

                public Class<GetFacultyListEntity> getClazz() {
                    return GetFacultyListEntity.class;
                }

                @Override
                public void onFailed(APIRequest request, int errorCode, String errorMsg) {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    defaultErrorHandle(errorCode, errorMsg);
                }
            });
        }
    }

    public void initData(GetFacultyListEntity entity) {
        // A null or empty response returns early, keeping the previous entity, list and status.
        if (entity == null || entity.content == null || entity.content.size() <= 0) {
            return;
        }
        // Stored before setData so that the click handlers index the same list that is now on
        // screen.
        getFacultyListEntity = entity;
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        List<MapListDataItem> data = parsingData(entity);
        setData(data);
        // Runs the restore in this order: open the target key's values, tell the host about the
        // value, then scroll the key list and the value list. For example, a target of (3, 0)
        // reports content[3] and its first second-level faculty.
        if (StringUtils.isNotEmpty(mTargetName)) {
            initFirstValueView(mTargetPositionKey);
            if (mTargetPositionValue >= 0) {
                onValuesClick(mTargetPositionKey, mTargetPositionValue, "");
            }
            onKeyScrollTo(mTargetPositionKey);
            if (mTargetPositionValue >= 0) {
                onValueScrollTo(mTargetPositionValue);
            }
        }
    }

    private List<MapListDataItem> parsingData(GetFacultyListEntity entity) {
        List<MapListDataItem> mapListDataItems = new ArrayList<>();
        List<GetFacultyListEntity.FirstLevelFaculty> keyList = entity.content;
        // Cleared first so that a target from an earlier load is not restored again when nothing
        // matches this time.
        mTargetName = null;
        for (int i = 0; i < keyList.size(); i++) {
            GetFacultyListEntity.FirstLevelFaculty firstLevelFaculty = keyList.get(i);
            MapListDataItem mapListDataItem = new MapListDataItem();
            mapListDataItem.t = firstLevelFaculty.facultyName;
            mapListDataItem.list = firstLevelFaculty.secondLevelFacultyList;
            mapListDataItems.add(mapListDataItem);
            // Index 0 is never chosen as a target by either check. Because later matches overwrite
            // earlier ones, the last matching key wins.
            if (i != 0 && StringUtils.isNotEmpty(mListener.getFirstFacultyId()) && mListener.getFirstFacultyId().equals(firstLevelFaculty.facultyId)) {
                mTargetPositionKey = i;
                mTargetPositionValue = firstLevelFaculty.secondLevelFacultyList.size() > 0 ? 0 : -1;
                mTargetName = firstLevelFaculty.facultyName;
            }
            // A match on the second level overrides the key found by the first-level check.
            // A first-level-only match replays that faculty's first value (its "all" entry), which
            // starts the host's first list load; with no values it stays at -1 and nothing is replayed.
            if (i != 0 && StringUtils.isNotEmpty(mListener.getSecondFacultyId())) {
                for (int j = 0; j < firstLevelFaculty.secondLevelFacultyList.size(); j++) {
                    // For example, if the first id matches key 2 and the second id is found at key
                    // 2, index 4, the target becomes (2, 4) and mTargetName takes the second-level
                    // name.
                    if (firstLevelFaculty.secondLevelFacultyList.get(j).facultyId.equals(mListener.getSecondFacultyId())) {
                        mTargetPositionKey = i;
                        mTargetPositionValue = j;
                        mTargetName = firstLevelFaculty.secondLevelFacultyList.get(j).facultyName;
                    }
                }
            }
        }
        // The restore target's key starts out selected, else the first key. initData has already
        // rejected an empty content list, so index 0 exists.
        mKeySelected = String.valueOf(mapListDataItems.get(StringUtils.isNotEmpty(mTargetName) ? mTargetPositionKey : 0).t);
        return mapListDataItems;
    }
}
