package co.evterix.app.bean;

import java.io.Serializable;

/**
 * A UnionPay order as the server signs it: the transaction number that UnionPay's control pays,
 * and the mode ("00" production, "01" test).
 */
public class UnionPayParams implements Serializable {
    public String tn;
    public String mode;
}
