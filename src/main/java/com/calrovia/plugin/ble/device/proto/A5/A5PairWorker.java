/*
 * Runs one pairing session with an A5 device over a GATT connection by stepping through a fixed
 * queue of protocol steps, which is built when the link comes up. handleProtocolWorkingflow starts
 * each step. The flow then moves on through GATT callbacks (read, disable and enable done, write
 * complete), through packets the decoder hands back to analyzeDataPacket, and through app replies
 * pushed via postPushMessage. The app is asked up to three times: to accept the pair request, to
 * confirm the random code, and to confirm pairing. Each reply is acted on only while
 * currentWorkingflow is on the matching step. The session ends with a result report carrying 0, -1
 * or an error code, and once a result is reported onDisconnect stays silent.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.tracker.ATBatteryInfo;
import com.calrovia.plugin.ble.data.tracker.ATDataProfile;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.data.tracker.ATLoginInfo;
import com.calrovia.plugin.ble.data.tracker.ATPairConfirmInfo;
import com.calrovia.plugin.ble.data.tracker.ATPairConfirmRequest;
import com.calrovia.plugin.ble.data.tracker.ATPairConfirmState;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.calrovia.plugin.ble.data.tracker.setting.ATStatusControlSetting;
import com.calrovia.plugin.ble.device.logic.push.PushMessage;
import com.calrovia.plugin.ble.device.proto.A5.parser.A5ProtoDecoder;
import com.calrovia.plugin.ble.device.proto.A5.parser.PairPacketBuilder;
import com.calrovia.plugin.ble.device.proto.DecodeListener;
import com.calrovia.plugin.ble.device.proto.ProtoDecoder;
import com.calrovia.plugin.ble.device.proto.BleUuids;
import com.calrovia.plugin.ble.device.proto.BleProtocolHandler;
import com.calrovia.plugin.ble.device.proto.ProtoDeviceDataPacket;
import com.calrovia.plugin.ble.device.proto.ProtocolManager;
import com.calrovia.plugin.ble.device.proto.ProtocolMessage;
import com.calrovia.plugin.ble.device.proto.ProtocolWorkingflow;
import com.calrovia.plugin.ble.link.gatt.ConnectionServiceInfo;
import com.calrovia.plugin.ble.link.gatt.ConnectStateMapper;
import com.calrovia.plugin.ble.link.gatt.DisconnectReason;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.gatt.GattEventListener;
import com.calrovia.plugin.ble.link.gatt.GattOperation;
import com.calrovia.plugin.ble.link.gatt.CharacteristicAction;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;
import com.calrovia.plugin.ble.link.log.LogType;
import com.calrovia.plugin.ble.utils.BleUtils;
import com.calrovia.plugin.ble.utils.DataParseUtils;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * 绑定处理
 */
public class A5PairWorker extends BleProtocolHandler {

	/**
	 * Login details handed to the app with the pair request once notifications are enabled.
	 */
	ATLoginInfo loginInfo;
	/**
	 * Built fresh on each connection in onConnected; it decodes A5 notifications and encodes every
	 * outgoing command.
	 */
	ProtoDecoder mDecoder;
	/**
	 * Cleared on each connection; the enable-done callback moves on to the auth step only while
	 * this is true.
	 */
	boolean isLoginSuccess;
	/**
	 * Its package id is reused to encode each reply, so a packet must be stored here before any
	 * write step runs.
	 */
	ProtoDeviceDataPacket currentDataPackage;

	/**
	 * Code received from the device and code entered by the app. Their starting values differ, so
	 * the check in WRITE_RANDOM_NUMBER_CHECK_RESULT fails unless both have been set to equal
	 * codes.
	 */
	private String deviceRandom = "0", userRandom = "N";
	/**
	 * The app's pair confirmation; it decides whether the confirm step writes user data or
	 * cancels, and whether the final report is 0 or -1.
	 */
	private boolean userPairConfirmSuccess = false;
	/**
	 * Set by callbackDevicePairedResults so that onDisconnect reports -1 only when nothing was
	 * reported before.
	 */
	private boolean isPairedResultsReported = false;

