/*
 * Drives the reply bar under a case post list: a text box, a strip of picked photos, a paged
 * service bench, and one slot that shows either the service-bench icon or the send button. Photos
 * reach it through the host activity, which it registers with in initView, and are held in
 * mBaseEntities, which is also handed to the strip adapter, the album and browser helpers and the
 * upload request. Sending checks the network and the content, then either posts the text at once
 * or uploads the photos first and passes the returned ids into the replyCase request. The HTTP
 * callback clears the draft on success, or shows a tip, a privacy notice or a resend dialog on
 * failure. bindData fills the pager found in initView, so initView has to run first.
 */
package com.selvotec.ptt.flow.canreply;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.zase.MyCasePostListActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.base.components.resource.photoRes.callback.DeletePhotoCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.flow.AbsCaseBottomType;
import com.selvotec.ptt.flow.CaseBottomController;
import com.selvotec.ptt.upload.AbsUploadRequest;
import com.selvotec.ptt.upload.UploadResHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import com.selvotec.ptt.flow.bottom.ImagesHorizontalListViewAdapter;

/**
 * Implements both photo listener interfaces so the host activity can hand it added and deleted
 * photos.
 */
public class CaseBottomCanReply extends AbsCaseBottomType implements IPhotoCallBackListener,IDeletePhotoCallBackListener{

	private EditText mEtReplyContent;
	private RelativeLayout mRlCallPicture;
	private RelativeLayout mRlPhotos;
	private LinearLayout mLlSend;
	private ImageView mIvCallService;
	private TextView mPictureCount1;
	private TextView mPictureCount2;
	private ImageView mIvMorePhoto;
	private HorizontalListView mHlvPictureListView;
	private ViewPager mVgServiceItems;
	private HttpEntityClient mHttpEntityClient;
	private String mReplyContent;
	/**
	 * Attachment ids returned by the upload, sent as options[attachmentIds]; set to empty for
	 * text-only sends and after a successful reply.
	 */
	public String mAttachmentIds;
	/**
	 * Picked attachments, newest batch first; it is handed to the adapter at setup and afterwards
	 * only changed in place (addAll, remove, clear), never reassigned.
	 */
	private ArrayList<BaseEntity> mBaseEntities;
	private MyCasePostListActivity mActivity;
	/**
	 * Upper limit on the trimmed reply length: 5000 characters passes, 5001 is rejected.
	 */
	private static final int MAX_TXT_COUNT=5000;
	private ReplyData mReplyData;
	private BottomServiceUtil mBottomServiceUtil;
	private ImagesHorizontalListViewAdapter mHorizontalListViewAdapter;
	
	public CaseBottomCanReply(CaseBottomController controller,Activity activity) {
		super(controller,activity);
		// The host must be a MyCasePostListActivity; any other activity fails this cast.
		mActivity=(MyCasePostListActivity)activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.ptt_case_bottom_reply;
	}
	
	@Override
	protected void initView(View view) {
		mEtReplyContent=(EditText)view.findViewById(R.id.et_case_reply_content);
		mRlCallPicture=(RelativeLayout)view.findViewById(R.id.rl_case_reply_picture);
        mIvCallService=(ImageView)view.findViewById(R.id.iv_call_service_bench);
        mPictureCount1=(TextView)view.findViewById(R.id.tv_case_reply_picture_count_1);
        mPictureCount2=(TextView)view.findViewById(R.id.tv_case_reply_picture_count_2);
        mHlvPictureListView=(HorizontalListView)view.findViewById(R.id.hlv_picture_list);
        mVgServiceItems=(ViewPager) view.findViewById(R.id.vg_service_bench);
        mLlSend=(LinearLayout)view.findViewById(R.id.ll_reply_send);
        mRlPhotos=(RelativeLayout)view.findViewById(R.id.rl_photos);
        mIvMorePhoto=(ImageView)view.findViewById(R.id.iv_photo_more);
        //edittext滑动解决冲突
        setEditTextSlideable();
        initListener();
        initHorizontalListView();
        initHttpEntityClient();
        initPhotoCallBack();
	}
	
