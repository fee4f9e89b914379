// Stand-in for a Google account handed back by the sign-in stand-in.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.io.Serializable;

/**
 * Serializable here so an Intent extra can carry it, unlike the real class, which is Parcelable.
 */
public class GoogleSignInAccount implements Serializable {

    final String id, email, photoUrl;

    public GoogleSignInAccount(String id, String email, String photoUrl) {
        this.id = id;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return Uri.parse(photoUrl);
    }
}
