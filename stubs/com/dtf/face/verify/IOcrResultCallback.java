// Stand-in for the face SDK's OCR result callback type.
package com.dtf.face.verify;

public interface IOcrResultCallback {
}
