// Bare declaration of androidx's RemoteInput, named by the unused NotificationAction copy.
package app.util;

public class RemoteInput {
}
