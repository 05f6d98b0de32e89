// Stand-in for the GRouter library's GRouterInterceptor (com.grouter), which no registry serves.
package com.grouter;

/**
 * Sees each request before the router starts it. process returns true when it has taken the
 * request over; ActivityRequest.onContinue names what is started instead.
 */
public abstract class GRouterInterceptor {
    public boolean process(ActivityRequest request) {
        return false;
    }
}
