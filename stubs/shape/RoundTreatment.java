// Bare declaration of Material's RoundedCornerTreatment, named by app.util3.CommonUtils.createTreatment.
package shape;

import treatment.Treatment;

public class RoundTreatment extends Treatment {
}
