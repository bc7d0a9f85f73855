/*
 * Lists the recordings of a tel order and tracks which one is selected for playback. getView
 * reuses rows through a ViewHolder and highlights the row whose position equals selectedIndex.
 * Each row shows its recording's title and an mm:ss duration. A row click shows a
 * RecordingAgreementHelper notice, and the selection moves, the list redraws and
 * OnSelectedCallback receives the recording only from that helper's onAgree callback. The
 * constructor's context must be a RecordPlayActivity, because the click handler casts it.
 */
package com.selvotec.biz.telorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.Str;
import com.selvotec.biz.telorder.RecordPlayActivity;
import com.selvotec.biz.telorder.entity.TelOrderDetailNewEntity;
import com.selvotec.biz.telorder.uitls.RecordingAgreementHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName RecordPlayerAdapter
 */
public class RecordPlayerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored by reference without copying, so the caller's changes to this list appear once the
     * adapter is refreshed.
     */
    private List<TelOrderDetailNewEntity.Recording> recordings;
    private LayoutInflater mInflater;
    private OnSelectedCallback onSelectedCallback;
    /**
     * Starts at 0, so the first recording is drawn as playing before any click.
     */
    private int selectedIndex = 0;

    /**
     * Called with the recording the user chose, once the agreement notice has been accepted
     * through onAgree.
     */
    public interface OnSelectedCallback {
        void onClick(TelOrderDetailNewEntity.Recording recording);
    }

    public RecordPlayerAdapter(Context context, List<TelOrderDetailNewEntity.Recording> recordings, OnSelectedCallback onSelectedCallback) {
        mContext = context;
        this.recordings = recordings;
        this.onSelectedCallback = onSelectedCallback;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return recordings.size();
    }

    @Override
    public Object getItem(int position) {
        return recordings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recording, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.iv_play_status = ButterKnife.findById(convertView, R.id.iv_play_status);
            viewHolder.tv_recording_name = ButterKnife.findById(convertView, R.id.tv_recording_name);
            viewHolder.tv_recording_duration = ButterKnife.findById(convertView, R.id.tv_recording_duration);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A new listener is attached on every getView, so a reused row captures its current
        // position and not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/adapter/RecordPlayerAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Throws ClassCastException if the adapter was built with any context other than a
                // RecordPlayActivity.
                RecordPlayActivity activity = (RecordPlayActivity)mContext;
                final RecordingAgreementHelper helper = new RecordingAgreementHelper(activity);
                helper.setOnAgreedCallback(new RecordingAgreementHelper.OnAgreedCallback() {
                    @Override
                    public void onAgree() {
                        // Order matters: selectedIndex changes before notifyDataSetChanged so the
                        // redraw highlights the new row. The callback then receives the recording
                        // at that same position.
                        selectedIndex = position;
                        notifyDataSetChanged();
                        onSelectedCallback.onClick(recordings.get(position));
                    }
                });
                // Passes the activity's isHaveShowed and notice fields to the helper, which
                // decides how the notice window uses them.
                helper.showRecordingNoticeWindow(activity.isHaveShowed,activity.notice);
            }
        });

        // Both branches set the icon and the colour, so a reused row never keeps the highlight of
        // another position.
        if (selectedIndex == position) {
            viewHolder.iv_play_status.setImageResource(R.drawable.record_playing);
            viewHolder.tv_recording_name.setTextColor(mContext.getResources().getColor(R.color.color_46a0f0));
        } else {
            viewHolder.iv_play_status.setImageResource(R.drawable.record_normal);
            viewHolder.tv_recording_name.setTextColor(mContext.getResources().getColor(R.color.color_text_323232));
        }

        viewHolder.tv_recording_name.setText(recordings.get(position).recordTitle);
        viewHolder.tv_recording_duration.setText("时长：" + getTimeFormat(Str.toInt(recordings.get(position).duration, 0)));

        return convertView;
    }

    /**
     * 将时间转成字符串
     *
     * @param timeSeconds
     * @return
     */
    private CharSequence getTimeFormat(int timeSeconds) {
        // Splits the seconds into minutes and seconds and pads each with a zero below 10. Minutes
        // are not capped at 59. For example, 125 gives "02:05" and 3725 gives "62:05". The
        // StringBuffer itself is returned as the CharSequence.
        int minute = timeSeconds / 60;
        int second = timeSeconds % 60;
        StringBuffer curTimeBuffer = new StringBuffer();
        if (minute < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(minute);
        curTimeBuffer.append(":");
        if (second < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(second);
        return curTimeBuffer;
    }

    private static class ViewHolder {
        public TextView tv_recording_name;
        public TextView tv_recording_duration;
        public ImageView iv_play_status;
    }
}
