package com.lannoro.auto.config;

import com.lannoro.auto.config.debugtool.DevLabTools;
import com.blankj.utilcode.util.MetaDataUtils;

/**
 * Global switches of the launcher. Each value is readable both as a field and as a method of the
 * same name; the flags follow the {@link BsData} handed to {@link DevLabTools#init}.
 * The backend root comes from the system property {@code lannoro.server} (tests and the start
 * command point it at the local backend replacement).
 */
public final class GlobalProperty {

    /** envType of {@link BsData}: 1 domestic, 2 international. */
    public static final int ENV_DOMESTIC = 1;
    /** platformType of {@link BsData}: 2 is the public platform. */
    public static final int PLATFORM_PUBLIC = 2;

    private static final String DEFAULT_SERVER = "http://api.lannoro.example/";

    public static boolean isInternational;
    public static boolean isZiQiOs;
    public static boolean isYunLianOs;
    public static String stripePublicKey = "";
    public static String vehicleWebServiceRootUrl = serverRootUrl() + "services/";

    private GlobalProperty() {
    }

    /** Root URL of the backend (HTTP API and web service), always ending with '/'. */
    public static String serverRootUrl() {
        String url = System.getProperty("lannoro.server", DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    /** Takes the flags of the environment data set by {@link DevLabTools#init}. */
    public static void apply(BsData data) {
        isInternational = data.getEnvType() != ENV_DOMESTIC;
        isZiQiOs = data.isZiQiOs();
        isYunLianOs = data.isYunLianOs();
        stripePublicKey = data.getStripePayPubKey() == null ? "" : data.getStripePayPubKey();
        vehicleWebServiceRootUrl = serverRootUrl() + "services/";
    }

    public static boolean isInternational() {
        return isInternational;
    }

    public static boolean isDomestic() {
        return !isInternational;
    }

    public static boolean isZiQiOs() {
        return isZiQiOs;
    }

    public static boolean isYunLianOs() {
        return isYunLianOs;
    }

    public static boolean isPublicPlatform() {
        BsData data = DevLabTools.getConfigData();
        return data != null && data.getPlatformType() == PLATFORM_PUBLIC;
    }

    public static String getStripePublicKey() {
        return stripePublicKey;
    }

    /** The channel invite code from the manifest meta-data lannoro_channel_invite. */
    public static String getChannelInviteCode() {
        return MetaDataUtils.getMetaDataInApp("lannoro_channel_invite");
    }

    /** The channel manager code from the manifest meta-data lannoro_channel_manager. */
    public static String getChannelManagerCode() {
        return MetaDataUtils.getMetaDataInApp("lannoro_channel_manager");
    }
}
