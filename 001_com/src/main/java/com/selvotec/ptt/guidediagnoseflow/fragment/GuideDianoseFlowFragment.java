/*
 * Shows a guided-diagnosis conversation as a paged list and lets the user post text or photos into
 * it. init binds the views, sets up the collapsible progress footer and the input listeners, then
 * requests the first page. Each response comes back through dealData, which prepends older
 * messages to the shared mData list, saves the lastMsgId cursor and the hasMore flag, and toggles
 * the input bar. Scrolling up calls onLoadMore to fetch the next page with that cursor. Sending
 * text, or sending photos after any local uploads finish through the UploadRequest callbacks, ends
 * in dealSendDataEntity, which reloads from the first page.
 */
package com.selvotec.ptt.guidediagnoseflow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.album.LocalPhotoWallActivity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.flow.adapter.FlowDetailAdapter;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.view.AutoLoadMoreListView;
import com.selvotec.ptt.guidediagnoseflow.activity.GuideDiagnoseFlowActivity;
import com.selvotec.ptt.guidediagnoseflow.api.GetGuideDiagnoseFlowDetailAPI;
import com.selvotec.ptt.guidediagnoseflow.api.SendCommunicateContentAPI;
import com.selvotec.ptt.guidediagnoseflow.view.AwaitingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The fragment is its own load-more listener for the list and its own upload callback target, so
 * onLoadMore, onSuccess and onError are driven from outside this class.
 */
public class GuideDianoseFlowFragment extends AbsBaseFragment implements AutoLoadMoreListView.OnLoadMoreListener, UploadManager.UploadRequest
{
    /**
     * The fields are public because the injector assigns them directly.
     */
    @InjectView(R.id.list_flow)
    public AutoLoadMoreListView mLv_Flow;
    @InjectView(R.id.iv_send)
    public ImageView mIvSendContent;
    @InjectView(R.id.iv_take_photo)
    public ImageView mIv_TakePhoto;
    @InjectView(R.id.ll_bottom_layout)
    public LinearLayout mLl_Bottom;
    @InjectView(R.id.et_content)
    public EditText mEt_Content;
    @InjectView(R.id.suggestion_box)
    public ImageView suggestionBox;
    @InjectView(R.id.suggestion_box_2)
    public ImageView suggestionBox2;

    /**
     * Photos picked from the device that still need uploading; rebuilt on each album result.
     */
    private List<PhotoEntity> mAttachments = new ArrayList<PhotoEntity>();

    /**
     * Photos that already carry a server id and can be sent by id without uploading.
     */
    private List<PhotoEntity> mAttachmentsNetPhoto = new ArrayList<PhotoEntity>();

    private GuideDiagnoseFlowActivity mActivity;

    private FlowDetailAdapter mAdapter;

    /**
     * Paging cursor sent with each detail request; reset to empty for a first-page load and
     * replaced from every response.
     */
    private String mLastMsgId = "";

    /**
     * Raw flag from the last response; only the string "1" lets onLoadMore request another page.
     */
    private String mHasMore;

    /**
     * Shared with the adapter, which is built over this same list, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<FlowDetailEntity.FlowContentEntity.ContentEntity> mData = new ArrayList<FlowDetailEntity.FlowContentEntity.ContentEntity>();

    /**
     * Count of pages received since the last full load; 0 marks the next response as the first
     * page.
     */
    private int mCurrentPager = 0;

    /**
     * Records which kind of message was sent last, so dealSendDataEntity clears the input only
     * after a text send.
     */
    private boolean isSendText = true;

    /**
     * Upper limit of selections passed to the photo picker.
     */
    public static final int MAX_SELECTED_COUNT = 9;

    public static final int REQUEST_CODE_PHOTO = 0x11;

