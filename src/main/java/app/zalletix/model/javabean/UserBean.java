package app.zalletix.model.javabean;

import java.io.Serializable;

/**
 * The logged-in customer: the fields of the server's login answer, kept as the session
 * (AppConfig.user).
 */
public class UserBean implements Serializable {

    private int customerId;
    private String mobile;
    private String userNick;
    /** The customer's real name. */
    private String customerName;
    /** Avatar URL. */
    private String customerLogo;
    /** The shopping guide the customer belongs to; 0 for none. */
    private int guiderId;
    /** Token of the chat service. */
    private String imToken;
    private String businessId;
    private String storeId;
    /** 1 when the account has a password set, 0 otherwise. */
    private int isSettingPassword;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getIsSettingPassword() {
        return isSettingPassword;
    }

    public void setIsSettingPassword(int isSettingPassword) {
        this.isSettingPassword = isSettingPassword;
    }
}
