/*
 * Robolectric tests of LoginActivity against the shop server. setUp starts the login screen and
 * closes the privacy dialog shown on a fresh install; the logIn helper then fills phone and
 * password and taps ok_tv. The tests check four cases: a seeded user reaches the main screen with
 * the uid stored, a wrong password shows the server's message, an empty field shows the app's own
 * toast, and the password stays out of the request query.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.welrevan.jinghuiku.activity.LoginActivity;
import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;
    private Activity login;

    @Before
    public void setUp() {
        host = new AppHost(false);
        login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // a fresh install shows the privacy dialog first; agreeing closes it
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The text_cancel view is the button that closes the dialog. The assertion right after
        // confirms it is gone before any test types.
        host.click(privacy.findViewById(R.id.text_cancel));
        assertFalse(privacy.isShowing());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void logIn(String phone, String password) {
        ((EditText) login.findViewById(R.id.user_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.psw_edit)).setText(password);
        host.click(login.findViewById(R.id.ok_tv));
    }

    @Test
    public void seededUserReachesTheMainScreenAndTheUidIsStored() {
        logIn("13800000000", "123456");
        host.waitFor(() -> host.screen() instanceof MainTabActivity);
        // The stored "uid" preference must equal the uid the server holds for that phone. The ""
        // default makes a missing value fail the comparison.
        assertEquals(host.server.state().userByPhone("13800000000").uid,
                SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "uid", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logIn("13800000000", "654321");
        // The message comes back from the server after the request, so the test waits for the
        // toast. It then checks that the app stayed on LoginActivity.
        host.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.screen() instanceof LoginActivity);
    }

    @Test
    public void emptyFieldsShowTheAppsOwnCheck() {
        logIn("13800000000", "");
        // Asserted right after the click with no wait, so the empty-field check must happen
        // synchronously, before any request.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePasswordTravelsInTheBodyAndNotInTheAddress() {
        // The real handler is kept so the wrapper can record the request's query and still
        // delegate to it, letting the login succeed. A one-element array holds the query because a
        // lambda can only capture effectively final locals.
        ShopServer.Action real = host.server.action("user/login");
        String[] query = {null};
        host.server.on("user/login", r -> {
            query[0] = r.query;
            return real.handle(r);
        });
        logIn("13800000000", "123456");
        host.waitFor(() -> host.screen() instanceof MainTabActivity);
        // The query itself is the failure message, so a failing run shows what was sent in the
        // address.
        assertFalse(query[0], query[0].contains("password"));
    }
}
