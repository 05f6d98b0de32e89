package co.evterix.app.bean.authorization;

/**
 * An account of another platform that the user binds; BindInfoManager stores it by its subtype.
 */
public abstract class ThirdPartToken {
}
