/*
 * Checked billing exception for purchase failures, carrying only a message.
 */
package billing.error;

public class PurchaseException extends BillingException {

    public PurchaseException(String message) {
        super(message);
    }

}
