/*
 * Shows a hospital's details as a list of labeled rows. The titles map pairs response keys with
 * labels in display order, and the adapter built in onInitAdapter reads both titles and the base
 * class's map. onRequest asks getHospitalByHospitalId through entityClient. Its callback prunes
 * titles down to keys with usable values, copies the response into the map and redraws the list.
 * Tapping a row's detail control fills a single reusable detail view and adds it at index 0 of the
 * screen layout, and that view's close control removes it.
 */
package com.selvotec.android.activity.hospital;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.TabSepecMapActivity;
import com.selvotec.android.adapter.MapAdapter;
import com.selvotec.android.adapter.hospital.HospitalInfoAdapter;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院信息
 */
public class HospitalInfoActivity extends TabSepecMapActivity{

    /**
     * 用于存放关键字：标题的关系，例如级别为grade
     */
    private LinkedHashMap<String,String> titles=new LinkedHashMap<String,String>();

	private HospitalInfoAdapter hospitalInfoAdapter;
	
    private HttpEntityClient entityClient;

    private View detailView;

    /**
     * Insertion order here is row order, and detailClick relies on it to turn a row index back
     * into a key.
     */
    private void initTitle() {
        titles.put("grade","级别");
        titles.put("intro","简介");
        titles.put("address","地址");
        titles.put("addressInfo", "乘车路线");
        titles.put("phone", "电话");
        titles.put("hospitalFacultyCount", "科室数");
        titles.put("doctorCount", "大夫数");
        titles.put("caseDoctorCount", "可咨询大夫");
   }

	@Override
	protected void onInitialize() {
		super.onInitialize();

        initTitle();
		// 关闭状态栏颜色渲染
		closeSystemBarTint();

        // requestHospitalInfo uses entityClient and this callback, so it depends on this setup
        // having run first.
        entityClient=new HttpEntityClient();
        entityClient.setCallBack(entityResponseCallBack);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
        requestHospitalInfo();
	}

	@Override
	protected void onInitAdapter() {
		hospitalInfoAdapter = new HospitalInfoAdapter(this, getMap(), titles,true,detailClick);
	}

	@Override
	protected View getTopView() {
		return null;
	}

    @Override
    protected int getDividerHeight() {
        return 1;
    }

    @Override
    protected Drawable getListViewDivider() {
        return getResources().getDrawable(R.color.white_gray);
    }

    @Override
    protected Drawable getListSelector() {
        return null;
    }

    @Override
    protected int getListSelectorDrawableRes() {
        return 0;
    }

    @Override
    protected AbstractActivity.Margin getListViewMargin() {
        return new AbstractActivity.Margin(5,5,5,5);
    }

    @Override
    protected Drawable getListViewBackground() {
        return null;
    }

    @Override
	protected MapAdapter getMapAdapter() {
		return hospitalInfoAdapter;
	}

    private void requestHospitalInfo() {
        entityClient.putServiceName("getHospitalByHospitalId");
        entityClient.putGetParams("hospitalId", getIntent().getStringExtra("hospitalId"));
        entityClient.setCacheCycle(2 * 60 * 60 * 1000L);
        entityClient.asyncRequestEntity();
        showProgress("加载中");
    }

	@Override
	protected void onListViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {

	}

    private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {
        @Override
        public void onErrorCallBack(String serviceName, int error, String errorMsg) {
            removeProgress();
            showTip(errorMsg);
        }

        @Override
        public void onHttpEntityCallback(String serviceName, int error, String errorMsg, Map<String, Object> response) {
            if (response != null) {
                // Iterates over an array copy of the keys so that titles.remove does not disturb
                // the loop. A key is kept only when its value is non-null, has a non-empty string
                // form and is not the String "0"; a numeric 0 is not equal to "0" and so stays.
                // Example: {grade:"三甲", phone:"", doctorCount:"0"} keeps only grade.
                for(String key : titles.keySet().toArray(new String[]{})){
                    Object value=response.get(key);
                    if(value!=null&&value.toString().length()!=0&&!value.equals("0")){

                    }else{
                        titles.remove(key);
                    }
                }
                // The full response goes into the base map, pruned keys included; progress is
                // removed only on a non-null response.
                putAll(response);
                removeProgress();
                invalidateListViewByFetched(true);
                getListView().invalidate();
            }
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> monitorArgs = new ArrayList<Object>();
            monitorArgs.add(v);
            MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/android/activity/hospital/HospitalInfoActivity$2",
                    "onClick", "onClick(Landroid/view/View;)V");
            // v is the close control inside the detail view. Its parent is taken off the screen
            // layout, while the inflated view stays cached in detailView for reuse.
            ViewParent parent = v.getParent();
            if(parent!=null){
                getScreenLayout().removeView((View)parent);
            }
        }
    };

    /**
     * 详情的点击事件
     */
    private View.OnClickListener detailClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> monitorArgs = new ArrayList<Object>();
            monitorArgs.add(v);
            MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/android/activity/hospital/HospitalInfoActivity$3",
                    "onClick", "onClick(Landroid/view/View;)V");
            // The tag holds an index into titles in its current, pruned order; for example, tag
            // "1" with titles grade and phone selects phone. The detail text is the map's value
            // for that key, via toString().
            if (v.getTag() != null) {
                String key = (String) titles.keySet().toArray()[Integer.parseInt(v.getTag().toString())];
                String title = titles.get(key);
                String detail = getMap().get(key).toString();
                View detailView = getDetailView();
                ((TextView) detailView.findViewById(R.id.tv_title)).setText(title);
                ((TextView) detailView.findViewById(R.id.tv_detail)).setText(detail);
                getScreenLayout().addView(detailView, 0);
            }
        }
    };

    /**
     * Inflated once and cached, so the close listener is attached only on first use.
     */
    private View getDetailView() {
        if (detailView == null) {
            detailView = getLayoutInflater().inflate(R.layout.layout_item_detail, null);
            detailView.findViewById(R.id.tv_close).setOnClickListener(closeClickListener);
        }
        return detailView;
    }
}
