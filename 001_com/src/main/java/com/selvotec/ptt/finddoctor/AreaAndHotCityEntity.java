/*
 * Holds a parsed reply whose content groups province names under named areas and carries a
 * separate list of HotCityEntity items. AreaAndHotCity is the payload. Its regions list holds
 * AreaProvinceListEntity entries, each pairing an area name with its province names, and
 * importantCity holds the cities listed apart from that grouping. The classes only store and
 * return values, with no checks, so any field may be null.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class AreaAndHotCityEntity extends ResponseData
{
    private AreaAndHotCity content;

    public AreaAndHotCity getContent( )
    {
        return content;
    }

    public void setContent( AreaAndHotCity content )
    {
        this.content = content;
    }

    /**
     * Declared as inner, non-static classes, so each instance is tied to an enclosing
     * AreaAndHotCityEntity.
     */
    public class AreaAndHotCity
    {

        private List<AreaProvinceListEntity> regions;
        private List<HotCityEntity> importantCity;

        public List<AreaProvinceListEntity> getRegions( )
        {
            return regions;
        }

        public void setRegions( List<AreaProvinceListEntity> regions )
        {
            this.regions = regions;
        }

        public List<HotCityEntity> getImportantCity( )
        {
            return importantCity;
        }

        public void setImportantCity( List<HotCityEntity> importantCity )
        {
            this.importantCity = importantCity;
        }
    }

    public class AreaProvinceListEntity
    {
        private String areaName;
        private List<String> provinceList;

        public String getAreaName( )
        {
            return areaName;
        }

        public void setAreaName( String areaName )
        {
            this.areaName = areaName;
        }

        public List<String> getProvinceList( )
        {
            return provinceList;
        }

        public void setProvinceList( List<String> provinceList )
        {
            this.provinceList = provinceList;
        }
    }
}
