package com.selvotec.biz.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.android.activity.SplashActivity;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A prescription's order link shows its drugs and the default address, and submits the order to the pharmacy. */
public class PayOrderActivityTest extends AppTest {

    @Test
    public void prescriptionLinkShowsTheDrugsAndSubmitsTheOrder() throws Exception {
        signIn();
        answer("MedicineSale_getDefaultAddressAndMedicineListBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"pharmacyNum\":\"0\","
                + "\"medicineList\":[{\"medicineName\":\"Amoxicillin\",\"boxCount\":\"2\",\"truePrice\":\"12.5\",\"productId\":\"P1\"}],"
                + "\"pharmacyInfo\":{\"pharmacyId\":\"PH3\",\"pharmacyOtherName\":\"Green Pharmacy\",\"money\":\"25\",\"boxCountTotal\":\"2\","
                + "\"hurryCost\":\"15\",\"logisticsCost\":\"8\",\"needLogisticsCostLevel\":\"79\",\"isAirRefuse\":\"0\"},"
                + "\"defaultAddress\":{\"addressId\":\"AD7\",\"addressContent\":\"1 Main Street\",\"customerName\":\"Zhang\",\"customerPhone\":\"13800000000\"},"
                + "\"invoiceInfo\":{\"invoiceId\":\"0\"}}}");
        answer("medicineSale_pushMedicineOrder", "{errorCode:0,msg:'',content:{orderInfo:{orderId:'MO77'}}}");
        answer("medicineSale_getReadyPayInfo", "{errorCode:0,msg:'',content:{orderId:'MO77',orderName:'Medicine order',"
                + "orderType:'medicine',price:'25',className:'MedicineOrder'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://prescription/goOrderSubmission?recipeId=R5&recipeDetailId=D6", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        PayOrderActivity page = open(PayOrderActivity.class, next);
        settle();

        assertEquals("D6", lastCall("MedicineSale_getDefaultAddressAndMedicineListBaseInfo").params.get("recipeDetailId"));
        assertTrue(shows(page, "Amoxicillin"));
        assertTrue(shows(page, "1 Main Street"));
        tap(page.findViewById(R.id.tv_pay));
        settle();
        assertEquals("R5", lastCall("medicineSale_pushMedicineOrder").params.get("prescriptionId"));
        assertEquals("AD7", lastCall("medicineSale_pushMedicineOrder").params.get("addressId"));
        assertEquals("MO77", lastCall("medicineSale_getReadyPayInfo").params.get("orderId"));
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("MO77", cashier.getStringExtra("OrderNumber"));
        assertEquals(25.0, cashier.getDoubleExtra("TotalPayment", 0), 0);
    }

    @Test
    public void aRefusedOrderStaysWithItsReasonAndIsNotPaid() throws Exception {
        signIn();
        answer("MedicineSale_getDefaultAddressAndMedicineListBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"pharmacyNum\":\"0\","
                + "\"medicineList\":[{\"medicineName\":\"Amoxicillin\",\"boxCount\":\"1\",\"truePrice\":\"12.5\",\"productId\":\"P1\"}],"
                + "\"pharmacyInfo\":{\"pharmacyId\":\"PH3\",\"money\":\"12.5\",\"boxCountTotal\":\"1\",\"isAirRefuse\":\"0\"},"
                + "\"defaultAddress\":{\"addressId\":\"AD7\",\"addressContent\":\"1 Main Street\"},\"invoiceInfo\":{\"invoiceId\":\"0\"}}}");
        answer("medicineSale_pushMedicineOrder", "{\"errorCode\":1,\"msg\":\"Out of stock\",\"content\":{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayOrderActivity.startActivity(host, "R5", "D6", null);
        PayOrderActivity page = open(PayOrderActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        tap(page.findViewById(R.id.tv_pay));
        settle();
        assertNotNull(lastCall("medicineSale_pushMedicineOrder"));
        assertNull(lastCall("medicineSale_getReadyPayInfo"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(shows(ShadowToast.getLatestToast().getView(), "Out of stock"));
    }

    @Test
    public void refusedRecipePushOpensTheOrderWithItsStatus() throws Exception {
        signIn();
        StringBuilder medicines = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            medicines.append(i > 1 ? "," : "").append("{\"medicineName\":\"Drug ").append(i).append("\",\"prescriptionType\":\"1\"}");
        }
        answer("MedicineSale_pharmacyOrderDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderStatus\":\"REFUSED\","
                + "\"medicineInfoVOList\":[" + medicines + "],"
                + "\"orderStatusVO\":{\"title\":\"Refused by pharmacist\",\"buttonInfoVOList\":[{\"btnType\":\"cancel\",\"title\":\"取消订单\",\"solid\":\"0\"}]},"
                + "\"reasonVOList\":[{\"reasonName\":\"Bought elsewhere\",\"reasonType\":\"1\"},{\"reasonName\":\"No longer needed\",\"reasonType\":\"2\"}],"
                + "\"orderInfoVO\":{\"orderId\":\"O9\",\"customerName\":\"Zhang\",\"money\":\"25\",\"hurryCost\":\"0\"}}}");
        answer("MedicineSale_getOrderLatestStatus", "{errorCode:0,msg:'',content:{orderStatus:'REFUSED'}}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("is_frompush", true).putExtra("module", "RecipeRefuseV2").putExtra("orderId", "O9");
        open(SplashActivity.class, push);
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MedicineOrderDetailV2Activity.class.getName(), next.getComponent().getClassName());

        MedicineOrderDetailV2Activity page = open(MedicineOrderDetailV2Activity.class, next);
        settle();
        assertEquals("O9", lastCall("MedicineSale_pharmacyOrderDetail").params.get("orderId"));
        assertTrue(shows(page, "Refused by pharmacist"));
        assertTrue("the ninth medicine has no room", shows(((ViewGroup) page.findViewById(R.id.vMedicineList)).getChildAt(8), "Drug 9"));

        // Cancelling asks for a reason in the cancel dialog: 提交 waits for one, then sends the chosen one.
        assertTrue(tapText(page.getWindow().getDecorView(), "取消订单"));
        settle();
        DialogFragment cancel = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("cancel_dialog");
        View dialog = cancel.getDialog().getWindow().getDecorView();
        ListView reasons = find(dialog, ListView.class);
        touch(dialog.findViewById(R.id.tv_commit_btn));
        assertNull("提交 sent without a reason", lastCall("MedicineSale_CancelOrder"));
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        assertTrue(tapText(dialog, "提交"));
        settle();
        assertEquals("O9", lastCall("MedicineSale_CancelOrder").params.get("orderId"));
        assertEquals("2", lastCall("MedicineSale_CancelOrder").params.get("reasonType"));
    }
}
