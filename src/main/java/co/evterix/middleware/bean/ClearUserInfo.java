package co.evterix.middleware.bean;

/**
 * The data of the server's answer to clearing the profile (`/user/clearUserInfo`); no file reads a
 * field of it, so it holds none.
 */
public class ClearUserInfo {
}
