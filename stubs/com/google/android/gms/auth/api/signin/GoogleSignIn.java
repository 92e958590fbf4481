// Stand-in for Google sign-in (a sign-in service, not rebuilt here): the last signed-in account is
// kept in the app's preferences until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;

public class GoogleSignIn {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences preferences = preferences(context);
        String name = preferences.getString("displayName", null);
        return name == null ? null : new GoogleSignInAccount(name, preferences.getStringSet("scopes", new HashSet<>()));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        if (account == null) {
            return false;
        }
        for (Scope scope : scopes) {
            if (!account.getScopeUris().contains(scope.getScopeUri())) {
                return false;
            }
        }
        return true;
    }

    /** Keeps the account, or forgets the kept one when it is null. */
    public static void keep(Context context, GoogleSignInAccount account) {
        SharedPreferences.Editor editor = preferences(context).edit().clear();
        if (account != null) {
            editor.putString("displayName", account.getDisplayName()).putStringSet("scopes", account.getScopeUris());
        }
        editor.apply();
    }
}
