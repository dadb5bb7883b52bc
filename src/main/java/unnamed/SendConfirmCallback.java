package unnamed;

public class SendConfirmCallback implements af {
    final SendRunnable runnable;

    SendConfirmCallback(SendRunnable sendRunnable) {
        this.runnable = sendRunnable;
    }

    public void a(int position, ve<?> event) {
        CardExchangeScreen screen = this.runnable.listener.screen;

        Actor progressActor = screen.sendButton;
        progressActor.g0(screen.sendButton.w().a,
            screen.sendButton.w().b,
            screen.sendButton.w().c, 0.4F);

        progressActor = this.runnable.listener.pickButton;
        progressActor.g0(this.runnable.listener.pickButton.w().a,
            this.runnable.listener.pickButton.w().b,
            this.runnable.listener.pickButton.w().c, 1.0F);

        CardExchangeScreen.refreshReturnCount(this.runnable.listener.screen,
            this.runnable.listener.returnTarget,
            this.runnable.listener.panel);

        CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.selectedReturnIndex).E = false;
        // The returned card takes the donor slot at selectedDonorIndex and joins donateCards while
        // it can still be read from acceptorCards at selectedReturnIndex. n on that index comes
        // only after both steps.
        CardExchangeScreen.getDonorCards(screen).i(CardExchangeScreen.selectedDonorIndex, CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.selectedReturnIndex));
        screen.donateCards.a(CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.selectedReturnIndex));

        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).v.N(0.0F, 0.0F);
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).w.N(1.0F, 1.0F);
        CardExchangeScreen.getAcceptorCards(screen).n(CardExchangeScreen.selectedReturnIndex);
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).B = CardExchangeScreen.getDonorCards(screen).b - 1;

        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).H0(CardExchangeScreen.returnCardX,
            CardExchangeScreen.returnCardY, "donor");
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).r0(81.0F, 110.0F);
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).I0();
        screen.D0(CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex));

        // moveDonatedCardsFor updates the model and clears reclaimCards and donateCards, which
        // lets PickRunnable accept the next pick.
        CardExchangeScreen.animateAcceptorCardsFor(screen);
        CardExchangeScreen.moveDonatedCardsFor(this.runnable.listener.screen, this.runnable.listener.teendo,
            this.runnable.listener.donorIndex, this.runnable.listener.returnTarget);

        // On the last return, the donor animation is skipped. The exchange then ends with the same
        // steps as the skip button, and E1 starts ChipsScreen.
        if (CardExchangeScreen.returnCount != this.runnable.listener.returnTarget) {
            CardExchangeScreen.animateDonorCardsFor(this.runnable.listener.screen);
        }

        if (CardExchangeScreen.returnCount == this.runnable.listener.returnTarget) {
            this.runnable.listener.teendo.turnQueue.k();
            this.runnable.listener.teendo.E0(this.runnable.listener.teendo.n0(0));
            this.runnable.listener.teendo.sortPlayerHand();
            this.runnable.listener.teendo.reshowTable();
            screen.E1();
            return;
        }

        // acceptorBg and donorBg take the opposite values to those PickRunnable set, ready for the
        // next pick.
        this.runnable.listener.acceptorBg.v0(true);
        this.runnable.listener.donorBg.v0(false);
    }
}
