/*
 * Sign-up screen: it takes a user name and password and posts them to the site's register address.
 * When the site accepts, it saves the login in preferences and closes with result 9002. The user
 * field's hint follows the site's login type, mobile or e-mail. Empty fields are refused with a
 * toast before any request is made, and the reply's error field picks the outcome.
 */
package com.valreria.register.Act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hamirt.wp.R;
import com.hamirt.wp.api.http.ApiRequest;
import com.hamirt.wp.prefs.PrefsHelper;
import com.valreria.register.network.UrlBuilder;
import com.valreria.register.util.LocaleHelper;

import org.json.JSONObject;

public class Act_CoustomRegister extends AppCompatActivity {

    EditText userEdit, passwordEdit;
    /**
     * An instance is needed only for the writers; reads use PrefsHelper's static methods.
     */
    PrefsHelper prefs = new PrefsHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        userEdit = findViewById(R.id.register_edt_user);
        // Settings are read once at creation, so a login type changed while the screen is open
        // does not change the hint.
        userEdit.setHint(new LocaleHelper(PrefsHelper.getSettings(this)).getUsernameHint(this));
        passwordEdit = findViewById(R.id.register_edt_pass);
        findViewById(R.id.register_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register(userEdit.getText().toString(), passwordEdit.getText().toString());
            }
        });
    }

    void register(final String user, final String pass) {
        // Checked in this order, so when both fields are empty only the user-name toast shows;
        // values are not trimmed, so spaces count as input.
        if (user.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.alarm_register_customer_username), Toast.LENGTH_SHORT).show();
        } else if (pass.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.alarm_register_customer_password), Toast.LENGTH_SHORT).show();
        } else {
            ApiRequest api_Register = new ApiRequest(this, UrlBuilder.registerUrl(), "POST");
            // The body reuses the login form, user=…&pass=…, with both values URL-encoded.
            api_Register.setParams(UrlBuilder.loginParams(user, pass));
            api_Register.setShowProgress(true);
            api_Register.listener = new ApiRequest.ApiRequestListener() {
                @Override
                public void onResult(Object obj, String response, int statusCode) {
                    try {
                        JSONObject objjson = new JSONObject(response);
                        // A reply that is not JSON or has no integer error field, such as an HTML
                        // error page, lands in the catch with the parse-error toast. Error 1 means
                        // created, -1 means the user is taken, and any other value gives the
                        // server-error toast.
                        if (objjson.getInt("error") == 1) {
                            // The raw reply and the plain-text password are stored next to the
                            // login flag and user name, all before finish.
                            prefs.putString(Act_CoustomRegister.this, "pref_infologin", response);
                            prefs.putBoolean(Act_CoustomRegister.this, "pref_islogin", true);
                            prefs.putString(Act_CoustomRegister.this, "pref_passlogin", pass);
                            prefs.putString(Act_CoustomRegister.this, "pref_userlogin", user);
                            // Result 9002 tells the screen that started this one that sign-up
                            // succeeded and the user is logged in.
                            setResult(9002);
                            finish();
                        } else if (objjson.getInt("error") == -1) {
                            Toast.makeText(Act_CoustomRegister.this, "این کاربر قبلا ثبت نام کرده است.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Act_CoustomRegister.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(Act_CoustomRegister.this, getResources().getString(R.string.error_parsjson), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Object obj, Exception ex, int statusCode) {
                    // Reached only when the request itself fails; HTTP error replies arrive in
                    // onResult instead.
                    Toast.makeText(Act_CoustomRegister.this, getResources().getString(R.string.ErrorConnection), Toast.LENGTH_SHORT).show();
                }
            };
            api_Register.execute();
        }
    }
}
