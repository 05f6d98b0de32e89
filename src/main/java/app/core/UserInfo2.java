package app.core;

/**
 * The signed-in user as the app's layers see it: identity, session and the profile shown around
 * the app.
 */
public interface UserInfo2 {
    int getUid();

    String getSid();

    String getNick();

    String getFaceurl();

    int getGender();

    int getHeight();

    /** The weight in kilograms, 0 when the user gave none. */
    int getWeight();

    String getBirthday();

    boolean isPriradexVip();

    /** When the user signed up, in Unix seconds. */
    long getRegtime();
}
