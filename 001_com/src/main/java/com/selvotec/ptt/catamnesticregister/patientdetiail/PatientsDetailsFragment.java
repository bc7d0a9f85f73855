/*
 * Shows one patient's case details: a name line, a summary line, a list of sign-in detail rows and
 * a grid of attachment thumbnails. The owning PatientsDetailsActivity, captured in onAttach,
 * pushes data in through refreshPatientDetial, refreshSigninDetail and refreshImg, which need the
 * views injected in init first. Tapping a grid cell reads the attachment stored in that cell's
 * holder and, by its type, opens the image browser or a handwriting report. clickType is shared
 * state: when it equals SUPPLY on resume, the activity reloads its data and sets a refresh result.
 */
package com.selvotec.ptt.catamnesticregister.patientdetiail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.catamnesticregister.CatamnesticRegisterDetialActivity;
import com.selvotec.ptt.catamnesticregister.patientdetiail.patiententity.PatientCaseEntity;

import java.util.ArrayList;
import java.util.List;

public class PatientsDetailsFragment extends AbsBaseFragment
{
    @InjectView(R.id.ll_sign_message_details_container)
    LinearLayout ll_sign_message_details_container;

    @InjectView(R.id.ptt_patients_name)
    TextView ptt_patients_name;

    @InjectView(R.id.ptt_patients_time_and_address)
    TextView ptt_patients_time_and_address;

    @InjectView(R.id.ll_inspect_datum_layout)
    LinearLayout ll_inspect_datum_layout;

    @InjectView(R.id.gridview_inspect_datum)
    XGridView gridview_inspect_datum;

    @InjectView(R.id.ptt_patient_scrollview)
    ScrollView ptt_patient_scrollview;

