/*
 * Carries as plain public fields everything a validate call sends: the certify id and protocol,
 * metadata, the upload paths and data of the video, face image and colour evidence, OCR and
 * business data, and the detected face box.
 */
package request;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;

import com.dtf.face.config.ProtocolContent;
import com.dtf.face.network.model.OCRInfo;

import java.util.List;

/** The validate request of a scan: where its evidence was uploaded and what the engine measured. */
public final class ValidateRequest {
    public String certifyId;
    public Context context;
    public String apdidJson;
    public String metaContent;
    public ProtocolContent protocolContent;
    public String videoOssPath;
    public String videoData;
    public String faceImagePath;
    public String colorInfoPath;
    public String colorVideoPath;
    public OCRInfo ocrInfo;
    public String extraInfo;
    public String actionData;
    public String bizData;
    public String bizConfig;
    public String bizMeta;
    public List<Pair<String, String>> photoPaths;
    public String chameleonData;
    public String chameleonInfo;
    public Rect faceRect;
    /**
     * Both scores are floats and stay 0 when never set.
     */
    public float confidence;
    public float quality;
}
