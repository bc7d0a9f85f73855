/*
 * Fills one row of a doctor comment list from a CommentEntity.ContentEntity: a kind icon, the
 * patient label, disease and cost rows, the time, effect and attitude texts, and a collapsible
 * comment body. init binds the views once. bindData then runs for each entry and sets every view
 * it touches in all branches, so a reused row keeps nothing from the previous entry. A null entry
 * leaves the row as it was. The SparseBooleanArray is created once per item and is passed,
 * together with each entry's ident, to the expandable text view.
 */
package com.selvotec.ptt.doctorcomment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.doctorcomment.entity.CommentEntity;

import org.apache.commons.lang.StringUtils;

public class DoctorCommentItem extends AbsAdapterItem<CommentEntity.ContentEntity>
{
    private final String THANKS = "1";
    /**
     * EXPERIENCE and HISTORY share the value "0" but are compared against different fields: type
     * and isIn2Years.
     */
    private final String EXPERIENCE = "0";
    private final String VOTE = "2";
    private final String HISTORY = "0";
    private final String ISIP = "1";
    private final String DISEASE = "疾病：";
    private final String TREAT_CHARGE = "治疗费用：";

    private final int GRAY = 0xff969696;
    private final int GRAY_LIGHT = 0xff646464;
    private final int BLUE = 0xff46A0F0;


    @InjectView(R.id.iv_comment_kinds)
    ImageView mIvCommentKinds;
    @InjectView(R.id.tv_name_patient)
    TextView mTvNamePatient;
    @InjectView(R.id.tv_comment_disease)
    TextView mTvCommentDisease;
    @InjectView(R.id.tv_comment_effect)
    TextView mTvCommentEffect;
    @InjectView(R.id.tv_comment_manner)
    TextView mTvCommentManner;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.expand_content)
    BaseExpandableTextView mExpandContent;
    @InjectView(R.id.ll_attitude_and_manner)
    LinearLayout mLlAttitudeAndManner;
    @InjectView(R.id.expandable_text)
    TextView mExpandableText;
    @InjectView(R.id.tv_treat_charge)
    TextView mTvTreatCharge;

    private SparseBooleanArray mSparseBooleanArray;

    public DoctorCommentItem()
    {
        mSparseBooleanArray = new SparseBooleanArray();
    }

    @Override
    public int getItemLayout()
    {
        return R.layout.ptt_item_doctor_comment;
    }

    @Override
    public void init(View view)
    {
        ButterKnife.inject(this, view);
    }

    @Override
    public void bindData(CommentEntity.ContentEntity contentEntity)
    {
        if (contentEntity != null)
        {
            // Reset to black first, so that only the vote branch below ends with grey body text on
            // a reused row.
            mExpandableText.setTextColor(Color.BLACK);
            if (THANKS.equals(contentEntity.getType()))
            {
                mIvCommentKinds.setImageResource(R.drawable.ptt_comment_thanks);
            } else if (EXPERIENCE.equals(contentEntity.getType()))
            {
                mIvCommentKinds.setImageResource(R.drawable.ptt_comment_exp);
            } else
            {
                mIvCommentKinds.setImageResource(R.drawable.ptt_comment_vote);
                mExpandableText.setTextColor(GRAY_LIGHT);
            }

            setPatientNameView(contentEntity.getPatient(), contentEntity.getIsIp());
            // Example: a blank tag shows the disease label alone; tag "flu" shows the label
            // followed by "flu".
            mTvCommentDisease.setText(StringUtils.isBlank(contentEntity.getTag()) ? DISEASE : DISEASE + contentEntity.getTag());

            // Only isIn2Years equal to "0" shows the fixed red notice; any other value, null
            // included, shows the entry's own time.
            if (HISTORY.equals(contentEntity.getIsIn2Years()))
            {
                setHistoryView();
            } else
            {
                setNormalView(contentEntity);
            }

            setAttitudeAndManner(contentEntity.getEffect(), contentEntity.getAttitude());
            setTreatCharge(contentEntity.getCost());
            setExpandContent(contentEntity);
        }
    }

    private void setTreatCharge(String cost)
    {
        // A blank cost shows the label alone, as the disease row does.
        mTvTreatCharge.setText(StringUtils.isBlank(cost) ? TREAT_CHARGE : TREAT_CHARGE + cost);
    }

    private void setExpandContent(CommentEntity.ContentEntity contentEntity)
    {
        // Newlines are removed rather than replaced, so "a\nb" becomes "ab"; blank or null content
        // becomes "".
        mExpandContent.setConvertText(mSparseBooleanArray, contentEntity.getIdent(), StringUtils.isBlank(contentEntity.getContent()) ? "" : contentEntity.getContent().replace("\n", ""));
        // The listener is replaced on every bind. Each callback sets the toggle's text, colour and
        // right-hand icon, and every branch sets all three, so a reused toggle carries no style
        // from its other state.
        mExpandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener()
        {
            @Override
            public void setCloseClickDrawable(TextView btn)
            {
                btn.setText("展开全部");
                btn.setTextColor(Color.BLACK);
                Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_open);
                // setCompoundDrawables draws with the drawable's existing bounds, so the bounds
                // are set to the icon's minimum size first.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                btn.setCompoundDrawables(null, null, nav_up, null);
            }

            @Override
            public void setOpenClickDrawable(TextView btn)
            {
                btn.setText("收起全部");
                btn.setTextColor(BLUE);
                Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_close);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                btn.setCompoundDrawables(null, null, nav_up, null);
            }
        });
    }

    private void setAttitudeAndManner(String effect, String attitude)
    {
        // Both blank hides the whole row; otherwise each text is shown only when non-blank. For
        // example, effect "good" with a blank attitude shows the effect and hides the attitude.
        if (StringUtils.isBlank(effect) && StringUtils.isBlank(attitude))
        {
            mLlAttitudeAndManner.setVisibility(View.GONE);
        } else
        {
            mLlAttitudeAndManner.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(effect))
            {
                mTvCommentEffect.setVisibility(View.GONE);
            } else
            {
                mTvCommentEffect.setVisibility(View.VISIBLE);
                mTvCommentEffect.setText(effect);
            }

            if (StringUtils.isBlank(attitude))
            {
                mTvCommentManner.setVisibility(View.GONE);
            } else
            {
                mTvCommentManner.setVisibility(View.VISIBLE);
                mTvCommentManner.setText(attitude);
            }
        }
    }

    private void setPatientNameView(String patient, String isIp)
    {
        // A blank name leaves the label empty even when isIp is "1"; the IP prefix applies only to
        // the exact value "1".
        if (StringUtils.isBlank(patient))
        {
            mTvNamePatient.setText("");
        } else if (ISIP.equals(isIp))
        {
            mTvNamePatient.setText("IP：" + patient);
        } else
        {
            mTvNamePatient.setText("患者：" + patient);
        }
    }

    private void setNormalView(CommentEntity.ContentEntity item)
    {
        // Null or blank times become "", so the view never shows "null".
        mTvTime.setText(StringUtils.isBlank(item.getTime()) ? "" : item.getTime());
        mTvTime.setTextColor(GRAY);
    }

    private void setHistoryView()
    {
        mTvTime.setText("患者于2年前发表");
        mTvTime.setTextColor(Color.RED);
    }
}
