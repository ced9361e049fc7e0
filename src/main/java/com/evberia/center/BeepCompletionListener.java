/*
 * Rewinds a finished MediaPlayer to its start through one shared listener, so the sound can
 * replay.
 */
package com.evberia.center;

import android.media.MediaPlayer;

final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    public static final BeepCompletionListener INSTANCE = new BeepCompletionListener();

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }

}
