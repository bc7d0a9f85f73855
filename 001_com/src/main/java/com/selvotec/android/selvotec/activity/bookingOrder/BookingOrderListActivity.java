/*
 * Shows a paged list of the logged-in user's booking orders, loaded from a BookingOrderList data
 * source into a BookingOrderListAdapater. Each onResume creates the data source and adapter on
 * first use, then starts an asynchronous request. The request reports back through the handler
 * built in onCallBackHandler, which refreshes the list or shows an error dialog. Tapping an item
 * opens BookingOrderActivity with that order's id and doctor name, the button opens a web page,
 * and onDestroy releases the adapter and the data source.
 */
package com.selvotec.android.selvotec.activity.bookingOrder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.platform.data.adapter.bookingorder.BookingOrderListAdapater;
import com.selvotec.android.platform.data.datasource.BookingOrderList;
import com.selvotec.android.platform.data.entity.BookingOrderListEntity;

import java.util.ArrayList;
import java.util.List;

public class BookingOrderListActivity extends SelvotecActivity {

	public static Boolean itemsStatus;

	private Button button_bookingorder;

	private BookingOrderList bookingOrderList;

	private BookingOrderListAdapater orderListAdapater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			itemsStatus = true;

			setSelvotecContentView(R.layout.layout_bookingorderlist);
			setRadioIndexAcInfo(new SelvotecBackACInfo(
					BookingOrderListActivity.class, "预约转诊列表"));

			listView = (ListView) findViewById(R.id.listview_order);
			button_bookingorder = (Button) findViewById(R.id.button_bookingorder);
			button_bookingorder.setOnClickListener(bookingLinstener);

		} catch (Exception e) {
			CustomRadioButton radioButton_home = (CustomRadioButton) findViewById(R.id.radio_home);
			radioButton_home.setChecked(true);
		}

	}

	@Override
	protected void onDestroy() {

		// The adapter is released before the data source whose lists it was built from, and both
		// are nulled afterwards.
		if (orderListAdapater != null) {
			orderListAdapater.release();
		}

		orderListAdapater = null;
		
		if (bookingOrderList != null) {
			bookingOrderList.release();
		}
		bookingOrderList = null;

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Only views with a non-negative id open the detail screen, and position must be a valid
		// index into the entity list.
		if (view.getId() > -1) {
			// The extra list carries the order id at index 0 and the doctor name at index 1.
			List<String> dataList = new ArrayList<String>();
			dataList.add((bookingOrderList.getBookingOrderEntitiyList().get(
					position)).getId());
			dataList.add((bookingOrderList.getBookingOrderEntitiyList().get(
					position)).getDoctorName());
			
			Intent intent = new Intent(BookingOrderListActivity.this,
					BookingOrderActivity.class);
			intent.putExtra("defaultAc", new SelvotecBackACInfo(
					BookingOrderListActivity.class, "加号列表",
					true, dataList));
			BookingOrderListActivity.this.selvotecStartActivity(intent);
		}

		super.onItemClick(parent, view, position, id);
	}

	@Override
	protected void onResume() {

		// On the first resume the adapter is still null, so only a later resume resets the list
		// before the fresh request.
		if (orderListAdapater != null) {
			orderListAdapater.notifyDataSetInvalidatedByFetch(false);
		}

		requestBookingListData();

		super.onResume();
	}

	@Override
	protected void requestNextPage() {
		// This relies on onResume having already created bookingOrderList, and only asks for more
		// when the page entity reports a next page.
		if (bookingOrderList.getPageEntity().isNextPage()) {
			requestBookingListData();
		}
		super.requestNextPage();
	}

	private void requestBookingListData() {
		// Creation happens once: the adapter is given this data source's entity list and page
		// entity, and the activity becomes the item click listener.
		if (bookingOrderList == null) {
			bookingOrderList = new BookingOrderList();

			orderListAdapater = new BookingOrderListAdapater(
					BookingOrderListActivity.this,
					BookingOrderListActivity.this.listView,
					bookingOrderList.getBookingOrderEntitiyList(),
					bookingOrderList.getPageEntity(),
					R.layout.item_bookingorderlist, "预约转诊", false);
			listView.setAdapter(orderListAdapater);
			listView.setOnItemClickListener(this);

		}

		// When no user is logged in, no request is sent and no progress indicator is shown.
		if (SelvotecApplication.user.isLogined()) {
			bookingOrderList.putSecureParams("userId", SelvotecApplication
					.getUser_2().getUserId()
					+ "");
			bookingOrderList.setOnRequestCallBack(selvotecCallBack);
			showProgress();
			bookingOrderList
					.asyncRequest(33);

		}

	}

	@Override
	protected void onCallBackHandler() {
		callBackHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				removeProgress();

				// Case 33 matches the code passed to asyncRequest, and case -1 shows the data
				// source's error message.
				switch (msg.what) {
				case 33:

					// Passes true when at least one order was loaded.
					setFrontBgGone(bookingOrderList.getBookingOrderEntitiyList()
							.size() > 0);

					orderListAdapater.notifyDataSetInvalidatedByFetch(true);
					break;
				case -1:
					EUtil.showRequestDialog(BookingOrderListActivity.this,
							bookingOrderList.errorObject.getErrorMsg());
					break;
				default:
					break;
				}
			}
		};
		super.onCallBackHandler();
	}

	private View.OnClickListener bookingLinstener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens a fixed web address in whichever app handles ACTION_VIEW, outside this
			// activity's navigation.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri
					.parse("http://booking.example?&clkfrom=android");
			intent.setData(content_url);
			startActivity(intent);
		}
	};

	// 设置背景
	@Override
	protected void setFrontBackgroud(ImageView v) {
		if (v != null) {
			v.setBackgroundResource(R.drawable.new_bg_booking);
		}
		super.setFrontBackgroud(v);
	}
}
