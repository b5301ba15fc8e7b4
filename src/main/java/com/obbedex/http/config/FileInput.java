package com.obbedex.http.config;

import java.io.File;

/**
 * One file part of a multipart form: the form field, the file name sent, and the file.
 */
public class FileInput {
    public final String key;
    public final String filename;
    public final File file;

    public FileInput(String key, String filename, File file) {
        this.key = key;
        this.filename = filename;
        this.file = file;
    }
}
