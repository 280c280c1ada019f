/*
 * Empty package-private base class, which ObjectsUtil extends.
 */
package app.location.internal;

class ObjectsBase {
}
