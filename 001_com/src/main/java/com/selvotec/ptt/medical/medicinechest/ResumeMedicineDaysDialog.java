/*
 * Shows a modal dialog where the user picks a remaining-days count, either by typing it or by
 * stepping it with plus and minus images, and hands the confirmed number to a caller-supplied
 * ClickListenerInterface. The constructor only stores the starting value. show() must run before
 * setCancleAble, because show() inflates the layout, creates the Dialog and wires the buttons. The
 * text field holds the working value: the step handlers and the confirm button all parse its
 * current text. A TextWatcher re-greys the plus and minus images after each non-empty change,
 * including changes written by the step handlers themselves.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.IDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ResumeMedicineDaysDialog{


	/**
	 * Used only to reach resources for the plus and minus images; the views themselves are
	 * inflated against HelperFactory's top activity.
	 */
	private Context context;
	private IDialog listener;
	private Dialog mDialogShareContent;

	/**
	 * These bounds are read only by the TextWatcher; the step and confirm handlers compare against
	 * the literals 1, 99 and 100, so a range change has to touch all of them.
	 */
	private int MAX_VALIDITY=99;
	private int MIN_VALIDITY=1;
	

	/**
	 * Starts as the constructor value and is overwritten by the plus and minus handlers; typed
	 * input never updates it, and confirm reads the text field instead.
	 */
	private int  myValidity;
	private ImageView myAdd;
	private ImageView myReduce;
	private EditText myResumedays;
	private Button myCancle;
	private Button mySure;
	/**
	 * Must be set through setClicklistener before the user taps cancel or confirm, since both
	 * handlers call it without a null check.
	 */
	private ClickListenerInterface clickListenerInterface;

	public ResumeMedicineDaysDialog(Context context,int myValidity) {
		this.context = context;
		this.myValidity=myValidity;
	}

	public void show()
	{

		View mViewPop = View.inflate(HelperFactory.getInstance().getTopActivity(), R.layout.dialog_resumemedicinedays, null);
		mDialogShareContent = new Dialog(HelperFactory.getInstance().getTopActivity(), R.style.BaseDialog);
		
		mDialogShareContent.setContentView(mViewPop);
		
		myAdd = (ImageView)mViewPop.findViewById(R.id.dialog_resumedays_iv_add);
		myReduce=(ImageView) mViewPop.findViewById(R.id.dialog_resumedays_iv_reduce);
		myResumedays=(EditText)mViewPop.findViewById(R.id.dialog_resumedays_et_resumedays);
		myCancle=(Button)mViewPop.findViewById(R.id.dialog_medicineresume_cancle);
		mySure=(Button)mViewPop.findViewById(R.id.dialog_medicineresume_sure);
		// initListener writes the starting text before it attaches the TextWatcher, so the watcher
		// never sees that first value; initAddOrReduce does the initial greying instead.
		initAddOrReduce();
		initListener();		

		mDialogShareContent.show();	
	}

	private void initListener() {
		
		
		myResumedays.setText(String.valueOf(myValidity));
		myAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Each click handler first passes the clicked view with its own class and method
				// signature to MobileDispatcher.monitorListener, then does its work.
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/medicinechest/ResumeMedicineDaysDialog$1", "onClick", "onClick(Landroid/view/View;)V");
				addListener();
			}
		});
		
		myReduce.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/medicinechest/ResumeMedicineDaysDialog$2", "onClick", "onClick(Landroid/view/View;)V");
				reduceListener();
				
			}
		});
		
		myCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/medicinechest/ResumeMedicineDaysDialog$3", "onClick", "onClick(Landroid/view/View;)V");
				// Neither cancel nor confirm dismisses the dialog; it stays open until dismiss()
				// is called.
				clickListenerInterface.doCancel();
			}
		});
		
		mySure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/medicinechest/ResumeMedicineDaysDialog$4", "onClick", "onClick(Landroid/view/View;)V");
				// The text is checked in order: empty, above 100, then exactly "0" or "00".
				// Anything else is parsed and passed on, so "7" gives doConfirm(7).
				if(myResumedays.getText().toString().equals("")){
					ToastUtil.longShow("请输入正确的剩余天数，1~99");
				}else{
					
					
					if(Integer.parseInt(myResumedays.getText().toString())>100){
						
						ToastUtil.longShow("请输入正确的剩余天数，1~99");
					
					} else if(myResumedays.getText().toString().equals("0") || myResumedays.getText().toString().equals("00")){
						ToastUtil.longShow("请输入正确的剩余天数，1~99");
					}else{
						clickListenerInterface.doConfirm(Integer.parseInt(myResumedays.getText().toString()));
					}
					
				}
				
			}
		});
		
		//实时监听用户输入的数字
		myResumedays.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				UtilLog.e("<<<<<<<<<<<editext", s+"");
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Empty text is skipped, so clearing the field leaves the images unchanged;
				// otherwise the caret is moved to the end after each edit.
				if(!StringUtils.isEmpty(s.toString())){
					myResumedays.setSelection(myResumedays.length());
					
					// At 99 only plus is greyed and minus is left as it was. Below 99, plus is
					// re-enabled and minus is greyed at or below 1, so typing 1 greys minus and
					// typing 50 enables both.
					if(Integer.parseInt(s.toString())==MAX_VALIDITY){
						myAdd.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_addgray, "android.graphics.BitmapFactory", "decodeResource"));
						myAdd.setClickable(false);
					}else{
						myAdd.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_add, "android.graphics.BitmapFactory", "decodeResource"));
						myAdd.setClickable(true);
						if(Integer.parseInt(s.toString())<=MIN_VALIDITY){
							myReduce.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_reducegray, "android.graphics.BitmapFactory", "decodeResource"));
							myReduce.setClickable(false);
						}else{
							myReduce.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_reduce, "android.graphics.BitmapFactory", "decodeResource"));
							myReduce.setClickable(true);
						}
					}
				}
			}
		});
		
		myResumedays.setSelection(myResumedays.length());
	}

	/**
	 * Only the two edge values change anything here; any other starting value keeps the images and
	 * clickability defined by the layout.
	 */
	private void initAddOrReduce() {
		//初始化加减号是否可以点击
		if(myValidity==1){
			//禁用减号
			myReduce.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_reducegray, "android.graphics.BitmapFactory", "decodeResource"));
			myReduce.setClickable(false);
		}else if(myValidity==99){
			//禁用加号
			myAdd.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_addgray, "android.graphics.BitmapFactory", "decodeResource"));
			myAdd.setClickable(false);
		}
	}


	//外面添加listener的方法
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}




	public interface ClickListenerInterface{
		void doConfirm(int days);
		void doCancel();
	}

	public void setCancleAble(boolean cancelable){
		
		// Requires show() to have run first, because mDialogShareContent is created there.
		mDialogShareContent.setCancelable(cancelable);
	}

	public void dismiss()
	{
		// Before show() there is no Dialog, so dismiss does nothing and isShowing reports false.
		if(null != mDialogShareContent)
			mDialogShareContent.dismiss();
	}
	
	public boolean isShowing(){
		return mDialogShareContent ==null? false : mDialogShareContent.isShowing();
	}

	
	/**
	 * Steps the typed value up by one. For example, "98" becomes 99 and is written back, and the
	 * TextWatcher then greys plus because the value equals MAX_VALIDITY. At "99" the handler only
	 * shows a toast. Minus is re-enabled whenever the new value exceeds 1.
	 */
	private void addListener() {
		
		if(myResumedays.getText().toString().equals("")){
			ToastUtil.longShow("请输入正确的剩余天数，1~99");
		}else{
			int editexValidity=Integer.parseInt(myResumedays.getText().toString());
			
			if(editexValidity==99){
				ToastUtil.longShow("不能超过99天");
			}else{
				myValidity=editexValidity;
				myValidity=myValidity+1;
				if(myValidity>1){
					myReduce.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_reduce, "android.graphics.BitmapFactory", "decodeResource"));
					myReduce.setClickable(true);
				}
				
				if(myValidity<100){
					UtilLog.e(">>>>>>>>>>>>ResumeMedicineDaysDialog++++++++", myValidity+"");
					myResumedays.setText(String.valueOf(myValidity));
					
				}else{
					myResumedays.setText(String.valueOf(myValidity));
					myAdd.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_addgray, "android.graphics.BitmapFactory", "decodeResource"));
					myAdd.setClickable(false);
				}
				
			}
			
		}
		
		
	}

	/**
	 * Steps the typed value down by one. For example, "2" becomes 1 and takes the else branch,
	 * which greys and disables minus; at 1 or below the handler only shows a toast. Writing the
	 * text also fires the TextWatcher, which repeats the greying for values at or below 1.
	 */
	private void reduceListener() {
		
		
		if(myResumedays.getText().toString().equals("")){
			ToastUtil.longShow("请输入正确的剩余天数，1~99");
		}else{
			int editexValidity=Integer.parseInt(myResumedays.getText().toString());
			if(editexValidity<=1){
				ToastUtil.longShow("不能低于1天");
			}else{
				myValidity=editexValidity;

				myValidity=myValidity-1;
				

				if(myValidity<100){
					myAdd.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_add, "android.graphics.BitmapFactory", "decodeResource"));
					myResumedays.setClickable(true);
				}
				
				if(myValidity>1){
					myResumedays.setText(String.valueOf(myValidity));
					UtilLog.e(">>>>>>>>>>>>ResumeMedicineDaysDialog-------", myValidity+"");
					
				}else{
					myResumedays.setText(String.valueOf(myValidity));
					myReduce.setImageBitmap(BitmapInjector.decodeResource(context.getResources(), R.drawable.ptt_medicinedetail_reducegray, "android.graphics.BitmapFactory", "decodeResource"));
					myReduce.setClickable(false);
				}
				
			}
			
		}
		
		
	
		
	}


}
