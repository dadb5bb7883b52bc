// Stand-in for Play Billing's com.android.billingclient.api.AcknowledgePurchaseResponseListener.
package unnamed;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
