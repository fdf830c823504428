/*
 * Holds one page of invoice headers: a total count and the rows, each an InvoiceBean. The activity
 * puts invoiceList in place of the list on a refresh and appends it on a load-more. The adapter
 * reads each row's name, look-up type, id and default flag.
 */
package app.zalletix.view.invoicemanager;

import java.io.Serializable;
import java.util.List;

public class InvoiceManagerBean implements Serializable {

    private int total;
    /**
     * May be null or empty; the activity checks it with CollectionUtils.isEmpty before use.
     */
    private List<InvoiceBean> invoiceList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<InvoiceBean> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    @Override
    public String toString() {
        return "InvoiceManagerBean{" +
                "total=" + total +
                ", invoiceList=" + invoiceList +
                '}';
    }

    /**
     * Must stay Serializable, since the outer bean holds a list of these and cannot be serialized
     * otherwise.
     */
    public static class InvoiceBean implements Serializable {
        /**
         * Kept as an int but passed on as a string, e.g. 42 becomes "42", for edit, default and
         * delete.
         */
        private int invoiceId;

        // 0：个人抬头1：公司抬头 2:专票
        private int lookUpType;
        private String lookUpName;
        private String invoicePhone;
        private String taxNumber;
        /**
         * 1 marks the default invoice; the adapter treats any other value as not default.
         */
        private int isDefault;

        public int getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(int invoiceId) {
            this.invoiceId = invoiceId;
        }

        public int getLookUpType() {
            return lookUpType;
        }

        public void setLookUpType(int lookUpType) {
            this.lookUpType = lookUpType;
        }

        public String getLookUpName() {
            return lookUpName;
        }

        public void setLookUpName(String lookUpName) {
            this.lookUpName = lookUpName;
        }

        public String getInvoicePhone() {
            return invoicePhone;
        }

        public void setInvoicePhone(String invoicePhone) {
            this.invoicePhone = invoicePhone;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        @Override
        public String toString() {
            return "InvoiceBean{" +
                    "invoiceId=" + invoiceId +
                    ", lookUpType=" + lookUpType +
                    ", lookUpName='" + lookUpName + '\'' +
                    ", invoicePhone='" + invoicePhone + '\'' +
                    ", taxNumber='" + taxNumber + '\'' +
                    ", isDefault=" + isDefault +
                    '}';
        }
    }
}
