package com.garsavel.blood.pressure.module.jamr_ble;

/**
 * Callbacks for one Bluetooth LE device; status, stop and error codes are plain ints listed on
 * each method.
 */
public interface BleDatalistener {
    /**
     * 停止搜索
     * */
    void onStopConnect();
    /**
     *  设备状态改变： 【 1：未连接、 2：连接中、 3：连接成功 】
     * */
    void onDeviceStatusChange(int status);

    /**
     * 获测量值
     * */
    void onGetBloodPressureData(MessureData data);
    /**
     * 返回历史返回值
     * */
    void onGetHistoryData(MessureData data);

    /**
     * 停止测量代码， 0： 正常结束、 1：脉率干扰、 2：运动干扰、 3：探头长时间脱落、 4：测量时间过长、 5：袖带漏气 6：测量压力故障、 7：测量超压故障 8：测量信号弱、9：测量结果异常、 10：判读结果不规则、 13：测量出错、 14：测量放气快、15：自检指令下发
     * */
    void onMeasure(int code);

    /**
     * 错误码  1:未查询到设备、2:服务异常、 3:特征值异常、 4:参数异常
     * */
    void onError(int errorCode);
}
