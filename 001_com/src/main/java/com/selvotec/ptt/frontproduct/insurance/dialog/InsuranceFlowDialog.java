/*
 * Shows the details of one insurance from a flow content entry: a large icon, price, title,
 * coverage text and status, with a close button. Both constructors run init, which inflates the
 * layout, sets the window width to the display width less a margin, and binds the views. The
 * caller then calls setContent to fill them in. The dialog closes on an outside touch, the back
 * key or the close button.
 */
package com.selvotec.ptt.frontproduct.insurance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

public class InsuranceFlowDialog extends Dialog {
	@InjectView(R.id.insurance_icon)
	ImageView icon;
	@InjectView(R.id.price)
	TextView price;
	@InjectView(R.id.type)
	TextView type;
	@InjectView(R.id.compensate_price)
	TextView compensatePrice;
	@InjectView(R.id.state)
	TextView state;
	@InjectView(R.id.close)
	Button close;


	public InsuranceFlowDialog(Context context) {
		super(context);
		init(context);
	}

	public InsuranceFlowDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	private void init(Context context) {
		final View contentView = LayoutInflater.from(context).inflate(R.layout.ptt_dialog_insurance_detail, null);
		setContentView(contentView);
		// Unlike InsuranceDialog, a touch outside this dialog dismisses it.
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (display.getWidth() - ACommonHelper.dp2px(context, 30));
		getWindow().setAttributes(lp);
		ButterKnife.inject(this, contentView);
	}

	/**
	 * getInsurance must return non-null, since every later line reads from it.
	 */
	public InsuranceFlowDialog setContent(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity) {
		FlowDetailEntity.FlowContentEntity.ContentEntity.Insurance insurance = contentEntity.getInsurance();
		// Loads the big icon URL into icon, with ptt_insurance_default_big as the fallback
		// drawable.
		HelperFactory.getInstance().getImaghelper().forceOrderLoad(insurance.getBigIconUrl(), icon, R.drawable.ptt_insurance_default_big);
		// A price of 12 is shown as "¥12元  ", with two trailing spaces.
		price.setText("¥" + insurance.getPrice() + "元  ");
		type.setText(contentEntity.getTitle());
		// The coverage description gets a leading space, goes into the string resource as its
		// format argument, and the result is parsed as HTML.
		compensatePrice.setText(Html.fromHtml(getContext().getString(R.string.ptt_insurance_flow_dialog_compensate_price, " " + insurance.getCoverageDesc())));
		state.setText(insurance.getStatucDesc());
		return this;
	}


	public static InsuranceFlowDialog builder(Context context) {
		return new InsuranceFlowDialog(context, R.style.FloatNormalDialogStyle);
	}

	/**
	 * Bound through the injector's debounced listener on the close button; it only dismisses the
	 * dialog.
	 */
	@OnClick(R.id.close)
	public void close() {
		this.dismiss();
	}
}
