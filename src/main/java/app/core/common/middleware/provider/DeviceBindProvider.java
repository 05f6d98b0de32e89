package app.core.common.middleware.provider;

/** Whether the user has bound a device platform ("uarun", "garmin" ...) to the account. */
public interface DeviceBindProvider {
    boolean isBound(String type);
}
