/*
 * Lets Picasso load album art from audio files through URIs of the form music-thumb:<path>. getUri
 * builds such a URI, canHandleRequest claims requests with that scheme, and load reads the file's
 * embedded picture. When the file has no usable picture, load falls back to a bundled album cover.
 */
package com.calroro.ubuntu.thumbnail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import com.calroro.ubuntu.util.AppUtils;
import com.sublime.launcher.ubuntu.R;

public class MusicThumbnailHandler extends RequestHandler {
    private static final String SCHEME_MUSIC_THUMB = "music-thumb";
    private MediaMetadataRetriever mmr;
    private Context context;

    public MusicThumbnailHandler(Context context) {
        this.context = context;
        this.mmr = new MediaMetadataRetriever();
    }

    public static Uri getUri(String path) {
        // fromParts encodes the path as the scheme-specific part, and load decodes it back with
        // getSchemeSpecificPart.
        return Uri.fromParts(SCHEME_MUSIC_THUMB, path, null);
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return SCHEME_MUSIC_THUMB.equals(request.uri.getScheme());
    }

    @Override
    public synchronized RequestHandler.Result load(Request request, int networkPolicy) {
        String path = request.uri.getSchemeSpecificPart();
        // One retriever is shared by every load on this handler, so loads take turns.
        mmr.setDataSource(path);
        // getEmbeddedPicture returns null when the file has no cover, and decodeByteArray returns
        // null for bytes it cannot decode; both cases reach the fallback.
        byte[] picture = mmr.getEmbeddedPicture();
        Bitmap cover = null;
        if (picture != null) {
            cover = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        }
        if (cover != null) {
            return new RequestHandler.Result(cover, Picasso.LoadedFrom.DISK);
        } else {
            // No embedded cover art: fall back to the default album cover
            Bitmap bm = AppUtils.drawableToBmp((Activity) context, ContextCompat.getDrawable(context, R.drawable.album_cover), 30);
            return new RequestHandler.Result(bm, Picasso.LoadedFrom.DISK);
        }

    }

}
