// Stand-in for the face SDK's protocol content; flow lists the steps ("doc", "face") of a multi-step protocol.
package com.dtf.face.config;

import java.util.List;

public class ProtocolContent {
    public AndroidClientConfig androidClientConfig;
    public AndroidDocConfig docConfig;
    public SolutionConfig solutionConfig;
    public OSSConfig dtOSSConfig;
    public String token;
    public List<String> flow;
    public int flowIndex;

    public boolean hasMultiProtocol() {
        return flow != null && flow.size() > 1;
    }

    /** The config of the current step: AndroidDocConfig for "doc", AndroidClientConfig for "face", else null. */
    public Object getCurrentProtocol() {
        if (flow == null || flowIndex >= flow.size()) {
            return null;
        }
        String step = flow.get(flowIndex);
        return "doc".equals(step) ? docConfig : "face".equals(step) ? androidClientConfig : null;
    }

    public boolean hasNextProtocol() {
        return flow != null && flowIndex + 1 < flow.size();
    }

    /** Moves to the next step; false when none is left. */
    public boolean nextProtocol() {
        if (!hasNextProtocol()) {
            return false;
        }
        flowIndex++;
        return true;
    }
}
