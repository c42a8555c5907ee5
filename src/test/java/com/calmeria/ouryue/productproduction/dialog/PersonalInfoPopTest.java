/*
 * Logs in, exits through the personal-info popup and its confirm dialog, and checks that the home
 * screen finishes and starts login with no session left. It then puts the old token back into the
 * cache and opens a new home screen. The server rejects that screen's requests, so it also shows
 * the expired-session toast and returns to login.
 */
package com.calmeria.ouryue.productproduction.dialog;

import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.TestServer;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.activity.LoginActivity;
import com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen;
import com.calmeria.ouryue.productproduction.module.home.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log out from the personal panel; a request with an ended session returns to login. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoPopTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void confirmedExitEndsTheTokenAndTheOldTokenLeadsBackToLogin() {
        HomeActivity home = LoginScreen.logIn();
        // The token is kept before logging out so it can be restored later as an ended session.
        String token = LocalCacheUtils.getInstance().getToken();
        home.findViewById(R.id.tv_personal_info).performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.rl_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(home::isFinishing);
        assertOpensLogin(home);
        assertFalse(LocalCacheUtils.getInstance().isLogin()); // no placeholder token stands in

        // Only the cache gets the old token back; the server has already ended it, which is what
        // sends the new home screen to login.
        LocalCacheUtils.getInstance().setToken(token);
        HomeActivity stale = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(stale::isFinishing);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录")); // the server's 203
        assertOpensLogin(stale);
    }

    private static void assertOpensLogin(Activity screen) {
        assertTrue(screen.isFinishing());
        // The check needs both a finishing screen and the login activity as the next activity that
        // screen started.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
