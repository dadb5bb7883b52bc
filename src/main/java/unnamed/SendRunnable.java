/*
 * Starts one send after the send button's pulse. It proceeds only when selectedReturnIndex is not
 * -1, hand 0 holds 11 cards (a picked card not yet matched by a send) and returnPending is set. It
 * then counts the send, clears returnPending, sets sendPending and animates the selected card to
 * returnCardX and returnCardY for SendConfirmCallback to finish.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;

class SendRunnable implements Runnable {
    final SendButtonListener listener;

    SendRunnable(SendButtonListener sendButtonListener) {
        this.listener = sendButtonListener;
    }

    public void run() {
        // Prints the selection and the hand size to standard output on every tap.
        System.out.println("return index" + CardExchangeScreen.selectedReturnIndex);
        System.out.println("user size" + this.listener.cardGame.getPlayer(0).hand.size);

        if (CardExchangeScreen.selectedReturnIndex == -1
            || this.listener.cardGame.getPlayer(0).hand.size != 11
            || !CardExchangeScreen.returnPending) {
            this.listener.app.showToast("Please select a card to return " + this.listener.cardGame.getPlayer(this.listener.donorIndex).displayName);
            return;
        }

        // The count is raised before the animation, so SendConfirmCallback already compares the
        // new value with returnTarget.
        CardExchangeScreen.returnCount++;
        CardExchangeScreen.returnPending = false;
        CardExchangeScreen.sendPending = true;

        Timeline sequence = Timeline.createParallel();
        CardExchangeScreen.getAcceptorCards(this.listener.screen).get(CardExchangeScreen.selectedReturnIndex).animateSend(sequence,
            CardExchangeScreen.returnCardX,
            CardExchangeScreen.returnCardY);

        sequence.setCallback(new SendConfirmCallback(this));
        sequence.start(this.listener.app.tweenManager);
    }
}
