/*
 * Billing exception carrying a debug message as its exception message.
 */
package billing.error;

public class BillingErrorException extends BillingException {

    public BillingErrorException(String debugMessage, int responseCode) {
        super(debugMessage);
    }

}
