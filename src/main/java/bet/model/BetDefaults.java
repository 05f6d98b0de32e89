/*
 * Empty public class with no fields or methods.
 */
package bet.model;

public class BetDefaults {
}
