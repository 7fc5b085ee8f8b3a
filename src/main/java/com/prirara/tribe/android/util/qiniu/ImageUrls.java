/*
 * Builds query suffixes that are appended to an image URL on Qiniu storage. Each fixed-size getter
 * passes its sides either to buildSizeSuffix, which uses imageView2 mode 2, or to
 * buildCroppedSuffix, which uses mode 1 with a fixed quality of 75. A side of -1 means that side
 * is left out of the suffix.
 */
package com.prirara.tribe.android.util.qiniu;

/**
 * Qiniu imageView2 query suffixes for scaled or cropped images.
 */
public class ImageUrls {

    /**
     * Width -1 is dropped, so this returns ?imageView2/2/h/480.
     */
    public static String getHeight480Url() {
        return buildSizeSuffix(-1, 480);
    }

    public static String getSquare200Url() {
        return buildCroppedSuffix(200, 200);
    }

    public static String getSquare50Url() {
        return buildCroppedSuffix(50, 50);
    }

    public static String getSquare1280Url() {
        return buildCroppedSuffix(1280, 1280);
    }

    public static String getSquare640Url() {
        return buildCroppedSuffix(640, 640);
    }

    public static String getWidth1280Url() {
        return buildSizeSuffix(1280, -1);
    }

    public static String getThumb1280x640Url() {
        return buildCroppedSuffix(1280, 640);
    }

    public static String getSquare480Url() {
        return buildCroppedSuffix(480, 480);
    }

    /**
     * A side of zero or less is omitted, so (1280, -1) gives ?imageView2/2/w/1280. If both sides
     * are non-positive the result is the empty string, which leaves a URL unchanged when appended.
     */
    private static String buildSizeSuffix(int width, int height) {
        String picStyle = "";
        if (width > 0 || height > 0) {
            StringBuilder builder = new StringBuilder("?imageView2/2");
            if (width > 0) {
                builder.append("/w/").append(width);
            }
            if (height > 0) {
                builder.append("/h/").append(height);
            }
            picStyle = builder.toString();
        }
        return picStyle;
    }

    private static String buildCroppedSuffix(int width, int height) {
        return buildCropSuffix(width, height, 75);
    }

    /**
     * Both sides must be positive, otherwise the empty string is returned. Quality is appended
     * only in the range 1..100, so (200, 200, 75) gives ?imageView2/1/w/200/h/200/q/75.
     */
    private static String buildCropSuffix(int width, int height, int quality) {
        String picStyle = "";
        if (width > 0 && height > 0) {
            picStyle = "?imageView2/1/w/" + width + "/h/" + height;
            if (quality > 0 && quality <= 100) {
                picStyle = picStyle + "/q/" + quality;
            }
        }
        return picStyle;
    }
}
