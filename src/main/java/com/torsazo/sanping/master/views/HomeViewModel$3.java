package com.torsazo.sanping.master.views;

import app.command.CommandManager;
import app.command.impl.MatchSyncCommand;
import app.core.base.command.type.PacketTypes;

public class HomeViewModel$3 implements Runnable {
    public MatchSyncCommand request;
    public HomeViewModel model;

    @Override
    public void run() {
        // Both fields must be set before run. The request is broadcast on the default port, and
        // replies are routed to the model's handler.
        request.type = 1;
        request.dstIp = "255.255.255.255";
        request.dstPort = PacketTypes.DEFAULT_PORT;
        CommandManager.dispatch(request);
        CommandManager.handler = model.handler;
    }
}
