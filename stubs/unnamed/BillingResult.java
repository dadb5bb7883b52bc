// Stand-in for Play Billing's com.android.billingclient.api.BillingResult: a response code with a
// debug message; INTERNAL_ERROR (response code 6, ERROR) is the result of a failure inside the client.
package unnamed;

public final class BillingResult {
    public static final BillingResult INTERNAL_ERROR = new BillingResult(6, "Internal error.");

    public final int responseCode;
    public final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
