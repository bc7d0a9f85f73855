package com.selvotec.android.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.selvotec.android.vip.IsOpenVipServiceEntity;

import org.junit.Test;

import launcher.AppTest;

/**
 * The BaseRequest.Builder / RequestCallbackV2 stack against the backend stand-in, with the request
 * the VIP service link sends.
 */
public class BaseRequestTest extends AppTest {

    private static final class Recorder extends RequestCallbackV2<IsOpenVipServiceEntity> {
        IsOpenVipServiceEntity success;
        IsOpenVipServiceEntity failed;

        @Override
        public void onSuccess(long id, BaseRequest request, IsOpenVipServiceEntity entity) {
            success = entity;
        }

        @Override
        public void onFailed(long id, BaseRequest request, IsOpenVipServiceEntity entity) {
            failed = entity;
        }
    }

    private static Recorder send(String body) throws Exception {
        answer("vipmember_isOpenVipService", body);
        Recorder recorder = new Recorder();
        new BaseRequest.Builder().api("vipmember_isOpenVipService").put("from", "test")
                .clazz(IsOpenVipServiceEntity.class).request(recorder);
        settle();
        return recorder;
    }

    @Test
    public void answerReachesTheEntityAndTheRequestCarriesItsParameters() throws Exception {
        Recorder recorder = send("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isOpenVip\":\"1\"}}");
        assertNotNull(recorder.success);
        assertEquals("1", recorder.success.content.isOpenVip);
        assertEquals("test", lastCall("vipmember_isOpenVipService").params.get("from"));
        assertEquals("android", lastCall("vipmember_isOpenVipService").params.get("os"));
    }

    @Test
    public void serverErrorCodeGoesToOnFailedWithItsMessage() throws Exception {
        Recorder recorder = send("{\"errorCode\":5,\"msg\":\"busy\"}");
        assertNull(recorder.success);
        assertEquals(5, recorder.failed.errorCode);
        assertEquals("busy", recorder.failed.msg);
    }

    @Test
    public void brokenBodyGoesToOnFailed() throws Exception {
        Recorder recorder = send("{\"errorCode\":0,\"content\":");
        assertNull(recorder.success);
        assertNotEquals(0, recorder.failed.errorCode);
    }
}
