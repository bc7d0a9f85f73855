package com.selvotec.android.activity.visit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** The counter check's manual input opens with the text written so far; saving sends the edited text on to the counter check. */
public class HandInputActivityTest extends AppTest {

    @Test
    public void theManualInputShowsTheTextAndSendsTheEditedTextOn() throws Exception {
        signIn();
        HandInputActivity input = open(HandInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HandInputActivity.class).putExtra("text", "BP 130/85"));
        settle();
        EditText field = (EditText) input.findViewById(R.id.et_hand_write);
        assertEquals("BP 130/85", field.getText().toString());

        field.setText("BP 120/80, no headache");
        input.onRightClick(input.findViewById(R.id.btn_title_right));
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(CounterCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BP 120/80, no headache", next.getStringExtra("text"));
    }
}
