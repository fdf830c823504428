package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * What the live room needs to know about the customer: the guider id when the customer is a
 * shopping guide, and the member level.
 */
public class NewCustomerMineInfoBean implements Serializable {

    /** The customer's own guider id when the customer is a shopping guide; 0 otherwise. */
    private int guiderId;
    private boolean isSVIP;
    private int currentVIPLevel;

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public boolean getIsSVIP() {
        return isSVIP;
    }

    public void setIsSVIP(boolean isSVIP) {
        this.isSVIP = isSVIP;
    }

    public int getCurrentVIPLevel() {
        return currentVIPLevel;
    }

    public void setCurrentVIPLevel(int currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }
}
