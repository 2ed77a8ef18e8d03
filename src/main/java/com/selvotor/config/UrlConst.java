/*
 * Supplies the server addresses that requests are built on. The API base and the image root can be
 * redirected by one system property, while the protocol and help pages always use fixed addresses.
 */
package com.selvotor.config;

public class UrlConst {

    /**
     * Returned only by getUrlp; getbaseUrl returns baseUrl instead.
     */
    private static final String urlP = "http://api.app-service.example/";//测试地址

    private static final String baseUrl = "http://10.11.1.98:4001/";

    private static final String ImgUrl = "http://api.app-service.example/file/img/";

    private static final String useProtocolUrl = "http://api.app-service.example/Protocol/userprotocol.html";

    private static final String problemUrl1 = "http://api.app-service.example/Protocol/getdoctorinfo.html";

    private static final String problemUrl2 = "http://api.app-service.example/Protocol/pushdemand.html";

    private static final String problemUrl3 = "http://api.app-service.example/Protocol/canceltime.html";

    private static final String about_app="http://api.app-service.example/Protocol/aboutuse.html";

    // The system property "selvotor.api" points the app at another API server (e.g. the local replacement).
    public static String getbaseUrl() {
        // baseUrl is returned only when the property is not set at all.
        return System.getProperty("selvotor.api", baseUrl);
    }

    public static String getImgurl() {
        String api = System.getProperty("selvotor.api");
        // The property value is joined directly to file/img/, so it must end with a slash: an
        // override X/ gives X/file/img/. When the property is unset, the fixed image root is used.
        return api == null ? ImgUrl : api + "file/img/";
    }

    public static String getUseprotocolurl() {
        return useProtocolUrl;
    }

    public static String getProblemurl1() {
        return problemUrl1;
    }

    public static String getProblemurl2() {
        return problemUrl2;
    }

    public static String getProblemurl3() {
        return problemUrl3;
    }

    public static String getUrlp() {
        return urlP;
    }

    public static String getAboutApp() {
        return about_app;
    }
}
