/*
 * Runs a block-by-block file transfer with an A5 device over BLE in both directions. Commands
 * 32–37 are transfers the device starts and 64–69 are transfers the app starts. onFileData sends
 * each decoded file message to handleDevRequest or handleAppRequest, and startSync opens a
 * transfer from the app side; every path ends in handleFileCompleted, which reports to
 * A5SyncWorker. For device-to-app transfers, saveFileData appends received bytes to a local file
 * and to a per-block buffer whose CRC is checked at each confirm. For app-to-device transfers,
 * FileDataSource cuts the file into blocks whose frames are written one by one, and
 * FileWriteCallback counts the write responses and sends each block confirm.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCancel;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCmd;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCompleted;
import com.calrovia.plugin.ble.data.tracker.file.ATFileConfirm;
import com.calrovia.plugin.ble.data.tracker.file.ATFileData;
import com.calrovia.plugin.ble.data.tracker.file.ATFileDetails;
import com.calrovia.plugin.ble.data.tracker.file.ATFileProgress;
import com.calrovia.plugin.ble.data.tracker.file.ATFileRespState;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSummary;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSyncSetting;
import com.calrovia.plugin.ble.device.logic.DeviceSyncManager;
import com.calrovia.plugin.ble.device.proto.BleUuids;
import com.calrovia.plugin.ble.device.proto.DeviceProtoInfo;
import com.calrovia.plugin.ble.device.proto.GattEventAdapter;
import com.calrovia.plugin.ble.device.proto.A5.parser.A5ProtoDecoder;
import com.calrovia.plugin.ble.device.proto.A5.parser.BlockPlan;
import com.calrovia.plugin.ble.device.proto.A5.parser.FileDataSource;
import com.calrovia.plugin.ble.link.base.BaseFileWorker;
import com.calrovia.plugin.ble.link.base.LogType;
import com.calrovia.plugin.ble.utils.ByteUtils;
import com.calrovia.plugin.ble.utils.FileUtils2;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.UUID;

public class A5FileSync extends BaseFileWorker  {

    /**
     * Summary of the current transfer; FileWriteCallback reads its session id, and
     * handleFileCompleted uses its cmd to choose between the push-state callback and
     * callbackDeviceData.
     */
    ATFileSummary fileSummary;
    /**
     * Set by cancelSync; once it is true, FileWriteCallback ignores every later GATT event.
     */
    boolean cancelled;
    private A5ProtoDecoder protoDecoder;
    private FileDataSource fileSource;
    private ATFileDetails fileDetails;
    private File syncFile;
    /**
     * Bytes of the incoming block received since the last DevSendFileConfirm; its position bounds
     * the range that checkBlockCrc hashes.
     */
    private ByteBuffer blockBuffer;
    /**
     * Block most recently passed to sendBlock; FileWriteCallback reads its size, CRC, offset and
     * frame count.
     */
    BlockPlan currentBlock;
    /**
     * Keeps each block to a single AppSendFileConfirm; sendBlock clears it for each new block.
     */
    boolean confirmSent;
    /**
     * Directory for incoming files, taken from the ATFileDetails given to startSync; DevPushFile
     * creates its local file under it.
     */
    private String filePath;
    /**
     * Zero means no session, which keeps isSyncing false even while respState is Syncing.
     */
    private int sessionId;
    String macAddress;
    /**
     * Key of the app request; it addresses the push-state and progress callbacks and is finished
     * in DeviceSyncManager when the transfer ends.
     */
    private String msgKey;
    ATFileRespState respState;

    private A5SyncWorker syncWorker;
    /**
     * Count of write responses for the current block; it starts at 1 so that it equals the frame
     * count on the response to the last frame.
     */
    int blockIndex;
    /**
     * Protocol info of the last incoming file message; startSync answers a DevGotFile with it.
     */
    private DeviceProtoInfo deviceInfo;

    /**
     * Handed out through getWriteCallback; it counts frame writes and sends block confirms.
     */
    private GattEventAdapter writeCallback = new FileWriteCallback(this);

    private Runnable timeoutTask = new TimeoutTask(this);

    public A5FileSync(A5SyncWorker syncWorker, String macAddress) {
        this.macAddress = macAddress;
        this.syncWorker = syncWorker;
        // Starts Idle with no message key and session 0, so isSyncing stays false until startSync
        // records a session id.
        protoDecoder = new A5ProtoDecoder(macAddress, null);
        respState = ATFileRespState.Idle;
        msgKey = null;
        sessionId = 0;
    }

    /**
     * Maps a device response state to the error code sent with the push-state callback; any state
     * not matched here, like ParameterError itself, yields FileParameterError.
     */
    private LSErrorCode toErrorCode(ATFileRespState state) {
        if (ATFileRespState.NotFound==state)
            return LSErrorCode.FileNotFound;
        if (ATFileRespState.Cancel==state)
            return LSErrorCode.FileCancel;
        if (ATFileRespState.SystemBusy==state)
            return LSErrorCode.FileSystemBusy;
        if (ATFileRespState.VerifyError==state)
            return LSErrorCode.FileVerifyError;
        if (ATFileRespState.FileException==state)
            return LSErrorCode.FileException;
        if (ATFileRespState.ParameterError==state)
            return LSErrorCode.FileParameterError;
        return LSErrorCode.FileParameterError;
    }


    /**
     * Last step of every path. It records the end state, then either reports an upgrade result
     * keyed by msgKey for app commands 64–69, or passes the completion to callbackDeviceData. Both
     * branches clear the pending timeout. The summary's cmd picks the branch, so a completion that
     * arrives before any summary exists always goes to callbackDeviceData.
     */
    void handleFileCompleted(ATFileCompleted fileComplete) {
        // Placeholders keep the log line readable when there is no summary yet, for example when
        // startSync gets a null setting.
        String fileName="NULL";
        String fileType="#";
        String cmd="#";
        if (fileSummary!=null)
        {
            fileName = fileSummary.getFileName();
            if (fileSummary.getType()!=null)
                fileType = fileSummary.getType().toString();
            cmd = String.format("%02x",fileSummary.getCmd());
        }
        respState = fileComplete.getState();
        String message = "#onFileStateUpdated=" + fileComplete.getState() + "; fileName=" + fileName+"; fileType="+fileType +"; cmd="+cmd;
        this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
        if(fileSummary!=null && isAppCmd(fileSummary.getCmd()))
        {
            this.cancelTimeout();
            LSUpgradeState state = LSUpgradeState.UpgradeFailure;
            // Only Success counts as an upgrade success; every other state, including Cancel and
            // CancelByApp, reports UpgradeFailure.
            if (fileComplete.getState() == ATFileRespState.Success)
                state = LSUpgradeState.UpgradeSuccess;

            LSErrorCode errorCode = toErrorCode(fileComplete.getState());
            syncWorker.onFilePushStateChanged(this.macAddress, this.msgKey, state.getValue(), errorCode.getCode());
            DeviceSyncManager.getInstance().finishMessage(this.msgKey);
        }
        else
        {
            this.cancelTimeout();
            syncWorker.callbackDeviceData(fileComplete);
        }

    }

    /**
     * Handles requests the device starts (commands 32–37) that arrived with state Success, and
     * answers each one through sendSetting with the caller's protocol info.
     */
    private void handleDevRequest(ATFileData fileData, DeviceProtoInfo deviceProtoInfo)
    {
        int cmdInt = fileData.getCmd();
        ATFileCmd cmdType = ATFileCmd.getFileCmd(cmdInt);
        if(cmdType== ATFileCmd.DevPushFile)
        {
            respState = ATFileRespState.Syncing;
            fileSummary = (ATFileSummary)fileData;
            // Only the last path component of the device's name is used; a null, empty, "." or
            // ".." name leaves syncFile null.
            String localName = toLocalFileName(fileSummary.getFileName());
            syncFile = localName != null ? FileUtils2.createFile(syncWorker.getContext(), this.filePath, localName) : null;
            if(syncFile!=null&&syncFile.getAbsolutePath()!=null) {
                // The file is read only so that its current size can be logged.
                byte[]  bytes = FileUtils2.readBytes(syncFile);
                int fileSize = bytes!=null?bytes.length:0;
                // The buffer holds twice maxFrames×mtu bytes: 15 frames of 244 bytes give 7320. A
                // block larger than this makes the put in saveFileData throw
                // BufferOverflowException.
                int blockSize =this.fileSummary.getMaxFrames()*this.fileSummary.getMtu()*2;
                String msg = String.format("#onFileCreate:%s,blockSize=%d,fileSize=%d",syncFile.getAbsolutePath(),blockSize,fileSize);
                this.printLogMessage(this.getGeneralLogInfo(this.macAddress, msg, LogType.File_Message, null, true));
                blockBuffer = ByteBuffer.allocate(blockSize).order(ByteOrder.LITTLE_ENDIAN);

            }
            // The summary is passed on and answered even when no local file could be created.
            syncWorker.callbackDeviceData(fileData);
            ATFileSyncSetting setting = new ATFileSyncSetting();
            setting.setFileData(fileSummary);
            this.sendSetting(setting, deviceProtoInfo);
        }
        else if(cmdType== ATFileCmd.DevSendFileConfirm)
        {
            ATFileConfirm fileConfirm= (ATFileConfirm)fileData;
            // Starts as VerifyError and becomes Success only when the CRC of the buffered block
            // bytes matches.
            fileConfirm.setState(ATFileRespState.VerifyError);
            if (checkBlockCrc(fileConfirm.getBlockCrc()))
                fileConfirm.setState(ATFileRespState.Success);
            // The buffer is replaced whatever the CRC result, so the next check covers only bytes
            // received after this confirm.
            blockBuffer = ByteBuffer.allocate(this.fileSummary.getMaxFrames()*this.fileSummary.getMtu()*2).order(ByteOrder.LITTLE_ENDIAN);
            // The reply carries the offset of the next block: offset 0 with block size 7320 is
            // answered with 7320, and that value also drives progress.
            fileConfirm.setFileOffset(fileConfirm.getFileOffset()+fileConfirm.getBlockSize());
            ATFileSyncSetting setting = new ATFileSyncSetting();
            setting.setFileData(fileConfirm);
            this.sendSetting(setting, deviceProtoInfo);
            reportProgress(fileConfirm.getFileOffset());
        }
        else if(cmdType==ATFileCmd.DevSendFileCompleted)
        {
            ATFileCompleted fileCompleted = (ATFileCompleted)fileData;
            // Attaches the local path to the completion, then checks the CRC of the whole file on
            // disk against the device's value.
            fileCompleted.filePath = getFilePath();
            fileCompleted.setState(ATFileRespState.VerifyError);
            if (checkFileCrc(getFilePath(), fileCompleted.fileCrc))
                fileCompleted.setState(ATFileRespState.Success);
            ATFileSyncSetting setting = new ATFileSyncSetting();
            setting.setFileData(fileCompleted);
            // The verdict goes to the device before the completion is reported locally.
            this.sendSetting(setting, deviceProtoInfo);

            this.handleFileCompleted(fileCompleted);
        }
        else if(cmdType==ATFileCmd.DevCancel)
        {
            // Echoes the cancel back to the device, then ends the transfer locally with state
            // Cancel.
            ATFileSyncSetting setting = new ATFileSyncSetting();
            setting.setFileData(fileData);
            this.sendSetting(setting, deviceProtoInfo);
            ATFileCompleted fileComplete = new ATFileCompleted(cmdType);
            fileComplete.setState(ATFileRespState.Cancel);
            fileComplete.setFileCmd(fileData.getFileCmd());
            String message = "#onFileCancel.State=" + fileComplete.getState();
            this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
            this.handleFileCompleted(fileComplete);
        }
        else if(cmdType== ATFileCmd.DevGotFile)
        {
            // Keeps the details and passes them up; the answer to DevGotFile goes out later
            // through startSync.
            fileDetails = (ATFileDetails)fileData;
            syncWorker.callbackDeviceData(fileData);
        }
        else
        {
            String message = "undefined dev to app request command=" + cmdType;
            this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
        }
    }

    /**
     * Encodes a file command and writes it to the device. Without protocol info the command uses
     * the fixed package id "8000" and version "AA01" and arms the 15-second timeout. With protocol
     * info it uses the device's package id and cmd version and arms no timeout.
     */
    void sendSetting(ATFileSyncSetting setting, DeviceProtoInfo deviceProtoInfo)
    {
        if(deviceProtoInfo==null)
        {
            this.startTimeout();
            byte[] command = this.protoDecoder.encodePackage("8000", setting.encodeCmdBytes(),"AA01");
            syncWorker.writeCommandToDevice(command,false,setting.getCmd(),null);
        }

        else if(deviceProtoInfo!=null)
        {
            String deviceId = deviceProtoInfo.getPackageId();
            byte[] command = this.protoDecoder.encodePackage(deviceId, setting.encodeCmdBytes(),deviceProtoInfo.getCmdVersion());
            syncWorker.writeCommandToDevice(command,false,setting.getCmd(),null);
        }
    }

    /**
     * Writes every frame packet of a block. When FileDataSource reports the end block, it sends
     * AppSendFileCompleted with the whole file's size and CRC instead. confirmSent and blockIndex
     * are reset before the writes, so FileWriteCallback counts the new block's responses from 1.
     */
    private void sendBlock(BlockPlan block){
        if(block!=null && block.isEnd()){
            String msg = "#onFileSendCompleted."+block.toString();
            this.printLogMessage(this.getGeneralLogInfo(this.macAddress, msg, LogType.File_Message, null, true));
            ATFileCompleted fileComplete = new ATFileCompleted(ATFileCmd.AppSendFileCompleted);
            fileComplete.fileSize = fileSource.getFileSize();
            fileComplete.fileCrc = fileSource.getFileCrc();
            fileComplete.setSessionId(fileSummary.getSessionId());
            ATFileSyncSetting setting = new ATFileSyncSetting();
            setting.setFileData(fileComplete);
            this.sendSetting(setting, null);
            return;
        }
        confirmSent = false;
        blockIndex = 1;
        // Frames are written back to back; the confirm is sent by FileWriteCallback only after
        // their write responses have been counted.
        for (byte[] data:block.framePackets
             ) {
            syncWorker.writeFileData(data);
        }
    }

    /**
     * Covers both ranges, so isDevCmd is true for every command that isAppCmd accepts.
     */
    public static boolean isDevCmd(int cmd)
    {
       return (cmd>= 32 && cmd<= 37)
               ||(cmd>= 64 && cmd<=69);
    }

    /**
     * Compares a CRC of the whole file on disk with the device's value. A null or empty path, or a
     * missing or empty file, fails the check and logs an actual CRC and size of 0.
     */
    private boolean checkFileCrc(String filePath, int expectCrc)
    {
        boolean ret=false;
        int actualCrc = 0;
        int fileSize = 0;
        if(filePath!=null&&filePath.length()>0)
        {
            byte[] data = FileUtils2.readBytes(new File(filePath));
            if(data!=null &&data.length>0) {
                // The int cast keeps the low 32 bits of the computed CRC, and the comparison uses
                // only those.
                actualCrc = (int) ByteUtils.computeCrc(data);
                ret =expectCrc ==actualCrc;
                fileSize = data.length;
            }
        }
        if(!ret) {
            String msg = "#onFileValidityCheck.fails,expect=" + String.format("%X", expectCrc) +"; actual=" + String.format("%X", actualCrc) + "; size=" + fileSize;
            this.printLogMessage(this.getGeneralLogInfo(this.macAddress, msg, LogType.File_Message, null, true));
        }
        return ret;
    }


    /**
     * A null UUID returns false instead of throwing.
     */
    public static boolean isWriteFileCharacteristic(UUID characteristicUUID) {
        if (characteristicUUID == null) {
            return false;
        }
        return characteristicUUID.equals(BleUuids.PEDOMETER_A5_WRITE_FILE_CHARACTERISTIC_UUID);
    }

    /**
     * Handles the device's answers to the app's own commands (64–69) that came back with state
     * Success.
     */
    private void handleAppRequest(ATFileData fileData, DeviceProtoInfo deviceProtoInfo) {
        int cmdInt = fileData.getCmd();
        ATFileCmd appCmd = ATFileCmd.getFileCmd(cmdInt);
        if (appCmd == ATFileCmd.AppPushFile) {
            this.cancelTimeout();
            ATFileSummary summary = (ATFileSummary)fileData;
            int mtu = summary.getMtu();
            // The device's values act as a floor of 244 bytes and 15 frames: an mtu of 185 becomes
            // 244, while 512 is kept.
            mtu = mtu> 244?mtu: 244;
            int maxFrames = summary.getMaxFrames();
            maxFrames = maxFrames>15?maxFrames:15;
            // The limits are stored on the session's summary, not on the response, and reach
            // FileDataSource before the first block is built.
            fileSummary.setMtu(mtu);
            fileSummary.setMaxFrames(maxFrames);
            fileSource.setMtu(fileSummary.getMtu());
            fileSource.setMaxFrames(fileSummary.getMaxFrames());

            // The device's offset lets a transfer begin mid-file; 0 starts from the beginning.
            int offset = summary.getFileOffset();
            this.currentBlock = this.fileSource.getBlock(offset);
            String message = "#FileSummary.Mtu=" + fileSummary.getMtu()+"; maxFrames="+fileSummary.getMaxFrames()+"; offset="+offset+"; blockSize="+this.currentBlock.getBlockSize();
            this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.Warning_Message, null, true));
            this.reportProgress(offset);
            this.sendBlock(this.currentBlock);
        }
        else if(appCmd==ATFileCmd.AppSendFileConfirm) {
            this.cancelTimeout();
            ATFileConfirm fileConfirm = (ATFileConfirm) fileData;
            reportProgress(fileConfirm.getFileOffset());
            // The offset in the device's confirm decides which block goes next; no local counter
            // is kept.
            this.currentBlock = this.fileSource.getBlock(fileConfirm.getFileOffset());
            this.sendBlock(this.currentBlock);
        }
        else if(appCmd==ATFileCmd.AppSendFileCompleted)
        {
            this.cancelTimeout();
            this.handleFileCompleted((ATFileCompleted)fileData);
        }
    }

    /**
     * Commands 64–69 are the ones the app starts; the push-state and progress callbacks are used
     * only for these.
     */
    public static boolean isAppCmd(int cmd)
    {
        return cmd>= 64 && cmd<= 69;
    }

    /**
     * Hashes the bytes from index 0 up to the buffer's position, which are those saveFileData has
     * put since the last reallocation; a null buffer fails with an actual CRC of 0.
     */
    private boolean checkBlockCrc(int expectCrc)
    {
        boolean ret = false;
        int actualCrc = 0;
        if(blockBuffer!=null) {
            actualCrc = (int) ByteUtils.computeCrc(Arrays.copyOf(blockBuffer.array(), blockBuffer.position()));
            ret = actualCrc==expectCrc;
        }

        if(!ret){
            String message = "#onBlockValidityCheck.fails,expect=" + String.format("%X", expectCrc) +"; actual=" + String.format("%X", actualCrc);
            this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
        }
        return ret;
    }

    private void reportProgress(int offset)
    {
      // Whole percent, truncated: offset 3660 of 7320 bytes gives 50. With a file size of 0, the
      // float division gives NaN for offset 0, which casts to 0, and infinity for a positive
      // offset, which casts to Integer.MAX_VALUE.
      int progress = (int)(offset/(1.0f*fileSummary.getFileSize())*100);
      String message = String.format("#onFileProgressUpdated=%d,cmd=%02X",progress,fileSummary.getCmd());
      this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
      // Transfers the app started report through onFilePushProgressChanged; transfers the device
      // started report as an ATFileProgress data callback.
      if(isAppCmd(fileSummary.getCmd())) {
          syncWorker.onFilePushProgressChanged(this.macAddress, this.msgKey, progress);
      }
      else
      {
        ATFileProgress progressResponse = new ATFileProgress(ATFileCmd.Unknown);
        progressResponse.setProgress(progress);
        syncWorker.callbackDeviceData(progressResponse);
      }
    }

    private String getFilePath()
    {
        return syncFile!=null?syncFile.getAbsolutePath():null;
    }

    /**
     * Backslashes become slashes before the last component is taken, so "logs\a.bin" and
     * "logs/a.bin" both give "a.bin".
     */
    private static String toLocalFileName(String fileName)
    {
        if (fileName == null)
            return null;
        String name = new File(fileName.replace('\\', '/')).getName();
        if (name.length() == 0 || ".".equals(name) || "..".equals(name))
            return null;
        return name;
    }

    /**
     * True once blockIndex equals the frame count of the current block; false when there is no
     * summary, no block or no frame list.
     */
    final boolean isBlockComplete()
    {
        if(fileSummary!=null&&currentBlock!=null){
            if(this.currentBlock.getFrames()==null)
                return false;
            return blockIndex==this.currentBlock.getFrames().size();
        }
        return false;
    }

    private void cancelTimeout() {
        if (syncWorker.getWorkerHandler() != null) {
            syncWorker.getWorkerHandler().removeCallbacks(this.timeoutTask);
        }
    }

    /**
     * Re-arms instead of stacking: the earlier post is removed before a new 15000 ms one, and with
     * no worker handler nothing is armed.
     */
    private void startTimeout() {
        this.cancelTimeout();
        if (syncWorker.getWorkerHandler() != null) {
            syncWorker.getWorkerHandler().postDelayed(this.timeoutTask, 15000L);
        }
    }

    /**
     * Always marks the transfer cancelled, which silences FileWriteCallback; the cancel command
     * and the CancelByApp completion go out only while isSyncing holds.
     */
    public void cancelSync()
    {
        String message = "#FilSyncCancel.State=" + respState+ "; MsgKey="+msgKey+"; SessionId="+sessionId;
        this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.Warning_Message, null, true));
        cancelled = true;
        if(this.isSyncing()){
            ATFileCancel fileCancel = new ATFileCancel(ATFileCmd.AppCancel);
            fileCancel.setSessionId(sessionId);
            ATFileSyncSetting setting = new ATFileSyncSetting();
            setting.setFileData(fileCancel);
            this.sendSetting(setting, null);
            ATFileCompleted fileComplete = new ATFileCompleted(ATFileCmd.AppCancel);
            fileComplete.setState(ATFileRespState.CancelByApp);
            fileComplete.setFileCmd(ATFileCmd.AppCancel);
            this.handleFileCompleted(fileComplete);
        }
    }

    /**
     * Entry point for decoded file messages. It also keeps the protocol info so that startSync can
     * answer a DevGotFile with it. Anything that is not an ATFileData is only logged.
     */
    public void onFileData(ATDeviceData deviceData, DeviceProtoInfo deviceProtoInfo) {
       if(deviceData!=null&&deviceData instanceof ATFileData)
       {
           this.deviceInfo=deviceProtoInfo;
           ATFileData fileData = (ATFileData)deviceData;
           // Device commands 32–37 reach handleDevRequest only with state Success; any other state
           // ends the transfer through handleFileCompleted with that state.
           if(fileData.getCmd()>= 32 && fileData.getCmd()<= 37) {
               if(fileData.getState()==ATFileRespState.Success) {
                   fileData.setFileCmd(ATFileCmd.getFileCmd(fileData.getCmd()));
                   handleDevRequest(fileData,deviceProtoInfo);
               }else{
                   String message = "#DevFileSyncFailed.State="+fileData.getState();
                   this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.Warning_Message, null, true));
                   ATFileCompleted fileComplete = new ATFileCompleted();
                   fileComplete.setState(fileData.getState());
                   fileComplete.setFileCmd(fileData.getFileCmd());
                   fileComplete.setCmd(fileData.getCmd());
                   this.handleFileCompleted(fileComplete);
               }
           }else if(fileData.getCmd() >= 64&& fileData.getCmd()<= 69) {
               // AppCancel is never handled as a request; its answer ends the transfer with
               // CancelByApp, whatever state it carries.
               if(fileData.getState()==ATFileRespState.Success&&fileData.getCmd()!=ATFileCmd.AppCancel.getValue()) {
                   fileData.setFileCmd(ATFileCmd.getFileCmd(fileData.getCmd()));
                   handleAppRequest(fileData,deviceProtoInfo);
               } else{
                   String message = "#AppFileSyncFailed.State="+fileData.getState();
                   this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.Warning_Message, null, true));
                   ATFileCompleted fileComplete = new ATFileCompleted();
                   fileComplete.setState(fileData.getState());
                   fileComplete.setFileCmd(ATFileCmd.getFileCmd(fileData.getCmd()));
                   fileComplete.setCmd(fileData.getCmd());
                   if(fileData.getCmd()== ATFileCmd.AppCancel.getValue())
                        fileComplete.setState(ATFileRespState.CancelByApp);
                   this.handleFileCompleted(fileComplete);
               }
           }
           else{
               String message = "#FileCommand.Undefined="+String.format("%02x",fileData.getCmd());
               this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
           }
       }
       else
       {
           String message = "failed to handle file msg,undefined="+deviceData;
           this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.Warning_Message, null, true));
       }
    }

    /**
     * Starts or answers a transfer from the app side. For a Success DevGotFile, the reply is sent
     * and then the method calls itself with an AppPushFile summary built from the file, so that
     * summary takes the app-push branch. An empty source is answered with NotFound, and no push
     * starts. A null setting or null file data ends with ParameterError.
     */
    public void startSync(ATFileSyncSetting setting) {
        if(setting!=null&&setting.getFileData()!=null) {
            String message = "#FileSync.Request=" + setting.getFileData().toString();
            this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
            DeviceProtoInfo deviceProtoInfo = null;
            if (setting.getCmd() == ATFileCmd.DevGotFile.getValue()) {
                fileDetails = (ATFileDetails) setting.getFileData();
                if (fileDetails.getState() == ATFileRespState.Success) {
                    respState = ATFileRespState.Syncing;
                    fileSummary = new ATFileSummary(ATFileCmd.AppPushFile, fileDetails.getFilePath());
                    fileSource = new FileDataSource(fileSummary.getFilePath(), fileSummary.getFileData());
                    if (fileSource.getFileSize()==0) {
                        String msg = "#FileSyncFailed.No Data="+fileSummary.getFilePath();
                        this.printLogMessage(this.getGeneralLogInfo(this.macAddress, msg, LogType.File_Message, null, true));
                        fileDetails.setState(ATFileRespState.NotFound);
                        setting.setFileData(fileDetails);
                        deviceProtoInfo = this.deviceInfo;
                        this.sendSetting(setting, deviceProtoInfo);
                        return;
                    }
                    deviceProtoInfo = this.deviceInfo;
                    this.sendSetting(setting, deviceProtoInfo);
                    // The summary is filled after the reply is sent and before the recursive call,
                    // which builds the FileDataSource again from the same path and data.
                    fileSummary.setSessionId(fileDetails.getSessionId());
                    fileSummary.setFileSize(fileSource.getFileSize());
                    fileSummary.setFileOffset(0);
                    fileSummary.setType(fileDetails.getType());
                    sessionId = fileSummary.getSessionId();
                    // start file sync
                    ATFileSyncSetting syncSetting = new ATFileSyncSetting();
                    syncSetting.setFileData(fileSummary);
                     this.startSync(syncSetting);
                }
                else {
                    deviceProtoInfo = this.deviceInfo;
                    this.sendSetting(setting, deviceProtoInfo);
                }
            } else if (isAppCmd(setting.getCmd())) {
                if (setting.getCmd() == ATFileCmd.AppPushFile.getValue() && setting.getFileData() instanceof ATFileSummary) {
                    respState = ATFileRespState.Syncing;
                    fileSummary = (ATFileSummary) setting.getFileData();
                    fileSource = new FileDataSource(fileSummary.getFilePath(), fileSummary.getFileData());
                    fileSummary.setFileSize(fileSource.getFileSize());
                    fileSummary.setCrc(fileSource.getFileCrc());
                    sessionId = fileSummary.getSessionId();
                    String msg = "#FileSummary.Name="+fileSummary.getFileName()+"; type="+fileSummary.getType()+"; size="+fileSummary.getFileSize()+"; sessionId="+sessionId;
                    this.printLogMessage(this.getGeneralLogInfo(this.macAddress, msg, LogType.File_Message, null, true));

                    setting.setFileData(fileSummary);
                }
                else if(setting.getFileData() instanceof ATFileDetails) {
                    respState = ATFileRespState.Syncing;
                    fileDetails = (ATFileDetails) setting.getFileData();
                    sessionId = fileDetails.getSessionId();
                    filePath = fileDetails.getFilePath();
                }
                // msgKey is taken from every app setting, including the AppPushFile one made by
                // the recursive call.
                this.msgKey = setting.getMsgKey();
                this.sendSetting(setting, null);
            }else{
                message = "#FileSyncRequest.Undefined="+setting.getCmd();
                this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
            }
        }
        else {
            ATFileCompleted fileComplete = new ATFileCompleted(ATFileCmd.AppCancel);
            fileComplete.setState(ATFileRespState.ParameterError);
            fileComplete.setFileCmd(ATFileCmd.AppCancel);
            String message = "#FileSyncFailed.State=" + fileComplete.getState();
            this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
            this.handleFileCompleted(fileComplete);
        }

    }

    /**
     * Appends a received chunk to the current block buffer, for the confirm CRC, and to the local
     * file. Null or empty chunks are ignored, and a failed file append is only logged, so the
     * buffer still holds those bytes.
     */
    public void saveFileData(byte[] data) {
        if (data==null || data.length==0)
            return;
        if(blockBuffer!=null&&data!=null)
            blockBuffer.put(data);
        File fileResult=FileUtils2.appendBytes(data,syncFile);
        if(fileResult==null){
            String message = "#OnFileDataSave.Exception="+syncFile;
            this.printLogMessage(this.getGeneralLogInfo(this.macAddress, message, LogType.File_Message, null, true));
        }
    }

    /**
     * Needs both the Syncing state and a positive session id; a device push sets Syncing but no
     * session id.
     */
    public boolean isSyncing() {
        return respState==ATFileRespState.Syncing&&sessionId>0;
    }

    public String getFileAbsolutePath() {
        // Returns the string "NULL" instead of null when no outgoing file is set.
        return  this.fileSource!=null&&this.fileSource.getFile()!=null?this.fileSource.getFile().getAbsolutePath():"NULL";
    }

    public GattEventAdapter getWriteCallback() {
        return writeCallback;
    }

}
