/*
 * Checked billing exception for product-details failures, carrying only a message.
 */
package billing.error;

public class ProductDetailsException extends BillingException {

    public ProductDetailsException(String message) {
        super(message);
    }
}
