/*
 * Describes a request to the service named by getApi for a hospital list by province and city, and
 * the type its reply is read into. Callers subclass Request to supply the two location strings and
 * Response to handle the parsed ConsulationExpertInfoEntity, then pass both to the constructor.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.finddoctor.ConsulationExpertInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class ConsulationNearBYExpertInfoApi extends BaseAPI
{
    public ConsulationNearBYExpertInfoApi( AbsAPIRequest request , AbsAPIResponse response )
    {
        super( request , response );
    }

    public static abstract class Request extends AbsAPIRequest
    {

        @Override
        public String getApi( )
        {
            return "outpatient_getHospitalListByLocation";
        }

        @Override
        public Map< String , String > getParams( )
        {
            // Builds a new map on every call, so the values are whatever getProvince and getCity
            // return at that moment; HashMap stores null values as they are.
            Map< String , String > map = new HashMap< String , String >( );
            map.put( "province" , getProvince( ) );
            map.put( "city" , getCity( ) );
            return map;
        }

        public abstract String getProvince( );

        public abstract String getCity( );
    }

    public static abstract class Response extends AbsAPIResponse< ConsulationExpertInfoEntity >
    {

        @Override
        public Class< ConsulationExpertInfoEntity > getClazz( )
        {
            return ConsulationExpertInfoEntity.class;
        }

    }
}
