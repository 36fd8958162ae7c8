package com.calrovia.plugin.ble.device.proto;

/**
 * A step of a protocol's workflow, as the A5 pairing names them; each is the OperationStep of the
 * same name.
 */
public interface ProtocolWorkingflow {

    /**
     * Interface fields are static final references to the same enum instances, so == and switch
     * match either name.
     */
    OperationStep READ_DEVICE_INFO = OperationStep.READ_DEVICE_INFO;
    OperationStep RESET_MTU = OperationStep.RESET_MTU;
    OperationStep DISABLE_CHARACTERISTIC = OperationStep.DISABLE_CHARACTERISTIC;
    OperationStep ENABLE_CHARACTERISTIC = OperationStep.ENABLE_CHARACTERISTIC;
    OperationStep WRITE_AUTH_RESPONSE = OperationStep.WRITE_AUTH_RESPONSE;
    OperationStep WRITE_RANDOM_NUMBER_CHECK_RESULT = OperationStep.WRITE_RANDOM_NUMBER_CHECK_RESULT;
    OperationStep RECEIVE_CONFIRM_PAIR = OperationStep.RECEIVE_CONFIRM_PAIR;
    OperationStep WRITE_PAIR_CONFIRM_RESULT = OperationStep.WRITE_PAIR_CONFIRM_RESULT;
    OperationStep PROCESSING_PAIRED_RESULTS = OperationStep.PROCESSING_PAIRED_RESULTS;
    OperationStep WRITE_DISCONNECT = OperationStep.WRITE_DISCONNECT;
}
