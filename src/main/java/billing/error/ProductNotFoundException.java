/*
 * Checked billing exception for a product that was not found, carrying only a message.
 */
package billing.error;

public class ProductNotFoundException extends BillingException {

    public ProductNotFoundException(String message) {
        super(message);
    }
}