    /**
     * Tag passed to the photo picker along with the request code.
     */
    public static final String FRAGMENT_TAG = "GuideDianoseFlowFragment";
    //图片string
    private StringBuilder mAttachmentIds = new StringBuilder();
    //防止重复点击
    private SupplyDataHelper sdh = new SupplyDataHelper();
    //sourceId
    private String mSourceId;
    //sourceType
    private String mSourceType;
    //  GuideflowID
    private String mGuideFlowId;
    // 有一些参数
    private ItemCommonEntity mItemCommonEntity;
    // 动画
    private AwaitingDialog mLoadingDialog;
    // 底部View
    private View mFooterView;
    // 底部文字
    private TextView mTvontent;
    // 底部高度
    private int mFooterHeight;


    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        ButterKnife.inject(this, contentView);
        mActivity = (GuideDiagnoseFlowActivity) getActivity();
        //接收sourceId
        mSourceId = mActivity.getIntent().getStringExtra("sourceId");
        //接收sourceType
        mSourceType = mActivity.getIntent().getStringExtra("sourceType");
        // 新建动画
        mLoadingDialog = new AwaitingDialog();
        //底部View
        mFooterView = LayoutInflater.from(mActivity).inflate(R.layout.guide_diagnose_flow_list_progress, null);
        //动态获得高度
        mFooterView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // This runs on every layout pass but measures only once. The first time the footer
                // has a real height, e.g. 120 px, that height is stored and the footer is
                // collapsed with a top padding of -120 so it takes no space.
                if (mFooterView.getHeight() > 0 && mFooterHeight == 0)
                {
                    mFooterHeight = mFooterView.getHeight();
                    mFooterView.setVisibility(View.GONE);
                    mFooterView.setPadding(0, -mFooterHeight, 0, 0);
                }
            }
        });
        mTvontent = (TextView) mFooterView.findViewById(R.id.tv_footer);
        //加入底部View
        mLv_Flow.addFooterView(mFooterView);
        //加载更多监听
        mLv_Flow.setOnLoadMoreListener(this);
        //footer隐藏
        setFooterVisible(View.GONE);
        //listview手势监听
        mLv_Flow.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // 行为监测上报
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                list.add(event);
                // Hands the view and the event to the monitoring dispatcher, with this listener's
                // class and method descriptor, before the local handling.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/guidediagnoseflow/fragment/GuideDianoseFlowFragment$2", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Hides the soft keyboard as soon as the user touches the list.
                    KeyboardUtils.hide(getActivity());
                }
                // Returning false leaves the event to the list's own scrolling.
                return false;
            }
        });
        //EditText手势监听
        mEt_Content.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // 行为监测上报
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/guidediagnoseflow/fragment/GuideDianoseFlowFragment$3", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Once the user taps the input, the list keeps scrolling to its last item as
                    // content changes; dealData turns this off again on each load.
                    mLv_Flow.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                }
                return false;
            }
        });
        //EditText编辑监听，动态改变背景
        mEt_Content.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The trimmed length decides the state, so input made only of spaces keeps the
                // send icon gray and unclickable.
                if (s.toString().trim().length() > 0)
                {
                    mIvSendContent.setImageResource(R.drawable.send_blue_icon);
                    mIvSendContent.setClickable(true);
                } else
                {
                    mIvSendContent.setImageResource(R.drawable.send_gray_icon);
                    mIvSendContent.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        //请求数据
        loadGuideDiagnoseFlowContent();

        suggestionBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 行为监测上报
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/guidediagnoseflow/fragment/GuideDianoseFlowFragment$5", "onClick", "onClick(Landroid/view/View;)V");
                // isFastDoubleClick filters repeated taps so that only one suggestion screen
                // opens.
                if (!sdh.isFastDoubleClick())
                {
                    // Opens the suggestion screen for this source with fixed proposal and
                    // guideFlow arguments.
                    SuggestionActivity.startActivity(mActivity, "proposal", "", mSourceId, "guideFlow", "", "");
                }

            }
        });
        suggestionBox2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 行为监测上报
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/guidediagnoseflow/fragment/GuideDianoseFlowFragment$6", "onClick", "onClick(Landroid/view/View;)V");
                // Same action as the first box. dealData and setLayoutBottomVisible show exactly
                // one of the two, depending on whether sending is allowed.
                if (!sdh.isFastDoubleClick())
                {
                    SuggestionActivity.startActivity(mActivity, "proposal", "", mSourceId, "guideFlow", "", "");
                }
            }
        });

    }

    @Override
    public void onResume()
    {
        // When messages are already loaded, returning to the screen jumps the list to index
        // mData.size(), its end.
        super.onResume();
        //判断数据是否为空
        if (mData.size() > 0)
        {
            //跳转到底部
            setListSelection(mData.size() + 0);
        }
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.fragment_guide_diagnose_flow;
    }

    @OnClick({R.id.iv_take_photo, R.id.iv_send})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            //发送文字
            case R.id.iv_send:
                // Re-checks the trimmed text, so an empty or blank input sends nothing even if the
                // icon receives a click.
                if (StringUtils.isNotEmpty(mEt_Content.getText().toString().trim()))
                {
                    sendTextContent();
                }
                break;
            //选择相册
            case R.id.iv_take_photo:
                // Opens the picker with up to nine selections; onResultFromAlbum reads the picked
                // photos back from the selected_photos extra.
                LocalPhotoWallActivity.startActivityForResult(getActivity(), 0, MAX_SELECTED_COUNT, REQUEST_CODE_PHOTO, FRAGMENT_TAG);
                break;
            default:
                break;
        }
    }

    // 返回数据处理
    public void dealData(FlowDetailEntity entity)
    {
        // 当前为第一页
        if (mCurrentPager == 0)
        {
            //  获取common类
            mItemCommonEntity = getItemCommonEntity(entity.getContent());
            // 新建Adapter
            mAdapter = new FlowDetailAdapter(mData, mItemCommonEntity, mActivity);
            // 设置Adpater
            mLv_Flow.setAdapter(mAdapter);
            // 清空原有Data
            mData.clear();
        }
        // 添加数据
        if (entity.getContent().getContent() != null && entity.getContent().getContent().size() > 0)
        {
            // 新数据插入到列表头部
            mData.addAll(0, entity.getContent().getContent());
        }
        //获取guideFlowId
        mGuideFlowId = entity.getContent().getGuideFlowId();
        //刷新数据
        mLv_Flow.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        // Because transcript mode was just disabled, this refresh does not pull the list to its
        // last item when older messages are prepended at the top.
        mAdapter.notifyDataSetChanged();
        //刷新完成后，定位listview的位置。
        if (entity.getContent().getContent() != null && entity.getContent().getContent().size() > 0)
        {
            // Positions the list past the newly inserted block instead of at its top. For example,
            // when 10 messages arrive the selection is index 11.
            setListSelection(entity.getContent().getContent().size() + 1);
        }
        // 是否显示底部的栏目
        if (StringUtils.isNotEmpty(entity.getContent().getIsCanSend()) && entity.getContent().getIsCanSend().equals("1"))
        {
            //底部栏目显示
            mLl_Bottom.setVisibility(View.VISIBLE);
            // An isCanSend value of "1" shows the input bar and the first suggestion box. Any
            // other value, including null or empty, hides the bar and shows only the second box.
            suggestionBox.setVisibility(View.VISIBLE);
            suggestionBox2.setVisibility(View.GONE);
        } else
        {
            //底部栏目隐藏
            mLl_Bottom.setVisibility(View.GONE);
            suggestionBox2.setVisibility(View.VISIBLE);
            suggestionBox.setVisibility(View.GONE);
        }
        //取得lastMsgId
        mLastMsgId = entity.getContent().getLastMsgId();
        //是否有更多
        mHasMore = entity.getContent().getHasMore();
        // 如果为第一页，则隐藏转菊花栏
        if (mCurrentPager == 0)
        {
            // Only a first-page load collapses the footer; later pages leave any upload progress
            // shown there untouched.
            setFooterVisible(View.GONE);
        }
        // 页数增加
        mCurrentPager++;
        // 加载更多成功
        mLv_Flow.onLoadMoreComplete();
        // 取消动画
        showLoadingDialog(false);
        //设置标题信息
        mActivity.setDoctorName(entity.getContent().getTitle());
        // 设置页面状态(内容显示页)
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Full reload path, also used after each send. loadGuideDiagnoseFlowContent resets the page
     * count to 0 and the cursor to empty before requesting, so the next dealData rebuilds the
     * adapter and replaces mData. Without a network it only sets the error status.
     */
    @Override
    public void onRefresh()
    {
        // 设置状态为加载中
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // 加载沟通数据
        loadGuideDiagnoseFlowContent();
    }

    // 首次加载沟通数据
    private void loadGuideDiagnoseFlowContent()
    {
        // 检查网络
        if (NetWorkUtils.checkNetWork())
        {
            // 初始化当前页数
            mCurrentPager = 0;
            //初始化msgid
            mLastMsgId = "";
            // 获取沟通流程数据
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetGuideDiagnoseFlowDetailAPI(this, mSourceId, mSourceType, mLastMsgId));
        } else
        {
            // 设置状态为网络异常
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    // 加载下一页数
    public void loadNextPagerData()
    {
        // 检查网络
        if (NetWorkUtils.checkNetWork())
        {
            // 继续获取沟通流程的上下文数据
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetGuideDiagnoseFlowDetailAPI(this, mSourceId, mSourceType, mLastMsgId));
        }
    }

    // 设置按钮是否可点击
    public void setButtonClickable(boolean isClickable)
    {
        // Only the photo icon is toggled. It stays disabled while local photos upload and is
        // re-enabled on success or failure.
        mIv_TakePhoto.setClickable(isClickable);
    }

    // 发送文字数据
    private void sendTextContent()
    {
        // 判断网络
        if (NetWorkUtils.checkNetWork())
        {
            //isSendText为true时发送文字、false则发送图片
            isSendText = true;
            // 开动画
            showLoadingDialog(true);
            // 发送消息
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new SendCommunicateContentAPI(this, mGuideFlowId, "TEXT", mEt_Content.getText().toString().trim(), ""));
        }
    }

    // 数据发送完毕后处理(图片和文字)
    public void dealSendDataEntity()
    {
        // Reloads from the first page, so the list is rebuilt from fresh data after any send.
        loadGuideDiagnoseFlowContent();
        //isSendText为true时发送文字、false则发送图片
        if (isSendText)
        {
            // Photo sends leave any typed text in place.
            clearEditTextContent();
        }
    }

    // 设置底部栏目的显示
    public void setLayoutBottomVisible(boolean isBottomVisible)
    {
        // Same visibility pairing as dealData: the input bar with the first suggestion box, or the
        // second box alone.
        if (isBottomVisible)
        {
            mLl_Bottom.setVisibility(View.VISIBLE);
            suggestionBox.setVisibility(View.VISIBLE);
            suggestionBox2.setVisibility(View.GONE);
        } else
        {
            mLl_Bottom.setVisibility(View.GONE);
            suggestionBox.setVisibility(View.GONE);
            suggestionBox2.setVisibility(View.VISIBLE);
        }

    }

    // 清空EditText文字内容
    private void clearEditTextContent()
    {
        mEt_Content.setText("");
    }

    // 取得相片数据
    @SuppressWarnings("unchecked")
    public void onResultFromAlbum(Intent data)
    {
        // 有数据则进一步处理
        if (data != null)
        {
            // 初始化图片的str、list
            mAttachmentIds.setLength(0);
            // Both lists and the id string are emptied first so nothing from an earlier selection
            // is sent again. This happens even when the network check below fails.
            mAttachmentsNetPhoto.clear();
            mAttachments.clear();
            // 检查网络
            if (NetWorkUtils.checkNetWork())
            {
                List<PhotoEntity> photos = new ArrayList<PhotoEntity>();
                // Copies the picker's list before splitting it, reading the selected_photos extra
                // as an ArrayList of PhotoEntity.
                photos.addAll((ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos"));
                //将图片分为两类，分开处理
                for (int i = 0; i < photos.size(); i++)
                {
                    PhotoEntity photoEntity = photos.get(i);
                    // Null entries are skipped. A photo with an empty server id must be uploaded;
                    // one with an id is sent by reference.
                    if (photoEntity != null)
                    {
                        // 本地图片
                        if (StringUtils.isEmpty(photoEntity.getServer_id()))
                        {
                            mAttachments.add(photoEntity);
                        } else
                        // 网络图片
                        {
                            mAttachmentsNetPhoto.add(photoEntity);
                        }
                    }
                }
                //没有本地图片时，直接发送网络图片
                if (mAttachments.size() == 0)
                {
                    // With no local photos, the known ids go out at once as one PatientAttachment
                    // message and the footer and photo button are restored. An empty selection
                    // does nothing.
                    if (mAttachmentsNetPhoto.size() != 0)
                    {
                        // 开动画
                        showLoadingDialog(true);
                        // 取得网络图片string
                        transformString();
                        // 发送图片
                        sendPhoto(mAttachmentIds.toString(), "PatientAttachment");
                        setFooterVisible(View.GONE);
                        setButtonClickable(true);
                    }
                } else
                {
                    // 显示加载页
                    setFooterVisible(View.VISIBLE);
                    // 设置图片上传的进度显示
                    setUploadPhotoText("图片上传 1" + "/" + mAttachments.size());
                    // 设置图片的按钮不可点击
                    setButtonClickable(false);
                    //上传本地图片
                    uploadImage();
                }
            }
        }
    }

    // 转化图片为string
    private void transformString()
    {
        // Appends server ids comma-separated without clearing first, e.g. ids a and b give "a,b".
        // It relies on onResultFromAlbum having emptied mAttachmentIds.
        if (mAttachmentsNetPhoto.size() != 0)
        {
            for (int i = 0; i < mAttachmentsNetPhoto.size(); i++)
            {
                if (i == 0)
                {
                    mAttachmentIds.append(mAttachmentsNetPhoto.get(i).getServer_id());
                } else
                {
                    mAttachmentIds.append("," + mAttachmentsNetPhoto.get(i).getServer_id());
                }
            }
        }
    }

    // 上传图片
    private void uploadImage()
    {
        // 初始化图片上传manage
        UploadResManager mUploadResManager = new UploadResManager();
        // 建立上传接口
        UploadManager mUploadManager = new UploadManager(mUploadResManager, getPhotos(), this)
        {
            // Overrides the per-item response only to refresh the progress text after the base
            // handling, e.g. currIndex 0 with 3 items shows 1/3. Completion arrives through
            // onSuccess or onError, because this fragment is passed in as the UploadRequest.
            @Override
            public void onResponse(int errno, List<BaseEntity> items, int currIndex, boolean allSuccess)
            {
                super.onResponse(errno, items, currIndex, allSuccess);
                // 设置进度/文字显示
                GuideDianoseFlowFragment.this.setUploadPhotoText("图片上传 " + (currIndex + 1) + "/" + items.size());
            }
        };
        // 上传
        mUploadResManager.upload(mUploadManager, "main_uploadAttach");
    }

    // 发送图片
    private void sendPhoto(String url, String type)
    {
        // 检查网络
        if (NetWorkUtils.checkNetWork())
        {
            //isSendText为true时发送文字、false则发送图片
            isSendText = false;
            // 发送图片的string消息
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new SendCommunicateContentAPI(this, mGuideFlowId, "IMG", url, type));
        }
    }

    // 取得图片列表
    private ArrayList<BaseEntity> getPhotos()
    {
        // Builds upload items that carry only each local photo's url; the other fields of the
        // picked photos are not passed on.
        ArrayList<BaseEntity> photos = new ArrayList<BaseEntity>();
        for (int i = 0; i < mAttachments.size(); i++)
        {
            BaseEntity photo = new PhotoEntity();
            photo.url = mAttachments.get(i).url;
            photos.add(photo);
        }
        return photos;
    }

    /**
     * Fetches older messages only when the last response set hasMore to "1". Without a network it
     * just ends the list's loading state, and when there is no more data it does nothing.
     */
    @Override
    public void onLoadMore()
    {
        //检查网络
        if (NetWorkUtils.checkNetWork())
        {
            //是否有后续数据
            if (StringUtils.isNotEmpty(mHasMore) && mHasMore.equals("1"))
            {
                //显示加载页
                mLv_Flow.showHeadView();
                //获取下一页
                loadNextPagerData();
            }
        } else
        {
            //错误处理
            mLv_Flow.onLoadMoreComplete();
        }
    }

    /**
     * Receives the ids of the uploaded local photos, which go out as an Attachment message. Any
     * already-uploaded photos from the same selection follow as a separate PatientAttachment
     * message, so one pick can produce two sends.
     */
    @Override
    public void onSuccess(String imageIds)
    {
        // 开动画
        showLoadingDialog(true);
        //发送图片
        sendPhoto(imageIds, "Attachment");
        // 同时选中的网络图片一并发送
        if (mAttachmentsNetPhoto.size() != 0)
        {
            transformString();
            sendPhoto(mAttachmentIds.toString(), "PatientAttachment");
        }

        // The footer and photo button are restored right after the send requests are queued, not
        // after they complete.
        setFooterVisible(View.GONE);
        setButtonClickable(true);
    }

    /**
     * Collapses the progress footer and re-enables picking; the selection is not retried.
     */
    @Override
    public void onError()
    {
        // 隐藏上传进度
        removeFooter();
        setButtonClickable(true);
        ToastUtil.longShow("图片上传失败");
    }

    // 开关动画
    public void showLoadingDialog(boolean isShow)
    {
        // The dialog shows only while the fragment is attached to an activity. A false argument or
        // a detached fragment dismisses it instead.
        if (isShow && getActivity() != null)
        {
            mLoadingDialog.show(mActivity, null);
        } else
        {
            mLoadingDialog.dismiss();
        }
    }

    //销毁动画
    public void destroyDialog()
    {
        // Dismisses and drops the dialog only if it is showing; a hidden dialog is kept.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
        {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    //开关底部View
    public void setFooterVisible(int visibility)
    {
        // Any value other than VISIBLE, such as GONE or INVISIBLE, collapses the footer.
        if (visibility == View.VISIBLE)
        {
            addFooter();
        } else
        {
            removeFooter();
        }
    }

    //开底部View
    public void addFooter()
    {
        mFooterView.setVisibility(View.VISIBLE);
        // Replaces the negative top padding that hid the footer with 20dp above and below, then
        // selects index mData.size() to bring the end of the list into view.
        mFooterView.setPadding(0, ACommonHelper.dp2px(getActivity(), 20), 0, ACommonHelper.dp2px(getActivity(), 20));
        mLv_Flow.setSelection(mData.size() + 0);
    }

    //设置底部View文字
    public void setUploadPhotoText(String text)
    {
        mTvontent.setText(text);
    }

    //关底部View
    public void removeFooter()
    {
        if (mFooterView != null)
        {
            mFooterView.setVisibility(View.GONE);
            // Uses the height measured in init. Before that measurement mFooterHeight is 0, so the
            // footer is simply gone with no offset.
            mFooterView.setPadding(0, -mFooterHeight, 0, 0);
        }
    }

    //设置listview的初始显示
    public void setListSelection(int index)
    {
        mLv_Flow.requestFocus();
        mLv_Flow.setSelection(index);
    }


    // 建立一些公用参数
    private ItemCommonEntity getItemCommonEntity(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        // Collects the values that every adapter row shares from the first page's content. The
        // viewer is marked as owner with "1" and the item as a guide flow; later pages do not
        // rebuild it.
        ItemCommonEntity itemCommonEntity = new ItemCommonEntity();
        itemCommonEntity.setIsOwner("1");
        itemCommonEntity.setDoctorInfo(flowContentEntity.getDoctorInfo());
        itemCommonEntity.setCaseId(flowContentEntity.getCaseId());
        itemCommonEntity.setCaseType(flowContentEntity.getCaseType());
        itemCommonEntity.setPatientInfo(flowContentEntity.getPatientInfo());
        itemCommonEntity.setUserInfo(flowContentEntity.getUserInfo());
        itemCommonEntity.setBooking(flowContentEntity.getBooking());
        itemCommonEntity.setPhone(flowContentEntity.getPhone());
        itemCommonEntity.setDoctorServices(flowContentEntity.getDoctorServices());
        itemCommonEntity.setCanScaleFill(flowContentEntity.getCanScaleFill());
        itemCommonEntity.setIsShowHolidayNotice(flowContentEntity.getIsShowHolidayNotice());
        itemCommonEntity.setIsOpenRegistration(flowContentEntity.getIsOpenRegistration());
        itemCommonEntity.setGuideFlow(true);
        return itemCommonEntity;
    }


}
