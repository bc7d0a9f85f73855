/*
 * Shows the "my comments" list for a doctor by paging through the "comment_getCommentList" API,
 * with nowPage and the doctorId taken from the host activity's intent. mNowPageId always names the
 * next page to request: onFresh resets it to 1 and each successful reply advances it, while
 * replies for pages that are no longer current are dropped. The list reloads from page 1 whenever
 * the fragment resumes. Tapping an entry clears its red mark and opens the comment result, and the
 * empty layout offers a search button.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.search.SearchActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentResultActivity;
import com.selvotec.ptt.doctorbrand.comment.entity.TreatmentEffectV1Entity;
import com.selvotec.ptt.doctorbrand.comment.item.TreatmentEffectV1Item;

import java.util.ArrayList;

/**
 * 医生品牌——我的评价
 */

public class TreatmentEffectV1Fragment extends AbsBaseDragListFragment {
    /**
     * Entries gathered across pages; cleared when a page-1 reply arrives.
     */
    ArrayList<TreatmentEffectV1Entity.ContentEntity> contentEntities;
    /**
     * Next page to request; starts at 1.
     */
    private int mNowPageId;

    public TreatmentEffectV1Fragment() {
        super();
        contentEntities = new ArrayList<>();
        mNowPageId = 1;
    }

    @Override
    protected void onFresh() {
        mNowPageId = 1;
        requestData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        onFresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the screen resumes it is set to the FRAGMENT_STATUS_LOADING status and reloaded from page 1.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        onFresh();
    }

    @Override
    protected void onNextPage() {
        // mNowPageId already points past the last page that loaded, so this fetches the following
        // page.
        requestData();
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new TreatmentEffectV1Item(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the loading status is set here; the first request comes from onResume.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
    }


    private void requestData() {
        // Without a network, only the pull indicator is stopped and the list status is left
        // unchanged.
        if (NetWorkUtils.checkNetWork()) {
            // Captures the page for this request so that a late reply can be recognized; for
            // example, if a refresh resets to page 1 while page 3 is in flight, the reply for page
            // 3 is ignored.
            final int requestPageId = mNowPageId;
            new BaseRequest.Builder()
                    .api("comment_getCommentList")
                    .put("nowPage", mNowPageId + "")
                    .put("doctorId", getActivity().getIntent().getStringExtra("doctorId"))
                    .clazz(TreatmentEffectV1Entity.class)
                    .callback(new RequestCallbackV2<TreatmentEffectV1Entity>() {
                        @Override
                        public void onSuccess(long response, BaseRequest request, TreatmentEffectV1Entity entity) {
                            if (requestPageId != mNowPageId) {
                                return;
                            }
                            pullDone();
                            // A reply without content leaves both the list and the page number
                            // unchanged.
                            if (entity != null && entity.content != null) {
                                if (mNowPageId == 1) {
                                    contentEntities.clear();
                                }
                                contentEntities.addAll(entity.content.commentList);
                                setData(contentEntities);
                                // The page advances only after a successful reply, so after page 1
                                // loads mNowPageId is 2.
                                mNowPageId++;
                                // The empty status depends on the whole list, not only on the page
                                // that just arrived.
                                if (contentEntities.isEmpty()) {
                                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                                }
                            }
                        }

                        @Override
                        public void onFailed(long response, BaseRequest request, TreatmentEffectV1Entity entity) {
                            pullDone();
                            // Any failure shows the error status, even when earlier pages are
                            // already on screen.
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        }
                    })
                    .request();
        } else {
            pullDone();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ImageView iv_red_point = (ImageView) v.findViewById(R.id.iv_red_point);
        // The red mark is cleared only in memory, then updata is called before the result screen
        // opens.
        contentEntities.get(position).hasRedMark = "0";
        updata();
        // Passes the entry's sourceId, its sourceType and the literal "list".
        CommentResultActivity.startActivity(getActivity(), contentEntities.get(position).sourceId, contentEntities.get(position).sourceType, "list");

    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.brand_fragment_treatment_effect_empty_v1;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        // The search button in the empty layout opens SearchActivity.
        TextView search_my_doctor = (TextView) view.findViewById(R.id.search_my_doctor);
        search_my_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getActivity());
            }
        });
    }
}
