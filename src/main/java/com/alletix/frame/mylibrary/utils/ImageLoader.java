/*
 * Shows a file in an ImageView through its file URI; setImageURI decodes on the calling thread.
 */
package com.alletix.frame.mylibrary.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class ImageLoader {
    public static void load(Context context, ImageView imageView, File file) {
        imageView.setImageURI(Uri.fromFile(file));
    }
}
