// Bare declaration of androidx's ViewPropertyAnimatorCompat, named by app.util3.PermissionHelper.updateElevation.
package views;

public class ViewAnimator {
}
