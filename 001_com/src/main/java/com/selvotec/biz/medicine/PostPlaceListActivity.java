package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.adapter.PostPlaceListAdapter;
import com.selvotec.biz.medicine.api.GetPostPlaceListApi;
import com.selvotec.biz.medicine.entity.GetPostPlaceListeEntity;

import java.util.ArrayList;

/**
 * Picks the delivery area level by level (province, city, district) from
 * MedicineSale_getPostPlaceList, each level listing the places under the one picked before. The
 * path picked is returned with result code 10, as ManageAddressActivity reads it.
 */
public class PostPlaceListActivity extends AbsBaseActivity {
    public static final String FOR_RESULT_PLACE = "place";
    public static final String FOR_RESULT_ORIGINAL_PLACE = "originalPlace";
    private static final int RESULT_CODE_PLACE = 10;
    private static final int MAX_LEVEL = 3;

    private final ArrayList<GetPostPlaceListeEntity.Place> mPlaceList = new ArrayList<>();
    private PostPlaceListAdapter mAdapter;
    private String mProvince;
    private String mCity;
    private String mType;

    /**
     * province and city are the places already picked ("" when none), type the place whose
     * children are listed ("" for the provinces).
     */
    public static void startActivity(Activity activity, String province, String city, String type) {
        Intent intent = new Intent(activity, PostPlaceListActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, RESULT_CODE_PLACE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_post_place_list;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.biz_post_place_title);
    }

    @Override
    protected void init() {
        mProvince = getIntent().getStringExtra("province");
        mCity = getIntent().getStringExtra("city");
        mType = getIntent().getStringExtra("type");
        ListView listView = (ListView) findViewById(R.id.lv_place);
        mAdapter = new PostPlaceListAdapter(this, mPlaceList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPlacePicked(mPlaceList.get(position).placeName);
            }
        });
        requestPlaces();
    }

    private void requestPlaces() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPostPlaceListApi(new GetPostPlaceListApi.Request() {
            @Override
            public String getParentId() {
                return mType == null ? "" : mType;
            }
        }, new GetPostPlaceListApi.Response() {
            @Override
            public void onSuccess(GetPostPlaceListeEntity data) {
                mPlaceList.clear();
                if (data != null && data.content != null) {
                    mPlaceList.addAll(data.content);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.shortShow(msg);
            }
        }));
    }

    private void onPlacePicked(String placeName) {
        ArrayList<String> path = new ArrayList<>();
        if (!TextUtils.isEmpty(mProvince)) {
            path.add(mProvince);
        }
        if (!TextUtils.isEmpty(mCity)) {
            path.add(mCity);
        }
        path.add(placeName);
        if (path.size() < MAX_LEVEL) {
            startActivity(this, path.get(0), path.size() > 1 ? path.get(1) : "", placeName);
        } else {
            Intent data = new Intent();
            data.putExtra(FOR_RESULT_PLACE, TextUtils.join(" ", path));
            data.putExtra(FOR_RESULT_ORIGINAL_PLACE, TextUtils.join("", path));
            setResult(RESULT_CODE_PLACE, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A deeper level picked the whole path: hand it on to the page that opened the picker.
        if (resultCode == RESULT_CODE_PLACE) {
            setResult(RESULT_CODE_PLACE, data);
            finish();
        }
    }
}
