/*
 * Caches home banner entries as flat, index-suffixed string keys in the private "homebanner"
 * SharedPreferences file, and reads them back into a caller's map. The writer wipes the file and
 * stamps the day and user id. It stores the user-prefixed max ids, then writes each banner's
 * common fields plus the fields its type needs. The reader takes the entry count from a separate
 * "banner_num" file and restores the same keys for indices 0 to count-1, plus the max ids for the
 * current user. Both methods must agree on key names and on the type branches, or entries read
 * back as empty strings.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.entity.User;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.ptt.servicehome.entity.HomeBannerEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class WriteBannerInfoHelper {
    /**
     * Fills the given map in place; keys are a field name plus the index, e.g. title of banner 2
     * is "title2". Absent keys read as "", so each key read gets a value and overwrites any entry
     * with the same key already in the map.
     */
    public static void writeToMap(Map<String,String> mBannerMap) {
        Context context = SelvotecApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("homebanner", Context.MODE_PRIVATE);
        SharedPreferences bannerNumSharedPreferences = context.getSharedPreferences("banner_num", Context.MODE_PRIVATE);

        // The count comes from a different preferences file than the entries. If it is absent it
        // is 0, the loop is skipped and only the two max-id keys are added.
        int bannerSize = bannerNumSharedPreferences.getInt("banner_num", 0);
        for (int i = 0; i < bannerSize; i++) {
            mBannerMap.put("id"+i,sharedPreferences.getString("id"+i, ""));
            mBannerMap.put("type"+i,sharedPreferences.getString("type"+i, ""));
            mBannerMap.put("title"+i,sharedPreferences.getString("title"+i, ""));
            mBannerMap.put("imgUrl"+i,sharedPreferences.getString("imgUrl"+i, ""));
            mBannerMap.put("hospitalFaculty"+i,sharedPreferences.getString("hospitalFaculty"+i, ""));
            mBannerMap.put("doctorInfo"+i,sharedPreferences.getString("doctorInfo"+i, ""));
            mBannerMap.put("doctorName"+i,sharedPreferences.getString("doctorName"+i, ""));
            mBannerMap.put("articleType"+i,sharedPreferences.getString("articleType"+i, ""));

            // The type decides which extra keys exist for that index. The comparison ignores case,
            // the same way the type is matched when the banner is written.
            if(sharedPreferences.getString("type"+i,"").equalsIgnoreCase("thesis")){
                mBannerMap.put("webViewUrl"+i,sharedPreferences.getString("webViewUrl"+i, ""));
                mBannerMap.put("content"+i,sharedPreferences.getString("content"+i, ""));
            }else if(sharedPreferences.getString("type"+i,"").equalsIgnoreCase("touchthesis")){
                mBannerMap.put("webViewUrl"+i,sharedPreferences.getString("webViewUrl"+i, ""));
                mBannerMap.put("content"+i,sharedPreferences.getString("content"+i, ""));
            }else if(sharedPreferences.getString("type"+i,"").equalsIgnoreCase("doctor")){
                mBannerMap.put("doctorSpecialize"+i,sharedPreferences.getString("doctorSpecialize"+i, ""));
                mBannerMap.put("doctorId"+i,sharedPreferences.getString("doctorId"+i, ""));
            }else if(sharedPreferences.getString("type"+i,"").equalsIgnoreCase("flow")){
                mBannerMap.put("doctorId"+i,sharedPreferences.getString("doctorId"+i, ""));
                mBannerMap.put("patientId"+i,sharedPreferences.getString("patientId"+i, ""));
            }else {
                mBannerMap.put("webViewUrl"+i,sharedPreferences.getString("webViewUrl"+i, ""));
                // The share keys are added only when a share title is stored, so callers must
                // check for their presence rather than expect empty values.
                String shareInfo = sharedPreferences.getString("shareTitle"+i, "");
                if(!TextUtils.isEmpty(shareInfo)){
                    mBannerMap.put("shareTitle"+i,shareInfo);
                    mBannerMap.put("shareContent"+i,sharedPreferences.getString("shareContent"+i, ""));
                    mBannerMap.put("sharePic"+i,sharedPreferences.getString("sharePic"+i, ""));
                }
            }
        }
        // Keys are prefixed with the current user id, e.g. id "42" reads "42maxDoctorId"; values
        // stored under a different user id come back as "".
        mBannerMap.put("maxDoctorId",sharedPreferences.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        mBannerMap.put("maxSourceId",sharedPreferences.getString(User.newInstance().getUserId() + "maxSourceId",""));

    }

    /**
     * Replaces the whole cached banner set with the entries of this response; the type parameter
     * is not read here.
     */
    public static void writeDataToSharedPreferences(HomeBannerEntity homeBannerEntity, String type, String maxDoctorId, String maxSourceId){

        Context context = SelvotecApplication.getInstance().getApplicationContext();
        //将轮播图数据缓存在sp中。
        SharedPreferences sharedPreferences = context.getSharedPreferences("homebanner", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The clear is committed at once so keys from a longer earlier list do not linger: after 5
        // banners then 3, "title3" and "title4" would otherwise remain.
        editor.clear().commit();
        Calendar currentTime = Calendar.getInstance();
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyyMMdd");
        // Day of writing as eight digits: year, month, day.
        editor.putString("Date", formatter.format(currentTime.getTime()));
        editor.putString("userid", User.newInstance().getUserId() + "");
        editor.putString(User.newInstance().getUserId() + "maxDoctorId", maxDoctorId);
        editor.putString(User.newInstance().getUserId() + "maxSourceId", maxSourceId);

        HomeBannerEntity.Content mContent = homeBannerEntity.content;
        // With no content or no banner list, no banner keys are written.
        if (null == mContent || null == mContent.bannerContent) {
            return;
        }
        final List<HomeBannerEntity.Content.HomeBannerEntityInfo> mBannerInfo = mContent.bannerContent;
        int bannerSize = mBannerInfo.size();
        for (int i = 0; i < bannerSize; i++) {
            HomeBannerEntity.Content.HomeBannerEntityInfo info = mBannerInfo.get(i);

            String bannerType = info.type;
            // The type is lower-cased so "Doctor" and "DOCTOR" take the same branch, matching the
            // case-insensitive checks in writeToMap.
            if (bannerType.toLowerCase().equals("thesis")) {
                editor.putString("webViewUrl"+i,info.webViewUrl);
                editor.putString("content"+i,info.content);
            } else if (bannerType.toLowerCase().equals("touchthesis")) {
                editor.putString("webViewUrl"+i,info.webViewUrl);
                editor.putString("content"+i,info.content);
            } else if (bannerType.toLowerCase().equals("doctor")) {
                editor.putString("doctorSpecialize"+i,info.doctorSpecialize);
                editor.putString("doctorName"+i,info.doctorName);
                // Doctor banners store the entry's own id as doctorId, while flow banners below
                // use the separate doctorId field.
                editor.putString("doctorId"+i,info.id);
            } else if (bannerType.toLowerCase().equals("flow")) {
                editor.putString("doctorId"+i,info.doctorId);
                editor.putString("patientId"+i,info.patientId);
            } else {
                editor.putString("webViewUrl"+i,info.webViewUrl);
                if(info.shareInfo != null){
                    ShareInfoEntity shareInfo =  info.shareInfo;
                    editor.putString("shareTitle"+i,shareInfo.shareTitle);
                    editor.putString("shareContent"+i,shareInfo.shareContent);
                    editor.putString("sharePic"+i,shareInfo.sharePic);
                }
            }
            // Common fields are written for every type after its branch; for doctor banners
            // doctorName is put again with the same value.
            editor.putString("id"+i,info.id);
            editor.putString("type"+i,info.type);
            editor.putString("title"+i,info.title);
            editor.putString("imgUrl"+i,info.imgUrl);
            editor.putString("hospitalFaculty"+i,info.hospitalFaculty);
            editor.putString("doctorInfo"+i,info.doctorInfo);
            editor.putString("doctorName"+i,info.doctorName);
            editor.putString("articleType"+i,info.articleType);
            // Commits after each entry; the first commit also flushes the date, user id and max
            // ids put before the loop.
            editor.commit();

        }

    }
}
