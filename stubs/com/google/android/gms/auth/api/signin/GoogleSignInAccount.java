// Stand-in for a Google account signed in (a sign-in service, not rebuilt here): its display name
// and the scopes granted to it.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount implements Serializable {
    private final String displayName;
    private final Set<String> scopes = new HashSet<>();

    public GoogleSignInAccount(String displayName, Scope... scopes) {
        this.displayName = displayName;
        for (Scope scope : scopes) {
            this.scopes.add(scope.getScopeUri());
        }
    }

    GoogleSignInAccount(String displayName, Set<String> scopes) {
        this.displayName = displayName;
        this.scopes.addAll(scopes);
    }

    public String getDisplayName() {
        return displayName;
    }

    Set<String> getScopeUris() {
        return scopes;
    }
}
