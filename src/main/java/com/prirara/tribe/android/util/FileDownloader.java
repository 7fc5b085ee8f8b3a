/*
 * Downloads a file from the API to a local path and reports progress as whole percentages.
 * download asks the API client for the response body, then flatMaps it into a Flowable. That
 * Flowable copies the body in 4 KB chunks into the target file, emits the percent written after
 * each chunk, and completes when the body stream ends.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.client.ApiClient;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class FileDownloader {

  public static Flowable<Integer> download(String url, final String path) {
    return ApiClient.getApi().downloadFile(url).flatMap(new Function<ResponseBody, Flowable<Integer>>() {
      @Override
      public Flowable<Integer> apply(ResponseBody body) throws Exception {
        return progressOf(body);
      }

      public Flowable<Integer> progressOf(final ResponseBody body) throws Exception {
        // Emits with the DROP strategy, so a slow subscriber misses intermediate percentages
        // instead of buffering them.
        return Flowable.create(emitter -> {
          File file = new File(path);
          InputStream stream = null;
          FileOutputStream fileStream = null;
          try {
            byte[] buffer = new byte[1024 * 4];

            //total size used to compute the progress
            long size = body.contentLength();

            // A missing or unknown length (contentLength of -1) cannot yield a percentage. The
            // download therefore errors out before the target file is opened or created.
            if (size <= 0) {
              if (!emitter.isCancelled()) {
                emitter.onError(new IllegalStateException("file size cant be smaller than 0"));
              }
              return;
            }

            stream = body.byteStream();
            fileStream = new FileOutputStream(file);

            //hold the bytes that have been already written
            long sizeWritten = 0;
            for (; ; ) {
              int numRead = stream.read(buffer);

              if (numRead == -1) {
                break;
              }

              //write to the target file
              fileStream.write(buffer, 0, numRead);
              sizeWritten += numRead;

              if (!emitter.isCancelled()) {
                // Percent written so far: 6144 of 8192 bytes gives 614400 / 8192 = 75. Multiplying
                // before dividing keeps integer precision, and the long arithmetic keeps the
                // product from overflowing for large files.
                emitter.onNext((int) ((sizeWritten * 100) / size));
              }
            }

            fileStream.flush();

            if (!emitter.isCancelled()) {
              emitter.onComplete();
            }
          } catch (IOException e) {
            if (!emitter.isCancelled()) {
              emitter.onError(e);
            }
          } finally {
            // Both streams are closed on every exit path, including the early return for an
            // unknown size, where both are still null.
            if (stream != null) {
              stream.close();
            }
            if (fileStream != null) {
              fileStream.close();
            }
          }
        }, BackpressureStrategy.DROP);
      }
    });
  }
}
