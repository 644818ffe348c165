package com.torsazo.sanping.master.views;

import app.command.CommandManager;
import platform.core.sdk.command.impl.SyncPacket;
import platform.core.sdk.command.types.PacketTypes;

public class HomeViewModel$3 implements Runnable {
    public SyncPacket request;
    public HomeViewModel model;

    @Override
    public void run() {
        // Both fields must be set before run. The request is broadcast on the default port, and
        // replies are routed to the model's handler.
        request.type = 1;
        request.dstIp = "255.255.255.255";
        request.dstPort = PacketTypes.DEFAULT;
        CommandManager.dispatch(request);
        CommandManager.handler = model.handler;
    }
}
