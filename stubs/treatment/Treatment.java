// Bare declaration of Material's CornerTreatment, named by app.util3.PermissionHelper.createTreatment.
package treatment;

public class Treatment {
}
