// Bare declaration for the file downloader's task type (obfuscated), used by app.permission.FileDownloadCallback.
package W1;

public interface a_2 {
}
