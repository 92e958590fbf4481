// Stand-in for Google sign-in's entry point (a sign-in service, not rebuilt here).
package com.google.android.gms.auth.api;

import android.app.ActivityThread;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class Auth {
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        /**
         * The sign-in screen answers with the account under "googleSignInAccount" on success;
         * anything else is a failure with the Status under "googleSignInStatus", if any. No
         * intent gives no result. A successful sign-in is kept as the last signed-in account.
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return null;
            }
            GoogleSignInAccount account = (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
            if (account != null) {
                GoogleSignIn.keep(ActivityThread.currentApplication(), account);
                return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
            }
            Status status = data.getParcelableExtra("googleSignInStatus");
            return new GoogleSignInResult(null, status != null ? status : new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
        }
    }
}
