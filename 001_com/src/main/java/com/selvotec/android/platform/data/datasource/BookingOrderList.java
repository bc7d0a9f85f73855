/*
 * Loads one page of the user's booking orders (request type 33, with paging values from
 * pageEntity) into a list of BookingOrderListEntity. parseContent passes every response to
 * parseOrderListItemJson whatever the type, and release empties and drops the list.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.BookingOrderListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingOrderList extends Entrance {

	private BookingOrderListEntity bookingOrderItem;
	private List<BookingOrderListEntity> bookingOrderEntitiyList = new ArrayList<BookingOrderListEntity>();

	private boolean parseOrderListItemJson(JSONObject response) {

		boolean result = false;
		try {
			jsonEntries = response.getJSONArray("content");
			// The list is recreated after release nulls it, and is not cleared here, so each parse
			// appends to whatever it already holds.
			if (bookingOrderEntitiyList == null) {
				bookingOrderEntitiyList = new ArrayList<BookingOrderListEntity>();
			}
			for (int i = 0; i < jsonEntries.length(); i++) {
				bookingOrderItem = new BookingOrderListEntity();
				// Each item has its own try, so an item missing a key is skipped while the rest
				// are still read; result ends as the outcome of the last item, so items ok, bad,
				// ok give true and an empty array gives false.
				try {
					jsonEntry = jsonEntries.getJSONObject(i);
					bookingOrderItem.setId(jsonEntry.getString("id"));
					bookingOrderItem.setDoctorName(jsonEntry
							.getString("doctorName"));
					bookingOrderItem.setSchedule(jsonEntry
							.getString("schedule"));
					bookingOrderItem.setStatus(jsonEntry.getString("status"));
					bookingOrderEntitiyList.add(bookingOrderItem);
					result = true;
				} catch (JSONException e) {
					result = false;
					e.printStackTrace();
				}
			}

		} catch (JSONException e) {
			// Reached when "content" is missing or is not an array.
			result = false;
			e.printStackTrace();
		}

		return result;
	}

	public List<BookingOrderListEntity> getBookingOrderEntitiyList() {
		return bookingOrderEntitiyList;
	}

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}

		switch (type) {
		case 33:
			_webclient.putHttpMethod(1);
			extendUrl.append("getBookingOrderListByUserId?");
			putRequestParams("pageId", pageEntity.getPageId()); // 当前页
			putRequestParams("pageSize", pageEntity.getPageSize());// 每页取多少个
			break;
		default:
			break;
		}

		return super.httpExtendUrl(type);
	}

	@Override
	protected boolean parseContent(int type, JSONObject response) {
		return parseOrderListItemJson(response);
	}

	@Override
	public void release() {
		if (bookingOrderEntitiyList != null) {
			bookingOrderEntitiyList.clear();
		}
		bookingOrderEntitiyList = null;
		bookingOrderItem = null;
		super.release();
	}
}
