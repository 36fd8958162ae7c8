package com.garsavel.blood.pressure.module.network;

public class API {

    public static final String BASE_URL = "https://app.service.example";
    public static final String WEB_SOCKET_URL = "wss://api.service.example/ws";

    public static final String USER_BASE_URL = BASE_URL + "/platform-auth/api/jc/users/";
    public static final String BASICS_URL = BASE_URL + "/base/api/xl/";

    public static final String BP_URL = BASE_URL + "/api/";
    public static final String HEALTH_URL = BASE_URL + "/api/health/";
    public static final String RECORD_URL = BASE_URL + "/api/";
    public static final String DEVICE_URL = BASE_URL + "/api/device/";
    public static final String USER_URL = BASE_URL + "/api/user/";
    public static final String MEMBER_URL = BASE_URL + "/api/member/";
    public static final String MESSAGE_URL = BASE_URL + "/api/message/";

    /**
     * Throws so the constant holder is never instantiated, even when this constructor is reached
     * by reflection.
     */
    private API() {
        throw new IllegalStateException("API class");
    }

}
