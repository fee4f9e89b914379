/*
 * A progress dialog with a fixed Persian message that only code can dismiss.
 */
package com.hamirt.wp.api.http;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setMessage("لطفا صبر کنید...");
        setCancelable(false);
    }
}
