/*
 * Login screen that signs a customer in with a username and password or with a Google account, and
 * also starts password recovery and registration. Both sign-in paths first call the server API. On
 * an "error" value of 1 they save the response and credentials in preferences, then POST the same
 * credentials through an AdvancedWebView created in code. Its onPageFinished callback reports
 * success, sets result code 3 and closes the activity. onCreate has to build the Google client and
 * look up the views before setListeners and applyTheme use them, and onResume closes the screen
 * whenever preferences already record a login.
 */
package com.valreria.register.Act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hamirt.wp.R;
import com.hamirt.wp.api.AppSettings;
import com.hamirt.wp.api.UrlHelper;
import com.hamirt.wp.api.http.ApiRequest;
import com.hamirt.wp.api.http.WaitDialog;
import com.hamirt.wp.custome.ContextHelper;
import com.hamirt.wp.custome.LoadingDialog;
import com.hamirt.wp.prefs.PrefsHelper;
import com.valreria.register.network.RequestTask;
import com.valreria.register.network.UrlBuilder;
import com.valreria.register.google.GoogleLoginTask;
import com.valreria.register.util.LocaleHelper;

import im.delight.android.webview.AdvancedWebView;

import org.json.JSONObject;

public class Login extends AppCompatActivity implements AdvancedWebView.Listener {

    //Key Value
    String title = "";
    /**
     * Set only by the Google path. It tells onPageFinished that a WaitDialog is stored in the web
     * view's tag and must be dismissed.
     */
    boolean googleLoggedIn = false;
    RelativeLayout mainLayout;
    //Widget
    TextView backButton, loginText, newAccountText, mailIcon, lockIcon, forgetPasswordText,orText;
    LinearLayout loginButton, newAccountButton;
    LinearLayout separator1, separator2;
    EditText mailEdit, passwordEdit;
    //Fonts
    Typeface mainTypeface, iconTypeface,materialTypeface;
    //PrefsHelper
    PrefsHelper prefs;
    //Theme
    public String themeColor;
    AdvancedWebView webView;
    Context context;
    AppSettings appSettings;
    ContextHelper contextHelper;
    /**
     * Filled from the "new_registered" field of a successful Google login response.
     */
    int newRegistered;
    GoogleSignInClient googleSignInClient;

