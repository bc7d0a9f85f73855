/*
 * Shows one attachment image, loaded in two stages. Request 38 through Attachment fetches the
 * entity for attachmentId. A worker thread then downloads the entity's original image URL and
 * posts 10000, and the UI thread centres the image and enables drag and pinch zoom. A
 * button_delAttachment click sends request 39, and in select mode the back key or the use button
 * also leads to returnAttachment, which opens AttachmentListActivity with caseId, flags and a
 * back-info entry. All results arrive in callBackHandler, where -1 marks any failure.
 */
package com.selvotec.android.selvotec.activity.attachment;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.home.LogoActivity;
import com.selvotec.android.platform.SelvotecAction;
import com.selvotec.android.platform.data.datasource.Attachment;
import com.selvotec.android.platform.data.entity.AttachmentEntity;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class AttachmentActivity extends SelvotecActivity implements
		View.OnClickListener {

	private SelvotecAction selvotecAction;
	private Attachment attachment;
	private BitmapDrawable drawable;
	private ImageView imgView;
	private TextView tvHint;
	private AttachmentEntity attachmentEntity;
	/**
	 * The shown attachment's id; it is sent with both requests and becomes the only back parameter
	 * when the image is used.
	 */
	private String attachmentId;
	private URL url;
	/**
	 * Stays "0" unless select mode supplies a caseId extra.
	 */
	private String caseId = "0";
	/**
	 * 使用按钮的监听事件
	 */
	private View.OnClickListener useButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			returnAttachment(true);
		}
	};
	/**
	 * Built only when the image is used, and then it holds just attachmentId.
	 */
	private List<String> params;
	/**
	 * Static, so it outlives this instance. When onCreate has no parent info it reads the id from
	 * here. If it is still null, the NullPointerException from getParams is caught by onCreate's
	 * catch block, which checks radio_home.
	 */
	private static SelvotecBackACInfo defaultBack;

	/**
	 * Downloads the original image on a worker thread, then posts 10000 so the drawable is
	 * attached on the UI thread, or -1 when the download fails.
	 */
	private void refreshImg() {
		// The entity is read on the UI thread before the worker starts; the worker reaches it
		// through the field.
		attachmentEntity = attachment.getAttachmentEntity();
		// If callBackHandler is null, sendEmptyMessage throws in the worker.
		if (callBackHandler == null) {
			Toast.makeText(AttachmentActivity.this, "程序错误，请重新打开或联系我们.",
					Toast.LENGTH_LONG).show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The network I/O runs on the worker thread. The result reaches the UI thread
					// only through the drawable field and the posted message.
					url = new URL(attachmentEntity.getOrgImgURl());
					URLConnection urlConnection = url.openConnection();
					urlConnection.connect();
					drawable = new BitmapDrawable(urlConnection.getInputStream());
					// drawable is assigned before the message is sent, so case 10000 finds it set.
					callBackHandler.sendEmptyMessage(10000);
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from parsing the URL, connecting or reading lands here and is
					// shown by the -1 case.
					callBackHandler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	/**
	 * 请求病历的方法
	 */
	private void requestAttachment() {
		if (attachment == null) {
			attachment = new Attachment();
		}
		attachment.putSecureParams("attachmentId", attachmentId);
		attachment.setOnRequestCallBack(selvotecCallBack);
		showProgress();
		attachment.asyncRequest(38);
	}

	/**
	 * 返回选择的病历
	 */
	private void returnAttachment(boolean useInfo) {
		// useInfo is true only from the use button. The delete success and the back key pass
		// false, which sends no back params and forces cancelUse to false.
		if (useInfo) {
			params = new ArrayList<String>();
			params.clear();
			params.add(attachmentId);
		}
		Intent intent = new Intent(this, AttachmentListActivity.class);
		intent.putExtra("caseId", caseId);
		intent.putExtra("intent", getIntent().getIntExtra("intent", 0));
		intent.putExtra("isFromAttachment", true);
		intent.putExtra("selectModel", getIntent().getBooleanExtra(
				"selectModel", false));
		boolean cancelUse = false;
		if (useInfo) {
			cancelUse = getIntent().getBooleanExtra("cancelUse", false);
		}
		intent.putExtra("cancelUse", cancelUse);
		List<String> backParams = null;
		if (useInfo) {
			backParams = params;
		}
		// The back info carries this class, a title and the id list; that list is null when the
		// image was not used.
		intent.putExtra("defaultAc", new SelvotecBackACInfo(
				AttachmentActivity.class, "病历列表", false, backParams));
		selvotecStartActivity(intent);
	}

	@Override
	protected void onCallBackHandler() {
		callBackHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// -1 is a failed request or image download: the progress goes and the user is told.
				case -1:
					removeProgress();
					Toast.makeText(AttachmentActivity.this, "请求数据错误，请检查网络或联系我们",
							Toast.LENGTH_LONG).show();
					break;
				// 39 is the request sent by onClick. On success the screen returns to the list
				// without using the attachment.
				case 39:
					returnAttachment(false);
					break;
				// The entity has arrived, so the second stage, the image download, starts here.
				case 38:
					refreshImg();
					break;
				case 10000:
					x = drawable.getIntrinsicWidth();
					y = drawable.getIntrinsicHeight();

					// Centres the image with integer division. For example, width 480 and x 300
					// give 90; hight 800 and y 400 give (800-200-400)/2 = 100.
					matrix.setTranslate((LogoActivity.width - x) / 2,
							(LogoActivity.hight - 200 - y) / 2);
					imgView.setImageMatrix(matrix);
					// The touch listener is attached only once an image exists, so gestures start
					// from the centred matrix.
					imgView.setOnTouchListener(imgViewTouch);
					imgView.setImageDrawable(drawable);
					removeProgress();
					Toast.makeText(AttachmentActivity.this, "您可以对图片进行缩放，方便查看.",
							Toast.LENGTH_LONG).show();
					break;
				}
			}
		};
		super.onCallBackHandler();
	}

	@Override
	public void onClick(View v) {
		// The action and its callback are set up on the first click; later clicks reuse them.
		if (selvotecAction == null) {
			selvotecAction = new SelvotecAction();
			selvotecAction.setOnRequestCallBack(selvotecCallBack);
		}
		selvotecAction.putSecureParams("userId", SelvotecApplication.getUser_2()
				.getUserId()
				+ "");
		selvotecAction.putSecureParams("attachmentId", attachmentId);
		showProgress();
		selvotecAction.asyncRequest(39);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setSelvotecContentView(R.layout.layout_attachment);
			tvHint = (TextView) findViewById(R.id.tv_attachmentDetailnulldata);
			// 如果获取到了上一级的参数,则保存为默认返回列表页,如果没有,则使用默认返回页并设置当前病历id
			if (currentAcInfo == null || !currentAcInfo.isFromParent()) {
				// 添加返回页面
				addBackAcivityInfo(defaultBack);
				attachmentId = defaultBack.getParams().get(0);
			} else {
				// 保存病历列表页
				defaultBack = currentAcInfo;
				addBackAcivityInfo(defaultBack);
				// The radio index info is registered only outside select mode.
				if (!getIntent().getBooleanExtra("selectModel", false)) {
					// 添加病历首页
					setRadioIndexAcInfo(new SelvotecBackACInfo(
							AttachmentActivity.class, "病历详细页", true,
							currentAcInfo.getParams()));
				}
				// 获得病历id
				attachmentId = currentAcInfo.getParams().get(0);
			}
			((Button) findViewById(R.id.button_delAttachment))
					.setVisibility(getIntent()
							.getBooleanExtra("isDel", true) ? View.VISIBLE
							: View.GONE);
			((Button) findViewById(R.id.button_delAttachment))
					.setOnClickListener(this);
			imgView = (ImageView) findViewById(R.id.attachmentImg);
			// Select mode shows the use button, labelled by the cancelUse extra, and takes caseId
			// from the intent.
			if (getIntent().getBooleanExtra("selectModel", false)) {
				caseId = getIntent().getStringExtra("caseId");
				caseId = caseId == null ? "0" : caseId;
				findViewById(R.id.button_addAttachment).setVisibility(
						View.VISIBLE);
				((Button) findViewById(R.id.button_addAttachment)).setText(getIntent().getBooleanExtra("cancelUse", false) ? "取消使用"
						: "使用此照片");
				((Button) findViewById(R.id.button_addAttachment))
						.setOnClickListener(useButtonListener);
			}
			// The attachment is requested only for a logged-in user; otherwise the hint is shown
			// and nothing loads.
			if (SelvotecApplication.user != null && SelvotecApplication.user.isLogined()) {
				requestAttachment();
			} else {
				CharSequence tips = "您没有登陆，请点击左下角登陆浏览您的预约转诊信息";
				tvHint.setText(tips);
				tvHint.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
		}
	}

	@Override
	protected void onDestroy() {
		if (attachment != null) {
			attachment.release();
			attachment = null;
		}
		// selvotecAction exists only if onClick ran at least once.
		if (selvotecAction != null) {
			selvotecAction.release();
		}
		selvotecAction = null;
		drawable = null;
		attachmentEntity = null;
		attachmentId = null;
		params = null;
		tvHint = null;
		url = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In select mode, back goes through returnAttachment and super is skipped, so the default
		// back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& getIntent().getBooleanExtra("selectModel", false)) {
			returnAttachment(false);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * DRAG starts on the first finger, ZOOM once a second finger lands more than 10 px away, and
	 * NONE when any finger lifts.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;

	/**
	 * matrix is the live transform and savedMatrix is its snapshot at the gesture's start. Each
	 * move rebuilds from the snapshot, so offsets do not accumulate.
	 */
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private PointF start = new PointF();
	private PointF mid = new PointF();

	/**
	 * The drawable's intrinsic size, used only to centre it.
	 */
	private int x;
	private int y;
	/**
	 * The finger distance when ZOOM began; each move scales by newDist / oldDist.
	 */
	private float oldDist;

	private View.OnTouchListener imgViewTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			ImageView view = (ImageView) v;
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:// 当屏幕检测到第一个触点按下之后就会触发到这个事件
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = DRAG;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// 如果连续两点距离大于10,则判定为多点模式
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					mode = ZOOM;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends the gesture; a drag resumes only on a new ACTION_DOWN.
				mode = NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) // 若为DRAG模式
				{
					matrix.set(savedMatrix);
					// Applies the total offset from the start point to the snapshot. For example,
					// start (100,100) and a move to (130,90) shift the image by (30,-10).
					matrix.postTranslate(event.getX() - start.x, event.getY()
							- start.y); // 平移
				} else if (mode == ZOOM) { // 若为ZOOM模式
					float newDist = spacing(event);
					// Spacings of 10 px or less are skipped, leaving the previous matrix. For
					// example, oldDist 100 and newDist 150 scale by 1.5 around mid.
					if (newDist > 10f) {
						matrix.set(savedMatrix);
						float scale = (newDist / oldDist); // setting the scaling
															// of the
						// matrix...if scale > 1 means
						// zoom in...if scale < 1 means
						// zoom out
						matrix.postScale(scale, scale, mid.x, mid.y);
					}
				}
				break;
			}
			view.setImageMatrix(matrix); // display the transformation on screen
			return true; // indicate event was handled
		}

		// 计算两个触点之间的距离
		private float spacing(MotionEvent event) {
			// The Euclidean distance between pointers 0 and 1; dx 30 and dy 40 give 50.
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return FloatMath.sqrt(x * x + y * y);
		}

		// The average of pointers 0 and 1, fixed at ZOOM start as the pivot for scaling.
		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}
	};

}
