/*
 * Finishes a send when the tween started by SendRunnable completes. It dims send, restores pick
 * and redraws the counter. It moves the selected acceptor card face down into the donor row,
 * re-lays player 0's row and moves the model card back to the donor. On the last send it ends the
 * exchange; otherwise it shuffles and re-lays the donor row and swaps the overlays back.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SendConfirmCallback implements TweenCallback {
    final SendRunnable runnable;

    SendConfirmCallback(SendRunnable sendRunnable) {
        this.runnable = sendRunnable;
    }

    public void onEvent(int type, BaseTween<?> source) {
        CardExchangeScreen screen = this.runnable.listener.screen;

        Actor button = screen.sendButton;
        button.setColor(screen.sendButton.getColor().r,
            screen.sendButton.getColor().g,
            screen.sendButton.getColor().b, 0.4F);

        button = this.runnable.listener.pickButton;
        button.setColor(this.runnable.listener.pickButton.getColor().r,
            this.runnable.listener.pickButton.getColor().g,
            this.runnable.listener.pickButton.getColor().b, 1.0F);

        // SendRunnable has already incremented returnCount, so the new label shows the count
        // including this send, for example 1/3.
        CardExchangeScreen.refreshReturnCount(this.runnable.listener.screen,
            this.runnable.listener.returnTarget,
            this.runnable.listener.panel);

        // Lowers the sent card before it leaves player 0's list.
        CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.selectedReturnIndex).raised = false;
        // The returned card takes the donor slot at selectedDonorIndex and joins donateCards while
        // it can still be read from acceptorCards at selectedReturnIndex. removeIndex on that index comes
        // only after both steps.
        CardExchangeScreen.getDonorCards(screen).insert(CardExchangeScreen.selectedDonorIndex, CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.selectedReturnIndex));
        screen.donateCards.add(CardExchangeScreen.getAcceptorCards(screen).get(CardExchangeScreen.selectedReturnIndex));

        // Front scale 0 and back scale 1 show the card face down, like the rest of the donor row.
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).front.setScale(0.0F, 0.0F);
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).back.setScale(1.0F, 1.0F);
        CardExchangeScreen.getAcceptorCards(screen).removeIndex(CardExchangeScreen.selectedReturnIndex);
        // A provisional index; animateDonorCards renumbers every donor card afterwards.
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).index = CardExchangeScreen.getDonorCards(screen).size - 1;

        // The home is set to where the send tween left the card, returnCardX and returnCardY.
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).setHome(CardExchangeScreen.returnCardX,
            CardExchangeScreen.returnCardY, "donor");
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).setSize(81.0F, 110.0F);
        CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex).syncSprites();
        screen.addActor(CardExchangeScreen.getDonorCards(screen).get(CardExchangeScreen.selectedDonorIndex));

        // The row has lost a card, so it closes up on slots 0 to size - 1; with 10 cards those run
        // from 255 to 975.
        CardExchangeScreen.animateAcceptorCardsFor(screen);
        // Also empties reclaimCards and donateCards, which PickRunnable needs before it accepts
        // the next pick.
        CardExchangeScreen.moveDonatedCardsFor(this.runnable.listener.screen, this.runnable.listener.cardGame,
            this.runnable.listener.donorIndex, this.runnable.listener.returnTarget);

        // On the last return, the donor animation is skipped. The exchange then ends with the same
        // steps as the skip button, and hide starts BannerAd.
        if (CardExchangeScreen.returnCount != this.runnable.listener.returnTarget) {
            CardExchangeScreen.animateDonorCardsFor(this.runnable.listener.screen);
        }

        if (CardExchangeScreen.returnCount == this.runnable.listener.returnTarget) {
            this.runnable.listener.cardGame.exchangeQueue.pop();
            this.runnable.listener.cardGame.sortSeatHand(this.runnable.listener.cardGame.getPlayer(0));
            this.runnable.listener.cardGame.sortPlayerHand();
            this.runnable.listener.cardGame.reshowTable();
            screen.hide();
            return;
        }

        // acceptorOverlay and donorOverlay take the opposite values to those PickRunnable set,
        // ready for the next pick.
        this.runnable.listener.acceptorOverlay.setVisible(true);
        this.runnable.listener.donorOverlay.setVisible(false);
    }
}
