/*
 * Runs one pick after the pick button's pulse. A toast refuses the pick unless pickPending is set,
 * no pick is confirmed, hand 0 holds exactly 10 cards and reclaimCards is empty. Otherwise it
 * swaps the overlays, sets pickConfirmed and animates the selected donor card to the end of player
 * 0's row, and PickConfirmCallback finishes the move.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import com.badlogic.gdx.scenes.scene2d.Actor;

class PickRunnable implements Runnable {
    final PickButtonListener listener;

    PickRunnable(PickButtonListener pickButtonListener) {
        this.listener = pickButtonListener;
    }

    public void run() {
        if (!CardExchangeScreen.pickPending || CardExchangeScreen.pickConfirmed
            || this.listener.cardGame.getPlayer(0).hand.size != 10
            || this.listener.screen.reclaimCards.size != 0) {
            this.listener.app.showToast("Please pick cards from " + this.listener.cardGame.getPlayer(this.listener.donorIndex).displayName);

            // Hand 0 holds 11 cards between a pick and its send, so pick is dimmed in that case.
            if (this.listener.cardGame.getPlayer(0).hand.size != 10) {
                Actor button = this.listener.pickButton;
                button.setColor(button.getColor().r, button.getColor().g, button.getColor().b, 0.4F);
            }
            return;
        }

        // Covering the donor row and uncovering player 0's row moves the choice to the card to
        // return.
        this.listener.acceptorOverlay.setVisible(false);
        this.listener.donorOverlay.setVisible(true);

        // Set before the animation starts, so skip is refused from this point on.
        CardExchangeScreen.pickConfirmed = true;
        CardExchangeScreen.pickPending = false;

        Timeline sequence = Timeline.createParallel();
        // The picked card moves to 82 beyond the last acceptor card's homeX, level with that card's homeY.
        CardExchangeScreen.getDonorCards(this.listener.screen).get(CardExchangeScreen.selectedDonorIndex).animatePick(sequence,
            CardExchangeScreen.getAcceptorCards(this.listener.screen).get(CardExchangeScreen.getAcceptorCards(
                this.listener.screen).size - 1).homeX + 82.0F,
            CardExchangeScreen.getAcceptorCards(this.listener.screen).get(CardExchangeScreen.getAcceptorCards(
                this.listener.screen).size - 1).homeY);
        sequence.setCallback(new PickConfirmCallback(this));
        sequence.start(this.listener.app.tweenManager);
    }
}
