/*
 * Backs an account transaction list in which row 0 shows the balance with a button that opens the
 * verification-code screen, row 1 is a fixed section header, and later rows are maps whose keys
 * pick an empty, year, month or transaction layout. getItemViewType, getConverView and
 * makeConvertView test those keys in the same order ("emptyItem", then "year", then "month",
 * otherwise a transaction), so the reported type, the inflated layout and the binder chosen stay
 * in step. Transaction rows get an icon by their "payType" through getters that load each drawable
 * on first use and keep it in a field for the adapter's lifetime.
 */
package com.selvotec.android.adapter.account;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.account.VertifyCodeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class AccountDetailAdapter extends ListAdapter {

	public AccountDetailAdapter(Activity activity, List<Object> list,
			PageEntity page) {
		super(activity, list, page);

	}

	/**
	 * View type ids returned by getItemViewType; TYPE_PAY and TYPE_SECTION are chosen by position
	 * alone, and the other types by the keys in the row map.
	 */
	private static final int TYPE_YEAR = 1;
	private static final int TYPE_MONTH = 2;
	private static final int TYPE_CONTENT = 3;
	private static final int TYPE_PAY = 4;
	private static final int TYPE_SECTION = 5;
	private static final int TYPE_EMPTY = 6;

	@Override
	public int getViewTypeCount() {
		// Android expects getItemViewType to return values from 0 to count minus 1, so with ids
		// running 1 to 6, a count of 7 is the smallest that keeps TYPE_EMPTY (6) in range.
		return 7;
	}

	@Override
	public boolean isEnabled(int position) {
		// Row 0, the balance header, is not clickable as a list item; its withdraw button has its
		// own click listener.
		if (position == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int getItemViewType(int position) {

		// Position checks come first, so rows 0 and 1 never read their map. Further down, a map
		// holding both "year" and "month" is a year row because "year" is tested first.
		if (position == 0) {
			return TYPE_PAY;
		} else if (position == 1) {
			return TYPE_SECTION;
		} else if (position == getList().size()) {
			return TYPE_YEAR;
		} else {
			Map<String, Object> entity = getEntity(position);
			if (entity.containsKey("emptyItem")) {
				return TYPE_EMPTY;
			} else if (entity.containsKey("year")) {
				return TYPE_YEAR;
			} else if (entity.containsKey("month")) {
				return TYPE_MONTH;
			} else {
				return TYPE_CONTENT;
			}
		}
	}

	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		// The balance row is inflated again on each call; a missing "amount" shows as empty text.
		if (position == 0) {
			convertView = inflateView(R.layout.item_account_pay);
			Map<String, Object> entity = getEntity(position);
			((TextView) convertView.findViewById(R.id.tv_balance))
					.setText(entity.containsKey("amount") ? entity.get("amount")
							.toString() : "");
			convertView.findViewById(R.id.tv_account_tixian)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The click is passed to MobileDispatcher.monitorListener with the
							// clicked view as the only argument, plus the listener's class, method
							// name and signature strings, before the screen opens.
							List<Object> args = new ArrayList<Object>();
							args.add(v);
							MobileDispatcher.monitorListener(args,
									"com/selvotec/android/adapter/account/AccountDetailAdapter$1",
									"onClick", "onClick(Landroid/view/View;)V");
							// Nothing opens when getActivity() returns null.
							if (getActivity() != null) {
								VertifyCodeActivity.startActivity(getActivity());
							}
						}
					});
		} else if (position == 1) {
			convertView = inflateView(R.layout.item_account_section);
		} else {
			// makeConvertView picks the layout by the same key order used for the binder below, so
			// each binder gets the layout it reads from.
			convertView = makeConvertView(convertView, position);
			Map<String, Object> entity = getEntity(position);
			if (entity.containsKey("emptyItem")) {
				// empty rows need no binding
			} else if (entity.containsKey("year")) {
				bindYearView(convertView, entity);
			} else if (entity.containsKey("month")) {
				bindMonthView(convertView, entity);
			} else {
				bindContentView(convertView, entity);
			}
		}
		return convertView;
	}

	/**
	 * Inflates a new view on each call and does not reuse the passed convertView; the key priority
	 * matches getItemViewType.
	 */
	private View makeConvertView(View convertView, int position) {
		Map<String, Object> entity = getEntity(position);
		if (entity.containsKey("emptyItem")) {
			convertView = inflateView(R.layout.item_account_empty);
		} else if (entity.containsKey("year")) {
			convertView = inflateView(R.layout.item_account_year);
		} else if (entity.containsKey("month")) {
			convertView = inflateView(R.layout.item_account_month);
		} else {
			convertView = inflateView(R.layout.item_account_content);
		}
		return convertView;
	}

	/**
	 * 内容区域
	 * 
	 * @param contentView
	 * @param contentEnity
	 */
	private void bindContentView(View contentView,
			Map<String, Object> contentEnity) {
		// A missing field shows as empty text, and an absent or unknown "payType" gives a null
		// icon, which clears the logo's background.
		if (contentView != null && contentEnity != null) {
			Object object = contentEnity.get("payType");
			String payTypeString = object == null ? "" : object.toString();
			// 显示图片
			contentView.findViewById(R.id.tv_logo).setBackgroundDrawable(
					getLogoDrawable(payTypeString));
			// 显示文字
			object = contentEnity.get("payTypeDescription");
			// 客户端需要把“预约本地会诊”改成“本地会诊”
			if ("预约本地会诊".equals(object)) {
				// Only an exact match of this description is replaced with the shorter label;
				// other descriptions are shown as they are.
				object = "本地会诊";
			}
			payTypeString = object == null ? "" : object.toString();
			((TextView) contentView.findViewById(R.id.tv_logo_tip))
					.setText(payTypeString);
			// 显示交易流水
			object = contentEnity.get("payTrans");
			payTypeString = object == null ? "" : object.toString();
			((TextView) contentView.findViewById(R.id.tv_trans))
					.setText(payTypeString);
			// 显示交易时间
			object = contentEnity.get("ctime");
			payTypeString = object == null ? "" : object.toString();
			((TextView) contentView.findViewById(R.id.tv_time))
					.setText(payTypeString);
			// 显示金额
			object = contentEnity.get("amount");
			payTypeString = object == null ? "" : object.toString();
			((TextView) contentView.findViewById(R.id.tv_money))
					.setText(payTypeString);
		}
	}

	/**
	 * 年
	 * 
	 * @param yearView
	 * @param yearEnity
	 */
	private void bindYearView(View yearView, Map<String, Object> yearEnity) {
		// The title is set only when the row's root view is itself a TextView and the map has a
		// "title" key.
		if (yearView != null && yearView instanceof TextView) {
			if (yearEnity != null && yearEnity.containsKey("title")) {
				((TextView) yearView).setText(yearEnity.get("title")
						.toString());
			}
		}
	}

	/**
	 * 月
	 * 
	 * @param monthView
	 * @param monthEnity
	 */
	private void bindMonthView(View monthView, Map<String, Object> monthEnity) {
		// The map must hold "title", "inAmount" and "outAmount"; calling toString on a missing
		// value throws NullPointerException.
		if (monthView != null && monthEnity != null) {
			((TextView) monthView.findViewById(R.id.tv_month)).setText(monthEnity
					.get("title").toString());
			((TextView) monthView.findViewById(R.id.tv_in))
					.setText("收入：" + monthEnity.get("inAmount").toString());
			((TextView) monthView.findViewById(R.id.tv_out)).setText("支出："
					+ monthEnity.get("outAmount").toString());
		}

	}

	// 各种icon
	// 病历
	private Drawable caseDrawable;
	// 积分
	private Drawable scoreDrawable;
	// 电话
	private Drawable telDrawable;
	// 收入
	private Drawable inDrawable;
	// 支出
	private Drawable outDrawable;
	// vip
	private Drawable vipDrawable;
	// 预约
	private Drawable reservDrawable;
	// 挂号
	private Drawable registrDrawable;
	// 处方
	private Drawable recipeDrawable;
	// 视频处方
	private Drawable videoDrawable;
	// 线上药房
	private Drawable medicineDrawable;
	// 出诊、手术订单
	private Drawable doctorBusinessDrawable;

	/**
	 * Maps a "payType" string to a cached icon. For example, "in" loads icon_account_in on the
	 * first call and later calls return the same instance. "evectionorder" and "operationorder"
	 * share one icon, and an empty, null or unmatched type returns null.
	 */
	private Drawable getLogoDrawable(String type) {
		if (type == null || type.length() == 0) {
			return null;
		} else {	
			if (type.equals("tel")) {
				return getTelDrawable();
			} else if (type.equals("score")) {
				return getScoreDrawable();
			} else if (type.equals("case")) {
				return getCaseDrawable();
			} else if (type.equals("in")) {
				return getInDrawable();
			} else if (type.equals("out")) {
				return getOutDrawable();
			} else if (type.equals("reserv")) {
				return getReservDrawable();
			} else if (type.equals("vip")) {
				return getVipDrawable();
			} else if (type.equals("registr")) {
				return registrDrawable();
			} else if (type.equals("recipe")) {
				return getRecipeDrawable();
			} else if (type.equals("video")) {
				return getVideoRecipeDrawable();
			} else if (type.equals("opmainorder")) {
				return getOnlineMedicineDrawable();
			} else if (type.equals("evectionorder")) {
				return getDoctorBusinessDrawable();
			} else if (type.equals("operationorder")) {
				return getDoctorBusinessDrawable();
			} else {
				return null;
			}

		}
	}

	/**
	 * 病历
	 * 
	 * @return
	 */
	private Drawable getCaseDrawable() {
		// Each getter below loads its drawable the first time it is asked for, so rows of the same
		// type share one Drawable object.
		if (caseDrawable == null) {
			caseDrawable = getDrawable(R.drawable.icon_account_case);
		}
		return caseDrawable;
	}

	/**
	 * 积分
	 * 
	 * @return
	 */
	private Drawable getScoreDrawable() {
		if (scoreDrawable == null) {
			scoreDrawable = getDrawable(R.drawable.icon_account_score);
		}
		return scoreDrawable;
	}

	/**
	 * 电话
	 * 
	 * @return
	 */
	private Drawable getTelDrawable() {
		if (telDrawable == null) {
			telDrawable = getDrawable(R.drawable.icon_account_call);
		}
		return telDrawable;
	}

	/**
	 * 收入
	 * 
	 * @return
	 */
	private Drawable getInDrawable() {
		if (inDrawable == null) {
			inDrawable = getDrawable(R.drawable.icon_account_in);
		}
		return inDrawable;
	}

	/**
	 * 支出
	 * 
	 * @return
	 */
	private Drawable getOutDrawable() {
		if (outDrawable == null) {
			outDrawable = getDrawable(R.drawable.icon_account_out);
		}
		return outDrawable;
	}

	/**
	 * vip
	 * 
	 * @return
	 */
	private Drawable getVipDrawable() {
		if (vipDrawable == null) {
			vipDrawable = getDrawable(R.drawable.icon_account_vip);
		}
		return vipDrawable;
	}

	/**
	 * 预约
	 * 
	 * @return
	 */
	private Drawable getReservDrawable() {
		if (reservDrawable == null) {
			reservDrawable = getDrawable(R.drawable.icon_account_reserv);
		}
		return reservDrawable;
	}

	/**
	 * 挂号
	 * 
	 * @return
	 */
	private Drawable registrDrawable() {
		if (registrDrawable == null) {
			registrDrawable = getDrawable(R.drawable.icon_account_private);
		}
		return registrDrawable;
	}

	/**
	 * 处方
	 * 
	 * @return
	 */
	private Drawable getRecipeDrawable() {
		if (recipeDrawable == null) {
			recipeDrawable = getDrawable(R.drawable.icon_account_onlineprescribe_recipe);
		}
		return recipeDrawable;
	}

	/**
	 * 视频处方
	 * 
	 * @return
	 */
	private Drawable getVideoRecipeDrawable() {
		if (videoDrawable == null) {
			videoDrawable = getDrawable(R.drawable.icon_account_onlineprescribe_video);
		}
		return videoDrawable;
	}

	/**
	 * 线上药房
	 * 
	 * @return
	 */
	private Drawable getOnlineMedicineDrawable() {
		if (medicineDrawable == null) {
			medicineDrawable = getDrawable(R.drawable.icon_account_onlinemedicine_video);
		}
		return medicineDrawable;
	}
	
	/**
	 * 出诊、手术订单
	 * @return
	 */
	private Drawable getDoctorBusinessDrawable() {
		if (doctorBusinessDrawable == null) {
			// Shared by the "evectionorder" and "operationorder" pay types.
			doctorBusinessDrawable = getDrawable(R.drawable.icon_account_local_consult);
		}
		return doctorBusinessDrawable;
	}
}
