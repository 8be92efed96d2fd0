// Bare declaration of androidx's NotificationCompat.Extender, named by the unused NotificationBuilder copy.
package app.util;

public interface NotificationExtender {
}
