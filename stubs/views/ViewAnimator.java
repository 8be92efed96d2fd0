// Bare declaration of androidx's ViewPropertyAnimatorCompat, named by app.util3.CommonUtils.updateElevation.
package views;

public class ViewAnimator {
}
