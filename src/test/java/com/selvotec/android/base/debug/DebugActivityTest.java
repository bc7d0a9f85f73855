package com.selvotec.android.base.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.selvotec.android.R;
import com.selvotec.android.activity.GuideActivity;
import com.selvotec.libs.http.HostManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/**
 * The debug page (its own start; nothing in the program opens it) keeps a list of hosts; the one
 * tapped, with the scheme of the toggle, is where the app's requests go after its restart.
 */
public class DebugActivityTest extends AppTest {

    @Test
    public void theTappedHostAndSchemeAreWhereRequestsGo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DebugActivity page = open(DebugActivity.class, new Intent(app, DebugActivity.class));
        assertTrue(shows(page, "mobile-api.example"));

        ((EditText) page.findViewById(R.id.et_host)).setText("staging-api.example");
        tap(page.findViewById(R.id.btn_add));
        ((ToggleButton) page.findViewById(R.id.tb_scheme)).setChecked(false);
        RecyclerView rows = find(page.getWindow().getDecorView(), RecyclerView.class);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        tap(rows.getChildAt(1));

        assertEquals("http://staging-api.example/patientapi/", HostManager.patientApi());
        assertEquals("mobile-api.example,staging-api.example",
                app.getSharedPreferences("debug", Context.MODE_PRIVATE).getString("hosts", null));
        assertEquals(GuideActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
