/*
 * Shows one attachment image with drag and pinch zoom, then either returns a selection result or
 * deletes the attachment on the server. onRequest uses the "url" extra directly, or looks the url
 * up by "attachmentId" through HttpEntityClient, whose reply in onHttpEntityCallback feeds
 * loadImage. loadImage downloads and decodes the image on a background thread into the shared
 * bitmap field, then posts a message code to callBackHandler, which fits the image to the screen
 * on the main thread and attaches the touch listener. The isStop flag, set in onStop and cleared
 * in onRestart, drops results while stopped, and onRestart then redisplays the image or fetches it
 * again.
 */
package com.selvotec.android.activity.attachment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.ixnodor.agent.app.mobile.g2.HttpInjector;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Both network replies come back through HTTPEntityResponseCallBack, because onInitialize
 * registers this activity on the client.
 */
public class MyAttachmentActivity extends ProfileActivity implements HTTPEntityResponseCallBack {
	public static final int MODEL_ATTACHMENT_BROWSE = 0xFF84;
	public static final int RESULT_DELETE_ATTACHMENT = 0xFFF0;

	public static final int MODEL_SELECT_CANCEL = 0xFF82;		// 取消选中
	public static final int MODEL_SELECT_CHECKE = 0xFF83;		// 使用照片 

	public static final int OUT_OF_MEMORY_ERROR = 0xFF20;		// 内存溢出 

	private static final int LOAD_IMAGE_FAILED = 10001;

	/**
	 * Read from the "model" extra and 0 when that extra is absent; it decides the pattern, the
	 * top-right label and action, and the result code after a delete.
	 */
	private int attachmentModel;

	private HttpEntityClient httpEntityClient;

	private ImageView imgView;

	/**
	 * Written by lifecycle callbacks on the main thread and read by the download thread and the
	 * handler.
	 */
	private boolean isStop;

