// Stand-in for a Play Games player (a game's server, not rebuilt here): a name and no icon.
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
    private final String displayName;

    Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean hasIconImage() {
        return false;
    }

    public Uri getIconImageUri() {
        return null;
    }
}
