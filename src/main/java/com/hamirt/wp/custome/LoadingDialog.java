/*
 * The same non-cancellable wait dialog under another type, used by RequestTask.
 */
package com.hamirt.wp.custome;

import android.content.Context;

import com.hamirt.wp.api.http.WaitDialog;

public class LoadingDialog extends WaitDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
