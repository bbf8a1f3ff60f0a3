/*
 * Shows the placeholder at once and, for a non-null URL, downloads and decodes the image on the io
 * scheduler, then posts it to the view's thread. A failed download or a null decode errors in
 * RxJava, so the placeholder stays.
 */
package com.talrevio.radio.ypylibs.imageloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class GlideImageLoader {
    public static void displayImage(Context context, ImageView imageView, String url, int placeholderId) {
        imageView.setImageResource(placeholderId);
        if (url != null) Observable.fromCallable(() -> BitmapFactory.decodeStream(new URL(url).openStream())).subscribeOn(Schedulers.io())
                .subscribe(bitmap -> imageView.post(() -> imageView.setImageBitmap(bitmap)), error -> { });
    }
}
