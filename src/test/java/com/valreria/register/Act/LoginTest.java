/*
 * Robolectric tests that drive the login screen, its forgotten-password dialog, Google sign-in and
 * the sign-up screen against a real local ShopSite over HTTP. Each test starts its own site and
 * points the static UrlHelper.site at it. Because ApiRequest delivers results on the main thread,
 * the helpers poll while idling the main looper until the expected toast, preference or finish
 * appears.
 */
package com.valreria.register.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.hamirt.wp.R;
import com.hamirt.wp.api.UrlHelper;
import com.hamirt.wp.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import shop.ShopSite;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    ShopSite site;

    @Before
    public void startSite() throws Exception {
        // Port 0 lets the system pick a free port, which address reports.
        site = new ShopSite(0);
        site.users.put("ali@example.com", "secret");
        UrlHelper.site = site.address();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    static Login start() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    /**
     * Polls for up to 10 seconds in 20 ms steps, idling the main looper each time so request
     * callbacks run, then fails the test if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void assertToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so two waits in a row for the same text would pass on
        // the first toast alone.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void typeAndClick(View screen, int field, String text, int button) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(button).performClick();
    }

    static void finishPage(Login login, String password) throws InterruptedException {
        // Waits for the stored login, then checks the password never appeared in the web view's
        // last URL; String.valueOf turns a missing URL into "null".
        waitFor(() -> PrefsHelper.getBoolean(login, "pref_islogin", false));
        assertFalse(String.valueOf(shadowOf(login.webView).getLastLoadedUrl()).contains(password));
        // Simulates the web log-in page finishing, which must bring the success toast, result code
        // 3 and finish.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, UrlHelper.getLoginUrl());
        assertToast("با موفقیت وارد شدید");
        assertEquals(3, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void opensLoginScreenAndSendsLoggedInUserBack() {
        Login login = start();
        assertEquals("ورود به حساب کاربری", ((TextView) login.findViewById(R.id.toolbar_title_act_f)).getText().toString());
        assertEquals("ایمیل", ((EditText) login.findViewById(R.id.edt_mail)).getHint().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, login.getWindow().getDecorView().getLayoutDirection());
        assertFalse(login.isFinishing());
        // A screen started while a login is already stored finishes at once.
        new PrefsHelper().putBoolean(login, "pref_islogin", true);
        assertTrue(start().isFinishing());
    }

    @Test
    public void logsInThenLoadsTheWebLogInPage() throws Exception {
        Login login = start();
        View screen = login.getWindow().getDecorView();
        // Walks the cases in order: empty user, empty password, wrong password (site error -3),
        // unknown user (-2), then a correct login.
        typeAndClick(screen, R.id.edt_pas, "", R.id.btn_login);
        assertToast("نام کاربری را وارد کنید");
        typeAndClick(screen, R.id.edt_mail, "ali@example.com", R.id.btn_login);
        assertToast("رمز عبور را وارد کنید");
        typeAndClick(screen, R.id.edt_pas, "wrong", R.id.btn_login);
        assertToast("رمز عبور اشتباه است");
        typeAndClick(screen, R.id.edt_mail, "nobody@example.com", R.id.btn_login);
        assertToast("کاربری با این مشخصات یافت نشد");
        // Passing a field id as the button only fills the field, so the last login goes out once,
        // with both values correct.
        typeAndClick(screen, R.id.edt_mail, "ali@example.com", R.id.edt_pas);
        typeAndClick(screen, R.id.edt_pas, "secret", R.id.btn_login);
        finishPage(login, "secret");
    }

    @Test
    public void reportsAnUnreachableSite() throws Exception {
        // The site is stopped before any request, so the connection fails and no login is stored.
        site.stop();
        Login login = start();
        View screen = login.getWindow().getDecorView();
        typeAndClick(screen, R.id.edt_mail, "ali@example.com", R.id.edt_mail);
        typeAndClick(screen, R.id.edt_pas, "secret", R.id.btn_login);
        assertToast("خطا در اتصال به اینترنت");
        assertFalse(PrefsHelper.getBoolean(login, "pref_islogin", false));
    }

    /**
     * Opens the dialog on a fresh screen, checks its hint, then sends an unknown and then a known
     * entry, expecting each one's toast. Only at the end is the dialog required to be closed.
     */
    static void forgetPassword(String hint, String unknown, String unknownToast, String known, String knownToast) throws InterruptedException {
        start().findViewById(R.id.login_txt_forgetpas).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        assertEquals(hint, ((EditText) form.findViewById(R.id.dlg_forget_edt_mail)).getHint().toString());
        typeAndClick(form, R.id.dlg_forget_edt_mail, unknown, R.id.dlg_forget_btnforget);
        assertToast(unknownToast);
        typeAndClick(form, R.id.dlg_forget_edt_mail, known, R.id.dlg_forget_btnforget);
        assertToast(knownToast);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sendsForgottenPasswordByEmail() throws Exception {
        forgetPassword("ایمیل", "nobody@example.com", "ایمیل ثبت نمی باشد.", "ali@example.com", "ایمیل خود را بررسی کنید.");
    }

    @Test
    public void sendsForgottenPasswordBySms() throws Exception {
        // Login type 1 is stored before the screen starts, so its dialog asks for a mobile number.
        new PrefsHelper().putString(RuntimeEnvironment.getApplication(), "pref_settings", "{\"login_type\":1}");
        site.users.put("09120000000", "secret");
        forgetPassword("شماره همراه", "09130000000", "این شماره همراه ثبت نشده است.", "09120000000", "رمز عبور پیامک شد.");
    }

    @Test
    public void signsInWithGoogle() throws Exception {
        Login login = start();
        login.findViewById(R.id.btn_google).performClick();
        IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // A cancelled result carries no account, so the sign-in task fails and the error toast
        // shows.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertToast("خطا در لاگین گوگل");
        GoogleSignInAccount account = new GoogleSignInAccount("g-42", "sara@example.com", "https://example.com/sara.png");
        // Calls onActivityResult directly with the account under EXTRA_ACCOUNT, where GoogleSignIn
        // reads it.
        login.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account));
        Dialog wait = ShadowDialog.getLatestDialog();
        // The Google id acts as the password, so it must not appear in the web view's URL either.
        finishPage(login, "g-42");
        assertFalse(wait.isShowing());
        assertEquals("g-42", site.users.get("sara@example.com"));
        assertTrue(PrefsHelper.getBoolean(login, "pref_is_logingoogle", false));
    }

    @Test
    public void createsAnAccountThenLoginCloses() throws Exception {
        Login login = start();
        login.findViewById(R.id.btn_new_account).performClick();
        IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(4, next.requestCode);
        Act_CoustomRegister register = Robolectric.buildActivity(Act_CoustomRegister.class, next.intent).setup().get();
        View form = register.getWindow().getDecorView();
        // The known user first hits the empty-password toast, then the already-registered reply
        // (-1); a new user then succeeds with result 9002.
        typeAndClick(form, R.id.register_edt_user, "ali@example.com", R.id.register_btn);
        assertToast("رمز عبور را وارد کنید");
        typeAndClick(form, R.id.register_edt_pass, "pass", R.id.register_btn);
        assertToast("این کاربر قبلا ثبت نام کرده است.");
        typeAndClick(form, R.id.register_edt_user, "reza@example.com", R.id.register_btn);
        waitFor(register::isFinishing);
        assertEquals(9002, shadowOf(register).getResultCode());
        assertEquals("pass", site.users.get("reza@example.com"));
        // Hands 9002 back to the login screen, which then finishes too.
        shadowOf(login).receiveResult(next.intent, 9002, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void backArrowClosesWithPushAnimation() {
        Login login = start();
        login.findViewById(R.id.textview_back).performClick();
        assertTrue(login.isFinishing());
        assertEquals(R.anim.push_left_in, shadowOf(login).getPendingTransitionEnterAnimationResourceId());
    }
}
