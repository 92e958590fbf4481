// Stand-in for Play Games' games client (a game's server, not rebuilt here): there are no popups to
// anchor, so setting their view completes at once.
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient {
    public Task<Void> setViewForPopups(View view) {
        return Tasks.forResult(null);
    }
}
