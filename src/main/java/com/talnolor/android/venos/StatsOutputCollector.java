/*
 * Shell command that appends each output line, without a separator, to its StatsThread's buffer,
 * which the thread then parses as JSON.
 */
package com.talnolor.android.venos;

import app.shell.root.command.ShellCommand;

public class StatsOutputCollector extends ShellCommand {
    public final StatsThread statsThread;

    public StatsOutputCollector(StatsThread statsThread, int id, String... command) {
        super(id, command);
        this.statsThread = statsThread;
    }

    @Override
    public void onLine(int type, String line) {
        StatsThread.getOutput(this.statsThread).append(line);
    }
}
