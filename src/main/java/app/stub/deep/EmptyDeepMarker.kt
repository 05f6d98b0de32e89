/*
 * Declares an empty class in a subpackage, with no members or behaviour.
 */
package app.stub.deep

class EmptyDeepMarker
