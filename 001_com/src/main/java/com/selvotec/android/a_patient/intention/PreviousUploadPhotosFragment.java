/*
 * Shows the user's earlier uploaded attachments in a grid, lets the user check up to max of them,
 * and returns the checked ones to the screen that opened it. init reads the intent extras and
 * queues GetPreviousApi; its onSuccess stores mPhotosList, gives the same object to the adapter
 * and counts the checked items into num. Taps on a check icon flip items through showSelectNumber.
 * Results from the image viewers come back through the host activity into onShowImageColse and
 * onShowImagesColse. Confirm starts SaveFileThread, which builds result and signals mHandler, and
 * the handler posts a PhotoCallBack and closes the activity. The selection methods expect
 * mPhotosList to have been set by a successful request.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.dialog.SelvotecDialog;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.photo.ShowImageDetialActivity;
import com.selvotec.android.base.recording.photo.ShowphotosActivity;
import com.selvotec.android.entity.PhotosAttachmentEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @Title: 展示历史上传的现病史资料
 */
public class PreviousUploadPhotosFragment extends AbsBaseFragment implements
        OnClickListener {

    public static final int SEARCH_FINISH = 1;
    /**
     * 进入单张大图
     */
    public static final int RESULT_SHOW_IMAGE = 2;
    /**
     * 进入选中大图
     */
    public static final int RESULT_SHOW_IMAGES = 1;
    public static final int SAVE_PATIENT_COURSE_FINISH = 3;
    public static final int SHOW_MUILT_SELECT_ACTIVITY = 14;
    /**
     * 确定按钮
     */
    TextView ok, title;
    /**
     * 查看大图
     */
    TextView show;
    GridView grid;
    MyPhotoAdapter photoAdapter;
    /**
     * Filled by SaveFileThread and read by mHandler when it builds the PhotoCallBack.
     */
    ArrayList<PhotoEntity> result;
    String text = "确定";
    /**
     * 大图地址
     */
    ArrayList<String> temp;
    SelvotecDialog dialogContent;
    BaseDialog dialog;

    SharedPreferences spHelper;
    RelativeLayout include2;
    /**
     * Index of the item opened in the single-image viewer, saved so onShowImageColse knows which
     * item to update.
     */
    int position;
    /**
     * 拍照的文件的路径
     */
    private String takePhonePath;
    private String imgeDir = "/A_SelvoTec_Photo/";
    private String saveImageDir = Environment.getExternalStorageDirectory()
            .toString() + imgeDir;
    private ArrayList<String> selectImagePath;
    boolean state = false;
    /**
     * 最多显示的图片数量
     */
    private int max;
    /**
     * 显示的选择图片数量
     */
    public int num = 0;
    /**
     * Set in onAttach, so the fragment must be attached to a PreviousUploadPhotosAcitivity or the
     * cast fails.
     */
    private PreviousUploadPhotosAcitivity mActivity;
    private PhotosAttachmentEntity mPhotosList;

    @Override
    protected int getContentLayout() {
        return R.layout.a_select_photo_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        init(contentView);
    }

    @Override
    protected void onRefresh() {
        getPreviousUploadPhotosList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = (PreviousUploadPhotosAcitivity) activity;
    }

    public void init(View view) {
        max = getActivity().getIntent().getIntExtra("max", 9);
        ok = (TextView) view.findViewById(R.id.save_photo_btn);
        show = (TextView) view.findViewById(R.id.show_photo_btn);
        grid = (GridView) view.findViewById(R.id.gridView1);
        include2 = (RelativeLayout) view.findViewById(R.id.include2);

        photoAdapter = new MyPhotoAdapter();
        grid.setAdapter(photoAdapter);
        grid.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        // Row taps are handled by listeners on each cell's image and check views in getView, not
        // by the grid.
        grid.setOnItemClickListener(null);
        state = getActivity().getIntent().getBooleanExtra("intent_state", false);

        ok.setOnClickListener(this);
        show.setOnClickListener(this);
        view.findViewById(R.id.outpatient_title_back).setOnClickListener(this);
        selectImagePath = getActivity().getIntent().getStringArrayListExtra(
                "pic");

        // This count from "pic" is provisional. onSuccess resets num and recounts it from the
        // check flags in the loaded list.
        if (selectImagePath != null) {
            num = selectImagePath.size();
        }

        getPreviousUploadPhotosList();
    }

    public void getPreviousUploadPhotosList() {
        // The request always asks for page 1 with page size 500. The reply arrives in
        // GetPreviousApi.onSuccess or onError, and onRefresh repeats the same call.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPreviousApi(this));
    }

    /**
     * 从单张大图返回
     *
     * @param resultCode
     */
    public void onShowImageColse(int resultCode) {
        // The viewer returns 0 for unchecked and 1 for checked. Any other code leaves the item
        // unchanged but still redraws both buttons.
        if (resultCode == 0) {
            selectPhoto(position, false);
        } else if (resultCode == 1) {
            selectPhoto(position, true);
        }
        changeOkPicBtnsrc(num);
        changeShowPicBtnsrc();
    }

    private void selectPhoto(int position, boolean isChecked) {
        if (mPhotosList != null && mPhotosList.content != null) {
            PhotosAttachmentEntity.PhotosAttachmentInfo photosAttachmentInfo = mPhotosList.content.get(position);
            // showSelectNumber toggles, so it is called only when the state differs. Asking for
            // the state the item already has does nothing: a checked item asked to be checked
            // stays checked.
            if (photosAttachmentInfo.isCheck != isChecked) {
                showSelectNumber(position);
            }
        }
    }

    /**
     * Flips one item and then recounts all items, so num always equals the number of checked
     * entries, e.g. three checked plus one flip gives 4. An item is not checked past max.
     */
    public void showSelectNumber(int index) {
        // For example, with max 9 and num 9, tapping an unchecked item only shows the limit
        // dialog, while tapping a checked item still unchecks it.
        if (!mPhotosList.content.get(index).isCheck && num >= max) {
            showDialogContent("最多只能选择" + max + "张图片");
            return;
        }
        num = 0;
        mPhotosList.content.get(index).isCheck = !mPhotosList.content.get(index).isCheck;
        //---循环便利计算选中个数
        for (int i = 0; i < mPhotosList.content.size(); i++) {
            if (mPhotosList.content.get(i).isCheck) {
                num++;
            }
        }
        changeOkPicBtnsrc(num);
        changeShowPicBtnsrc();
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 从批量大图返回
     *
     * @param resultStr
     */
    public void onShowImagesColse(String resultStr) {
        StringBuffer buffer = new StringBuffer(resultStr);
        //---按返回结果同步每张图片的选中状态
        for (int i = 0; i < mPhotosList.content.size(); i++) {
            // An item is unchecked when its URL is absent from the returned text, and checked
            // otherwise. Checking still goes through the max limit in showSelectNumber.
            if (buffer.indexOf(mPhotosList.content.get(i).thumbnailUrl) < 0) {
                selectPhoto(i, false);
            } else {
                selectPhoto(i, true);
            }
        }
        changeOkPicBtnsrc(num);
        changeShowPicBtnsrc();
    }

    /**
     * 确认按钮状改变
     *
     * @param num
     */
    private void changeOkPicBtnsrc(int num) {
        // With nothing checked the confirm button is greyed and unclickable, and onClick also
        // ignores save when num is 0.
        if (num == 0) {
            ok.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
            ok.setTextColor(getResources().getColor(R.color.white));
            ok.setClickable(false);
        } else {
            ok.setBackgroundResource(R.drawable.selector_outpatient_frameblu_btn);
            ok.setTextColor(getResources().getColor(R.color.outpatient_blue_normal));
            ok.setClickable(true);
        }
    }

    /**
     * 查看大图按钮状态改变
     */
    private void changeShowPicBtnsrc() {
        if (mPhotosList.content != null) {
            // For 3 checked items out of 12, the label reads the base text followed by "(3/12)".
            ok.setText(text + "(" + num + "/"
                    + mPhotosList.content.size() + ")");
            if (num == 0) {
                show.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
                show.setTextColor(getResources().getColor(R.color.white));
            } else {
                show.setBackgroundResource(R.drawable.selector_outpatient_frameblu_btn);
                show.setTextColor(getResources().getColor(R.color.outpatient_blue_normal));
            }
        }
    }

    /**
     * content is the total item count and selected the checked count. Both are passed to the
     * viewer along with the URL and the item's current state.
     */
    public void showImageDetail(String url, boolean isCheck, int content, int selected, int position) {
        Intent imageIntent = new Intent(getActivity(), ShowImageDetialActivity.class);
        this.position = position;
        imageIntent.putExtra("cortent", content);// 总数
        imageIntent.putExtra("selected", selected);// 选中的个数
        imageIntent.putExtra("serverurl", url);// 选中的地址
        imageIntent.putExtra("check", isCheck);// 是否选中
        imageIntent.putExtra("num", num);// 选中的个数
        // Started from the host activity itself, so the result reaches
        // PreviousUploadPhotosAcitivity.onActivityResult with RESULT_SHOW_IMAGE as its request
        // code.
        getActivity().startActivityForResult(imageIntent, RESULT_SHOW_IMAGE);
    }

    /**
     * 查看批量大图
     */
    private void showImages() {
        if (num == 0) {
            CustomToast.getDialog(getActivity()).showAlertMessage("当前无选中图片");
        } else {
            // Collects the thumbnail URLs of the checked items, in list order, as the images for
            // the batch viewer.
            temp = new ArrayList<String>();
            for (int i = 0; i < mPhotosList.content.size(); i++) {
                if (mPhotosList.content.get(i).isCheck) {
                    temp.add(mPhotosList.content.get(i).thumbnailUrl);
                }
            }
            Intent in = new Intent(getActivity(), ShowphotosActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("image", temp);
            bundle.putBoolean("image_network", true);
            in.putExtras(bundle);
            // Started through the fragment. The host's else branch recognises the return by its
            // result code and reads the "image" array from it.
            startActivityForResult(in, RESULT_SHOW_IMAGES);
        }
    }


    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<Object>();
        list.add(v);
        // Reports the clicked view to a dispatcher, with this class and method signature, before
        // the click is handled.
        MobileDispatcher.monitorListener(list,"com/selvotec/android/a_patient/intention/PreviousUploadPhotosFragment","onClick","onClick(Landroid/view/View;)V");

        switch (v.getId()) {

            case R.id.show_photo_btn:
                showImages();
                break;
            case R.id.save_photo_btn:

                // Building the result runs on a worker thread, and the activity is closed later
                // from mHandler.
                if (num > 0) {

                    new SaveFileThread(getActivity()).start();
                }
                break;
            case R.id.outpatient_title_back:
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    class MyPhotoAdapter extends BaseAdapter {
        /**
         * Holds the same object as mPhotosList after upData, so flags flipped by showSelectNumber
         * show up on the next notifyDataSetChanged.
         */
        private PhotosAttachmentEntity list;

        public void upData(PhotosAttachmentEntity photosAttachmentEntity) {
            list = photosAttachmentEntity;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (list != null && list.content != null) {
                return list.content.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new cell and binds it to the item at this position, ignoring
            // convertView.
            final PhotosAttachmentEntity.PhotosAttachmentInfo info = list.content.get(position);
            View view = View.inflate(getActivity(), R.layout.show_photo_layout,
                    null);
            ImageView image = (ImageView) view
                    .findViewById(R.id.important_image);
            final ImageView check = (ImageView) view
                    .findViewById(R.id.show_ischeck);
            check.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<Object>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,"com/selvotec/android/a_patient/intention/PreviousUploadPhotosFragment$MyPhotoAdapter$1","onClick","onClick(Landroid/view/View;)V");

                    // The check icon toggles the item directly, while a tap on the image opens the
                    // single-image viewer below.
                    showSelectNumber(position);
                }
            });

            HelperFactory.getInstance().getImaghelper().load(info.thumbnailUrl, image, R.drawable.ptt_diary_default);
            if (info.isCheck) {
                check.setImageResource(R.drawable.icon_duplate_chosen);
            } else {
                check.setImageResource(R.drawable.icon_duplate_new_unchosen);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<Object>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,"com/selvotec/android/a_patient/intention/PreviousUploadPhotosFragment$MyPhotoAdapter$2","onClick","onClick(Landroid/view/View;)V");

                    // Passes the current num as the selected count, together with the item's state
                    // at the time of the tap.
                    showImageDetail(info.thumbnailUrl, info.isCheck, MyPhotoAdapter.this.list.content.size(), num, position);
                }
            });
            return view;
        }
    }

    /**
     * Built with the looper of the thread that creates the fragment. The message from
     * SaveFileThread is handled there, and its what value is not read.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (getActivity() == null) {
                return;
            }
            String pageSource = mActivity.getPageSource();
            // With no "source" extra, the callback is keyed by the "id" extra (0 if absent).
            // Otherwise it is keyed by the source string.
            if (StringUtils.isEmpty(pageSource)) {
                int id = getActivity().getIntent().getIntExtra("id", 0);
                ((PreviousUploadPhotosAcitivity) getActivity()).eventPost(new PhotoCallBack(result,id));
            } else {
                ((PreviousUploadPhotosAcitivity) getActivity()).eventPost(new PhotoCallBack(result,
                        pageSource));
            }
            getActivity().finish();
        }
    };

    public class SaveFileThread extends Thread {
        Context mContext;

        public SaveFileThread(Context mContext) {
            super();
            this.mContext = mContext;
        }

        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            super.run();
            // Rebuilt on every save. Both URL fields get the thumbnail URL, and server_id comes
            // from the attachment's id.
            result = new ArrayList<>();
            temp = new ArrayList<String>();
            for (int i = 0; i < mPhotosList.content.size(); i++) {
                if (mPhotosList.content.get(i).isCheck) {
                    PhotoEntity photoEntity = new PhotoEntity();
                    photoEntity.thumbnailUrl = mPhotosList.content.get(i).thumbnailUrl;
                    photoEntity.net_url = mPhotosList.content.get(i).thumbnailUrl;
                    photoEntity.server_id = mPhotosList.content.get(i).id;
                    result.add(photoEntity);
                }
            }
            // The activity is touched only after the list is complete, through the handler rather
            // than from this thread.
            mHandler.sendEmptyMessage(SAVE_PATIENT_COURSE_FINISH);
            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
        }

        @Override
        public synchronized void start() {
            MobileDispatcher.IxnodorThreadStart(this);
            super.start();
        }
    }

    private void showDialogContent(String str) {
        dialog = SimpleDialog.showDialog(getActivity(), str, "我知道了", null,
                new SimpleDialog.IOnYanDialogCilck() {

                    @Override
                    public void onLeft() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight() {

                    }
                });
    }

    class GetPreviousApi extends AbsAPIRequestNew<AbsBaseFragment, PhotosAttachmentEntity> {

        public GetPreviousApi(AbsBaseFragment reference) {
            super(reference);
            // Fetches the first page of up to 500 attachments in one call, and no further pages
            // are requested.
            putParams("pageId", "1");
            putParams("pageSize", "500");
        }

        @Override
        public Class<PhotosAttachmentEntity> getClazz() {
            return PhotosAttachmentEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getAttachmentListByUserId";
        }

        @Override
        public void onSuccess(AbsBaseFragment absBaseFragment, PhotosAttachmentEntity photosAttachmentEntity) {
            // A null context means the fragment is detached, so the reply is dropped and no views
            // are touched.
            if (getContext() != null) {
                mPhotosList = photosAttachmentEntity;
                photoAdapter.upData(mPhotosList);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

                num = 0;
                // A null content list leaves num at 0 and the total at "0".
                if (mPhotosList.content != null) {
                    for (int i = 0; i < mPhotosList.content.size(); i++) {
                        if (mPhotosList.content.get(i).isCheck) {
                            num++;
                        }
                    }
                }
                String total = String.valueOf(mPhotosList.content != null && !mPhotosList.content.isEmpty() ? mPhotosList.content.size() : 0);
                // Sets the label to the number selected, matching the check flags in the new
                // list.
                ok.setText(text + "(" + num + "/" + total + ")");
                changeOkPicBtnsrc(num);
                changeShowPicBtnsrc();
            }
        }

        @Override
        public void onError(AbsBaseFragment absBaseFragment, int errorCode, String msg) {
            if (getContext() != null) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                // The status is set to error before the fragment's default handler deals with the
                // code and message.
                absBaseFragment.defaultErrorHandle(errorCode, msg);
            }
        }
    }
}
