/*
 * Holds four string values for the shop and its guider, each read and written through a plain
 * getter and setter pair.
 */
package app.zalletix.model.javabean;

/**
 * The shop the app serves and the guider who looks after the customer.
 */
public class ShopInfoBean {
    /**
     * Each field starts as an empty string, so a getter returns "" rather than null unless a
     * setter was given null.
     */
    private String businessId = "";
    private String storeId = "";
    private String businessName = "";
    private String guiderNick = "";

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

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }
}
