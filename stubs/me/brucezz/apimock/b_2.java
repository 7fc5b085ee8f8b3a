// Stand-in for the apimock debug interceptor (me.brucezz.apimock, obfuscated name b_2) that
// client/ApiClient adds to its OkHttp client in debug builds. Here it passes every request through.
package me.brucezz.apimock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class b_2 implements Interceptor {

    /** The directory the mock answers would be read from. */
    public final String directory;

    public b_2(String directory) {
        this.directory = directory;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
