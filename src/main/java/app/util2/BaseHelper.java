package app.util2;

/**
 * The base that the legacy helpers (app.bet.util.LegacyBetBase) extend; they call none of its
 * members.
 */
public class BaseHelper {
}
