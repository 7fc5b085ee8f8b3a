/*
 * Looks up level and rank icon resource IDs once, when the class loads. It prepares picked images
 * for upload by shrinking bitmaps or copying GIFs into the external cache, and it draws a nickname
 * and community caption onto downloaded images. It also reads picked paths from Boxing result
 * intents. File work runs on RxJava io threads, and results arrive on the main thread, either
 * through a FileListener or from the returned Observable. The watermark path runs Glide download,
 * copyBitmap, canvas drawing and JPEG writing inside one Observable.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.glide.GlideApp;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.listener.FileListener;
import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Static helpers for level and rank icons, image compression, watermarked saving and picker
 * results. The static block runs on first use of the class, so JalveVanApplication.getContext()
 * must already return a context by then.
 */
public class LevelDrawables {

    private static final String TAG = LevelDrawables.class.getSimpleName();
    /**
     * Level number to drawable ID, for resources named lv1 to lv20; levels with no such drawable
     * get no entry.
     */
    private static final SparseIntArray levelIcons;
    /**
     * Rank number to drawable ID, for resources named leadboard_rank_1 to leadboard_rank_10;
     * filled the same way as levelIcons.
     */
    private static final SparseIntArray rankIcons;

    static {
        levelIcons = new SparseIntArray(20);
        rankIcons = new SparseIntArray(10);
        Context context = JalveVanApplication.getContext();
        for (int i = 0; i < 20; i++) {
            int level = i + 1;
            // getIdentifier returns 0 when the drawable does not exist, so the check below leaves
            // gaps instead of storing 0.
            int resId = context.getResources().getIdentifier("lv" + level, "drawable", context.getPackageName());
            if (resId != 0) {
                levelIcons.put(level, resId);
            }
        }
        for (int i = 0; i < 10; i++) {
            int rank = i + 1;
            int rankId = context.getResources().getIdentifier("leadboard_rank_" + rank, "drawable", context.getPackageName());
            if (rankId != 0) {
                rankIcons.put(rank, rankId);
            }
        }
    }

    /**
     * A path ending in ".gif" is size-checked and copied as is; every other file is decoded and
     * may be scaled down.
     */
    public static void compressImage(final File file, FileListener listener) {
        String path = file.getAbsolutePath();
        if (path.endsWith(".gif")) {
            compressGif(file, listener, 512);
        } else {
            compressBitmap(file, listener);
        }
    }

    public static void compressThumbnail(File file, FileListener listener) {
        compressGif(file, listener, 128);
    }

