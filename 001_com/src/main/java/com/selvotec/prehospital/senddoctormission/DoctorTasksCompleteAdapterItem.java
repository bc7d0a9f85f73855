/*
 * Fills one row of a list of finished follow-up tasks. After init injects the row's views,
 * bindData writes the doctor, the patient and the finish time. It then uses the task type to show
 * one of three panels: a scale name with an optional score, review text with a photo grid, or an
 * article title. For review tasks the attachment list feeds the grid's inner adapter, which loads
 * thumbnails. It also feeds a parallel PhotoEntity list, which a grid click hands to the picture
 * browser at the same position.
 */
package com.selvotec.prehospital.senddoctormission;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.prehospital.senddoctormission.entity.DoctorTasksItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorTasksCompleteAdapterItem extends AbsAdapterItem<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity> {
    private DoctorTasksListFragment fragment;

    @InjectView(R.id.pre_task_complete_time)
    TextView mTvTime;
    @InjectView(R.id.pre_task_complete_doctor_name)
    TextView mTvDrName;
    @InjectView(R.id.pre_task_complete_patient_name)
    TextView mTvPatientName;
    @InjectView(R.id.pre_task_complete_type_name)
    TextView mTvType;
    @InjectView(R.id.pre_task_complete_type_scale)
    LinearLayout mLlScale;
    @InjectView(R.id.pre_task_complete_type_scale_name)
    TextView mTvScaleName;
    @InjectView(R.id.pre_task_complete_type_scale_score)
    TextView mTvScaleScore;
    @InjectView(R.id.pre_task_complete_type_article)
    TextView mTvArticle;
    @InjectView(R.id.pre_task_complete_type_review)
    LinearLayout mLlReview;
    @InjectView(R.id.pre_task_complete_type_review_content)
    TextView mTvReviewContent;
    @InjectView(R.id.pre_task_complete_type_review_photo_list)
    XGridView mGvList;
    @InjectView(R.id.bottom_line)
    View bottomLine;
    @InjectView(R.id.bottom_view)
    View bottomView;

    /**
     * Built by initPhotoList from the attachments of the last review row bound here, and read by
     * the grid click listener when a cell is clicked.
     */
    private ArrayList<PhotoEntity> mPhoneList;
    private List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity> taskList;

    public DoctorTasksCompleteAdapterItem(DoctorTasksListFragment fragment, List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity> taskList) {
        this.fragment = fragment;
        this.taskList = taskList;
    }

    @Override
    public int getItemLayout() {
        return R.layout.layout_doctor_tasks_item_complete;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity followuptasklistEntity) {
        int type = followuptasklistEntity.type;

        // Names longer than four characters are cut to four plus an ellipsis, so "ABCDEFG" shows
        // "ABCD...". A null or short name is set as it is.
        if (followuptasklistEntity.doctorName!= null && followuptasklistEntity.doctorName.length() > 4) {
            mTvDrName.setText(followuptasklistEntity.doctorName.substring(0, 4) + "...");
        } else {
            mTvDrName.setText(followuptasklistEntity.doctorName);
        }

        if (followuptasklistEntity.patientName!= null && followuptasklistEntity.patientName.length() > 4) {
            mTvPatientName.setText(followuptasklistEntity.patientName.substring(0, 4) + "...");
        } else {
            mTvPatientName.setText(followuptasklistEntity.patientName);
        }
        mTvTime.setText(followuptasklistEntity.finishTime);
        //0-问卷调查；1-复查任务；2-复诊任务；3-阅读文章
        switch (type) {
            case 0:
                mTvType.setText("调查表");
                mLlScale.setVisibility(View.VISIBLE);
                mLlReview.setVisibility(View.GONE);
                mTvArticle.setVisibility(View.GONE);
                mTvScaleName.setText(followuptasklistEntity.title);
                if (!TextUtils.isEmpty(followuptasklistEntity.score)) {
                    mTvScaleScore.setVisibility(View.VISIBLE);
                    mTvScaleScore.setText("得分：" + followuptasklistEntity.score);
                } else {
                    // The score view is hidden here and shown again above when a row has a
                    // score.
                    mTvScaleScore.setVisibility(View.GONE);
                }
                break;
            case 1:
            case 2:
                mTvType.setText("复查");
                mLlReview.setVisibility(View.VISIBLE);
                mLlScale.setVisibility(View.GONE);
                mTvArticle.setVisibility(View.GONE);
                // An empty or null title hides the review text instead of leaving a blank line.
                if (!TextUtils.isEmpty(followuptasklistEntity.title)) {
                    mTvReviewContent.setVisibility(View.VISIBLE);
                    mTvReviewContent.setText(followuptasklistEntity.title);
                } else {
                    mTvReviewContent.setVisibility(View.GONE);
                }

                // With no attachments the grid is only hidden, and mPhoneList keeps its previous
                // contents.
                if (followuptasklistEntity.attachmentList == null || followuptasklistEntity.attachmentList.size() == 0) {
                    mGvList.setVisibility(View.GONE);
                } else {
                    mGvList.setVisibility(View.VISIBLE);
                    // Both calls read the same list in the same order, so grid position i and
                    // mPhoneList index i describe one attachment.
                    initGridView(followuptasklistEntity.attachmentList);
                    initPhotoList(followuptasklistEntity.attachmentList);
                }
                break;
            case 3:
                mTvType.setText("阅读文章");
                mTvArticle.setText(followuptasklistEntity.title);
                mTvArticle.setVisibility(View.VISIBLE);
                mLlReview.setVisibility(View.GONE);
                mLlScale.setVisibility(View.GONE);
                break;
        }
        // Same last-row test as the open-task row: lastIndexOf by equals is compared with
        // taskList.size() - 1, so only the final entry hides the separators.
        if (taskList.lastIndexOf(followuptasklistEntity) == taskList.size() - 1) {
            bottomLine.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies each attachment's image URL and thumbnail URL into a new PhotoEntity. This replaces
     * mPhoneList with a fresh list of the same length and order as the input.
     */
    private void initPhotoList(List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity.AttachmentListEntity> list) {
        mPhoneList = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.setNet_url(list.get(i).imageUrl);
            photoEntity.setThumbnailUrl(list.get(i).thumbImageUrl);
            mPhoneList.add(photoEntity);
        }
    }

    /**
     * A new adapter and listener are installed on each bind, so the grid shows the current row's
     * attachments.
     */
    private void initGridView(final List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity.AttachmentListEntity> attachmentList) {
        MyAdapter adapter = new MyAdapter(attachmentList);
        mGvList.setAdapter(adapter);
        mGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The four callback arguments are boxed into a list in parameter order. The list
                // goes to MobileDispatcher.monitorListener with this callback's class name, method
                // name and JVM signature strings, before the picture browser starts.
                List<Object> args = new ArrayList<>();
                args.add(parent);
                args.add(view);
                args.add(Integer.valueOf(position));
                args.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/prehospital/senddoctormission/DoctorTasksCompleteAdapterItem$1", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // position indexes mPhoneList, which lines up with the grid because both come from
                // the same attachment list.
                BrowsePicturesActivity.startBrowsePicturesActivity(fragment.getActivity(), position, mPhoneList);
            }
        });
    }

    /**
     * An inner class so getView can reach the fragment's activity for inflating. It keeps the
     * attachment list it is given as its data.
     */
    private class MyAdapter extends BaseAdapter {
        private List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity.AttachmentListEntity> mList;

        public MyAdapter(List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity.AttachmentListEntity> attachmentList) {
            this.mList = attachmentList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, and onItemClick forwards it unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // A fresh cell is inflated only when no recycled view is offered. Its ImageView is
            // cached in a ViewHolder tag, so recycled cells skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_doctor_review_task_picture, null);
                mHolder = new ViewHolder();
                mHolder.image = (ImageView) convertView.findViewById(R.id.item_doctor_review_picture);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            // The thumbnail URL is loaded on every call, whether the view is new or recycled, so a
            // reused ImageView is pointed at the current attachment.
            HelperFactory.getInstance().getImaghelper()
                    .load(mList.get(position).thumbImageUrl, mHolder.image);

            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView image;
    }
}
