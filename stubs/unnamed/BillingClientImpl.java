// Stand-in for Play Billing's com.android.billingclient.api.BillingClientImpl: only the listener
// that hears how an acknowledge call ended.
package unnamed;

public class BillingClientImpl {
    public AcknowledgePurchaseResponseListener acknowledgeListener;
}
