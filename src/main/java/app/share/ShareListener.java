/*
 * Declares an interface with no methods, so implementing it takes no code.
 */
package app.share;

public interface ShareListener {

}
