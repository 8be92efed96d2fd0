// Bare declaration of Material's CutCornerTreatment, named by app.util3.CommonUtils.createTreatment.
package shape;

import treatment.Treatment;

public class CutTreatment extends Treatment {
}
