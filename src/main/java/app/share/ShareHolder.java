/*
 * Declares an empty class with no fields or methods.
 */
package app.share;

public class ShareHolder {
}
