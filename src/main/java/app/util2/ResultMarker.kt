/*
 * A generic interface that declares no members.
 */
package app.util2

interface ResultMarker<R>
