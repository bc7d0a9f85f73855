package com.selvotec.onlineprescribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selvotec.android.R;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Job 52: a prescription's route opens its detail page at the address the server gives for it; a renewal form sends the case. */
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

    /** The renewal form of a doctor's online prescription sends the patient's case, once its purpose and allergy are given. */
    @Test
    public void theRenewalFormSendsThePatientsCase() throws Exception {
        signIn();
        answer("patientrecipe_recipeOrderSubmit", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderId\":\"RO-3\"}}");
        Activity doctor = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleFillingInformationActivity.startActivityForResult(doctor, 7, "S-31", "P-5", "Chen Jing", "13922224444", "PR-9",
                "recipe", "45", "", "", false, false, false);
        SimpleFillingInformationActivity form = open(SimpleFillingInformationActivity.class, shadowOf(doctor).getNextStartedActivity());
        settle();
        ((EditText) form.findViewById(R.id.edt_disease_name)).setText("Hypertension");
        form.findViewById(R.id.btn_commit).performClick();
        settle();
        assertEquals("请选择问诊目的", ShadowToast.getTextOfLatestToast());

        ((CheckBox) form.findViewById(R.id.checkbox_recipe)).setChecked(true);
        form.findViewById(R.id.ll_no_have_allergy).performClick();
        ((EditText) form.findViewById(R.id.edt_disease_desc)).setText("Needs a renewal of Amlodipine 5mg");
        form.findViewById(R.id.btn_commit).performClick();
        settle();
        assertEquals("P-5", lastCall("patientrecipe_recipeOrderSubmit").params.get("patientId"));
        assertEquals("Hypertension", lastCall("patientrecipe_recipeOrderSubmit").params.get("diseaseName"));
        assertEquals("开药。", lastCall("patientrecipe_recipeOrderSubmit").params.get("clinicDest"));
    }
}
