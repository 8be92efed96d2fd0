/*
 * Mutable per-scan holder for the captured image bytes, evidence file paths, business strings,
 * engine attributes, and parsed face and OCR info. reset clears the paths, meta content, biz meta,
 * extra params, face and OCR info and the bitmap. It keeps both image byte arrays, the action data
 * and frames, the biz data and config, faceExtra and faceAttr.
 */
package faceverify;

import android.graphics.Bitmap;

import com.dtf.face.network.model.FaceInfo;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.toyger.base.algorithm.TGFaceAttr;

import java.util.List;
import java.util.Map;

/** What one scan captured: the face images, evidence paths and the engine's extras. */
public final class FaceVerifyData {
    public byte[] faceImageData;
    public byte[] secondaryFaceImageData;
    public String colorInfoPath;
    public String colorVideoPath;
    public String verifyVideoPath;
    public String metaContent;
    public String actionData;
    public String bizData;
    public String bizConfig;
    public String bizMeta;
    public List<byte[]> actionFrames;
    public String faceExtra;
    public Map extraParams;
    public TGFaceAttr faceAttr;
    public FaceInfo faceInfo;
    public OCRInfo ocrInfo;
    public Bitmap faceBitmap;

    /** Clears the paths and per-scan extras; the image data stays until the page is destroyed. */
    public void reset() {
        colorInfoPath = null;
        colorVideoPath = null;
        verifyVideoPath = null;
        metaContent = null;
        bizMeta = null;
        extraParams = null;
        faceInfo = null;
        ocrInfo = null;
        faceBitmap = null;
    }
}
