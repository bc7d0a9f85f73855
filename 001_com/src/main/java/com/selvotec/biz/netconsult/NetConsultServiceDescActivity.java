/*
 * Shows a service description screen built from one server note. On view creation it fetches that
 * note through the netcase_getTelServiceNote request, writes the main title, and fills two
 * vertical lists: goal strings, and manner type/description pairs. Extras stored by startActivity
 * pass through unchanged, and the bottom bar click hands them to NewNetConsultSubmitActivity and
 * closes this screen. onReload repeats the same fetch. A null response or content, or a failed
 * request, switches the page to status 4 and shows a toast.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.entity.TelServiceNoteEntity;

import java.util.ArrayList;

/**
 * 电话咨询服务说明
 *
 */
@Deprecated
public class NetConsultServiceDescActivity extends BaseActivity {
	@InjectView(R.id.tv_main_title)
	TextView tvMainTitle;
	@InjectView(R.id.rcv_desc)
	RecyclerView recyclerViewDesc;
	@InjectView(R.id.rcv_type)
	RecyclerView recyclerViewType;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_net_consult_service_desc;
	}

	@Override
	protected void onViewCreated(View view) {
		// Must come first: until injection the RecyclerView fields below are null.
		ButterKnife.inject(this, view);
		// Both lists get their layout managers before the request starts, so adapters set later in
		// the callback can lay out rows at once.
		recyclerViewDesc.setLayoutManager(new LinearLayoutManager(this));
		recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
		loadData();
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("服务说明");
	}

	@Override
	public void onReload() {
		super.onReload();
		loadData();
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("netcase_getTelServiceNote");
		builder.clazz(TelServiceNoteEntity.class);
		builder.callback(new RequestCallbackV2<TelServiceNoteEntity>() {

			@Override
			public void onSuccess(long id, BaseRequest request, TelServiceNoteEntity response) {
				// A reply without a response or its content is handled like a failure, with the
				// same status 4.
				if (response != null && response.content != null) {
					tvMainTitle.setText(response.content.mainTitle);
					// Each setter ignores a null or empty list, so on a reload such a list keeps
					// the rows already shown.
					setServiceGoals(response.content.serviceGoals);
					setManners(response.content.manners);
				} else {
					setStatus(4);
					ToastUtil.longShow("数据出错啦~");
				}
			}

			@Override
			public void onFailed(long id, BaseRequest request, TelServiceNoteEntity response) {
				setStatus(4);
				ToastUtil.longShow(response.msg);
			}
		});
		builder.request();
	}

	/**
	 * Sets an adapter only for a non-empty list; for null or empty, recyclerViewDesc keeps
	 * whatever adapter it had.
	 */
	public void setServiceGoals(ArrayList<String> serviceGoals) {
		if (serviceGoals != null && !serviceGoals.isEmpty()) {
			recyclerViewDesc.setAdapter(new MyAdapter(this, serviceGoals));
		}
	}

	public void setManners(ArrayList<TelServiceNoteEntity.Manner> manners) {
		if (manners != null && !manners.isEmpty()) {
			recyclerViewType.setAdapter(new MyAdapter2(this, manners));
		}
	}

	/**
	 * Passes every extra stored by startActivity to the submit screen, with an empty string as the
	 * sixth argument and isFree read as false when absent. finish then takes this screen off the
	 * back stack, so back from the submit screen skips it.
	 */
	@OnClick(R.id.ll_bottom)
	public void toBooking() {
		NewNetConsultSubmitActivity.start(this, getIntent().getStringExtra("type"), getIntent()
				.getStringExtra("doctorId"), getIntent().getStringExtra("doctorName"), getIntent().getStringExtra(
				"productId"), "", getIntent().getBooleanExtra("isFree", false), getIntent().getStringExtra("spaceId"));
		finish();
	}

	/**
	 * sourceFrom is stored under the key "type", which toBooking reads back; every other argument
	 * is stored under its own name.
	 */
	public static void startActivity(Activity activity, String sourceFrom, String doctorId, String doctorName,
			String productId, boolean isFree, String spaceId) {
		Intent intent = new Intent();
		intent.setClass(activity, NetConsultServiceDescActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("productId", productId);
		intent.putExtra("isFree", isFree);
		intent.putExtra("type", sourceFrom);
		intent.putExtra("spaceId", spaceId);
		activity.startActivity(intent);
	}

	/**
	 * Keeps the tv_desc lookup so each bind reuses it instead of searching the row again.
	 */
	public class MyHolder extends RecyclerView.ViewHolder {
		public TextView textView;

		public MyHolder(View itemView) {
			super(itemView);
			textView = (TextView) itemView.findViewById(R.id.tv_desc);
		}
	}

	/**
	 * One row per goal string; it holds the list passed in, so getItemCount follows that list's
	 * size.
	 */
	private class MyAdapter extends RecyclerView.Adapter<MyHolder> {
		private Context context;
		private ArrayList<String> serviceGoals;

		public MyAdapter(Context context, ArrayList<String> serviceGoals) {
			this.context = context;
			this.serviceGoals = serviceGoals;
		}

		@Override
		public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// attachToRoot is false because RecyclerView attaches the row itself, while parent
			// still supplies the layout params.
			View view = LayoutInflater.from(context).inflate(R.layout.item_net_consult_service_desc, parent, false);
			MyHolder holder = new MyHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(MyHolder holder, int position) {
			holder.textView.setText(serviceGoals.get(position));
		}

		@Override
		public int getItemCount() {
			return serviceGoals.size();
		}
	}

	public class MyHolder2 extends RecyclerView.ViewHolder {
		public TextView tvType;
		public TextView tvContent;

		public MyHolder2(View itemView) {
			super(itemView);
			tvType = (TextView) itemView.findViewById(R.id.tv_type);
			tvContent = (TextView) itemView.findViewById(R.id.tv_type_content);
		}
	}

	/**
	 * One row per manner, with mannerType in tv_type and mannerDesc in tv_type_content.
	 */
	private class MyAdapter2 extends RecyclerView.Adapter<MyHolder2> {
		private Context context;
		private ArrayList<TelServiceNoteEntity.Manner> manners;

		public MyAdapter2(Context context, ArrayList<TelServiceNoteEntity.Manner> manners) {
			this.context = context;
			this.manners = manners;
		}

		@Override
		public MyHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_net_consult_service_type, parent, false);
			MyHolder2 holder = new MyHolder2(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(MyHolder2 holder, int position) {
			holder.tvType.setText(manners.get(position).mannerType);
			holder.tvContent.setText(manners.get(position).mannerDesc);
		}

		@Override
		public int getItemCount() {
			return manners.size();
		}
	}
}
