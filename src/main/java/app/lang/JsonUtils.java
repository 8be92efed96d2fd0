/*
 * Static helpers around fastjson and Base64: lenient parsing, reading and encoding files and
 * bitmaps, and naming uploads.
 */
package app.lang;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import app.util3.CommonUtils;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** JSON and file helpers of the face flow. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The bean, or null when the text is not valid JSON for it. */
    public static <T> T parseObject(String text, Class<T> type) {
        try {
            // fastjson reports bad input as runtime exceptions, and this turns them into null.
            return JSON.parseObject(text, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The file's bytes, null for a null path, a missing file or an error. */
    public static byte[] readFile(String path) {
        return path == null ? null : CommonUtils.readBytes(new File(path));
    }

    /** prefix_name.ext, the form of the uploaded objects' names. */
    public static String buildFileName(String prefix, String name, String ext) {
        // Example: face, 123 and jpg give face_123.jpg.
        return prefix + "_" + name + "." + ext;
    }

    public static String encodeFile(String path) {
        byte[] data = readFile(path);
        // NO_WRAP keeps the Base64 on one line; a failed read gives null instead of an exception.
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Base64 of the bitmap as JPEG. */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 out of 100, and the whole JPEG is held in memory before it is encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The key the face engine encrypts the images with; the app ships none, so images go unencrypted. */
    public static String getPublicKey(Context context) {
        return "";
    }
}
