package com.ixmedex.modules;

/**
 * Base address of the backend API.
 */
public class ApiEndpoints {
    /**
     * Not final, so any code can reassign it at runtime. It ends with a slash.
     */
    public static String baseUrl = "https://secure-api.clinic-service.example/";
}
