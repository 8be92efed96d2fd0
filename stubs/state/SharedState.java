// Bare declaration of an outside SDK type, named only as the type of CommonUtils.sharedState.
package state;

public class SharedState {
}
