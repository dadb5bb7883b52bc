/*
 * Reports a failed purchase acknowledgement: builds a message from the exception, passes it to
 * zza.zzb under the "BillingClient" tag, then gives the client's acknowledgeListener
 * BillingResult.INTERNAL_ERROR.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zza;

public final class AcknowledgeErrorLogger implements Runnable {
  public final BillingClientImpl client;
  public final Exception exception;

  public AcknowledgeErrorLogger(BillingClientImpl billingclientimpl, Exception exception) {
    this.client = billingclientimpl;
    this.exception = exception;
  }

  @Override
  public final void run() {
    String valueOf = String.valueOf(exception);
    // The extra 32 is the exact length of the prefix appended next, so the builder never grows; a
    // null exception still works because String.valueOf gives "null".
    StringBuilder sb = new StringBuilder(valueOf.length() + 32);
    sb.append("Error acknowledge purchase; ex: ");
    sb.append(valueOf);
    zza.zzb("BillingClient", sb.toString());
    client.acknowledgeListener.onAcknowledgePurchaseResponse(BillingResult.INTERNAL_ERROR);
  }
}
