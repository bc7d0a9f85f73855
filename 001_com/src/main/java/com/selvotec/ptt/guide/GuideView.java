/*
 * Runs a full-screen dialog that steps through a sequence of guide images, one image per tap. The
 * constructor stores the activity and image ids and builds the dialog. It only marks itself usable
 * when neither is null and the id array is not empty. showGuideDialog shows the first image and
 * the dialog. Each click on the image advances a shared index. A click after the last image resets
 * the index, dismisses the dialog and calls the onDismiss hook.
 */
package com.selvotec.ptt.guide;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

public class GuideView implements View.OnClickListener {

	private Activity activityContext;
	private Dialog guideDialog;
	private ImageView guide_images;
	private int[] guideImageIds;
	/**
	 * Stays false when the constructor returns early, so showGuideDialog then only logs an error.
	 */
	private boolean mInitSucessState = false;
	
	private final int STARTINDEX = 0 ;
	/**
	 * Index of the image the next click will show; both showGuideDialog and onClick read and
	 * advance it.
	 */
	private int nextShowImagIndex = STARTINDEX;
	
	/**
	 * 
	 * @param context
	 * @param tipImgIds the resource ids of the tip images, shown one after another.
	 */
	public GuideView(Activity context , int[] tipImgIds ) {
		if( context == null || tipImgIds == null || tipImgIds.length == 0){
			return ;
		}else{
			activityContext = context;
			guideImageIds = tipImgIds;
		}
		mInitSucessState = initGuideDialog();
	}
	
	private boolean initGuideDialog(){
		View gridDialogView = LinearLayout.inflate(activityContext,R.layout.ptt_knowledgeguideview, null);
		
		guide_images = (ImageView) gridDialogView.findViewById(R.id.guide_images_forme);
		
		guide_images.setOnClickListener(this);
		
		guideDialog = new Dialog(activityContext,R.style.TranslucentDialog);
		guideDialog.setContentView(gridDialogView);
		WindowManager windowManager = activityContext.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		android.view.WindowManager.LayoutParams lp = guideDialog.getWindow().getAttributes();
		// Copies the display's width and height into the dialog window's attribute object so the
		// guide covers the screen.
		lp.width = display.getWidth();
		lp.height = display.getHeight();
		
		return true;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/guide/GuideView", "onClick",
				"onClick(Landroid/view/View;)V");
		// With three images, showGuideDialog shows index 0 and leaves 1. Clicks then show 1 and 2.
		// The next click finds index 3 and closes the dialog.
		if( nextShowImagIndex <= guideImageIds.length - 1 ){
			guide_images.setImageResource(guideImageIds[nextShowImagIndex]);
			nextShowImagIndex++;
		}else{
			nextShowImagIndex = STARTINDEX ;
			guideDialog.dismiss();
			onDismiss();
		}
	}
	
	/**
	 * Empty hook called after the dialog closes; a subclass can override it to act when the guide
	 * ends.
	 */
	public void onDismiss(){
		
	}
	
	
	/**
	 * Shows the dialog with the next guide image.
	 */
	public void showGuideDialog(){
		if( mInitSucessState ){
			guide_images.setImageResource(guideImageIds[nextShowImagIndex]);
			nextShowImagIndex++;
			guideDialog.show();
		}else{
			UtilLog.e("error in show GuideDialog");
		}
	}

	
}
