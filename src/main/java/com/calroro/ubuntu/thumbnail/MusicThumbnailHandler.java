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

/**
 * Serves image requests with the "music-thumb" scheme by returning an audio file's embedded cover
 * art.
 */
public class MusicThumbnailHandler extends RequestHandler {
    private static final String SCHEME_APP_ICON = "music-thumb";
    private MediaMetadataRetriever mmr;
    private Context context;

    public MusicThumbnailHandler(Context context) {
        this.context = context;
        this.mmr = new MediaMetadataRetriever();
    }

    /**
     * The given string becomes the scheme-specific part, which load reads back as the data source
     * path.
     */
    public static Uri getUri(String packageName) {
        return Uri.fromParts(SCHEME_APP_ICON, packageName, null);
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return SCHEME_APP_ICON.equals(request.uri.getScheme());
    }

    @Override
    public synchronized RequestHandler.Result load(Request request, int networkPolicy) {
        String path = request.uri.getSchemeSpecificPart();
        // One retriever is shared by every load on this handler, so loads take turns.
        mmr.setDataSource(path);
        byte[] data2 = mmr.getEmbeddedPicture();
        Bitmap tempBMap = null;
        if (data2 != null) {
            tempBMap = BitmapFactory.decodeByteArray(data2, 0, data2.length);
        }
        // Both missing and undecodable art fall back to album_cover. The context must be an
        // Activity for the cast to succeed.
        if (tempBMap != null) {
            return new RequestHandler.Result(tempBMap, Picasso.LoadedFrom.DISK);
        } else {
            // No embedded cover art: fall back to the default album cover
            Bitmap bm = AppUtils.drawableToBmp((Activity) context, ContextCompat.getDrawable(context, R.drawable.album_cover), 30);
            return new RequestHandler.Result(bm, Picasso.LoadedFrom.DISK);
        }

    }

}
