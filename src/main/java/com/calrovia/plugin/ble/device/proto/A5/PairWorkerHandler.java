/*
 * Routes packets decoded for an A5 pairing session into the A5PairWorker it wraps, writing the
 * worker's shared fields directly instead of keeping state of its own. Every non-null packet first
 * overwrites worker.currentCmdVersion and worker.currentDataPackage, so the worker and any reply
 * use the version of the packet just received. A data packet that passes CRC goes to
 * analyzeDataPacket. A login packet that passes CRC records the login and may advance the flow to
 * a pairing request. Any packet that fails CRC is logged with both CRC values and answered with a
 * response encoded from "00".
 */
package com.calrovia.plugin.ble.device.proto.A5;

import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.tracker.ATLoginInfo;
import com.calrovia.plugin.ble.device.proto.A5.parser.ResponseParser;
import com.calrovia.plugin.ble.device.proto.DeviceProtoInfo;
import com.calrovia.plugin.ble.device.proto.OperationStep;
import com.calrovia.plugin.ble.device.proto.ProtocolDataListener;
import com.calrovia.plugin.ble.link.gatt.DisconnectReason;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;

import java.util.Collection;

class PairWorkerHandler extends ProtocolDataListener {

    /**
     * The worker whose fields every callback below reads and writes; it is fixed for the handler's
     * lifetime.
     */
    final A5PairWorker worker;
    PairWorkerHandler(A5PairWorker pairWorker){
        this.worker = pairWorker;
    }

    @Override
    public void onPacketReceived(String deviceMac, DeviceProtoInfo dataPackage) {
        if (dataPackage == null) {
            return;
        }
        ProtocolLogger.log(this,"#"+dataPackage.toString(), 3);
        // Both fields are set before the CRC check, so they change even when the packet is then
        // rejected.
        worker.currentCmdVersion = dataPackage.getCmdVersion();
        worker.currentDataPackage = dataPackage;
        if (worker.currentDataPackage.isCrcValid()) {
            worker.analyzeDataPacket(dataPackage);
        } else {
            // Produces a warning such as "#CRC Exception,expect=<expected>; actual=<actual>" using
            // the values the packet reports.
            StringBuilder exception = new StringBuilder();
            exception.append("#CRC Exception,expect");
            exception.append("=");
            exception.append(dataPackage.getExpectedCrc());
            exception.append("; actual");
            exception.append("=");
            exception.append(dataPackage.getActualCrc());
            worker.printLogMessage(worker.getGeneralLogInfo(deviceMac,exception.toString(), LogType.Warning_Message, null,true));
            String version = dataPackage.getCmdVersion();
            String cmdData = dataPackage.getCommand();
            byte[] returnData = ResponseParser.encodeDataResponse("00", version);
            byte[] packageReturn = worker.mDecoder.encodePackage(cmdData, returnData, worker.currentCmdVersion);
            worker.writeCommandToDevice(packageReturn, 1, null);
        }
    }

    @Override
    public void onUntreatedPackets(String deviceMac, Collection<DeviceProtoInfo> dataPackages) {
        // A null collection is dropped without logging; the packets are only logged, never
        // processed.
        if (dataPackages != null) {
            ProtocolLogger.log(this,"A5PairWorker Warning....receive untreated packet" + dataPackages.toString(), 3);
        }
    }

    @Override
    public void onLoginPacketReceived(String deviceMac, DeviceProtoInfo dataPackage) {
        // With no packet there is nothing to answer, so only a warning is logged and the worker's
        // state is left untouched.
        if (dataPackage == null) {
            worker.printLogMessage(worker.getGeneralLogInfo(deviceMac,"# login exception,no data.", LogType.Warning_Message, null,true));
            return;
        }
        worker.currentDataPackage = dataPackage;
        // Reads the version through currentDataPackage, so it must stay after the assignment
        // above.
        worker.currentCmdVersion = worker.currentDataPackage.getCmdVersion();
        if (dataPackage.isCrcValid()) {
            worker.isLoginSuccess = true;
            worker.loginInfo = new ATLoginInfo(dataPackage.getContent());
            // Login is recorded whatever the flow state, but the flow only advances when
            // notification is already enabled and the worker is still at ENABLE_CHARACTERISTIC;
            // otherwise nothing further happens here.
            if (worker.isSetNotifyDone && worker.currentWorkingflow == OperationStep.ENABLE_CHARACTERISTIC) {
                worker.currentWorkingflow = worker.getNextWorkingflow();                //get next operation step for login
                // Only WRITE_AUTH_RESPONSE is accepted as the step after login; any other next
                // step drops the connection with DisconnectReason.Cancel.
                if (worker.currentWorkingflow == OperationStep.WRITE_AUTH_RESPONSE) {
                    //send request pair message
                    LSDevicePairSetting operationResult = new LSDevicePairSetting(deviceMac);
                    // Hands the parsed login info to the callback so the receiver can answer the
                    // pair request.
                    operationResult.setObj(worker.loginInfo);
                    operationResult.setPairCmd(LSPairCommand.PairRequest);
                    worker.callbackDeviceData(operationResult);
                } else {
                    worker.cancelDeviceConnected(DisconnectReason.Cancel);          //报错
                }
            }
        } else {
            StringBuilder exception = new StringBuilder();
            exception.append("# exception crc error,expect");
            exception.append("=");
            exception.append(dataPackage.getExpectedCrc());
            exception.append("; actual");
            exception.append("=");
            exception.append(dataPackage.getActualCrc());
            worker.printLogMessage(worker.getGeneralLogInfo(deviceMac,exception.toString(), LogType.Warning_Message, null,true));
            // A failed login packet gets a login response rather than a data response, framed with
            // the command from the rejected packet.
            byte[] responseParams = ResponseParser.encodeLoginResponse("00", worker.currentCmdVersion);
            String cmdData = dataPackage.getCommand();
            byte[] responseData = worker.mDecoder.encodePackage(cmdData, responseParams, worker.currentCmdVersion);
            worker.writeCommandToDevice(responseData, 1, null);
        }
    }
}
