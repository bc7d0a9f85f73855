/*
 * Lets the user pick an invoice, or none, and returns the choice to the caller with result code
 * 102 under the "invoice" extra. onViewCreated reads the current invoiceId and requests the list
 * from the medicinesale_getInvoiceList API. It also wires an adapter whose row tap returns that
 * invoice and whose edit control opens AddInvoiceActivity. The reply either shows the empty panel
 * or fills the adapter with the current invoice moved to the front. Results from
 * AddInvoiceActivity either forward an invoice straight to the caller or reload the list, setting
 * isDeleted when the returned id matches the current one, so the back key then returns an empty
 * Invoice.
 */
package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.medicine.entity.InvoiceListEntity;

import java.util.ArrayList;
import java.util.List;

public class InvoiceActivity extends BaseActivity {
	private InvoiceListEntity mInvoiceListEntity;
	@InjectView(R.id.ll_invoice_empty)
	LinearLayout llInvoiceEmpty;
	@InjectView(R.id.ll_invoice_info)
	LinearLayout llInvoiceInfo;
	@InjectView(R.id.rv_invoice_list)
	RecyclerView rvInvoiceList;
	private InvoiceListAdapter mInvoiceListAdapter;
	private LinearLayoutManager mLinearLayoutManager;
	/**
	 * Request code for AddInvoiceActivity opened from the add button; onActivityResult treats only
	 * this code specially.
	 */
	public static final int REFRESH_CODE = 101;
	/**
	 * Id of the invoice the caller currently holds, read from the "invoiceId" extra; null, empty
	 * and "0" mean none. It orders the list, decides isDeleted and is handed to the adapter once.
	 */
	public String mInvoiceId;
	@InjectView(R.id.tv_no_invoice)
	TextView tvNoInvoice;
	@InjectView(R.id.ll_no_invoice)
	LinearLayout llNoInvoice;
	@InjectView(R.id.iv_checked)
	ImageView ivChecked;
	/**
	 * Set only in onActivityResult and read only by onBackKeyPressed.
	 */
	private boolean isDeleted = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invoice;
	}

	@Override
	protected void onViewCreated(View mContentView) {
		ButterKnife.inject(this, mContentView);
		mInvoiceId = getIntent().getStringExtra("invoiceId");
		// Empty or "0" means no invoice is chosen, so the check mark on the no-invoice row is
		// shown.
		if (TextUtils.isEmpty(mInvoiceId) || "0".equals(mInvoiceId)) {
			ivChecked.setVisibility(View.VISIBLE);
		} else {
			ivChecked.setVisibility(View.INVISIBLE);
		}
		requestInvoiceList();
		mInvoiceListAdapter = new InvoiceListAdapter(mInvoiceId);
		mInvoiceListAdapter.setOnItemClickListener(new InvoiceListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(InvoiceListEntity.Invoice item) {
				Intent intent = new Intent();
				intent.putExtra("invoice", item);
				// Result code 102 matches the request code used by startActivity; every exit that
				// returns an invoice uses it.
				setResult(102, intent);
				finish();
			}
		});
		mInvoiceListAdapter.setOnEditClickListener(new InvoiceListAdapter.onEditClickListener() {
			@Override
			public void onEditClick(InvoiceListEntity.Invoice item) {
				AddInvoiceActivity.startActivity(InvoiceActivity.this, item);
			}
		});
		mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvInvoiceList.setLayoutManager(mLinearLayoutManager);
		rvInvoiceList.setNestedScrollingEnabled(false);
		rvInvoiceList.setAdapter(mInvoiceListAdapter);

	}

	/**
	 * 返回时如果当前选中的发票已被删除，则返回一个空发票信息
	 */
	@Override
	protected void onBackKeyPressed() {

		if(isDeleted){//如果点击返回时，用户删除了发票信息，那么不返回之前的发票信息
			Intent intent = new Intent();
			// A freshly built Invoice is the same empty value noInvoiceOnClick returns, so the
			// caller sees that no invoice is chosen.
			InvoiceListEntity.Invoice invoice = new InvoiceListEntity.Invoice();
			intent.putExtra("invoice", invoice);
			setResult(102, intent);
		}
		// The result is set before the base handling runs, so it is already in place if that
		// handling closes the activity; when isDeleted is false no result is set here.
		super.onBackKeyPressed();
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("选择发票信息");
	}

	public static void startActivity(Activity activity, String invoiceId) {
		Intent intent = new Intent(activity, InvoiceActivity.class);
		intent.putExtra("invoiceId", invoiceId);
		activity.startActivityForResult(intent, 102);
	}

	@OnClick({ R.id.ll_no_invoice })
	void noInvoiceOnClick(View view) {
		Intent intent = new Intent();
		InvoiceListEntity.Invoice invoice = new InvoiceListEntity.Invoice();
		intent.putExtra("invoice", invoice);
		setResult(102, intent);
		finish();
	}

	@OnClick({ R.id.tv_add_invoice })
	void addInvoiceOnClick(View view) {
		Intent intent = new Intent(this, AddInvoiceActivity.class);
		startActivityForResult(intent, REFRESH_CODE);
	}

	private void requestInvoiceList() {
		new BaseRequest.Builder().api("medicinesale_getInvoiceList").clazz(InvoiceListEntity.class)
				.request(new RequestCallback() {
					@Override
					public void onReceived(long requestId, BaseRequest request, ResponseEntity responseEntity) {
						// A non-zero errorCode is ignored: both panels and the adapter keep their
						// previous state.
						if (responseEntity.errorCode == 0) {
							mInvoiceListEntity = (InvoiceListEntity) responseEntity;
							if (mInvoiceListEntity.content == null || mInvoiceListEntity.content.invoiceList == null
									|| mInvoiceListEntity.content.invoiceList.size() == 0) {
								llInvoiceEmpty.setVisibility(View.VISIBLE);
								llInvoiceInfo.setVisibility(View.GONE);
							} else {
								llInvoiceEmpty.setVisibility(View.GONE);
								llInvoiceInfo.setVisibility(View.VISIBLE);
								List<InvoiceListEntity.Invoice> invoiceArrayList = new ArrayList<>();
								// Items keep server order except matches to mInvoiceId, which are
								// inserted at the front; ids A, B, C with mInvoiceId B give B, A,
								// C.
								for (int i = 0; i < mInvoiceListEntity.content.invoiceList.size(); i++) {
									// A null mInvoiceId passed by the caller matches no item.
									if (mInvoiceId == null || !mInvoiceId.equals(mInvoiceListEntity.content.invoiceList.get(i).invoiceId)) {
										invoiceArrayList.add(mInvoiceListEntity.content.invoiceList.get(i));
									} else {
										// 当前选中的发票排在最前面
										invoiceArrayList.add(0, mInvoiceListEntity.content.invoiceList.get(i));
									}
								}
								mInvoiceListAdapter.setData(invoiceArrayList);
							}
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only REFRESH_CODE with a result other than 104 reads the "invoice" extra; 104 and every
		// other request code just reload the list.
		if (REFRESH_CODE == requestCode && resultCode != 104) {
			InvoiceListEntity.Invoice invoice = (InvoiceListEntity.Invoice) data.getSerializableExtra("invoice");
			// 103 forwards the returned invoice straight to the caller under result 102 and closes
			// this screen.
			if (resultCode == 103) {
				Intent intent = new Intent();
				intent.putExtra("invoice", invoice);
				setResult(102, intent);
				finish();
			} else {
				//如果返回的发票是当前选中的发票，那么先标记删除，返回时不返回之前的发票信息
				if(invoice!=null && mInvoiceId != null && mInvoiceId.equals(invoice.invoiceId)){
					isDeleted = true;
				}

				requestInvoiceList();
			}
		} else {
			requestInvoiceList();
		}

	}

	/**
	 * Shows invoices as rows; row taps and edit taps go to the two listeners the activity sets,
	 * which must be set before any row is clicked.
	 */
	private static class InvoiceListAdapter extends RecyclerView.Adapter {
		private List<InvoiceListEntity.Invoice> mInvoiceList;
		private OnItemClickListener onItemClickListener;
		private onEditClickListener onEditClickListener;
		/**
		 * Fixed at construction, so check marks follow the id the activity started with, not later
		 * taps.
		 */
		private String invoiceId;

		InvoiceListAdapter(String invoiceId) {
			this.invoiceId = invoiceId;
		}

		public void setData(List<InvoiceListEntity.Invoice> invoiceList) {
			this.mInvoiceList = invoiceList;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_item, parent, false);
			return new InvoiceItemHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			final InvoiceItemHolder iih = (InvoiceItemHolder) holder;
			// The last row hides its bottom line; with three items, positions 0 and 1 show it and
			// 2 does not.
			if (position != mInvoiceList.size() - 1) {
				iih.bindData(mInvoiceList.get(position), true, invoiceId, position);
			} else {
				iih.bindData(mInvoiceList.get(position), false, invoiceId, position);
			}
			// The listeners capture the position given at bind time and are replaced on each bind.
			iih.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/biz/medicine/InvoiceActivity$InvoiceListAdapter$1", "onClick",
							"onClick(Landroid/view/View;)V");
					// All flags are cleared first so only the tapped invoice is checked; the item
					// listener then returns it to the caller.
					clearChecked();
					mInvoiceList.get(position).isChecked = true;
					if (mInvoiceList.get(position) != null) {
						onItemClickListener.onItemClick(mInvoiceList.get(position));
					}
					notifyDataSetChanged();
				}
			});
			iih.rlInvoiceEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/biz/medicine/InvoiceActivity$InvoiceListAdapter$2", "onClick",
							"onClick(Landroid/view/View;)V");
					if (mInvoiceList.get(position) != null) {
						onEditClickListener.onEditClick(mInvoiceList.get(position));
					}
				}
			});

		}

		@Override
		public int getItemCount() {
			// Before the first setData the list is null and no rows are shown.
			return mInvoiceList == null ? 0 : mInvoiceList.size();
		}

		public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
			this.onItemClickListener = onItemClickListener;
		}

		void setOnEditClickListener(onEditClickListener onEditClickListener) {
			this.onEditClickListener = onEditClickListener;
		}

		interface OnItemClickListener {
			void onItemClick(InvoiceListEntity.Invoice item);
		}

		interface onEditClickListener {
			void onEditClick(InvoiceListEntity.Invoice item);
		}

		private void clearChecked() {
			for (int i = 0; i < mInvoiceList.size(); i++) {
				mInvoiceList.get(i).isChecked = false;
			}
		}

		static class InvoiceItemHolder extends RecyclerView.ViewHolder {
			private TextView tvInvoiceTitle;
			private TextView tvInvoiceType;
			private ImageView ivChecked;
			private ImageView ivInvoiceEdit;
			private TextView tvInvoiceNum;
			private RelativeLayout rlInvoiceEdit;
			private View bottomLine;
			private boolean isChecked;

			InvoiceItemHolder(View v) {
				super(v);
				tvInvoiceTitle = (TextView) v.findViewById(R.id.tv_invoice_title);
				tvInvoiceType = (TextView) v.findViewById(R.id.tv_invoice_type);
				ivChecked = (ImageView) v.findViewById(R.id.iv_checked);
				ivInvoiceEdit = (ImageView) v.findViewById(R.id.iv_invoice_edit);
				tvInvoiceNum = (TextView) v.findViewById(R.id.tv_invoice_num);
				rlInvoiceEdit = (RelativeLayout) v.findViewById(R.id.rl_invoice_edit);
				bottomLine = v.findViewById(R.id.bottom_line);
			}

			/**
			 * With a non-empty invoiceId, isChecked is recomputed from id equality on every bind,
			 * overriding a flag set by a tap; with an empty id the existing flag is kept.
			 */
			void bindData(InvoiceListEntity.Invoice invoiceItem, boolean isShowLine, String invoiceId, int position) {
				if (!TextUtils.isEmpty(invoiceId)) {
					invoiceItem.isChecked = invoiceItem.invoiceId.equals(invoiceId) ? true : false;
				}
				tvInvoiceTitle.setText(TextUtils.isEmpty(invoiceItem.title) ? "" : invoiceItem.title);
				if (!TextUtils.isEmpty(invoiceItem.type)) {
					// Type "1" shows 单位 and any other non-empty type shows 个人; an empty type
					// leaves the view's text as it was.
					tvInvoiceType.setText("1".equals(invoiceItem.type) ? "单位" : "个人");
				}
				// Rows without a tax number hide that line entirely.
				if (TextUtils.isEmpty(invoiceItem.taxNum)) {
					tvInvoiceNum.setVisibility(View.GONE);
				} else {
					tvInvoiceNum.setText(TextUtils.isEmpty(invoiceItem.taxNum) ? "" : invoiceItem.taxNum);
					tvInvoiceNum.setVisibility(View.VISIBLE);
				}
				if (invoiceItem.isChecked) {
					ivChecked.setVisibility(View.VISIBLE);
				}else{
					ivChecked.setVisibility(View.INVISIBLE);
				}
				if (isShowLine) {
					bottomLine.setVisibility(View.VISIBLE);
				} else {
					bottomLine.setVisibility(View.GONE);
				}
			}
		}
	}
}
