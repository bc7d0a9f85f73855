/*
 * Shows the user's receipt addresses and returns the chosen one to the host activity. A refresh
 * calls getAddressList, which queues GetAddressListApi. A non-empty reply refills the shared
 * addressList, marks each entry's isSelect by comparing its id with the host's getAddressId(), and
 * hands the list to the adapter. Tapping a row, or calling backDeal, finishes the host with result
 * code 20 and an Intent holding the address id and the Address. An empty reply shows the empty
 * layout, whose add button opens ManageAddressActivity; both an empty reply and an error hide the
 * host's add button, and the host must be an AddressListActivity because the callbacks cast to it.
 */
package com.selvotec.biz.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.adapter.ReceiptAddressListItem;
import com.selvotec.biz.medicine.api.GetAddressListApi;
import com.selvotec.biz.medicine.entity.Address;
import com.selvotec.biz.medicine.entity.GetAddressListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * title: 收货地址列表
 */
public class AddressListFragment extends AbsBaseDragListFragment {

	/**
	 * Intent extra key for the chosen address id; both onItemClick and backDeal write it next to
	 * ADRESS_ENTITY, which carries the Address itself.
	 */
	public static String FOR_RESULT_ADDRESS_ID = "forResultAddressId";
	public static String ADRESS_ENTITY = "adressEntity";
	private ReceiptAddressListItem mAdapter;
	private TextView mAddAddress;// 添加新地址
	private int mode = MODE_NONE;
	/**
	 * Backing list shared by onItemClick, backDeal and changeIsSelectState; the same instance is
	 * passed to setData, and it is cleared and refilled in place rather than replaced.
	 */
	public ArrayList<Address> addressList = new ArrayList<Address>();

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		mAdapter = new ReceiptAddressListItem(getActivity());
		return mAdapter;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setDividerHeight(0);
		setDivider(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// A position equal to the list size, one past the last address, is ignored; any other
		// position is used directly as an index into addressList, so a click there returns that
		// address with result code 20.
		if (position != addressList.size()) {// 选中收货地址并返回
			Address address = addressList.get(position);
			Intent intent = new Intent();
			intent.putExtra(FOR_RESULT_ADDRESS_ID, address.addressId);
			intent.putExtra(ADRESS_ENTITY, address);
			getActivity().setResult(20, intent);
			getActivity().finish();
		}
	}

	/*
	 * 获取收货地址列表
	 */
	public void getAddressList() {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
		} else {
			HelperFactory.getInstance().getAPIHelper().putAPI(new GetAddressListApi(new GetAddressListApi.Request() {

				@Override
				public String getCurtAddressId() {
					return "";
				}
			}, new GetAddressListApi.Response() {

				@Override
				public void onSuccess(GetAddressListEntity response) {
					// Only a reply with at least one address counts as content; a null reply or
					// null content falls to the empty branch below, and so does an empty list.
					if (getActivity() != null && response != null && response.content != null
							&& response.content.addressList.size() > 0) {
						// FRAGMENT_STATUS_SUCCESS is the status this fragment sets when showing
						// content; FRAGMENT_STATUS_EMPTY below is set for the empty case.
						setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
						// 显示右上角的加号
						((AddressListActivity) getActivity()).isShowBtnAdd(true);
						addressList.clear();
						addressList.addAll(response.content.addressList);
						// Flags are set before setData so the adapter receives entries already
						// marked.
						changeIsSelectState();
						setData(addressList);
						updata();
					} else {
						addressList.clear();
						setFragmentStatus(FRAGMENT_STATUS_EMPTY);
						// 不显示右上角的加号
						if (getActivity() != null) {
							((AddressListActivity) getActivity()).isShowBtnAdd(false);
						}
					}
				}

				@Override
				public void onError(int errCode, String errMsg) {
					// 不显示右上角的加号
					if (getActivity() != null) {
						((AddressListActivity) getActivity()).isShowBtnAdd(false);
					}
					defaultErrorHandle(errCode, errMsg);
				}
			}));
		}
	}

	private void changeIsSelectState() {
		int addressListSize = addressList.size();
		for (int i = 0; i < addressListSize; i++) {
			// Marks every entry whose id equals the host's getAddressId() and clears the rest;
			// with host id "7" and ids "3","7", only the second is selected.
			if (addressList.get(i).addressId.equals(((AddressListActivity) getActivity()).getAddressId())) {
				addressList.get(i).isSelect = true;
			} else {
				addressList.get(i).isSelect = false;
			}
		}
	}

	/**
	 * 如果选中的选中之后从新返回确认订单页面
	 * 
	 * @param addressId
	 *            选中的地址
	 */
	public void backDeal(String addressId) {
		Intent intent = new Intent();
		// With an empty id the result carries no extras; otherwise the matching address is
		// returned, or the first entry if none matches, and an empty list again yields no extras.
		if (!TextUtils.isEmpty(addressId)) {
			Address intentAddress = null;// 通过地址id拿到对应的实体
			for (Address address : addressList) {
				if (addressId.equals(address.addressId)) {
					intentAddress = address;
					break;
				}
			}
			if (intentAddress != null) {
				intent.putExtra(FOR_RESULT_ADDRESS_ID, intentAddress.addressId);
				intent.putExtra(ADRESS_ENTITY, intentAddress);
			} else if (addressList.size() > 0) {
				intentAddress = addressList.get(0);
				intent.putExtra(FOR_RESULT_ADDRESS_ID, intentAddress.addressId);
				intent.putExtra(ADRESS_ENTITY, intentAddress);
			}
		}
		// Each path ends with result code 20 and finishes the host, as onItemClick does.
		getActivity().setResult(20, intent);
		getActivity().finish();
	}

	@Override
	protected void onEmptyLayoutInit(View emptyView) {
		mAddAddress = (TextView) emptyView.findViewById(R.id.empty_add_address);
		mAddAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/AddressListFragment$3", "onClick",
						"onClick(Landroid/view/View;)V");
				// Opens ManageAddressActivity for a result, passing an empty id and true.
				ManageAddressActivity.startManageAddressActivityForResult(getActivity(), "", true);
			}
		});
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.biz_fragment_address_list_empty;
	}

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return R.layout.pha_footer_address_list;
	}

	@Override
	protected int getMode() {
		return mode;
	}

	/**
	 * onFresh and onNextPage are left empty, so all addresses come from the single request made on
	 * refresh.
	 */
	@Override
	protected void onFresh() {

	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		// The base refresh runs first, then the list is reloaded.
		getAddressList();
	}

	@Override
	protected void onNextPage() {

	}

}
