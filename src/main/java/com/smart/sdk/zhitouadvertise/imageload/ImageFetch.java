package com.smart.sdk.zhitouadvertise.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.smart.sdk.zhitouadvertise.network.fetch.ByteFetcher;
import com.smart.sdk.zhitouadvertise.storage.FileUtil;
import com.smart.sdk.zhitouadvertise.util.Md5Util;

import java.io.File;

/**
 * Loads one image for the zhitou image loaders: from the disk cache (file named by the MD5 of the
 * url in cacheDir) when useDisk, else from the network, keeping the bytes on disk when useDisk.
 * The bitmap is decoded at a sample size that still covers reqWidth x reqHeight (0 = full size).
 */
public final class ImageFetch {
    private ImageFetch() {
    }

    @Nullable
    public static Bitmap load(Context context, String url, @Nullable String cacheDir, boolean useDisk, int reqWidth, int reqHeight) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        // One url always maps to the same file name.
        File file = cacheDir == null ? null : new File(cacheDir, Md5Util.md5String(url));
        // A file that fails to decode falls through to the network and is written again.
        if (useDisk && file != null && file.isFile()) {
            Bitmap cached = decodeFile(file.getAbsolutePath(), reqWidth, reqHeight);
            if (cached != null) {
                return cached;
            }
        }
        byte[] bytes = ByteFetcher.getInstance(context).getBytes(url, false);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        if (useDisk && file != null) {
            FileUtil.saveBytes(bytes, file.getAbsolutePath());
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the size and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        opts.inSampleSize = sampleSize(opts, reqWidth, reqHeight);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }

    private static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = sampleSize(opts, reqWidth, reqHeight);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    static int sampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        int sample = 1;
        // Either side 0 or below means full size.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Doubles while the halved image still covers the request. 4000x3000 asked at 1000x700
        // gives 4, which decodes to 1000x750.
        while (opts.outWidth / (sample * 2) >= reqWidth && opts.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
