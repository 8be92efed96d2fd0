// Bare declaration of an outside SDK type, named only as the type of PermissionHelper.sharedState.
package state;

public class SharedState {
}
