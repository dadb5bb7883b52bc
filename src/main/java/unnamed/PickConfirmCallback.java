package unnamed;

public class PickConfirmCallback implements af {
    final PickRunnable runnable;

    PickConfirmCallback(PickRunnable pickRunnable) {
        this.runnable = pickRunnable;
    }

    public void a(int position, ve<?> event) {
        CardExchangeScreen screen = this.runnable.listener.screen;
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).E = true;

        Actor cp = this.runnable.listener.pickButton;
        cp.g0(cp.w().a, cp.w().b, cp.w().c, 0.4F);

        cp = screen.sendButton;
        cp.g0(cp.w().a, cp.w().b, cp.w().c, 1.0F);

        // The card goes into acceptorCards and reclaimCards before n is applied to donorCards at
        // selectedDonorIndex, because afterwards that index no longer reaches it.
        // returnReclaimedCardsFor then reads reclaimCards to move the model card.
        CardExchangeScreen.getAcceptorCards(screen).a(CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex));
        screen.reclaimCards.a(CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex));
        CardExchangeScreen.getDonorCards(screen).n(CardExchangeScreen.selectedDonorIndex);
        CardExchangeScreen.returnReclaimedCardsFor(screen, this.runnable.listener.teendo, this.runnable.listener.donorIndex);

        // The new last card is placed from the card at b - 2, which was last before the pick. With
        // 10 cards before the pick, that is index 9.
        CardExchangeScreen.getAcceptorCards(screen).j().B = CardExchangeScreen.getAcceptorCards(screen).b - 1;
        CardExchangeScreen.getAcceptorCards(screen).j().H0(CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.getAcceptorCards(screen).b - 2).y + 82.0F,
            CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.getAcceptorCards(screen).b - 2).z, "accept");

        CardExchangeScreen.getAcceptorCards(screen).j().r0(81.0F, 110.0F);
        CardExchangeScreen.getAcceptorCards(screen).j().I0();

        screen.D0((Actor)CardExchangeScreen.getAcceptorCards(screen).j());
        CardExchangeScreen.getAcceptorCards(screen).j().E = false;
        CardExchangeScreen.sendPending = false;
    }
}
