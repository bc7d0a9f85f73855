/*
 * Shows a fixed-width dialog with two grids, one of insurance options and one of presents, under
 * HTML-formatted titles, plus a close icon and an opening animation. Each constructor runs init,
 * which inflates the layout, sizes the window and binds the views, and then initTitle, which needs
 * those bound views. Callers then set both listeners and call setContent. setContent builds the
 * grid adapters and sends item taps to the listeners after they pass a fast-double-click check.
 * That check uses one SupplyDataHelper shared by both grids.
 */
package com.selvotec.ptt.frontproduct.insurance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.biz.present.entity.PresentInfo;
import com.selvotec.biz.present.view.PresentDialogUtils;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.frontproduct.insurance.adapter.InsuranceAdapter;
import com.selvotec.ptt.frontproduct.insurance.adapter.PresentAdapter;
import com.selvotec.ptt.frontproduct.insurance.interfaces.OnInsuraceSelectListener;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDialog extends Dialog {
	@InjectView(R.id.title_first)
	TextView titleFirst;
	@InjectView(R.id.insurance_list)
	GridView insuranceList;
	@InjectView(R.id.title_second)
	TextView titleSecond;
	@InjectView(R.id.present_list)
	GridView presentList;
	@InjectView(R.id.iv_present_close)
	ImageView presentClose;


	/**
	 * Created once in init and used by both grids' click handlers, so taps on either grid go
	 * through the same double-click check.
	 */
	private SupplyDataHelper sdh;


	private OnInsuraceSelectListener onInsuraceSelectListener;
	private Context context;


	public InsuranceDialog setOnPresentSelectListener(PresentDialogUtils.OnPresentSelectListener onPresentSelectListener) {
		this.onPresentSelectListener = onPresentSelectListener;
		return this;
	}

	/**
	 * Gets each present tap from setContent; it must be set before a present is tapped.
	 */
	private PresentDialogUtils.OnPresentSelectListener onPresentSelectListener;

	public InsuranceDialog setOnInsuranceSelectListener(OnInsuraceSelectListener onInsuranceSelectListener) {
		this.onInsuraceSelectListener = onInsuranceSelectListener;
		return this;
	}


	public InsuranceDialog(Context context) {
		super(context);
		init(context);
		// initTitle reads context and the bound TextViews, so init has to run first.
		initTitle();
	}

	public InsuranceDialog(Context context, int theme) {
		super(context, theme);
		init(context);
		initTitle();
	}

	private void init(Context context) {
		this.context = context;
		// The layout is inflated with no parent and handed straight to setContentView; contentView
		// is kept final so the show listener can find rl_content later.
		final View contentView = LayoutInflater.from(context).inflate(R.layout.ptt_dialog_present_insurance_present, null);
		setContentView(contentView);
		// The back key dismisses the dialog, but a touch outside it does not.
		setCanceledOnTouchOutside(false);
		setCancelable(true);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width is display width minus dp2px(context, 30); for example, a 1080-pixel display with
		// a 90-pixel margin gives lp.width 990.
		lp.width = (display.getWidth() - ACommonHelper.dp2px(context, 30));
		getWindow().setAttributes(lp);
		// Binding has to follow setContentView and come before presentClose is used below.
		ButterKnife.inject(this, contentView);
		// The animation is loaded once and replayed on rl_content each time the dialog is shown.
		final Animation animationStart = AnimationUtils.loadAnimation(context, R.anim.biz_present_nine_anim);
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				contentView.findViewById(R.id.rl_content).startAnimation(animationStart);
			}
		});
		presentClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> args = new ArrayList<>();
				args.add(v);
				// The click and its view are passed to MobileDispatcher.monitorListener with a
				// class and method descriptor before the dialog is closed.
				MobileDispatcher.monitorListener(args, "com/selvotec/ptt/frontproduct/insurance/dialog/InsuranceDialog$2",
						"onClick", "onClick(Landroid/view/View;)V");
				// Dismissal goes through PresentDialogUtils rather than calling dismiss directly.
				PresentDialogUtils.dialogDisMiss(context, InsuranceDialog.this);
			}
		});
		sdh = new SupplyDataHelper();
	}

	private void initTitle() {
		titleFirst.setText(Html.fromHtml(context.getResources().getString(R.string.ptt_insurance_dialog_title_first)));
		titleSecond.setText(Html.fromHtml(context.getResources().getString(R.string.ptt_insurance_dialog_title_second)));
	}

	/**
	 * Each call replaces both adapters and both item click listeners, and returns this so calls
	 * can be chained after Builder.
	 */
	public InsuranceDialog setContent(GetPresentListResponseEntity.GetPresentListResponseContent content) {
		final List<PresentInfo> presents;
		// A null presents list becomes an empty list, so the adapter and presents.get work on a
		// real list.
		if (null == content.presents) {
			presents = new ArrayList<>();
		} else {
			presents = content.presents;
		}
		// insurances is used as given, with no null replacement like the one for presents.
		final List<GetPresentListResponseEntity.InsuranceInfo> insurances = content.insurances;
		insuranceList.setAdapter(new InsuranceAdapter(insurances, context));
		presentList.setAdapter(new PresentAdapter(presents, context));
		insuranceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<Object> args = new ArrayList<>();
				args.add(parent);
				args.add(view);
				args.add(Integer.valueOf(position));
				args.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(args, "com/selvotec/ptt/frontproduct/insurance/dialog/InsuranceDialog$3",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				// position indexes the same insurances list the adapter was built from, so the
				// listener gets the tapped item.
				if (!sdh.isFastDoubleClick())
					onInsuraceSelectListener.onInsuranceSelected(insurances.get(position));
			}
		});
		presentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<Object> args = new ArrayList<>();
				args.add(parent);
				args.add(view);
				args.add(Integer.valueOf(position));
				args.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(args, "com/selvotec/ptt/frontproduct/insurance/dialog/InsuranceDialog$4",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				// The present listener gets both the position and the PresentInfo at that
				// position.
				if (!sdh.isFastDoubleClick())
					onPresentSelectListener.getSelcetPreseent(position, presents.get(position));
			}
		});
		return this;
	}


	/**
	 * Always applies the FloatNormalDialogStyle theme through the two-argument constructor.
	 */
	public static InsuranceDialog Builder(Context context) {
		return new InsuranceDialog(context, R.style.FloatNormalDialogStyle);
	}


}