    /**
     * Kept from init so getScrollView can still find the scroll view by id when the injected field
     * is null.
     */
    private View contentView;

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        // Injection must come first, because the requestFocus call below and every refresh method
        // dereference the injected fields.
        ButterKnife.inject(this, contentView);
        // The fragment starts in the loading state, which getFragmentState reports to callers.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        this.contentView = contentView;
        ptt_patient_scrollview.requestFocus();
    }

    public ScrollView getScrollView()
    {
        if (ptt_patient_scrollview != null)
        {
            return ptt_patient_scrollview;
        }
        // Fallback lookup used only when the injected field is null, for example after the
        // injector's reset.
        return (ScrollView) contentView.findViewById(R.id.ptt_patient_scrollview);
    }

    /**
     * Set only when the attaching activity is a PatientsDetailsActivity; onResume and onRefresh
     * call methods on it.
     */
    private PatientsDetailsActivity mPActivity;

    public PatientsDetailsFragment()
    {
        // SUPPLY is a final instance field, so this constructor is the only place it is assigned;
        // onResume compares clickType against it.
        SUPPLY = 0x88;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (activity instanceof PatientsDetailsActivity)
        {
            mPActivity = (PatientsDetailsActivity) activity;
        }
    }

    @Override
    protected int getEmptyLayout()
    {
        return R.layout.a_empty;
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.ptt_fragment_patients_detials;
    }

    public int getFragmentState()
    {
        return getFragmentStatus();
    }

    /**
     *
     * 更新患者信息显示
     */
    public boolean refreshPatientDetial(PatientCaseEntity.ContentEntity.PatientDetailEntity patientDetailEntity)
    {
        // A null entity returns false and leaves the views untouched. Otherwise the name view gets
        // the combined name-and-sex text and the second view gets the entity's other info. The
        // values read into locals below are not displayed.
        if (patientDetailEntity == null)
        {
            return false;
        }
        String birthday = patientDetailEntity.getBirthday();
        String city = patientDetailEntity.getCity();
        String name = patientDetailEntity.getName();
        String phone = patientDetailEntity.getPhone();
        String sex = patientDetailEntity.getSex();

        ptt_patients_name.setText(patientDetailEntity.getNameAndSex());
        ptt_patients_time_and_address.setText(patientDetailEntity.getOtherInfo());
        return true;
    }

    private View createItem(String title, String content, boolean outLine)
    {
        // Inflated without a parent; the caller adds the row to the sign-in container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_baodao_layout, null);
        SpannableStringBuilder sb = new SpannableStringBuilder(title + content);
        ForegroundColorSpan fcs = new ForegroundColorSpan(0xff000000);
        // Only the title part is colored black. With title "Ward:" and content "3", the span
        // covers characters 0 to 5, and "3" keeps the layout's default color.
        sb.setSpan(fcs, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(sb);
        View view_line = view.findViewById(R.id.view_line);
        // outLine decides whether the divider below this row is shown or removed from layout.
        if (outLine)
        {
            view_line.setVisibility(View.VISIBLE);
        }
        else
        {
            view_line.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     *
     * 更新患者签到信息明细显示
     * 
     * @param signInDetails
     */
    public boolean refreshSigninDetail(ArrayList<PatientCaseEntity.ContentEntity.SignDetailsInfo> signInDetails)
    {
        // Returns false only when the container is not injected. A null or empty list still
        // returns true after hiding the container.
        if (ll_sign_message_details_container == null)
        {
            return false;
        }
        if (signInDetails != null&&signInDetails.size()>0)
        {
            // Clearing first keeps repeated refreshes from stacking duplicate rows.
            ll_sign_message_details_container.removeAllViews();
            for (int i = 0; i < signInDetails.size(); i++)
            {
                // Every row except the last gets a divider. With three details, rows 0 and 1 show
                // the line and row 2 does not.
                if (i == signInDetails.size() - 1)
                {
                    ll_sign_message_details_container.addView(createItem(signInDetails.get(i).title,
                            signInDetails.get(i).value,false));
                }
                else
                {
                    ll_sign_message_details_container.addView(createItem(signInDetails.get(i).title,
                            signInDetails.get(i).value,true));
                }
            }
            ll_sign_message_details_container.setVisibility(View.VISIBLE);
        }else{
            ll_sign_message_details_container.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * 设置tv的textColor
     * 
     * @param textView
     */
    public void setTextColor(TextView textView)
    {
        String tempText = textView.getText().toString();
        if (!TextUtils.isEmpty(tempText))
        {
            // Searches for the full-width colon. For "Age：30", the index is 3, so characters 0 to
            // 4 ("Age：") turn gray and "30" is unchanged. Text without that colon is left as it
            // is.
            int index = tempText.indexOf("：");
            if (index != -1)
            {
                SpannableStringBuilder builder = new SpannableStringBuilder(tempText);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#646464"));
                builder.setSpan(redSpan, 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        }
    }

    public final int SUPPLY;

    /**
     * Stored in clickType when an attachment is opened. It differs from SUPPLY, so viewing an
     * attachment does not trigger a reload on return.
     */
    private final int SHOW_PHOTO = 0x11;

    /**
     * 0 means nothing is pending. onResume puts it back to 0 after handling SUPPLY.
     */
    private int clickType = 0;


    /**
     * Grid adapter over the attachment list. Each cell's holder keeps the attachment it currently
     * shows, so the click listener can read that attachment from the view's tag.
     */
    private class PatientDetialsAdapter extends BaseAdapter
    {

        private List<PatientCaseEntity.ContentEntity.AttachmentsEntity> attachment;

        private Context context;

        public PatientDetialsAdapter(Context context, List<PatientCaseEntity.ContentEntity.AttachmentsEntity> attachment)
        {
            this.attachment = attachment;
            this.context = context;
        }

        @Override
        public int getCount()
        {
            return attachment.size();
        }

        @Override
        public Object getItem(int i)
        {
            return attachment.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // The item id is just the position, which the click listener receives as id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup)
        {
            PatientDetialsHolder holder;
            PatientCaseEntity.ContentEntity.AttachmentsEntity attachmentsEntity = attachment.get(position);
            // Recycled views reuse their holder from the tag. Only new views are inflated and
            // tagged.
            if (view == null)
            {
                view = LayoutInflater.from(context).inflate(R.layout.ptt_photo_adapter_item, null);
                holder = new PatientDetialsHolder();
                holder.img = (ImageView) view.findViewById(R.id.iv_item_photo);
                view.setTag(holder);
            }
            else
            {
                holder = (PatientDetialsHolder) view.getTag();
            }
            // 复用的view也要绑定当前位置的附件
            holder.attachmentsEntity = attachmentsEntity;
            // The thumbnail URL and target view are handed to the shared image helper for loading.
            HelperFactory.getInstance().getImaghelper().load(attachmentsEntity.getThumbnailUrl(), holder.img);
            return view;
        }

        public class PatientDetialsHolder
        {
            public ImageView img;

            public PatientCaseEntity.ContentEntity.AttachmentsEntity attachmentsEntity;
        }
    }

    public boolean refreshImg(final List<PatientCaseEntity.ContentEntity.AttachmentsEntity> attachment)
    {
        // An empty list hides the whole attachment section and returns false.
        if (attachment.isEmpty())
        {
            ll_inspect_datum_layout.setVisibility(View.GONE);
            return false;
        }
        else
        {
            PatientDetialsAdapter adapter = new PatientDetialsAdapter(getActivity(), attachment);
            gridview_inspect_datum.setAdapter(adapter);
            // The listener captures the same attachment list the adapter shows, so positions map
            // directly onto it.
            gridview_inspect_datum.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    List<Object> args = new ArrayList<Object>();
                    args.add(parent);
                    args.add(view);
                    args.add(Integer.valueOf(position));
                    args.add(Long.valueOf(id));
                    // Passes the click arguments and this listener's identity to MobileDispatcher
                    // before the click is handled.
                    MobileDispatcher.monitorListener(args,
                            "com/selvotec/ptt/catamnesticregister/patientdetiail/PatientsDetailsFragment$1", "onItemClick",
                            "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    // Relies on getView having set a PatientDetialsHolder as the tag of every
                    // cell.
                    PatientDetialsAdapter.PatientDetialsHolder attachmentHolder = (PatientDetialsAdapter.PatientDetialsHolder) view.getTag();
                    String attachmentType = attachmentHolder.attachmentsEntity.getAttachmentType();
                    // Attachments with an empty type are ignored: no click type is saved and
                    // nothing opens.
                    if (!TextUtils.isEmpty(attachmentType))
                    {
                        // 记录点击类型为查看附件
                        saveClickType(SHOW_PHOTO);
                        // initAttachments
                        ArrayList<PhotoEntity> mPhotos = getPhotoEntitys(attachment);
                        // 图片类
                        if (attachmentType.equals("image"))
                        {
                            UtilLog.e("===> position" + position);
                            // mPhotos holds only image attachments, so the grid position must
                            // become an index among images, as getPhotoIndex computes.
                            int index = getPhotoIndex(position);
                            UtilLog.e("===> index " + index);
                            UtilLog.e("browseAttachment  index = " + index);
                            BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), index, mPhotos, 21);
                        }
                        // 扩展类
                        else if (attachmentType.equals("handWriter"))
                        {
                            Intent intent = new Intent(getActivity(), HandwriteReport.class);
                            // The handwriting report receives the attachment's inner HTML under
                            // the key "innerHtml".
                            intent.putExtra("innerHtml", attachmentHolder.attachmentsEntity.getInnerHtml());
                            startActivity(intent);
                        }
                        // 其他类型，提示暂不支持查看
                        else
                        {
                            ToastUtil.longShow("暂不支持查看此文件");
                        }
                    }
                }

                // 获取图片的索引
                private int getPhotoIndex(int clickPotion)
                {
                    // Counts image attachments before the clicked position. For types [image,
                    // handWriter, image, image] and a click at 3, the count is 2, and mPhotos[2]
                    // is the attachment at position 3.
                    int res = 0;
                    for (int i = 0; i < clickPotion; i++)
                    {
                        if (attachment.get(i).getAttachmentType().equals("image"))
                        {
                            res++;
                        }
                    }
                    return res;
                }
            });
            ll_inspect_datum_layout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads only if clickType was set to SUPPLY through saveClickType. The reset to 0 stops
        // it from reloading again on the next resume.
        if (clickType == SUPPLY)
        {
            mPActivity.requestNetData();
            mPActivity.setResult(CatamnesticRegisterDetialActivity.RESULT_CODE_REFRESH);
            clickType = 0;
        }
    }

    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        // Delegates the reload to the owning activity after the base handling.
        mPActivity.refreshFragment();
    }

    /**
     * 获取所有照片集合
     */
    public ArrayList<PhotoEntity> getPhotoEntitys(List<PatientCaseEntity.ContentEntity.AttachmentsEntity> attachments)
    {
        ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
        for (int i = 0; i < attachments.size(); i++)
        {
            // Keeps the grid's order while skipping non-image attachments, which getPhotoIndex
            // depends on.
            if (attachments.get(i).getAttachmentType().equals("image"))
            {
                String thumbnail_url = attachments.get(i).getThumbnailUrl();
                String url = attachments.get(i).getUrl();
                photos.add(getPhotoEntity(thumbnail_url, url));
            }
        }
        return photos;
    }

    /**
     * 获取照片实体：PhotoEntity
     */
    private PhotoEntity getPhotoEntity(String thumbPath, String webPath)
    {
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setThumbnailUrl(thumbPath);
        photoEntity.setNet_url(webPath);
        return photoEntity;
    }

    /**
     * 设置点击类型
     */
    public void saveClickType(int clickType)
    {
        // Public so other code can set SUPPLY, which makes the next onResume reload.
        this.clickType = clickType;
    }
}
