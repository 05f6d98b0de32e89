package lib.core.app.event;

import app.misc.EmptyBindMarker;

/**
 * Posted when the user leaves the app from the home screen; the providers that wait for the home's
 * exit take it as its EmptyBindMarker.
 */
public class AppExitEvent extends EmptyBindMarker {
}
