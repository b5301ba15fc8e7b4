/*
 * Streams a download straight into destDir/destFileName, creating the directory first, and reports
 * progress as it goes; the saved File then reaches onResponse on the main thread.
 */
package com.obbedex.http.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Saves the body as destDir/destFileName and hands over that file.
 */
public abstract class FileCallback extends Callback<File> {
    private final String destDir;
    private final String destFileName;

    public FileCallback(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    /**
     * Share of the body written so far, from 0 to 1, on the network thread.
     */
    public void inProgress(float progress) {
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destDir);
        // The mkdirs result is ignored; if the directory cannot be made, FileOutputStream throws
        // and the request ends in onError.
        dir.mkdirs();
        File file = new File(dir, destFileName);
        // contentLength is -1 when the server sends no length, and then no progress is reported.
        long total = response.body().contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        // An existing file with the same name is overwritten.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                written += n;
                if (total > 0) {
                    // For a body of 1,000,000 bytes, the first 8192-byte read reports 0.008192 and
                    // the last read reports 1.0.
                    inProgress(written * 1f / total);
                }
            }
        }
        return file;
    }
}
