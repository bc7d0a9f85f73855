package com.selvotec.onlineprescribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 52: a prescription's route opens its detail page at the address the server gives for it. */
public class PrescribeWebViewActivityTest extends AppTest {

    @Test
    public void recipeRouteShowsTheRecipePage() throws Exception {
        answer("patientrecipe_getrecipeurl", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"recipeURL\":\"https://h5.example/recipedetail?id=\"}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://prescription/goRecipeDetail?orderId=R77", 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals("R77", detail.getStringExtra(PrescribeWebViewActivity.KEY_RECIPE_ID));

        PrescribeWebViewActivity recipe = open(PrescribeWebViewActivity.class, detail);
        settle();
        assertEquals("R77", lastCall("patientrecipe_getrecipeurl").params.get("recipeDetailId"));
        WebView page = find(recipe.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://h5.example/recipedetail?id=R77"));
    }
}
