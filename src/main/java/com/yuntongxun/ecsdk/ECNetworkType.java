package com.yuntongxun.ecsdk;

/*
 * Summary: 网络类型.
 */
public enum ECNetworkType {

    /**
     * ECUserState parcels these by name, so renaming a constant changes the parcel format.
     */
    ECNetworkType_NONE,  // 初始化状态，无可用网络
    ECNetworkType_WIFI,  // 当前使用 Wifi网络
    ECNetworkType_4G, // 当前使用4G方式接入互联网
    ECNetworkType_3G,  // 当前使用3G方式接入互联网
    ECNetworkType_GPRS,  // 当前使用2G方式接入互联网
    ECNetworkType_LAN,  // 当前使用局域网或点对点方式接入网络
    ECNetworkType_Other // 当前使用其它方式接入互联网

}
