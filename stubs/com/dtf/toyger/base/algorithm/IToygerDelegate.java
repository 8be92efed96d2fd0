// Stand-in for a face SDK engine interface that is only checked for presence.
package com.dtf.toyger.base.algorithm;

public interface IToygerDelegate {
}
