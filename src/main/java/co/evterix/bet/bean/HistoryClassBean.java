package co.evterix.bet.bean;

/**
 * A class the user took part in before (betrun/user/partin/list): a joined class as the class
 * lists show it.
 */
public class HistoryClassBean extends UserJoinClassBean {
}
