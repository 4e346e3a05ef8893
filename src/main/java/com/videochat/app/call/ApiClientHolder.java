package com.videochat.app.call;

import retrofit2.Retrofit;

/**
 * Holds the one Retrofit client of the call screen.
 */
public class ApiClientHolder {
    public static ApiClientHolder instance;
    public Retrofit retrofit;
}
