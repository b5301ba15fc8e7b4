/*
 * Resolves layouts, views, strings and arrays by resource name at run time through getIdentifier,
 * and handles the gallery picture for a question. pickPicture starts the gallery under
 * REQUEST_PICK_PICTURE, and copyPicture turns a returned Uri into a file in the cache directory
 * for upload.
 */
package com.jalvivel.cs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Looks up the Sdk_Cs_Resource names, and picks a gallery picture for a question.
 */
public class CsRes {
    /**
     * Request code that marks the gallery result when it returns to the activity's
     * onActivityResult.
     */
    public static final int REQUEST_PICK_PICTURE = 0x6c5;

    /** A page that takes the picture the gallery handed back (see GFCustomerActivity). */
    public interface PictureTarget {
        void onPicture(Uri uri);
    }

    public static int id(Context context, String type, String name) {
        // getIdentifier returns 0 for an unknown name; findViewById then gives null, and getString
        // or getStringArray throw.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static View view(View root, String name) {
        return root.findViewById(id(root.getContext(), "id", name));
    }

    public static TextView text(View root, String name) {
        // The cast assumes the named view is a TextView.
        return (TextView) view(root, name);
    }

    public static String string(Context context, String name) {
        return context.getString(id(context, "string", name));
    }

    public static String[] array(Context context, String name) {
        return context.getResources().getStringArray(id(context, "array", name));
    }

    public static void toast(Context context, String name) {
        Toast.makeText(context, string(context, name), Toast.LENGTH_SHORT).show();
    }

    public static void pickPicture(Activity activity) {
        try {
            // The catch covers devices where startActivityForResult throws, for instance when no
            // app handles ACTION_PICK.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_PICTURE);
        } catch (Exception e) {
            toast(activity, Sdk_Cs_Resource.string.ft_cs_sdk_pls_add_photo_to_lib);
        }
    }

    /**
     * Copies the picked picture into the cache; null with its message when it is no picture or
     * cannot be read.
     */
    public static File copyPicture(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        // String.valueOf turns a missing last segment into "null", so name is never null and the
        // later checks can run on it.
        String name = String.valueOf(uri.getLastPathSegment()).toLowerCase();
        // The resolver's MIME type decides when it has one; only without it does the lower-cased
        // extension count, so "photo.PNG" passes as "photo.png".
        if (!(type != null ? type.startsWith("image/") : name.matches(".*\\.(jpg|jpeg|png|gif|bmp)$"))) {
            toast(context, Sdk_Cs_Resource.string.ft_cs_sdk_question_file_invalid_format);
            return null;
        }
        // Every character other than a-z, 0-9 and the dot is stripped, so "my photo(1).jpg"
        // becomes ft_cs_attach_myphoto1.jpg; a later picture with the same name overwrites the
        // earlier copy.
        File file = new File(context.getCacheDir(), "ft_cs_attach_" + name.replaceAll("[^a-z0-9.]", ""));
        // Both streams close on exit. A RuntimeException from the resolver, such as a
        // SecurityException, is handled like an IOException.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            toast(context, Sdk_Cs_Resource.string.ft_cs_sdk_question_image_pick_error);
            return null;
        }
    }
}
