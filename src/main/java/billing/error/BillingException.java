/*
 * Checked base exception for billing errors, with the debug message as its message.
 */
package billing.error;

public class BillingException extends Exception {

    public BillingException(String debugMessage) {
        super(debugMessage);
    }

}
