package model;

/**
 * One row of the point price list: the point text, the pay label, and the price digits that the
 * payment screen parses back.
 */
public class PaymentItem {

    private final String pointText;
    private final String payText;
    private final String price;

    public PaymentItem(String pointText, String payText, String price) {
        this.pointText = pointText;
        this.payText = payText;
        this.price = price;
    }

    public String getLabel1Text() {
        return price;
    }

    public String getLabel2Text() {
        return pointText;
    }

    public String getLabel3Text() {
        return payText;
    }
}
