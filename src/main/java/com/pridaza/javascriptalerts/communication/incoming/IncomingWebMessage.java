package com.pridaza.javascriptalerts.communication.incoming;

import com.eu.habbo.habbohotel.gameclients.GameClient;

/**
 * Base for messages from the client script: type is the class their JSON data maps onto.
 */
public abstract class IncomingWebMessage<T> {

    public final Class<T> type;

    public IncomingWebMessage(Class<T> type) {
        this.type = type;
    }

    public abstract void handle(GameClient client, T message);
}
