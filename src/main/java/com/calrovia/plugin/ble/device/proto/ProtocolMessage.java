/*
 * Holds one OperationStep as an entry of a handler's workflow queue; the step is fixed when the
 * entry is built.
 */
package com.calrovia.plugin.ble.device.proto;

/**
 * One entry of a protocol handler's workflow queue.
 */
public class ProtocolMessage {

    private final OperationStep operationStep;

    public ProtocolMessage(OperationStep operationStep) {
        this.operationStep = operationStep;
    }

    public OperationStep getOperationStep() {
        return operationStep;
    }

    @Override
    public String toString() {
        return "ProtocolMessage{" + operationStep + '}';
    }
}
