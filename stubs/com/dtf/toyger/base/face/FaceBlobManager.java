// Stand-in for a face SDK engine class that is only checked for presence.
package com.dtf.toyger.base.face;

public class FaceBlobManager {
}
