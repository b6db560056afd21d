/*
 * Used by every player screen, both when it is first created and after a reset. The player is
 * pointed at the raw song through an android.resource URI and prepared synchronously. The raw
 * SubRip file is copied to a cache file because addTimedTextSource is given a file path here.
 */
package com.van.vishnu;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.van.lingashtakam.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Sets a screen's player up with the song from res/raw and prepares it. With lyrics, the SubRip
 * file from res/raw is added and selected as the player's timed-text track.
 */
final class Song {

    private Song() {
    }

    static void prepare(Context context, MediaPlayer player, boolean lyrics) {
        try {
            player.setDataSource(context, Uri.parse("android.resource://"
                    + context.getPackageName() + "/" + R.raw.song));
            // Must come before getTrackInfo below, which needs a prepared player.
            player.prepare();
            if (lyrics) {
                File file = new File(context.getCacheDir(), "lyrics.srt");
                try (InputStream in = context.getResources().openRawResource(R.raw.lyrics)) {
                    // REPLACE_EXISTING lets later calls overwrite the file an earlier call left;
                    // without it Files.copy throws FileAlreadyExistsException.
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                player.addTimedTextSource(file.getPath(), MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
                MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
                // Every timed-text track found is selected; with one lyrics file, that is the
                // track just added.
                for (int i = 0; i < tracks.length; i++) {
                    if (tracks[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                        player.selectTrack(i);
                    }
                }
            }
        } catch (IOException e) {
            // Wrapped as unchecked, so callers need no throws clause; a failure ends the calling
            // onCreate with this exception.
            throw new UncheckedIOException(e);
        }
    }
}
