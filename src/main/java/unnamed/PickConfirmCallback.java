package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PickConfirmCallback implements TweenCallback {
    final PickRunnable runnable;

    PickConfirmCallback(PickRunnable pickRunnable) {
        this.runnable = pickRunnable;
    }

    public void onEvent(int type, BaseTween<?> source) {
        CardExchangeScreen screen = this.runnable.listener.screen;
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).raised = true;

        Actor button = this.runnable.listener.pickButton;
        button.setColor(button.getColor().r, button.getColor().g, button.getColor().b, 0.4F);

        button = screen.sendButton;
        button.setColor(button.getColor().r, button.getColor().g, button.getColor().b, 1.0F);

        // The card goes into acceptorCards and reclaimCards before removeIndex is applied to donorCards at
        // selectedDonorIndex, because afterwards that index no longer reaches it.
        // returnReclaimedCardsFor then reads reclaimCards to move the model card.
        CardExchangeScreen.getAcceptorCards(screen).add(CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex));
        screen.reclaimCards.add(CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex));
        CardExchangeScreen.getDonorCards(screen).removeIndex(CardExchangeScreen.selectedDonorIndex);
        CardExchangeScreen.returnReclaimedCardsFor(screen, this.runnable.listener.cardGame, this.runnable.listener.donorIndex);

        // The new last card is placed from the card at size - 2, which was last before the pick. With
        // 10 cards before the pick, that is index 9.
        CardExchangeScreen.getAcceptorCards(screen).peek().index = CardExchangeScreen.getAcceptorCards(screen).size - 1;
        CardExchangeScreen.getAcceptorCards(screen).peek().setHome(CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.getAcceptorCards(screen).size - 2).homeX + 82.0F,
            CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.getAcceptorCards(screen).size - 2).homeY, "accept");

        CardExchangeScreen.getAcceptorCards(screen).peek().setSize(81.0F, 110.0F);
        CardExchangeScreen.getAcceptorCards(screen).peek().syncSprites();

        screen.addActor(CardExchangeScreen.getAcceptorCards(screen).peek());
        CardExchangeScreen.getAcceptorCards(screen).peek().raised = false;
        CardExchangeScreen.sendPending = false;
    }
}
