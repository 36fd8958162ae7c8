/*
 * Routes packets decoded for an A5 sync session into the A5SyncWorker it wraps, updating the
 * worker's fields directly. A data packet that passes CRC is analysed at once and then posted as a
 * message to the worker's mWorkerHandler for further handling. A login packet that passes CRC
 * marks login success and, depending on whether notification is enabled and which step the flow is
 * at, runs the auth-response step through handleProtocolWorkingflow or logs an undefined-state
 * warning. Packets failing CRC are logged and answered with a response encoded from "00". Every
 * write passes false and 1 to the four-argument writeCommandToDevice.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import android.os.Message;

import com.calrovia.plugin.ble.device.proto.A5.parser.ResponseParser;
import com.calrovia.plugin.ble.device.proto.DeviceProtoInfo;
import com.calrovia.plugin.ble.device.proto.OperationStep;
import com.calrovia.plugin.ble.device.proto.ProtocolDataListener;
import com.calrovia.plugin.ble.link.gatt.DisconnectReason;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;

import java.util.Collection;

class SyncWorkerHandler extends ProtocolDataListener {

    /**
     * The worker whose fields and handler these callbacks use; it never changes after
     * construction.
     */
    final A5SyncWorker worker;
    SyncWorkerHandler(A5SyncWorker mWorker){
        this.worker = mWorker;
    }

    @Override
    public void onPacketReceived(String deviceMac, DeviceProtoInfo dataPackage) {
        if (dataPackage == null) {
            return;
        }
        ProtocolLogger.log(this,"#"+dataPackage.toString(), 3);
        // Unlike the login path, a data packet updates only the version; currentDataPackage keeps
        // the last login packet.
        worker.currentCmdVersion = dataPackage.getCmdVersion();
        if (dataPackage.isCrcValid()) {
            worker.analyzeDataPacket(dataPackage);
            // analyzeDataPacket has already run synchronously; the message is queued on the
            // Android Handler, so its receiver sees the packet later on that handler's thread.
            Message message = worker.mWorkerHandler.obtainMessage();
            // arg1 is set to 1 and obj carries the packet for the receiver of this message.
            message.arg1 = 1;
            message.obj = dataPackage;
            worker.mWorkerHandler.sendMessage(message);
        } else {
            StringBuilder exception = new StringBuilder();
            exception.append("# exception crc error,expect");
            exception.append("=");
            exception.append(dataPackage.getExpectedCrc());
            exception.append("; actual");
            exception.append("=");
            exception.append(dataPackage.getActualCrc());
            worker.printLogMessage(worker.getGeneralLogInfo(deviceMac,exception.toString(), LogType.Warning_Message, null,true));
            // The reply reuses the rejected packet's own version and command, so the device can
            // match it to what it sent.
            String version = dataPackage.getCmdVersion();
            String cmdData = dataPackage.getCommand();
            byte[] returnData = ResponseParser.encodeDataResponse("00", version);
            byte[] packageReturn = worker.mDecoder.encodePackage(cmdData, returnData, worker.currentCmdVersion);
            worker.writeCommandToDevice(packageReturn, false, 1, null);
        }
    }

    @Override
    public void onUntreatedPackets(String deviceMac, Collection<DeviceProtoInfo> dataPackages) {
        // A null collection is ignored; otherwise the packets are only logged.
        if(dataPackages != null){
            ProtocolLogger.log(this,"PedometerProtocolHandler Warning....receive untreated packet"+ dataPackages.toString(), 3);
        }
    }

    @Override
    public void onLoginPacketReceived(String deviceMac, DeviceProtoInfo dataPackage) {
        // A missing login packet is only logged; no reply is sent and state is unchanged.
        if (dataPackage == null) {
            worker.printLogMessage(worker.getGeneralLogInfo(deviceMac,"# login exception,no data.", LogType.Warning_Message, null,true));
            return;
        }
        worker.currentDataPackage = dataPackage;
        // Must follow the line above because it reads the version back through currentDataPackage.
        worker.currentCmdVersion = worker.currentDataPackage.getCmdVersion();
        if (dataPackage.isCrcValid()) {
            worker.isLoginSuccess = true;
            // Login is recorded even when notification is not yet enabled, but in that case the
            // flow is neither advanced nor run.
            if (worker.isSetNotifyDone) {
                // Notification was enabled before login arrived, so the flow is advanced once and
                // must land on WRITE_AUTH_RESPONSE; any other step cancels the connection.
                if (worker.currentWorkingflow == OperationStep.ENABLE_CHARACTERISTIC) {                    //login after notify
                    worker.currentWorkingflow = worker.getNextWorkingflow();                //get next operation step for login
                    if (worker.currentWorkingflow == OperationStep.WRITE_AUTH_RESPONSE) {
                        worker.handleProtocolWorkingflow(worker.currentWorkingflow);
                    } else {
                        worker.cancelDeviceConnected(DisconnectReason.Cancel);          //报错
                    }
                } else if (worker.currentWorkingflow == OperationStep.WRITE_AUTH_RESPONSE) {            //notify after login
                    worker.handleProtocolWorkingflow(worker.currentWorkingflow);
                } else {
                    // Any other step is only logged, for example "login
                    // exception,undefined=<step>, nofityState=true", and the connection is kept.
                    StringBuilder exception = new StringBuilder();
                    exception.append("login exception,undefined");
                    exception.append("=");
                    exception.append(worker.currentWorkingflow);
                    exception.append(", nofityState");
                    exception.append("=");
                    exception.append(worker.isSetNotifyDone);
                    worker.printLogMessage(worker.getGeneralLogInfo(deviceMac,exception.toString(), LogType.Warning_Message, null,true));
                }
            } else {
                // Same warning as above, with nofityState=false.
                StringBuilder exception = new StringBuilder();
                exception.append("login exception,undefined");
                exception.append("=");
                exception.append(worker.currentWorkingflow);
                exception.append(", nofityState");
                exception.append("=");
                exception.append(worker.isSetNotifyDone);
                worker.printLogMessage(worker.getGeneralLogInfo(deviceMac,exception.toString(), LogType.Warning_Message, null,true));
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
            // A failed login packet gets a login response built from "00" and the current version,
            // framed with the rejected packet's command.
            byte[] responseParams = ResponseParser.encodeLoginResponse("00", worker.currentCmdVersion);
            String cmdData = dataPackage.getCommand();
            byte[] responseData = worker.mDecoder.encodePackage(cmdData, responseParams, worker.currentCmdVersion);
            worker.writeCommandToDevice(responseData, false, 1, null);
        }
    }

}
