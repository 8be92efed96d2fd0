/*
 * Holds the engine's evidence list, optional video evidence and biometric info. getEvidences
 * returns the live list itself, and release empties it and nulls the other two fields.
 */
package faceverify;

import com.dtf.toyger.base.ToygerBiometricInfo;

import java.util.ArrayList;
import java.util.List;

/** The engine's result of a scan with its evidence. */
public final class FaceResult {
    public final List<EvidenceItem> evidences = new ArrayList<>();
    public List<EvidenceItem> videoEvidences;
    public ToygerBiometricInfo biometricInfo;

    public List<EvidenceItem> getEvidences() {
        return evidences;
    }

    public void release() {
        evidences.clear();
        videoEvidences = null;
        biometricInfo = null;
    }
}
