/*
 * Device check outcomes: success, or an OS that is too old, no front camera, or an unsupported
 * CPU.
 */
package app.lang;

public enum EnvCheckResult {
    ENV_SUCCESS, ENV_ERROR_LOW_OS, ENV_ERROR_NO_FRONT_CAMERA, ENV_ERROR_UNSUPPORTED_CPU
}
