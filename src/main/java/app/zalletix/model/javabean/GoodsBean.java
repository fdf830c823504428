package app.zalletix.model.javabean;

import java.io.Serializable;

/**
 * One goods item as the live room lists it: picture, title, prices and where it is sold.
 */
public class GoodsBean implements Serializable {

    /** The item's id in the store, handed on to the goods detail. */
    private String localItemId;
    private String storeId;
    /** Its place in the anchor's list ("1", "2", ...). */
    private String range;
    private String picUrl;
    private String title;
    private double price;
    private double memberPrice;
    /** The prices as shown, e.g. "199.00". */
    private String priceText;
    private String memberPriceText;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getMemberPriceText() {
        return memberPriceText;
    }

    public void setMemberPriceText(String memberPriceText) {
        this.memberPriceText = memberPriceText;
    }
}
