/*
 * Resolves a color state list for a resource id in three stages: first from a shared cache keyed
 * by Resources and theme, then by parsing the resource XML, then through g_2.b_2.b. Two nested
 * classes forward straight to Context methods. Cache reads and evictions happen while holding the
 * g_2.c lock, but the parse and g_2.a run outside it. Two threads that miss at the same time may
 * therefore both parse the same id.
 */
package app.naming;

import E.c_2;
import E.g_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.File;

@SuppressLint("PrivateConstructorForUtilityClass")
public class ResourceColors
{
  public static ColorStateList getColorStateList(Context context, int id) {
    Resources resources = context.getResources();
    Resources.Theme theme = context.getTheme();
    g_2.d_2 key = new g_2.d_2(resources, theme);
    ColorStateList colorStateListForKey = null;
    synchronized (g_2.c) {
      SparseArray sparseArray = (SparseArray)g_2.b.get(key);
      if (sparseArray != null && sparseArray.size() > 0) {
        g_2.c_2 entry = (g_2.c_2)sparseArray.get(id);
        if (entry != null) {
          Configuration configuration = entry.b;
          // An entry counts only if it was made under an equal Configuration and the same theme.
          // Themes are compared by hashCode, with 0 standing for no theme. A stale entry is
          // removed so the next call does not test it again.
          if ((configuration.equals(resources.getConfiguration()) && ((theme == null && entry.c == 0) || (theme != null && entry.c == theme.hashCode()))))
            colorStateListForKey = entry.a;
          else
            sparseArray.remove(id);
        }
      }
    }
    if (colorStateListForKey == null) {
      ThreadLocal threadLocal = g_2.a;
      // The TypedValue is reused per thread, so a miss does not allocate a new one. getValue
      // overwrites it, so nothing carries over between calls.
      TypedValue typedValue = (TypedValue)threadLocal.get();
      if (typedValue == null) {
        typedValue = new TypedValue();
        threadLocal.set(typedValue);
      }
      // resolveRefs is true, so a chain of references is followed to the final value before its
      // type is tested.
      resources.getValue(id, typedValue, true);
      int type = typedValue.type;
      // Color literals (types 28..31) are left to the framework
      if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
        XmlResourceParser xml = resources.getXml(id);
        try {
          // A parse failure is only logged. The list stays null and the g_2.b_2.b route below is
          // taken.
          colorStateListForKey = c_2.a(resources, xml, theme);
        } catch (Exception e) {
          Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
        }
      }
      // Only a parsed list is passed to g_2.a together with the key and theme. A result from
      // g_2.b_2.b is returned without that step.
      if (colorStateListForKey != null) {
        g_2.a(key, id, colorStateListForKey, theme);
      } else {
        colorStateListForKey = g_2.b_2.b(resources, id, theme);
      }
    }
    return colorStateListForKey;
  }
  
  /**
   * Thin forwarders: each method returns exactly what the matching Context method returns.
   */
  public static final class ContextFileApi {
    public static File getCodeCacheDir(Context context) {
      return context.getCodeCacheDir();
    }
    
    public static Drawable getDrawable(Context context, int id) {
      return context.getDrawable(id);
    }
    
    public static File getNoBackupFilesDir(Context context) {
      return context.getNoBackupFilesDir();
    }
  }
  
  public static final class ContextServiceApi {
    public static int getColor(Context context, int id) {
      return context.getColor(id);
    }
    
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
      return context.getSystemService(serviceClass);
    }
    
    public static String getSystemServiceName(Context context, Class<?> serviceClass) {
      return context.getSystemServiceName(serviceClass);
    }
  }
}
