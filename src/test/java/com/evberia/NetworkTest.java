/*
 * Runs the service from ApiClient against TestApp.server under Robolectric. Each call is blocked
 * on through toBlocking(), so the value and any error land in plain lists before the asserts run.
 * One test checks that a successful reply reaches onNext as the parsed entity. The other checks
 * that a refused sign-in reaches onError as an ApiException, and that the code the server recorded
 * for the phone then signs in.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.OrganDetailInfo;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ApiClient as MyApp sets it up, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetworkTest {

    @Test
    public void replyReachesTheSubscriberAsTheEntity() {
        List<OrganDetailInfo> got = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // The blocking subscribe returns only after the observable ends, so both lists are already
        // filled. Passing errors::add routes a failure into the list instead of throwing it.
        ApiClient.getService().companyDetail("O1").toBlocking()
                .subscribe(got::add, errors::add);
        assertTrue(errors.isEmpty());
        assertEquals("京华拍卖有限公司", got.get(0).getName());
        // The entity carries its own status code, and it is 0 on this reply.
        assertEquals(0, got.get(0).getCode());
    }

    @Test
    public void refusedRequestReachesTheErrorPathAsApiException() {
        // Sends a code first so the server has one on record for this phone. single() only waits
        // for the reply, and its value is not used.
        ApiClient.getService().sendMobileCode(1, "13900001234", 0, 0).toBlocking().single();
        List<LoginInfo> got = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        ApiClient.getService().mobileLogin("13900001234", "0000").toBlocking()
                .subscribe(got::add, errors::add);
        assertTrue(got.isEmpty());
        // The cast fails with ClassCastException for any other kind of error, so it also checks
        // the error's type.
        ApiException e = (ApiException) errors.get(0);
        assertEquals("验证码错误", e.getDetail());
        // the code that was sent signs in
        LoginInfo user = ApiClient.getService().mobileLogin("13900001234",
                TestApp.server.lastCode("13900001234")).toBlocking().single();
        assertEquals("13900001234", user.getTel());
    }
}
