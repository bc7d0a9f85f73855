package com.selvotec.ptt.frontproduct.yellowpager.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** The community tab lists the communities the user follows and those recommended. */
public class CommunityHomeTabFragmentTest extends AppTest {

    @Test
    public void communityTabListsFollowedAndRecommendedCommunities() throws Exception {
        signIn();
        answer("patientforum_getMyFollowCommunityList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"list\":[{\"communityId\":\"3\",\"name\":\"Diabetes circle\",\"doctorName\":\"Dr Sun\"}],\"pageInfo\":{}}}");
        answer("patientforum_getRecommendCommunityList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"list\":[{\"communityId\":\"4\",\"name\":\"Heart health\",\"doctorName\":\"Dr Qian\",\"followStatus\":\"0\"}],\"pageInfo\":{}}}");

        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_4));
        settle();

        assertNotNull(lastCall("patientforum_getMyFollowCommunityList"));
        assertTrue(shows(home, "Diabetes circle"));
        assertTrue(shows(home, "Heart health"));

        answer("patientforum_setFollowStatus", "{\"errorCode\":1,\"msg\":\"follow limit reached\"}");
        // The row as its list's adapter makes it, which is not laid out: it takes its follow tap directly.
        View heart = rowShowing(home.getWindow().getDecorView(), "Heart health");
        heart.findViewById(R.id.tv_follow).performClick();
        settle();
        assertEquals("4", lastCall("patientforum_setFollowStatus").params.get("communityId"));
        assertEquals("follow limit reached", ShadowToast.getTextOfLatestToast());
        answer("patientforum_setFollowStatus", "{\"errorCode\":0,\"msg\":\"\",\"content\":{}}");
        heart.findViewById(R.id.tv_follow).performClick();
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, heart.findViewById(R.id.tv_follow).getVisibility());
    }

    /** The smallest shown view holding a follow button that shows text (a list's row as its adapter makes it). */
    private static View rowShowing(View view, String text) {
        if (view == null || !view.isShown() || !shows(view, text)) {
            return null;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (shows(row, text) && row.findViewById(R.id.tv_follow) != null) {
                    return row;
                }
            }
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                View found = holder.itemView.findViewById(R.id.tv_follow) != null && shows(holder.itemView, text) ? holder.itemView : null;
                if (found != null) {
                    return found;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return view.findViewById(R.id.tv_follow) != null ? view : null;
    }
}
