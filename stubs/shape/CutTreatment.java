// Bare declaration of Material's CutCornerTreatment, named by app.util3.PermissionHelper.createTreatment.
package shape;

import treatment.Treatment;

public class CutTreatment extends Treatment {
}
