package com.garsavel.blood.pressure.module.network.service;

import com.garsavel.blood.pressure.module.network.FitRetrofitFactory;
import com.garsavel.blood.pressure.module.network.entity.response.RspFitToken;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Fitbit OAuth2 endpoints. Bodies are form bodies; the client credentials go in the Basic
 * header that FitRetrofitFactory adds.
 */
public interface PressureFitApiService {

    /**
     * Trades the authorization code for a token.
     */
    @POST("token")
    Observable<RspFitToken> getFitToken(@Body RequestBody body);

    /**
     * Trades the refresh token for a new token (grant_type refresh_token).
     */
    @POST("token")
    Observable<RspFitToken> refreshToken(@Body RequestBody body);

    /**
     * Revokes the token named in the form body, with the same Basic header as the two token calls.
     */
    @POST("revoke")
    Observable<RspFitToken> revokeToken(@Body RequestBody body);

    /**
     * Non-instantiable holder, as in PressureApiService.Factory.
     */
    class Factory {
        /**
         * Throws so that even a reflective call cannot create an instance.
         */
        private Factory() {
            throw new IllegalStateException("Factory class");
        }

        public static PressureFitApiService create(String baseUrl) {
            // Each call builds a new service for baseUrl from the shared factory instance.
            return FitRetrofitFactory.getInstance().create(PressureFitApiService.class, baseUrl, false);
        }
    }
}