    private static void compressBitmap(final File file, FileListener listener) {
        final String srcPath = file.getAbsolutePath();
        // Two map steps: the first reads only the image bounds and picks a target size, and the
        // second feeds that size to CompressHelper and returns its output file.
        Observable.just(srcPath)
                .map(s -> {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(srcPath, options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    // An unreadable or non-image file reports 0 or negative bounds; the exception
                    // ends the stream, and the error consumer only logs it.
                    if (width <= 0 || height <= 0) {
                        throw new IllegalArgumentException("file is not a legal bitmap with 0 with or 0 height : " + file.getAbsolutePath());
                    } else {
                        ImageSize imageSize = new ImageSize(width, height);
                        // Only images with a side over 1280 are resized. Height is scaled by
                        // integer division, keeping the aspect ratio.
                        if (width > 1280 || height > 1280) {
                            if (width >= height) {
                                // For example, 2560x1440 gives 1280 * 1440 / 2560 = 720, so
                                // 1280x720.
                                int expectHeight = 1280 * height / width;
                                imageSize = new ImageSize(1280, expectHeight);
                            } else if(width <= 1280){
                                imageSize = new ImageSize(width, height);
                            } else {
                                // Here height exceeds width, which exceeds 1280, so the result
                                // stays taller than 1280, e.g. 1500x3000 becomes 1280x2560.
                                int expectHeight = 1280 * height / width;
                                imageSize = new ImageSize(1280, expectHeight);
                            }
                        }
                        return imageSize;
                    }
                })
                .map(imageSize -> {
                    String fileExtension = FileUtils.getFileExtension(srcPath);
                    // The builder gets the chosen width, height and quality, a random UUID name
                    // with the source extension, the format from getCompressFormat, and the
                    // external cache dir.
                    CompressHelper compressHelper = new CompressHelper.Builder(JalveVanApplication.getContext())
                            .N(imageSize.width)
                            .O(imageSize.height)
                            .hR(imageSize.quality)
                            .gg(UUID.randomUUID() + "." + fileExtension)
                            .a(getCompressFormat(fileExtension))
                            .gf(CacheDirUtil.getExternalCacheDir2())
                            .WS();
                    return compressHelper.P(new File(srcPath));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onFileReady, error -> LogUtil.e(TAG, error));
    }

    /**
     * The extension is matched case-insensitively. An empty or unknown extension, including
     * "jpeg", falls back to JPEG.
     */
    private static Bitmap.CompressFormat getCompressFormat(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return Bitmap.CompressFormat.JPEG;
        }
        switch (extension.toLowerCase()) {
            case "jpg":
                return Bitmap.CompressFormat.JPEG;
            case "png":
                return Bitmap.CompressFormat.PNG;
            case "webp":
                return Bitmap.CompressFormat.WEBP;
                default: return Bitmap.CompressFormat.JPEG;
        }
    }

    /**
     * maxSize is not read in this method, so GIFs are copied unchanged whichever limit the caller
     * passes.
     */
    private static void compressGif(final File srcFile, FileListener listener, final int maxSize) {
        if(!srcFile.exists()){
            ToastUtils.show(R.string.file_not_exist);
            return;
        }
        // 2097152 bytes is 2 MiB. Missing or larger files show a toast and return without calling
        // the listener.
        if(srcFile.length() > 2097152L){
            ToastUtils.showShortText(ResourceUtil.getString(R.string.template_alert_file_size_exceed, "2m"));
            return;
        }
        Observable.<File>create(e -> {
            // A random UUID name keeps each copy from overwriting earlier copies in the cache dir.
            File file = new File(CacheDirUtil.getExternalCacheDir2(), UUID.randomUUID() + ".gif");
            FileUtils.copyFile(srcFile, file, () -> {
                return true;
            });
            e.onNext(file);
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onFileReady, Throwable::printStackTrace);
    }

    public static Drawable getLevelDrawable(Context context, final int level) {
        // SparseIntArray.get returns 0 for absent keys. A level outside 1 to 20, or one with no
        // drawable, therefore yields null.
        int levelId = levelIcons.get(level);
        Drawable drawable = null;
        if (levelId > 0) {
            drawable = ResourceUtil.getDrawable(context, levelId);
        }
        return drawable;
    }

    public static int getRankDrawableId(int rank) {
        // Returns 0 for a rank outside 1 to 10 or one with no drawable; callers must check for 0
        // before using it as a resource ID.
        return rankIcons.get(rank);
    }

    public static <Binding extends ViewDataBinding, P extends BasePresenter> void saveWatermarked(JalveVanActivity<Binding, P> activity,
                                                                                                  String srcUrl, String nickname) {
        // The callbacks read the activity through a weak reference and skip the message once it
        // has been collected.
        WeakReference<JalveVanActivity<Binding, P>> reference = new WeakReference<>(activity);
        // Passing true writes the result to the download dir instead of the cache dir.
        LevelDrawables.createWatermarkedFile(activity, srcUrl, nickname, true)
                .compose(activity.bindUntilDestroy())
                .subscribe(file -> {
                    ClipboardUtil.scanFile(file);
                    if (reference.get() != null) {
                        reference.get().showMsg(reference.get().getString(R.string.saved_to_device, file.getAbsolutePath()));
                    }
                }, error -> {
                    error.printStackTrace();
                    if (reference.get() != null) {
                        reference.get().showMsgRes(R.string.save_failed);
                    }
                });
    }

    public static Observable<File> createWatermarkedFile(Context context, String srcUrl, String nickname, boolean saveToDownload) {
        return Observable.<File>create(e -> {
            // Glide downloads the source at its original size into a file. submit returns at once,
            // and get below blocks the io thread until the file is ready.
            FutureTarget<File> futureTarget = GlideApp.getRequestManager(context)
                    .asFile()
                    .load(srcUrl)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // Disposing the subscription clears the Glide target, so a pending download is
            // dropped.
            e.setCancellable(() -> GlideImageLoader.clearTarget(context, futureTarget));
            File imageFile;
            try {
                // Any download failure becomes onError, unless the subscriber has already
                // disposed.
                imageFile = futureTarget.get();
            } catch (Exception ex) {
                if (!e.isDisposed()) {
                    e.onError(ex);
                }
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            // A Canvas needs a mutable bitmap, and copyBitmap builds one with Bitmap.createBitmap.
            bitmap = copyBitmap(bitmap);
            //noinspection ResultOfMethodCallIgnored
            imageFile.delete();
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.DEFAULT);
            // The shadow has a 2 dp radius and no offset, so the white text stays readable on
            // light areas.
            paint.setShadowLayer(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, DensityUtils.getDisplayMetrics()),
                    0, 0, ContextCompat.getColor(context, R.color.color_7F000000));
            paint.setColor(Color.WHITE);
            // The text height scales with the image, e.g. a 1000 px wide image gets 40 px text.
            float textSize = canvas.getWidth() / 25f;
            paint.setTextSize(textSize);
            String text = "By " + nickname + "  " + UserSession.getCurrentCommunity().getDisplayName();
            float textWidth = paint.measureText(text);
            // The caption is centred horizontally. Its baseline sits one text height above the
            // bottom edge, e.g. y = 760 on an 800 px tall image with 40 px text.
            float x = (bitmap.getWidth() - textWidth) / 2;
            float y = bitmap.getHeight() - textSize;
            canvas.drawText(text, x, y, paint);
            // store image file
            try {
                // The file is named after the current time in milliseconds. It is always JPEG,
                // quality 100, whatever the source format was.
                File file = new File(saveToDownload ? CacheDirUtil.getDownloadDir() : CacheDirUtil.getExternalCacheDir2(), System.currentTimeMillis() + ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Emitting only while not disposed avoids delivering to a subscriber that has
                // gone; the file is still written either way.
                if (!e.isDisposed()) {
                    e.onNext(file);
                    e.onComplete();
                }
            } catch (Throwable ex) {
                if (!e.isDisposed()) {
                    e.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static String getFirstPath(Intent data) {
        // Returns an empty string, not null, when the intent carries no picked media.
        String path = "";
        List<BaseMedia> medias = Boxing.getResult(data);
        if (!CollectionUtils.isEmpty(medias)) {
            path = medias.get(0).getPath();
        }
        return path;
    }

    public static ArrayList<String> getAllPaths(Intent data) {
        // Returns an empty list when nothing was picked; otherwise the paths keep the picker's
        // order.
        ArrayList<String> paths = new ArrayList<>();
        List<BaseMedia> medias = Boxing.getResult(data);
        if (!CollectionUtils.isEmpty(medias)) {
            for (BaseMedia gif : medias) {
                paths.add(gif.getPath());
            }
        }
        return paths;
    }

    // Moves the pixels through a memory-mapped temp file so the source can be recycled
    // before the mutable copy is allocated; returns the source if the mapping fails.
    private static Bitmap copyBitmap(Bitmap bitmap) {
        Bitmap mBitmap = bitmap;
        File file = new File(CacheDirUtil.getExternalCacheDir2(), UUID.randomUUID() + ".tmp");
        try {
            RandomAccessFile rAcccessFile = new RandomAccessFile(file, "rw");
            int m_Width = bitmap.getWidth();
            int m_Height = bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            FileChannel fc = rAcccessFile.getChannel();
            // The mapped region holds exactly the pixel data, e.g. 1000x800 ARGB_8888 gives 4000
            // row bytes * 800 = 3,200,000 bytes.
            MappedByteBuffer buff = fc.map(FileChannel.MapMode.READ_WRITE, 0, bitmap.getRowBytes() * m_Height);
            bitmap.copyPixelsToBuffer(buff);
            // The source is recycled and GC is requested before the copy is allocated, so both
            // pixel sets are never held at once.
            bitmap.recycle();
            System.gc();
            mBitmap = Bitmap.createBitmap(m_Width, m_Height, config);
            // copyPixelsToBuffer advanced the position, so it is rewound before reading the same
            // bytes back.
            buff.position(0);
            mBitmap.copyPixelsFromBuffer(buff);
            fc.close();
            rAcccessFile.close();
            file.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * Target size for compressBitmap. Quality defaults to 90 when only a size is given.
     */
    private static class ImageSize {

        private final int width;
        private final int height;
        private final int quality;

        private ImageSize(int width, int height) {
            this(width, height, 90);
        }

        private ImageSize(int width, int height, int quality) {
            this.width = width;
            this.height = height;
            this.quality = quality;
        }
    }
}
