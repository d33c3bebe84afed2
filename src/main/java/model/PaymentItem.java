package model;

/**
 * One row of the point price list: the point text, the pay label, and the price digits that the
 * payment screen parses back.
 */
public class PaymentItem {

    /**
     * All fields are final, so an item is fixed once built.
     */
    private final String pointText;
    private final String payText;
    /**
     * Keep only digits here, since the payment screen parses this text back into a number.
     */
    private final String price;

    public PaymentItem(String pointText, String payText, String price) {
        this.pointText = pointText;
        this.payText = payText;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getPointText() {
        return pointText;
    }

    public String getPayText() {
        return payText;
    }
}
