package com.selvotec.libs.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selvotec.android.activity.SplashActivity;

import org.junit.Test;

import launcher.AppTest;
import stub.backend.Backend;

/** The newest request stack (RequestBuilder) against the backend stand-in, as the splash screen uses it. */
public class RequestBuilderTest extends AppTest {

    private static final class Recorder extends RequestCallbackV3<SplashActivity.ClearBadgeEntity> {
        SplashActivity.ClearBadgeEntity entity;
        Integer failedCode;
        String failedMessage;

        @NonNull
        @Override
        public Class<SplashActivity.ClearBadgeEntity> getClazz() {
            return SplashActivity.ClearBadgeEntity.class;
        }

        @Override
        public void onSuccess(@NonNull APIRequest request, @NonNull SplashActivity.ClearBadgeEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
            failedCode = errorCode;
            failedMessage = errorMessage;
        }

        boolean done() {
            return entity != null || failedCode != null;
        }
    }

    private static Recorder send(String api) throws InterruptedException {
        Recorder recorder = new Recorder();
        new RequestBuilder().api(api).put("from", "test").request(recorder);
        for (int i = 0; i < 200 && !recorder.done(); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    @Test
    public void answerReachesTheEntityAndTheRequestCarriesItsParameters() throws Exception {
        answer("intention_clearBadge",
                "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isAllUseHttps\":\"0\",\"isAllUseSignature\":\"1\"}}");
        Recorder recorder = send("intention_clearBadge");
        assertNotNull(recorder.entity);
        assertEquals("1", recorder.entity.content.isAllUseSignature);
        Backend.Call call = lastCall("intention_clearBadge");
        assertEquals("test", call.params.get("from"));
        assertEquals("android", call.params.get("os"));
    }

    @Test
    public void serverErrorCodeGoesToOnFailedWithItsMessage() throws Exception {
        answer("intention_clearBadge", "{\"errorCode\":5,\"msg\":\"busy\"}");
        Recorder recorder = send("intention_clearBadge");
        assertEquals(Integer.valueOf(5), recorder.failedCode);
        assertEquals("busy", recorder.failedMessage);
    }

    @Test
    public void brokenBodyIsASyntaxError() throws Exception {
        answer("intention_clearBadge", "{\"errorCode\":0,\"content\":");
        Recorder recorder = send("intention_clearBadge");
        assertEquals(Integer.valueOf(HTTP.ERROR_CODE_JSON_SYNTAX_ERROR), recorder.failedCode);
        assertFalse(recorder.entity != null);
    }
}
