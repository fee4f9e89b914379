// Stand-in for Google Play services' failure of a call, with its status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(int statusCode) {
        super(statusCode + ": ");
    }
}
