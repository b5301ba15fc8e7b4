package com.jalvivel.foundation.utils;

import android.os.Environment;

public class FileUtil {
    /**
     * The external storage root, ending with "/".
     */
    public static String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
}
