package app.core.base.event.pay;

/**
 * An order paid through the pay screen: status 1 is paid; type is the channel (1 Alipay, 2 WeChat,
 * 3 wallet, 4 UnionPay).
 */
public class EcPayEvent {
    private final int status;
    private final int type;

    public EcPayEvent(int status, int type) {
        this.status = status;
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