	@Override
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
		attachmentModel = getIntent().getIntExtra("model", 0);
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		// The callback must be set before onRequest or deleteAttachment sends anything, or their
		// replies have nowhere to go.
		httpEntityClient = new HttpEntityClient();
		httpEntityClient.setCallBack(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    // Without the required permissions the activity finishes at once and the layout is never set.
    if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
      PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
      finish();
    } else {

        setContainerView(R.layout.activity_casepost_attachment);
    }
	}

	@Override
	protected String getActivityTitle() {
		return "我的图片";
	}

	@Override
	protected int applyPattern() {
		// Browse mode gives pattern 4 and every other mode gives 5.
		return attachmentModel == MODEL_ATTACHMENT_BROWSE ? 4 : 5;
	}

	@Override
	protected void onSetTopRightButton(TextView topRightButton) {
		super.onSetTopRightButton(topRightButton);
		// The label follows the mode: cancel selection, use photo, or delete for any other mode.
		if (attachmentModel == MODEL_SELECT_CANCEL)
			topRightButton.setText("取消选中");
		else if (attachmentModel == MODEL_SELECT_CHECKE)
			topRightButton.setText("使用照片");
		else
			topRightButton.setText("删除");
	}

	@Override
	public void onTopRightClick(View v) {
		// Both selection modes return the incoming attachmentId with RESULT_OK and make no network
		// call; other modes ask for confirmation first.
		if (attachmentModel == MODEL_SELECT_CANCEL || attachmentModel == MODEL_SELECT_CHECKE) {
			Intent intent = new Intent();
			intent.putExtra("attachmentId", getIntent().getStringExtra("attachmentId"));
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("content", "为保证大夫能完整了解您的健康状况，对于在咨询中引用的此图片将继续显示。确定删除?");
			bundle.putString("confirm", "确定");
			bundle.putString("cancel", "取消");
			showDialog(4, bundle);
		}
	}

	@Override
	public void onTopLeftClick(View v) {
		super.onTopLeftClick(v);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		imgView = (ImageView) findViewById(R.id.iv_casepost_attachment);
	}

	@Override
	public void dialogHorizontalConfirmClick(View v) {
		super.dialogHorizontalConfirmClick(v);
		// The delete confirmation is the only dialog this class opens, so any horizontal confirm
		// click sends the delete.
		deleteAttachment();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isStop = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		isStop = false;
		// An empty image view means an earlier result was dropped while stopped: a bitmap that was
		// already decoded is shown again via message 10000, otherwise the whole request runs
		// again.
		if (imgView != null && imgView.getDrawable() == null) {
			if (bitmap != null)
				callBackHandler.sendEmptyMessage(10000);
			else
				onRequest();
		}
	}

	@Override
	protected void onRequest() {
		showProgress();
		String attachUrl = getIntent().getStringExtra("url");
		// The "url" extra wins; the id lookup runs only when url is null or empty, and with
		// neither the progress is removed and a failure tip is shown.
		if (attachUrl == null || attachUrl.length() <= 0) {
			String attachmentId = getIntent().getStringExtra("attachmentId");
			if (attachmentId == null || attachmentId.length() <= 0) {
				removeProgress();
				showTip("加载图片失败");
			} else {
				requestAttachment(attachmentId);
			}
		} else {
			loadImage(attachUrl);
		}
	}

	private void requestAttachment(String attachmentId) {
		httpEntityClient.putServiceName("getAttachmentByAttachmentId");
		httpEntityClient.setCacheCycle(0l);
		httpEntityClient.putGetParams("attachmentId", attachmentId);
		httpEntityClient.asyncRequestEntity();
	}

	private void deleteAttachment() {
		httpEntityClient.putServiceName("deleteAttachment");
		// Sends the current user's id together with the attachment id; onErrorCallBack removes the
		// progress if the request fails.
		httpEntityClient.putPostParams("userId", User.newInstance().getUserId());
		httpEntityClient.putPostParams("attachmentId", getIntent().getStringExtra("attachmentId"));
		httpEntityClient.asyncRequestEntity();
		showProgress("删除中");
	}

	@Override
	public void onErrorCallBack(String action, int errorCode, String errMsg) {
		removeProgress();
		showTip(errMsg);
	}

	@Override
	public void onHttpEntityCallback(String action, int errorCode, String errMsg, Map<String, Object> entity) {
		// A successful delete returns the attachment id, with RESULT_DELETE_ATTACHMENT for any
		// positive mode and RESULT_OK for mode 0.
		if (action.equals("deleteAttachment")) {
			Intent intent = new Intent();
			intent.putExtra("attachmentId", getIntent().getStringExtra("attachmentId"));
			setResult(attachmentModel > 0 ? RESULT_DELETE_ATTACHMENT : RESULT_OK, intent);
			finish();
		}
		else if (action.equals("getAttachmentByAttachmentId")) {
			// Nothing happens when the entity or its url is missing or empty.
			if (entity != null) {
				Object urlObj = entity.get("url");
				if (urlObj != null && urlObj.toString().length() > 0) {
					loadImage(urlObj.toString());
				}
			}
		}
	}

	/**
	 * Holds the connection while it is open so onDestroy can disconnect it; it is cleared once the
	 * bitmap is decoded.
	 */
	private HttpURLConnection conn;

	/**
	 * Reports only through callBackHandler codes: 10000 on success, LOAD_IMAGE_FAILED on any
	 * exception, OUT_OF_MEMORY_ERROR when decoding runs out of memory.
	 */
	private void loadImage(final String url) {
		new Thread(new Runnable() {
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				HttpURLConnection c = null;
				InputStream in = null;
				try {
					c = conn = (HttpURLConnection) HttpInjector.openConnection(new URL(url));
					c.connect();
					// Stopping after the connect skips decoding; the finally block still closes
					// the connection, and onRestart fetches again because the view is empty.
					if (isStop) {
						MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						return;
					}
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inSampleSize = 1;
					// RGB_565 takes 2 bytes per pixel instead of 4, so a 2000x1500 image needs
					// about 6 MB instead of 12 MB.
					opt.inPreferredConfig = Bitmap.Config.RGB_565;
					opt.inPurgeable = true;
					opt.inInputShareable = true;
					opt.inJustDecodeBounds = false;	
					in = c.getInputStream();
					bitmap = BitmapInjector.decodeStream(in, null, opt, "android.graphics.BitmapFactory", "decodeStream");
					conn = null;
					callBackHandler.sendEmptyMessage(10000);
				}
				catch (Exception e) {
					e.printStackTrace();
					callBackHandler.sendEmptyMessage(LOAD_IMAGE_FAILED);
				} catch(OutOfMemoryError e){
					e.printStackTrace();
					callBackHandler.sendEmptyMessage(OUT_OF_MEMORY_ERROR);
				} finally {
					try {
						if (in != null)
							in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (c != null)
						c.disconnect();
				}
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			};
		}).start();
	}

	private Bitmap bitmap;

	/**
	 * Built on the main thread, so it uses that looper and handleMessage can touch views.
	 */
	private Handler callBackHandler = new Handler() {
		public void handleMessage(Message msg) {
      // Checked before isStop, so this tip shows even while stopped.
      if (msg != null && msg.what == OUT_OF_MEMORY_ERROR) {
        showTip("网络不给力，请检查您的网络设置");
        System.gc();
        return;
      } else if (msg == null || isStop)
				return;
			else if (bitmap == null || msg.what == LOAD_IMAGE_FAILED) {
				removeProgress();
				showTip("加载图片失败");
				return;
			}
			removeProgress();
			switch (msg.what) {
				case 10000 :
					if (bitmap != null) {
						int w = x = bitmap.getWidth();
						int h = y = bitmap.getHeight();
						// The smaller ratio fits the whole image. For a 1080x1920 screen and a
						// 2160x1440 bitmap, sx=0.5 and sy≈1.33, so the scale is 0.5 and the image
						// becomes 1080x720; the offsets are 0 and (1920-200-720)/2=500.
						float sx = (float) Consts.widthPixels / x;
						float sy = (float) Consts.heightPixels / y;
						if (sx > sy)
							sx = sy;
						matrix.setScale(sx, sx);
						matrix.postTranslate((Consts.widthPixels - w * sx) / 2, (Consts.heightPixels - 200 - h * sx) / 2);
						imgView.setImageMatrix(matrix);
						// The listener is attached only now, so gestures start from the fitted
						// matrix.
						imgView.setOnTouchListener(imgViewTouch);
						imgView.setImageBitmap(bitmap);
						removeProgress();
						ToastUtil.longShow("您可以对图片进行缩放，方便查看.");
					}
					break;

			}
		};
	};

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;

	private int x, y;

	/**
	 * matrix is the live transform; savedMatrix is a copy taken when a gesture starts, so each
	 * move applies its total change to that copy instead of adding up small changes.
	 */
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * The finger spacing when the second finger went down, used as the base of the zoom ratio.
	 */
	private float oldDist;

	private View.OnTouchListener imgViewTouch = new View.OnTouchListener() {

		// Distance between the first two pointers, for example (0,0) and (30,40) give 50, so the
		// event needs at least two pointers.
		private float spacing(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			List<Object> list = new ArrayList<>();
			list.add(v);
			list.add(event);
			MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/attachment/MyAttachmentActivity$3",
					"onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
			ImageView view = (ImageView) v;
			// The mask strips the pointer index, so POINTER_DOWN and POINTER_UP match for any
			// finger.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN :
					savedMatrix.set(matrix);
					startPoint.set(event.getX(), event.getY());
					mode = DRAG;
					break;
				case MotionEvent.ACTION_UP :
				// Lifting any finger ends the gesture; the finger left on screen does not drag
				// until a new down event.
				case MotionEvent.ACTION_POINTER_UP :
					mode = NONE;
					break;
				case MotionEvent.ACTION_MOVE :
					if (mode == DRAG) {
						matrix.set(savedMatrix);
						matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
					} else if (mode == ZOOM) {
						float newDist = spacing(event);
						// Spacings of 10 px or less are skipped, which keeps newDist / oldDist
						// stable; for example oldDist 100 and newDist 150 scale by 1.5 around the
						// midpoint.
						if (newDist > 10f) {
							matrix.set(savedMatrix);
							float scale = newDist / oldDist;
							matrix.postScale(scale, scale, midPoint.x, midPoint.y);
						}
					}

					break;
				case MotionEvent.ACTION_POINTER_DOWN :
					oldDist = spacing(event);
					if (oldDist > 10f) {
						savedMatrix.set(matrix);
						midPoint(midPoint, event);
						mode = ZOOM;
					}
					break;
			}
			view.setImageMatrix(matrix);
			// Returning true consumes the stream so that later MOVE and UP events keep arriving.
			return true;
		}
	};

	@Override
	protected void onDestroy() {
		// Frees the pixels and nulls the field so later checks see no bitmap.
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
		bitmap = null;
		try {
			// Aborts a download still in progress; conn is already null after a successful decode.
			if (conn != null)
				conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	public void onLowMemory() {
		UtilLog.e(this.getClass().getName(), "onLowMemory.........................");
		super.onLowMemory();
	}
}
