package com.selvotec.onlineprescribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.selvotec.android.activity.SplashActivity;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.biz.medicine.MedicineOrderDetailV2Activity;
import com.selvotec.biz.pay.CommonPayActivity;

import com.selvotec.android.R;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A prescription's route opens its detail page at the address the server gives for it; a renewal form sends the case. */
public class PrescribeWebViewActivityTest extends AppTest {

    @Test
    public void recipeRouteShowsTheRecipePage() throws Exception {
        answer("patientrecipe_getrecipeurl", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"recipeURL\":\"https://h5.example/recipedetail?id=\"}}");
        answer("MedicineSale_recipeDetailShowOperateNew", "{errorCode:0,msg:'',content:{isShowOperate:'1',orderStatusType:'1',medicineOrderId:'MO-4'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://prescription/goRecipeDetail?orderId=R77", 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals("R77", detail.getStringExtra(PrescribeWebViewActivity.KEY_RECIPE_ID));

        PrescribeWebViewActivity recipe = open(PrescribeWebViewActivity.class, detail);
        settle();
        assertEquals("R77", lastCall("patientrecipe_getrecipeurl").params.get("recipeDetailId"));
        WebView page = find(recipe.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://h5.example/recipedetail?id=R77"));
        // A paid recipe (status 1) offers its medicine order and the doctor, not the purchase.
        assertTrue(shows(recipe, "咨询医生"));
        assertFalse(shows(recipe, "在线购药"));
        assertTrue(tapText(recipe.getWindow().getDecorView(), "查看订单"));
        Intent order = shadowOf(recipe).getNextStartedActivity();
        assertEquals(MedicineOrderDetailV2Activity.class.getName(), order.getComponent().getClassName());
        assertEquals("MO-4", order.getStringExtra("orderId"));
    }

    /** Opens the renewal form of Chen Jing's online prescription (45), the order and its pay summary answered. */
    private SimpleFillingInformationActivity openTheRenewalForm() throws Exception {
        signIn();
        answer("patientrecipe_recipeOrderSubmit", "{errorCode:0,msg:'',content:{orderId:'RO-3',totalOrderId:'TO-3'}}");
        answer("patientrecipe_orderAbstract", "{errorCode:0,msg:'',content:{totalOrderId:'TO-3',orderName:'Online prescription',"
                + "orderType:'recipe',price:'45',maxPayTime:'900',className:'RecipeOrder'}}");
        Activity doctor = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleFillingInformationActivity.startActivityForResult(doctor, 7, "S-31", "P-5", "Chen Jing", "13922224444", "PR-9",
                "recipe", "45", "", "", false, false, false);
        SimpleFillingInformationActivity form = open(SimpleFillingInformationActivity.class, shadowOf(doctor).getNextStartedActivity());
        settle();
        return form;
    }

    /** The renewal form of a doctor's online prescription sends the patient's case, once its purpose and allergy are given. */
    @Test
    public void theRenewalFormSendsThePatientsCase() throws Exception {
        SimpleFillingInformationActivity form = openTheRenewalForm();
        ((EditText) form.findViewById(R.id.edt_disease_name)).setText("Hypertension");
        tap(form.findViewById(R.id.btn_commit));
        settle();
        assertEquals("请选择问诊目的", ShadowToast.getTextOfLatestToast());

        ((CheckBox) form.findViewById(R.id.checkbox_recipe)).setChecked(true);
        tap(form.findViewById(R.id.ll_no_have_allergy));
        ((EditText) form.findViewById(R.id.edt_disease_desc)).setText("Needs a renewal of Amlodipine 5mg");
        tap(form.findViewById(R.id.btn_commit));
        settle();
        assertEquals("P-5", lastCall("patientrecipe_recipeOrderSubmit").params.get("patientId"));
        assertEquals("Hypertension", lastCall("patientrecipe_recipeOrderSubmit").params.get("diseaseName"));
        assertEquals("开药。", lastCall("patientrecipe_recipeOrderSubmit").params.get("clinicDest"));
        assertEquals("TO-3", lastCall("patientrecipe_orderAbstract").params.get("orderId"));
        Intent cashier = shadowOf(form).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(45.0, cashier.getDoubleExtra("TotalPayment", 0), 0);
    }

    /** An allergy that the patient adds on the renewal form goes with the case, where the first one added was dropped and [] sent. */
    @Test
    public void theFirstAllergyAddedGoesWithTheCase() throws Exception {
        SimpleFillingInformationActivity form = openTheRenewalForm();
        ((EditText) form.findViewById(R.id.edt_disease_name)).setText("Hypertension");
        ((CheckBox) form.findViewById(R.id.checkbox_recipe)).setChecked(true);
        tap(form.findViewById(R.id.ll_have_allergy));
        settle();
        ((EditText) form.findViewById(R.id.et_allergy_history)).setText("Penicillin");
        tap(form.findViewById(R.id.tv_allergy_save));
        settle();
        ((EditText) form.findViewById(R.id.edt_disease_desc)).setText("Needs a renewal of Amlodipine 5mg");
        tap(form.findViewById(R.id.btn_commit));
        settle();
        assertTrue(lastCall("patientrecipe_recipeOrderSubmit").params.get("allergy").contains("Penicillin"));
    }

    /** A prescription order's push opens the order, which shows the described illness and its check photos. */
    @Test
    public void anOrderPushShowsTheIllnessAndItsPhotos() throws Exception {
        signIn();
        answer("clinic_getClinicOrderDetailsNew", "{errorCode:0,msg:'',content:{totalOrderId:'TO55',subType:'recipe',doctorName:'Dr. Liu Yang',"
                + "illnessDesc:'Dizzy for two weeks',clinicTopTips:{tips:''},actionBtn:{topBtn:[],mainBtn:[],bottomBtn:[]},"
                + "attachmentInfo:[{type:'image',id:'A1',url:'https://img.example/a1.jpg'},{type:'image',id:'A2',url:'https://img.example/a2.jpg'}]}}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("is_frompush", true)
                .putExtra("module", "RecipeOrder").putExtra("totalOrderId", "TO55");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity order = open(OrderDetailActivity.class, next);
        settle();
        assertEquals("TO55", lastCall("clinic_getClinicOrderDetailsNew").params.get("totalOrderId"));
        assertTrue(shows(order, "Dizzy for two weeks"));
        ViewGroup sections = (ViewGroup) order.findViewById(R.id.container);
        View disease = (View) sections.getChildAt(sections.getChildCount() - 2).findViewById(R.id.info_title).getParent();
        GridView photos = (GridView) disease.findViewById(R.id.grid);
        assertEquals(2, photos.getAdapter().getCount());
        photos.performItemClick(null, 1, 1);
        assertEquals(BrowsePicturesActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
