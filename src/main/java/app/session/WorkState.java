/*
 * Scan phases; SessionState feeds frames to the engine only in FACE_CAPTURING.
 */
package app.session;

/** Phase of one face scan; PAUSE drops frames. */
public enum WorkState {
    INIT, PAUSE, FACE_CAPTURING, FACE_COMPLETED, PHOTINUS, RET
}
