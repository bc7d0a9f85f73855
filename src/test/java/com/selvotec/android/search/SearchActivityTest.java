package com.selvotec.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;

import launcher.AppTest;

/** Job 8: the search page sends the word the user typed; an empty word sends nothing; no result shows the empty view. */
public class SearchActivityTest extends AppTest {

    private Activity search;
    private EditText searchBar;

    /** The app's pages close themselves until the phone-state and storage permissions are granted. */
    @Before
    public void openTheSearchPage() {
        Activity home = open(HomeActivity.class, null);
        SearchActivity.start(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        search = open(SearchActivity.class, next);
        searchBar = (EditText) search.findViewById(R.id.et_search);
    }

    @Test
    public void searchSendsTheTypedWord() throws Exception {
        searchBar.setText("heart");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        assertEquals("heart", lastCall("search_query").params.get("key"));
        assertEquals("1", lastCall("search_query").params.get("pageId"));
    }

    @Test
    public void blankWordSendsNothing() throws Exception {
        searchBar.setText("   ");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        assertNull(lastCall("search_query"));
    }

    @Test
    public void noResultShowsTheEmptyViewAndHidesTheList() throws Exception {
        answer("search_query", "{errorCode:0,msg:'',content:{items:[]},pageInfo:{pageId:1,pageCount:0,recordCount:0}}");
        searchBar.setText("zzzz");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rv_list).getVisibility());
    }
}
