package com.calrovia.plugin.ble.device.proto;

/**
 * Steps of a device connection and protocol exchange; the current step shows what the link is
 * doing or waiting for.
 */
public enum OperationStep implements ProtocolWorkingflow {
    /**
     * Idle; no operation is in progress.
     */
    FREE, //- 空闲
    CONNECT_DEVICE, //- 连接设备
    READ_DEVICE_INFO, //- 读取设备信息
    READ_FEATURE_INFO, //- 读取特征值信息
    RECEIVE_PASSWORD, //- 接收密码
    SET_NOTIFY_FOR_CHARACTERISTICS, //- 注册 Notify Characteristics 事件
    SET_INDICATE_FOR_CHARACTERISTICS, //- 注册 Indicate Characteristics 事件
    OPERATING_SET_NOTIFY_FOR_KITCHEN_SCALE, //- 注册厨房秤的 Notify 事件
    WRITE_BROADCAST_ID, //- 发送广播 ID
    RECEIVE_RANDOM_NUMBER, //- 收到随机数
    WRITE_XOR_RESULTS, //- 发送异或结果
    WRITE_BIND_USER_NUMBER, //- 发送绑定用户编号
    WRITE_UNBIND_USER_NUMBER, //- 发送解绑用户编号
    WRITE_USER_INFO, //- 发送用户信息
    WRITE_ALARM_CLOCK, //- 发送闹钟信息
    WRITE_UTC_TIME, //- 发送UTC时间
    /**
     * Asks the device to disconnect, typically followed by waiting for the device to drop the
     * link.
     */
    WRITE_DISCONNECT, //- 发送断开数据
    WRITE_DELETE_USER_RECORD, //- 删除用户的记录
    WRITE_DEVICE_UNIT, //- 发送用户计量单位
    /**
     * The device ends the link itself, so the app waits instead of closing first.
     */
    WAITING_FOR_DISCONNECT, //- 等待设备断开
    WRITE_VIBRATION_VOICE, //- 发送震动、声音
    WRITE_CURRENT_STATE_FOR_PEDOMETER_A2,
    WRITE_START_MEASURE_COMMAND_TO_DEVICE, //- 发送开始测量指令
    WRITE_USER_MESSAGE_TO_PEDOMETER,
    WRITE_CURRENT_STATE_TO_PEDOMETER, //- 发送当前计步数据
    WRITE_TARGET_STATE_TO_PEDOMETER, //- 发送目标计步数据
    WRITE_UNIT_CONVERSION_TO_PEDOMETER, //- 发送计步单位转换
    WRITE_PEDOMETER_USER_INFO_DONE,
    WRITE_BROADCAST_ID_ON_SYNC, //- 同步时发送广播ID
    PROCESSING_PAIRED_RESULTS, //- 处理配对结果
    PROCESSING_UPLOADED_RESULTS, //- 处理上传的数据
    RECEIVE_CONFIRM_PAIR, //- 配对请求
    WRITE_PAIR_CONFIRM_RESULT, //- 发送配对确认结果
    /**
     * Result of checking the random number the device sent earlier.
     */
    WRITE_RANDOM_NUMBER_CHECK_RESULT, //- 发送随机数校验结果
    READ_DEVICE_ID, //- 读取设备ID
    WRITE_VP_PAIR_CONFIRM_RESULT, //- 发送VP配对确认结果
    REQUEST_DEVICE_ID, //- 发送请求ID命令
    WRITE_REGISTER, //- 发送注册消息
    RECEIVE_REGISTER_RESULT, //- 接收注册返回
    WRITE_BIND_NOTICE, //- 发送绑定消息
    RECEIVE_BIND_RESULT, //- 接收绑定返回
    REQUEST_BIND_STATE, //- 发送绑定查询消息
    REQUEST_UNBIND_STATE, //- 发送解绑查询消息
    WRITE_UNBIND_NOTICE, //- 发送解绑消息
    RECEIVE_UNBIND_RESULT, //- 接收解绑返回
    WRITE_AUTH_RESPONSE, //- 发送 auth 响应
    WRITE_AUTH_RESPONSE_FOR_WECHAT,
    WRITE_INIT_RESPONSE_FOR_WECHAT,
    WAITING_TO_RECEIVE_DATA, //- 等待数据返回
    WAITING_TO_SEND_CALL_MESSAGE, //- 等待发送来电消息
    START_MEASURE_DATA, //- 开始测量数据
    RECEIVE_AUTH, //- 接收 auth 信号
    RECEIVE_INIT, //- 接收 init 信号
    WRITE_INIT_RESPONSE, //- 发送 init 响应
    WRITE_UPGRADE_MODE_TO_DEVICE, //- 发送升级模式消息
    /**
     * Firmware upgrade steps from here on run in the order listed, ending with activate and reset.
     */
    WRITE_START_DFU_COMMAND, //- 发送开始升级消息
    WRITE_INIT_DFU_COMMAND, //- 发送升级初始化消息
    WRITE_IMAGE_SIZE_COMMAND, //- 发送镜像大小消息
    WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND, //- 发送接收升级数据消息
    WRITE_VALIDATE_FIRMWARE_COMMAND, //- 发送有效性校验消息
    WRITE_ACTIVATE_AND_RESET_COMMAND, //- 发送激活并重启的消息
    /**
     * Steps from here on send a file in blocks, confirming blocks and verifying before the upgrade
     * notice.
     */
    WRITE_FILE_DATA_TO_DEVICE, //- 发送文件数据
    WRITE_UPGRADE_FILE_HEADER,
    WRITE_FILE_BLOCK_CONFIRM_COMMAND,
    WRITE_START_VERIFY_COMMAND,
    WRITE_FILE_DOWNLOAD_COMPLETE_COMMAND,
    WRITE_START_UPGRADING_NOTIFY_COMMAND,
    /**
     * The network name is written before its password.
     */
    WRITE_WIFI_SSID, //- 写WIFI 的 SSID 信息
    WRITE_WIFI_PASSWORD, //- 写WIFI 的 密码 信息
    READ_BATTERY_INFO, //- 获取设备的电量信息
    READ_CURRENT_TIME, //- 获取设备的当前时间
    SYNCING_DEVICE_TIME, //- 同步设备时间
    USER_INFO_CONFIRM, //- 用户信息确认
    /**
     * Changing the MTU changes how much data each write can carry.
     */
    RESET_MTU, //- 重置连接的MTU
    RESET_LOGIN, //- 重置连接的登录
    SEND_BIND_REQUEST, //- 发送绑定
    ENABLE_CHARACTERISTIC, //- 开启特征
    DISABLE_CHARACTERISTIC, //- 关闭特征
    /**
     * Ends with a trailing comma, which Java allows in an enum list.
     */
    LOGIN_RESET,
}
