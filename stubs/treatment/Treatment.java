// Bare declaration of Material's CornerTreatment, named by app.util3.CommonUtils.createTreatment.
package treatment;

public class Treatment {
}
