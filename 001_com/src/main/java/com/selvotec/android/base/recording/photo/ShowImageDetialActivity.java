/*
 * Full-screen preview of one image with a check toggle, launched by the album picker. Extras are
 * read once views are found: a local "path" is loaded with Picasso, and if it is empty or missing
 * a "serverurl" is used instead. The finish button returns 1 when the image is checked and 0 when
 * it is not. Back, from either the title button or the hardware key, returns 2, which the picker
 * treats as no change.
 */
package com.selvotec.android.base.recording.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.dialog.SelvotecDialogNotifaction;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImageDetialActivity extends ProfileActivity {

	ImageView photo;
	TextView finish;
	ImageView check;
	private String title;
	/**
	 * Index 0 is the chosen icon and index 1 the unchosen one, selected by ischeck.
	 */
	int[] id = { R.drawable.icon_duplate_chosen, R.drawable.icon_duplate_new_unchosen };
	String path;
	String serverurl;
	boolean normal;
	boolean ischeck;
	SelvotecDialogNotifaction dialog;// 提示框
	PhotoViewAttacher mAttacher;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		init();

	}

	private void init(){
		setChildContentView( R.layout.image_detail_layout );
		// Hides the included header view in this layout.
		findViewById( R.id.include1 ).setVisibility( View.GONE );
	}

	/**
	 * getIntentData runs here because it writes to check and finish, which must be looked up
	 * first.
	 */
	@Override
	protected void onFindViews(){
		super.onFindViews();
		check = (ImageView) findViewById( R.id.check_imageView );
		photo = (ImageView) findViewById( R.id.show_photo_imageView );
		finish = (TextView) findViewById( R.id.finish_btn );
		getIntentData();
	}

	private void getIntentData(){
		Intent intent = getIntent();
		path = intent.getStringExtra( "path" );
		serverurl = intent.getStringExtra( "serverurl" );
		boolean show = intent.getBooleanExtra( "show_check" , true );

		title = intent.getStringExtra( "title" );

		UtilLog.i( TAG , "path:" + path );
		// The caller's state of this image; "show_check" and "finish_show" default to visible.
		ischeck = intent.getBooleanExtra( "check" , false );
		this.normal = ischeck;

		check.setImageResource( ischeck ? id[0] : id[1] );
		check.setVisibility( show ? View.VISIBLE : View.INVISIBLE );
		boolean finish_show = intent.getBooleanExtra( "finish_show" , true );
		finish.setVisibility( finish_show ? View.VISIBLE : View.GONE );

		WindowManager windowManager = this.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		//屏幕宽度(像素)
		int width = display.getWidth();
		//屏幕高度(像素)
		int height = display.getHeight();
		// Falls back to the server URL when the local path is empty or the file no longer exists,
		// and shows a toast if both are absent.
		if ( TextUtils.isEmpty( path ) || !localFileExist( path ) ) {
			if ( !TextUtils.isEmpty( serverurl ) )
				HelperFactory.getInstance().getImaghelper().load( serverurl , photo );
			else {
				ToastUtil.longShow( "local url and server url all null" );
			}
		} else {

			// Decodes the file into a 640x960 box with centerInside, keeping its aspect ratio, and
			// shows placeholder and error drawables.
			Picasso.with( this ).load( new File( path ) ).resize( 640, 960 ).error( R.drawable.icon_load_fail ).placeholder( R.drawable.icon_load_image ).centerInside().into( photo, new Callback.EmptyCallback() {
				@Override
				public void onSuccess() {
					UtilLog.i( TAG , "Success_Load_Path:" + path );
					// Pinch zoom is attached only after a successful load, so a failed image
					// cannot be zoomed.
					mAttacher = new PhotoViewAttacher( photo );
				}

				@Override
				public void onError() {
					UtilLog.i( TAG , "Error_Load_Path:" + path );
					super.onError();
				}
			} );
		}
		showButtonNum( this.ischeck );
	}

	private boolean localFileExist( String localFilePath ) {
		File file = new File( localFilePath );
		return file.exists();
	}

	/**
	 * Shows "(1)" when checked because this screen holds a single image.
	 */
	public void showButtonNum( boolean state ) {
		if ( state ) {
			finish.setText( "确定(1)" );
		} else {
			finish.setText( "确定" );
		}
	}

	public void onClick( View v ) {
		switch (v.getId()) {
			case R.id.check_imageView:
				this.ischeck = !this.ischeck;
				check.setImageResource( this.ischeck ? id[0] : id[1] );
				this.showButtonNum( ischeck );
				break;
			case R.id.finish_btn:
				// The picker maps 1 to checking and 0 to unchecking the item it opened.
				setResult( ischeck ? 1 : 0 );
				finish();
				break;
			case R.id.outpatient_title_back:
				setResult( 2 );
				finish();
				break;
		}

	}

	private void showDialogContent( String str ) {
		Bundle bundle = new Bundle();
		bundle.putString( "button" , "我知道了" );
		bundle.putString( "rightTag" , "notifaction" );
		bundle.putString( "content" , str );
		dialog = SelvotecDialogNotifaction.newInstance( bundle );
		dialog.show( getSupportFragmentManager() , getString( R.string.app_name ) );
	}

	public void onDialogLeftClick( View v ) {

		dialog.dismiss();

	}

	public void onDialogRightClick( View v ) {

		dialog.dismiss();

	}

	@Override
	public boolean onKeyDown( int keyCode , KeyEvent event ) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			// Sets code 2 before the default back handling finishes the activity.
			setResult( 2 );
		}
		return super.onKeyDown( keyCode , event );
	}
}
