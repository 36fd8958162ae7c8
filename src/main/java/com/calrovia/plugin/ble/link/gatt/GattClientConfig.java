/*
 * Holds the timing values and the GATT-refresh switch that a connection reads through getters.
 * Each instance starts from the public constants, and the class offers no setter, so every
 * instance reports the same defaults. toString lists all five values for logging.
 */
package com.calrovia.plugin.ble.link.gatt;

public class GattClientConfig
{

    /**
     * @describe 服务发现完成之后+客户端需求的延迟时间。
     */
    public static final int SERVICE_DISCOVERY_DELAY_TIME = 1000;

    /**
     * @describe 整个服务发现流程，超时时间
     */
    public static final int SERVICE_DISCOVERY_TIME_OUT = 120 * 1000;

    /**
     * @describe 整个连接流程超时时间。
     */
    public static final int CONNECTION_TIME_OUT = 60 * 1000;

    /**
     * @describe 重连机制。完成重试，间隔时间
     */
    public static final int RECONNECT_TIME = 5 * 1000;

    //是否刷新Gatt
    private boolean refreshGatt = true;

    /**
     * @describe 服务发现前，延迟一定时间
     */
    private int serviceDiscoveryDelayTime = SERVICE_DISCOVERY_DELAY_TIME;
    /**
     * @describe 整个服务发现完成超时时间
     */
    private int serviceDiscoveryTimeout = SERVICE_DISCOVERY_TIME_OUT;
    /**
     * @describe 整个连接流程超时时间。
     */
    private int connectionTimeout = CONNECTION_TIME_OUT;
    /**
     * @describe 重连机制。每隔一段时间，重新尝试。
     */
    private int reconnectTime = RECONNECT_TIME;

    public int getServiceDiscoveryDelayTime()
    {
        return serviceDiscoveryDelayTime;
    }

    public int getConnectionTimeout()
    {
        return connectionTimeout;
    }

    /**
     * GattConnection.retryConnect hands this value to Handler.postDelayed, so it is in
     * milliseconds: the default 5 * 1000 waits five seconds before a delayed retry.
     */
    public int getReconnectTime()
    {
        return reconnectTime;
    }

    /**
     * GattConnection.needsGattRefresh reads this value. It is true by default, while
     * GattConnection's own refreshGatt field starts false.
     */
    public boolean isRefreshGatt()
    {
        return refreshGatt;
    }

    public int getServiceDiscoveryTimeout()
    {
        return serviceDiscoveryTimeout;
    }

    @Override
    public String toString()
    {
        return "IBGattClientConfig{" +
            "serviceDiscoveryDelayTime=" + serviceDiscoveryDelayTime +
            ", serviceDiscoveryTimeout=" + serviceDiscoveryTimeout +
            ", connectionTimeout=" + connectionTimeout +
            ", reconnectTime=" + reconnectTime +
            ", isRefreshGatt=" + refreshGatt +
            '}';
    }
}
