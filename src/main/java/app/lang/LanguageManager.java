/*
 * Manages localized text for the face-verification screens. It downloads one JSON language file
 * per biz name and language into the cache directory under /dtf/lang/, named
 * DTF_<biz>_<LANG>_<version>.json. Their entries are merged into a static map that getString
 * consults before falling back to Android string resources. updateLanguages and
 * downloadMissingLanguages choose versions and call downloadLanguage, which schedules the fetch
 * through TaskExecutor, renames placeholder-versioned files, prunes other versions and stores a
 * per biz-and-language error flag in PreferenceStore's SharedPreferences. All state is static and
 * shared by every caller in the process.
 */
package app.lang;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.log.RecordService;

import common.ResourceUtils;
import app.session.FaceVerifyManager;
import executor.TaskExecutor;
import app.util3.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LanguageManager {
    /**
     * Consulted by getFaceString and getGuideString before getString, and only while the verify
     * manager's wishConfig is null; values go through String.valueOf, so a stored null comes back
     * as "null".
     */
    public static HashMap cachedStrings;
    /**
     * Language whose files loadLanguageCache last merged, or "en" when it could not find a cached
     * file for every biz name.
     */
    public static String currentLanguage;
    /**
     * Downloaded entries keyed "<bizName>_<jsonKey>", created by loadLanguageCache; getString
     * reloads only while this is null, so files cached after the first load are not merged through
     * getString.
     */
    public static HashMap strings;
    /**
     * Set once the requested language equals the system language; from then on getString reads
     * resources through ResourceUtils with the caller's context.
     */
    public static boolean useDefaultResources;
    /**
     * Resources built for the requested locale on the first resource fallback in getString; kept
     * for the process, so a later language change does not rebuild it.
     */
    public static Resources localeResources;
    /**
     * Lazily read list of biz names that the language files are named after; once set, even to an
     * empty list after a failure, it is not read again.
     */
    public static List<String> bizNames;

    static {
        currentLanguage = "en";
    }

    /**
     * Only a non-empty String under the key is considered; a null map, a missing key or another
     * value type returns without recording any event. caller is used only in the event.
     */
    public static void applyAppLanguage(Map<String, Object> option, String caller) {
        if (option != null && option.containsKey("ext_params_key_languageFromApp")) {
            Object appLanguage = option.get("ext_params_key_languageFromApp");
            if (appLanguage instanceof String) {
                String localLanguage = (String) appLanguage;
                if (!TextUtils.isEmpty(localLanguage)) {
                    boolean acceptLang = "en".equals(localLanguage) || "in".equals(localLanguage) || "ja".equals(localLanguage) || "ko".equals(localLanguage) || "zh-CN".equals(localLanguage) || "zh-HK".equals(localLanguage) || "zh-TW".equals(localLanguage);
                    
                    // Recorded before the decision, so a rejected tag such as "fr" is still
                    // logged, with acceptConfig "0".
                    RecordService.getInstance().recordEvent(4, "zimLan",
                            "status", "init",
                            "caller", caller,
                            "acceptConfig", acceptLang ? "1" : "0",
                            "value", localLanguage);

                    // The language is changed only for the listed language tags, unless eKYC mode is
                    // on. The event is recorded in both cases.
                    if (acceptLang || FaceVerifyManager.getInstance().isEkycMode()) {
                        FaceVerifyManager.getInstance().language = localLanguage;
                    }
                }
            }
        }
    }

    /**
     * Starts at most one download for a biz name and language, then records the outcome in the
     * preferences flag "<bizName>_<language>": true on failure, false on success.
     * downloadMissingLanguages reads that flag.
     */
    public static void downloadLanguage(Context context, String requestedVersion, String requestedLanguage, String requestedBizName) {
        String version = requestedVersion;
        String language = requestedLanguage;
        String bizName = requestedBizName;

        // "v000000" stands for an unknown version; the real one is read from the downloaded file
        if (CommonUtils.isBlank(version)) {
            version = "v000000";
        }
        // With the placeholder version, hasLocalLanguageFile accepts any cached version, so a file
        // is fetched only when none exists; with a real version only that exact file counts. A
        // null context skips everything.
        if (!hasLocalLanguageFile(context, version, language, bizName) && context != null) {
            // URL template of the language file download
            String langUrlTemplate = ResourceUtils.getString(context, 2131820650);
            if (TextUtils.isEmpty(langUrlTemplate)) {
                return;
            }
            // The language is upper-cased in the file name but passed as given to the URL, e.g.
            // biz "face", language "zh-TW" and the placeholder give DTF_face_ZH-TW_v000000.json.
            String fileName = "DTF_" + bizName + "_" + language.toUpperCase() + "_" + version + ".json";
            
            // The template receives the lower-cased biz name first and the language second.
            String finalUrl = String.format(langUrlTemplate, bizName.toLowerCase(), language);
            File cacheDir = new File(context.getCacheDir() + "/dtf/lang/");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            
            File targetFile = new File(cacheDir.getAbsolutePath(), fileName);
            try {
                final Context appContext = context;
                final String url = finalUrl;
                final String finalBizName = bizName;
                final String finalLanguage = language;
                final String finalFileName = fileName;
                final File finalTargetFile = targetFile;
                final String finalVersion = version;
                
                // The runnable works on final copies because it may run after this method returns;
                // it rebuilds the cache path from the same context.
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        String cacheDir = appContext.getCacheDir() + "/dtf/lang/";
                        Pair downloadResult = LanguageDownloader.download(0, url, cacheDir, finalFileName, null);
                        
                        // A download counts as successful only when the result pair and its first
                        // element are both non-null.
                        boolean success = downloadResult != null && downloadResult.first != null;
                        
                        SharedPreferences prefs;
                        SharedPreferences.Editor editor;
                        
                        if (success) {
                            // With an unknown version, the file's "version" field supplies the
                            // real one and the file is renamed, e.g. .../DTF_face_EN_v000000.json
                            // with version "v12" becomes .../DTF_face_EN_v12.json. A missing
                            // field, a parse error or a failed rename keeps the placeholder name,
                            // and no old files are pruned.
                            if ("v000000".equals(finalVersion)) {
                                // Try to read version from downloaded file
                                String realVersion = "";
                                try {
                                    JSONObject langJson = LanguageManager.readJsonFile(finalTargetFile);
                                    if (langJson.containsKey("version")) {
                                        realVersion = langJson.getString("version");
                                        // Rename file with real version
                                        File newFile = new File(finalTargetFile.getAbsolutePath().replace("v000000", realVersion));
                                        if (!finalTargetFile.renameTo(newFile)) {
                                            // rename failed, keep empty
                                            realVersion = "";
                                        }
                                    }
                                } catch (JSONException e) {
                                    realVersion = "";
                                }

                                // Pruning with the real version leaves only the renamed file for
                                // this biz name and language.
                                if (!CommonUtils.isBlank(realVersion)) {
                                    LanguageManager.removeOutdatedFiles(appContext, finalLanguage, realVersion, finalBizName);
                                }
                            } else {
                                // With a known version, every other cached version of this
                                // language and biz name is deleted.
                                LanguageManager.removeOutdatedFiles(appContext, finalLanguage, finalVersion, finalBizName);
                            }

                            // Clears the error flag so downloadMissingLanguages no longer treats
                            // this pair as failed.
                            String key = finalBizName + "_" + finalLanguage;
                            prefs = PreferenceStore.preferences;
                            if (prefs != null) {
                                editor = prefs.edit();
                                editor.putBoolean(key, false);
                                editor.apply();
                            }
                        } else {
                            // Sets the error flag that downloadMissingLanguages checks on its next
                            // run.
                            String key = finalBizName + "_" + finalLanguage;
                            prefs = PreferenceStore.preferences;
                            if (prefs != null) {
                                editor = prefs.edit();
                                editor.putBoolean(key, true);
                                editor.apply();
                            }
                            
                             RecordService.getInstance().recordEvent(4, "MultiLanException", "downloadErrMsg", url);
                        }
                    }
                });
            } catch (Exception e) {
                // Handles exceptions thrown inside the try block, including by
                // TaskExecutor.execute: any target file is deleted and the pair is flagged like a
                // failed download.
                CommonUtils.deleteFile(targetFile);
                RecordService.getInstance().recordEvent(4, "MultiLanException", "DownloadErrMsg", e.getMessage());
                
                // In case of exception, mark as error
                String key = bizName + "_" + language;
                SharedPreferences prefs = PreferenceStore.preferences;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(key, true);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Returns the text between "DTF_<bizName>_" and the last underscore, e.g.
     * "DTF_face_ZH-CN_v3.json" with biz "face" gives "ZH-CN". A name without bizName, or with no
     * underscore past position 0 once the prefix is removed, gives "".
     */
    public static String extractLanguageFromFileName(String fileName, String bizName) {
        if (fileName.contains(bizName)) {
            String temp = fileName.replace("DTF_" + bizName + "_", "");
            int index = temp.lastIndexOf("_");
            if (index > 0) {
                return temp.substring(0, index);
            }
        }
        return "";
    }

    public static String extractVersionFromFileName(String fileName) {
        try {
            // Both indexes come from the full name. "DTF_face_EN_v3.json" is cut to
            // "DTF_face_EN_v3" and then to "v3" after its last underscore. A name with no dot
            // makes the first substring throw, which is logged and gives "".
            return fileName.substring(0, fileName.lastIndexOf(".")).substring(fileName.lastIndexOf("_") + 1);
        } catch (StringIndexOutOfBoundsException e) {
            RecordService.getInstance().recordEvent(4, "MultiLanException", "errMsg", RecordService.getStackTraceString(e));
            return "";
        }
    }

    /**
     * The lookup key is "FACE_" plus defaultValue, so getString matches entries that
     * putJsonEntries stored under a biz name of "FACE". defaultValue is used only as the key
     * suffix and is never returned itself.
     */
    public static String getFaceString(int resId, String defaultValue, Context context) {
        String key = "FACE_".concat(defaultValue);
        if (FaceVerifyManager.getInstance().wishConfig == null) {
            HashMap cached = cachedStrings;
            if (cached != null && cached.containsKey(key)) {
                return String.valueOf(cachedStrings.get(key));
            }
        }
        return getString(resId, key, context);
    }

    /**
     * Same lookup as getFaceString, with the "GUIDE_" prefix.
     */
    public static String getGuideString(int resId, String defaultValue, Context context) {
        String key = "GUIDE_".concat(defaultValue);
        if (FaceVerifyManager.getInstance().wishConfig == null) {
            HashMap cached = cachedStrings;
            if (cached != null && cached.containsKey(key)) {
                return String.valueOf(cachedStrings.get(key));
            }
        }
        return getString(resId, key, context);
    }

    /** The wish screens' texts: a downloaded "WISH_" entry, else the resource. */
    public static String getWishText(int resId, String defaultValue, Context context) {
        return getString(resId, "WISH_".concat(defaultValue), context);
    }

    /**
     * Returns the version of the first cached file whose extracted language equals the upper-cased
     * language. The order from listFiles decides which file wins when several versions exist; ""
     * comes back when none matches or the directory is missing.
     */
    public static String getLocalVersion(Context context, String language, String bizName) {
        if (context == null) {
            return "";
        }
        String version = "";
        File[] langFiles = new File(context.getCacheDir(), "/dtf/lang/").listFiles();
        if (langFiles == null) {
            return "";
        }
        
        for (File langFile : langFiles) {
            String fileName = langFile.getName();
            if (language.toUpperCase().equals(extractLanguageFromFileName(fileName, bizName))) {
                version = extractVersionFromFileName(fileName);
                break;
            }
        }
        return version;
    }

    /**
     * Resolution order: a downloaded entry for key, then "" when resId is -1, then a string
     * resource in the requested locale. The first call fills the downloaded map through
     * loadLanguageCache.
     */
    public static String getString(int resId, String key, Context context) {
        if (!TextUtils.isEmpty(key)) {
            if (strings == null) {
                loadLanguageCache(context);
            }
            HashMap map = strings;
            if (map != null && map.containsKey(key)) {
                try {
                    return strings.get(key).toString();
                } catch (JSONException e) {
                    // ignore
                }
            }
        }
        
        if (resId == -1) {
            return "";
        }

        // The locale choice is made once: after either field is set, later language changes do not
        // change which resources are read.
        if (!useDefaultResources && localeResources == null) {
            String language = FaceVerifyManager.getInstance().getLanguage();
            if (language != null && !language.equals(DeviceUtil.getSystemLanguage())) {
                // If reqId is different from system language, load custom resource
                String reqId = FaceVerifyManager.getInstance().getLanguage();
                Resources createdRes = null;
                try {
                    if (context != null) {
                        String l = reqId;
                        String r = "";
                        // A tag such as "zh-TW" splits into language "zh" and region "TW"; "en"
                        // keeps an empty region.
                        if (reqId.contains("-")) {
                            String[] parts = reqId.split("-");
                            l = parts[0];
                            r = parts[1];
                        }
                        
                        RecordService.getInstance().recordEvent(4, "zimLan", "status", "create", "lan", l, "region", r);
                        
                        Configuration config = new Configuration(context.getResources().getConfiguration());
                        config.setLocale(new Locale(l, r));
                        Context newContext = context.createConfigurationContext(config);
                        createdRes = newContext.getResources();
                    }
                } catch (Throwable t) {
                    // ignore
                }
                // With a null context or a failed build this stays null and useDefaultResources
                // stays false, so this call returns "" and the next call tries again.
                localeResources = createdRes;
            } else {
                // Use default resources logic if language is same as system
                useDefaultResources = true;
            }
        }

        if (useDefaultResources) {
            return ResourceUtils.getString(context, resId);
        }
        
        if (localeResources != null) {
            return localeResources.getString(resId);
        }
        
        return "";
    }

    /**
     * Double-checked locking on the class guards the first read; a null context falls back to
     * ResourceUtils' app context. Arrays.asList makes the cached list fixed-size.
     */
    public static List<String> getBizNames(Context context) {
        if (bizNames == null) {
            synchronized (LanguageManager.class) {
                if (bizNames == null) {
                    String[] array = null;
                    if (context == null) {
                        context = ResourceUtils.getAppContext();
                    }
                    try {
                        if (context != null) {
                            array = context.getResources().getStringArray(2130903041);
                        }
                    } catch (Throwable e) {
                        // A failure is logged and an empty list is cached in its place.
                        RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
                    }
                    if (array == null) {
                        array = new String[0];
                    }
                    bizNames = Arrays.asList(array);
                }
            }
        }
        return bizNames;
    }
    
    /**
     * A blank or placeholder version matches any cached version by the language extracted from
     * file names; any other version must match the exact file name.
     */
    public static boolean hasLocalLanguageFile(Context context, String version, String lang, String bizName) {
        if (context == null) {
            return false;
        }
        
        if (CommonUtils.isBlank(version) || "v000000".equals(version)) {
            File dir = new File(context.getCacheDir() + "/dtf/lang/");
            if (!dir.exists()) {
                return false;
            }
            
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    // Any version of the language file counts
                    String fileLang = extractLanguageFromFileName(name, bizName);
                    if (fileLang.equals(lang.toUpperCase())) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            // Regular check for specific version
            String appended = "DTF_" + bizName + "_" + lang.toUpperCase() + "_" + version + ".json";
            File file = new File(context.getCacheDir() + "/dtf/lang/", appended);
            return file.exists();
        }
    }

    /**
     * For each biz name, requests the app language when its error flag is set or no version is
     * cached, and requests English when no English file is cached. Both requests use the
     * placeholder version.
     */
    public static void downloadMissingLanguages(Context context) {
        String language = FaceVerifyManager.getInstance().getLanguage();
        List<String> bizNames = getBizNames(context);
        for (String bizName : bizNames) {
            String key = bizName + "_" + language;
            SharedPreferences prefs = PreferenceStore.preferences;
            boolean isError = false;
            if (prefs != null) {
                isError = prefs.getBoolean(key, false);
            }
            
            boolean hasLocal = hasLocalLanguageFile(context, null, language, bizName);
            
            if (isError || !hasLocal) {
                // downloadLanguage checks again with the placeholder and skips when any version is
                // cached, so a set error flag alone does not cause a fetch once a file exists.
                downloadLanguage(context, "v000000", language, bizName);
            }
            
            // Also download EN
            if (!hasLocalLanguageFile(context, null, "en", bizName)) {
                downloadLanguage(context, "v000000", "en", bizName);
            }
        }
    }
    
    /**
     * Returns an empty JSONObject when the file is missing or reading or parsing throws; the
     * failure is logged.
     */
    public static JSONObject readJsonFile(File file) {
         try {
            if (file.exists()) {
                // The stream is closed on a read or parse failure too, before the catch.
                try (InputStream inputStream = new FileInputStream(file)) {
                    String content = ResourceUtils.readToString(inputStream);
                    JSONObject json = JSON.parseObject(content);
                    return json;
                }
            }
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(4, "MultiLanException", "errMsg", RecordService.getStackTraceString(e));
        }
        return new JSONObject();
    }
    
    /**
     * Plain values become "<bizName>_<key>", e.g. {"title":"Hi"} under biz "face" gives
     * face_title. A nested object's own key is dropped and only its children are stored, so
     * {"g":{"title":"Hi"}} also gives face_title and can overwrite an earlier entry.
     */
    public static void putJsonEntries(JSONObject jsonObject, String bizName) {
        // Iterate through jsonObject keys and put into `strings` map,
        // flattening nested objects one level as bizName_key entries
        
        for (String key : jsonObject.keySet()) {
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                 // Nested object
                 JSONObject nested = (JSONObject) value;
                if (strings != null) {
                    for (Map.Entry<String, Object> entry : nested.getInnerMap().entrySet()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(bizName);
                        sb.append("_");
                         sb.append(entry.getKey());
                        strings.put(sb.toString(), entry.getValue());
                    }
                }
            } else {
                // Flat value
                strings.put(bizName + "_" + key, value);
            }
        }
    }


    /**
     * Picks one language for all biz names. It starts with the requested language and switches to
     * "en" at the first biz name with no cached file; after the switch, later biz names are
     * checked in English too. Files are merged into strings only if every biz name then has a
     * version.
     */
    public static void loadLanguageCache(Context context) {
        if (strings == null) {
            synchronized (LanguageManager.class) {
                if (strings == null) {
                    strings = new HashMap();
                }
            }
        }
        String language = FaceVerifyManager.getInstance().getLanguage();
        List<String> bizNames = getBizNames(context);
        boolean allLangExists = true;
        
        for (String bizName : bizNames) {
            String localVersion = getLocalVersion(context, language, bizName);
            
            if (CommonUtils.isBlank(localVersion)) {
                language = "en";
                localVersion = getLocalVersion(context, language, bizName);
            }
            
            if (CommonUtils.isBlank(localVersion)) {
                allLangExists = false;
                break;
            }
        }
        
        JSONObject langJson = new JSONObject();
        if (allLangExists && context != null) {
             List<String> bizNameList = getBizNames(context);
            for (String bizName : bizNameList) {
                try {
                    String version = getLocalVersion(context, language, bizName);
                    String fileName = "DTF_" + bizName + "_" + language.toUpperCase() + "_" + version + ".json";
                    // This version fetches from cache dir
                     File file = new File(context.getCacheDir() + "/dtf/lang/", fileName);
                     JSONObject jsonObject = readJsonFile(file);
                    
                    // Entries are added to whatever strings already holds; nothing is cleared
                    // first.
                    putJsonEntries(jsonObject, bizName);
                    
                } catch (JSONException e) {
                    // ignore
                }
            }
             currentLanguage = language;
        } else {
            // If any biz name lacks a file, nothing is merged and English is recorded as the
            // current language.
            currentLanguage = "en";
        }
    }


    /**
     * For each biz name, takes the version from the Android client config's coll, or else from the
     * protocol content's docConfig coll, and requests that exact file for the app language and for
     * English. A blank version becomes the placeholder inside downloadLanguage.
     */
    public static void updateLanguages(Context context) {
        String language = FaceVerifyManager.getInstance().getLanguage();
        
        List<String> bizNames = getBizNames(context);
        
        for (String bizName : bizNames) {
             String multiLangVer = "";
             
             // get remote version
             AndroidClientConfig config = FaceVerifyManager.getInstance().getAndroidClientConfig();
             Coll coll = config != null ? config.getColl() : null;
             if (coll != null && !TextUtils.isEmpty(coll.multiLangVer)) {
                 multiLangVer = coll.multiLangVer;
             } else {
                 Protocol protocol = FaceVerifyManager.getInstance().protocol;
                 AndroidDocConfig docConfig = null;
                  if (protocol != null) {
                     ProtocolContent content = protocol.protocolContent;
                     if (content != null) {
                         docConfig = content.docConfig;
                     }
                 }
                 if (docConfig != null) {
                     Coll docColls = docConfig.getColl();
                     if (docColls != null) {
                         multiLangVer = docColls.multiLangVer;
                     }
                 }
             }
              
             downloadLanguage(context, multiLangVer, language, bizName);

            // English is requested separately only when it is not already the app language.
            if (!"en".equals(language)) {
                downloadLanguage(context, multiLangVer, "en", bizName);
            }
        }
    }
    


    /**
     * Deletes cached files of this biz name and language whose version differs from the given one.
     * A name without a dot yields version "" and is deleted too when its language matches.
     */
    public static void removeOutdatedFiles(Context context, String language, String version, String bizName) {
        if (context != null) {
            File[] files = new File(context.getCacheDir(), "/dtf/lang/").listFiles();
            if (files != null) {
                for (File f : files) {
                    String name = f.getName();
                    String v = extractVersionFromFileName(name);
                    String l = extractLanguageFromFileName(name, bizName);
                    // The language is upper-cased because file names store it that way.
                    if (language.toUpperCase().equals(l) && !v.equals(version)) {
                        CommonUtils.deleteFile(f);
                    }
                }
            }
        }
    }
}
