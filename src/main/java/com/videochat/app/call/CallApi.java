package com.videochat.app.call;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CallApi {

    /** Asks the server for a call channel for this device. */
    @GET("app_services.php?method=call")
    Call<CallParticipant> requestCall(@Query("device_id") String deviceId);
}