	public A5PairWorker(String deviceMac) {
		super(deviceMac);
	}

	@Override
	public void init(Context p_context, Handler handler, GattEventListener eventListener) {
		super.init(p_context, handler, eventListener);
	}

	@Override
	protected boolean getReconnectPermission(int currentEvent) {
		// A pairing session never asks for a reconnect, whatever the event.
		return false;
	}

	@Override
	public void onCancel(int msg) {
		super.onCancel(msg);
	}

	@Override
	protected boolean isEnableLogUpgradeFileAllData(UUID serviceUUID, int dataType, byte[] result) {
		// Full data logging is enabled for every service, data type and payload.
		return true;
	}

	@Override
	public void onConnected(GattConnection connection, ConnectionServiceInfo info, int mtu) {
		super.onConnected(connection, info, mtu);
		mDeviceInfo = (LSDeviceInfo) connection.getDeviceInfo();
		LSConnectState connectEvent = LSConnectState.ConnectSuccess;
		updateDeviceConnectState(connectEvent);
		// Per-session state is cleared before the decoder is rebuilt, so nothing from an earlier
		// connection affects this one.
		isLoginSuccess = false;
		currentCmdVersion = null;
		isSetNotifyDone = false; // 是否设置通知完毕
		mDecoder = new A5ProtoDecoder(mDeviceAddress, decodeListener);
		userPairConfirmSuccess = false;
		isPairedResultsReported = false;
		LSProtocolType pedometerLogic = ProtocolManager.getInstance().getProtocolType(info.getServiceUuid());
		// With an unknown service no queue is built: connect success is reported and no pairing
		// step runs.
		if (pedometerLogic == LSProtocolType.Unknown) {
			String msg = "failed to parse protocol,undefined service = "
					+ (info.getServiceUuid() == null ? "null" : info.getServiceUuid().toString());
			this.printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogType.Warning_Message, null, true));
			callbackConnectState(ConnectStateMapper.ConnectSuccess);
			return;
		}
		// The characteristics are filtered for the detected protocol and stored on
		// mDeviceGattService before any step uses the service.
		Queue list = BleUtils.filterCharacteristics(info.getCharacteristics(), pedometerLogic);
		mDeviceGattService.setCharacteristics(list);
		String msg = "protocol=" + pedometerLogic + "; characteristics{" + BleUtils.formatCharacteristics(list) + "}";
		this.printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogType.Data_Parse, null, true));
		mDeviceInfo.setProtocolType(pedometerLogic.toString());

		// 创建数据通信队列
		currentProtocolMessageQueue = createPairMsgQueue();
		// The first step, READ_DEVICE_INFO, is taken off the queue and started at once; later
		// steps come from getNextWorkingflow.
		currentProtocolMessage = currentProtocolMessageQueue.remove();
		currentWorkingflow = currentProtocolMessage.getOperationStep();

		// 处理初始动作
		handleProtocolWorkingflow(currentWorkingflow);
	}

	@Override
	public void onDisconnect(DisconnectReason event) {
		super.onDisconnect(event);
		// A disconnect reports result -1 only when no pairing result has been reported yet.
		if (!isPairedResultsReported) {
			callbackDevicePairedResults(-1);
		}
	}

	@Override
	protected void postHandleMessage(Message message) {

	}

	@Override
	protected void postCharacteristicActionStateChange(CharacteristicAction action, UUID serviceUuid, UUID characteristicUuid) {
		// Only the end of the device-info reads moves the flow on; any other read just advances
		// the GATT queue.
		if (CharacteristicAction.ReadDone == action) {
			// 读取完成
			// 读完后续处理
			if (ProtocolWorkingflow.READ_DEVICE_INFO == currentWorkingflow) {
				// 设备信息读取完毕，进入下一流程
				handleProtocolWorkingflow(getNextWorkingflow());
				return;
			}
			handleNextBluetoothGattEvent();
			return;
		}

		// Disable done leads straight to the next step, which in the queue order is enabling
		// characteristics.
		if (CharacteristicAction.DisableDone == action) {
			// 禁用旧的特征值
			// 启用当前特征值
			handleProtocolWorkingflow(getNextWorkingflow());
			return;
		}

		if (CharacteristicAction.EnableDone == action) {
			isSetNotifyDone = true;
			// Advancing here only sets WRITE_AUTH_RESPONSE and asks the app; the auth response
			// itself is written later, when setPairingRequest(true) arrives.
			if (isLoginSuccess && currentWorkingflow == ProtocolWorkingflow.ENABLE_CHARACTERISTIC) {
				currentWorkingflow = getNextWorkingflow();

				// 等待用户确认pair
				if (currentWorkingflow == ProtocolWorkingflow.WRITE_AUTH_RESPONSE) {
					LSDevicePairSetting setting = new LSDevicePairSetting(mDeviceAddress);
					setting.setObj(loginInfo);
					setting.setPairCmd(LSPairCommand.PairRequest);
					callbackDeviceData(setting);
				}
			}

		}

	}

	@Override
	protected void postCharacteristicChange(UUID serviceUuid, UUID characteristicUuid, byte[] result) {
		// Every A5 notification is decoded under the fixed command id AA01; notifications from
		// other services are dropped.
		String commandId = "AA01";
		if (serviceUuid != null
				&& serviceUuid.equals(BleUuids.PEDOMETER_SERVICE_UUID_A5)) {
			mDecoder.decodePackage(characteristicUuid, result, commandId);
		}
	}

	@Override
	protected void postCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		// Device-info reads are parsed; a System ID read also supplies the device id and serial
		// number.
		if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid)) {
			parseCharacteristicReadResults(serviceUuid, characteristicUuid, value);
			handleNextBluetoothGattEvent();
			if (BleUuids.DEVICEINFO_SERVICE_SYSTEM_ID_CHARACTERISTIC_UUID.equals(characteristicUuid)) {
				mDeviceInfo.setDeviceId(ByteUtils.toDeviceId(value));
				mDeviceInfo.setDeviceSn(DataParseUtils.toDeviceSn(value));
			}
		} else if (BleUuids.CHARACTERISTIC_UUID_ANCS_TEXT_READ.equals(characteristicUuid)) {
			// 更新电量数据
			ATBatteryInfo batterInfo = new ATBatteryInfo(value);
			mDeviceInfo.setBattery(batterInfo.getBattery());
			handleNextBluetoothGattEvent();
		}
	}

	@Override
	protected void postCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, byte[] value, CharacteristicWriteResult resultInfo) {
		// The GATT queue is advanced after every write, before checking whether the flow itself
		// should move.
		handleNextBluetoothGattEvent();
		// Example: if command 227 goes out as 3 packets, packets 1 and 2 only advance the queue,
		// and index 3 of 3 starts the next step.
		if (ProtocolWorkingflow.WRITE_PAIR_CONFIRM_RESULT == currentWorkingflow && resultInfo != null
				&& resultInfo.getCmd() == 227
				&& resultInfo.getPacketIndex() == resultInfo.getPacketCount()) {
			// 只有完成写入最后一条数据后 才进行下一步的操作
			handleProtocolWorkingflow(getNextWorkingflow());
			return;
		}
	}

	@Override
	protected void postGattOperationTimeout(CharacteristicAction actionType, GattOperation event) {
	}

	@Override
    protected void postMtuChanged(BluetoothGatt p_gatt, int mtu, int status) {
	}

	@Override
	protected void postPushMessage(PushMessage msgEvent) {
		// Push messages without a pair setting are ignored. Each command is acted on only with its
		// own object type (String code, ATPairConfirmInfo or Boolean); any other combination is
		// logged as undefined.
		if (msgEvent != null && msgEvent.getPairSetting() != null) {
			LSDevicePairSetting setting = msgEvent.getPairSetting();
			LSPairCommand command = setting.getPairCmd();
			Object obj = setting.getObj();
			String msg = "push pairing msg=" + obj + ", cmd=" + command;
			this.printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogType.Operating_Msg, null, true));
			if (LSPairCommand.RandomCodeConfirm == command && obj instanceof String) {
				setPairingRandom((String) obj);
			} else if (LSPairCommand.PairConfirm == command && obj instanceof ATPairConfirmInfo) {
				ATPairConfirmInfo pair = (ATPairConfirmInfo) obj;
				// Any confirm state other than Success counts as a refusal.
				boolean userPairConfirmSuccess = pair.getConfirmState() == ATPairConfirmState.Success;
				setPairingConfirm(userPairConfirmSuccess);
			} else if (LSPairCommand.PairRequest == command && obj instanceof Boolean) {
				setPairingRequest((Boolean) obj);
			} else {
				msg = "undefined pair command=" + command;
				this.printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogType.Warning_Message, null, true));
			}

		}

	}

	@Override
	protected String getWriteCharacteristicStatus() {
		return null;
	}

	@Override
	protected void syncNextFile(String workflow) {

	}

	/**
	 * 构建绑定数据读写队列
	 */
	private Queue<ProtocolMessage> createPairMsgQueue() {
		// Order matters: the callbacks move to whatever step follows the current one, so this list
		// fixes the whole pairing sequence.
		Queue<ProtocolMessage> protocolMsgQueue = new LinkedList<>();
		ProtocolMessage readDeviceInfoMsg = new ProtocolMessage(ProtocolWorkingflow.READ_DEVICE_INFO);
		ProtocolMessage disableOldCharacteristicMsg = new ProtocolMessage(ProtocolWorkingflow.DISABLE_CHARACTERISTIC);
		ProtocolMessage enableNewCharacteristicMsg = new ProtocolMessage(ProtocolWorkingflow.ENABLE_CHARACTERISTIC);
		ProtocolMessage writeAuthResponseMsg = new ProtocolMessage(ProtocolWorkingflow.WRITE_AUTH_RESPONSE);
		ProtocolMessage writeRandonNumberResultMsg = new ProtocolMessage(ProtocolWorkingflow.WRITE_RANDOM_NUMBER_CHECK_RESULT);
		ProtocolMessage writePairConfirmResultMsg = new ProtocolMessage(ProtocolWorkingflow.WRITE_PAIR_CONFIRM_RESULT);
		ProtocolMessage processingResultsMsg = new ProtocolMessage(ProtocolWorkingflow.PROCESSING_PAIRED_RESULTS);
		ProtocolMessage writeDisconnectMsg = new ProtocolMessage(ProtocolWorkingflow.WRITE_DISCONNECT);

		protocolMsgQueue.add(readDeviceInfoMsg); // 1.读取设备信息 （固件版本号，电量 等）
		protocolMsgQueue.add(disableOldCharacteristicMsg); // 2.禁用旧特征
		protocolMsgQueue.add(enableNewCharacteristicMsg); // 3.启用新特征
		protocolMsgQueue.add(writeAuthResponseMsg); // 4.发送绑定验证
		protocolMsgQueue.add(writeRandonNumberResultMsg); // 5.发送随机数校验结果
		protocolMsgQueue.add(writePairConfirmResultMsg); // 6.发送绑定结果(成功-录入用户信息到设备)
		protocolMsgQueue.add(processingResultsMsg); // 7. 结果通知UI
		protocolMsgQueue.add(writeDisconnectMsg); // 8. 主动断开设备

		return protocolMsgQueue;
	}

	/**
	 * 事件处理
	 */
	private void handleProtocolWorkingflow(ProtocolWorkingflow action) {
		// Each branch starts one GATT operation, write or app callback and returns; the matching
		// completion callback or app reply then drives the next step.
		if (action == null) {
			String warning = "failed to handle msg action,is null.";
			printLogMessage(getGeneralLogInfo(mDeviceAddress, warning, LogType.Warning_Message, null, true));
			return;
		}

		if (action == ProtocolWorkingflow.READ_DEVICE_INFO) {
			List<String> list = new ArrayList<String>();
			// Reads four characteristics by short id; this step ends when the read-done action
			// arrives.
			list.add("2A23");
			list.add("2A27");
			list.add("FCC8");
			list.add("2A28");

			readCharacteristic(list);
			return;
		}

		// RESET_MTU does no work and passes straight to the following step.
		if (action == ProtocolWorkingflow.RESET_MTU) {
			// 直接进入下一流程
			handleProtocolWorkingflow(getNextWorkingflow());
			return;
		}

		if (action == ProtocolWorkingflow.DISABLE_CHARACTERISTIC) {
			// 禁用旧的特征值
			List<String> characterIdList = new ArrayList<String>();
			// A501 is disabled on the main service; its done callback starts the enable step.
			characterIdList.add("A501");
			String serviceUuid = mDeviceGattService.getMainService();
			disableCharacteristic(characterIdList, serviceUuid);
			return;
		}

		if (action == ProtocolWorkingflow.ENABLE_CHARACTERISTIC) {
			// 启用当前特征值
			String serviceUuid = mDeviceGattService.getMainService();
			enableCharacteristic(null, serviceUuid);
			return;
		}

		if (action == ProtocolWorkingflow.WRITE_AUTH_RESPONSE) {
			// 发送绑定验证，登录验证方式由绑定模式决定
			int loginAuthMode = 3;
			LSDeviceInfo deviceInfo = getCurrentDevice();
			if(deviceInfo.getPairMode() == 4){
				loginAuthMode = 4;
			}else if(deviceInfo.getPairMode() == 5){
				loginAuthMode = 5;
			}
			
			byte[] data = PairPacketBuilder.buildAuthResponse(currentCmdVersion, loginAuthMode);
			String dataPackageId = currentDataPackage.getPackageId();
			byte[] encodedata = mDecoder.encodePackage(dataPackageId, data, currentCmdVersion);
			writeCommandToDevice(encodedata, 1, null);

			return;
		}

		if (action == ProtocolWorkingflow.WRITE_RANDOM_NUMBER_CHECK_RESULT) {
			// 写随机数验证结果 // 注意：这里需要进行随机数比对
			boolean randomNumberTestResult = deviceRandom.equals(userRandom);
			Log.e("LS-BLE", "random number verify >> " + deviceRandom + "; compare=" + userRandom + "; isok?" + randomNumberTestResult);
			byte[] data = PairPacketBuilder.buildRandomCheck(userRandom, randomNumberTestResult);
			String dataPackageId = currentDataPackage.getPackageId();
			byte[] encodedata = mDecoder.encodePackage(dataPackageId, data, currentCmdVersion);
			writeCommandToDevice(encodedata, 123, null);
			return;
		}

		if (action == ProtocolWorkingflow.RECEIVE_CONFIRM_PAIR) {
			// 确认绑定,等待确认结果.
			LSDevicePairSetting setting = new LSDevicePairSetting(mDeviceAddress);
			setting.setObj(null);
			setting.setPairCmd(LSPairCommand.PairConfirm);
			callbackDeviceData(setting);
			return;
		}

		if (action == ProtocolWorkingflow.WRITE_PAIR_CONFIRM_RESULT) {
			// 发送绑定(配对结果,是否绑定)
			if (userPairConfirmSuccess) {
				float weight = 60.0f, height = 1.75f;

				// 更新用户信息 , 如果是空表示不更新
				ATUserInfo userInfo = mDeviceInfo.getUserInfo();
				if (userInfo != null) {
					weight = userInfo.getWeight();
					height = userInfo.getHeight();
					String logMsg = "pairing,update user info=" + userInfo.toString();
					printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg, LogType.Warning_Message, null, true));
				}
				byte[] data = PairPacketBuilder.buildPairConfirm(userPairConfirmSuccess, weight, height);
				String dataPackageId = currentDataPackage.getPackageId();
				byte[] encodedata = mDecoder.encodePackage(dataPackageId, data, currentCmdVersion);
				// Queued with request code 227, the same code that postCharacteristicWrite checks
				// for before moving to the result step.
				writeCommandToDevice(encodedata, 227, null);
			} else {
				cancelDeviceConnected(DisconnectReason.Cancel, 2);
			}
			return;
		}

		if (action == ProtocolWorkingflow.PROCESSING_PAIRED_RESULTS) {
			// 处理配对结果
			callbackDevicePairedResults(userPairConfirmSuccess ? 0 : -1);
			return;
		}

		String message = "failed to handle msg action,undefined=" + action;
		printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogType.Warning_Message, null, true));
	}

	/** 重置登录状态 */
	private void loginReset() {
		// Encodes a status control setting built with 0 under the fixed package id 8000 and queues
		// it like any other command.
		ATStatusControlSetting setting = new ATStatusControlSetting(0);
		byte[] encodedata = mDecoder.encodePackage("8000", setting.encodeCmdBytes(), currentCmdVersion);
		writeCommandToDevice(encodedata, setting.getCmd(), null);
	}

	/**
	 * 确认用户绑定
	 * 
	 * @param p_isConfirmed 用户是否确认绑定
	 */
	public void setPairingConfirm(boolean p_isConfirmed) {
		// A reply arriving at any other step is ignored. At the right step the answer is stored
		// and the same step runs again, which writes the confirmation or cancels.
		if (currentWorkingflow == ProtocolWorkingflow.WRITE_PAIR_CONFIRM_RESULT) {
			// 执行下一流程
			this.userPairConfirmSuccess = p_isConfirmed;
			handleProtocolWorkingflow(currentWorkingflow);
		}
	}

	/**
	 * 发送用户输入的随机验证码
	 * 
	 * @param code 随机数
	 * @return 1:正常请求数据，12:重复输入相同的随机数, 13: device 未请求该命令，请求源不正确
	 */
	public int setPairingRandom(String code) {
		// At the right step the code is stored, the check is sent at once and 1 is returned.
		// Otherwise a code equal to the last stored one returns 12 and anything else returns 13;
		// neither case changes state.
		if (this.currentWorkingflow == ProtocolWorkingflow.WRITE_RANDOM_NUMBER_CHECK_RESULT) {
			this.userRandom = code;
			handleProtocolWorkingflow(currentWorkingflow);
			return 1;
		}

		if (this.userRandom != null && code != null && code.equals(this.userRandom)) {
			String message = "device pair,app input repeat random code";
			printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogType.Warning_Message, "", true));
			return 12;
		}

		String message = "device unrequest,app input random code:" + code;
		printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogType.Warning_Message, "", true));
		return 13;
	}

	/**
	 * 确认绑定请求
	 * 
	 * @param isConfirm 是否同意绑定请求
	 */
	public void setPairingRequest(boolean isConfirm) {
		// Accepting re-runs the auth step, which writes the auth response; refusing calls
		// disconnect without reporting a result here.
		if (currentWorkingflow == ProtocolWorkingflow.WRITE_AUTH_RESPONSE) {
			if (isConfirm) {
				handleProtocolWorkingflow(currentWorkingflow);
			} else {
				disconnect();
			}
		} else {
			String message = "failed to send pair request confirm,status error" + currentWorkingflow;
			printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogType.Warning_Message, null, true));
		}
	}

	/**
	 * 构建数据接口
	 */
	private DecodeListener decodeListener = new PairWorkerHandler(this);

	/**
	 * 解析并处理封包
	 * 
	 * @param dataPackage 设备数据包
	 */
	final void analyzeDataPacket(ProtoDeviceDataPacket dataPackage) {
		// The command is hex text: "7B" parses to 123 and "E3" to 227. Other commands match no
		// case and are ignored.
		int deviceRequest = Integer.parseInt(dataPackage.getCommand(), 16);
		switch (deviceRequest) {
		case 123:
			// 处理随机数数据
			String temp = dataPackage.getHexData().substring(6);
			temp = ByteUtils.decodeHex(temp);
			deviceRandom = ByteUtils.toRandomCode(temp);

			// A random code is accepted only right after the auth response; at any other step the
			// session is cancelled and -1 is reported.
			if (currentWorkingflow == ProtocolWorkingflow.WRITE_AUTH_RESPONSE) {
				currentWorkingflow = getNextWorkingflow();
				final LSDeviceInfo deviceInfo = getCurrentDevice();
				String msg = "random number=" + deviceRandom + "; pairMode=" + deviceInfo.getPairMode() + ", action=" + currentWorkingflow;
				this.printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogType.Pair_Results, null, true));
				// In pair mode 5 the device's own code is fed back as the user code, so the check
				// matches without asking the app.
				if (deviceInfo.getPairMode() == 5) {
					// 直接使用设备返回的随机数完成校验
					setPairingRandom(deviceRandom);
					return;
				}
				LSDevicePairSetting setting = new LSDevicePairSetting(mDeviceAddress);
				setting.setPairCmd(LSPairCommand.RandomCodeConfirm);
				setting.setObj(deviceRandom);
				callbackDeviceData(setting);
			} else {
				String msg = "pairing exception,cancel" + currentWorkingflow;
				this.printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogType.Warning_Message, null, true));
				cancelDeviceConnected(DisconnectReason.Cancel, -1);
				return;
			}
			break;
		case 227:
			// 设备返回配对确认结果
			ATDeviceData dp = ATDataProfile.parseData(dataPackage.getContent(), mDeviceAddress);
			// dp may be null here when the payload does not parse; it is logged as "null".
			String msg = "#" + dp + ", action=" + currentWorkingflow;
			this.printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogType.Data_Parse, null, true));
			// Status starts at 0, so a payload that does not parse to ATPairConfirmRequest takes
			// the same path as status 0.
			int pairResults = 0;
			if (dp != null && dp instanceof ATPairConfirmRequest) {
				ATPairConfirmRequest request = (ATPairConfirmRequest) dp;
				pairResults = request.getStatus();
			}
			if (currentWorkingflow == ProtocolWorkingflow.WRITE_RANDOM_NUMBER_CHECK_RESULT) {
				getNextWorkingflow();
			}
			// Status 0 asks the app to confirm pairing; any other status cancels with error code
			// 15.
			if (pairResults == 0) {

				LSDevicePairSetting setting = new LSDevicePairSetting(mDeviceAddress);
				setting.setObj(null);
				setting.setPairCmd(LSPairCommand.PairConfirm);
				callbackDeviceData(setting);
				return;
			} else {
				cancelDeviceConnected(DisconnectReason.Cancel, 15);
			}
			return;
		}
	}

    /** 回调绑定结果 */
	private void callbackDevicePairedResults(int pairedResults) {
		// The flag is set before anything else, so no later disconnect adds a second report.
		isPairedResultsReported = true;
		// 取消超时
		cancelTaskTimeout();
		// 回调绑定结果
		LSDevicePairSetting setting = new LSDevicePairSetting(mDeviceAddress);
		setting.setObj(pairedResults);
		setting.setPairCmd(LSPairCommand.PairResults);
		setting.setDevice(this.mDeviceInfo);
		this.callbackDeviceData(setting);
	}

	/** 取消连接 */
	private void cancelDeviceConnected(DisconnectReason event, int errorCode) {
		// The result is reported before the disconnect, so onDisconnect finds the flag already set
		// and stays silent.
		callbackDevicePairedResults(errorCode);
		cancelDeviceConnected(event);
	}

	private void updateDeviceConnectState(LSConnectState state) {
		// Only these four states are passed on; any other state is dropped.
		if (LSConnectState.ConnectSuccess == state || LSConnectState.Disconnect == state ||
				LSConnectState.ConnectFailure == state || LSConnectState.Connecting == state) {
			this.callbackConnectState(ConnectStateMapper.fromStatus(state.getStatus()));
		}
	}

	/**
	 * Synchronized on this worker, so callers add packets one at a time. Every command goes to the
	 * A5 write characteristic with the caller's request code, and the GATT queue is advanced right
	 * after.
	 */
	final synchronized void writeCommandToDevice(byte[] encodedata, int requestCode, String opTag) {
		UUID serverUuid = BleUuids.PEDOMETER_SERVICE_UUID_A5;
		UUID characterUuid = BleUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID;
		addRsponsePacket(encodedata, serverUuid, characterUuid, 2, requestCode, opTag);

		handleNextBluetoothGattEvent();
	}

}
