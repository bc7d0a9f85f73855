/*
 * Shows the selected patient's curve entries as a list of ChartAdapterItem rows without paging.
 * init styles the list and fires one pharma_getBloodPressureCurves request, and a pull refresh
 * fires it again, while onFresh and onNextPage do nothing. The response comes back through MyApi
 * into initData. initData either sets bpCurveInfos as the list data or switches to an empty view
 * whose text comes from the server.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.pharfactoryco.hypertension.entity.ChartEntity;

import java.util.List;

/**
 * 曲线
 *
 */

public class ChartFragment extends AbsBaseDragListFragment {

    /**
     * Set in onEmptyLayoutInit from the hyp_chart_empty layout, whose root view is cast to a
     * TextView; initData writes the server's empty text into it.
     */
    private TextView mEmptyTextView;

	List<String> mList;

	@Override
	protected void onFresh() {
	}

	@Override
	protected void onNextPage() {
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new ChartAdapterItem(getActivity());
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
	protected void init(Bundle savedInstanceState) {

	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        contentView.setBackgroundColor(getResources().getColor(R.color.gray_G6));
        setDividerHeight(0);
        // The first load starts as soon as the view is set up; later loads come from onRefresh.
        loadData();
    }

    private void loadData() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new MyApi(this));
    }


    @Override
	protected int getMode() {
		// The mode is fixed at 4 here; nothing in this class changes it.
		return 4;
	}

    private void initData(ChartEntity chartEntity) {
        // A missing response or content shows the empty state without touching mEmptyTextView, so
        // its text stays as it was.
        if (chartEntity == null || chartEntity.content == null) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return ;
        }

        // An empty curve list shows emptyCopy, the text sent with the response, in the empty view.
        if ( chartEntity.content.bpCurveInfos == null || chartEntity.content.bpCurveInfos.size() == 0) {
            mEmptyTextView.setText(chartEntity.content.emptyCopy);
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return ;
        }

        setData(chartEntity.content.bpCurveInfos);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        loadData();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.hyp_chart_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        mEmptyTextView = (TextView) emptyView;
    }

    public static class MyApi extends AbsAPIRequestNew<ChartFragment,ChartEntity> {

        public MyApi(ChartFragment reference) {
            super(reference);
            // patientId is read from the global helper when the request is built.
            putParams("patientId", HelperFactory.getInstance().getGlobalHelper().getHypSelectedPatientId());
        }

        @Override
        public Class<ChartEntity> getClazz() {
            return ChartEntity.class;
        }

        @Override
        public String getApi() {
            return "pharma_getBloodPressureCurves";
        }

        @Override
        public void onSuccess(ChartFragment chartFragment, ChartEntity chartEntity) {
            chartFragment.initData(chartEntity);
        }

        @Override
        public void onError(ChartFragment chartFragment, int errorCode, String msg) {
            // Errors go to the base handler; there is no page counter here to roll back.
            chartFragment.defaultErrorHandle(errorCode,msg);
        }
    }
}
