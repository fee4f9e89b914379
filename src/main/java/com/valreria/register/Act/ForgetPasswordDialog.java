/*
 * Shows a dialog with no title bar, one text field and a submit button, styled with the colors and
 * typeface from AppSettings. Tapping the button passes the typed text and the dialog itself to the
 * SubmitListener given to the constructor. The dialog never dismisses itself; the listener decides
 * when to close it.
 */
package com.valreria.register.Act;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.hamirt.wp.R;
import com.hamirt.wp.api.AppSettings;
import com.hamirt.wp.prefs.PrefsHelper;
import com.valreria.register.util.LocaleHelper;

public class ForgetPasswordDialog extends Dialog {

    public Activity activity;
    EditText emailEdit;
    Button submitButton;
    Typeface typeface;
    AppSettings appSettings;
    PrefsHelper prefs;

    private SubmitListener listener;

    public ForgetPasswordDialog(Activity activity, SubmitListener listener) {
        super(activity);
        this.activity = activity;
        appSettings = new AppSettings(activity);
        typeface = appSettings.getTypeface();
        prefs = new PrefsHelper();
        this.listener = listener;
    }

    /**
     * Must run after onCreate has looked up the views, because it dereferences submitButton. The
     * text is read at tap time, so an empty field reaches the listener as an empty string, not
     * null.
     */
    void bindSubmit() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubmit(emailEdit.getText().toString(), ForgetPasswordDialog.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_forget_password);

        emailEdit = findViewById(R.id.dlg_forget_edt_mail);
        submitButton = findViewById(R.id.dlg_forget_btnforget);

        submitButton.setBackgroundColor(Color.parseColor(appSettings.getPrimaryColor()));
        submitButton.setTextColor(Color.parseColor(appSettings.getPrimaryTextColor()));
        submitButton.setTypeface(typeface);
        emailEdit.setTypeface(typeface);
        emailEdit.setHint(new LocaleHelper(PrefsHelper.getSettings(this.activity)).getUsernameHint(this.activity));
        bindSubmit();
        // Taps outside the dialog do not close it, so it stays up until the listener dismisses it
        // or the user cancels it with back.
        setCanceledOnTouchOutside(false);
    }

    public interface SubmitListener {
        void onSubmit(String email, ForgetPasswordDialog dialog);
    }
}
