package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 14: the home tab shows the home page the server gives: its find-doctor entries and consultation titles. */
public class HomePageFragmentV3Test extends AppTest {

    @Test
    public void homeTabShowsTheServersHomePage() throws Exception {
        answer("internetindex_initInfoV3", "{errorCode:0,msg:'',content:{"
                + "findDocs:[{title:'Find by hospital',desc:'Top hospitals near you',routeUrl:'hdf://homePage/findDoctorHome'}],"
                + "caseServiceTitle:'Ask a doctor online',selvotecInfo:{title:'About us',desc:'A patient service'}}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();

        assertNotNull(lastCall("internetindex_initInfoV3"));
        assertTrue(shows(home, "Find by hospital"));
        assertTrue(shows(home, "Ask a doctor online"));
        assertTrue(shows(home, "About us"));
    }
}
