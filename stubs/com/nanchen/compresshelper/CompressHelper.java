// Stand-in for com.nanchen.compresshelper.CompressHelper (not served). Written from the app's call:
// new Builder(context).N(maxWidth).O(maxHeight).hR(quality).gg(fileName).a(format)
// .gf(destinationDir).WS() builds it; P(file) decodes the image scaled to fit maxWidth x maxHeight
// (never enlarged), writes it with Bitmap.compress in the format and quality to
// destinationDir/fileName and returns that file.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks an image file to fit maxWidth by maxHeight, keeping its aspect ratio and never enlarging
 * it, then compresses it to destinationDir/fileName. It decodes at the largest power-of-two sample
 * size that still covers the target, then scales to the exact size. With the defaults, a 4000x3000
 * image targets 720x540: sample size 4 decodes about 1000x750, which is then scaled down.
 */
public class CompressHelper {

    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final String fileName;
    private final Bitmap.CompressFormat format;
    private final String destinationDir;

    private CompressHelper(Builder builder) {
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
        fileName = builder.fileName;
        format = builder.format;
        destinationDir = builder.destinationDir;
    }

    public File P(File source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        int targetWidth = Math.max(1, Math.round(bounds.outWidth * scale));
        int targetHeight = Math.max(1, Math.round(bounds.outHeight * scale));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= targetWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (decoded == null) {
            throw new IllegalArgumentException("cannot decode " + source);
        }
        Bitmap scaled = decoded.getWidth() == targetWidth && decoded.getHeight() == targetHeight
                ? decoded : Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
        File dir = new File(destinationDir);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        File out = new File(dir, fileName);
        try (OutputStream stream = new FileOutputStream(out)) {
            scaled.compress(format, quality, stream);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + out, e);
        } finally {
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
        return out;
    }

    public static class Builder {
        private float maxWidth = 720;
        private float maxHeight = 960;
        private int quality = 80;
        private String fileName;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String destinationDir;

        public Builder(Context context) {
            destinationDir = context.getCacheDir().getPath();
            fileName = String.valueOf(System.currentTimeMillis());
        }

        /** Largest width (px). */
        public Builder N(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** Largest height (px). */
        public Builder O(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /** Quality 0-100 for Bitmap.compress. */
        public Builder hR(int quality) {
            this.quality = quality;
            return this;
        }

        /** Name of the written file. */
        public Builder gg(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder a(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /** Directory of the written file. */
        public Builder gf(String destinationDir) {
            this.destinationDir = destinationDir;
            return this;
        }

        public CompressHelper WS() {
            return new CompressHelper(this);
        }
    }
}
