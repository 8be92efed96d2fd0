// Bare declaration of the file-download library's log switch, named by app.util3.CommonUtils.log.
package download;

public final class FileDownloadUtils {
    public static int debugLevel;
}
