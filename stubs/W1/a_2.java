// Stand-in for FileDownloader's task interface (obfuscated W1.a_2, BaseDownloadTask), given to the listener callbacks.
package W1;

public interface a_2 {
}
