package com.selvotec.knowledge.homeknowledgedisease.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.knowledge.activity.ArticleDetailActivity;

import org.junit.Test;

import launcher.AppTest;

/** 全部科室 ▸ a department lists that department's articles. */
public class ArticleFacultyActivityTest extends AppTest {

    @Test
    public void aDepartmentListsItsArticles() throws Exception {
        ArticleFacultyActivity page = openDermatology("{articleId:'a1',type:'1',title:'Eczema in winter',isQuote:'0',doctorInfo:{name:'Dr Rhea Kost'}},"
                + "{articleId:'a2',type:'1',title:'Sun and moles',isQuote:'0',doctorInfo:{name:'Dr Ivo Brandt'}}");
        assertEquals("19", lastCall("article_getArticleListNew").params.get("from"));
        assertTrue(lastCall("article_getArticleListNew").params.get("params").contains("\"facultyId\":\"f-12\""));
        assertTrue(shows(page, "Sun and moles"));
    }

    @Test
    public void anArticleWithNoDoctorOpensItsArticle() throws Exception {
        ArticleFacultyActivity page = openDermatology("{articleId:'a3',type:'1',title:'Itchy scalp',isQuote:'0'}");
        ListView rows = listShowing(page.getWindow().getDecorView(), "Itchy scalp");
        tap(laidOutRowShowing(rows, "Itchy scalp").findViewById(R.id.main_layout));
        Intent article = shadowOf(page).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a3", article.getStringExtra("articleId"));
    }

    /** 全部科室 ▸ Dermatology, whose article list answers these articles. */
    private static ArticleFacultyActivity openDermatology(String articles) throws Exception {
        answer("article_getAllFirstFacultyList", "{errorCode:0,msg:'',content:{sevenFaculty:["
                + "{facultyId:'f-11',facultyName:'Cardiology'},{facultyId:'f-12',facultyName:'Dermatology'}],otherFaculty:[]}}");
        answer("article_getArticleListNew", "{errorCode:0,msg:'',content:{articleList:[" + articles + "],pageInfo:{nowpage:'1',pages:'1'}}}");
        FragmentActivity knowledge = open(FragmentActivity.class, null);
        ArticleAllFacultyListActivity.startActivity(knowledge);
        ArticleAllFacultyListActivity all = open(ArticleAllFacultyListActivity.class, shadowOf(knowledge).getNextStartedActivity());
        settle();
        tap(((RecyclerView) all.findViewById(R.id.rv_common_faculty)).getChildAt(1));
        ArticleFacultyActivity page = open(ArticleFacultyActivity.class, shadowOf(all).getNextStartedActivity());
        settle();
        return page;
    }
}
