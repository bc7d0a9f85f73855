/*
 * Lets the user pick one hospital from a list loaded from the server and returns the choice to the
 * caller. A static starter puts the currently selected id in the intent, and onRecyclerViewCreated
 * reads it and sends the list request. A successful response fills hospitalList, which the base
 * class shows through getData. The row whose id matches the selected one is highlighted and
 * scrolled to once. Tapping a row sets RESULT_OK with the hospital's id and name and closes, while
 * the cancel button closes with no result set; every finish slides the screen out downward.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarImageItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomeHospitalListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院activity
 */
public class HomeHospitalSelectActivity extends BaseListActivity {

	/**
	 * Built with no Looper argument, so it posts to the looper of the thread that constructs the
	 * activity; it is used only for the delayed scroll.
	 */
	private Handler handler;

	/**
	 * getData returns this same object and a success refills it in place, so the list the base
	 * class reads always holds the current data.
	 */
	private ArrayList<HomeHospitalListEntity.Hospital> hospitalList = new ArrayList<>();

	private static final String KEY_SELECTED_ID = "KEY_SELECTED_ID";

	/**
	 * Null when the caller passed no id; compared against each row's id while binding.
	 */
	private String selectedHospitalId;

	private boolean scrolledToSelected;

	/**
	 * Id of the hospital list request, used to match its response in onRequestSuccess.
	 */
	private long getDataRequestId;

	public HomeHospitalSelectActivity(){
		handler = new Handler();
	}

	/**
	 * @param context
	 * @param hospitalId
	 *            已经选择哪个id，会自动选中
	 * @param requestCode
	 *            接收返回值的requestCode
	 */
	public static void startActivityForResult(@NonNull Fragment context, String hospitalId, int requestCode){
		// The result comes back to this fragment's onActivityResult under requestCode.
		Intent intent = new Intent(context.getActivity(), HomeHospitalSelectActivity.class);
		intent.putExtra(KEY_SELECTED_ID, hospitalId);
		context.startActivityForResult(intent, requestCode);
		// from_bottom_in animates the entering screen; 0 gives the leaving screen no animation.
		context.getActivity().overridePendingTransition(R.anim.from_bottom_in, 0);
	}

	/**
	 * @param context
	 * @param hospitalId
	 *            已经选择哪个id，会自动选中
	 * @param requestCode
	 *            接收返回值的requestCode
	 */
	public static void startActivityForResult(@NonNull Activity context, String hospitalId, int requestCode){
		Intent intent = new Intent(context, HomeHospitalSelectActivity.class);
		intent.putExtra(KEY_SELECTED_ID, hospitalId);
		context.startActivityForResult(intent, requestCode);
		context.overridePendingTransition(R.anim.from_bottom_in, 0);
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("选择医院");
		titlebar.clean();
		TitleBarImageItem cancelButton = new TitleBarImageItem();
		titlebar.addLeftItem(cancelButton);
		cancelButton.setImageResource(R.drawable.btn_exit);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/HomeHospitalSelectActivity$1",
						"onClick", "onClick(Landroid/view/View;)V");
				finish();
			}
		});
	}

	@Override
	public List getData() {
		return hospitalList;
	}

	@Override
	public ListViewItem getAdapterItem(int viewType) {
		return new HospitalItem();
	}

	@Override
	public void onItemClickListener(int position, Object object) {
		HomeHospitalListEntity.Hospital entity = (HomeHospitalListEntity.Hospital) object;
		Intent intent = new Intent();
		// Callers read the pick from the result intent under the keys hospitalId and hospitalName.
		intent.putExtra("hospitalId", entity.onlineHospitalId);
		intent.putExtra("hospitalName", entity.onlineHospitalName);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public RecyclerView.ItemDecoration getListViewItemDivider() {
		return null;
	}

	@Override
	protected void onRecyclerViewCreated(View view) {
		RecyclerView recyclerView = mListView.getRefreshableView();
		recyclerView.setBackgroundColor(0xfff0f0f0);
		int padding = getResources().getDimensionPixelSize(R.dimen.base_dimen_30);
		recyclerView.setPadding(padding, padding, padding, padding);
		// loading
		setStatus(2);

		// The selected id is read before the request goes out, so it is already set when rows bind
		// to the response.
		getExtras();
		getDataRequest();
	}

	private void getExtras() {
		Intent intent = getIntent();
		selectedHospitalId = intent.getStringExtra(KEY_SELECTED_ID);
	}

	/**
	 * 获取医院列表
	 */
	private void getDataRequest(){
		BaseRequest.Builder builder = newRequestBuilder();
		builder.api("internetindex_getOnlineHospitalLists");
		builder.clazz(HomeHospitalListEntity.class);
		getDataRequestId = builder.request();
	}

	@Override
	protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity responseEntity) {
		// Runs for every successful response before the id check; getDataSuccess may then replace
		// it with the empty status.
		setStatus(3);
		if(id == getDataRequestId){
			getDataSuccess((HomeHospitalListEntity) responseEntity);
		}
	}

	/**
	 * 成功获取到数据
	 * @param responseEntity
	 */
	private void getDataSuccess(HomeHospitalListEntity responseEntity){
		// A null entity, null content or empty content each show the empty status and leave
		// hospitalList as it was.
		if(responseEntity == null
				|| responseEntity.content == null
				|| responseEntity.content.isEmpty()){
			// empty
			setStatus(1);
		} else {
			hospitalList.clear();
			hospitalList.addAll(responseEntity.content);
			notifyDataSetChanged();
		}
	}

	@Override
	protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity responseEntity) {
		// Applies to any failed request, since no request id is checked here; the true result is
		// handed back to the base class.
		setStatus(4);
		ToastUtil.shortShow(responseEntity.msg);
		return true;
	}

	private class HospitalItem extends ListViewItem {

		public TextView tvName;

		@Override
		protected int getLayoutId() {
			return R.layout.item_home_select_hospital;
		}

		@Override
		protected void onViewCreated(View view) {
			tvName = (TextView)view.findViewById(R.id.tvName);
		}

		@Override
		protected void onDataBind(Object object, final int position) {
			HomeHospitalListEntity.Hospital entity = (HomeHospitalListEntity.Hospital) object;
			tvName.setText(entity.onlineHospitalName);
			// TextUtils.equals treats two nulls as equal, so with no selected id a hospital with a
			// null id also matches. Both branches set a color because the RecyclerView reuses row
			// views, which would otherwise keep an earlier row's color.
			if(TextUtils.equals(entity.onlineHospitalId, selectedHospitalId)){
				tvName.setTextColor(0xff46a0f0);
				// The scroll runs 200 ms later, once the list has laid out; it is posted only
				// the first time the matching row is bound.
				if(!scrolledToSelected){
					scrolledToSelected = true;
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							MobileDispatcher.IxnodorThreadStart();
							// position is the value captured when this row was bound.
							mListView.smoothScrollTo(position);
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						}
					}, 200);
				}
			} else {
				tvName.setTextColor(0xff323232);
			}
		}

	}

	@Override
	public void finish() {
		// Both the cancel button and a row tap end here, so either way the screen slides out
		// downward.
		super.finish();
		overridePendingTransition(0, R.anim.from_bottom_out);
	}

}
