// Stand-in for the face SDK's solution-level settings.
package com.dtf.face.config;

public class SolutionConfig {
    public NavigatePage navi;
}
