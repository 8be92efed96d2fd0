// Stand-in for the face SDK's face screen customisation (none configured).
package com.dtf.face.config;

public class FaceConfig {
}
