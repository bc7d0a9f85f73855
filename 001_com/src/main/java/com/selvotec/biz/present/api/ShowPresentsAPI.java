/*
 * Fetches presents from present_showwarmheart for a user, space and topic with a given page size,
 * and passes the parsed PresentEntity to the fragment's bindView. No page number parameter is
 * sent.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.present.PresentFragment;
import com.selvotec.biz.present.entity.PresentEntity;

public class ShowPresentsAPI extends AbsAPIRequestNew<PresentFragment, PresentEntity> {
    private static final String USER_ID = "userId";
    private static final String SPACE_ID = "spaceId";
    private static final String TEAM_HOT_ID = "teamHotId";
    /**
     * Keys for the four request parameters, and every value for them is passed as text.
     */
    private static final String PAGE_SIZE = "pageSize";

    /**
     * @param userId    登陆用户id
     * @param spaceId   空间id
     * @param teamHotId 话题id
     */
    public ShowPresentsAPI(PresentFragment reference, String userId, String spaceId, String teamHotId, String pageSize) {
        super(reference);
        putParams(USER_ID, userId);
        putParams(SPACE_ID, spaceId);
        putParams(TEAM_HOT_ID, teamHotId);
        putParams(PAGE_SIZE, pageSize);
    }

    @Override
    public Class<PresentEntity> getClazz() {
        return PresentEntity.class;
    }

    @Override
    public String getApi() {
        return "present_showwarmheart";
    }

    @Override
    public void onSuccess(PresentFragment presentFragment, PresentEntity presentEntity) {
        // bindView receives the whole entity exactly as it was parsed.
        presentFragment.bindView(presentEntity);
    }

    @Override
    public void onError(PresentFragment presentFragment, int errorCode, String msg) {
        // The pull is ended first and then the default error handling runs, in the same order as
        // the load-more request.
        presentFragment.pullDone();//拉取回来
        presentFragment.defaultErrorHandle(errorCode, msg);
    }
}
