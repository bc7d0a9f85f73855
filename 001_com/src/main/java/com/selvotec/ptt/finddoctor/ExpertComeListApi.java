/*
 * Requests one page of experts filtered by location province, province, hospital and faculty, and
 * routes the result to the fragment passed as reference. A parsed ExpertListEntity goes to
 * dealExpertComeListSuccess, and a failure's code and message go to dealExpertComeListError.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.AbsAPIRequestNew;

public class ExpertComeListApi extends AbsAPIRequestNew< ExpertComeListFragment , ExpertListEntity >
{
    private static String PAGE_SIZE = "20";

    public ExpertComeListApi( ExpertComeListFragment reference , String lbsProvince , String province , String hospitalId , String facultyId ,
                              int pageId )
    {
        super( reference );
        putParams( "lbsProvince" , lbsProvince );
        putParams( "province" , province );
        putParams( "hospitalId" , hospitalId );
        putParams( "facultyId" , facultyId );
        // pageId is sent as its decimal text, so 1 becomes "1", together with a fixed page size of
        // "20".
        putParams( "pageId" , pageId + "" );
        putParams( "pageSize" , PAGE_SIZE );
    }

    @Override
    public Class< ExpertListEntity > getClazz( )
    {
        return ExpertListEntity.class;
    }

    @Override
    public String getApi( )
    {
        return "outpatient_getDoctorListOfExpert";
    }

    @Override
    public void onSuccess( ExpertComeListFragment fragment , ExpertListEntity entity )
    {
        fragment.dealExpertComeListSuccess( entity );
    }

    @Override
    public void onError( ExpertComeListFragment fragment , int errorCode , String msg )
    {
        fragment.dealExpertComeListError( errorCode , msg );
    }
}