	private void initPhotoCallBack(){
		mActivity.setCallBackListener(this);
		mActivity.setIDeletePhotoCallBackListener(this);
	}
	
	private void initHttpEntityClient(){
		  mHttpEntityClient=new HttpEntityClient();
		  mHttpEntityClient.setCallBack(entityResponseCallBack);
	}
	
	private void initHorizontalListView(){
		mBaseEntities=new ArrayList<BaseEntity>();
		 mHorizontalListViewAdapter=new ImagesHorizontalListViewAdapter(mBaseEntities,mActivity);
		 mHlvPictureListView.setAdapter(mHorizontalListViewAdapter);
		 mHlvPictureListView.setOnItemClickListener(mOnItemClickListener);
		 mIvMorePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WorkBenchHelper.enterToAlbumList(mBaseEntities, mActivity);
			}
		});
	}
	
	private void setEditTextSlideable(){
	  //edittext滑动解决冲突
       mEtReplyContent.setOnTouchListener(new View.OnTouchListener() {
           @Override
           public boolean onTouch(View v, MotionEvent event) {
               if (v.getId() == R.id.et_case_reply_content) {
                   // Stops the parent from intercepting while the finger is on the text box so a
                   // long reply scrolls inside it; interception is given back on ACTION_UP, and
                   // returning false leaves the normal EditText touch handling in place.
                   v.getParent().requestDisallowInterceptTouchEvent(true);
                   if (event.getAction() == MotionEvent.ACTION_UP) {
                       v.getParent().requestDisallowInterceptTouchEvent(false);
                   }
               }
               return false;
           }
       });
	}
	
	/**
	 * The clicked position indexes mBaseEntities, so the browser opens at the photo the strip
	 * shows at that position.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 执行图片浏览的activity
			WorkBenchHelper.gotoBrowsePicturesActivity(position, mActivity, mBaseEntities);
		}
	};

	
	private void initListener(){
		addEditTextListener();
		mIvCallService.setOnClickListener(mCanReplyListener);
		mLlSend.setOnClickListener(mCanReplyListener);
		mRlCallPicture.setOnClickListener(mCanReplyListener);
		mEtReplyContent.setOnClickListener(mCanReplyListener);
	}
	
	private void addEditTextListener(){
		// Runs on both gaining and losing focus, so either one hides the service pager and the
		// photo strip.
		mEtReplyContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				goneServiceAndPicture();
			}
		});
		
		mEtReplyContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String cotent=s.toString();
				// Every edit re-decides whether the slot shows the service icon or the send
				// button.
				updateServiceOrSend(cotent);
			}
		});
	}
	
	private void goneServiceAndPicture(){
		 mVgServiceItems.setVisibility(View.GONE);
		 mRlPhotos.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the service icon only when the text is blank and no photo is picked; for example,
	 * spaces only with no photos gives the icon, while spaces only with one photo gives send.
	 */
	private void updateServiceOrSend(String cotent){
	       if(StringUtils.isBlank(cotent)&&mBaseEntities.isEmpty()){
			   setSendToCallService();
		   }else{
			   setCallServiceToSend();
		   }
	}

   private void setCallServiceToSend(){
	   mIvCallService.setVisibility(View.GONE);
	   mLlSend.setVisibility(View.VISIBLE);
   }
   
   private void setSendToCallService(){
	   mLlSend.setVisibility(View.GONE);
	   mIvCallService.setVisibility(View.VISIBLE);
   } 
   
	/**
	 * The data must be a ReplyData; a new BottomServiceUtil is built from it on each bind and
	 * fills the service pager.
	 */
	@Override
	protected void bindData(Object data) {
		mReplyData=(ReplyData)data;
        mBottomServiceUtil=new BottomServiceUtil(mActivity,mReplyData);
        initBenchService();
	}

	@Override
	protected void initDefault(){
		goneServiceAndPicture();//每次更新状态先隐藏，等待被唤起
	}
	
	private void initBenchService(){
		mBottomServiceUtil.initBenchData(mVgServiceItems);
    }
	
   
   /**
    * One listener serves four views and dispatches on the view id.
    */
   private View.OnClickListener mCanReplyListener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.et_case_reply_content:
					goneServiceAndPicture();
					break;
				case R.id.rl_case_reply_picture://点击照片
					setPicClick();
					break;
				case R.id.iv_call_service_bench://点中服务台
					callServiceBench();
					break;
				case R.id.ll_reply_send://点中发送
					sendClick();
					break;
				}
			}
   };

	@Override
	public void onPhotoCallBack(PhotoCallBack photoCallBack) {
		 ArrayList<BaseEntity> data=photoCallBack.getData();
		 // Index 0 puts the new batch ahead of the existing photos: [A, B] plus [C] becomes [C, A,
		 // B].
		 mBaseEntities.addAll(0,data);
		 WorkBenchHelper.refreshAttachmentTip(mBaseEntities.size(),mPictureCount1, mPictureCount2);
		 // Picking a photo can make a blank draft sendable, so the slot is re-evaluated.
		 updateServiceOrSend(mEtReplyContent.getText().toString());
		 if(mBaseEntities.isEmpty()){
			 mRlPhotos.setVisibility(View.GONE);
		 }else{
			 mHorizontalListViewAdapter.notifyDataSetChanged();
			 mRlPhotos.setVisibility(View.VISIBLE);
			 // The photo strip and the service pager are kept apart here and in callServiceBench:
			 // showing one hides the other.
			 mVgServiceItems.setVisibility(View.GONE);
		 }
	}
	
	@Override
	public void onDeletePhotoCallBack(DeletePhotoCallBack deletePhotoCallBack) {
		 mBaseEntities.remove(deletePhotoCallBack.getIndex());
		 updateServiceOrSend(mEtReplyContent.getText().toString());
		 WorkBenchHelper.refreshAttachmentTip(mBaseEntities.size(),mPictureCount1, mPictureCount2);
		 if(mBaseEntities.isEmpty()){
			 mRlPhotos.setVisibility(View.GONE);
		 }else{
			 // While photos remain, the strip stays visible and only its contents are refreshed.
			 mHorizontalListViewAdapter.notifyDataSetChanged();
		 }
	}
	
	/**
	 * Trimmed text, used both for validation and as the content actually sent.
	 */
	public String getEditTxtContent(){
		return mEtReplyContent.getText().toString().trim();
	}
	
	private void setPicClick(){
		UmengUtil.umengClick(mActivity, "flowdetails_servicecamera");//友盟统计
		// Opens the album when nothing is picked or the strip is already showing; with photos
		// picked but the strip hidden, the first tap only reveals the strip.
		if(mBaseEntities==null||mBaseEntities.size()==0||mRlPhotos.getVisibility()==View.VISIBLE){
			WorkBenchHelper.enterToAlbumList(mBaseEntities, mActivity);
		}else{
			mRlPhotos.setVisibility(View.VISIBLE); 
		}
	}
	
	private void sendClick(){
		// Hides the panels before any check, so they close even when sending is refused.
		goneServiceAndPicture();
		if (!NetWorkUtils.isNetworkConnected()) {//检查网络
			ToastUtil.shortShow(R.string.no_internet_2);
		} else if(!checkReplyContent()){//检查回复内容
			mReplyContent = getEditTxtContent();
			// The shelter goes up before either branch; the failure and cancel paths below take it
			// down again.
			mActivity.showShelter();
			if(hasNoImage()){//为空上传txt
				mAttachmentIds = "";
				mActivity.showLoading(HelperFactory.getInstance().getContext().getResources().getString(R.string.txt_sending));
                startAPIRequest();
			}else{
				// Uploading photos over mobile data waits for the user's choice in a dialog; the
				// loading text is shown only if they continue.
				if(NetWorkUtils.isMobileConnected()){
					showNetChooseDialog();
				}else{//有图片上传资源
					mActivity.showLoading(HelperFactory.getInstance().getContext().getResources().getString(R.string.txt_sending));
					uploadResorce();
				}
			}
		}
	}
	
	/**
	 * Returns true when the reply is invalid, after a toast explaining why; sendClick goes on only
	 * on false. Blank text with no photos fails, and so does trimmed text longer than
	 * MAX_TXT_COUNT; spaces only with one photo passes.
	 */
	private boolean checkReplyContent(){
		boolean isError=false;
		if(hasNoTxt()&&hasNoImage()){//txt和图片为空
			ToastUtil.longShow(HelperFactory.getInstance()
					.getContext().getResources().getString(R.string.reply_content_not_empty));
			isError=true;
		}else if(getEditTxtContent().length()>MAX_TXT_COUNT){//txt超标
			ToastUtil.longShow(HelperFactory.getInstance()
					.getContext().getResources().getString(R.string.reply_content_limit));
			isError=true;
		}
		return isError;
	}
	
	private boolean hasNoTxt(){
		return StringUtils.isBlank(getEditTxtContent());
	}
	
    private boolean hasNoImage(){
		return  mBaseEntities==null||mBaseEntities.size()==0;
	}
    
    /**
     * Queues an upload of all picked attachments through UploadResHelper; on success the returned
     * path string becomes the attachment ids and the reply request follows, and on error the
     * loading view and shelter are removed and a resend is offered. Both handlers skip their work
     * if the activity is gone or finishing.
     */
    private void uploadResorce(){
		UploadResHelper.getInstance().put(new AbsUploadRequest() {
            @Override
            public List<BaseEntity> getResList() {
                return mBaseEntities;
            }

            @Override
            public void onResponse(StringBuilder path) {
            	if(mActivity!=null&&!mActivity.isFinishing()){
            		mAttachmentIds = path.toString();
                    startAPIRequest();
            	}	
            }

			@Override
			public void onError(int errorCode, String errorStr) {
				if(mActivity!=null&&!mActivity.isFinishing()){
					mActivity.removeLoading();
					mActivity.goneShelter();
					showReSendDialog();
				}
			}
            @Override
            public void onProgress(long progress, long currentFileTotalSize, long currentFileHasUploadSize, boolean isUpload) {
                super.onProgress(progress, currentFileTotalSize, currentFileHasUploadSize, isUpload);
                UtilLog.d(progress+"::"+currentFileTotalSize+"::"+currentFileHasUploadSize+"::"+isUpload);
                // Progress is shown as a percentage in the loading text; for example, a progress
                // of 40 shows 正在提交40%.
                mActivity.showLoading("正在提交"+""+progress+"%");
            }
        }, 95);
    }
	
	 /**
	  * Shown for error code 1002 instead of the resend dialog; its button listener does nothing
	  * itself.
	  */
	 private void showPrivacyNoticeDialog() {
			GeneralDialog generalDialog = new GeneralDialog(mActivity).builder();
			generalDialog.setMsg("为了您的隐私安全，请不要在交流中透露患者真实姓名和手机号。大夫是可以通过您填写的患者资料看到患者信息的。");
			generalDialog.setPositiveButton(
					"确定",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
			generalDialog.show();
		}
	
	 private void startAPIRequest() {
		    // The same client serves every send, including resends, so it is reset before the
		    // parameters are put.
		    mHttpEntityClient.reset();
		    mHttpEntityClient.putServiceName("replyCase");
		    // The case id comes from the intent that launched the activity.
		    mHttpEntityClient.putPostParams("caseId",mActivity.getIntent().getStringExtra("caseId"));
		    mHttpEntityClient.putPostParams("userId",""+User.newInstance().getUserId());
		    mHttpEntityClient.putPostParams("deviceType",Consts.DEVICETYPE);
		    // An image-only reply has blank text, so the txt_image string is sent as its content.
		    if(StringUtils.isBlank(mReplyContent)){
		    	mReplyContent=HelperFactory.getInstance()
						.getContext().getString(R.string.txt_image);
			}
		    mHttpEntityClient.putPostParams("content",mReplyContent);
			// The attachment parameter is added only when an upload produced ids.
			if(!StringUtils.isBlank(mAttachmentIds)){
		        mHttpEntityClient.putPostParams("options[attachmentIds]", mAttachmentIds);
			}
		    mHttpEntityClient.asyncRequestEntity();
	    }
	
	 private void callServiceBench(){
		 mRlPhotos.setVisibility(View.GONE);
		 mVgServiceItems.setVisibility(View.VISIBLE);
	 }
	 
	 private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {
			@Override
			public void onErrorCallBack(String actionName, int errorCode, String msg) {
				// Both callbacks do nothing once the activity is gone or finishing.
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}
				mActivity.goneShelter();
				mActivity.removeLoading();
				// Code 1002 gets the privacy notice, 195 only the error tip, and any other code
				// the tip plus the resend dialog.
				if (errorCode==1002) {
					showPrivacyNoticeDialog();
				} else if(errorCode==195){
					mActivity.showErrorTip(msg);
				} else {
					mActivity.showErrorTip(msg);
					showReSendDialog();
				}
			}

			@Override
			public void onHttpEntityCallback(String actionName, int errorCode, String errMsg,Map<String, Object> entity) {
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}
				// Success needs both the replyCase action and error code 0; anything else only
				// removes the loading view.
				if (actionName != null && actionName.equals("replyCase") && errorCode == 0) {//txt发送成功
					// Checked before mBaseEntities is cleared below, so it reflects the reply just
					// sent.
					if(!hasNoImage()){//有图片
						mActivity.showLoading(HelperFactory.getInstance()
								.getContext().getString(R.string.sending_hundred_percent));//显示正在发送图片文案
					}
					mActivity.goneShelter();//隐藏阴影
					ToastUtil.shortShow(HelperFactory.getInstance()
							.getContext().getString(R.string.send_seccess));
					mAttachmentIds = "";
					// The list is emptied in place and the adapter is notified afterwards, the
					// same way adds and removes update the strip.
					mBaseEntities.clear();
					WorkBenchHelper.refreshAttachmentTip(mBaseEntities.size(), mPictureCount1, mPictureCount2);//刷新显示张数
					mEtReplyContent.setText("");
					// With the text and the photos now empty, this swaps the send button back to
					// the service icon.
					updateServiceOrSend("");
					mRlPhotos.setVisibility(View.GONE);
					mHorizontalListViewAdapter.notifyDataSetChanged();
					mActivity.refreshPostList();
				} else {
					mActivity.removeLoading();
				}
			}
	 };
	 
		/**
		 * Resend reruns sendClick from the start, so the checks repeat and the picked photos are
		 * uploaded again, since a failed send leaves them in mBaseEntities. Touching outside does
		 * not dismiss it.
		 */
		private void showReSendDialog() {
			GeneralDialog generalDialog = new GeneralDialog(mActivity)
					.builder()
					.setMsg(HelperFactory.getInstance()
							.getContext().getString(R.string.send_error_resend))
					.setCancelableOnTouchOutside(false)
					.setPositiveButton(
							HelperFactory.getInstance()
									.getContext().getString(R.string.txt_resend),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									sendClick();
								}
							})
					.setNegativeButton(
							HelperFactory.getInstance()
									.getContext()
									.getString(
											R.string.pediatrics_orderdetail_cancel_left),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
			generalDialog.show();
		}
		
		/**
		 * Offered when photos would be uploaded over mobile data: continue shows the loading text
		 * and uploads, and stop only removes the shelter, because no loading view was shown on
		 * this path.
		 */
		private void showNetChooseDialog() {
			GeneralDialog generalDialog = new GeneralDialog(mActivity)
					.builder()
					.setMsg(HelperFactory.getInstance()
					.getContext().getResources().getString(R.string.upload_info))
					.setCancelableOnTouchOutside(false)
					.setPositiveButton(
							HelperFactory.getInstance()
							.getContext().getResources().getString(R.string.upload_go_on),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mActivity.showLoading(HelperFactory.getInstance()
											.getContext().getString(R.string.txt_sending));
									uploadResorce();
								}
							})
					.setNegativeButton(
							HelperFactory.getInstance()
									.getContext().getResources().getString(R.string.upload_shut_down),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mActivity.goneShelter();
								}
							});
			generalDialog.show();
		}
}
