// Bare declaration of the eID SDK's reader handle, named only as the type of CommonUtils.velteFenSE.
package com.veltefen.idocr.sdk;

public class VelteFenSE {
}
