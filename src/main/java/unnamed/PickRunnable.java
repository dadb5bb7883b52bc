package unnamed;

class PickRunnable implements Runnable {
    final PickButtonListener listener;

    PickRunnable(PickButtonListener pickButtonListener) {
        this.listener = pickButtonListener;
    }

    public void run() {
        // A pick goes ahead only if four conditions hold: pickPending is set, no pick is confirmed
        // yet, hand 0 holds exactly 10 cards, and reclaimCards is empty. This keeps at most one
        // picked card waiting for a send.
        if (!CardExchangeScreen.pickPending || CardExchangeScreen.pickConfirmed
            || this.listener.teendo.n0(0).p.b != 10
            || this.listener.screen.reclaimCards.b != 0) {
            PickButtonListener pickButtonListener = this.listener;
            pickButtonListener.app.showToast("Please pick cards from " + this.listener.teendo.n0(this.listener.donorIndex).b);

            if (this.listener.teendo.n0(0).p.b != 10) {
                Actor cp = this.listener.pickButton;
                cp.g0(cp.w().a, cp.w().b, cp.w().c, 0.4F);
            }
            return;
        }

        this.listener.acceptorBg.v0(false);
        this.listener.donorBg.v0(true);

        CardExchangeScreen.pickConfirmed = true;
        CardExchangeScreen.pickPending = false;

        xe sequence = xe.I();
        // The picked card moves to 82 beyond the last acceptor card's y, level with that card's z.
        CardExchangeScreen.getDonorCards(this.listener.screen).get(CardExchangeScreen.selectedDonorIndex).F0(sequence,
            CardExchangeScreen.getAcceptorCards(this.listener.screen).get(CardExchangeScreen.getAcceptorCards(
                this.listener.screen).b - 1).y + 82.0F,
            CardExchangeScreen.getAcceptorCards(this.listener.screen).get(CardExchangeScreen.getAcceptorCards(
                this.listener.screen).b - 1).z);
        sequence.w(new PickConfirmCallback(this));
        sequence.z(this.listener.app.clock);
    }
}
