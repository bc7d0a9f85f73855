/*
 * Shows a grid of the user's previously uploaded photos fetched from the server, lets the user
 * tick up to max of them, and posts the ticked ones to the caller as a PhotoCallBack event.
 * GetPreviousApi stores the response in mPhotosList, which the adapter, the selection methods and
 * the save thread all share. Each entry's isCheck flag is the selection state, and num is their
 * count. Ticks from the grid icon, the single-image detail screen and the multi-image screen all
 * go through showSelectNumber. Saving gathers ticked entries on a worker thread and hands off to
 * mHandler on the main thread.
 */
package com.selvotec.base.upload_photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class PreviousUploadPhotosFragment extends AbsBaseFragment {

    GridView grid;
    TextView ok;
    TextView show;
    MyPhotoAdapter photoAdapter;
    ArrayList<PhotoEntity> result;
    RelativeLayout include2;
    SharedPreferences spHelper;
    /**
     * Index of the entry last opened in the detail screen; set in showImageDetail and read back in
     * onShowImageColse.
     */
    int position;
    private PreviousUploadPhotosAcitivity mActivity;
    /**
     * Null until GetPreviousApi.onSuccess runs. Selection, display and save methods dereference it
     * directly, so they rely on a successful load.
     */
    private PhotosAttachmentEntity mPhotosList;

    /**
     * Request code for the single-image detail screen; the host activity dispatches on it.
     */
    public static final int RESULT_SHOW_IMAGE = 2;
    /**
     * Result code the host activity checks to recognise the multi-image screen's reply.
     */
    public static final int RESULT_SHOW_IMAGES = 1;
    /**
     * Message what sent by SaveFileThread to mHandler once result is filled.
     */
    public static final int SAVE_PATIENT_COURSE_FINISH = 3;
    ArrayList<String> temp;
    /**
     * Prefix of the ok button label, followed by "(selected/total)".
     */
    String text = "确定";
    public static final int SEARCH_FINISH = 0x1;
    private int max;//张数

    private String takePhonePath;//拍照的路径
    private ArrayList<String> selectImagePath;//选中的图片集合
    private String imgeDir = "/A_SelvoTec_Photo/";
    private String saveImageDir = Environment.getExternalStorageDirectory().toString() + imgeDir;

    boolean state = false;
    /**
     * Count of entries with isCheck set. showSelectNumber and onSuccess recount it from the flags
     * rather than adjusting it.
     */
    public int num = 0;
    public static final int SHOW_MUILT_SELECT_ACTIVITY = 14;//跳转多选

    @Override
    protected int getContentLayout() {
        return R.layout.a_select_photo_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        init(contentView);
    }

    @Override
    public void setFragmentType(int type) {

    }

    @Override
    protected void onRefresh() {
        // A refresh repeats the full list request, which resets num from the new flags.
        getPreviousUploadPhotosList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cast fails with ClassCastException if the host is any other activity; mHandler relies on
        // it for getPageSource.
        mActivity = (PreviousUploadPhotosAcitivity) activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.outpatient_title_back) {
            getActivity().finish();
        }
    }

    public void init(View v) {
        // Selection limit; defaults to 9 when the caller passes no "max" extra.
        max = getActivity().getIntent().getIntExtra("max", 9);
        ok = (TextView) v.findViewById(R.id.save_photo_btn);
        show = (TextView) v.findViewById(R.id.show_photo_btn);
        grid = (GridView) v.findViewById(R.id.gridView1);
        include2 = (RelativeLayout) v.findViewById(R.id.include2);
        photoAdapter = new MyPhotoAdapter();
        grid.setAdapter(photoAdapter);
        grid.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        // Clicks are handled by listeners on each cell's image and tick icon instead of the grid.
        grid.setOnItemClickListener(null);
        state = getActivity().getIntent().getBooleanExtra("intent_state", false);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                // Nothing is saved while no photo is ticked.
                if (num > 0) {
                    new SaveFileThread(getActivity()).start();
                }
            }
        });
        //显示多选选中图片
        show.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showImages();
            }
        });

        //初始化选中的数据
        selectImagePath = getActivity().getIntent().getStringArrayListExtra("pic");
        if (selectImagePath != null) {
            // This count holds only until the list loads, because onSuccess recounts num from the
            // server entries' flags.
            num = selectImagePath.size();
        }
        getPreviousUploadPhotosList();
    }

    /**
     * 获取最近上传图片
     */
    public void getPreviousUploadPhotosList() {
        // The request is queued with the shared API helper; the reply arrives in
        // GetPreviousApi.onSuccess or onError.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPreviousApi(this));
    }

    //在后台收集选中的图片，完成后通知 mHandler
    public class SaveFileThread extends Thread {
        Context mContext;

        public SaveFileThread(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void run() {
            super.run();
            // result is a fragment field replaced on this worker thread. mHandler reads it on the
            // main thread after the message below.
            result = new ArrayList<PhotoEntity>();
            temp = new ArrayList<String>();
            for (int i = 0; i < mPhotosList.content.size(); i++) {
                if (mPhotosList.content.get(i).isCheck) {
                    PhotoEntity photoEntity = new PhotoEntity();
                    photoEntity.thumbnailUrl = mPhotosList.content.get(i).thumbnailUrl;
                    // net_url also gets the thumbnail URL, so callers receive the same address in
                    // both fields.
                    photoEntity.net_url = mPhotosList.content.get(i).thumbnailUrl;
                    // server_id carries the attachment id so the caller can refer to the server
                    // copy.
                    photoEntity.server_id = mPhotosList.content.get(i).id;
                    result.add(photoEntity);
                }
            }
            // Switches back to the handler's thread for the event post and finish.
            mHandler.sendEmptyMessage(SAVE_PATIENT_COURSE_FINISH);
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment. That is
     * where handleMessage runs.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The fragment may have been detached while the thread ran; without this guard
            // getActivity() calls below would fail.
            if (getActivity() == null) {
                return;
            }
            String pageSource = mActivity.getPageSource();
            if (StringUtils.isEmpty(pageSource)) {
                // With no source, the caller's "id" extra (default 0) labels the event. Otherwise
                // the source string does.
                int id = getActivity().getIntent().getIntExtra("id", 0);
                ((PreviousUploadPhotosAcitivity) getActivity()).eventPost(new PhotoCallBack(result, id));
            } else {
                ((PreviousUploadPhotosAcitivity) getActivity()).eventPost(new PhotoCallBack(result, pageSource));
            }
            getActivity().finish();
        }
    };

    /**
     * 选中单张图片状态处理
     */
    public void onShowImageColse(int resultCode) {
        // Detail screen codes: 0 means unticked and 1 means ticked. Any other code, such as 2 from
        // the back key, leaves the selection alone but still refreshes both buttons.
        if (resultCode == 0) {
            selectPhoto(position, false);
        } else if (resultCode == 1) {
            selectPhoto(position, true);
        }
        changeOkPicBtnsrc(num);
        changeShowPicBtnsrc();
    }

    /**
     * 改变选中的状态
     *
     * @param position
     * @param ischeck
     */
    private void selectPhoto(int position, boolean ischeck) {
        PhotosAttachmentEntity.PhotosAttachmentInfo photosAttachmentInfo = mPhotosList.content.get(position);
        // Toggles only when the flag differs, so this acts as a setter. Example: entry 3 ticked
        // with ischeck false flips it off; with ischeck true nothing changes.
        if (photosAttachmentInfo.isCheck != ischeck) {
            showSelectNumber(position);
        }
    }

    /**
     * 选中
     *
     * @param id
     */
    public void showSelectNumber(int id) {
        // The limit applies only when ticking. Example: max 9 and num 9 blocks a tenth tick, but
        // unticking still works.
        if (!mPhotosList.content.get(id).isCheck && num >= max) {
            Toast.makeText(getActivity(), "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The counter is rebuilt from every flag after the toggle instead of being incremented, so
        // it cannot drift from the list.
        num = 0;
        mPhotosList.content.get(id).isCheck = !mPhotosList.content.get(id).isCheck;
        for (int i = 0; i < mPhotosList.content.size(); i++) {
            if (mPhotosList.content.get(i).isCheck) {
                num++;
            }
        }
        changeOkPicBtnsrc(num);
        changeShowPicBtnsrc();
        photoAdapter.notifyDataSetChanged();
    }

    public void onShowImagesColse(String resultstr) {
        StringBuffer buffer = new StringBuffer(resultstr);
        for (int i = 0; i < mPhotosList.content.size(); i++) {
            // Matching is by substring. An entry counts as selected whenever its thumbnail URL
            // appears anywhere in the joined "[a, b]" text.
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
     * 改变保存图片按钮 UI
     */
    private void changeOkPicBtnsrc(int num) {
        // With nothing ticked the save button is greyed and made unclickable.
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
     * 改变显示图片按钮 UI
     */
    private void changeShowPicBtnsrc() {
        // Example: 2 ticked out of 40 entries gives "确定(2/40)".
        ok.setText(text + "(" + num + "/" + mPhotosList.content.size() + ")");
        if (num == 0) {
            show.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
            show.setTextColor(getResources().getColor(R.color.white));
        } else {
            show.setBackgroundResource(R.drawable.selector_outpatient_frameblu_btn);
            show.setTextColor(getResources().getColor(R.color.outpatient_blue_normal));
        }
    }

    /**
     * cortent is the total entry count and selected the current tick count, passed through as
     * extras for the detail screen.
     */
    public void showImageDetail(String info, boolean ischeck, int cortent, int selected, int position) {
        Intent imageIntent = new Intent(getActivity(), ShowImageDetialActivity.class);
        // Remembered so the detail screen's result can be applied to the right entry.
        this.position = position;
        imageIntent.putExtra("cortent", cortent);
        imageIntent.putExtra("selected", selected);
        imageIntent.putExtra("serverurl", info);
        imageIntent.putExtra("check", ischeck);
        imageIntent.putExtra("num", num);
        // Started through the activity, so the reply reaches the activity's onActivityResult with
        // request code 2 unchanged.
        getActivity().startActivityForResult(imageIntent, RESULT_SHOW_IMAGE);
    }

    /**
     * 显示已经选择的图片询问用户
     */
    private void showImages() {
        // With nothing ticked, only a toast is shown and no screen opens.
        if (num == 0) {
            Toast.makeText(getActivity(), "当前无选中图片", Toast.LENGTH_SHORT).show();
        } else {
            temp = new ArrayList<>();
            for (int i = 0; i < mPhotosList.content.size(); i++) {
                if (mPhotosList.content.get(i).isCheck)
                    temp.add(mPhotosList.content.get(i).thumbnailUrl);
            }
            Intent in = new Intent(getActivity(), ShowphotosActivity.class);
            Bundle b = new Bundle();
            b.putStringArrayList("image", temp);
            b.putBoolean("image_network", true);
            in.putExtras(b);
            // Started from the fragment, so the support library alters the request code the
            // activity sees. The activity matches this reply by its result code instead.
            startActivityForResult(in, RESULT_SHOW_IMAGES);
        }

    }

    class GetPreviousApi extends AbsAPIRequestNew<AbsBaseFragment, PhotosAttachmentEntity> {
        public GetPreviousApi(AbsBaseFragment absBaseFragment) {
            super(absBaseFragment);
            //默认最多拿最近500张
            putParams("pageId", "1");
            // Only the first page of up to 500 entries is requested, so older uploads beyond that
            // are not listed.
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
        public void onSuccess(AbsBaseFragment absBaseFragment, PhotosAttachmentEntity data) {
            // The reply may arrive after the fragment is detached; it is then dropped.
            if (PreviousUploadPhotosFragment.this.getContext() == null) {
                return;
            }
            mPhotosList = data;
            // The adapter holds the same entity object, so later isCheck toggles show in the grid
            // after notifyDataSetChanged.
            photoAdapter.upData(mPhotosList);
            setFragmentStatus(65283);
            int size = 0;
            // size stays 0 when content is null or empty.
            if (mPhotosList.content != null && !mPhotosList.content.isEmpty()) {
                size = mPhotosList.content.size();
            }
            num = 0;
            if (mPhotosList.content != null) {
                for (int i = 0; i < mPhotosList.content.size(); i++) {
                    if (mPhotosList.content.get(i).isCheck) {
                        num++;
                    }
                }
            }
            // The counter is the number selected, matching the check flags in the new list.
            ok.setText(text + "(" + num + "/" + String.valueOf(size) + ")");
            changeOkPicBtnsrc(num);
            // This rewrites the label set above from mPhotosList.content.size().
            changeShowPicBtnsrc();
        }

        @Override
        public void onError(AbsBaseFragment absBaseFragment, int error, String msg) {
            if (PreviousUploadPhotosFragment.this.getContext() == null) {
                return;
            }
            setFragmentStatus(65284);
            // The fragment's default handler deals with the error code and message.
            absBaseFragment.defaultErrorHandle(error, msg);
        }
    }


    class MyPhotoAdapter extends BaseAdapter {

        /**
         * Same object as mPhotosList once upData runs; null before the first load.
         */
        private PhotosAttachmentEntity list;

        public void upData(PhotosAttachmentEntity photosList) {
            list = photosList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports no cells until data with content arrives.
            return list != null && list.content != null ? list.content.size() : 0;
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
            final PhotosAttachmentEntity.PhotosAttachmentInfo info = list.content.get(position);
            // Each call inflates a fresh cell, and convertView is not reused.
            View v = View.inflate(getActivity(), R.layout.show_photo_layout, null);
            ImageView image = (ImageView) v.findViewById(R.id.important_image);
            ImageView check = (ImageView) v.findViewById(R.id.show_ischeck);
            check.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Ticking from the grid goes through the same limit check and recount as the
                    // other paths.
                    showSelectNumber(position);
                }
            });
            // The default drawable shows while the thumbnail loads.
            HelperFactory.getInstance().getImaghelper().load(info.thumbnailUrl, image, R.drawable.ptt_diary_default);
            if (info.isCheck) {
                check.setImageResource(R.drawable.icon_duplate_chosen);
            } else {
                check.setImageResource(R.drawable.icon_duplate_new_unchosen);
            }
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // info is the live entry, so the tick state and num passed are those at click
                    // time, not at bind time.
                    showImageDetail(info.thumbnailUrl, info.isCheck, list.content.size(), num, position);

                }
            });
            return v;
        }

    }
}
