/*
 * Loads a further page of present orders from present_loadmorewarmheart for a space and topic,
 * with page size and page number given as text. A successful reply is passed to the
 * PresentFragment's addPresentOrderList. A failure ends the fragment's pull and then runs its
 * default error handling.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.present.PresentFragment;
import com.selvotec.biz.present.entity.PresentOrderEntity;

public class LoadMorePresentOrdersAPI extends AbsAPIRequestNew<PresentFragment, PresentOrderEntity> {
    /**
     * Parameter keys. The page size and page number values already arrive as strings, so no
     * conversion happens here.
     */
    private static final String SPACE_ID = "spaceId";
    private static final String TEAM_HOT_ID = "teamHotId";
    private static final String NOW_PAGE = "nowPage";
    private static final String PAGE_SIZE = "pageSize";

    /**
     * @param spaceId   信区域id
     * @param teamHotId 话题id
     */
    public LoadMorePresentOrdersAPI(PresentFragment reference, String spaceId, String teamHotId, String pageSize, String nowPage) {
        super(reference);
        putParams(SPACE_ID, spaceId);
        putParams(TEAM_HOT_ID, teamHotId);
        putParams(PAGE_SIZE, pageSize);
        putParams(NOW_PAGE, nowPage);
    }

    @Override
    public Class<PresentOrderEntity> getClazz() {
        return PresentOrderEntity.class;
    }

    @Override
    public String getApi() {
        return "present_loadmorewarmheart";
    }

    @Override
    public void onSuccess(PresentFragment presentFragment, PresentOrderEntity presentOrderEntity) {
        presentFragment.addPresentOrderList(presentOrderEntity);
    }

    @Override
    public void onError(PresentFragment presentFragment, int errorCode, String msg) {
        // pullDone is called before defaultErrorHandle, so the pull is ended first, whatever the
        // handler then does.
        presentFragment.pullDone();//拉取回来
        presentFragment.defaultErrorHandle(errorCode, msg);
    }
}