    /**
     * Attaches handlers to the forgotten-password link, the register button, the Google button and
     * the login button. Called from onCreate after initViews, so every view field it touches is
     * already set.
     */
    private void setListeners() {
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new recovery dialog. The entered text goes to one of two
                // endpoints, chosen by the login type in settings. The dialog is dismissed only
                // when the server reports success, so the user can correct the input and retry.
                new ForgetPasswordDialog(Login.this, new ForgetPasswordDialog.SubmitListener() {
                    @Override
                    public void onSubmit(String email, final ForgetPasswordDialog dialog) {
                        // login type 1 means a mobile number; its password is sent by SMS
                        if(new LocaleHelper(PrefsHelper.getSettings(Login.this.getBaseContext())).getLoginType()!=1) {
                            // Email-style recovery. The server answers with a bare code, so
                            // onSuccess compares the trimmed body instead of parsing JSON.
                            RequestTask task = new RequestTask(Login.this, UrlBuilder.forgetPasswordUrl(email), true);
                            // onResponse is empty in this branch, so a result delivered through it
                            // produces no feedback. Only onSuccess, onError and onFailure show
                            // messages.
                            task.listener = new RequestTask.RequestListener() {
                                @Override
                                public void onResponse(String obj, int StatusCode) {

                                }

                                @Override
                                public void onError(Exception e, int StatusCode) {
                                    Toast.makeText(Login.this, getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(String response, int StatusCode, LoadingDialog dialog1) {
                                    // The loading dialog is dismissed first, so it closes
                                    // whichever branch below runs, including the exception path.
                                    dialog1.dismiss();
                                    LocaleHelper localeHelper = new LocaleHelper(PrefsHelper.getSettings(Login.this.getBaseContext()));
                                    try {
                                        // Trimming keeps a body such as "1\n" from falling into
                                        // the server-error branch; trimmed, it equals "1" and
                                        // counts as success.
                                        if (response.trim().equals("-1")) {
                                            // The message starts with the same hint text as the
                                            // input field, so it names whatever identifier the
                                            // current login type asks for.
                                            Toast.makeText(Login.this, String.format("%s %s", localeHelper.getUsernameHint(Login.this), "ثبت نمی باشد."), Toast.LENGTH_SHORT).show();
                                        } else if (response.trim().equals("1")) {
                                            // The wording is chosen by the login type, read again
                                            // from settings when the response arrives.
                                            if(localeHelper.getLoginType()==1)
                                                Toast.makeText(Login.this, "رمز عبور پیامک شد.", Toast.LENGTH_SHORT).show();
                                            else
                                                Toast.makeText(Login.this, "ایمیل خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
                                            // Only "1" closes the recovery dialog. "-1" and any
                                            // other body leave it open for another attempt.
                                            dialog.dismiss();
                                        } else {
                                            Toast.makeText(Login.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(Login.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Exception e, int StatusCode, LoadingDialog dialog1) {
                                    dialog1.dismiss();
                                    Toast.makeText(Login.this, getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();

                                }
                            };
                            task.execute();
                        }
                        else {
                            // SMS recovery. A bare code can arrive through onResponse and a JSON
                            // body through onSuccess, and both are handled.
                            RequestTask task = new RequestTask(Login.this, UrlBuilder.forgetPasswordSmsUrl(email), true);
                            task.listener = new RequestTask.RequestListener() {
                                @Override
                                public void onResponse(String obj, int StatusCode) {
                                    try {
                                        // Same code scheme as the email branch: "-1" rejects the
                                        // number, "1" confirms and closes the dialog, anything
                                        // else shows the server error.
                                        if (obj.trim().equals("-1")) {
                                            Toast.makeText(Login.this, "شماره همراه صحیح نمی باشد", Toast.LENGTH_SHORT).show();
                                        } else if (obj.trim().equals("1")) {
                                            Toast.makeText(Login.this, "رمز عبور پیامک شد.", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        } else {
                                            Toast.makeText(Login.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(Login.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Exception e, int StatusCode) {
                                    Toast.makeText(Login.this, getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(String response, int StatusCode, LoadingDialog dialog1) {
                                    dialog1.dismiss();
                                    try {
                                        // Expects a body like {"result":{"status":true}} or
                                        // {"result":{"status":false,"msg":"..."}}. A non-JSON body
                                        // or a missing key throws and lands in the catch below.
                                        JSONObject jsonObject= new JSONObject(response);
                                        JSONObject resjson=jsonObject.getJSONObject("result");
                                        if(resjson.getBoolean("status")){
                                            Toast.makeText(Login.this, "رمز عبور پیامک شد.", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        }
                                        else{
                                            // The server's own msg text is shown and the dialog
                                            // stays open.
                                            Toast.makeText(Login.this, resjson.getString("msg"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                        Toast.makeText(Login.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Exception e, int StatusCode, LoadingDialog dialog1) {
                                    dialog1.dismiss();
                                    Toast.makeText(Login.this, getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();
                                }
                            };
                            task.execute();
                        }
                    }
                }).show();
            }
        });

        newAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with request code 4. If the register screen comes back with result code
                // 9002, onActivityResult closes this screen as well.
                Intent i = new Intent(Login.this, Act_CoustomRegister.class);
                startActivityForResult(i, 4);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        findViewById(R.id.btn_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 9001 is matched in onActivityResult to read the chosen account.
                startActivityForResult(googleSignInClient.getSignInIntent(), 9001);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields are rejected before any request is made. The username is checked
                // first, so when both are empty only the username message appears. Whitespace-only
                // input passes both checks.
                if (mailEdit.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.alarm_register_customer_username), Toast.LENGTH_SHORT).show();
                } else if (passwordEdit.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.alarm_register_customer_password), Toast.LENGTH_SHORT).show();
                } else {
                    ApiRequest api_LoginCustom = new ApiRequest(Login.this, UrlBuilder.loginUrl(), "POST");
                    // The same parameter string is built again later as the body of the web view
                    // POST, so the API and the site login page receive identical credentials.
                    api_LoginCustom.setParams(UrlBuilder.loginParams(mailEdit.getText().toString(), passwordEdit.getText().toString()));
                    api_LoginCustom.setShowProgress(true);
                    api_LoginCustom.listener = new ApiRequest.ApiRequestListener() {
                        @Override
                        public void onResult(Object obj, String response, int statusCode) {
                            // Only HTTP 200 is parsed. For any other status the toast puts the
                            // code first; for example, 500 gives "500 " followed by the
                            // internet-error text.
                            if (statusCode == 200) {
                                try {
                                    JSONObject objjson = new JSONObject(response);
                                    // In this API an "error" value of 1 means success, and -2 and
                                    // -3 select specific messages. Other values get the
                                    // server-error text. A missing field or a non-JSON body throws
                                    // and shows the parse-error message.
                                    if (objjson.getInt("error") == 1) {
                                        // Preferences are written before the web login starts, so
                                        // onResume treats the user as logged in even if the page
                                        // load never finishes.
                                        prefs.putString(Login.this.context, "pref_infologin", response);
                                        prefs.putBoolean(Login.this.context, "pref_islogin", true);
                                        prefs.putString(Login.this.context, "pref_passlogin", passwordEdit.getText().toString());
                                        prefs.putString(Login.this.context, "pref_userlogin", mailEdit.getText().toString());
                                        // Sends the credentials to the site's login URL. When that
                                        // page finishes loading, onPageFinished reports success
                                        // and ends the activity.
                                        webView.postUrl(UrlHelper.getLoginUrl(), UrlBuilder.loginParams(mailEdit.getText().toString(), passwordEdit.getText().toString()).getBytes());
                                    } else if (objjson.getInt("error") == -2) {
                                        Toast.makeText(Login.this, getResources().getString(R.string.alarm_async_LoginCustomer_ivalid_user), Toast.LENGTH_SHORT).show();
                                    } else if (objjson.getInt("error") == -3) {
                                        Toast.makeText(Login.this, getResources().getString(R.string.alarm_async_LoginCustomer_invalid_pass), Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(Login.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(Login.this, getResources().getString(R.string.error_parsjson), Toast.LENGTH_SHORT).show();
                                    ex.printStackTrace();
                                }
                            } else {
                                Toast.makeText(Login.this, String.format("%s %s", String.valueOf(statusCode), getResources().getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Object obj, Exception ex, int statusCode) {
                            // Status 1000 gets the generic connection message. Any other code is
                            // shown in front of the internet-error text.
                            if (statusCode == 1000) {
                                Toast.makeText(Login.this, getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, String.format("%s %s", String.valueOf(statusCode), getResources().getString(R.string.internet_error)), Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    api_LoginCustom.execute();
                }
            }
        });

    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed color string from
     * AppSettings, which would abort onCreate. Runs after initViews because every view field used
     * here is set there.
     */
    private void applyTheme() {
        themeColor = appSettings.getThemeColor();

        mainLayout.setBackgroundColor(Color.parseColor(appSettings.getBackgroundColor()));
        backButton.setTextColor(Color.parseColor(appSettings.getPrimaryTextColor()));

        Toolbar tools = findViewById(R.id.toolbar_act_f);
        // The toolbar becomes the activity's action bar before its colors are applied.
        setSupportActionBar(tools);
        tools.setTitleTextColor(Color.parseColor(appSettings.getPrimaryTextColor()));
        tools.setBackgroundColor(Color.parseColor(appSettings.getPrimaryColor()));

        TextView title_tooltextView = findViewById(R.id.toolbar_title_act_f);
        title_tooltextView.setText(title);
        title_tooltextView.setTextColor(Color.parseColor(appSettings.getPrimaryTextColor()));
        title_tooltextView.setTypeface(mainTypeface);

        mailEdit.setTextColor(Color.parseColor(themeColor));
        mailEdit.setHintTextColor(Color.parseColor(themeColor));
        mailIcon.setTextColor(Color.parseColor(themeColor));
        // setBackgroundTintList exists only from API 21, so older devices keep the default
        // underline color. The password field below is guarded the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mailEdit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        }
        passwordEdit.setTextColor(Color.parseColor(themeColor));
        passwordEdit.setHintTextColor(Color.parseColor(themeColor));
        lockIcon.setTextColor(Color.parseColor(themeColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            passwordEdit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        }
        separator1.setBackgroundColor(Color.parseColor(themeColor));
        separator2.setBackgroundColor(Color.parseColor(themeColor));
        orText.setTextColor(Color.parseColor(themeColor));
        // The forgotten-password link uses the primary color, not the theme color used for the
        // form fields.
        forgetPasswordText.setTextColor(Color.parseColor(appSettings.getPrimaryColor()));
    }

    private void onGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed or cancelled sign-in as ApiException. That case only
            // logs and shows a toast, and no server call is made.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            loginWithGoogle(account);

        } catch (ApiException e) {
            Log.w("Place", "signInResult:failed code=" + e.getMessage());
            Toast.makeText(getApplicationContext(), "خطا در لاگین گوگل", Toast.LENGTH_SHORT).show();
        }
    }

    private void loginWithGoogle(GoogleSignInAccount account) {
        // A null account skips the server login and shows nothing.
        if(account != null){
            // GoogleLoginTask sends the account to the server and returns the response together
            // with the WaitDialog it showed. On success that dialog stays open until the web login
            // page finishes loading.
            new GoogleLoginTask(this, account, true, new GoogleLoginTask.GoogleLoginListener() {
                @Override
                public void onSuccess(String response, WaitDialog wd, GoogleSignInAccount account) {
                    try
                    {
                        JSONObject objjson = new JSONObject(response);
                        if (objjson.getInt("error") == 1)
                        {
                            prefs.putString(context, "pref_infologin", response);
                            prefs.putBoolean(context, "pref_islogin", true);
                            // The Google account id is stored and later posted as the password,
                            // with the account email as the username, mirroring what the form path
                            // stores.
                            prefs.putString(context, "pref_passlogin", account.getId());
                            prefs.putString(context, "pref_userlogin", account.getEmail());
                            prefs.putBoolean(context, "pref_is_logingoogle", true);
                            // An exception from any of these lines, including getPhotoUrl, is
                            // caught below and shows the server-error message after dismissing the
                            // dialog.
                            prefs.putString(context, "pref_urlpicgoogle", account.getPhotoUrl().toString());
                            googleLoggedIn = true;
                            newRegistered = objjson.getInt("new_registered");
                            // The WaitDialog is kept in the view's tag so onPageFinished can
                            // dismiss it; googleLoggedIn tells that method the tag holds one.
                            webView.setTag(wd);
                            webView.postUrl(UrlHelper.getLoginUrl(), UrlBuilder.loginParams(account.getEmail(), account.getId()).getBytes());
                        }
                        else if (objjson.getInt("error") == -2)
                        {
                            // Each non-success branch dismisses the dialog itself, because the web
                            // login that would otherwise close it is never started.
                            wd.dismiss();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.alarm_async_LoginCustomer_ivalid_user), Toast.LENGTH_SHORT).show();
                        }
                        else if (objjson.getInt("error") == -3)
                        {
                            wd.dismiss();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.alarm_async_LoginCustomer_invalid_pass), Toast.LENGTH_SHORT).show();
                        } else {
                            wd.dismiss();
                            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception ex)
                    {
                        wd.dismiss();
                        Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message, WaitDialog wd) {
                    // A failed task only closes the dialog and shows no message.
                    wd.dismiss();
                }
            }).execute();
        }
    }

    private void setupGoogleSignIn() {
        // The client ID comes from the "woo2app_googleloginkey" setting, with the given default
        // when the setting is absent. requestEmail is needed because account.getEmail is used as
        // the username.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(appSettings.getSetting("woo2app_googleloginkey", "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"))
                .requestEmail().build();
        // Kept for the Google button's click handler, which takes its sign-in intent.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void onPageFinished(final String url) {
        // Only the Google path stores a WaitDialog in the tag. The password path's progress is
        // handled by ApiRequest, so the dismiss is guarded by the flag.
        if(googleLoggedIn){
            ((WaitDialog)webView.getTag()).dismiss();
        }

        // Success is reported for any finished page, whatever its URL. Result code 3 is set on the
        // launching intent before the activity closes.
        Toast.makeText(this, getResources().getString(R.string.alarm_async_LoginCustomer_valid_user), Toast.LENGTH_SHORT).show();
        setResult(3, getIntent());
        onBackPressed();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9001 belongs to the Google picker. Result code 9002 is checked for every
        // other request, such as request 4 from the register screen.
        if (requestCode == 9001)
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            onGoogleSignInResult(task);
        }
        else if (resultCode == 9002)
        {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit path goes through this override so the push-left transition plays.
        // onPageFinished, onResume, onActivityResult and the back arrow all call it to leave the
        // screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced, which also avoids recreating the activity and its web view on
        // rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        contextHelper = new ContextHelper(this);
        // The locale-adjusted context from ContextHelper is the one passed to AppSettings and to
        // every preference write in this class.
        context = contextHelper.getLocaleContext();

        prefs = new PrefsHelper();
        appSettings = new AppSettings(context);

        title = getResources().getString(R.string.str_login_title);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(appSettings.getPrimaryColor()));
            // The layout direction from ContextHelper is applied only inside the API 21 check,
            // together with the status bar color.
            getWindow().getDecorView().setLayoutDirection(contextHelper.getLayoutDirection());
        }


        setContentView(R.layout.activity_login);
        try {
            // A failure while building the Google client is only printed, so the rest of the
            // screen still loads.
            setupGoogleSignIn();
        } catch (Exception err) {
            err.printStackTrace();
        }
        // Order matters: views must be looked up before listeners are attached and colors applied.
        initViews();
        setListeners();
        applyTheme();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag saved after a successful login makes this screen close at once when it is
        // opened or returned to while the user is already logged in.
        Boolean auth = PrefsHelper.getBoolean(getBaseContext(), "pref_islogin", false);
        if (auth) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the superclass teardown.
        webView.destroy();
        super.onDestroy();
    }

    void initViews() {

        mainTypeface = appSettings.getTypeface();
        // Icon glyphs come from two bundled font assets: the mail and lock labels use the first,
        // the back arrow the second.
        iconTypeface = Typeface.createFromAsset(getAssets(), "font/fontawesome-webfont.ttf");
        materialTypeface = Typeface.createFromAsset(getAssets(), "font/material.ttf");

        mainLayout = findViewById(R.id.main_content);
        backButton = findViewById(R.id.textview_back);
        backButton.setTypeface(materialTypeface);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mailIcon = findViewById(R.id.login_mail);
        lockIcon = findViewById(R.id.login_lock);
        mailIcon.setTypeface(iconTypeface);
        lockIcon.setTypeface(iconTypeface);

        mailEdit = findViewById(R.id.edt_mail);
        mailEdit.setTypeface(mainTypeface);
        // The hint comes from the same LocaleHelper call the recovery dialog uses, so both fields
        // ask for the same identifier.
        mailEdit.setHint(new LocaleHelper(PrefsHelper.getSettings(this)).getUsernameHint(this));

        passwordEdit = findViewById(R.id.edt_pas);
        passwordEdit.setTypeface(mainTypeface);

        loginButton = findViewById(R.id.btn_login);
        loginText = findViewById(R.id.txt_login);
        loginText.setTypeface(mainTypeface);

        newAccountButton = findViewById(R.id.btn_new_account);
        newAccountText = findViewById(R.id.txt_new);
        newAccountText.setTypeface(mainTypeface);

        forgetPasswordText = findViewById(R.id.login_txt_forgetpas);
        forgetPasswordText.setTypeface(mainTypeface);

        // Created in code rather than taken from the layout. It only carries the login POST and
        // reports the page load through the Listener methods this activity implements.
        webView = new AdvancedWebView(Login.this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Registering this activity routes page events to onPageFinished and the empty callbacks
        // above; errors reported through onPageError are ignored.
        webView.setListener(Login.this, this);

        //Separator
        separator1 = findViewById(R.id.sep1);
        separator2 = findViewById(R.id.sep2);
        // The "or" label between the two separators takes the theme color in applyTheme.
        orText = findViewById(R.id.or);
        orText.setTypeface(mainTypeface);

    }

}
