/*
 * Wraps one of four NodeCommand tasks as a Runnable: kind 0 runs the start task, 1 the stop task,
 * 2 the retry task, and any other value the release task, each given the same command.
 */
package com.velbevan.client;

public final class NodeCommandRunnable implements Runnable {
    public final int kind;
    public final NodeCommand command;

    public NodeCommandRunnable(NodeCommand command, int kind) {
        this.kind = kind;
        this.command = command;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NodeCommand.runStartTask(command);
                return;
            case 1:
                NodeCommand.runStopTask(command);
                return;
            case 2:
                NodeCommand.runRetryTask(command);
                return;
            default:
                NodeCommand.runReleaseTask(command);
                return;
        }
    }
}
