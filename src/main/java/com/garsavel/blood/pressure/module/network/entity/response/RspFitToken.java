package com.garsavel.blood.pressure.module.network.entity.response;

/**
 * Fitbit OAuth2 token answer; kept whole as JSON under "fit_bit_token".
 */
public class RspFitToken {
    /**
     * These field names are the OAuth2 token response keys, so they must stay spelled this way to
     * be read.
     */
    private String access_token;
    private String refresh_token;
    private String token_type;
    private String scope;
    private String user_id;
    /**
     * Seconds, as in the OAuth2 token response.
     */
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }
}
